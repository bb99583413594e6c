/*
 * Pairs the two roles of the location details screen. The presenter side fetches details and
 * reacts to an address tap, and the view side renders details, progress, errors, a confirmation
 * popup and a map.
 */
package com.cylatec.fragments.location;

import com.cylatec.models.location.LocationDetails;

/**
 * Contract for Details Fragment and its functionality.
 */
public class LocationDetailsContract {
    public interface LocationDetailPresenter {


        void getDetails();

        void addressClicked();

        void showLocation();
    }

    public interface LocationDetailView {


        void updateDetailsView(LocationDetails locationDetails);

        void showAlert();

        void dismissAlert();

        void showToastError();

        void showLocationInMap(String address);

        void showConfirmationPopup(String address);
    }
}
