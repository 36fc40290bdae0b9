package com.zoho.creator.app;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Method;

import com.zoho.accounts.zohoaccounts.AccountsHandler;
import com.zoho.accounts.zohoaccounts.DBHelper;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl;
import com.zoho.creator.a.ZCAccessedComponentsDb;
import com.zoho.creator.framework.utils.ZOHOCreator;

import unnamed.HtmlRenderer;

/**
 * For tests run under the manifest's Application: Robolectric starts a new CreatorAndroidApp before
 * every test (before @Before) while statics keep the renderer of an earlier test's app, its signed-in
 * user (start-up would then read the user from the server) and its night mode. Called from
 * @BeforeClass and @After, so each test's app starts as a fresh install does.
 */
public final class AppStartTestState {

    private AppStartTestState() {
    }

    public static void forgetEarlierStarts() {
        HtmlRenderer.instance = null;
        IAMOAuth2SDKImpl.reset();
        try {
            // The sign-in SDK's stored singletons (their reset is package-private).
            for (Class<?> type : new Class<?>[] {DBHelper.class, AccountsHandler.class}) {
                Method reset = type.getDeclaredMethod("reset");
                reset.setAccessible(true);
                reset.invoke(null);
            }
            // The recently visited store keeps the first start's database (and the records database
            // it attached to it).
            java.lang.reflect.Field recents = ZCAccessedComponentsDb.class.getDeclaredField("zcAccessedComponentsDbInstance");
            recents.setAccessible(true);
            recents.set(null, null);
            // AndroidX's view model factory keeps the Application of the first start, so a later test's
            // view models would keep their files in that start's cache.
            java.lang.reflect.Field viewModelFactory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            viewModelFactory.setAccessible(true);
            viewModelFactory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ZOHOCreator.INSTANCE.setOAuthHelper(null);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
