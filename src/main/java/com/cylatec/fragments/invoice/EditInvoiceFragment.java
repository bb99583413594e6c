/*
 * Inflates the edit_invoice layout into the container without attaching it and returns that view,
 * with no other behaviour.
 */
package com.cylatec.fragments.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cylatec.R;

public class EditInvoiceFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_invoice, container, false);
        
        return view;
    }
}
