/*
 * Adapts OfflineSetupFragment callbacks to a one-argument Kotlin function chosen by kind. Kinds 0
 * and 1 both rebind the view model's search results. Any other kind casts the argument to
 * OfflineSetupEvent and passes it to the fragment's uiUtil.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewModelDispatcher implements Function1 {
    public final int kind;
    public final OfflineSetupFragment target;

    public ViewModelDispatcher(final OfflineSetupFragment depAdapter, final int kind) {
        this.kind = kind;
        this.target = depAdapter;
    }

    @Override
    public final Object invoke(final Object p) {
        switch (this.kind) {
            // This branch runs for every kind other than 0 and 1, so p must be an
            // OfflineSetupEvent only here.
            default: {
                final OfflineSetupEvent event = (OfflineSetupEvent) p;
                final OfflineSetupUiUtil uiUtil = this.target.uiUtil;
                // An unset uiUtil is reported by throwUninitializedProperty; if that call returns,
                // the throw null after it raises NullPointerException.
                if (uiUtil == null) {
                    MediaUtils2.throwUninitializedProperty("uiUtil");
                    throw null;
                } else {
                    uiUtil.bindEvent(this.target, event);
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                final OfflineSetupFragment fragment = this.target;
                final OfflineSetupViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                } else {
                    final CompositeSearchResults searchResults = viewModel.searchResults;
                    // A null searchResults is skipped without error, and the case still returns
                    // Unit.
                    if (searchResults != null) {
                        fragment.bindSearchResults(searchResults);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            }
            case 0: {
                final OfflineSetupFragment fragment = this.target;
                final OfflineSetupViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                } else {
                    final CompositeSearchResults searchResults = viewModel.searchResults;
                    if (searchResults != null) {
                        fragment.bindSearchResults(searchResults);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
