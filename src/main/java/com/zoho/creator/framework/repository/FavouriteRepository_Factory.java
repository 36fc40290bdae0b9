/*
 * Produces FavouriteRepository instances from a FavouriteRemoteDataSource and a
 * FavouritesLocalDataSource, each supplied by a Dagger provider kept in a final field. get()
 * resolves both providers and delegates to newInstance, the one place in this class that calls the
 * repository constructor, so a change to that constructor is mirrored there alone.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.FavouritesLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.FavouriteRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavouriteRepository_Factory implements Provider<FavouriteRepository> {
  private final Provider<FavouriteRemoteDataSource> remoteDataSourceProvider;

  private final Provider<FavouritesLocalDataSource> localDataSourceProvider;

  public FavouriteRepository_Factory(
      Provider<FavouriteRemoteDataSource> remoteDataSourceProvider,
      Provider<FavouritesLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public FavouriteRepository get() {
    // Resolving both providers on every call gives a new repository per call; any reuse of data
    // sources comes from the providers.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Static counterpart of the public constructor, taking the same two providers in the same order.
  public static FavouriteRepository_Factory create(
      Provider<FavouriteRemoteDataSource> remoteDataSourceProvider,
      Provider<FavouritesLocalDataSource> localDataSourceProvider) {
    return new FavouriteRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Direct construction path with concrete data sources, also used by get().
  public static FavouriteRepository newInstance(
      FavouriteRemoteDataSource remoteDataSource,
      FavouritesLocalDataSource localDataSource) {
    return new FavouriteRepository(remoteDataSource, localDataSource);
  }
}
