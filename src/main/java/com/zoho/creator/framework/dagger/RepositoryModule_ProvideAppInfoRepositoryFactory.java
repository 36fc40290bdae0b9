package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.AppInfoRepository;
import com.zoho.creator.framework.repository.SectionListRepository;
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
public final class RepositoryModule_ProvideAppInfoRepositoryFactory implements Factory<AppInfoRepository> {
  private final RepositoryModule module;

  private final Provider<SectionListRepository> sectionListRepositoryProvider;

  private final Provider<AppMenuRemoteDataSource> remoteProvider;

  private final Provider<AppMenuLocalDataSource> localProvider;

  private RepositoryModule_ProvideAppInfoRepositoryFactory(RepositoryModule module,
      Provider<SectionListRepository> sectionListRepositoryProvider,
      Provider<AppMenuRemoteDataSource> remoteProvider,
      Provider<AppMenuLocalDataSource> localProvider) {
    this.module = module;
    this.sectionListRepositoryProvider = sectionListRepositoryProvider;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public AppInfoRepository get() {
    return provideAppInfoRepository(module, sectionListRepositoryProvider.get(), remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideAppInfoRepositoryFactory create(RepositoryModule module,
      Provider<SectionListRepository> sectionListRepositoryProvider,
      Provider<AppMenuRemoteDataSource> remoteProvider,
      Provider<AppMenuLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideAppInfoRepositoryFactory(module, sectionListRepositoryProvider, remoteProvider, localProvider);
  }

  public static AppInfoRepository provideAppInfoRepository(RepositoryModule instance,
      SectionListRepository sectionListRepository, AppMenuRemoteDataSource remote,
      @Nullable AppMenuLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfoRepository(sectionListRepository, remote, local));
  }
}
