/*
 * A WebViewClient that plays one of two roles, chosen by which constructor ran. Built with plain
 * layouts (mode 0), it acts only when a page finishes: it reveals the WebView and the container
 * and hides the host layout. Built for the rich text editor (mode 1), it answers resource requests
 * from a list of AssetRoute entries, then from RichTextEditor.memoryCache, then through a task
 * passed to BuildersKt.l0. While the editor is not editable, mode 1 also handles tel:, mailto: and
 * web links itself. Both modes hand anything they do not handle to WebViewClient.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

public final class AssetWebViewClient extends WebViewClient {
    /**
     * 0 for the layout constructor and 1 for the editor constructor; every override switches on
     * it.
     */
    public final int mode;
    public final WebView webView;
    /**
     * A RelativeLayout in mode 0 and a RichTextEditor in mode 1; each use casts it to match the
     * mode.
     */
    public final Object host;
    /**
     * A LinearLayout in mode 0 and an ItemList of AssetRoute entries in mode 1.
     */
    public final Object container;

    public AssetWebViewClient(
            WebView webView,
            RelativeLayout host,
            LinearLayout container) {

        super();

        mode = 0;

        this.webView = webView;
        this.host = host;
        this.container = container;
    }

    public AssetWebViewClient(EditorWebView webView, RichTextEditor host, ItemList container) {
        super();
        mode = 1;

        // Throws a NullPointerException right away if no editor is given.
        host.getClass();

        this.webView = webView;
        this.host = host;
        this.container = container;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

        // Mode 1 only calls the superclass here.
        switch (mode) {

            default:
                super.onPageFinished(webView, url);
                break;

            case 0:

                super.onPageFinished(webView, url);

                // The WebView is shown first, then the host layout is hidden and the container is
                // shown, once loading is done.
                this.webView.setVisibility(View.VISIBLE);
                ((RelativeLayout) host)
                        .setVisibility(View.GONE);

                ((LinearLayout) container)
                        .setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(
            WebView view,
            WebResourceRequest request) {

        // Mode 0 never intercepts; it returns whatever the superclass gives.
        switch (mode) {

            case 1:
                request.getClass();

                ItemList routes =
                        (ItemList) container;

                Uri uri = request.getUrl();

                // Routes are tried in list order. The break after the inner switch stops at the
                // first route that yields a source.
                Iterator iterator = routes.items.iterator();

                WebResourceResponse response = null;

                while (iterator.hasNext()) {

                    AssetRoute route = (AssetRoute) iterator.next();
                    route.getClass();

                    String path = route.path;

                    AssetSource source;

                    // plain http is never served; other routes need a matching host and path prefix
                    if (uri.getScheme().equals("http")
                            || !uri.getScheme().equals("http") && !uri.getScheme().equals("https")
                            || !uri.getAuthority().equals(route.host)
                            || !uri.getPath().startsWith(path)) {
                        source = null;
                    } else {
                        source = route.assetSource;
                    }

                    // A route that does not match leaves response null, and the loop moves on to
                    // the next route.
                    if (source == null) continue;

                    // The route prefix is removed once. For example, route path "/assets/" and
                    // request path "/assets/img/a.png" give "img/a.png". replaceFirst reads the
                    // prefix as a regular expression.
                    String relativePath =
                            uri.getPath().replaceFirst(path, "");

                    // Kind 0 reads from the context's AssetManager; every other kind goes through
                    // the loader's openResource.
                    switch (source.kind) {

                        case 0:
                            try {

                                AppContext ctx = source.loader;
                                String assetPath = relativePath;

                                // One leading slash is dropped, so "/a.png" becomes "a.png"; a
                                // lone "/" is kept as it is.
                                if (assetPath.length() > 1
                                        && assetPath.charAt(0) == '/') {
                                    assetPath =
                                            assetPath.substring(1);
                                }

                                AssetManager assets =
                                        ctx.context.getAssets();

                                InputStream stream =
                                        assets.open(
                                                assetPath,
                                                AssetManager.ACCESS_STREAMING
                                        );

                                // Files ending in .svgz are wrapped in a GZIPInputStream, so the
                                // WebView gets uncompressed bytes. The MIME type is still taken
                                // from relativePath.
                                if (assetPath.endsWith(".svgz")) {
                                    stream = new GZIPInputStream(stream);
                                }

                                String mime =
                                        AppContext.mimeTypeFor(relativePath);

                                response = new WebResourceResponse(
                                        mime,
                                        null,
                                        stream
                                );

                            } catch (IOException e) {
                                Log.e("WebViewAssetLoader",
                                        "Error opening asset path: " + relativePath, e);
                                // A failed open still produces a non-null response, with null MIME
                                // type, encoding and data. As a result the memory-cache fallback
                                // below is skipped for this request.
                                response = new WebResourceResponse(null, null, null);
                            }
                            break;

                        default:
                            try {

                                InputStream stream =
                                        source.loader.openResource(relativePath);

                                String mime =
                                        AppContext.mimeTypeFor(relativePath);

                                response = new WebResourceResponse(
                                        mime,
                                        null,
                                        stream
                                );
                                // On success the switch is left here. Both catch blocks instead
                                // fall through to the empty response at the end.
                                break;

                            } catch (Resources.NotFoundException e) {
                                Log.e(
                                        "WebViewAssetLoader",
                                        "Resource not found from the path: " + relativePath,
                                        e
                                );
                            } catch (IOException e) {
                                Log.e(
                                        "WebViewAssetLoader",
                                        "Error opening resource from the path: " + relativePath,
                                        e
                                );
                            }

                            response = new WebResourceResponse(null, null, null);
                            break;
                    }

                    // This is reached only after a matching route has set some response. The first
                    // matching route therefore decides, even when its load failed.
                    break;
                }

                // The fallbacks run only when no route matched.
                if (response == null) {

                    String url = request.getUrl().toString();
                    url.getClass();

                    // The cache is keyed by the full URL string. A hit is always served as
                    // image/png with UTF-8 encoding.
                    byte[] bytes = (byte[]) RichTextEditor.memoryCache.get(
                            url
                    );

                    if (bytes != null) {
                        InputStream stream = new ByteArrayInputStream(bytes);
                        response = new WebResourceResponse(
                                "image/png",
                                "UTF-8",
                                stream
                        );

                    } else if ((RichTextEditor) host instanceof EditorHost) {

                        SuspendLambdaTask coroutine = new SuspendLambdaTask(
                                this,
                                url,
                                null,
                                23
                        );

                        // The task is built from this client, the URL and the value 23, and the
                        // return value of BuildersKt.l0 becomes the response.
                        response = (WebResourceResponse) BuildersKt.l0(EmptyContext.instance, coroutine);
                    }
                }

                // A null response lets the WebView load the request itself, as WebViewClient
                // defines.
                return response;

            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(
            WebView view,
            WebResourceRequest request) {

        // Mode 0 always defers link handling to the superclass.
        switch (mode) {

            default:
                return super.shouldOverrideUrlLoading(view, request);

            case 1:

                boolean result;

                if (request != null) {
                    Uri uri = request.getUrl();

                    if (uri != null) {

                        RichTextEditor host =
                                (RichTextEditor) this.host;

                        // Links are handled here only while the editor is not editable; in every
                        // other case the code falls to the superclass at the end.
                        if (!host.editable) {

                            String urlString = uri.toString();
                            urlString.getClass();

                            // A tel: link opens a DIAL intent with the same URI.
                            if (StringChecks.startsWith(urlString, "tel:", false)) {

                                Intent intent = new Intent(
                                        "android.intent.action.DIAL",
                                        Uri.parse(urlString)
                                );

                                Context viewContext = view != null ? view.getContext() : null;

                                // The extra flag is added only when the view's context is not an
                                // Activity.
                                if (!(viewContext instanceof Activity)) {
                                    intent.addFlags(268435456);
                                }

                                Context ctx = view != null
                                        ? view.getContext()
                                        : null;

                                // With no view there is nothing to start the activity from, yet
                                // the link still counts as handled.
                                if (ctx != null) {
                                    ctx.startActivity(intent);
                                }
                                result = true;
                                return result;
                            }

                            // A mailto: link is sent as a VIEW intent and follows the same flag
                            // and context rules as tel:.
                            if (StringUtils.hasPrefix(urlString, "mailto:", false)) {

                                Intent intent = new Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(urlString)
                                );

                                Context viewContext = view != null ? view.getContext() : null;

                                if (!(viewContext instanceof Activity)) {
                                    intent.addFlags(268435456);
                                }

                                Context ctx = view != null
                                        ? view.getContext()
                                        : null;

                                if (ctx != null) {
                                    ctx.startActivity(intent);
                                }

                                result = true;
                                return result;
                            }

                            // Web links of both schemes go to EditorWebView.openLink instead of
                            // loading inside this view.
                            if (StringChecks.startsWith(urlString, "http://", false)
                                    || StringChecks.startsWith(urlString, "https://", false)) {

                                EditorWebView web =
                                        (EditorWebView) this.webView;

                                web.openLink(urlString);

                                result = true;
                                return result;
                            }
                        }
                    }
                }
                // Other schemes, a null request or URI, and editable mode all reach the
                // superclass.
                result = super.shouldOverrideUrlLoading(view, request);
                return result;
        }
    }
}
