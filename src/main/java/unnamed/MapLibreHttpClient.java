/*
 * Builds, once at class load, a shared OkHttp client and a user-agent string made only of
 * printable ASCII. The app's package name and version come from MapLibre's application context.
 * Any character outside the printable range is replaced with a question mark. The client's
 * dispatcher allows up to 20 concurrent requests per host, and every request passes through a
 * UserAgentInterceptor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.maplibre.android.MapLibre;

public final class MapLibreHttpClient implements HttpClient {

  public static final String userAgent;
  public static final OkHttpClient httpClient;
  public Call call;

  static {
    String packageName = "";
    Context context = MapLibre.getApplicationContext();

    // The context is only used inside the try, so a null context or a failed package lookup is
    // caught and logged. The user agent then starts with an empty package part and a leading
    // space.
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      packageName = context.getPackageName() + "/" + packageInfo.versionName + " (" + packageInfo.versionCode + ")";
    } catch (Exception e) {
      ColorUtils.logError(e);
    }

    String userAgentRaw = packageName + " MapLibre Native/11.7.1 (c94864f1a9) Android/" +
                   android.os.Build.VERSION.SDK_INT + " (" + android.os.Build.SUPPORTED_ABIS[0] + ")";
    final int length = userAgentRaw.length();
    int offset = 0;
    boolean isValid = true;

    // Scans until the first code point outside 32..126; offset then marks where the valid prefix
    // ends.
    while (offset < length) {
      int codePoint = userAgentRaw.codePointAt(offset);
      if (codePoint <= 31 || codePoint >= 127) {
        isValid = false;
        break;
      }
      offset += Character.charCount(codePoint);
    }
    
    String cleaned;
    if (isValid) {
      cleaned = userAgentRaw;
    } else {
      // Found invalid char - build cleaned version
      SafeStringBuilder sb = new SafeStringBuilder(0);
      // The prefix before offset is already valid and is copied unchanged. For example, "Café"
      // keeps "Caf" and becomes "Caf?".
      sb.appendRange(0, offset, userAgentRaw);
      while (offset < length) {
        int codePoint = userAgentRaw.codePointAt(offset);
        if (codePoint <= 31 || codePoint >= 127) {
          // A supplementary code point spans two chars but still yields a single '?'.
          sb.appendCodePoint('?');
        } else {
          sb.appendCodePoint(codePoint);
        }
        offset += Character.charCount(codePoint);
      }
      cleaned = sb.build();
    }

    userAgent = cleaned;
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    Dispatcher dispatcher = new Dispatcher();
    dispatcher.setMaxRequestsPerHost(20);
    builder = builder.dispatcher(dispatcher);
    builder.addInterceptor(new UserAgentInterceptor());

    httpClient = builder.build();
  }
}
