/*
 * Holds a flag's data as public camelCase fields. It offers two constructors: the shorter one
 * forwards to the longer one, so all field assignment happens in a single place.
 */
package com.cylatec.models;

public class FlagItems {

    public String flagsId,flagColor,usedWhere,flagName,userId,status,statusChanger,dateCreated,dateUpdated,createdBy,updatedBy;
    public int image;
    public boolean isSelected,hasPermission;
    public FlagItems(String flags_id, String flag_color, String used_where, String flag_name,
                     String user_id,String status, String status_changer,
                     String date_created, String date_updated, int image,
                     boolean isSelected, boolean hasPermission) {
        // Delegates with empty strings for created_by and updated_by. Objects built this way hold
        // "" there, never null.
        this(flags_id,flag_color,used_where,flag_name,user_id,status,status_changer,date_created,date_updated,"","",image,isSelected,hasPermission);
    }
    /**
     * The full form inserts created_by and updated_by after date_updated and before image. All its
     * arguments up to that point are strings, so reordered strings compile without complaint.
     */
    public FlagItems(String flags_id, String flag_color, String used_where, String flag_name,
                     String user_id,String status, String status_changer,
                     String date_created, String date_updated, String created_by, String updated_by, int image,
                     boolean isSelected, boolean hasPermission) {
        this.flagsId=flags_id;
        this.flagColor=flag_color;
        this.usedWhere=used_where;
        this.flagName=flag_name;
        this.userId=user_id;
        this.status=status;
        this.statusChanger=status_changer;
        this.dateCreated=date_created;
        this.dateUpdated=date_updated;
        this.createdBy=created_by;
        this.updatedBy=updated_by;
        this.image=image;
        this.isSelected=isSelected;
        this.hasPermission=hasPermission;
    }
}
