/*
 * Supplies AIAppCreationRepository instances for Dagger by pulling a remote and a local data
 * source from two held providers and passing them to the repository constructor. The providers are
 * fixed at construction, and get() asks both for values on each call, so whether data sources are
 * shared depends on those providers.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.local.AIAppCreationLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.AIAppCreationRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AIAppCreationRepository_Factory implements Provider<AIAppCreationRepository> {
  private final Provider<AIAppCreationRemoteDataSource> remoteDataSourceProvider;

  private final Provider<AIAppCreationLocalDataSource> localDataSourceProvider;

  public AIAppCreationRepository_Factory(
      Provider<AIAppCreationRemoteDataSource> remoteDataSourceProvider,
      Provider<AIAppCreationLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AIAppCreationRepository get() {
    // Remote is fetched before local, matching the constructor's parameter order, and a new
    // repository is built on every call.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  // Static entry point equivalent to calling the constructor with the same two providers.
  public static AIAppCreationRepository_Factory create(
      Provider<AIAppCreationRemoteDataSource> remoteDataSourceProvider,
      Provider<AIAppCreationLocalDataSource> localDataSourceProvider) {
    return new AIAppCreationRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Builds a repository directly from data sources already obtained, bypassing the providers.
  public static AIAppCreationRepository newInstance(AIAppCreationRemoteDataSource remoteDataSource,
      AIAppCreationLocalDataSource localDataSource) {
    return new AIAppCreationRepository(remoteDataSource, localDataSource);
  }
}
