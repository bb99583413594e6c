/*
 * Maps each tab description map to a page fragment. A TAB_KEY of "Detail" gives
 * LocationDetailsFragment and "Lease" gives LocationLeaseFragment; a missing or unknown key gives
 * an empty Fragment. The page count equals the number of tab maps, and their order in tabsData is
 * the page order.
 */
package com.cylatec.adapters.location;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cylatec.fragments.lease.LocationLeaseFragment;
import com.cylatec.fragments.location.LocationDetailsFragment;
import com.cylatec.helper.ViewPagerTabHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationDetailsPagerAdapter extends FragmentPagerAdapter {

    ArrayList<HashMap<String,String>> tabsData;

    public LocationDetailsPagerAdapter(ArrayList<HashMap<String, String>> tabsData, FragmentManager supportFragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state and the other pages stay started.
        super(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabsData = tabsData;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position indexes tabsData directly, so the tab list and the page order must match.
        HashMap<String,String> tabData = tabsData.get(position);
        String key = tabData.get(ViewPagerTabHelper.TAB_KEY);

        // This check is required because a switch on a null String throws NullPointerException.
        if(key == null) return new Fragment();

        switch (key){
            case "Detail":
                return new LocationDetailsFragment();
            case "Lease":
                return new LocationLeaseFragment();
            default:
                return new Fragment();
        }
    }
    @Override
    public int getCount() {
        return tabsData.size();
    }
}
