/*
 * Lets the user write a new note or edit an existing one for the record named by the model_name
 * and _id extras, and pick recipients from two lists: internal users, and external parties shown
 * as a flat list for the customer role or grouped in an expandable list for other roles. init
 * picks add or edit mode from the "n" extra. Add mode loads recipients through the presenter into
 * showUsers, while edit mode fetches the note's stored selections with a GET that serverResponse
 * routes to editDdResponse. Both paths end in onUserClick, which shows the users tab and reapplies
 * the search text. Saving posts to the commonNote endpoint with request code 0 (add) or 1 (edit),
 * and on success the handler calls ManagementNotesFragment's static addNoteCallBack and closes the
 * activity.
 */
package com.cylatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.direct.DirectNoteAdapterOld;
import com.cylatec.adapters.notes.NotesExpandableListAdapter;
import com.cylatec.adapters.notes.SProviderNoteAdapter;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.commons.CommonAction;
import com.cylatec.commons.FormErrorException;
import com.cylatec.fragments.management.ManagementNotesFragment;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.direct.DirectNoteitems;
import com.cylatec.models.mapper.DirectNoteMapper;
import com.cylatec.models.notes.ExternalUserItem;
import com.cylatec.presenters.DirectNotesPresenter;
import com.cylatec.utility.Alert;
import com.cylatec.utility.Constants;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectNotesActivity extends AppCompatActivity implements ApiResponse, DirectNotesPresenter.View{

    ImageView imgSearch;
    DirectNotesPresenter mPresenter;
    TextView txtUsers, txtServiceProviders;
    TextView txtNameHeader, txtJobTitleHeader;
    EditText edtSearch;
    TextView txtCancel;
    RecyclerView rvListUser, rvListSProviders;
    TextView txtNoRecord;
    LinearLayout lytSearch, lytheaderIcon;
    /**
     * Shown in brackets after the heading, and stays "" when the moduleDetails extra is absent.
     */
    private String moduleDetails ="";
    /**
     * Rows the user list works on; setUserSelection flips selection flags here by visible
     * position, and edit mode appends the note's stored recipients here.
     */
    ArrayList<DirectNoteitems> directNoteitemsUser;
    /**
     * Full set of internal users: the filter source, the size that setUserSelection compares
     * against, and the list saveRequestNotes reads selected ids from. addAll copies references, so
     * a flag set on an item in directNoteitemsUser shows here too while both lists hold the same
     * object.
     */
    ArrayList<DirectNoteitems> directNoteitemsUserBackup;
    DirectNoteMapper directNoteMapper;
    SProviderNoteAdapter sProviderNoteAdapter;
    DirectNoteAdapterOld directNoteAdapterOld;
    ArrayList<DirectNoteitems> directNoteitemsSp;
    ExpandableListView expandableListView;
    NotesExpandableListAdapter expandableListAdapter;
    /**
     * Sent as model_name and reference_id in every request this screen makes.
     */
    private String model_name, _id;
    LinearLayout lytSelectArea;
    LinearLayout lytToggle;
    /**
     * Read from preferences, falling back to "5"; it decides tab labels, header text and which
     * external-party adapter is used.
     */
    private String role_id;
    private EditText edtNote;
    TextView txt_nt;
    LinearLayout lytMain;
    private CommonAction action;
    private Alert alert;
    CheckBox cbImportant;
    ImageView img_back;
    private TextView btn_add;
    /**
     * Comma-separated id lists sent as second_dd_selected_data and third_dd_selected_data; edit
     * mode builds them with a trailing comma that is stripped only on the local copies used to
     * send.
     */
    String secondDdSelectedItems = "";
    String thirdDdSelectedItems = "";
    /**
     * Note type sent when editing; stays "0" unless editDdResponse finds a note_type in the
     * response.
     */
    String editNote_type = "0";
    /**
     * True while the users tab is shown; setFilter uses it to choose which list the search text
     * applies to.
     */
    boolean isUserSelected = true;
    /**
     * External parties used as the filter source for the second tab; showUsers appends to it and
     * editDdResponse replaces it.
     */
    ArrayList<ExternalUserItem> externalUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before init because add mode reaches setNoteRequest from init,
        // which calls mPresenter; alert must exist first too, since showLoading and dismissLoading
        // use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_notes);

        alert = new Alert(this);

        mPresenter = new DirectNotesPresenter(this);

        init();
    }

    /**
     * Reads the intent extras, wires every view and listener, then branches into addNote or
     * editNote; the mode must be set before the adapters are built because each adapter receives
     * it.
     */
    private void init() {
        Intent intent = getIntent();
        model_name = intent.getStringExtra("model_name");
        if(intent.hasExtra("moduleDetails")){
            moduleDetails = intent.getStringExtra("moduleDetails");
        }
        // Any stored role other than the customer and service-provider constants takes the
        // non-customer branches below.
        role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");

        _id = intent.getStringExtra("_id");
        // To add note
        int n = intent.getIntExtra("n", 0);
        // A missing "n" extra reads as 0, so only a non-zero value opens edit mode.
        if(n == 0)
            action = CommonAction.addNote;

        // To edit note
        else
            action = CommonAction.editNote;

        directNoteMapper = new DirectNoteMapper();

        //To set Fixed height of notes edit text
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        edtNote = findViewById(R.id.edtNote);
        // The note box is a quarter of the screen height, e.g. a 1920 px tall display gives a 480
        // px box.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, displayHeight /4);
        edtNote.setLayoutParams(layoutParams);

        // On clicking outside edit text or anywhere on layout, keyboard is hidden...
        lytMain = findViewById(R.id.lytMain);
        // Returning false leaves the touch unconsumed, so child views still get the event after
        // the keyboard is hidden.
        lytMain.setOnTouchListener((v, event) -> {
            AppManager.hideSoftKeyboard(DirectNotesActivity.this, v);
            return false;
        });

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(v -> finish());

        lytSelectArea = findViewById(R.id.lytSelectArea);
        lytToggle = findViewById(R.id.lytToggle);
        lytheaderIcon = findViewById(R.id.lytheaderIcon);
        txtNoRecord=findViewById(R.id.txtNoRecord);

        //Note Heading
        txt_nt = findViewById(R.id.txt_title_name);

        directNoteitemsUser = new ArrayList<>();
        directNoteitemsUserBackup = new ArrayList<>();
        rvListUser = findViewById(R.id.rvListUser);
        RecyclerItemClickListenerHelper recyclerItemClickListenerHelper=new RecyclerItemClickListenerHelper(this, rvListUser, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // If Notes is in add mode, then only selection should be allowed.
                if(action == CommonAction.addNote){
                    CheckBox cb = view.findViewById(R.id.cbSelect);
                    // When cb is clicked, its value is already changed. So, whatever the state is, that will be toggled...
                    boolean isSelected = !cb.isChecked();
                    // The negated checkbox state is stored on the item, and the adapter refresh in
                    // setUserSelection redraws the row.
                    setUserSelection(isSelected, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rvListUser.addOnItemTouchListener(recyclerItemClickListenerHelper);
        directNoteAdapterOld = new DirectNoteAdapterOld(this, directNoteitemsUser, action);
        rvListUser.setAdapter(directNoteAdapterOld);
        rvListUser.setLayoutManager(new LinearLayoutManager(this));


        rvListSProviders = findViewById(R.id.rvListSProviders);
        rvListSProviders.setOnTouchListener((v, event) -> {
            AppManager.hideSoftKeyboard(DirectNotesActivity.this, v);
            return false;
        });
        // Built before directNoteitemsSp is created; its items come later through setExternalUsers
        // or filter.
        sProviderNoteAdapter = new SProviderNoteAdapter(action);
        rvListSProviders.setLayoutManager(new LinearLayoutManager(this));
        rvListSProviders.setAdapter(sProviderNoteAdapter);
        directNoteitemsSp = new ArrayList<>();

        expandableListView = findViewById(R.id.expandableListView);
        expandableListAdapter = new NotesExpandableListAdapter(this, expandableListView, action);
        expandableListView.setAdapter(expandableListAdapter);
        // adding the listener for expand
        // and automatically close other expanded groups
        // Listview Group expanded listener
        expandableListView.setOnGroupExpandListener(groupPosition -> {
            // Example: with group 0 open, expanding group 2 collapses 0 and stores 2; expanding
            // the open group again collapses nothing.
            if (lastPosition != -1
                    && groupPosition != lastPosition) {
                expandableListView.collapseGroup(lastPosition);
            }
            lastPosition = groupPosition;
        });


        expandableListView.setOnTouchListener((v, event) -> {
            AppManager.hideSoftKeyboard(DirectNotesActivity.this, v);
            return false;
        });

        rvListUser.setOnTouchListener((v, event) -> {
            AppManager.hideSoftKeyboard(DirectNotesActivity.this, v);
            return false;
        });

        txtNameHeader = findViewById(R.id.txtNameHeader);
        txtJobTitleHeader = findViewById(R.id.txtJobTitleHeader);

        isUserSelected = true;
        lytSearch = findViewById(R.id.lytSearch);
        edtSearch =  findViewById(R.id.edtSearch);
        imgSearch =  findViewById(R.id.imgSearch);
        txtCancel =  findViewById(R.id.txtCancel);

        txtCancel.setOnClickListener(v -> {
            // Setting the text to "" fires the search watcher, which refilters the current tab
            // with an empty query.
            if(edtSearch.getText().toString().trim().length() > 0){
                edtSearch.setText("");
            }
            AppManager.hideSoftKeyboard(DirectNotesActivity.this,v);
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, lowercases it with the default locale and trims
                // it, so "  Ann " filters as "ann" on whichever tab is active.
                String text = edtSearch.getText().toString().toLowerCase(Locale.getDefault()).trim();
                setFilter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        txtUsers = findViewById(R.id.txtUsers);
        txtUsers.setOnClickListener(v -> onUserClick());

        txtServiceProviders = findViewById(R.id.txtServiceProviders);
        txtServiceProviders.setOnClickListener(v -> onSpClick());

        // action is always one of the two values set above, so exactly one branch runs.
        if(action == CommonAction.addNote)
            addNote();

        else if(action == CommonAction.editNote)
            editNote();

    }



    /**
     * Marks the item at the visible position, then counts selected items in directNoteitemsUser
     * against the backup size.
     */
    private void setUserSelection(boolean isSelected, int position) {
        directNoteitemsUser.get(position).setSelected(isSelected);

        int countSel = 0;
        for(int i=0; i<directNoteitemsUser.size(); i++){
            if(directNoteitemsUser.get(i).isSelected){
                countSel++;
            }
        }

        // All items are selected...
        if(countSel == directNoteitemsUserBackup.size()){
            if(edtSearch.getText().toString().trim().length() > 0){
                edtSearch.setText("");
            }
            AppManager.hideSoftKeyboard(DirectNotesActivity.this, edtSearch);
        }

        // At least an item selected or deselected...
        try{
            // Exceptions from the refresh are printed and swallowed, so the selection flag stays
            // set even if the redraw fails.
            directNoteAdapterOld.notifyDataSetChanged();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * -1 means no group has been expanded yet, so the first expansion collapses nothing.
     */
    private int lastPosition = -1;

    /**
     * Switches to the users tab by restyling both tab labels, showing only the user list and its
     * headers, then choosing between the header row and a "no record" message.
     */
    private void onUserClick(){
        isUserSelected = true;
        txtUsers.setBackgroundResource(R.drawable.shape_green_rectangle);
        txtUsers.setTextColor(getResources().getColor(R.color.appWhite));

        txtServiceProviders.setBackgroundResource(R.color.appWhite);
        txtServiceProviders.setTextColor(getResources().getColor(R.color.blueCylatec));

        rvListUser.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
        rvListSProviders.setVisibility(View.GONE);
        txtNameHeader.setVisibility(View.VISIBLE);
        txtJobTitleHeader.setVisibility(View.VISIBLE);
        // For the service-provider role the name header keeps whatever text it already holds.
        if(!role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)){
            txtNameHeader.setText(getString(R.string.dn_name));
        }
        // Decided by the full backup, not the filtered rows, so a search with no matches still
        // shows the header.
        if(directNoteitemsUserBackup.size() > 0 ){
            lytheaderIcon.setVisibility(View.VISIBLE);
            txtNoRecord.setVisibility(View.GONE);
        }
        else{
            lytheaderIcon.setVisibility(View.GONE);
            txtNoRecord.setVisibility(View.VISIBLE);
            // Edit mode shows "none selected", because there the list holds only the note's stored
            // recipients.
            if(action == CommonAction.editNote){
                txtNoRecord.setText(getString(R.string.dn_no_user_selected));
            }else{
                txtNoRecord.setText(getString(R.string.dn_no_user_found));
            }
        }
        // Reapplies the current search text so switching tabs keeps the same query.
        setFilter(edtSearch.getText().toString().toLowerCase(Locale.getDefault()).trim());
    }

    /**
     * Switches to the external-party tab: the customer role sees the flat provider list under a
     * centred company-name header, other roles see the expandable list with the name header
     * hidden.
     */
    private void onSpClick(){
        isUserSelected = false;
        txtUsers.setBackgroundResource(R.color.appWhite);
        txtUsers.setTextColor(getResources().getColor(R.color.blueCylatec));

        txtServiceProviders.setBackgroundResource(R.drawable.shape_green_rectangle);
        txtServiceProviders.setTextColor(getResources().getColor(R.color.appWhite));

        rvListUser.setVisibility(View.GONE);
        txtJobTitleHeader.setVisibility(View.GONE);
        if(role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)){
            txtNameHeader.setText(getString(R.string.dn_company_name));
            txtNameHeader.setGravity(Gravity.CENTER);
            rvListSProviders.setVisibility(View.VISIBLE);
        }else{
            expandableListView.setVisibility(View.VISIBLE);
            txtNameHeader.setVisibility(View.GONE);
        }
        // The empty check uses externalUsers, the same list that is passed as the filter source.
        if(externalUsers.size() > 0){
            lytheaderIcon.setVisibility(View.VISIBLE);
            txtNoRecord.setVisibility(View.GONE);
        }
        else{
            lytheaderIcon.setVisibility(View.GONE);
            txtNoRecord.setVisibility(View.VISIBLE);
            if(action == CommonAction.editNote){
                txtNoRecord.setText(getString(R.string.dn_no_user_selected));
            }else{
                txtNoRecord.setText(getString(R.string.dn_no_sp_found));
            }
        }
        setFilter(edtSearch.getText().toString().toLowerCase(Locale.getDefault()).trim());
    }

    /**
     * Add mode: sets the heading, makes the button post a new note, labels the second tab by role,
     * and starts loading recipients.
     */
    private void addNote()
    {
        txt_nt.setText(String.format("%s (%s)", getString(R.string.note_an), moduleDetails));
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(v -> saveRequestNotes());

        if(role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)){
            txtServiceProviders.setText(getString(R.string.dn_serviceProvider));
        }
        else{
            txtServiceProviders.setText(getString(R.string.dn_customer));
        }

        cbImportant = findViewById(R.id.cbImportant);

        // No spans are applied, so the checkbox shows the plain string.
        SpannableString ss=  new SpannableString(getString(R.string.dn_important));

        cbImportant.setText(ss);
        setNoteRequest();
    }


    /**
     * Edit mode: prefills the note, hides the important checkbox because the note type comes from
     * the server, and fetches the stored recipients through setEditDd.
     */
    private void editNote(){
        // while editting, we just update the old tnote text as well as the selected values in the dropdwon...
        Intent intent = getIntent();
        String oldNoteText = intent.getStringExtra("old_note");
        edtNote.setText(oldNoteText);

        txt_nt.setText(String.format("%s (%s)", getString(R.string.note_en), moduleDetails));
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(v -> {
            // Only the new text is trimmed, so an old note "Hi " against a new "Hi" counts as
            // changed and is saved; an unchanged note just closes the screen.
            String newNoteText = edtNote.getText().toString().trim();
            // The old note is compared as received, case included, so a change only in letter
            // case is saved too.
            if(!newNoteText.equals(oldNoteText)) {
                saveEditRequestNotes();
            }else{
                finish();
            }
        });

        if(role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)){
            txtServiceProviders.setText(getString(R.string.dn_serviceProvider));
        }
        else{
            txtServiceProviders.setText(getString(R.string.dn_customer));
        }
        cbImportant = findViewById(R.id.cbImportant);
        cbImportant.setVisibility(View.GONE);
        setEditDd();
    }


    /**
     * Sends the query to the list behind the active tab.
     */
    private void setFilter(String text){
        if(isUserSelected)
            setUserListFilter(text);
        else
            setSpListFilter(text);

    }

    /**
     * A null query does nothing. Otherwise the adapter filters using the backup as its source; the
     * search icon always stays visible and Cancel shows only while there is text.
     */
    private void setUserListFilter(String searchString) {
        if (directNoteAdapterOld != null) {
            if(searchString != null){
                directNoteAdapterOld.filter(searchString, directNoteitemsUserBackup);

                if(searchString.length() > 0 ){
                    imgSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.VISIBLE);
                }
                else{
                    imgSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The customer role filters the flat provider adapter and other roles the expandable adapter,
     * both from externalUsers.
     */
    private void setSpListFilter(String searchString){
        if(searchString != null){
            if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                sProviderNoteAdapter.filter(searchString, externalUsers);

            }else {
                expandableListAdapter.filter(searchString, externalUsers);
            }
            if(searchString.length() > 0 ){
                imgSearch.setVisibility(View.VISIBLE);
                txtCancel.setVisibility(View.VISIBLE);
            }
            else{
                imgSearch.setVisibility(View.VISIBLE);
                txtCancel.setVisibility(View.GONE);
            }
        }
    }

    private void saveRequestNotes(){
        // validateForm runs first, so an offline device or a blank note stops here with a toast
        // and sends nothing.
        try{
            validateForm();
            // Clearing the search refilters the current tab with an empty query before the
            // selections are gathered.
            edtSearch.setText("");
            String note = edtNote.getText().toString().trim();
            secondDdSelectedItems = "";
            // Builds ids in backup order with a trailing comma, e.g. users 12 and 15 selected give
            // "12,15,".
            for(int i=0; i<directNoteitemsUserBackup.size(); i++){
                DirectNoteitems dni = directNoteitemsUserBackup.get(i);
                if(dni.isSelected){
                    secondDdSelectedItems = String.format("%s%s,", secondDdSelectedItems, dni.userId);
                }
            }

            // Remove last comma...
            if(secondDdSelectedItems.length() > 1 ){
                secondDdSelectedItems = secondDdSelectedItems.substring(0, secondDdSelectedItems.length()-1 );
            }

            // The provider adapter is always asked, but for non-customer roles its result is
            // replaced by the expandable adapter's.
            thirdDdSelectedItems = sProviderNoteAdapter.getSelectedItems();
            if(!role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)){
                thirdDdSelectedItems = expandableListAdapter.getSelectedItems();
            }

            // Remove last comma...
            if(thirdDdSelectedItems.length() > 1 ){
                thirdDdSelectedItems = thirdDdSelectedItems.substring(0, thirdDdSelectedItems.length()-1 );
            }


            String completeUrl = "https://appapi.service.example/" + "WebServices/" + "commonNote";

            HashMap<String, String> map = new HashMap<>();

            map.put("model_name", model_name);
            map.put("reference_id", _id);
            map.put("role_id", role_id);
            map.put("note", note);
            // Important wins: checked gives 2 even with recipients; unchecked with any user or
            // party selected gives 1; otherwise 0.
            int noteType = 0;
            if(cbImportant.isChecked())
                noteType = 2;
            else if(!secondDdSelectedItems.isEmpty() || !thirdDdSelectedItems.isEmpty())
                noteType = 1;

            map.put("note_type", "" + noteType);
            map.put("second_dd_selected_data", secondDdSelectedItems);
            map.put("third_dd_selected_data", thirdDdSelectedItems);
            // Request code 0 makes serverResponse route the reply to saveResponseNotes.
            ApiCall apiCall = new ApiCall(this, map, this,0);
            apiCall.execute(completeUrl, "post");
        }
        catch(FormErrorException e){
            AppManager.showToast(this, e.getMessage());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //editNote
    private void saveEditRequestNotes(){
        // Sends the edited text together with the recipients and note type loaded by
        // editDdResponse; the recipients themselves cannot change in edit mode.
        try{
            validateForm();
            Intent intent = getIntent();
            String note_id = intent.getStringExtra("note_id");
            String old_note = intent.getStringExtra("old_note");
            String newNoteText = edtNote.getText().toString().trim();
            // Trimming local copies leaves the fields with their trailing comma, so pressing save
            // again after a failed reply still strips exactly one, e.g. "7,9," gives "7,9" each
            // time.
            String secondDd = secondDdSelectedItems;
            String thirdDd = thirdDdSelectedItems;
            // Remove last comma...
            if(secondDd.length() > 1 ){
                secondDd = secondDd.substring(0, secondDd.length()-1 );
            }

            // Remove last comma...
            if(thirdDd.length() > 1 ){
                thirdDd = thirdDd.substring(0, thirdDd.length()-1 );
            }

            String completeUrl = "https://appapi.service.example/" + "WebServices/" + "commonNote";
            HashMap<String, String> map = new HashMap<>();

            map.put("model_name", model_name);
            map.put("reference_id", _id);
            map.put("role_id", role_id);
            // A missing location_id or customer_id extra is put into the map as null.
            map.put("location_id", intent.getStringExtra("location_id"));
            map.put("customer_id", intent.getStringExtra("customer_id"));
            map.put("note_id", note_id);
            map.put("note", newNoteText);
            map.put("old_note", old_note);
            // "0" unless editDdResponse read a note_type from the response.
            map.put("note_type", "" + editNote_type);
            map.put("second_dd_selected_data", secondDd);
            map.put("third_dd_selected_data", thirdDd);
            // Request code 1 routes the reply to editResponseNotes.
            ApiCall apiCall = new ApiCall(this, map, this,1);
            apiCall.execute(completeUrl, "post");
        }
        catch(FormErrorException e){
            AppManager.showToast(this, e.getMessage());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity before the note text, so an offline user sees the connection message
     * even when the note is blank.
     */
    private void validateForm() throws FormErrorException{
        if(!AppManager.isConnectingToInternet(this)){
            String msg = "Please check your internet connection.";
            throw new FormErrorException(msg);
        }

        // Note Field
        if (edtNote.getText().toString().trim().length() == 0) {
            throw new FormErrorException(getResources().getString(R.string.note_empty));
        }
    }

    /**
     * A null reply is ignored with no message. Missing status and msg default to "None", which
     * never matches "Success", so such a reply toasts "None".
     */
    private void saveResponseNotes(String response) {
        if (response != null) {
            try {
                JSONObject details = new JSONObject(response);
                String status = "None";
                String message = "None";
                if (details.has("status")) {
                    status = details.getString("status");
                }
                if (details.has("msg")) {
                    message = details.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    // On success the fragment's static callback gets the raw reply before the
                    // screen closes.
                    ManagementNotesFragment.addNoteCallBack.userCallBack(response, 0, 0);
                    finish();
                }
                else {
                    AppManager.showToast(this,message);
                    // Logout happens only when the flag is present and false; a non-boolean value
                    // throws JSONException and lands in the catch below.
                    if(AppManager.isValidJson(details, "app_unautorised_access") && !details.getBoolean("app_unautorised_access")){
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(this,"Server not responding, Please try later.");
            }
        }
    }

    //editNote
    private void editResponseNotes(String response){
        // Handles the edit reply the same way saveResponseNotes handles an add, from the null
        // check to the logout rule.
        if (response != null) {
            try {
                JSONObject details = new JSONObject(response);
                String status = "None";
                String message = "None";
                if (details.has("status")) {
                    status = details.getString("status");
                }
                if (details.has("msg")) {
                    message = details.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    ManagementNotesFragment.addNoteCallBack.userCallBack(response, 0, 0);
                    finish();
                }else{
                    AppManager.showToast(this,message);
                    if(AppManager.isValidJson(details, "app_unautorised_access") && !details.getBoolean("app_unautorised_access")){
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(this,"Server not responding, Please try later.");
            }
        }
    }


    @Override
    public void serverResponse(String response, int requestCode) {
        // Codes 0, 1 and 3 come from the ApiCall instances in this class; any other code is
        // ignored.
        switch (requestCode) {
            case 0:
                saveResponseNotes(response);
                break;

            case 1: //editNote
                editResponseNotes(response);
                break;

            case 3://editDD
                editDdResponse(response);
                break;
        }
    }

    private void setEditDd(){
        // When offline the lists stay empty and editDdResponse never runs, so the user tab shows
        // the "none selected" message only if a tab is clicked.
        if(!AppManager.isConnectingToInternet(this)) {
            AppManager.showToast(this,getResources().getString(R.string.msg_no_internet));
            return;
        }
        String completeUrl = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "singleNoteDetails");
        String locationId = getIntent().getStringExtra("location_id");
        String note_id = getIntent().getStringExtra("note_id");
        // The query string carries the record, role, location and note ids; a missing extra is
        // appended as the text "null".
        completeUrl = completeUrl +
                "?model_name=" + model_name +
                "&reference_id=" + _id +
                "&role_id=" + role_id +
                "&location_id=" + locationId +
                "&note_id=" + note_id;
        // Request code 3 routes the reply to editDdResponse.
        ApiCall apiCall = new ApiCall(this,this,3);
        apiCall.execute(completeUrl, "get");
    }


    /**
     * Loads the edited note's stored data: its note type, its external parties and its internal
     * users, all marked selected, then refreshes the adapters and shows the users tab.
     */
    private void editDdResponse(String response){
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                String Status = "", Msg="";

                if(AppManager.isValidJson(object,"status"))
                    Status=object.getString("status");

                if(AppManager.isValidJson(object,"msg"))
                    Msg=object.getString("msg");

                // Status and Msg default to "", so a reply without status takes the failure
                // branch.
                if(Status.equalsIgnoreCase("Success")){
                    if(AppManager.isValidJson(object,"record")){
                        JSONObject record = object.getJSONObject("record");
                        // Only the first note kind present is read, checked in the order work
                        // order, RFP, proposal, invoice.
                        if(AppManager.isValidJson(record,"WorkOrderNote")){ //Workorder
                            JSONObject workOrder = record.getJSONObject("WorkOrderNote");
                            if(AppManager.isValidJson(workOrder,"note_type"))
                                editNote_type = workOrder.getString("note_type");
                        }else if(AppManager.isValidJson(record,"RfpNote")){ //RFP
                            JSONObject rfp = record.getJSONObject("RfpNote");
                            if(AppManager.isValidJson(rfp,"note_type"))
                                editNote_type = rfp.getString("note_type");
                        }else if(AppManager.isValidJson(record,"ProposalNote")){ //Proposal
                            JSONObject proposals = record.getJSONObject("ProposalNote");
                            if(AppManager.isValidJson(proposals,"note_type"))
                                editNote_type = proposals.getString("note_type");
                        }else if(AppManager.isValidJson(record,"InvoiceNote")){ //Invoice
                            JSONObject invoice = record.getJSONObject("InvoiceNote");
                            if(AppManager.isValidJson(invoice,"note_type"))
                                editNote_type = invoice.getString("note_type");
                        }
                    }

                    // Reset before rebuilding; it stays "" unless third_dd_selected_data is a JSON
                    // object.
                    thirdDdSelectedItems = "";
                    if(AppManager.isValidJson(object, "dd_data")){
                        Object ddObj = object.get("dd_data");
                        if(ddObj instanceof JSONObject){
                            JSONObject ddData = (JSONObject)ddObj;
                            if(AppManager.isValidJson(ddData, "third_dd_selected_data")){
                                Object thirdObj = ddData.get("third_dd_selected_data");
                                if(thirdObj instanceof JSONObject){
                                    JSONObject thirdDdObj = (JSONObject)thirdObj;
                                    Iterator<String> iterator = thirdDdObj.keys();
                                     // The list is replaced, not added to, and is not handed to
                                     // the adapters here; onSpClick's filter call passes it to
                                     // them.
                                     externalUsers = new ArrayList<>();
                                    while(iterator.hasNext()){
                                        String key = iterator.next();
                                        String val = thirdDdObj.getString(key);
                                        ExternalUserItem extUserItem = new ExternalUserItem();
                                        // Each key becomes the user id and its value the job
                                        // title, and each item is preselected.
                                        extUserItem.setUserId(key);
                                        extUserItem.setJobTitle(val);
                                        extUserItem.setSelected(true);
                                        externalUsers.add(extUserItem);

                                        // Keys are appended with a trailing comma, e.g. keys 3 and
                                        // 5 give "3,5,".
                                        thirdDdSelectedItems = String.format("%s%s,",thirdDdSelectedItems, key);
                                    }
                                }
                            }

                            // This reset happens only when dd_data is a JSON object; otherwise the
                            // field keeps its prior value.
                            secondDdSelectedItems = "";
                            if(AppManager.isValidJson(ddData, "second_dd_selected_data")){
                                Object secondObj = ddData.get("second_dd_selected_data");
                                if(secondObj instanceof JSONArray){
                                    JSONArray secondDdArr = (JSONArray)secondObj;

                                    for(int i=0; i <secondDdArr.length(); i++){
                                        JSONObject jsonObj = secondDdArr.getJSONObject(i);
                                        // Missing User or UserTypes parts leave these as "", so
                                        // such an entry still appends "," and adds an item with an
                                        // empty id.
                                        String userId = "", fullName="";
                                        String typeId = "", typeDescription="";

                                        if(AppManager.isValidJson(jsonObj,"User")){
                                            JSONObject userObj = jsonObj.getJSONObject("User");
                                            if(AppManager.isValidJson(userObj,"user_id")){
                                                userId = userObj.getString("user_id");
                                            }
                                            if(AppManager.isValidJson(userObj,"full_name")){
                                                fullName = userObj.getString("full_name");
                                            }
                                        }

                                        if(AppManager.isValidJson(jsonObj,"UserTypes")){
                                            JSONObject userTypeObj = jsonObj.getJSONObject("UserTypes");
                                            if(AppManager.isValidJson(userTypeObj,"user_type_id")){
                                                typeId = userTypeObj.getString("user_type_id");
                                            }
                                            if(AppManager.isValidJson(userTypeObj,"user_type_description")){
                                                typeDescription = userTypeObj.getString("user_type_description");
                                            }
                                        }

                                        // Example: entries with user ids 4 and 8 give "4,8,".
                                        secondDdSelectedItems = String.format("%s%s,", secondDdSelectedItems, userId);
                                        DirectNoteitems item = new DirectNoteitems(userId, fullName, typeId, typeDescription, true);
                                        // Items are appended without clearing the list; the backup
                                        // receives the whole list after the loop, so both hold the
                                        // same objects.
                                        directNoteitemsUser.add(item);
                                    }
                                    directNoteitemsUserBackup.addAll(directNoteitemsUser);
                                }
                            }
                        }
                    }

                    // Refreshes the user adapter and the external adapter for this role, then
                    // onUserClick shows the users tab with the current search applied.
                    directNoteAdapterOld.notifyDataSetChanged();
                    if(role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)){
                        sProviderNoteAdapter.notifyDataSetChanged();
                    }else{
                        expandableListAdapter.notifyDataSetChanged();
                    }
                    onUserClick();
                }else{
                    // Defaults to authorised, so logout happens only when the reply carries the
                    // flag set to false.
                    boolean isAuthUser=true;
                    AppManager.showToast(this,Msg);
                    if(AppManager.isValidJson(object, "app_unautorised_access"))
                        isAuthUser= object.getBoolean("app_unautorised_access");

                    if(!isAuthUser){
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    }
                }

            } catch (Exception e) {
                // Catches every exception, not only JSON errors, and reports them as the server
                // not responding.
                e.printStackTrace();
                AppManager.showToast(this,"Server not responding, Please try later.");
            }
        } else {
            // Unlike the save and edit handlers, a null reply here shows a message.
            AppManager.showToast(this,"Server not responding, Please try later.");
        }
    }


    /**
     * When offline a toast is shown and the lists stay empty. Otherwise the presenter, which got
     * this activity as its view in onCreate, fetches the recipients for the record; showUsers,
     * showError, showLoading and dismissLoading are that view's methods.
     */
    private void setNoteRequest() {
        if (!AppManager.isConnectingToInternet(this)) {
            AppManager.showToast(this, getResources().getString(R.string.msg_no_internet));
            return;
        }
        mPresenter.fetchCommonNotesRecipients(model_name, _id);
    }

    @Override
    public void showUsers(ArrayList<DirectNoteitems> directNoteitemsUser, ArrayList<ExternalUserItem> externalUsers) {
        // The parameters shadow the fields of the same names. The displayed list is cleared first,
        // but the backup and externalUsers are appended to.
        this.directNoteitemsUser.clear();
        this.directNoteitemsUser.addAll(directNoteitemsUser);
        this.directNoteitemsUserBackup.addAll(directNoteitemsUser);
        directNoteAdapterOld.notifyDataSetChanged();

        this.externalUsers.addAll(externalUsers);
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            // The adapter receives the incoming list itself, while this.externalUsers receives its
            // elements.
            sProviderNoteAdapter.setExternalUsers(externalUsers);
        } else {
            expandableListAdapter.setExternalUsers(externalUsers);
        }
        // Shows the users tab and applies the current search text to the new rows.
        onUserClick();
    }

    @Override
    public void showError(String errorMessage, boolean isUnauthorizedUser) {
        // The message is always shown; logout follows only when the presenter flags the user as
        // unauthorised.
        AppManager.showToast(DirectNotesActivity.this, errorMessage);
        if (isUnauthorizedUser) {
            UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
            unauthorizedUser.requestLogout();
        }
    }

    @Override
    public void showLoading() {
        // alert is created in onCreate before the presenter, so it exists before any loading call
        // can arrive.
        alert.showProgress();
    }

    @Override
    public void dismissLoading() {
        alert.dismiss();
    }
}
