/*
 * Converts a model object into another form chosen by kind. Byte arrays, file Uris, HttpUrls,
 * resource ids, android.resource Uris and strings each have a branch in convert. A branch returns
 * null when the input does not fit it, and options supplies the Context that the resource branches
 * use.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.HttpUrl;

public final class UriModelConverter {
    public final int kind;

    public UriModelConverter(int i) {
        this.kind = i;
    }

    public final Object convert(Object obj, SessionOptions options) throws PackageManager.NameNotFoundException {
        String str = "";
        Object result = null;
        switch (this.kind) {
            case 0:
                return ByteBuffer.wrap((byte[]) obj);
            case 1: {
                Uri uri = (Uri) obj;
                if (!ImageLoadingUtils.isAndroidAssetUri(uri)) {
                    String scheme = uri.getScheme();
                    if (scheme == null || scheme.equals("file")) {
                        String path = uri.getPath();
                        // A Uri becomes a File only when isAndroidAssetUri is false, the scheme is
                        // null or file, and the path is absolute with at least one segment. With
                        // the file scheme only the path is used; without a scheme the whole string
                        // is used, so /sdcard/a.png gives File("/sdcard/a.png").
                        if ((path != null ? path : str).startsWith("/") && ((String) ListUtils3.firstOrNull(uri.getPathSegments())) != null) {
                            if (MediaUtils2.areEqual(uri.getScheme(), "file")) {
                                String filePath = uri.getPath();
                                if (filePath != null) {
                                    result = new File(filePath);
                                }
                            } else {
                                result = new File(uri.toString());
                            }
                        }
                    }
                }
                return result;
            }
            case 2:
                return ((HttpUrl) obj).toString();
            case 3: {
                int intValue = ((Number) obj).intValue();
                Context context = options.context;
                try {
                    if (context.getResources().getResourceEntryName(intValue) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException unused) {
                    return null;
                }
                return Uri.parse("android.resource://" + context.getPackageName() + "/" + intValue);
            }
            case 4: {
                Uri uri = (Uri) obj;
                if (MediaUtils2.areEqual(uri.getScheme(), "android.resource")) {
                    String authority = uri.getAuthority();
                    if (authority != null && !StringUtils.isEmpty(authority) && uri.getPathSegments().size() == 2) {
                        String authority2 = uri.getAuthority();
                        if (authority2 != null) {
                            str = authority2;
                        }
                        Resources resourcesForApplication = options.context.getPackageManager().getResourcesForApplication(str);
                        List<String> pathSegments = uri.getPathSegments();
                        int identifier = resourcesForApplication.getIdentifier(pathSegments.get(1), pathSegments.get(0), str);
                        if (identifier != 0) {
                            result = Uri.parse("android.resource://" + str + "/" + identifier);
                        } else {
                            ErrorLogger.throwIllegalState(ViewAndMathUtils.appendUri(uri, "Invalid android.resource URI: "));
                        }
                    }
                }
                return result;
            }
            default:
                // Any other kind parses its argument as a Uri string.
                return Uri.parse((String) obj);
        }
    }
}
