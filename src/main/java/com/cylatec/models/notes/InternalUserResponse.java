/*
 * Pairs an internal user's User object with its UserTypes object; DirectNoteMapper reads both to
 * build each selectable recipient.
 */
package com.cylatec.models.notes;

import com.google.gson.annotations.SerializedName;

public class InternalUserResponse{

	@SerializedName("User")
	private UserItem user;

	@SerializedName("UserTypes")
	private UserTypeItem userType;

	public UserItem getUser(){
		return user;
	}


	public UserTypeItem getUserType(){
		return userType;
	}
}
