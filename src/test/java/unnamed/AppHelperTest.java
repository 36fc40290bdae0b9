/*
 * Checks how AppHelper derives the server URL from the domain set on CreatorApiClient and from the
 * client's shared URL rewriter, and how it splits a URL into name-value pairs, rebuilds it encoded
 * or plain, and masks it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.zoho.creator.framework.utils.URLPair;

import org.junit.Test;

/** The URLs AppHelper builds for the app's requests. */
public class AppHelperTest {

    @Test
    public void serverUrlFollowsTheConfiguredDomainAndTheRewriter() {
        CreatorApiClient.setCreatorDomain("app.vendor.example");
        assertEquals("https://app.vendor.example", AppHelper.getServerUrl());
        UrlRewriter rewriter = CreatorApiClient.urlRewriter;
        // The rewriter is static state shared with every other test, so the finally block resets
        // target to null and later tests see the configured domain again.
        rewriter.target = "http://127.0.0.1:8099";
        try {
            assertEquals("http://127.0.0.1:8099", AppHelper.getServerUrl());
            // Only an https:// result loses its scheme; the rewritten http:// host keeps it.
            assertEquals("http://127.0.0.1:8099", AppHelper.getHostNoScheme());
            // Only the scheme and host are replaced; the path /api/v2/x is kept as it was.
            assertEquals("http://127.0.0.1:8099/api/v2/x", AppHelper.rewriteUrl("https://app.vendor.example/api/v2/x"));
        } finally {
            rewriter.target = null;
        }
    }

    @Test
    public void parsedQueryIsDecodedAndEncodedBack() {
        URLPair pair = AppHelper.parseUrlDefault("https://files.example/p/?a=x%20y&b&c=1");
        // "b" has no "=" and is skipped.
        assertEquals(2, pair.getNvPair().size());
        assertEquals("x y", pair.getNvPair().get(0).getValue());
        // A parsed pair always gets its "?", even after a trailing "/".
        assertEquals("https://files.example/p/?a=x+y&c=1", AppHelper.toEncodedUrl(pair));
        // The plain form joins the pairs without the "?" and leaves values decoded, whereas
        // toEncodedUrl turns the space into "+".
        assertEquals("https://files.example/p/a=x y&c=1", AppHelper.toUrlString(pair));
    }

    @Test
    public void literalPercentInAQueryValueKeepsTheUrl() {
        // The "%" in 100% is not followed by two hex digits, so it is kept as written, and the
        // next pair is still decoded.
        URLPair pair = AppHelper.parseUrlDefault("https://files.example/p?a=100%&b=x%20y");
        assertEquals(2, pair.getNvPair().size());
        assertEquals("100%", pair.getNvPair().get(0).getValue());
        assertEquals("x y", pair.getNvPair().get(1).getValue());
    }

    @Test
    public void maskUrlHidesPathSegmentsAndQueryValues() {
        // Each path segment and query value keeps its first two and last two characters around
        // four asterisks, so abcdef becomes ab****ef and secret becomes se****et; the
        // one-character segment x is left as it is.
        assertEquals("https://h.example/ab****ef/x?token=se****et",
                AppHelper.maskUrl("https://h.example/abcdef/x?token=secret"));
    }
}
