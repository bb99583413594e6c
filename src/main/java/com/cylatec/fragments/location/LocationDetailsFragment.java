/*
 * Shows a location's details in a fixed layout and lets the user open its address in a maps app.
 * When the view is created, it builds a LocationDetailsPresenter for the location id in the host
 * activity's intent and starts the fetch. The presenter then calls back to show progress, fill the
 * rows or show a toast. A tap on the first address line goes to the presenter, which asks for
 * confirmation through this fragment. The dialog's callback returns to the presenter, which hands
 * the full address back to showLocationInMap.
 */
package com.cylatec.fragments.location;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylatec.R;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.helper.MapsHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.models.location.LocationDetails;
import com.cylatec.utility.Alert;
import com.cylatec.utility.CallBack;

public class LocationDetailsFragment extends Fragment implements LocationDetailsContract.LocationDetailView, CallBack {
    private Alert alert;
    private LocationDetailsContract.LocationDetailPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_fragment_detail, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.alert = new Alert(getActivity());

        // A missing extra gives location id 0. The fetch starts once, here, and not on each
        // resume.
        int locationId = getActivity().getIntent().getIntExtra("location_id", 0);
        presenter = new LocationDetailsPresenter(this, locationId);
        presenter.getDetails();

        init();
    }

    public void init() {
        EcotrakApplication application = (EcotrakApplication)getActivity().getApplication();
        application.getDefaultTracker().enableAutoActivityTracking(true);
    }

    public void updateDetailsView(LocationDetails locationDetails) {
        // The reply may come after the user has left the screen.
        if (getView() == null) {
            return;
        }
        // Rows passed a null nil value are always shown. The store number and open date rows are
        // hidden when their value is the empty string.
        showInformationLine(String.valueOf(locationDetails.id), R.id.location_text_view,
                R.id.location_linear_layout, null);
        showInformationLine(locationDetails.type, R.id.location_type_text_view,
                R.id.location_type_linear_layout, null);
        showInformationLine(locationDetails.name, R.id.location_name_text_view,
                R.id.location_name_linear_layout, null);
        showInformationLine(locationDetails.region, R.id.region_text_view,
                R.id.region_linear_layout, null);
        showInformationLine(locationDetails.district, R.id.district_text_view,
                R.id.district_linear_layout, null);
        showInformationLine(locationDetails.storeNumber, R.id.store_number_text_view,
                R.id.store_number_linear_layout, "");
        // The date is reformatted from the source pattern to the display pattern before the empty
        // check, so this row hides only when the conversion returns an empty string.
        showInformationLine(AppManager.getDateFormat(locationDetails.storeOpenDate, getResources().getString(R.string.reverse_date_time_zone_twenty_four_hour_format), getResources().getString(R.string.date_format)), R.id.open_date_text_view,
                R.id.open_date_linear_layout, "");

        //Address
        showInformationLine(locationDetails.addressOne, R.id.address_one_text_view,
                R.id.address_one_linear_layout, null);
        showInformationLine(locationDetails.city, R.id.city_text_view,
                R.id.city_linear_layout, null);
        showInformationLine(locationDetails.state, R.id.state_text_view,
                R.id.state_linear_layout, null);

        // The listener is attached only after details have arrived, so the presenter already holds
        // a reply body whenever addressClicked runs.
        TextView textView = this.getView().findViewById(R.id.address_one_text_view);
        textView.setOnClickListener(view -> {
            presenter.addressClicked();
        });

    }

    /**
     * textValue must not be null, because equals is called on it. A null nilValue never matches,
     * so that row stays visible. For example, storeNumber "" with nilValue "" hides
     * store_number_linear_layout, and any other text is written into store_number_text_view.
     */
    public void showInformationLine(String textValue, int textViewId, int layoutId, String nilValue) {
        View view = this.getView();
        if (textValue.equals(nilValue)) {
            view.findViewById(layoutId).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) view.findViewById(textViewId);
            textView.setText(textValue);
        }
    }

    public void showAlert() {
        // The token reply that asks for the details may come after the user has left the screen.
        if (getActivity() == null) {
            return;
        }
        alert.showProgress();
    }

    public void dismissAlert() {
        alert.dismiss();
    }

    public void showToastError() {
        if (getActivity() == null) {
            return;
        }
        AppManager.showToast(getActivity(), "Server not responding, Please try later.");
    }

    public void showLocationInMap(String address) {
        // Uri.encode escapes characters outside the unreserved set, so "1 Main St, City" becomes
        // "1%20Main%20St%2C%20City" and can be placed in the formatted URI.
        String encodeLocation = Uri.encode(address);

        Uri mapsUri = Uri.parse(String.format(MapsHelper.MAPS_URI_FORMAT, MapsHelper.UNKNOWN_COORDINATE_POINT, MapsHelper.UNKNOWN_COORDINATE_POINT, encodeLocation));

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapsUri);
        // Restricting the intent to one package means resolveActivity finds a handler only when
        // that maps app is installed.
        mapIntent.setPackage(MapsHelper.MAPS_PACKAGE);

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            AppManager.showToast(getActivity(), "We are sorry, your device needs a map application to open the location.");
        }
    }

    public void showConfirmationPopup(String address) {
        // Shows the prompt text built by the presenter. This fragment receives the answer through
        // userCallBack.
        AlertDialogue alertDialogue
                = new AlertDialogue(getActivity(),
                address,
                6,
                R.drawable.img_approve,
                getResources().getString(R.string.alt_yes),
                this);

        alertDialogue.show();
    }

    @Override
    public void userCallBack(boolean result) {
        // Asks the presenter for the full address, which comes back through showLocationInMap.
        presenter.showLocation();
    }
}
