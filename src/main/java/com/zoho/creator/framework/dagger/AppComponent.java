/*
 * Declares the graph's entry points, each returning one repository built from the three modules.
 * Every exposed repository binding is singleton-scoped, so repeated calls on one component built
 * by DaggerAppComponent return the same instance. Repositories that share a dependency also share
 * that one instance.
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
import com.zoho.creator.framework.repository.UserRepository;
import com.zoho.creator.framework.repository.WorkSpaceRepository;
import com.zoho.creator.framework.repository.ZCAppListRepository;
import com.zoho.creator.framework.repository.ZCReportRepository;

import javax.inject.Singleton;

import dagger.Component;

/** The framework's object graph: the repositories every public call goes through. Dagger writes DaggerAppComponent from it. */
@Singleton
@Component(modules = {LocalDataSourceModule.class, RemoteDataSourceModule.class, RepositoryModule.class})
public interface AppComponent {

    UserRepository getUserRepository();

    // The work space repository's local store is built from the user repository, so the user
    // repository is created first and the two share it.
    WorkSpaceRepository getWorkSpaceRepository();

    ZCAppListRepository getZCAppRepository();

    // Built from the section list repository and the app menu remote and local stores. The section
    // list repository has no getter of its own and is reached only through this repository and the
    // dashboard one.
    AppInfoRepository getAppInfoRepository();

    AppMenuRepository getAppMenuRepository();

    // Built on the section list repository and the same app menu repository that
    // getAppMenuRepository returns.
    AppDashboardRepository getAppDashboardRepository();

    ComponentRepository getComponentRepository();

    FavouriteRepository getFavoriteRepository();

    FontInfoRepository getFontInfoRepository();

    ZCReportRepository getReportRepository();

    NotificationRepository getNotificationRepository();

    NotificationPreferenceRepository getNotificationPreferenceRepository();

    AIAppCreationRepository getAIAppCreationRepository();
}
