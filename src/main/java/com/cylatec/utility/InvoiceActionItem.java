/*
 * Six public int fields, set from the constructor's arguments and writable afterwards.
 */
package com.cylatec.utility;

/**
 * The invoice actions offered to the user, each 1 when offered.
 */
public class InvoiceActionItem {

    public int accept;
    public int reject;
    public int moreInfo;
    public int notFixed;
    public int hold;
    public int paid;

    /**
     * Arguments map to fields by position; all six are ints, so a swapped pair still compiles.
     */
    public InvoiceActionItem(int accept, int reject, int moreInfo, int notFixed, int hold, int paid) {
        this.accept = accept;
        this.reject = reject;
        this.moreInfo = moreInfo;
        this.notFixed = notFixed;
        this.hold = hold;
        this.paid = paid;
    }
}
