/*
 * Shows a searchable list of reason names taken from the Lists items, with the entry that matches
 * the caller's current label checked. Tapping an entry writes its name into the given TextView,
 * sets RejectDialogue.is_rr_selected and dismisses. The close button clears that flag instead, and
 * RejectDialogue reads it in its dismiss listener. Filtering rebuilds the shown names from a full
 * copy kept at construction.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.adapters.prob.ProbAdapterOld;
import com.cylatec.manager.AppManager;
import com.cylatec.models.Lists;

import java.util.ArrayList;
import java.util.Locale;

public class RejectListDialogue extends Dialog {

    Activity activity;
    TextView txt_close,txt_cancel;
    EditText edt_search;
    ImageView img_search;
    ListView list_prob;
    /**
     * list1 is the adapter's backing list and filter changes it in place; backup_listses keeps
     * every name so that clearing the search restores them.
     */
    ArrayList<String> list1,backup_listses;
    ArrayList<Lists> list;
    ProbAdapterOld probAdapterOld;
    LinearLayout lyt_search;
    TextView txt_title;
    ArrayAdapter<String> adapter;
    String selected_value;
    TextView textView;

    public RejectListDialogue(Activity activity, ArrayList<Lists> list,TextView textView,String selected_value) {
        super(activity);
        this.activity = activity;
        this.list=list;
        this.selected_value=selected_value;
        list1=new ArrayList<>();
        // Names are copied once here, so later changes to the passed list do not reach this
        // dialog.
        for(int i=0;i<list.size();i++){
            list1.add(list.get(i).name);
        }
        backup_listses=new ArrayList<>();
        backup_listses.addAll(list1);
        this.textView=textView;

        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reject_list);
        init();
    }

    private void init() {
        lyt_search=(LinearLayout)findViewById(R.id.lyt_search);
        lyt_search.setVisibility(View.VISIBLE);
        txt_title=(TextView)findViewById(R.id.txt_title);
        txt_title.setText(activity.getResources().getString(R.string.wom_reason));
        img_search=(ImageView)findViewById(R.id.img_search);
        txt_close=(TextView)findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag tells RejectDialogue's dismiss listener to leave the reason
                // header unchanged.
                RejectDialogue.is_rr_selected=false;
                dismiss();
            }
        });

        list_prob = (ListView) findViewById(R.id.list_location);
        // Multiple choice mode supplies the check marks, but only entries matching selected_value
        // are checked, and a tap closes the dialog at once.
        list_prob.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        adapter=new ArrayAdapter<String>(activity,android.R.layout.simple_list_item_multiple_choice,list1);
        list_prob.setAdapter(adapter);
        for(int i=0;i<list1.size();i++){

            // Matching ignores case, and if two names match, both are checked.
            if(list1.get(i).equalsIgnoreCase(selected_value)){
                list_prob.setItemChecked(i,true);
            }

        }

        list_prob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                RejectDialogue.is_rr_selected=true;
                // i indexes the filtered list1, so the name taken is the one on screen.
                textView.setText(list1.get(i));
                RejectListDialogue.this.dismiss();

            }
        });

        img_search=(ImageView)findViewById(R.id.img_search);
        txt_cancel=(TextView)findViewById(R.id.txt_cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which filters again with the same empty
                // string.
                edt_search.setText("");
                filter("");
                AppManager.hideSoftKeyboard(activity, v);
            }
        });

        edt_search=(EditText)findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = edt_search.getText().toString().trim()
                        .toLowerCase(Locale.getDefault());
                filter(text);
                if(text.length()<=0){
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.GONE);
                }else{
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });


    }

    // Filters the shown reasons by the search text
    public void filter(String charText) {
        // An empty search restores every name; otherwise a name is kept when its lowercase form
        // contains the text.
        charText = charText.toLowerCase(Locale.getDefault());
        list1.clear();
        if (charText.length() == 0 ) {
            list1.addAll(backup_listses);
        }else{

            for (String cd : backup_listses) {

                if (cd.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list1.add(cd);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Positions shift after filtering, so the old checks are cleared and redone by name. For
        // example, with "Parts missing" selected, the search "pa" leaves only that name and checks
        // index 0.
        list_prob.clearChoices();
        for(int i=0;i<list1.size();i++){
            if(list1.get(i).equalsIgnoreCase(selected_value)){
                list_prob.setItemChecked(i,true);
            }
        }
    }

}
