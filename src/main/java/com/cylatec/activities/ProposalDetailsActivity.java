/*
 * Shows a proposal's details as tabs backed by a ViewPager whose pages come from
 * InvoicePagerAdapter. chargeDataInToTabs builds one descriptor map per tab: two fixed tabs, plus
 * attachment, notes and history tabs, each added only when its preference flag equals 1.
 * validateTabsData then adds the tabs with their icons, and setDataTabs attaches the adapter and
 * keeps the pager and tabs in step. The tab bar is also exposed through a static field, set again
 * in onResume and cleared in onDestroy only while it still refers to this screen's view. Back
 * navigation goes through checkBack.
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

public class ProposalDetailsActivity extends AppCompatActivity {

    /**
     * Static so it can be reached without a reference to this activity; onResume and onDestroy
     * keep it pointing at the front instance's tab bar.
     */
    public static TabLayout tabLayout;
    ImageView img_back;
    TextView txt_title;
    //Pager in class
    ViewPager viewPager;
    InvoicePagerAdapter invoicePagerAdapter;
    /**
     * Each map holds the keys name, title, tab, img_n and img_g; icons are stored as decimal
     * strings of drawable ids and parsed back with Integer.parseInt.
     */
    ArrayList<HashMap<String, String>> tab_data;
    /**
     * Carries "notes_pos", the index the notes tab would occupy, to the pager adapter.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_details);
        init();
    }


    /***************************************
     *  method for initialization views
     ***************************************/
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
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        chargeDataInToTabs();
    }

    /****************************************************
     * method for set data in tabs through tab adapter
     ****************************************************/
    private void setDataTabs(int isNoteEmail) {
        // The page count comes from tabLayout.getTabCount(), so the tabs must already be added,
        // which validateTabsData does before calling this.
        invoicePagerAdapter = new InvoicePagerAdapter(this, getSupportFragmentManager(),
                tabLayout.getTabCount(), tab_data.size(), tab_data, bundle);
        viewPager.setAdapter(invoicePagerAdapter);
        // Page swipes select the matching tab, and the listener below moves the pager when a tab
        // is tapped, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(
                new TabLayout.BaseOnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                        int tab_n = tab.getPosition();
                        // Every tab's icon is reset on each selection: the selected one gets
                        // img_g, the rest img_n, and the toolbar title follows the selected tab.
                        for (int i = 0; i < tab_data.size(); i++) {
                            HashMap<String, String> mp = tab_data.get(i);
                            if (tab_n == i) {
                                txt_title.setText(mp.get("title"));
                                int img = Integer.parseInt(mp.get("img_g"));
                                tabLayout.getTabAt(i).setIcon(img);
                            } else {
                                int img = Integer.parseInt(mp.get("img_n"));
                                tabLayout.getTabAt(i).setIcon(img);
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

        // The pager opens on the notes position only when the intent flag isNoteEmail is 1 and
        // the notes tab is shown; otherwise it stays on the first page.
        int index_email = getIntent().getIntExtra("isNoteEmail", 0);
        if (index_email == 1
                && PreferencesManager.getInstance().getPreferencesInt("pp_view_note", 0) == 1) {
            // isNoteEmail is the notes index: 2 after the two fixed tabs, or 3 when the attachment
            // tab is present, e.g. Proposal, Details, Attachment, Notes puts notes at 3.
            viewPager.setCurrentItem(isNoteEmail);
        }

        // Keeps every page alive off screen: five tabs give a limit of 4, and the two fixed tabs
        // keep the limit at 1 or more.
        viewPager.setOffscreenPageLimit(tab_data.size() - 1);
    }


    /****************************************************
     * method for check tabs data and its permission
     ****************************************************/
    private void validateTabsData(int isNoteEmail) {
        // With no descriptors the user gets a permission toast and leaves through checkBack
        // instead of seeing an empty pager.
        if (tab_data.size() > 0) {
            for (int i = 0; i < tab_data.size(); i++) {
                HashMap<String, String> mp = tab_data.get(i);
                tabLayout.addTab(tabLayout.newTab().setText(mp.get("name")));
                // The first tab starts as the selected one, so it gets the selected icon and sets
                // the title.
                if (i == 0) {
                    txt_title.setText(mp.get("title"));
                    int img = Integer.parseInt(mp.get("img_g"));
                    tabLayout.getTabAt(i).setIcon(img);
                } else {
                    int img = Integer.parseInt(mp.get("img_n"));
                    tabLayout.getTabAt(i).setIcon(img);
                }
            }
            setDataTabs(isNoteEmail);
        } else {
            AppManager.showToast(ProposalDetailsActivity.this, "Permission error! you are not permitted to perform this action");
            checkBack();
        }
    }

    /***************************************************
     * Assign name, title, tab and image in tab array
     ****************************************************/
    private void chargeDataInToTabs() {
        tab_data = new ArrayList<>();

        HashMap<String, String> mp = new HashMap<>();
        mp.put("name", getResources().getString(R.string.tab_proposal_name));
        mp.put("title", getResources().getString(R.string.tab_proposal_details_title));
        mp.put("tab", "ProposalDetail");
        mp.put("img_n", "" + R.drawable.details);
        mp.put("img_g", "" + R.drawable.details);

        tab_data.add(mp);

        HashMap<String, String> mp_detail = new HashMap<>();
        mp_detail.put("name", getResources().getString(R.string.tab_proposal_details_name));
        mp_detail.put("title", getResources().getString(R.string.tab_proposal_details_title));
        mp_detail.put("tab", "tab_detail_proposal");
        mp_detail.put("img_n", "" + R.drawable.ic_details_proposal);
        mp_detail.put("img_g", "" + R.drawable.ic_details_proposal);

        tab_data.add(mp_detail);

        // Starts at 2 for the two fixed tabs and becomes 3 when the attachment tab is added, so
        // the value is set before the notes tab itself is appended.
        int isNoteEmail = 2;
        if (PreferencesManager.getInstance().getPreferencesInt("pp_view_photo", 0) == 1) {
            HashMap<String, String> mp_att = new HashMap<>();
            mp_att.put("name", getResources().getString(R.string.tab_proposal_attachment_name));
            mp_att.put("title", getResources().getString(R.string.tab_proposal_attachment_title));
            mp_att.put("tab", "Attachment");
            mp_att.put("img_n", "" + R.drawable.img_attach);
            mp_att.put("img_g", "" + R.drawable.img_attach);

            tab_data.add(mp_att);
            isNoteEmail = 3;
        }
        bundle = new Bundle();
        bundle.putInt("notes_pos", isNoteEmail);

        if (PreferencesManager.getInstance().getPreferencesInt("pp_view_note", 0) == 1) {
            HashMap<String, String> mp_note = new HashMap<>();
            mp_note.put("name", getResources().getString(R.string.tab_proposal_notes_name));
            mp_note.put("title", getResources().getString(R.string.tab_proposal_notes_title));
            mp_note.put("tab", "Note");
            mp_note.put("img_n", "" + R.drawable.img_note);
            mp_note.put("img_g", "" + R.drawable.img_note);
            tab_data.add(mp_note);
        }


        // History, when enabled, always comes after notes, so it never shifts the notes index.
        if (PreferencesManager.getInstance().getPreferencesInt("pp_history", 0) == 1) {
            HashMap<String, String> mp_his = new HashMap<>();
            mp_his.put("name", getResources().getString(R.string.tab_proposal_history_name));
            mp_his.put("title", getResources().getString(R.string.tab_proposal_history_title));
            mp_his.put("tab", "History");
            mp_his.put("img_n", "" + R.drawable.history);
            mp_his.put("img_g", "" + R.drawable.history);
            tab_data.add(mp_his);
        }

        validateTabsData(isNoteEmail);

    }

    @Override
    public void onBackPressed() {
        checkBack();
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
        // Clears the static reference only if it still points to this instance's view, so a newer
        // instance that took it over in onResume keeps its own.
        if (tabLayout == findViewById(R.id.tabs)) {
            tabLayout = null;
        }
        super.onDestroy();
    }

    private void checkBack() {
        // A "yes" flag is removed before HomeActivity opens, so only the first back press after it
        // takes that route; later ones just finish.
        if (PreferencesManager.getInstance().getPreferencesString("isFromEmail", "").equalsIgnoreCase("yes")) {
            PreferencesManager.getInstance().removePreferences("isFromEmail");
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            finish();
        }
    }
}
