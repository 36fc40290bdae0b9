/*
 * Holds the objects a dashboard banner needs: the activity, its section-list view model, a form
 * lookup helper and the theme details read from the activity at construction. Its view slots
 * (container, stub, title and subtitle text) are left unset by the constructor and must be
 * assigned before use.
 */
package unnamed;

import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

public final class DashboardBannerHolder {
    public final ApplicationDashboardActivityKt activity;
    public final SectionListViewModel viewModel;
    public final FormLookupHelper callbacks;
    public RelativeLayout container;
    public ViewStub stubView;
    public ZCCustomTextView titleText;
    public ZCCustomTextView subtitleText;
    public final ThemeHolder insets;

    public DashboardBannerHolder(ApplicationDashboardActivityKt activity, SectionListViewModel viewModel, FormLookupHelper callbacks) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        insets = ContextExtensionsKt.getFindThemeDetails(activity);
    }

}
