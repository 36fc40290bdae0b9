package com.zoho.creator.ui.base.staterestoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import com.zoho.creator.ui.base.staterestoration.utils.StateRestorationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Pair;

/**
 * State restoration storage: a screen's bundle survives the round trip through its stored string,
 * and a stored screen id splits into module and screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StateRestorationUtilTest {

    @Test
    public void bundleSurvivesStorageAndNothingStoredReadsAsNull() {
        Bundle bundle = new Bundle();
        bundle.putString("ZC_APP_SESSION_ID", "abc");
        bundle.putInt("position", 7);

        Bundle restored = StateRestorationUtil.INSTANCE.stringToBundle(StateRestorationUtil.INSTANCE.bundleToString(bundle));

        assertEquals("abc", restored.getString("ZC_APP_SESSION_ID"));
        assertEquals(7, restored.getInt("position"));
        assertNull(StateRestorationUtil.INSTANCE.stringToBundle(""));
    }

    @Test
    public void storedScreenIdSplitsAtFirstUnderscore() {
        Pair<String, String> parts = StateRestorationUtil.INSTANCE.splitModuleUniqueId("report_list_2");

        assertEquals("report", parts.getFirst());
        assertEquals("list_2", parts.getSecond());
    }
}
