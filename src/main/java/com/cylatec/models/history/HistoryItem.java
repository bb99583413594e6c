/*
 * A flat holder for one history entry. Its thirty-three public strings fall into three prefixed
 * groups: twelve work_ fields, ten rfp_ fields and eleven pro_ fields. A single constructor sets
 * all of them, and nothing changes them afterwards except direct writes to the public fields.
 */
package com.cylatec.models.history;

public class HistoryItem {

    public String work_id,work_status,work_l_status_date,work_c_date,work_sp,work_iam,work_ws,work_problem,work_failure,work_notes,work_status_id,work_ceta;
    public String rfp_id,rfp_title,rfp_c_date,rfp_status,rfp_sp,rfp_problem,rfp_priority,rfp_category,rfp_requester,rfp_desc;
    public String pro_id,pro_title,pro_c_date,pro_status,pro_sp,pro_problem,pro_priority,pro_category,pro_requester,pro_amount,pro_desc;

    /**
     * The parameter order does not follow the field order. work_status_id and work_ceta are
     * declared with the other work_ fields, but they come as the last two arguments, after
     * pro_desc. A caller who passes arguments in declaration order would shift every value from
     * rfp_id onward and leave the two work_ fields holding pro_ values. Every parameter is a
     * String, so the compiler cannot catch such a swap.
     */
    public HistoryItem(String work_id, String work_status, String work_l_status_date, String work_c_date, String work_sp, String work_iam, String work_ws, String work_problem,
                       String work_failure, String work_notes, String rfp_id, String rfp_title, String rfp_c_date, String rfp_status, String rfp_sp, String rfp_problem,
                       String rfp_priority, String rfp_category, String rfp_requester, String rfp_desc, String pro_id, String pro_title, String pro_c_date, String pro_status,
                       String pro_sp, String pro_problem, String pro_priority, String pro_category, String pro_requester, String pro_amount, String pro_desc,String work_status_id, String work_ceta) {
        this.work_id = work_id;
        this.work_status = work_status;
        this.work_l_status_date = work_l_status_date;
        this.work_c_date = work_c_date;
        this.work_sp = work_sp;
        this.work_iam = work_iam;
        this.work_ws = work_ws;
        this.work_problem = work_problem;
        this.work_failure = work_failure;
        this.work_notes = work_notes;
        // These two come from the final two arguments, not from the ones right after work_notes.
        this.work_status_id = work_status_id;
        this.work_ceta = work_ceta;
        this.rfp_id = rfp_id;
        this.rfp_title = rfp_title;
        this.rfp_c_date = rfp_c_date;
        this.rfp_status = rfp_status;
        this.rfp_sp = rfp_sp;
        this.rfp_problem = rfp_problem;
        this.rfp_priority = rfp_priority;
        this.rfp_category = rfp_category;
        this.rfp_requester = rfp_requester;
        this.rfp_desc = rfp_desc;
        this.pro_id = pro_id;
        this.pro_title = pro_title;
        this.pro_c_date = pro_c_date;
        this.pro_status = pro_status;
        this.pro_sp = pro_sp;
        this.pro_problem = pro_problem;
        this.pro_priority = pro_priority;
        this.pro_category = pro_category;
        this.pro_requester = pro_requester;
        this.pro_amount = pro_amount;
        this.pro_desc = pro_desc;
    }
}
