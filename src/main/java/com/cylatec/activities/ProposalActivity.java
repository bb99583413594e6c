/*
 * Shows a proposal (cost estimate) form for one work order's asset and sends it to the server with
 * optional photos. init reads the asset, customer and work order from the launching intent, fills
 * the header and wires the listeners. The five amount fields share one input filter and update the
 * running total through totalAmount. The duration pickers set day_no and day_text. Photos go from
 * ImagePicker through onActivityResult and storeImage into imageArray, which the adapter displays.
 * Saving runs saveProposalRequest, then validateForm, then an ApiCall with identifier 0, whose
 * reply reaches saveProposalResponse through serverResponse; isSubmit blocks a second submit until
 * that reply arrives.
 */
package com.cylatec.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.image.ImageListAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.commons.FormErrorException;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.fragments.wo.WomDetailsFragment;
import com.cylatec.helper.ImageHelper;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.imageFiles.ImageVisiblity;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.FilePath;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.UnauthorizedUser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApiResponse delivers server replies to serverResponse, and the click listener serves the two
 * duration fields and the save button. imageResponse and imageVisible are the callbacks from the
 * image interfaces, used by the picker and the photo list.
 */
public class ProposalActivity extends AppCompatActivity implements ApiResponse, View.OnClickListener, ImageHelper, ImageVisiblity {
    TextView txt_note, txt_totalSpend, txt_title, txt_t1, txt_t2, txt_7, txt_2, txt_3, txt_h_total, txt_save, txt_photo, txt_cust, txt_name, txt_wo, txt_type, txt_total, tv_dow;
    EditText edt_pt, edt_parts, edt_labor, edt_freight, edt_tax, edt_others;
    ImageView img_asset, img_pws, img_back;
    LinearLayout lytSave, lyt_cust_name, lyt_image, lyt_camera, lyt_main;

    /**
     * Both location values are only read from the intent and passed on to the warranty screen.
     */
    String loc_name = "";
    String location_id = "";

    Intent intent;
    String wo_id;
    String ast_name, ast_type, cust, ast_thumb, ast_large, ast_id, ast_ws;
    /**
     * Holds the last sum from totalAmount. It starts at 0.0, so saving before any amount is typed
     * fails validation.
     */
    Double total = 0.0;
    /**
     * Sent as ct1 and ct2. These defaults are sent if the user never confirms a picker.
     */
    String day_no = "1", day_text = "days";
    /**
     * Index last scrolled to in the open picker. onClick resets it to 0 before each picker opens,
     * so pressing OK without scrolling picks the first entry.
     */
    int getpos = 0;
    /**
     * General config flag. When it is 1, the upload label gets a red asterisk and validateForm
     * requires at least one photo.
     */
    int value;
    /**
     * Remembers whether the camera or the gallery was requested, so onRequestPermissionsResult can
     * resume the same action after permission is granted.
     */
    private String userChoosenTask;
    /**
     * onActivityResult routes returned results by these two request codes.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;

    /**
     * Numbers the stored photos: the next file is count + ".png", so the first photo is 1.png.
     * setImageViews resets it to 0, and storeImage treats count 1 as the first photo of the
     * screen.
     */
    int count = 0;

    LinearLayoutManager mLayoutManager;
    RecyclerView list;
    /**
     * Absolute paths of photos written by storeImage. The adapter gets this same list instance,
     * and the camera button allows at most 5 entries.
     */
    ArrayList<String> imageArray;
    ImageListAdapterOld listAdapter;

    ImagePicker imagePicker;
    ImageHelper imageHelper;
    ImageVisiblity imageVisiblity;

