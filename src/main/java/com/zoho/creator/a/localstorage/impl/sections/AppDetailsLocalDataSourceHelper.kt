/*
 * Caches an application's details, section list, app menu config, spaces, sections, components,
 * theme, translation and portal info in ZCDatabase, and rebuilds the framework models from those
 * rows. On the write path, a NetworkResponse's value is cast to the expected model, and each row
 * is stamped with the response's networkInitiatedTime. ComponentDeleteImpl is then called with
 * that same time for the app, space or section just written. On the read path, most methods first
 * map the ZCApplication to its stored app id through resolveAppId and return false, null or
 * nothing when no id is found. They then assemble models from the DAOs and aggregate table models.
 */
package com.zoho.creator.a.localstorage.impl.sections

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.a.localstorage.impl.db.user.dao.utils.ComponentDaoUtil
import com.zoho.creator.a.localstorage.impl.db.user.dao.utils.ComponentDeleteImpl
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.AppMenuConfigTable
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppDetailsTable
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppPortalInfoTable
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppSpaceTable
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppThemeTable
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppToProductionAppMappingTable
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppTranslationLanguageTable
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppTranslationTable
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCSectionTable
import com.zoho.creator.a.localstorage.impl.db.user.model.AppTableWithOtherInfo
import com.zoho.creator.a.localstorage.impl.db.user.model.sections.ApplicationDetailsFromDB
import com.zoho.creator.a.localstorage.impl.db.user.model.sections.ApplicationDetailsFromDBWithoutSections
import com.zoho.creator.a.localstorage.impl.db.user.model.sections.SectionTableModel
import com.zoho.creator.a.localstorage.impl.db.user.model.sections.ZCAppDetailsTableEntryMinimal
import com.zoho.creator.a.localstorage.impl.db.user.model.sections.components.ComponentTableInfoModel
import com.zoho.creator.a.localstorage.impl.db.utils.mapper.ComponentTableMapper
import com.zoho.creator.a.localstorage.impl.db.utils.mapper.FontsTableMapper
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.AppDetailsInSection
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.AppInfoInSectionList
import com.zoho.creator.framework.model.PortalInfo
import com.zoho.creator.framework.model.ProductionAppDetails
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.ThemeOptions
import com.zoho.creator.framework.model.ZCAppFeatures
import com.zoho.creator.framework.model.ZCAppTheme
import com.zoho.creator.framework.model.ZCAppThemeConfig
import com.zoho.creator.framework.model.ZCAppUiModeConfig
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.ZCFontConfig
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.ZCTranslation
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.appmenu.sections.types.SpaceMappedComponentSection
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * Every DAO is fetched once from the database at construction and shared by all save and read
 * methods. Callers decide the threading and transaction scope, because no method here opens a
 * transaction.
 */
