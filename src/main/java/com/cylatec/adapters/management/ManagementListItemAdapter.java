/*
 * Binds ListItems rows of a details list. A row with assigned users gets one inflated block per
 * user, showing name, job title and email, with copy-to-clipboard and send-email actions and
 * alternating background colours. Any other row shows its header and trimmed value (or "None"),
 * capped at Constants.list_details_item_max_line lines, with a More/Less toggle that appears only
 * when the laid-out text needs more lines than that. Line counts exist only after layout, so the
 * bind code and the toggle both register one-shot global-layout listeners that remove themselves.
 * The toggle listener is attached once per holder and finds its item through the holder's current
 * position.
 */
package com.cylatec.adapters.management;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.FlagItems;
import com.cylatec.models.ListItems;
import com.cylatec.modelsRetrofit.proposalMagementData.User;
import com.cylatec.utility.Constants;

import java.util.ArrayList;

public class ManagementListItemAdapter extends RecyclerView.Adapter<ManagementListItemAdapter.MyListItem> {

    Activity activity;
    ArrayList<ListItems> listItems;

    ArrayList<FlagItems> flagItems;

    public ManagementListItemAdapter(Activity activity, ArrayList<ListItems> arr, ArrayList<FlagItems> arr1) {

        this.activity = activity;
        listItems = arr;
        flagItems = arr1;
    }

    public ManagementListItemAdapter(Activity activity, ArrayList<ListItems> list) {

        this.activity = activity;
        listItems = list;
        flagItems = flagItems;
    }

