/*
 * Builds a LeaseItem from a Gson-parsed LeaseResponse by passing all eighteen of its values
 * straight through, with no conversion or checks.
 */
package com.cylatec.models.lease;

public class LeaseMapper {

    public LeaseItem transform(LeaseResponse response){

        // Arguments are positional, so their order must match the LeaseItem constructor; since
        // most are Strings, swapping two of them still compiles. A null response throws
        // NullPointerException here.
        return new LeaseItem(response.getId(),response.getLessee(),
                response.getAddress() ,
                response.getAddress2(),
                response.getPostalCode() ,
                response.getCity(),
                response.getState(),
                response.getContact(),
                response.getPhone() ,
                response.getEmail(),
                response.getEngineer(),
                response.getEngineerPhone(),
                response.getEngineerEmail() ,
                response.getStartLease1(),
                response.getEndLease1() ,
                response.getLeaseOption1(),
                response.getLeaseOption2()  ,
                response.getResponsibilities());

    }
}
