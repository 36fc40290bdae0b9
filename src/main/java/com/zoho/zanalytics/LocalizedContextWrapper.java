package com.zoho.zanalytics;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives the SDK's dialogs the language the app set on the engine (languageCode, optionally with
 * countryCode), as Utils.applyLocale does for its activities; the context's own locale otherwise.
 */
class LocalizedContextWrapper extends ContextWrapper {

    private LocalizedContextWrapper(Context base) {
        super(base);
    }

    static ContextWrapper wrap(Context context) {
        if (Singleton.engine == null || Singleton.engine.languageCode == null) {
            return new LocalizedContextWrapper(context);
        }
        Locale locale = Singleton.engine.countryCode != null
                ? new Locale(Singleton.engine.languageCode, Singleton.engine.countryCode)
                : new Locale(Singleton.engine.languageCode);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new LocalizedContextWrapper(context.createConfigurationContext(configuration));
    }
}
