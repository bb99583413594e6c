/*
 * Shows a list of notes as cards with a date, a model name, a preview capped at
 * Constants.list_notes_item_max_line lines and a More/Less toggle that appears only when the text
 * wraps past that cap. Tapping a card builds a five-row details popup. For the five known model
 * names, the popup goes through showAlert only when that model's edit preference is 1 and the
 * note's canEdit is "1"; every other path shows the popup at once. filter rebuilds the shown list
 * from a snapshot taken in the constructor, and userCallBack writes an edited note back by
 * position. The caller's param map is shared by all cards and read on every tap.
 */
package com.cylatec.adapters.notes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.DirectNotesActivity;
import com.cylatec.dialogues.ManagementPopupDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.NotesItem;
import com.cylatec.utility.AddNoteCallBack;
import com.cylatec.utility.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implementing AddNoteCallBack lets userCallBack store a note text at a list position and redraw
 * the list.
 */
public class NotesAdapterOld extends RecyclerView.Adapter<NotesAdapterOld.MyNote> implements AddNoteCallBack {

    Activity activity;
    /**
     * The list on screen is the caller's list object itself, not a copy, so the clear and add
     * calls in filter change what the caller holds too.
     */
    ArrayList<NotesItem> listses;
    /**
     * This snapshot is filled once, in the constructor, and filter reads only from it. Items added
     * to the caller's list later are never found by filter, and an empty query drops them from the
     * screen.
     */
    ArrayList<NotesItem> backup_listses;

    /**
     * Read at tap time. Its "model_name" entry picks the switch branch, so it must be non-null,
     * because switching on a null String throws NullPointerException.
     */
    HashMap<String, String> param;

    /**
     * Keeps references to the caller's list and map, and copies the list's item references into
     * the backup. The backup therefore shares the same NotesItem objects.
     */
    public NotesAdapterOld(Activity activity, ArrayList<NotesItem> notesLists, HashMap<String, String> param) {
        this.activity = activity;
        this.listses = notesLists;
        this.param = param;

        backup_listses = new ArrayList<>();
        backup_listses.addAll(listses);
    }