    /**
     * Cleared once validation passes and set back to true at the end of saveProposalResponse, so
     * taps on save between those points are ignored.
     */
    boolean isSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proposal);
        init();
    }

    /**
     * The ws extra must be present, because it is compared below without a null check. The text
     * and image extras are shown as given.
     */
    private void init() {
        intent = getIntent();
        value = GlobalData.getInstance().getGeneralConfig();
        ast_id = intent.getStringExtra("asset_id");
        ast_name = intent.getStringExtra("name");
        ast_type = intent.getStringExtra("type");
        ast_ws = intent.getStringExtra("ws");
        ast_large = intent.getStringExtra("img_large");
        ast_thumb = intent.getStringExtra("img_thumb");
        cust = (intent.getStringExtra("cust"));
        wo_id = intent.getStringExtra("wo_id");
        loc_name = intent.getStringExtra("loc_name");
        location_id = intent.getStringExtra("location_id");

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(view -> finish());

        txt_title = (TextView) findViewById(R.id.txt_title_name);
        txt_title.setText(getResources().getString(R.string.prp_prp));


        txt_totalSpend = (TextView) findViewById(R.id.txt_ts);
        txt_totalSpend.setVisibility(View.GONE);

        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_name.setText(ast_name);

        txt_type = (TextView) findViewById(R.id.txt_type);
        txt_type.setText(getResources().getString(R.string.ast_hat) + " " + ast_type);

        img_asset = (ImageView) findViewById(R.id.img_large);
        final ProgressBar progressBarImage = findViewById(R.id.asset_view_progress_bar_image);
        // The thumbnail URL is the base address followed by the img_thumb extra. The progress bar
        // is hidden on both success and error, and an error swaps in the default large drawable.
        String asset_image = "https://api.example/" + ast_thumb;
        Picasso.get().load(asset_image).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                img_asset.setImageDrawable(getResources().getDrawable(R.drawable.img_default_large));
                progressBarImage.setVisibility(View.GONE);
            }
        });
        // Tapping the image opens LargeImageDialogue with both the large and the thumbnail URLs
        // built from the same base.
        img_asset.setOnClickListener(view -> {
            String imagePathLarge = "https://api.example/" + ast_large;
            String imagePathThumb = "https://api.example/" + ast_thumb;
            LargeImageDialogue dialogue = new LargeImageDialogue(ProposalActivity.this, imagePathLarge, imagePathThumb);
            dialogue.show();
        });

        img_pws = (ImageView) findViewById(R.id.img_warranty);
        // Forwards the same asset and location extras to AssetWarranty so that screen can show the
        // same header.
        img_pws.setOnClickListener(view -> {
            Intent intent = new Intent(this, AssetWarranty.class);
            intent.putExtra("name", ast_name);
            intent.putExtra("type", ast_type);
            intent.putExtra("asset_id", ast_id);
            intent.putExtra("ws", ast_ws);
            intent.putExtra("img_large", ast_large);
            intent.putExtra("img_thumb", ast_thumb);
            intent.putExtra("location_id", location_id);
            intent.putExtra("loc_name", loc_name);
            startActivity(intent);
        });
        // Case-insensitive check: a ws of "0" shows one warranty icon, and any other value shows
        // the other.
        if (ast_ws.equalsIgnoreCase("0"))
            img_pws.setImageResource(R.drawable.img_nuw);
        else
            img_pws.setImageResource(R.drawable.img_uw);

        txt_cust = (TextView) findViewById(R.id.txt_cust);
        txt_cust.setText(cust);

        txt_wo = (TextView) findViewById(R.id.txt_wo);
        // For example, wo_id "42" with asset name "Pump" shows "42 - Pump".
        txt_wo.setText(wo_id + " - " + ast_name);

        lyt_cust_name = (LinearLayout) findViewById(R.id.lyt_cust_name);
        lyt_cust_name.setVisibility(View.VISIBLE);

        txt_t1 = (TextView) findViewById(R.id.txt_t1);
        txt_t1.setOnClickListener(this);

        txt_t2 = (TextView) findViewById(R.id.txt_t2);
        txt_7 = (TextView) findViewById(R.id.txt_7);
        txt_t2.setOnClickListener(this);

        txt_note = (TextView) findViewById(R.id.txt_note);
        // The dialog edits the text of txt_note directly. That text is later checked for being
        // non-blank and sent as work_description.
        txt_note.setOnClickListener(view -> {
            NoteDialogue noteDialogue = new NoteDialogue(ProposalActivity.this, txt_note, 5, txt_note.getText().toString().trim());
            noteDialogue.show();
        });

        txt_2 = (TextView) findViewById(R.id.txt_2);
        txt_3 = (TextView) findViewById(R.id.txt_3);
        txt_h_total = (TextView) findViewById(R.id.txt_h_total);
        tv_dow = (TextView) findViewById(R.id.tv_dow);
        String wo = getResources().getString(R.string.prp_wo);
        // This local shadows the total field and only holds a label string.
        String total = getResources().getString(R.string.prp_total);
        String prt = getResources().getString(R.string.prp_pt);
        String down = getResources().getString(R.string.prp_dow);
        // The upload label is marked as required only when the config flag makes photos mandatory
        // in validateForm.
        if (value == 1) {
            String wor = getResources().getString(R.string.prp_upr);
            AppManager.setRedColorAstric(txt_7, wor, wor.length() - 2);
        }

        // Each label is given its length minus two as the position where the red asterisk styling
        // starts.
        AppManager.setRedColorAstric(txt_2, wo, wo.length() - 2);
        AppManager.setRedColorAstric(txt_3, prt, prt.length() - 2);
        AppManager.setRedColorAstric(txt_h_total, total, total.length() - 2);
        AppManager.setRedColorAstric(tv_dow, down, down.length() - 2);
        lytSave = (LinearLayout) findViewById(R.id.lytSave);
        txt_photo = (TextView) findViewById(R.id.txt_photo);
        txt_save = (TextView) findViewById(R.id.txt_save);
        lytSave.setOnClickListener(this);
        edt_pt = (EditText) findViewById(R.id.edt_pt);

        edt_parts = (EditText) findViewById(R.id.edt_parts);
        // The shared static filter keeps each amount field to digits with at most two decimal
        // places. The watcher below keeps the total current.
        edt_parts.setFilters(new InputFilter[]{filter});
        edt_parts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A field holding only "." is skipped, and the total is recomputed once a digit
                // follows. A field that totalAmount cannot parse, such as an empty one, counts as
                // zero.
                if (!edt_parts.getText().toString().equalsIgnoreCase("."))
                    totalAmount();                          // Calculates the total amount
            }
        });

        // Labor, freight, tax and other repeat the parts setup: same filter, and the same skip of
        // a lone decimal point before recomputing.
        edt_labor = (EditText) findViewById(R.id.edt_labor);
        edt_labor.setFilters(new InputFilter[]{filter});
        edt_labor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_labor.getText().toString().equalsIgnoreCase("."))
                    totalAmount();                          // Calculates the total amount
            }
        });

        edt_freight = (EditText) findViewById(R.id.edt_freight);
        edt_freight.setFilters(new InputFilter[]{filter});
        edt_freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_freight.getText().toString().equalsIgnoreCase("."))
                    totalAmount();                          // Calculates the total amount
            }
        });

        edt_tax = (EditText) findViewById(R.id.edt_tax);
        edt_tax.setFilters(new InputFilter[]{filter});
        edt_tax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_tax.getText().toString().equalsIgnoreCase("."))
                    totalAmount();                          // Calculates the total amount
            }
        });

        edt_others = (EditText) findViewById(R.id.edt_other);
        edt_others.setFilters(new InputFilter[]{filter});
        edt_others.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_others.getText().toString().equalsIgnoreCase("."))
                    totalAmount();                          // Calculates the total amount
            }
        });

        txt_total = (TextView) findViewById(R.id.txt_total);
        // Disabled so the user cannot edit it. Only totalAmount writes this text, and that text is
        // sent as total_amount.
        txt_total.setEnabled(false);

        lyt_main = (LinearLayout) findViewById(R.id.lyt_main);
        // Touching the background hides the keyboard. Returning false leaves the touch unconsumed,
        // so other handling still runs.
        lyt_main.setOnTouchListener((view, motionEvent) -> {
            AppManager.hideSoftKeyboard(this, view);
            return false;
        });

        lyt_camera = findViewById(R.id.lyt_camera);
        lyt_camera.setOnClickListener(v -> {
            // The limit counts imageArray, so only photos that were written to storage count
            // toward the five.
            if (imageArray.size() < 5) {
                imagePicker.selectImage();
            } else {
                AppManager.showToast(ProposalActivity.this, "The maximum number of photos is 5.");
            }
        });

        // Creates imageArray, the adapter and the picker that the camera handler above uses. They
        // exist once init returns, before any tap can run that handler.
        setImageViews();

    }

    // Requests proposals for the work order (currently not called).
    private void getWorkOrder() {
        if (AppManager.isConnectingToInternet(this)) {
            String parentId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
            AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), userId);

            String loginApi = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "proposals");
            HashMap<String, String> param = new HashMap<>();

            param.put("service_provider_id", parentId);
            param.put("asset_id", wo_id);
            param.put("customer_id", parentId);
            param.put("location_id", wo_id);

            // Request identifier 1. serverResponse handles only identifier 0, so this reply is not
            // processed.
            new ApiCall(this, param, this, 1).execute(loginApi, "post");
        } else {
            AppManager.showToast(ProposalActivity.this, getResources().getString(R.string.msg_no_internet));
        }
    }

    // Save Proposal Request
    private void saveProposalRequest() {
        try {
            // Images are gathered first because validateForm needs them when photos are mandatory.
            // A FormErrorException stops the request before isSubmit is cleared, and its message
            // is shown as a toast.
            ArrayList<File> imageFiles = getProposalImages();
            validateForm(imageFiles);
            isSubmit = false;
            // The stored role_id preference is sent under the role_id key.
            String parentId = PreferencesManager.getInstance().getPreferencesString("role_id", "");

            String loginApi = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "proposals");
            HashMap<String, String> param = new HashMap<>();

            param.put("role_id", parentId);
            param.put("workorder_id", wo_id);
            param.put("title", edt_pt.getText().toString());
            // total_amount is the displayed text written by convertToDecimal, not the raw double
            // in the total field.
            param.put("total_amount", txt_total.getText().toString());
            param.put("ct1", day_no);
            param.put("ct2", day_text);
            param.put("parts", edt_parts.getText().toString());
            param.put("labor", edt_labor.getText().toString());
            param.put("tax", edt_tax.getText().toString());
            param.put("freight", edt_freight.getText().toString());
            param.put("other", edt_others.getText().toString());
            param.put("work_description", txt_note.getText().toString());
            param.put("deviceType", "android");

            // Identifier 0 routes the reply to saveProposalResponse. The existing image files are
            // attached to the request.
            new ApiCall(this, param, this, 0, imageFiles).execute(loginApi, "post");
        } catch (FormErrorException fe) {
            AppManager.showToast(ProposalActivity.this, fe.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Form Valiations
    private void validateForm(ArrayList<File> imageFiles) throws FormErrorException {
        // The checks run in order and the first failure throws, so being offline is reported
        // before any field problem.
        if (!AppManager.isConnectingToInternet(ProposalActivity.this))
            throw new FormErrorException(getResources().getString(R.string.msg_no_internet));
        else if (edt_pt == null || edt_pt.getText().toString().length() <= 0)
            throw new FormErrorException("proposal title is empty");
        else if (total <= 0)
            throw new FormErrorException("Please enter value in one of the Labor, Material, Freight, Tax, Other");
        else if (txt_note.getText().toString().trim().isEmpty())
            throw new FormErrorException("Please enter a description of work");
        else if (value == 1) {
            // The size is that of the files that exist on disk, not of imageArray, so a listed but
            // missing file does not count.
            if (imageFiles.size() == 0)
                throw new FormErrorException("Please upload an attachment");
        }
    }

    // Proposal images to be saved.
    private ArrayList<File> getProposalImages() {
        // Paths whose file does not exist are skipped. storeImage lists a path only after writing
        // it, so a failed write is not uploaded.
        ArrayList<File> fileArray = new ArrayList<>();
        for (String imagePath : imageArray) {
            File file = new File(imagePath);
            if (file.exists())
                fileArray.add(file);
        }
        return fileArray;
    }

    // Saves Proposal Response.
    private void saveProposalResponse(String response) {
        try {
            JSONObject proposalJson;
            String status, message;
            // A null response shows the generic server error. A JSONException, such as a missing
            // status or msg key, is caught below with the same message.
            if (response != null) {
                proposalJson = new JSONObject(response);

                status = proposalJson.getString("status");
                message = proposalJson.getString("msg");

                // Status is compared case-insensitively. On success, a caller that passed from
                // "Management" is notified through WomDetailsFragment.callBack; otherwise the
                // dashboard is flagged as changed. The screen then closes.
                if (status.equalsIgnoreCase("Success")) {
                    //flag the caller so that its list gets refreshed
                    Intent intent = getIntent();
                    String isFrom = intent.hasExtra("from")
                            ? intent.getStringExtra("from") : "";

                    if (isFrom.equalsIgnoreCase("Management")) {
                        WomDetailsFragment.callBack.userCallBack(true);
                    } else {
                        DashBoardActivity.isAnyChange = true;
                    }
                    AppManager.showToast(ProposalActivity.this, message);
                    finish();
                } else {
                    AppManager.showToast(ProposalActivity.this, message);
                    boolean forceLogout = false;
                    // Logout happens only when app_unautorised_access is present and its value is
                    // false. A missing key leaves forceLogout false.
                    if (AppManager.isValidJson(proposalJson, "app_unautorised_access")) {
                        forceLogout = !proposalJson.getBoolean("app_unautorised_access");
                    }
                    if (forceLogout) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(ProposalActivity.this);
                        unauthorizedUser.requestLogout();
                    }
                }
            } else {
                AppManager.showToast(ProposalActivity.this, getResources().getString(R.string.msg_server_error));
            }
        } catch (JSONException e) {
            isSubmit = true;
            AppManager.showToast(ProposalActivity.this, getResources().getString(R.string.msg_server_error));
            e.printStackTrace();
        }
        // Runs on every path, including success and JSON failure, so the save button works again
        // afterwards.
        isSubmit = true;
    }

    /**
     * Builds the text the field would hold after the edit and tests it against the pattern: at
     * most 99 digits, then an optional point with at most two digits. For example, typing "5" into
     * "12.34" would give "12.345", which fails, so "" is returned and the keystroke is dropped. A
     * rejected deletion (empty source) returns the removed text, which cancels it. Returning null
     * accepts the edit unchanged.
     */
    static InputFilter filter = new InputFilter() {
        final int maxDigitsBeforeDecimalPoint = 100;
        final int maxDigitsAfterDecimalPoint = 2;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            if (!builder.toString().matches("(([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1) + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint + "})?")) {
                if (source.length() == 0)
                    return dest.subSequence(dstart, dend);
                return "";
            }

            return null;
        }
    };

    /**
     * Sums the five fields, counting any text that AppManager.isNum rejects as 0. For example,
     * parts "10", labor "2.5" and the others empty give 12.5. The sum is stored in total for
     * validation and shown through convertToDecimal.
     */
    private void totalAmount() {
        String partsText = edt_parts.getText().toString();
        double parts = AppManager.isNum(partsText) ? Double.parseDouble(partsText) : 0;

        String laborText = edt_labor.getText().toString();
        double labor = AppManager.isNum(laborText) ? Double.parseDouble(laborText) : 0;

        String freightText = edt_freight.getText().toString();
        double freight = AppManager.isNum(freightText) ? Double.parseDouble(freightText) : 0;

        String taxText = edt_tax.getText().toString();

        double tax = AppManager.isNum(taxText) ? Double.parseDouble(taxText) : 0;
        String othersText = edt_others.getText().toString();
        double others = AppManager.isNum(othersText) ? Double.parseDouble(othersText) : 0;

        total = (parts + labor + freight + tax + others);
        txt_total.setText(AppManager.convertToDecimal(total + ""));
    }

    // Get server response.
    @Override
    public void serverResponse(String response, int identifier) {
        if (identifier == 0) {
            saveProposalResponse(response);
        }
    }

    /**
     * Shows arr in a NumberPicker with index range 0 to arr.length - 1 and no wrapping. Scrolling
     * updates getpos and the target field at once. OK commits arr[getpos] to day_no when who is 0,
     * or to day_text when who is 1. The dialog is not cancelable, so only OK closes it.
     */
    public void showDropDown(final String[] arr, final TextView et_name, int who) {
        AlertDialog d = new AlertDialog.Builder(ProposalActivity.this).create();
        NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        picker.setMaxValue(arr.length - 1);
        picker.setDisplayedValues(arr);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);

        switch (who) {
            case 0:
                d.setTitle("Select Duration");
                break;
            case 1:
                d.setTitle("Select Duration");
                break;
        }

        picker.setOnValueChangedListener((picker1, oldVal, newVal) -> {
            getpos = newVal;
            et_name.setText(arr[newVal]);
        });
        d.setView(picker);
        d.setCancelable(false);
        d.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                (dialog, id) -> {
                    // Needed because the value-change listener never fires if the first entry is
                    // kept, so the field would otherwise keep its old text.
                    if (getpos == 0)
                        et_name.setText(arr[0]);
                    switch (who) {
                        case 0:
                            day_no = arr[getpos];
                            break;
                        case 1:
                            day_text = arr[getpos];
                            break;
                    }
                    dialog.dismiss();
                });
        d.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Offers "1" to "10"; for example, index 2 commits "3" as day_no.
        if (id == R.id.txt_t1) {
            getpos = 0;
            String[] nums = new String[10];
            for (int i = 0; i < nums.length; i++) {
                nums[i] = (i + 1) + "";
            }
            showDropDown(nums, txt_t1, 0);
        } else if (id == R.id.txt_t2) {
            getpos = 0;
            // Offers the unit for day_text.
            String[] tyy = {"Day", "Month", "Week", "Year"};
            showDropDown(tyy, txt_t2, 1);
        } else if (id == R.id.lytSave) {
            // Ignores taps while a submitted proposal is waiting for its reply.
            if (isSubmit) {
                AppManager.hideSoftKeyboard(ProposalActivity.this, v);
                saveProposalRequest();
            }
        }
    }

    /**
     * Starts with count 0 and a new empty list. The adapter holds this same list, so the later
     * adds in storeImage appear after notifyDataSetChanged.
     */
    private void setImageViews() {
        count = 0;
        imageHelper = this;
        imagePicker = new ImagePicker(ProposalActivity.this, this);
        lyt_image = findViewById(R.id.lyt_image);
        imageArray = new ArrayList<>();
        list = (RecyclerView) findViewById(R.id.list);

        imageVisiblity = this;
        listAdapter = new ImageListAdapterOld(this, imageArray, false, this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(listAdapter);
    }

    /**
     * The photo strip is shown only when at least one stored path exists.
     */
    public void savePhotoVisibility() {
        if (imageArray.size() > 0)
            lyt_image.setVisibility(View.VISIBLE);
        else
            lyt_image.setVisibility(View.GONE);
    }

    @Override
    public void imageVisible() {
        // Callback entry that applies the same visibility rule from savePhotoVisibility.
        savePhotoVisibility();
    }

    @Override
    public void imageResponse(int i) {
        boolean result = PermissionManager.checkPhotoPermission(ProposalActivity.this);

        switch (i) {
            case 0:
                userChoosenTask = "Take Photo";
                if(result)
                    imagePicker.cameraIntent();
                break;
            case 1:
                userChoosenTask = "Choose from Library";
                if(result)
                    imagePicker.galleryIntent();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // Only the first grant result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (userChoosenTask.equals("Take Photo"))
                    imagePicker.cameraIntent();
                else if (userChoosenTask.equals("Choose from Library"))
                    imagePicker.galleryIntent();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no photo is added.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * Reads the photo from the picker's imageUri rather than from the returned intent. count is
     * incremented before storeImage so names run 1.png, 2.png and so on. Any exception is only
     * printed.
     */
    private void onCaptureImageResult(Intent data) {
        try {
            String path = ImagePicker.getRealPathFromURI(ProposalActivity.this, imagePicker.imageUri);
            Bitmap bm = ImagePicker.getCompressedImageBitmap(path);
            if (bm != null) {
                count++;
                storeImage(bm, count + ".png");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSelectFromGalleryResult( Intent data) {

            if (data != null) {
                Uri selectedImageUri = data.getData();
                try {
                    String path = FilePath.getPath(ProposalActivity.this, selectedImageUri);
                    if (path != null) {
                        // The path is checked by substring for the listed extensions in lower and
                        // upper case. For example, a ".gif" path shows the format toast and adds
                        // nothing.
                        if (path.contains(".jpg") || path.contains(".JPG") || path.contains(".png") || path.contains(".PNG") || path.contains(".JPEG") || path.contains(".jpeg")) {
                            Bitmap bm = ImagePicker.getCompressedImageBitmap(path);
                            if (bm != null) {
                                count++;
                                storeImage(bm, count + ".png");
                            }
                        } else
                            AppManager.showToast(ProposalActivity.this, "Please select a valid image format");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    /**
     * Writes the bitmap into the fieldapp/image folder under public Pictures. Returns true after a
     * successful write, or false if any exception occurs, in which case the list, the strip and
     * the adapter are left unchanged.
     */
    private boolean storeImage(Bitmap imageData, String filename) {
        String file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                "/fieldapp/image";
        File dir = new File(file_path);

        // On the first photo of this screen, the app's parent folder is deleted if it exists,
        // before the folders are created again below.
        if (count == 1) {
            File d = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/fieldapp");
            if (d.exists())
                d.delete();
        }

        // Creates both folder levels if they are missing. If this fails, the FileOutputStream
        // below throws and the method returns false.
        dir.mkdirs();

        try {
            String file_name;
            // Image 1 becomes ".../fieldapp/image/1.png", inside the image folder.
            file_name = (dir.toString()) + File.separator + filename;
            // The path is listed and the image strip shown only after the write, so a failed
            // write leaves nothing in the list.
            FileOutputStream fOut = new FileOutputStream(file_name);
            try (BufferedOutputStream bos = new BufferedOutputStream(fOut)) {
                // Full-quality compression. A file that already has this name is overwritten,
                // because FileOutputStream truncates it.
                imageData.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
            imageArray.add(file_name);
            savePhotoVisibility();
        } catch (Exception error) {
            return false;
        }
        // Runs only after a successful write, so the list shows the new path.
        listAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls AppManager.clearImage once the activity is torn down.
        AppManager.clearImage();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen at once, discarding any unsaved entries without a prompt.
        finish();
    }
}
