/*
 * Creates UserRepository objects for Dagger by combining a UserRemoteDataSource and a
 * UserLocalDataSource obtained from two stored providers. Each get() call builds a new repository
 * through newInstance.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.UserLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.UserRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserRepository_Factory implements Provider<UserRepository> {
  private final Provider<UserRemoteDataSource> remoteDataSourceProvider;

  private final Provider<UserLocalDataSource> localDataSourceProvider;

  public UserRepository_Factory(Provider<UserRemoteDataSource> remoteDataSourceProvider,
      Provider<UserLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // Provider results are passed straight through with no check, so a null from either provider
    // reaches the repository constructor as is.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Static counterpart to the constructor with identical parameters.
  public static UserRepository_Factory create(
      Provider<UserRemoteDataSource> remoteDataSourceProvider,
      Provider<UserLocalDataSource> localDataSourceProvider) {
    return new UserRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Lets callers build the repository directly from data sources they already hold.
  public static UserRepository newInstance(UserRemoteDataSource remoteDataSource,
      UserLocalDataSource localDataSource) {
    return new UserRepository(remoteDataSource, localDataSource);
  }
}
