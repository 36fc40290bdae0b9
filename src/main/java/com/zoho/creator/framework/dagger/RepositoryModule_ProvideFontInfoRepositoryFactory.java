package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.FontInfoRepository;
import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.FontsInfoRemoteDataSource;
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
public final class RepositoryModule_ProvideFontInfoRepositoryFactory implements Factory<FontInfoRepository> {
  private final RepositoryModule module;

  private final Provider<FontsInfoRemoteDataSource> remoteProvider;

  private final Provider<FontsInfoLocalDataSource> localProvider;

  private RepositoryModule_ProvideFontInfoRepositoryFactory(RepositoryModule module,
      Provider<FontsInfoRemoteDataSource> remoteProvider,
      Provider<FontsInfoLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public FontInfoRepository get() {
    return provideFontInfoRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideFontInfoRepositoryFactory create(RepositoryModule module,
      Provider<FontsInfoRemoteDataSource> remoteProvider,
      Provider<FontsInfoLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideFontInfoRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static FontInfoRepository provideFontInfoRepository(RepositoryModule instance,
      FontsInfoRemoteDataSource remote, FontsInfoLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontInfoRepository(remote, local));
  }
}
