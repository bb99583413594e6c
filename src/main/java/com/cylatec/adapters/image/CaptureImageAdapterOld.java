/*
 * Holds a list of strings and a host activity for a RecyclerView and reports the list size as its
 * item count. Its holder, MyImage, looks up a container layout, a captured-image view and a delete
 * view in the item layout by id.
 */
package com.cylatec.adapters.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;

import java.util.ArrayList;

public class CaptureImageAdapterOld extends RecyclerView.Adapter<CaptureImageAdapterOld.MyImage> {
    /**
     * The adapter keeps the caller's list object, not a copy.
     */
    ArrayList<String> list;
    Activity activity;

    public CaptureImageAdapterOld(ArrayList<String> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyImage onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MyImage holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, so items the caller adds are counted once the
        // adapter is notified.
        return list.size();
    }

    class MyImage extends RecyclerView.ViewHolder {
           RelativeLayout rl_image;
           ImageView img_captured,img_deleted;

        public MyImage(@NonNull View itemView) {
            super(itemView);

            rl_image=itemView.findViewById(R.id.rl_image);
            img_captured=itemView.findViewById(R.id.img_captured);
            img_deleted=itemView.findViewById(R.id.img_deleted);


        }
    }
}
