/*
 * Shows a work-order edit screen as a RecyclerView of header and value rows rendered by
 * ManagementEditAdapter. onCreateView inflates the layout, and init builds a fixed list of six
 * rows from literal strings, then attaches the adapter with this fragment as its callback. No
 * Intent extras or preferences are read, so every instance shows the same rows.
 */
package com.cylatec.fragments.wo;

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
import com.cylatec.utility.EditCallBack;
import com.cylatec.utility.ManagementEditModel;

import java.util.ArrayList;
import java.util.HashMap;

public class EditWorkOrderFragment extends Fragment implements EditCallBack {

    RecyclerView rvWorkOrderEdit;
    ArrayList<ManagementEditModel> managementEditModels;
    ManagementEditAdapter managementEditAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_work_order,container,false);
        init(view);
        return view;
    }

    private void init(View view) {
        rvWorkOrderEdit = view.findViewById(R.id.rvWorkOrderEdit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvWorkOrderEdit.setLayoutManager(layoutManager);
        // A new list is built on each onCreateView, so the adapter never shares rows with an
        // earlier view.
        managementEditModels = new ArrayList<>();
        // The int arguments run 0, 0, 2, 2, 1, 1 across the six rows, so each value appears in two
        // rows, and only this first row passes true.
        ManagementEditModel userModel = new ManagementEditModel("Header1","Value1",0,true);
        managementEditModels.add(userModel);
        ManagementEditModel userModel2 = new ManagementEditModel("Header2","Value2",0,false);
        managementEditModels.add(userModel2);
        ManagementEditModel userModel3 = new ManagementEditModel("Header3","Value3",2,false);
        managementEditModels.add(userModel3);
        ManagementEditModel userModel4 = new ManagementEditModel("Header4","Value4",2,false);
        managementEditModels.add(userModel4);
        ManagementEditModel userModel5 = new ManagementEditModel("Header5","Value5",1,false);
        managementEditModels.add(userModel5);
        ManagementEditModel userModel6 = new ManagementEditModel("Header6","Value6",1,false);
        managementEditModels.add(userModel6);
        managementEditAdapter = new ManagementEditAdapter(getContext(),managementEditModels,EditWorkOrderFragment.this);
        rvWorkOrderEdit.setAdapter(managementEditAdapter);
    }

    /**
     * Adapter events carrying a position and map arrive here; nothing is done with them.
     */
    @Override
    public void userCallBack(int pos, HashMap<String, String> map) {

    }
}
