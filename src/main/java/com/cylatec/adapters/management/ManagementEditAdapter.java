/*
 * Renders a list of editable settings rows, picking one of three row layouts from each
 * ManagementEditModel's viewType: 0 gives a text field, 1 a check box and 2 a header with a
 * drop-down style value. getItemViewType reports the model's code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder back to that same type before
 * filling it. Text rows keep a save/cancel bar hidden until their field holds non-blank text, and
 * cancel restores the model's stored value. The model list is kept by reference, so later changes
 * to it need the usual RecyclerView notify calls.
 */
package com.cylatec.adapters.management;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.utility.EditCallBack;
import com.cylatec.utility.ManagementEditModel;

import java.util.ArrayList;

public class ManagementEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Backing rows. Each element's viewType must be 0, 1 or 2, because those are the only codes
     * that get a holder.
     */
    ArrayList<ManagementEditModel> managementEditModels;
    EditCallBack editCallBack;

    public ManagementEditAdapter(Context context, ArrayList<ManagementEditModel> arr, EditCallBack callBack) {
        this.context = context;
        managementEditModels = arr;
        editCallBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cases mirror the codes returned by getItemViewType, so each layout is created only
        // for rows that declare it.
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the row itself, while parent
                // still supplies the layout params.
                View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_management_edit_text,
                        parent, false);
                return new MyEditText(view0);
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_management_check_box,
                        parent, false);
                return new MyCheckBox(view1);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_management_drop_down,
                        parent, false);
                return new MyDropDown(view2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast below is safe only because getItemViewType returned this same model's viewType
        // for this position.
        final ManagementEditModel managementEditModel = managementEditModels.get(position);
        switch (managementEditModel.viewType) {
            case 0:
                final MyEditText myEditText = (MyEditText) holder;
                // isSizeIncrease picks the description block (linearLayoutDesc/edtDesc) over the
                // edit block. Exactly one of the two is visible, and lytSave is shared by both.
                if (managementEditModel.isSizeIncrease) {
                    myEditText.linearLayout.setVisibility(View.GONE);
                    myEditText.linearLayoutDesc.setVisibility(View.VISIBLE);
                    myEditText.txtHeaderDesc.setText(managementEditModel.header);
                    myEditText.edtDesc.setText(managementEditModel.value);
                    // setText above fires the holder's TextWatcher, which shows the save bar for
                    // any non-blank value, so the bar is hidden again after binding.
                    myEditText.lytSave.setVisibility(View.GONE);
                    myEditText.txtSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    // Cancel puts the model's value back and then hides the bar. Its setText also
                    // triggers the watcher, so the hide must come second.
                    myEditText.txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myEditText.edtDesc.setText(managementEditModel.value);
                            myEditText.lytSave.setVisibility(View.GONE);
                        }
                    });

                } else {
                    myEditText.linearLayout.setVisibility(View.VISIBLE);
                    myEditText.linearLayoutDesc.setVisibility(View.GONE);
                    myEditText.txtHeaderEdit.setText(managementEditModel.header);
                    myEditText.edtEdit.setText(managementEditModel.value);
                    // The bar is hidden after setText for the same reason as in the description
                    // branch: the watcher has just reacted to the bound value.
                    myEditText.lytSave.setVisibility(View.GONE);
                    myEditText.txtSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    myEditText.txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myEditText.edtEdit.setText(managementEditModel.value);
                            myEditText.lytSave.setVisibility(View.GONE);
                        }
                    });

                }
                break;
            case 1:
                MyCheckBox myCheckBox = (MyCheckBox) holder;
                myCheckBox.checkBox.setText(managementEditModel.value);
                myCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                    }
                });


                break;
            case 2:
                MyDropDown myDropDown = (MyDropDown) holder;
                myDropDown.txtHeaderDropDown.setText(managementEditModel.header);
                myDropDown.txtDropDown.setText(managementEditModel.value);
                myDropDown.txtDropDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {

        return managementEditModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        ManagementEditModel managementEditModel = managementEditModels.get(position);
        // RecyclerView passes this code to onCreateViewHolder and pools holders by it, so a row is
        // only rebound into a holder of its own kind.
        return managementEditModel.viewType;
    }

    class MyCheckBox extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public MyCheckBox(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    /**
     * Holds both the edit block and the description block of the text-row layout. Bind shows one
     * block and hides the other.
     */
    class MyEditText extends RecyclerView.ViewHolder {

        TextView txtHeaderEdit, txtHeaderDesc, txtSave, txtCancel;
        EditText edtEdit, edtDesc;
        LinearLayout lytSave, linearLayout, linearLayoutDesc;

        public MyEditText(@NonNull View itemView) {
            super(itemView);
            txtHeaderEdit = itemView.findViewById(R.id.txtHeaderEdit);
            txtHeaderDesc = itemView.findViewById(R.id.txtHeaderDesc);
            txtSave = itemView.findViewById(R.id.txtSave);
            txtCancel = itemView.findViewById(R.id.txtCancel);
            lytSave = itemView.findViewById(R.id.lytSave);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            linearLayoutDesc = itemView.findViewById(R.id.linearLayoutDesc);
            edtDesc = itemView.findViewById(R.id.edtDesc);
            // Shows the save bar while the description has any non-whitespace text. For example, "
            // " trims to length 0 and hides the bar, while " a " trims to length 1 and shows it.
            edtDesc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (edtDesc.getText().toString().trim().length() > 0) {
                        lytSave.setVisibility(View.VISIBLE);
                    } else {
                        lytSave.setVisibility(View.GONE);
                    }
                }
            });
            edtEdit = itemView.findViewById(R.id.edtEdit);
            // Same rule for the edit field. Both watchers drive the single lytSave, so whichever
            // field changed last decides whether it is visible.
            edtEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (edtEdit.getText().toString().trim().length() > 0) {
                        lytSave.setVisibility(View.VISIBLE);
                    } else {
                        lytSave.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    class MyDropDown extends RecyclerView.ViewHolder {
        TextView txtHeaderDropDown;
        TextView txtDropDown;

        public MyDropDown(@NonNull View itemView) {
            super(itemView);
            txtHeaderDropDown = itemView.findViewById(R.id.txtHeaderDropDown);
            txtDropDown = itemView.findViewById(R.id.txtDropDown);
        }
    }
}
