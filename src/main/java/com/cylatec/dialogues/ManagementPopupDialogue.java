/*
 * Shows up to six label/value pairs from a list of Lists entries in a fixed popup layout, under a
 * title given by the caller. The constructor only stores the context, list and title; onCreate
 * inflates popup_detail, then init binds the views and fills them. Entry i goes to row i+1, with
 * its id as the label and its name as the value, and entries past the sixth are not shown. The
 * dialog is not cancelable, so back presses and outside taps do not close it, while touching the
 * close text does.
 */
package com.cylatec.dialogues;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.models.Lists;

import java.util.ArrayList;

public class ManagementPopupDialogue extends Dialog {
    Context activity;
    TextView txt_close, txt_title_name;
    LinearLayout lyt_1, lyt_2, lyt_3, lyt_4, lyt_5, lyt_fail, lyt_fail_border;
    TextView txt_prob, txt_desc, txt_h_prob, txt_h_desc, txt_h_id, txt_id;
    TextView txt_h_title, txt_title;
    TextView txt_h_sp, txt_sp;
    TextView txt_h_fail, txt_fail;
    String title_name;
    ArrayList<Lists> list;

    /**
     * The list is kept by reference and read once in init, so later changes to it do not update
     * the shown rows; a null list would throw when init calls size().
     */
    public ManagementPopupDialogue(Context activity, ArrayList<Lists> list, String title) {
        super(activity);
        this.activity = activity;
        title_name = title;
        this.list = list;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_detail);
        init();
    }

    private void init() {

        (txt_close = findViewById(R.id.txt_close)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Dismisses on the first touch event of any kind, such as the initial press,
                // rather than on a completed click; returning false leaves the event unconsumed.
                dismiss();
                return false;
            }
        });

        txt_title_name = findViewById(R.id.txt_title_name);
        txt_prob = findViewById(R.id.txt_prob);
        txt_desc = findViewById(R.id.txt_desc);
        txt_h_prob = findViewById(R.id.txt_h_prob);
        txt_h_desc = findViewById(R.id.txt_h_desc);
        txt_h_id = findViewById(R.id.txt_h_id);
        txt_id = findViewById(R.id.txt_id);
        txt_h_title = findViewById(R.id.txt_h_title);
        txt_title = findViewById(R.id.txt_title);
        txt_h_sp = findViewById(R.id.txt_h_sp);
        txt_sp = findViewById(R.id.txt_sp);
        txt_h_fail = findViewById(R.id.txt_h_fail);
        txt_fail = findViewById(R.id.txt_fail);
        lyt_fail = findViewById(R.id.lyt_fail);
        lyt_fail_border = findViewById(R.id.lyt_fail_border);

        // The sixth row is only shown when the list has more than five entries
        if (list.size() > 5) {
            lyt_fail.setVisibility(View.VISIBLE);
            lyt_fail_border.setVisibility(View.VISIBLE);
        } else {
            lyt_fail.setVisibility(View.GONE);
            lyt_fail_border.setVisibility(View.GONE);
        }

        txt_title_name.setText(title_name);

        lyt_1 = findViewById(R.id.lyt_1);
        lyt_2 = findViewById(R.id.lyt_2);
        lyt_3 = findViewById(R.id.lyt_3);
        lyt_4 = findViewById(R.id.lyt_4);
        lyt_5 = findViewById(R.id.lyt_5);

        // Fills rows in index order, and only rows with an entry are made visible. For a list of
        // three, rows one to three become visible, rows four and five keep the visibility set in
        // the layout, and the sixth row is GONE from the check above.
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    lyt_1.setVisibility(View.VISIBLE);

                    txt_h_id.setText(list.get(i).id);
                    txt_id.setText(list.get(i).name);
                    break;
                case 1:
                    lyt_2.setVisibility(View.VISIBLE);
                    txt_h_title.setText(list.get(i).id);
                    txt_title.setText(list.get(i).name);
                    break;
                case 2:
                    lyt_3.setVisibility(View.VISIBLE);

                    txt_h_prob.setText(list.get(i).id);
                    txt_prob.setText(list.get(i).name);
                    break;
                case 3:
                    lyt_4.setVisibility(View.VISIBLE);

                    txt_h_sp.setText(list.get(i).id);
                    txt_sp.setText(list.get(i).name);
                    break;
                case 4:
                    lyt_5.setVisibility(View.VISIBLE);

                    txt_h_desc.setText(list.get(i).id);
                    txt_desc.setText(list.get(i).name);
                    break;
                // No visibility call is needed here, since this case runs only when the size is
                // above five, and the row was already shown for that case.
                case 5:
                    txt_h_fail.setText(list.get(i).id);
                    txt_fail.setText(list.get(i).name);
                    break;
            }
        }
    }
}
