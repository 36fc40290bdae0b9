/*
 * Supplies a SectionListLocalDataSource by passing each request to the stored
 * LocalDataSourceModule. The instance path through get() and the static
 * provideSectionListLocalDataSource both end in the same module method.
 */
package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.local.SectionListLocalDataSource;

import dagger.internal.Provider;

public final class LocalDataSourceModule_ProvideSectionListLocalDataSourceFactory implements Provider {
    private final LocalDataSourceModule module;

    public LocalDataSourceModule_ProvideSectionListLocalDataSourceFactory(LocalDataSourceModule localDataSourceModule) {
        this.module = localDataSourceModule;
    }

    @Override
    public SectionListLocalDataSource get() {
        // Nothing is cached here, so each call reaches the module again.
        return provideSectionListLocalDataSource(this.module);
    }

    public static LocalDataSourceModule_ProvideSectionListLocalDataSourceFactory create(LocalDataSourceModule localDataSourceModule) {
        // This is the same as calling the public constructor; it only gives callers a static entry
        // point.
        return new LocalDataSourceModule_ProvideSectionListLocalDataSourceFactory(localDataSourceModule);
    }

    public static SectionListLocalDataSource provideSectionListLocalDataSource(LocalDataSourceModule localDataSourceModule) {
        // The value is passed through unchecked, so a null from the module reaches the caller.
        return localDataSourceModule.provideSectionListLocalDataSource();
    }
}
