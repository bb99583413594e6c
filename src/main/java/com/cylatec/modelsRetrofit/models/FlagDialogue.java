/*
 * Gson data holder for one flag entry with nine JSON keys, all strings, covering its id, colour,
 * name, status and creation and update dates. Its fields are package-private rather than private,
 * so other classes in this package can read them directly as well as through the getters.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlagDialogue {
    @SerializedName("flags_id")
    @Expose
    String flagsId;
    /**
     * The colour comes as raw text; nothing here parses it, so a caller turning it into a display
     * colour must handle malformed or null values.
     */
    @SerializedName("flag_color")
    @Expose
    String flagColor;
    @SerializedName("used_where")
    @Expose
    String usedWhere;
    @SerializedName("flag_name")
    @Expose
    String flagName;
    @SerializedName("user_id")
    @Expose
    String userId;
    @SerializedName("status")
    @Expose
    String status;
    @SerializedName("status_changer")
    @Expose
    String statusChanger;
    /**
     * Both dates stay as the strings received; ordering or comparing them needs parsing by the
     * caller, since string order matches time order only for a fixed-width format.
     */
    @SerializedName("date_created")
    @Expose
    String dateCreated;
    @SerializedName("date_updated")
    @Expose
    String dateUpdated;

    public String getFlagsId() {
        return flagsId;
    }

    public void setFlagsId(String flagsId) {
        this.flagsId = flagsId;
    }

    public String getFlagColor() {
        return flagColor;
    }

    public void setFlagColor(String flagColor) {
        this.flagColor = flagColor;
    }

    public String getUsedWhere() {
        return usedWhere;
    }

    public void setUsedWhere(String usedWhere) {
        this.usedWhere = usedWhere;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusChanger() {
        return statusChanger;
    }

    public void setStatusChanger(String statusChanger) {
        this.statusChanger = statusChanger;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }
}
