package com.cylatec.models.notes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One entry of external_users: a job title with its users (read with Gson from an object value),
 * or a single id with its job title (built by hand from a plain string value).
 */
public class ExternalUserItem {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("job_title")
    private String jobTitle;

    /**
     * Empty, not null, for an entry built from a plain string or an object without users.
     */
    @SerializedName("users")
    private ArrayList<UserItem> users = new ArrayList<>();

    private boolean isSelected;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public ArrayList<UserItem> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<UserItem> users) {
        this.users = users;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
