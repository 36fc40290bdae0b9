package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zoho.creator.framework.utils.ZCURL;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

/** The client's host rules, which it shares with the framework's URL builder. */
public class CreatorApiClientTest {

    @Test
    public void creatorUrlsFollowTheConfiguredDomain() {
        CreatorApiClient.setCreatorDomain("app.vendor.example");
        assertEquals("app.vendor.example", ZCURL.getCreatorServerURLWithoutPrefix());
        assertTrue(CreatorApiClient.isCreatorUrl("https://app.vendor.example/api/v2/owner/app"));
        assertFalse(CreatorApiClient.isCreatorUrl("https://other.example/app.vendor.example"));
        // A URL with no host is never a server URL.
        assertFalse(CreatorApiClient.isCreatorUrl("https:///path"));
    }

    @Test
    public void siblingServicesOfTheServerAreAllowedOnlyWhenListed() {
        CreatorApiClient.setCreatorDomain("app.vendor.example");
        // Without a session, only the listed sibling services of the same parent domain pass.
        assertTrue(CreatorApiClient.isAllowedDomain("contacts.vendor.example"));
        assertFalse(CreatorApiClient.isAllowedDomain("mail.vendor.example"));
        assertFalse(CreatorApiClient.isAllowedDomain("contacts.other.example"));
        assertTrue(CreatorApiClient.isAllowedUrl("https://download.vendor.example/file"));
        assertFalse(CreatorApiClient.isAllowedUrl("http://download.vendor.example/file"));
    }

    @Test
    public void cacheTagJoinsOnlyEnvironmentAndDemoUser() {
        HashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("environment", "development");
        headers.put("Accept", "image/*");
        headers.put("demo_user_id", "42");
        assertEquals("development_42", CreatorApiClient.getSizeBucket(headers));
    }
}
