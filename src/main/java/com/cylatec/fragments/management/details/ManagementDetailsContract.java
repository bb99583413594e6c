/*
 * Declares the two halves of a view–presenter pair for the management details screen: Presenter
 * takes the user's actions, and View carries out the UI updates, messages and navigation the
 * presenter asks for.
 */
package com.cylatec.fragments.management.details;

import android.app.Activity;

import com.cylatec.models.FlagItems;
import com.cylatec.models.assets.AssetDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class ManagementDetailsContract {

    /**
     * Like Presenter, this interface has no access modifier, so only classes in this package can
     * implement or refer to it.
     */
    interface View {
        void performLogOut();

        void showNoInternetMessage();

        void stopRefreshing();

        void updateImageList( ArrayList assetPhotoThumbnailsList);

        void updateDetailsInformation(ArrayList<FlagItems> flagItemsArrayList);

        void showFlagList(HashMap<String, String> flagItemsHashMap);

        void addDetailsInformationToIntent(String key, String flagId, String flagName);

        void showErrorMessage();

        void navigateToCallScreen();

        void initializeListAndGridItem(AssetDetails assetDetails, int actionDefineName, int actionDefineDetails);

        void closeActivity();

        void showToastMessage(String activationSuccessful);

        void startCatalogActivity(AssetDetails assetDetails);
    }

    interface Presenter {
        void getDetails(Activity context);

        void inactivateAsset(Activity context);

        void openCatalog();

        void openFlagList();
    }
}
