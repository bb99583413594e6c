/*
 * Persists a name and id pair with a selection flag in Realm; isSelected starts false and changes
 * only through setSelected or direct field writes, with no link to other records.
 */
package com.cylatec.models;

import io.realm.RealmObject;

/**
* Model class for a selectable list item
*                              
*/
public class SpListItemModel extends RealmObject {

    public String name, id;
    public boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
