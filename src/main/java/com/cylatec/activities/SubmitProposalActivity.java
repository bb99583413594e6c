package com.cylatec.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.R;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.fragments.rfp.RfpManagementDetailsFragment;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service provider's price quote for an RFP, opened from AlertDialogue's submit-price-quote
 * confirmation with the extras url, type (the request method), rfp_id, problem and from (true when
 * the RFP list asked). The form is ProposalActivity's, without asset header, title and photos: the
 * five costs with their total, the completion time (count and unit) and the work description.
 */
public class SubmitProposalActivity extends AppCompatActivity implements ApiResponse {

    TextView txt_t1, txt_t2, txt_note, txt_total;
    /** parts, labor, freight, tax, other: the order of COST_NAMES. */
    EditText[] costs;
    static final String[] COST_NAMES = {"parts", "labor", "freight", "tax", "other"};
    double total = 0;
    boolean isSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proposal);

        Intent intent = getIntent();
        findViewById(R.id.img_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.txt_title_name)).setText(R.string.rfp_spq);
        for (int id : new int[]{R.id.lyt_asset, R.id.txt_3, R.id.edt_pt, R.id.txt_7, R.id.lyt_camera}) {
            findViewById(id).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.txt_2)).setText(R.string.h_rfp_t);
        ((TextView) findViewById(R.id.txt_wo)).setText(intent.getStringExtra("rfp_id") + " - " + intent.getStringExtra("problem"));

        txt_t1 = findViewById(R.id.txt_t1);
        txt_t1.setOnClickListener(view -> pick(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}, txt_t1));
        txt_t2 = findViewById(R.id.txt_t2);
        txt_t2.setOnClickListener(view -> pick(new String[]{"Day", "Month", "Week", "Year"}, txt_t2));

        txt_note = findViewById(R.id.txt_note);
        txt_note.setOnClickListener(view -> new NoteDialogue(this, txt_note, 5, txt_note.getText().toString().trim()).show());

        txt_total = findViewById(R.id.txt_total);
        costs = new EditText[]{findViewById(R.id.edt_parts), findViewById(R.id.edt_labor), findViewById(R.id.edt_freight),
                findViewById(R.id.edt_tax), findViewById(R.id.edt_other)};
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cost that AppManager.isNum does not accept, such as an empty one, counts as 0.
                total = 0;
                for (EditText cost : costs) {
                    String value = cost.getText().toString();
                    total += AppManager.isNum(value) ? Double.parseDouble(value) : 0;
                }
                txt_total.setText(AppManager.convertToDecimal(total + ""));
            }
        };
        for (EditText cost : costs) {
            cost.setFilters(new InputFilter[]{ProposalActivity.filter});
            cost.addTextChangedListener(watcher);
        }

        findViewById(R.id.lytSave).setOnClickListener(view -> {
            // Ignores taps while a submit is in flight.
            if (isSubmit) {
                AppManager.hideSoftKeyboard(this, view);
                submit();
            }
        });
    }

    private void pick(String[] choices, TextView view) {
        new AlertDialog.Builder(this)
                .setTitle("Select Duration")
                .setItems(choices, (dialog, which) -> view.setText(choices[which]))
                .show();
    }

    /** ProposalActivity's checks, but for the title and photos, which a price quote has not. */
    private void submit() {
        if (!AppManager.isConnectingToInternet(this)) {
            AppManager.showToast(this, getString(R.string.msg_no_internet));
        } else if (total <= 0) {
            AppManager.showToast(this, "Please enter value in one of the Labor, Material, Freight, Tax, Other");
        } else if (txt_note.getText().toString().trim().isEmpty()) {
            AppManager.showToast(this, "Please enter a description of work");
        } else {
            isSubmit = false;
            Intent intent = getIntent();
            PreferencesManager preferences = PreferencesManager.getInstance();
            HashMap<String, String> param = new HashMap<>();
            param.put("role_id", preferences.getPreferencesString("role_id", ""));
            param.put("rfp_id", intent.getStringExtra("rfp_id"));
            param.put("service_provider_id", AppManager.getUserId(preferences.getPreferencesString("parent_id", ""),
                    preferences.getPreferencesString("user_id", "")));
            // The status both RFP screens give a price quote for RfpAcceptReject; the "status"
            // extra ("Accepted") is the one they show the confirmation with.
            param.put("status", "Submit Proposal");
            for (int i = 0; i < costs.length; i++) {
                param.put(COST_NAMES[i], costs[i].getText().toString());
            }
            param.put("total_amount", txt_total.getText().toString());
            // "1" and "days" until a count and a unit are picked, as in ProposalActivity.
            param.put("ct1", txt_t1.length() > 0 ? txt_t1.getText().toString() : "1");
            param.put("ct2", txt_t2.length() > 0 ? txt_t2.getText().toString() : "days");
            param.put("work_description", txt_note.getText().toString());
            new ApiCall(this, param, this, 0).execute(intent.getStringExtra("url"), intent.getStringExtra("type"));
        }
    }

    @Override
    public void serverResponse(String response, int identifier) {
        isSubmit = true;
        try {
            JSONObject jsonObject = new JSONObject(response == null ? "{}" : response);
            AppManager.showToast(this, jsonObject.optString("msg", getString(R.string.msg_server_error)));
            if (jsonObject.optString("status").equalsIgnoreCase("Success")) {
                // The RFP list reloads when the dashboard comes back; the RFP details screen
                // reloads through its callBack.
                DashBoardActivity.isAnyChange = true;
                if (!getIntent().getBooleanExtra("from", false)) {
                    RfpManagementDetailsFragment.callBack.userCallBack(true);
                }
                finish();
            }
        } catch (JSONException e) {
            AppManager.showToast(this, getString(R.string.msg_server_error));
        }
    }
}
