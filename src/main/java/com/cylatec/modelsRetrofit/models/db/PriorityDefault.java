package com.cylatec.modelsRetrofit.models.db;

/**
 * One entry of the "Priority_default" list. Nothing reads its keys, so Gson drops them.
 */
public class PriorityDefault {
}
