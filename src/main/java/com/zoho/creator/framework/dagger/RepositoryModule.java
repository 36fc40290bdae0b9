/*
 * Builds each repository at most once per @Singleton component. Most are built from a remote and a
 * local data source, and two are built from other repositories. Dagger resolves the parameters
 * before calling a method. Remote sources arrive as new objects from RemoteDataSourceModule.
 * Repository parameters come from the singleton bindings here, so AppInfoRepository and
 * AppDashboardRepository share one SectionListRepository, and AppDashboardRepository holds the
 * same AppMenuRepository every other caller gets. Parameters marked @Nullable may receive null and
 * pass it on unchanged. Every result goes through a null check in its generated factory.
 */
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

import androidx.annotation.Nullable;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** The repositories, one each for the process, built from their stores and server calls. */
@Module
public class RepositoryModule {

    @Provides
    @Singleton
    public UserRepository provideUserRepository(UserRemoteDataSource remote, UserLocalDataSource local) {
        // local is not marked @Nullable here, so Dagger will not inject a null UserLocalDataSource
        // into it.
        return new UserRepository(remote, local);
    }

    @Provides
    @Singleton
    public WorkSpaceRepository provideWorkSpaceRepository(WorkSpaceRemoteDataSource remote, WorkSpaceLocalDataSource local) {
        return new WorkSpaceRepository(remote, local);
    }

    @Provides
    @Singleton
    public ZCAppListRepository provideZCAppListRepository(ZCAppListRemoteDataSource remote, ZCAppListLocalDataSource local) {
        return new ZCAppListRepository(remote, local);
    }

    @Provides
    @Singleton
    public SectionListRepository provideSectionListRepository(SectionListRemoteDataSource remote, SectionListLocalDataSource local) {
        return new SectionListRepository(remote, local);
    }

    /**
     * local may be null. AppMenuRepository receives it as-is and has to cope with a missing local
     * store.
     */
    @Provides
    @Singleton
    public AppMenuRepository provideAppMenuRepository(AppMenuRemoteDataSource remote, @Nullable AppMenuLocalDataSource local) {
        return new AppMenuRepository(remote, local);
    }

    /**
     * AppInfoRepository does not go through AppMenuRepository. It gets its own
     * AppMenuRemoteDataSource, a separate object because that binding is unscoped, plus the same
     * nullable local binding and the shared SectionListRepository. If SectionListRepository does
     * not exist yet, Dagger builds it first.
     */
    @Provides
    @Singleton
    public AppInfoRepository provideAppInfoRepository(SectionListRepository sectionListRepository,
                                                      AppMenuRemoteDataSource remote, @Nullable AppMenuLocalDataSource local) {
        return new AppInfoRepository(sectionListRepository, remote, local);
    }

    /**
     * The generated factory fetches SectionListRepository and then AppMenuRepository before
     * calling this method. Both are the singletons from the methods above, so the dashboard works
     * on the same instances other injected callers hold.
     */
    @Provides
    @Singleton
    public AppDashboardRepository provideAppDashboardRepository(SectionListRepository sectionListRepository,
                                                                AppMenuRepository appMenuRepository) {
        return new AppDashboardRepository(sectionListRepository, appMenuRepository);
    }

    /**
     * This is the only repository here with no remote source. Its single argument may be null.
     */
    @Provides
    @Singleton
    public ComponentRepository provideComponentRepository(@Nullable ComponentLocalDataSource local) {
        return new ComponentRepository(local);
    }

    /**
     * The favourites local source is optional. A null binding reaches FavouriteRepository
     * unchanged.
     */
    @Provides
    @Singleton
    public FavouriteRepository provideFavouriteRepository(FavouriteRemoteDataSource remote, @Nullable FavouritesLocalDataSource local) {
        return new FavouriteRepository(remote, local);
    }

    /**
     * Both sources are non-nullable here, as for the user, workspace, app list, section list and
     * report repositories.
     */
    @Provides
    @Singleton
    public FontInfoRepository provideFontInfoRepository(FontsInfoRemoteDataSource remote, FontsInfoLocalDataSource local) {
        return new FontInfoRepository(remote, local);
    }

    @Provides
    @Singleton
    public ZCReportRepository provideZCReportRepository(ZCReportRemoteDataSource remote, ZCReportLocalDataSource local) {
        return new ZCReportRepository(remote, local);
    }

    /**
     * Only a remote source is passed, so this repository has no local store from Dagger.
     */
    @Provides
    @Singleton
    public NotificationRepository provideNotificationRepository(NotificationRemoteDataSource remote) {
        return new NotificationRepository(remote);
    }

    @Provides
    @Singleton
    public NotificationPreferenceRepository provideNotificationPreferenceRepository(NotificationPreferenceRemoteDataSource remote) {
        return new NotificationPreferenceRepository(remote);
    }

    /**
     * Any change to these parameter types must also be reflected in the matching generated
     * factory's create and provide signatures. Dagger regenerates the factory on rebuild.
     */
    @Provides
    @Singleton
    public AIAppCreationRepository provideAIAppCreationRepository(AIAppCreationRemoteDataSource remote,
                                                                  @Nullable AIAppCreationLocalDataSource local) {
        // The generated factory passes localProvider.get() straight through. A null from that
        // binding therefore reaches the AIAppCreationRepository constructor, and the repository
        // must allow it.
        return new AIAppCreationRepository(remote, local);
    }
}
