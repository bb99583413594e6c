/*
 * Shows a location's details as two fixed tabs, Detail and Lease, in a pager filled by
 * LocationDetailsPagerAdapter. Tab data comes from ViewPagerTabHelper as maps holding a name, a
 * title and two icon ids. populateTabsInformation turns these maps into tabs with their normal
 * icons. updateToggleTab then swaps icons as tabs are selected or unselected and shows the
 * selected tab's title in the toolbar, while a page listener keeps swipes and tab clicks in step.
 */
package com.cylatec.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cylatec.R;
import com.cylatec.adapters.location.LocationDetailsPagerAdapter;
import com.cylatec.helper.TabState;
import com.cylatec.helper.ViewPagerTabHelper;
import com.cylatec.manager.AppManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationDetailsActivity extends AppCompatActivity  {

    public ViewPagerTabHelper tabHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);

        initializeUIElements();
    }

    public void initializeUIElements() {
        setupToolbar();

        ImageView backButton = findViewById(R.id.img_back);
        TextView tabTitle = findViewById(R.id.txt_title_name);
        TabLayout tabLayout = findViewById(R.id.location_details_tab_layout);

        backButton.setOnClickListener(view -> {
            onBackPressed();
        });

        // Prepare tabs data
        tabHelper = new ViewPagerTabHelper();
        // tabHelper must already exist at this point, because getTabsData builds each entry
        // through it.
        ArrayList<HashMap<String, String>> tabsData = getTabsData();

        if(tabsData.size() > 0) {

            populateTabsInformation(tabLayout, tabsData);
            // The first tab starts selected before the listener is set, so its highlighted icon
            // and title are applied here by hand.
            updateToggleTab(tabLayout.getTabAt(0), tabsData.get(0), tabTitle, TabState.SELECTED);
            // Show the title of the first tab
            tabTitle.setText(tabsData.get(0).get(ViewPagerTabHelper.TITLE_KEY));

            ViewPager viewPager = findViewById(R.id.location_details_view_pager);
            viewPager.setAdapter(new LocationDetailsPagerAdapter(tabsData, getSupportFragmentManager()));

            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // Selection and unselection each update only their own tab, so the icons stay right
            // without looping over all tabs.
            tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab selectedTab) {
                    int tabPosition = selectedTab.getPosition();
                    viewPager.setCurrentItem(tabPosition);

                    HashMap<String, String> currentTabData = tabsData.get(tabPosition);
                    updateToggleTab(selectedTab, currentTabData, tabTitle, TabState.SELECTED);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab unselectedTab) {
                    HashMap<String, String> currentTabData = tabsData.get(unselectedTab.getPosition());
                    updateToggleTab(unselectedTab, currentTabData, tabTitle, TabState.UNSELECTED);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            if (tabsData.size() > 1) {
                // With the two tabs the limit is 1, so both pages stay alive.
                viewPager.setOffscreenPageLimit(tabsData.size() - 1);
            }
        } else {
            AppManager.showToast(this,"Permission error! you are not permitted to perform this action");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    public ArrayList<HashMap<String, String>> getTabsData() {
        ArrayList<HashMap<String, String>> tabsData = new ArrayList<>();
        // Details passes two different drawables, while Lease passes the same one twice, so only
        // the details icon changes with selection.
        tabsData.add(tabHelper.createTabItemData(this.getResources().getString(R.string.tab_inv_details_name),
                this.getResources().getString(R.string.location_tab_details_title),
                "Detail", R.drawable.details, R.drawable.details_fad));
        tabsData.add(tabHelper.createTabItemData(this.getResources().getString(R.string.lease_tab_details_name),
                this.getResources().getString(R.string.lease_tab_details_title),
                "Lease", R.drawable.lease_tab, R.drawable.lease_tab));
        return tabsData;
    }

    /**
     * SELECTED sets the highlighted icon and the toolbar title. UNSELECTED only restores the
     * normal icon and leaves the title to the next selection. Icon ids are stored as strings and
     * parsed back to ints.
     */
    public void updateToggleTab(TabLayout.Tab tab, HashMap<String, String> tabData, TextView tabTitle, TabState tabState) {
        switch (tabState) {
            case SELECTED:
                tab.setIcon(Integer.parseInt(tabData.get(ViewPagerTabHelper.ICON_SELECTED_KEY)));
                tabTitle.setText(tabData.get(ViewPagerTabHelper.TITLE_KEY));
                break;
            case UNSELECTED:
                tab.setIcon(Integer.parseInt(tabData.get(ViewPagerTabHelper.ICON_KEY)));
                break;
            default:
                break;
        }
    }

    public void populateTabsInformation(TabLayout tabLayout, ArrayList<HashMap<String, String>> tabsData) {
        // Adds tabs in list order with their normal icons, so tab positions match the list indices
        // the listeners look up.
        for (HashMap<String, String> tabItemMap : tabsData) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabItemMap.get(ViewPagerTabHelper.NAME_KEY));
            tab.setIcon(Integer.parseInt(tabItemMap.get(ViewPagerTabHelper.ICON_KEY)));
            tabLayout.addTab(tab);
        }
    }
}
