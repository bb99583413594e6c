/*
 * Holds three int values for the accept, reject and more-info actions of a price quote. They are
 * set in the constructor and read through getters.
 */
package com.cylatec.utility;

public class PriceQuoteActionIcons {

    int accept;
    int reject;
    int moreInfo;

    public PriceQuoteActionIcons(int accept, int reject, int moreInfo) {
        this.accept = accept;
        this.reject = reject;
        this.moreInfo = moreInfo;
    }

    public int getAccept() {
        return accept;
    }

    public int getReject() {
        return reject;
    }

    public int getMoreInfo() {
        return moreInfo;
    }
}
