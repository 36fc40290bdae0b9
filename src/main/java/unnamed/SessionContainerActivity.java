/*
 * An activity base that always requires a session. For every activity started for a result, it
 * adds session extras unless the intent already has an app or component session id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity;

public abstract class SessionContainerActivity extends ZCAppBasedUIContainerActivity {

    public final boolean isSessionRequired() {
        return true;
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Either id alone is enough to skip addSessionExtras, so an intent the caller already
        // tagged is left unchanged.
        if (!intent.hasExtra("ZC_APP_SESSION_ID") && !intent.hasExtra("ZC_COMPONENT_SESSION_ID")) {
            addSessionExtras(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
