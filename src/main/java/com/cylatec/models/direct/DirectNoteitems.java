/*
 * Holds one user entry together with a selection flag that setSelected can change after
 * construction.
 */
package com.cylatec.models.direct;

public class DirectNoteitems {

    public String userId,userName,userTypeId,userTypeDescription;
    public boolean isSelected;

    public DirectNoteitems(String userId, String userName,String userTypeId,String userTypeDescription,boolean isSelected) {
        this.userId = userId;
        this.userName = userName;
        this.userTypeId = userTypeId;
        this.userTypeDescription = userTypeDescription;
        this.isSelected = isSelected;
    }

    /**
     * This short form leaves userTypeId and userTypeDescription null.
     */
    public DirectNoteitems(String userId, String userName, boolean isSelected) {
        this.userId = userId;
        this.userName = userName;
        this.isSelected = isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
