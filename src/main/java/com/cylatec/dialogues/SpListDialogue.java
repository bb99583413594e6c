/*
 * Shows a non-cancelable dialog that lists SpListItem rows in a RecyclerView with a search box. On
 * confirm it saves the ids of the selected items as one comma-separated string under the "rfp_sp"
 * preference and writes an "N selected out of M" summary into the caller's TextView. The adapter
 * does the filtering of the displayed list. backup_list keeps every item, so the confirm handler
 * counts and saves selections across the full set, not only the rows a search leaves visible. The
 * layout is inflated in onCreate before init looks up its views.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.sp.SpListAdapterOld;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.SpListItem;

import java.util.ArrayList;
import java.util.Locale;

public class SpListDialogue extends Dialog {

    Activity activity;
    RecyclerView listView;
    int n, count;
    EditText edtSearch;
    TextView txtCancel;
    ImageView  imgSearch;
    SpListAdapterOld spListAdapterOld;
    ArrayList<SpListItem> list;
    /**
     * Filled once in the constructor with the same item objects as list. isSelected flags changed
     * on those objects are therefore read here at confirm time, whatever the current filter shows.
     */
    ArrayList<SpListItem> backup_list = new ArrayList<>();
    TextView textView;

    public SpListDialogue(Activity activity, ArrayList<SpListItem> list, TextView textView, int n)  {
        super(activity);
        this.activity = activity;
        this.list=list;
        this.n=n;
        backup_list.addAll(list);
        this.textView = textView;
        count = 0;
        // Back presses and outside taps do not close the dialog; only the OK and cancel icons
        // dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sp_list);
        init();
    }

    private void init() {
        ImageView imgOk = findViewById(R.id.imgOk);
        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected ids with commas over the full backup list. For example,
                // selected ids 3 and 7 out of five items give "3,7,", which is trimmed below to
                // "3,7", with the label "2 selected out of 5".
                String strItem = "";
                int selectedCount = 0;
                for (int i = 0; i < backup_list.size(); i++) {
                    SpListItem spListItem = backup_list.get(i);
                    if (spListItem.isSelected) {
                        strItem = strItem + spListItem.id + ",";
                        selectedCount++;
                    }
                }
                // Drops the trailing comma. With nothing selected the string stays empty, so "" is
                // saved and the label reads "0 selected out of M".
                if(strItem.length()>0){
                    strItem = strItem.substring(0,strItem.length()-1);
                }
                PreferencesManager.getInstance().setPreferencesString("rfp_sp", strItem);
                textView.setText(selectedCount+" selected out of "+backup_list.size());
                dismiss();
            }
        });
        ImageView imgCancel = findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving, so the preference and the label keep their earlier
                // values.
                dismiss();
            }
        });

        edtSearch =  findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is trimmed and lower-cased with the default locale before filtering.
                // The search icon stays visible in both branches; the clear text appears only once
                // the query is non-empty.
                String text = edtSearch.getText().toString().trim().toLowerCase(Locale.getDefault());
                spListAdapterOld.filter(text);
                if (text.length() <= 0){
                    imgSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.GONE);
                }else {
                    imgSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        // These views are assigned after the watcher is attached. The watcher reads them only when
        // the text changes later, and by then init has finished.
        imgSearch =  findViewById(R.id.imgSearch);
        txtCancel =  findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              // Clearing the field fires afterTextChanged, which
                                              // filters with "" and hides the clear text; the
                                              // keyboard is then hidden for this view.
                                              edtSearch.setText("");
                                              spListAdapterOld.filter("");
                                              AppManager.hideSoftKeyboard(activity, view);
                                          }
                                      }
        );

        listView = findViewById(R.id.dialoglist);
        // The adapter is built over list, the same list the caller passed in, not over
        // backup_list.
        spListAdapterOld = new SpListAdapterOld(activity,list);
        RecyclerView.LayoutManager reLayoutManager = new LinearLayoutManager(activity);
        listView.setLayoutManager(reLayoutManager);
        listView.setAdapter(spListAdapterOld);
    }

}
