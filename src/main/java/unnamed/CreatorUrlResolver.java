/*
 * Maps an Android Uri to a ResolvedUrl that pairs a scheme kind with parsed URL info. canHandle
 * accepts any URL whose string passes either CreatorApiClient host check. resolve first strips a
 * local-host prefix from the authority and picks the browser or app scheme. It then tries a chain
 * of path rules: password confirmation and password pages, showapp.jsp redirects, userhome
 * dashboards, confirmuser.do redirects and reserved first segments. The first rule that matches
 * supplies the info. When none match, the shared DefaultOpenUrlParser parses the whole URL
 * together with the app details.
 */
package unnamed;

import android.net.Uri;

import com.zoho.creator.ui.base.DefaultOpenUrlParser;
import com.zoho.creator.ui.base.OpenUrlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CreatorUrlResolver implements UriResolver {
   /**
    * First path segments that, on an accepted host, are opened as plain browser URLs in a new
    * window instead of being parsed as app links.
    */
   public static final ArrayList reservedSegments = CollectionFactory.arrayListOf(new String[]{"signup-thankyou", "userhome", "jsp", "appbuilder",
           "downloadiosfiles", "m", "mobile", "shared"});
   public final AppDetails app;
   /**
    * Built without app details and shared by all parseBaseUrl calls. Only the final fallback
    * passes the app.
    */
   public final DefaultOpenUrlParser urlParser;

   public CreatorUrlResolver(AppDetails app) {
      this.app = app;
      this.urlParser = new DefaultOpenUrlParser(null);
   }

   @Override
   public final boolean canHandle(Uri uri) {
      String url = uri.toString();
      // Throws NullPointerException if toString returned null.
      url.getClass();
      boolean handled;
      // The URL counts as handled when either check passes: the allowed-host check (with its flag
      // set to true) or the Creator-host check.
      if (!CreatorApiClient.isAllowedHostName(url, true) && !CreatorApiClient.isCreatorHost(url)) {
         handled = false;
      } else {
         handled = true;
      }

      return handled;
   }

   @Override
   public final ResolvedUrl resolve(Uri uri) {
      String host = uri.getHost();
      OpenUrlUtil.BaseUrlInfo info = null;
      // A prefixed host has its authority rewritten before any rule runs, so every later host
      // check sees the real authority.
      if (host != null && StringUtilJVM.startsWith(host, "zohocreator_local:", false)) {
         Uri.Builder builder = uri.buildUpon();
         String encodedAuthority = uri.getEncodedAuthority();
         encodedAuthority.getClass();
         // Drop the 18-character "zohocreator_local:" prefix from the authority
         if (18 < encodedAuthority.length()) {
            builder.encodedAuthority(encodedAuthority.substring(18));
         } else {
            // An authority that is exactly the 18-character prefix, or shorter, is cleared, which
            // leaves a Uri with no authority.
            builder.encodedAuthority(null);
         }

         uri = builder.build();
         uri.getClass();
      }

      UrlScheme scheme;
      // Schemes in ALLOWED_SCHEMES are tagged BROWSER_SCHEME. Every other scheme, including a null
      // one, is tagged APP_SCHEME.
      if (ListUtils3.contains(ResolverSchemes.ALLOWED_SCHEMES, uri.getScheme())) {
         scheme = UrlScheme.BROWSER_SCHEME;
      } else {
         scheme = UrlScheme.APP_SCHEME;
      }

      List<String> pathSegments = uri.getPathSegments();
      int size = pathSegments.size();
      DefaultOpenUrlParser urlParser = this.urlParser;
      // Each matching rule sets info and breaks out of this block. A URL with no path segments, or
      // one that matches no rule, leaves info null and reaches the fallback parser below.
      lookup: {
         if (size >= 1) {
            String firstSegment = pathSegments.get(0);
            firstSegment.getClass();
            // Null when the path has only one segment.
            String secondSegment = (String)ListUtils3.getOrNull(1, pathSegments);
            String path = uri.getPath();
            UrlInfo accountsInfo;
            if (path != null) {
               String authority = uri.getAuthority();
               if (authority != null) {
                  String url = uri.toString();
                  url.getClass();
                  if (CreatorApiClient.isAllowedHostName(url, true) || CreatorApiClient.isCreatorHost(url)) {
                     List<String> segments = uri.getPathSegments();
                     // Needs at least four segments. The token is the third segment, so for
                     // "/a/b/tok/confirmPassword" the segments are a, b, tok and confirmPassword,
                     // and the token is "tok".
                     if (StringUtilJVM.endsWith(path, "/confirmPassword", false) && segments.size() >= 4) {
                        List<String> tokenSegments = uri.getPathSegments();
                        String token;
                        if (tokenSegments.size() >= 3) {
                           token = tokenSegments.get(2);
                        } else {
                           token = null;
                        }

                        if (token != null) {
                           accountsInfo = new ConfirmPasswordUrlInfo(authority, Objects.requireNonNull(uri.toString()), token);
                        } else {
                           accountsInfo = null;
                        }
                     } else if (StringUtilJVM.startsWith(path, "/accounts/p/", false) && StringUtilJVM.endsWith(path, "/password", false)) {
                        List<String> tokenSegments = uri.getPathSegments();
                        if ((tokenSegments.size() >= 3 ? tokenSegments.get(2) : null) != null) {
                           accountsInfo = new PasswordUrlInfo(authority, Objects.requireNonNull(uri.toString()));
                        } else {
                           accountsInfo = null;
                        }
                     } else {
                        accountsInfo = null;
                     }
                  } else {
                     accountsInfo = null;
                  }
               } else {
                  accountsInfo = null;
               }
            } else {
               accountsInfo = null;
            }

            // A match from the accounts rules wins. Otherwise the host check runs again for the
            // remaining rules.
            if (accountsInfo != null) {
               info = accountsInfo;
            } else {
               String url = uri.toString();
               url.getClass();
               boolean isCreatorUrl;
               if (CreatorApiClient.isAllowedHostName(url, true) || CreatorApiClient.isCreatorHost(url)) {
                  isCreatorUrl = true;
               } else {
                  isCreatorUrl = false;
               }

               // Needs a non-empty appurl query parameter. When appurl is missing or empty, the
               // URL falls through, and because "jsp" is a reserved segment it ends up as a
               // browser URL.
               if (isCreatorUrl && firstSegment.equals("jsp") && MediaUtils2.areEqual(secondSegment, "showapp.jsp")) {
                  String appUrl = uri.getQueryParameter("appurl");
                  String component = uri.getQueryParameter("zc_component");
                  if (appUrl != null && appUrl.length() != 0) {
                     // This prepends a slash to a value that does not already start with one, e.g.
                     // "app" becomes "/app".
                     if (!StringUtilJVM.startsWith(appUrl, "/", false)) {
                        appUrl = "/".concat(appUrl);
                     }

                     // A non-empty zc_component is joined to the app URL with "#". Otherwise the
                     // slash-prefixed app URL is parsed on its own.
                     info = urlParser.parseBaseUrl(component != null && component.length() != 0
                             ? ListUtil.concatWith(appUrl, "#", component) : appUrl, OpenTarget.NEW_WINDOW, null);
                     break lookup;
                  }
               }

               if (isCreatorUrl && firstSegment.equals("userhome")) {
                  // "/userhome/dashboard" opens with no second value. "/userhome/x/dashboard"
                  // passes "x". Any other userhome path falls through to the reserved-segment
                  // rule.
                  if (MediaUtils2.areEqual(secondSegment, "dashboard")) {
                     info = new NewWindowUrlInfo(Objects.requireNonNull(uri.toString()), null);
                     break lookup;
                  }

                  if (pathSegments.size() >= 3 && MediaUtils2.areEqual(pathSegments.get(2), "dashboard")) {
                     info = new NewWindowUrlInfo(Objects.requireNonNull(uri.toString()), pathSegments.get(1));
                     break lookup;
                  }
               }

               // The segment is compared without regard to case. With no redirectUrl the URL falls
               // through, and since this segment is not reserved it reaches the fallback parser.
               if (isCreatorUrl && firstSegment.equalsIgnoreCase("confirmuser.do")) {
                  String redirectUrl = uri.getQueryParameter("redirectUrl");
                  if (redirectUrl != null) {
                     // The parsed redirect result is used as the URL info.
                     info = urlParser.parseBaseUrl(redirectUrl, OpenTarget.NEW_WINDOW, null);
                     break lookup;
                  }
               }

               if (isCreatorUrl && reservedSegments.contains(firstSegment)) {
                  info = new BrowserUrlInfo(Objects.requireNonNull(uri.toString()), Objects.requireNonNull(OpenTarget.NEW_WINDOW));
               }
            }
         }
      }

      // Only this fallback passes the app details to the parser.
      if (info == null) {
         String url = uri.toString();
         url.getClass();
         info = urlParser.parseBaseUrl(url, OpenTarget.NEW_WINDOW, app);
      }

      return new ResolvedUrl(scheme, info);
   }
}
