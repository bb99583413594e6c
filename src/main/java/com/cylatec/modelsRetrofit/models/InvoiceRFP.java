package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled from the "Invoice" object of RecordRFP and of the proposal record. Both fields stay null
 * when their keys are missing.
 */
public class InvoiceRFP {

    @SerializedName("invoice_id")
    @Expose
    private String invoiceId;
    @SerializedName("invoice_status")
    @Expose
    private String invoiceStatus;

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }
}
