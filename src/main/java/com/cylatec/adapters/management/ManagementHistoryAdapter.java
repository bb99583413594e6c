/*
 * Lists management history entries. Each row shows a date, a user's name, email and company, an
 * HTML description, and then one horizontal line per change detail: the field name, the old text
 * struck through and the new text in green. Change lines are built in code by the holder's
 * addNewView and appended to lyt_ll_parent_cd. The holder's viewAdded flag, together with the
 * per-position view types, keeps those lines from being appended again when the row is rebound.
 */
package com.cylatec.adapters.management;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.manager.AppManager;
import com.cylatec.models.ManagementHistoryItem;
import com.cylatec.models.history.HistoryChangeDetailsItem;

import java.util.ArrayList;

public class ManagementHistoryAdapter extends RecyclerView.Adapter<ManagementHistoryAdapter.MyManHis> {

    Activity activity;
    ArrayList<ManagementHistoryItem> managementHistoryItems;

    public ManagementHistoryAdapter(Activity activity, ArrayList<ManagementHistoryItem> arr) {
        this.activity = activity;
        managementHistoryItems = arr;
    }

    @NonNull
    @Override
    public MyManHis onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.management_history_item, parent, false);
        return new MyManHis(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyManHis holder, int position) {
        ManagementHistoryItem managementHistoryItem = managementHistoryItems.get(position);
        holder.txt_cd.setText(managementHistoryItem.cd_date);
        holder.txt_ud.setText(managementHistoryItem.user_name);
        holder.txt_une.setText(managementHistoryItem.user_email);
        holder.txt_cn.setText(managementHistoryItem.user_company_name);
        // description holds HTML markup, which fromHtml turns into styled text.
        holder.txt_desc.setText(Html.fromHtml(managementHistoryItem.description));
        holder.txt_cn.setText(managementHistoryItem.user_company_name);
        // Change lines are added only while this holder has none. addNewView sets viewAdded, so a
        // rebind skips the block. With an empty list nothing is added, the flag stays false, and
        // the header is simply hidden again on later binds.
        if (!holder.displaysView()) {
            ArrayList<HistoryChangeDetailsItem> history_change_details = managementHistoryItems.get(holder.getAdapterPosition()).historyChangeDetailsItems;
            // The header above the change lines is shown only when there is at least one change.
            if (history_change_details.size() > 0) {
                holder.txt_h_cds.setVisibility(View.VISIBLE);
                for (int i = 0; i < history_change_details.size(); i++) {
                    holder.addNewView(i, holder.lyt_ll_parent_cd, history_change_details.get(i));
                }
            } else {
                holder.txt_h_cds.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return managementHistoryItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids stay stable only while rows are not inserted, removed
        // or moved.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView keeps a separate holder pool per
        // row. A holder that already has change lines is only ever rebound to the position it was
        // built for.
        return position;
    }

    class MyManHis extends RecyclerView.ViewHolder {

        TextView txt_cd, txt_ud, txt_une, txt_cn;
        TextView txt_desc;
        TextView txt_h_cds;
        LinearLayout lyt_ll_parent_cd;
        /**
         * Becomes true once addNewView has appended a line to this holder, and displaysView reads
         * it.
         */
        boolean viewAdded = false;

        public MyManHis(@NonNull View itemView) {
            super(itemView);
            txt_cd = itemView.findViewById(R.id.txt_cd);
            txt_ud = itemView.findViewById(R.id.txt_ud);
            txt_une = itemView.findViewById(R.id.txt_une);
            txt_cn = itemView.findViewById(R.id.txt_cn);
            txt_desc = itemView.findViewById(R.id.txt_desc);
            txt_h_cds = itemView.findViewById(R.id.txt_h_cds);
            lyt_ll_parent_cd = itemView.findViewById(R.id.lyt_ll_parent_cd);
        }


        public boolean displaysView() {
            return viewAdded;
        }

        /**
         * Builds one weighted horizontal row for a change detail and appends it to parent. Each
         * child has width 0 and a weight (0.4, 0.3, 0.3), so the label takes 40% of the width and
         * the old and new values take 30% each.
         */
        void addNewView(int pos, LinearLayout parent, HistoryChangeDetailsItem historyChangeDetailsItem) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 2 dp in pixels, truncated by the int cast. At density 3.0 this is 6 px, and at 1.75
            // it is 3.5, which becomes 3.
            int margin = (int) (2 * activity.getResources().getDisplayMetrics().density);
            params.setMargins(margin, margin, margin, margin);
            final LinearLayout childParent = new LinearLayout(activity);
            childParent.setLayoutParams(params);
            childParent.setOrientation(LinearLayout.HORIZONTAL);
            //child1------------------------------------------
            LinearLayout.LayoutParams paramsChild1 = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f);
            TextView txt1 = new TextView(activity);
            txt1.setLayoutParams(paramsChild1);
            txt1.setText(historyChangeDetailsItem.field + ": ");
            txt1.setPadding(0, 0, 5, 0);
            txt1.setTextColor(activity.getResources().getColor(R.color.appBlack));
            // getDimension returns pixels while setTextSize(float) takes sp units, so the value
            // goes through AppManager.dpFromPx first. The other two columns do the same.
            txt1.setTextSize(AppManager.dpFromPx(activity, activity.getResources().getDimension(R.dimen.text_size)));
            txt1.setGravity(Gravity.LEFT);
            childParent.addView(txt1);

            //child2------------------------------------------
            LinearLayout.LayoutParams paramsChild2 = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f);
            TextView txt2 = new TextView(activity);
            txt2.setLayoutParams(paramsChild2);
            txt2.setText(historyChangeDetailsItem.old_text);
            txt2.setTextColor(activity.getResources().getColor(R.color.appBlack));
            txt2.setTextSize(AppManager.dpFromPx(activity, activity.getResources().getDimension(R.dimen.text_size)));
            txt2.setPadding(0, 0, 5, 0);
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            // OR-ing in STRIKE_THRU_TEXT_FLAG draws a line through the old value and keeps any
            // paint flags already set.
            txt2.setPaintFlags(txt2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            childParent.addView(txt2);
            //child3------------------------------------------
            LinearLayout.LayoutParams paramsChild3 = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f);
            TextView txt3 = new TextView(activity);
            txt3.setLayoutParams(paramsChild3);
            txt3.setText(historyChangeDetailsItem.new_text);
            txt3.setPadding(0, 0, 5, 0);
            txt3.setTextSize(AppManager.dpFromPx(activity, activity.getResources().getDimension(R.dimen.text_size)));
            txt3.setTextColor(activity.getResources().getColor(R.color.dial_green));
            childParent.addView(txt3);
            parent.addView(childParent);
            // Set only after the row is attached, which marks this holder as populated for later
            // binds.
            viewAdded = true;
        }
    }

}
