/*
 * Runnable carrying one of two jobs, chosen by the kind that its constructor sets. Kind 0 measures
 * text inside a nested mutable snapshot under a BackgroundTextMeasurement trace section. Kind 1
 * completes a logout by clearing the current user and its stored user and token rows, notifying a
 * listener and stopping an executor. Arguments sit in untyped slots and are cast back in run, so
 * each slot's meaning depends on kind.
 */
package unnamed;

import android.os.Trace;

import com.zoho.accounts.externalportal.DBHelper;
import com.zoho.accounts.externalportal.IAMClientSDK;
import com.zoho.accounts.externalportal.listeners.OnLogoutListener;
import com.zoho.accounts.externalportal.prefutil.NewSharedPref;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class TaskRunnable implements Runnable {
    /**
     * 0 means text measurement and 1 means logout. run switches on this value, and any value other
     * than 0 takes the logout branch.
     */
    public final int kind;
    /**
     * For kind 0 this is the last TextLayoutInput argument. For kind 1, when the second slot is
     * null, it decides between reporting failure and clearing local data.
     */
    public final boolean flag;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final CharSequence fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;

    /**
     * Fills the slots in the order run casts them back for kind 0: layout holder, text direction,
     * optional list, annotated string, density converter, font resolver.
     */
    public TaskRunnable(MentionOnboardingHolder layoutIntrinsics, TextDirection measuredTextGeneralFontFamilyName, List useCachedIntrinsicHeight, AnnotatedString requiredWidth, DensityConverter requiredHeight, FontFamilyResolver requiredHeight2, boolean textAlign) {
        kind = 0;
        this.firstArg = layoutIntrinsics;
        this.secondArg = measuredTextGeneralFontFamilyName;
        this.thirdArg = useCachedIntrinsicHeight;
        this.fourthArg = requiredWidth;
        this.fifthArg = requiredHeight;
        this.sixthArg = requiredHeight2;
        this.flag = textAlign;
    }

    @Override
    public final void run() {
        int i = kind;
        Object first = this.firstArg;
        Object second = this.secondArg;
        Object third = this.thirdArg;
        CharSequence charSequence = this.fourthArg;
        Object fifth = this.fifthArg;
        Object sixth = this.sixthArg;
        switch (i) {
            case 0:
                TextDirection measuredTextGeneralFontFamilyName = (TextDirection) second;
                List useCachedIntrinsicHeight = (List) third;
                AnnotatedString requiredWidth = (AnnotatedString) charSequence;
                DensityConverter requiredHeight = (DensityConverter) fifth;
                FontFamilyResolver requiredHeight2 = (FontFamilyResolver) sixth;
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    // Measurement runs in a nested mutable snapshot of the current one. If the
                    // current snapshot is not mutable, or nesting returns null, this throws
                    // IllegalStateException before anything is measured.
                    StateSnapshot currentSnapshot = SnapshotRegistry.current();
                    MutableSnapshot parentSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
                    MutableSnapshot mutableSnapshot;
                    if (parentSnapshot == null || (mutableSnapshot = parentSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // makeCurrent returns the snapshot that was current before. The finally
                        // block restores it even when measurement throws.
                        StateSnapshot previousSnapshot = mutableSnapshot.makeCurrent();
                        try {
                            MentionOnboardingHolder resolvedStyle = StateFactory.createLayout((MentionOnboardingHolder) first, measuredTextGeneralFontFamilyName);
                            List list = useCachedIntrinsicHeight;
                            // A null list becomes EmptyList.INSTANCE, so TextLayoutInput always
                            // receives a list.
                            if (list == null) {
                                list = EmptyList.INSTANCE;
                            }
                            TextLayoutInput textLayoutInput = new TextLayoutInput(requiredWidth, resolvedStyle, list, requiredHeight, requiredHeight2, this.flag);
                            textLayoutInput.measure();
                            textLayoutInput.finish();
                        } finally {
                            StateSnapshot.restoreCurrent(previousSnapshot);
                        }
                    } catch (Throwable e) {
                        mutableSnapshot.dispose();
                        throw e;
                    }
                    // Reached only when measurement succeeded: the snapshot's changes are applied
                    // and the result checked, then the snapshot is disposed.
                    mutableSnapshot.apply().check();
                    mutableSnapshot.dispose();
                } finally {
                    // The trace section closes on every path, including a failure to create the
                    // snapshot.
                    Trace.endSection();
                }
                break;
            default:
                IAMClientSDK iAMClientSDK = (IAMClientSDK) first;
                String str = (String) second;
                OnLogoutListener onLogoutListener = (OnLogoutListener) third;
                String str2 = (String) charSequence;
                String str3 = (String) fifth;
                ExecutorService executorService = (ExecutorService) sixth;
                // A non-null second slot takes this path. The migration_3_4 flag is set to false
                // and success is reported first, and only then are the user and token rows for the
                // fourth and fifth slots deleted.
                if (str != null) {
                    new NewSharedPref(iAMClientSDK.context).putBooleanValue("migration_3_4", Boolean.FALSE);
                    onLogoutListener.onLogoutSuccess();
                    IAMClientSDK.currentUser = null;
                    // The instance returned here is only null-checked; the deletes below go
                    // through the static DBHelper.instance.
                    DBHelper.getInstance(iAMClientSDK.context).getClass();
                    DBHelper.instance.userDao().delete(str2, str3);
                    DBHelper.instance.tokenDao().delete(str2, str3);
                } else if (this.flag) {
                    onLogoutListener.onLogoutFailure();
                } else {
                    IAMClientSDK.currentUser = null;
                    DBHelper.getInstance(iAMClientSDK.context).getClass();
                    DBHelper.instance.userDao().delete(str2, str3);
                    DBHelper.instance.tokenDao().delete(str2, str3);
                    onLogoutListener.onLogoutSuccess();
                }
                // Reached on all three paths, after the listener has been called.
                executorService.shutdownNow();
                break;
        }
    }

    /**
     * Kind 1 slots: the SDK; the string whose presence picks the path; the listener; the two keys
     * used for both deletes, with the first in the CharSequence slot; and the executor to stop.
     */
    public TaskRunnable(IAMClientSDK iamclientsdk, String str, OnLogoutListener onLogoutListener, String str2, String str3, boolean z, ExecutorService executorService) {
        kind = 1;
        this.firstArg = iamclientsdk;
        this.secondArg = str;
        this.thirdArg = onLogoutListener;
        this.fourthArg = str2;
        this.fifthArg = str3;
        this.flag = z;
        this.sixthArg = executorService;
    }
}
