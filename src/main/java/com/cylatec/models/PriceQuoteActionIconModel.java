/*
 * Stores three int values as a Realm object that ProposalListModel links to through
 * priceQuoteActionIcons; each value starts at 0 until its setter is called.
 */
package com.cylatec.models;

import io.realm.RealmObject;

public class PriceQuoteActionIconModel extends RealmObject {
    int accept;
    int reject;
    int moreInfo;

    public int getAccept() {
        return accept;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public int getReject() {
        return reject;
    }

    public void setReject(int reject) {
        this.reject = reject;
    }

    public int getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(int moreInfo) {
        this.moreInfo = moreInfo;
    }
}
