/*
 * Checks how the grid's hardware-key handler reacts to typed characters, with the view controller
 * and the formula bar both built as dynamic proxies. The formula-bar proxy records each string
 * passed to enterEditModeOnTyping. The controller proxy returns that formula bar and reports
 * editing as enabled. The handler's choice therefore shows in its boolean result and in the
 * recorded list.
 */
package com.zoho.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.zoho.sheet.android.integration.editor.view.HardKeyboardHandlerPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.FBControllerPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A hardware keyboard on the spreadsheet's grid, on an editable document: a printable key starts
 * editing the active cell with its character.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ViewerHardKeyboardTest {

    /** A key whose character the keyboard's character map gives as {@code unicode}. */
    private static KeyEvent keyDown(int keyCode, int unicode) {
        // getUnicodeChar is overridden so the event reports the given value for any meta state,
        // whatever the test device's key character map holds.
        return new KeyEvent(KeyEvent.ACTION_DOWN, keyCode) {
            @Override
            public int getUnicodeChar(int metaState) {
                return unicode;
            }
        };
    }

    @Test
    public void anAccentKeyStartsNoEditingAndALetterDoes() {
        List<String> typed = new ArrayList<>();
        FBControllerPreview formulaBar = (FBControllerPreview) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FBControllerPreview.class}, (proxy, method, args) -> {
                    if (method.getName().equals("enterEditModeOnTyping")) {
                        typed.add((String) args[0]);
                    }
                    // Every other call answers false for a boolean return and null otherwise.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        ViewControllerPreview viewController = (ViewControllerPreview) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ViewControllerPreview.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getFormulaBarController")) {
                        return formulaBar;
                    }
                    if (method.getName().equals("isDocumentEditingEnabled")) {
                        return Boolean.TRUE;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        HardKeyboardHandlerPreview keyboard = new HardKeyboardHandlerPreview(null, viewController);

        // A dead key (the grave accent of a European layout) gives the accent with the combining flag.
        assertFalse(keyboard.handleKeyEvent(keyDown(KeyEvent.KEYCODE_GRAVE, KeyCharacterMap.COMBINING_ACCENT | '`')));
        // The accent value has the COMBINING_ACCENT bit set, so the handler returns false and
        // nothing reaches enterEditModeOnTyping.
        assertTrue(typed.isEmpty());

        // A plain 'a' is consumed, returning true, and the formula bar receives it as the
        // one-character string that starts the edit.
        assertTrue(keyboard.handleKeyEvent(keyDown(KeyEvent.KEYCODE_A, 'a')));
        assertEquals(List.of("a"), typed);
    }
}
