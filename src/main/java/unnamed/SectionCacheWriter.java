/*
 * Runs one of two callbacks, chosen by which constructor built the object. Kind 0 copies each
 * ByteBuffer passed to invoke into a channel without letting the running total in a LongHolder
 * exceed a fixed length. Kind 1 records a section-list cache time and fetch status for one app row
 * in zc_app_details, using the DatabaseConnection passed to invoke. Exceptions from either path
 * are rethrown unchanged, including checked ones.
 */
package unnamed;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class SectionCacheWriter implements UnaryFunction {
    public final int kind;
    public final long position;
    public final Serializable target;
    public final Object payload;

    @Override
    public Object invoke(Object payload0) {
        try {
            switch (kind){
                case 0:{
                    LongHolder longHolder = (LongHolder) target;
                    WritableByteChannel channel = (WritableByteChannel) payload;
                    ByteBuffer buffer = (ByteBuffer) payload0;
                    long length = position;
                    buffer.getClass();

                    // The difference is the byte budget left before length. When the buffer holds
                    // more than that, its limit is cut so only the budget is written. For example,
                    // with length 100, total 90 and 25 bytes in the buffer, 10 are written, the
                    // old limit is restored, 15 stay unread and the total becomes 100.
                    long remaining = length - longHolder.value;
                    if (remaining < (long) buffer.remaining()) {

                        int limit = buffer.limit();

                        ((Buffer) buffer).limit(buffer.position() + (int) remaining);

                        // A channel write may send fewer bytes than remain, so it repeats until
                        // the window is drained.
                        while (buffer.hasRemaining()) {
                            channel.write(buffer);
                        }

                        ((Buffer) buffer).limit(limit);

                        // Adds the budget rather than a counted total, because the loop only ends
                        // once the whole window has been written.
                        longHolder.value += remaining;
                    } else {
                        // Within budget, every remaining byte is written and the counted total is
                        // added.
                        long transferred = 0L;
                        while (buffer.hasRemaining()) {
                            long written = (long) channel.write(buffer);
                            transferred += written;
                        }
                        longHolder.value += transferred;
                    }
                    return UnitValue.INSTANCE;
                }default:{
                    FetchStatus fetchStatus = (FetchStatus) target;
                    String appId = (String) payload;
                    long updatedTime = position;
                    DatabaseConnection connection = (DatabaseConnection) payload0;
                    connection.getClass();

                    // Binds the time, then the status code from OfflineFormUtils, then the app id.
                    // The finally block closes the statement even if a bind or the update throws.
                    DatabaseStatement statement = connection.prepare("UPDATE zc_app_details SET section_list_cache_last_updated_time=?, section_list_cache_last_fetch_status=? WHERE app_id=?");
                    try {
                        statement.bindLong(1, updatedTime);
                        statement.bindLong(2, OfflineFormUtils.getStatusValue(fetchStatus));
                        statement.bindString(3, appId);
                        statement.executeUpdate();
                    } finally {
                        statement.close();
                    }
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public SectionCacheWriter(long length, LongHolder longHolder, WritableByteChannel channel) {
        kind = 0;
        position = length;
        target = longHolder;
        payload = channel;
    }

    public SectionCacheWriter(long updatedTime, TypefaceResolver typefaceResolver, FetchStatus fetchStatus, String appId) {
        kind = 1;
        position = updatedTime;
        target = fetchStatus;
        payload = appId;
    }

    // Rethrows checked exceptions from the channel without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
