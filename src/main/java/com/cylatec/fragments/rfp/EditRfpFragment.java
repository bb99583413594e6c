/*
 * Builds the edit form for a request for proposal as a list of header and value rows shown through
 * ManagementEditAdapter. onCreateView inflates the layout, init sets a vertical
 * LinearLayoutManager, and then editFrom fills the rows from the hosting activity's launch Intent
 * and attaches the adapter, so the list and adapter are rebuilt whenever the view is created. The
 * stored role picks the fields: the service-provider role gets cost and work description rows, and
 * any other role gets title, category and description.
 */
package com.cylatec.fragments.rfp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.management.ManagementEditAdapter;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EditCallBack;
import com.cylatec.utility.ManagementEditModel;

import java.util.ArrayList;
import java.util.HashMap;

public class EditRfpFragment extends Fragment implements EditCallBack {

    RecyclerView rvWorkOrderEdit;
    /**
     * Row models in display order, replaced by a new list each time editFrom runs.
     */
    ArrayList<ManagementEditModel> managementEditModels;
    ManagementEditAdapter managementEditAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_rfp,container,false);
        init(view);
        return view;
    }

    private void init(View view) {
        rvWorkOrderEdit = view.findViewById(R.id.rvWorkOrderEdit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvWorkOrderEdit.setLayoutManager(layoutManager);
        editFrom();
    }

    private void editFrom() {
        managementEditModels = new ArrayList<>();
        // Role comes from preferences, with "5" when none is stored, and is matched against the
        // provider role ignoring case.
        String role = PreferencesManager.getInstance().getPreferencesString("role_id","5");
        ManagementEditModel userModel3,userModel4,userModel5,userModel6,userModel7;
        // Every value below comes from the activity's Intent extras; an absent key becomes an
        // empty string, not null.
        Intent intent = getActivity().getIntent();
        if(role.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)){
            String parts = intent.hasExtra("parts")?intent.getStringExtra("parts"):"";
            String labor = intent.hasExtra("labor")?intent.getStringExtra("labor"):"";
            String freight = intent.hasExtra("freight")?intent.getStringExtra("freight"):"";
            String tax = intent.hasExtra("tax")?intent.getStringExtra("tax"):"";
            String other = intent.hasExtra("other")?intent.getStringExtra("other"):"";
            String workDescriptionValue = intent.hasExtra("work_description")?intent.getStringExtra("work_description"):"";
            // Rows are added in the order labor, material from the "parts" extra, freight, tax,
            // other, then work description; the cost rows all pass 0 and false.
            userModel4 = new ManagementEditModel(getResources().getString(R.string.edt_rfpLabor),labor,0,false);
            managementEditModels.add(userModel4);
            userModel3 = new ManagementEditModel(getResources().getString(R.string.edt_rfpMaterial),parts,0,false);
            managementEditModels.add(userModel3);
            userModel5 = new ManagementEditModel(getResources().getString(R.string.edt_rfpFreight),freight,0,false);
            managementEditModels.add(userModel5);
            userModel6 = new ManagementEditModel(getResources().getString(R.string.edt_rfpTax), tax,0,false);
            managementEditModels.add(userModel6);
            userModel7 = new ManagementEditModel(getResources().getString(R.string.edt_rfpOther), other,0,false);
            managementEditModels.add(userModel7);

            // Work description is the only row in this branch created with true.
            ManagementEditModel userModel8 = new ManagementEditModel(getResources().getString(R.string.edt_rfpWorkDescription), workDescriptionValue,0,true);
            managementEditModels.add(userModel8);
        }else {

            String title = intent.hasExtra("rfp_title")?intent.getStringExtra("rfp_title"):"";
            String description = intent.hasExtra("work_description")?intent.getStringExtra("work_description"):"";
            String category = intent.hasExtra("category")?intent.getStringExtra("category"):"";

            userModel3 = new ManagementEditModel(getResources().getString(R.string.edt_rfpTitles), title,0,false);
            managementEditModels.add(userModel3);
            // Category passes 2 where the title and description rows pass 0, and only description
            // passes true.
            userModel4 = new ManagementEditModel(getResources().getString(R.string.edt_rfpCategory), category,2,false);
            managementEditModels.add(userModel4);
            userModel5 = new ManagementEditModel(getResources().getString(R.string.edt_rfpDescription), description,0,true);
            managementEditModels.add(userModel5);

        }

        // The fragment itself is passed as the adapter's EditCallBack.
        managementEditAdapter = new ManagementEditAdapter(getContext(),managementEditModels,EditRfpFragment.this);
        rvWorkOrderEdit.setAdapter(managementEditAdapter);
    }

    /**
     * Receives a row position and a string map as an EditCallBack; nothing is done with them here.
     */
    @Override
    public void userCallBack(int pos, HashMap<String, String> map) {

    }
}
