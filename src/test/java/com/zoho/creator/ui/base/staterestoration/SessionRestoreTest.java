/*
 * Checks that a screen which opts into state restoration is stored and rebuilt with its saved
 * state, and that one which does not opt in is not stored. Each test assigns a new persistence
 * object, registers a lifecycle listener and a UI helper that both lead to the same module helper,
 * then drives activities through Robolectric. In the first test the screen is created with the
 * opt-in extra and its state is saved. A plain activity then asks SessionManagement to restore,
 * and the intent it starts is built into a new screen whose restored state is compared with what
 * was saved.
 */
package com.zoho.creator.ui.base.staterestoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.ComponentUIHelper;
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule;
import com.zoho.creator.ui.base.staterestoration.helper.StateRestorationActivityLifeCycleListener;
import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.BidiCache;

/**
 * State restoration: a screen that opts in gets a stored entry in its task's session, its state is
 * written when it saves, and after the process is gone the splash screen rebuilds it from the
 * store with that state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SessionRestoreTest {

    /**
     * Maps the id "edit" to OrderActivity and OrderActivity back to "edit". Every other id or
     * class gives null and no fragment is ever created, so OrderActivity is the only screen this
     * module can store or rebuild.
     */
    static final StateRestorationModuleHelper MODULE = new AbstractStateRestorationModuleHelperImpl() {
        @Override public String getModuleName() { return "orders"; }
        @Override public Class<?> getActivityClass(String activityId) {
            return "edit".equals(activityId) ? OrderActivity.class : null;
        }
        @Override public String getActivityId(Class<?> activityClass) {
            return activityClass == OrderActivity.class ? "edit" : null;
        }
        @Override public String getFragmentId(Class<?> fragmentClass) { return null; }
        @Override public Fragment createFragment(String fragmentId) { return null; }
    };

    public static class OrderActivity extends ZCBaseActivity {
        String draft = "";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because the base activity may build themed
            // views there, and Android applies a theme only to views created after setTheme.
            setTheme(R.style.ZohoCreatorNewTheme);
            super.onCreate(savedInstanceState);
        }

        @Override public StateRestorationModuleHelper getModuleHelper() { return MODULE; }
        /**
         * Writes the draft under "draft", the same key restoreState reads. The text set before the
         * save is therefore the text a rebuilt screen gets back.
         */
        @Override public void writeState(Bundle bundle) { bundle.putString("draft", draft); }
        @Override public void restoreState(Bundle bundle) { draft = bundle.getString("draft"); }
    }

    interface OrdersUIHelper extends ComponentUIHelper {
    }

    private Application app;
    private StateRestorationActivityLifeCycleListener listener;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test assigns a new persistence object before any screen is built.
        SessionManagement.persistence = new BidiCache(app);
        listener = new StateRestorationActivityLifeCycleListener();
        // Registered before any activity is built, so the listener receives the lifecycle events
        // of every screen the test creates.
        app.registerActivityLifecycleCallbacks(listener);
        // The helper reports the module name "orders", the same name MODULE reports, and hands out
        // MODULE itself.
        ZCBaseDelegate.register(OrdersUIHelper.class, new OrdersUIHelper() {
            @Override public void setTaskInvoker(ZCTaskInvoker taskInvoker) { }
            @Override public Class<?> getActivityClass(ZCComponentType componentType) { return null; }
            @Override public StateRestorationModuleHelper getStateRestorationHelper() { return MODULE; }
            @Override public String getModuleName() { return "orders"; }
            @Override public SignOutCallbackForModule getSignOutCallback() { return null; }
        });
    }

    @After
    public void tearDown() {
        // Pairs with the registration in setUp, so a listener from one test does not go on
        // receiving events in the next.
        app.unregisterActivityLifecycleCallbacks(listener);
    }

    @Test
    public void savedScreenIsRebuiltWithItsState() {
        Intent intent = new Intent(app, OrderActivity.class)
                .putExtra(SessionManagement.INTENT.KEY_IS_SUPPORT_STATE_RESTORATION, true);
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        OrderActivity screen = controller.get();
        // A non-null unique id shows that the opted-in screen's handler was given an id when the
        // screen was created.
        assertNotNull(screen.getHandler().getUniqueId());
        screen.draft = "3 chairs";
        // Saving calls writeState, which stores "3 chairs" under "draft".
        controller.saveInstanceState(new Bundle());

        // A plain Activity plays the splash screen: it knows nothing of OrderActivity, so anything
        // it starts must come from the stored session.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SessionManagement.tryRestoreSession(splash));

        Intent restored = shadowOf(splash).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), restored.getComponent().getClassName());
        // The rebuilt screen's intent carries the restoring flag as true; the default false would
        // make the assertion fail if the flag were absent.
        assertTrue(restored.getBooleanExtra(SessionManagement.INTENT.KEY_IS_RESTORING_SESSION, false));
        // Building an activity from the restored intent runs restoreState, which puts the saved "3
        // chairs" back into draft.
        OrderActivity rebuilt = Robolectric.buildActivity(OrderActivity.class, restored).setup().get();
        assertEquals("3 chairs", rebuilt.draft);
    }

    @Test
    public void screenThatDoesNotOptInIsNotStored() {
        // Built without the opt-in extra, so no session entry is expected for this screen.
        Robolectric.buildActivity(OrderActivity.class).setup();

        // With nothing stored, restoring from a fresh plain activity returns false.
        assertFalse(SessionManagement.tryRestoreSession(Robolectric.buildActivity(Activity.class).setup().get()));
    }
}
