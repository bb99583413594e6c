/*
 * Shows a multiple-choice list of statuses for one dashboard section, selected by n, and writes
 * the user's exclusions into the matching static filter list on DashBoardActivity. The constructor
 * sorts the statuses by name and builds the row labels. Row 0 is a show/clear-all toggle, and row
 * i+1 is list.get(i). For n of 4 or 6 a final "Assigned to me" row follows, and its state is kept
 * in a stored preference instead of the filter. onCreate restores the check marks from the passed
 * filter and the preference, and each later click rebuilds the section's filter from the current
 * check marks.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Status;
import com.cylatec.utility.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FilterDialogue extends Dialog {
    Activity activity;
    ArrayList<Status> list;
    /**
     * Keys of statuses that start unchecked. A status counts as excluded when its key matches an
     * entry here, ignoring case.
     */
    ArrayList<String> filter;
    /**
     * Row labels in display order. Index 0 is the all toggle, index i+1 is list.get(i), and for n
     * of 4 or 6 the last index, list.size()+1, is the assigned-to-me row.
     */
    ArrayList<String> backup_list;
    ListView listView;
    /**
     * n selects which DashBoardActivity filter list the clicks write: 3, 4, 5 or 6. For other
     * values the rows are built, but a click only raises the update flag.
     */
    int count, n;

    public FilterDialogue(Activity activity, ArrayList<Status> list, ArrayList<String> filter, int n) {
        super(activity);
        this.activity = activity;
        this.list = list;
        this.filter = filter;
        this.n = n;
        // Sorts the caller's list in place, so the caller sees the new order too. Every row
        // position below depends on this sorted order.
        Collections.sort(list, new Comparator<Status>() {
            @Override
            public int compare(Status lhs, Status rhs) {
                return lhs.name.compareToIgnoreCase(rhs.name);
            }
        });

        backup_list = new ArrayList<>();
        backup_list.add("Show/Clear All");
        for (int i = 0; i < this.list.size(); i++) {
            // Each label is the name followed by the count in brackets; for example, a status
            // named Open with count 5 shows "Open (5)".
            backup_list.add(this.list.get(i).name + " (" + this.list.get(i).count + ")");
        }
        if(n==4 || n== 6){
            backup_list.add("Assigned to me");
        }

        count = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filter_list);

        listView = (ListView) findViewById(R.id.dialoglist);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_multiple_choice, backup_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);

        // Each status row starts checked and is unchecked if its key appears in the filter, so an
        // empty filter leaves them all checked.
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).key;
            listView.setItemChecked(i + 1, true);
            for (int j = 0; j < filter.size(); j++) {
                if (filter.get(j).equalsIgnoreCase(key))
                    listView.setItemChecked(i + 1, false);
            }
        }
        // The default of 1 means the assigned-to-me row starts checked when no value has been
        // stored yet.
        int show_assigned_to_me = PreferencesManager.getInstance().getPreferencesInt(Constants.key_show_assigned_to_me, 1);
        // All three branches check row 0 only when the filter is empty. They differ only in how
        // they set the assigned-to-me row.
        if (show_assigned_to_me == 1 && (n== 4 || n==6)) {
            listView.setItemChecked(list.size() + 1, true);
            if(filter.size()==0){
                listView.setItemChecked(0, true);
            }
            else{
                listView.setItemChecked(0, false);
            }
        }
        else if (show_assigned_to_me == 0 && (n== 4 || n==6)) {
            listView.setItemChecked(list.size() + 1, false);
            if(filter.size()==0){
                listView.setItemChecked(0, true);
            }
            else{
                listView.setItemChecked(0, false);
            }
        }
        else{
            if (filter.size() == 0) {
                listView.setItemChecked(0, true);
            } else {
                listView.setItemChecked(0, false);
            }
        }

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Raised on any click in this list, whatever n is and whether or not the filter ends
            // up different.
            DashBoardActivity.isFilterHaveUpdate= true;
            // num is the index of the last row: list.size() for sections without the extra row,
            // and list.size()+1 for n of 4 or 6, where it is exactly the assigned-to-me position.
            // Example: three statuses with n of 4 give rows 0..4 and num 4.
            int num = list.size();
            if(n==4 || n== 6){
                num = num+1;
            }
            // The list has already toggled the tapped row when this listener runs, so checked
            // holds the new state.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            switch (n) {
                case 3:
                    // The section's filter is replaced with a new list on every click and refilled
                    // from the check marks, so it keeps nothing from an earlier click.
                    DashBoardActivity.filter_wo_status = new ArrayList<String>();
                    if (position == 0) {
                        // Checking row 0 checks every status row and leaves the filter empty.
                        // Unchecking it unchecks them and puts every status key into the filter.
                        if (checked.get(position)) {
                            for (int i = 0; i <= num; i++) {
                                listView.setItemChecked(i + 1, true);
                            }
                        } else {
                            for (int i = 0; i <= num; i++) {
                                listView.setItemChecked(i + 1, false);
                                if (i < list.size())
                                    DashBoardActivity.filter_wo_status.add(list.get(i).key);
                            }
                        }
                    } else {
                        // Each unchecked status row adds its key, and row 0 then shows whether
                        // nothing is excluded. Example: with three statuses and only row 2
                        // unchecked, the key of list.get(1) is added and row 0 is unchecked.
                        for (int i = 0; i < num; i++) {
                            if (!checked.get(i + 1)) {
                                DashBoardActivity.filter_wo_status.add(list.get(i).key);
                            }
                        }
                        boolean isSelected = DashBoardActivity.filter_wo_status.size() == 0;
                        listView.setItemChecked(0, isSelected);
                    }
                    break;
                case 4:
                    DashBoardActivity.filter_proposal_status = new ArrayList<String>();
                    if (position == 0) {
                        // For these sections, turning on show-all also turns off assigned-to-me,
                        // both in the preference and on its row. Here list.size()+1 and num name
                        // the same row.
                        if (checked.get(position)) {
                            for (int i = 0; i <= num; i++) {
                                listView.setItemChecked(i + 1, true);
                            }
                            PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 0);
                            listView.setItemChecked(list.size() + 1, false);
                            listView.setItemChecked(num, false);

                        } else {
                            // Clearing all excludes every status, since i below num-1 means i
                            // below list.size(), and also stores assigned-to-me as off.
                            for (int i = 0; i <= num; i++) {
                                listView.setItemChecked(i + 1, false);
                                if (i < num - 1)
                                    DashBoardActivity.filter_proposal_status.add(list.get(i).key);
                            }
                            PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 0);
                        }
                    } else {
                        // A tap on the assigned-to-me row flips the stored preference instead of
                        // reading checked. The status exclusions are still rebuilt, but row 0 is
                        // not updated on this path.
                        if (position == num) {
                            int assigned_to_me = PreferencesManager.getInstance().getPreferencesInt(Constants.key_show_assigned_to_me, 1);
                            if (assigned_to_me == 1) {
                                PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 0);
                            } else {
                                PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 1);
                            }
                            // num-1 equals list.size(), so only the status rows 1..list.size() are
                            // read, never the assigned-to-me row.
                            for (int i = 0; i < num - 1; i++) {
                                if (!checked.get(i + 1)) {
                                    DashBoardActivity.filter_proposal_status.add(list.get(i).key);
                                }
                            }
                        } else {
                            for (int i = 0; i < num - 1; i++) {
                                if (!checked.get(i + 1)) {
                                    DashBoardActivity.filter_proposal_status.add(list.get(i).key);
                                }
                            }
                            // Row 0 stays checked only while no status is excluded; the
                            // assigned-to-me row has no effect on it.
                            int size = DashBoardActivity.filter_proposal_status.size();
                            boolean isSelected = size == 0;
                            listView.setItemChecked(0, isSelected);
                        }
                    }
                    break;
                case 5:
                    // Section 5 follows the same rules as section 3 but writes filter_rfp_status.
                    DashBoardActivity.filter_rfp_status = new ArrayList<String>();
                    if (position == 0) {
                        if (checked.get(position)) {
                            for (int i = 0; i <= num; i++) {
                                listView.setItemChecked(i + 1, true);
                            }
                        } else {
                            for (int i = 0; i <= num; i++) {
                                listView.setItemChecked(i + 1, false);
                                if (i < list.size())
                                    DashBoardActivity.filter_rfp_status.add(list.get(i).key);
                            }
                        }
                    } else {
                        for (int i = 0; i < num; i++) {
                            if (!checked.get(i + 1)) {
                                DashBoardActivity.filter_rfp_status.add(list.get(i).key);
                            }
                        }
                        boolean isSelected = DashBoardActivity.filter_rfp_status.size() == 0;
                        listView.setItemChecked(0, isSelected);
                    }
                    break;
                case 6:
                    // Section 6 follows the same rules as section 4 but writes
                    // filter_invoice_status, and it uses the same assigned-to-me preference.
                    DashBoardActivity.filter_invoice_status = new ArrayList<String>();
                    if (position == 0) {
                        if (checked.get(position)) {
                            for (int i = 0; i <= num; i++) {
                                listView.setItemChecked(i + 1, true);
                            }
                            PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 0);
                            listView.setItemChecked(list.size() + 1, false);
                            listView.setItemChecked(num, false);

                        } else {
                            for (int i = 0; i <= num; i++) {
                                listView.setItemChecked(i + 1, false);
                                if (i < num - 1)
                                    DashBoardActivity.filter_invoice_status.add(list.get(i).key);
                            }
                            PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 0);
                        }
                    } else {
                        if (position == num) {
                            int assigned_to_me = PreferencesManager.getInstance().getPreferencesInt(Constants.key_show_assigned_to_me, 1);
                            if (assigned_to_me == 1) {
                                PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 0);
                            } else {
                                PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 1);
                            }
                            for (int i = 0; i < num - 1; i++) {
                                if (!checked.get(i + 1)) {
                                    DashBoardActivity.filter_invoice_status.add(list.get(i).key);
                                }
                            }
                        } else {
                            for (int i = 0; i < num - 1; i++) {
                                if (!checked.get(i + 1)) {
                                    DashBoardActivity.filter_invoice_status.add(list.get(i).key);
                                }
                            }
                            int size = DashBoardActivity.filter_invoice_status.size();
                            boolean isSelected = size == 0;
                            listView.setItemChecked(0, isSelected);
                        }
                    }
                    break;
                 default:
             }
        });
    }
}
