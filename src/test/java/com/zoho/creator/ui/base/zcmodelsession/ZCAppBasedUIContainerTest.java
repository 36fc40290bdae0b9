package com.zoho.creator.ui.base.zcmodelsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity;
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity;
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment;
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Screens bound to an app or component session: a screen opened with the session id of another
 * gets the same ZCApplication, also once its state is saved and restored, and a fragment placed in
 * a component screen works on that screen's component.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZCAppBasedUIContainerTest {

    public static class AppScreen extends ZCAppBasedUIContainerActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.ZohoCreatorNewTheme);
            super.onCreate(savedInstanceState);
        }
    }

    public static class ComponentScreen extends ZCComponentBasedUIContainerActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.ZohoCreatorNewTheme);
            super.onCreate(savedInstanceState);
        }
    }

    public static class ComponentPart extends ZCComponentBasedUIContainerFragment {
        @Override
        public void reloadComponent() {
        }

        @Override
        public View getAnchorView() {
            return null;
        }
    }

    @Test
    public void screenOpenedWithAppSessionGetsTheSameAppAlsoAfterRestore() {
        ZCApplication app = new ZCApplication("jane", "Orders", "orders");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppScreen.class);
        intent.putExtra("ZC_APP_SESSION_ID", ZCAppSessionManagement.getAppSession(app).getSessionId());

        AppScreen first = Robolectric.buildActivity(AppScreen.class, intent).setup().get();
        assertSame(app, first.getZCApplication());

        // A screen opened from it gets the same app through the session id it hands on.
        Intent next = new Intent(first, AppScreen.class);
        first.addSessionExtras(next);
        AppScreen opened = Robolectric.buildActivity(AppScreen.class, next).setup().get();
        assertSame(app, opened.getZCApplication());
        assertEquals(first.getAppSessionId(), opened.getAppSessionId());

        // A screen opened by the app's names makes a session of its own; restored from its saved
        // state, a new instance finds that session again instead of making another.
        Intent byName = new Intent(RuntimeEnvironment.getApplication(), AppScreen.class);
        byName.putExtra("ZC_APP_OWNER_NAME", "jane");
        byName.putExtra("ZC_APP_LINK_NAME", "orders");
        ActivityController<AppScreen> controller = Robolectric.buildActivity(AppScreen.class, byName).setup();
        ZCApplication resolved = controller.get().getZCApplication();
        assertEquals("orders", resolved.getAppLinkName());
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);

        AppScreen restored = Robolectric.buildActivity(AppScreen.class, byName).setup(saved).get();
        assertSame(resolved, restored.getZCApplication());
        AppScreen fresh = Robolectric.buildActivity(AppScreen.class, byName).setup().get();
        assertNotSame(resolved, fresh.getZCApplication());
    }

    @Test
    public void fragmentInComponentScreenWorksOnItsComponentAndApp() {
        ZCApplication app = new ZCApplication("jane", "Orders", "orders");
        ZCComponent report = new ZCComponent(app, ZCComponentType.REPORT, "All Orders", "All_Orders");
        ZCComponentSessionInfo session = ZCAppSessionManagement.createComponentSession(report);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComponentScreen.class);
        intent.putExtra("ZC_COMPONENT_SESSION_ID", session.getSessionId());
        intent.putExtra("ZC_APP_SESSION_ID", session.getAppSessionInfo().getSessionId());

        ComponentScreen screen = Robolectric.buildActivity(ComponentScreen.class, intent).setup().get();
        ComponentPart part = new ComponentPart();
        screen.getSupportFragmentManager().beginTransaction().add(part, "part").commitNow();

        assertSame(report, part.getZCComponent());
        assertSame(app, part.getZCApplication());
        assertSame(report, ZCModelSessionUtil.getComponentModelSession(screen, part));

        // A component of the same app opened from the screen is put under the screen's app session.
        ZCComponent form = new ZCComponent(app, ZCComponentType.FORM, "Order", "Order");
        ZCComponentSessionInfo formSession = screen.requireZCAppSessionMgmt(false).createZCComponentSession(form);
        assertNotNull(formSession.getAppSessionInfo());
        assertEquals(screen.getAppSessionId(), formSession.getAppSessionInfo().getSessionId());
    }
}
