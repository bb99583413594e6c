/*
 * Shows a two-level list with job-title groups of ExternalUserItem, each holding UserItem children
 * drawn as checkboxes. In addNote mode, a group checkbox pushes its state to all of the group's
 * users, and a user checkbox sets the group's check to whether every user in it is now checked; in
 * other modes, clicks change nothing. getSelectedItems joins the selected user ids of the shown
 * groups. filter matches users by full name and keeps the groups with at least one match. It
 * caches each group's full user list in an identity map so that an empty query can put the full
 * list back.
 */
package com.cylatec.adapters.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.commons.CommonAction;
import com.cylatec.models.notes.ExternalUserItem;
import com.cylatec.models.notes.UserItem;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

public class NotesExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * The list being shown. setExternalUsers replaces this reference, and filter clears and
     * refills whatever list it currently points to.
     */
    private ArrayList<ExternalUserItem> externalUsers;
    private final ArrayList<ExternalUserItem> externalUsersBackup;
    /**
     * Keyed by object identity, so two groups that compare equal still keep separate cached user
     * lists. Entries are added lazily by allUsersOf.
     */
    private final Map<ExternalUserItem, ArrayList<UserItem>> groupUsers = new IdentityHashMap<>();

    private final Context context;
    private final ExpandableListView expandableListView;
    private final CommonAction action;

    public NotesExpandableListAdapter(Context context, ExpandableListView expandableListView, CommonAction action) {
        this.context = context;
        this.expandableListView = expandableListView;
        this.action = action;

        externalUsers = new ArrayList<>();
        externalUsersBackup = new ArrayList<>();
    }

    public void setExternalUsers(ArrayList<ExternalUserItem> externalUsers) {
        this.externalUsers = externalUsers;
        externalUsersBackup.addAll(externalUsers);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads through the shown groups, so after a filter the child positions refer to the
        // matched users only.
        return externalUsers.get(groupPosition).getUsers().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        UserItem user = (UserItem) getChild(groupPosition, childPosition);
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_note_sp_item, parent, false);
        }
        // The last child of a group gets the bottom-edge background. The background is set on
        // every call because views are reused between rows.
        if (isLastChild) {
            view.setBackgroundResource(R.drawable.bottom_child);
        } else {
            view.setBackgroundResource(R.drawable.normal_child);
        }

        CheckBox title_cb = view.findViewById(R.id.cb_child_note);
        title_cb.setText(user.getFullName());
        // The checked state is read from the model on every draw, since a reused view may still
        // show another user's state.
        title_cb.setChecked(externalUsers.get(groupPosition).getUsers().get(childPosition).isSelected());
        // The listener is attached again on every draw so that the captured group and child
        // positions always match this row.
        title_cb.setOnClickListener(v -> {
            if (action == CommonAction.addNote) {
                CheckBox cb = (CheckBox) v;
                externalUsers.get(groupPosition).getUsers().get(childPosition).setSelected(cb.isChecked());
                // The group flag is derived from its children. For example, with three users of
                // whom two are checked it is false, and checking the third makes it true.
                boolean isAll = isAllCheckedByGroup(externalUsers.get(groupPosition));
                externalUsers.get(groupPosition).setSelected(isAll);
                notifyDataSetChanged();
            }
        });
        // Child rows draw no divider between them.
        expandableListView.setDividerHeight(0);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ExternalUserItem externalUser = externalUsers.get(groupPosition);
        // A null group or a null user list counts as zero children instead of throwing.
        return (externalUser != null && externalUser.getUsers() != null) ? externalUser.getUsers().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return externalUsers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return (externalUsers == null) ? 0 : externalUsers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View view, ViewGroup parent) {
        ExternalUserItem group = (ExternalUserItem) getGroup(groupPosition);
        if (view == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inf.inflate(R.layout.list_note_sp_header, parent, false);
        }

        TextView title_tv = view.findViewById(R.id.tvJobTitle);
        title_tv.setText(group.getJobTitle());

        ImageView imageView = view.findViewById(R.id.ivGroupIndicator);
        imageView.setSelected(isExpanded);

        if (isExpanded) {
            view.setBackgroundResource(R.drawable.group_header_expanded_bg);
        } else {
            view.setBackgroundResource(R.drawable.group_bg);
        }

        CheckBox title_cb = view.findViewById(R.id.cb_job_title);
        title_cb.setChecked(externalUsers.get(groupPosition).isSelected());
        // In addNote mode, the group checkbox copies its new state to every user currently in the
        // group, then redraws everything.
        title_cb.setOnClickListener(v -> {
            if (action == CommonAction.addNote) {
                CheckBox cb = (CheckBox) v;
                externalUsers.get(groupPosition).setSelected(cb.isChecked());
                for (int i = 0; i < externalUsers.get(groupPosition).getUsers().size(); i++) {
                    externalUsers.get(groupPosition).getUsers().get(i).setSelected(cb.isChecked());
                }
                notifyDataSetChanged();
            }
        });
        // The list-wide divider height is set again on each group draw: 0 when this group is
        // expanded and 4 when it is collapsed.
        expandableListView.setDividerHeight(isExpanded ? 0 : 4);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns each selected id followed by a comma, so users 7 and 12 give "7,12,". None selected
     * gives an empty string. Only users in the shown, possibly filtered groups are visited.
     */
    public String getSelectedItems() {
        String userIds = "";
        if (externalUsers == null) {
            return userIds;
        }

        for (ExternalUserItem ext : externalUsers) {
            for (UserItem user : ext.getUsers()) {
                if (user.isSelected()) {
                    userIds = String.format("%s%s,", userIds, user.getUserId());
                }
            }
        }
        return userIds;
    }

    /**
     * All users of a group, as it held them when a filter first met it.
     */
    private ArrayList<UserItem> allUsersOf(ExternalUserItem group) {
        // The snapshot is taken the first time a group is seen, and only if its user list is
        // non-null. Later calls return the same copy, so users added to the group afterwards are
        // not in it. The method returns null for a group that was never cached.
        if (!groupUsers.containsKey(group) && group.getUsers() != null) {
            groupUsers.put(group, new ArrayList<>(group.getUsers()));
        }
        return groupUsers.get(group);
    }

    /**
     * A group with no users counts as fully checked.
     */
    private boolean isAllCheckedByGroup(ExternalUserItem externalUser) {
        for (UserItem user : externalUser.getUsers()) {
            if (!user.isSelected()) {
                return false;
            }
        }
        return true;
    }

    public void filter(String charText, ArrayList<ExternalUserItem> externalUsers) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());

            // The backup is rebuilt from the argument before the shown list is cleared. This is
            // what lets a caller pass the very list being shown without it being emptied first.
            externalUsersBackup.clear();
            externalUsersBackup.addAll(externalUsers);

            this.externalUsers.clear();
            if (charText.length() == 0) {
                // An empty query puts each group's cached full user list back, undoing the
                // narrowing done by earlier filters, and then shows every group.
                for (ExternalUserItem group : externalUsersBackup) {
                    ArrayList<UserItem> all = allUsersOf(group);
                    if (all != null) group.setUsers(all);
                }
                this.externalUsers.addAll(externalUsersBackup);
            } else {
                for (int i = 0; i < externalUsersBackup.size(); i++) {
                    ExternalUserItem externalUserItem = externalUsersBackup.get(i);
                    ArrayList<UserItem> allUsers = allUsersOf(externalUserItem);
                    ArrayList<UserItem> userItems = new ArrayList<>();
                    // For example, the query "ann" matches "Anna Lee" and "Joann". Users with a
                    // null full name never match.
                    for (int j = 0; allUsers != null && j < allUsers.size(); j++) {
                        UserItem user = allUsers.get(j);
                        if (user.getFullName() != null && user.getFullName().toLowerCase(Locale.getDefault()).contains(charText)) {
                            userItems.add(user);
                        }
                    }
                    if (userItems.size() > 0) {
                        // The matching users are written back into the group object from the
                        // argument, not into a copy. After a non-empty filter, that group holds
                        // only its matching users until an empty filter gives all of them back.
                        externalUserItem.setUsers(userItems);
                        this.externalUsers.add(externalUserItem);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
