/*
 * Two-value flag for whether a tab is selected or not.
 */
package com.cylatec.helper;

public enum TabState {
    SELECTED,
    UNSELECTED;
}
