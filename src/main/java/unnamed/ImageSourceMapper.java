/*
 * Converts a data object into an ImageSource through AccountLookup, with kind picking the input
 * type: 0 Uri, 1 File, 2 FilePath, 3 drawable resource id, anything else String. data must match
 * that type or the cast throws. fetchContext is read only for resource ids.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

public final class ImageSourceMapper {
    public final int kind;

    public ImageSourceMapper(int kind) {
        this.kind = kind;
    }

    public final ImageSource toSource(Object data, FetchContext fetchContext) {
        switch (kind) {
            case 0 -> {
                return AccountLookup.parseUri(((Uri) data).toString());
            }
            case 1 -> {
                return AccountLookup.parsePath(((File) data).getPath());
            }
            case 2 -> {
                return AccountLookup.parsePath(((FilePath) data).value.asString());
            }
            case 3 -> {
                final int drawableRes = ((Number) data).intValue();
                final Context context = fetchContext.context;
                try {
                    if (context.getResources().getResourceEntryName(drawableRes) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                return AccountLookup.parseUri("android.resource://" + context.getPackageName() + "/" + drawableRes);
            }
            default -> {
                return AccountLookup.parseUri((String) data);
            }
        }
    }
}
