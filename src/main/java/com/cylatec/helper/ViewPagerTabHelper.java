/*
 * Packs one tab's name, title, tab tag and icon ids into a string map keyed by the constants
 * below.
 */
package com.cylatec.helper;

import java.util.HashMap;

public class ViewPagerTabHelper {

    public static String NAME_KEY = "name";

    public static String TITLE_KEY = "title";

    public static String TAB_KEY = "tab";

    public static String ICON_KEY = "icon";

    public static String ICON_SELECTED_KEY = "icon_selected";

    public HashMap<String, String> createTabItemData(String name, String title, String tab, int icon, int selectedIcon){

        HashMap<String, String> tabItemData = new HashMap<>();

        tabItemData.put(NAME_KEY, name);
        tabItemData.put(TITLE_KEY, title);
        tabItemData.put(TAB_KEY, tab);
        // Icon resource ids are stored as text, so 42 becomes "42", and readers must parse it back
        // to an int.
        tabItemData.put(ICON_KEY, String.valueOf(icon));
        tabItemData.put(ICON_SELECTED_KEY, String.valueOf(selectedIcon));

        return tabItemData;
    }
}
