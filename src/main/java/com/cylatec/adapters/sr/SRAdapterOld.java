/*
 * Shows asset rows for a service-request list in a RecyclerView, each with a name, a type, a
 * warranty label and icon, a thumbnail loaded with Picasso and an optional flag icon.
 * onBindViewHolder fills each row and wires up to four clicks. The warranty icon and the row both
 * write the asset and the current location into PreferencesManager and then start a screen. The
 * thumbnail opens LargeImageDialogue, and the flag icon sets each flag's selection and opens
 * FlagDialogue. filter narrows the live list using a copy taken in the constructor.
 */
package com.cylatec.adapters.sr;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class SRAdapterOld extends RecyclerView.Adapter<SRAdapterOld.MyServiceRequest>
{
    Activity activity;
    /**
     * Live list that binding and getItemCount read; it is the caller's list object, so filter
     * changes it in place.
     */
    ArrayList<AssetList> assetLists;

    // Search Filter
    ArrayList<AssetList> arraylist;
    /**
     * Reassigned on every row click; the warranty icon click builds its own local intent instead.
     */
    Intent intent;

    public SRAdapterOld(Activity activity, ArrayList<AssetList> assetLists)
    {

        this.activity = activity;
        this.assetLists = assetLists;

        // Search Filter
        arraylist = new ArrayList<>();
        // Copy taken only here; filter always rebuilds the live list from it.
        arraylist.addAll(assetLists);

    }

    @NonNull
    @Override
    public MyServiceRequest onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sr_list, null);
        return new MyServiceRequest(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyServiceRequest holder, final int position)
    {
        final AssetList assetList = assetLists.get(position);
        holder.txt_name.setText(assetList.name);
        holder.txt_type.setText("Type: " + assetList.type);

        // The timestamp text and the dropdown area are hidden on every row of this list.
        holder.txt_ts.setVisibility(View.GONE);

        holder.lyt_dd.setVisibility(View.GONE);

        // When def_asset is "0" (ignoring case), the label is the warranty string and the icon is
        // shown. Otherwise the label is asset_da, and the icon is shown only if
        // is_general_warranty_visible is true.
        if (assetList.def_asset.equalsIgnoreCase("0"))
        {
            holder.txt_warranty.setText(activity.getResources().getString(R.string.asset_warranty));

            holder.img_warranty.setVisibility(View.VISIBLE);

            if (assetList.warranty.equalsIgnoreCase("0"))
                holder.img_warranty.setImageResource(R.drawable.img_nuw);
            else
                holder.img_warranty.setImageResource(R.drawable.img_uw);
        }
        else
        {
            // General warranty visible: show the warranty image as well
            if (assetList.is_general_warranty_visible)
            {
                holder.txt_warranty.setText(activity.getResources().getString(R.string.asset_da));
                holder.img_warranty.setVisibility(View.VISIBLE);

                if (assetList.warranty.equalsIgnoreCase("0"))
                    holder.img_warranty.setImageResource(R.drawable.img_nuw);
                else
                    holder.img_warranty.setImageResource(R.drawable.img_uw);
            }
            else
            {
                holder.txt_warranty.setText(activity.getResources().getString(R.string.asset_da));
                holder.img_warranty.setVisibility(View.GONE);
            }

        }

        // Runs for every row after the branches above, so warranty alone picks the final icon: "0"
        // gives img_nuw and any other value gives img_uw. The visibility set above is left as it
        // is.
        if (assetList.warranty.equalsIgnoreCase("0"))
        {
            holder.img_warranty.setImageResource(R.drawable.img_nuw);
        }
        else
        {
            holder.img_warranty.setImageResource(R.drawable.img_uw);
        }

        // Picasso Image Loading
        String img_thumb = assetList.img_thumb;
        // The thumbnail URL goes into the large image view. Both callbacks hide the spinner, and
        // on failure the default drawable replaces the image.
        Picasso.get().load(img_thumb).into(holder.img_large, new Callback()
        {
            @Override
            public void onSuccess()
            {
                holder.progressBarImage.setVisibility(View.GONE);  // Stop showing Progress Bar
            }

            @Override
            public void onError(Exception e)
            {
                holder.img_large.setImageDrawable(EcotrakApplication.getContext().getResources().getDrawable(R.drawable.img_default));
                holder.progressBarImage.setVisibility(View.GONE);  // Stop showing Progress Bar
            }
        });

        holder.img_warranty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String defAsset;
                // Any def_asset other than "0", ignoring case, is stored as "1"; for example "2"
                // is stored as "1".
                if (!assetList.def_asset.equalsIgnoreCase("0"))
                    defAsset = "1";
                else
                    defAsset = "0";

                //save selected location , which is restored from global variable
                String temp_location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
                String temp_location_name = PreferencesManager.getInstance().getPreferencesString("selected_location_name1", "");
                // Copies the location saved under the keys ending in "1" to the same keys without
                // the suffix.
                PreferencesManager.getInstance().setPreferencesString("selected_location_id", temp_location_id);
                PreferencesManager.getInstance().setPreferencesString("selected_location_name", temp_location_name);

                PreferencesManager.getInstance().setPreferencesString("def_asset", defAsset);
                PreferencesManager.getInstance().setPreferencesString("ast_name_id", assetList.id);
                PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", assetList.is_general_warranty_visible);

                // Storing latest status in location status
                PreferencesManager.getInstance().setPreferencesString("selected_location_status", PreferencesManager.getInstance().getPreferencesString("selected_location_statuses", ""));

                Intent intent = new Intent(activity, AssetWarranty.class);
                intent.putExtra("name", assetList.name);
                intent.putExtra("type", assetList.type);
                intent.putExtra("asset_id", assetList.id);
                intent.putExtra("ws", assetList.warranty);
                intent.putExtra("img_large", assetList.img_large);
                intent.putExtra("img_thumb", assetList.img_thumb);
                intent.putExtra("location_id", assetList.loc_id);
                // Every preference write above happens before startActivity, so the values are
                // already stored when the warranty screen launches.
                activity.startActivity(intent);
            }
        });

        holder.img_large.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String img_large = assetList.img_large;
                String img_thumb = assetList.img_thumb;
                // Both URLs go to the dialog, which receives the thumbnail as well as the large
                // image.
                showLargeImage(img_large, img_thumb);
            }
        });

        // Clicking the row opens the asset details
        holder.lyt_cell.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String defAsset;
                if(!assetList.def_asset.equalsIgnoreCase("0"))
                    defAsset = "1";
                else
                    defAsset = "0";

                // Same def_asset rule as the warranty click, but on this path it is written before
                // the location keys are copied.
                PreferencesManager.getInstance().setPreferencesString("def_asset", defAsset);

                // The latest location is stored in the temp preferences
                String temp_location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
                String temp_location_name = PreferencesManager.getInstance().getPreferencesString("selected_location_name1", "");
                PreferencesManager.getInstance().setPreferencesString("selected_location_id", temp_location_id);
                PreferencesManager.getInstance().setPreferencesString("selected_location_name", temp_location_name);

                // Besides the keys the warranty click writes, this path also stores the asset's
                // name, type and both image URLs.
                PreferencesManager.getInstance().setPreferencesString("ast_name", assetList.name);
                PreferencesManager.getInstance().setPreferencesString("ast_name_id", assetList.id);
                PreferencesManager.getInstance().setPreferencesString("ast_typ", assetList.type);
                PreferencesManager.getInstance().setPreferencesString("ast_thumb", assetList.img_thumb);
                PreferencesManager.getInstance().setPreferencesString("ast_large", assetList.img_large);
                PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", assetList.is_general_warranty_visible);

                PreferencesManager.getInstance().setPreferencesString("selected_location_status",PreferencesManager.getInstance().getPreferencesString("selected_location_statuses",""));

                // The extras carry the asset's full details along with warranty, images and
                // location.
                intent = new Intent(activity, AssetDetailActivity.class);
                intent.putExtra("name", assetList.name);
                intent.putExtra("id",assetList.id);
                intent.putExtra("type", assetList.type);
                intent.putExtra("type_id", assetList.type_id);
                intent.putExtra("model", assetList.modl);
                intent.putExtra("manufacturer", assetList.mnfct);
                intent.putExtra("serial", assetList.serial);
                intent.putExtra("cust_id", assetList.cust_id);
                intent.putExtra("condition", assetList.condition);
                intent.putExtra("ws", assetList.warranty);
                intent.putExtra("image_large",assetList.img_large);
                intent.putExtra("image_thumb",assetList.img_thumb);
                intent.putExtra("location_id", assetList.loc_id);

                intent.putExtra("list","SR"); //check if SR list

                activity.startActivity(intent);
            }
        });

        // For Flag
        if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.CUSTOMER_ROLE))
        {
            // The flag icon appears only when role_id (read as "5" if unset) equals CUSTOMER_ROLE,
            // alp_view_flag is 1 and the asset has at least one flag item.
            if (PreferencesManager.getInstance().getPreferencesInt("alp_view_flag", 0) == 1)
            {
                if (assetList.flagItems.size() > 0)
                {
                    holder.view_divide.setVisibility(View.VISIBLE);
                    holder.img_flag.setVisibility(View.VISIBLE);
                    holder.txt_h_flag.setVisibility(View.VISIBLE);
                    holder.img_flag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            showFlagList(assetList);
                        }
                    });
                }
                else
                {
                    // Each path that does not show flags hides the divider, icon and header
                    // itself, because a recycled holder may still show them from an earlier row.
                    holder.view_divide.setVisibility(View.GONE);
                    holder.img_flag.setVisibility(View.GONE);
                    holder.txt_h_flag.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.view_divide.setVisibility(View.GONE);
                holder.img_flag.setVisibility(View.GONE);
                holder.txt_h_flag.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.view_divide.setVisibility(View.GONE);
            holder.img_flag.setVisibility(View.GONE);
            holder.txt_h_flag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return assetLists.size();
    }

    /**
     * Looks up the row's views once per holder so binding only sets their content and listeners.
     */
    class MyServiceRequest extends RecyclerView.ViewHolder
    {
        TextView txt_name, txt_ts, txt_type, txt_warranty;
        ImageView img_warranty, img_large;
        RelativeLayout lyt_cell;
        ProgressBar progressBarImage;

        // For Dropdown
        LinearLayout lyt_dd;

        // For Flag
        TextView txt_h_flag;
        ImageView img_flag;
        View view_divide;

        public MyServiceRequest(@NonNull View itemView)
        {
            super(itemView);
            progressBarImage = (ProgressBar)itemView.findViewById(R.id.sr_list_progress_bar_image);

            txt_name = (TextView)itemView.findViewById(R.id.txt_name);
            txt_ts = (TextView)itemView.findViewById(R.id.txt_ts);
            txt_type = (TextView)itemView.findViewById(R.id.txt_type);
            txt_warranty = (TextView)itemView.findViewById(R.id.txt_waranty);
            img_warranty = (ImageView)itemView.findViewById(R.id.img_warranty);
            img_large = (ImageView)itemView.findViewById(R.id.img_large);
            lyt_cell = (RelativeLayout)itemView.findViewById(R.id.lyt_cell);
            lyt_dd = (LinearLayout)itemView.findViewById(R.id.lyt_dd);

            // For Flag
            txt_h_flag = (TextView)itemView.findViewById(R.id.txt_h_flag);
            img_flag = (ImageView)itemView.findViewById(R.id.img_flag);
            view_divide = itemView.findViewById(R.id.view_divide);
        }
    }

    //-----------------------asset large image---------------------------
    private void showLargeImage(String largeImage, String thumbImage)
    {
        LargeImageDialogue dialog = new LargeImageDialogue(activity, largeImage, thumbImage);
        dialog.show();
    }

    // Search Filter Method
    public void filter(String charText)
    {
        // Matching ignores case using the default locale and checks the name first, then the type.
        // Because of the else-if, an asset that matches both is added only once; the query "pump"
        // keeps an asset named "Pump A" and one of type "Pumps".
        String word = charText.toLowerCase(Locale.getDefault());
        // Clears the caller's list object; the copy in arraylist is left untouched, so an empty
        // query can restore every row.
        assetLists.clear();
        if (word.length() == 0) // Check if the char sequence is empty or not
        {
            assetLists.addAll(arraylist); // this will add all the original data back to the arraylist
        }
        else
        {
            for (AssetList assetlist : arraylist) // run for loop through original data
            {
                if (assetlist.name.toLowerCase(Locale.getDefault()).contains(word)) // search
                {
                    assetLists.add(assetlist);
                }
                else if (assetlist.type.toLowerCase(Locale.getDefault()).contains(word))
                {
                    assetLists.add(assetlist);
                }
            }
        }
        // Refreshes every row because the list may shrink, grow or reorder in one call.
        notifyDataSetChanged();
    }

    // For Flag
    private void showFlagList(AssetList assetList)
    {
        ArrayList<FlagItems> flagItemsList = assetList.flagItems;
        String refer_id = assetList.id;
        String flag_deactive = assetList.flag_deactive;
        ArrayList<String> selected_flag_ids = new ArrayList<>();
        // flag_deactive is a comma-separated id list; "3,7" splits into "3" and "7".
        String[] selected_flag_ids_arr = flag_deactive.split(",");
        for (int i = 0; i < selected_flag_ids_arr.length; i++)
            selected_flag_ids.add(selected_flag_ids_arr[i]);

        // A flag is marked selected exactly when its flagsId appears in that list: with "3,7",
        // flag "3" is selected and flag "5" is not. The change is made on the FlagItems objects
        // the asset holds, and the dialog receives that same list.
        for (int i = 0; i < flagItemsList.size(); i++)
        {
            FlagItems flagItem = flagItemsList.get(i);
            flagItem.isSelected = selected_flag_ids.contains(flagItem.flagsId);
        }
        // Request parameters passed to FlagDialogue: the asset id as the reference, the module
        // "Asset" and the device type "android".
        HashMap<String, String> param = new HashMap<>();
        param.put("refrence_id", refer_id);
        param.put("module", "Asset");
        param.put("deviceType", "android");
        FlagDialogue flagDialogue = new FlagDialogue(activity, flagItemsList, param, flag_deactive, assetList);
        flagDialogue.show();
    }
}
