/*
 * Shows category names in a RecyclerView and narrows them by a search text. The adapter displays
 * the list it was given, not a copy, while a second list taken at construction keeps every item.
 * filter rebuilds the shown list from that backup and asks the view to redraw.
 */
package com.cylatec.adapters.catagory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.CategoryItem;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryAdapterOld extends RecyclerView.Adapter<CategoryAdapterOld.MyCategory> {

    ArrayList<CategoryItem> categoryItems;
    Activity activity;

    public CategoryAdapterOld(Activity activity, ArrayList<CategoryItem> categoryItems) {
        this.activity = activity;
        this.categoryItems = categoryItems;

        // Holds a snapshot of the items as they are now. filter always rebuilds from it, so later
        // changes to the caller's list do not survive a filter call.
        backUpCategoryItems = new ArrayList<>();
        backUpCategoryItems.addAll(categoryItems);
    }

    @Override
    public MyCategory onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_list_item, viewGroup, false);
        return new MyCategory(v);
    }

    @Override
    public void onBindViewHolder(MyCategory myCategory, int i) {
        CategoryItem categoryItem = categoryItems.get(i);
        myCategory.txt_name.setText(categoryItem.categoryName);
    }

    @Override
    public int getItemCount() {
        return categoryItems.size();
    }

    class MyCategory extends RecyclerView.ViewHolder {
        TextView txt_name;

        public MyCategory(@NonNull View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }

    ArrayList<CategoryItem> backUpCategoryItems;

    // Filters the list by the given text
    public void filter(String charText) {
        // Matching is a case-insensitive substring test in the default locale: with text "ab",
        // "Cab" is kept and "Dog" is dropped. A null text throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        // This clears the caller's own list, since categoryItems is that same object.
        categoryItems.clear();
        if (charText.length() == 0) {
            categoryItems.addAll(backUpCategoryItems);
        } else {
            for (CategoryItem wp : backUpCategoryItems) {
                if (wp.categoryName.toLowerCase(Locale.getDefault()).contains(charText)) {
                    categoryItems.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


}
