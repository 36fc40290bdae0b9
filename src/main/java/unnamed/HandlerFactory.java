/*
 * Builds a Handler whose messages are asynchronous, so synchronization barriers do not hold them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
	public static Handler createAsyncHandler(Looper looper) {
		return Handler.createAsync(looper);
	}

}
