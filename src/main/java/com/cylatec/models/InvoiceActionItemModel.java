/*
 * Holds six int counters (hold, notFixed, paid, accept, reject, moreInfo) as a Realm object.
 * Getters and setters forward to realmGet$/realmSet$, so a managed proxy subclass can route them
 * to storage, while in a plain instance each value is just its public field.
 */
package com.cylatec.models;

import io.realm.InvoiceActionItemModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class InvoiceActionItemModel extends RealmObject implements InvoiceActionItemModelRealmProxyInterface {

    /**
     * As primitive ints, these fields start at 0 rather than null, so an unset value and an
     * explicit zero look the same.
     */
    public int hold;
    public int notFixed;
    public int paid;
    public int accept;
    public int reject;
    public int moreInfo;

    /**
     * For an object built with new, the check fails and no context is injected.
     */
    public InvoiceActionItemModel() {
        // Managed proxies need their Realm context attached on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getAccept() {
        return realmGet$accept();
    }

    /**
     * There is no range check, so negative values are stored as given.
     */
    public void setAccept(int accept) {
        realmSet$accept(accept);
    }

    public int getReject() {
        return realmGet$reject();
    }

    public void setReject(int reject) {
        realmSet$reject(reject);
    }

    public int getMoreInfo() {
        return realmGet$moreInfo();
    }

    public void setMoreInfo(int moreInfo) {
        realmSet$moreInfo(moreInfo);
    }

    public int getNotFixed() {
        return realmGet$notFixed();
    }

    public void setNotFixed(int notFixed) {
        realmSet$notFixed(notFixed);
    }

    public int getHold() {
        return realmGet$hold();
    }

    public void setHold(int hold) {
        realmSet$hold(hold);
    }

    public int getPaid() {
        return realmGet$paid();
    }

    public void setPaid(int paid) {
        realmSet$paid(paid);
    }

    /**
     * This is the plain-instance path that returns the field; a proxy overrides it.
     */
    @Override
    public int realmGet$accept() {
        return accept;
    }

    @Override
    public int realmGet$hold() {
        return hold;
    }

    @Override
    public int realmGet$moreInfo() {
        return moreInfo;
    }

    @Override
    public int realmGet$notFixed() {
        return notFixed;
    }

    @Override
    public int realmGet$paid() {
        return paid;
    }

    @Override
    public int realmGet$reject() {
        return reject;
    }

    /**
     * The writer assigns the field directly, with no side effect on the other counters.
     */
    @Override
    public void realmSet$accept(int accept) {
        this.accept = accept;
    }

    @Override
    public void realmSet$hold(int hold) {
        this.hold = hold;
    }

    @Override
    public void realmSet$moreInfo(int moreInfo) {
        this.moreInfo = moreInfo;
    }

    @Override
    public void realmSet$notFixed(int notFixed) {
        this.notFixed = notFixed;
    }

    @Override
    public void realmSet$paid(int paid) {
        this.paid = paid;
    }

    @Override
    public void realmSet$reject(int reject) {
        this.reject = reject;
    }
}
