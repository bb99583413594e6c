/*
 * Plain Gson data holder for one asset's details, mapping eleven JSON keys onto fields that are
 * read and written through getters and setters. It holds no logic and is not a Realm object, so
 * instances live only in memory.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetRFP {

    @SerializedName("asset_name")
    @Expose
    private String assetName;
    /**
     * Kept as a String even though it is an id; Gson reads a JSON number such as 7 here as "7", so
     * comparisons must be made on text.
     */
    @SerializedName("asset_type_id")
    @Expose
    private String  assetTypeId;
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
     * largeImg, thumbnail and url are stored exactly as received; nothing here builds, resolves or
     * checks them.
     */
    @SerializedName("large_img")
    @Expose
    private String largeImg;
    /**
     * The key is "Thumbnail" with a capital T, unlike the lower-case keys around it; Gson matches
     * keys by exact case, so changing it breaks the mapping.
     */
    @SerializedName("Thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("asset_type")
    @Expose
    private String assetType;
    /**
     * The only numeric field: a missing "warranty_status" key leaves 0, while the String fields
     * stay null when their keys are absent.
     */
    @SerializedName("warranty_status")
    @Expose
    private int warrantyStatus;
    @SerializedName("url")
    @Expose
    private String url;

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

    public String getLargeImg() {
        return largeImg;
    }

    public void setLargeImg(String largeImg) {
        this.largeImg = largeImg;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public int getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(int warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
