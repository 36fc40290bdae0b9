/*
 * Callback interface that receives one fragment lifecycle event together with the fragment it
 * concerns.
 */
package com.zoho.apptics.core.lifecycle;

import androidx.fragment.app.Fragment;

public interface FragmentLifeCycleListener {
    void onLifeCycleEvent(FragmentLifeCycleEvents lifeCycleEvents, Fragment fragment);
}
