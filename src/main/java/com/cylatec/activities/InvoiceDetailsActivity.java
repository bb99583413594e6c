/*
 * Shows one invoice as a set of tabs whose pages come from InvoicePagerAdapter, with the tab list
 * built from permission flags in preferences. The details tab is always present. The attachment,
 * notes and history tabs are added in that order, each only when its flag is 1. The selected tab
 * gets its highlighted icon and sets the toolbar title, and tab clicks and page swipes are kept in
 * step both ways. The tab bar is kept in a static field for other classes, and leaving may route
 * to the home screen when the screen was opened from an email.
 */
package com.cylatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cylatec.R;
import com.cylatec.adapters.invoice.InvoicePagerAdapter;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class InvoiceDetailsActivity extends AppCompatActivity  {

    ImageView img_back;
    ViewPager viewPager;
    InvoicePagerAdapter invoicePagerAdapter;
    /**
     * Shared across instances. onResume points it at whichever instance is in front, and onDestroy
     * clears it only while it still holds this instance's tab bar.
     */
    public static TabLayout tabLayout;
    TextView txt_title;

    /**
     * Each entry holds a display name, a toolbar title, a tab key, and two drawable ids stored as
     * strings: img_g for the selected icon and img_n for the others.
     */
    ArrayList<HashMap<String, String>> tab_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details);
        init();

    }

    private void init() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBack();
            }
        });

        txt_title = (TextView) findViewById(R.id.txt_title_name);

        tabLayout = findViewById(R.id.tabs);

        tab_data=new ArrayList<HashMap<String, String>>();

        HashMap<String,String> hs1=new HashMap<>();
        hs1.put("name",this.getResources().getString(R.string.tab_inv_details_name));
        hs1.put("title",this.getResources().getString(R.string.tab_inv_details_title));
        hs1.put("tab","InvoiceDetail");
        hs1.put("img_n",""+R.drawable.details);
        hs1.put("img_g",""+R.drawable.details);
        tab_data.add(hs1);

        // Notes come right after details, or after attachments when that tab exists, so the
        // position is 1 without attachments and 2 with them. The value goes to the pager adapter
        // in the bundle and is also used to open the notes page.
        int notes_pos=1;
        if(PreferencesManager.getInstance().getPreferencesInt("ivp_view_photo",0)==1){
            HashMap<String,String> hs3=new HashMap<>();
            hs3.put("name",this.getResources().getString(R.string.tab_inv_attachment_name));
            hs3.put("title",this.getResources().getString(R.string.tab_inv_attachment_title));
            hs3.put("tab","Attachment");
            hs3.put("img_n",""+R.drawable.img_attach);
            hs3.put("img_g",""+R.drawable.img_attach);
            tab_data.add(hs3);
            notes_pos=2;
        }

        int use_nt=PreferencesManager.getInstance().getPreferencesInt("ivp_view_note",0);
        Bundle bundle=new Bundle();
        bundle.putInt("notes_pos",notes_pos);
        if(use_nt==1){
            HashMap<String,String> hs2=new HashMap<>();
            hs2.put("name",this.getResources().getString(R.string.tab_inv_notes_name));
            hs2.put("title",this.getResources().getString(R.string.tab_inv_notes_title));
            hs2.put("tab","Note");
            hs2.put("img_n",""+R.drawable.img_note);
            hs2.put("img_g",""+R.drawable.img_note);
            tab_data.add(hs2);
        }


        if(PreferencesManager.getInstance().getPreferencesInt("ivp_history",0)==1){
            HashMap<String,String> hs4=new HashMap<>();
            hs4.put("name",this.getResources().getString(R.string.tab_inv_history_name));
            hs4.put("title",this.getResources().getString(R.string.tab_inv_history_title));
            hs4.put("tab","History");
            hs4.put("img_n",""+R.drawable.history);
            hs4.put("img_g",""+R.drawable.history);
            tab_data.add(hs4);
        }

        if(tab_data.size()>0) {


            for (int i = 0; i < tab_data.size(); i++) {

                HashMap<String, String> map = tab_data.get(i);

                tabLayout.addTab(tabLayout.newTab().setText(map.get("name")));

                // The first tab starts selected, so it gets the highlighted icon and sets the
                // title here. The listener below only runs on later selections.
                if (i == 0) {
                    txt_title.setText(map.get("title"));


                    int imgItem = Integer.parseInt(map.get("img_g"));
                    tabLayout.getTabAt(i).setIcon(imgItem);
                } else {

                    int imgItem = Integer.parseInt(map.get("img_n"));
                    tabLayout.getTabAt(i).setIcon(imgItem);

                }
            }


            viewPager = findViewById(R.id.viewPager);
            // Receives the bundle holding notes_pos along with the tab list.
            invoicePagerAdapter = new InvoicePagerAdapter(this, getSupportFragmentManager(),
                    tabLayout.getTabCount(), tab_data.size(),tab_data,bundle);
            viewPager.setAdapter(invoicePagerAdapter);
            // Swipes select the matching tab, and the tab listener below moves the pager when a
            // tab is clicked.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    int t_pos = tab.getPosition();

                    // Resets the icon of every tab, not just the old and new ones, so exactly one
                    // tab shows its highlighted icon.
                    for (int j = 0; j < tab_data.size(); j++) {

                        HashMap<String, String> map = tab_data.get(j);

                        if (t_pos == j) {
                            txt_title.setText(map.get("title"));


                            int imgItem = Integer.parseInt(map.get("img_g"));
                            tabLayout.getTabAt(j).setIcon(imgItem);
                        } else {

                            int imgItem = Integer.parseInt(map.get("img_n"));
                            tabLayout.getTabAt(j).setIcon(imgItem);

                        }
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });

            Intent inte = getIntent();
            if (inte.hasExtra("isNoteEmail")) {
                int isNoteEmail = inte.getIntExtra("isNoteEmail", 0);
                // Opens straight on the notes page only when the intent asks for it and the notes
                // tab is enabled. Without that tab, notes_pos would point at a different page or
                // at none.
                if (isNoteEmail == 1 && use_nt == 1) {
                    viewPager.setCurrentItem(notes_pos);
                }

            }
            if (tab_data.size() > 1) {
                // Keeps every page alive. With 4 tabs the limit is 3, so switching tabs never
                // rebuilds a page.
                viewPager.setOffscreenPageLimit(tab_data.size() - 1);
            }
        }else{
            AppManager.showToast(this,"Permission error! you are not permitted to perform this action");

            checkBack();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in front, as when a second one opened on top closes, this screen's tab bar is
        // the one other classes reach.
        tabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void onDestroy() {
        // Compares with this instance's own view, so a newer instance's tab bar, stored after this
        // one, is not cleared.
        if (tabLayout == findViewById(R.id.tabs)) {
            tabLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        checkBack();
    }

    private void checkBack(){
        // When the flag is yes, in any letter case, it is removed so it applies only once, and the
        // home screen is started before this one finishes. Any other value just finishes.
        String isFromEmail = PreferencesManager.getInstance().getPreferencesString("isFromEmail", "");
        if (isFromEmail != null) {
            if (isFromEmail.equalsIgnoreCase("yes")) {

                PreferencesManager.getInstance().removePreferences("isFromEmail");
                Intent int_home = new Intent(InvoiceDetailsActivity.this, HomeActivity.class);
                startActivity(int_home);

                finish();

            } else {
                finish();
            }
        }
    }
}
