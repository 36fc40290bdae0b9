/*
 * Data fetcher with three variants chosen by type. Type 0 queries a Context's content resolver for
 * a Uri's _data column and returns a File. Type 1 runs a ByteConverter over a byte array. Type 2,
 * used by the string constructor, decodes a string through CreatorAppHelper.decode and keeps the
 * result in data. getDataClass, cleanup and loadData switch on the same type, and only type 2 has
 * anything to close.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class UriDataFetcher2 implements DataFetcher {

    public final int type;

    /**
     * A Context for type 0, a byte array for type 1, or a string for type 2.
     */
    public final Object source;

    /**
     * A Uri for type 0, a ByteConverter for type 1, or the decoded result for type 2 once loadData
     * succeeds.
     */
    public Object data;

    public UriDataFetcher2(int i, Object obj, Object obj2) {
        this.type = i;
        this.source = obj;
        this.data = obj2;
    }

    @Override
    public final Class getDataClass() {
        int i = this.type;
        Object obj = this.data;
        switch (i) {
            case 0:
                return File.class;
            case 1:
                // Type 1 reports whatever class its converter declares.
                return ((ByteConverter) obj).dataClass();
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void cleanup() {
        int i = this.type;
        switch (i) {
            case 0:
            case 1:
                return;
            default:
                // Closes the decoded stream that loadData stored; an IOException from close is
                // ignored.
                try {
                    ((ByteArrayInputStream) this.data).close();
                    break;
                } catch (IOException unused) {
                    break;
                }
        }
    }

    @Override
    public final void cancel() {
        int i = this.type;
    }

    @Override
    public final void loadData(Priority priority, ResultCallback4 resultCallback4) {
        int i = this.type;
        Object obj = this.source;
        switch (i) {
            case 0:
                android.content.ContentResolver contentResolver = ((Context) obj).getContentResolver();
                Object uriData = this.data;
                // Only the _data column is requested, and getColumnIndexOrThrow throws
                // IllegalArgumentException if the cursor lacks it.
                Cursor cursor = contentResolver.query((Uri) uriData, DATA_PROJECTION, null, null, null);
                String path = null;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        // The cursor is closed even when reading the column throws.
                        cursor.close();
                    }
                }
                // A null cursor, an empty cursor, or a null or empty path all end here as a
                // FileNotFoundException naming the Uri.
                if (TextUtils.isEmpty(path)) {
                    resultCallback4.onFailure2(new FileNotFoundException("Failed to find file path for: " + ((Uri) uriData)));
                    return;
                }
                resultCallback4.onSuccess(new File(path));
                return;
            case 1:
                byte[] bytes = (byte[]) obj;
                ByteConverter converter = (ByteConverter) this.data;
                resultCallback4.onSuccess(converter.convert(bytes));
                return;
            default:
                String str = (String) obj;
                try {
                    Object decoded = CreatorAppHelper.decode(str);
                    // Stored before success is reported, so cleanup can close it later.
                    this.data = decoded;
                    resultCallback4.onSuccess(decoded);
                } catch (IllegalArgumentException e) {
                    resultCallback4.onFailure2(e);
                }
                return;
        }
    }

    @Override
    public final DataSource getDataSource() {
        int i = this.type;
        switch (i) {
            case 0:
                return DataSource.LOCAL;
            case 1:
                return DataSource.LOCAL;
            default:
                return DataSource.LOCAL;
        }
    }

    private final void reserved1() {
    }

    private final void reserved2() {
    }

    private final void reserved3() {
    }

    private final void reserved4() {
    }

    private final void reserved5() {
    }

    public static final String[] DATA_PROJECTION = {"_data"};

    /**
     * Sets type 2 and leaves data null until loadData decodes the string; creatorAppHelper is not
     * stored.
     */
    public UriDataFetcher2(String str, CreatorAppHelper creatorAppHelper) {
        super();
        this.type = 2;
        this.source = str;
    }
}
