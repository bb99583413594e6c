/*
 * Declares a Realm-persisted model for an id, a name and a selection flag, each with a getter and
 * setter.
 */
package com.cylatec.models;

import io.realm.RealmObject;

public class DirectItemsModel extends RealmObject {
    public String id;
    public String name;
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The boolean field and this getter share the name isSelected; Java allows this because fields
     * and methods are separate namespaces.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
