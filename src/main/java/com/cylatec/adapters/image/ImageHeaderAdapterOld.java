/*
 * Shows one record's attachments in a RecyclerView as two sections, photos and then documents,
 * each under its own header row, and opens, edits or deletes an item on tap or long press. Adapter
 * positions map onto one flat list: position 0 is the photo header, the photos follow, position
 * photo_item is the document header, and the documents fill the rest. For that mapping to work,
 * the list must hold every photo before any document. filter narrows the list by each item's ts
 * text against an unfiltered backup and recounts both sections, and addBackupItems keeps that
 * backup in step. Documents other than videos go through a View/Edit chooser, which may use a
 * locally edited PDF whose id and url are stored in preferences.
 */
package com.cylatec.adapters.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.FullVideoPlayActivity;
import com.cylatec.activities.PdfViewerActivity;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.AssetImageItemDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.fragments.management.PdfSaveActivity;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.AttachmentItem;
import com.cylatec.models.Lists;
import com.cylatec.utility.AddNoteCallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.ImageCallBack;
import com.cylatec.utility.Utils;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.PdfActivityIntentBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ImageHeaderAdapterOld extends RecyclerView.Adapter<ImageHeaderAdapterOld.MyImage> implements DocumentListener
{
    Activity activity;
    /**
     * photoListses is the caller's own list object, and filter clears and refills it in place, so
     * the caller sees the filtered contents. backup_photoListses is a separate copy taken at
     * construction, and filter always reads from it.
     */
    ArrayList<AttachmentItem> photoListses,backup_photoListses;
    String module;
    /**
     * photo_item is the photo count plus one and is also the position of the document header.
     */
    public int photo_item =0,doc_item=0,photo_item_back_up=0,doc_item_bacup=0;
    String reference_id;
    /**
     * Media type choices, passed unchanged to the photo edit dialog.
     */
    ArrayList<Lists> media_type;
    AddNoteCallBack addNoteCallBack;
    ImageCallBack imageCallBack;
    /**
     * Request code sent with the storage permission request in showAlertPdf, so the activity can
     * recognise the result.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    LayoutInflater inflater;
    String model_name;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * Public and static, so one value is shared by every instance and by any code that sets it;
     * the long-press delete flow reads it when its dialog closes.
     */
    public static boolean isDeleted=false;
    /**
     * Holds the dialog built by the most recent photo tap, so the Details choice in showAlert can
     * show that same dialog.
     */
    LargeImageDialogue largeImageDialogue=null;

    /**
     * size must be the number of photos and doc_item the number of documents in photoListses. Both
     * counts are stored twice: as live counts and as backups that an empty filter restores. For
     * example, size 3 and doc_item 2 give photo_item 4.
     */
    public ImageHeaderAdapterOld(Activity activity,
                                 ArrayList<AttachmentItem> photoListses,
                                 String module,
                                 int size,
                                 int doc_item,
                                 String reference_id,
                                 ArrayList<Lists> media_type,
                                 AddNoteCallBack addNoteCallBack,
                                 ImageCallBack imageCallBack,
                                 String model_name) {
        this.activity = activity;
        this.photoListses = photoListses;

        backup_photoListses=new ArrayList<>();
        backup_photoListses.addAll(photoListses);

        this.module = module;
        this.photo_item = this.photo_item_back_up= size + 1;
        this.doc_item = this.doc_item_bacup=doc_item;
        this.reference_id = reference_id;
        this.media_type = media_type;
        this.addNoteCallBack=addNoteCallBack;
        this.imageCallBack=imageCallBack;

        inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.model_name=model_name;
    }

    /**
     * For example, with photo_item 4, positions 0 and 4 are headers. With no documents,
     * getItemCount ends before photo_item, so only position 0 can be a header.
     */
    public boolean isHeader(int position)
    {
        if(position==0 || position==photo_item)
            return true;
        else
            return false;
    }

    @NonNull
    @Override
    public MyImage onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // viewType comes from getItemViewType, and the holder is told the same type so that it
        // looks up only the views of that layout.
        switch (viewType)
        {
            case ITEM_VIEW_TYPE_HEADER:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new MyImage(view,0);

            case ITEM_VIEW_TYPE_ITEM:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_list,parent,false);
                return new MyImage(view,1);
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_list,parent,false);
        return new MyImage(view,1);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyImage holder, final int position)
    {

        if(isHeader(position)){
            if(position==0)
            {
                // A photo_item above 1 means at least one photo exists. Otherwise the header row
                // is hidden, but it still takes position 0.
                if(photo_item > 1)
                {
                    holder.txt_header.setVisibility(View.VISIBLE);
                    holder.txt_header.setText(activity.getResources().getString(R.string.ap_photo));
                }else {
                    holder.txt_header.setVisibility(View.GONE);
                }
            }else {
                // The document header row is hidden when there are no documents; getItemCount does
                // not reach this row in that case anyway.
                if(doc_item > 0)
                {
                    holder.txt_header.setVisibility(View.VISIBLE);
                    holder.txt_header.setText(activity.getResources().getString(R.string.ap_documents));
                }else {
                    holder.txt_header.setVisibility(View.GONE);
                }
            }
        }else {
            AttachmentItem model;
            // Photos sit one position past their list index because of the photo header, and
            // documents sit two past because both headers come before them. With photo_item 4,
            // position 2 is list index 1 and position 5 is list index 3.
            if(position>0 && position < photo_item) {
                model = photoListses.get(position-1);
            }else {
                model = photoListses.get(position-2);
            }

            // A document shows a fixed icon chosen by file_type, and its spinner is hidden at
            // once. A file_type not listed below shows no icon.
            if(model.doc_type==1)
            {
                //doc
                holder.progressBarImage.setVisibility(View.GONE);
                // A recycled holder may still have a Picasso load pending from an earlier photo
                // row. Cancelling it and clearing the drawable stops that load from later
                // replacing the icon.
                Picasso.get().cancelRequest(holder.img_photos);
                holder.img_photos.setImageDrawable(null);

                // Matching is exact and case-sensitive, so for example "PDF" gets no icon here.
                switch (model.file_type)
                {
                    case "mp4":
                        holder.img_photos.setImageResource(R.drawable.img_icon_video);
                        break;
                    case "webm":
                        holder.img_photos.setImageResource(R.drawable.img_icon_video);
                        break;
                    case "ogg":
                        holder.img_photos.setImageResource(R.drawable.img_icon_video);
                        break;
                    case "doc":
                        holder.img_photos.setImageResource(R.drawable.img_ts_word);
                        break;
                    case "docx":
                        holder.img_photos.setImageResource(R.drawable.img_ts_word);
                        break;
                    case "pdf":
                        holder.img_photos.setImageResource(R.drawable.img_ts_pdf);
                        break;
                    case "xlsx":
                        holder.img_photos.setImageResource(R.drawable.img_ts_excel);
                        break;
                    case "xls":
                        holder.img_photos.setImageResource(R.drawable.img_ts_excel);
                        break;
                    case "xml":
                        holder.img_photos.setImageResource(R.drawable.img_icon_xml);
                        break;
                    case "xmlsx":
                        holder.img_photos.setImageResource(R.drawable.img_icon_xml);
                        break;


                }
            }else {

                //photos
                String image_url = model.thumb;
                final ImageView imageView=holder.img_photos;
                // Both memory policies skip Picasso's memory cache, for reading and for storing,
                // so each bind loads the thumbnail again instead of reusing a cached bitmap.
                Picasso.get()
                        .load(image_url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progressBarImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {

                                // On a failed load, a default large image takes the place of the
                                // thumbnail and the spinner is hidden, as it is on success.
                                imageView.setImageDrawable
                                        (EcotrakApplication.getContext().getResources()
                                                .getDrawable(R.drawable.img_default_large));
                                holder.progressBarImage.setVisibility(View.GONE);

                            }
                        });
            }

            // The same ts text is the caption under each item and the key that filter matches
            // against.
            holder.txt_ts.setText(model.ts);

        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position))
            return ITEM_VIEW_TYPE_HEADER;
        else
            return ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
       // The photo header is always counted, and the document header only when documents exist.
       // For example, 3 photos and 2 documents give 7 rows, while 3 photos and no documents give
       // 4.
       if(doc_item > 0)
        return photoListses.size() + 2;
       else
           return photoListses.size() + 1;
    }

    /**
     * Lower-casing both sides with the default locale makes the match case-insensitive. photo_item
     * restarts at 1, so after the loop it equals the matched photos plus one, which keeps the
     * header rule. Matches in the order photo, document, photo end with photo_item 3 and doc_item
     * 1. The backup's order is kept, so the photos-first rule holds only if the backup follows it.
     */
    public  void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        // The list is emptied before it is refilled, because it is the same object that bind and
        // the click handlers index into.
        photoListses.clear();

        // Empty text restores the saved counts and the full backup, which gives back the
        // unfiltered view.
        if (charText.length() == 0) {

            photo_item = photo_item_back_up;
            doc_item = doc_item_bacup;
            photoListses.addAll(backup_photoListses);

        } else {
            photo_item  = 1;
            doc_item = 0;
            for (AttachmentItem wp : backup_photoListses)
            {
                if (wp.ts.toLowerCase(Locale.getDefault()).contains(charText)) {
                    photoListses.add(wp);
                    if (wp.doc_type == 1){
                        doc_item++;
                    }else {
                        photo_item++;
                    }
                }

            }
        }
        // A full refresh is used because both header positions and every item position may have
        // moved.
        notifyDataSetChanged();
    }

    /**
     * Only an s of 0 is acted on. The item goes to the front of the backup, and the backup count
     * of its section grows by one, so a later empty filter shows it. Any other s leaves the backup
     * unchanged. Neither the live list nor the live counts change here.
     */
    public void addBackupItems(int s,AttachmentItem attachmentItem){

        if(s==0){
            backup_photoListses.add(s,attachmentItem);
            if(attachmentItem.doc_type==1) doc_item_bacup++; else photo_item_back_up++;
        }

    }

    /**
     * The view type decides which views are looked up. Header holders get no img_photos, txt_ts or
     * listeners, and item holders get no txt_header.
     */
    class MyImage extends RecyclerView.ViewHolder
    {
        TextView txt_header;
        ImageView img_photos;
        TextView txt_ts;
        LinearLayout lyt_photos;
        ProgressDialog progressDialog;
        ProgressBar progressBarImage;

        public MyImage(View itemView,int viewType)
        {
            super(itemView);

            progressBarImage = (ProgressBar) itemView.findViewById(R.id.photo_list_progress_bar_image);

            switch (viewType)
            {
                case 0:
                    txt_header = (TextView) itemView.findViewById(R.id.txt_header);
                    break;
                case 1:
                    img_photos = (ImageView) itemView.findViewById(R.id.img_photos);
                    txt_ts = (TextView) itemView.findViewById(R.id.txt_ts);
                    lyt_photos = (LinearLayout) itemView.findViewById(R.id.lyt_photos);
                    lyt_photos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The position is read when the click happens, so it follows the
                            // current filtered list. It is turned into a list index the same way
                            // onBindViewHolder does.
                            int position = getPosition();
                            int item_position=0;

                            if(position>0 && position < photo_item) {
                             item_position=position-1;
                            }else {
                                item_position = position -2;
                            }


                            AttachmentItem model = photoListses.get(item_position);
                            if(model.doc_type==1)
                            {
                                //doc
                                String doc_url = model.url;
                                // Video types, in any letter case, open the player with the
                                // document url, the module name and the file details.
                                if(model.file_type.equalsIgnoreCase("mp4") || model.file_type.equalsIgnoreCase("webm") || model.file_type.equalsIgnoreCase("ogg")){

                                    Intent intent=new Intent(activity, FullVideoPlayActivity.class);
                                    intent.putExtra("path", doc_url);
                                    intent.putExtra("pt_name", module);
                                    intent.putExtra("file_name", model.f_name);
                                    intent.putExtra("file_type", model.file_type);
                                    activity.startActivity(intent);

                                }else {

                                    // Every other document goes to the View/Edit chooser.
                                    showAlertPdf(model);
                                }

                            }else {

                                //photos
                                if(model.file_type.equalsIgnoreCase("gif")){

                                    // A GIF photo opens PdfViewerActivity with its large url,
                                    // instead of the large-image dialog.
                                    String large_url = model.large;
                                    Intent intent = new Intent(activity, PdfViewerActivity.class);
                                    intent.putExtra("path", large_url);
                                    intent.putExtra("pt_name", module);
                                    intent.putExtra("file_name", model.f_name);
                                    intent.putExtra("file_type", model.file_type);
                                    activity.startActivity(intent);
                                }else {

                                    String large_url = model.large;
                                    String thumb_url = model.thumb;
                                    String desc = (model.desc);
                                    String exp_date = model.exp_date;
                                    String  media_type = model.media_type;

                                    // The dialog is built before the edit check and kept in the
                                    // field, so that the Details choice can show it.
                                    largeImageDialogue = new LargeImageDialogue(activity, large_url, thumb_url, desc, exp_date, media_type);

                                    int isEdable = 0;
                                    // Each model_name reads its own edit preference, with a
                                    // default of 0. Any other name leaves isEdable at 0, so the
                                    // tap only shows the large image.
                                    switch (model_name)
                                    {
                                        case "Asset":
                                            isEdable = PreferencesManager.getInstance().getPreferencesInt("alp_edit_photo",0);
                                            break;
                                        case "Invoice":
                                            isEdable = PreferencesManager.getInstance().getPreferencesInt("ivp_edit_photo",0);
                                            break;
                                        case "Proposal":
                                            isEdable = PreferencesManager.getInstance().getPreferencesInt("pp_edit_photo",0);
                                            break;
                                        case "WorkOrder":
                                            isEdable = PreferencesManager.getInstance().getPreferencesInt("womp_edit_photo",0);
                                            break;
                                        case "RequestForPricing":
                                            isEdable = PreferencesManager.getInstance().getPreferencesInt("rfpp_edit_photo",0);
                                            break;
                                    }

                                    if(isEdable==1){

                                        // Editing also needs the item's own can_edit value to be
                                        // "1". Then its current fields are packed into map, and
                                        // showAlert offers Details or Edit.
                                        if(model.can_edit.equalsIgnoreCase("1")){

                                            HashMap<String,String> map=new HashMap<String,String>();

                                            map.put("thumb",thumb_url);
                                            map.put("large",large_url);
                                            map.put("description",desc);
                                            map.put("exp_date",exp_date);
                                            map.put("media_type",media_type);
                                            map.put("media_type_id",model.media_type_id);
                                            map.put("secure",model.secure);
                                            map.put("document_id",model.document_id);


                                            map.put("title","Edit Photo Details");
                                            // item_position is passed so that Edit works on the
                                            // same list entry that was tapped.
                                            showAlert(map,item_position);

                                        }else {
                                            largeImageDialogue.show();
                                        }

                                    }else {
                                        largeImageDialogue.show();
                                    }
                                }

                            }

                        }
                    });

                    lyt_photos.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {

                            int position = MyImage.this.getPosition();
                            int item_position=0;

                            if(position>0 && position < photo_item) {
                                item_position=position-1;
                            }else {
                                item_position = position -2;
                            }

                            AttachmentItem model = photoListses.get(item_position);

                            // Only photos, with doc_type 0, can be deleted this way; a long press
                            // on a document does nothing here.
                            if(model.doc_type==0) {

                                // The flag is cleared before the dialog opens, so a true value
                                // left from an earlier dialog does not count for this one.
                                isDeleted=false;
                                // The url names the soft-delete service, and the parameters carry
                                // the photo's document_id. Both are handed to AlertDialogue
                                // together with "post".
                                String url=AppManager.getCompleteUrl("https://api.example/", "WebServices/", "photosoftDelete");
                                HashMap<String, String> parameters = new HashMap<>();
                                parameters.put("document_id", model.document_id);

                                AlertDialogue alertDialogue = new AlertDialogue(activity, "Are you sure want to delete this photo?", parameters, url, "post", 4,
                                        R.drawable.img_cross,activity.getResources().getString(R.string.alt_delete));


                                alertDialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface)
                                    {
                                        // The host is told through addNoteCallBack, with code 3,
                                        // only if isDeleted is true when the dialog closes. The
                                        // flag is reset so the next dismissal does not repeat the
                                        // report. If it is still false, nothing is reported.
                                        if(isDeleted==true){
                                            isDeleted=false;
                                            addNoteCallBack.userCallBack("",3,0);
                                        }
                                    }
                                });

                                alertDialogue.show();
                            }

                            // Returning false leaves the long press unconsumed, so the view's
                            // click handling can still run when the touch ends.
                            return false;
                        }
                    });

                    break;
            }
        }
    }

    /**
     * value carries the photo's current fields for the edit dialog, and position is its index in
     * photoListses. Details shows the dialog kept from the last photo tap, if there is one. Edit
     * builds AssetImageItemDialogue from the media type list, a deviceType header, value, the
     * model and both callbacks.
     */
    private void showAlert(final HashMap<String,String> value, final int position){
        final String[] item={"Details","Edit"};
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("Photo");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text=item[which];
                if(text.equalsIgnoreCase("Details")){

                    if(largeImageDialogue!=null)
                    largeImageDialogue.show();

                }else  if(text.equalsIgnoreCase("Edit")){

                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("deviceType", "android");
                    AttachmentItem model=photoListses.get(position);
                    AssetImageItemDialogue assetImageItemDialogue=new AssetImageItemDialogue(activity, media_type, headers, value,model,addNoteCallBack, position,imageCallBack);
                    assetImageItemDialogue.show();

                }
                // The chooser closes after either choice, because each one opens its own dialog.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Both choices first work out which url to use: the document's own url, or the stored locally
     * edited copy. View opens that url in a viewer. Edit stores this document as the selected one,
     * then downloads the chosen url and opens it in an autosaving PDF editor.
     */
    private void showAlertPdf(AttachmentItem model){

        String[] item={"View","Edit"};
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("Pdf");

        builder.setItems(item, (di,which) -> {
                   String text=item[which];

            // These stored values describe the document last chosen for editing. The incremental
            // id defaults to "0", so with nothing stored the stored copy is never picked.
            String selected_pdf_document_id = PreferencesManager.getInstance().getPreferencesString(Constants.selected_doc_id,"");
            String selected_pdf_url = PreferencesManager.getInstance().getPreferencesString(Constants.selected_doc_url,"");
            String selected_pdf_tag_id = PreferencesManager.getInstance().getPreferencesString(Constants.selected_doc_incremental_id,"0");
            // The document's tag is the second underscore-separated piece of its url. A url with
            // no underscore makes index 1 throw, and both tags must parse as long values.
            String doc_tag_id = model.url.split("_")[1];

            String viewUrlPath="";

            // a locally edited copy is only used when it belongs to this document and is newer
            if(selected_pdf_document_id.equals(model.document_id)) {

                // For example, a stored tag of 12 and a url piece of 10 pick the stored url, while
                // equal tags keep model.url.
                if (Long.parseLong(selected_pdf_tag_id) > Long.parseLong(doc_tag_id)) {
                    viewUrlPath = selected_pdf_url;
                }else {
                    viewUrlPath = model.url;
                }
            }else {
                viewUrlPath = model.url;
            }

                            // View opens whichever url was chosen above, together with the module
                            // name and the file details.
                            if(text.equalsIgnoreCase("View")){

                                Intent intent = new Intent(activity, PdfViewerActivity.class);
                                intent.putExtra("path", viewUrlPath);
                                intent.putExtra("pt_name", module);
                                intent.putExtra("file_name", model.f_name);
                                intent.putExtra("file_type", model.file_type);
                                activity.startActivity(intent);

                            }else if(text.equalsIgnoreCase("Edit")){

                                // These values are saved before the download starts. This makes
                                // this document the selected one, which later comparisons and the
                                // editor screen can read.
                                PreferencesManager.getInstance().setPreferencesString(Constants.selected_doc_url,viewUrlPath);
                                PreferencesManager.getInstance().setPreferencesString(Constants.selected_doc_type_id,model.media_type_id);
                                PreferencesManager.getInstance().setPreferencesString(Constants.selected_description,model.desc);
                                PreferencesManager.getInstance().setPreferencesString(Constants.selected_secure,model.secure);
                                PreferencesManager.getInstance().setPreferencesString(Constants.selected_exp_date,model.exp_date);
                                PreferencesManager.getInstance().setPreferencesString(Constants.selected_doc_id,model.document_id);

                                final ProgressDialog progressDialog = new ProgressDialog(activity);

                                // Without write permission, only the permission request is made
                                // and nothing is downloaded; the user has to choose Edit again
                                // after granting it.
                                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=  PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                                            REQUEST_EXTERNAL_STORAGE);
                                }else{

                                    final String pdf_view_url = viewUrlPath;
                                    // The download runs off the main thread. The returned path, or
                                    // null, decides between opening the editor and showing a
                                    // failure toast.
                                    Thread t = new Thread(() -> {

                                        // Every download is given the same file name,
                                        // editedPdf.pdf.
                                        String path = Utils.DownloadPdfFiles(pdf_view_url, "editedPdf.pdf");

                                        if (progressDialog.isShowing())
                                            progressDialog.cancel();

                                        if (path != null) {
                                            // The file opens in PdfSaveActivity with autosave
                                            // turned on, so edits are written back to the
                                            // downloaded file.
                                            final PdfActivityConfiguration config = new PdfActivityConfiguration.Builder(activity).autosaveEnabled(true).build();
                                            Intent intent = PdfActivityIntentBuilder.fromUri(activity, Uri.fromFile(new File(path)))
                                                    .configuration(config)
                                                    .activityClass(PdfSaveActivity.class)
                                                    .build();

                                            activity.startActivity(intent);
                                        } else {
                                            AppManager.showToastShort(activity, "Pdf file Download failed.");
                                        }
                                    });

                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Loading data...");
                                    // The progress dialog is shown before the thread starts, so
                                    // the isShowing check inside the thread sees it and can close
                                    // it.
                                    progressDialog.show();
                                    t.start();
                                }

                            }
                        // The chooser closes whichever item was picked.
                        di.dismiss();
                 });
        builder.show();
    }
}
