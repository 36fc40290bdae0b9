package com.zoho.creator.app;

import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity;

/**
 * Base activity for app-based UI screens.
 *
 * @see com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
 */
public abstract class BaseAppActivity extends ZCAppBasedUIContainerActivity {
}