internal class AppDetailsLocalDataSourceHelper(
    private val database: ZCDatabase
) {

    private val appDao = database.appDao()
    private val appDetailsDao = database.appDetailsDao()
    private val appMenuConfigDao = database.appMenuConfigDao()
    private val spaceDao = database.appSpacesDao()
    private val sectionDao = database.sectionDao()
    private val componentDao = database.componentDao()
    private val themeInfoDao = database.themeInfoDao()
    private val translationDao = database.translationDao()
    private val languageListDao = database.translationLanguagesDao()
    private val portalInfoDao = database.appPortalInfoDao()
    private val productionAppMappingDao = database.productionAppMappingDao()
    private val fontDao = database.fontsInfoDao
    /**
     * Each call to this object receives the same updatedTime that stamped the section or component
     * rows just written, so it runs after those inserts.
     */
    private val componentDeleteImpl = ComponentDeleteImpl(database)

    /**
     * Returns false when the app id cannot be resolved, for example a non-production app with no
     * mapping row. Otherwise the DAO decides from the resolved id.
     */
    fun isAppDetailsAvailableInCache(zcApp: ZCApplication): Boolean {
        return appDetailsDao.isAppDetailsCacheExists(resolveAppId(database, zcApp) ?: return false)
    }

    fun isSectionListAvailableInCache(zcApp: ZCApplication): Boolean {
        return appDetailsDao.isSectionListCacheExists(resolveAppId(database, zcApp) ?: return false)
    }

    fun isAppMenuConfigAvailableInCache(zcApp: ZCApplication): Boolean {
        return appMenuConfigDao.isAppMenuConfigExists(resolveAppId(database, zcApp) ?: return false)
    }

    /**
     * Uses the configured default space or, failing that, the first stored space. The check is
     * false when neither exists.
     */
    fun isDefaultSpaceInfoAvailableInCache(zcApp: ZCApplication): Boolean {
        val spaceId = getDefaultSpaceId(zcApp) ?: return false
        return isSpaceDetailsAvailableInCache(zcApp, spaceId)
    }

    fun isSpaceDetailsAvailableInCache(zcApp: ZCApplication, spaceId: String): Boolean {
        val appId = resolveAppId(database, zcApp) ?: return false
        return spaceDao.isSectionsAvailableForSpace(appId = appId, spaceId = spaceId)
    }

    /**
     * The response value must be a SectionListInfo, or the cast throws ClassCastException. The app
     * id comes from the response body rather than from resolveAppId, so this also works for an app
     * not yet stored. Nothing is written when that id is missing.
     */
    fun saveSectionListInfo(zcApp: ZCApplication, networkRes: NetworkResponse): Boolean {
        val sectionListInfo = networkRes.value as SectionListInfo

        val appId = sectionListInfo.appInfoWithoutSections?.appInfo?.appDetails?.appId
            ?: return false
        val updatedTime = networkRes.networkInitiatedTime

        // The `!!` cannot fail here, because the chain above already returned false if
        // appInfoWithoutSections was null.
        val appInfoWithoutSections = sectionListInfo.appInfoWithoutSections!!
        // App info is saved before the sections or spaces, so the application and details rows for
        // appId exist when the dependent rows are written.
        saveAppInfo(zcApp, appInfoWithoutSections, updatedTime)

        // A section-based dashboard stores its sections without a space (space = null). An
        // app-menu dashboard stores the menu config and its spaces. Any other model, including
        // null, stores only the app info, yet the method still returns true.
        when (val dashboardModel = sectionListInfo.dashboardModel) {
            is SectionBasedDashboardModel -> saveSections(
                appId,
                space = null,
                list = dashboardModel.sectionList,
                updatedTime
            )
            is AppMenuDashboardBasedDashboardModel -> saveAppMenuInfo(
                appId,
                info = dashboardModel.appMenuListing,
                updatedTime
            )
            else -> {}
        }

        return true
    }

    fun saveAppInfo(zcApp: ZCApplication, networkRes: NetworkResponse): Boolean {
        return saveAppInfo(zcApp, networkRes.value as AppDetailsWithoutSections, networkRes.networkInitiatedTime)
    }

    fun saveAppInfo(zcApp: ZCApplication, appInfoWithoutSections: AppDetailsWithoutSections, updatedTime: Long): Boolean {
        return saveAppInfo(zcApp.currentEnvironment, appInfoWithoutSections, updatedTime)
    }

    /**
     * Returns false and writes nothing when appInfo is null. Otherwise it writes the application
     * row, the minimal details row, the production mapping, theme, translation and portal info,
     * all with the same updatedTime.
     */
    private fun saveAppInfo(environment: ZCEnvironment, sections: AppDetailsWithoutSections, updatedTime: Long): Boolean {
        sections.appInfo?.let { section ->
            val appDetails = section.appDetails
            // Both `!!` calls throw if the record DB helper or its local data source helper has
            // not been set up on ZOHOCreator.
            with(ZOHOCreator.getRecordDBHelper()!!.getLocalDataSourceImplHelper()!!){
                getZCAppLocalDataSource().saveApplication(appDetails, sections.appFeatures, environment, updatedTime)
            }
            // The font config is passed along so that its font name is kept in the details row.
            // getThemeConfig later uses that name to find the font row again.
            saveBasicAppInfo(section, sections.appFeatures, section.themeConfig?.fontConfig, updatedTime)
            saveProductionAppDetails(appDetails.appId, environment, section.prodAppDetails, updatedTime)
            saveThemeConfig(appDetails.appId, section.themeConfig, updatedTime)
            saveTranslation(appDetails.appId, section.translation, updatedTime)
            savePortalInfo(appDetails.appId, section.portalInfo, updatedTime)
            return true
        }
        return false
    }

    /**
     * hasThemeConfig is stored as whether themeConfig was present, and offline support falls back
     * to false when appFeatures is null. The row is written with insertOrUpdateGeneric, so a
     * repeated save for the same app replaces the earlier values.
     */
    private fun saveBasicAppInfo(section: AppInfoInSectionList, appFeatures: ZCAppFeatures?, fontConfig: ZCFontConfig?, updatedTime: Long) {
        val zcAppDetailsTable = ZCAppDetailsTableEntryMinimal(
            section.appDetails.appId,
            section.appDetails.displayName,
            section.layoutType,
            section.themeConfig != null,
            section.themeColor,
            section.isConnectionReferenced,
            fontName = fontConfig?.fontName,
            isOfflineSupported = appFeatures?.isOfflineSupported ?: false,
            isConnectionDeprecated = section.isConnectionDeprecated,
            rowDataUpdatedTime = updatedTime
        )
        appDetailsDao.insertOrUpdateGeneric(zcAppDetailsTable)
    }

    /**
     * The response value must be an AppMenuInfo. Returns false without writing when the app id
     * cannot be resolved.
     */
    fun saveAppMenuInfo(zcApp: ZCApplication, appMenuInfoRes: NetworkResponse): Boolean {
        val appId = resolveAppId(database, zcApp) ?: return false
        saveAppMenuInfo(appId, appMenuInfoRes.value as AppMenuInfo, appMenuInfoRes.networkInitiatedTime)
        return true
    }

    /**
     * Writes the menu config row first and then every space, with its sections and components, all
     * stamped with updatedTime.
     */
    private fun saveAppMenuInfo(appId: String, info: AppMenuInfo, updatedTime: Long) {
        val appMenuConfigTable = info.appMenuConfig.let {
            AppMenuConfigTable(
                    appId,
                    it.showSpaceIcons,
                    it.showSectionIcons,
                    it.showComponentIcons,
                    it.icon_type
            ).apply { row_data_updated_time = updatedTime }
        }
        appMenuConfigDao.insertOrUpdate(appMenuConfigTable)
        saveSpaces(appId, info.spaceList, updatedTime)
    }

    /**
     * The response value must be an AppSpace. updateAsDefaultSpace also records this space as the
     * app's default space in the menu config.
     */
    fun saveSpace(zcApp: ZCApplication, spaceRes: NetworkResponse, updateAsDefaultSpace: Boolean): Boolean {
        val appId = resolveAppId(database, zcApp) ?: return false
        saveSpace(appId, spaceRes.value as AppSpace, spaceRes.networkInitiatedTime, updateAsDefaultSpace)
        return true
    }

    /**
     * Spaces get 1-based sequence numbers in list order. For example, a list [A, B] stores A as 1
     * and B as 2, and getSpaces can then return them in that order.
     */
    private fun saveSpaces(appId: String, list: List<AppSpace>, updatedTime: Long) {
        var sequenceNumber = 0
        list.forEach { space ->
            sequenceNumber++
            val zcAppSpaceTable = ZCAppSpaceTable(
                    appId = appId,
                    id = space.id,
                    linkName = space.linkName,
                    displayName = space.displayName,
                    iconClassName = space.iconClass,
                    sequenceNumber = sequenceNumber
            ).apply { row_data_updated_time = updatedTime }
            spaceDao.insertOrUpdate(zcAppSpaceTable)
            // A space whose sections are null keeps whatever sections are already stored for it,
            // because saveSections and its cleanup are skipped.
            space.sections?.let { saveSections(appId, space, it, updatedTime) }
        }
        // Runs once after the whole space list is stored, with the same updatedTime, and not once
        // per space.
        componentDeleteImpl.deleteOrUnmapComponentFromSpaces(appId, updatedTime)
        // The space-based listing marks the section list cache time here. The section-based
        // listing does the same inside saveSections when space is null.
        appDetailsDao.updateSectionListCacheUpdatedTime(appId, updatedTime)
    }

    /**
     * Unlike saveSpaces, a single-space save keeps the space's stored sequence number, so its
     * position in the list is not lost. A space not stored yet gets -1. It does not update the
     * section list cache time.
     */
    private fun saveSpace(appId: String, space: AppSpace, updatedTime: Long, updateAsDefaultSpace: Boolean) {
        val table = ZCAppSpaceTable(
                appId = appId,
                id = space.id,
                linkName = space.linkName,
                displayName = space.displayName,
                iconClassName = space.iconClass,
                sequenceNumber = spaceDao.getSpace(appId, space.id)?.sequence_number ?: -1
        ).apply { row_data_updated_time = updatedTime }
        spaceDao.insertOrUpdate(table)
        if (updateAsDefaultSpace) {
            appMenuConfigDao.updateDefaultSpaceId(appId, space.id)
        }
        space.sections?.let { saveSections(appId, space, it, updatedTime) }
    }

    /**
     * Sections get 1-based sequence numbers in list order. spaceId is null for a section-based
     * dashboard, so those rows belong to the app without a space.
     */
    private fun saveSections(appId: String, space: AppSpace?, list: List<AppMenuSection>, updatedTime: Long) {
        val spaceId = space?.id
        var sequenceNumber = 0
        list.forEach { section ->
            sequenceNumber++
            val sectionTable = when (section) {
                is ZCSection -> ZCSectionTable(
                    id = section.id,
                    appId = appId,
                    linkName = section.sectionLinkName,
                    displayName = section.sectionName,
                    type = section.type,
                    isHiddenSection = section.isHidden,
                    iconType = section.iconType,
                    iconClassName = section.iconClassName,
                    iconUnicodeValue = section.unicodeValueForIcon,
                    spaceId = spaceId,
                    sequenceNumber = sequenceNumber
                )
                is SpaceMappedComponentSection -> ZCSectionTable(
                    id = section.id,
                    appId = appId,
                    linkName = section.id,
                    displayName = "",
                    type = section.type,
                    isHiddenSection = false,
                    iconType = 1,
                    iconClassName = null,
                    iconUnicodeValue = null,
                    spaceId = spaceId,
                    sequenceNumber = sequenceNumber
                )
                else -> throw IllegalStateException("Unknown section")
            }.apply { row_data_updated_time = updatedTime }

            // The section row is written before its components, which are saved with this
            // section's id.
            sectionDao.insertOrUpdate(sectionTable)
            when (section) {
                is ZCSection -> saveComponents(appId, section, section.componentsWithSameInstance, updatedTime)
                is SpaceMappedComponentSection -> saveComponents(appId, section, arrayListOf(section.component), updatedTime)
            }
        }
        // Only the space-less, section-based listing marks the section list cache time here. Space
        // saves leave it to saveSpaces.
        if (space == null) {
            appDetailsDao.updateSectionListCacheUpdatedTime(appId, updatedTime)
        }
        // Called with the same spaceId used for the rows above, which is null for a section-based
        // listing, and after all sections in the list are written.
        componentDeleteImpl.deleteOrUnmapComponentsInAppUsingSpaceId(appId, spaceId, updatedTime)
    }

    /**
     * Resolves the app id and then goes through the same path as a section save. When a section is
     * given, the section cleanup also runs for it. With a null section, only the insert or update
     * happens.
     */
    fun saveComponents(zcApp: ZCApplication, section: AppMenuSection?, compList: List<AppMenuComponent>, updatedTime: Long) {
        val appId = resolveAppId(database, zcApp) ?: return
        saveComponents(appId, section?.id, compList, updatedTime)
    }

    /**
     * Stores one component with no section and sequence number -1, through insertComponentList
     * rather than the insert-or-update call used for section saves. No cleanup runs.
     */
    fun saveComponents(zcApp: ZCApplication, compInfoModel: AppMenuComponentInfoModel, updatedTime: Long) {
        val appId = resolveAppId(database, zcApp) ?: return
        val model = ComponentTableMapper.convertToDbModel(appId,
                sectionId = null, sequenceNumber = -1, compInfoModel.appComponent, updatedTime)
        ComponentDaoUtil.insertComponentList(database, componentModelList = listOf(model))
    }

    private fun saveComponents(appId: String, section: AppMenuSection?, list: List<AppMenuComponent>, updatedTime: Long) {
        saveComponents(appId, section?.id, list, updatedTime)
    }

    /**
     * Components are converted to table models with the section id and updatedTime and then
     * upserted. Cleanup by section runs only when there is a section id, so components saved
     * without a section are never passed to it from here.
     */
    private fun saveComponents(appId: String, sectionId: String?, list: List<AppMenuComponent>, updatedTime: Long) {
        val compList = ComponentTableMapper.convertToDbModel(appId, sectionId, list, updatedTime)
        ComponentDaoUtil.insertOrUpdateComponentList(database, compList)
        if (sectionId != null) {
            componentDeleteImpl.deleteOrUnmapComponentsInAppUsingSectionId(appId, sectionId, updatedTime)
        }
    }

    /**
     * Uses insertComponentList instead of insertOrUpdateComponentList and runs no cleanup.
     * Components already stored for the section are left in place.
     */
    fun saveComponentsIfNotAdded(zcApp: ZCApplication, sectionId: String?, compList: List<AppMenuComponent>, updatedTime: Long) {
        val appId = resolveAppId(database, zcApp) ?: return
        val list = ComponentTableMapper.convertToDbModel(appId, sectionId, compList, updatedTime)
        ComponentDaoUtil.insertComponentList(database, list)
    }

    /**
     * When details is null, nothing is written and any existing mapping for the app stays. The row
     * links the app id to the production app id for this environment, and resolveAppId relies on
     * that link for non-production environments.
     */
    private fun saveProductionAppDetails(appId: String, environment: ZCEnvironment, details: ProductionAppDetails?, updatedTime: Long) {
        details ?: return
        val table = ZCAppToProductionAppMappingTable(
                app_id = appId,
                environment = environment,
                production_app_id = details.appId
        )
        productionAppMappingDao.insertOrUpdate(table)
    }

    /**
     * A null translation removes both the translation row and all language rows for the app.
     */
    private fun saveTranslation(appId: String, translation: ZCTranslation?, updatedTime: Long) {
        translation ?: run {
            translationDao.deleteTranslationInfo(appId)
            languageListDao.deleteTranslationLanguages(appId)
            return
        }
        val translationTable = getTranslationTable(appId, translation, updatedTime)
        val languageTables = getTranslationLanguagesTable(appId, translation, updatedTime)
        translationDao.insertOrUpdate(translationTable)
        languageListDao.insertOrUpdate(languageTables)
        // Runs after the language rows are upserted with updatedTime, and is passed that same
        // time.
        languageListDao.deleteTranslationLanguages(appId, updatedTime)
    }

    /**
     * A null portal info deletes the stored portal row, so the cache matches a response that has
     * no portal.
     */
    private fun savePortalInfo(appId: String, info: PortalInfo?, updatedTime: Long) {
        info ?: run {
            portalInfoDao.deletePortalInfo(appId)
            return
        }

        val table = ZCAppPortalInfoTable(
                app_id = appId,
                from_email = info.ownerEmail
        )

        portalInfoDao.insertOrUpdate(table)
    }

    /**
     * translationType is stored as an Int, and toInt throws NumberFormatException for a
     * non-numeric type. getTranslation converts it back with toString, so "1" is read back as "1".
     */
    private fun getTranslationTable(appId: String, translation: ZCTranslation, updatedTime: Long): ZCAppTranslationTable {
        return ZCAppTranslationTable(
                app_id = appId,
                type = translation.translationType.toInt(),
                default_language = translation.defaultLanguage,
                row_data_updated_time = updatedTime
        )
    }

    /**
     * Languages get 1-based sequence numbers in their given order. For example, [en, ar] becomes
     * en = 1 and ar = 2, with a matching RTL flag per row.
     */
    private fun getTranslationLanguagesTable(appId: String, translation: ZCTranslation, updatedTime: Long): List<ZCAppTranslationLanguageTable> {
        val list = mutableListOf<ZCAppTranslationLanguageTable>()
        var sequenceNumber = 0
        translation.languages.forEach {
            sequenceNumber++
            val table = ZCAppTranslationLanguageTable(
                    app_id = appId,
                    language_code = it.languageCode,
                    is_rtl_allowed = it.isRTLAllowed,
                    sequence_number = sequenceNumber,
                    row_data_updated_time = updatedTime
            )
            list.add(table)
        }

        return list
    }

    /**
     * A null config deletes the app's theme rows, passing updatedTime.
     */
    private fun saveThemeConfig(appId: String, config: ZCAppThemeConfig?, updatedTime: Long) {
        config ?: run {
            themeInfoDao.deleteAppThemeInfo(appId, updatedTime)
            return
        }
        // Light and dark themes are stored as two rows with mode 1 and mode 2. getThemeConfig
        // reads the same codes back.
        config.uiModeConfig?.let { uiModeConfig ->
            val lightTheme = uiModeConfig.lightTheme
            val darkTheme = uiModeConfig.darkTheme
            val lightThemeTable = ZCAppThemeTable(
                    app_id = appId,
                    mode = 1,
                    theme_color_code = lightTheme.themeColorCode,
                    text_color_on_theme = lightTheme.textColorOnTheme
            ).apply { row_data_updated_time = updatedTime }
            val darkThemeTable = ZCAppThemeTable(
                    app_id = appId,
                    mode = 2,
                    theme_color_code = darkTheme.themeColorCode,
                    text_color_on_theme = darkTheme.textColorOnTheme
            ).apply { row_data_updated_time = updatedTime }
            themeInfoDao.insertOrUpdate(lightThemeTable)
            themeInfoDao.insertOrUpdate(darkThemeTable)
        }
        // A config with fonts but no UI mode config still clears the theme rows, so stale colours
        // do not come back on read.
        if (config.uiModeConfig == null) {
            themeInfoDao.deleteAppThemeInfo(appId, updatedTime)
        }
        // The font row is written through FontsTableMapper. The details row keeps only the font
        // name, which getThemeConfig uses to look this row up.
        config.fontConfig?.let { fontTable ->
            val fontTableUpdated = FontsTableMapper.convertFontsConfig(fontTable)
            fontDao.insertOrUpdate(fontTableUpdated)
        }
    }

    /**
     * Returns null when the aggregate model cannot be loaded for this app. The dashboard is always
     * rebuilt as section-based, using the section rows loaded with the app details.
     */
    fun getSectionInfo(zcApp: ZCApplication): SectionListInfo? {
        return ApplicationDetailsFromDB.getInstance(database, zcApp)?.let { model ->
            val info = getAppDetailsFromTableModel(model.appDetailsWithoutSections)
            val sections = getSectionList(zcApp, model.sectionDbModel)
            SectionListInfo(
                appInfo =  info.appInfo,
                appFeatures = info.appFeatures,
                dashboardModel = SectionBasedDashboardModel(sections)
            )
        }
    }

    /**
     * Returns null when the app id cannot be resolved or its aggregate details are missing.
     */
    fun getAppInfo(zcApp: ZCApplication): AppDetailsWithoutSections? {
        val appId = resolveAppId(database, zcApp) ?: return null
        return ApplicationDetailsFromDBWithoutSections.getInstance(database, appId)?.let {
            getAppDetailsFromTableModel(it)
        }
    }

    /**
     * Rebuilds the model stored by saveAppInfo. Offline support comes from the details row, while
     * the app menu flag comes from the application table.
     */
    private fun getAppDetailsFromTableModel(sections: ApplicationDetailsFromDBWithoutSections): AppDetailsWithoutSections {
        val appDetailsTable = sections.appDetailsTable
        val appDetailsInSection = getAppDetailInSection(sections.appTable, appDetailsTable)
        val prodAppDetails = getProductionAppDetails(sections)
        val translation = getTranslation(sections)
        val themeConfig = getThemeConfig(sections)
        val portalInfo = getPortalInfo(sections)
        val features = ZCAppFeatures(appDetailsTable.is_offline_supported, sections.appTable.appTable.isAppMenuEnabled)
        val info = AppInfoInSectionList(
            appDetails = appDetailsInSection,
            prodAppDetails = prodAppDetails,
            isConnectionReferenced = appDetailsTable.is_connection_referenced,
            layoutType = appDetailsTable.layout_type,
            themeColor = appDetailsTable.theme_color,
            themeConfig = themeConfig,
            translation = translation,
            portalInfo = portalInfo,
            isConnectionDeprecated = appDetailsTable.is_connection_deprecated
        )
        return AppDetailsWithoutSections(info, features)
    }

    /**
     * Returns null when no menu config row exists. Spaces are returned without their sections, in
     * the order getSpaces yields them. getSpaceInfo loads one space with its sections.
     */
    fun getAppMenuInfo(zcApp: ZCApplication): AppMenuInfo? {
        val appId = resolveAppId(database, zcApp) ?: return null
        val appmenuConfig =  appMenuConfigDao.getAppMenuConfig(appId) ?: return null
        val config = AppMenuConfig(
            showSpaceIcons = appmenuConfig.show_space_icons,
            showSectionIcons = appmenuConfig.show_section_icons,
            showComponentIcons = appmenuConfig.show_component_icons,
            icon_type = appmenuConfig.icon_type
        )
        val spaces = arrayListOf<AppSpace>()
        spaceDao.getSpaces(appId).forEach { space ->
            spaces.add(
                AppSpace(
                    id = space.id,
                    linkName = space.link_name,
                    displayName = space.display_name,
                    iconClass = space.icon_class
                )
            )
        }
        return AppMenuInfo(config, spaces)
    }

    /**
     * A configured default space id takes priority, and the first stored space is the fallback.
     * The result is null when neither exists.
     */
    private fun getDefaultSpaceId(application: ZCApplication): String? {
        val appId = resolveAppId(database, application) ?: return null
        return appMenuConfigDao.getDefaultSpaceId(appId) ?: spaceDao.getFirstSpaceId(appId)
    }

    fun getDefaultSpaceInfo(zcApp: ZCApplication): AppSpace? {
        val defaultSpaceId = getDefaultSpaceId(zcApp) ?: return null
        return getSpaceInfo(zcApp, defaultSpaceId)
    }

    /**
     * Returns null when the app id or the space row is missing. The sections are loaded through
     * SectionTableModel for this app and space.
     */
    fun getSpaceInfo(zcApp: ZCApplication, spaceId: String): AppSpace? {
        val appId = resolveAppId(database, zcApp) ?: return null
        val space = spaceDao.getSpace(appId, spaceId) ?: return null
        val models = SectionTableModel.getInstance(database, appId, spaceId)
        return AppSpace(
            id = space.id,
            linkName = space.link_name,
            displayName = space.display_name,
            iconClass = space.icon_class
        ).apply {
            sections = getSectionList(zcApp, models)
        }
    }

    private fun getSectionList(application: ZCApplication, list: List<SectionTableModel>): List<AppMenuSection> {
        return list.map {
            val section = it.section
            // A type-2 row is rebuilt from its first component, so first() throws
            // NoSuchElementException if no component is stored for it.
            if (section.type == 2) { // Section wrapping a single space-mapped component
                val componentList = getComponentList(application, it.componentList)
                SpaceMappedComponentSection(application, section.id, componentList.first())
            } else {
                val appMenuSection = ZCSection(
                    application = application,
                    id = section.id,
                    linkName = section.link_name,
                    sectionName = section.display_name,
                    type = section.type,
                    isHidden = section.is_hidden,
                    spaceId = section.space_id
                ).apply {
                    // The icon unicode value is set together with its icon type, and the icon
                    // class is set separately, matching the three icon columns stored by
                    // saveSections.
                    setIconUnicodeValue(section.icon_unicode_value, section.icon_type)
                    this.setIconClassName(section.icon_class)
                    addComponents(getComponentList(application, it.componentList))
                }
                appMenuSection
            }
        }
    }

    private fun getComponentList(application: ZCApplication, list: List<ComponentTableInfoModel>): List<AppMenuComponent> {
        return list.map { getComponent(application, it) }
    }

    private fun getComponent(application: ZCApplication, model: ComponentTableInfoModel): AppMenuComponent {
        return ComponentTableMapper.convertToBusinessModel(application, model)
    }

    /**
     * The app name comes from the details row's display name, while the ids and link name come
     * from the application table and the workspace name comes from its joined workspace.
     */
    private fun getAppDetailInSection(info: AppTableWithOtherInfo, table: ZCAppDetailsTable): AppDetailsInSection {
        val appTable = info.appTable
        val workSpace = info.workSpace
        return AppDetailsInSection(
            workSpaceId = appTable.workSpaceId,
            workSpaceName = workSpace.name,
            appId = appTable.applicationId,
            appLinkName = appTable.linkName,
            appName = table.app_display_name
        )
    }

    /**
     * A production mapping row without its production app info row makes the `!!` throw. The link
     * name comes from the production app's own table, and the id comes from the mapping.
     */
    private fun getProductionAppDetails(sections: ApplicationDetailsFromDBWithoutSections): ProductionAppDetails? {
        val appTable = sections.productionAppTable ?: return null
        val appInfo = sections.productionAppInfoTable!!

        return ProductionAppDetails(
            linkName = appInfo.appTable.linkName,
            appId = appTable.production_app_id
        )
    }

    /**
     * Returns null when no translation row exists. Otherwise the language list keeps the order of
     * the language rows as loaded.
     */
    private fun getTranslation(sections: ApplicationDetailsFromDBWithoutSections): ZCTranslation? {
        val translationTable = sections.translationTable ?: return null
        val languagesTable = sections.translationLanguageTable
        val languageList = arrayListOf<ZCTranslation.LanguageConfiguration>().apply {
            languagesTable.forEach {
                val config = ZCTranslation.LanguageConfiguration(
                        languageCode = it.language_code,
                        isRTLAllowed = it.is_rtl_allowed
                )
                add(config)
            }
        }
        return ZCTranslation(
                translationType = translationTable.type.toString(),
                languages = languageList,
                defaultLanguage = translationTable.default_language
        )
    }

    /**
     * The UI mode config is built only when both a mode 1 (light) and a mode 2 (dark) row exist,
     * and any other mode is ignored. For example, a lone light row together with a stored font
     * gives ZCAppThemeConfig(null, font). The result is null only when neither part is found.
     */
    private fun getThemeConfig(sections: ApplicationDetailsFromDBWithoutSections): ZCAppThemeConfig? {
        val themeTable = sections.themeTable
        val fontName  = sections.appDetailsTable.font_name
        val uiModeConfig = if (!themeTable.isNullOrEmpty()) {
            var lightTheme: ZCAppTheme? = null
            var darkTheme: ZCAppTheme? = null
            themeTable.forEach {
                if (it.mode == 1) {
                    lightTheme = ZCAppTheme(it.theme_color_code, it.text_color_on_theme)
                } else if (it.mode == 2) {
                    darkTheme = ZCAppTheme(it.theme_color_code, it.text_color_on_theme)
                }
            }
            if (lightTheme != null && darkTheme != null) {
                ZCAppUiModeConfig(lightTheme!!, darkTheme!!, ThemeOptions.NONE)
            } else {
                null
            }
        } else null

        val fontConfig = fontName?.let {
            fontDao.getFontConfigInfo(it)
                    ?.let { fontTable ->
                        ZCFontConfig(fontTable.fontName, fontTable.fontVersion, fontTable.isCustomFont)
                    }
        }

        return if (uiModeConfig == null && fontConfig == null) {
            null
        } else {
            ZCAppThemeConfig(uiModeConfig, fontConfig = fontConfig)
        }
    }

    /**
     * Returns null when no portal row is stored for the app.
     */
    private fun getPortalInfo(sections: ApplicationDetailsFromDBWithoutSections): PortalInfo? {
        return sections.portalInfoTable?.let { PortalInfo(it.from_email) }
    }

    companion object {
        /**
         * An applicationID of "-1" makes the lookup go by owner and link name instead. Both of
         * those must then be non-null, or the `!!` throws.
         */
        fun resolveAppId(database: ZCDatabase, zcApp: ZCApplication): String? {
            return if (zcApp.applicationID == "-1") {
                // No application id available: look the app up by owner and link name
                resolveAppIdUsingLinkName(database, zcApp.appOwner!!, zcApp.appLinkName!!, zcApp.currentEnvironment)
            } else {
                resolveAppIdUsingAppId(database, zcApp.applicationID, zcApp.currentEnvironment)
            }
        }

        /**
         * In production, the app table gives the id directly. In other environments, the mapping
         * row found by owner, link name and environment gives a production app id. That id is then
         * passed through resolveAppIdUsingAppId, which needs a second mapping lookup for the
         * environment.
         */
        fun resolveAppIdUsingLinkName(database: ZCDatabase, appOwnerName: String, appLinkName: String, environment: ZCEnvironment): String? {
            val appId = if (environment == ZCEnvironment.PRODUCTION) {
                database.appDao().getApplicationId(appOwnerName, appLinkName)
            } else { // Non-production environments
                database.productionAppMappingDao()
                            .getEnvironmentAppInfo(appOwnerName, appLinkName, environment)
                            ?.production_app_id
            }
            return if (appId == null) null else resolveAppIdUsingAppId(database, appId, environment)
        }

        /**
         * In production, the given id is returned as is, without checking that it is stored. In
         * other environments, the mapping DAO turns it into the environment's app id, or null when
         * no mapping exists.
         */
        fun resolveAppIdUsingAppId(database: ZCDatabase, appId: String, environment: ZCEnvironment): String? {
            return if (environment == ZCEnvironment.PRODUCTION) {
                appId
            } else { // Non-production environments
                database.productionAppMappingDao().getEnvironmentAppId(appId, environment)
            }
        }
    }
}
