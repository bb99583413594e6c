/*
 * Constants for opening a location in the maps app via a geo URI.
 */
package com.cylatec.helper;

public class MapsHelper {
    public static String MAPS_PACKAGE = "com.google.android.apps.maps";
    public static String MAPS_URI_FORMAT = "geo:%s,%s?q=%s"; //latitude,longitude,address
    public static String UNKNOWN_COORDINATE_POINT = "0";
}
