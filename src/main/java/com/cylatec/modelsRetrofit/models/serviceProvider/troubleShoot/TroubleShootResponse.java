/*
 * Declares no fields, so Gson skips every JSON key it receives.
 */
package com.cylatec.modelsRetrofit.models.serviceProvider.troubleShoot;

public class TroubleShootResponse {
}
