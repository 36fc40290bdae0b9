/*
 * Seeds the stored remote configuration and sets the app version to 1.0, then asks for one
 * parameter with the cache allowed and checks that the matching condition's value beats the
 * default. The setup order matters: the package version and device id are set before
 * ZAnalytics.init, and listeners left on the shared singleton by earlier tests are removed before
 * the stored data is written. The callback writes its answer into a thread-safe list that the test
 * polls, so an answer delivered from another thread is still seen.
 */
package com.zoho.zanalytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The remote config job: a parameter asked for with the cache allowed is answered from the stored
 * configuration, the value of the first condition the device meets (here its app version) winning
 * over the default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZRemoteConfigTest {

    /**
     * The outer JSON's configurations field is itself a JSON string, and each condition's
     * criterias is a further string inside it, hence three levels of escaping. Condition 1
     * requires appversion 1.0. Parameter Offline_Forms defaults to off and maps condition 1 to on.
     */
    private static final String CONFIG = "{\"result\":{\"configurations\":\"{"
            + "\\\"allconditions\\\":[{\\\"conditionid\\\":1,\\\"conditionname\\\":\\\"v1\\\",\\\"appliesto\\\":\\\"all\\\","
            + "\\\"criterias\\\":\\\"[{\\\\\\\"key\\\\\\\":\\\\\\\"appversion\\\\\\\",\\\\\\\"value\\\\\\\":\\\\\\\"1.0\\\\\\\"}]\\\"}],"
            + "\\\"allparameters\\\":[{\\\"paramid\\\":7,\\\"paramname\\\":\\\"Offline_Forms\\\",\\\"defaultvalue\\\":\\\"off\\\","
            + "\\\"conditions\\\":[{\\\"conditionid\\\":1,\\\"value\\\":\\\"on\\\"}]}]}\"}}";

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With version 1.0 the device meets condition 1, so the answer is on; any other version
        // here would give the default, off.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-1");
        ZAnalytics.init(app);
        // ZRemoteConfig.INSTANCE outlives a test, so listeners registered earlier are dropped
        // first.
        ZRemoteConfig.INSTANCE.removeAllListeners();
        // the configuration an earlier fetch stored
        PrefWrapper.setStringPreferences(app, "remote_config_data", CONFIG, "JProxyHandsetId");
    }

    @Test
    public void cachedParameterTakesTheValueOfTheConditionTheDeviceMeets() throws Exception {
        final CopyOnWriteArrayList<String> answers = new CopyOnWriteArrayList<>();
        // The name is asked for in lower case although it is stored as Offline_Forms, and the
        // answer map is read with that same lower-case key.
        ZRemoteConfig.INSTANCE.fetchValue("offline_forms", true, new ZRemoteConfig.ConfigFetchStatus() {
            @Override
            public void onSuccess(LinkedHashMap<String, String> values) {
                answers.add(values.get("offline_forms"));
            }

            @Override
            public void onFailure() {
                // A failure is recorded as a value, so the assertion shows it instead of the wait
                // running out.
                answers.add("failure");
            }
        });
        // Polls at most 100 times at 50 ms, about 5 s; if nothing arrives, answers.get(0) throws
        // IndexOutOfBoundsException rather than failing the assertion.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
        }

        assertEquals("on", answers.get(0));
    }
}
