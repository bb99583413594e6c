/*
 * Gson model of a user type keyed in snake_case; DirectNoteMapper compares its String id,
 * case-insensitively, with the selected-type map values.
 */
package com.cylatec.models.notes;

import com.google.gson.annotations.SerializedName;

public class UserTypeItem{

	@SerializedName("user_type_description")
	private String userTypeDescription;

	@SerializedName("user_type_id")
	private String userTypeId;


	public String getUserTypeDescription(){
		return userTypeDescription;
	}


	public String getUserTypeId(){
		return userTypeId;
	}
}
