/*
 * Supplies NotificationPreferenceRepository instances for Dagger using a single remote data
 * source, with no local source involved. The provider is stored once in a final field and
 * consulted on every get(), which passes its result to newInstance.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.remote.NotificationPreferenceRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationPreferenceRepository_Factory implements Provider<NotificationPreferenceRepository> {
  private final Provider<NotificationPreferenceRemoteDataSource> remoteDataSourceProvider;

  public NotificationPreferenceRepository_Factory(
      Provider<NotificationPreferenceRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public NotificationPreferenceRepository get() {
    // Asks the provider for a remote data source each time, then builds a new repository around
    // it.
    return newInstance(remoteDataSourceProvider.get());
  }

  // Static wrapper over the constructor with the same single provider.
  public static NotificationPreferenceRepository_Factory create(
      Provider<NotificationPreferenceRemoteDataSource> remoteDataSourceProvider) {
    return new NotificationPreferenceRepository_Factory(remoteDataSourceProvider);
  }

  // Builds the repository from an existing remote data source without a provider.
  public static NotificationPreferenceRepository newInstance(
      NotificationPreferenceRemoteDataSource remoteDataSource) {
    return new NotificationPreferenceRepository(remoteDataSource);
  }
}
