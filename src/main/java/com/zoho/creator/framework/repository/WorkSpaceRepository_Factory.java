/*
 * Produces WorkSpaceRepository instances from a WorkSpaceRemoteDataSource and a
 * WorkSpaceLocalDataSource, each supplied by a Dagger provider captured at construction. get()
 * resolves both and delegates to newInstance, so the repository constructor is called in one place
 * in this class.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.WorkSpaceLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.WorkSpaceRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WorkSpaceRepository_Factory implements Provider<WorkSpaceRepository> {
  private final Provider<WorkSpaceRemoteDataSource> remoteDataSourceProvider;

  private final Provider<WorkSpaceLocalDataSource> localDataSourceProvider;

  public WorkSpaceRepository_Factory(Provider<WorkSpaceRemoteDataSource> remoteDataSourceProvider,
      Provider<WorkSpaceLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public WorkSpaceRepository get() {
    // Values are requested from both providers per call, and a new repository wraps them each
    // time.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Static factory method mirroring the two-provider constructor.
  public static WorkSpaceRepository_Factory create(
      Provider<WorkSpaceRemoteDataSource> remoteDataSourceProvider,
      Provider<WorkSpaceLocalDataSource> localDataSourceProvider) {
    return new WorkSpaceRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Direct creation path using concrete data sources instead of providers.
  public static WorkSpaceRepository newInstance(WorkSpaceRemoteDataSource remoteDataSource,
      WorkSpaceLocalDataSource localDataSource) {
    return new WorkSpaceRepository(remoteDataSource, localDataSource);
  }
}
