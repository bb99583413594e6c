/*
 * Supplies the proposal editing screen by inflating the edit_proposal layout without attaching it
 * to the container. It holds no state and loads no data.
 */
package com.cylatec.fragments.proposal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cylatec.R;

public class EditProposalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_proposal,container,false);
    }
}
