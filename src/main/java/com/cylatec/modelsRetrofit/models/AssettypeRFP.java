package com.cylatec.modelsRetrofit.models;

/**
 * Filled from the "Assettype" object of RecordRFP. Nothing reads its keys, so Gson drops them.
 */
public class AssettypeRFP {
}
