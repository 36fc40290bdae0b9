/*
 * Declares what a feedback module must supply: the current Activity, a Context, a feedback
 * manager, a SharedPreferences store and device meta info.
 */
package com.zoho.apptics.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.feedback.IZAFeedbackManager;

public interface IZAFeedbackModule  {
    Activity getCurrentActivityInstance();
    Context getFeedbackContext();
    IZAFeedbackManager getFeedbackManagerInstance();
    SharedPreferences getFeedbackPreference();
    IZADeviceMetaInfo getDeviceMetaInfo();
}
