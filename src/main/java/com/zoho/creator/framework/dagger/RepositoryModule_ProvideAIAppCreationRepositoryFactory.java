package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.AIAppCreationRepository;
import com.zoho.creator.framework.repository.datasource.local.AIAppCreationLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.AIAppCreationRemoteDataSource;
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
public final class RepositoryModule_ProvideAIAppCreationRepositoryFactory implements Factory<AIAppCreationRepository> {
  private final RepositoryModule module;

  private final Provider<AIAppCreationRemoteDataSource> remoteProvider;

  private final Provider<AIAppCreationLocalDataSource> localProvider;

  private RepositoryModule_ProvideAIAppCreationRepositoryFactory(RepositoryModule module,
      Provider<AIAppCreationRemoteDataSource> remoteProvider,
      Provider<AIAppCreationLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public AIAppCreationRepository get() {
    return provideAIAppCreationRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideAIAppCreationRepositoryFactory create(
      RepositoryModule module, Provider<AIAppCreationRemoteDataSource> remoteProvider,
      Provider<AIAppCreationLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideAIAppCreationRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static AIAppCreationRepository provideAIAppCreationRepository(RepositoryModule instance,
      AIAppCreationRemoteDataSource remote, @Nullable AIAppCreationLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideAIAppCreationRepository(remote, local));
  }
}
