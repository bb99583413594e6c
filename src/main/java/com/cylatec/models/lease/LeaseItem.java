/*
 * Holds one lease as an immutable value: every field is final and set once in the constructor, and
 * each getter returns its field exactly as stored, with no parsing, trimming or null check, so a
 * null passed in comes back out as null.
 */
package com.cylatec.models.lease;

/**
 * A location's lease as LeaseMapper builds it from LeaseResponse; the presenter shows it as
 * label/value rows.
 */
public class LeaseItem {

    private final int id;
    private final String lessee;
    private final String address;
    private final String addressTwo;
    private final String postalCode;
    private final String city;
    private final String state;
    private final String contact;
    private final String phone;
    private final String email;
    private final String engineer;
    private final String engineerPhone;
    private final String engineerEmail;
    /**
     * Start and end of the lease are kept as text, not dates, so any reformatting, for instance
     * with AppManager.getDateFormat, has to happen outside this class.
     */
    private final String startLease;
    private final String endLease;
    private final String leaseOption;
    private final String leaseOptionTwo;
    private final String responsibilities;

    /**
     * The seventeen String parameters are matched only by position. Swapping two of them, for
     * example phone and email, still compiles but puts each value under the other's getter, so
     * keep every caller in the same order when adding a field.
     */
    public LeaseItem(int id, String lessee, String address, String addressTwo, String postalCode, String city,
                     String state, String contact, String phone, String email, String engineer, String engineerPhone,
                     String engineerEmail, String startLease, String endLease, String leaseOption,
                     String leaseOptionTwo, String responsibilities) {
        this.id = id;
        this.lessee = lessee;
        this.address = address;
        this.addressTwo = addressTwo;
        this.postalCode = postalCode;
        this.city = city;
        this.state = state;
        this.contact = contact;
        this.phone = phone;
        this.email = email;
        this.engineer = engineer;
        this.engineerPhone = engineerPhone;
        this.engineerEmail = engineerEmail;
        this.startLease = startLease;
        this.endLease = endLease;
        this.leaseOption = leaseOption;
        this.leaseOptionTwo = leaseOptionTwo;
        this.responsibilities = responsibilities;
    }

    public String getLessee() {
        return lessee;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressTwo() {
        return addressTwo;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getEngineer() {
        return engineer;
    }

    public String getEngineerPhone() {
        return engineerPhone;
    }

    public String getEngineerEmail() {
        return engineerEmail;
    }

    public String getStartLease() {
        return startLease;
    }

    public String getEndLease() {
        return endLease;
    }

    public String getLeaseOption() {
        return leaseOption;
    }

    public String getLeaseOptionTwo() {
        return leaseOptionTwo;
    }

    /**
     * There is no setter for this or any other field, so a changed lease needs a new LeaseItem.
     */
    public String getResponsibilities() {
        return responsibilities;
    }
}
