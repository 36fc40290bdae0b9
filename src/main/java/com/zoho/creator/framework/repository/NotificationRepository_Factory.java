/*
 * Provides NotificationRepository objects built from one NotificationRemoteDataSource obtained
 * through a Dagger provider held in a final field. get() resolves the provider and passes the
 * result to newInstance.
 */
package com.zoho.creator.framework.repository;

import com.zoho.creator.framework.repository.datasource.remote.NotificationRemoteDataSource;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationRepository_Factory implements Provider<NotificationRepository> {
  private final Provider<NotificationRemoteDataSource> remoteDataSourceProvider;

  public NotificationRepository_Factory(
      Provider<NotificationRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public NotificationRepository get() {
    // A new repository is constructed on every call; sharing of the data source depends on the
    // provider.
    return newInstance(remoteDataSourceProvider.get());
  }

  // Static way to obtain the factory, equivalent to its constructor.
  public static NotificationRepository_Factory create(
      Provider<NotificationRemoteDataSource> remoteDataSourceProvider) {
    return new NotificationRepository_Factory(remoteDataSourceProvider);
  }

  // Direct constructor call for callers that already hold the data source.
  public static NotificationRepository newInstance(NotificationRemoteDataSource remoteDataSource) {
    return new NotificationRepository(remoteDataSource);
  }
}
