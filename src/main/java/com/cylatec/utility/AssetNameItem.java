package com.cylatec.utility;

/**
 * The asset name suggestions of one asset type, as one comma-separated string.
 */
public class AssetNameItem {

    String assetType;
    String assetName;

    public AssetNameItem(String assetType, String assetName) {
        this.assetType = assetType;
        this.assetName = assetName;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getAssetName() {
        return assetName;
    }
}
