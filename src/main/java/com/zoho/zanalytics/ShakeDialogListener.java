/*
 * Shows the support dialog each time the shake detector reports a shake.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.ShakeDetector;

class ShakeDialogListener implements ShakeDetector.OnShakeListener {
    @Override
    public void onShake() {
        SupportDialog.show();
    }
}
