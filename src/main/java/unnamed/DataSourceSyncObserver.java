/*
 * Reacts to resource results for a data source fragment and ignores every status other than
 * SUCCESS. With label 0, a successful sync with data either shows the returned message in a
 * single-button alert or opens a multi-button confirmation alert whose positive button gets a
 * connection click listener. With any other label, it clears the view model's loading flag and
 * stores the loaded data source on the fragment when one is present. Both paths return
 * Unit.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.ConnectionItemClickListener;
import com.zoho.creator.ui.base.connection.DataSourceViewFragment;
import com.zoho.creator.ui.base.connection.DataSourceViewModel;

public final class DataSourceSyncObserver implements UnaryFunction {
    /**
     * Fixed at construction; it selects the branch that invoke runs for every result.
     */
    public final int label;
    public final DataSourceViewFragment fragment;

    public DataSourceSyncObserver(DataSourceViewFragment dataSourceViewFragment, int i) {
        this.label = i;
        this.fragment = dataSourceViewFragment;
    }

    // Label 0 handles the sync result, any other label the loaded data source.
    @Override
    public final Object invoke(Object value) {
        int label = this.label;
        Unit unit = Unit.INSTANCE;
        DataSourceViewFragment fragment = this.fragment;
        Resource resource = (Resource) value;
        switch (label) {
            case 0:
                // A successful result whose data is null shows no alert.
                if (resource.status == ResourceStatus.SUCCESS) {
                    ConfigSource configSource = (ConfigSource) resource.data;
                    if (configSource != null) {
                        if (configSource.hasError) {
                            ZCBaseUtil.showSingleButtonAlert(fragment.getContext(), configSource.message, "");
                        } else {
                            CustomAlertDialog dialog = ZCBaseUtil.showMultiButtonAlert(fragment.getContext(),
                                    fragment.getString(R.string.datasource_sync_alertdialog_title),
                                    fragment.getString(R.string.datasource_sync_alertdialog_description),
                                    fragment.getString(R.string.ui_label_yes));
                            // Button id -1 is Android's positive dialog button. Its listener is
                            // created with kind 1 and receives the dialog and the fragment.
                            AlertDialogUtil.getButton(dialog, -1)
                                    .setOnClickListener(new ConnectionItemClickListener(1, dialog, fragment));
                        }
                    }
                }
                return unit;
            default:
                if (resource.status == ResourceStatus.SUCCESS) {
                    DataSourceViewModel model = fragment.dataSourceViewModel;
                    // A null view model stops the branch with the uninitialized-property error,
                    // and the throw makes sure the branch never continues even if that call
                    // returns.
                    if (model == null) {
                        PropertyChecks.throwUninitializedProperty("dataSourceViewModel");
                        throw null;
                    }
                    LoadingStateFlow loadingState = model.loadingState;
                    Boolean loading = Boolean.FALSE;
                    // The loading flag is cleared on every successful result, even when its data
                    // is null, and only then is the data source stored.
                    loadingState.update(null, loading);
                    DataSourceItem dataSource = (DataSourceItem) resource.data;
                    if (dataSource != null) {
                        fragment.zcDataSource = dataSource;
                    }
                }
                return unit;
        }
    }
}
