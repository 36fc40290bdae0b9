/*
 * Click handler for a map location screen, picked by kind: 0 acts like the back key, and any other
 * kind returns the saved coordinates to the caller and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.AdjustLocationZMapActivity;

public final class AdjustLocationClickListener implements View.OnClickListener {
    public final int kind;
    public final AdjustLocationZMapActivity activity;

    public AdjustLocationClickListener(AdjustLocationZMapActivity adjustLocationZMapActivity, int i) {
        this.kind = i;
        this.activity = adjustLocationZMapActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = AdjustLocationZMapActivity.DEFAULT_VALUE;
                this.activity.onBackPressed();
                return;
            default:
                int i2 = AdjustLocationZMapActivity.DEFAULT_VALUE;
                Intent intent = new Intent();
                AdjustLocationZMapActivity adjustLocationZMapActivity = this.activity;
                LatLng latLng = adjustLocationZMapActivity.savedLatLng;
                // With no saved point the intent carries no LAT_LONG extra, yet the result is
                // still sent as OK.
                if (latLng != null) {
                    double d = ZCBaseUtil.roundToSevenDecimals(latLng.latitude);
                    AdjustLocationZMapActivity adjustLocationZMapActivity2 = this.activity;
                    StringBuilder sb = new StringBuilder();
                    // The text is "latitude, longitude" with each part rounded to seven decimals,
                    // e.g. "12.3456789, 77.1234567". Java prints very small magnitudes such as
                    // 0.0001 as "1.0E-4".
                    sb.append(d);
                    sb.append(", ");
                    LatLng latLng2 = adjustLocationZMapActivity2.savedLatLng;
                    sb.append(ZCBaseUtil.roundToSevenDecimals(latLng2.longitude));
                    intent.putExtra("LAT_LONG", sb.toString());
                }
                // -1 is Activity.RESULT_OK.
                adjustLocationZMapActivity.setResult(-1, intent);
                adjustLocationZMapActivity.finish();
                return;
        }
    }
}
