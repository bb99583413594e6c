/*
 * Shows a note-entry dialog whose behaviour depends on an integer mode given to one of five
 * constructors. onCreate sizes the text box and wires a live character counter, then init
 * dispatches on the mode to wire the buttons. Depending on the mode, the dialog adds or edits a
 * note through the commonNote endpoint, posts a rejection note to a caller-given URL, or copies
 * the text back into a caller's TextView with no network call. Requests go through ApiCall with
 * this dialog as listener, and the request code passed to ApiCall picks the parser serverResponse
 * runs. Each mode needs a constructor that fills the fields it reads.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.manager.AppManager;
import com.cylatec.utility.AddNoteCallBack;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.UnauthorizedUser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiResponse so that ApiCall can hand the raw response body back through
 * serverResponse.
 */
public class NoteDialogue extends Dialog implements ApiResponse {
    private Activity activity;
    private Dialog dialog;
    private TextView btn_cancel, btn_add, txt_nt;
    private EditText edt_note;
    /**
     * Dialog mode read by init (0 to 11) and by saveResponseNotes. It is separate from the request
     * code that serverResponse receives.
     */
    private int actionType = 0;
    /**
     * url is the endpoint for the reject modes. model, together with isAdapter, decides how
     * rejectResponse reports a success.
     */
    private String url, type, status, model;
    /**
     * When true, a successful rejection calls update on the host DashBoardActivity. When false, it
     * sets the static change flag and calls callBack instead.
     */
    private boolean isAdapter = false;
    CallBack callBack = null;
    TextView txt_max_char;
    /**
     * text seeds the edit box in modes 5 and 10. The ids are sent by saveRequestNotes.
     */
    private String text = "", _id, role_id, model_name;
    private AddNoteCallBack addNoteCallBack;
    private TextView txt_view;
    /**
     * Request body for the reject and edit modes. The typed note is written into this same map
     * before posting, so the caller's map is changed.
     */
    private HashMap<String, String> param;
    /**
     * List index handed back to addNoteCallBack after a successful edit.
     */
    int position;

    /**
     * For the reject modes 1 to 4, 6, 7 and 11: param is the request body and url the endpoint.
     * model and isAdapter pick how a success is reported.
     */
    public NoteDialogue(Activity activity, HashMap<String, String> param, int actionType, String url, String type, String status, String model, boolean isAdapter, CallBack callBack) {
        super(activity);
        this.activity = activity;
        this.param = param;
        this.actionType = actionType;
        this.url = url;
        this.type = type;
        this.status = status;
        this.model = model;
        this.isAdapter = isAdapter;
        this.callBack = callBack;
    }

    /**
     * For mode 0: fills the model name, reference id and role id that saveRequestNotes sends. No
     * AddNoteCallBack is set here.
     */
    public NoteDialogue(Activity activity, String _id, String role_id, String model_name, int actionType) {
        super(activity);
        this.activity = activity;
        this._id = _id;
        this.role_id = role_id;
        this.model_name = model_name;
        this.actionType = actionType;
    }

    /**
     * For mode 9: param must hold old_note plus whatever the edit request needs, and position is
     * echoed to addNoteCallBack on success.
     */
    public NoteDialogue(Activity activity, int actionType, HashMap<String, String> param, AddNoteCallBack addNoteCallBack, int position) {
        super(activity);
        this.activity = activity;
        this.actionType = actionType;
        this.param = param;
        this.addNoteCallBack = addNoteCallBack;
        this.position = position;
    }

    /**
     * For mode 8: same ids as the mode 0 constructor plus addNoteCallBack. saveResponseNotes
     * passes the raw response to that callback on success.
     */
    public NoteDialogue(Activity activity, String _id, String role_id, String model_name, int actionType, AddNoteCallBack addNoteCallBack) {
        super(activity);
        this.activity = activity;
        this._id = _id;
        this.role_id = role_id;
        this.model_name = model_name;
        this.actionType = actionType;
        this.addNoteCallBack = addNoteCallBack;
    }

