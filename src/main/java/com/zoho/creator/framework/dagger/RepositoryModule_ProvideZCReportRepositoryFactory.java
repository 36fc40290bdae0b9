package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.ZCReportRepository;
import com.zoho.creator.framework.repository.datasource.local.report.ZCReportLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.ZCReportRemoteDataSource;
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
public final class RepositoryModule_ProvideZCReportRepositoryFactory implements Factory<ZCReportRepository> {
  private final RepositoryModule module;

  private final Provider<ZCReportRemoteDataSource> remoteProvider;

  private final Provider<ZCReportLocalDataSource> localProvider;

  private RepositoryModule_ProvideZCReportRepositoryFactory(RepositoryModule module,
      Provider<ZCReportRemoteDataSource> remoteProvider,
      Provider<ZCReportLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public ZCReportRepository get() {
    return provideZCReportRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideZCReportRepositoryFactory create(RepositoryModule module,
      Provider<ZCReportRemoteDataSource> remoteProvider,
      Provider<ZCReportLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideZCReportRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static ZCReportRepository provideZCReportRepository(RepositoryModule instance,
      ZCReportRemoteDataSource remote, ZCReportLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideZCReportRepository(remote, local));
  }
}
