/*
 * Drives the service request page for one asset. It shows the asset header, loads the problem
 * types, priorities and a default priority, and can ask whether to review the asset's open work
 * orders, proposals and RFPs first. It then submits the filled form with up to five attached
 * photos. Network work runs on two channels: ApiCall sends raw JSON back to serverResponse tagged
 * with a type code (0 create, 2 service providers, 4 overview, 5 default priority), while Retrofit
 * callbacks deliver typed bodies to their own handlers. SpList choices are stored in the
 * sr_problem, sr_priority and sr_sp preferences, which saveRequestSR reads back, so those keys
 * hold the form's real state and reset() clears them. Saving is gated by isTroubleShootComplete
 * and isSubmit, since picking a problem can fetch troubleshooting items that must be handled
 * first.
 */
package com.cylatec.fragments.serviceRequest;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.AssetWarranty;
import com.cylatec.activities.TroubleShootingActivity;
import com.cylatec.adapters.AssetOverviewAdapter;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.adapters.image.ImageListAdapterOld;
import com.cylatec.adapters.location.LocationAdapterOld;
import com.cylatec.api.ApiConstants;
import com.cylatec.api.EcotrakApi;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.AlertDialogOnlyYes;
import com.cylatec.dialogues.CallpopupDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.dialogues.TsAlertDialogue;
import com.cylatec.dialogues.TsAlertSrDialogue;
import com.cylatec.helper.ImageHelper;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.imageFiles.ImageVisiblity;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.AoItem;
import com.cylatec.models.Lists;
import com.cylatec.models.TroubleShoot;
import com.cylatec.modelsRetrofit.models.data.ServiceRequestDataResponse;
import com.cylatec.modelsRetrofit.models.db.Assetproblem;
import com.cylatec.modelsRetrofit.models.db.Priority;
import com.cylatec.modelsRetrofit.models.db.ServiceRequestDbResponse;
import com.cylatec.modelsRetrofit.models.popUp.ServiceRequestPopUpResponse;
import com.cylatec.modelsRetrofit.models.serviceProvider.ServiceRequestServiceProviderResponse;
import com.cylatec.modelsRetrofit.models.serviceProvider.Serviceprovider;
import com.cylatec.modelsRetrofit.models.serviceProvider.troubleShoot.TroubleShootResponse;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.FilePath;
import com.cylatec.utility.UnauthorizedUser;
import com.cylatec.utility.Utils;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ServiceRequestFragment extends Fragment implements ApiResponse, OnClickListener, CallBack, ImageHelper, ImageVisiblity {
    /**
     * Toast text used when the create-request reply parses to nothing, so the outcome on the
     * server side is unknown and the user is told to check before resending.
     */
    public final static String SERVICE_REQUEST_NULL_RESPONSE_MESSAGE = "Something went wrong. Please check if your request was created, if not try sending it again";
    /**
     * Set true in init and false when the review prompt appears; it is static, so the value is
     * shared across instances.
     */
    public static boolean on_resume_one_time = true;
    /**
     * Static handle to the current instance as a CallBack. init sets it and onDestroy clears it
     * only while it still points at this instance, so a newer fragment's registration survives an
     * older one being destroyed.
     */
    public static CallBack callBack;
    /**
     * These flags are static, so every instance shares them and they keep their values when the
     * fragment is recreated. isTroubleShootComplete and isProblemSelected together decide what the
     * save button does, and reset() sets both to false along with isTroubleShootAlertYesNo.
     */
    public static boolean isTroubleShootComplete = false, isProblemSelected = true, isTroubleShootAlertYesNo = false, isYes = false;
    /**
     * Lets getServiceRequestDbResponse decide on the review prompt only once per opening. It is
     * set true when the form is first shown, and set false as soon as that decision is made or the
     * add button opens the form.
     */
    public static boolean openOnce = true;
    ArrayList<AoItem> aoItems;
    ImageView fab;
    AssetOverviewAdapter assetOverviewAdapter;
    ProgressBar progressBarImage;
    TextView txt_aw_pwo;
    TextView txt_msg;
    ArrayList<Lists> problem;
    ArrayList<Lists> priorities;
    String ast_name;
    String ast_type;
    ApiResponse apiResponse;
    /**
     * Scratch list used only inside storeImage to measure the combined size of the already
     * accepted photos plus one candidate file.
     */
    ArrayList<File> fileArrayList;
    TextView txt_totalSpend;
    Intent intent;
    String ast_ws;
    String ast_large;
    String ast_thumb;
    String ast_type_id;
    /**
     * Location taken from the launching Intent; it is the location sent when the request is
     * created, while the lookups use the selected_location_id preference.
     */
    String location_id = "";
    TextView txt_yes;
    TextView txt_no;
    ImageHelper imageHelper;
    LinearLayout lyt_yes;
    LinearLayout lyt_no;
    RelativeLayout lyt_parent;
    LinearLayout lyt_form;
    LinearLayout lyt_save;
    LinearLayout lyt_alert;
    TextView txt_save;
    LinearLayout lyt_list;
    LinearLayout lyt_add;
    LinearLayout lyt_sp;
    LinearLayout lyt_priority;
    LinearLayout lyt_desc;
    LinearLayout lyt_buttons;
    LinearLayout lyt_cf;
    LinearLayout lyt_main;
    LinearLayout lyt_camera;
    LinearLayout lyt_image;
    LinearLayout layoutBottom;
    RecyclerView list;
    ArrayList<Lists> sp_list;
    EditText edt_requester;
    TextView txt_1, txt_3, txt_5, txt_6;
    String str_1, str_3, str_5;

    // type
    ImageView img_asset;
    ImageView img_pws;
    ImageView img_icon;
    TextView txt_name;

    TextView txt_type;
    TextView txt_priority;
    TextView txt_problem;

    TextView txt_sp;
    TextView txt_waranty;
    TextView txt_desc;
    CheckBox cbOta;
    LinearLayoutManager mLayoutManager;
    /**
     * True once the form has been requested for this instance, so setUserVisibleHint calls
     * showForm at most once.
     */
    boolean isVisible = false;
    ImagePicker imagePicker;
    RecyclerView list_ao;
    /**
     * Absolute paths of the stored PNG photos, in the order they were added. The same instance is
     * shown by listAdapter, counted by the camera button, and its first five entries are uploaded
     * by setRequestServiceRequest.
     */
    ArrayList<String> imageArray;
    ImageListAdapterOld listAdapter;
    ImageVisiblity imageVisiblity;
    /**
     * Becomes 1 once a problem type has been picked. It only changes which toast the service
     * provider field shows when no provider is available.
     */
    int is_pt = 0;
    /**
     * Guards against a double submit. The save click sets it false, and every validation failure,
     * confirmation-dialog outcome and failed server reply sets it back to true. A successful
     * create restores it through reset().
     */
    boolean isSubmit = true;
    /**
     * Intent for TroubleShootingActivity built from the last troubleshooting list. While it is
     * non-null, a blocked save offers to reopen troubleshooting; while it is null, a blocked save
     * simply unblocks.
     */
    Intent intent_trouble_shhot = null;
    /**
     * Request codes for startActivityForResult; onActivityResult matches them to route camera and
     * gallery results to their handlers.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Remembers whether the camera or the gallery was chosen, so the permission callback can
     * resume the same action after a grant.
     */
    private String userChoosenTask;
    /**
     * MediaStore URI the camera writes its full image into. onCaptureImageResult reads the photo
     * from here rather than from the result Intent.
     */
    Uri imageUri;
    /**
     * Number of photos stored since the last reset, used to name each file: the third stored photo
     * becomes 3.png. reset and setImageViews set it back to 0, so names start again at 1.png.
     */
    int count = 0;
    /**
     * Recreated for each overview reply and attached to list_ao, with one section per non-empty
     * record group.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;

    /*
     * Inflates the service request layout and initializes its views
     * */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        v = inflater.inflate(R.layout.sr, container, false);
        // init finds every child view in the inflated layout, so it must run before the view is
        // returned and before any listener can fire.
        init(v);

        return v;
    }

    /**
     * Switches from the overview area to the request form. Unless the selected_location_status
     * preference equals "70", it also loads the form's dropdown data, and that reply may bring the
     * review prompt back over the overview area.
     */
    private void showForm() {
        lyt_add.setVisibility(View.GONE);
        lyt_list.setVisibility(View.GONE);
        lyt_cf.setVisibility(View.VISIBLE);

        // The status comes from preferences rather than the Intent, so it reflects the location
        // picked elsewhere in the app.
        String selected_location_status = PreferencesManager.getInstance().getPreferencesString("selected_location_status", "");
        // "70" is the on hold location status
        if (!selected_location_status.equalsIgnoreCase("70")) {
            getRequestDdList();
        }
    }

    /**
     * Only toggles visibility and makes no request, so it is used when the dropdown data is
     * already loaded or is not needed.
     */
    private void showFormVisible() {
        lyt_add.setVisibility(View.GONE);
        lyt_list.setVisibility(View.GONE);
        lyt_cf.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of showFormVisible, leaving the overview area in front; it fetches nothing.
     */
    private void showFormInvisible() {
        lyt_add.setVisibility(View.VISIBLE);
        lyt_list.setVisibility(View.VISIBLE);
        lyt_cf.setVisibility(View.GONE);
    }

    /**
     * Shows the overview area and refreshes its content by requesting the asset overview as
     * ApiCall type 4.
     */
    private void showAssetOverview() {
        lyt_add.setVisibility(View.VISIBLE);
        lyt_list.setVisibility(View.VISIBLE);
        lyt_cf.setVisibility(View.GONE);
        getAssetOverview();
    }

    /**
     * Turns the form area into a blocking notice: the icon and the yes/no buttons are hidden, the
     * bottom bar turns black, and the alert text names the location and the site admin email read
     * from preferences. init calls it instead of loading any form data.
     */
    private void showLocationOnholdPopup(View v) {
        img_icon = (ImageView) v.findViewById(R.id.img_icon);
        img_icon.setVisibility(View.GONE);

        lyt_buttons = (LinearLayout) v.findViewById(R.id.lyt_buttons);
        lyt_buttons.setVisibility(View.GONE);

        lyt_form = (LinearLayout) v.findViewById(R.id.lyt_form);
        lyt_form.setVisibility(View.VISIBLE);

        lyt_parent = (RelativeLayout) v.findViewById(R.id.lyt_parent);
        layoutBottom = (LinearLayout) v.findViewById(R.id.layoutBottom);
        // getColor(int) on Resources resolves the color from the app's resources without a theme.
        int color = getResources().getColor(R.color.appBlack);
        layoutBottom.setBackgroundColor(color);

        lyt_alert = (LinearLayout) v.findViewById(R.id.lyt_alert);
        lyt_alert.setVisibility(View.VISIBLE);

        txt_msg = (TextView) v.findViewById(R.id.txt_msg);
        color = getResources().getColor(R.color.appWhite);
        txt_msg.setTextColor(color);

        String siteAdmin = PreferencesManager.getInstance().getPreferencesString("admin_email", "");
        String selectedLocationName = PreferencesManager.getInstance().getPreferencesString("selected_location_name", "");
        String msg = "Unable to create SR(Service Request) as " + selectedLocationName + " is in On Hold status.\n " +
                "Please reach out to your site admin for assistance\n\n Site Admin: " + siteAdmin;

        txt_msg.setText(msg);
        // consumes clicks so the views behind the alert are not reachable
        lyt_alert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void init(View v) {
        // Lists start empty here so onClick and the dialogs can check their sizes before any
        // response arrives.
        fileArrayList = new ArrayList<>();
        problem = new ArrayList<>();
        priorities = new ArrayList<>();
        sp_list = new ArrayList<>();
        // ApiCall delivers its replies to serverResponse through this reference.
        apiResponse = this;
        on_resume_one_time = true;
        // Publishes this instance through the static field so code holding only the CallBack can
        // reach userCallBack.
        callBack = this;

        progressBarImage = (ProgressBar) v.findViewById(R.id.asset_view_progress_bar_image);

        lyt_parent = (RelativeLayout) v.findViewById(R.id.lyt_parent);

        lyt_form = (LinearLayout) v.findViewById(R.id.lyt_form);
        lyt_alert = (LinearLayout) v.findViewById(R.id.lyt_alert);
        // consumes clicks so the views behind the alert are not reachable
        lyt_alert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        lyt_yes = (LinearLayout) v.findViewById(R.id.lyt_yes);
        lyt_no = (LinearLayout) v.findViewById(R.id.lyt_no);
        txt_msg = (TextView) v.findViewById(R.id.txt_msg);

        txt_yes = (TextView) v.findViewById(R.id.txt_yes);
        // Labels for the page's own review prompt; saveRequestSR's confirmation dialog has
        // separate views.
        txt_yes.setText(getActivity().getResources().getString(R.string.alt_yes));

        txt_no = (TextView) v.findViewById(R.id.txt_no);
        txt_no.setText(getActivity().getResources().getString(R.string.alt_no));

        cbOta = (CheckBox) v.findViewById(R.id.cbOta);

        // The asset fields come from the Activity's Intent first; onResume later overwrites the
        // name, type and images from preferences.
        intent = getActivity().getIntent();
        ast_name = intent.getStringExtra("name");
        ast_type = intent.getStringExtra("type");
        ast_ws = intent.getStringExtra("ws");
        ast_large = intent.getStringExtra("image_large");
        ast_thumb = intent.getStringExtra("image_thumb");
        location_id = intent.getStringExtra("location_id");
        ast_type_id = intent.getStringExtra("type_id");

        txt_totalSpend = (TextView) v.findViewById(R.id.txt_ts);
        // The total spend label is hidden unconditionally on this page.
        txt_totalSpend.setVisibility(View.GONE);

        lyt_cf = (LinearLayout) v.findViewById(R.id.lyt_cf);
        // The page starts on the overview area with the form hidden; showForm or the add button
        // switches over.
        lyt_cf.setVisibility(View.GONE);

        lyt_list = (LinearLayout) v.findViewById(R.id.lyt_list);
        lyt_list.setVisibility(View.VISIBLE);

        lyt_add = (LinearLayout) v.findViewById(R.id.lyt_add);
        lyt_add.setVisibility(View.VISIBLE);

        list_ao = (RecyclerView) v.findViewById(R.id.list_pwo);
        // This local manager is separate from the mLayoutManager field, which the photo strip
        // uses.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        list_ao.setLayoutManager(mLayoutManager);
        txt_aw_pwo = (TextView) v.findViewById(R.id.txt_aw_pwo);

        fab = (ImageView) v.findViewById(R.id.fab);
        // The add button opens the form without refetching. It sets openOnce false so a later
        // dropdown reply will not bring the review prompt back.
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnce = false;
                showFormVisible();

            }
        });

        // titles
        txt_1 = (TextView) v.findViewById(R.id.txt_1);
        txt_3 = (TextView) v.findViewById(R.id.txt_3);
        txt_5 = (TextView) v.findViewById(R.id.txt_5);

        str_1 = getActivity().getResources().getString(R.string.service_problem);
        str_3 = getActivity().getResources().getString(R.string.service_priority);
        str_5 = getActivity().getResources().getString(R.string.service_requestor);

        // The third argument is a character index computed from the title length; for a
        // 12-character title it is 10.
        AppManager.setRedColorAstric(txt_1, str_1, str_1.length() - 2);
        AppManager.setRedColorAstric(txt_3, str_3, str_3.length() - 2);
        AppManager.setRedColorAstric(txt_5, str_5, str_5.length() - 2);

        // The additionals title is set explicitly before the index is applied to it.
        String str_6 = getActivity().getResources().getString(R.string.service_additionals);
        txt_6 = (TextView) v.findViewById(R.id.txt_6);
        txt_6.setText(getActivity().getResources().getString(R.string.service_additionals));
        AppManager.setRedColorAstric(txt_6, str_6, str_6.length() - 2);

        // type
        txt_name = (TextView) v.findViewById(R.id.txt_name);
        txt_name.setText(ast_name);
        txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        txt_type = (TextView) v.findViewById(R.id.txt_type);
        String ast_hat = getActivity().getResources().getString(R.string.ast_hat);
        // The type line is the ast_hat string resource followed by a space and the asset type.
        txt_type.setText(ast_hat + " " + ast_type);
        img_asset = (ImageView) v.findViewById(R.id.img_large);
        img_asset.setOnClickListener(this);

        lyt_main = (LinearLayout) v.findViewById(R.id.lyt_main);
        // Touching the page background hides the keyboard; returning false lets the touch continue
        // to other handlers.
        lyt_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppManager.hideSoftKeyboard(getActivity(), v);
                return false;
            }
        });
        // Picasso loads the thumbnail asynchronously. Both callbacks hide the progress bar, and on
        // failure a default large image is shown instead.
        Picasso.get().load(ast_thumb).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // Uses the single-argument getDrawable on Resources, which resolves without a
                // theme.
                Drawable drawableNoImage = getResources().getDrawable(R.drawable.img_default_large);
                img_asset.setImageDrawable(drawableNoImage);
                progressBarImage.setVisibility(View.GONE);
            }
        });
        img_pws = (ImageView) v.findViewById(R.id.img_warranty);
        // The warranty icon opens AssetWarranty with the same asset extras, taking the asset id
        // from the ast_name_id preference.
        img_pws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                Intent intent = new Intent(getActivity(), AssetWarranty.class);
                intent.putExtra("name", ast_name);
                intent.putExtra("type", ast_type);
                intent.putExtra("asset_id", id);
                intent.putExtra("ws", ast_ws);
                intent.putExtra("img_large", ast_large);
                intent.putExtra("img_thumb", ast_thumb);
                intent.putExtra("location_id", location_id);
                startActivity(intent);
            }
        });

        txt_waranty = (TextView) v.findViewById(R.id.txt_waranty);

        // With def_asset at its default "0", the warranty label and icon are always shown.
        // Otherwise the icon is shown only when is_general_visible is set, and the label switches
        // to the asset_da string. In both visible cases ast_ws "0" selects img_nuw and any other
        // value img_uw.
        String maintenance_program = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        if (maintenance_program.equalsIgnoreCase("0")) {
            img_pws.setVisibility(View.VISIBLE);
            txt_waranty.setText(getActivity().getResources().getString(R.string.asset_warranty));
            if (ast_ws.equalsIgnoreCase("0")) {
                img_pws.setImageResource(R.drawable.img_nuw);
            } else {
                img_pws.setImageResource(R.drawable.img_uw);
            }
        } else {
            // is_general_visible defaults to false, so a missing preference hides the icon.
            boolean is_general_visible = PreferencesManager.getInstance().getPreferencesBoolean("is_general_visible", false);
            if (is_general_visible) {
                txt_waranty.setText(getActivity().getResources().getString(R.string.asset_da));
                img_pws.setVisibility(View.VISIBLE);
                if (ast_ws.equalsIgnoreCase("0")) {
                    img_pws.setImageResource(R.drawable.img_nuw);
                } else {
                    img_pws.setImageResource(R.drawable.img_uw);
                }
            } else {
                img_pws.setVisibility(View.GONE);
                txt_waranty.setText(getActivity().getResources().getString(R.string.asset_da));
            }
        }

        txt_priority = (TextView) v.findViewById(R.id.txt_priority);
        // Priority, problem, service provider and save all route to this fragment's onClick by
        // view id.
        txt_priority.setOnClickListener(this);

        String priorityDefaultName = PreferencesManager.getInstance().getPreferencesString(Constants.key_ast_priority_type_description, "");
        String priorityDefaultId = PreferencesManager.getInstance().getPreferencesString(Constants.key_ast_priority_type_id, "");

        txt_problem = (TextView) v.findViewById(R.id.txt_problem);
        txt_problem.setOnClickListener(this);

        txt_sp = (TextView) v.findViewById(R.id.txt_sp);
        txt_sp.setOnClickListener(this);

        txt_save = (TextView) v.findViewById(R.id.txt_save);
        txt_save.setOnClickListener(this);

        txt_desc = (TextView) v.findViewById(R.id.txt_desc);
        // The description is edited in a NoteDialogue that writes back into txt_desc. The current
        // text is passed in so editing continues from it.
        txt_desc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = txt_desc.getText().toString();
                NoteDialogue noteDialogue = new NoteDialogue(getActivity(), txt_desc, 5, desc);
                noteDialogue.show();
            }
        });

        edt_requester = (EditText) v.findViewById(R.id.edt_requester);
        // The requester field starts unfocusable and becomes focusable on its first touch.
        // Returning false keeps the normal touch handling, and reset() makes the field unfocusable
        // again.
        edt_requester.setFocusable(false);
        edt_requester.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                return false;
            }
        });

        lyt_sp = (LinearLayout) v.findViewById(R.id.lyt_sp);
        lyt_priority = (LinearLayout) v.findViewById(R.id.lyt_priority);
        lyt_desc = (LinearLayout) v.findViewById(R.id.lyt_desc);

        // Needs lyt_sp, so it runs only after that view is bound above.
        setPer();

        lyt_camera = (LinearLayout) v.findViewById(R.id.lyt_camera);
        // At most five photos can be added; with five already in imageArray the picker is not
        // opened and a toast is shown.
        lyt_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageArray.size() < 5) {
                    imagePicker.selectImage();
                } else {
                    AppManager.showToast(getActivity(), "The maximum number of photos is 5.");
                }
            }
        });
        lyt_image = (LinearLayout) v.findViewById(R.id.lyt_image);
        list = (RecyclerView) v.findViewById(R.id.list);
        // Must run before any photo can be added, since it creates imageArray and the adapter that
        // displays it.
        setImageViews();


        // On-hold locations get the notice and no form. Otherwise the Intent's list extra decides
        // whether the form opens now or on first visibility through setUserVisibleHint.
        String selected_location_status = PreferencesManager.getInstance().getPreferencesString("selected_location_status", "");
        if (selected_location_status.equalsIgnoreCase("70")) {
            showLocationOnholdPopup(v);
        } else {

            String list = getActivity().getIntent().getStringExtra("list");
            if (list.equalsIgnoreCase("SR")) {
                openOnce = true;
                this.showForm();
                isVisible = true;
                // lyt_save belongs to the hosting Activity's layout, so it is looked up there and
                // hidden while this page shows.
                lyt_save = (LinearLayout) getActivity().findViewById(R.id.lyt_save);
                lyt_save.setVisibility(View.GONE);
            } else {
                isVisible = false;
            }
        }

        // Sent in every branch, including the on-hold one, so the default priority text can arrive
        // at any time after init.
        this.getDefaultPriorityType();
    }

    /**
     * Shows the service provider row for any non-zero srp_serviceprovider value and hides it for
     * 0, the default when the key is absent.
     */
    private void setPer() {
        int per = PreferencesManager.getInstance().getPreferencesInt("srp_serviceprovider", 0);
        if (per == 0) {
            lyt_sp.setVisibility(View.GONE);
        } else {
            lyt_sp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server for this asset's default priority as ApiCall type 5, sent as GET;
     * setDefaultPriorityType handles the answer. The location comes from the Intent's location_id
     * extra and falls back to an empty string when the extra is absent.
     */
    private void getDefaultPriorityType() {
        String location_id_new = "";
        Intent intent = getActivity().getIntent();

        if (intent != null) {
            if (intent.hasExtra("location_id")) {
                location_id_new = getActivity().getIntent().getStringExtra("location_id");
            }
        }

        if (AppManager.isConnectingToInternet(getActivity())) {
            String assetId = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
            String asset_type_id = PreferencesManager.getInstance().getPreferencesString("ast_type", "");
            // AppManager.getUserId combines parent_id and user_id into the customer id sent to the
            // server; every request here derives it the same way.
            String userId = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""),
                    PreferencesManager.getInstance().getPreferencesString("user_id", ""));
            String request_url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "servicerequest");

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("asset_id", assetId);
            params.put("sr_location_id", location_id_new);
            params.put("customer_id", userId);
            params.put("asset_type_id", asset_type_id);
            // The reply arrives later in serverResponse; nothing here waits for it.
            new ApiCall(getActivity(), params, this, 5).execute(request_url, "get");
        } else {
            String msgNoInternet = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), msgNoInternet);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Loads the problem types and priorities of the service request form.
    // If the asset has open work orders, proposals or RFPs the user is asked
    // whether to review them first, otherwise the form is shown.
    private void getRequestDdList() {
        String asset_type_id = ast_type_id;
        String location_id_new = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String userId = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""),
                PreferencesManager.getInstance().getPreferencesString("user_id", ""));
        String assetId = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

        if (AppManager.isConnectingToInternet(getActivity())) {
            // A reply without a body is ignored, so the lists keep their previous contents; only a
            // transport failure shows a toast.
            EcotrakApi.getDbServiceRequest(assetId, asset_type_id, location_id_new, userId, new retrofit2.Callback<ServiceRequestDbResponse>() {
                @Override
                public void onResponse(Call<ServiceRequestDbResponse> call, Response<ServiceRequestDbResponse> response) {

                    if (response.body() != null) {
                        // The typed body goes to getServiceRequestDbResponse, which fills the
                        // pickers and may show the review prompt.
                        getServiceRequestDbResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<ServiceRequestDbResponse> call, Throwable t) {
                    String msgServerNotResponding = "Server not responding, Please try later.";
                    AppManager.showToast(getActivity(), msgServerNotResponding);
                }
            });


        } else {
            String msgPleaseCheckInternet = "Please check your internet connection.";
            AppManager.showToast(getActivity(), msgPleaseCheckInternet);
        }
    }

    /**
     * Requests the open work orders, proposals and RFPs for the asset at the selected location as
     * ApiCall type 4; getAssetOverviewResponse builds the list from the reply.
     */
    private void getAssetOverview() {
        String location_id_new = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String userId = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""),
                PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        apiResponse = this;
        String request_url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "asset_overview");
        if (AppManager.isConnectingToInternet(getActivity())) {
            String assetId = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("customer_id", userId);
            params.put("location_id", location_id_new);
            params.put("asset_id", assetId);
            // Sends the device version together with the ids.
            params.put("device_version", DeviceInfoManager.getVrsion());

            new ApiCall(getActivity(), params, apiResponse, 4).execute(request_url, "post");
        } else {
            String msgPleaseCheckInternet = "Please check your internet connection.";
            AppManager.showToast(getActivity(), msgPleaseCheckInternet);
        }
    }


    /**
     * Loads the service providers for the chosen problem type as ApiCall type 2, using the problem
     * id from the sr_problem preference that SpList writes. getResponseSpList handles the reply,
     * which may also carry troubleshooting items that block saving.
     */
    public void getSpList() {
        String location_id_new = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String userId = AppManager.getUserId(parent_id, user_id);

        // Empty when no problem has been picked since the last reset, because reset removes the
        // key.
        String problemTypeId = PreferencesManager.getInstance().getPreferencesString("sr_problem", "");

        apiResponse = this;
        String request_url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "SpByProblemtype");

        if (AppManager.isConnectingToInternet(getActivity())) {
            HashMap<String, String> params = new HashMap<String, String>();
            String assetId = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
            params.put("customer_id", userId);
            params.put("location_id", location_id_new);
            params.put("asset_type_id", ast_type_id);
            params.put("asset_id", assetId);
            params.put("problem_type_id", problemTypeId);
            params.put("role_id", role_id);
            params.put("deviceType", "android");

            params.put("device_version", DeviceInfoManager.getVrsion());

            new ApiCall(getActivity(), params, apiResponse, 2).execute(request_url, "post");

        } else {
            String msgPleaseCheckInternet = "Please check your internet connection.";
            AppManager.showToast(getActivity(), msgPleaseCheckInternet);
        }
    }


    /**
     * Fetches the contact details for the provider stored under sr_sp;
     * getServiceRequestCallPopUpResponse may then offer a call prompt.
     */
    public void getCallPopupList() {
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String sr_sp = PreferencesManager.getInstance().getPreferencesString("sr_sp", "");
        String userId = AppManager.getUserId(parent_id, user_id);

        if (AppManager.isConnectingToInternet(getActivity())) {
            // Built with Guava's ImmutableMap builder, whose build step throws on null keys or
            // values.
            ImmutableMap<String, String> params = ImmutableMap.<String, String>builder()
                    .put("customer_id", userId)
                    .put("service_provider_id", sr_sp)
                    .build();

            EcotrakApi.getCallPopupList(params, new retrofit2.Callback<ServiceRequestPopUpResponse>() {
                @Override
                public void onResponse(Call<ServiceRequestPopUpResponse> call, Response<ServiceRequestPopUpResponse> response) {
                    // A reply without a body is ignored; only a transport failure shows a toast.
                    if (response.body() != null) {
                        getServiceRequestCallPopUpResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<ServiceRequestPopUpResponse> call, Throwable t) {
                    String msgServerNotResponding = "Server not responding, Please try later.";
                    AppManager.showToast(getActivity(), msgServerNotResponding);
                }
            });
        } else {
            String msgPleaseCheckInternet = "Please check your internet connection.";
            AppManager.showToast(getActivity(), msgPleaseCheckInternet);
        }
    }

    /**
     * Collects the form text and reads the selected ids from preferences, then submits. A priority
     * whose displayed text contains "Emergency" first asks for confirmation; any other priority
     * submits directly.
     */
    private void saveRequestSR() {
        String priority = txt_priority.getText().toString();
        String work_description = txt_desc.getText().toString();
        String requested_by = edt_requester.getText().toString();

        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String location_id_new = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String userId = AppManager.getUserId(parent_id, user_id);

        // The ids come from preferences, not from the text fields, so the displayed text and the
        // submitted id stay linked only through SpList and setDefaultPriorityType.
        String priority_id = PreferencesManager.getInstance().getPreferencesString("sr_priority", "");
        final String problem_type_id = PreferencesManager.getInstance().getPreferencesString("sr_problem", "");
        final String serviceproviders = PreferencesManager.getInstance().getPreferencesString("sr_sp", "");

        // Matching is by substring of the displayed priority text, so a label such as "Emergency -
        // 2 hours" also triggers the prompt.
        if (priority.contains("Emergency")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.alert_yes_no, null, false);
            alertDialog.setView(dialogView);

            final AlertDialog dialog = alertDialog.create();
            // These locals shadow the fields of the same names and belong to the dialog's own
            // layout, so the page's review prompt buttons are untouched.
            TextView txt_yes = (TextView) dialogView.findViewById(R.id.txt_yes);
            TextView txt_no = (TextView) dialogView.findViewById(R.id.txt_no);

            LinearLayout lyt_yes = (LinearLayout) dialogView.findViewById(R.id.lyt_yes);
            LinearLayout lyt_no = (LinearLayout) dialogView.findViewById(R.id.lyt_no);

            // The label and its container both confirm, so a tap anywhere on the yes button
            // submits; both paths set the flags and dismiss.
            txt_yes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRequestServiceRequest(problem_type_id,
                            priority_id,
                            requested_by,
                            work_description, userId,
                            serviceproviders);
                    isTroubleShootComplete = true;
                    isSubmit = true;
                    dialog.dismiss();
                }
            });

            lyt_yes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isTroubleShootComplete = true;
                    isSubmit = true;
                    dialog.dismiss();
                    setRequestServiceRequest(problem_type_id,
                            priority_id,
                            requested_by,
                            work_description, userId, serviceproviders);
                }
            });

            // Declining closes the dialog and re-enables saving without submitting; the same
            // happens for the container below.
            txt_no.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    isTroubleShootComplete = true;
                    isSubmit = true;
                }
            });

            lyt_no.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    isTroubleShootComplete = true;
                    isSubmit = true;
                }
            });
            // Cancelling, for example with the back button, only re-enables saving and leaves
            // isTroubleShootComplete as it was.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    isSubmit = true;
                }
            });
            dialog.show();
        } else {

            // Non-emergency priorities go straight to validation and upload.
            setRequestServiceRequest(problem_type_id,
                    priority_id,
                    requested_by,
                    work_description, userId, serviceproviders);
        }
    }

    /**
     * Validates in this order: connection, problem id, priority id, requester, description. The
     * first failure shows its toast and sets isSubmit back to true. When all pass, it posts the
     * form and photos as ApiCall type 0 to ApiConstants.BASE_URL plus "servicerequest".
     */
    private void setRequestServiceRequest(String problem_type_id, String priority_id, String requested_by, String work_description, String userId, String serviceproviders) {
        ArrayList<File> images = new ArrayList<>();

        // Only indices 0 to 4 are attached; with seven paths, the last two would be left out.
        for (int i = 0; i < imageArray.size(); i++) {
            File f = new File(imageArray.get(i));
            if(i <= 4) {
                images.add(f);
            }
        }

        if (AppManager.isConnectingToInternet(getActivity())) {
            // Ids are checked by length only, while the free-text fields go through
            // AppManager.isValidString.
            if (problem_type_id.length() > 0) {
                if (priority_id.length() > 0) {
                    if (AppManager.isValidString(requested_by)) {
                        if (AppManager.isValidString(work_description)) {
                            String ota = "No";
                            // The OTA value is sent as the string "Yes" or "No". SpList sets the
                            // checkbox when a priority is picked, and the user can still change
                            // it.
                            boolean isChecked = cbOta.isChecked();
                            if (isChecked) {
                                ota = "Yes";
                            }
                            String assetId = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                            String asset_type_id = ast_type_id;

                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("customer_id", userId);
                            params.put("location_id", location_id);
                            params.put("asset_type_id", asset_type_id);
                            params.put("asset_id", assetId);
                            params.put("sr_requested_by", requested_by);
                            params.put("sr_description", work_description);
                            params.put("sr_priority_id", priority_id);
                            params.put("sr_problem_type_id", problem_type_id);
                            params.put("service_provider_id", serviceproviders);
                            params.put("ota", ota);
                            params.put("deviceType", "android");
                            params.put("device_version", DeviceInfoManager.getVrsion());

                            String request_url = String.format("%s%s", ApiConstants.BASE_URL, "servicerequest");

                            // This ApiCall overload also takes the image files; the reply comes
                            // back to serverResponse with type 0.
                            new ApiCall(getActivity(), params, this, 0, images).execute(request_url, "post");

                        } else {
                            isSubmit = true;
                            String msgAddDescription = "Please enter description.";
                            AppManager.showToast(getActivity(), msgAddDescription);
                        }
                    } else {
                        isSubmit = true;
                        String msgAddName = "Please enter your name";
                        AppManager.showToast(getActivity(), msgAddName);
                    }
                } else {
                    isSubmit = true;
                    String msgSelectPriority = "Please select priority";
                    AppManager.showToast(getActivity(), msgSelectPriority);
                }
            } else {
                isSubmit = true;
                String msgSelectProblem = "Please select problem type";
                AppManager.showToast(getActivity(), msgSelectProblem);
            }
        } else {
            isSubmit = true;
            String msgPleaseCheckInternet = "Please check your internet connection.";
            AppManager.showToast(getActivity(), msgPleaseCheckInternet);
        }
    }


    /**
     * Single entry point for every ApiCall started here, dispatched on the type code passed to
     * ApiCall. Codes without a case, such as 1 or 3, are ignored.
     */
    @Override
    public void serverResponse(String response, int type) {
        switch (type) {
            case 0:
                // Gson returns null for a null or empty body, which getServiceRequestDataResponse
                // treats as an unknown outcome.
                ServiceRequestDataResponse serviceRequestDataResponse = new Gson().fromJson(response, ServiceRequestDataResponse.class);
                getServiceRequestDataResponse(serviceRequestDataResponse);
                break;
            case 2:
                getResponseSpList(response);
                break;

            case 4:
                getAssetOverviewResponse(response);
                break;

            case 5:
                setDefaultPriorityType(response);
                break;
        }
    }

    /**
     * Builds a sectioned list from record.Workorders, record.Proposals and record.RFP, in that
     * order, adding a section only when it has items. totalRecords sums the items: for 2 work
     * orders, no proposals and 1 RFP it is 3, and two sections are shown. With 0 items the review
     * prompt is dropped and the form is shown directly.
     */
    private void getAssetOverviewResponse(String response) {
        if (response != null) {
            int totalRecords = 0;
            try {
                // A fresh adapter for each reply, so repeated visits replace the old sections
                // instead of appending to them.
                sectionAdapter = new SectionedRecyclerViewAdapter();
                aoItems = new ArrayList<>();

                JSONObject jsonObject = new JSONObject(response);
                String status = "";
                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
                String msg = "";
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
                // The status comparison ignores case; a missing status stays empty and takes the
                // failure branch.
                if (status.equalsIgnoreCase("Success")) {
                    if (!jsonObject.isNull("record")) {
                        if (jsonObject.has("record")) {
                            JSONObject jsonObject_record = jsonObject.getJSONObject("record");
                            JSONArray jsonArray;

                            if (!jsonObject_record.isNull("Workorders") && jsonObject_record.has("Workorders")) {
                                jsonArray = jsonObject_record.getJSONArray("Workorders");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject_suffix = jsonArray.getJSONObject(i);
                                    String key = "";
                                    String date_created = "";
                                    // Missing or null fields leave the key and date empty rather
                                    // than failing the whole row.
                                    if (!jsonObject_suffix.isNull("WorkOrder") && jsonObject_suffix.has("WorkOrder")) {
                                        JSONObject jsonObject_request = jsonObject_suffix.getJSONObject("WorkOrder");
                                        if (!jsonObject_request.isNull("work_order_id") && jsonObject_request.has("work_order_id")) {
                                            key = jsonObject_request.getString("work_order_id");
                                        }
                                        if (!jsonObject_request.isNull("date_created") && jsonObject_request.has("date_created")) {
                                            date_created = jsonObject_request.getString("date_created");
                                        }
                                    }
                                    String status_value = "";
                                    if (!jsonObject_suffix.isNull("Status") && jsonObject_suffix.has("Status")) {
                                        JSONObject jsonObject_status = jsonObject_suffix.getJSONObject("Status");
                                        if (!jsonObject_status.isNull("description") && jsonObject_status.has("description")) {
                                            status_value = jsonObject_status.getString("description");
                                        }
                                    }

                                    String problemType = "None";
                                    if (!jsonObject_suffix.isNull("ProblemType") && jsonObject_suffix.has("ProblemType")) {
                                        JSONObject jsonObject_problem = jsonObject_suffix.getJSONObject("ProblemType");
                                        if (!jsonObject_problem.isNull("description") && jsonObject_problem.has("description")) {
                                            problemType = jsonObject_problem.getString("description");
                                        }
                                    }
                                    String requestBy = "";
                                    String priority = "";
                                    // Overview rows carry no requester or priority; the problem
                                    // type falls back to "None".
                                    AoItem j = new AoItem(date_created, "Work Order", key, status_value, requestBy, priority, problemType);
                                    aoItems.add(j);
                                }

                                if (aoItems.size() > 0) {
                                    // The section header text is the same label stored in each
                                    // row.
                                    sectionAdapter.addSection(new AssetOverviewAdapter("Work Order", getActivity(), aoItems));
                                }

                                totalRecords = totalRecords + aoItems.size();
                            }

                            if (!jsonObject_record.isNull("Proposals") && jsonObject_record.has("Proposals")) {
                                // Each group gets its own list because the previous one is now
                                // owned by its section adapter.
                                aoItems = new ArrayList<>();
                                jsonArray = jsonObject_record.getJSONArray("Proposals");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject_suffix = jsonArray.getJSONObject(i);
                                    String key = "";
                                    String date_created = "";
                                    if (!jsonObject_suffix.isNull("Proposal") && jsonObject_suffix.has("Proposal")) {
                                        JSONObject jsonObject_request = jsonObject_suffix.getJSONObject("Proposal");
                                        if (!jsonObject_request.isNull("proposal_id") && jsonObject_request.has("proposal_id")) {
                                            key = jsonObject_request.getString("proposal_id");
                                        }
                                        if (!jsonObject_request.isNull("date_created") && jsonObject_request.has("date_created")) {
                                            date_created = jsonObject_request.getString("date_created");
                                        }
                                    }
                                    String status_value = "";
                                    if (!jsonObject_suffix.isNull("Status") && jsonObject_suffix.has("Status")) {
                                        JSONObject jsonObject_status = jsonObject_suffix.getJSONObject("Status");
                                        if (!jsonObject_status.isNull("description") && jsonObject_status.has("description")) {
                                            status_value = jsonObject_status.getString("description");
                                        }
                                    }

                                    String problemType = "None";
                                    if (!jsonObject_suffix.isNull("ProblemType") && jsonObject_suffix.has("ProblemType")) {
                                        JSONObject jsonObject_problem = jsonObject_suffix.getJSONObject("ProblemType");
                                        if (!jsonObject_problem.isNull("description") && jsonObject_problem.has("description")) {
                                            problemType = jsonObject_problem.getString("description");
                                        }
                                    }

                                    String requestBy = "";
                                    String priority = "";
                                    AoItem j = new AoItem(date_created, "Proposal", key, status_value, requestBy, priority, problemType);
                                    aoItems.add(j);
                                }

                                if (aoItems.size() > 0) {
                                    sectionAdapter.addSection(new AssetOverviewAdapter("Proposal", getActivity(), aoItems));
                                }

                                totalRecords = totalRecords + aoItems.size();
                            }

                            if (!jsonObject_record.isNull("RFP") && jsonObject_record.has("RFP")) {
                                aoItems = new ArrayList<>();
                                jsonArray = jsonObject_record.getJSONArray("RFP");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject_suffix = jsonArray.getJSONObject(i);
                                    String key = "";
                                    String date_created = "";
                                    if (!jsonObject_suffix.isNull("RequestForPricing") && jsonObject_suffix.has("RequestForPricing")) {
                                        JSONObject jsonObject_request = jsonObject_suffix.getJSONObject("RequestForPricing");
                                        if (!jsonObject_request.isNull("request_for_pricing_id") && jsonObject_request.has("request_for_pricing_id")) {
                                            key = jsonObject_request.getString("request_for_pricing_id");
                                        }
                                        if (!jsonObject_request.isNull("date_created") && jsonObject_request.has("date_created")) {
                                            date_created = jsonObject_request.getString("date_created");
                                        }
                                    }
                                    String status_value = "";
                                    if (!jsonObject_suffix.isNull("Status") && jsonObject_suffix.has("Status")) {
                                        JSONObject jsonObject_status = jsonObject_suffix.getJSONObject("Status");
                                        if (!jsonObject_status.isNull("description") && jsonObject_status.has("description")) {
                                            status_value = jsonObject_status.getString("description");
                                        }
                                    }

                                    String problemType = "None";
                                    if (!jsonObject_suffix.isNull("ProblemType") && jsonObject_suffix.has("ProblemType")) {
                                        JSONObject jsonObject_problem = jsonObject_suffix.getJSONObject("ProblemType");
                                        if (!jsonObject_problem.isNull("description") && jsonObject_problem.has("description")) {
                                            problemType = jsonObject_problem.getString("description");
                                        }
                                    }

                                    String requestBy = "";
                                    String priority = "";
                                    AoItem j = new AoItem(date_created, "RFP", key, status_value, requestBy, priority, problemType);
                                    aoItems.add(j);
                                }

                                if (aoItems.size() > 0) {
                                    sectionAdapter.addSection(new AssetOverviewAdapter("RFP", getActivity(), aoItems));
                                }

                                totalRecords = totalRecords + aoItems.size();
                            }

                            // The adapter is attached before the count is checked, so an empty
                            // adapter still replaces any earlier list.
                            list_ao.setAdapter(sectionAdapter);


                            if (totalRecords > 0) {
                                txt_aw_pwo.setVisibility(View.VISIBLE);
                                list_ao.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            } else {
                                list_ao.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                txt_aw_pwo.setVisibility(View.INVISIBLE);

                                // Nothing to review: close the prompt and go straight to the form.
                                hidePopup();
                                showFormVisible();
                            }

                        } else {
                            // A status of Success with no record shows the no-record image instead
                            // of a list.
                            list_ao.setBackgroundResource(R.drawable.img_no_record);
                        }
                    } else {
                        list_ao.setBackgroundResource(R.drawable.img_no_record);
                    }

                } else {
                    AppManager.showToast(getActivity(), msg);

                    // A missing flag counts as authorized; only an explicit false logs the user
                    // out. The other JSON handlers repeat this pattern.
                    boolean unauthorized_access_app = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        unauthorized_access_app = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (!unauthorized_access_app) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    } else {
                        list_ao.setBackgroundResource(R.drawable.img_no_record);
                    }
                }
            } catch (JSONException e) {
                // A parse failure can come after some groups were counted. totalRecords then picks
                // the no-record image or a white background, but sections parsed before the error
                // are not attached, since setAdapter is not reached.
                e.printStackTrace();
                String msgServerNotResponding = "Server not responding, Please try later.";
                AppManager.showToast(getActivity(), msgServerNotResponding);

                if (totalRecords == 0) {
                    list_ao.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    list_ao.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }

            }
        } else {
            String msgServerNotResponding = "Server not responding, Please try later.";
            AppManager.showToast(getActivity(), msgServerNotResponding);

            // A null reply shows the same image as an empty result.
            list_ao.setBackgroundResource(R.drawable.img_no_record);

        }
    }

    /**
     * Applies the first entry of record.Priority_default: its value is shown as the priority and
     * its key is stored as sr_priority, the preference that saveRequestSR submits. An empty or
     * absent array leaves the priority untouched. A missing key or value throws JSONException,
     * which is reported as the server not responding.
     */
    private void setDefaultPriorityType(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = "";
                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
                String msg = "";
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    if (!jsonObject.isNull("record")) {
                        if (jsonObject.has("record")) {

                            JSONObject jsonObject_record = jsonObject.getJSONObject("record");
                            if (!jsonObject_record.isNull("Priority_default") && jsonObject_record.has("Priority_default")) {
                                JSONArray jsonArray = jsonObject_record.getJSONArray("Priority_default");

                                if (jsonArray.length() > 0) {
                                    // Only the first default is used; any further entries are
                                    // ignored.
                                    JSONObject jsonObject_prt = jsonArray.getJSONObject(0);

                                    String new_key = jsonObject_prt.getString("key");
                                    String new_value = jsonObject_prt.getString("value");
                                    if (new_value != null && new_key != null) {
                                        txt_priority.setText(new_value);
                                        PreferencesManager.getInstance().setPreferencesString("sr_priority", new_key);
                                    }
                                }

                            }
                        }
                    }
                } else {
                    // On failure the server message is shown and the priority is left as it was.
                    AppManager.showToast(getActivity(), msg);

                    boolean unauthorized_access_app = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        unauthorized_access_app = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (!unauthorized_access_app) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                String msgServerNotResponding = "Server not responding, Please try later.";
                AppManager.showToast(getActivity(), msgServerNotResponding);
            }
        } else {
            String msgServerNotResponding = "Server not responding, Please try later.";
            AppManager.showToast(getActivity(), msgServerNotResponding);
        }
    }

    /**
     * On Success the form is cleared through reset() before the server message is shown. On
     * failure isSubmit is re-enabled so the user can retry, and getUnautorizedAccess returning
     * false forces a logout.
     */
    private void getServiceRequestDataResponse(ServiceRequestDataResponse serviceRequestDataResponse) {
        if (serviceRequestDataResponse == null) {
            isSubmit = true;
            AppManager.showToast(getActivity(), SERVICE_REQUEST_NULL_RESPONSE_MESSAGE);
            // The keyboard is hidden in both the null and the success case, using the requester
            // field as the anchor view.
            AppManager.hideSoftKeyboard(getActivity(), edt_requester);
        } else {
            String sr_rsp_message = serviceRequestDataResponse.getMsg();
            String status = serviceRequestDataResponse.getStatus();
            if (status.equalsIgnoreCase("Success")) {
                reset();
                AppManager.showToast(getActivity(), sr_rsp_message);
                AppManager.hideSoftKeyboard(getActivity(), edt_requester);
            } else {
                isSubmit = true;
                AppManager.showToast(getActivity(), sr_rsp_message);
                boolean hasAppAccess = serviceRequestDataResponse.getUnautorizedAccess();
                if (!hasAppAccess) {
                    UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                    unauthorizedUser.requestLogout();
                }
            }
        }
    }

    /**
     * Shows a CallpopupDialogue only when the status is exactly "Success", compared
     * case-sensitively here unlike the other handlers, and the provider profile's call-in flag is
     * 1. Phone and company default to "None" when blank. A failure logs out only when data is
     * present and reports no app access.
     */
    private void getServiceRequestCallPopUpResponse(ServiceRequestPopUpResponse serviceRequestPopUpResponse) {

        String sr_rsp_message = serviceRequestPopUpResponse.getMsg();
        String status = serviceRequestPopUpResponse.getStatus();
        if (status.equals("Success")) {
            String number = "None";
            String companyName = "None";
            if (serviceRequestPopUpResponse.getData() != null && serviceRequestPopUpResponse.getData().getUserProfile() != null) {
                boolean isValidNumber = AppManager.isValidString(serviceRequestPopUpResponse.getData().getUserProfile().getPhoneNumber());
                if (isValidNumber) {
                    number = serviceRequestPopUpResponse.getData().getUserProfile().getPhoneNumber();
                }
                boolean isValidCompanyName = AppManager.isValidString(serviceRequestPopUpResponse.getData().getUserProfile().getCompanyName());
                if (isValidCompanyName) {
                    companyName = serviceRequestPopUpResponse.getData().getUserProfile().getCompanyName();
                }

                // Any flag value other than 1 shows nothing, and the server message is not shown
                // either.
                int status_call = serviceRequestPopUpResponse.getData().getUserProfile().getCallInServiceRequest();
                if (status_call == 1) {
                    CallpopupDialogue dialogue = new CallpopupDialogue(getActivity(), number, companyName, sr_rsp_message);
                    dialogue.show();
                }
            }
        } else {
            AppManager.showToast(getActivity(), sr_rsp_message);
            // A null data block counts as having access, so no logout happens.
            boolean hasAppAccess = serviceRequestPopUpResponse.getData() == null || serviceRequestPopUpResponse.getData().getUserappaccess();
            if (!hasAppAccess) {
                UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                unauthorizedUser.requestLogout();
            }
        }

    }

    private void getServiceRequestServiceProviderResponse(ServiceRequestServiceProviderResponse serviceRequestServiceProviderResponse) {
        if (serviceRequestServiceProviderResponse != null) {
            String status = serviceRequestServiceProviderResponse.getStatus();
            String msg = serviceRequestServiceProviderResponse.getMsg();
            if (status.equalsIgnoreCase("Success")) {
                isTroubleShootComplete = true;

                if (serviceRequestServiceProviderResponse.getData() != null && serviceRequestServiceProviderResponse.getData().getServiceproviders() != null) {
                    for (Serviceprovider serviceProvider : serviceRequestServiceProviderResponse.getData().getServiceproviders()) {

                        String name = serviceProvider.getValue();
                        if (!AppManager.isValidString(name)) {
                            name = "None";
                        }

                        String id = serviceProvider.getKey();
                        if (!AppManager.isValidString(id)) {
                            id = "";
                        }

                        Lists lists = new Lists(name, id);
                        sp_list.add(lists);
                    }

                    if (sp_list.size() > 0) {
                        txt_sp.setText(sp_list.get(0).name);
                        PreferencesManager.getInstance().setPreferencesString("sr_sp", sp_list.get(0).id);
                    } else {
                        AppManager.showToast(getActivity(), msg);
                    }
                }


                //Troubleshooting Data
                if (serviceRequestServiceProviderResponse.getTroubleshoot() != null) {
                    if (sp_list.size() > 0) {
                        getCallPopupList();
                    } else {
                        if (serviceRequestServiceProviderResponse.getTroubleshoot().size() > 0) {
                            String problemTypeName = txt_problem.getText().toString();
                            List<TroubleShootResponse> alTroubleShoot = serviceRequestServiceProviderResponse.getTroubleshoot();
                            isTroubleShootComplete = false;
                            getTroubleShootDataResponse(problemTypeName, alTroubleShoot);
                        }
                    }
                }
            } else {
                AppManager.showToast(getActivity(), msg);
                boolean hasAppAccess = serviceRequestServiceProviderResponse.getUserappaccess();
                if (!hasAppAccess) {
                    UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                    unauthorizedUser.requestLogout();
                }
            }
        }
    }

    /**
     * Rebuilds sp_list from data.serviceproviders and preselects the first provider in the field
     * and in sr_sp. It then decides what comes next: a non-empty troubleshoot array starts
     * troubleshooting and blocks saving; otherwise, if providers exist, the call prompt is
     * fetched. A conflict status shows an alert that disables saving.
     */
    private void getResponseSpList(String response) {

        if (response != null) {
            // Replaced rather than cleared, so a SpList dialog still holding the old list keeps
            // its own contents.
            sp_list = new ArrayList<>();

            try {
                JSONObject jsonObject_data = new JSONObject(response);

                String status = "";

                if (jsonObject_data.has("status")) {
                    status = jsonObject_data.getString("status");
                }

                String msg = "";
                if (jsonObject_data.has("msg")) {
                    msg = jsonObject_data.getString("msg");
                }

                if (status.equalsIgnoreCase("Success")) {

                    // Success re-enables the save button that showAlert disables on a conflict.
                    txt_save.setBackgroundResource(R.drawable.rectangle_blue);
                    txt_save.setEnabled(true);

                    if (jsonObject_data.has("data")) {
                        JSONObject jsonObject = jsonObject_data.getJSONObject("data");
                        if (jsonObject.has("serviceproviders")) {
                            JSONArray serviceproviders = jsonObject.getJSONArray("serviceproviders");
                            for (int i = 0; i < serviceproviders.length(); i++) {

                                // Each element is re-parsed from its string form into a
                                // JSONObject.
                                JSONObject jsonObject_sp = new JSONObject("" + serviceproviders.get(i));
                                String name = "None";

                                // A provider without a value is named "None", and one without a
                                // key gets an empty id.
                                if (jsonObject_sp.has("value")) {
                                    name = jsonObject_sp.getString("value");
                                    if (!AppManager.isValidString(name)) {
                                        name = "None";
                                    }
                                }

                                String id = "";

                                if (jsonObject_sp.has("key")) {
                                    id = jsonObject_sp.getString("key");
                                    if (!AppManager.isValidString(id)) {
                                        id = "";
                                    }
                                }

                                Lists lists = new Lists(name, id);
                                sp_list.add(lists);
                            }

                            // Preselecting means a provider id is always stored after a non-empty
                            // list, even if the user never opens the picker.
                            if (sp_list.size() > 0) {
                                txt_sp.setText(sp_list.get(0).name);
                                PreferencesManager.getInstance().setPreferencesString("sr_sp", sp_list.get(0).id);
                            } else {
                                AppManager.showToast(getActivity(), msg);
                            }
                        }
                    }

                    // Saving is allowed by default; getTroubleShootData blocks it again only when
                    // it builds at least one item.
                    isTroubleShootComplete = true;
                    if (!jsonObject_data.isNull("troubleshoot")) {
                        if (jsonObject_data.has("troubleshoot")) {

                            JSONArray jsonArray = jsonObject_data.getJSONArray("troubleshoot");
                            String problemTypeName = txt_problem.getText().toString();

                            if (jsonArray.length() > 0) {

                                isTroubleShootComplete = false;

                                getTroubleShootData(problemTypeName, jsonArray);


                            } else {

                                // With no troubleshooting to do, the call prompt follows directly,
                                // but only when there is a provider to call.
                                if (sp_list.size() > 0) {
                                    getCallPopupList();
                                }
                            }

                        } else {
                            if (sp_list.size() > 0) {
                                getCallPopupList();
                            }
                        }
                    } else {
                        if (sp_list.size() > 0) {
                            getCallPopupList();
                        }
                    }


                } else if (status.equalsIgnoreCase(Constants.msg_conflict)) {
                    // Constants.msg_conflict is checked only after Success fails, so the two
                    // statuses are mutually exclusive here.
                    showAlert(msg);
                } else {
                    AppManager.showToast(getActivity(), msg);
                    boolean unauthorized_access_app = true;
                    if (AppManager.isValidJson(jsonObject_data, "app_unautorised_access")) {
                        unauthorized_access_app = jsonObject_data.getBoolean("app_unautorised_access");
                    }
                    if (!unauthorized_access_app) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                String msgServerNotResponding = "Server not responding, Please try later.";
                AppManager.showToast(getActivity(), msgServerNotResponding);
            }
        } else {
            String msgServerNotResponding = "Server not responding, Please try later.";
            AppManager.showToast(getActivity(), msgServerNotResponding);
        }
    }

    private void getTroubleShootDataResponse(String problemTypeName, List<TroubleShootResponse> alTroubleShoot) {

    }

    /**
     * Converts each troubleshoot entry into a TroubleShoot. If any were built, it blocks saving
     * and shows TsAlertDialogue carrying an Intent to TroubleShootingActivity with the list. Each
     * entry is parsed in its own try, so a malformed entry is skipped while the rest are kept; an
     * entry without Troubleshoottype throws and is skipped as well.
     */
    private void getTroubleShootData(String problemTypeName, JSONArray jsonArrayTroubleShoot) {
        ArrayList<TroubleShoot> alTroubleShoot = new ArrayList<>();
        for (int i = 0; i < jsonArrayTroubleShoot.length(); i++) {
            try {
                JSONObject jsonObject1 = jsonArrayTroubleShoot.getJSONObject(i);
                // Falls back to the "na" string resource when the type has no description.
                String troubleshoottypeForDescription = getString(R.string.na);
                if (AppManager.isValidJson(jsonObject1.getJSONObject("Troubleshoottype"), "description")) {
                    troubleshoottypeForDescription = jsonObject1.getJSONObject("Troubleshoottype").getString("description");
                }
                // Entries without a Troubleshoot object are dropped silently.
                if (AppManager.isValidJson(jsonObject1, "Troubleshoot")) {
                    JSONObject object = jsonObject1.getJSONObject("Troubleshoot");
                    String file_url = "";
                    int type_video = -1;
                    if (!object.isNull("video_url") && object.has("video_url")) {
                        file_url = object.getString("video_url");


                        if (!file_url.isEmpty()) {
                            if (file_url.contains("www.youtube.com")) {
                                type_video = 1;
                            } else {
                                type_video = 0;
                            }
                        }
                    }
                    String file_type = "";

                    // type is chosen by extension, ignoring case: 0 for jpg, png, jpeg or gif, 1
                    // for mp4 or webm, 2 for any other non-empty value, and -1 when absent. For
                    // example "PNG" gives 0 and "pdf" gives 2.
                    int type = -1;

                    if (!object.isNull("file_type") && object.has("file_type")) {
                        file_type = object.getString("file_type");

                        if (!file_type.isEmpty()) {

                            if (file_type.equalsIgnoreCase("jpg")
                                    || file_type.equalsIgnoreCase("png")
                                    || file_type.equalsIgnoreCase("jpeg")
                                    || file_type.equalsIgnoreCase("gif")) {
                                type = 0;
                            } else if (file_type.equalsIgnoreCase("mp4")
                                    || file_type.equalsIgnoreCase("webm")) {
                                type = 1;
                            } else {
                                type = 2;
                            }
                        }
                    }

                    String original_file_name = "";


                    if (!object.isNull("file_name") && object.has("file_name")) {
                        original_file_name = object.getString("file_name");
                    }
                    String title = "";
                    if (!object.isNull("description") && object.has("description")) {
                        title = object.getString("description");
                    }
                    String id = "";
                    if (!object.isNull("id") && object.has("id")) {
                        id = object.getString("id");
                    }
                    String tsTypeId = "";
                    if (!object.isNull("troubleshoottype_id") && object.has("troubleshoottype_id")) {
                        tsTypeId = object.getString("troubleshoottype_id");
                    }
                    String short_file_name = "";
                    if (!object.isNull("short_file_name") && object.has("short_file_name")) {
                        short_file_name = object.getString("short_file_name");
                    }
                    String s3Path = "";
                    if (!object.isNull("s3_file_name") && object.has("s3_file_name")) {
                        s3Path = object.getString("s3_file_name");
                    }
                    // original_file_name fills two constructor slots; the problem name is the text
                    // currently shown in the problem field.
                    TroubleShoot groups = new TroubleShoot(type, type_video, problemTypeName, original_file_name, title, file_url, original_file_name, file_type, tsTypeId, id, troubleshoottypeForDescription, short_file_name, s3Path);
                    alTroubleShoot.add(groups);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (alTroubleShoot.size() > 0) {
            isTroubleShootComplete = false;
            // Kept in the field so the blocked-save alert can reopen troubleshooting later with
            // the same list.
            intent_trouble_shhot = new Intent(getActivity(), TroubleShootingActivity.class);
            intent_trouble_shhot.putParcelableArrayListExtra("troubleShoots", alTroubleShoot);
            String msgTroubleShoot = "To create a service request, you will need to troubleshoot your problem first. " +
                    "\n" +
                    " \n" +
                    "Press No to return to the Service Request page.\n" +
                    " \n" +
                    "Otherwise, press Continue to proceed with troubleshooting.";

            String alertTitle = "Continue";
            String button = "No";

            TsAlertDialogue tsAlertDialogue = new TsAlertDialogue(getActivity(), msgTroubleShoot, intent_trouble_shhot, alertTitle, button);
            tsAlertDialogue.show();
        } else {
            // Every entry was dropped, so nothing blocks saving.
            isTroubleShootComplete = true;
        }
    }

    /**
     * Rebuilds the problem and priority lists from the typed reply. Blank ids become empty
     * strings, blank names become "None", and blank OTA flags become "No". On the first reply
     * after opening (openOnce), any open RFPs, work orders or proposals bring up the review prompt
     * over the overview area; with none, the form is shown.
     */
    private void getServiceRequestDbResponse(ServiceRequestDbResponse serviceRequestDbResponse) {
        // Lists are recreated even for a null reply, so a failed load leaves them empty and the
        // pickers report that nothing was found.
        problem = new ArrayList<>();
        priorities = new ArrayList<>();

        if (serviceRequestDbResponse != null) {

            String sr_db_message = serviceRequestDbResponse.getMsg();
            String status = serviceRequestDbResponse.getStatus();
            if (status.equalsIgnoreCase("Success")) {

                if (serviceRequestDbResponse.getRecord() != null) {
                    if (!serviceRequestDbResponse.getRecord().getAssetproblems().isEmpty()) {
                        for (Assetproblem assetproblem : serviceRequestDbResponse.getRecord().getAssetproblems()) {
                            String id = assetproblem.getKey();
                            if (!AppManager.isValidString(id)) {
                                id = "";
                            }
                            String problem_name = assetproblem.getValue();
                            if (!AppManager.isValidString(problem_name)) {
                                problem_name = "None";
                            }
                            Lists lists = new Lists(problem_name, id);
                            problem.add(lists);
                        }
                    }
                    if (!serviceRequestDbResponse.getRecord().getPriorities().isEmpty()) {


                        for (Priority priority : serviceRequestDbResponse.getRecord().getPriorities()) {
                            // Priority keys are converted with String.valueOf, so a numeric key 3
                            // becomes "3".
                            String orderId = String.valueOf(priority.getKey());
                            if (!AppManager.isValidString(orderId)) {
                                orderId = "";
                            }

                            String priority_name = priority.getValue();
                            if (!AppManager.isValidString(priority_name)) {
                                priority_name = "None";
                            }
                            String ota = priority.getOta();
                            if (!AppManager.isValidString(ota)) {
                                ota = "No";
                            }

                            // This three-argument Lists keeps the OTA flag, which SpList later
                            // copies into the checkbox.
                            Lists lists = new Lists(priority_name, orderId, ota);
                            priorities.add(lists);
                        }

                    }

                    int open_Rfp_Count = serviceRequestDbResponse.getRecord().getOpenRfp();
                    int open_WorkOrder_Count = serviceRequestDbResponse.getRecord().getOpenWorkorders();
                    int open_Proposal_Count = serviceRequestDbResponse.getRecord().getOpenProposals();

                    // Checked and cleared before the counts are used, so a later reply for the
                    // same opening changes only the lists.
                    if (openOnce) {
                        openOnce = false;
                        // Example: 0 RFPs, 2 work orders and 0 proposals sum to 2, so the prompt
                        // is shown.
                        if ((open_Rfp_Count + open_WorkOrder_Count + open_Proposal_Count) > 0) {
                            on_resume_one_time = false;
                            String msgSrValidation = "Do you want to review items before creating a new Service Request?";
                            showPopup(msgSrValidation);
                            showFormInvisible();
                        } else {
                            hidePopup();
                            showFormVisible();
                        }
                    }

                }
            } else {
                // Only getUnautorizedAccess returning false triggers a logout; otherwise the
                // message toast is all that happens.
                AppManager.showToast(getActivity(), sr_db_message);
                boolean hasAppAccess = serviceRequestDbResponse.getUnautorizedAccess();
                if (!hasAppAccess) {
                    UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                    unauthorizedUser.requestLogout();
                }
            }
        }
    }

    /**
     * Handles the views that register this fragment as their listener: the asset image, priority,
     * problem, save and service provider.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            // The large-image dialog uses the current ast_large and ast_thumb fields, which
            // onResume refreshes from preferences.
            case R.id.img_large:
                String ast_large1 = ast_large;
                String ast_thumb1 = ast_thumb;

                LargeImageDialogue imageDialogue = new LargeImageDialogue(getActivity(), ast_large1, ast_thumb1);
                imageDialogue.show();
                break;

            case R.id.txt_priority:
                if (priorities.size() > 0) {
                    SpList splist = new SpList(getActivity(), priorities, txt_priority, 1);
                    splist.show();
                } else {
                    String msgNoPriorityType = "Priority type not found.";
                    AppManager.showToast(getActivity(), msgNoPriorityType);
                }
                break;


            case R.id.txt_problem:
                if (problem.size() > 0) {
                    // Sorts the shared problem list in place, ignoring case, so both the dialog
                    // and its restore copy use the sorted order.
                    Collections.sort(problem, new Comparator<Lists>() {
                        @Override
                        public int compare(Lists lhs, Lists rhs) {
                            return lhs.name.compareToIgnoreCase(rhs.name);
                        }
                    });
                    SpList splist = new SpList(getActivity(), problem, txt_problem, 0);
                    splist.show();
                } else {
                    String msgNoProblemType = "Problem type not found.";
                    AppManager.showToast(getActivity(), msgNoProblemType);
                }
                break;


            // Save proceeds only when troubleshooting is complete and no submission is running.
            // isSubmit is cleared before anything else, so a second tap is ignored until a result
            // comes back.
            case R.id.txt_save:
                if (isTroubleShootComplete) {
                    if (isSubmit) {
                        isSubmit = false;
                        AppManager.hideSoftKeyboard(getActivity(), view);

                        saveRequestSR();

                    }
                } else {


                    // Without completed troubleshooting: if a troubleshooting Intent exists, the
                    // user is warned and can reopen it; if none exists, the flag is simply set, so
                    // the next tap saves. For example, after picking a problem with no provider
                    // lookup, the first tap only unblocks and the second submits.
                    if (isProblemSelected) {


                        if (intent_trouble_shhot != null) {
                            showTsAlerNotWatchingAlert();
                        } else {
                            isTroubleShootComplete = true;
                        }


                    } else {
                        String msgProblemType = "Please select problem type";
                        AppManager.showToastShort(getActivity(), msgProblemType);
                    }


                }
                break;


            case R.id.txt_sp:
                String msgNoSpFoundSelectedPT = "Please select problem type first.";
                // The message changes only once a problem has been picked; the list check below
                // decides whether it is shown.
                if (is_pt == 1) {
                    msgNoSpFoundSelectedPT = "Service provider not found for selected problem type";
                }

                if (sp_list.size() > 0) {
                    SpList splist = new SpList(getActivity(), sp_list, txt_sp, 2);
                    splist.show();
                } else {

                    AppManager.showToast(getActivity(), msgNoSpFoundSelectedPT);
                }
                break;

        }
    }

    /**
     * Warns that saving is blocked. When the dialog closes, a true isTroubleShootAlertYesNo
     * reopens the troubleshooting prompt with the stored Intent, and any other value keeps saving
     * blocked.
     */
    private void showTsAlerNotWatchingAlert() {


        TsAlertSrDialogue tsAlertSrDialogue = new TsAlertSrDialogue(getActivity(), "Cannot submit Service Request until Troubleshooting is complete.", "Yes", "No");
        tsAlertSrDialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isTroubleShootAlertYesNo) {
                    String msgTroubleShoot = "To create a service request, you will need to troubleshoot your problem first. " +
                            "\n" +
                            " \n" +
                            "Press No to return to the Service Request page.\n" +
                            " \n" +
                            "Otherwise, press Continue to proceed with troubleshooting.";

                    String alertTitle = "Continue";
                    String button = "No";
                    TsAlertDialogue tsAlertDialogue1 = new TsAlertDialogue(getActivity(), msgTroubleShoot, intent_trouble_shhot, alertTitle, button);
                    tsAlertDialogue1.show();
                } else {
                    isTroubleShootComplete = false;
                }
            }
        });
        tsAlertSrDialogue.show();

    }


    /*
     * Shows the service request form the first time this page becomes visible
     * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed() ensures the views bound in init exist; a ViewPager can deliver the hint
        // before the view is created.
        if (isVisibleToUser && isResumed()) {
            lyt_save = (LinearLayout) getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            // isVisible stops repeated page swipes from reloading the form and re-evaluating the
            // review prompt.
            if (!isVisible) {
                isVisible = true;
                openOnce = true;
                showForm();
            }
        }
    }

    /*
     * Refreshes the asset header from the saved preferences
     * */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from AssetWarranty or troubleshooting reloads the
        // header and image from preferences.
        setEdtAsset();
    }

    /**
     * Overwrites the header and the image fields from preferences (ast_name, ast_typ, ast_thumb,
     * ast_large, each defaulting to "None"). The large-image dialog opened from img_large then
     * uses these values rather than the Intent's.
     */
    private void setEdtAsset() {
        String name = PreferencesManager.getInstance().getPreferencesString("ast_name", "None");
        String type = PreferencesManager.getInstance().getPreferencesString("ast_typ", "None");
        String thumb = PreferencesManager.getInstance().getPreferencesString("ast_thumb", "None");
        String large = PreferencesManager.getInstance().getPreferencesString("ast_large", "None");


        txt_name.setText(name);

        txt_type.setText(getActivity().getResources().getString(R.string.ast_hat) + " " + type);
        ast_large = large;
        ast_thumb = thumb;

        // Same load and fallback as in init; a failed load shows the default large image.
        Picasso.get().load(ast_thumb).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                Drawable drawableNoImage = getResources().getDrawable(R.drawable.img_default_large);
                img_asset.setImageDrawable(drawableNoImage);
                progressBarImage.setVisibility(View.GONE);
            }
        });
    }

    /*
     * Sr popup positive and negative button response setting
     * */
    @Override
    public void userCallBack(boolean value) {
        if (value) {

            // A positive answer fetches the call prompt if providers are loaded; a negative answer
            // clears the whole form.
            if (sp_list != null && sp_list.size() > 0) {
                getCallPopupList();
            }
        } else {
            reset();
        }
    }

    /*
     * intend to take gallery image intent
     * */
    public void galleryIntent() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result arrives in onActivityResult under SELECT_FILE.
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);


    }

    /*
     * camera intent, start camera activity
     * */
    private void cameraIntent() {
        // Creates an empty MediaStore entry first so the camera has a URI to write the full-size
        // photo to. The URI is kept in imageUri for onCaptureImageResult.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getActivity().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /*
     * set the views related to the image whenever intend to take image and add in gallery,
     * to get from gallery
     * */
    private void setImageViews() {
        // count is reset here too, so numbering starts at 1.png for a new page.
        count = 0;
        imageHelper = this;
        imagePicker = new ImagePicker(getActivity(), imageHelper);
        imageArray = new ArrayList<>();
        imageVisiblity = this;
        // The adapter is given the same imageArray instance, so adding paths and calling
        // notifyDataSetChanged is enough to refresh the strip.
        listAdapter = new ImageListAdapterOld(getActivity(), imageArray, false, imageVisiblity);
        // Horizontal layout for the photo thumbnails.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(listAdapter);
    }

    /**
     * Shows the photo strip only while at least one photo is stored. It is also invoked through
     * imageVisible, the ImageVisiblity callback given to the adapter.
     */
    public void savePhotoVisibility() {
        if (imageArray.size() > 0) {
            lyt_image.setVisibility(View.VISIBLE);
        } else {
            lyt_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void imageVisible() {
        savePhotoVisibility();
    }

    /**
     * Callback from ImagePicker with the chosen source: 0 for the camera, 1 for the gallery. The
     * choice is recorded first so that, if permission is missing now, onRequestPermissionsResult
     * can resume it.
     */
    @Override
    public void imageResponse(int cameraType) {
        boolean result = PermissionManager.checkPhotoPermission(getContext());

        switch (cameraType) {
            case 0:
                userChoosenTask = "Take Photo";
                if (result)
                    cameraIntent();

                break;
            case 1:
                userChoosenTask = "Choose from Library";
                if (result)
                    galleryIntent();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 123 is the only one handled. On a grant, the recorded choice is resumed
        // through ImagePicker rather than this fragment's own intents.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals("Take Photo"))
                        imagePicker.cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library"))
                        imagePicker.galleryIntent();
                }
                break;
        }
    }

    /*
     * on activity get the response for the camera or gallery intent
     * on that retrieved the image then compress and add it into gallery
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and so are unknown request codes.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }

        }
    }

    private void onCaptureImageResult(Intent data) {

        try {
            // The photo is read back from imageUri as a file path and recompressed. A null bitmap
            // adds nothing and leaves count unchanged.
            String path = ImagePicker.getRealPathFromURI(getContext(), imageUri);

            Bitmap thumbnail = ImagePicker.getCompressedImageBitmap(path);

            if (thumbnail != null) {
                // count advances before storing, so the file name reflects this photo's position
                // since the last reset.
                count = count + 1;
                storeImage(thumbnail, count + ".png");
            }


        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            Uri selectedImageUri = data.getData();
            try {
                String path = FilePath.getPath(getContext(), selectedImageUri);

                // Accepts paths containing a jpg, png or jpeg extension in all-lower or all-upper
                // case. For example photo.png is accepted, and scan.pdf gets the format toast.
                if (path.contains(".jpg") || path.contains(".JPG") || path.contains(".png") || path.contains(".PNG") || path.contains(".JPEG") || path.contains(".jpeg")) {
                    Bitmap bm = ImagePicker.getCompressedImageBitmap(path);
                    if (bm != null) {
                        count = count + 1;
                        storeImage(bm, count + ".png");
                    }
                } else {
                    String msgValidImageFormat = "Please select a valid image format";
                    AppManager.showToast(getActivity(), msgValidImageFormat);
                }

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /*
     * Store compressed image in the directory for further use
     * */
    private boolean storeImage(Bitmap imageData, String filename) {

        //get path to external storage (SD card)
        String iconsStoragePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/fieldservice/image";

        File sdIconStorageDir = new File(iconsStoragePath);

        // On the first photo after a reset, an attempt is made to delete the parent fieldservice
        // folder before the image folder is recreated below.
        if (count == 1) {
            String iconsStoragePath_delete = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/fieldservice";
            File sdIconStorageDir_delete = new File(iconsStoragePath_delete);
            if (sdIconStorageDir_delete.exists()) {
                sdIconStorageDir_delete.delete();
            }
        }

        //create storage directories, if they don't exist
        sdIconStorageDir.mkdirs();

        try {
            // Files are named by count, so after a reset the new 1.png replaces any earlier file
            // of that name.
            String filePath = sdIconStorageDir.toString() + File.separator + filename;
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);

            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            // PNG is lossless, so the quality value 100 has no effect on the output.
            imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);

            try {
                bos.flush();
            } finally {
                bos.close();
            }
            File file = new File(filePath);
            long file_size = file.length();

            // The size is converted to MB in two steps: 3,145,728 bytes is 3072 KB, which is 3.0
            // MB, and that is compared with Constants.DEFAULT_MB_IMAGE.
            double fileInKb = (double) file_size / 1024.0;

            double fileInMb = fileInKb / 1024.0;

            if (fileInMb > Constants.DEFAULT_MB_IMAGE) {
                String msgFileSize = String.format("File size must be lesser or equal to %sMB", Constants.DEFAULT_MB_IMAGE);
                AppManager.showToast(getActivity(), msgFileSize);
            } else {
                // fileArrayList is rebuilt from the accepted paths plus the new file, so the total
                // limit covers every photo and not just the new one.
                fileArrayList.clear();
                for (String p : imageArray) {
                    fileArrayList.add(new File(p));
                }
                fileArrayList.add(file);

                boolean is_size_ok = Utils.isWithinUploadLimit(fileArrayList);// checks the total size of all files

                if (is_size_ok) {
                    imageArray.add(filePath);
                    savePhotoVisibility();
                } else {
                    // A rejected file is dropped from the list but stays on disk, and count stays
                    // advanced.
                    fileArrayList.remove(file);
                    String msgFileTotalSize = "Files total size must be lesser or equal to 24,5MB.";
                    AppManager.showToast(getActivity(), msgFileTotalSize);
                }
            }

        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            // Only I/O failures return false; a size rejection still returns true after its toast.
            return false;
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        }

        // Reached for both accepted and rejected files; the adapter shows whatever imageArray now
        // holds.
        listAdapter.notifyDataSetChanged();
        return true;

    }


    /*
     * Clears the form fields and the service request state
     * */
    private void reset() {
        // Called after a successful create, from userCallBack(false) and from onDestroy. Besides
        // clearing the fields and photos, it resets the gating flags, so the next request must
        // pick a problem again before saving can unblock.
        lyt_image.setVisibility(View.GONE);
        // Removing these keys matters because saveRequestSR reads the ids from preferences, not
        // from the fields.
        PreferencesManager.getInstance().removePreferences("sr_sp");
        PreferencesManager.getInstance().removePreferences("sr_problem");
        PreferencesManager.getInstance().removePreferences("sr_priority");


        txt_problem.setText("");
        txt_sp.setText("");
        txt_priority.setText("");

        edt_requester.setText("");
        edt_requester.setFocusable(false);

        txt_desc.setText("");

        cbOta.setChecked(false);
        // Clears the shared list in place so listAdapter, which holds the same instance, sees it
        // empty.
        imageArray.clear();
        fileArrayList.clear();
        listAdapter.notifyDataSetChanged();
        count = 0;
        isSubmit = true;
        isTroubleShootComplete = false;
        isTroubleShootAlertYesNo = false;
        isProblemSelected = false;
        intent_trouble_shhot = null;

    }

    /**
     * Shows the review question over a tinted background. Yes hides it and loads the asset
     * overview; no hides it and shows the form. The listeners are reassigned on each call.
     */
    private void showPopup(String msg) {
        lyt_parent.setBackgroundColor(getResources().getColor(R.color.appBrownBorder));
        lyt_alert.setVisibility(View.VISIBLE);
        txt_msg.setText(msg);
        lyt_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
                showAssetOverview();
            }
        });

        lyt_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
                showFormVisible();
            }
        });
    }

    /**
     * Restores the white background that showPopup replaced.
     */
    private void hidePopup() {
        lyt_alert.setVisibility(View.GONE);
        lyt_parent.setBackgroundColor(getResources().getColor(R.color.appWhite));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection preferences and the static flags so a later instance does
        // not inherit them.
        reset();
        AppManager.clearImage();
        // Only releases the static reference if no newer instance has replaced it.
        if (callBack == this)
            callBack = null;
    }

    /*
     * Shows a conflict message and disables saving once it is dismissed
     * */
    private void showAlert(String msg) {
        AlertDialogOnlyYes dialogOnlyYes = new AlertDialogOnlyYes(getActivity(), msg, "Yes");

        // The conflict takes effect only after the user closes the dialog. Saving then stays
        // disabled until a later successful provider lookup re-enables it.
        dialogOnlyYes.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                txt_sp.setText("");

                txt_save.setBackgroundResource(R.drawable.rectangle_gray);
                txt_save.setEnabled(false);
            }


        });
        dialogOnlyYes.show();

    }

    /*
     * searchable popup to choose a problem type, priority or service provider
     * */
    public class SpList extends Dialog implements View.OnClickListener {
        LinearLayout lyt_search;
        TextView txt_title;
        ImageView img_search;
        EditText edt_search;
        TextView txt_close;
        RecyclerView list_location;
        LocationAdapterOld locationAdapterOld;
        /**
         * list is the caller's own list, which is shown and filtered; backup_list is a copy taken
         * at construction, used to put list back after a choice.
         */
        ArrayList<Lists> list, backup_list;
        TextView textView;
        Activity activity;
        // 0--problem types
        // 1--priorities
        // 2--service providers
        int action_type;
        ApiResponse apiResponse;

        /**
         * Selecting an item writes its name into textView and its id into the preference chosen by
         * action_type.
         */
        public SpList(Activity activity, ArrayList<Lists> list, TextView textView, int action_type) {
            super(activity);
            this.activity = activity;
            this.list = list;
            this.backup_list = new ArrayList<>();
            this.backup_list.addAll(this.list);
            this.textView = textView;
            this.action_type = action_type;
            setCancelable(false); // the back button does not close the dialog
        }

        public SpList(Activity activity, ArrayList<Lists> list, int action_type) {
            super(activity);
            this.activity = activity;
            this.list = list;
            this.action_type = action_type;
            setCancelable(false); // the back button does not close the dialog
        }


        /**
         * Views are bound in init before the adapter is created, since the adapter is attached to
         * list_location found there.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.item_search);
            init();

            locationAdapterOld = new LocationAdapterOld(activity, list);
            list_location.setAdapter(locationAdapterOld);
        }

        /**
         * Any action_type outside 0 to 2 leaves the layout's default title.
         */
        void setTitles() {
            switch (action_type) {
                case 0:
                    txt_title.setText(ServiceRequestFragment.this.getResources().getString(R.string.problem));
                    break;
                case 1:
                    txt_title.setText(ServiceRequestFragment.this.getResources().getString(R.string.priority));
                    break;
                case 2:
                    txt_title.setText(ServiceRequestFragment.this.getResources().getString(R.string.serviceProviderName));
                    break;
            }
        }

        private void init() {

            lyt_search = (LinearLayout) findViewById(R.id.lyt_search);
            // The search row is always shown for these pickers.
            lyt_search.setVisibility(View.VISIBLE);

            txt_title = (TextView) findViewById(R.id.txt_title);
            setTitles();

            img_search = (ImageView) findViewById(R.id.img_search);
            txt_close = (TextView) findViewById(R.id.txt_close);
            txt_close.setOnClickListener(this);

            list_location = (RecyclerView) findViewById(R.id.list_location);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            list_location.setLayoutManager(mLayoutManager);
            list_location.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

            // Taps on rows go to setActionAccordingly with the tapped position; long presses do
            // nothing.
            list_location
                    .addOnItemTouchListener(new RecyclerTouchListenerOld(activity,
                            list_location, new RecyclerTouchListenerOld.ClickListener() {

                        @Override
                        public void onClick(View view, int position) {

                            setActionAccordingly(position);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));

            edt_search = (EditText) findViewById(R.id.edt_search);
            edt_search
                    .addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count,
                                int after) {

                        }

                        // Each keystroke lowercases the whole query with the default locale and
                        // passes it to the adapter's filter.
                        @Override
                        public void onTextChanged(CharSequence s,
                                                  int start, int before, int count) {
                            try {
                                String text = edt_search.getText().toString().toLowerCase(Locale.getDefault());
                                if (locationAdapterOld != null) {
                                    locationAdapterOld.filter(text);
                                }

                                if (text.length() <= 0) {
                                    img_search.setVisibility(View.VISIBLE);
                                } else {
                                    img_search.setVisibility(View.VISIBLE);
                                }
                            } catch (NullPointerException e) {
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable edt) {

                        }
                    });
        }

        /**
         * position indexes list directly. After a choice the dialog closes and list is refilled
         * from backup_list. Problem choices also trigger getSpList when srp_serviceprovider is
         * exactly 1, and provider choices trigger getCallPopupList.
         */
        private void setActionAccordingly(int position) {
            Lists list1 = list.get(position);
            switch (action_type) {
                case 0:
                    is_pt = 1;
                    // Marks the problem as chosen so that the save button's blocked branch stops
                    // asking for a problem type.
                    isProblemSelected = true;
                    textView.setText(list1.name);
                    PreferencesManager.getInstance().setPreferencesString("sr_problem", list1.id);
                    dismiss();
                    // getSpList runs only after sr_problem is written above, since it reads the
                    // problem id from that preference.
                    boolean isService_provider = PreferencesManager.getInstance().getPreferencesInt("srp_serviceprovider", 0) == 1;
                    if (isService_provider) {
                        getSpList();
                    }
                    // The restore runs after dismiss, so the next dialog on the same list starts
                    // from the full, unfiltered contents.
                    list.clear();
                    list.addAll(backup_list);
                    break;

                case 1:

                    // The OTA checkbox follows the chosen priority's ota flag: "Yes" in any case
                    // checks it, and anything else unchecks it.
                    if (list.get(position).ota.equalsIgnoreCase("Yes")) {
                        cbOta.setChecked(true);
                    } else {
                        cbOta.setChecked(false);
                    }
                    textView.setText(list.get(position).name);
                    // sr_priority is the id that saveRequestSR submits; the name written above is
                    // only displayed.
                    PreferencesManager.getInstance().setPreferencesString("sr_priority", list1.id);

                    dismiss();
                    list.clear();
                    list.addAll(backup_list);
                    break;

                case 2:
                    textView.setText(list.get(position).name);
                    PreferencesManager.getInstance().setPreferencesString("sr_sp", list1.id);
                    dismiss();
                    // Choosing a provider immediately looks up its call-in details, which may show
                    // a call prompt.
                    getCallPopupList();
                    list.clear();
                    list.addAll(backup_list);
                    break;

            }
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.txt_close:
                    dismiss();
                    break;
            }
        }
    }
}
