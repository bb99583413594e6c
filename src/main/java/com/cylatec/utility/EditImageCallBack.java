package com.cylatec.utility;

import com.cylatec.models.CatalogImageItem;

/**
 * Callback with an edited catalog image.
 */
public interface EditImageCallBack {

    void editImageCallBack(CatalogImageItem image);
}
