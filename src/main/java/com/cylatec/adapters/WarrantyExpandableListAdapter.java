/*
 * Drives an expandable list with one group and one child for choosing a warranty start date. The
 * header shows the date stored for the currently selected WarrantyTag. The child holds three radio
 * buttons and three date fields, each tagged with its WarrantyTag order, which is also its index
 * into datesValues. Tapping a field opens a date picker capped at the current time; its result is
 * written back into datesValues and, when it belongs to the selected tag, into the header.
 * getGroupView and getChildView store the header TextView and RadioGroup they last bound, and
 * later updates go through those references.
 */
package com.cylatec.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.manager.AppManager;
import com.cylatec.models.assets.WarrantyTag;

import java.util.Calendar;

public class WarrantyExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Indexed by WarrantyTag.order and must have an entry at the order of each of INSTALLATION,
     * MANUFACTURED and STORE_OPEN. The array passed in is kept by reference, so setUpSelectedDate
     * writes into the caller's array.
     */
    private String[] datesValues;
    private WarrantyTag selectedValue;

    private TextView warrantyDate;
    private RadioGroup radioGroup;

    /**
     * Prefix used by getFormattedDate to pad one-digit months and days to two digits.
     */
    public static final String ZERO = "0";

    public WarrantyExpandableListAdapter(Context context, String[] datesValues,
                                         WarrantyTag selectedValue) {

        this.context = context;
        initValues(datesValues, selectedValue);
    }

    /**
     * UNSELECTED is never stored: it falls back to STORE_OPEN, so the header always has a slot in
     * datesValues to show.
     */
    private void initValues(String[] datesValues, WarrantyTag selectedValue) {

        this.datesValues = datesValues;
        if (selectedValue == WarrantyTag.UNSELECTED) {
            this.selectedValue = WarrantyTag.STORE_OPEN;
        } else {
            this.selectedValue = selectedValue;
        }
    }

    /**
     * radioGroup is assigned in getChildView: until the group has been expanded there is none to
     * reset.
     */
    public void resetValues(String[] datesValues, WarrantyTag selectedValue) {

        initValues(datesValues, selectedValue);
        if (radioGroup != null) {
            // Finds the radio button by the Integer tag set in getChildView, so the checked button
            // matches the selection after initValues.
            radioGroup.check(radioGroup.findViewWithTag(this.selectedValue.order).getId());
        }
    }

    public String[] getDatesValues() {

        return this.datesValues;
    }

    public WarrantyTag getSelectedTag() {

        return selectedValue;
    }

    /**
     * Relies on warrantyDate having been assigned by getGroupView; called before the header is
     * bound, it throws. selectedTag must be an order value that WarrantyTag.getTag maps back to a
     * tag.
     */
    public void updateWarrantyDate(int selectedTag) {

        selectedValue = WarrantyTag.getTag(selectedTag);
        warrantyDate.setText(datesValues[selectedValue.order]);
        notifyDataSetChanged();
    }

    /**
     * Stores the picked date in the tag's slot even when that tag is not the selected one, so
     * switching radio buttons later shows it. The header is refreshed only when the tag is the
     * current selection. The formatted string is returned so the caller can put it into the field.
     */
    public String setUpSelectedDate(int year, int monthOfYear, int dayOfMonth, int selectedTag) {

        final String date = getFormattedDate(year, monthOfYear, dayOfMonth);

        final WarrantyTag tag = WarrantyTag.getTag(selectedTag);

        datesValues[tag.order] = date;
        
        if(selectedValue.order==selectedTag){
        	
        	updateWarrantyDate(selectedTag);
        }
        
       return date;
    }
    
   public String getFormattedDate(int year, int monthOfYear, int dayOfMonth)
   {
	   String month = null;

       // DatePicker months run 0 to 11, so one is added. For example, monthOfYear 2 and dayOfMonth
       // 5 give month "03" and day "05", and the result reads "03/05/" followed by the year.
       monthOfYear = monthOfYear + 1;
       month = monthOfYear < 10 ? ZERO + monthOfYear : String.valueOf(monthOfYear);

       String day = null;
       day = dayOfMonth < 10 ? ZERO + dayOfMonth : String.valueOf(dayOfMonth);

       final String finalString = month + "/" + day + "/" + year;

       return finalString;
   }

    @Override
    public void onClick(View view) {

        // Registered only on the three date fields in getChildView, so the cast holds for every
        // view this listener receives.
        showDatePickerDialog((EditText) view);
    }

    private void showDatePickerDialog(final EditText editText) {

        int day, month, year;
        
        final Calendar currentCal = Calendar.getInstance();

        // An empty field opens the picker at today. Otherwise the text is parsed as
        // month/day/year, the shape getFormattedDate produces; text in any other shape makes the
        // split or the parse throw.
        if (editText.getText().toString().isEmpty()) {

            final Calendar calendar = Calendar.getInstance();
            day = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);

        } else {

            String selectedDateSplit[] = editText.getText().toString().split("/");
            // Subtracting one turns the stored 1-based month back into the 0-based month
            // DatePickerDialog expects.
            month = Integer.parseInt(selectedDateSplit[0]) - 1;
            day = Integer.parseInt(selectedDateSplit[1]);
            year = Integer.parseInt(selectedDateSplit[2]);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // The field's Integer tag, set in getChildView, picks the slot of datesValues that
                // the date goes into.
                editText.setText(setUpSelectedDate(year, monthOfYear, dayOfMonth,
                        (Integer) editText.getTag()));
            }
        }, year, month, day);
        
        // Caps the picker at the moment the dialog opened, so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(currentCal.getTimeInMillis());
        
        datePickerDialog.show();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return datesValues[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {

            final LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(
                    R.layout.expandable_list_item_warranty_date, null);
        }

        // Kept in a field so resetValues can move the selection later; with recycled views it
        // points at the most recently bound child.
        radioGroup = (RadioGroup) convertView.findViewById(R.id.rad_grp);
        convertView.findViewById(R.id.radio_button_installation_date).setTag(WarrantyTag.INSTALLATION.order);
        convertView.findViewById(R.id.radio_button_manufactured_date).setTag(WarrantyTag.MANUFACTURED.order);
        convertView.findViewById(R.id.radio_button_store_open_date).setTag(WarrantyTag.STORE_OPEN.order);

        // The check is made before the listener below is attached, so a newly inflated view's
        // first check does not call updateWarrantyDate.
        switch (selectedValue) {

            case INSTALLATION:

                radioGroup.check(R.id.radio_button_installation_date);
                break;

            case MANUFACTURED:

                radioGroup.check(R.id.radio_button_manufactured_date);
                break;

            case STORE_OPEN:

                radioGroup.check(R.id.radio_button_store_open_date);
                break;

        }
        
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Reads the order tag from the checked button and makes it the selection, which
				// rewrites the header text.
				final View v = group.findViewById(checkedId);
	            final int selectedTag = (Integer) v.getTag();
	            updateWarrantyDate(selectedTag);
			}
		});

        final EditText installationDate = (EditText) convertView
                .findViewById(R.id.edit_text_installation_date);

        final EditText manufacturedDate = (EditText) convertView
                .findViewById(R.id.edit_text_manufactured_date);

        final EditText storeOpenDate = (EditText) convertView
                .findViewById(R.id.edit_text_store_open_date);

        // Texts and tags are set again on every bind because convertView may be reused; the tags
        // tell showDatePickerDialog which slot each field edits.
        installationDate.setText(datesValues[WarrantyTag.INSTALLATION.order]);
        installationDate.setTag(WarrantyTag.INSTALLATION.order);

        manufacturedDate.setText(datesValues[WarrantyTag.MANUFACTURED.order]);
        manufacturedDate.setTag(WarrantyTag.MANUFACTURED.order);

        storeOpenDate.setText(datesValues[WarrantyTag.STORE_OPEN.order]);
        storeOpenDate.setTag(WarrantyTag.STORE_OPEN.order);

        installationDate.setOnClickListener(this);
        manufacturedDate.setOnClickListener(this);
        storeOpenDate.setOnClickListener(this);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // One group with one child: the single child view carries all three date choices at once.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return datesValues;
    }

    @Override
    public int getGroupCount() {

        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {

            final LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(
                    R.layout.expandable_list_header_warranty_date, null);
        }

        // Kept in a field so updateWarrantyDate can rewrite the header text without a rebind.
        warrantyDate = (TextView) convertView
                .findViewById(R.id.warrantyDateValueTextView);
        
        warrantyDate.setText(datesValues[selectedValue.order]);
        
        final TextView warrantyDateLabel=(TextView) convertView
		                .findViewById(R.id.warrantyDateLabelTextView);
        
        final String label=context.getResources().getString(R.string.warranty_start_date);
        final int length=label.length()-2;
        AppManager.setRedColorAstric(warrantyDateLabel,label,length);
        
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Child rows take no list selection; their radio buttons and date fields handle their own
        // touches.
        return false;
    }

}
