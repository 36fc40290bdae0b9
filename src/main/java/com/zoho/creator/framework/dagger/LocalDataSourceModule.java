/*
 * Chooses the on-device store behind each repository. Some stores are fixed: user and work space
 * data are kept in memory, while section lists and reports are kept in files. The others come from
 * the helper that the records DB helper registered with ZOHOCreator exposes. App list and fonts
 * fall back to memory when that helper offers nothing. Menu, component, favourites and AI app
 * creation stores stay null instead. The helper is looked up at the moment a store is provided, so
 * it must be registered before the first repository needing it is requested.
 */
package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.repository.UserRepository;
import com.zoho.creator.framework.repository.datasource.local.AIAppCreationLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.ComponentLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.FavouritesLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.SectionListLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.UserLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.WorkSpaceLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource;
import com.zoho.creator.framework.repository.datasource.local.file.SectionListFileBasedLocalDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.local.file.ZCReportFileLocalDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.local.implhelper.LocalDataSourceHelper;
import com.zoho.creator.framework.repository.datasource.local.inmemory.FontsInfoInMemoryLocalDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.local.inmemory.UserInMemoryLocalDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.local.inmemory.WorkSpaceInMemoryLocalDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.local.inmemory.ZCAppListInMemoryLocalDataSourceImpl;
import com.zoho.creator.framework.repository.datasource.local.report.ZCReportLocalDataSource;
import com.zoho.creator.framework.utils.ZOHOCreator;

import androidx.annotation.Nullable;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The on-device stores of the repositories. The app's own stores come through its records DB
 * helper; where it gives none, the framework keeps the data in memory or in files.
 */
@Module
public class LocalDataSourceModule {

    /**
     * Yields null when no records DB helper is registered; every helper-backed provider below
     * treats that the same as the helper offering no store.
     */
    private static LocalDataSourceHelper helper() {
        ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
        return dbHelper == null ? null : dbHelper.getLocalDataSourceImplHelper();
    }

    @Provides
    @Singleton
    public UserLocalDataSource provideUserLocalDataSource() {
        // Singleton-scoped, so one in-memory user store lives for the life of the component.
        return new UserInMemoryLocalDataSourceImpl();
    }

    @Provides
    @Singleton
    public WorkSpaceLocalDataSource provideWorkSpaceLocalDataSource(UserRepository userRepository) {
        // Receives the user repository from the graph, so building this store first builds the
        // user repository and its sources.
        return new WorkSpaceInMemoryLocalDataSourceImpl(userRepository);
    }

    @Provides
    @Singleton
    public SectionListLocalDataSource provideSectionListLocalDataSource() {
        // File-based whatever the records DB helper offers.
        return new SectionListFileBasedLocalDataSourceImpl();
    }

    @Provides
    @Singleton
    public ZCReportLocalDataSource provideZCReportLocalDataSource() {
        // File-based whatever the records DB helper offers.
        return new ZCReportFileLocalDataSourceImpl();
    }

    @Provides
    @Singleton
    public ZCAppListLocalDataSource provideZCAppLocalDataSource() {
        // For example, with no records DB helper registered this is null and the list lives in
        // memory; with a helper whose store is non-null, that store is used.
        LocalDataSourceHelper helper = helper();
        ZCAppListLocalDataSource dataSource = helper == null ? null : helper.getZCAppListLocalDataSource();
        // A null store from the helper also falls back to memory, so this provider never returns
        // null.
        return dataSource != null ? dataSource : new ZCAppListInMemoryLocalDataSourceImpl();
    }

    @Provides
    @Singleton
    public FontsInfoLocalDataSource provideFontsInfoLocalDataSource() {
        LocalDataSourceHelper helper = helper();
        FontsInfoLocalDataSource dataSource = helper == null ? null : helper.getFontsInfoLocalDataSource();
        // Same fallback as the app list store: a missing helper or a null store yields the
        // in-memory implementation, never null.
        return dataSource != null ? dataSource : new FontsInfoInMemoryLocalDataSourceImpl();
    }

    /**
     * Unscoped and nullable: the helper is asked again each time a dependent repository is built.
     * Null means no local store, and the menu repositories receive it as is.
     */
    @Provides
    @Nullable
    public AppMenuLocalDataSource provideAppMenuLocalDataSource() {
        LocalDataSourceHelper helper = helper();
        return helper == null ? null : helper.getAppMenuLocalDataSource();
    }

    @Provides
    @Nullable
    public ComponentLocalDataSource provideComponentLocalDataSource() {
        LocalDataSourceHelper helper = helper();
        // Null when no helper is registered or it has no component store; the component repository
        // receives it unchanged.
        return helper == null ? null : helper.getComponentLocalDataSource();
    }

    @Provides
    @Nullable
    public FavouritesLocalDataSource provideFavouritesLocalDataSource() {
        LocalDataSourceHelper helper = helper();
        // Null when no helper is registered or it has no favourites store; no fallback is
        // supplied.
        return helper == null ? null : helper.getFavouritesLocalDataSource();
    }

    @Provides
    @Nullable
    public AIAppCreationLocalDataSource provideAIAppCreationLocalDataSource() {
        LocalDataSourceHelper helper = helper();
        // Null when no helper is registered or it has none; the AI app creation repository
        // receives it unchanged.
        return helper == null ? null : helper.getAIAppCreationLocalDataSource();
    }
}
