/*
 * Lets callers start activities for results, reach the host activity, and register or obtain view
 * model holders by string key.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    void startActivityForResult(Intent intent, int i);

    Activity getHostActivity();

    void register(String str, ViewModelHolder viewModelHolder);

    ViewModelHolder obtainViewModel(Class cls, String str);
}
