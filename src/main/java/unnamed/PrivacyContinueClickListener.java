/*
 * Click listener that forwards its two flags and its text, fixed at construction, to the
 * navigator's handlePrivacyAndContinue together with the constant 1.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.app.SplashNavigator;

public final class PrivacyContinueClickListener implements View.OnClickListener {

    public final SplashNavigator navigator;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String text;

    public PrivacyContinueClickListener(SplashNavigator navigator, boolean firstFlag, boolean secondFlag, String text) {
        this.navigator = navigator;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Runs on each click with the same stored values.
        this.navigator.handlePrivacyAndContinue(this.firstFlag, this.secondFlag, this.text, 1);
    }
}
