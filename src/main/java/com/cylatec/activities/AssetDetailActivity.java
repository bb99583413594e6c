/*
 * Shows one asset as a screen of tabs, chosen by the user's role and by permission flags read from
 * PreferencesManager. onCreate sets up the toolbar and calls init, which wires the back button,
 * reads the intent's "list" extra and the flags, then calls tabsConfigure. tabsConfigure builds
 * tab_data, one map per tab holding its label, header title, key and icon resource ids as strings,
 * then adds the tabs. configureViewPager binds an InvoicePagerAdapter to that same list and keeps
 * the pager, the tabs and the header title in step. The static tabLayout is shared by all
 * instances and released in onDestroy.
 */
package com.cylatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cylatec.R;
import com.cylatec.adapters.invoice.InvoicePagerAdapter;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.Constants;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class AssetDetailActivity extends AppCompatActivity {

    ViewPager viewPager;
    /**
     * Static, so every instance of this activity shares it. init assigns it, and onDestroy clears
     * it only while it still holds this instance's view.
     */
    public static TabLayout tabLayout;
    InvoicePagerAdapter invoicePagerAdapter;

    /**
     * init replaces this with the intent's "list" extra. configureViewPager compares it with "SR"
     * to decide whether to open the service request tab.
     */
    String list = "AL";
    ImageView img_back;
    TextView txt_title;
    LinearLayout lyt_save;
    /**
     * Permission flags from preferences: the value 1 adds the matching tab, and any other value
     * leaves it out. pos_notes counts the tabs that tabsConfigure adds.
     */
    int alp_history = 0, alp_rfp = 0, pos_notes = 0,alp_prp = 0,srp_create = 0,alp_dmt = 0;
    String def_asset = null, role_id = null;
    /**
     * One map per tab, in display order, with the keys name, title, tab, img_n and img_g. The
     * adapter and the tab listener both index this list by tab position.
     */
    ArrayList<HashMap<String, String>> tab_data;
    Bundle bundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_detail_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        init();
    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_title = (TextView) findViewById(R.id.txt_title_name);
        lyt_save = (LinearLayout) findViewById(R.id.lyt_save);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getStringExtra returns null when the caller did not put a "list" extra.
        list = getIntent().getStringExtra("list");

        // notes_pos is stored before tabsConfigure counts the tabs, so the bundle carries
        // pos_notes as it stands here. pos_notes is then reset so the count starts from zero.
        bundle = new Bundle();
        bundle.putInt("notes_pos", pos_notes);
        pos_notes = 0;

        // Every flag defaults to 0, so a missing key hides its tab. role_id defaults to "5".
        alp_history = PreferencesManager.getInstance().getPreferencesInt("alp_history", 0);
        alp_rfp = PreferencesManager.getInstance().getPreferencesInt("rfpp_create", 0);
        alp_prp = PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal",0);
        srp_create = PreferencesManager.getInstance().getPreferencesInt("srp_create",0);
        alp_dmt = PreferencesManager.getInstance().getPreferencesInt("alp_dmt", 0);
        role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");

        // Normalised to "0" or "1": a stored "0" stays "0", and any other value, such as "2",
        // becomes "1". The DMT tab checks this value.
        def_asset = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        if (def_asset.equalsIgnoreCase("0")) {
            def_asset = "0";
        } else {
            def_asset = "1";
        }

        tabsConfigure();

    }

    /**
     * The Detail tab is always first. The provider branch can add Proposal and then
     * ServiceHistory. The other branch can add RFP, ServiceHistory, DMT and SR, in that order.
     * Example: a non-provider role with alp_rfp=1, alp_history=0, def_asset "1" and srp_create=1
     * gets Detail, RFP, SR, so there are 3 tabs.
     */
    private void tabsConfigure() {
        tab_data = new ArrayList<>();
        HashMap<String, String> mapData;
        mapData = new HashMap<>();
        mapData.put("name", getResources().getString(R.string.tab_ast_details_name));
        mapData.put("title", getResources().getString(R.string.tab_ast_details_title));
        mapData.put("tab", "Detail");
        // Drawable ids are stored as decimal strings because the map holds only strings; they are
        // parsed back with Integer.parseInt when icons are set. Here img_n and img_g name the same
        // drawable.
        mapData.put("img_n", "" + R.drawable.details);
        mapData.put("img_g", "" + R.drawable.details);
        tab_data.add(mapData);
        pos_notes++;

        // Service providers see only proposal and history tabs, each gated by its own flag.
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)){
            if(alp_prp == 1){
                mapData = new HashMap<>();
                mapData.put("name", getResources().getString(R.string.ast_proposal));
                mapData.put("title", getResources().getString(R.string.ast_proposal_title));
                mapData.put("tab", "Proposal");
                mapData.put("img_n", "" + R.drawable.grn_rfp);
                mapData.put("img_g", "" + R.drawable.grn_rfp);
                tab_data.add(mapData);
                pos_notes++;
            }
            if (alp_history == 1) {
                mapData = new HashMap<>();
                mapData.put("name", getResources().getString(R.string.ast_history));
                mapData.put("title", getResources().getString(R.string.ast_history_title));
                mapData.put("tab", "ServiceHistory");
                mapData.put("img_n", "" + R.drawable.img_sh);
                mapData.put("img_g", "" + R.drawable.img_sh);
                tab_data.add(mapData);
                pos_notes++;
            }
        }else {
            if (alp_rfp == 1) {
                mapData = new HashMap<>();
                mapData.put("name", getResources().getString(R.string.ast_rfp));
                mapData.put("title", getResources().getString(R.string.ast_rfp_title));
                mapData.put("tab", "RFP");
                mapData.put("img_n", "" + R.drawable.grn_rfp);
                mapData.put("img_g", "" + R.drawable.grn_rfp);
                tab_data.add(mapData);
                pos_notes++;
            }
            if (alp_history == 1) {
                mapData = new HashMap<>();
                mapData.put("name", getResources().getString(R.string.ast_history));
                mapData.put("title", getResources().getString(R.string.ast_history_title));
                mapData.put("tab", "ServiceHistory");
                mapData.put("img_n", "" + R.drawable.img_sh);
                mapData.put("img_g", "" + R.drawable.img_sh);
                tab_data.add(mapData);
                pos_notes++;
            }
            // The DMT tab needs both a default asset value of "0" and the alp_dmt permission.
            if (def_asset.equalsIgnoreCase("0") && alp_dmt == 1) {
                mapData = new HashMap<>();
                mapData.put("name", getResources().getString(R.string.ast_dmt));
                mapData.put("title", getResources().getString(R.string.ast_dmt_title));
                mapData.put("tab", "DMT");
                mapData.put("img_n", "" + R.drawable.dmt);
                mapData.put("img_g", "" + R.drawable.dmt);
                tab_data.add(mapData);
                pos_notes++;
            }
            // SR is the last tab this branch can add, so it lands at index tab_data.size() - 1.
            // configureViewPager relies on that position to select it.
            if (srp_create == 1){
                mapData = new HashMap<>();
                mapData.put("name", getResources().getString(R.string.ast_sr));
                mapData.put("title", getResources().getString(R.string.ast_sr_title));
                mapData.put("tab", "SR");
                mapData.put("img_n", "" + R.drawable.servicerequest);
                mapData.put("img_g", "" + R.drawable.servicerequest);
                tab_data.add(mapData);
                pos_notes++;
            }
        }

        if (tab_data.size() > 0) {
            for (int i = 0; i < tab_data.size(); i++) {
                HashMap<String, String> mapData1 = tab_data.get(i);
                if (mapData1 != null) {
                    tabLayout.addTab(tabLayout.newTab().setText(mapData1.get("name")));
                    // Index 0 is the tab shown first, so the header title starts out as its title.
                    if (i == 0) {
                        txt_title.setText(mapData1.get("title"));
                        String op = mapData1.get("img_g");
                        if (op != null) {
                            int id = Integer.parseInt(op);
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                tab.setIcon(id);
                            }
                        }
                    } else {
                        String os = mapData1.get("img_n");
                        if (os != null) {
                            int id = Integer.parseInt(os);
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                tab.setIcon(id);
                            }
                        }
                    }

                }
            }
            configureViewPager();
        } else {
            AppManager.showToast(this, "Permission error! you are not permitted to perform this action");
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points at this activity's tabs view. A
        // newer instance may already have stored its own TabLayout there, and that one must stay.
        if (tabLayout == findViewById(R.id.tabs)) {
            tabLayout = null;
        }
        super.onDestroy();
    }

    private void configureViewPager() {
        // The tab count and the list size are equal here, because tabsConfigure adds exactly one
        // tab per map.
        invoicePagerAdapter = new InvoicePagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount(), tab_data.size(), tab_data, bundle);
        viewPager.setAdapter(invoicePagerAdapter);
        // Swipes on the pager select the matching tab. The tab listener below moves the pager when
        // a tab is tapped, so the two stay in sync both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                int pos = tab.getPosition();
                // Only the entry at the selected position is used: its title goes to the header
                // and its img_g icon goes onto that tab.
                for (int i = 0; i < tab_data.size(); i++) {
                    HashMap<String, String> mapData = tab_data.get(i);
                    if (pos == i) {
                        txt_title.setText(mapData.get("title"));
                        String op = mapData.get("img_g");
                        if (op != null) {
                            int id = Integer.parseInt(op);
                            TabLayout.Tab tab1 = tabLayout.getTabAt(pos);
                            if (tab1 != null) {
                                tab1.setIcon(id);
                            }
                        }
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
        // Keeps every page alive next to the visible one, so switching tabs does not rebuild
        // fragments. For example, 3 tabs give a limit of 2.
        viewPager.setOffscreenPageLimit(tab_data.size() - 1);
        // service request tab is last; open it directly when coming from the SR list
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE) && srp_create == 1 && list.equalsIgnoreCase("SR")) {
            // Hides the save layout when the service request tab is opened directly.
            lyt_save.setVisibility(View.GONE);
            // select() fires onTabSelected, which moves the pager to this last page and sets the
            // header title to that tab's title.
            TabLayout.Tab tab = tabLayout.getTabAt(tab_data.size() - 1);
            if (tab != null) {
                tab.select();
            }
        }
    }
}
