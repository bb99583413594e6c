package com.cylatec.models.direct;

/**
 * One id/name pair of a recipient drop-down; the id is what gets sent when the item is selected.
 * Plain counterpart of DirectItemsModel.
 */
public class DirectItems {

    public String id;
    public String name;
    public boolean isSelected;

    public DirectItems(String id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }
}
