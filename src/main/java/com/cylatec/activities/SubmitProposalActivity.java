package com.cylatec.activities;
public class SubmitProposalActivity extends android.app.Activity { }
