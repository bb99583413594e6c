/*
 * Loads a location's details for the view in two steps and builds its address for maps. getDetails
 * asks AccessTokenHelper for a token, and on success the token overload reads the stored account
 * id and requests the location. The reply body is kept in a field so that getFullAddress can later
 * build the text for the confirmation prompt and the map.
 */
package com.cylatec.fragments.location;

import com.cylatec.api.EcotrakApi;
import com.cylatec.helper.AccessTokenCallBack;
import com.cylatec.helper.AccessTokenHelper;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.location.AddressItem;
import com.cylatec.models.location.LocationDetails;
import com.cylatec.models.location.LocationDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for Location Details view interface.
 */
public class LocationDetailsPresenter implements LocationDetailsContract.LocationDetailPresenter, AccessTokenCallBack {
    private LocationDetailsContract.LocationDetailView view;
    private AccessTokenHelper accessTokenHelper;
    private int locationId;
    /**
     * Set by every reply, including an unsuccessful one. getFullAddress needs it to hold a body.
     */
    private LocationDetailsResponse locationDetailsResponse;

    public LocationDetailsPresenter(LocationDetailsContract.LocationDetailView view, int locationId) {
        this.view = view;
        this.locationId = locationId;
        this.accessTokenHelper = new AccessTokenHelper(this);
    }

    public void getDetails() {
        view.showAlert();
        // The helper answers through success, emptyResponseError or failure.
        accessTokenHelper.getAccessToken();
    }

    @Override
    public void addressClicked() {
        view.showConfirmationPopup(String.format("Do you want to open this address \n '%s' \n in map view?", getFullAddress()));
    }

    @Override
    public void showLocation() {
        view.showLocationInMap(getFullAddress());
    }

    @Override
    public void success(String idToken) {
        getDetails(idToken);
    }

    @Override
    public void emptyResponseError() {
        view.dismissAlert();
    }

    @Override
    public void failure() {
        view.showToastError();
        view.dismissAlert();
    }

    /**
     * Replaces the helper used to obtain the access token.
     */
    public void setAccessTokenHelper(AccessTokenHelper accessTokenHelper) {
        // Takes effect on the next getDetails call, which uses the replacement instead of the
        // helper built in the constructor.
        this.accessTokenHelper =  accessTokenHelper;
    }

    /**
     * Fetches the location details with the given access token and passes them to the view.
     */

    public void getDetails(final String accessToken
    ) {
        view.showAlert();
        // The account id is the preference stored under user_id. When it is absent, an empty id is
        // sent.
        String accountId = PreferencesManager.getInstance().getPreferencesString("user_id", "");

        EcotrakApi.getLocation(accountId, locationId, accessToken, new Callback<LocationDetailsResponse>() {
            @Override
            public void onResponse(Call<LocationDetailsResponse> call, Response<LocationDetailsResponse> response) {
                locationDetailsResponse = response.body();
                // An unsuccessful status or empty body updates nothing and shows no error. Only
                // the alert is dismissed.
                if (response.isSuccessful() && locationDetailsResponse != null) {
                    view.updateDetailsView(new LocationDetails(locationDetailsResponse));
                }
                view.dismissAlert();
            }

            @Override
            public void onFailure(Call<LocationDetailsResponse> call, Throwable t) {
                // A network failure shows the toast and dismisses the alert through the same path
                // as a token failure.
                failure();
            }
        });

    }

    public String getFullAddress() {
        AddressItem address = locationDetailsResponse.getAddress();


        // Null parts print as "null". For example, "1 Main St", "Springfield", "IL" and "62701"
        // give "1 Main St, Springfield, IL, 62701".
        return String.format("%s, %s, %s, %s",
                address.getAddress1(),
                address.getCity(),
                address.getState(),
                address.getZipCode());
    }
}
