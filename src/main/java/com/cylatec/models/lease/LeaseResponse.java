/*
 * Holds one lease record as Gson reads it from JSON. Each @SerializedName gives the exact key that
 * fills its field, so changing an annotation string leaves that field unset without any error.
 * LeaseMapper reads every getter to build a LeaseItem. Apart from id, every value is kept as a
 * plain string: contact and engineer details, lease dates, options and responsibilities.
 */
package com.cylatec.models.lease;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument
 * constructor and writes the private fields by reflection, not through the setters.
 */
public class LeaseResponse{

	@SerializedName("address")
	private String address;

	@SerializedName("address2")
	private String address2;

	@SerializedName("city")
	private String city;

	@SerializedName("contact")
	private String contact;

	@SerializedName("email")
	private String email;

	/**
	 * Lease start and end dates stay as unparsed text. Gson accepts a JSON number here as its
	 * string form, but a JSON object or array fails the whole parse.
	 */
	@SerializedName("endLease1")
	private String endLease1;

	@SerializedName("engineer")
	private String engineer;

	@SerializedName("engineerEmail")
	private String engineerEmail;

	@SerializedName("engineerPhone")
	private String engineerPhone;

	/**
	 * Primitive int, so a missing id key leaves 0 while missing String fields stay null. A
	 * non-numeric id string makes Gson throw JsonSyntaxException.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("leaseOption1")
	private String leaseOption1;

	@SerializedName("leaseOption2")
	private String leaseOption2;

	@SerializedName("lessee")
	private String lessee;

	@SerializedName("phone")
	private String phone;

	@SerializedName("postalCode")
	private String postalCode;

	@SerializedName("responsibilities")
	private String responsibilities;

	@SerializedName("startLease1")
	private String startLease1;

	@SerializedName("state")
	private String state;

	public String getEngineerPhone() {
		return engineerPhone;
	}

	/**
	 * Gson does not call the setters; they only matter to code that builds or adjusts a response
	 * by hand before LeaseMapper copies it.
	 */
	public void setEngineerPhone(String engineerPhone) {
		this.engineerPhone = engineerPhone;
	}

	public String getAddress(){
		return address;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress2(){
		return address2;
	}

	public void setAddress2(String address2){
		this.address2 = address2;
	}

	public String getCity(){
		return city;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getPostalCode(){
		return postalCode;
	}

	public void setPostalCode(String postalCode){
		this.postalCode = postalCode;
	}

	public String getEngineerEmail(){
		return engineerEmail;
	}

	public void setEngineerEmail(String engineerEmail){
		this.engineerEmail = engineerEmail;
	}

	public String getLessee(){
		return lessee;
	}

	public void setLessee(String lessee){
		this.lessee = lessee;
	}

	public String getEngineer(){
		return engineer;
	}

	public void setEngineer(String engineer){
		this.engineer = engineer;
	}

	public String getStartLease1(){
		return startLease1;
	}

	public void setStartLease1(String startLease1){
		this.startLease1 = startLease1;
	}

	public String getEndLease1(){
		return endLease1;
	}

	public void setEndLease1(String endLease1){
		this.endLease1 = endLease1;
	}

	public String getLeaseOption2(){
		return leaseOption2;
	}

	public void setLeaseOption2(String leaseOption2){
		this.leaseOption2 = leaseOption2;
	}

	public String getLeaseOption1(){
		return leaseOption1;
	}

	public void setLeaseOption1(String leaseOption1){
		this.leaseOption1 = leaseOption1;
	}

	public String getResponsibilities(){
		return responsibilities;
	}

	public void setResponsibilities(String responsibilities){
		this.responsibilities = responsibilities;
	}

	public String getPhone(){
		return phone;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getContact(){
		return contact;
	}

	public void setContact(String contact){
		this.contact = contact;
	}

	public int getId(){
		return id;
	}

	public void setId(int id){
		this.id = id;
	}

	public String getState(){
		return state;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getEmail(){
		return email;
	}

	public void setEmail(String email){
		this.email = email;
	}

	/**
	 * id is quoted like the strings although it is an int, and null fields print as the text null.
	 */
	@Override
 	public String toString(){
		return 
			"LeaseResponse {" + 
			"engineerPhone = '" + engineerPhone + '\'' + 
			",address = '" + address + '\'' + 
			",address2 = '" + address2 + '\'' + 
			",city = '" + city + '\'' + 
			",postalCode = '" + postalCode + '\'' + 
			",engineerEmail = '" + engineerEmail + '\'' + 
			",lessee = '" + lessee + '\'' + 
			",engineer = '" + engineer + '\'' + 
			",startLease1 = '" + startLease1 + '\'' + 
			",endLease1 = '" + endLease1 + '\'' + 
			",leaseOption2 = '" + leaseOption2 + '\'' + 
			",leaseOption1 = '" + leaseOption1 + '\'' + 
			",responsibilities = '" + responsibilities + '\'' + 
			",phone = '" + phone + '\'' + 
			",contact = '" + contact + '\'' + 
			",id = '" + id + '\'' + 
			",state = '" + state + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
