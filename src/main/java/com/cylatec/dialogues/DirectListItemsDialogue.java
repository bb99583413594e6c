/*
 * Shows a searchable list of DirectItems in a dialog that can't be cancelled, and reports the
 * chosen items through an EditCallBack. The constructor snapshots each item's isSelected flag and
 * builds comma-joined id and name strings from the selected ones. The adapter gets the same list
 * object that setSelectedItem reads when Done is pressed. The mode n sets the title, whether Done
 * is offered and what closing does. For -1, -2 and -3 closing only dismisses. For other modes Done
 * reports the current selection under code n, and close restores the snapshot and reports under
 * code 3.
 */
package com.cylatec.dialogues;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.direct.DirectItemAdapterOld;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.direct.DirectItems;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EditCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DirectListItemsDialogue extends Dialog {

    Context context;
    EditText edt_search;
    RecyclerView rvListItem;
    TextView txt_cancel, txtDone, textView;
    DirectItemAdapterOld directItemAdapterOld;
    EditCallBack editCallBack;
    ArrayList<DirectItems> dataList;
    /**
     * The isSelected flag of each item at construction, at the same index as in dataList;
     * setPreviousSelectedItem copies it back to undo changes made while the dialog was open.
     */
    ArrayList<Boolean> selectedCheckBox;
    ArrayList<DirectItems> dataBackupList;
    /**
     * Comma-separated ids of the selected items with no trailing comma; empty when none are
     * selected.
     */
    String selectedItems = "";
    String selectedItemsNames = "";
    TextView txt_title, txt_close;
    /**
     * Mode code that picks the title and button behaviour in init, and the code the Done path
     * passes to the callback.
     */
    int n;
    ImageView img_search;
    LinearLayout lyt_search;

    public DirectListItemsDialogue(Context context, int n, ArrayList<DirectItems> dataList, EditCallBack editCallBack) {
        super(context);
        this.context = context;
        this.n = n;
        this.selectedCheckBox = new ArrayList<>();
        this.dataList = dataList;
        this.dataBackupList = dataList;

        // Builds ids and names in list order: selected items with ids 4 and 9 give "4,9," here,
        // which is cut to "4,9" below.
        for (int i = 0; i < dataList.size(); i++) {
            DirectItems item = dataList.get(i);
            if (item.isSelected) {
                this.selectedItems = this.selectedItems + item.id + ",";
                this.selectedItemsNames = this.selectedItemsNames + item.name + ",";
            }
            this.selectedCheckBox.add(item.isSelected);
        }
        // The length check skips the cut while the string is still empty because nothing was
        // selected.
        if (this.selectedItems.length() > 1) {
            this.selectedItems = this.selectedItems.substring(0, this.selectedItems.length() - 1);
        }
        if (this.selectedItemsNames.length() > 1) {
            this.selectedItemsNames = this.selectedItemsNames.substring(0, this.selectedItemsNames.length() - 1);
        }
        this.editCallBack = editCallBack;
        // Back presses and outside touches leave the dialog open, so it is closed through its own
        // buttons.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_search);
        init();
    }

    /**
     * Recomputes both strings from the current isSelected flags rather than reusing the
     * constructor's, passes them to the callback with code n, then dismisses. Both strings lose
     * their last character only when the id string is longer than one character.
     */
    private void setSelectedItem() {

        selectedItems = "";
        selectedItemsNames = "";
        for (int i = 0; i < dataList.size(); i++) {
            DirectItems item = dataList.get(i);
            if (item.isSelected) {
                selectedItems = selectedItems + item.id + ",";
                selectedItemsNames = selectedItemsNames + item.name + ",";
            }
        }
        if (selectedItems.length() > 1) {
            selectedItems = selectedItems.substring(0, selectedItems.length() - 1);
            selectedItemsNames = selectedItemsNames.substring(0, selectedItemsNames.length() - 1);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("selectedItems", selectedItems.trim());
        map.put("selectedItemsNames", selectedItemsNames.trim());
        editCallBack.userCallBack(n, map);
        dismiss();
    }

    /**
     * Loops over the snapshot's length, so dataList must still hold at least that many items. It
     * reports the strings last built, which are the constructor's unless setSelectedItem ran, with
     * the fixed code 3 instead of n.
     */
    private void setPreviousSelectedItem() {
        for (int i = 0; i < selectedCheckBox.size(); i++) {
            dataList.get(i).isSelected = selectedCheckBox.get(i);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("selectedItems", selectedItems.trim());
        map.put("selectedItemsNames", selectedItemsNames.trim());
        editCallBack.userCallBack(3, map);
        dismiss();
    }

    private void init() {
        lyt_search = findViewById(R.id.lyt_search);
        lyt_search.setVisibility(View.VISIBLE);

        txt_title = findViewById(R.id.txt_title);
        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        // Any value of n outside these cases keeps the title set in the layout.
        switch (n) {
            case 0:
                txt_title.setText("Job Title");
                break;
            case -1:
                txt_title.setText("Job Title");
                break;
            case -2:
                txt_title.setText("User");
                break;
            case -3:
                if (role.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                    txt_title.setText("Customer");
                } else {
                    txt_title.setText("Service Provider");
                }
                break;
            case 1:
                txt_title.setText("User");
                break;
            case 2:
                if (role.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                    txt_title.setText("Customer");
                } else {
                    txt_title.setText("Service Provider");
                }
                break;
        }

        txtDone = findViewById(R.id.txtDone);
        // INVISIBLE rather than GONE keeps Done's space in the header; in these modes the dialog
        // can only be closed, not submitted.
        if (n == -1 || n == -2 || n == -3) {
            txtDone.setVisibility(View.INVISIBLE);
            txtDone.setText("Done");
        } else {
            txtDone.setVisibility(View.VISIBLE);
            txtDone.setText("Done");
            txtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedItem();
                }
            });
        }

        img_search = findViewById(R.id.img_search);

        txt_close = findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the three negative modes close just dismisses with no callback; otherwise it
                // rolls back the flags and reports code 3.
                if (n == -1 || n == -2 || n == -3) {
                    dismiss();
                } else {
                    setPreviousSelectedItem();
                }
            }
        });
        rvListItem = findViewById(R.id.list_location);

        RecyclerView.LayoutManager mLayoutManagerAllData = new LinearLayoutManager(context);
        rvListItem.setLayoutManager(mLayoutManagerAllData);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rvListItem.addItemDecoration(dividerItemDecoration);
        rvListItem.addOnItemTouchListener(new RecyclerTouchListenerOld(context, rvListItem, new RecyclerTouchListenerOld.ClickListener() {
            @Override
            public void onClick(View view, final int position) {


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The adapter gets n and the same list object that the selection methods read and write.
        directItemAdapterOld = new DirectItemAdapterOld(context, n, dataList);
        rvListItem.setAdapter(directItemAdapterOld);

        img_search = findViewById(R.id.img_search);
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which refilters with an empty query and
                // hides this cancel button. edt_search is bound further down, but it is only read
                // on click, after init has finished.
                edt_search.setText("");
                AppManager.hideSoftKeyboard(context, v);
            }
        });
        edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Reads the field rather than s, then trims and lowercases with the default
                // locale, so "  Pump " filters as "pump".
                String text = edt_search.getText().toString().trim().toLowerCase(Locale.getDefault());
                directItemAdapterOld.filter(text);
                // The search icon stays visible either way; only the cancel button depends on
                // whether a query is present.
                if (text != null && text.length() > 0) {
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.VISIBLE);
                } else {
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.GONE);
                }

            }
        });
    }
}
