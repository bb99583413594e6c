/*
 * Shows a dialog that lists categories fetched from the server and posts the one the user picks as
 * a category change. onCreate builds the layout, and init wires the close button, item taps and
 * search, then sends a GET to "categories" tagged with request id 0. serverResponse sends id 0
 * replies to getCategoryResponse, which fills categoryItems, builds the adapter and reveals
 * lytMain. It sends id 1 replies to updateResponse. A tap whose id differs from the caller's
 * "old_category_id" is written into the same param map as "new_category_id" and posted to
 * "category_update". On success the CallBack receives true and the dialog closes.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.catagory.CategoryAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.models.CategoryItem;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDialogue extends Dialog implements ApiResponse {

    Context context;
    RecyclerView category_list;
    TextView txt_close,txt_title;
    Activity activity;
    /**
     * The caller's own request map, not a copy. It must hold "old_category_id" before any tap, and
     * a tap with a different category adds "new_category_id" to it.
     */
    HashMap<String, String> param;
    /**
     * May be null; updateResponse checks it before calling.
     */
    CallBack callBack;
    ArrayList<CategoryItem> categoryItems;
    LinearLayout lytMain;
    EditText edtSearch;
    ImageView imgSearch;
    TextView txtCancel;
    CategoryAdapterOld categoryAdapterOld;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException here. Because the dialog is not cancelable, the back key does not close
     * it; only the close text or a response outcome dismisses it.
     */
    public CategoryDialogue(Context context,HashMap<String,String> param, CallBack callBack) {
        super(context);
        this.context=context;
        activity=(Activity)this.context;
        this.param=param;
        this.callBack=callBack;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.category);
        init();

    }

    private void init() {

        category_list = findViewById(R.id.category_list);
        lytMain=findViewById(R.id.lytMain);
        txt_title = findViewById(R.id.txt_title);
        txt_title.setText(context.getString(R.string.category_title));
        txt_close=findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The position from the touch helper is used directly as an index into categoryItems.
        category_list.addOnItemTouchListener(new RecyclerItemClickListenerHelper(context, category_list, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // If param has no "old_category_id", old_cid is null and the equals call below
                // throws.
                String old_cid=param.get("old_category_id");
                String category_id=categoryItems.get(position).categoryId;
                // For example, with an old id of "3" and a tapped id of "5", "5" is stored and the
                // update is posted. Tapping "3" only shows a toast and closes the dialog, and no
                // request is sent.
                if (!old_cid.equals(category_id)) {
                    String new_cid=categoryItems.get(position).categoryId;
                    param.put("new_category_id",new_cid);
                    updateCategoryRequest(param);
                }
                else {
                    AppManager.showToast(activity,activity.getString(R.string.category_same_message));
                    dismiss();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        edtSearch=findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The query is trimmed and lowercased with the default locale before filtering, so
                // " Plumb " becomes "plumb".
                String charText = edtSearch.getText().toString().trim().toLowerCase(Locale.getDefault());
                categoryAdapterOld.filter(charText);
                // The search icon stays visible in both branches; only the cancel text depends on
                // whether the query is empty.
                if (charText.length() <= 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.GONE);
                } else {
                    imgSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        imgSearch=findViewById(R.id.imgSearch);
        txtCancel=findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the field also triggers afterTextChanged, which filters with the empty
                // string as well.
                edtSearch.setText("");
                categoryAdapterOld.filter("");
                AppManager.hideSoftKeyboard(activity,view);

            }
        });

        // A fresh list is created on each init, and getCategoryResponse appends the server's
        // entries to it.
        categoryItems=new ArrayList<>();
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        category_list.setLayoutManager(layout);
        category_list.setAdapter(categoryAdapterOld);
        // The request runs asynchronously, so the list is only populated when serverResponse
        // arrives with id 0.
        getCategoryRequest();


    }

    private void getCategoryRequest() {

        String cartURl = AppManager.getCompleteUrl("https://api.service.example/","WebServices/","categories");
        if (AppManager.isConnectingToInternet(activity)) {

            // Request id 0 is what makes serverResponse route the reply to getCategoryResponse.
            ApiCall imagePathCall = new ApiCall(activity, this, 0);
            imagePathCall.execute(cartURl, "get");

        } else {

            // When offline, only a toast is shown and the dialog stays open with no data.
            AppManager.showToast(activity,"Please check your internet connection.");
        }

    }

    /**
     * Parses the category list reply. Success with a non-empty array shows the list; an empty
     * list, a missing key, a failure status, malformed JSON or a null reply each close the dialog,
     * except when a logout is requested.
     */
    private void getCategoryResponse(String response) {

        if (response!=null) {

            try {

                JSONObject jsonObject=new JSONObject(response);

                // A missing "status" becomes "", which fails the "Success" check and takes the
                // failure branch.
                String status = AppManager.isValidJson(jsonObject, "status") ? jsonObject.getString("status") : "";
                String message = AppManager.isValidJson(jsonObject, "msg") ? jsonObject.getString("msg") : "";

                if (status.equalsIgnoreCase("Success")) {

                    if (AppManager.isValidJson(jsonObject,"category_type"))
                    {
                        // Entries are read only when "category_type" is a JSONArray; any other
                        // type leaves the list empty, and the size check below then closes the
                        // dialog.
                        Object object=jsonObject.get("category_type");
                        if (object instanceof JSONArray)
                        {
                            JSONArray jsonArray=(JSONArray)object;
                            for (int i=0;i<jsonArray.length();i++) {

                                JSONObject CatObj=jsonArray.getJSONObject(i);

                                // A missing "key" or "value" becomes "", so an item is still added
                                // with an empty id or name.
                                String categoryId = AppManager.isValidJson(CatObj, "key") ? CatObj.getString("key") : "";
                                String category = AppManager.isValidJson(CatObj, "value") ? CatObj.getString("value") : "";
                                CategoryItem categoryItem=new CategoryItem(category,categoryId);
                                categoryItems.add(categoryItem);
                            }
                        }
                        // The adapter is created only here, after the data has arrived.
                        categoryAdapterOld=new CategoryAdapterOld((Activity) context,categoryItems);
                        category_list.setAdapter(categoryAdapterOld);
                        // With no categories there is nothing to pick, so the dialog closes
                        // without a message.
                        if (categoryItems.size()<=0)
                        {
                            dismiss();
                        }
                        else {
                            lytMain.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        dismiss();
                    }

                }
                else {

                    AppManager.showToast(activity,message);
                    boolean app_unautorised_access=AppManager.isValidJson(jsonObject,"app_unautorised_access")? !jsonObject.getBoolean("app_unautorised_access") : false;
                    if (app_unautorised_access) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(activity);
                        unauthorizedUser.requestLogout();
                    }
                    else {
                        dismiss();
                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
                String error_msg = context.getResources().getString(R.string.msg_server_error);
                AppManager.showToast(activity, error_msg);
                dismiss();
            }

        } else {


            String error_msg = context.getResources().getString(R.string.msg_server_error);
            AppManager.showToast(activity, error_msg);
            dismiss();

        }

    }

    private void updateCategoryRequest(HashMap<String,String> param) {

        // The whole param map is posted, including "old_category_id" and the newly added
        // "new_category_id".
        String cartURl = AppManager.getCompleteUrl("https://api.service.example/","WebServices/","category_update");
        if (AppManager.isConnectingToInternet(activity)) {

            // Request id 1 routes the reply to updateResponse.
            ApiCall imagePathCall = new ApiCall(activity,param,this, 1);
            imagePathCall.execute(cartURl, "post");

        } else {

            AppManager.showToast(activity,"Please check your internet connection.");
        }

    }

    /**
     * Handles the update reply. Only success closes the dialog; failures and errors just show a
     * toast and leave the list open, so another category can be picked.
     */
    private void updateResponse(String response) {

        if (response!=null) {

            try {

                JSONObject jsonObject=new JSONObject(response);

                String status = AppManager.isValidJson(jsonObject, "status") ? jsonObject.getString("status") : "";
                String message = AppManager.isValidJson(jsonObject, "msg") ? jsonObject.getString("msg") : "";

                if (status.equalsIgnoreCase("Success")) {

                    AppManager.showToast(activity,message);
                    if (callBack != null) {
                        callBack.userCallBack(true);
                    }
                    dismiss();

                } else {

                    AppManager.showToast(activity,message);
                    boolean app_unautorised_access=AppManager.isValidJson(jsonObject,"app_unautorised_access")? !jsonObject.getBoolean("app_unautorised_access") : false;
                    if (app_unautorised_access) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(activity);
                        unauthorizedUser.requestLogout();
                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
                String error_msg = context.getResources().getString(R.string.msg_server_error);
                AppManager.showToast(activity, error_msg);

            }

        } else {


            String error_msg = context.getResources().getString(R.string.msg_server_error);
            AppManager.showToast(activity, error_msg);

        }

    }

    /**
     * Dispatches replies by the id given to ApiCall; any id other than 0 and 1 is ignored.
     */
    @Override
    public void serverResponse(String response, int id) {

        switch (id)
        {
            case 0:
            {
                getCategoryResponse(response);
                break;
            }
            case 1:
            {
                updateResponse(response);
                break;
            }
        }

    }
}