    /**
     * For modes 5 and 10: text fills the edit box, and txt_view receives the trimmed result when
     * the user submits.
     */
    public NoteDialogue(Activity activity, TextView txt_view, int actionType, String text) {
        super(activity);
        this.activity = activity;
        this.txt_view = txt_view;
        this.actionType = actionType;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because a window rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notes);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        edt_note = (EditText) findViewById(R.id.edt_note);
        // The box takes two thirds of the screen width and one third of its height with integer
        // division; for example, on 1080 by 1920 pixels it is 720 by 640.
        edt_note.setLayoutParams(new LinearLayout.LayoutParams(width - (width / 3), height / 3));
        // setText in editNote and wntText fires this watcher too, so preloaded text is counted.
        // That works because txt_max_char is looked up before init runs.
        edt_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                int cpt = edt_note.length();
                String count = String.valueOf(cpt);
                txt_max_char.setText(count + "/1000 (Max. 1000 characters)");
                // At 1000 characters or more the counter turns red. In this class a 1000-character
                // length filter is set only for mode 10.
                if (cpt >= 1000) {
                    txt_max_char.setTextColor(activity.getResources().getColor(R.color.appRed));
                } else {
                    txt_max_char.setTextColor(activity.getResources().getColor(R.color.appBlack));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        txt_max_char = (TextView) findViewById(R.id.txt_max_char);
        txt_max_char.setText("0/1000 (Max. 1000 characters)");
        // init runs last so that edt_note and txt_max_char already exist for every mode's setup.
        init();
    }


