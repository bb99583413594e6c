/*
 * Shows a location's lease as rows of label and value that are built in code. On every resume it
 * reads the location id from the host activity's intent and asks a new LocationLeasePresenter to
 * fetch the lease. The presenter calls back through the View methods here to show or hide
 * progress, report an error or hand over an ordered label-to-value map. Rows go into a layout
 * found through the activity and are all removed on pause, so each resume rebuilds the list from a
 * fresh fetch.
 */
package com.cylatec.fragments.lease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cylatec.R;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.utility.Alert;

import java.util.Map;

public class LocationLeaseFragment extends Fragment implements LocationLeasePresenter.View
{
    /**
     * Holds the lease rows. It is looked up through the activity, not the fragment view, and stays
     * null if init returned early without an activity.
     */
    LinearLayout rootLeaseLayout;

    private Alert alert;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.lease_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The Alert has to exist before onResume, because the presenter calls showLoading as soon
        // as a fetch starts.
        this.alert = new Alert(getActivity());

        init();
    }

    public void init()
    {
        if (getActivity() == null) {
            return;
        }

        this.rootLeaseLayout = getActivity().findViewById(R.id.rootLeaseLayout);

        EcotrakApplication application = (EcotrakApplication)getActivity().getApplication();
        application.getDefaultTracker().enableAutoActivityTracking(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (getActivity() == null) {
            return;
        }

        // A missing extra gives 0, which is still sent to the presenter as "0".
        int locationId = getActivity().getIntent().getIntExtra("location_id", 0);

        // A new presenter is created on each resume and is not kept in a field.
        LocationLeasePresenter presenter = new LocationLeasePresenter(this, String.valueOf(locationId));

        presenter.fetchLease();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Clears the rows so that the fetch started by the next onResume does not add a second
        // copy of each row.
        rootLeaseLayout.removeAllViews();
    }

    @Override
    public void updateLeaseView(Map<String, String> leaseList)
    {
        // Rows follow the map's iteration order. Entries with a null value are skipped, so a
        // missing lease field shows no row.
        for (Map.Entry<String, String> entry : leaseList.entrySet())
        {
            if (entry.getValue() != null) {
                rootLeaseLayout.addView(dynamicLayout(dynamicTextView(entry.getKey(), true), dynamicTextView(entry.getValue(), false)));
            }
        }
    }

    @Override
    public void showLoading()
    {
        // The token reply that asks for the lease may come after the user has left the screen.
        if (getActivity() == null) {
            return;
        }

        alert.showProgress();
    }

    @Override
    public void dismissLoading()
    {
        alert.dismiss();
    }

    @Override
    public void showError()
    {
        // The reply may come after the user has left the screen.
        if (getActivity() == null) {
            return;
        }

        alert.showAlert(getActivity(), getString(R.string.msg_error), getString(R.string.msg_lease_error));
    }

    private TextView dynamicTextView(String text, boolean isKey)
    {
        TextView textView = new TextView(getActivity());

        // A width of 0 with a weight splits the row by weight. With no weightSum set, the weights
        // 0.25 and 0.45 sum to 0.7, so the key gets about 36% of the width and the value about
        // 64%.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, isKey ? 0.25f : 0.45f);

        // Margins are in pixels: 7 above and 7 below each cell.
        layoutParams.setMargins(0, 7, 0, 7);

        textView.setLayoutParams(layoutParams);
        textView.setTextSize(14);

        if (getActivity() != null) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.appBlack));
        }

        textView.setText(text);

        return textView;
    }

    /**
     * Places a key and a value side by side in one horizontal row that fills the parent's width.
     */
    private LinearLayout dynamicLayout(TextView key, TextView value)
    {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.addView(key);
        linearLayout.addView(value);

        return linearLayout;
    }
}