    @NonNull
    @Override
    public MyListItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new MyListItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyListItem holder, int position) {
        ListItems listItem = listItems.get(position);
        // A null or empty assignedToMails list selects the plain text layout in the else branch.
        if (listItem.assignedToMails != null && listItem.assignedToMails.size() > 0) {
            String headerText = listItem.header;
            holder.txt_h_item.setText(headerText);
            holder.lyt_assignedTo.setVisibility(View.VISIBLE);
            // Holders are recycled, so the old user blocks must be cleared; otherwise a rebound
            // row would keep the blocks of its previous item as well as the new ones.
            holder.lyt_assignedTo.removeAllViews();
            for (User user : listItem.assignedToMails) {
                LayoutInflater inflater = (LayoutInflater)
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null root, so layout_ attributes on the block's root are not
                // applied, and addView gives it the container's default params.
                View assignedMailLyt = inflater.inflate(R.layout.list_item_assigned_mail, null);
                TextView txtName = assignedMailLyt.findViewById(R.id.txt_name);
                TextView txtJobTitle = assignedMailLyt.findViewById(R.id.txt_job_title);
                TextView txtEmail = assignedMailLyt.findViewById(R.id.txt_email);
                ImageView ivCopy = assignedMailLyt.findViewById(R.id.iv_copy);
                ImageView ivEmail = assignedMailLyt.findViewById(R.id.iv_email);

                txtName.setText(user.getName());
                txtJobTitle.setText(user.getJobTitle());
                txtEmail.setText(user.getEmail());

                // Each lambda captures this iteration's user, so every block copies and mails its
                // own address.
                ivCopy.setOnClickListener(view -> {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(activity.getString(R.string.copied), user.getEmail());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, activity.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                });

                ivEmail.setOnClickListener(view -> {
                    // EXTRA_EMAIL takes an array of recipients. Here it holds the single address,
                    // and the chooser lets the user pick the sending app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("plain/text");
                    intent.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{user.getEmail()});
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email_with)));
                });

                // indexOf returns the first equal element's index. Blocks at 0, 2, 4 get
                // alternativeRowColor and blocks at 1, 3 get white, so the rows alternate in list
                // order.
                if (listItem.assignedToMails.indexOf(user) % 2 == 1) {
                    assignedMailLyt.setBackgroundColor(Color.WHITE);
                } else {
                    assignedMailLyt.setBackgroundColor(activity.getResources().getColor(R.color.alternativeRowColor));
                }
                holder.lyt_assignedTo.addView(assignedMailLyt);
            }
        } else {
            String headerText = listItem.header;
            // A value that is only whitespace trims to empty and is shown as "None" below.
            String text = listItem.value.trim();
            holder.txt_h_item.setText(headerText);
            holder.lyt_assignedTo.setVisibility(View.GONE);
            // Each bind starts collapsed, because a recycled holder may still show Less from an
            // expanded row.
            holder.txt_less_more.setText(activity.getResources().getString(R.string.note_more));
            // The toggle's setLines fixes both the minimum and the maximum line count. Resetting
            // the minimum here and the maximum below undoes that on a recycled holder.
            holder.txt_item.setMinLines(0);
            if (!text.isEmpty()) {
                holder.txt_item.setText(text);
            } else {
                holder.txt_item.setText("None");
            }
            holder.txt_item.setMaxLines(Constants.list_details_item_max_line);
            // The tag is set only while it is null, so it keeps the first text this TextView
            // showed, even across recycling.
            if (holder.txt_item.getTag() == null) {
                holder.txt_item.setTag(holder.txt_item.getText());
            }
            // getLineCount is only meaningful after layout, so the More/Less check waits for the
            // next global layout pass.
            holder.txt_item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it one-shot. Without this it would run
                    // again on every layout of the tree.
                    holder.txt_item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (holder.txt_item.getTag() == null) {
                        holder.txt_item.setTag(holder.txt_item.getText());
                    }
                    // Exactly list_details_item_max_line lines means nothing is hidden, so the
                    // toggle appears only when the count is greater.
                    if (holder.txt_item.getLineCount() > Constants.list_details_item_max_line) {
                        holder.txt_less_more.setVisibility(View.VISIBLE);
                    } else {
                        holder.txt_less_more.setVisibility(View.GONE);
                    }
                }
            });
            // A passed ETA (is_eta_passed == 1) takes priority over isClikable. Every branch sets
            // a colour, so a recycled row never keeps an old one.
            if (listItem.is_eta_passed == 1) {
                holder.txt_item.setTextColor(activity.getResources().getColor(R.color.appRed));
            } else if (listItem.isClikable) {
                holder.txt_item.setTextColor(activity.getResources().getColor(R.color.blueCylatec));
            } else {
                holder.txt_item.setTextColor(activity.getResources().getColor(R.color.appBlack));
            }
            holder.lyt_action.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class MyListItem extends RecyclerView.ViewHolder {
        LinearLayout lyt_action;
        TextView txt_item;
        TextView txt_h_item;
        LinearLayout lyt_flag, lyt_ma;
        View view_div;
        TextView txt_less_more;
        LinearLayout lyt_assignedTo;

        public MyListItem(@NonNull View itemView) {
            super(itemView);
            lyt_action = itemView.findViewById(R.id.lyt_action);
            txt_item = itemView.findViewById(R.id.txt_item);
            txt_h_item = itemView.findViewById(R.id.txt_h_item);
            lyt_flag = itemView.findViewById(R.id.lyt_flag);
            lyt_ma = itemView.findViewById(R.id.lyt_ma);
            view_div = itemView.findViewById(R.id.view_div);
            lyt_assignedTo = itemView.findViewById(R.id.lyt_assignedTo);
            txt_less_more = itemView.findViewById(R.id.txt_less_more);
            // The current label decides the direction: More expands and anything else collapses.
            // The check compares with the literal "More", ignoring case and surrounding spaces.
            txt_less_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is read from the holder's current position, so this listener, set
                    // once in the constructor, follows whatever item the holder is bound to.
                    ListItems lsItem = listItems.get(getPosition());
                    final String text = lsItem.value.trim();

                    if (txt_less_more.getText().toString().trim().equalsIgnoreCase("More")) {
                        txt_less_more.setText(activity.getResources().getString(R.string.note_less));

                        txt_item.setText(text);

                        if (txt_item.getTag() == null) {
                            txt_item.setTag(txt_item.getText());
                        }
                        txt_item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (txt_item.getTag() == null) {
                                    txt_item.setTag(txt_item.getText());
                                }
                                txt_item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int nLines = txt_item.getLineCount();
                                // Locks the height to the line count measured after layout. For
                                // example, text that wraps to 7 lines is shown with exactly 7
                                // lines.
                                txt_item.setLines(nLines);
                            }
                        });

                    } else {
                        txt_less_more.setText(activity.getResources().getString(R.string.note_more));
                        txt_item.setText(text);
                        txt_item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (txt_item.getTag() == null) {
                                    txt_item.setTag(txt_item.getText());
                                }
                                txt_item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // setLines sets both the minimum and the maximum to the cap. Only
                                // the bind path's setMinLines(0) lets a shorter text shrink the
                                // row again.
                                txt_item.setLines(Constants.list_details_item_max_line);
                            }
                        });
                    }
                }
            });
        }
    }
}
