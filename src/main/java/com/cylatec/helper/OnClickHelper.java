/*
 * Click callback passing an item id and whether to open a pop-up.
 */
package com.cylatec.helper;

public interface OnClickHelper {
    void onClick(String id, Boolean openPopUp);

}
