package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.UserRepository;
import com.zoho.creator.framework.repository.datasource.local.UserLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.UserRemoteDataSource;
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
public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<UserRemoteDataSource> remoteProvider;

  private final Provider<UserLocalDataSource> localProvider;

  private RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module,
      Provider<UserRemoteDataSource> remoteProvider, Provider<UserLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module,
      Provider<UserRemoteDataSource> remoteProvider, Provider<UserLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static UserRepository provideUserRepository(RepositoryModule instance,
      UserRemoteDataSource remote, UserLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(remote, local));
  }
}
