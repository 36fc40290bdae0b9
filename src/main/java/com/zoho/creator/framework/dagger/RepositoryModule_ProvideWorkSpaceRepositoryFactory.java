package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.WorkSpaceRepository;
import com.zoho.creator.framework.repository.datasource.local.WorkSpaceLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.WorkSpaceRemoteDataSource;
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
public final class RepositoryModule_ProvideWorkSpaceRepositoryFactory implements Factory<WorkSpaceRepository> {
  private final RepositoryModule module;

  private final Provider<WorkSpaceRemoteDataSource> remoteProvider;

  private final Provider<WorkSpaceLocalDataSource> localProvider;

  private RepositoryModule_ProvideWorkSpaceRepositoryFactory(RepositoryModule module,
      Provider<WorkSpaceRemoteDataSource> remoteProvider,
      Provider<WorkSpaceLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public WorkSpaceRepository get() {
    return provideWorkSpaceRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideWorkSpaceRepositoryFactory create(RepositoryModule module,
      Provider<WorkSpaceRemoteDataSource> remoteProvider,
      Provider<WorkSpaceLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideWorkSpaceRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static WorkSpaceRepository provideWorkSpaceRepository(RepositoryModule instance,
      WorkSpaceRemoteDataSource remote, WorkSpaceLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkSpaceRepository(remote, local));
  }
}
