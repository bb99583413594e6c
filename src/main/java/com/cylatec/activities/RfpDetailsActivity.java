/*
 * Shows an RFP record as a tabbed screen. It builds a list of tab descriptors from two fixed
 * entries plus entries enabled by integer preferences, then adds one TabLayout tab per descriptor.
 * It hands that list and a bundle holding the notes position to InvoicePagerAdapter, which feeds
 * the ViewPager. Picking a tab or swiping the pager updates the header title and the tab icons.
 * The tab bar is published in a static field that onResume re-points and onDestroy clears, and
 * every back path runs through checkBack.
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

public class RfpDetailsActivity extends AppCompatActivity {

    ImageView img_back;
    TextView txt_title;

    ViewPager viewPager;
    /**
     * Public and static so other classes can reach the tab bar of whichever instance last set it
     * in init or onResume.
     */
    public static TabLayout tabLayout;
    InvoicePagerAdapter invoicePagerAdapter;
    /**
     * Each map holds the keys "name", "title", "tab", "img_n" and "img_g", with drawable ids
     * stored as decimal strings that are parsed back with Integer.parseInt; img_g is the selected
     * icon and img_n the unselected one.
     */
    ArrayList<HashMap<String, String>> tab_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfp_details);
        init();
    }

    private void init() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar gets an empty title because the visible header text is written to txt_title
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBack();
            }
        });

        txt_title = findViewById(R.id.txt_title_name);

        tabLayout = findViewById(R.id.tabs);
        // index of the notes tab: after details, price quote and the optional attachment tab
        int index_notes = 2;

        // This bundle reaches the adapter and carries only notes_pos.
        Bundle bundle = new Bundle();
        tab_data = new ArrayList<>();

        HashMap<String, String> map;
        map = new HashMap<>();
        map.put("name", getResources().getString(R.string.tab_rfp_details_name));
        map.put("title", getResources().getString(R.string.tab_rfp_details_title));
        map.put("tab", "RfpDetail");
        map.put("img_n", "" + R.drawable.details);
        map.put("img_g", "" + R.drawable.details);
        tab_data.add(map);

        map = new HashMap<>();
        map.put("name", getResources().getString(R.string.tab_rfp_pq_name));
        map.put("title", getResources().getString(R.string.tab_rfp_pq_title));
        map.put("tab", "PriceQuote");
        map.put("img_n", "" + R.drawable.img_price_quote);
        map.put("img_g", "" + R.drawable.img_price_quote);
        tab_data.add(map);

        if (PreferencesManager.getInstance().getPreferencesInt("rfpp_view_photo", 0) == 1) {
            map = new HashMap<>();
            map.put("name", getResources().getString(R.string.tab_rfp_attachment_name));
            map.put("title", getResources().getString(R.string.tab_rfp_attachment_title));
            map.put("tab", "Attachment");
            map.put("img_n", "" + R.drawable.img_attach);
            map.put("img_g", "" + R.drawable.img_attach);
            tab_data.add(map);
            // With the attachment tab the order is details 0, price quote 1, attachment 2, so
            // notes moves from 2 to 3.
            index_notes++;
        }

        // notes_pos is stored even when the notes tab is not added, holding the position it would
        // take.
        bundle.putInt("notes_pos", index_notes);
        if (PreferencesManager.getInstance().getPreferencesInt("rfpp_view_note", 0) == 1) {
            map = new HashMap<>();
            map.put("name", getResources().getString(R.string.tab_rfp_notes_name));
            map.put("title", getResources().getString(R.string.tab_rfp_notes_title));
            map.put("tab", "Note");
            map.put("img_n", "" + R.drawable.img_note);
            map.put("img_g", "" + R.drawable.img_note);
            tab_data.add(map);
        }

        // When enabled, history is appended after every other tab.
        if (PreferencesManager.getInstance().getPreferencesInt("rfpp_history ", 0) == 1) {
            map = new HashMap<>();
            map.put("name", getResources().getString(R.string.tab_rfp_history_name));
            map.put("title", getResources().getString(R.string.tab_rfp_history_title));
            map.put("tab", "History");
            map.put("img_n", "" + R.drawable.history);
            map.put("img_g", "" + R.drawable.history);
            tab_data.add(map);
        }

        if (tab_data.size() > 0) {
            for (int i = 0; i < tab_data.size(); i++) {
                HashMap<String, String> map2 = tab_data.get(i);
                tabLayout.addTab(tabLayout.newTab().setText(map2.get("name")));
                // The first tab starts out as the selected one, so it sets the header title and
                // gets the img_g icon.
                if (i == 0) {
                    txt_title.setText(map2.get("title"));
                    int img_g = Integer.parseInt(map2.get("img_g"));
                    tabLayout.getTabAt(i).setIcon(img_g);
                } else {
                    int img_n = Integer.parseInt(map2.get("img_n"));
                    tabLayout.getTabAt(i).setIcon(img_n);
                }
            }

            viewPager = findViewById(R.id.viewPager);
            // Tab count and list size are equal here, since exactly one tab was added per map.
            invoicePagerAdapter = new InvoicePagerAdapter(this,
                    getSupportFragmentManager(), tabLayout.getTabCount(),
                    tab_data.size(), tab_data, bundle);
            viewPager.setAdapter(invoicePagerAdapter);
            // Swipes select the matching tab, which fires onTabSelected, so the title and icons
            // follow the pager as well as taps.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            //set the listener for tab layout
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());

                    int pos = tab.getPosition();
                    // Every tab's icon is reset on each selection: img_g for the selected
                    // position, img_n for all others.
                    for (int i = 0; i < tab_data.size(); i++) {
                        HashMap<String, String> map2 = tab_data.get(i);
                        if (pos == i) {
                            txt_title.setText(map2.get("title"));
                            int img_g = Integer.parseInt(map2.get("img_g"));
                            tabLayout.getTabAt(i).setIcon(img_g);
                        } else {
                            int img_n = Integer.parseInt(map2.get("img_n"));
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

            // This opens straight on the notes tab when launched with isNoteEmail 1 and notes
            // enabled; index_notes matches because notes follows the optional attachment tab
            // directly.
            if (getIntent().getIntExtra("isNoteEmail", 0) == 1
                    && PreferencesManager.getInstance().getPreferencesInt("rfpp_view_note", 0) == 1)
                viewPager.setCurrentItem(index_notes);

            // A limit of size minus one keeps every page alive; for example, five tabs keep four
            // offscreen pages.
            viewPager.setOffscreenPageLimit(tab_data.size() - 1);
        } else {
            AppManager.showToast(RfpDetailsActivity.this, "Permission error! you are not permitted to perform this action");
            checkBack();
        }

    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the toolbar arrow.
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
        // The identity check clears the static field only while it still points at this screen's
        // tab bar, so a reference set by another instance is left intact.
        if (tabLayout == findViewById(R.id.tabs))
            tabLayout = null;
        super.onDestroy();
    }

    private void checkBack() {
        // When opened from an email ("yes", any case), the flag is removed so the redirect happens
        // once, and HomeActivity is started before finishing; otherwise the screen just finishes.
        if (PreferencesManager.getInstance().getPreferencesString("isFromEmail", "").equalsIgnoreCase("yes")) {
            PreferencesManager.getInstance().removePreferences("isFromEmail");
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

}
