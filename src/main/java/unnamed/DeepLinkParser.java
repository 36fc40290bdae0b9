/*
 * Turns a URI that has no host into a DeepLinkResult. canHandle accepts only a null or empty host.
 * resolve first requires a zc_secret_key query parameter that passes an RSA check against a key
 * file in the app assets, and throws DeepLinkException if it is missing or fails. It then gathers
 * optional logout, network and theme settings, server URLs and automation-login details from the
 * query string into a MultiTypeHolder. An optional componentLinkName is parsed into an OpenUrlInfo
 * by the DefaultOpenUrlParser built in the constructor, with the navigator passed along.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.ui.base.DefaultOpenUrlParser;
import com.zoho.creator.ui.base.OpenUrlUtil;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class DeepLinkParser implements UriResolver2 {
    public final AppDetails navigator;
    public final DefaultOpenUrlParser urlParser;

    public DeepLinkParser(AppDetails appDetails) {
        this.navigator = appDetails;
        this.urlParser = new DefaultOpenUrlParser(null);
    }

    @Override
    public final boolean canHandle(Uri uri) {
        String host = uri.getHost();
        // A URI with any non-empty host returns false here.
        return host == null || host.length() == 0;
    }

    @Override
    public final Object resolve(Uri uri) {
        Object urlConfig;
        String secretKey = uri.getQueryParameter("zc_secret_key");
        // A missing or empty key fails before any asset or crypto work is done.
        if (secretKey == null || StringUtils.isEmpty(secretKey)) {
            uri.toString();
            throw new DeepLinkException();
        }
        // The link is only accepted when the secret key decrypts with the bundled public key
        try {
            HtmlRenderer htmlRenderer = HtmlRenderer.instance;
            // The key file is read through the application held by HtmlRenderer.instance, so that
            // instance must be set before resolve runs.
            if (htmlRenderer == null) {
                MediaUtils2.throwUninitializedProperty("instance");
                throw null;
            }
            InputStream keyStream = ((CreatorAndroidApp) htmlRenderer.app).getAssets().open("deeplinking_public_key.der");
            byte[] keyBytes;
            try {
                keyBytes = ComposeUtils.readAllBytes(keyStream);
            } catch (Throwable th) {
                // On a read failure the stream is closed along with the original error before
                // rethrowing; on success it is closed just below.
                ButtonContent.closeFinally(keyStream, th);
                throw th;
            }
            keyStream.close();
            // A malformed key file throws inside the try and is rejected the same way as a bad
            // secret key.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; the parameter is Base64-decoded with default flags,
            // and if it does not decrypt under PKCS#1 padding, doFinal throws.
            cipher.init(2, publicKey);
            cipher.doFinal(Base64.decode(secretKey, 0));
        } catch (Exception e) {
            uri.toString();
            throw new DeepLinkException();
        }
        // forceLogout is either TRUE or null, never FALSE, so an explicit false flag counts the
        // same as no flag.
        Boolean forceLogout = uri.getBooleanQueryParameter("zc_force_logout", false) ? Boolean.TRUE : null;
        // Each settings entry is built only when the path starts with its prefix and its flag
        // parameter is present; /settings/theme?modernTheme=true gives a theme config holding
        // true, while the same path without modernTheme gives null.
        PayloadEncryptionConfig networkConfig = StringUtils2.startsWith(uri.getPath(), "/settings/network", false) && uri.getQueryParameter("mockOffline") != null ? new PayloadEncryptionConfig(uri.getBooleanQueryParameter("mockOffline", false), 5) : null;
        PayloadEncryptionConfig themeConfig = StringUtils2.startsWith(uri.getPath(), "/settings/theme", false) && uri.getQueryParameter("modernTheme") != null ? new PayloadEncryptionConfig(uri.getBooleanQueryParameter("modernTheme", false), 8) : null;
        // The task exists only if at least one of the three settings is set.
        MultiRoleTask multiRoleTask = forceLogout == null && networkConfig == null && themeConfig == null ? null : new MultiRoleTask(forceLogout, networkConfig, themeConfig, 8);
        String accountsUrl = uri.getQueryParameter("zc_accounts_url");
        if (accountsUrl == null) {
            CreatorApiClient creatorApiClient = CreatorApiClient.instance;
            accountsUrl = AppHelper.rewriteUrlNoScheme(AppHelper.getServiceHost(5));
        }
        String creatorUrl = uri.getQueryParameter("zc_creator_url");
        String portalUrl = uri.getQueryParameter("zc_portal_url");
        // A bare host h becomes CreatorApiClient.scheme + "://" + h; empty values and values
        // already containing :// are kept as they are, and portalUrl is used as given.
        if (accountsUrl.length() > 0 && !StringUtils.contains(accountsUrl, "://", false)) {
            accountsUrl = CreatorApiClient.scheme + "://" + accountsUrl;
        }
        if (creatorUrl != null && creatorUrl.length() > 0 && !StringUtils.contains(creatorUrl, "://", false)) {
            creatorUrl = CreatorApiClient.scheme + "://" + creatorUrl;
        }
        // A non-empty portal URL takes precedence over a creator URL; with neither of them,
        // urlConfig stays null.
        if (portalUrl != null && portalUrl.length() != 0) {
            urlConfig = new KeyValuePair3(accountsUrl, portalUrl);
        } else {
            Object mlParams = creatorUrl != null ? new MlParams(accountsUrl, creatorUrl) : null;
            urlConfig = mlParams;
        }
        StringPair stringPair;
        if (uri.getBooleanQueryParameter("automationLogin", false)) {
            String serverUrl = uri.getQueryParameter("serverUrl");
            String user = uri.getQueryParameter("user");
            uri.getQueryParameter("appLinkName");
            // Automation login counts only when both serverUrl and user are non-empty.
            if (serverUrl != null && serverUrl.length() != 0 && user != null && user.length() != 0) {
                stringPair = new StringPair(serverUrl, user, 0);
            } else {
                stringPair = null;
            }
        } else {
            stringPair = null;
        }
        // Automation login without URL overrides falls back to a fixed pair of development URLs,
        // so the holder carries a URL configuration in that case.
        if (stringPair != null && urlConfig == null) {
            urlConfig = new MlParams("https://accounts.devserver.example", "https://creator.devserver.example");
        }
        MultiTypeHolder multiTypeHolder = multiRoleTask == null && urlConfig == null && stringPair == null ? null : new MultiTypeHolder(multiRoleTask, urlConfig, stringPair, 5);
        // The component name is normalised to begin with #, so both home and #home are parsed as
        // #home, and it is opened with the NEW_WINDOW target.
        OpenUrlUtil.OpenUrlInfo openUrlInfo = uri.getQueryParameter("componentLinkName") != null ? this.urlParser.parseOpenUrl(StringUtils2.hasPrefix(uri.getQueryParameter("componentLinkName"), "#", false) ? uri.getQueryParameter("componentLinkName") : "#".concat(uri.getQueryParameter("componentLinkName")), OpenTarget.NEW_WINDOW, this.navigator) : null;
        // A parsed component link alone gives a null result; settings, a URL configuration or
        // automation login must also be present.
        if (multiTypeHolder != null) {
            return new DeepLinkResult(multiTypeHolder, openUrlInfo);
        }
        return null;
    }
}
