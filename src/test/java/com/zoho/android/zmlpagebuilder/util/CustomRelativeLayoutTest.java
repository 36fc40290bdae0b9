/*
 * Checks that CustomRelativeLayout.getPositionLeftForToolbar adds up the left offsets of the
 * layouts between itself and the Toolbar that holds them, and returns -1 when no Toolbar is above
 * it.
 */
package com.zoho.android.zmlpagebuilder.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HostActivity;

/**
 * The page builder's layout as a toolbar title's holder: nested layouts report their left from the
 * toolbar that holds them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CustomRelativeLayoutTest {

    @Test
    public void nestedLayoutsReportTheirLeftFromTheToolbar() {
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        Toolbar toolbar = new Toolbar(activity);
        CustomRelativeLayout outer = new CustomRelativeLayout(activity);
        CustomRelativeLayout inner = new CustomRelativeLayout(activity);
        toolbar.addView(outer);
        outer.addView(inner);
        // Calling layout() directly sets each left edge without a measure pass, so the offsets are
        // exact.
        outer.layout(30, 0, 300, 56);
        inner.layout(20, 0, 120, 56);

        assertEquals(30, outer.getPositionLeftForToolbar());
        // The inner layout's left of 20 plus the outer layout's left of 30 gives 50.
        assertEquals(50, inner.getPositionLeftForToolbar());

        // Outside a toolbar there is no toolbar position.
        FrameLayout frame = new FrameLayout(activity);
        // This layout's only parent is a FrameLayout, so no Toolbar lies anywhere above it.
        CustomRelativeLayout loose = new CustomRelativeLayout(activity);
        frame.addView(loose);
        assertEquals(-1, loose.getPositionLeftForToolbar());
    }
}
