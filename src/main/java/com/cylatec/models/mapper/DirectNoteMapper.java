/*
 * Turns the recipient parts of a notes reply into list items. internalUsers makes one
 * DirectNoteitems per internal user and marks it selected when its user-type id is among the
 * values of the selected-types map. externalUsers converts each entry of a loosely typed map into
 * an ExternalUserItem. Both return an empty list, never null, for a null input.
 */
package com.cylatec.models.mapper;

import com.cylatec.models.direct.DirectNoteitems;
import com.cylatec.models.notes.ExternalUserItem;
import com.cylatec.models.notes.InternalUserResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

public class DirectNoteMapper {

    public ArrayList<DirectNoteitems> internalUsers (ArrayList<InternalUserResponse> responseUsers, Map<String, String> selectedUsers){
        if (responseUsers == null) return new ArrayList<>();
        ArrayList<DirectNoteitems> list = new ArrayList<>();
        for (InternalUserResponse user: responseUsers){
            // Selection goes by type, not user id: with selected values {"x":"3"}, every user
            // whose type id is "3" comes out selected.
            boolean isSelected = isUserSelected(selectedUsers, user.getUserType().getUserTypeId());
            DirectNoteitems items = new DirectNoteitems(user.getUser().getUserId(),
                    user.getUser().getFullName(),
                    user.getUserType().getUserTypeId(),
                    user.getUserType().getUserTypeDescription(),
                    isSelected
            );
            list.add(items);
        }
        return list;
    }

    private boolean isUserSelected(Map<String, String> selectedUsers, String userType){
        boolean isSelected = false;
        if (selectedUsers == null) return isSelected;

        for (String item : selectedUsers.keySet()){
            String item2 = selectedUsers.get(item);
            // Keys are ignored and values are compared case-insensitively; a null value or a null
            // userType never matches.
            if (item2 != null && item2.equalsIgnoreCase(userType)){
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    public ArrayList<ExternalUserItem> externalUsers (Map<String, Object> externalUserResponse){
        if (externalUserResponse == null) return new ArrayList<>();
        ArrayList<ExternalUserItem> list = new ArrayList<>();
        for (String user : externalUserResponse.keySet()){
            ExternalUserItem item = null;
            try {

                JsonElement jsonElement = new Gson().toJsonTree(externalUserResponse.get(user));
                // getAsJsonObject throws IllegalStateException for any non-object value, which
                // sends strings, numbers, booleans and nulls to the catch.
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                item = new Gson().fromJson(jsonObject, ExternalUserItem.class);

            }catch (Exception e){
                // A plain string value is taken as the job title of that user id
                if (externalUserResponse.get(user) instanceof String){
                    item = new ExternalUserItem();
                    item.setUserId(user);
                    item.setJobTitle((String) externalUserResponse.get(user));
                }

            }
            // A value that is neither an object nor a string leaves item null and is dropped, so
            // the list can be shorter than the map.
            if (item != null) list.add(item);
        }
        return list;
    }
}
