/*
 * Fetches a location's lease in two network steps and passes it to a view as labelled rows.
 * fetchLease asks AccessTokenHelper for a token, and the helper reports back through success,
 * emptyResponseError or failure. success starts the lease request with that token. A successful
 * reply is mapped to a LeaseItem and flattened into an ordered map of label text to value for
 * View.updateLeaseView. Loading is shown for each step and dismissed when that step ends, and
 * error outcomes call View.showError.
 */
package com.cylatec.fragments.lease;

import android.app.Activity;

import com.cylatec.R;
import com.cylatec.api.EcotrakApi;
import com.cylatec.helper.AccessTokenCallBack;
import com.cylatec.helper.AccessTokenHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.models.lease.LeaseItem;
import com.cylatec.models.lease.LeaseMapper;
import com.cylatec.models.lease.LeaseResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationLeasePresenter implements AccessTokenCallBack
{
    private final View view;
    private final String locationId;
    private final AccessTokenHelper accessTokenHelper;

    public LocationLeasePresenter(View view, String locationId)
    {
        this.view = view;
        this.locationId = locationId;
        // The helper reports the token back to this presenter through the AccessTokenCallBack
        // methods below.
        this.accessTokenHelper = new AccessTokenHelper(this);
    }

    public void fetchLease()
    {
        view.showLoading();
        accessTokenHelper.getAccessToken();
    }

    private void getLease(String token)
    {
        view.showLoading();

        // Runs asynchronously, and both outcomes end by dismissing the loading indicator.
        EcotrakApi.getLease(locationId, token, new Callback<LeaseResponse>() {
            @Override
            public void onResponse(Call<LeaseResponse> call, Response<LeaseResponse> response) {
                // A successful status with an empty body is treated as an error.
                if (response.isSuccessful() && response.body() != null) {
                    LeaseItem leaseItem = new LeaseMapper().transform(response.body());

                    leaseItemToList(leaseItem);
                } else {
                    view.showError();
                }

                view.dismissLoading();
            }

            @Override
            public void onFailure(Call<LeaseResponse> call, Throwable t) {
                view.showError();
                view.dismissLoading();
            }
        });
    }

    private void leaseItemToList(LeaseItem item)
    {
        // Because of this cast, the view given to the constructor must be a LocationLeaseFragment.
        // Its activity supplies the label strings.
        Activity activity = ((LocationLeaseFragment)view).getActivity();

        // If the fragment has detached, the reply is dropped and no rows are built.
        if (activity == null) {
            return;
        }

        // LinkedHashMap keeps insertion order, so rows appear in the order of the puts below. Null
        // values are kept here and skipped by the view. Two labels with the same text would share
        // one entry, which holds the later value in the earlier position.
        Map<String, String> leaseList = new LinkedHashMap<>();

        leaseList.put(activity.getString(R.string.lease_land_lord),        item.getLessee());
        leaseList.put(activity.getString(R.string.lease_address),          item.getAddress());
        leaseList.put(activity.getString(R.string.lease_address_two),      item.getAddressTwo());
        leaseList.put(activity.getString(R.string.lease_zip),              item.getPostalCode());
        leaseList.put(activity.getString(R.string.lease_city),             item.getCity());
        leaseList.put(activity.getString(R.string.lease_state),            item.getState());
        leaseList.put(activity.getString(R.string.lease_contact),          item.getContact());
        leaseList.put(activity.getString(R.string.lease_phone),            item.getPhone());
        leaseList.put(activity.getString(R.string.lease_email),            item.getEmail());
        leaseList.put(activity.getString(R.string.lease_engineer),         item.getEngineer());
        leaseList.put(activity.getString(R.string.lease_engineer_phone),   item.getEngineerPhone());
        leaseList.put(activity.getString(R.string.lease_engineer_email),   item.getEngineerEmail());
        leaseList.put(activity.getString(R.string.lease_start_lease),      toDateFormat(activity, item.getStartLease()));
        leaseList.put(activity.getString(R.string.lease_end_lease),        toDateFormat(activity,item.getEndLease()));
        leaseList.put(activity.getString(R.string.lease_option),           item.getLeaseOption());
        leaseList.put(activity.getString(R.string.lease_option_two),      item.getLeaseOptionTwo());
        leaseList.put(activity.getString(R.string.lease_responsibilities), item.getResponsibilities());

        view.updateLeaseView(leaseList);
    }

    private String toDateFormat(Activity activity, String value)
    {
        // Passes the raw value along with the source pattern from
        // reverse_date_time_zone_twenty_four_hour_format and the display pattern from date_format.
        return AppManager.getDateFormat(value, activity.getResources().getString(R.string.reverse_date_time_zone_twenty_four_hour_format), activity.getResources().getString(R.string.date_format));
    }

    @Override
    public void success(String token)
    {
        // The token step's indicator is dismissed before getLease shows a new one for the lease
        // request.
        view.dismissLoading();
        getLease(token);
    }

    @Override
    public void emptyResponseError()
    {
        // An empty token reply only ends the loading state. No error is shown and no lease request
        // is made.
        view.dismissLoading();
    }

    @Override
    public void failure()
    {
        view.dismissLoading();
        view.showError();
    }

    /**
     * Callbacks the presenter drives. showLoading and dismissLoading come in pairs, once for the
     * token step and once for the lease step.
     */
    public interface View
    {
        void updateLeaseView(Map<String, String> leaseList);
        void showLoading();
        void showError();
        void dismissLoading();
    }
}
