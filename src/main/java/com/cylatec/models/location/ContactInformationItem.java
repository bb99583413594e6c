package com.cylatec.models.location;

/**
 * The "contactInfo" object of the location details. Nothing reads its keys, so Gson drops them.
 */
public class ContactInformationItem {
}
