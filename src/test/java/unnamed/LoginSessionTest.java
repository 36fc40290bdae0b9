/*
 * Writes sign-in values into the private "Login" preferences, builds a LoginSession and checks
 * that it becomes the current instance only when a non-empty token is stored. It also checks that
 * logout clears both the instance and the stored token and user id. login() has to run before the
 * session is built, because it sets the storage the constructor reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's signed-in session as it reads and clears the stored sign-in state. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LoginSessionTest {

    /**
     * Running before and after each test keeps the static session and storage from leaking between
     * tests.
     */
    @Before
    @After
    public void tearDown() {
        LoginSession.currentInstance = null;
        LoginSession.creatorApp = null;
    }

    private SharedPreferences login() {
        Application app = RuntimeEnvironment.getApplication();
        LoginSession.creatorApp = new MobileUserStorage(app);
        return app.getSharedPreferences("Login", 0);
    }

    @Test
    public void storedTokenRestoresTheSessionAndLogoutClearsIt() {
        SharedPreferences prefs = login();
        // commit writes synchronously, so the values are there when the constructor reads them.
        prefs.edit().putString("zohoAuthToken", "token-1").putString("ZUID", "42").commit();

        LoginSession session = new LoginSession();
        assertSame(session, LoginSession.getCurrentInstance());
        assertEquals("token-1", session.token);

        session.logout();
        assertNull(LoginSession.currentInstance);
        assertFalse(prefs.contains("zohoAuthToken"));
        assertFalse(prefs.contains("ZUID"));
    }

    @Test
    public void emptyStoredTokenLeavesNoSession() {
        login().edit().putString("zohoAuthToken", "").commit();

        LoginSession session = new LoginSession();
        // An empty stored token counts as none: the token is null and no current instance is
        // registered.
        assertNull(session.token);
        assertNull(LoginSession.currentInstance);
        // Without a token, logout leaves the stored state alone.
        session.logout();
        assertEquals("", login().getString("zohoAuthToken", null));
    }
}
