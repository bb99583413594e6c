/*
 * Shows one checkable row per failure type and keeps a matching list of InvoiceWarrantyData
 * entries, one per row and in the same order, in the static invoiceWarrantyDatas. Checking a row
 * reveals its detail area. There, a period typed into the text box, and a unit and a resolution
 * chosen in NumberPicker dialogs, are written straight into that row's entry. Unchecking hides the
 * area, resets the unit to "Months" and blanks the period and resolution. The fields times,
 * resolutions and getpos are shared by every row, and getpos carries the picker's value from
 * showDropDown's change listener to its OK button.
 */
package com.cylatec.adapters.invoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.manager.AppManager;
import com.cylatec.models.InvoiceWarrantyData;
import com.cylatec.models.Lists;
import com.cylatec.utility.CallBack;

import java.util.ArrayList;

public class InvoiceCreateOld extends RecyclerView.Adapter<InvoiceCreateOld.MyInvoice> {
    Activity activity;
    /**
     * Holds the names of res_list in the same order, so picker index i always pairs with
     * res_list.get(i).id.
     */
    String[] res;
    /**
     * Index 2 is "Months", the unit that checking a row restores.
     */
    String[] time = {"Days", "Weeks", "Months", "Years"};
    ArrayList<Lists> list;
    ArrayList<Lists> res_list;
    CallBack callBack;

    String times = "Months";
    String resolutions = "";
    int type;
    int getpos=0;
    public static ArrayList<InvoiceWarrantyData> invoiceWarrantyDatas;

