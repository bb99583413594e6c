package com.cylatec.utility;

/**
 * Callback with the position of a catalog image.
 */
public interface CatalogImageCallBack {

    void catalogCallBack(int position);
}
