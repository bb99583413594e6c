/*
 * Holds seven strings that are set once by the constructor and read through getters. The fields
 * are package-private and have no setters, so only code in this package can change them after
 * construction.
 */
package com.cylatec.models.assets;

public class AssetWarrantyItem {
    String won,di,component,wp,ed,sp,waranty;

    public AssetWarrantyItem(String won, String di, String component, String wp, String ed, String sp, String waranty) {
        this.won = won;
        this.di = di;
        this.component = component;
        this.wp = wp;
        this.ed = ed;
        this.sp = sp;
        this.waranty = waranty;
    }

    public String getWon() {
        return won;
    }

    public String getDi() {
        return di;
    }

    public String getComponent() {
        return component;
    }

    public String getWp() {
        return wp;
    }

    public String getEd() {
        return ed;
    }

    public String getSp() {
        return sp;
    }

    public String getWaranty() {
        return waranty;
    }
}
