/*
 * Abstract activity base that must handle the imported SDK's events, with REQUEST_NONE fixed at 0
 * in a static block.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WxEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final int REQUEST_NONE;

    static {
        REQUEST_NONE = 0;
    }
}
