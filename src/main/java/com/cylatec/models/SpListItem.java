package com.cylatec.models;

/**
 * A service provider row of the RFP provider picker: name shown, id saved in rfp_sp when the row
 * is checked. Plain counterpart of SpListItemModel.
 */
public class SpListItem {

    public String name, id;
    public boolean isSelected;

    public SpListItem(String name, String id, boolean isSelected) {
        this.name = name;
        this.id = id;
        this.isSelected = isSelected;
    }
}
