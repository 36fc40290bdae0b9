/*
 * A single-argument callback bound to an AbstractMapReportFragment, with its behavior picked by
 * $r8$classId. Branch 0 takes a chosen map type: it hides the type picker, applies the type,
 * stores it in the view model and saves it to shared preferences. Any other id takes a Resource of
 * report data. That branch shows or hides the fragment's cache refresh view and pushes success or
 * error states into the view model's reportResource.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;

public final class MapFragmentCallback implements Function1 {
    /**
     * 0 selects the map-type handler; any other value selects the report-resource handler.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AbstractMapReportFragment f$0;

    public /* synthetic */ MapFragmentCallback(AbstractMapReportFragment abstractMapReportFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = abstractMapReportFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        AbstractMapReportFragment fragment = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                Integer mapType = (Integer) obj;
                int mapTypeValue = mapType;
                FlowState pickerVisible = fragment.getMapViewModel().mapTypePickerVisible;
                Boolean hidden = Boolean.FALSE;
                pickerVisible.getClass();
                // The picker is hidden before the type is applied, and the selected type is stored
                // only after applyMapType has run.
                pickerVisible.updateState(null, hidden);
                fragment.applyMapType(mapTypeValue);
                FlowState selectedMapType = fragment.getMapViewModel().selectedMapType;
                selectedMapType.getClass();
                selectedMapType.updateState(null, mapType);
                Context context = fragment.getFragmentContext();
                // The type is saved under key "MapType" in the private preferences file
                // "COMPONENT_USER_PREFERENCES". commit() writes synchronously, so a read right
                // after this sees the new value, for example 2.
                SharedPreferences.Editor editor = context.getSharedPreferences("COMPONENT_USER_PREFERENCES", 0).edit();
                editor.putInt("MapType", mapTypeValue);
                editor.commit();
                return unit;
            }
            default: {
                Resource resource = (Resource) obj;
                resource.getClass();
                MapReportViewModel viewModel = fragment.getMapViewModel();
                // One AsyncProperties with showLoader cleared is shared by the success and error
                // updates below.
                AsyncProperties properties = new AsyncProperties(viewModel);
                properties.showLoader = false;
                ResourceStatus status = resource.status;
                switch (status) {
                    case LOADING: {
                        // A null cacheRefreshView means the property was never set, and
                        // throwUninitializedProperty throws. In the loading case the view is made
                        // visible (0 is View.VISIBLE).
                        View refreshView = fragment.cacheRefreshView;
                        if (refreshView == null) {
                            MediaUtils2.throwUninitializedProperty("cacheRefreshView");
                            throw null;
                        }
                        refreshView.setVisibility(0);
                        break;
                    }
                    case SUCCESS:
                        // View work is skipped when the fragment has no activity. The success
                        // state is pushed only for a non-null report while the fragment is still
                        // added, wrapped as ReportState(report, false, false).
                        if (fragment.getActivity() != null) {
                            ReportData report = (ReportData) resource.data;
                            Context context = fragment.getFragmentContext();
                            View refreshView = fragment.cacheRefreshView;
                            if (refreshView == null) {
                                MediaUtils2.throwUninitializedProperty("cacheRefreshView");
                                throw null;
                            }
                            ReportUtils.hideRefreshView(context, refreshView);
                            if (report != null && fragment.isAdded()) {
                                fragment.getMapViewModel().reportResource.update(Resource.Companion.success(new ReportState(report, false, false), properties));
                                ReportUtils.onReportFetched(report);
                            }
                        }
                        break;
                    case ERROR: {
                        Context context = fragment.getFragmentContext();
                        View refreshView = fragment.cacheRefreshView;
                        if (refreshView == null) {
                            MediaUtils2.throwUninitializedProperty("cacheRefreshView");
                            throw null;
                        }
                        ReportUtils.hideRefreshView(context, refreshView);
                        ResourceLiveData reportResource = fragment.getMapViewModel().reportResource;
                        ApiException error = resource.error;
                        // Null check on the error before it is wrapped into an error Resource for
                        // reportResource.
                        error.getClass();
                        reportResource.update(Resource.Companion.error(error, properties));
                        break;
                    }
                    default:
                        // Reached only for a status that is not LOADING, SUCCESS or ERROR;
                        // throwNoMatch handles that case.
                        BranchErrors.throwNoMatch();
                        unit = null;
                        break;
                }
                return unit;
            }
        }
    }
}
