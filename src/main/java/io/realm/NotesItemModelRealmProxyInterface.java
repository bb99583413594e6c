/*
 * Declares nine String fields for a note entry, each read through realmGet$ and written through a
 * matching realmSet$.
 */
package io.realm;

public interface NotesItemModelRealmProxyInterface {
    public String realmGet$note_type();
    public String realmGet$note_id();
    public String realmGet$date_time();
    public String realmGet$first_name();
    public String realmGet$name();
    public String realmGet$id();
    public String realmGet$user_name();
    /**
     * can_edit is typed String, not boolean, so callers read and set it as text, and any check on
     * it has to compare strings.
     */
    public String realmGet$can_edit();
    public String realmGet$com_name();
    public void realmSet$note_type(String value);
    public void realmSet$note_id(String value);
    public void realmSet$date_time(String value);
    public void realmSet$first_name(String value);
    public void realmSet$name(String value);
    public void realmSet$id(String value);
    public void realmSet$user_name(String value);
    public void realmSet$can_edit(String value);
    public void realmSet$com_name(String value);
}
