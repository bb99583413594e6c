/*
 * Creates the fragment for each pager page from a list of tab descriptors: the "tab" string in
 * each position's map selects which screen is built. The page count comes from the constructor
 * rather than from the list's size. Only the "Note" page receives the bundle passed in.
 */
package com.cylatec.adapters.invoice;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cylatec.fragments.dmt.DMTFragment;
import com.cylatec.fragments.history.HistoryFragment;
import com.cylatec.fragments.invoice.InvoiceManagementDetailsFragment;
import com.cylatec.fragments.management.ManagementHistoryFragment;
import com.cylatec.fragments.management.ManagementNotesFragment;
import com.cylatec.fragments.management.ManagementPhotosFragment;
import com.cylatec.fragments.management.ManagementPqFragment;
import com.cylatec.fragments.management.details.ManagementDetailsFragment;
import com.cylatec.fragments.proposal.ProposalDetailsFragment;
import com.cylatec.fragments.proposal.ProposalFragment;
import com.cylatec.fragments.proposal.ProposalManagementDetailsFragment;
import com.cylatec.fragments.rfp.RFPFragment;
import com.cylatec.fragments.rfp.RfpManagementDetailsFragment;
import com.cylatec.fragments.serviceRequest.ServiceRequestFragment;
import com.cylatec.fragments.wo.WomDetailsFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class InvoicePagerAdapter extends FragmentPagerAdapter {
    int count, no_item;
    Activity activity;
    ArrayList<HashMap<String, String>> tab_data;
    Bundle bundle;



    /**
     * tabnolist must hold at least count entries, each with a non-null "tab" value, because
     * getItem reads tab_data.get(position).get("tab") for every position below count.
     */
    public InvoicePagerAdapter(Activity activity, FragmentManager fm, int count, int no_item, ArrayList<HashMap<String, String>> tabnolist, Bundle bundle) {
        super(fm);
        this.count = count;

        this.no_item = no_item;
        this.activity = activity;
        this.tab_data = tabnolist;
        this.bundle=bundle;

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position yet, so each call creates a new instance. A null "tab" value makes this
        // string switch throw NullPointerException.
        switch (tab_data.get(position).get("tab")) {

            case "Detail":
                fragment = new ManagementDetailsFragment();
                break;
            case "History":
                fragment = new ManagementHistoryFragment();
                break;
            case "Note":
                fragment = new ManagementNotesFragment();
                // Only the notes page gets the bundle as its arguments, and every other page is
                // created without arguments.
                fragment.setArguments(bundle);
                break;
            case "Attachment":
                fragment = new ManagementPhotosFragment();
                break;
            case "PriceQuote":
                fragment = new ManagementPqFragment();
                break;
            case "Proposal":
                fragment = new ProposalFragment();
                break;
            case "ProposalDetail":
                fragment = new ProposalManagementDetailsFragment();
                break;
            case "InvoiceDetail":
                fragment = new InvoiceManagementDetailsFragment();
                break;

            case "ServiceHistory":
                fragment = new HistoryFragment();
                break;
            case "SR":
                fragment = new ServiceRequestFragment();
                break;
            case "DMT":
                fragment = new DMTFragment();
                break;

            case "WoDetail":
                fragment = new WomDetailsFragment();
                break;

            // Keys are matched exactly, case included, so each string in the list must be spelled
            // as it is in these cases.
            case "tab_detail_proposal":
                fragment = new ProposalDetailsFragment();
                break;
            case "RFP":
                fragment = new RFPFragment();
                break;
            case "RfpDetail":
                fragment = new RfpManagementDetailsFragment();
                break;

        }


        // A "tab" value that matches no case leaves fragment null, and that null is returned.
        return fragment;
    }

    @Override
    public int getCount() {
        // This count does not depend on tab_data.size(). If it is larger than the list, getItem
        // fails with IndexOutOfBoundsException.
        return this.count;
    }
}
