package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.NotificationPreferenceRepository;
import com.zoho.creator.framework.repository.datasource.remote.NotificationPreferenceRemoteDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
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
public final class RepositoryModule_ProvideNotificationPreferenceRepositoryFactory implements Factory<NotificationPreferenceRepository> {
  private final RepositoryModule module;

  private final Provider<NotificationPreferenceRemoteDataSource> remoteProvider;

  private RepositoryModule_ProvideNotificationPreferenceRepositoryFactory(RepositoryModule module,
      Provider<NotificationPreferenceRemoteDataSource> remoteProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public NotificationPreferenceRepository get() {
    return provideNotificationPreferenceRepository(module, remoteProvider.get());
  }

  public static RepositoryModule_ProvideNotificationPreferenceRepositoryFactory create(
      RepositoryModule module, Provider<NotificationPreferenceRemoteDataSource> remoteProvider) {
    return new RepositoryModule_ProvideNotificationPreferenceRepositoryFactory(module, remoteProvider);
  }

  public static NotificationPreferenceRepository provideNotificationPreferenceRepository(
      RepositoryModule instance, NotificationPreferenceRemoteDataSource remote) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationPreferenceRepository(remote));
  }
}
