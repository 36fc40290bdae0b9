/*
 * Lets a context supply its own binding for the shake-feedback dialog's view.
 */
package com.zoho.zanalytics;

import androidx.databinding.ViewDataBinding;

public interface ShakeDialogEditor {
    ViewDataBinding getShakeDialogBinding();
}
