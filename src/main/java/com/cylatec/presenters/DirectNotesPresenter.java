/*
 * Requests the note recipients for one model and reference id, turns a successful reply into
 * internal and external user lists through DirectNoteMapper, and reports every other outcome to
 * the view as an error. The loading indicator is shown before the call and dismissed first in each
 * callback.
 */
package com.cylatec.presenters;

import com.cylatec.api.EcotrakApi;
import com.cylatec.models.direct.DirectNoteitems;
import com.cylatec.models.mapper.DirectNoteMapper;
import com.cylatec.models.notes.CommonNotesRecipientsResponse;
import com.cylatec.models.notes.ExternalUserItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the users a note can be sent to and hands them to the view: the internal users, with
 * those of the already selected user types marked, and the external users.
 */
public class DirectNotesPresenter {
    private final View view;
    private final DirectNoteMapper mapper = new DirectNoteMapper();

    public DirectNotesPresenter(View view) {
        this.view = view;
    }

    public void fetchCommonNotesRecipients(String modelName, String referenceId) {
        view.showLoading();
        EcotrakApi.getCommonNotesRecipients(modelName, referenceId, new Callback<CommonNotesRecipientsResponse>() {
            @Override
            public void onResponse(Call<CommonNotesRecipientsResponse> call, Response<CommonNotesRecipientsResponse> response) {
                view.dismissLoading();
                CommonNotesRecipientsResponse body = response.body();
                // Retrofit gives a null body for a non-2xx response, which is reported the same
                // way as a network failure.
                if (body == null) {
                    view.showError("Server not responding, Please try later.", false);
                } else if ("Success".equalsIgnoreCase(body.getStatus())) {
                    view.showUsers(mapper.internalUsers(body.getInternalUsers(), body.getInternalUsersSelectedUserTypes()),
                            mapper.externalUsers(body.getExternalUsers()));
                } else {
                    // app_unautorised_access false means the user is no longer allowed in.
                    view.showError(body.getMsg(), !body.isAppAccessGranted());
                }
            }

            @Override
            public void onFailure(Call<CommonNotesRecipientsResponse> call, Throwable t) {
                view.dismissLoading();
                // A failed call never marks the user as unauthorised; only a reply that denies
                // access does.
                view.showError("Server not responding, Please try later.", false);
            }
        });
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, so the view can update its
     * widgets directly.
     */
    public interface View {
        void showUsers(ArrayList<DirectNoteitems> directNoteitemsUser, ArrayList<ExternalUserItem> externalUsers);

        void showError(String errorMessage, boolean isUnauthorizedUser);

        void showLoading();

        void dismissLoading();
    }
}
