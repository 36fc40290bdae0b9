/*
 * Hosts ZCFragment subclasses in a ZCBaseActivity and checks three things the base fragment does.
 * It gives the fragment a night-mode context when the fragment opts in, reports each lifecycle
 * step to its state listeners, and passes a permission result on to the screen's permission
 * callback. Each test starts HostScreen with setup() and adds the fragment with commitNow, so the
 * fragment is attached and has its context before any assertion. The night-mode test compares the
 * fragment's configuration with the screen's to show that the override stays inside the fragment.
 */
package com.zoho.creator.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The base fragment inside a base screen: it tells its state listeners each lifecycle step, and
 * its context carries the screen's theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZCFragmentTest {

    public static class HostScreen extends ZCBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.ZohoCreatorNewTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
        }
    }

    /**
     * Only the two members shown are overridden, with empty results, so what the tests observe
     * comes from ZCFragment itself.
     */
    public static class ListFragment extends ZCFragment {
        @Override public void reloadComponent() { }
        @Override public View getAnchorView() { return null; }
    }

    public static class NightFragment extends ListFragment {
        /**
         * Opts in to the night-mode override that the first test sets on the fragment.
         */
        @Override public boolean supportsNightModeOverride() { return true; }
    }

    @Test
    public void nightModeOverrideGivesTheFragmentAThemedNightContext() {
        HostScreen screen = Robolectric.buildActivity(HostScreen.class).setup().get();
        NightFragment fragment = new NightFragment();
        // The override is set before the fragment is added, so it is in place when the fragment
        // first receives its context.
        fragment.setNightModeOverride(Configuration.UI_MODE_NIGHT_YES);

        // commitNow runs the transaction synchronously, so getContext below already returns the
        // attached context.
        screen.getSupportFragmentManager().beginTransaction()
                .add(screen.findViewById(android.R.id.content).getId(), fragment).commitNow();

        Context context = fragment.getContext();
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits; with the override they
        // must read UI_MODE_NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(context instanceof ZCFragmentContextWrapper);
        assertNotNull(((ZCFragmentContextWrapper) context).theme);
        // The screen's own configuration still reads UI_MODE_NIGHT_NO, so the override changed the
        // fragment's context alone.
        assertEquals(Configuration.UI_MODE_NIGHT_NO,
                screen.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void listenersFollowTheFragmentLifecycle() {
        // The controller is kept so the activity can later be paused, stopped and destroyed, which
        // drives the fragment through its last steps.
        ActivityController<HostScreen> controller = Robolectric.buildActivity(HostScreen.class).setup();
        HostScreen screen = controller.get();
        ListFragment fragment = new ListFragment();
        final List<FragmentState> states = new ArrayList<>();
        ArrayList<FragmentStateListener> listeners = new ArrayList<>();
        // Besides recording each state in order, the listener checks that every report names this
        // fragment.
        listeners.add((changed, state) -> {
            assertSame(fragment, changed);
            states.add(state);
        });
        // Listeners are set before the fragment is added; set afterwards, they would miss
        // FRAGMENT_CREATED, which fires during the add.
        fragment.setStateListeners(listeners);

        screen.getSupportFragmentManager().beginTransaction()
                .add(screen.findViewById(android.R.id.content).getId(), fragment).commitNow();
        assertNotNull(ZCBaseActivity.getCurrentActivity());
        assertNotNull(fragment.getContext());
        // Moving the host through pause, stop and destroy makes the fragment follow, which
        // produces the STOPPED and DESTROYED reports.
        controller.pause().stop().destroy();

        // Exactly five states in this order: no pause state is expected between RESUMED and
        // STOPPED, even though the activity was paused.
        assertEquals(Arrays.asList(FragmentState.FRAGMENT_CREATED, FragmentState.FRAGMENT_STARTED,
                FragmentState.FRAGMENT_RESUMED, FragmentState.FRAGMENT_STOPPED,
                FragmentState.FRAGMENT_DESTROYED), states);
    }

    @Test
    public void aCancelledPermissionRequestReachesTheCallbackAsDenied() {
        HostScreen screen = Robolectric.buildActivity(HostScreen.class).setup().get();
        ListFragment fragment = new ListFragment();
        screen.getSupportFragmentManager().beginTransaction()
                .add(screen.findViewById(android.R.id.content).getId(), fragment).commitNow();
        final List<String> results = new ArrayList<>();
        // Each method records its own name, so the assertion shows which callback method ran and
        // how often.
        screen.permissionRequestCallback = new AppPermissionRequestCallback() {
            @Override public void onPermissionGranted() { results.add("granted"); }
            @Override public void onPermissionDenied() { results.add("denied"); }
            @Override public void onPermissionRequestDenied() { }
        };

        // An interrupted request delivers empty arrays, which Android treats as a cancellation.
        fragment.onRequestPermissionsResult(211, new String[0], new int[0]);

        // A single "denied" entry: the empty result for code 211 reaches the screen's callback
        // once, as a denial and never as a grant.
        assertEquals(Arrays.asList("denied"), results);
    }
}
