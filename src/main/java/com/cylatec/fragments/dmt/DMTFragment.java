/*
 * Shows and edits one asset's DMT figures and turns them into two percentage dials. Header data
 * comes from the launching intent and from preferences. The six figures are fetched with a GET
 * tagged flag 0 when the fragment is made visible, or on resume after a "dmt" launch, and sent
 * back with a POST tagged flag 1 when the submit text is tapped. Both replies arrive in
 * serverResponse. The shared fields ov, rc, eul, ts, er and aoa are filled by the load handler, or
 * by postDmtData before it posts, and are mirrored into paired edit and text views.
 * checkDialReplace and checkDialBookvalue read those fields and selected_threshold, so both
 * response handlers call them only after the fields are set.
 */
package com.cylatec.fragments.dmt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylatec.R;
import com.cylatec.activities.AssetWarranty;
import com.cylatec.activities.DmtChartActivity;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.SpeedometerView;
import com.cylatec.utility.UnauthorizedUser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the ApiResponse for both ApiCall requests; the int flag passed to ApiCall (0
 * for load, 1 for save) is the value serverResponse switches on.
 */
public class DMTFragment extends Fragment implements ApiResponse {
    TextView txt_name, txt_type;
    LinearLayout lyt_main, lyt_save;
    ScrollView scrl_dial;
    /**
     * Comma-separated cost totals and years from the GraphDetails of the last load; both stay
     * empty until a successful load contains GraphDetails, and are handed as they stand to
     * DmtChartActivity.
     */
    String graph_year = "", graph_cost = "";
    EditText edt_ov, edt_rc, edt_eul, edt_ts, edt_er, edt_aoa;
    TextView txt_ov, txt_rc, txt_eul, txt_ts, txt_er, txt_thrs, txt_an, txt_aoa, txt_gs;
    ImageView img_asset, img_pws, img_ts;
    Intent intent;
    SpeedometerView spd_bv, spd_replace;
    TextView txt_spdBv, txt_spdReplace;

    TextView txt_h_rc, txt_h_eul, txt_h_ts, txt_h_aoa;
    ProgressBar progressBarImage;

    /**
     * Header values read from the launching intent in init; setEdtAsset later replaces ast_large
     * and ast_thumb with preference values but leaves ast_name and ast_type as the intent gave
     * them.
     */
    String ast_name, ast_type, ast_ws, ast_large, ast_thumb;
    TextView txt_waranty, txt_totalSpend;

    ImageView img_back;
    /**
     * Overwritten in init by the intent's location_id extra, which getStringExtra returns as null
     * when absent, so the default only lasts until init runs.
     */
    String location_id = "na";

    ApiResponse apiResponse;
    String an = "";
    /**
     * Working figures shared by the load handler, postDmtData and the two dial methods; eul and
     * aoa hold whole numbers because every parser of them truncates with an int cast. depr is
     * subtracted in checkDialReplace and bv is posted as book_value.
     */
    float ov = 0.0f, rc = 0.0f, bv = 0.0f, ts = 0.0f, er = 0.0f, depr = 0.0f;
    int aoa = 0, eul = 0;
    /**
     * Index into the threshold picker's values, updated while the wheel turns and reset to 0 after
     * OK, so each new dialog starts from index 0.
     */
    int getpos = 0;
    /**
     * Dial threshold percentage kept as text; both dial methods parse it with Integer.parseInt and
     * place the yellow band five points either side of it, so it must stay a whole number such as
     * the picker's values.
     */
    String selected_threshold = "80";

    /**
     * Guards the submit tap: cleared before postDmtData runs and set again on every validation
     * failure, on missing connectivity and at the start of postDmtResponse, so a second tap is
     * ignored until the first submit has been answered or rejected locally.
     */
    boolean isSubmit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; init
        // binds every view before the view is returned, so later callbacks find the view fields
        // set.
        View view = inflater.inflate(R.layout.dmt, container, false);
        init(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Loads the stored DMT figures for the asset whose id is saved under ast_name_id. The GET
     * carries flag 0, so its reply reaches getDmtFromServer through serverResponse; with no
     * connectivity only a toast is shown and the views keep their current values.
     */
    private void getDmtData() {
        apiResponse = this;
        String url = "";
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        // The asset id is appended as a query parameter to the URL built by
        // AppManager.getCompleteUrl.
        url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "AssetDmt") + "?asset_id=" + asset_id;

        if (AppManager.isConnectingToInternet(getActivity())) {
            new ApiCall(getActivity(), apiResponse, 0).execute(url, "get");
        } else {
            AppManager.showToast(getActivity(), "Please check your internet connection.");
        }
    }

