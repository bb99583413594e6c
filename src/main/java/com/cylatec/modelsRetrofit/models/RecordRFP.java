/*
 * One record of a Gson-parsed response: each capitalized JSON key such as "RequestForPricing",
 * "Location" or "Asset" maps to its own nested data object, alongside two integer counts. It holds
 * no logic, and callers reach a value by walking the chain, for example
 * getRequestForPricing().getTitle(). Each link must be null-checked, because a missing or null key
 * leaves that field null.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Nested objects are held by reference: each setter stores the argument as given, so a caller that
 * later mutates the passed object changes this record too.
 */
public class RecordRFP {
    @SerializedName("RequestForPricing")
    @Expose
    private RequestForPricingRFP requestForPricing;
    /**
     * These keys are capitalized ("Location", "City", "State", "Zipcode") while the counts below
     * use snake case; Gson matches exact case, so each key must stay exactly as written.
     */
    @SerializedName("Location")
    @Expose
    private LocationRFP location;
    @SerializedName("City")
    @Expose
    private CityRFP city;
    @SerializedName("State")
    @Expose
    private StateRFP state;
    @SerializedName("Zipcode")
    @Expose
    private ZipcodeRFP zipcode;
    @SerializedName("UserProfile")
    @Expose
    private UserProfileRFP userProfile;
    @SerializedName("Status")
    @Expose
    private StatusRFP status;
    @SerializedName("ProblemTypes")
    @Expose
    private ProblemTypesRFP problemTypes;
    @SerializedName("CategoryTypes")
    @Expose
    private CategoryTypesRFP categoryTypes;
    @SerializedName("Priorities")
    @Expose
    private PrioritiesRFP priorities;
    @SerializedName("WorkOrder")
    @Expose
    private WorkOrderRFP workOrder;
    @SerializedName("Invoice")
    @Expose
    private InvoiceRFP invoice;
    /**
     * ApproverRFP holds its approval_limit as a plain Object, so reading it from a record still
     * needs a type check, for example for a Double when the limit is numeric.
     */
    @SerializedName("Approver")
    @Expose
    private ApproverRFP approver;
    /**
     * The key is "Assettype" with a lower-case t, spelled differently from the "Asset" key below;
     * the two map to separate objects.
     */
    @SerializedName("Assettype")
    @Expose
    private AssettypeRFP assettype;
    /**
     * notes_count and photo_count are primitive ints, so a record without them reports 0, which
     * callers cannot tell apart from an actual count of zero.
     */
    @SerializedName("notes_count")
    @Expose
    private int notesCount;
    @SerializedName("photo_count")
    @Expose
    private int photoCount;
    /**
     * In the same way, when the Asset entry lacks keys, its warranty_status defaults to 0 and its
     * other fields to null.
     */
    @SerializedName("Asset")
    @Expose
    private AssetRFP asset;
    @SerializedName("User")
    @Expose
    private UserRFP user;

    public RequestForPricingRFP getRequestForPricing() {
        return requestForPricing;
    }

    public void setRequestForPricing(RequestForPricingRFP requestForPricing) {
        this.requestForPricing = requestForPricing;
    }

    public LocationRFP getLocation() {
        return location;
    }

    public void setLocation(LocationRFP location) {
        this.location = location;
    }

    public CityRFP getCity() {
        return city;
    }

    public void setCity(CityRFP city) {
        this.city = city;
    }

    public StateRFP getState() {
        return state;
    }

    public void setState(StateRFP state) {
        this.state = state;
    }

    public ZipcodeRFP getZipcode() {
        return zipcode;
    }

    public void setZipcode(ZipcodeRFP zipcode) {
        this.zipcode = zipcode;
    }

    public UserProfileRFP getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfileRFP userProfile) {
        this.userProfile = userProfile;
    }

    public StatusRFP getStatus() {
        return status;
    }

    public void setStatus(StatusRFP status) {
        this.status = status;
    }

    public ProblemTypesRFP getProblemTypes() {
        return problemTypes;
    }

    public void setProblemTypes(ProblemTypesRFP problemTypes) {
        this.problemTypes = problemTypes;
    }

    public CategoryTypesRFP getCategoryTypes() {
        return categoryTypes;
    }

    public void setCategoryTypes(CategoryTypesRFP categoryTypes) {
        this.categoryTypes = categoryTypes;
    }

    public PrioritiesRFP getPriorities() {
        return priorities;
    }

    public void setPriorities(PrioritiesRFP priorities) {
        this.priorities = priorities;
    }

    public WorkOrderRFP getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrderRFP workOrder) {
        this.workOrder = workOrder;
    }

    public InvoiceRFP getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceRFP invoice) {
        this.invoice = invoice;
    }

    public ApproverRFP getApprover() {
        return approver;
    }

    public void setApprover(ApproverRFP approver) {
        this.approver = approver;
    }

    public AssettypeRFP getAssettype() {
        return assettype;
    }

    public void setAssettype(AssettypeRFP assettype) {
        this.assettype = assettype;
    }

    public int getNotesCount() {
        return notesCount;
    }

    public void setNotesCount(int notesCount) {
        this.notesCount = notesCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public AssetRFP getAsset() {
        return asset;
    }

    public void setAsset(AssetRFP asset) {
        this.asset = asset;
    }

    public UserRFP getUser() {
        return user;
    }

    public void setUser(UserRFP user) {
        this.user = user;
    }

}
