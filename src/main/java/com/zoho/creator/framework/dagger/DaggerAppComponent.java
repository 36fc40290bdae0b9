package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.AIAppCreationRepository;
import com.zoho.creator.framework.repository.AppDashboardRepository;
import com.zoho.creator.framework.repository.AppInfoRepository;
import com.zoho.creator.framework.repository.AppMenuRepository;
import com.zoho.creator.framework.repository.ComponentRepository;
import com.zoho.creator.framework.repository.FavouriteRepository;
import com.zoho.creator.framework.repository.FontInfoRepository;
import com.zoho.creator.framework.repository.NotificationPreferenceRepository;
import com.zoho.creator.framework.repository.NotificationRepository;
import com.zoho.creator.framework.repository.SectionListRepository;
import com.zoho.creator.framework.repository.UserRepository;
import com.zoho.creator.framework.repository.WorkSpaceRepository;
import com.zoho.creator.framework.repository.ZCAppListRepository;
import com.zoho.creator.framework.repository.ZCReportRepository;
import com.zoho.creator.framework.repository.datasource.local.AIAppCreationLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.ComponentLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.FavouritesLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.SectionListLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.UserLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.WorkSpaceLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.report.ZCReportLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.AIAppCreationRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.AppMenuRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.FavouriteRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.FontsInfoRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.NotificationPreferenceRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.NotificationRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.SectionListRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.UserRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.WorkSpaceRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.ZCAppListRemoteDataSource;
import com.zoho.creator.framework.repository.datasource.remote.ZCReportRemoteDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import javax.annotation.processing.Generated;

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
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private LocalDataSourceModule localDataSourceModule;

    private RemoteDataSourceModule remoteDataSourceModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public Builder localDataSourceModule(LocalDataSourceModule localDataSourceModule) {
      this.localDataSourceModule = Preconditions.checkNotNull(localDataSourceModule);
      return this;
    }

    public Builder remoteDataSourceModule(RemoteDataSourceModule remoteDataSourceModule) {
      this.remoteDataSourceModule = Preconditions.checkNotNull(remoteDataSourceModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public AppComponent build() {
      if (localDataSourceModule == null) {
        this.localDataSourceModule = new LocalDataSourceModule();
      }
      if (remoteDataSourceModule == null) {
        this.remoteDataSourceModule = new RemoteDataSourceModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new AppComponentImpl(localDataSourceModule, remoteDataSourceModule, repositoryModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    Provider<UserRemoteDataSource> provideUserRemoteDataSourceProvider;

    Provider<UserLocalDataSource> provideUserLocalDataSourceProvider;

    Provider<UserRepository> provideUserRepositoryProvider;

    Provider<WorkSpaceRemoteDataSource> provideWorkSpaceRemoteDataSourceProvider;

    Provider<WorkSpaceLocalDataSource> provideWorkSpaceLocalDataSourceProvider;

    Provider<WorkSpaceRepository> provideWorkSpaceRepositoryProvider;

    Provider<ZCAppListRemoteDataSource> provideZCAppListRemoteDataSourceProvider;

    Provider<ZCAppListLocalDataSource> provideZCAppLocalDataSourceProvider;

    Provider<ZCAppListRepository> provideZCAppListRepositoryProvider;

    Provider<SectionListRemoteDataSource> provideSectionListRemoteDataSourceProvider;

    Provider<SectionListLocalDataSource> provideSectionListLocalDataSourceProvider;

    Provider<SectionListRepository> provideSectionListRepositoryProvider;

    Provider<AppMenuRemoteDataSource> provideAppMenuRemoteDataSourceProvider;

    Provider<AppMenuLocalDataSource> provideAppMenuLocalDataSourceProvider;

    Provider<AppInfoRepository> provideAppInfoRepositoryProvider;

    Provider<AppMenuRepository> provideAppMenuRepositoryProvider;

    Provider<AppDashboardRepository> provideAppDashboardRepositoryProvider;

    Provider<ComponentLocalDataSource> provideComponentLocalDataSourceProvider;

    Provider<ComponentRepository> provideComponentRepositoryProvider;

    Provider<FavouriteRemoteDataSource> provideFavouriteRemoteDataSourceProvider;

    Provider<FavouritesLocalDataSource> provideFavouritesLocalDataSourceProvider;

    Provider<FavouriteRepository> provideFavouriteRepositoryProvider;

    Provider<FontsInfoRemoteDataSource> provideFontsInfoRemoteDataSourceProvider;

    Provider<FontsInfoLocalDataSource> provideFontsInfoLocalDataSourceProvider;

    Provider<FontInfoRepository> provideFontInfoRepositoryProvider;

    Provider<ZCReportRemoteDataSource> provideZCReportRemoteDataSourceProvider;

    Provider<ZCReportLocalDataSource> provideZCReportLocalDataSourceProvider;

    Provider<ZCReportRepository> provideZCReportRepositoryProvider;

    Provider<NotificationRemoteDataSource> provideNotificationRemoteDataSourceProvider;

    Provider<NotificationRepository> provideNotificationRepositoryProvider;

    Provider<NotificationPreferenceRemoteDataSource> provideNotificationPreferenceRemoteDataSourceProvider;

    Provider<NotificationPreferenceRepository> provideNotificationPreferenceRepositoryProvider;

    Provider<AIAppCreationRemoteDataSource> provideAIAppCreationRemoteDataSourceProvider;

    Provider<AIAppCreationLocalDataSource> provideAIAppCreationLocalDataSourceProvider;

    Provider<AIAppCreationRepository> provideAIAppCreationRepositoryProvider;

    AppComponentImpl(LocalDataSourceModule localDataSourceModuleParam,
        RemoteDataSourceModule remoteDataSourceModuleParam,
        RepositoryModule repositoryModuleParam) {

      initialize(localDataSourceModuleParam, remoteDataSourceModuleParam, repositoryModuleParam);
      initialize2(localDataSourceModuleParam, remoteDataSourceModuleParam, repositoryModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocalDataSourceModule localDataSourceModuleParam,
        final RemoteDataSourceModule remoteDataSourceModuleParam,
        final RepositoryModule repositoryModuleParam) {
      this.provideUserRemoteDataSourceProvider = RemoteDataSourceModule_ProvideUserRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideUserLocalDataSourceProvider = DoubleCheck.provider(LocalDataSourceModule_ProvideUserLocalDataSourceFactory.create(localDataSourceModuleParam));
      this.provideUserRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserRepositoryFactory.create(repositoryModuleParam, provideUserRemoteDataSourceProvider, provideUserLocalDataSourceProvider));
      this.provideWorkSpaceRemoteDataSourceProvider = RemoteDataSourceModule_ProvideWorkSpaceRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideWorkSpaceLocalDataSourceProvider = DoubleCheck.provider(LocalDataSourceModule_ProvideWorkSpaceLocalDataSourceFactory.create(localDataSourceModuleParam, provideUserRepositoryProvider));
      this.provideWorkSpaceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideWorkSpaceRepositoryFactory.create(repositoryModuleParam, provideWorkSpaceRemoteDataSourceProvider, provideWorkSpaceLocalDataSourceProvider));
      this.provideZCAppListRemoteDataSourceProvider = RemoteDataSourceModule_ProvideZCAppListRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideZCAppLocalDataSourceProvider = DoubleCheck.provider(LocalDataSourceModule_ProvideZCAppLocalDataSourceFactory.create(localDataSourceModuleParam));
      this.provideZCAppListRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideZCAppListRepositoryFactory.create(repositoryModuleParam, provideZCAppListRemoteDataSourceProvider, provideZCAppLocalDataSourceProvider));
      this.provideSectionListRemoteDataSourceProvider = RemoteDataSourceModule_ProvideSectionListRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideSectionListLocalDataSourceProvider = DoubleCheck.provider(LocalDataSourceModule_ProvideSectionListLocalDataSourceFactory.create(localDataSourceModuleParam));
      this.provideSectionListRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSectionListRepositoryFactory.create(repositoryModuleParam, provideSectionListRemoteDataSourceProvider, provideSectionListLocalDataSourceProvider));
      this.provideAppMenuRemoteDataSourceProvider = RemoteDataSourceModule_ProvideAppMenuRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideAppMenuLocalDataSourceProvider = LocalDataSourceModule_ProvideAppMenuLocalDataSourceFactory.create(localDataSourceModuleParam);
      this.provideAppInfoRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAppInfoRepositoryFactory.create(repositoryModuleParam, provideSectionListRepositoryProvider, provideAppMenuRemoteDataSourceProvider, provideAppMenuLocalDataSourceProvider));
      this.provideAppMenuRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAppMenuRepositoryFactory.create(repositoryModuleParam, provideAppMenuRemoteDataSourceProvider, provideAppMenuLocalDataSourceProvider));
      this.provideAppDashboardRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAppDashboardRepositoryFactory.create(repositoryModuleParam, provideSectionListRepositoryProvider, provideAppMenuRepositoryProvider));
      this.provideComponentLocalDataSourceProvider = LocalDataSourceModule_ProvideComponentLocalDataSourceFactory.create(localDataSourceModuleParam);
      this.provideComponentRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideComponentRepositoryFactory.create(repositoryModuleParam, provideComponentLocalDataSourceProvider));
      this.provideFavouriteRemoteDataSourceProvider = RemoteDataSourceModule_ProvideFavouriteRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideFavouritesLocalDataSourceProvider = LocalDataSourceModule_ProvideFavouritesLocalDataSourceFactory.create(localDataSourceModuleParam);
      this.provideFavouriteRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFavouriteRepositoryFactory.create(repositoryModuleParam, provideFavouriteRemoteDataSourceProvider, provideFavouritesLocalDataSourceProvider));
      this.provideFontsInfoRemoteDataSourceProvider = RemoteDataSourceModule_ProvideFontsInfoRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideFontsInfoLocalDataSourceProvider = DoubleCheck.provider(LocalDataSourceModule_ProvideFontsInfoLocalDataSourceFactory.create(localDataSourceModuleParam));
      this.provideFontInfoRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFontInfoRepositoryFactory.create(repositoryModuleParam, provideFontsInfoRemoteDataSourceProvider, provideFontsInfoLocalDataSourceProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final LocalDataSourceModule localDataSourceModuleParam,
        final RemoteDataSourceModule remoteDataSourceModuleParam,
        final RepositoryModule repositoryModuleParam) {
      this.provideZCReportRemoteDataSourceProvider = RemoteDataSourceModule_ProvideZCReportRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideZCReportLocalDataSourceProvider = DoubleCheck.provider(LocalDataSourceModule_ProvideZCReportLocalDataSourceFactory.create(localDataSourceModuleParam));
      this.provideZCReportRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideZCReportRepositoryFactory.create(repositoryModuleParam, provideZCReportRemoteDataSourceProvider, provideZCReportLocalDataSourceProvider));
      this.provideNotificationRemoteDataSourceProvider = RemoteDataSourceModule_ProvideNotificationRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNotificationRepositoryFactory.create(repositoryModuleParam, provideNotificationRemoteDataSourceProvider));
      this.provideNotificationPreferenceRemoteDataSourceProvider = RemoteDataSourceModule_ProvideNotificationPreferenceRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideNotificationPreferenceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNotificationPreferenceRepositoryFactory.create(repositoryModuleParam, provideNotificationPreferenceRemoteDataSourceProvider));
      this.provideAIAppCreationRemoteDataSourceProvider = RemoteDataSourceModule_ProvideAIAppCreationRemoteDataSourceFactory.create(remoteDataSourceModuleParam);
      this.provideAIAppCreationLocalDataSourceProvider = LocalDataSourceModule_ProvideAIAppCreationLocalDataSourceFactory.create(localDataSourceModuleParam);
      this.provideAIAppCreationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAIAppCreationRepositoryFactory.create(repositoryModuleParam, provideAIAppCreationRemoteDataSourceProvider, provideAIAppCreationLocalDataSourceProvider));
    }

    @Override
    public UserRepository getUserRepository() {
      return provideUserRepositoryProvider.get();
    }

    @Override
    public WorkSpaceRepository getWorkSpaceRepository() {
      return provideWorkSpaceRepositoryProvider.get();
    }

    @Override
    public ZCAppListRepository getZCAppRepository() {
      return provideZCAppListRepositoryProvider.get();
    }

    @Override
    public AppInfoRepository getAppInfoRepository() {
      return provideAppInfoRepositoryProvider.get();
    }

    @Override
    public AppMenuRepository getAppMenuRepository() {
      return provideAppMenuRepositoryProvider.get();
    }

    @Override
    public AppDashboardRepository getAppDashboardRepository() {
      return provideAppDashboardRepositoryProvider.get();
    }

    @Override
    public ComponentRepository getComponentRepository() {
      return provideComponentRepositoryProvider.get();
    }

    @Override
    public FavouriteRepository getFavoriteRepository() {
      return provideFavouriteRepositoryProvider.get();
    }

    @Override
    public FontInfoRepository getFontInfoRepository() {
      return provideFontInfoRepositoryProvider.get();
    }

    @Override
    public ZCReportRepository getReportRepository() {
      return provideZCReportRepositoryProvider.get();
    }

    @Override
    public NotificationRepository getNotificationRepository() {
      return provideNotificationRepositoryProvider.get();
    }

    @Override
    public NotificationPreferenceRepository getNotificationPreferenceRepository() {
      return provideNotificationPreferenceRepositoryProvider.get();
    }

    @Override
    public AIAppCreationRepository getAIAppCreationRepository() {
      return provideAIAppCreationRepositoryProvider.get();
    }
  }
}