    /**
     * Fills the header from preferences, each key defaulting to the text None, and starts the
     * thumbnail load. It runs from init and again from every onResume, so the header follows
     * whichever asset was last saved to preferences.
     */
    private void setEdtAsset() {
        // These locals shadow the ast_name and ast_type fields, so those fields keep the intent
        // values used by the warranty and chart launches.
        String ast_name = PreferencesManager.getInstance().getPreferencesString("ast_name", "None");
        String ast_type = PreferencesManager.getInstance().getPreferencesString("ast_typ", "None");
        String ast_thumb = PreferencesManager.getInstance().getPreferencesString("ast_thumb", "None");
        String ast_large = PreferencesManager.getInstance().getPreferencesString("ast_large", "None");

        txt_name.setText(ast_name);
        txt_type.setText(getActivity().getResources().getString(R.string.ast_hat) + " " + ast_type);
        // Only the image URLs are copied into the fields, so tapping the image opens the dialogue
        // with the preference URLs.
        this.ast_large = ast_large;
        this.ast_thumb = ast_thumb;
        // Picasso loads asynchronously; both callbacks hide the spinner so it disappears whether
        // or not the image arrives, and onError puts the default image in place.
        Picasso.get().load(ast_thumb).into(img_asset, new Callback() {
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
    }

    /**
     * Makes whichever of the six edit fields currently holds focus non-focusable; fields without
     * focus are left untouched.
     */
    private void disableFocus() {
        if (edt_ov.hasFocus()) {
            edt_ov.setFocusable(false);
        }

        if (edt_rc.hasFocus()) {
            edt_rc.setFocusable(false);
        }

        if (edt_eul.hasFocus()) {
            edt_eul.setFocusable(false);
        }

        if (edt_ts.hasFocus()) {
            edt_ts.setFocusable(false);
        }

        if (edt_er.hasFocus()) {
            edt_er.setFocusable(false);
        }

        if (edt_aoa.hasFocus()) {
            edt_aoa.setFocusable(false);
        }
    }

    /**
     * Restores touch-mode focusability on every edit field that does not hold focus at call time;
     * setFocusableInTouchMode(true) also makes a view focusable, which reverses
     * setFocusable(false) from disableFocus.
     */
    private void enableFocus() {

        if (!edt_ov.hasFocus()) {
            edt_ov.setFocusableInTouchMode(true);
        }

        if (!edt_rc.hasFocus()) {
            edt_rc.setFocusableInTouchMode(true);
        }

        if (!edt_eul.hasFocus()) {
            edt_eul.setFocusableInTouchMode(true);
        }

        if (!edt_ts.hasFocus()) {
            edt_ts.setFocusableInTouchMode(true);
        }

        if (!edt_er.hasFocus()) {
            edt_er.setFocusableInTouchMode(true);
        }

        if (!edt_aoa.hasFocus()) {
            edt_aoa.setFocusableInTouchMode(true);
        }

    }


    //ov, rc, eul, ts , er , aoa
    private void init(View view) {
        // Runs once per view creation from onCreateView: reads the launching intent, binds every
        // view, installs listeners and the input filter, and draws both dials in their initial
        // state. The order matters because setEdtAsset uses txt_name, txt_type, img_asset and
        // progressBarImage, which must already be bound when it is called.
        apiResponse = this;
        // Extras come from the hosting activity's intent; an absent extra is returned as null.
        intent = getActivity().getIntent();
        ast_name = intent.getStringExtra("name");
        ast_type = intent.getStringExtra("type");
        ast_ws = intent.getStringExtra("ws");
        ast_large = intent.getStringExtra("image_large");
        ast_thumb = intent.getStringExtra("image_thumb");
        location_id = intent.getStringExtra("location_id");

        progressBarImage = view.findViewById(R.id.asset_view_progress_bar_image);
        lyt_main = view.findViewById(R.id.lyt_main);
        // Returning false lets the touch carry on to the views below once the keyboard has been
        // hidden.
        lyt_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppManager.hideSoftKeyboard(getActivity(), view);
                return false;
            }
        });

        txt_h_rc = view.findViewById(R.id.txt_h_rc);
        txt_h_eul = view.findViewById(R.id.txt_h_eul);
        txt_h_ts = view.findViewById(R.id.txt_h_ts);
        txt_h_aoa = view.findViewById(R.id.txt_h_aoa);

        String rc = getResources().getString(R.string.dmt_rc);
        String eul = getResources().getString(R.string.dmt_eul);
        String ts = getResources().getString(R.string.dmt_ts);
        String aoa = getResources().getString(R.string.dmt_aoa);

        // The four labels passed here belong to the four fields postDmtData requires to be
        // non-zero; each is passed with the index of its last character.
        AppManager.setRedColorAstric(txt_h_rc, rc, rc.length() - 1);
        AppManager.setRedColorAstric(txt_h_eul, eul, eul.length() - 1);
        AppManager.setRedColorAstric(txt_h_ts, ts, ts.length() - 1);
        AppManager.setRedColorAstric(txt_h_aoa, aoa, aoa.length() - 1);

        txt_name = view.findViewById(R.id.txt_name);
        txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        txt_type = view.findViewById(R.id.txt_type);


