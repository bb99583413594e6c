/*
 * Pairs a category name with its id as public strings, both set by the constructor.
 */
package com.cylatec.models;

public class CategoryItem {

    public String categoryName;
    public String categoryId;

    public CategoryItem(String categoryName, String categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }
}
