/*
 * Lays out home-screen tiles in a RecyclerView from a list of string maps, each giving a tile's
 * name, image resource id, optional badge text and numeric type. Binding fills each tile and sizes
 * it to half the display width. On a tap it parses the type and hands it to the hosting activity
 * through its AdapterCallback method, so the activity decides what each tile opens.
 */
package com.cylatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.apiHandlers.AdapterCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeAdapterOld extends RecyclerView.Adapter<HomeAdapterOld.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_home_icon, txt_badges_home_icon;
        ImageView img_home_icon;
        LinearLayout lyt_home_icon;

        public MyViewHolder(View view) {
            super(view);
            txt_home_icon = (TextView) view.findViewById(R.id.txt_home_icon);
            txt_badges_home_icon = (TextView) view.findViewById(R.id.txt_badges_home_icon);
            img_home_icon = (ImageView) view.findViewById(R.id.img_home_icon);
            lyt_home_icon = (LinearLayout) view.findViewById(R.id.lyt_home_icon);
        }
    }

    AdapterCallback adapterCallback;
    Activity activity;
    ArrayList<HashMap<String, String>> home_data;

    public HomeAdapterOld(Activity activity, ArrayList<HashMap<String, String>> home_data) {
        // The activity must implement AdapterCallback, or this cast throws ClassCastException when
        // the adapter is built.
        this.adapterCallback = (AdapterCallback) activity;
        this.activity = activity;
        this.home_data = home_data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list, parent, false);

        return new MyViewHolder(list);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        HashMap<String, String> map = home_data.get(position);

        // Read once per bind and captured by the click listener; it is parsed only on tap, so a
        // non-numeric type fails with NumberFormatException then, not during binding.
        final String type = map.get("type");

        if (map.get("badge") == null) {
            // INVISIBLE rather than GONE keeps the badge's space, so tiles with and without badges
            // line up. The else branch turns visibility back on because holders are reused.
            holder.txt_badges_home_icon.setVisibility(View.INVISIBLE);
        } else {
            holder.txt_badges_home_icon.setVisibility(View.VISIBLE);
            holder.txt_badges_home_icon.setText(map.get("badge"));
        }

        holder.txt_home_icon.setText(map.get("name"));
        // The image value must be the decimal text of a drawable resource id; parseInt throws on
        // null or non-digit text.
        int imgResId = Integer.parseInt(map.get("image"));

        holder.img_home_icon.setImageResource(imgResId);

        // Each tile takes half of the screen width
        ViewGroup.LayoutParams params = holder.lyt_home_icon.getLayoutParams();
        // Integer division: a display 1080 pixels wide gives 540, and one 1081 pixels wide also
        // gives 540.
        params.width = getScreenResolutionWidth(activity) / 2;
        holder.lyt_home_icon.setLayoutParams(params);

        holder.lyt_home_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = Integer.parseInt(type);
                adapterCallback.onMethodCallback(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return home_data.size();
    }


    /**
     * Reads the default display's metrics through WindowManager and returns their width in pixels.
     */
    private static int getScreenResolutionWidth(final Context pContext) {
        Display display = ((WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        display.getMetrics(metricsB);

        return metricsB.widthPixels;
    }

    private static int getScreenResolutionHeight(final Context pContext) {
        Display display = ((WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        display.getMetrics(metricsB);

        return metricsB.heightPixels;
    }

}
