/*
 * View model that reads a region flag once at construction and exposes six observable
 * ResultChannel fields, with textState seeded with an empty string. It also holds public mutable
 * fields for the input text, submission flag, link record, selection and stats DAO, which other
 * code assigns directly.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public final class AiAppCreationViewModel extends BaseViewModel {
    /**
     * Read once per instance, so a later region change does not update it.
     */
    public final boolean isNonUaeRegion = !CreatorApiClient.isUaeRegion();
    public final ResultChannel textState;
    public AppLinkRecord appLinkRecord;
    public AppSelection appSelection;
    public final ResultChannel resultChannel;
    public final ResultChannel errorChannel;
    public final ResultChannel loadingChannel;
    public final ResultChannel eventChannel;
    public final ResultChannel messageChannel;
    public String inputText;
    public boolean isSubmitted;
    public PnStatsDao pnStatsDao;

    public AiAppCreationViewModel(Application application) {
        super(application);
        this.textState = new ResultChannel("");
        this.resultChannel = new ResultChannel();
        new ResultChannel();
        this.errorChannel = new ResultChannel();
        this.loadingChannel = new ResultChannel();
        this.eventChannel = new ResultChannel();
        this.messageChannel = new ResultChannel();
    }
}
