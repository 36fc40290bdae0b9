/*
 * Extends the base result handling with a check of error.code: 0 reports success to errorSink, and
 * any other value, including -2 when the key is missing, reports an ErrorWrapper holding that
 * code.
 */
package unnamed;

import android.os.Bundle;

public final class ErrorResultReceiver extends InstallStateListener {

    public ErrorResultReceiver(ResultHandler appUpdateManager, ResultCallback resultCallback, ErrorSink errorSink) {
        super(appUpdateManager, resultCallback, errorSink);
    }

    @Override
    public final void onResult(Bundle bundle) {
        super.onResult(bundle);

        int errorCode = bundle.getInt("error.code", -2);

        if (errorCode == 0) {
            errorSink.onSuccess(null);
        } else {
            errorSink.onError(new ErrorWrapper(bundle.getInt("error.code", -2)));
        }
    }
}
