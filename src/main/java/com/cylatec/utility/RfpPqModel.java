/*
 * Data holder for one price quote tied to an RFP. It carries mostly string fields for ids,
 * provider, timing, status and total, plus a numeric approval limit, a phone number and an icon
 * set for its actions. The constructor assigns every public field once, without any checks.
 */
package com.cylatec.utility;

public class RfpPqModel {

    public String rfpId;
    public String priceQuote;
    public String serviceProvider;
    public String completionTime;
    public String dateSubmitted;
    public String pqStatus;
    public String pqStatusId;
    public String pqTotal;
    /**
     * This is the only numeric field. Because pqTotal stays a string, it has to be parsed before
     * it can be compared with this limit.
     */
    public double approvalLimit;
    public String phoneNumber;
    public PriceQuoteActionIcons priceQuoteActionIcons;

    public RfpPqModel(String rfpId, String priceQuote, String serviceProvider, String completionTime,
                      String dateSubmitted, String pqStatus, String pqStatusId, String pqTotal,
                      double approvalLimit, String phoneNumber, PriceQuoteActionIcons priceQuoteActionIcons) {
        this.rfpId = rfpId;
        this.priceQuote = priceQuote;
        this.serviceProvider = serviceProvider;
        this.completionTime = completionTime;
        this.dateSubmitted = dateSubmitted;
        this.pqStatus = pqStatus;
        this.pqStatusId = pqStatusId;
        this.pqTotal = pqTotal;
        this.approvalLimit = approvalLimit;
        this.phoneNumber = phoneNumber;
        this.priceQuoteActionIcons = priceQuoteActionIcons;

    }
}
