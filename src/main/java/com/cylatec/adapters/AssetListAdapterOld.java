/*
 * Shows a list of assets in a RecyclerView and lets the user filter it, open an asset's details or
 * warranty, enlarge its picture or view its flags. Two lists are kept: assetLists is the caller's
 * own list and holds what is shown, while arraylist is a full copy taken at construction that
 * filter draws from. Binding a row sets labels, the warranty icon, a Picasso thumbnail and the
 * flag controls; the click handlers copy the chosen asset and location into PreferencesManager
 * before starting the next activity.
 */
package com.cylatec.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.AssetWarranty;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AssetListAdapterOld extends RecyclerView.Adapter<AssetListAdapterOld.MyAssetList> {
    /**
     * Same object the constructor received, so filter clears and refills the caller's list as
     * well.
     */
    ArrayList<AssetList> assetLists;
    /**
     * Snapshot of the assets at construction; items added to the caller's list later are dropped
     * the next time filter rebuilds it.
     */
    ArrayList<AssetList> arraylist;
    Activity activity;
    /**
     * Written only by the row click handler, just before it starts AssetDetailActivity.
     */
    Intent intent;
    /**
     * Holds a row's view references, looked up once per inflated row and reused when RecyclerView
     * recycles it.
     */
    public class MyAssetList extends RecyclerView.ViewHolder {
        TextView txt_name,txt_type,txt_warranty,txt_ts,txt_h_flag;
        ImageView img_warranty,img_large,img_flag;
        LinearLayout lyt_cell,lyt_dd;
        View view_divide;
        ProgressBar progressBarImage;
        public MyAssetList(@NonNull View itemView) {
            super(itemView);
            progressBarImage = (ProgressBar)itemView.findViewById(R.id.asset_item_progress_bar_image);
            txt_name = (TextView)itemView.findViewById(R.id.txt_name);
            txt_type = (TextView)itemView.findViewById(R.id.txt_type);
            txt_ts = (TextView)itemView.findViewById(R.id.txt_ts);
            txt_warranty = (TextView)itemView.findViewById(R.id.txt_waranty);
            img_warranty = (ImageView)itemView.findViewById(R.id.img_warranty);
            img_large = (ImageView)itemView.findViewById(R.id.img_large);
            lyt_cell = (LinearLayout) itemView.findViewById(R.id.lyt_cell);
            lyt_dd = (LinearLayout) itemView.findViewById(R.id.lyt_dd);
            txt_h_flag = (TextView) itemView.findViewById(R.id.txt_h_flag);
            img_flag = (ImageView) itemView.findViewById(R.id.img_flag);
            view_divide = itemView.findViewById(R.id.view_divide);
        }
    }

    public AssetListAdapterOld(Activity activity, ArrayList<AssetList> assetLists) {
        this.activity = activity;
        this.assetLists = assetLists;
        this.arraylist = new ArrayList<AssetList>();
        // Copies the references only, so both lists share the same AssetList objects.
        this.arraylist.addAll(assetLists);
    }
    @NonNull
    @Override
    public MyAssetList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Inflates without attaching, because RecyclerView adds the row to the parent itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item_view, parent,false);
        return new MyAssetList(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAssetList holder, int position) {
        final AssetList assetList = assetLists.get(position);
        holder.txt_name.setText(assetList.name);
        holder.txt_type.setText(String.format("Type: %s",assetList.type));
        // These two views are hidden on every row of this list.
        holder.txt_ts.setVisibility(View.GONE);
        holder.lyt_dd.setVisibility(View.GONE);
        // A def_asset of "0" gets the asset_warranty label and always shows the warranty icon; any
        // other value gets the asset_da label and shows the icon only when
        // is_general_warranty_visible is set. In both cases a warranty of "0" picks img_nuw and
        // any other value img_uw.
        if (assetList.def_asset.equalsIgnoreCase("0")) {
            holder.txt_warranty.setText(activity.getResources().getString(R.string.asset_warranty));
            holder.img_warranty.setVisibility(View.VISIBLE);
            if (assetList.warranty.equalsIgnoreCase("0")) {
                holder.img_warranty.setImageResource(R.drawable.img_nuw);
            } else {
                holder.img_warranty.setImageResource(R.drawable.img_uw);
            }
        } else {
            if (assetList.is_general_warranty_visible == true) {
                holder.txt_warranty.setText(activity.getResources().getString(R.string.asset_da));
                holder.img_warranty.setVisibility(View.VISIBLE);
                if (assetList.warranty.equalsIgnoreCase("0")) {
                    holder.img_warranty.setImageResource(R.drawable.img_nuw);
                } else {
                    holder.img_warranty.setImageResource(R.drawable.img_uw);
                }
            } else {
                holder.txt_warranty.setText(activity.getResources().getString(R.string.asset_da));
                holder.img_warranty.setVisibility(View.GONE);
            }
        }

        String img_thumb = assetList.img_thumb;
        // Loads the thumbnail into the row; either outcome hides the spinner, and a failed load
        // puts img_default in its place.
        Picasso.get()
                .load(img_thumb)
                .into(holder.img_large, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBarImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.img_large.setImageDrawable(EcotrakApplication.getContext().getResources().getDrawable(R.drawable.img_default));
                        holder.progressBarImage.setVisibility(View.GONE);
                    }
                });

        holder.img_warranty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reduces def_asset to a two-valued flag: "0" stays "0", anything else, such as
                // "2", becomes "1".
                String def_asset="0";
                if (!assetList.def_asset.equalsIgnoreCase("0")) {
                    def_asset="1";
                }
                // Copies the location saved under the "1" keys into the keys without it, and the
                // status from selected_location_statuses into selected_location_status.
                String location_id_old = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
                String location_name_old = PreferencesManager.getInstance().getPreferencesString("selected_location_name1", "");
                PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id_old);
                PreferencesManager.getInstance().setPreferencesString("selected_location_name", location_name_old);
                PreferencesManager.getInstance().setPreferencesString("def_asset", def_asset);

                PreferencesManager.getInstance().setPreferencesString("ast_name_id",assetList.id);
                // Stores the asset id and its general-warranty visibility under the same keys the
                // row click uses.
                PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", assetList.is_general_warranty_visible);
                String location_status = PreferencesManager.getInstance().getPreferencesString("selected_location_statuses", "");
                PreferencesManager.getInstance().setPreferencesString("selected_location_status", location_status);

                // The warranty screen gets the asset's own loc_id, whereas the detail screen below
                // gets the location from preferences.
                Intent intent = new Intent(activity, AssetWarranty.class);
                intent.putExtra("name", assetList.name);
                intent.putExtra("type", assetList.type);
                intent.putExtra("asset_id", assetList.id);
                intent.putExtra("ws", assetList.warranty);
                intent.putExtra("img_large", assetList.img_large);
                intent.putExtra("img_thumb", assetList.img_thumb);
                intent.putExtra("location_id", assetList.loc_id);
                activity.startActivity(intent);
            }
        });

        holder.img_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String v_img_large = assetList.img_large;
                String v_img_thumb = assetList.img_thumb;
                // Opens LargeImageDialogue with both the large and the thumbnail address of this
                // row's asset.
                showLargeImage(v_img_large, v_img_thumb);
            }
        });

        holder.lyt_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String def_asset="0";
                if (!assetList.def_asset.equalsIgnoreCase("0")) {
                    def_asset="1";
                }
                String location_id_old = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
                String location_name_old = PreferencesManager.getInstance().getPreferencesString("selected_location_name1", "");
                PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id_old);
                PreferencesManager.getInstance().setPreferencesString("selected_location_name", location_name_old);

                // role_id falls back to "5" when none is stored.
                String refer = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
                if (refer.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                    String wo_email = PreferencesManager.getInstance().getPreferencesString("admin_email", "");
                    PreferencesManager.getInstance().setPreferencesString("admin_email", wo_email);
                }

                // Stores the chosen asset's name, id, type, image addresses, priority and warranty
                // settings, overwriting whatever the previous selection left there.
                PreferencesManager.getInstance().setPreferencesString("ast_name",assetList.name);
                PreferencesManager.getInstance().setPreferencesString("ast_name_id",assetList.id);
                PreferencesManager.getInstance().setPreferencesString("ast_typ",assetList.type);
                PreferencesManager.getInstance().setPreferencesString("ast_thumb",assetList.img_thumb);
                PreferencesManager.getInstance().setPreferencesString("ast_large",assetList.img_large);

                PreferencesManager.getInstance().setPreferencesString(Constants.key_ast_priority_type_id,assetList.priority_type_id);
                PreferencesManager.getInstance().setPreferencesString(Constants.key_ast_priority_type_description,assetList.priority_type_description);
                PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", assetList.is_general_warranty_visible);
                PreferencesManager.getInstance().setPreferencesString("def_asset", def_asset);
                String location_status = PreferencesManager.getInstance().getPreferencesString("selected_location_statuses", "");
                PreferencesManager.getInstance().setPreferencesString("selected_location_status", location_status);

                intent = new Intent(activity, AssetDetailActivity.class);
                intent.putExtra("name",assetList.name);
                intent.putExtra("id",assetList.id);
                intent.putExtra("type",assetList.type);
                intent.putExtra("type_id",assetList.type_id);
                intent.putExtra("model",assetList.modl);
                intent.putExtra("manufacturer",assetList.mnfct);
                intent.putExtra("serial",assetList.serial);
                intent.putExtra("cust_id",assetList.cust_id);
                intent.putExtra("condition",assetList.condition);
                intent.putExtra("ws",assetList.warranty);
                intent.putExtra("image_large",assetList.img_large);
                intent.putExtra("image_thumb",assetList.img_thumb);
                // Location comes from the selected_location_id1 preference, not from the asset.
                intent.putExtra("location_id", location_id_old);

                intent.putExtra("list", "AL");
                intent.putExtra("_id",assetList.id);
                intent.putExtra("model_name", "Asset");

                intent.putExtra("aset",assetList.name);
                intent.putExtra("loc_name", location_name_old);
                intent.putExtra("history", "Assets");
                intent.putExtra("module", "Asset");

                activity.startActivity(intent);
            }
        });

        // Flag controls appear only when all three hold: the role is CUSTOMER_ROLE, alp_view_flag
        // is 1 and the asset has at least one flag item. Every other case hides the divider, icon
        // and header explicitly, since a recycled row may still show them from an earlier asset.
        String refer = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        if (refer.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            int is_flag = PreferencesManager.getInstance().getPreferencesInt("alp_view_flag", 0);
            if (is_flag == 1) {
                if (assetList.flagItems.size() > 0) {
                    holder.view_divide.setVisibility(View.VISIBLE);
                    holder.img_flag.setVisibility(View.VISIBLE);
                    holder.txt_h_flag.setVisibility(View.VISIBLE);
                    holder.img_flag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFlagList(assetList);
                        }
                    });
                } else {
                    holder.view_divide.setVisibility(View.GONE);
                    holder.img_flag.setVisibility(View.GONE);
                    holder.txt_h_flag.setVisibility(View.GONE);
                }
            } else {
                holder.view_divide.setVisibility(View.GONE);
                holder.img_flag.setVisibility(View.GONE);
                holder.txt_h_flag.setVisibility(View.GONE);
            }
        } else {
            holder.view_divide.setVisibility(View.GONE);
            holder.img_flag.setVisibility(View.GONE);
            holder.txt_h_flag.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list rather than the full copy.
        return assetLists.size();
    }

    private void showLargeImage(String v_img_large, String v_img_thumb) {
        LargeImageDialogue largeImageDialogue = new LargeImageDialogue(activity, v_img_large, v_img_thumb);
        largeImageDialogue.show();
    }
    public void filter(String charText) {
        // Matching ignores case, with query and fields lowered in the default locale.
        charText = charText.toLowerCase(Locale.getDefault());
        assetLists.clear();
        // An empty query restores the full copy, undoing any earlier filter.
        if (charText.length() == 0) {
            assetLists.addAll(arraylist);
        } else {
            for (AssetList mWp : arraylist) {
                // An asset matches if its name or its type contains the query; the else-if adds it
                // only once even when both match, e.g. "pump" against name "Water Pump" and type
                // "Pump".
                if (mWp.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    assetLists.add(mWp);
                } else if(mWp.type.toLowerCase(Locale.getDefault()).contains(charText)) {
                    assetLists.add(mWp);
                }
            }
        }
        // Redraws every row, because the list was rebuilt as a whole.
        notifyDataSetChanged();
    }
    private void showFlagList(AssetList assetList) {
        ArrayList<FlagItems> flagItems = assetList.flagItems;
        String ref_id = assetList.id;
        String flag_deactive = assetList.flag_deactive;
        ArrayList<String> temp = new ArrayList<>();
        // flag_deactive is a comma separated list of flag ids; spaces are not trimmed, so "3, 7"
        // yields " 7", which does not match a flag id of "7".
        String[] tempID = flag_deactive.split(",");
        for (int i=0;i<tempID.length;i++) {
            temp.add(tempID[i]);
        }
        for (int i=0;i<flagItems.size();i++) {
            FlagItems flagItems1 = flagItems.get(i);
            // Marks each flag item by membership in that list, e.g. flag_deactive "3,7" with flag
            // ids 3, 5 and 7 selects 3 and 7 and clears 5. These are the asset's own FlagItems
            // objects, so the marks stay on them after the dialog closes.
            flagItems1.isSelected = temp.contains(flagItems1.flagsId);
        }
        HashMap<String,String> map = new HashMap<>();
        // Request fields handed to FlagDialogue together with the items, the raw flag_deactive
        // string and the asset.
        map.put("refrence_id",ref_id);
        map.put("module","Asset");
        map.put("deviceType", "android");
        FlagDialogue flagDialogue = new FlagDialogue(activity, flagItems, map, flag_deactive, assetList);
        flagDialogue.show();
    }
}
