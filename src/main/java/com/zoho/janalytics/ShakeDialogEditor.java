/*
 * Lets the application context supply the shake dialog's binding; returning null means the default
 * layout is used.
 */
package com.zoho.janalytics;

import androidx.databinding.ViewDataBinding;

public interface ShakeDialogEditor
{
    ViewDataBinding getShakeDialogBinding();
}
