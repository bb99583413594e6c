/*
 * Binds a list of locally stored Catalog records to RecyclerView rows. Each row shows the asset
 * name, type and location, a checkbox mirroring the record's selected flag, and a thumbnail
 * decoded from the first path in the record's comma-separated image list. Tapping a row copies the
 * record's fields into an Intent and opens OfflineCatalogActivity. The adapter registers itself as
 * its own EditCallBack. A call to userCallBack deletes the record at that position from the
 * database first and drops it from the shared list only when the delete reports success, so the
 * list and the database stay in step.
 */
package com.cylatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.OfflineCatalogActivity;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.Catalog;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.manager.AppManager;
import com.cylatec.utility.EditCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This class is using for getting show locally cached list of catalog record
 */

public class OfflineAssetListAdapterOld
        extends RecyclerView.Adapter<OfflineAssetListAdapterOld.MyOffline>
        implements EditCallBack {
    Context context;
    DatabaseHelper databaseHelper;
    /**
     * The caller's list is kept by reference, so removals in removeSingleCatalogRecord also change
     * the caller's list.
     */
    ArrayList<Catalog> catalogList;
    EditCallBack editCallBack;

    public OfflineAssetListAdapterOld(Context context, ArrayList<Catalog> catalogList) {
        this.context = context;
        this.catalogList = catalogList;

        // One DatabaseHelper per adapter, built from the same context the rows and toasts use.
        this.databaseHelper = new DatabaseHelper(context);

        editCallBack= this;
    }

    @Override
    public MyOffline onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_list_item, parent, false);
        return new MyOffline(view);
    }

    @Override
    public void onBindViewHolder(MyOffline holder, int position) {
        final Catalog catalog = catalogList.get(position);

        holder.txtName.setText("Asset: " + catalog.getAssetName());
        holder.txtType.setText("Asset Type: " + catalog.getAssetTypeName());
        holder.txtLocation.setText("Location: " + catalog.getLocationName());

        // Set on every bind because ViewHolders are recycled; without it a reused row would keep
        // the previous record's checked state.
        holder.cbIsSelected.setChecked(catalog.getIsSelected());

        String temp = catalog.getImage();
        // Only the first comma-separated path is used. An empty image string yields no token, so
        // "None" is passed on and the placeholder branch runs unless a file of that name exists
        // relative to the working directory; a null string makes the tokenizer throw.
        StringTokenizer st = new StringTokenizer(temp, ",");

        String imageItem = "None";
        if (st.hasMoreElements()) {
            imageItem = st.nextElement().toString();
        }
        setImageItem(imageItem, holder.imgAsset, holder.offline_list_item_progress_bar_image);

        // A new listener is set on every bind, capturing this bind's catalog, so a recycled row
        // opens the record it now shows and not the one it first held.
        holder.lytItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OfflineCatalogActivity.class);
                intent.putExtra("assetId", catalog.getAssetId());
                intent.putExtra("name", catalog.getAssetName());
                intent.putExtra("type", catalog.getAssetTypeName());
                intent.putExtra("typeId", catalog.getAssetTypeId());
                intent.putExtra("tag_id", catalog.getTagId());
                intent.putExtra("serial_number", catalog.getSerialNumber());
                intent.putExtra("model_number", catalog.getModelNumber());
                intent.putExtra("manufacturer", catalog.getManufacturerName());
                intent.putExtra("manufacturerId", catalog.getManufacturerId());
                intent.putExtra("area", catalog.getAssetAreaName());
                intent.putExtra("areaId", catalog.getAssetAreaId());
                intent.putExtra("condition", catalog.getCondition());
                intent.putExtra("note", catalog.getNote());
                intent.putExtra("lat", catalog.getLattitude());
                intent.putExtra("lon", catalog.getLongitude());
                intent.putExtra("alt", catalog.getAltitude());
                intent.putExtra("acc", catalog.getVertical());
                intent.putExtra("locationId", catalog.getLocationId());
                intent.putExtra("locationName", catalog.getLocationName());
                intent.putExtra("image", catalog.getImage());
                intent.putExtra("note", catalog.getNote());
                intent.putExtra("from", "1");

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return catalogList.size();
    }


    @Override
    public void userCallBack(int pos, HashMap<String, String> map) {
        removeSingleCatalogRecord(pos);
    }

    /**
     * Requires pos to be a valid index into catalogList and context to be an Activity, since both
     * toasts cast it. The database row goes first; the list entry is removed only when
     * deleteSingleCatalogRecords returns a positive count, so a failed delete leaves the row
     * visible and shows the failure toast.
     */
    private void removeSingleCatalogRecord(int pos) {
        Catalog catalog = catalogList.get(pos);
        if (databaseHelper.deleteSingleCatalogRecords(catalog)>0){
            catalogList.remove(pos);

            // A full refresh rebinds every row, so rows after pos pick up their shifted positions
            // and click targets.
            notifyDataSetChanged();
            AppManager.showToastShort((Activity) context, context.getString(R.string.offlineData_deleteRecord));
        }else{
            AppManager.showToastShort((Activity) context, context.getString(R.string.offlineData_notDeleteRecord));
        }
    }


    /**
     * Both branches set both the image and the progress bar, so a recycled row never keeps a stale
     * picture or spinner from its last bind.
     */
    private void setImageItem(String path, ImageView imageView, ProgressBar progressBar) {
        File file = new File(path);
        if (file.exists()) {
            progressBar.setVisibility(View.GONE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // down sizing image
            options.inSampleSize = 8;

            // inSampleSize 8 keeps one pixel in eight along each side, so a 4000x3000 photo
            // decodes to a 500x375 bitmap, one sixty-fourth of the full-size memory.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int orientation = ImagePicker.getOrientation(path);
            imageView.setImageBitmap(ImagePicker.rotateBitmap(bitmap,
                    orientation));
        } else {
            imageView.setImageDrawable(null);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the row's views once per inflated layout so onBindViewHolder does no findViewById
     * calls.
     */
    class MyOffline extends RecyclerView.ViewHolder {
        ImageView imgAsset;
        CheckBox cbIsSelected;
        TextView txtName;
        TextView txtType;
        TextView txtLocation;
        ProgressBar offline_list_item_progress_bar_image;

        LinearLayout lytItems;

        public MyOffline(View view) {
            super(view);
            offline_list_item_progress_bar_image=view.findViewById(R.id.offline_list_item_progress_bar_image);
            imgAsset= (ImageView) view.findViewById(R.id.imgAsset);
            cbIsSelected=(CheckBox)view.findViewById(R.id.cbIsSelected);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtType=(TextView)view.findViewById(R.id.txtType);
            txtLocation = (TextView) view.findViewById(R.id.txtLocation);
            lytItems= (LinearLayout) view.findViewById(R.id.lytItems);
        }
    }

}
