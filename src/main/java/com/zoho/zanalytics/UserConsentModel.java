package com.zoho.zanalytics;

import androidx.databinding.BaseObservable;

/**
 * The variable of the user-consent dialog's layout (zanalytics_user_consent); the dialog's texts
 * come from the layout and ConsentPromptCallback styles its views.
 */
public class UserConsentModel extends BaseObservable {
}
