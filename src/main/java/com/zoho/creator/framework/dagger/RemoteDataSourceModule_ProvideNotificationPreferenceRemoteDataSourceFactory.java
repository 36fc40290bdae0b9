package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.NotificationPreferenceRemoteDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class RemoteDataSourceModule_ProvideNotificationPreferenceRemoteDataSourceFactory implements Factory<NotificationPreferenceRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideNotificationPreferenceRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public NotificationPreferenceRemoteDataSource get() {
    return provideNotificationPreferenceRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideNotificationPreferenceRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideNotificationPreferenceRemoteDataSourceFactory(module);
  }

  public static NotificationPreferenceRemoteDataSource provideNotificationPreferenceRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationPreferenceRemoteDataSource());
  }
}
