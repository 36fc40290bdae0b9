/*
 * View model behind a pick list lookup. It holds the loaded list, the selected item and sort
 * state, and exposes loading, error and result through three ResultChannels. Each public action
 * starts a task coroutine in the view model's scope and stores its job in fetchJob, so only the
 * most recently started job stays referenced there. stripAccents is a static helper that removes
 * accents from text.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class LookupTaskRunner extends BaseViewModel {
    @Nullable
    public ArrayList<FormField> allPickListItems;
    public final @NonNull ResultChannel errorState;
    public final @NonNull ResultChannel loadingState;
    public final @NonNull ResultChannel resultState;
    public @Nullable FormField selectedItem;
    public @Nullable PendingAction2 fetchJob;
    public @Nullable FormTemplate selectSort;
    public @Nullable ChoicePagingState sortByQuery;
    public @Nullable AppDetails sortByValue;

    public LookupTaskRunner(@NonNull Application application) {
        super(application);
        // The list starts empty rather than null, though the field is nullable and may be set to
        // null later.
        this.allPickListItems = new ArrayList<FormField>();
        this.loadingState = new ResultChannel();
        this.errorState = new ResultChannel();
        this.resultState = new ResultChannel();
    }

    /**
     * Input not already in NFD form is decomposed to NFD, then runs of
     * combining diacritical marks are removed, so "café" becomes "cafe".
     */
    public static @NonNull String stripAccents(@NonNull String input) {
        final Normalizer.Form nfd = Normalizer.Form.NFD;
        String normalize = input;
        // Input already in NFD skips the normalize call; the result is the same either way.
        if (! Normalizer.isNormalized((CharSequence)input, nfd)) {
            normalize = Normalizer.normalize((CharSequence)input, nfd);
        }
        final Pattern compile = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        input = compile.matcher((CharSequence)normalize).replaceAll("");
        return input;
    }

    /**
     * The delay, field and context go to AsyncFetchTask. A second call overwrites fetchJob with
     * the new job.
     */
    public final void fetchAfterDelay(@NonNull final FormField formField, @NonNull final Context context, @Nullable final AsyncProperties asyncProperties, final long delay) {
        this.fetchJob = CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new AsyncFetchTask(this, asyncProperties, delay, formField, context, null), 3);
    }

    public final void loadAllPickValues(@NonNull final Context context, @Nullable final AsyncProperties asyncProperties) {
        this.fetchJob = CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new ResourceFetchTask(null, this, context, asyncProperties), 3);
    }

    public final void refreshLoadMoreData(@NonNull final Context context, @Nullable final AsyncProperties asyncProperties) {
        this.fetchJob = CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new CancellableLoader(null, this, context, asyncProperties), 3);
    }

    public final void sortAndPrepareList(@NonNull final ExpandableListing expandableListing, @NonNull final FormField formField, @NonNull final AuthPayloadBuilder sortType, @Nullable final AsyncProperties asyncProperties) {
        this.fetchJob = CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new ResourceLoadCoroutine7(null, this, expandableListing, sortType, formField, asyncProperties), 3);
    }
}
