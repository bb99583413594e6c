/*
 * Shows one edit form inside a fragment container, picked by the integer extra "from": 0 work
 * order, 1 request for pricing, 2 proposal, 3 invoice. init sets the matching title and commits a
 * new fragment only when the container is still empty, so a fragment the system restored after
 * recreation is kept. The back image simply finishes the activity.
 */
package com.cylatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cylatec.R;
import com.cylatec.fragments.invoice.EditInvoiceFragment;
import com.cylatec.fragments.proposal.EditProposalFragment;
import com.cylatec.fragments.rfp.EditRfpFragment;
import com.cylatec.fragments.wo.EditWorkOrderFragment;

public class ManagementEditActivity extends AppCompatActivity {

    ImageView img_back;
    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_edit);
        init();
    }

    private void init(){
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to whichever screen started this editor; nothing is saved from
                // here.
                finish();

            }
        });
        txt_title = (TextView) findViewById(R.id.txt_title);
        // A missing extra reads as 0, so the work-order editor is the default; a value outside 0
        // to 3 matches no case, leaving the layout's own title and an empty container.
        int editManagementType = getIntent().getIntExtra("from",0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction;
        // Computed once, before the switch. It is true only when the activity is recreated and the
        // fragment manager has already put back the earlier editor.
        boolean restored = fragmentManager.findFragmentById(R.id.fragment_container) != null;
        switch (editManagementType)
        {
            case 0:
                // The title is set on every creation, restored or not, so the heading always
                // matches the chosen type.
                txt_title.setText(getResources().getString(R.string.edt_workOrderTitle));
                EditWorkOrderFragment editWorkOrderFragment = new EditWorkOrderFragment();
                 transaction = fragmentManager.beginTransaction();
                // replace() rather than add(), so only one edit fragment sits in the container.
                // When onCreate runs again, the fragment restored by the system is kept.
                if (!restored) transaction.replace(R.id.fragment_container, editWorkOrderFragment).commit();
                break;
            case 1:
                txt_title.setText(getResources().getString(R.string.edt_rfpTitle));
                EditRfpFragment editRfpFragment = new EditRfpFragment();
                 transaction = fragmentManager.beginTransaction();
                if (!restored) transaction.replace(R.id.fragment_container, editRfpFragment).commit();
                break;
            case 2:
                txt_title.setText(getResources().getString(R.string.edt_proposalTitle));
                EditProposalFragment editProposalFragment = new EditProposalFragment();
                 transaction = fragmentManager.beginTransaction();
                if (!restored) transaction.replace(R.id.fragment_container, editProposalFragment).commit();
                break;
            case 3:
                txt_title.setText(getResources().getString(R.string.edt_invoiceTitle));
                EditInvoiceFragment editInvoiceFragment = new EditInvoiceFragment();
                 transaction = fragmentManager.beginTransaction();
                if (!restored) transaction.replace(R.id.fragment_container, editInvoiceFragment).commit();
                break;

        }
    }


}
