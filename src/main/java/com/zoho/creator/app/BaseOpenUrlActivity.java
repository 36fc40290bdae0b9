package com.zoho.creator.app;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorProvider;

/**
 * Base activity for screens that provide an open-URL interceptor.
 *
 * @see OpenUrlInterceptorProvider
 */
public abstract class BaseOpenUrlActivity extends ZCBaseActivity implements OpenUrlInterceptorProvider {
}
