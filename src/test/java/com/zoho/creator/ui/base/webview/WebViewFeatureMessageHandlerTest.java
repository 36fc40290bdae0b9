/*
 * Checks the web-view feature bridge and the print page-size resolver. A test activity hosts a
 * real WebView, and a handler built on it receives JSON messages through post, which passes a
 * fixed origin and the main-frame flag. Replies go to a recording proxy that keeps only string
 * messages, so tests count and parse them. A download whose declared size is too large is answered
 * once with a cancellation for the same id. A second print that arrives while the first is pending
 * is answered at once as finished. The resolver is checked with a size given as dimensions, one
 * given as a name and orientation, and null.
 */
package com.zoho.creator.ui.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.print.PrintAttributes;
import android.webkit.WebView;

import androidx.webkit.JavaScriptExecutionException;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewOutcomeReceiver;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The web-view helpers: messages the page's feature script posts through the bridge reach the
 * download and print handlers, and the answers go back through the reply proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class WebViewFeatureMessageHandlerTest {

    public static class WebViewActivity extends ZCBaseActivity {
        WebView webView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.ZohoCreatorNewTheme);
            super.onCreate(savedInstanceState);
            // The WebView is created after super.onCreate, once the activity has a context, and is
            // kept in a field so that tests can give the same instance to the handler and to post.
            webView = new WebView(this);
            setContentView(webView);
        }
    }

    static class RecordingReplyProxy extends JavaScriptReplyProxy {
        /**
         * Only string replies are kept, in the order they were posted; byte-array messages and
         * script execution are ignored.
         */
        final List<String> messages = new ArrayList<>();

        @Override
        public void postMessage(String message) {
            messages.add(message);
        }

        @Override
        public void postMessage(byte[] arrayBuffer) {
        }

        @Override
        public void executeJavaScript(String script, WebViewOutcomeReceiver<String, JavaScriptExecutionException> callback) {
        }
    }

    private static void post(WebViewFeatureMessageHandler handler, WebView webView, String json, RecordingReplyProxy proxy) {
        // Every message claims to come from the main frame of the same origin, so the handler's
        // answers depend only on the JSON.
        handler.onPostMessage(webView, new WebMessageCompat(json), Uri.parse("https://creatorapp.example"), true, proxy);
    }

    @Test
    public void blobDownloadOverTheLimitIsCancelled() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebViewFeatureMessageHandler handler = new WebViewFeatureMessageHandler(activity.webView, activity);
        RecordingReplyProxy proxy = new RecordingReplyProxy();

        post(handler, activity.webView, "{\"type\":\"downloadStart\",\"id\":\"d1\",\"fileName\":\"big.csv\",\"mimeType\":\"text/csv\",\"size\":104857601}", proxy);
        // Idling runs any reply the handler posts to the main thread before the messages are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, proxy.messages.size());
        JSONObject reply = new JSONObject(proxy.messages.get(0));
        // Exactly one reply is expected: a cancellation that carries the same id, "d1", that the
        // page sent.
        assertEquals("downloadCancelled", reply.getString("type"));
        assertEquals("d1", reply.getString("id"));
    }

    @Test
    public void secondPrintWhileOneRunsIsAnsweredFinished() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebViewFeatureMessageHandler handler = new WebViewFeatureMessageHandler(activity.webView, activity);
        RecordingReplyProxy proxy = new RecordingReplyProxy();

        post(handler, activity.webView, "{\"type\":\"print\",\"title\":\"Invoice\"}", proxy);
        // The first print is waiting for the page's margin script; nothing is answered yet.
        assertEquals(0, proxy.messages.size());

        // No looper idle is needed here: the finished answer to the second print is already
        // recorded when onPostMessage returns.
        post(handler, activity.webView, "{\"type\":\"print\",\"title\":\"Invoice\"}", proxy);
        assertEquals(1, proxy.messages.size());
        assertEquals("printFinished", new JSONObject(proxy.messages.get(0)).getString("type"));
    }

    @Test
    public void pageSizeResolvesToPrintMediaSize() {
        // 793.7 x 1122.5 CSS pixels is A4 at 96 per inch.
        PrintAttributes.MediaSize a4 = WebViewPrintMediaSizeResolver.INSTANCE.resolveMediaSize(new RequestedPageSize(null, null, 793.7, 1122.5));
        assertNotNull(a4);
        assertEquals(PrintAttributes.MediaSize.ISO_A4.getId(), a4.getId());

        // Given only a name and an orientation, "letter" in landscape, the resolver returns
        // NA_LETTER with isPortrait false.
        PrintAttributes.MediaSize letter = WebViewPrintMediaSizeResolver.INSTANCE.resolveMediaSize(new RequestedPageSize("letter", "landscape", null, null));
        assertNotNull(letter);
        assertEquals(PrintAttributes.MediaSize.NA_LETTER.getId(), letter.getId());
        assertEquals(false, letter.isPortrait());

        // A missing page size resolves to null instead of a default size.
        assertNull(WebViewPrintMediaSizeResolver.INSTANCE.resolveMediaSize(null));
    }
}
