/*
 * Holds basic asset details that Gson reads from JSON by the keys in each @SerializedName, with
 * plain accessors and no logic. All values are Strings except warrantyStatus, an int, which
 * defaults to 0 when absent.
 */
package com.cylatec.modelsRetrofit.proposalMagementData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Assetbasic {

    @SerializedName("asset_name")
    @Expose
    private String assetName;
    @SerializedName("asset_type_id")
    @Expose
    private String assetTypeId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("default_asset_status")
    @Expose
    private String defaultAssetStatus;
    @SerializedName("status_changer")
    @Expose
    private String statusChanger;
    @SerializedName("warranty_tracking")
    @Expose
    private String warrantyTracking;
    /**
     * The key is capitalized; Gson matches keys case-sensitively, so a lowercase thumbnail key
     * would leave this null.
     */
    @SerializedName("Thumbnail")
    @Expose
    private String thumbnail;
    /**
     * thumbnail and largeImg are kept as the strings sent; nothing here loads or checks them.
     */
    @SerializedName("large_img")
    @Expose
    private String largeImg;
    @SerializedName("asset_type")
    @Expose
    private String assetType;
    /**
     * Gson reads a JSON number or a numeric string such as "1" into this int; JSON null or a
     * missing key leaves 0, and a fraction like 1.5 or non-numeric text fails deserialization.
     */
    @SerializedName("warranty_status")
    @Expose
    private int warrantyStatus;

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(String assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDefaultAssetStatus() {
        return defaultAssetStatus;
    }

    public void setDefaultAssetStatus(String defaultAssetStatus) {
        this.defaultAssetStatus = defaultAssetStatus;
    }

    public String getStatusChanger() {
        return statusChanger;
    }

    public void setStatusChanger(String statusChanger) {
        this.statusChanger = statusChanger;
    }

    public String getWarrantyTracking() {
        return warrantyTracking;
    }

    public void setWarrantyTracking(String warrantyTracking) {
        this.warrantyTracking = warrantyTracking;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLargeImg() {
        return largeImg;
    }

    public void setLargeImg(String largeImg) {
        this.largeImg = largeImg;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * Because the field is primitive, callers cannot tell a missing value from a sent 0.
     */
    public int getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(int warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

}
