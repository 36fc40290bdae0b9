/*
 * Maps each remote data source interface to its implementation so Dagger can inject it. None of
 * these methods has a scope, so Dagger calls the method again at every injection point, and each
 * caller gets its own new implementation object. The generated factories wrap each call in
 * Preconditions.checkNotNullFromProvides, which throws if the result is null, so every method here
 * must return an object. No method takes arguments, so no binding here depends on another.
 */
package com.zoho.creator.framework.dagger;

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
import com.zoho.creator.framework.repository.datasource.remote.impl.AIAppCreationRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.AppMenuRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.FavouriteRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.FontsInfoRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.NotificationPreferenceRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.NotificationRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.SectionListRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.UserRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.WorkSpaceRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.ZCAppListRemoteDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.remote.impl.report.ZCReportRemoteDataSourceImpl;

import dagger.Module;
import dagger.Provides;

/** The server calls of the repositories. */
@Module
public class RemoteDataSourceModule {

    /**
     * Unscoped, so each request builds a fresh UserRemoteDataSourceImpl. RepositoryModule asks for
     * one only when it builds the singleton UserRepository.
     */
    @Provides
    public UserRemoteDataSource provideUserRemoteDataSource() { return new UserRemoteDataSourceImpl(); }

    @Provides
    public WorkSpaceRemoteDataSource provideWorkSpaceRemoteDataSource() { return new WorkSpaceRemoteDataSourceImpl(); }

    @Provides
    public ZCAppListRemoteDataSource provideZCAppListRemoteDataSource() { return new ZCAppListRemoteDataSourceImpl(); }

    @Provides
    public SectionListRemoteDataSource provideSectionListRemoteDataSource() { return new SectionListRemoteDataSourceImpl(); }

    /**
     * Two places in RepositoryModule ask for this type: provideAppMenuRepository and
     * provideAppInfoRepository. Because the binding is unscoped, those two repositories receive
     * two separate AppMenuRemoteDataSourceImpl objects rather than a shared one.
     */
    @Provides
    public AppMenuRemoteDataSource provideAppMenuRemoteDataSource() { return new AppMenuRemoteDataSourceImpl(); }

    @Provides
    public ZCReportRemoteDataSource provideZCReportRemoteDataSource() { return new ZCReportRemoteDataSourceImpl(); }

    @Provides
    public FavouriteRemoteDataSource provideFavouriteRemoteDataSource() { return new FavouriteRemoteDataSourceImpl(); }

    @Provides
    public FontsInfoRemoteDataSource provideFontsInfoRemoteDataSource() { return new FontsInfoRemoteDataSourceImpl(); }

    /**
     * In RepositoryModule this is the only input to NotificationRepository, which gets no local
     * source.
     */
    @Provides
    public NotificationRemoteDataSource provideNotificationRemoteDataSource() { return new NotificationRemoteDataSourceImpl(); }

    /**
     * The same holds for NotificationPreferenceRepository: this remote source is its only
     * argument.
     */
    @Provides
    public NotificationPreferenceRemoteDataSource provideNotificationPreferenceRemoteDataSource() {
        return new NotificationPreferenceRemoteDataSourceImpl();
    }

    @Provides
    public AIAppCreationRemoteDataSource provideAIAppCreationRemoteDataSource() { return new AIAppCreationRemoteDataSourceImpl(); }
}
