/*
 * Shows a title-less Android dialog that fills the shared detail_item layout with one of four
 * views, chosen by the integer n: proposal or price-quote amounts, invoice amounts, a read-only
 * ETA, or an editable ETA. Each constructor stores plain strings in the s_ fields. onCreate
 * inflates the layout, init binds every view, and then a switch on n picks one filler method that
 * relabels the header TextViews, writes the values and hides unused rows. Only the update-ETA view
 * is interactive: tapping the ETA row chains a date picker into a time picker that rewrites eta,
 * and Submit posts eta with the caller's parameters through ApiCall. The dialog is its own
 * ApiResponse, so the server reply returns to serverResponse, which on success flags the
 * dashboard, notifies the callback and closes the dialog.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.UnauthorizedUser;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsDialogue extends Dialog implements ApiResponse {


    /**
     * The host activity, used for string resources, toasts, the date and time pickers, and the API
     * call.
     */
    public Activity c;
    public Dialog d;
    /**
     * Mode selector read by the switch in init and again inside proposalDetails and invoiceDetails
     * to vary labels.
     */
    public int n;
    /**
     * Each txt_N shows a value and txt_hN shows its label. The filler methods pair them row by
     * row, and which s_ value lands in which row differs per mode.
     */
    TextView txt_title, txt_save, txt_1, txt_2, txt_3, txt_4, txt_5, txt_3_ar,
            txt_6, txt_7, txt_8, txt_close, txt_10, txt_11, txt_12, txt_10_extra,
            txt_h1, txt_h2, txt_h3, txt_h4, txt_h5, txt_h6, txt_h7, txt_h8, txt_h10, txt_h11, txt_h12;
    /**
     * lyt_N are the value rows and lyt_dN their matching views. Fillers hide the two members of a
     * pair together, so a row and its companion never disagree.
     */
    LinearLayout lyt_1, lyt_2, lyt_3, lyt_4, lyt_5, lyt_6, lyt_7, lyt_8, lyt_10, lyt_11, lyt_12, lyt_13;
    String s_1, s_2, s_3, s_4, s_5, s_6, s_7, s_8, s_9, s_10, s_11, url, type;
    /**
     * Text sent to the server as update_eta. It is set to today at 11:00 AM when the update view
     * opens and replaced only when the user completes both pickers.
     */
    String eta = "", status_title, status;
    /**
     * Request parameters supplied by the caller. setUpdateEtaRequest adds update_eta to this same
     * map before sending it.
     */
    HashMap<String, String> param;
    String model;
    CallBack callBack;
    LinearLayout lyt_d1, lyt_d2, lyt_d3, lyt_d4, lyt_d5, lyt_d6, lyt_d7, lyt_d8, lyt_d10, lyt_d11, lyt_txt_10;

    /**
     * Sets only s_1 to s_3, which suits mode 2. The proposal and invoice fillers dereference s_4
     * onward, and the update-ETA filler uses param and url, so those modes need the other
     * constructors.
     */
    public DetailsDialogue(Activity a, int n, String s_1, String s_2, String s_3) {
        super(a);
        this.c = a;
        this.n = n;
        this.s_1 = s_1;
        this.s_2 = s_2;
        this.s_3 = s_3;

    }

    /**
     * Full string set needed by modes -1, 0, 1 and 4. With this constructor url, param and
     * callBack stay null, so it cannot drive the ETA submit.
     */
    public DetailsDialogue(Activity a, int n, String s_1, String s_2,
                           String s_3, String s_4, String s_5, String s_6, String s_7, String s_8, String s_9,
                           String s_10, String s_11) {
        super(a);
        this.c = a;
        this.n = n;
        this.s_1 = s_1;
        this.s_2 = s_2;
        this.s_3 = s_3;
        this.s_4 = s_4;
        this.s_5 = s_5;

        this.s_6 = s_6;
        this.s_7 = s_7;
        this.s_8 = s_8;

        this.s_9 = s_9;
        this.s_10 = s_10;
        this.s_11 = s_11;


    }

    /**
     * Used for mode 3. url and type go to ApiCall.execute, param receives update_eta, status_title
     * becomes the dialog title, and callBack hears of a successful update.
     */
    public DetailsDialogue(Activity a, int n, String s_1, String s_2,
                           String s_3, String url, String type, HashMap<String, String> param, String status_title,
                           String status, String model, CallBack callBack) {
        super(a);
        this.c = a;
        this.n = n;
        this.s_1 = s_1;
        this.s_2 = s_2;
        this.s_3 = s_3;
        this.url = url;
        this.type = type;
        this.param = param;
        this.status_title = status_title;
        this.status = status;
        this.model = model;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, otherwise the
        // call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.detail_item);
        // init must run after setContentView because every findViewById reads the inflated layout.
        init();
    }

    private void init() {

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_close = (TextView) findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txt_save = (TextView) findViewById(R.id.txt_save);
        txt_1 = (TextView) findViewById(R.id.txt_1);
        txt_2 = (TextView) findViewById(R.id.txt_2);
        txt_3 = (TextView) findViewById(R.id.txt_3);
        txt_4 = (TextView) findViewById(R.id.txt_4);
        txt_5 = (TextView) findViewById(R.id.txt_5);
        txt_6 = (TextView) findViewById(R.id.txt_6);
        txt_7 = (TextView) findViewById(R.id.txt_7);
        txt_8 = (TextView) findViewById(R.id.txt_8);

        txt_10 = (TextView) findViewById(R.id.txt_10);
        txt_11 = (TextView) findViewById(R.id.txt_11);
        txt_12 = (TextView) findViewById(R.id.txt_12);
        txt_3_ar = (TextView) findViewById(R.id.txt_3_ar);

        txt_10_extra = (TextView) findViewById(R.id.txt_10_extra);
        // Hidden by default; only the price-quote mode (n == 4) turns it on to show the work
        // description.
        txt_10_extra.setVisibility(View.GONE);

        txt_h1 = (TextView) findViewById(R.id.txt_h1);
        txt_h2 = (TextView) findViewById(R.id.txt_h2);
        txt_h3 = (TextView) findViewById(R.id.txt_h3);
        txt_h4 = (TextView) findViewById(R.id.txt_h4);
        txt_h5 = (TextView) findViewById(R.id.txt_h5);
        txt_h6 = (TextView) findViewById(R.id.txt_h6);
        txt_h7 = (TextView) findViewById(R.id.txt_h7);
        txt_h8 = (TextView) findViewById(R.id.txt_h8);


        txt_h10 = (TextView) findViewById(R.id.txt_h10);
        txt_h11 = (TextView) findViewById(R.id.txt_h11);
        txt_h12 = (TextView) findViewById(R.id.txt_h12);

        lyt_1 = (LinearLayout) findViewById(R.id.lyt_1);
        lyt_2 = (LinearLayout) findViewById(R.id.lyt_2);
        lyt_3 = (LinearLayout) findViewById(R.id.lyt_3);
        lyt_4 = (LinearLayout) findViewById(R.id.lyt_4);
        lyt_5 = (LinearLayout) findViewById(R.id.lyt_5);
        lyt_6 = (LinearLayout) findViewById(R.id.lyt_6);
        lyt_7 = (LinearLayout) findViewById(R.id.lyt_7);
        lyt_8 = (LinearLayout) findViewById(R.id.lyt_8);
        lyt_10 = (LinearLayout) findViewById(R.id.lyt_10);
        lyt_11 = (LinearLayout) findViewById(R.id.lyt_11);
        lyt_12 = (LinearLayout) findViewById(R.id.lyt_12);
        // Hidden here, then switched on by the fillers that need it. invoiceDetails ends with it
        // visible, and the ETA fillers hide it again.
        lyt_12.setVisibility(View.GONE);
        lyt_13 = (LinearLayout) findViewById(R.id.lyt_13);
        lyt_txt_10 = (LinearLayout) findViewById(R.id.lyt_txt_10);


        lyt_d1 = (LinearLayout) findViewById(R.id.lyt_d1);
        lyt_d2 = (LinearLayout) findViewById(R.id.lyt_d2);
        lyt_d3 = (LinearLayout) findViewById(R.id.lyt_d3);
        lyt_d4 = (LinearLayout) findViewById(R.id.lyt_d4);
        lyt_d5 = (LinearLayout) findViewById(R.id.lyt_d5);
        lyt_d6 = (LinearLayout) findViewById(R.id.lyt_d6);
        lyt_d7 = (LinearLayout) findViewById(R.id.lyt_d7);
        lyt_d8 = (LinearLayout) findViewById(R.id.lyt_d8);
        lyt_d10 = (LinearLayout) findViewById(R.id.lyt_d10);
        lyt_d11 = (LinearLayout) findViewById(R.id.lyt_d11);

        // -1 and 1 both show the invoice and differ only in one label; 0 and 4 both show the
        // proposal and differ in layout. Any other n leaves the layout's own text, with only Close
        // working.
        switch (n) {
            case -1:
                invoiceDetails();
                break;
            case 0:
                proposalDetails();
                break;

            case 1:
                invoiceDetails();
                break;

            case 2:

                etaDetails();

                break;
            case 3:

                updateEtaDetails();

                break;
            case 4:

                proposalDetails();

                break;
        }
    }

    private void proposalDetails() {
        // Amounts may arrive with dollar signs. The character class makes the $ literal, since a
        // bare $ in a regex means end of input. The signs are stripped before
        // AppManager.convertToDecimal formats them.
        s_1 = s_1.replaceAll("[$]", "");
        s_2 = s_2.replaceAll("[$]", "");
        s_3 = s_3.replaceAll("[$]", "");
        s_4 = s_4.replaceAll("[$]", "");
        s_5 = s_5.replaceAll("[$]", "");
        s_6 = s_6.replaceAll("[$]", "");
        s_7 = s_7.replaceAll("[$]", "");
        s_8 = s_8.replaceAll("[$]", "");


        // Price-quote mode. Labour, material, freight and tax come from s_1, s_2, s_3 and s_4, but
        // tax is shown in row 5 and freight in row 6. s_11 and s_10 fill the first two rows, and
        // s_8 and s_9 are not shown.
        if (n == 4) {
            lyt_12.setVisibility(View.GONE);
            txt_title.setText(c.getResources().getString(R.string.pq_pd));
            txt_h3.setText(c.getResources().getString(R.string.proposal_labour));
            txt_h4.setText(c.getResources().getString(R.string.proposal_material));
            txt_h6.setText(c.getResources().getString(R.string.proposal_freight));
            txt_h5.setText(c.getResources().getString(R.string.proposal_tax));
            txt_h7.setText(c.getResources().getString(R.string.proposal_other));
            txt_h8.setText(c.getResources().getString(R.string.proposal_total));

            txt_h1.setText("Price Quote: ");
            txt_h2.setText(c.getResources().getString(R.string.proposal_ct));
            txt_h10.setText("Work Description: ");
            txt_h11.setText(c.getResources().getString(R.string.proposal_ct));

            txt_3.setText(AppManager.convertToDecimal(s_1));
            txt_4.setText(AppManager.convertToDecimal(s_2));
            txt_5.setText(AppManager.convertToDecimal(s_4));
            txt_6.setText(AppManager.convertToDecimal(s_3));
            txt_7.setText(AppManager.convertToDecimal(s_5));
            txt_8.setText(AppManager.convertToDecimal(s_6));

            txt_1.setText(s_11);
            // Unlike the other mode, the " After Approval" suffix is appended before
            // convertToDecimal, so that method receives the text and not a bare number.
            txt_2.setText(AppManager.convertToDecimal(s_10 + " After Approval"));
            txt_10_extra.setText(s_7);

            txt_10_extra.setVisibility(View.VISIBLE);
            lyt_7.setVisibility(View.VISIBLE);
            lyt_d7.setVisibility(View.VISIBLE);

            lyt_8.setVisibility(View.VISIBLE);
            lyt_d8.setVisibility(View.VISIBLE);

            // Row 11 and its pair are hidden, so the work description appears through
            // txt_10_extra.
            lyt_11.setVisibility(View.GONE);
            lyt_d11.setVisibility(View.GONE);

        } else {
            lyt_12.setVisibility(View.GONE);
            txt_title.setText(c.getResources().getString(R.string.proposal_pd));
            txt_h1.setText(c.getResources().getString(R.string.proposal_labour));
            txt_h2.setText(c.getResources().getString(R.string.proposal_material));
            txt_h4.setText(c.getResources().getString(R.string.proposal_tax));
            txt_h3.setText(c.getResources().getString(R.string.proposal_freight));
            txt_h5.setText(c.getResources().getString(R.string.proposal_other));
            txt_h6.setText(c.getResources().getString(R.string.proposal_total));
            txt_h7.setText(c.getResources().getString(R.string.proposal_budget));
            txt_h8.setText(c.getResources().getString(R.string.proposal_br));
            txt_h10.setText(c.getResources().getString(R.string.proposal_aowo));
            txt_h11.setText(c.getResources().getString(R.string.proposal_ct));

            txt_1.setText(AppManager.convertToDecimal(s_1));
            txt_2.setText(AppManager.convertToDecimal(s_2));
            txt_4.setText(AppManager.convertToDecimal(s_4));
            txt_3.setText(AppManager.convertToDecimal(s_3));
            txt_5.setText(AppManager.convertToDecimal(s_5));
            txt_6.setText(AppManager.convertToDecimal(s_6));
            txt_7.setText(AppManager.convertToDecimal(s_7));
            txt_8.setText(AppManager.convertToDecimal(s_8));
            txt_10.setText(s_9);
            txt_11.setText(s_10 + " After Approval");

            // role_id defaults to "5" when nothing is stored. A service provider then loses rows 7
            // and 8, labelled budget and the proposal_br string.
            if (PreferencesManager.getInstance().
                    getPreferencesString("role_id", "5").
                    equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                lyt_7.setVisibility(View.GONE);
                lyt_d7.setVisibility(View.GONE);
                lyt_8.setVisibility(View.GONE);
                lyt_d8.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Invoice view for n == -1 and n == 1. Row 8 is hidden and row 12 is shown for the extra
     * amount in s_11.
     */
    private void invoiceDetails() {
        lyt_8.setVisibility(View.GONE);
        lyt_d8.setVisibility(View.GONE);
        lyt_12.setVisibility(View.VISIBLE);
        txt_title.setText(c.getResources().getString(R.string.invoice_id));
        txt_h1.setText(c.getResources().getString(R.string.invoice_cpo));
        txt_h2.setText(c.getResources().getString(R.string.invoice_labour));
        txt_h3.setText(c.getResources().getString(R.string.invoice_material));
        txt_h5.setText(c.getResources().getString(R.string.invoice_freight));
        txt_h4.setText(c.getResources().getString(R.string.invoice_tax));
        txt_h6.setText(c.getResources().getString(R.string.invoice_other));
        txt_h7.setText(c.getResources().getString(R.string.invoice_total) + " ($): ");
        txt_h11.setText(c.getResources().getString(R.string.invoice_br));
        txt_h10.setText(c.getResources().getString(R.string.invoice_tb));

        // The only difference between -1 and 1 is this label, invoice_rnte versus invoice_nte.
        if (n == -1) {
            txt_h12.setText(c.getResources().getString(R.string.invoice_rnte));
        } else {
            txt_h12.setText(c.getResources().getString(R.string.invoice_nte));
        }

        // s_1 keeps any $ because it is shown as text; s_2 to s_7 are stripped and formatted. s_8
        // is not displayed in this mode.
        s_2 = s_2.replaceAll("[$]", "");
        s_3 = s_3.replaceAll("[$]", "");
        s_4 = s_4.replaceAll("[$]", "");
        s_5 = s_5.replaceAll("[$]", "");
        s_6 = s_6.replaceAll("[$]", "");
        s_7 = s_7.replaceAll("[$]", "");


        txt_1.setText(s_1);
        txt_2.setText(AppManager.convertToDecimal(s_2));
        txt_3.setText(AppManager.convertToDecimal(s_3));
        // Values cross over here: row 4, labelled tax, shows s_5, and row 5, labelled freight,
        // shows s_4.
        txt_4.setText(AppManager.convertToDecimal(s_5));
        txt_5.setText(AppManager.convertToDecimal(s_4));
        txt_6.setText(AppManager.convertToDecimal(s_6));
        txt_7.setText(AppManager.convertToDecimal(s_7));


        s_9 = s_9.replace("$", "");
        s_10 = s_10.replaceAll("[$]", "");
        s_11 = s_11.replaceAll("[$]", "");

        // Row 10, labelled invoice_tb, shows s_10, while row 11, labelled invoice_br, shows s_9.
        txt_10.setText(AppManager.convertToDecimal(s_10));

        s_10 = s_10.replace("$", "");
        txt_11.setText(AppManager.convertToDecimal(s_9));
        txt_12.setText(AppManager.convertToDecimal(s_11));

        // Service providers do not see rows 10 and 11 or their pairs, leaving the totals and the
        // row 12 amount.
        if (PreferencesManager.getInstance().
                getPreferencesString("role_id", "5").
                equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            lyt_10.setVisibility(View.GONE);
            lyt_d10.setVisibility(View.GONE);
            lyt_11.setVisibility(View.GONE);
            lyt_d11.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only ETA view for n == 2. Only rows 1 to 3 remain, showing s_1 to s_3 as given, and no
     * submit handler is attached.
     */
    private void etaDetails() {
        lyt_12.setVisibility(View.VISIBLE);
        txt_title.setText(c.getResources().getString(R.string.wom_veta));

        lyt_4.setVisibility(View.GONE);
        lyt_5.setVisibility(View.GONE);
        lyt_6.setVisibility(View.GONE);
        lyt_7.setVisibility(View.GONE);
        lyt_8.setVisibility(View.GONE);
        lyt_10.setVisibility(View.GONE);
        lyt_11.setVisibility(View.GONE);
        // This later GONE overrides the VISIBLE set at the top of the method, so row 12 ends up
        // hidden.
        lyt_12.setVisibility(View.GONE);
        lyt_d3.setVisibility(View.GONE);
        lyt_d4.setVisibility(View.GONE);
        lyt_d5.setVisibility(View.GONE);
        lyt_d6.setVisibility(View.GONE);
        lyt_d7.setVisibility(View.GONE);
        lyt_d8.setVisibility(View.GONE);
        lyt_d10.setVisibility(View.GONE);
        lyt_d11.setVisibility(View.GONE);

        txt_h1.setText(c.getResources().getString(R.string.wom_oe));
        txt_h2.setText(c.getResources().getString(R.string.wom_ota));
        txt_h3.setText(c.getResources().getString(R.string.wom_eta));

        txt_1.setText(s_1);
        txt_2.setText(s_2);
        txt_3.setText(s_3);
    }

    /**
     * Editable ETA view for n == 3. It shows the same three rows, makes txt_3_ar and lyt_13
     * visible, and wires the ETA row and the save button.
     */
    private void updateEtaDetails() {
        txt_3_ar.setVisibility(View.VISIBLE);
        lyt_12.setVisibility(View.VISIBLE);
        txt_title.setText(status_title);

        lyt_4.setVisibility(View.GONE);
        lyt_5.setVisibility(View.GONE);
        lyt_6.setVisibility(View.GONE);
        lyt_7.setVisibility(View.GONE);
        lyt_8.setVisibility(View.GONE);
        lyt_10.setVisibility(View.GONE);
        lyt_11.setVisibility(View.GONE);
        lyt_12.setVisibility(View.GONE);
        lyt_13.setVisibility(View.VISIBLE);

        lyt_d3.setVisibility(View.GONE);
        lyt_d4.setVisibility(View.GONE);
        lyt_d5.setVisibility(View.GONE);
        lyt_d6.setVisibility(View.GONE);
        lyt_d7.setVisibility(View.GONE);
        lyt_d8.setVisibility(View.GONE);
        lyt_d10.setVisibility(View.GONE);
        lyt_d11.setVisibility(View.GONE);

        // Tapping the ETA row starts the chain of setDate, then the date listener, then setTime,
        // then onTimeSet.
        lyt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();

            }
        });

        txt_save.setText(c.getResources().getString(R.string.wom_submit));
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpdateEtaRequest();
            }
        });

        txt_h1.setText(c.getResources().getString(R.string.wom_oe));
        txt_h2.setText(c.getResources().getString(R.string.wom_ota));
        txt_h3.setText(c.getResources().getString(R.string.wom_eta));

        // Builds the default eta from today's date with a fixed 11:00 AM time, so Submit works
        // even if the user never opens the pickers.
        cal = Calendar.getInstance();
        int d = cal.get(Calendar.DAY_OF_MONTH);
        int m = cal.get(Calendar.MONTH);
        int y = cal.get(Calendar.YEAR);
        String day = "";
        String month = "";
        String year = "";
        if (d < 10) {
            day = "0" + d;
        } else {
            day = "" + d;
        }
        // Calendar.MONTH is zero-based: m < 9 covers January to September. For example, m = 2
        // gives "03" and m = 9 gives "10".
        if (m < 9) {
            month = "0" + (m + 1);
        } else {
            month = "" + (m + 1);
        }
        year = "" + y;
        eta = (month + "/" + day + "/" + year + " " + "11:00 AM");

        txt_1.setText(s_1);
        txt_2.setText(s_2);
        txt_3.setText(eta);

    }

    /**
     * year, month and day hold today's date for seeding the date picker in setDate; cal is reused
     * by both setDate and updateEtaDetails.
     */
    private int year;
    private int month;
    private int day;
    private Calendar cal;
    /**
     * Set by the date listener and read by onTimeSet. Because setTime is reached only from
     * onDateSet, it always holds the chosen date when used.
     */
    private String pickedDate = "";
    /**
     * Keeps the picked date, in MM/dd/yyyy form, then chains to the time picker. If the time
     * dialog is dismissed without a choice, eta keeps its previous value.
     */
    public DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
            String day = "";
            String month = "";
            String year = "";
            if (selectedday < 10) {
                day = "0" + selectedday;
            } else {
                day = "" + selectedday;
            }
            // selectedmonth is zero-based, so 8 becomes "09" and 11 becomes "12". selectedday is
            // padded the same way, so 5 becomes "05".
            if (selectedmonth < 9) {
                month = "0" + (selectedmonth + 1);
            } else {
                month = "" + (selectedmonth + 1);
            }
            year = "" + selectedyear;

            pickedDate = (month + "/" + day + "/" + year);
            setTime();
        }
    };

    /**
     * Opens a date picker seeded with today's date. The date chosen is passed to
     * datePickerListener.
     */
    public void setDate() {

        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        DatePickerDialog dp = new DatePickerDialog(c, AlertDialog.THEME_HOLO_LIGHT, datePickerListener, year, month, day);

        // Using the current moment as the minimum keeps days before today from being picked.
        dp.getDatePicker().setMinDate(cal.getTimeInMillis());

        dp.show();

    }

    /**
     * Opens a 12-hour time picker that starts at 11:00, the same time as the default eta. Only a
     * confirmed time rewrites eta and the ETA text.
     */
    private void setTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        final int hour = 11;
        final int minute = 00;
        TimePickerDialog mTimePicker = new TimePickerDialog(c, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                String am_pm = "PM";
                // Converts from the 24-hour picker value: 0 becomes 12 AM, 1 to 11 stay AM, 12
                // stays 12 PM, and 13 to 23 lose 12 and become PM. For example, 15:05 becomes
                // "03:05 PM".
                if (selectedHour < 12) {
                    am_pm = "AM";
                    if (selectedHour == 0) {
                        selectedHour = 12;
                    }
                } else {
                    if (selectedHour != 12) {
                        selectedHour = selectedHour - 12;
                    }
                }
                String hr = selectedHour + "";
                String min = selectedMinute + "";
                if (selectedHour < 10) {
                    hr = "0" + selectedHour;
                }
                if (selectedMinute < 10) {
                    min = "0" + selectedMinute;
                }

                // Joins the date kept by onDateSet with the chosen time.
                eta = pickedDate+" "+hr + ":" + min + " " + am_pm;
                txt_3.setText(eta);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    @Override
    public void serverResponse(String str, int apiCode) {
        // Request code 0 is the one passed to ApiCall in setUpdateEtaRequest; other codes are
        // ignored.
        switch (apiCode) {
            case 0:
                setupdateEtaResponse(str);
                break;
        }

    }

    private void setUpdateEtaRequest() {
        if (AppManager.isConnectingToInternet(c)) {
            // Overwrites any earlier update_eta in the caller's map, so repeated submits send the
            // latest value.
            param.put("update_eta", eta);
            new ApiCall(c, param, this, 0).execute(url, type);
        } else {
            // Offline, nothing is sent and the dialog stays open.
            AppManager.showToast(c, c.getResources().getString(R.string.msg_no_internet));
        }
    }

    /**
     * A null reply is ignored without a message. status and msg default to empty, so a reply
     * missing them takes the failure branch.
     */
    private void setupdateEtaResponse(String str) {
        String status = "", msg = "";

        if (str != null) {
            try {
                JSONObject obj = new JSONObject(str);
                if (!obj.isNull("status") && obj.has("status")) {
                    status = obj.getString("status");
                }
                if (!obj.isNull("msg") && obj.has("msg")) {
                    msg = obj.getString("msg");
                }

                // The comparison ignores case. Success sets the dashboard's isAnyChange flag and
                // calls back with true before closing.
                if (status.equalsIgnoreCase("Success")) {
                    DashBoardActivity.isAnyChange = true;
                    AppManager.showToast(c, msg);

                    if (callBack != null) {
                        callBack.userCallBack(true);
                    }
                    dismiss();
                } else {
                    AppManager.showToast(c, msg);
                    // On failure the server message is toasted first. When AppManager.isValidJson
                    // accepts app_unautorised_access and its value is false, the dialog closes and
                    // UnauthorizedUser requests a logout.
                    if (AppManager.isValidJson(obj, "app_unautorised_access")
                            && !obj.getBoolean("app_unautorised_access")) {
                        dismiss();
                        new UnauthorizedUser(c).requestLogout();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(c, c.getResources().getString(R.string.msg_server_error));
            }
        }

    }

}
