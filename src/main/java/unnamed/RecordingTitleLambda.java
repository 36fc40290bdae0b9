/*
 * Builds a NamePairParcel holding the localized recording notification title, with null as its
 * second value.
 */
package unnamed;

import android.content.Context;

import com.zoho.quartz.R;

public final class RecordingTitleLambda extends m29 implements a27 {
    public final SessionInfo contextHolder;

    public RecordingTitleLambda(SessionInfo sessionInfo) {
        super(0);
        this.contextHolder = sessionInfo;
    }

    @Override
    public final Object invoke() {
        // The string is resolved again on each invoke, from the session's context field cast to
        // Context.
        String string = ((Context) this.contextHolder.context).getString(R.string.qz_notification_recoding_title);
        string.getClass();
        return new NamePairParcel(string, null);
    }
}
