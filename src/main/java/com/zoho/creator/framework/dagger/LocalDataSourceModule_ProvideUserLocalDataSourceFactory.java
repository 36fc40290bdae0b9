/*
 * Supplies a UserLocalDataSource from the stored LocalDataSourceModule. Both get() and the static
 * provideUserLocalDataSource fetch the value from the module and reject a null result before
 * returning it.
 */
package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.local.UserLocalDataSource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDataSourceModule_ProvideUserLocalDataSourceFactory implements Provider {
    private final LocalDataSourceModule module;

    public LocalDataSourceModule_ProvideUserLocalDataSourceFactory(LocalDataSourceModule localDataSourceModule) {
        this.module = localDataSourceModule;
    }

    @Override
    public UserLocalDataSource get() {
        // Each call asks the module again; whether the same instance comes back depends on the
        // module.
        return provideUserLocalDataSource(this.module);
    }

    public static LocalDataSourceModule_ProvideUserLocalDataSourceFactory create(LocalDataSourceModule localDataSourceModule) {
        return new LocalDataSourceModule_ProvideUserLocalDataSourceFactory(localDataSourceModule);
    }

    public static UserLocalDataSource provideUserLocalDataSource(LocalDataSourceModule localDataSourceModule) {
        UserLocalDataSource provideUserLocalDataSource = localDataSourceModule.provideUserLocalDataSource();
        // checkNotNullFromProvides throws a NullPointerException if the module returned null. A
        // null therefore fails here, at the provider, rather than later wherever the data source
        // is used.
        Preconditions.checkNotNullFromProvides(provideUserLocalDataSource);
        return provideUserLocalDataSource;
    }
}
