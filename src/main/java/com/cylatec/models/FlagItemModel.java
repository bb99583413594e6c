/*
 * Declares a Realm-persisted model of a flag with the same fields as FlagItems, written in
 * snake_case, plus a getter and setter for each. There is no declared constructor, so strings
 * start as null, image as 0 and both booleans as false until set. Each setter copies its argument
 * straight into the matching field. Nothing here converts to or from FlagItems.
 */
package com.cylatec.models;

import io.realm.RealmObject;

public class FlagItemModel extends RealmObject {
    /**
     * Eleven string fields. Creation and update dates and the status values are kept as unparsed
     * strings.
     */
    public String flags_id, flag_color, used_where, flag_name, user_id, status, status_changer, date_created, date_updated, created_by, updated_by;
    /**
     * Held as an int, not a path; what the number refers to is not defined in this class.
     */
    public int image;
    /**
     * Both flags default to false on a new instance.
     */
    public boolean isSelected, hasPermission;

    public String getFlags_id() {
        return flags_id;
    }

    /**
     * The parameter names of these setters often differ from their fields (for example, flag_id
     * here or flag_codes for flag_name). Each still assigns only its own field.
     */
    public void setFlags_id(String flag_id) {
        this.flags_id = flag_id;
    }

    public String getFlag_color() {
        return flag_color;
    }

    public void setFlag_color(String flag_colour) {
        this.flag_color = flag_colour;
    }

    public String getUsed_where() {
        return used_where;
    }

    public void setUsed_where(String used_wheres) {
        this.used_where = used_wheres;
    }

    public String getFlag_name() {
        return flag_name;
    }

    public void setFlag_name(String flag_codes) {
        this.flag_name = flag_codes;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_ids) {
        this.user_id = user_ids;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String statuss) {
        this.status = statuss;
    }

    public String getStatus_changer() {
        return status_changer;
    }

    public void setStatus_changer(String status_changers) {
        this.status_changer = status_changers;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_creates) {
        this.date_created = date_creates;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(String date_updates) {
        this.date_updated = date_updates;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_bys) {
        this.created_by = created_bys;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_bys) {
        this.updated_by = updated_bys;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int images) {
        this.image = images;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Named with an "is" prefix on a field that already starts with "has", giving isHasPermission
     * and setHasPermission.
     */
    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
}
