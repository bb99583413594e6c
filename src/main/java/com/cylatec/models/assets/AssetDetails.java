package com.cylatec.models.assets;

import java.io.Serializable;

/**
 * Every field is a String, including counts, coordinates, money and dates, so callers parse them
 * where numbers or dates are needed. Serializable, so all fields must stay serializable types.
 */
public class AssetDetails implements Serializable{

    public static String ASSET_DETAILS_KEY="asset_details";

    public String id,name,tag,serial,model,modelName,typeId,condition,thumbImagePath,largeImagePath,
            locationId,locationName,areaName,customerId,vertical,type,note,history,
            geoCount,latitude,longitude,altitude,serviceProviderName,serviceProviderNameId,
            ageOfAsset,totalSpend,replacementCost,warrantyStatus,warrantyStartDate,expirationDate,
            warrantyStartFromDate,manufacturerDate,installationDate,storeOpenDate,originalValue,netBooKValue,types,manufacturerName;
    /**
     * The only non-String field; it is an int rather than a boolean.
     */
    public int isNoteEmail;

   /* Vertical associated with the Asset
    * Type associated with asset
    * Note of asset
    * History of asset
    * Count of geo information
    * Latitude
    * Longitude
    * Altitude
    * Service Provider Name associated with asset
    * Service Provider Id for the Service Provider
    * Age of the asset
    * Total Spend of the asset
    * Replacement Cost of the asset
    * Warranty Status
    * Warranty Start From Date
    * Warranty Start Date
    * Warranty Expiration Date
    *  Manufacturer Date
    * Installation Date
    * Store Open Date
    * Original Value of the asset
    * Net Book Value of the asset
    * Types of the asset
    * Name of Manufacturer
    */

}
