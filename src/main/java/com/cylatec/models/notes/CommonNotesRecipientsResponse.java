/*
 * Gson model of the notes-recipients reply. internal_users and internal_users_selected_usertypes
 * feed DirectNoteMapper.internalUsers, and external_users feeds externalUsers, alongside msg and
 * status strings.
 */
package com.cylatec.models.notes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class CommonNotesRecipientsResponse{

	/**
	 * Object values let each entry be a JSON object or a plain string, and DirectNoteMapper
	 * handles both forms.
	 */
	@SerializedName("external_users")
	private Map<String, Object> externalUsers;

	@SerializedName("internal_users")
	private ArrayList<InternalUserResponse> internalUsers;

	@SerializedName("msg")
	private String msg;

	@SerializedName("status")
	private String status;

	/**
	 * Holds app_unautorised_access as sent; isAppAccessGranted returns it unchanged, and a missing
	 * key reads false.
	 */
	@SerializedName("app_unautorised_access")
	private boolean appAccessGranted;

	@SerializedName("internal_users_selected_usertypes")
	private Map<String, String> internalUsersSelectedUserTypes;

	public String getMsg() {
		return msg;
	}

	public Map<String, String> getInternalUsersSelectedUserTypes() {
		return internalUsersSelectedUserTypes;
	}

	public Map<String, Object> getExternalUsers(){
		return externalUsers;
	}

	public ArrayList<InternalUserResponse> getInternalUsers(){
		return internalUsers;
	}

	public String getStatus(){
		return status;
	}

	public boolean isAppAccessGranted(){
		return appAccessGranted;
	}
}
