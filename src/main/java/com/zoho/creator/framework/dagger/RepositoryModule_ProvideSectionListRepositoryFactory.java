package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.SectionListRepository;
import com.zoho.creator.framework.repository.datasource.local.SectionListLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.SectionListRemoteDataSource;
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
public final class RepositoryModule_ProvideSectionListRepositoryFactory implements Factory<SectionListRepository> {
  private final RepositoryModule module;

  private final Provider<SectionListRemoteDataSource> remoteProvider;

  private final Provider<SectionListLocalDataSource> localProvider;

  private RepositoryModule_ProvideSectionListRepositoryFactory(RepositoryModule module,
      Provider<SectionListRemoteDataSource> remoteProvider,
      Provider<SectionListLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public SectionListRepository get() {
    return provideSectionListRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideSectionListRepositoryFactory create(RepositoryModule module,
      Provider<SectionListRemoteDataSource> remoteProvider,
      Provider<SectionListLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideSectionListRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static SectionListRepository provideSectionListRepository(RepositoryModule instance,
      SectionListRemoteDataSource remote, SectionListLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionListRepository(remote, local));
  }
}
