/*
 * Runnable that resets the fingerprint prompt: the status text gets the hint color and the
 * fingerprint label string, the icon is hidden with GONE (8), and the title is shown with VISIBLE
 * (0).
 */
package unnamed;

import android.widget.TextView;

import com.zoho.creator.app.R;

public final class FingerprintHintUpdater implements Runnable {
    public final /* synthetic */ FingerprintAuthenticator f$0;

    public FingerprintHintUpdater(FingerprintAuthenticator authenticator) {
        this.f$0 = authenticator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FingerprintAuthenticator fingerprintAuthenticator = this.f$0;
        TextView textView = fingerprintAuthenticator.statusView;
        textView.setTextColor(textView.getResources().getColor(R.color.lp_hint_color, null));
        textView.setText(textView.getResources().getString(R.string.passcodescreen_label_fingerprint));
        fingerprintAuthenticator.iconView.setVisibility(8);
        fingerprintAuthenticator.titleView.setVisibility(0);
    }
}
