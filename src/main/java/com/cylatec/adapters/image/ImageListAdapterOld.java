/*
 * Lists local image files given as path strings, decoding each one straight from disk, and lets
 * the user remove entries. A long press shows a delete icon on that row. Tapping the icon drops
 * the path from the list, refreshes every row and tells imageVisiblity. The list is the caller's
 * own object, so removals change it as well.
 */
package com.cylatec.adapters.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.imageFiles.ImageVisiblity;

import java.util.ArrayList;

public class ImageListAdapterOld extends RecyclerView.Adapter<ImageListAdapterOld.MyList>
{
    Activity activity;
    ArrayList<String> list;
    /**
     * isVis is one flag for the whole adapter, not one per row, so a tap on any row toggles the
     * same value.
     */
    boolean isVis=false,isServerReq=false;
    ImageVisiblity imageVisiblity;

    public ImageListAdapterOld(Activity activity, ArrayList<String> list, boolean isServerReq,ImageVisiblity imageVisiblity) {
        this.activity = activity;
        this.list = list;
        this.isServerReq=isServerReq;
        this.imageVisiblity=imageVisiblity;
    }
    @NonNull
    @Override
    public MyList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items,parent,false);
        MyList myList=new MyList(view);
        return myList;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyList holder, final int position)
    {
        String imagePathModel=list.get(position);

        // Every view and listener is reset first because holders are recycled. A null or empty
        // path, or a file that fails to decode, leaves the spinner showing and no listeners
        // attached.
        holder.img_main.setImageBitmap(null);
        holder.offline_list_item_progress_bar_image.setVisibility(View.VISIBLE);
        holder.img_del.setVisibility(View.GONE);
        holder.img_main.setOnClickListener(null);
        holder.img_main.setOnLongClickListener(null);
        holder.img_del.setOnClickListener(null);
        if(imagePathModel!=null && !imagePathModel.isEmpty()){
            // The whole file is decoded at full size on the main thread, during bind.
            Bitmap bitmap= BitmapFactory.decodeFile(imagePathModel);
            if(bitmap!=null){
                holder.img_main.setImageBitmap(bitmap);
                holder.offline_list_item_progress_bar_image.setVisibility(View.GONE);
                holder.img_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      // A long press shows the icon and sets the flag to false. The first tap
                      // after that only sets it to true, and the second tap hides the icon.
                      if(isVis==true){
                            isVis=false;
                            holder.img_del.setVisibility(View.GONE);
                        }else {
                            isVis=true;
                        }
                    }
                });

                holder.img_main.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view)
                    {

                        isVis=false;
                        holder.img_del.setVisibility(View.VISIBLE);

                        return false;
                    }
                });

                holder.img_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        holder.img_del.setVisibility(View.GONE);
                        // position is the value captured at bind time. The full refresh rebinds
                        // every row, so each row's captured position matches the shortened list
                        // again.
                        list.remove(position);
                        notifyDataSetChanged();
                        // The host is told after every removal.
                        imageVisiblity.imageVisible();
                    }
                });
            }
        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyList extends RecyclerView.ViewHolder
    {

        ProgressBar offline_list_item_progress_bar_image;
        RelativeLayout list_parent_view;
        ImageView img_main,img_del;

        public MyList(@NonNull View view)
        {
            super(view);

            offline_list_item_progress_bar_image=(ProgressBar)view.findViewById(R.id.offline_list_item_progress_bar_image);
            list_parent_view=(RelativeLayout) view.findViewById(R.id.list_parent_view);
            img_main=(ImageView) view.findViewById(R.id.img_main);
            img_del = (ImageView) view.findViewById(R.id.img_del);
        }
    }
}
