/*
 * Holds one work order as Gson reads it from JSON, with a getter and setter per field and no logic
 * between them. Most values are kept as raw Strings, including dates, the ETA and the invoice
 * amount, so formatting and arithmetic fall to callers. The note field is untyped, action is a
 * primitive int, and the notes list holds WorkOrderElement items, each carrying one won_note
 * string.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkOrderSh {

    @SerializedName("WorkOrder")
    @Expose
    private String workOrder;
    @SerializedName("status_id")
    @Expose
    private String statusId;
    @SerializedName("last_status_date")
    @Expose
    private String lastStatusDate;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("service_provider")
    @Expose
    private String serviceProvider;
    @SerializedName("current_eta")
    @Expose
    private String currentEta;
    @SerializedName("invoice_amount")
    @Expose
    private String invoiceAmount;
    @SerializedName("problem")
    @Expose
    private String problem;
    @SerializedName("failure")
    @Expose
    private String failure;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON itself: a String, a Double
     * for numbers, a Boolean, a list, a map, or null. Callers must check the type before casting.
     */
    @SerializedName("note")
    @Expose
    private Object note;
    /**
     * A primitive int, so a missing or null action key leaves it at 0; a numeric string such as
     * "2" is converted by Gson, while non-numeric text makes parsing fail.
     */
    @SerializedName("action")
    @Expose
    private int action;

    @SerializedName("action_msg")
    @Expose
    private String actionMsg;

    public String getActionMsg() {
        return actionMsg;
    }

    public void setActionMsg(String actionMsg) {
        this.actionMsg = actionMsg;
    }

    /**
     * Stays null when the WorkOrderNote key is absent but becomes an empty list for an empty JSON
     * array, so callers need both checks; the getter returns this same list instance, so edits
     * made through it change this object.
     */
    @SerializedName("WorkOrderNote")
    @Expose
    private List<WorkOrderElement> workOrderNote = null;

    public String getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(String workOrder) {
        this.workOrder = workOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastStatusDate() {
        return lastStatusDate;
    }

    public void setLastStatusDate(String lastStatusDate) {
        this.lastStatusDate = lastStatusDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getCurrentEta() {
        return currentEta;
    }

    public void setCurrentEta(String currentEta) {
        this.currentEta = currentEta;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public List<WorkOrderElement> getWorkOrderNote() {
        return workOrderNote;
    }

    public void setWorkOrderNote(List<WorkOrderElement> workOrderNote) {
        this.workOrderNote = workOrderNote;
    }
}
