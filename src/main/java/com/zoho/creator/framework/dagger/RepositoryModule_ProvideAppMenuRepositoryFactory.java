package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.AppMenuRepository;
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.AppMenuRemoteDataSource;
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
public final class RepositoryModule_ProvideAppMenuRepositoryFactory implements Factory<AppMenuRepository> {
  private final RepositoryModule module;

  private final Provider<AppMenuRemoteDataSource> remoteProvider;

  private final Provider<AppMenuLocalDataSource> localProvider;

  private RepositoryModule_ProvideAppMenuRepositoryFactory(RepositoryModule module,
      Provider<AppMenuRemoteDataSource> remoteProvider,
      Provider<AppMenuLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public AppMenuRepository get() {
    return provideAppMenuRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideAppMenuRepositoryFactory create(RepositoryModule module,
      Provider<AppMenuRemoteDataSource> remoteProvider,
      Provider<AppMenuLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideAppMenuRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static AppMenuRepository provideAppMenuRepository(RepositoryModule instance,
      AppMenuRemoteDataSource remote, @Nullable AppMenuLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppMenuRepository(remote, local));
  }
}
