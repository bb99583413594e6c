package com.cylatec.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the wo_list "priorities" array, read with Gson. The id is compared with a work
 * order's priority_id and the description is what the list and the priority spinner show.
 */
public class Priority {

    @SerializedName("priority_id")
    private String priorityId;

    @SerializedName("description")
    private String description;

    public String getPriorityId() {
        return priorityId;
    }

    public String getDescription() {
        return description;
    }
}
