package com.cylatec.utility;

/**
 * One row of an edit form: its header, value, row type and whether it takes several lines.
 */
public class ManagementEditModel {

    public String header;
    public String value;
    public int viewType;
    public boolean isSizeIncrease;

    public ManagementEditModel(String header, String value, int viewType, boolean isSizeIncrease) {
        this.header = header;
        this.value = value;
        this.viewType = viewType;
        this.isSizeIncrease = isSizeIncrease;
    }
}
