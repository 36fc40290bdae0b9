/*
 * Looks up a text style by font name through TypefaceManager's singleton, then applies the found
 * style to a TextView and compares the view's typeface with the one the manager gives for that
 * style.
 */
package com.zoho.creator.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Text styles: a layout's font name resolves to the app's text style through the registered
 * extractors, and applying it gives the view that style's typeface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TypefaceManagerTest {

    @Test
    public void fontNameResolvesToStyleAndIsApplied() {
        TypefaceManager manager = TypefaceManager.INSTANCE;
        TextStyle style = manager.findTextStyle("boldItalic");
        assertEquals(ZCCustomTextStyle.BOLD_ITALIC, style);
        // An unknown name gives null rather than a default style.
        assertNull(manager.findTextStyle("no-such-font"));

        Context context = RuntimeEnvironment.getApplication();
        TextView textView = new TextView(context);
        manager.applyTypeface(textView, style);

        // assertSame needs the manager to hand back the very instance it set on the view, not just
        // an equal one.
        assertSame(manager.getTypeface(context, ZCCustomTextStyle.BOLD_ITALIC), textView.getTypeface());
        assertNotSame(manager.getTypeface(context, ZCCustomTextStyle.NORMAL), textView.getTypeface());
    }
}
