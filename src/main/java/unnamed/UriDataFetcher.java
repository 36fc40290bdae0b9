/*
 * An abstract data fetcher that opens a content Uri through a ContentResolver and reports the
 * opened object to a callback, leaving opening and closing to subclasses. loadData keeps the
 * opened object so cleanup can close it later. cancel does nothing, and the source is always
 * reported as local.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriDataFetcher implements DataFetcher {
    public Object data;
    public final ContentResolver usConnect;
    public final Uri uri;
    public final boolean flag;

    @Override
    public final void cancel() {
    }

    public abstract void closeData(Object obj) throws IOException;

    public abstract Object openData(ContentResolver contentResolver, Uri uri) throws FileNotFoundException;

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public UriDataFetcher(ContentResolver contentResolver, Uri uri, boolean z) {
        this.usConnect = contentResolver;
        this.uri = uri;
        this.flag = z;
    }

    @Override
    public final void loadData(Priority priority, ResultCallback4 resultCallback4) {
        try {
            Object openData = openData(this.usConnect, this.uri);
            this.data = openData;
            resultCallback4.onSuccess(openData);
        } catch (FileNotFoundException e) {
            resultCallback4.onFailure2(e);
        }
    }

    @Override
    public final void cleanup() {
        Object obj = this.data;
        if (obj == null) {
            return;
        }
        // Close errors are swallowed, so cleanup never throws an IOException.
        try {
            closeData(obj);
        } catch (IOException unused) {
        }
    }
}
