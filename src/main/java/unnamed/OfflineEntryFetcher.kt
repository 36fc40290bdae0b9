/*
 * Returns the form for a session, either normally through loadSessionData or, when the
 * OFFLINE_ENTRIES parameter is set, as an offline form built from the form submitter's template
 * and wrapped in a FormEditResult.
 */
package unnamed

import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.InputData

class OfflineEntryFetcher(val bViewList: ComponentParams) : ApiRequestHandler(22) {
    override suspend fun fetchData(zcSessionInfo: ZCComponentSessionInfo, inputData: InputData): KmForm? {
        // A missing or false flag takes the normal path; only a value of exactly true builds the
        // offline form.
        if (bViewList.get("OFFLINE_ENTRIES") != true) {
            return loadSessionData(zcSessionInfo, inputData)
        }

        val formSubmitter = OfflineFormHelper.components.formSubmitter
        val zcAppSessionInfo = zcSessionInfo.zcAppSessionInfo
        val temForm = formSubmitter.sendForm(zcAppSessionInfo as AppDataManager, false, false) as FormTemplate
        val offlineForm = OfflineFormHelper.buildOfflineForm(temForm, false)

        val formEditResult = FormEditResult()
        formEditResult.form = offlineForm
        return formEditResult
    }
}
