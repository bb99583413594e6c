package com.cylatec.modelsRetrofit.models.serviceProvider;

import com.cylatec.modelsRetrofit.models.db.Assetproblem;

/**
 * One provider of the "serviceproviders" list: the same key (provider id) and value (name shown)
 * pair as Assetproblem.
 */
public class Serviceprovider extends Assetproblem {
}
