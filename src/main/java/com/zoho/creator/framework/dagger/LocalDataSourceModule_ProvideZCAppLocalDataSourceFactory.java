/*
 * Supplies a ZCAppListLocalDataSource by forwarding each request to the stored
 * LocalDataSourceModule. get() and the static provideZCAppLocalDataSource share that single module
 * call.
 */
package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource;

import dagger.internal.Provider;

public final class LocalDataSourceModule_ProvideZCAppLocalDataSourceFactory implements Provider {
    private final LocalDataSourceModule module;

    public LocalDataSourceModule_ProvideZCAppLocalDataSourceFactory(LocalDataSourceModule localDataSourceModule) {
        this.module = localDataSourceModule;
    }

    @Override
    public ZCAppListLocalDataSource get() {
        // Nothing is cached here; each get() invokes the module afresh.
        return provideZCAppLocalDataSource(this.module);
    }

    public static LocalDataSourceModule_ProvideZCAppLocalDataSourceFactory create(LocalDataSourceModule localDataSourceModule) {
        // This is equivalent to the public constructor.
        return new LocalDataSourceModule_ProvideZCAppLocalDataSourceFactory(localDataSourceModule);
    }

    public static ZCAppListLocalDataSource provideZCAppLocalDataSource(LocalDataSourceModule localDataSourceModule) {
        // The returned type is ZCAppListLocalDataSource. The module's result is returned without a
        // null check.
        return localDataSourceModule.provideZCAppLocalDataSource();
    }
}
