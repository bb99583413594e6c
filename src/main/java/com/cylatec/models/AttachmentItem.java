/*
 * Carries the data for one attachment as public fields: fifteen strings and one int. The
 * constructor fills every field at once. The setters then let callers replace single values, such
 * as media type, description, secure flag and expiry data, without rebuilding the object. No
 * method validates or converts its input.
 */
package com.cylatec.models;

public class AttachmentItem {

    /**
     * Values that read like flags or dates (secure, can_edit, expiration_date_required, exp_date)
     * are held as raw strings, so any parsing is left to the code that reads them.
     */
    public String user_id, thumb, ts, large, f_name, document_id, file_type, desc, exp_date, media_type, media_type_id, secure,can_edit,expiration_date_required,url;
    public int doc_type;

    /**
     * doc_type is the eighth argument, between file_type and desc, unlike the field order.
     * Swapping two adjacent string arguments still compiles, so check call sites against this
     * order.
     */
    public AttachmentItem(String user_id, String thumb, String ts, String large, String f_name, String document_id, String file_type,int doc_type, String desc, String exp_date, String media_type, String media_type_id, String secure, String can_edit, String expiration_date_required,String url) {
        this.user_id = user_id;
        this.thumb = thumb;
        this.ts = ts;
        this.large = large;
        this.f_name = f_name;
        this.document_id = document_id;
        this.file_type = file_type;
        this.doc_type = doc_type;
        this.desc = desc;
        this.exp_date = exp_date;
        this.media_type = media_type;
        this.media_type_id = media_type_id;
        this.secure = secure;
        this.can_edit=can_edit;
        this.expiration_date_required=expiration_date_required;
        this.url=url;
    }


    public void setMediaTypeId(String mediaTypeId) {
        this.media_type_id = mediaTypeId;
    }

    public void setMediaType(String mediaTypes) {
        this.media_type = mediaTypes;
    }

    /**
     * Writes to the desc field; the method name differs from the field it sets.
     */
    public void setDescriptions(String description) {
        desc = description;
    }

    public void setSecure(String is_secure) {
        this.secure = is_secure;
    }

    public void setExpDate(String exp_Dates) {
        this.exp_date = exp_Dates;
    }

    public void setExpiration_date_required(String expiration_date_required) {
        this.expiration_date_required = expiration_date_required;
    }

}
