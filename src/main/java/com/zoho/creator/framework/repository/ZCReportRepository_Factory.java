/*
 * Supplies ZCReportRepository instances for Dagger using a ZCReportRemoteDataSource and a
 * ZCReportLocalDataSource, the latter from the local.report package. Both providers are kept in
 * final fields; get() reads one value from each and hands them to newInstance.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.report.ZCReportLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.ZCReportRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZCReportRepository_Factory implements Provider<ZCReportRepository> {
  private final Provider<ZCReportRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ZCReportLocalDataSource> localDataSourceProvider;

  public ZCReportRepository_Factory(Provider<ZCReportRemoteDataSource> remoteDataSourceProvider,
      Provider<ZCReportLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ZCReportRepository get() {
    // Each call yields a new repository; whether the data sources are shared depends on their
    // providers.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Static counterpart of the constructor, with the same parameters in the same order.
  public static ZCReportRepository_Factory create(
      Provider<ZCReportRemoteDataSource> remoteDataSourceProvider,
      Provider<ZCReportLocalDataSource> localDataSourceProvider) {
    return new ZCReportRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Builds the repository directly from concrete data sources without consulting providers.
  public static ZCReportRepository newInstance(ZCReportRemoteDataSource remoteDataSource,
      ZCReportLocalDataSource localDataSource) {
    return new ZCReportRepository(remoteDataSource, localDataSource);
  }
}
