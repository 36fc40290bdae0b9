/*
 * Forwards content-capture events for a host view and its virtual children to the platform
 * ContentCaptureSession held in session. Each method acts only on API level 29 or higher, where
 * that class exists; below it the notify methods do nothing and the two factory methods return
 * null. The session is kept as an Object and turned back into a session by
 * ContentCaptureSessionCompat.toSession on every call, except notifyViewTextChanged, which casts
 * it directly.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

public final class AutofillContentCaptureWrapper implements ContentCaptureWrapper {
    public final Object session;
    public final View view;

    public AutofillContentCaptureWrapper(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    /**
     * The host id comes from DiagnosticLogs.createAutofillWrapper; a null wrapper makes
     * requireNonNull throw NullPointerException before anything is reported.
     */
    public final void notifyViewsDisappeared() {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = ContentCaptureSessionCompat.toSession(this.session);
            AutofillWrapper autofillWrapper = DiagnosticLogs.createAutofillWrapper(this.view);
            Objects.requireNonNull(autofillWrapper);
            contentCaptureSession.notifyViewsDisappeared(Errors.toAutofillId(autofillWrapper.autofillId), new long[]{Long.MIN_VALUE});
        }
    }

    /**
     * Derives a child id from the host's autofill id and virtualChildId through newAutofillId,
     * with the same null check as above.
     */
    public final AutofillId createAutofillId(long virtualChildId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = ContentCaptureSessionCompat.toSession(this.session);
            AutofillWrapper autofillWrapper = DiagnosticLogs.createAutofillWrapper(this.view);
            Objects.requireNonNull(autofillWrapper);
            return contentCaptureSession.newAutofillId(Errors.toAutofillId(autofillWrapper.autofillId), virtualChildId);
        }
        return null;
    }

    public final DelegateHolder createVirtualViewStructure(AutofillId id, long childId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewStructure viewStructure = ContentCaptureSessionCompat.toSession(this.session).newVirtualViewStructure(id, childId);
            return new DelegateHolder(viewStructure, 24);
        }
        return null;
    }

    public final void notifyViewAppeared(ViewStructure structure) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSessionCompat.toSession(this.session).notifyViewAppeared(structure);
        }
    }

    public final void notifyViewDisappeared(AutofillId id) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSessionCompat.toSession(this.session).notifyViewDisappeared(id);
        }
    }

    public final void notifyViewTextChanged(AutofillId autofillId, String str) {
        if (Build.VERSION.SDK_INT >= 29) {
            ((ContentCaptureSession) this.session).notifyViewTextChanged(autofillId, str);
        }
    }
}
