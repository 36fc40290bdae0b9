package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.creator.framework.interfaces.UserStorage;

/**
 * The user storage the framework's ZOHOUser reads, set at start-up: the signed-in user's id, the
 * stored auth token and the data-centre location (base domain, prefix and whether the prefix is used),
 * all kept in the app's "Login" preferences under the keys the rest of the app reads them by.
 */
public final class MobileUserStorage implements UserStorage {
    public final Context context;

    public MobileUserStorage(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    @Override
    public String getZUID() {
        return preferences().getString("ZUID", null);
    }

    @Override
    public String isPfx() {
        return preferences().getString("ispfx", null);
    }

    @Override
    public String loadAuthToken() {
        return preferences().getString("zohoAuthToken", null);
    }

    /** The stored auth token, null when none is saved (the app's callers read it under this name). */
    public String getAuthToken() {
        return loadAuthToken();
    }

    @Override
    public String loadDclBd() {
        return preferences().getString("dclbd", null);
    }

    @Override
    public String loadDclPfx() {
        return preferences().getString("dclpfx", null);
    }

    @Override
    public void removeAuthToken() {
        preferences().edit().remove("zohoAuthToken").apply();
    }

    @Override
    public void storeZUID(String zuid) {
        preferences().edit().putString("ZUID", zuid).apply();
    }
}