        img_asset = view.findViewById(R.id.img_large);
        // Reads ast_large and ast_thumb at click time, so the dialogue shows whatever setEdtAsset
        // last stored.
        img_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String img_large = ast_large;
                String img_thumb = ast_thumb;
                LargeImageDialogue largeImageDialogue = new LargeImageDialogue(getActivity(), img_large, img_thumb);
                largeImageDialogue.show();
            }
        });

        setEdtAsset();

        img_pws = view.findViewById(R.id.img_warranty);
        // Opens AssetWarranty for the asset id held in preferences; name, type and ws come from
        // the intent fields, and the image URLs from setEdtAsset.
        img_pws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                Intent dIntent = new Intent(getActivity(), AssetWarranty.class);
                dIntent.putExtra("name", ast_name);
                dIntent.putExtra("type", ast_type);
                dIntent.putExtra("asset_id", asset_id);
                dIntent.putExtra("ws", ast_ws);
                dIntent.putExtra("img_large", ast_large);
                dIntent.putExtra("img_thumb", ast_thumb);
                dIntent.putExtra("location_id", location_id);
                startActivity(dIntent);
            }
        });

        txt_waranty = view.findViewById(R.id.txt_waranty);
        // This total-spend view has the id txt_ts, which differs from the txt_ts field bound to
        // R.id.txt_tts further down; it is hidden on this screen.
        txt_totalSpend = view.findViewById(R.id.txt_ts);
        txt_totalSpend.setVisibility(View.GONE);

        // A def_asset of 0 always shows the warranty icon; otherwise the icon shows only when
        // is_general_visible is true. In both visible cases an ast_ws of 0 selects img_nuw and any
        // other value selects img_uw.
        if (PreferencesManager.getInstance().getPreferencesString("def_asset", "0").equalsIgnoreCase("0")) {
            img_pws.setVisibility(View.VISIBLE);
            txt_waranty.setText(getActivity().getResources().getString(R.string.asset_warranty));
            if (ast_ws.equalsIgnoreCase("0")) {
                img_pws.setImageResource(R.drawable.img_nuw);
            } else {
                img_pws.setImageResource(R.drawable.img_uw);
            }
        } else {
            if (PreferencesManager.getInstance().getPreferencesBoolean("is_general_visible", false)) {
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

        img_ts = view.findViewById(R.id.img_ts);
        // Launches DmtChartActivity with graph_year and graph_cost as they stand at click time,
        // which are empty strings until a load with GraphDetails has succeeded.
        img_ts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

                Intent dIntent = new Intent(getActivity(), DmtChartActivity.class);
                dIntent.putExtra("year", graph_year);
                dIntent.putExtra("cost", graph_cost);
                dIntent.putExtra("name", ast_name);
                dIntent.putExtra("type", ast_type);
                dIntent.putExtra("asset_id", asset_id);
                dIntent.putExtra("ws", ast_ws);
                dIntent.putExtra("img_large", ast_large);
                dIntent.putExtra("img_thumb", ast_thumb);
                dIntent.putExtra("location_id", location_id);
                startActivity(dIntent);
            }
        });

        scrl_dial = view.findViewById(R.id.scrl_dial);
        spd_bv = view.findViewById(R.id.spd_bv);
        spd_replace = view.findViewById(R.id.spd_replace);

        // The same InputFilter instance is shared by the ov, rc, ts and er fields; eul and aoa get
        // none, and postDmtData parses them as floats and truncates.
        edt_ov = view.findViewById(R.id.edt_ov);
        edt_ov.setFilters(new InputFilter[]{filter});
        // Any edit turns the text black; loading and a successful save repaint it brown
        // afterwards, so black marks text changed since the last load or save.
        edt_ov.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                edt_ov.setTextColor(getResources().getColor(R.color.appBlack));
            }
        });
        // Gaining focus clears the field for fresh input; losing focus with nothing typed refills
        // it with 0.00. Tapping into a field and leaving it therefore replaces the earlier value
        // with zero, which postDmtData then treats as blank.
        edt_ov.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edt_ov.setText("");
                    edt_ov.setBackgroundResource(R.drawable.shape_green_border_dmt);
                } else {
                    if (edt_ov.getText().toString().trim().length() <= 0)
                        edt_ov.setText("0.00");
                    edt_ov.setBackgroundResource(R.drawable.shape_brown);
                }
            }
        });

        // Replacement cost is the first field postDmtData validates and the divisor in both dial
        // formulas.
        edt_rc = view.findViewById(R.id.edt_rc);
        edt_rc.setFilters(new InputFilter[]{filter});
        edt_rc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                edt_rc.setTextColor(getResources().getColor(R.color.appBlack));
            }
        });
        edt_rc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edt_rc.setText("");
                    edt_rc.setBackgroundResource(R.drawable.shape_green_border_dmt);
                } else {
                    if (edt_rc.getText().toString().trim().length() <= 0)
                        edt_rc.setText("0.00");
                    edt_rc.setBackgroundResource(R.drawable.shape_brown);
                }
            }
        });

        // Whole-number field: a blank field on focus loss becomes 0 rather than 0.00, and no
        // decimal filter limits what is typed.
        edt_eul = view.findViewById(R.id.edt_eul);
        edt_eul.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                edt_eul.setTextColor(getResources().getColor(R.color.appBlack));
            }
        });
        edt_eul.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edt_eul.setText("");
                    edt_eul.setBackgroundResource(R.drawable.shape_green_border_dmt);
                } else {
                    if (edt_eul.getText().toString().trim().length() <= 0)
                        edt_eul.setText("0");
                    edt_eul.setBackgroundResource(R.drawable.shape_brown);
                }
            }
        });

        // Total spend is a required non-zero field and follows the same clear-on-focus and
        // 0.00-on-blank rules as edt_ov.
        edt_ts = view.findViewById(R.id.edt_ts);
        edt_ts.setFilters(new InputFilter[]{filter});
        edt_ts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                edt_ts.setTextColor(getResources().getColor(R.color.appBlack));
            }
        });
        edt_ts.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edt_ts.setText("");
                    edt_ts.setBackgroundResource(R.drawable.shape_green_border_dmt);
                } else {
                    if (edt_ts.getText().toString().trim().length() <= 0)
                        edt_ts.setText("0.00");
                    edt_ts.setBackgroundResource(R.drawable.shape_brown);
                }
            }
        });

        // Estimated repair may stay at 0.00; it is not among the validated fields, but it is added
        // into the replacement dial.
        edt_er = view.findViewById(R.id.edt_er);
        edt_er.setFilters(new InputFilter[]{filter});
        edt_er.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                edt_er.setTextColor(getResources().getColor(R.color.appBlack));
            }
        });
        edt_er.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edt_er.setText("");
                    edt_er.setBackgroundResource(R.drawable.shape_green_border_dmt);
                } else {
                    if (edt_er.getText().toString().trim().length() <= 0) {
                        edt_er.setText("0.00");
                    }
                    edt_er.setBackgroundResource(R.drawable.shape_brown);
                }
            }
        });

        // Age of asset is a whole-number required field; a blank field on focus loss becomes 0,
        // which fails validation on submit.
        edt_aoa = view.findViewById(R.id.edt_aoa);
        edt_aoa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                edt_aoa.setTextColor(getResources().getColor(R.color.appBlack));
            }
        });
        edt_aoa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edt_aoa.setText("");
                    edt_aoa.setBackgroundResource(R.drawable.shape_green_border_dmt);
                } else {
                    if (edt_aoa.getText().toString().trim().length() <= 0)
                        edt_aoa.setText("0");
                    edt_aoa.setBackgroundResource(R.drawable.shape_brown);
                }
            }
        });


        txt_spdBv = view.findViewById(R.id.txt_spdBv);
        txt_spdReplace = view.findViewById(R.id.txt_spdReplace);

        // Read-only mirrors of the edit fields, rewritten alongside them by both response
        // handlers.
        txt_ov = view.findViewById(R.id.txt_ov);
        txt_rc = view.findViewById(R.id.txt_rc);
        txt_eul = view.findViewById(R.id.txt_eul);
        txt_ts = view.findViewById(R.id.txt_tts);
        txt_er = view.findViewById(R.id.txt_er);
        txt_aoa = view.findViewById(R.id.txt_aoa);

        txt_thrs = view.findViewById(R.id.txt_trsld);
        // Opens the threshold picker; the chosen value only reaches the dials at the next
        // successful load or save, which is when checkDialReplace and checkDialBookvalue run.
        txt_thrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDropDown(txt_thrs);
            }
        });
        txt_an = view.findViewById(R.id.txt_an);

        txt_gs = view.findViewById(R.id.txt_gs);
        txt_gs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing isSubmit before the call blocks repeat taps while the request is
                // pending.
                if (isSubmit) {
                    isSubmit = false;
                    postDmtData(view);
                }

            }
        });

        // The initial dials show needle 1 with limits 75 and 85, which matches the default
        // threshold 80 at five points either side, before any data arrives. For spd_replace that
        // gives green 0–75, yellow 75–85 and red 85–100.
        creatDial(spd_replace, 1.0f, 75.0f, 85.0f);
        creatDialBookValue(spd_bv, 1.0f, 75.0f, 85.0f);
    }

    /**
     * Reads all six edit fields into the shared figures, validates the required ones and posts
     * them. Blank text or a lone dot, both of which the input filter lets through, becomes 0
     * instead of reaching Float.parseFloat. The fields are assigned before validation, so a
     * rejected submit still leaves the new figures in ov, rc, eul, ts, er and aoa.
     */
    private void postDmtData(View view) {
        apiResponse = this;
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the tapped view's window token before any toast appears.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        if (edt_ov.getText().toString().trim().length() > 0 && !edt_ov.getText().toString().trim().equals(".")) {
            ov = Float.parseFloat(edt_ov.getText().toString().trim());
        } else {
            ov = 0.0f;
        }
        if (edt_er.getText().toString().trim().length() > 0 && !edt_er.getText().toString().trim().equals(".")) {
            er = Float.parseFloat(edt_er.getText().toString().trim());
        } else {
            er = 0.00f;
        }
        if (edt_rc.getText().toString().trim().length() > 0 && !edt_rc.getText().toString().trim().equals(".")) {
            rc = Float.parseFloat(edt_rc.getText().toString().trim());
        } else {
            rc = 0.00f;
        }
        if (edt_ts.getText().toString().trim().length() > 0 && !edt_ts.getText().toString().trim().equals(".")) {
            ts = Float.parseFloat(edt_ts.getText().toString().trim());
        } else {
            ts = 0.00f;
        }
        // eul and aoa are parsed as floats and truncated, so 12.9 becomes 12.
        if (edt_eul.getText().toString().trim().length() > 0) {
            eul = (int) Float.parseFloat(edt_eul.getText().toString().trim());
        } else {
            eul = 0;
        }
        if (edt_aoa.getText().toString().trim().length() > 0) {
            aoa = (int) Float.parseFloat(edt_aoa.getText().toString().trim());
        } else {
            aoa = 0;
        }

        // Checks run in the order replacement cost, useful life, total spend, age; only the first
        // zero is reported, and each failure restores isSubmit so the user can tap again. ov and
        // er may be zero.
        if (rc != 0.0f) {
            if (eul != 0) {
                if (ts != 0.0f) {
                    if (aoa != 0) {
                        if (AppManager.isConnectingToInternet(getActivity())) {
                            String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
                            String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
                            String cutomerId = AppManager.getUserId(parent_id, user_id);
                            // Re-parses edt_aoa in the same way as aoa above, so new_age_of_asset
                            // always equals age_of_asset.
                            int age = (int) Float.parseFloat(edt_aoa.getText().toString().trim());
                            String added_age = "" + age;

                            // Float figures go out through string concatenation, so a replacement
                            // cost typed as 1500 is sent as 1500.0, while useful_life and
                            // age_of_asset stay integers such as 10.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                            params.put("replacement_cost", "" + rc);
                            params.put("useful_life", "" + eul);
                            params.put("total_spend", "" + ts);
                            params.put("age_of_asset", "" + aoa);
                            params.put("original_value", "" + ov);
                            params.put("book_value", "" + bv);
                            params.put("estimate_repair", "" + er);
                            params.put("depriciation", "" + depr);
                            params.put("new_age_of_asset", "" + added_age);
                            params.put("customer_id", cutomerId);

                            // Flag 1 routes the reply to postDmtResponse.
                            new ApiCall(getActivity(), params, apiResponse, 1).execute("https://appapi.example/WebServices/AssetDmt", "post");
                        } else {
                            isSubmit = true;
                            AppManager.showToast(getActivity(), "Please check your internet connection.");
                        }
                    } else {
                        isSubmit = true;
                        AppManager.showToast(getActivity(), "Age of Asset can't be zero or blank.");
                    }
                } else {
                    isSubmit = true;
                    AppManager.showToast(getActivity(), "Total Spend can't be zero or blank.");
                }
            } else {
                isSubmit = true;
                AppManager.showToast(getActivity(), "Estimated useful life can't be zero or blank.");
            }
        } else {
            isSubmit = true;
            AppManager.showToast(getActivity(), "Replacement cost can't be zero or blank.");
        }
    }

    /**
     * Shows (ts + er − depr) as a percentage of rc on spd_replace. With ts 3000, er 1000, depr 0
     * and rc 10000, the text reads 40 % and the needle sits at 40. Both callers run it only after
     * rc has passed the non-zero check, and the local guard keeps the division safe regardless.
     */
    private void checkDialReplace() {
        float angle = 0.0f;
        float rc_y = (ts + er) - (depr);
        if (rc != 0.0f) {
            angle = (rc_y / rc) * 100;
        } else {
            angle = 1.0f;
        }

        // With threshold 80 the yellow band spans 75–85, with green below it and red above. With
        // threshold 100 the band is 95–100, and forcing upper_limit to 100 drops the red band.
        int val = Integer.parseInt(selected_threshold);
        float lower_limit = val - 5;
        float upper_limit = val + 5;

        if (val == 100) {
            upper_limit = 100;
        }
        // The #####.## pattern prints at most two decimals and drops trailing zeros, so 40.0 shows
        // as 40 and 33.333 as 33.33.
        txt_spdReplace.setText(new DecimalFormat("#####.##").format(angle) + " %");

        spd_replace.setLabelConverter(new SpeedometerView.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                return String.valueOf((int) Math.round(progress));
            }
        });
        // configure value range and ticks
        spd_replace.setMaxSpeed(100);
        spd_replace.setMajorTickStep(1);

        // configure value range colors
        if (upper_limit == 100) {
            spd_replace.addColoredRange(0, lower_limit, getResources().getColor(R.color.dial_green));
            spd_replace.addColoredRange(lower_limit, upper_limit, getResources().getColor(R.color.dial_yellow));
        } else {
            spd_replace.addColoredRange(0, lower_limit, getResources().getColor(R.color.dial_green));
            spd_replace.addColoredRange(lower_limit, upper_limit, getResources().getColor(R.color.dial_yellow));
            spd_replace.addColoredRange(upper_limit, 100, getResources().getColor(R.color.dial_red));
        }

        // The needle stays within 1–99: zero or a negative result sits at 1 and anything from 100
        // up sits at 99, while the text above still shows the unclamped value, such as 120 %.
        if (angle <= 0) {
            spd_replace.setSpeed(1, true);
        } else if (angle >= 100) {
            spd_replace.setSpeed(99, true);
        } else {
            spd_replace.setSpeed((double) angle, true);
        }
    }

    /**
     * Shows the remaining share of useful life on spd_bv. The expression (rc / eul) * (eul − aoa)
     * / rc reduces to (eul − aoa) / eul, so eul 10 and aoa 4 give 60 %. An age beyond the useful
     * life gives a negative value, which the needle clamps to 1.
     */
    private void checkDialBookvalue() {
        float angle = 0.0f;

        if (rc != 0.0f && eul != 0) {
            angle = (((rc / eul) * (eul - aoa)) / rc) * 100;
        } else {
            angle = 1.0f;
        }

        int val = Integer.parseInt(selected_threshold);
        float lower_limit = val - 5;
        float upper_limit = val + 5;

        if (val == 100) {
            upper_limit = 100;
        }
        txt_spdBv.setText(new DecimalFormat("#####.##").format(angle) + " %");
        spd_bv.setLabelConverter(new SpeedometerView.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                return String.valueOf((int) Math.round(progress));
            }
        });
        // configure value range and ticks
        spd_bv.setMaxSpeed(100);
        spd_bv.setMajorTickStep(1);
        // configure value range colors
        if (upper_limit == 100) {
            spd_bv.addColoredRange(0, upper_limit - lower_limit, getResources().getColor(R.color.dial_yellow));
            spd_bv.addColoredRange(upper_limit - lower_limit, upper_limit, getResources().getColor(R.color.dial_green));
        } else {
            spd_bv.addColoredRange(0, 100 - upper_limit, getResources().getColor(R.color.dial_red));
            spd_bv.addColoredRange(100 - upper_limit, 100 - lower_limit, getResources().getColor(R.color.dial_yellow));
            spd_bv.addColoredRange(100 - lower_limit, 100, getResources().getColor(R.color.dial_green));
        }

        if (angle <= 0) {
            spd_bv.setSpeed(1, true);
        } else if (angle >= 100) {
            spd_bv.setSpeed(99, true);
        } else {
            spd_bv.setSpeed((double) angle, true);
        }
    }

    /**
     * Sets up a dial with green below lower_limit, yellow up to upper_limit and red up to 100,
     * omitting red when upper_limit is 100, then places the needle at score clamped to 1–99. init
     * is its only caller, with score 1 and limits 75 and 85.
     */
    private void creatDial(SpeedometerView speedometerView, float score, float lower_limit, float upper_limit) {
        speedometerView.setLabelConverter(new SpeedometerView.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                return String.valueOf((int) Math.round(progress));
            }
        });

        // configure value range and ticks
        speedometerView.setMaxSpeed(100);
        speedometerView.setMajorTickStep(1);

        // configure value range colors
        if (upper_limit == 100) {
            speedometerView.addColoredRange(0, lower_limit, getResources().getColor(R.color.dial_green));
            speedometerView.addColoredRange(lower_limit, upper_limit, getResources().getColor(R.color.dial_yellow));
        } else {
            speedometerView.addColoredRange(0, lower_limit, getResources().getColor(R.color.dial_green));
            speedometerView.addColoredRange(lower_limit, upper_limit, getResources().getColor(R.color.dial_yellow));
            speedometerView.addColoredRange(upper_limit, 100, getResources().getColor(R.color.dial_red));
        }

        if (score <= 0) {
            speedometerView.setSpeed(1, true);
        } else if (score >= 100) {
            speedometerView.setSpeed(99, true);
        } else {
            speedometerView.setSpeed((double) score, true);
        }

    }

    /**
     * Mirrored layout for the book-value dial, with bands running red, yellow, green upward from
     * zero. With limits 75 and 85 that gives red 0–15, yellow 15–25 and green 25–100. The needle
     * is clamped to 1–99 as in creatDial.
     */
    private void creatDialBookValue(SpeedometerView speedometerView, float score, float lower_limit, float upper_limit) {

        speedometerView.setLabelConverter(new SpeedometerView.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                return String.valueOf((int) Math.round(progress));
            }
        });

        // configure value range and ticks
        speedometerView.setMaxSpeed(100);
        speedometerView.setMajorTickStep(1);

        // configure value range colors
        if (upper_limit == 100) {
            spd_bv.addColoredRange(0, upper_limit - lower_limit, getResources().getColor(R.color.dial_yellow));
            spd_bv.addColoredRange(upper_limit - lower_limit, upper_limit, getResources().getColor(R.color.dial_green));
        } else {
            spd_bv.addColoredRange(0, 100 - upper_limit, getResources().getColor(R.color.dial_red));
            spd_bv.addColoredRange(100 - upper_limit, 100 - lower_limit, getResources().getColor(R.color.dial_yellow));
            spd_bv.addColoredRange(100 - lower_limit, 100, getResources().getColor(R.color.dial_green));
        }

        if (score <= 0) {
            speedometerView.setSpeed(1, true);
        } else if (score >= 100) {
            speedometerView.setSpeed(99, true);
        } else {
            speedometerView.setSpeed((double) score, true);
        }

    }

    /**
     * Dispatches ApiCall replies by the flag given at request time: 0 from getDmtData, 1 from
     * postDmtData; any other flag is ignored.
     */
    @Override
    public void serverResponse(String response, int flag) {
        switch (flag) {
            case 0:
                getDmtFromServer(response);
                break;
            case 1:
                postDmtResponse(response);
                break;
        }
    }

    /**
     * Handles the save reply. isSubmit is restored first, so every outcome, including a null
     * response or a JSON error, re-enables the submit tap.
     */
    private void postDmtResponse(String response) {
        isSubmit = true;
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
                // On success the dials are redrawn from the figures postDmtData just stored, and
                // each decimal value is written back in formatted form into both its text view and
                // its edit view. eul and aoa go only to their text views, so their edit fields
                // keep what the user typed.
                if (status.equalsIgnoreCase("Success")) {
                    checkDialReplace();
                    checkDialBookvalue();
                    txt_ov.setText(AppManager.convertToDecimal(ov + ""));
                    edt_ov.setText(AppManager.convertToDecimal(ov + ""));

                    txt_rc.setText(AppManager.convertToDecimal(rc + ""));
                    edt_rc.setText(AppManager.convertToDecimal(rc + ""));

                    txt_eul.setText(eul + "");

                    txt_ts.setText(AppManager.convertToDecimal(ts + ""));
                    edt_ts.setText(AppManager.convertToDecimal(ts + ""));

                    txt_er.setText(AppManager.convertToDecimal(er + ""));
                    edt_er.setText(AppManager.convertToDecimal(er + ""));

                    txt_aoa.setText(aoa + "");

                    txt_thrs.setText(selected_threshold);

                    // Colours are set after all the setText calls because each setText fires the
                    // TextWatcher that turns the text black.
                    edt_ov.setTextColor(getResources().getColor(R.color.brown));
                    edt_rc.setTextColor(getResources().getColor(R.color.brown));
                    edt_eul.setTextColor(getResources().getColor(R.color.brown));
                    edt_ts.setTextColor(getResources().getColor(R.color.brown));
                    edt_er.setTextColor(getResources().getColor(R.color.brown));
                    edt_aoa.setTextColor(getResources().getColor(R.color.brown));

                    AppManager.showToast(getActivity(), msg);
                } else {
                    AppManager.showToast(getActivity(), msg);
                    // A missing app_unautorised_access key counts as true, so only an explicit
                    // false triggers the logout.
                    boolean app_unautorised_access = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        app_unautorised_access = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (app_unautorised_access == false) {
                        new UnauthorizedUser(getActivity()).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(getActivity(), "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(getActivity(), "Server not responding, Please try later.");
        }
    }

    /**
     * Applies the same digit rule as filter: at most 99 digits before an optional dot and at most
     * two after it.
     */
    InputFilter filter1 = new InputFilter() {
        final int maxDigitsBeforeDecimalPoint=100;
        final int maxDigitsAfterDecimalPoint=2;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source
                    .subSequence(start, end).toString());
            if (!builder.toString().matches("(([0-9]{0,"+(maxDigitsBeforeDecimalPoint-1)+"})?)?(\\.[0-9]{0,"+maxDigitsAfterDecimalPoint+"})?")) {

                if(source.length()==0)
                    return dest.subSequence(dstart, dend);
                return "";
            }
            return null;
        }
    };

    /**
     * Accepts an edit only if the whole resulting text still matches up to 99 digits, optionally
     * followed by a dot and up to two digits. It splices the incoming source into a copy of dest
     * over the edited range and tests that result; returning null keeps the edit unchanged. Typing
     * 5 into 12.34 gives 12.345, which fails, so the keystroke is dropped. Empty text and a lone
     * dot both match.
     */
    InputFilter filter = new InputFilter() {
        final int maxDigitsBeforeDecimalPoint = 100;
        final int maxDigitsAfterDecimalPoint = 2;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source
                    .subSequence(start, end).toString());
            if (!builder.toString().matches("(([0-9]{0,"+(maxDigitsBeforeDecimalPoint-1)+"})?)?(\\.[0-9]{0,"+maxDigitsAfterDecimalPoint+"})?")) {

                // For a rejected deletion (empty source) it returns the text that was about to be
                // removed, which keeps it in place; for a rejected insertion it returns an empty
                // replacement.
                if(source.length()==0)
                    return dest.subSequence(dstart, dend);
                return "";
            }
            return null;
        }
    };

    /**
     * Lets the user pick a threshold from seven fixed percentages on a wheel whose indices 0–6 map
     * onto elements. The text view follows the wheel as it moves, but selected_threshold changes
     * only when OK is pressed; the dialog cannot be cancelled, so OK is the only way to close it.
     */
    public void showDropDown(TextView textView) {
        final String elements[] = { "40", "50", "60", "70", "80", "90", "100" };
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(6);
        numberPicker.setDisplayedValues(elements);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);
        alertDialog.setTitle("Select Theshold");
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                getpos = newVal;
                textView.setText(elements[newVal]);
            }
        });

        alertDialog.setView(numberPicker);
        alertDialog.setCancelable(false);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // getpos is reset after use and each new picker starts at index 0, so reopening
                // and pressing OK without moving the wheel selects 40, even if another value was
                // chosen before.
                selected_threshold = elements[getpos];
                textView.setText(selected_threshold);
                getpos = 0;
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Handles the load reply. On Success it copies the first AssetDetails entry into the fields
     * and views, builds the chart strings from GraphDetails, and then redraws the dials if all
     * four required figures are non-zero. Missing or invalid values mostly fall back to zero, with
     * the exceptions noted below.
     */
    private void getDmtFromServer(String response) {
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
                    if (jsonObject.has("record")) {
                        JSONObject record = jsonObject.getJSONObject("record");
                        if (record.has("AssetDetails")) {
                            JSONArray assetDetails = record.getJSONArray("AssetDetails");
                            // Only the first entry is used, re-parsed from its string form; an
                            // empty array makes get(0) throw JSONException, which the catch
                            // reports as the server-failure toast.
                            JSONObject assetDObj = new JSONObject("" + assetDetails.get(0));

                            // A valid original_value is only displayed; ov is refreshed from
                            // edt_ov when postDmtData runs, and no dial depends on it.
                            if (assetDObj.has("original_value")) {
                                String original_value = assetDObj.getString("original_value");
                                if (AppManager.isValidString(original_value)) {
                                    txt_ov.setText(AppManager.convertToDecimal(original_value));
                                    edt_ov.setText(AppManager.convertToDecimal(original_value));
                                } else {
                                    ov = 0.0f;
                                    txt_ov.setText(AppManager.convertToDecimal(ov + ""));
                                    edt_ov.setText(AppManager.convertToDecimal(ov + ""));
                                }
                            } else {
                                ov = 0.0f;
                                txt_ov.setText(AppManager.convertToDecimal(ov + ""));
                                edt_ov.setText(AppManager.convertToDecimal(ov + ""));
                            }

                            if (assetDObj.has("replacement_cost")) {
                                String replacement_cost = assetDObj.getString("replacement_cost");
                                if (AppManager.isValidString(replacement_cost)) {
                                    rc = Float.parseFloat(replacement_cost);
                                    txt_rc.setText(AppManager.convertToDecimal(replacement_cost));
                                    edt_rc.setText(AppManager.convertToDecimal(replacement_cost));
                                } else {
                                    rc = 0.0f;
                                    txt_rc.setText(AppManager.convertToDecimal(rc + ""));
                                    edt_rc.setText(AppManager.convertToDecimal(rc + ""));
                                }
                            } else {
                                rc = 0.0f;
                                txt_rc.setText(AppManager.convertToDecimal(rc + ""));
                                edt_rc.setText(AppManager.convertToDecimal(rc + ""));
                            }

                            if (assetDObj.has("useful_life")) {
                                String useful_life = assetDObj.getString("useful_life");
                                if (AppManager.isValidString(useful_life)) {
                                    eul = (int) Float.parseFloat(useful_life);
                                    txt_eul.setText(eul + "");
                                    edt_eul.setText("" + eul);
                                } else {
                                    eul = 0;
                                    txt_eul.setText(eul + "");
                                    edt_eul.setText(eul + "");
                                }
                            } else {
                                eul = 0;
                                txt_eul.setText(eul + "");
                                edt_eul.setText(eul + "");
                            }

                            // Unlike the other figures, an empty or null age leaves aoa at its
                            // previous value instead of zeroing it, and that value is what the
                            // views show.
                            if (assetDObj.has("age_of_asset")) {
                                String age_of_asset = assetDObj.getString("age_of_asset");
                                if (!TextUtils.isEmpty(age_of_asset) && !age_of_asset.equalsIgnoreCase("null")) {
                                    aoa = (int) Float.parseFloat(age_of_asset);
                                }
                                txt_aoa.setText(aoa + "");
                                edt_aoa.setText(aoa + "");
                            } else {
                                txt_aoa.setText(aoa + "");
                                edt_aoa.setText(aoa + "");
                            }

                            // total_spend is read without a has check, so if the key is absent
                            // getString throws JSONException and the catch shows the
                            // server-failure toast.
                            if (TextUtils.isEmpty(assetDObj.getString("total_spend")) || assetDObj.getString("total_spend").equalsIgnoreCase("null")) {
                                ts = 0.0f;
                                txt_ts.setText(AppManager.convertToDecimal(ts + ""));
                                edt_ts.setText(AppManager.convertToDecimal(ts + ""));
                            } else {
                                ts = Float.parseFloat(assetDObj.getString("total_spend"));
                                txt_ts.setText(AppManager.convertToDecimal(ts + ""));
                                edt_ts.setText(AppManager.convertToDecimal(ts + ""));
                            }

                            // When estimated_repair is absent, empty or null, only the views show
                            // 0.00; er keeps its previous value and still feeds checkDialReplace.
                            if (assetDObj.has("estimated_repair") && !TextUtils.isEmpty(assetDObj.getString("estimated_repair")) && !assetDObj.getString("estimated_repair").equalsIgnoreCase("null")) {
                                er = Float.parseFloat(assetDObj.getString("estimated_repair"));
                                String estimated_repair = assetDObj.getString("estimated_repair");
                                txt_er.setText(AppManager.convertToDecimal(estimated_repair));
                                edt_er.setText(AppManager.convertToDecimal(estimated_repair));
                            } else {
                                txt_er.setText("0.00");
                                edt_er.setText("0.00");
                            }

                            txt_thrs.setText(selected_threshold);

                            // Brown is applied last for the same reason as in postDmtResponse: the
                            // setText calls above have already fired the black-text watchers.
                            edt_ov.setTextColor(getResources().getColor(R.color.brown));
                            edt_rc.setTextColor(getResources().getColor(R.color.brown));
                            edt_eul.setTextColor(getResources().getColor(R.color.brown));
                            edt_ts.setTextColor(getResources().getColor(R.color.brown));
                            edt_er.setTextColor(getResources().getColor(R.color.brown));
                            edt_aoa.setTextColor(getResources().getColor(R.color.brown));
                        }
                        // GraphDetails must hold the keys 1 to 5, each with total and year. Totals
                        // pass through Float.parseFloat, so 1200 becomes 1200.0, giving a cost
                        // string such as 1200.0,800.0,0.0,0.0,450.5 with no trailing comma. Years
                        // are parsed as int and joined in the same way.
                        if (record.has("GraphDetails")) {
                            JSONObject graphDetails = record.getJSONObject("GraphDetails");
                            graph_cost = "";
                            graph_year = "";
                            graph_cost = graph_cost + "" + Float.parseFloat(graphDetails.getJSONObject("1").getString("total")) + ",";
                            graph_cost = graph_cost + "" + Float.parseFloat(graphDetails.getJSONObject("2").getString("total")) + ",";
                            graph_cost = graph_cost + "" + Float.parseFloat(graphDetails.getJSONObject("3").getString("total")) + ",";
                            graph_cost = graph_cost + "" + Float.parseFloat(graphDetails.getJSONObject("4").getString("total")) + ",";
                            graph_cost = graph_cost + "" + Float.parseFloat(graphDetails.getJSONObject("5").getString("total"));

                            graph_year = graph_year + "" + Integer.parseInt(graphDetails.getJSONObject("1").getString("year")) + ",";
                            graph_year = graph_year + "" + Integer.parseInt(graphDetails.getJSONObject("2").getString("year")) + ",";
                            graph_year = graph_year + "" + Integer.parseInt(graphDetails.getJSONObject("3").getString("year")) + ",";
                            graph_year = graph_year + "" + Integer.parseInt(graphDetails.getJSONObject("4").getString("year")) + ",";
                            graph_year = graph_year + "" + Integer.parseInt(graphDetails.getJSONObject("5").getString("year"));
                        }
                        // Uses the same check order and messages as postDmtData; the dials are
                        // redrawn only when rc, eul, ts and aoa are all non-zero, and otherwise
                        // keep their previous needles.
                        if (rc != 0.0f) {
                            if (eul != 0) {
                                if (ts != 0.0f) {
                                    if (aoa != 0) {
                                        checkDialReplace();
                                        checkDialBookvalue();
                                    } else {
                                        AppManager.showToast(getActivity(), "Age of Asset can't be zero or blank.");
                                    }
                                } else {
                                    AppManager.showToast(getActivity(), "Total Spend can't be zero or blank.");
                                }
                            } else {
                                AppManager.showToast(getActivity(), "Estimated useful life can't be zero or blank.");
                            }
                        } else {
                            AppManager.showToast(getActivity(), "Replacement cost can't be zero or blank.");
                        }
                    }
                } else if (msg.equalsIgnoreCase("Sorry the Asset is In-active.")) {
                    // An in-active asset is recognised only by this exact message text; the
                    // activity closes only when it was launched with types set to dmt.
                    AppManager.showToast(getActivity(), msg);
                    if ("dmt".equalsIgnoreCase(intent.getStringExtra("types"))) {
                        getActivity().finish();
                    }
                } else {
                    AppManager.showToast(getActivity(), msg);
                    // Same logout rule as in postDmtResponse: only an explicit false logs the user
                    // out.
                    boolean app_unautorised_access = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        app_unautorised_access = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (app_unautorised_access == false) {
                        new UnauthorizedUser(getActivity()).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(getActivity(), "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(getActivity(), "Server not responding, Please try later.");
        }
    }

    /**
     * When the fragment is marked visible to the user after it has resumed, this hides the host
     * activity's lyt_save and reloads the figures. The isResumed check skips calls that arrive
     * before the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lyt_save = getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            getDmtData();
        }
    }

    /**
     * Refreshes the header from preferences on every resume, and reloads the figures only when the
     * activity was launched with types equal to dmt; otherwise loading waits for
     * setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        setEdtAsset();
        Intent intent = getActivity().getIntent();
        // Stays empty when the extra is absent, so equalsIgnoreCase below is never called on null
        // and the load is skipped.
        String from_notification = "";
        if (intent.hasExtra("types"))
            from_notification = intent.getStringExtra("types");
        if (from_notification.equalsIgnoreCase("dmt")) {
            getDmtData();
        }
    }

}
