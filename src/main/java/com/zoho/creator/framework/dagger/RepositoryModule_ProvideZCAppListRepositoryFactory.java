package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.ZCAppListRepository;
import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.ZCAppListRemoteDataSource;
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
public final class RepositoryModule_ProvideZCAppListRepositoryFactory implements Factory<ZCAppListRepository> {
  private final RepositoryModule module;

  private final Provider<ZCAppListRemoteDataSource> remoteProvider;

  private final Provider<ZCAppListLocalDataSource> localProvider;

  private RepositoryModule_ProvideZCAppListRepositoryFactory(RepositoryModule module,
      Provider<ZCAppListRemoteDataSource> remoteProvider,
      Provider<ZCAppListLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public ZCAppListRepository get() {
    return provideZCAppListRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideZCAppListRepositoryFactory create(RepositoryModule module,
      Provider<ZCAppListRemoteDataSource> remoteProvider,
      Provider<ZCAppListLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideZCAppListRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static ZCAppListRepository provideZCAppListRepository(RepositoryModule instance,
      ZCAppListRemoteDataSource remote, ZCAppListLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideZCAppListRepository(remote, local));
  }
}
