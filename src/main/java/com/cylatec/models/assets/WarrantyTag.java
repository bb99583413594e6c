/*
 * Gives each warranty start choice a numeric order and two key strings, and offers lookups by the
 * order or by the second key.
 */
package com.cylatec.models.assets;

public enum WarrantyTag {
    INSTALLATION(0,"installation_date","Installation"),
    MANUFACTURED(1,"manufacturer_date","Purchase"),
    STORE_OPEN(2,"store_open_date","Startup"),
    UNSELECTED(999,"","");
    public int order;
    public String endpointKeyName;
    public String selectedFromKeyName;

    WarrantyTag(int order, String endpointKeyName,String selectedFromKeyName) {
        this.order = order;
        this.endpointKeyName = endpointKeyName;
        this.selectedFromKeyName = selectedFromKeyName;

    }

    /**
     * Scans values() in a linear pass. An unmatched order such as 5 falls back to UNSELECTED,
     * whose order is 999.
     */
    public static WarrantyTag getTag(int order){
        for(WarrantyTag tag:WarrantyTag.values()){
            if(order == tag.order) return tag;
        }
        return WarrantyTag.UNSELECTED;
    }

    public static WarrantyTag getSelectedTag(String keyName){
        // Null, empty and unmatched names all return STORE_OPEN, so this lookup never returns
        // UNSELECTED. UNSELECTED's empty key is never matched, because empty input returns before
        // the loop.
        if(null==keyName||keyName.isEmpty()) return WarrantyTag.STORE_OPEN;
        for(WarrantyTag tag:WarrantyTag.values()){
            if(keyName.equals(tag.selectedFromKeyName)) return tag;
        }
        return WarrantyTag.STORE_OPEN;

    }

}
