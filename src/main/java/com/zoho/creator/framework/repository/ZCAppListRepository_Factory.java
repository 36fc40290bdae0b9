/*
 * Builds ZCAppListRepository objects for Dagger from a ZCAppListRemoteDataSource and a
 * ZCAppListLocalDataSource, each held behind a provider in a final field. get() queries both
 * providers and passes the results to newInstance, which constructs the repository.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.ZCAppListRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZCAppListRepository_Factory implements Provider<ZCAppListRepository> {
  private final Provider<ZCAppListRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ZCAppListLocalDataSource> localDataSourceProvider;

  public ZCAppListRepository_Factory(
      Provider<ZCAppListRemoteDataSource> remoteDataSourceProvider,
      Provider<ZCAppListLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ZCAppListRepository get() {
    // A new repository results from every call, with the remote source requested before the local
    // one.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Static wrapper returning a factory bound to the two given providers.
  public static ZCAppListRepository_Factory create(
      Provider<ZCAppListRemoteDataSource> remoteDataSourceProvider,
      Provider<ZCAppListLocalDataSource> localDataSourceProvider) {
    return new ZCAppListRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Constructs the repository immediately from data sources already obtained.
  public static ZCAppListRepository newInstance(ZCAppListRemoteDataSource remoteDataSource,
      ZCAppListLocalDataSource localDataSource) {
    return new ZCAppListRepository(remoteDataSource, localDataSource);
  }
}