    /**
     * Scales by display density and rounds to the nearest pixel; for example, 3 dp at density 1.5
     * gives 4.5, which rounds to 5.
     */
    public int dpToPx(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    private void init() {
        // A mode outside 0 to 11 wires no buttons, so the dialog then shows but neither button
        // reacts.
        switch (actionType) {
            case 0:
                addNote();
                break;
            case 1:
                reject();
                break;
            case 2:
                rejectPro();
                break;
            case 3:
                rejectInvoice();
                break;
            case 4:
                rejectRfp();
                break;
            case 5:
                wntText();
                break;
            case 6:
                rejectRfpBySp();
                break;
            case 7:
                rejectWo();
                break;
            // Mode 8 shares mode 0's buttons. The two differ only in saveResponseNotes, where mode
            // 8 also notifies addNoteCallBack.
            case 8:
                addNote();
                break;
            case 9:
                editNote();
                break;
            case 10:
                // Resets the counter text and caps input at 1000 characters before wntText
                // preloads the text, so longer text is cut to 1000.
                txt_max_char.setText("0/1000 (Max. 1000 characters)");
                edt_note.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                wntText();
                break;
            case 11:
                invoiceNotFixed();
                break;
        }
    }

    /**
     * Submit posts a new note through saveRequestNotes, and cancel closes without a request.
     */
    private void addNote() {
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRequestNotes();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void editNote() {
        // old_note comes from the caller's param map and is shown for editing with the cursor
        // placed at the end.
        final String old_note = param.get("old_note");
        edt_note.setText(old_note);
        try {
            int length = old_note.length();
            // The catch covers a selection past the stored text; the cursor then stays where
            // setText left it.
            edt_note.setSelection(length);
        } catch (IndexOutOfBoundsException e) {
        }
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed new text is compared to old_note exactly, case included. A change
                // only in surrounding spaces closes the dialog without sending anything.
                if (!edt_note.getText().toString().trim().equals(old_note)) {
                    saveEditRequestNotes();
                } else {
                    dismiss();
                }
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Posts a new note with request code 0, so serverResponse routes the reply to
     * saveRequestNotes' parser saveResponseNotes.
     */
    private void saveRequestNotes() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim().trim();
            // An empty or all-whitespace note is refused with a toast, and nothing is sent.
            if (note.length() > 0) {
                String url = "https://api.service.example/" + "WebServices/" + "commonNote";
                // A fresh local map is built here, so the param field is neither read nor changed
                // in this path.
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("model_name", model_name);
                param.put("reference_id", _id);
                param.put("role_id", role_id);
                param.put("note", note);
                param.put("note_type", "0");
                ApiCall apiCall = new ApiCall(activity, param, this, 0);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    /**
     * Posts an edited note with request code 3, so the reply reaches editResponseNotes.
     */
    private void saveEditRequestNotes() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim().trim();
            if (note.length() > 0) {
                String url = "https://api.service.example/" + "WebServices/" + "commonNote";
                // Overwrites the note key in the caller's map, so a second submit replaces the
                // earlier text.
                param.put("note", note);
                ApiCall apiCall = new ApiCall(activity, param, this, 3);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    /**
     * Parses a reply to a new note. A missing status or msg falls back to "None", which never
     * matches Success.
     */
    private void saveResponseNotes(String response) {
        // A null response is ignored: no toast, and the dialog stays open.
        if (response != null) {
            try {
                JSONObject mainObj = new JSONObject(response);
                String status = "None";
                if (mainObj.has("status")) {
                    status = mainObj.getString("status");
                }
                String msg = "None";
                if (mainObj.has("msg")) {
                    msg = mainObj.getString("msg");
                }
                // Success is matched case-insensitively, so "success" and "SUCCESS" both count.
                if (status.equalsIgnoreCase("Success")) {
                    // This reads the dialog's mode field, not the request code, to choose how to
                    // finish.
                    if (actionType == 0) {
                        AppManager.showToast(activity, msg);
                        dismiss();
                    } else if (actionType == 8) {
                        AppManager.showToast(activity, msg);
                        dismiss();
                        // The callback runs after dismiss and gets the raw response with both ints
                        // set to 0.
                        addNoteCallBack.userCallBack(response, 0, 0);
                    } else {
                        // Any other mode closes the dialog and finishes the host activity.
                        dismiss();
                        activity.finish();
                    }
                } else {
                    AppManager.showToast(activity, msg);
                    boolean appUnautorised = false;
                    // The flag is inverted, so logout runs when app_unautorised_access is present
                    // and false, not when it is true.
                    if (AppManager.isValidJson(mainObj, "app_unautorised_access")) {
                        appUnautorised = !mainObj.getBoolean("app_unautorised_access");
                    }
                    if (appUnautorised) {
                        dismiss();
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        }
    }

    /**
     * Parses a reply to an edit. On success it reports the text from the edit box, not from the
     * server.
     */
    private void editResponseNotes(String response) {
        if (response != null) {
            try {
                JSONObject mainObj = new JSONObject(response);
                String status = "None";
                if (mainObj.has("status")) {
                    status = mainObj.getString("status");
                }
                String msg = "None";
                if (mainObj.has("msg")) {
                    msg = mainObj.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    String note = edt_note.getText().toString().trim().trim();
                    // Passes the trimmed note, the dialog mode and the list position, then closes.
                    addNoteCallBack.userCallBack(note, actionType, position);
                    dismiss();
                } else {
                    AppManager.showToast(activity, msg);
                    boolean appUnautorised = false;
                    if (AppManager.isValidJson(mainObj, "app_unautorised_access")) {
                        appUnautorised = !mainObj.getBoolean("app_unautorised_access");
                    }
                    if (appUnautorised) {
                        dismiss();
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        }
    }

    /**
     * actionType here is ApiCall's request code (0 add, 1 reject, 3 edit) and hides the mode field
     * of the same name. Codes 1 and 2 share rejectResponse.
     */
    @Override
    public void serverResponse(String response, int actionType) {
        switch (actionType) {
            case 0:
                saveResponseNotes(response);
                break;
            case 1:
                rejectResponse(response);
                break;
            case 2:
                rejectResponse(response);
                break;
            case 3:
                editResponseNotes(response);
                break;
        }

    }

    /**
     * Mode 11 setup: submit posts the note as invoice_note through invoiceNotFixedRequest.
     */
    private void invoiceNotFixed() {
        edt_note = (EditText) findViewById(R.id.edt_note);
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setText(activity.getResources().getString(R.string.note_submit));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceNotFixedRequest();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setText(activity.getResources().getString(R.string.note_cancel));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        txt_nt = (TextView) findViewById(R.id.txt_nt);
        txt_nt.setText("Add Note");
    }


    /**
     * Mode 1 setup. Modes 2, 3, 4, 6, 7 and 11 repeat this wiring and differ only in the request
     * method the submit button calls.
     */
    private void reject() {
        // Looks up the same edit box that onCreate already found and sized.
        edt_note = (EditText) findViewById(R.id.edt_note);
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setText(activity.getResources().getString(R.string.note_submit));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectRequest();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setText(activity.getResources().getString(R.string.note_cancel));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        txt_nt = (TextView) findViewById(R.id.txt_nt);
        txt_nt.setText("Add Note");
    }

    /**
     * Sends the note under invoice_note with request code 1, so rejectResponse handles the reply.
     */
    private void invoiceNotFixedRequest() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim();
            if (note.length() > 0) {
                param.put("invoice_note", note);
                ApiCall apiCall = new ApiCall(activity, param, this, 1);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    /**
     * Sends the note under wo_note to the caller's url with request code 1.
     */
    private void rejectRequest() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim();
            if (note.length() > 0) {
                param.put("wo_note", note);
                ApiCall apiCall = new ApiCall(activity, param, this, 1);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    /**
     * Shared parser for every reject-style reply. On success it reports the change in one of two
     * ways chosen by isAdapter, then closes.
     */
    private void rejectResponse(String response) {
        if (response != null) {
            try {
                JSONObject mainObj = new JSONObject(response);
                String status = "None";
                if (mainObj.has("status")) {
                    status = mainObj.getString("status");
                }
                String msg = "None";
                if (mainObj.has("msg")) {
                    msg = mainObj.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(activity, msg);
                    // The host activity must be a DashBoardActivity here, since it is cast before
                    // update is called.
                    if (isAdapter) {
                        // Any model value other than these four skips the refresh, but the toast
                        // and dismiss below still happen.
                        switch (model) {
                            case "WO":
                                ((DashBoardActivity) activity).update();
                                break;
                            case "RFP":
                                ((DashBoardActivity) activity).update();
                                break;
                            case "Proposal":
                                ((DashBoardActivity) activity).update();
                                break;
                            case "Invoice":
                                ((DashBoardActivity) activity).update();
                                break;

                        }
                    } else {
                        // Sets a static flag on DashBoardActivity to mark data as changed, then
                        // notifies callBack if one was given.
                        DashBoardActivity.isAnyChange = true;
                        if (callBack != null) {
                            callBack.userCallBack(true);
                        }
                    }
                    dismiss();
                } else {
                    AppManager.showToast(activity, msg);
                    boolean appUnautorised = false;
                    if (AppManager.isValidJson(mainObj, "app_unautorised_access")) {
                        appUnautorised = !mainObj.getBoolean("app_unautorised_access");
                    }

                    // The logout check is inverted as in saveResponseNotes: it fires when the flag
                    // is present and false.
                    if (appUnautorised) {
                        dismiss();
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        }
    }


    /**
     * Mode 2 setup: submit calls rejectProRequest.
     */
    private void rejectPro() {
        edt_note = (EditText) findViewById(R.id.edt_note);
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setText(activity.getResources().getString(R.string.note_submit));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectProRequest();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setText(activity.getResources().getString(R.string.note_cancel));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        txt_nt = (TextView) findViewById(R.id.txt_nt);
        txt_nt.setText("Add Note");
    }

    /**
     * Sends the note under proposal_note with request code 1.
     */
    private void rejectProRequest() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim();
            if (note.length() > 0) {
                param.put("proposal_note", note);
                ApiCall apiCall = new ApiCall(activity, param, this, 1);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }


    /**
     * Mode 6 setup: submit calls rejectRfpBySpStatus.
     */
    private void rejectRfpBySp() {
        edt_note = (EditText) findViewById(R.id.edt_note);
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setText(activity.getResources().getString(R.string.note_submit));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectRfpBySpStatus();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setText(activity.getResources().getString(R.string.note_cancel));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        txt_nt = (TextView) findViewById(R.id.txt_nt);
        txt_nt.setText("Add Note");
    }

    /**
     * Sends the note under rfp_note with request code 1.
     */
    private void rejectRfpBySpStatus() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim();
            if (note.length() > 0) {
                param.put("rfp_note", note);
                ApiCall apiCall = new ApiCall(activity, param, this, 1);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    /**
     * Mode 3 setup: submit calls rejectInvoiceRequest.
     */
    private void rejectInvoice() {
        edt_note = (EditText) findViewById(R.id.edt_note);
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setText(activity.getResources().getString(R.string.note_submit));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectInvoiceRequest();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setText(activity.getResources().getString(R.string.note_cancel));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        txt_nt = (TextView) findViewById(R.id.txt_nt);
        txt_nt.setText("Add Note");
    }

    /**
     * Sends the note under invoice_note, the same key that mode 11 uses, with request code 1.
     */
    private void rejectInvoiceRequest() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim();
            if (note.length() > 0) {
                param.put("invoice_note", note);
                ApiCall apiCall = new ApiCall(activity, param, this, 1);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }


    /**
     * Mode 4 setup: submit calls rejectRfpRequest.
     */
    private void rejectRfp() {
        edt_note = (EditText) findViewById(R.id.edt_note);
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setText(activity.getResources().getString(R.string.note_submit));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectRfpRequest();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setText(activity.getResources().getString(R.string.note_cancel));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        txt_nt = (TextView) findViewById(R.id.txt_nt);
        txt_nt.setText("Add Note");
    }

    /**
     * Sends the note under rfp_proposal_reject_note with request code 1.
     */
    private void rejectRfpRequest() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim();
            if (note.length() > 0) {
                param.put("rfp_proposal_reject_note", note);
                ApiCall apiCall = new ApiCall(activity, param, this, 1);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    /**
     * Mode 7 setup: submit calls rejectWoRequest.
     */
    private void rejectWo() {
        edt_note = (EditText) findViewById(R.id.edt_note);
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setText(activity.getResources().getString(R.string.note_submit));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectWoRequest();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setText(activity.getResources().getString(R.string.note_cancel));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        txt_nt = (TextView) findViewById(R.id.txt_nt);
        txt_nt.setText("Add Note");
    }

    /**
     * Sends the note under cancel_note with request code 1.
     */
    private void rejectWoRequest() {
        if (AppManager.isConnectingToInternet(activity)) {
            String note = edt_note.getText().toString().trim();
            if (note.length() > 0) {
                param.put("cancel_note", note);
                ApiCall apiCall = new ApiCall(activity, param, this, 1);
                apiCall.execute(url, "post");
            } else {
                AppManager.showToast(activity, activity.getResources().getString(R.string.note_empty));
            }
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    /**
     * Modes 5 and 10: edits text locally and hands the result back to txt_view with no network
     * call.
     */
    private void wntText() {
        edt_note = (EditText) findViewById(R.id.edt_note);
        edt_note.setText(text);
        try {
            int length = text.length();
            // In mode 10, text over 1000 characters is cut by the length filter, so selecting its
            // full length throws. The catch then leaves the cursor at its default place.
            edt_note.setSelection(length);
        } catch (IndexOutOfBoundsException e) {
        }
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setText(activity.getResources().getString(R.string.note_submit));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.hideSoftKeyboard(activity, view);
                // Writes the trimmed text into the caller's TextView. An empty entry clears that
                // view.
                txt_view.setText(edt_note.getText().toString().trim());
                dismiss();
            }
        });
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setText(activity.getResources().getString(R.string.note_cancel));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.hideSoftKeyboard(activity, view);
                // Cancel clears the box and leaves txt_view unchanged.
                edt_note.setText("");
                dismiss();
            }
        });
        txt_nt = (TextView) findViewById(R.id.txt_nt);
        txt_nt.setText("Add Note");
    }
}
