/*
 * Passes parsed URIs to UriResolver.resolve and checks which DeepLinkTarget comes back. A hostless
 * link carries sign-out and server hosts as query options, and with none of those options it
 * resolves to null. A page on another site becomes a WorkspaceLink holding an ExternalUrlInfo, and
 * an automation login without a user throws InvalidLinkException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the splash screen's deep links are read (DeepLinkHandler hands them to UriResolver). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class UriResolverTest {

    @Test
    public void hostlessLinkCarriesSignOutAndServerHosts() throws Exception {
        // zc_force_logout sets the first flag, and the two URL options become the account and
        // server hosts.
        DeepLinkTarget target = new UriResolver(null).resolve(Uri.parse(
                "zohocreator:///?zc_force_logout=true&zc_accounts_url=accounts.test.local&zc_creator_url=https://creator.test.local"));

        LoginLinkInfo login = (LoginLinkInfo) target;
        assertEquals(Boolean.TRUE, login.holder.primary.primary);
        HostPair hosts = (HostPair) login.holder.secondary;
        // The accounts host has no scheme, so it gets CreatorApiClient.getScheme(); the server URL
        // already has https and is kept as given.
        assertEquals(CreatorApiClient.getScheme() + "://accounts.test.local", hosts.first);
        assertEquals("https://creator.test.local", hosts.second);
        assertNull(login.urlInfo);
    }

    @Test
    public void hostlessLinkWithoutOptionsIsNoDeepLink() throws Exception {
        // The only option, other, is not one the resolver reads, so no target comes back.
        assertNull(new UriResolver(null).resolve(Uri.parse("zohocreator:///?other=1")));
    }

    @Test
    public void pageOfAnotherSiteOpensOutsideTheApp() throws Exception {
        DeepLinkTarget target = new UriResolver(null).resolve(Uri.parse("https://www.example.org/a/b"));

        assertTrue(((WorkspaceLink) target).urlInfo instanceof ExternalUrlInfo);
    }

    @Test(expected = InvalidLinkException.class)
    public void automationLoginWithoutUserIsRefused() throws Exception {
        // Only serverUrl is given, and without a user the link is refused with
        // InvalidLinkException.
        new UriResolver(null).resolve(Uri.parse("zohocreator:///?automationLogin=true&serverUrl=http://127.0.0.1:8080"));
    }
}
