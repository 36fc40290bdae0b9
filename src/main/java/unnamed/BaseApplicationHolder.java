/*
 * View-model base that keeps the Application given at construction.
 */
package unnamed;

import android.app.Application;

public abstract class BaseApplicationHolder extends ClosableViewModel {
    private final Application application;

    public BaseApplicationHolder(Application application) {
        this.application = application;
    }

    public <T extends Application> T getApplication() {
        Application app = application;
        // getApplication returns that Application cast to the caller's chosen subtype, throwing
        // NullPointerException if null was stored.
        app.getClass();
        return (T) app;
    }
}
