/*
 * Declares a Realm-persisted model for a user entry: id, name, type id, type description and a
 * selection flag. Each value has a plain getter and setter and no validation. It has no declared
 * constructor, so instances start with null strings and isSelected false until set.
 */
package com.cylatec.models;

import io.realm.RealmObject;

public class DirectNotesItemModel extends RealmObject {
    public String userName,userTypeId,userTypeDescription;
    public boolean isSelected;
    /**
     * Declared apart from the other strings but handled the same way, through a plain getter and
     * setter.
     */
    public String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getUserTypeDescription() {
        return userTypeDescription;
    }

    public void setUserTypeDescription(String userTypeDescription) {
        this.userTypeDescription = userTypeDescription;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
