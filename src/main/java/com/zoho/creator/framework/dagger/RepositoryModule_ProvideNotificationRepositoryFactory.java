package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.NotificationRepository;
import com.zoho.creator.framework.repository.datasource.remote.NotificationRemoteDataSource;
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
public final class RepositoryModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  private final Provider<NotificationRemoteDataSource> remoteProvider;

  private RepositoryModule_ProvideNotificationRepositoryFactory(RepositoryModule module,
      Provider<NotificationRemoteDataSource> remoteProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(module, remoteProvider.get());
  }

  public static RepositoryModule_ProvideNotificationRepositoryFactory create(
      RepositoryModule module, Provider<NotificationRemoteDataSource> remoteProvider) {
    return new RepositoryModule_ProvideNotificationRepositoryFactory(module, remoteProvider);
  }

  public static NotificationRepository provideNotificationRepository(RepositoryModule instance,
      NotificationRemoteDataSource remote) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(remote));
  }
}
