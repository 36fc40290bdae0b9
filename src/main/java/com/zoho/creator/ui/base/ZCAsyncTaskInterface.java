/*
 * Lets an invoker supply the root view searched for container ids.
 */
package com.zoho.creator.ui.base;

import android.view.View;

public interface ZCAsyncTaskInterface {
    View getView();
}
