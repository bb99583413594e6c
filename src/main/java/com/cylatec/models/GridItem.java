/*
 * Describes one cell of a grid: its status, text, an int image value, a GridItemType action and an
 * optional badge. Each instance carries either a string parameter map or an Intent, depending on
 * which constructor builds it. The nested Keys class supplies string constants that callers can
 * use as map keys.
 */
package com.cylatec.models;

import android.content.Intent;

import com.cylatec.utility.GridItemType;

import java.util.ArrayList;
import java.util.HashMap;

public class GridItem {

    /**
     * An inner class holding only compile-time string constants. They are reached as
     * GridItem.Keys.NAME and so on, with no GridItem instance needed.
     */
    public class Keys {
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String TYPES = "types";
        public static final String MODEL_NAME = "model_name";
        public static final String LOCATION_NAME = "loc_name";
        public static final String THUMBNAIL_IMAGE_PATH = "img_thumb";
        public static final String LARGE_IMAGE_PATH = "img_large";
        public static final String CUSTOM_CUSTOMER_ID = "cust_id";
        public static final String CUSTOM_ID = "_id";
        public static final String CUSTOMER_ID = "customer_id";
        public static final String LOCATION_ID = "location_id";
        public static final String CUSTOM_ASSET = "aset";
        public static final String WARRANTY_STATUS = "ws";
        public static final String IS_NOTE_EMAIL = "isNoteEmail";
        public static final String HISTORY = "history";
        public static final String TYPE_ID = "type_id";
    }
    /**
     * Set only by the two HashMap constructors and null otherwise; intent is the mirror case.
     * Readers should check which one is present.
     */
    public HashMap<String, String> param;
    public Intent intent;
    /**
     * Assigned only by the last constructor; every other constructor leaves it null.
     */
    public ArrayList<Lists> dec_type;
    public GridItemType click_name;
    public String status, text_value;
    public int image_value;
    /**
     * True only when the badgeCount constructor is used. Otherwise badgeCount stays 0 and the
     * badge is hidden.
     */
    public boolean isBadgeVisible;
    public int badgeCount;


    public GridItem(HashMap<String, String> param, String status, String text_value, int image_value, GridItemType click_name) {
        this.param = param;
        this.status = status;
        this.text_value = text_value;
        this.image_value = image_value;
        this.click_name = click_name;
        this.isBadgeVisible = false;
    }

    public GridItem(Intent intent, String status, String text_value, int image_value, GridItemType click_name) {
        this.intent = intent;
        this.status = status;
        this.text_value = text_value;
        this.image_value = image_value;
        this.click_name = click_name;
        this.isBadgeVisible = false;
    }

    /**
     * The only constructor that turns on the badge. A count of 0 still leaves isBadgeVisible true.
     */
    public GridItem(Intent intent, String status, String text_value, int image_value, GridItemType click_name, int badgeCount) {
        this.intent = intent;
        this.status = status;
        this.text_value = text_value;
        this.image_value = image_value;
        this.click_name = click_name;
        this.badgeCount = badgeCount;
        this.isBadgeVisible = true;
    }

    public GridItem(HashMap<String, String> param, String status, String text_value, int image_value, GridItemType click_name, ArrayList<Lists> dec_type) {
        this.param = param;
        this.status = status;
        this.text_value = text_value;
        this.image_value = image_value;
        this.click_name = click_name;
        this.dec_type = dec_type;
        this.isBadgeVisible = false;
    }
}
