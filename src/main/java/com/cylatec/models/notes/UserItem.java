package com.cylatec.models.notes;

import com.google.gson.annotations.SerializedName;

/**
 * A user that can receive a note. isSelected is the checkbox state in the recipient lists.
 */
public class UserItem {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("full_name")
    private String fullName;

    private boolean isSelected;

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
