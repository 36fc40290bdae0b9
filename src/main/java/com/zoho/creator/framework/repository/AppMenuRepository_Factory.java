/*
 * Builds AppMenuRepository objects by combining a remote and a local menu data source, each
 * obtained from its own Dagger provider. The two providers are stored once in final fields, and
 * every get() call constructs a new repository.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.AppMenuRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppMenuRepository_Factory implements Provider<AppMenuRepository> {
  private final Provider<AppMenuRemoteDataSource> remoteDataSourceProvider;

  private final Provider<AppMenuLocalDataSource> localDataSourceProvider;

  public AppMenuRepository_Factory(Provider<AppMenuRemoteDataSource> remoteDataSourceProvider,
      Provider<AppMenuLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AppMenuRepository get() {
    // Each call invokes both providers again, remote first, so the repository receives whatever
    // those providers hand out at that moment.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Static factory that wraps the constructor, so the factory can be created without new.
  public static AppMenuRepository_Factory create(
      Provider<AppMenuRemoteDataSource> remoteDataSourceProvider,
      Provider<AppMenuLocalDataSource> localDataSourceProvider) {
    return new AppMenuRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Creates the repository from ready data sources when no provider lookup is wanted.
  public static AppMenuRepository newInstance(AppMenuRemoteDataSource remoteDataSource,
      AppMenuLocalDataSource localDataSource) {
    return new AppMenuRepository(remoteDataSource, localDataSource);
  }
}
