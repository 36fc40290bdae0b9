/*
 * Supplies a FontsInfoLocalDataSource to the dagger graph by handing each request to the
 * LocalDataSourceModule it was built with. Both get() and the static
 * provideFontsInfoLocalDataSource go through the same module call, so code holding only a module
 * can skip creating a factory.
 */
package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource;

import dagger.internal.Provider;

public final class LocalDataSourceModule_ProvideFontsInfoLocalDataSourceFactory implements Provider {
    private final LocalDataSourceModule module;

    public LocalDataSourceModule_ProvideFontsInfoLocalDataSourceFactory(LocalDataSourceModule localDataSourceModule) {
        this.module = localDataSourceModule;
    }

    @Override
    public FontsInfoLocalDataSource get() {
        // Nothing is cached here; each get() calls the module again.
        return provideFontsInfoLocalDataSource(this.module);
    }

    public static LocalDataSourceModule_ProvideFontsInfoLocalDataSourceFactory create(LocalDataSourceModule localDataSourceModule) {
        return new LocalDataSourceModule_ProvideFontsInfoLocalDataSourceFactory(localDataSourceModule);
    }

    public static FontsInfoLocalDataSource provideFontsInfoLocalDataSource(LocalDataSourceModule localDataSourceModule) {
        // The module's result is returned as-is, with no null check.
        return localDataSourceModule.provideFontsInfoLocalDataSource();
    }
}
