/*
 * Builds the layout with a listener that logs each callback into events, marks the keyboard shown,
 * then sends a back key down before IME handling. In the old flow the key alone hides the
 * keyboard; in the new flow the hide is reported only when updateKeyboardShown(false) follows.
 */
package com.zoho.creator.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screens' root layout: the back key that closes the soft keyboard is reported as a
 * hide by the back key; in the new (insets) flow the hide waits for the insets report instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SoftKeyboardHandledLinearLayoutTest {

    /**
     * JUnit makes a new test object for each test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private SoftKeyboardHandledLinearLayout layout(boolean newFlow) {
        // The layout is built in code with no attributes, so no XML settings apply.
        SoftKeyboardHandledLinearLayout layout = new SoftKeyboardHandledLinearLayout(RuntimeEnvironment.getApplication(), null);
        layout.setNewFlow(newFlow);
        layout.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onKeyboardShown() {
                events.add("shown");
            }

            @Override
            public void onKeyboardVisibilityChanged(boolean byBackKey) {
                events.add("hidden byBackKey=" + byBackKey);
            }
        });
        return layout;
    }

    @Test
    public void backKeyHidesTheKeyboard() {
        SoftKeyboardHandledLinearLayout layout = layout(false);
        // This logs "shown" first, which both tests expect.
        layout.updateKeyboardShown(true);

        layout.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertFalse(layout.getKeyboardState());
        assertEquals(List.of("shown", "hidden byBackKey=true"), events);
    }

    @Test
    public void newFlowWaitsForTheInsetsReport() {
        SoftKeyboardHandledLinearLayout layout = layout(true);
        layout.updateKeyboardShown(true);

        layout.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Nothing beyond "shown" is logged yet.
        assertEquals(List.of("shown"), events);

        layout.updateKeyboardShown(false);
        // The hide now arrives and still carries byBackKey=true from the earlier key.
        assertEquals(List.of("shown", "hidden byBackKey=true"), events);
    }
}
