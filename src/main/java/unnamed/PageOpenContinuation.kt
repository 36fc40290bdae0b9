/*
 * Prepares app data for a section list and then loads its sections. The theme is set up only when
 * embedding is checked or the app is unlocked, but app data is stored every time. An optional
 * component fetch then decides which org name goes to fetchAppData. When that fetch gives no
 * resolved org name, the returned components are saved before the sections load.
 */
package unnamed

import android.app.Application

private suspend fun openPage(
    sectionListViewModel: SectionListViewModel,
    fetchRequest: FetchRequest?,
    orgName: String?,
    isExpired: Boolean,
    checkForEmbed: Boolean,
    forceFetch: Boolean
): Any? {
        val appDetails = sectionListViewModel.appDetails
        if (checkForEmbed || !appDetails.isLocked) {
            ApplicationUtil.setupPortalTheme(sectionListViewModel.getApplication<Application>(), appDetails, forceFetch)
        }
        ApplicationUtil.storeAppData(sectionListViewModel.getApplication<Application>(), appDetails)

        val fetchAppDataResult = if (fetchRequest != null) {
            val componentType: String?
            val componentName = fetchRequest.componentName
            // Maps the request type to a component type label: both approval types share
            // "Approvals", both page types share "Page", and any other type gives null.
            when (fetchRequest.type) {
                ComponentType.REPORT -> componentType = "Report"
                ComponentType.FORM -> componentType = "Form"
                ComponentType.APPROVALS_PENDING, ComponentType.APPROVALS_COMPLETED -> componentType = "Approvals"
                ComponentType.PAGE, ComponentType.ZML_PAGE -> componentType = "Page"
                else -> componentType = null
            }
            CreatorApiClient.getDispatcherJob().fetchComponent(appDetails, componentName, componentType)
        } else {
            null
        }

        val pageOrgName: String?

        if (fetchAppDataResult != null && fetchAppDataResult.ignoreOrgName) {
            pageOrgName = null
        } else {
            pageOrgName = if (fetchAppDataResult != null) {
                fetchAppDataResult.resolvedOrgName ?: orgName
            } else {
                orgName
            }
        }

        val responseFetchAppData = ApplicationUtil.fetchAppData(appDetails, pageOrgName, isExpired, forceFetch)
        if (fetchAppDataResult != null && fetchAppDataResult.resolvedOrgName == null) {
            val fetchReq = fetchAppDataResult.fetchRequest
            when (responseFetchAppData) {
                is ResponseListData -> {
                    val listFromResponse = responseFetchAppData.items
                    DBUtil.saveComponents(appDetails, listFromResponse, fetchReq)
                }

                is ConditionalSource -> {
                    // Only the items of the first section are saved, and first() throws if there
                    // are no sections.
                    val listFromResponse = responseFetchAppData.data.sections.first().items
                    DBUtil.saveComponents(appDetails, listFromResponse, fetchReq)
                }
            }
        }

        return SectionListViewModel.loadSections(
            sectionListViewModel,
            appDetails,
            responseFetchAppData,
            fetchRequest,
            isExpired.not()
        )
    }
