/*
 * Wrapper matching a JSON object of the form {"Flag": {...}}, unwrapping the inner object into a
 * FlagDialogue; the getter returns null if the key was absent.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Flags {
    @SerializedName("Flag")
    @Expose
    FlagDialogue flagDialogue;

    public FlagDialogue getFlagDialogue() {
        return flagDialogue;
    }

    public void setFlagDialogue(FlagDialogue flagDialogue) {
        this.flagDialogue = flagDialogue;
    }
}
