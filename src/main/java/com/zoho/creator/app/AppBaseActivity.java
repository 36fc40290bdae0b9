/*
 * Declares an abstract base for app screens that adds nothing to ZCAppBasedUIContainerActivity.
 */
package com.zoho.creator.app;

import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity;

public abstract class AppBaseActivity extends ZCAppBasedUIContainerActivity {
}
