/*
 * Holds one history record as three groups of string columns, prefixed work_, rfp_ and pro_, in a
 * Realm-persisted object. Each public getX/setX pair does no work of its own and forwards to the
 * matching realmGet$/realmSet$ method, which in a plain instance reads or writes the public field
 * of the same name. Because those realmGet$/realmSet$ methods are overridable implementations of
 * the proxy interface, a managed Realm proxy subclass can route them to the database instead.
 * Callers that use the getters and setters therefore see stored values, while direct field access
 * only sees the in-memory copy. No method validates, trims or converts a value.
 */
package com.cylatec.models;

import io.realm.HistoryItemModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing HistoryItemModelRealmProxyInterface commits the class to one realmGet$ and one
 * realmSet$ per field. Adding or renaming a field therefore needs a matching realmGet$/realmSet$
 * pair here as well as the public getter and setter.
 */
public class HistoryItemModel extends RealmObject implements HistoryItemModelRealmProxyInterface {

    /**
     * The work_ group has twelve String columns, all null until set. Fields whose names end in
     * date are plain strings, so nothing here parses, orders or checks their format.
     */
    public String work_id, work_status, work_l_status_date, work_c_date, work_sp, work_iam, work_ws, work_problem, work_failure,
            work_notes, work_status_id, work_ceta;

    /**
     * The rfp_ group has ten String columns. They are public like the rest, so code can read them
     * directly and bypass the realmGet$ methods, which only matters once the object is managed.
     */
    public String rfp_id, rfp_title, rfp_c_date, rfp_status, rfp_sp, rfp_problem, rfp_priority, rfp_category, rfp_requester,
            rfp_desc;

    /**
     * The pro_ group has eleven String columns. pro_amount is a String too, so any arithmetic on
     * it has to parse it at the call site, and a null or non-numeric value is stored exactly as
     * given.
     */
    public String pro_id, pro_title, pro_c_date, pro_status, pro_sp, pro_problem, pro_priority, pro_category, pro_requester,
            pro_amount, pro_desc;

