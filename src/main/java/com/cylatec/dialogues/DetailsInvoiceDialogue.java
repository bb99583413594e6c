/*
 * Fills a fixed invoice layout with string-resource row labels and the amounts passed to the
 * constructor, inside a dialog with no title bar. The constructor only stores the strings.
 * onCreate inflates the layout and calls init, which binds every view and then calls
 * invoiceDetails to write labels and values. Each amount has its dollar signs removed and goes
 * through AppManager.convertToDecimal before display, while the purchase order string is shown as
 * given. Rows 10 and 11 are hidden when the stored role_id matches the service provider role.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.Constants;

/**
 * Shows one invoice's amounts, passed in as strings, in fixed rows. nteLabelMode only chooses the
 * label of row 12: -1 gives invoice_rnte and any other value gives invoice_nte.
 */
public class DetailsInvoiceDialogue extends Dialog {

    /**
     * The owning activity, used to read every label string from its resources.
     */
    public Activity activity;
    public Dialog d;
    TextView txt_title, txt_close, txt_save, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8;
    TextView txt_10, txt_11, txt_12, txt_3_ar;
    LinearLayout lyt_1, lyt_2, lyt_3, lyt_4, lyt_5, lyt_6, lyt_7, lyt_8;
    LinearLayout lyt_10, lyt_11, lyt_12, lyt_13;
    LinearLayout lyt_d1, lyt_d2, lyt_d3, lyt_d4, lyt_d5, lyt_d6, lyt_d7, lyt_d8;
    LinearLayout lyt_d10, lyt_d11;
    TextView txt_h1, txt_h2, txt_h3, txt_h4, txt_h5, txt_h6, txt_h7, txt_h8;
    TextView txt_h10, txt_h11, txt_h12;
    /**
     * These hold the raw strings as received, but invoiceDetails overwrites most of them with
     * their dollar-stripped forms, so after onCreate they no longer hold the original text.
     */
    String purchaseOrder, labor, material, freight, tax, other, totalAmount, hiddenTotalBudget, remainingBudget,
            totalBudget, nte;
    public int nteLabelMode;

