/*
 * Builds a WorkSpaceLocalDataSource from the stored module plus a UserRepository. The
 * UserRepository is drawn from a second provider on every get(). The static
 * provideWorkSpaceLocalDataSource takes the repository directly, and both paths reject a null
 * result.
 */
package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.UserRepository;
import com.zoho.creator.framework.repository.datasource.local.WorkSpaceLocalDataSource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDataSourceModule_ProvideWorkSpaceLocalDataSourceFactory implements Provider {
    private final LocalDataSourceModule module;
    /**
     * The field is an untyped Provider. get() casts its result to UserRepository, so wiring a
     * provider of some other type fails with ClassCastException on the first get(), not in the
     * constructor.
     */
    private final Provider userRepositoryProvider;

    public LocalDataSourceModule_ProvideWorkSpaceLocalDataSourceFactory(LocalDataSourceModule localDataSourceModule, Provider provider) {
        this.module = localDataSourceModule;
        this.userRepositoryProvider = provider;
    }

    @Override
    public WorkSpaceLocalDataSource get() {
        // The repository is fetched on each call, so the module receives whatever the
        // user-repository provider yields at that moment.
        return provideWorkSpaceLocalDataSource(this.module, (UserRepository) this.userRepositoryProvider.get());
    }

    public static LocalDataSourceModule_ProvideWorkSpaceLocalDataSourceFactory create(LocalDataSourceModule localDataSourceModule, Provider provider) {
        return new LocalDataSourceModule_ProvideWorkSpaceLocalDataSourceFactory(localDataSourceModule, provider);
    }

    public static WorkSpaceLocalDataSource provideWorkSpaceLocalDataSource(LocalDataSourceModule localDataSourceModule, UserRepository userRepository) {
        WorkSpaceLocalDataSource provideWorkSpaceLocalDataSource = localDataSourceModule.provideWorkSpaceLocalDataSource(userRepository);
        // This throws a NullPointerException if the module returns null for the given repository.
        Preconditions.checkNotNullFromProvides(provideWorkSpaceLocalDataSource);
        return provideWorkSpaceLocalDataSource;
    }
}
