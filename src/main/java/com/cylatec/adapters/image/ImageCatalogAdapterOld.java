/*
 * Shows image thumbnails in one of two modes chosen by the constructor. Mode 0 decodes local file
 * paths from the static list, and mode 1 loads remote thumbnails for catalog items with Picasso.
 * onBindViewHolder and getItemCount branch on mode, so only the list for the current mode is read.
 * A long press reveals a delete icon that passes the position to the callback in mode 0, or opens
 * a confirmation dialog that posts the item's document_id in mode 1. In mode 1 the row is removed
 * on dismissal when the static isImageDeleted flag is set.
 */
package com.cylatec.adapters.image;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.manager.AppManager;
import com.cylatec.models.CatalogImageItem;
import com.cylatec.utility.CatalogImageCallBack;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageCatalogAdapterOld extends RecyclerView.Adapter<ImageCatalogAdapterOld.MyHOlder> {
    /**
     * The list is static, so each mode-0 constructor call replaces the list that every instance
     * reads.
     */
    public static ArrayList<String> list;
    ArrayList<CatalogImageItem> catalogImageItems;
    Activity activity;
    RecyclerView list_image;
    CatalogImageCallBack callBack;
    /**
     * This class only ever sets the flag to false; a row is removed on dismissal only if the flag
     * is true when the dialog closes.
     */
    public static boolean isImageDeleted;
    /**
     * 0 means the file-path list and 1 means catalog items; only the constructors set it.
     */
    int mode;

    public ImageCatalogAdapterOld(Activity activity, ArrayList<String> list, RecyclerView list_image, CatalogImageCallBack callBack) {
        this.activity = activity;
        this.list = list;
        this.list_image = list_image;
        this.callBack = callBack;
        this.mode=0;
    }

    public ImageCatalogAdapterOld(Activity activity, ArrayList<CatalogImageItem> catalogImageItems,CatalogImageCallBack callBack, RecyclerView list_image) {
        this.activity = activity;
        this.catalogImageItems = catalogImageItems;
        this.callBack = callBack;
        this.list_image = list_image;
        this.mode=1;
    }

    @NonNull
    @Override
    public MyHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_image_item, parent, false);
        MyHOlder holder = new MyHOlder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageCatalogAdapterOld.MyHOlder holder, int position) {
        if(mode==1)
            setEditData(holder, position);
        else
            setAddItem(holder, position);

    }

    @Override
    public int getItemCount() {
        // Each constructor fills only its own list, so the count must come from the list for the
        // current mode.
        return mode==0? list.size():catalogImageItems.size();
    }

    private void showDeletePopup(final int position) {
        CatalogImageItem item = catalogImageItems.get(position);
        // The request targets the photosoftDelete endpoint, and the item's document_id is its only
        // parameter.
        String REQUEST_URL = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "photosoftDelete");
        HashMap<String, String> params = new HashMap<>();
        params.put("document_id", item.document_id);
        // Resetting the flag before the dialog opens stops a value left by an earlier dialog from
        // removing this row.
        isImageDeleted = false;
        AlertDialogue alertDialogue = new AlertDialogue(activity,"Are you sure want to delete this photo?", params, REQUEST_URL, "post", 4, R.drawable.img_cross, activity.getResources().getString(R.string.alt_delete));
        // position is captured when the dialog opens, so the removal uses that index; a long press
        // at row 2 removes index 2.
        alertDialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // if delete is initiated then remove the item from adapter
                if (isImageDeleted) {
                       removeItem(position);
                }
            }
        });
        alertDialogue.show();

    }

    private void removeItem(int position) {
        isImageDeleted = false;
        catalogImageItems.remove(position);
        notifyDataSetChanged();
        // Hides the RecyclerView once the last catalog item is gone and shows it otherwise.
        if (catalogImageItems.size() <= 0) {
            list_image.setVisibility(View.GONE);
        }else{
            list_image.setVisibility(View.VISIBLE);
        }
    }

    private void removeListItem(int position,ImageView img_del) {
        // The list is not changed here; the icon is hidden and the callback, given the adapter
        // position, decides on removal.
        img_del.setVisibility(View.GONE);
        callBack.catalogCallBack(position);
    }

    private void setEditData(ImageCatalogAdapterOld.MyHOlder holder, int position) {
        CatalogImageItem item = catalogImageItems.get(position);
        // A null or empty thumbnail path, or a failed Picasso load, shows the default large image.
        if (item.path_thumb != null && !item.path_thumb.isEmpty()) {
            // Picasso loads asynchronously, so the fallback from onError is applied later, after
            // binding returns.
            Picasso.get().load(item.path_thumb).into(holder.img_pic, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    holder.img_pic.setImageDrawable(EcotrakApplication.getContext().getResources().getDrawable(R.drawable.img_default_large));

                }
            });
        } else {
            holder.img_pic.setImageDrawable(EcotrakApplication.getContext().getResources().getDrawable(R.drawable.img_default_large));
        }
    }

    private void setAddItem(ImageCatalogAdapterOld.MyHOlder holder, int position) {
        // Each entry is treated as a file system path.
        String image = list.get(position);
        File imgFile = new File(image);
        if (imgFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 1/8 width and height (1/64 of the pixels). Example: 4000x3000 becomes
            // 500x375. The bitmap is then rotated by the orientation read from the file. If the
            // file does not exist, the default large image is shown.
            options.inSampleSize = 8;
            Bitmap myBitmap = BitmapFactory.decodeFile(image, options);
            // The decoded bitmap is rotated by the orientation read from the same file.
            int orientation = ImagePicker.getOrientation(image);
            myBitmap = ImagePicker.rotateBitmap(myBitmap, orientation);
           holder.img_pic.setImageBitmap(myBitmap);
        } else {
            holder.img_pic.setImageDrawable(EcotrakApplication.getContext().getResources().getDrawable(R.drawable.img_default_large));
        }
    }

    class MyHOlder extends RecyclerView.ViewHolder {
        ImageView img_pic;
        RelativeLayout lytImg;
        ImageView img_del;

        public MyHOlder(@NonNull View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.img_pic);
            // A tap does nothing.
            img_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            img_pic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Mode 0 only shows the delete icon; mode 1 opens the dialog for the holder's
                    // current adapter position.
                    if (mode == 0) {
                        img_del.setVisibility(View.VISIBLE);
                    }else{
                            showDeletePopup(getAdapterPosition());
                    }
                    // Returning false leaves the long press unconsumed, so the empty click
                    // listener may also run.
                    return false;
                }
            });

            lytImg = itemView.findViewById(R.id.lytImg);
            // img_del is assigned before any touch event can fire, so the long-click listener
            // registered above still sees it.
            img_del = itemView.findViewById(R.id.img_del);
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time; getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1) when the holder has no current position.
                    removeListItem(getAdapterPosition(),img_del);
                }
            });


        }
    }
}
