package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.AppDashboardRepository;
import com.zoho.creator.framework.repository.AppMenuRepository;
import com.zoho.creator.framework.repository.SectionListRepository;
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
public final class RepositoryModule_ProvideAppDashboardRepositoryFactory implements Factory<AppDashboardRepository> {
  private final RepositoryModule module;

  private final Provider<SectionListRepository> sectionListRepositoryProvider;

  private final Provider<AppMenuRepository> appMenuRepositoryProvider;

  private RepositoryModule_ProvideAppDashboardRepositoryFactory(RepositoryModule module,
      Provider<SectionListRepository> sectionListRepositoryProvider,
      Provider<AppMenuRepository> appMenuRepositoryProvider) {
    this.module = module;
    this.sectionListRepositoryProvider = sectionListRepositoryProvider;
    this.appMenuRepositoryProvider = appMenuRepositoryProvider;
  }

  @Override
  public AppDashboardRepository get() {
    return provideAppDashboardRepository(module, sectionListRepositoryProvider.get(), appMenuRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideAppDashboardRepositoryFactory create(
      RepositoryModule module, Provider<SectionListRepository> sectionListRepositoryProvider,
      Provider<AppMenuRepository> appMenuRepositoryProvider) {
    return new RepositoryModule_ProvideAppDashboardRepositoryFactory(module, sectionListRepositoryProvider, appMenuRepositoryProvider);
  }

  public static AppDashboardRepository provideAppDashboardRepository(RepositoryModule instance,
      SectionListRepository sectionListRepository, AppMenuRepository appMenuRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDashboardRepository(sectionListRepository, appMenuRepository));
  }
}
