/*
 * Holds one package-private description string, with no accessors or annotations.
 */
package com.cylatec.modelsRetrofit.models.serviceProvider.troubleShoot;

public class TroubleShootTypeResponse {
    String description;

}
