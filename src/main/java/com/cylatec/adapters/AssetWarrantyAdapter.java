/*
 * Feeds a ListView of warranty records for an asset, one row per record, showing six values next
 * to six header labels. getView reuses recycled rows through a holder kept in the view's tag. It
 * colours the end date red when the record's warranty flag is "0" and green otherwise, then writes
 * each value into its view.
 */
package com.cylatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.models.assets.AssetWarrantyItem;

import java.util.ArrayList;

public class AssetWarrantyAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater inflater;
    Typeface font, fontBold;
    /**
     * Records to show; getCount and getView read them by position from the list object passed to
     * the constructor.
     */
    ArrayList<AssetWarrantyItem> list = null;

    /**
     * Caches the six value views and their six header views, so a recycled row needs no
     * findViewById calls.
     */
    private static class ViewHolder {
        TextView txt_won, txt_di, txt_comp, txt_wp, txt_ed, txt_sp;
        TextView txt_h_won, txt_h_di, txt_h_comp, txt_h_wp, txt_h_ed, txt_h_sp;
    }

    public AssetWarrantyAdapter(Activity activity, ArrayList<AssetWarrantyItem> list) {
        this.activity = activity;
        this.list = list;

        // Inflater taken from the activity's system service and used only when getView must build
        // a new row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder stored as the tag. Otherwise the tag already holds the holder made when that row
        // was first built.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.asset_warranty_item, null);

            holder = new ViewHolder();

            holder.txt_won = (TextView) convertView.findViewById(R.id.txt_won);
            holder.txt_di = (TextView) convertView.findViewById(R.id.txt_di);
            holder.txt_comp = (TextView) convertView.findViewById(R.id.txt_comp);
            holder.txt_wp = (TextView) convertView.findViewById(R.id.txt_wp);
            holder.txt_ed = (TextView) convertView.findViewById(R.id.txt_ed);
            holder.txt_sp = (TextView) convertView.findViewById(R.id.txt_sp);

            holder.txt_h_won = (TextView) convertView.findViewById(R.id.txt_h_won);
            holder.txt_h_di = (TextView) convertView.findViewById(R.id.txt_h_di);
            holder.txt_h_comp = (TextView) convertView.findViewById(R.id.txt_h_comp);
            holder.txt_h_wp = (TextView) convertView.findViewById(R.id.txt_h_wp);
            holder.txt_h_ed = (TextView) convertView.findViewById(R.id.txt_h_ed);
            holder.txt_h_sp = (TextView) convertView.findViewById(R.id.txt_h_sp);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set all six colours, not just the end date, because a recycled row keeps
        // whatever colours its previous record left. The flag "0" gives red; any other string,
        // such as "1", gives green.
        if (list.get(position).getWaranty().equalsIgnoreCase("0")) {
            holder.txt_won.setTextColor(activity.getResources().getColor(R.color.appBlack));
            holder.txt_di.setTextColor(activity.getResources().getColor(R.color.appBlack));
            holder.txt_comp.setTextColor(activity.getResources().getColor(R.color.appBlack));
            holder.txt_wp.setTextColor(activity.getResources().getColor(R.color.appBlack));
            holder.txt_ed.setTextColor(activity.getResources().getColor(R.color.appRed));
            holder.txt_sp.setTextColor(activity.getResources().getColor(R.color.appBlack));
        } else {
            holder.txt_won.setTextColor(activity.getResources().getColor(R.color.appBlack));
            holder.txt_di.setTextColor(activity.getResources().getColor(R.color.appBlack));
            holder.txt_comp.setTextColor(activity.getResources().getColor(R.color.appBlack));
            holder.txt_wp.setTextColor(activity.getResources().getColor(R.color.appBlack));
            holder.txt_ed.setTextColor(activity.getResources().getColor(R.color.dial_green));
            holder.txt_sp.setTextColor(activity.getResources().getColor(R.color.appBlack));
        }

        holder.txt_h_won.setTypeface(fontBold);
        holder.txt_h_di.setTypeface(fontBold);
        holder.txt_h_comp.setTypeface(fontBold);
        holder.txt_h_wp.setTypeface(fontBold);
        holder.txt_h_ed.setTypeface(fontBold);
        holder.txt_h_sp.setTypeface(fontBold);

        // Texts are written after the colours on every call, so a recycled row never shows values
        // from its earlier record.
        holder.txt_won.setText(list.get(position).getWon());
        holder.txt_won.setTypeface(font);
        holder.txt_di.setText(list.get(position).getDi());
        holder.txt_di.setTypeface(font);
        holder.txt_comp.setText(list.get(position).getComponent());
        holder.txt_comp.setTypeface(font);
        holder.txt_wp.setText(list.get(position).getWp());
        holder.txt_wp.setTypeface(font);
        holder.txt_ed.setText(list.get(position).getEd());
        holder.txt_ed.setTypeface(font);
        holder.txt_sp.setText(list.get(position).getSp());
        holder.txt_sp.setTypeface(font);

        // The same, possibly recycled, view is returned so the ListView can pass it back on a
        // later call.
        return convertView;
    }
}
