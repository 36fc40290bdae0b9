/*
 * Creates FontInfoRepository objects for Dagger from a FontsInfoRemoteDataSource and a
 * FontsInfoLocalDataSource. Both arrive as providers at construction and are held in final fields;
 * get() queries them and hands the results to newInstance, which calls the repository constructor.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.FontsInfoRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FontInfoRepository_Factory implements Provider<FontInfoRepository> {
  private final Provider<FontsInfoRemoteDataSource> remoteDataSourceProvider;

  private final Provider<FontsInfoLocalDataSource> localDataSourceProvider;

  public FontInfoRepository_Factory(
      Provider<FontsInfoRemoteDataSource> remoteDataSourceProvider,
      Provider<FontsInfoLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public FontInfoRepository get() {
    // The argument order, remote then local, matches newInstance and the repository constructor.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Wraps the constructor so the factory can be obtained through a static method.
  public static FontInfoRepository_Factory create(
      Provider<FontsInfoRemoteDataSource> remoteDataSourceProvider,
      Provider<FontsInfoLocalDataSource> localDataSourceProvider) {
    return new FontInfoRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Usable without providers when both data sources are already in hand.
  public static FontInfoRepository newInstance(FontsInfoRemoteDataSource remoteDataSource,
      FontsInfoLocalDataSource localDataSource) {
    return new FontInfoRepository(remoteDataSource, localDataSource);
  }
}