    /**
     * labor to totalAmount and remainingBudget to nte must be non-null, because invoiceDetails
     * calls replace on each of them and a null value throws NullPointerException. purchaseOrder is
     * shown exactly as given.
     */
    public DetailsInvoiceDialogue(Activity activity, int nteLabelMode, String purchaseOrder, String labor,
                                  String material, String freight, String tax, String other, String totalAmount,
                                  String hiddenTotalBudget, String remainingBudget, String totalBudget, String nte) {
        // Only stores the values; no view exists yet, so nothing is read or checked until onCreate
        // runs.
        super(activity);
        this.activity = activity;
        this.nteLabelMode = nteLabelMode;
        this.purchaseOrder = purchaseOrder;
        this.labor = labor;
        this.material = material;
        this.freight = freight;
        this.tax = tax;
        this.other = other;
        this.totalAmount = totalAmount;
        this.hiddenTotalBudget = hiddenTotalBudget;
        this.remainingBudget = remainingBudget;
        this.totalBudget = totalBudget;
        this.nte = nte;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required; requesting one afterwards throws AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.detail_item_invoice);
        // init must come after setContentView, since each findViewById in it looks up views
        // inflated from detail_item_invoice.
        init();
    }

    private void init() {
        txt_title = findViewById(R.id.txt_title);

        txt_close = findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txt_save = findViewById(R.id.txt_save);
        txt_1 = findViewById(R.id.txt_1);
        txt_2 = findViewById(R.id.txt_2);
        txt_3 = findViewById(R.id.txt_3);
        txt_4 = findViewById(R.id.txt_4);
        txt_5 = findViewById(R.id.txt_5);
        txt_6 = findViewById(R.id.txt_6);
        txt_7 = findViewById(R.id.txt_7);
        txt_8 = findViewById(R.id.txt_8);

        txt_10 = findViewById(R.id.txt_10);
        txt_11 = findViewById(R.id.txt_11);
        txt_12 = findViewById(R.id.txt_12);
        txt_3_ar = findViewById(R.id.txt_3_ar);

        txt_h1 = findViewById(R.id.txt_h1);
        txt_h2 = findViewById(R.id.txt_h2);
        txt_h3 = findViewById(R.id.txt_h3);
        txt_h4 = findViewById(R.id.txt_h4);
        txt_h5 = findViewById(R.id.txt_h5);
        txt_h6 = findViewById(R.id.txt_h6);
        txt_h7 = findViewById(R.id.txt_h7);
        txt_h8 = findViewById(R.id.txt_h8);

        txt_h10 = findViewById(R.id.txt_h10);
        txt_h11 = findViewById(R.id.txt_h11);
        txt_h12 = findViewById(R.id.txt_h12);


        lyt_1 = findViewById(R.id.lyt_1);
        lyt_2 = findViewById(R.id.lyt_2);
        lyt_3 = findViewById(R.id.lyt_3);
        lyt_4 = findViewById(R.id.lyt_4);
        lyt_5 = findViewById(R.id.lyt_5);
        lyt_6 = findViewById(R.id.lyt_6);
        lyt_7 = findViewById(R.id.lyt_7);
        lyt_8 = findViewById(R.id.lyt_8);

        lyt_10 = findViewById(R.id.lyt_10);
        lyt_11 = findViewById(R.id.lyt_11);
        lyt_12 = findViewById(R.id.lyt_12);
        // Row 12 is hidden here and shown again by invoiceDetails at the end of this method, so on
        // a normal run it ends up visible.
        lyt_12.setVisibility(View.GONE);
        lyt_13 = findViewById(R.id.lyt_13);


        lyt_d1 = findViewById(R.id.lyt_d1);
        lyt_d2 = findViewById(R.id.lyt_d2);
        lyt_d3 =findViewById(R.id.lyt_d3);
        lyt_d4 = findViewById(R.id.lyt_d4);
        lyt_d5 = findViewById(R.id.lyt_d5);
        lyt_d6 = findViewById(R.id.lyt_d6);
        lyt_d7 = findViewById(R.id.lyt_d7);
        lyt_d8 = findViewById(R.id.lyt_d8);

        lyt_d10 = findViewById(R.id.lyt_d10);
        lyt_d11 = findViewById(R.id.lyt_d11);


        // Must stay last, because invoiceDetails dereferences the views bound above and would
        // throw on any still-null field.
        invoiceDetails();
    }

    private void invoiceDetails(){

        // Row 8 and its divider are never shown in this dialog, whatever hiddenTotalBudget holds.
        lyt_8.setVisibility(View.GONE);
        lyt_d8.setVisibility(View.GONE);

        lyt_12.setVisibility(View.VISIBLE);

        txt_title.setText(activity.getResources().getString(R.string.invoice_id));
        txt_h1.setText(activity.getResources().getString(R.string.invoice_cpo));
        txt_h2.setText(activity.getResources().getString(R.string.invoice_labour));
        txt_h3.setText(activity.getResources().getString(R.string.invoice_material));
        txt_h4.setText(activity.getResources().getString(R.string.invoice_freight));
        txt_h5.setText(activity.getResources().getString(R.string.invoice_tax));
        txt_h6.setText(activity.getResources().getString(R.string.invoice_other));
        // Only the total header gets the currency sign and a colon appended to its string; the
        // amounts below are shown without any dollar sign.
        String totalC = activity.getResources().getString(R.string.invoice_total) + " ($): ";
        txt_h7.setText(totalC);
        txt_h11.setText(activity.getResources().getString(R.string.invoice_br));
        txt_h10.setText(activity.getResources().getString(R.string.invoice_tb));
        if (nteLabelMode == -1) {
            txt_h12.setText(activity.getResources().getString(R.string.invoice_rnte));
        } else {
            txt_h12.setText(activity.getResources().getString(R.string.invoice_nte));
        }
        txt_1.setText(purchaseOrder);
        // [$] is a regex character class, so the dollar sign is matched literally instead of
        // acting as an end-of-input anchor, and every occurrence is removed: "$1,250.00" becomes
        // "1,250.00" before conversion.
        labor = labor.replaceAll("[$]", "");
        txt_2.setText(AppManager.convertToDecimal(labor));
        material = material.replaceAll("[$]", "");
        txt_3.setText(AppManager.convertToDecimal(material));
        freight = freight.replaceAll("[$]", "");
        tax = tax.replaceAll("[$]", "");
        txt_5.setText(AppManager.convertToDecimal(tax));
        txt_4.setText(AppManager.convertToDecimal(freight));
        other = other.replaceAll("[$]", "");
        txt_6.setText(AppManager.convertToDecimal(other));
        totalAmount = totalAmount.replaceAll("[$]", "");
        txt_7.setText(AppManager.convertToDecimal(totalAmount));

        // String.replace with a plain target also removes every "$", giving the same result as the
        // regex form used on the other amounts.
        remainingBudget = remainingBudget.replace("$","");
        totalBudget = totalBudget.replaceAll("[$]", "");
        nte = nte.replaceAll("[$]", "");

        // The inputs do not map to rows in order. totalBudget goes to row 10, remainingBudget goes to
        // row 11 and nte goes to row 12.
        txt_10.setText(AppManager.convertToDecimal(totalBudget));
        totalBudget = totalBudget.replace("$","");
        txt_11.setText(AppManager.convertToDecimal(remainingBudget));
        txt_12.setText(AppManager.convertToDecimal(nte));

        // role_id falls back to "5" when nothing is stored, and the comparison ignores case. For a
        // matching role, rows 10 and 11 and their dividers are hidden, while row 12 stays visible.
        if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            lyt_10.setVisibility(View.GONE);
            lyt_d10.setVisibility(View.GONE);
            lyt_11.setVisibility(View.GONE);
            lyt_d11.setVisibility(View.GONE);
        }

    }
}
