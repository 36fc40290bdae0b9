/*
 * Checks that an activity bound to an app session gets back the same ZCApplication object when it
 * is rebuilt from its saved state. When a new instance is opened with the same owner and link-name
 * extras but no saved state, it gets a different object. The saved Bundle is the only thing that
 * links the restored screen to the first screen's session.
 */
package com.zoho.creator.ui.base.zcmodelsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A screen bound to an app session keeps its ZCApplication across a save and restore of its state,
 * while a screen opened afresh by the same names makes a session of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZCAppBasedUIContainerTest {

    public static class AppScreen extends ZCAppBasedUIContainerActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that the views the base class creates use
            // it.
            setTheme(R.style.ZohoCreatorNewTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void screenRestoredFromItsSavedStateFindsItsAppSessionAgain() {
        Intent byName = new Intent(RuntimeEnvironment.getApplication(), AppScreen.class);
        byName.putExtra("ZC_APP_OWNER_NAME", "jane");
        byName.putExtra("ZC_APP_LINK_NAME", "orders");
        ActivityController<AppScreen> controller = Robolectric.buildActivity(AppScreen.class, byName).setup();
        ZCApplication resolved = controller.get().getZCApplication();
        // The app is resolved from the two name extras, and the link name in the intent comes back
        // on the resolved object.
        assertEquals("orders", resolved.getAppLinkName());
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);

        // The same intent plus the saved Bundle leads back to the existing session, so the very
        // same instance is returned.
        AppScreen restored = Robolectric.buildActivity(AppScreen.class, byName).setup(saved).get();
        assertSame(resolved, restored.getZCApplication());
        AppScreen fresh = Robolectric.buildActivity(AppScreen.class, byName).setup().get();
        // Without a saved state the same names produce a new session, so the instance differs even
        // though the names match.
        assertNotSame(resolved, fresh.getZCApplication());
    }
}
