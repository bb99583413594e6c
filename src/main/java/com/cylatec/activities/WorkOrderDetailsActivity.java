/*
 * Builds a tabbed work order screen whose tabs depend on stored permission flags: Details is
 * always first, then Attachment, Notes and History each appear only when its preference equals 1.
 * Each tab is described by one map in tab_data, and that list drives the tab bar, the pager
 * adapter and the title and icon updates on selection. The tab bar is kept in a static field so
 * other classes can reach it; onResume points it back at this screen and onDestroy clears it only
 * if it still belongs here. Leaving, by the back icon or the back key, goes through checkBack.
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

public class WorkOrderDetailsActivity extends AppCompatActivity {
    TextView txt_title;
    ImageView img_back;
    /**
     * Static, so it is shared by every instance; it refers to the tab bar of whichever instance
     * last ran init or onResume.
     */
    public static TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * One map per tab, in display order, with keys name, title, tab, img_n and img_g; the two icon
     * entries hold drawable ids as decimal strings and are turned back into ints with
     * Integer.parseInt when icons are set. Both icon entries of a tab name the same drawable here.
     */
    ArrayList<HashMap<String, String>> tab_data;
    InvoicePagerAdapter invoicePagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_details);
        init();
    }
    private void init() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        img_back = (ImageView)findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBack();
            }
        });
        txt_title = (TextView)findViewById(R.id.txt_title_name);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        tab_data = new ArrayList<>();
        HashMap<String,String> map = new HashMap<>();
        map.put("name", getResources().getString(R.string.tab_wo_details_name));
        map.put("title", getResources().getString(R.string.tab_wo_details_title));
        map.put("tab", "WoDetail");
        map.put("img_n", R.drawable.details+"");
        map.put("img_g", R.drawable.details+"");
        tab_data.add(map);
        // Index the Notes tab takes if shown: 1 right after Details, or 2 when Attachment sits
        // between them, e.g. with both flags on the tabs are Details 0, Attachment 1, Notes 2.
        int first_next_pos = 1;
        if (PreferencesManager.getInstance().getPreferencesInt("womp_view_photo", 0) == 1) {
            HashMap<String,String> map1 = new HashMap<>();
            map1.put("name", getResources().getString(R.string.tab_wo_attachment_name));
            map1.put("title", getResources().getString(R.string.tab_wo_attachment_title));
            map1.put("tab", "Attachment");
            map1.put("img_n", R.drawable.img_attach+"");
            map1.put("img_g", R.drawable.img_attach+"");
            tab_data.add(map1);
            first_next_pos = 2;
        }
        Bundle bundle = new Bundle();
        // The pager adapter receives this position through the bundle, so it has to be settled
        // before the adapter is built.
        bundle.putInt("notes_pos", first_next_pos);
        if (PreferencesManager.getInstance().getPreferencesInt("womp_view_note", 0) == 1) {
            HashMap<String,String> map2 = new HashMap<>();
            map2.put("name", getResources().getString(R.string.tab_wo_notes_name));
            map2.put("title", getResources().getString(R.string.tab_wo_notes_title));
            map2.put("tab", "Note");
            map2.put("img_n", R.drawable.img_note+"");
            map2.put("img_g", R.drawable.img_note+"");
            tab_data.add(map2);
        }
        if (PreferencesManager.getInstance().getPreferencesInt("womp_history", 0) == 1) {
            HashMap<String,String> map3 = new HashMap<>();
            map3.put("name", getResources().getString(R.string.tab_wo_history_name));
            map3.put("title", getResources().getString(R.string.tab_wo_history_title));
            map3.put("tab", "History");
            map3.put("img_n", R.drawable.history+"");
            map3.put("img_g", R.drawable.history+"");
            tab_data.add(map3);
        }
        if (tab_data.size() > 0) {
            for (int i=0;i<tab_data.size();i++) {
                HashMap<String,String> map_data = tab_data.get(i);
                tabLayout.addTab(tabLayout.newTab().setText(map_data.get("name")));
                // Only the first tab starts selected, so it alone sets the header title and gets
                // its img_g icon; the rest get img_n.
                if (i == 0) {
                    txt_title.setText(map_data.get("title"));
                    int img_g  = Integer.parseInt(map_data.get("img_g"));
                    tabLayout.getTabAt(i).setIcon(img_g);
                } else {
                    int img_n  = Integer.parseInt(map_data.get("img_n"));
                    tabLayout.getTabAt(i).setIcon(img_n);
                }
            }
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            // Tab count and tab_data size are equal here, because exactly one tab was added per
            // map.
            invoicePagerAdapter = new InvoicePagerAdapter(this,getSupportFragmentManager(),tabLayout.getTabCount(),tab_data.size(),tab_data, bundle);
            viewPager.setAdapter(invoicePagerAdapter);
            // Swipes update the selected tab through this listener and tab taps move the pager
            // through the one below, so each keeps the other in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Moves the pager, then restyles every tab: the chosen one puts its title in
                    // the header and gets img_g, all others get img_n.
                    viewPager.setCurrentItem(tab.getPosition());
                    int position = tab.getPosition();
                    for (int i=0;i<tab_data.size();i++) {
                        HashMap<String,String> map = tab_data.get(i);
                        if (position == i) {
                            txt_title.setText(map.get("title"));
                            int img_g  = Integer.parseInt(map.get("img_g"));
                            tabLayout.getTabAt(i).setIcon(img_g);
                        } else {
                            int img_n  = Integer.parseInt(map.get("img_n"));
                            tabLayout.getTabAt(i).setIcon(img_n);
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
            // An "isNoteEmail" extra of 1 opens the page at first_next_pos instead of Details,
            // when the Notes tab is shown.
            int isNote = getIntent().getIntExtra("isNoteEmail", 0);
            if (isNote == 1 && PreferencesManager.getInstance().getPreferencesInt("womp_view_note", 0) == 1) {
                //Set Note Tab Open
                viewPager.setCurrentItem(first_next_pos);
            }
            // Keeps every page alive off screen, e.g. four tabs keep three neighbours; with a
            // single tab the value 0 is raised by ViewPager to its minimum of 1.
            viewPager.setOffscreenPageLimit(tab_data.size()-1);
        } else {
            AppManager.showToast(this, "Permission error! you are not permitted to perform this action");
            checkBack();
        }
    }
    /**
     * Skips the default back handling, so the screen closes only through checkBack.
     */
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
        // Clears the shared field only while it still points at this screen's tab bar, so a newer
        // instance that took it over in onResume keeps its reference.
        if (tabLayout != null && tabLayout == findViewById(R.id.tabs)) {
            tabLayout = null;
        }
        super.onDestroy();
    }
    private void checkBack() {
        // After arriving from an email, back leads to HomeActivity instead of the previous screen;
        // the flag is removed first so this happens only once, and either way this screen
        // finishes.
        if (PreferencesManager.getInstance().getPreferencesString("isFromEmail", "").equalsIgnoreCase("yes")) {
            //Go Home Page
            PreferencesManager.getInstance().removePreferences("isFromEmail");
            Intent intent = new Intent(WorkOrderDetailsActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
