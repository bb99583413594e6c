/*
 * Pairs a realmGet$ with a realmSet$ for each of thirty-three columns: twelve with the work_
 * prefix, ten with rfp_ and eleven with pro_. One row can therefore hold values from all three
 * groups at once, and a group left unset simply reads null. The setters repeat the getters' order,
 * so each block can be checked against the other line by line.
 */
package io.realm;

/**
 * The work_, rfp_ and pro_ columns of one history row, all Strings. HistoryItemModel and its
 * proxy both implement it.
 */
public interface HistoryItemModelRealmProxyInterface {
    /**
     * Only the work_ group has the l_status_date, iam, ws, failure, notes, status_id and ceta
     * columns.
     */
    public String realmGet$work_id();
    public String realmGet$work_status();
    /**
     * Dates are held as Strings, so any ordering on them compares text rather than time.
     */
    public String realmGet$work_l_status_date();
    public String realmGet$work_c_date();
    public String realmGet$work_sp();
    public String realmGet$work_iam();
    public String realmGet$work_ws();
    public String realmGet$work_problem();
    public String realmGet$work_failure();
    public String realmGet$work_notes();
    public String realmGet$work_status_id();
    public String realmGet$work_ceta();
    /**
     * The rfp_ columns match the pro_ ones by suffix, except that rfp_ has no amount.
     */
    public String realmGet$rfp_id();
    public String realmGet$rfp_title();
    public String realmGet$rfp_c_date();
    public String realmGet$rfp_status();
    public String realmGet$rfp_sp();
    public String realmGet$rfp_problem();
    public String realmGet$rfp_priority();
    public String realmGet$rfp_category();
    public String realmGet$rfp_requester();
    public String realmGet$rfp_desc();
    public String realmGet$pro_id();
    public String realmGet$pro_title();
    public String realmGet$pro_c_date();
    public String realmGet$pro_status();
    public String realmGet$pro_sp();
    public String realmGet$pro_problem();
    public String realmGet$pro_priority();
    public String realmGet$pro_category();
    public String realmGet$pro_requester();
    /**
     * The amount is text as well, so sums or comparisons need it parsed first, and a null or
     * non-numeric value has to be handled by the reader.
     */
    public String realmGet$pro_amount();
    public String realmGet$pro_desc();
    /**
     * On a managed object, Realm accepts these setters only inside a write transaction.
     */
    public void realmSet$work_id(String value);
    public void realmSet$work_status(String value);
    public void realmSet$work_l_status_date(String value);
    public void realmSet$work_c_date(String value);
    public void realmSet$work_sp(String value);
    public void realmSet$work_iam(String value);
    public void realmSet$work_ws(String value);
    public void realmSet$work_problem(String value);
    public void realmSet$work_failure(String value);
    public void realmSet$work_notes(String value);
    public void realmSet$work_status_id(String value);
    public void realmSet$work_ceta(String value);
    public void realmSet$rfp_id(String value);
    public void realmSet$rfp_title(String value);
    public void realmSet$rfp_c_date(String value);
    public void realmSet$rfp_status(String value);
    public void realmSet$rfp_sp(String value);
    public void realmSet$rfp_problem(String value);
    public void realmSet$rfp_priority(String value);
    public void realmSet$rfp_category(String value);
    public void realmSet$rfp_requester(String value);
    public void realmSet$rfp_desc(String value);
    public void realmSet$pro_id(String value);
    public void realmSet$pro_title(String value);
    public void realmSet$pro_c_date(String value);
    public void realmSet$pro_status(String value);
    public void realmSet$pro_sp(String value);
    public void realmSet$pro_problem(String value);
    public void realmSet$pro_priority(String value);
    public void realmSet$pro_category(String value);
    public void realmSet$pro_requester(String value);
    public void realmSet$pro_amount(String value);
    public void realmSet$pro_desc(String value);
}
