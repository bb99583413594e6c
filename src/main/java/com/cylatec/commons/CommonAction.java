/*
 * Two constants naming note actions: adding a note or editing one.
 */
package com.cylatec.commons;

public enum CommonAction {
    addNote,
    editNote
}
