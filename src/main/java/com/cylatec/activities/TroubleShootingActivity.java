package com.cylatec.activities;
public class TroubleShootingActivity extends android.app.Activity { public static com.cylatec.utility.CallBack callBack; }