    public InvoiceCreateOld(Activity activity, ArrayList<Lists> list, ArrayList<Lists> res_list, int type) {
        this.activity = activity;
        this.list = list;
        this.res_list = res_list;
        this.type = type;
        // The activity must implement CallBack, otherwise this cast throws ClassCastException.
        callBack = (CallBack) activity;

        res = new String[this.res_list.size()];
        for (int i = 0; i < res_list.size(); i++) {
            res[i] = res_list.get(i).name;
        }
        // Replaced on every construction, so only the most recent adapter's entries are held here.
        invoiceWarrantyDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            InvoiceWarrantyData invoiceWarrantyData = new InvoiceWarrantyData(list.get(i).id, list.get(i).name, "", "Months", "", false, false, 2, 0);
            invoiceWarrantyDatas.add(invoiceWarrantyData);
        }

    }

    @Override
    public MyInvoice onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_fail_item, null);
        return new MyInvoice(v);
    }

    @Override
    public void onBindViewHolder(final MyInvoice holder, int position) {
        final InvoiceWarrantyData invoiceWarrantyData = invoiceWarrantyDatas.get(position);
        final Lists lists = list.get(position);

        holder.cb_type.setText(lists.name);
        holder.txt_ft.setText(lists.name);

        // The recycled holder's listener belongs to its earlier row, so it is removed before the
        // box shows this row's state.
        holder.cb_type.setOnCheckedChangeListener(null);
        holder.cb_type.setChecked(invoiceWarrantyData.getisChecked());
        holder.lyt_dt.setVisibility(invoiceWarrantyData.getisChecked() ? View.VISIBLE : View.GONE);
        // An empty resolution id means nothing has been chosen yet, so the label stays blank
        // instead of showing res[res_pos].
        holder.txt_res.setText("".equals(invoiceWarrantyData.getwp_res_id()) ? "" : res[invoiceWarrantyData.res_pos]);
        holder.cb_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a row whose failure type name is "Other", case ignored, reports its new
                // check state to the activity, and it does so before the entry is updated.
                if (invoiceWarrantyData.getfail_type_name().equalsIgnoreCase("Other"))
                    callBack.userCallBack(b);

                if (b) {
                    times = "Months";
                    resolutions = "";

                    invoiceWarrantyData.setisChecked(true);
                    // Time index 2 ("Months") and resolution index 0 are where the picker starts
                    // the next time this row's dialog opens.
                    invoiceWarrantyData.time_pos = 2;
                    invoiceWarrantyData.res_pos = 0;

                    // setText fires the watcher bound to this row, so the entry's period is also
                    // set to empty.
                    holder.edt_wp.setText("");
                    holder.txt_wp.setText(times);
                    holder.txt_res.setText(resolutions);
                    holder.lyt_dt.setVisibility(View.VISIBLE);

                } else {
                    invoiceWarrantyData.setisChecked(false);
                    holder.lyt_dt.setVisibility(View.GONE);

                    times = "Months";
                    resolutions = "";

                    invoiceWarrantyData.setwp_pt(times);
                    invoiceWarrantyData.setwp_period("");
                    invoiceWarrantyData.setwp_res_id(resolutions);

                }
            }
        });

        if (type == 0)
            holder.lyt_wt.setVisibility(View.GONE);
        else
            holder.lyt_wt.setVisibility(View.VISIBLE);

        // The unit label is rebuilt from time_pos on every bind, so a recycled view shows the last
        // unit confirmed for this row.
        holder.txt_wp.setText(time[invoiceWarrantyData.time_pos]);
        String s = activity.getResources().getString(R.string.inv_wp);
        AppManager.setRedColorAstric(holder.txt_h_wp, s, s.length() - 2);

        String resLabel = activity.getResources().getString(R.string.inv_ress);
        AppManager.setRedColorAstric(holder.txt_h_res, resLabel, resLabel.length() - 2);

        holder.txt_wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getpos is cleared here, and showDropDown then sets it to this row's stored
                // position before the picker can change it.
                getpos = 0;
                showDropDown(time, holder.txt_wp, 0, invoiceWarrantyData);
            }
        });

        holder.txt_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getpos = 0;
                showDropDown(res, holder.txt_res, 1, invoiceWarrantyData);
            }
        });

        // A single filter object serves every row, and it keeps no state between calls.
        holder.edt_wp.setFilters(new InputFilter[]{filter});

        // The previous bind's watcher still writes into its old row's entry, so it is removed
        // before setText restores this row's period.
        if (holder.wpWatcher != null)
            holder.edt_wp.removeTextChangedListener(holder.wpWatcher);
        holder.edt_wp.setText(invoiceWarrantyData.getwp_period());
        holder.wpWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The entry always holds the trimmed text, so a typed " 12 " is stored as "12".
                invoiceWarrantyData.setwp_period(holder.edt_wp.getText().toString().trim());
            }
        };
        holder.edt_wp.addTextChangedListener(holder.wpWatcher);

    }

    // Allows at most 4 digits before and 2 digits after the decimal point
    InputFilter filter = new InputFilter() {
        final int maxDigitsBeforeDecimalPoint = 5;
        final int maxDigitsAfterDecimalPoint = 2;

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The filter receives only the edit, so the would-be text is rebuilt by replacing
            // dest's range dstart..dend with the new characters.
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end)
                    .toString());
            // The pattern accepts up to four digits, optionally followed by a dot and up to two
            // digits. "12.3" plus "4" gives "12.34" and passes, while "1234" plus "5" gives
            // "12345" and fails. An empty string and a lone "." also pass.
            if (!builder.toString().matches(
                    "(([0-9]{0,4})?)?(\\.[0-9]{0,2})?")) {

                // A deletion has an empty source, and returning the removed span puts it back. For
                // example, deleting "." from "1234.5" would leave "12345", so the dot stays.
                if (source.length() == 0)
                    return dest.subSequence(dstart, dend);

                return "";
            }

            // Null tells the EditText to accept the edit unchanged.
            return null;
        }
    };

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void showDropDown(final String[] dropDownList, final TextView textView, int kind, InvoiceWarrantyData invoiceWarrantyData)
    {
        // The stored positions are read once, as the starting point for the picker.
        final int time_pos=invoiceWarrantyData.time_pos;
        final int res_pos=invoiceWarrantyData.res_pos;
        final      android.app.AlertDialog levelDialog = new android.app.AlertDialog.Builder(activity).create();

        final NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(dropDownList.length-1);
        picker.setDisplayedValues( dropDownList );
        // Blocking descendant focus stops the picker's inner text field from being typed into, so
        // values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);

        final int finalKind = kind;
        switch (finalKind) {
            case 0:
                levelDialog.setTitle("Time");
                // Starting at the stored position makes reopening show the last confirmed choice.
                // Setting getpos to match means pressing OK without scrolling keeps that choice.
                picker.setValue(time_pos);
                getpos=time_pos;
                break;
            case 1:
                levelDialog.setTitle("Resolution");
                picker.setValue(res_pos);
                getpos=res_pos;
                break;


        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                getpos = newVal;
                // The label follows the wheel as it scrolls, but the entry changes only when OK is
                // pressed.
                textView.setText(dropDownList[newVal]);
            }
        });

        levelDialog.setView(picker);
        // Because the dialog cannot be cancelled, OK is the only way to close it.
        levelDialog.setCancelable(false);
        levelDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (finalKind) {
                    case 0:

                        invoiceWarrantyData.time_pos=getpos;
                        times = dropDownList[getpos];
                        invoiceWarrantyData.setwp_pt(times);
                        textView.setText(dropDownList[getpos]);
                        break;
                    case 1:
                        invoiceWarrantyData.res_pos=getpos;
                        resolutions = dropDownList[getpos];
                        // The entry stores the id of the chosen resolution, while the label shows
                        // its name. Both come from the same index.
                        invoiceWarrantyData.setwp_res_id(res_list.get(getpos).id);
                        textView.setText(dropDownList[getpos]);
                        break;

                }
                dialog.dismiss();
            }
        });
        levelDialog.show();
    }


    /**
     * Looks up a row's views once. wpWatcher remembers the watcher added by the last bind so the
     * next bind can remove it.
     */
    class MyInvoice extends RecyclerView.ViewHolder {
        CheckBox cb_type;
        TextView txt_wp, txt_ft, txt_h_wp, txt_h_res, txt_res;
        EditText edt_wp;
        TextWatcher wpWatcher;
        LinearLayout lyt_dt, lyt_wt;

        public MyInvoice(View v) {
            super(v);
            cb_type = (CheckBox) v.findViewById(R.id.cb_type);
            txt_wp = (TextView) v.findViewById(R.id.txt_wp);
            txt_ft = (TextView) v.findViewById(R.id.txt_ft);
            txt_h_wp = (TextView) v.findViewById(R.id.txt_h_wp);
            txt_h_res = (TextView) v.findViewById(R.id.txt_h_res);
            txt_res = (TextView) v.findViewById(R.id.txt_resolution);
            edt_wp = (EditText) v.findViewById(R.id.edt_wp);
            lyt_dt = (LinearLayout) v.findViewById(R.id.lyt_dt);
            lyt_wt = (LinearLayout) v.findViewById(R.id.lyt_wt);
        }
    }
}
