/*
 * Wrapper for JSON of the form {"RfpProposal": {...}}, exposing the inner object as a ProposalRFP,
 * or null when that key is absent.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Proposals {
    @SerializedName("RfpProposal")
    @Expose
    ProposalRFP proposalRFP;

    public ProposalRFP getProposalRFP() {
        return proposalRFP;
    }

    public void setProposalRFP(ProposalRFP proposalRFP) {
        this.proposalRFP = proposalRFP;
    }
}
