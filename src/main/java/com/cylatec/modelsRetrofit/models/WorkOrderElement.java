/*
 * Wraps a single work order note, which Gson fills from the won_note key, leaving it null when
 * that key is absent.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkOrderElement {
    @SerializedName("won_note")
    @Expose
    private String workOrderNote;

    public String getWorkOrderNote() {
        return workOrderNote;
    }

    public void setWorkOrderNote(String workOrderNote) {
        this.workOrderNote = workOrderNote;
    }
}
