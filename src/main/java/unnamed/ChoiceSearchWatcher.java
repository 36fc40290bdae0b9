/*
 * Text watcher for the choice-search box of an OtherChoiceFragment, with two behaviours chosen by
 * variant. Variant 0 handles each edit of the search field: it updates the search icons, cancels
 * any still-running choice job, and then either filters the already-loaded choices in memory,
 * ignoring accents and case, or clears the footers and asks the fragment to start a search. Any
 * other variant resets a field presenter, or puts a form fragment into loading state, on each
 * change and stores the final text as the paging query afterwards. All state it reads and changes
 * lives on the owner fragment and its view model.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.creator.app.ErrorReporter;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.form.ChoiceListAdapter;
import com.zoho.creator.ui.form.FormFragment;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ChoiceSearchWatcher implements TextWatcher {
    /**
     * 0 selects the search-box behaviour; every other value selects the reset-and-store-query
     * behaviour.
     */
    public final int variant;
    public final OtherChoiceFragment owner;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Starts true and turns false once the text is non-empty; it is passed to
        // updateSearchIcons.
        boolean isNoMoreChoice = true;
        switch (variant) {
            case 0: {
                OtherChoiceFragment outerThis = this.owner;
                FieldType choiceType = outerThis.choiceType;
                if (s.length() != 0) {
                    isNoMoreChoice = false;
                }

                outerThis.updateSearchIcons(isNoMoreChoice);
                // For INTEGRATION choices a single typed character goes no further; the icons have
                // already been updated above.
                if (s.length() == 1 && choiceType == FieldType.INTEGRATION) {
                    return;
                } else {
                    SelectChoiceViewModel viewModel = outerThis.getViewModel();
                    // Skip when a pending page token equals the typed text
                    tokenCheck: {
                        // An empty token passes both checks and the search goes on; a non-empty
                        // token that differs from the text breaks out and the search also goes on.
                        if (viewModel.pagingState.pageToken.length() > 0) {
                            viewModel = outerThis.getViewModel();
                            if (!MediaUtils2.areEqual(viewModel.pagingState.pageToken, s.toString())) {
                                break tokenCheck;
                            }
                        }

                        viewModel = outerThis.getViewModel();
                        if (viewModel.pagingState.pageToken.length() != 0) {
                            return;
                        }
                    }

                    viewModel = outerThis.getViewModel();
                    BackgroundJob localJob = viewModel.choiceJob;
                    // A choice job that is still active is cancelled before any new filtering or
                    // search begins.
                    if (localJob != null && localJob.isActive()) {
                        viewModel = outerThis.getViewModel();
                        localJob = viewModel.choiceJob;
                        localJob.cancel(null);
                    }

                    // When selectionMode is 1 for INTEGRATION choices, the typed text is copied
                    // into the selected choice's subtitle.
                    if (choiceType == FieldType.INTEGRATION && outerThis.selectionMode == 1) {
                        ListItem selectedChoice = outerThis.singleSelectedChoice;
                        if (selectedChoice != null) {
                            selectedChoice.subtitle = "" + s;
                        }
                    }

                    ZCCustomEditText searchEditText = outerThis.searchEditText;
                    // The text is read from the edit text itself rather than from s, and is kept
                    // in searchText for the filtering below.
                    String text = searchEditText.getText().toString();
                    outerThis.searchText = text;
                    searchBlock: {
                        // Empty text drops both footers, resets the search state, notifies the
                        // parent and shows the error layout; the other-choice footer is added back
                        // only when the selected choice is ALLOW_OTHER_CHOICES and hasNextPage is
                        // set.
                        if (text.length() == 0) {
                            ListView choiceListView = outerThis.choiceListView;
                            choiceListView.removeFooterView(outerThis.refineFooterView);
                            outerThis.choiceListView.removeFooterView(outerThis.otherChoiceFooterView);
                            outerThis.removeFooters();
                            outerThis.resetSearchState();
                            outerThis.notifyParentResult();
                            outerThis.showErrorLayout();
                            NameValueEntry selectedOtherChoice = outerThis.selectedOtherChoice;
                            if (selectedOtherChoice != null && MediaUtils2.areEqual(selectedOtherChoice.value, "ALLOW_OTHER_CHOICES")) {
                                viewModel = outerThis.getViewModel();
                                if (viewModel.pagingState.hasNextPage) {
                                    outerThis.choiceListView.addFooterView(outerThis.otherChoiceFooterView);
                                    TextView otherChoiceText = outerThis.otherChoiceEditText;
                                    viewModel = outerThis.getViewModel();
                                    otherChoiceText.setText(viewModel.pagingState.query);
                                    View otherChoiceLayout = outerThis.otherChoiceLayout;
                                    // 0 is View.VISIBLE; the footer's edit text is refilled from
                                    // the stored paging query.
                                    otherChoiceLayout.setVisibility(0);
                                }
                            }
                        } else {
                            viewModel = outerThis.getViewModel();
                            // Filter locally only when all choices are loaded and the list is small enough
                            if (viewModel.pagingState.exhausted && choiceType != FieldType.INTEGRATION && choiceType != FieldType.STATIC_PICKLIST) {
                                FormField choiceConfig = outerThis.choiceConfig;
                                if (choiceConfig == null || !choiceConfig.scrollable) {
                                    viewModel = outerThis.getViewModel();
                                    // Lists with more than 6000 entries, scrollable configs and
                                    // non-exhausted paging all skip in-memory filtering and fall
                                    // through to startSearch below.
                                    if (viewModel.pagingState.choices.size() <= 6000) {
                                        ArrayList matchedChoices = new ArrayList<>();
                                        String searchQuery = outerThis.searchText;
                                        // NFD splits accented letters into a base letter plus
                                        // combining marks, which the regex then strips; for
                                        // example "Café" becomes "Cafe" and then "cafe" after
                                        // lowercasing.
                                        Normalizer.Form form = Normalizer.Form.NFD;
                                        if (!Normalizer.isNormalized(searchQuery, form)) {
                                            searchQuery = Normalizer.normalize(searchQuery, form);
                                        }
                                        searchQuery = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(searchQuery).replaceAll("");

                                        Locale locale = Locale.getDefault();
                                        String subString = searchQuery.toLowerCase(locale);
                                        try {
                                            viewModel = outerThis.getViewModel();
                                            Iterator iterator = viewModel.pagingState.choices.iterator();
                                            // Each choice name gets the same NFD decomposition,
                                            // mark stripping and lowercasing as the query before
                                            // the contains test.
                                            while (iterator.hasNext()) {
                                                NameValueEntry otherChoice = (NameValueEntry) iterator.next();
                                                String name = otherChoice.name;
                                                String key = otherChoice.value;
                                                Normalizer.Form nameForm = Normalizer.Form.NFD;
                                                if (!Normalizer.isNormalized(name, nameForm)) {
                                                    name = Normalizer.normalize(name, nameForm);
                                                }
                                                name = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(name).replaceAll("");

                                                Locale nameLocale = Locale.getDefault();
                                                String subNormString = name.toLowerCase(nameLocale);
                                                // The ALLOW_OTHER_CHOICES entry is excluded here and
                                                // added unconditionally just below, so it appears
                                                // exactly once in the matches whatever the query is.
                                                if (StringUtils.contains(subNormString, subString, false) && !MediaUtils2.areEqual(key, "ALLOW_OTHER_CHOICES")) {
                                                    matchedChoices.add(otherChoice);
                                                }

                                                if (MediaUtils2.areEqual(key, "ALLOW_OTHER_CHOICES")) {
                                                    matchedChoices.add(otherChoice);
                                                    NameValueEntry selectedChoice = outerThis.selectedOtherChoice;
                                                    // When the other entry is the selected choice, its
                                                    // footer is shown (0, VISIBLE) if the stored query
                                                    // contains the search text and hidden (8, GONE)
                                                    // otherwise; the stored query is lowercased but not
                                                    // stripped of accents.
                                                    if (selectedChoice != null && MediaUtils2.areEqual(selectedChoice.value, "ALLOW_OTHER_CHOICES")) {
                                                        SelectChoiceViewModel pagingVM = outerThis.getViewModel();
                                                        String mainString = pagingVM.pagingState.query;
                                                        Locale queryLocale = Locale.getDefault();
                                                        mainString = mainString.toLowerCase(queryLocale);
                                                        boolean otherChoiceMatches = StringUtils.contains(mainString, subString, false);
                                                        View footerView = outerThis.otherChoiceFooterView;
                                                        if (otherChoiceMatches) {
                                                            footerView.setVisibility(0);
                                                        } else {
                                                            footerView.setVisibility(8);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // A failure while filtering is reported with the query
                                            // and the current choice count; matchedChoices keeps
                                            // whatever was collected before the failure and is
                                            // still shown below.
                                            CreatorApiClient client = CreatorApiClient.INSTANCE;
                                            ChoicePagingState pagingState = outerThis.getViewModel().pagingState;
                                            List choices;
                                            Integer choiceCount;
                                            if (pagingState != null && (choices = pagingState.choices) != null) {
                                                choiceCount = choices.size();
                                            } else {
                                                choiceCount = null;
                                            }
                                            String message = "Single select choice search - " + subString + " size " + choiceCount;
                                            // The report is sent only when the client has an app
                                            // context.
                                            if (CreatorApiClient.appContext != null) {
                                                ErrorReporter.report(message, e, null);
                                            }
                                        }

                                        // The adapter gets the matches together with the current
                                        // selection, and then the no-choice view is updated from
                                        // the same list.
                                        ChoiceListAdapter choiceAdapter = outerThis.choiceAdapter;
                                        if (choiceAdapter != null) {
                                            choiceAdapter.setChoices(matchedChoices, outerThis.selectedOtherChoice);
                                            BaseAdapter adapter = outerThis.choiceAdapter;
                                            adapter.notifyDataSetChanged();
                                        }

                                        outerThis.updateNoChoiceVisibility(matchedChoices);
                                        // Leaving searchBlock skips the footer removal and the
                                        // startSearch call below.
                                        break searchBlock;
                                    }
                                }
                            }

                            // Reached for non-empty text whenever local filtering is not possible:
                            // both footers are removed before the search starts.
                            outerThis.choiceListView.removeFooterView(outerThis.refineFooterView);
                            outerThis.choiceListView.removeFooterView(outerThis.otherChoiceFooterView);
                            outerThis.startSearch();
                        }
                    }

                    // Runs after both the empty-text and non-empty-text branches, but not after
                    // the early returns above.
                    outerThis.updateSearchBoxStyle();
                }
                return;
            }
            default: {
                // A non-zero variant resets fragmentRef as a FieldPresenter when it is set;
                // otherwise it switches a FormFragment host into loading state.
                OtherChoiceFragment outerThis = this.owner;
                ChoiceFieldCallback fieldCallback = outerThis.fragmentRef;
                if (fieldCallback != null) {
                    ((FieldPresenter) fieldCallback).reset();
                } else {
                    ZCFragment fragment = outerThis.fragment;
                    if (fragment != null && fragment instanceof FormFragment) {
                        ((FormFragment) fragment).setLoadingState(true);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Variant 0 does nothing once the change is done; every other variant stores the final
        // text as the paging query.
        switch (variant) {
            case 0: {
                break;
            }
            default: {
                this.owner.getViewModel().pagingState.setQuery(s.toString());
                break;
            }
        }
    }

    public ChoiceSearchWatcher(OtherChoiceFragment owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }
}
