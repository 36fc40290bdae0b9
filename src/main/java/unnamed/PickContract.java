/*
 * Passes a caller-built Intent through unchanged as the launch intent, and wraps the returned
 * Intent and result code in an IntentResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class PickContract extends ResultContract
{
    @Override
    public final Intent createIntent(Context context, Object obj)
    {
        Intent intent = (Intent) obj;
        intent.getClass();
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int i)
    {
        return new IntentResult(intent, i);
    }
}