    /**
     * Realm builds its proxy subclasses through this constructor. For an object created with new,
     * the instanceof check is false, so no context is injected and the instance behaves as an
     * ordinary Java object holding its own fields.
     */
    public HistoryItemModel() {
        // Managed proxies need their Realm context attached on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$work_id rather than the field so that a managed proxy's override is
     * used. It returns null when the id was never set.
     */
    public String getWork_id() {
        return realmGet$work_id();
    }

    /**
     * Nothing here rejects null or a repeated id. The field carries no primary-key annotation, so
     * several records can share one work_id. On a managed instance, Realm requires this call to
     * run inside a write transaction.
     */
    public void setWork_id(String work_id) {
        realmSet$work_id(work_id);
    }

    public String getWork_status() {
        return realmGet$work_status();
    }

    public void setWork_status(String work_status) {
        realmSet$work_status(work_status);
    }

    public String getWork_l_status_date() {
        return realmGet$work_l_status_date();
    }

    public void setWork_l_status_date(String work_l_status_date) {
        realmSet$work_l_status_date(work_l_status_date);
    }

    /**
     * Returns the creation-date string untouched, for example "2020-01-05" comes back as
     * "2020-01-05", so comparing two records by date means parsing both strings first.
     */
    public String getWork_c_date() {
        return realmGet$work_c_date();
    }

    public void setWork_c_date(String work_c_date) {
        realmSet$work_c_date(work_c_date);
    }

    public String getWork_sp() {
        return realmGet$work_sp();
    }

    public void setWork_sp(String work_sp) {
        realmSet$work_sp(work_sp);
    }

    public String getWork_iam() {
        return realmGet$work_iam();
    }

    public void setWork_iam(String work_iam) {
        realmSet$work_iam(work_iam);
    }

    public String getWork_ws() {
        return realmGet$work_ws();
    }

    public void setWork_ws(String work_ws) {
        realmSet$work_ws(work_ws);
    }

    public String getWork_problem() {
        return realmGet$work_problem();
    }

    public void setWork_problem(String work_problem) {
        realmSet$work_problem(work_problem);
    }

    public String getWork_failure() {
        return realmGet$work_failure();
    }

    public void setWork_failure(String work_failure) {
        realmSet$work_failure(work_failure);
    }

    public String getWork_notes() {
        return realmGet$work_notes();
    }

    public void setWork_notes(String work_notes) {
        realmSet$work_notes(work_notes);
    }

    /**
     * work_status_id and work_status are independent columns. Setting one never updates the other,
     * so keeping them consistent is the caller's job.
     */
    public String getWork_status_id() {
        return realmGet$work_status_id();
    }

    public void setWork_status_id(String work_status_id) {
        realmSet$work_status_id(work_status_id);
    }

    public String getWork_ceta() {
        return realmGet$work_ceta();
    }

    public void setWork_ceta(String work_ceta) {
        realmSet$work_ceta(work_ceta);
    }

    /**
     * The rfp_ accessors follow the same forwarding pattern. Nothing ties the three groups
     * together, so any group can be null while another is filled, and callers should null-check
     * each value they read.
     */
    public String getRfp_id() {
        return realmGet$rfp_id();
    }

    public void setRfp_id(String rfp_id) {
        realmSet$rfp_id(rfp_id);
    }

    public String getRfp_title() {
        return realmGet$rfp_title();
    }

    public void setRfp_title(String rfp_title) {
        realmSet$rfp_title(rfp_title);
    }

    /**
     * Like the work_ dates, rfp_c_date is kept as an opaque string with no conversion in either
     * direction.
     */
    public String getRfp_c_date() {
        return realmGet$rfp_c_date();
    }

    public void setRfp_c_date(String rfp_c_date) {
        realmSet$rfp_c_date(rfp_c_date);
    }

    public String getRfp_status() {
        return realmGet$rfp_status();
    }

    public void setRfp_status(String rfp_status) {
        realmSet$rfp_status(rfp_status);
    }

    public String getRfp_sp() {
        return realmGet$rfp_sp();
    }

    public void setRfp_sp(String rfp_sp) {
        realmSet$rfp_sp(rfp_sp);
    }

    public String getRfp_problem() {
        return realmGet$rfp_problem();
    }

    public void setRfp_problem(String rfp_problem) {
        realmSet$rfp_problem(rfp_problem);
    }

    public String getRfp_priority() {
        return realmGet$rfp_priority();
    }

    public void setRfp_priority(String rfp_priority) {
        realmSet$rfp_priority(rfp_priority);
    }

    public String getRfp_category() {
        return realmGet$rfp_category();
    }

    public void setRfp_category(String rfp_category) {
        realmSet$rfp_category(rfp_category);
    }

    public String getRfp_requester() {
        return realmGet$rfp_requester();
    }

    public void setRfp_requester(String rfp_requester) {
        realmSet$rfp_requester(rfp_requester);
    }

    public String getRfp_desc() {
        return realmGet$rfp_desc();
    }

    public void setRfp_desc(String rfp_desc) {
        realmSet$rfp_desc(rfp_desc);
    }

    /**
     * The pro_ accessors forward the same way. Reading pro_id on a record whose pro_ group was
     * never filled simply yields null rather than throwing.
     */
    public String getPro_id() {
        return realmGet$pro_id();
    }

    public void setPro_id(String pro_id) {
        realmSet$pro_id(pro_id);
    }

    public String getPro_title() {
        return realmGet$pro_title();
    }

    public void setPro_title(String pro_title) {
        realmSet$pro_title(pro_title);
    }

    public String getPro_c_date() {
        return realmGet$pro_c_date();
    }

    public void setPro_c_date(String pro_c_date) {
        realmSet$pro_c_date(pro_c_date);
    }

    public String getPro_status() {
        return realmGet$pro_status();
    }

    public void setPro_status(String pro_status) {
        realmSet$pro_status(pro_status);
    }

    public String getPro_sp() {
        return realmGet$pro_sp();
    }

    public void setPro_sp(String pro_sp) {
        realmSet$pro_sp(pro_sp);
    }

    public String getPro_problem() {
        return realmGet$pro_problem();
    }

    public void setPro_problem(String pro_problem) {
        realmSet$pro_problem(pro_problem);
    }

    public String getPro_priority() {
        return realmGet$pro_priority();
    }

    public void setPro_priority(String pro_priority) {
        realmSet$pro_priority(pro_priority);
    }

    public String getPro_category() {
        return realmGet$pro_category();
    }

    public void setPro_category(String pro_category) {
        realmSet$pro_category(pro_category);
    }

    public String getPro_requester() {
        return realmGet$pro_requester();
    }

    public void setPro_requester(String pro_requester) {
        realmSet$pro_requester(pro_requester);
    }

    /**
     * Returns the amount as stored text. For example, after setPro_amount("12.50") this returns
     * "12.50", not a number, and an empty or malformed string is returned unchanged.
     */
    public String getPro_amount() {
        return realmGet$pro_amount();
    }

    /**
     * Stores the string verbatim. Formatting, currency and decimal separators are not normalised
     * here.
     */
    public void setPro_amount(String pro_amount) {
        realmSet$pro_amount(pro_amount);
    }

    public String getPro_desc() {
        return realmGet$pro_desc();
    }

    public void setPro_desc(String pro_desc) {
        realmSet$pro_desc(pro_desc);
    }

    /**
     * The realmGet$ implementations are the plain-instance path: each returns its backing field
     * directly. They are the methods a proxy overrides, which is why every public getter goes
     * through them instead of reading fields.
     */
    @Override
    public String realmGet$pro_amount() {
        return pro_amount;
    }

    /**
     * The pro_ readers appear in alphabetical order rather than in declaration order. The order
     * has no effect, because each is looked up by name through the interface.
     */
    @Override
    public String realmGet$pro_c_date() {
        return pro_c_date;
    }

    @Override
    public String realmGet$pro_category() {
        return pro_category;
    }

    @Override
    public String realmGet$pro_desc() {
        return pro_desc;
    }

    @Override
    public String realmGet$pro_id() {
        return pro_id;
    }

    @Override
    public String realmGet$pro_priority() {
        return pro_priority;
    }

    @Override
    public String realmGet$pro_problem() {
        return pro_problem;
    }

    @Override
    public String realmGet$pro_requester() {
        return pro_requester;
    }

    @Override
    public String realmGet$pro_sp() {
        return pro_sp;
    }

    @Override
    public String realmGet$pro_status() {
        return pro_status;
    }

    @Override
    public String realmGet$pro_title() {
        return pro_title;
    }

    /**
     * The rfp_ readers start here, again each returning only its own field with no fallback to
     * another group.
     */
    @Override
    public String realmGet$rfp_c_date() {
        return rfp_c_date;
    }

    @Override
    public String realmGet$rfp_category() {
        return rfp_category;
    }

    @Override
    public String realmGet$rfp_desc() {
        return rfp_desc;
    }

    @Override
    public String realmGet$rfp_id() {
        return rfp_id;
    }

    @Override
    public String realmGet$rfp_priority() {
        return rfp_priority;
    }

    @Override
    public String realmGet$rfp_problem() {
        return rfp_problem;
    }

    @Override
    public String realmGet$rfp_requester() {
        return rfp_requester;
    }

    @Override
    public String realmGet$rfp_sp() {
        return rfp_sp;
    }

    @Override
    public String realmGet$rfp_status() {
        return rfp_status;
    }

    @Override
    public String realmGet$rfp_title() {
        return rfp_title;
    }

    /**
     * The work_ readers start here. work_ceta and work_c_date are separate columns despite the
     * shared prefix.
     */
    @Override
    public String realmGet$work_c_date() {
        return work_c_date;
    }

    @Override
    public String realmGet$work_ceta() {
        return work_ceta;
    }

    @Override
    public String realmGet$work_failure() {
        return work_failure;
    }

    @Override
    public String realmGet$work_iam() {
        return work_iam;
    }

    @Override
    public String realmGet$work_id() {
        return work_id;
    }

    @Override
    public String realmGet$work_l_status_date() {
        return work_l_status_date;
    }

    @Override
    public String realmGet$work_notes() {
        return work_notes;
    }

    @Override
    public String realmGet$work_problem() {
        return work_problem;
    }

    @Override
    public String realmGet$work_sp() {
        return work_sp;
    }

    @Override
    public String realmGet$work_status() {
        return work_status;
    }

    @Override
    public String realmGet$work_status_id() {
        return work_status_id;
    }

    @Override
    public String realmGet$work_ws() {
        return work_ws;
    }

    /**
     * The realmSet$ implementations are the plain-instance write path: each assigns only its own
     * field and returns. Null is accepted and simply clears the value.
     */
    @Override
    public void realmSet$pro_amount(String pro_amount) {
        this.pro_amount = pro_amount;
    }

    /**
     * Assigns the raw date string. No other field, such as a status date, is touched as a side
     * effect.
     */
    @Override
    public void realmSet$pro_c_date(String pro_c_date) {
        this.pro_c_date = pro_c_date;
    }

    @Override
    public void realmSet$pro_category(String pro_category) {
        this.pro_category = pro_category;
    }

    @Override
    public void realmSet$pro_desc(String pro_desc) {
        this.pro_desc = pro_desc;
    }

    @Override
    public void realmSet$pro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    @Override
    public void realmSet$pro_priority(String pro_priority) {
        this.pro_priority = pro_priority;
    }

    @Override
    public void realmSet$pro_problem(String pro_problem) {
        this.pro_problem = pro_problem;
    }

    @Override
    public void realmSet$pro_requester(String pro_requester) {
        this.pro_requester = pro_requester;
    }

    @Override
    public void realmSet$pro_sp(String pro_sp) {
        this.pro_sp = pro_sp;
    }

    @Override
    public void realmSet$pro_status(String pro_status) {
        this.pro_status = pro_status;
    }

    @Override
    public void realmSet$pro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    /**
     * The rfp_ writers start here. Writing one rfp_ column leaves every work_ and pro_ column as
     * it was.
     */
    @Override
    public void realmSet$rfp_c_date(String rfp_c_date) {
        this.rfp_c_date = rfp_c_date;
    }

    @Override
    public void realmSet$rfp_category(String rfp_category) {
        this.rfp_category = rfp_category;
    }

    @Override
    public void realmSet$rfp_desc(String rfp_desc) {
        this.rfp_desc = rfp_desc;
    }

    @Override
    public void realmSet$rfp_id(String rfp_id) {
        this.rfp_id = rfp_id;
    }

    @Override
    public void realmSet$rfp_priority(String rfp_priority) {
        this.rfp_priority = rfp_priority;
    }

    @Override
    public void realmSet$rfp_problem(String rfp_problem) {
        this.rfp_problem = rfp_problem;
    }

    @Override
    public void realmSet$rfp_requester(String rfp_requester) {
        this.rfp_requester = rfp_requester;
    }

    @Override
    public void realmSet$rfp_sp(String rfp_sp) {
        this.rfp_sp = rfp_sp;
    }

    @Override
    public void realmSet$rfp_status(String rfp_status) {
        this.rfp_status = rfp_status;
    }

    @Override
    public void realmSet$rfp_title(String rfp_title) {
        this.rfp_title = rfp_title;
    }

    /**
     * The work_ writers start here, with the same plain assignment and no validation.
     */
    @Override
    public void realmSet$work_c_date(String work_c_date) {
        this.work_c_date = work_c_date;
    }

    @Override
    public void realmSet$work_ceta(String work_ceta) {
        this.work_ceta = work_ceta;
    }

    @Override
    public void realmSet$work_failure(String work_failure) {
        this.work_failure = work_failure;
    }

    @Override
    public void realmSet$work_iam(String work_iam) {
        this.work_iam = work_iam;
    }

    @Override
    public void realmSet$work_id(String work_id) {
        this.work_id = work_id;
    }

    /**
     * Updating work_l_status_date does not change work_status or work_status_id. Callers that
     * change a status must set each column they want changed.
     */
    @Override
    public void realmSet$work_l_status_date(String work_l_status_date) {
        this.work_l_status_date = work_l_status_date;
    }

    @Override
    public void realmSet$work_notes(String work_notes) {
        this.work_notes = work_notes;
    }

    @Override
    public void realmSet$work_problem(String work_problem) {
        this.work_problem = work_problem;
    }

    @Override
    public void realmSet$work_sp(String work_sp) {
        this.work_sp = work_sp;
    }

    @Override
    public void realmSet$work_status(String work_status) {
        this.work_status = work_status;
    }

    @Override
    public void realmSet$work_status_id(String work_status_id) {
        this.work_status_id = work_status_id;
    }

    @Override
    public void realmSet$work_ws(String work_ws) {
        // This is the last setter of the interface. A new column added to the class needs its own
        // realmSet$ alongside the others.
        this.work_ws = work_ws;
    }
}
