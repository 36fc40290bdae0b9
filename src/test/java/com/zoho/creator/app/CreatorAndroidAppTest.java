/*
 * The manifest's Application is created afresh before each test, so the tests read the values its
 * start-up left in ZOHOCreator, CreatorConfig and the delegate registry. Two tests change stored
 * preferences and rerun HtmlRenderer.initializeApp with a new HtmlRenderer to see the effect.
 * AppStartTestState clears the shared statics before the class and after each test, so one test's
 * changes do not reach the next.
 */
package com.zoho.creator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CreatorConfig;
import unnamed.HtmlRenderer;

/**
 * The app's start-up as the manifest runs it: CreatorAndroidApp.onCreate and HtmlRenderer.initializeApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CreatorAndroidAppTest {

    @BeforeClass
    public static void forgetEarlierStarts() {
        AppStartTestState.forgetEarlierStarts();
    }

    /**
     * Undoes the night mode and server settings a test changed, before the next start.
     */
    @After
    public void afterEachTest() {
        AppStartTestState.forgetEarlierStarts();
    }

    @Test
    public void startUpReadsServerSettingsAndRegistersModules() {
        CreatorAndroidApp app = (CreatorAndroidApp) RuntimeEnvironment.getApplication();
        // The renderer's app field is this very Application, showing that start-up built the
        // renderer from it.
        assertSame(app, HtmlRenderer.instance.app);
        // res/raw/zc points the app at the stand-in servers.
        assertEquals("http", ZOHOCreator.getPrefix());
        assertEquals("127.0.0.1:8098", ZOHOCreator.INSTANCE.getDefaultAccountsDomain());
        assertEquals("127.0.0.1:8099", ZOHOCreator.INSTANCE.getPortalDomain());
        // Start-up registered this module's ProjectHelperImpl as the UIProjectHelper.
        assertTrue(ZCBaseDelegate.getHelper(UIProjectHelper.class) instanceof ProjectHelperImpl);
    }

    @Test
    public void storedDarkModeChoiceIsApplied() {
        CreatorAndroidApp app = (CreatorAndroidApp) RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the stored value 1 is present when initializeApp reads
        // it; the assertion expects MODE_NIGHT_YES from it.
        app.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putInt("DARK_MODE_PREFERENCE", 1).commit();
        HtmlRenderer.initializeApp(new HtmlRenderer(app));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void startUpFillsTheSettingsHolderAndHandsSharedValuesOn() {
        // Only ensures the Application has started; its return value is not needed.
        RuntimeEnvironment.getApplication();
        // The holder's server settings are the ones the framework builds its URLs from.
        assertEquals(ZOHOCreator.getPrefix(), CreatorConfig.protocol);
        assertEquals("127.0.0.1:8099", CreatorConfig.creatorDomain);
        // The user agent and device info are built from the running Android version and the
        // signing state.
        assertTrue(CreatorConfig.userAgent.contains("(Linux; Android "));
        assertTrue(CreatorConfig.deviceInfo.startsWith("os=2:osversion="));
        assertTrue(CreatorConfig.deviceInfo.endsWith(":codesignedapp=false"));
        // A test install has no installer package, so the app counts as sideloaded.
        assertNull(CreatorConfig.installerPackage);
        assertTrue(CreatorConfig.sideloaded);
        // The full app (no c_portal) has no customer portal.
        assertNull(CreatorConfig.customerPortal);
    }

    @Test
    public void savedServerDetailsOverrideThePackagedOnes() {
        CreatorAndroidApp app = (CreatorAndroidApp) RuntimeEnvironment.getApplication();
        // The server chosen in the app's settings (CreatorOfflineManager.saveDomainConfig) wins over res/raw/zc.
        CreatorOfflineManager.saveDomainConfig(app, "http", "127.0.0.1:9099", "127.0.0.1:9098", "Creator",
                "creatorapi", null, null, null, null);
        HtmlRenderer.initializeApp(new HtmlRenderer(app));
        assertEquals("127.0.0.1:9099", CreatorConfig.creatorDomain);
        assertEquals("127.0.0.1:9098", ZOHOCreator.INSTANCE.getDefaultAccountsDomain());
    }
}
