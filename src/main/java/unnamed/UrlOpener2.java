/*
 * Runnable that opens a URL for a form in one of two ways, chosen by which constructor built it.
 * Mode 0 marks the link as opened and opens the URL from the form's fragment in a new window. Mode
 * 1 hands the URL to an external viewer through an ACTION_VIEW intent, with a fallback runnable
 * built from the same host and intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.form.FormFragment;

public final class UrlOpener2 implements Runnable {
    /**
     * Set to 0 by the (host, url) constructor and to 1 by the (url, host) constructor; run treats
     * any non-zero value like 1.
     */
    public final int mode;
    public final FormLinkHandler host;
    public final String url;

    public UrlOpener2(FormLinkHandler host, String url) {
        this.mode = 0;
        this.host = host;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        FormLinkHandler host = this.host;
        switch (i) {
            case 0:
                // The flag is set before the view model check, so it stays true even if opening
                // fails below.
                host.state.linkOpened = true;
                FormFragment formFragment = host.fragment;
                // The form view model must be initialized. Otherwise throwUninitializedProperty
                // reports formVM, and the throw null after it ends the method if that call
                // returns.
                if (formFragment.formViewModel != null) {
                    OpenTarget openTarget = OpenTarget.NEW_WINDOW;
                    ActionLogger actionLogger = ZCBaseUtil.croutonConfiguration;
                    OpenUrlUtil.openUrl((HostActivity) formFragment.getActivity(), formFragment, this.url, openTarget, "", null, 38, null, false, false);
                    return;
                }
                MediaTypes2.throwUninitializedProperty("formVM");
                throw null;
            default:
                Intent intent = new Intent("android.intent.action.VIEW");
                String str = this.url;
                Uri uri = null;
                // A null url leaves the intent without data rather than being parsed; a non-null
                // url is parsed, and getClass requires the parsed Uri to be non-null.
                if (str != null) {
                    uri = Uri.parse(str);
                    uri.getClass();
                }
                intent.setData(uri);
                // A DelayedActionRunnable holding the host and this intent is passed as the
                // fallback argument.
                ZCBaseUtilKt.INSTANCE.startExternalIntentWithFallback(host.activity, intent, new DelayedActionRunnable(3, host, intent), null, 24);
                return;
        }
    }

    /**
     * Mode 1 constructor; parameter order is the only thing that tells the two constructors apart.
     */
    public UrlOpener2(String url, FormLinkHandler host) {
        this.mode = 1;
        this.url = url;
        this.host = host;
    }
}
