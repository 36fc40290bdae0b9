/*
 * Lets WebView JavaScript ask about the device's default input method, which is read from secure
 * settings through the host's context.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

public abstract class KeyboardBridge {
    public final ayc host;

    public KeyboardBridge(ayc host) {
        this.host = host;
    }

    @JavascriptInterface
    public final boolean isSamsungKeyboard() {
        ContentResolver contentResolver = host.getContext().getContentResolver();
        contentResolver.getClass();
        String string = Settings.Secure.getString(contentResolver, "default_input_method");
        // Throws NullPointerException when the setting is unset, so the bridge call fails rather
        // than returning false.
        string.getClass();
        // Returns the helper's result for the ID, "samsung" and true.
        return a7f.N(string, "samsung", true);
    }
}