    @Override
    public MyNote onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_item, parent, false);
        return new MyNote(view);
    }

    /**
     * Holds one card's views. The toggle listener is set once per holder, so it looks up the
     * current item through the holder's position at click time instead of capturing one item.
     */
    class MyNote extends RecyclerView.ViewHolder {

        TextView txt_ts, txt_note, modelNameTextView;
        TextView txt_less_more;
        LinearLayout lyt_note;

        public MyNote(View itemView) {
            super(itemView);

            txt_ts = itemView.findViewById(R.id.txt_ts);
            modelNameTextView = itemView.findViewById(R.id.model_name_text_view);
            txt_note = itemView.findViewById(R.id.txt_note);
            lyt_note = itemView.findViewById(R.id.lyt_note);
            txt_less_more = itemView.findViewById(R.id.txt_less_more);

            // The direction is chosen by comparing the current label with the literal "More",
            // ignoring case and surrounding spaces. Any other label text takes the collapse
            // branch.
            txt_less_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed but with its line breaks kept, unlike the flattened preview set in
                    // onBindViewHolder, so the expanded text can wrap to more lines than the
                    // preview did.
                    String notes = listses.get(getPosition()).note.trim();
                    if (txt_less_more.getText().toString().trim().equalsIgnoreCase("More")) {
                        txt_less_more.setText(activity.getResources().getString(R.string.note_less));
                        txt_note.setText(notes);
                        // The tag keeps the first text this view showed. Once it is non-null,
                        // later text changes leave it alone.
                        if (txt_note.getTag() == null) {
                            txt_note.setTag(txt_note.getText());
                        }
                        // Wait for the TextView's layout to complete
                        txt_note.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (txt_note.getTag() == null) {
                                    txt_note.setTag(txt_note.getText());
                                }

                                // The listener removes itself on its first call, so it runs once
                                // per tap. getLineCount is read here because the count is only
                                // valid after layout. setLines then pins the height to the
                                // measured count: text that wraps to 7 lines gets exactly 7 lines,
                                // overriding the max lines set in bind.
                                txt_note.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int lineCount = txt_note.getLineCount();
                                txt_note.setLines(lineCount);
                            }
                        });
                    } else {
                        txt_less_more.setText(activity.getResources().getString(R.string.note_more));
                        txt_note.setText(notes);
                        txt_note.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (txt_note.getTag() == null) {
                                    txt_note.setTag(txt_note.getText());
                                }

                                txt_note.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // setLines sets both the minimum and the maximum to the cap, so
                                // the card returns to exactly the collapsed height of
                                // list_notes_item_max_line lines.
                                txt_note.setLines(Constants.list_notes_item_max_line);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(MyNote holder, int position) {
        // Runs for fresh and recycled holders alike, so every view state that the toggle or a
        // previous bind may have changed is set again below.
        final NotesItem notesItem = listses.get(position);
        holder.txt_ts.setText(notesItem.date);
        // The collapsed preview drops line breaks, so "a\nb" shows as "ab". The expanded text in
        // the toggle uses the trimmed note with its breaks kept, so the two views can wrap
        // differently.
        String note = notesItem.note.trim().replace("\n", "").replace("\r", "");

        holder.modelNameTextView.setText(notesItem.modelName);
        // The preview is the flattened text from above, while the toggle later shows the trimmed
        // text with its breaks.
        holder.txt_note.setText(note);
        // Resetting min lines to 0 and max lines to the cap undoes a setLines call left by an
        // earlier toggle on this recycled view. Without the reset, a short note could keep an
        // expanded or fixed height.
        holder.txt_note.setMinLines(0);
        holder.txt_note.setMaxLines(Constants.list_notes_item_max_line);
        // The label always starts at the "more" string, which matches the collapsed preview just
        // set.
        holder.txt_less_more.setText(activity.getResources().getString(R.string.note_more));

        if (holder.txt_note.getTag() == null) {
            holder.txt_note.setTag(holder.txt_note.getText());
        }
        // Wait for the TextView's layout to complete
        holder.txt_note.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same first-text rule as in the toggle: the tag is only set while it is still
                // null.
                if (holder.txt_note.getTag() == null) {
                    holder.txt_note.setTag(holder.txt_note.getText());
                }
                // Compares the wrapped line count with the cap. With a cap of 3, a note wrapping
                // to 5 lines shows the toggle, and one wrapping to exactly 3 lines hides it.
                if (holder.txt_note.getLineCount() > Constants.list_notes_item_max_line) {
                    holder.txt_less_more.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_less_more.setVisibility(View.GONE);
                }
                // Removing the listener after one run matters because holders are rebound many
                // times. Each bind adds a new listener, and without removal they would pile up and
                // fire on every layout pass.
                holder.txt_note.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        // Type "1" gets the sky shape and "2" the pink shape. Any other value sets no background
        // here, so the layout's own background, or one left by an earlier bind of this holder,
        // stays.
        switch (notesItem.noteType) {
            case "1":
                holder.lyt_note.setBackgroundResource(R.drawable.shape_sky);
                break;
            case "2":
                holder.lyt_note.setBackgroundResource(R.drawable.shape_pink);
                break;
        }

        // The listener captures this bind's notesItem and position, and is replaced on every bind.
        holder.lyt_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each named model has its own integer preference key, defaulting to 0. Only a
                // stored value of 1 together with canEdit equal to "1" leads to showAlert; all
                // other combinations show the details popup directly.
                switch (param.get("model_name")) {
                    case "WorkOrder":
                        // WorkOrder edits are gated by the "womp_edit_note" preference.
                        if (PreferencesManager.getInstance().getPreferencesInt("womp_edit_note", 0) == 1) {
                            // canEdit is compared with "1" ignoring case, so only that exact value
                            // allows the alert path.
                            if (notesItem.canEdit.equalsIgnoreCase("1")) {
                                // The rows are always built in this order: date-time, first name,
                                // company name, user name, then the note text, each paired with
                                // its label string.
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));

                                // A copy is made so that the per-note keys old_note, note_id and
                                // note_type are not written into the shared param map that every
                                // other card also reads.
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.putAll(param);
                                hashMap.put("old_note", notesItem.note);
                                hashMap.put("note_id", notesItem.noteId);
                                hashMap.put("note_type", notesItem.noteType);

                                // Hands over the popup, the per-note map and the position captured
                                // at this bind.
                                showAlert(managementPopupDialogue, hashMap, position);
                            } else {
                                // The preference allows editing, but this note's canEdit is not
                                // "1", so only the read-only popup opens.
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                                managementPopupDialogue.show();
                            }
                        } else {
                            // The preference is not 1, so the popup opens straight away whatever
                            // canEdit holds.
                            ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                            lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                            lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                            lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                            lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                            lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                            ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                            managementPopupDialogue.show();
                        }

                        break;
                    case "Proposal":
                        // Proposal uses the same three-way structure as WorkOrder, gated by the
                        // "pp_edit_note" key.
                        if (PreferencesManager.getInstance().getPreferencesInt("pp_edit_note", 0) == 1) {
                            if (notesItem.canEdit.equalsIgnoreCase("1")) {
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));

                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.putAll(param);
                                hashMap.put("old_note", notesItem.note);
                                hashMap.put("note_id", notesItem.noteId);
                                hashMap.put("note_type", notesItem.noteType);

                                showAlert(managementPopupDialogue, hashMap, position);
                            } else {
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                                managementPopupDialogue.show();
                            }
                        } else {
                            ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                            lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                            lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                            lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                            lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                            lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                            ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                            managementPopupDialogue.show();
                        }

                        break;
                    case "Invoice":
                        // Invoice follows the same pattern, gated by the "ivp_edit_note" key.
                        if (PreferencesManager.getInstance().getPreferencesInt("ivp_edit_note", 0) == 1) {
                            if (notesItem.canEdit.equalsIgnoreCase("1")) {
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));

                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.putAll(param);
                                hashMap.put("old_note", notesItem.note);
                                hashMap.put("note_id", notesItem.noteId);
                                hashMap.put("note_type", notesItem.noteType);

                                showAlert(managementPopupDialogue, hashMap, position);
                            } else {
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                                managementPopupDialogue.show();
                            }
                        } else {
                            ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                            lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                            lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                            lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                            lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                            lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                            ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                            managementPopupDialogue.show();
                        }

                        break;
                    case "RequestForPricing":
                        // RequestForPricing follows the same pattern, gated by the
                        // "rfpp_edit_note" key.
                        if (PreferencesManager.getInstance().getPreferencesInt("rfpp_edit_note", 0) == 1) {
                            if (notesItem.canEdit.equalsIgnoreCase("1")) {
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));

                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.putAll(param);
                                hashMap.put("old_note", notesItem.note);
                                hashMap.put("note_id", notesItem.noteId);
                                hashMap.put("note_type", notesItem.noteType);

                                showAlert(managementPopupDialogue, hashMap, position);
                            } else {
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                                managementPopupDialogue.show();
                            }
                        } else {
                            ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                            lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                            lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                            lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                            lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                            lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                            ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                            managementPopupDialogue.show();
                        }

                        break;
                    case "Asset":
                        // Asset follows the same pattern, gated by the "alp_edit_note" key.
                        if (PreferencesManager.getInstance().getPreferencesInt("alp_edit_note", 0) == 1) {
                            if (notesItem.canEdit.equalsIgnoreCase("1")) {
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));

                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.putAll(param);
                                hashMap.put("old_note", notesItem.note);
                                hashMap.put("note_id", notesItem.noteId);
                                hashMap.put("note_type", notesItem.noteType);

                                showAlert(managementPopupDialogue, hashMap, position);
                            } else {
                                ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                                lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                                lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                                lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                                lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                                lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                                ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                                managementPopupDialogue.show();
                            }
                        } else {
                            ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                            lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                            lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                            lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                            lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                            lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                            ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                            managementPopupDialogue.show();
                        }

                        break;
                    // Any other non-null model name never checks a preference or canEdit and
                    // always shows the read-only popup.
                    default:
                        ArrayList<com.cylatec.models.Lists> lst = new ArrayList<>();
                        lst.add(new com.cylatec.models.Lists(notesItem.dateTime, activity.getResources().getString(R.string.note_dates)));
                        lst.add(new com.cylatec.models.Lists(notesItem.firstName, activity.getResources().getString(R.string.note_names)));
                        lst.add(new com.cylatec.models.Lists(notesItem.comName, activity.getResources().getString(R.string.note_com_name)));
                        lst.add(new com.cylatec.models.Lists(notesItem.userName, activity.getResources().getString(R.string.note_usernames)));

                        lst.add(new com.cylatec.models.Lists(notesItem.note, activity.getResources().getString(R.string.note_descriptions)));
                        ManagementPopupDialogue managementPopupDialogue = new ManagementPopupDialogue(activity, lst, activity.getResources().getString(R.string.note_title));
                        managementPopupDialogue.show();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the shown list, which filter can shrink below the snapshot's size.
        return listses.size();
    }

    @Override
    public void userCallBack(String note, int noteType, int position) {
        // position indexes the shown list as it stands now. The NotesItem objects are shared with
        // the backup, so the new text also survives a later filter. notifyDataSetChanged redraws
        // every row rather than only the changed one.
        listses.get(position).setNote(note);
        this.notifyDataSetChanged();
    }

    private void showAlert(ManagementPopupDialogue managementPopupDialogue, HashMap<String, String> params, int position) {
        // The list dialog offers a single entry, "Details", under the title "Notes".
        String[] item = {"Details"};
        // Captured as a local because inside the anonymous listener below, this refers to the
        // listener, not the adapter.
        final NotesAdapterOld addNoteCallBack = this;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Notes");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position of the selected item
                String selectedItem = item[which];
                if (selectedItem.equalsIgnoreCase("Details")) {
                    // Shows the popup that the caller built before calling showAlert.
                    managementPopupDialogue.show();
                } else if (selectedItem.equalsIgnoreCase("Edit")) {
                    if (params.get("model_name").equalsIgnoreCase("Asset")) {
                        new NoteDialogue(activity, 9, params, addNoteCallBack, position).show();
                    } else {
                        Intent in = new Intent(activity, DirectNotesActivity.class);
                        in.putExtra("customer_id", params.get("customer_id"));
                        in.putExtra("location_id", params.get("location_id"));
                        in.putExtra("model_name", params.get("model_name"));
                        in.putExtra("_id", params.get("reference_id"));
                        in.putExtra("old_note", params.get("old_note"));
                        in.putExtra("note_id", params.get("note_id"));
                        in.putExtra("note_type", params.get("note_type"));
                        in.putExtra("moduleDetails", params.get("moduleDetails"));
                        in.putExtra("n", 1);
                        activity.startActivity(in);
                    }
                }
                // Close the dialog
                dialog.dismiss();
            }
        });
        // The dialog is dismissed after any choice, inside the click handler.
        builder.show();
    }

    /**
     * Matching ignores case under the default locale and checks both note and date. An empty query
     * restores every snapshot row.
     */
    public void filter(String charText) {
        // The query is lowercased once here, and each note and date is lowercased in the loop. For
        // example, "Pump" becomes "pump" and matches a note reading "Check PUMP seal".
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means the result is rebuilt from the snapshot every time rather than
        // narrowed from the previous filter, so deleting characters widens the match again.
        listses.clear();
        if (charText.length() == 0) {
            listses.addAll(backup_listses);
        } else {
            // Rows keep their snapshot order, and a row is added once even when both its note and
            // its date match.
            for (int i = 0; i < backup_listses.size(); i++) {
                NotesItem wp = backup_listses.get(i);
                if (wp.note.toLowerCase(Locale.getDefault()).contains(charText) || wp.date.toLowerCase(Locale.getDefault()).contains(charText)) {
                    listses.add(wp);
                }
            }
        }
        // Every row is redrawn because the list contents may have changed anywhere.
        notifyDataSetChanged();
    }
}
