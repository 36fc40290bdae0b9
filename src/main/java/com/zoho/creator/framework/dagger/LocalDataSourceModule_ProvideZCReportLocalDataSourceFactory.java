/*
 * Supplies a ZCReportLocalDataSource by forwarding each request to the stored
 * LocalDataSourceModule. Callers can go through the instance get() or the static
 * provideZCReportLocalDataSource, which make the same module call.
 */
package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.local.report.ZCReportLocalDataSource;

import dagger.internal.Provider;

public final class LocalDataSourceModule_ProvideZCReportLocalDataSourceFactory implements Provider {
    private final LocalDataSourceModule module;

    public LocalDataSourceModule_ProvideZCReportLocalDataSourceFactory(LocalDataSourceModule localDataSourceModule) {
        this.module = localDataSourceModule;
    }

    @Override
    public ZCReportLocalDataSource get() {
        // Nothing is cached here, so each call reaches the module.
        return provideZCReportLocalDataSource(this.module);
    }

    public static LocalDataSourceModule_ProvideZCReportLocalDataSourceFactory create(LocalDataSourceModule localDataSourceModule) {
        // This is equivalent to the public constructor.
        return new LocalDataSourceModule_ProvideZCReportLocalDataSourceFactory(localDataSourceModule);
    }

    public static ZCReportLocalDataSource provideZCReportLocalDataSource(LocalDataSourceModule localDataSourceModule) {
        // The module's result passes through unchecked, so a null return reaches the caller.
        return localDataSourceModule.provideZCReportLocalDataSource();
    }
}
