/*
 * Shows one of several detail screens in a single container, picked by the "types" string extra of
 * the launching intent. onCreate wires the back arrow and finds the title view, then hands off to
 * one private helper. Each helper sets the header title from a string resource and replaces
 * whatever is in fragment_container with a new fragment instance. The title view must be found
 * before that hand-off, since every helper writes to it.
 */
package com.cylatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.R;
import com.cylatec.fragments.dmt.DMTFragment;
import com.cylatec.fragments.history.HistoryFragment;
import com.cylatec.fragments.management.ManagementHistoryFragment;
import com.cylatec.fragments.management.ManagementNotesFragment;
import com.cylatec.fragments.management.ManagementPhotosFragment;
import com.cylatec.fragments.management.details.ManagementDetailsFragment;
import com.cylatec.fragments.proposal.ProposalFragment;
import com.cylatec.fragments.rfp.RFPFragment;
import com.cylatec.fragments.serviceRequest.ServiceRequestFragment;

public class DetailSrDmtActivity extends AppCompatActivity {

    TextView txt_title;

    ImageView img_back;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail__sr__dmt);




        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must be assigned before the dispatch below, because each helper sets this view's text.
        txt_title = findViewById(R.id.txt_title);




        intent = getIntent();
        // The extra has to be present for the comparisons below, and matching ignores case, so
        // both "DMT" and "dmt" pick the DMT screen.
        String types = intent.getStringExtra("types");

        if(types.equalsIgnoreCase("dmt")){

            dmtFragment();
        } else if(types.equalsIgnoreCase("sr")){

            serviceRequestFragmet();
        } else if(types.equalsIgnoreCase("detail")){

            managementDetailsFragment();
        }else if(types.equalsIgnoreCase("history")){

            historyFragment();
        }else if(types.equalsIgnoreCase("proposal")){

            proposalFragment();
        }else if(types.equalsIgnoreCase("attachments")){

            managementPhotosFragment();
        }else if(types.equalsIgnoreCase("notes")){

            assetNotesFragment();
        }else if(types.equalsIgnoreCase("mainHistory")){

            // Note the exact spelling "mainHistory" here versus "history" above; the two lead to
            // different fragments and titles.
            magementHistoryFragment();
        }else{

            // Any value not matched above, including a misspelling, falls through to the RFP
            // screen, so the container is never left empty.
            rfpFragment();
        }






    }

    private void dmtFragment(){

        txt_title.setText(R.string.tab_dmt);
        DMTFragment dmtFragment = new DMTFragment();
        // replace removes any fragment already in the container, and the transaction is not added
        // to the back stack, so back leaves the activity instead of returning to an earlier
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,dmtFragment).commit();
    }

    private void serviceRequestFragmet(){

        txt_title.setText(R.string.sr);
        ServiceRequestFragment frServiceRequest = new ServiceRequestFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,frServiceRequest).commit();
    }

    private void managementDetailsFragment(){

        txt_title.setText(R.string.ast_asset);

        ManagementDetailsFragment frManagement = new ManagementDetailsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,frManagement).commit();
    }

    private void historyFragment(){

        txt_title.setText(R.string.ast_history);
        HistoryFragment frameHistory = new HistoryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,frameHistory).commit();
    }

    private void proposalFragment(){

        txt_title.setText(R.string.ast_proposal);
        ProposalFragment frProposal = new ProposalFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,frProposal).commit();
    }

    private void managementPhotosFragment(){

        txt_title.setText(R.string.tab_ast_attachment_title);
        ManagementPhotosFragment frPhotos = new ManagementPhotosFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,frPhotos).commit();
    }

    /**
     * Chosen by the "notes" extra; it shows the management notes fragment under the notes tab
     * title.
     */
    private void assetNotesFragment(){
        txt_title.setText(R.string.tab_ast_notes_title);
        ManagementNotesFragment frNotes = new ManagementNotesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,frNotes).commit();
    }

    private void rfpFragment(){

        txt_title.setText(R.string.rfp);
        RFPFragment frRFP = new RFPFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,frRFP).commit();
    }

    private void magementHistoryFragment(){

        txt_title.setText(R.string.tab_ast_history_title);
        ManagementHistoryFragment frHistory = new ManagementHistoryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,frHistory).commit();
    }

    /**
     * Back closes the whole activity, the same as the header arrow, since none of the fragment
     * transactions here are kept on the back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
