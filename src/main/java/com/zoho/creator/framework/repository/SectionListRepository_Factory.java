/*
 * Assembles SectionListRepository instances from a remote and a local data source, each supplied
 * by a Dagger provider. The factory keeps both providers in final fields; get() draws one value
 * from each and hands them to newInstance, the single place here where the repository constructor
 * is called.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.SectionListLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.SectionListRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SectionListRepository_Factory implements Provider<SectionListRepository> {
  private final Provider<SectionListRemoteDataSource> remoteDataSourceProvider;

  private final Provider<SectionListLocalDataSource> localDataSourceProvider;

  public SectionListRepository_Factory(
      Provider<SectionListRemoteDataSource> remoteDataSourceProvider,
      Provider<SectionListLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public SectionListRepository get() {
    // Both providers are queried on every call, remote before local, and each call returns a
    // distinct repository object.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Static entry point taking the providers in the constructor's order.
  public static SectionListRepository_Factory create(
      Provider<SectionListRemoteDataSource> remoteDataSourceProvider,
      Provider<SectionListLocalDataSource> localDataSourceProvider) {
    return new SectionListRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Constructs the repository from supplied data sources, skipping any provider lookup.
  public static SectionListRepository newInstance(SectionListRemoteDataSource remoteDataSource,
      SectionListLocalDataSource localDataSource) {
    return new SectionListRepository(remoteDataSource, localDataSource);
  }
}
