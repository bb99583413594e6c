/*
 * Lists catalog records saved on the device for offline use, lets the user select rows, and either
 * deletes them locally or uploads them to the catalog_asset web service. init wires the buttons
 * and loads the list through setInitRequest. The delete and sync buttons open an
 * AlertOfflineDialogue whose numeric flag (1 to 4) matches a case in userCallBack(int, HashMap),
 * which runs the deletion or upload. Each upload is an ApiCall carrying the record's asset id, and
 * serverResponse receives that id back so a successful record is deleted locally and the list
 * rebuilt. The catalogs list, the counter countSelectedItem and isAllItemChecked are shared by
 * every handler and must agree with each record's selected flag.
 */
package com.cylatec.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.OfflineAssetListAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.Catalog;
import com.cylatec.dialogues.AlertOfflineDialogue;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.EditCallBack;
import com.cylatec.utility.UnauthorizedUser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineAssetList extends AppCompatActivity implements ApiResponse, EditCallBack,CallBack {

    RecyclerView rvList;
    DatabaseHelper databaseHelper;
    /**
     * Records shown by the list; setInitRequest and a successful upload response reassign it
     * together with a freshly built adapter.
     */
    ArrayList<Catalog> catalogs;
    OfflineAssetListAdapterOld offlineAssetListAdapter;
    ImageView imgDeleteList;
    /**
     * Holds this activity so the anonymous click listeners can hand it to the dialogue as the
     * receiver of userCallBack.
     */
    EditCallBack editCallBack;
    SwipeRefreshLayout srlList;
    ImageView fab;
    TextView txtSelectAll;
    /**
     * True only when every record is selected; decides whether a tap on the Select All label
     * selects or deselects everything.
     */
    boolean isAllItemChecked = false;
    /**
     * Number of selected records, kept within 0..catalogs.size() by setAllSelectUnSelect and the
     * checkbox listener; zero switches the delete and sync buttons to their all-records variants.
     */
    int countSelectedItem = 0;
    /**
     * Points at the most recently initialised instance while it is alive; assigned in init() and
     * cleared in onDestroy().
     */
    public static CallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_asset_list);
        init();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance that
        // already replaced it in init() keeps its registration.
        if (callBack == this) {
            callBack = null;
        }
        super.onDestroy();
    }

    private void init(){
        callBack = this;
        // Selection state is reset before the list loads; setInitRequest ends by deselecting every
        // record anyway.
        isAllItemChecked = false;
        countSelectedItem = 0;
        databaseHelper = new DatabaseHelper(this);
        srlList = (SwipeRefreshLayout) findViewById(R.id.srlList);
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because the reload reads the local database
                // directly on this thread.
                srlList.setRefreshing(false);
                setInitRequest();
            }
        });
        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoveback();
            }
        });
        editCallBack = this;
        imgDeleteList = (ImageView) findViewById(R.id.imgDeleteList);
        imgDeleteList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any row selected, flag 1 deletes only the selected records; with none
                // selected, flag 2 deletes every record in the current user's scope.
                if(countSelectedItem>0){
                    new AlertOfflineDialogue(OfflineAssetList.this,getString(R.string.offlineData_removeSelectedCatalog), 1, catalogs.size(),editCallBack).show();
                }else{
                    new AlertOfflineDialogue(OfflineAssetList.this,getString(R.string.offlineData_deleteAllAssetCatalog), 2, catalogs.size(),editCallBack).show();
                }
            }
        });

        fab = (ImageView) findViewById(R.id.fab);
        fab.setImageResource(R.drawable.img_sync1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Flag 3 uploads every record when nothing is selected; flag 4 uploads only
                    // the selected ones.
                    if(countSelectedItem<=0){
                        new AlertOfflineDialogue(OfflineAssetList.this,getString(R.string.offlineData_uploadAllAssetCatalog), 3, catalogs.size(),editCallBack).show();
                    }else{
                        new AlertOfflineDialogue(OfflineAssetList.this,getString(R.string.offlineData_uploadSelectedCatalog), 4, catalogs.size(),editCallBack).show();
                    }
            }
        });

        txtSelectAll = (TextView) findViewById(R.id.txtSelectAll);
        txtSelectAll.setText("Select All");
        txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAllItemChecked==true){
                    setAllSelectUnSelect(false);
                }else{
                    setAllSelectUnSelect(true);
                }
            }
        });
        rvList = (RecyclerView) findViewById(R.id.rvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        setInitRequest();
    }

    /**
     * Sets every record's selected flag to b and keeps the counter and label in line: true makes
     * the count equal catalogs.size(), false makes it 0. Needs catalogs and
     * offlineAssetListAdapter to be set, which setInitRequest does before calling it.
     */
    private void setAllSelectUnSelect(boolean b){
        if(b){
            countSelectedItem = catalogs.size();
            isAllItemChecked = true;
            txtSelectAll.setText("Deselect All");
        }else{
            countSelectedItem = 0;
            isAllItemChecked = false;
            txtSelectAll.setText("Select All");
        }
        for(int j =0;j<catalogs.size();j++){
            Catalog catalog = catalogs.get(j);
            catalog.setIsSelected(b);
        }
        offlineAssetListAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches a checked-change listener to the checkbox of the clicked row; the listener updates
     * that record's flag and the shared counter, then sets the label.
     */
    private void findSelectedView(final View view, final int position) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cbIsSelected);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,final boolean isChecked) {
                // Guards against a position that no longer exists after records were removed from
                // the list.
                if(position<catalogs.size()){
                    Catalog catalog = catalogs.get(position);
                    catalog.setIsSelected(isChecked);
                    if(isChecked){
                        // Increments are capped at catalogs.size() and decrements at 0, so the
                        // counter cannot leave that range even if the listener fires repeatedly.
                        if(countSelectedItem<catalogs.size()) {
                            countSelectedItem = countSelectedItem + 1;
                        }
                    }else{
                        if(countSelectedItem> 0) {
                            countSelectedItem = countSelectedItem - 1;
                        }
                    }
                    // The label follows the count: with 3 records, a count of 3 shows Deselect All
                    // and sets isAllItemChecked; a count of 1 or 2 shows Select All.
                    if(countSelectedItem==0){
                        isAllItemChecked = false;
                        countSelectedItem = 0;
                        txtSelectAll.setText("Select All");
                    }else if(catalogs.size()==countSelectedItem){
                        isAllItemChecked = true;
                        txtSelectAll.setText("Deselect All");
                    }else{
                        isAllItemChecked = false;
                        txtSelectAll.setText("Select All");
                    }
                }
            }
        });
    }

    //Load the offline catalog records into the list
    private void setInitRequest(){
        // A parent_id of "0" lists every stored record; any other value limits the list to the
        // records of user_id.
        String parentId = PreferencesManager.getInstance().getPreferencesString("parent_id","");
        String userId = PreferencesManager.getInstance().getPreferencesString("user_id","");
        if(parentId!=null){
             AppManager.getUserId(parentId,userId);
        }

        if(parentId!=null){
            if(parentId.equals("0")){
                catalogs = databaseHelper.fetchAllCatalogRecord();
            }else{
                catalogs = databaseHelper.fetchAllCatalogRecordCustomer(userId);
            }
        }
       // A new adapter is built on each reload instead of refreshing the existing one.
       offlineAssetListAdapter = new OfflineAssetListAdapterOld(this,catalogs);
        rvList.setAdapter(offlineAssetListAdapter);

        // Row taps are routed to findSelectedView with the tapped position.
        rvList.addOnItemTouchListener(new RecyclerItemClickListenerHelper(this, rvList, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                findSelectedView(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // An empty list hides the delete, sync and select-all controls and shows the no-record
        // background instead.
        if(catalogs.size()>0){
            imgDeleteList.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
            rvList.setBackgroundColor(getResources().getColor(R.color.appWhite));
            txtSelectAll.setVisibility(View.VISIBLE);
        }else{
            imgDeleteList.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
            rvList.setBackgroundResource(R.drawable.img_no_record);
            txtSelectAll.setVisibility(View.GONE);
        }
          // Each reload starts with nothing selected, so a refresh or a delete also clears the
          // selection.
          setAllSelectUnSelect(false);
    }

    //On Move Back Button Click
    private void onMoveback() {
        // Sets the static flag on OfflineCatalogActivity before closing; the back arrow and the
        // system back button both come through here.
        OfflineCatalogActivity.onlyOnce=true;
        finish();
    }

    //On Backpress Click
    @Override
    public void onBackPressed() {
        onMoveback();
    }


    //Upload All Record
    private void uploadAllRecord(){
        // Issues one ApiCall per record; the responses arrive separately through serverResponse,
        // each deleting its own record.
        for(int i =0;i<catalogs.size();i++){
            Catalog catalog = catalogs.get(i);
            saveCatalogAsset(catalog,catalog.getAssetId());
        }
    }

    //Up Load Selected Record
    private void uploadSelectedRecord(){
        // Only records whose selected flag is true are sent; the flag is set by a row checkbox or
        // by setAllSelectUnSelect.
        for(int j =0;j<catalogs.size();j++){
            Catalog catalog = catalogs.get(j);
            if(catalog.getIsSelected()==true){
                saveCatalogAsset(catalog,catalog.getAssetId());
            }
        }
    }

    /**
     * Builds the multipart request for one record: image paths become files, the record's fields
     * become form parameters, and catalog_id travels with the call so the response can name the
     * record to delete. With no connection nothing is sent, the user only gets a toast, and the
     * record stays stored.
     */
    private void saveCatalogAsset(Catalog catalog, int catalog_id) {
        String assetId = "";
        String parentId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userIds = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String customerId = null;
        //Resolve the customer id from parent_id and user_id
        if (parentId != null) {
            customerId = AppManager.getUserId(parentId, userIds);
        }
        String condition = catalog.getCondition();
        String url= AppManager.getCompleteUrl("https://api.assettracker.example/","WebServices/","catalog_asset");
        ArrayList<File> documents = new ArrayList<>();
        ArrayList<String> imageUrlList = new ArrayList<>();
        // The record keeps its image paths as one comma-separated string; "a.jpg,b.jpg" yields two
        // tokens.
        StringTokenizer tokenizer = new StringTokenizer(catalog.getImage(), ",");
        while (tokenizer.hasMoreElements()) {
            String imagePath = tokenizer.nextElement().toString();
            imageUrlList.add(imagePath);
        }
        // Only the first five paths are examined, and a path whose file no longer exists is
        // skipped instead of failing the upload; seven paths with the second one missing give four
        // attached files.
        for(int i = 0;i<imageUrlList.size();i++){
            switch (i){
                case 0:
                    File f1=new File(imageUrlList.get(0));
                    if(f1.exists()){
                        documents.add(f1);
                    }
                    break;
                case 1:
                    File f2=new File(imageUrlList.get(1));
                    if(f2.exists()){
                        documents.add(f2);
                    }
                    break;
                case 2:
                    File f3=new File(imageUrlList.get(2));
                    if(f3.exists()){
                        documents.add(f3);
                    }
                    break;
                case 3:
                    File f4=new File(imageUrlList.get(3));
                    if(f4.exists()){
                        documents.add(f4);
                    }
                    break;
                case 4:
                    File f5=new File(imageUrlList.get(4));
                    if(f5.exists()){
                        documents.add(f5);
                    }
                    break;
            }
        }
        if (AppManager.isConnectingToInternet(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("customer_id", customerId);
            params.put("asset_name", catalog.getAssetName());
            params.put("location_id", catalog.getLocationId());
            params.put("asset_type_id", catalog.getAssetTypeId());
            // asset_id is always sent as an empty string here, and replace is also sent empty.
            params.put("asset_id", assetId);
            params.put("replace", "");
            String latitude = catalog.getLattitude();
            String longitude = catalog.getLongitude();
            String altitude = catalog.getAltitude();
            String vertical = catalog.getVertical();
            // Each coordinate value loses its last character before sending, but only when it has
            // more than one character; a 7-character value keeps its first 6, and a 1-character
            // value is sent as stored.
            if (latitude.length() > 1) {
                int i = 1;
                latitude = latitude.substring(0, latitude.length() - i);
            }
            if (altitude.length() > 1) {
                int i = 1;
                altitude = altitude.substring(0, altitude.length() - i);
            }
            if (longitude.length() > 1) {
                int i = 1;
                longitude = longitude.substring(0, longitude.length() - i);
            }
            if (vertical.length() > 1) {
                int i = 1;
                vertical = vertical.substring(0, vertical.length() - i);
            }
            params.put("tag_id", catalog.getTagId());
            params.put("serial_number", catalog.getSerialNumber());
            params.put("model_number", catalog.getModelNumber());
            params.put("manufacturer_id", catalog.getManufacturerId());
            params.put("asset_area_id", catalog.getAssetAreaId());
            params.put("condition", condition);
            params.put("note", catalog.getNote());
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("altitude", altitude);
            params.put("vertical", vertical);

            //Add Device Type And Version
            {
                params.put("deviceType", "android");
                params.put("device_version", DeviceInfoManager.getVrsion());
            }

            // Runs on the thread pool, so several uploads from uploadAllRecord can be in flight at
            // once; catalog_id comes back as the id in serverResponse.
            new ApiCall(this,params, this, catalog_id,documents).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    //Catalog response
    private void getResponseCatalogData(String result,int id) {
        // result is the response body for the record whose asset id is id; null is treated as the
        // server not responding.
        if (result != null) {
            try {
                JSONObject jsonObject  = new JSONObject(result);
                String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                // On Success the local record with that id is deleted and the list is rebuilt from
                // the database in the same parent_id/user_id scope as setInitRequest, then the
                // selection is cleared.
                if(status.equalsIgnoreCase("Success")){
                    long value = databaseHelper.deleteSingleCatalogRecords(""+id);
                    if(value>0){
                        catalogs.clear();
                        String parentId = PreferencesManager.getInstance().getPreferencesString("parent_id","");
                        String userId = PreferencesManager.getInstance().getPreferencesString("user_id","");
                        if(parentId!=null) {
                            if (parentId.equalsIgnoreCase("0")) {
                                catalogs = databaseHelper.fetchAllCatalogRecord();
                                offlineAssetListAdapter = new OfflineAssetListAdapterOld(this, catalogs);
                                rvList.setAdapter(offlineAssetListAdapter);
                                AppManager.showToast(this,msg);
                            } else {
                                catalogs = databaseHelper.fetchAllCatalogRecordCustomer(userId);
                                offlineAssetListAdapter = new OfflineAssetListAdapterOld(this, catalogs);
                                rvList.setAdapter(offlineAssetListAdapter);
                                AppManager.showToast(this,msg);
                            }
                        }
                        setAllSelectUnSelect(false);
                    }else{
                        AppManager.showToast(this,"Record not added.");
                    }
                    //Check Catalog List Size
                    if(catalogs.size()==0){
                        // Once no records remain, stored offline images are cleared through
                        // AppManager and the empty-state layout is shown.
                        AppManager.clearOfflineImage();
                        rvList.setBackgroundResource(R.drawable.img_no_record);
                        fab.setVisibility(View.GONE);
                        imgDeleteList.setVisibility(View.GONE);
                        txtSelectAll.setVisibility(View.GONE);
                    }
                }else{
                    // Any other status shows the server message; when app_unautorised_access is
                    // present, its boolean decides whether a logout is requested through
                    // UnauthorizedUser.
                    AppManager.showToast(this,msg);
                    boolean isLogout = AppManager.isValidJson(jsonObject,"app_unautorised_access") ? !jsonObject.getBoolean("app_unautorised_access") : false;
                    if(isLogout){
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                // Unparseable JSON gets the same toast as a null response, and the record stays
                // stored.
                e.printStackTrace();
                AppManager.showToast(this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(this, "Server not responding, Please try later.");
        }
    }

    @Override
    public void serverResponse(String result,int id) {
        getResponseCatalogData(result,id);
    }

    @Override
    public void userCallBack(int page_flag ,HashMap<String, String> params) {
        switch (page_flag){
            case 1:
                //Selected Record Deletion
                removeSingleCatalogRecord();
                break;
            case 2:
                //All Record Deletion
                removeAllSelectedCatalogRecord();
                break;
            case 3:
                //All Record Upload
                uploadAllRecord();
                break;
            case 4:
                //Selected Record Upload
                uploadSelectedRecord();
                break;
        }
    }

    //Remove All Records
    private void removeAllSelectedCatalogRecord() {
        // Deletes every stored record in the scope used by setInitRequest: all records when
        // parent_id is "0", otherwise those of user_id. The list is cleared only if the database
        // reports at least one deleted row; a result of 0 leaves the list as it is and shows the
        // failure message.
        String parentId = PreferencesManager.getInstance().getPreferencesString("parent_id","");
        String userId = PreferencesManager.getInstance().getPreferencesString("user_id","");
        if(parentId!=null) {
            if (parentId.equalsIgnoreCase("0")) {
                long value = databaseHelper.deleteAllCatalogRecords();
                if(value>0){
                    catalogs.clear();
                    offlineAssetListAdapter.notifyDataSetChanged();
                    AppManager.showToastShort(this,getString(R.string.offlineData_deleteAllRecord));
                    rvList.setBackgroundResource(R.drawable.img_no_record);
                    fab.setVisibility(View.GONE);
                    imgDeleteList.setVisibility(View.GONE);
                    txtSelectAll.setVisibility(View.GONE);
                }else{
                    rvList.setBackgroundColor(getResources().getColor(R.color.appWhite));
                    AppManager.showToastShort(this,getString(R.string.offlineData_notDeleteAllRecord));
                }
            } else {
                long value = databaseHelper.deleteAllCatalogRecordsCustomer(userId);
                if(value>0){
                    catalogs.clear();
                    offlineAssetListAdapter.notifyDataSetChanged();
                    AppManager.showToastShort(this,getString(R.string.offlineData_deleteAllRecord));
                    rvList.setBackgroundResource(R.drawable.img_no_record);
                    fab.setVisibility(View.GONE);
                    imgDeleteList.setVisibility(View.GONE);
                    txtSelectAll.setVisibility(View.GONE);
                }else{
                    rvList.setBackgroundColor(getResources().getColor(R.color.appWhite));
                    AppManager.showToastShort(this,getString(R.string.offlineData_notDeleteAllRecord));
                }
            }
        }
    }

    //Remove Selected Records
    private void removeSingleCatalogRecord() {
        // Loops once per original entry with a separate index m that advances only past kept
        // records, because each removal shifts the later records left. With [A selected, B, C
        // selected]: A is removed (m stays 0), B is kept (m becomes 1), C is removed, leaving [B].
        // A record whose database delete returns 0 stays in the list.
        int catalogSize = catalogs.size();
        int m = 0;
        for(int k = 0;k<catalogSize;k++){
            Catalog catalog = catalogs.get(m);
            boolean isSelectedRecord = catalog.getIsSelected();
            if(isSelectedRecord){
                long value = databaseHelper.deleteSingleCatalogRecords(catalog);
                if(value>0) {
                     catalogs.remove(m);
                }else{
                     m++;
                }
            }else{
                m++;
            }
        }
        // If records remain, the list is reloaded from the database, which also clears the
        // selection; otherwise the empty state is shown directly.
        if(catalogs.size()>0) {
            setInitRequest();
        }else{
             countSelectedItem=0;
             isAllItemChecked=false;
             rvList.setBackgroundResource(R.drawable.img_no_record);
             fab.setVisibility(View.GONE);
             imgDeleteList.setVisibility(View.GONE);
             txtSelectAll.setVisibility(View.GONE);
             offlineAssetListAdapter.notifyDataSetChanged();
        }
    }




    @Override
    public void userCallBack(boolean isDataFechedAgain) {
        if(isDataFechedAgain){
            setInitRequest();
        }
    }
}
