/*
 * Routes Android text-change callbacks to one of many search and input screens, choosing the
 * behaviour by an integer classId given at construction and casting the stored target to the type
 * that case expects. Most work happens in onTextChanged: it filters in-memory lists, pushes the
 * results into adapters, toggles empty-state views, or starts loads through the target's view
 * model. afterTextChanged acts only for ids 3 and 4, and beforeTextChanged does nothing for any
 * id. The lookup cases share state with their target across keystrokes, such as removedChoices,
 * the pageToken of the choice data, the advanceSearchChange flag and the running search job, so
 * each keystroke reads what the previous one left behind.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.ArModelSectionAdapter;
import com.zoho.creator.ui.form.ChoiceAdapter;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.LookUpChoiceBottomSheet;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.SelectableChoiceAdapter;
import com.zoho.creator.ui.form.SingleSelectChoiceActivity;
import com.zoho.quartz.util.text.OutlinedEditText;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Pattern;

/**
 * One watcher type serves every screen, so a new behaviour needs a new classId case here and a
 * target of the matching type at the construction site.
 */
public final class SwitchTextWatcher implements TextWatcher {
    /**
     * Selects the branch in each callback; onTextChanged handles 0 to 13 explicitly, and any other
     * value falls to its default branch, which treats the target as a SingleSelectChoiceActivity.
     */
    public final int classId;
    /**
     * Cast to a different type in each case, so a target that does not match its classId throws
     * ClassCastException only when text first changes, not at construction.
     */
    public final Object target;

    /**
     * Stores the pair with no validation; a mismatch between obj and classId surfaces later inside
     * a callback.
     */
    public SwitchTextWatcher(Object obj, int classId) {
        this.classId = classId;
        this.target = obj;
    }

    /**
     * Runs after the edit is applied; only ids 3 and 4 act here, and every other id returns at
     * once.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.classId) {
            case 3:
                ((FilterableHost) this.target).searchFilter.filter(String.valueOf(editable));
                return;
            case 4:
                // The filter text is written into the shared export state, so readers of
                // exportSettings see each keystroke; nothing is refreshed here.
                ReportExportSettings viewModel = ((ExportSettingsFragment) this.target).viewModel;
                if (viewModel != null) {
                    ExportFilterState exportSettings = viewModel.exportSettings;
                    exportSettings.filterText = String.valueOf(editable);
                    return;
                } else {
                    // If throwUninitialized returns, the following throw null still ends the
                    // branch with a NullPointerException, so a missing viewModel always aborts the
                    // callback.
                    Checks.throwUninitialized("viewModel");
                    throw null;
                }
            default:
                return;
        }
    }

    /**
     * Every branch returns without work; the switch keeps the same shape as the other callbacks.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.classId) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            case 12:
                return;
            case 13:
                return;
            default:
                return;
        }
    }

    /**
     * Per keystroke, s holds the whole current text, before is the count of characters replaced
     * and count the count of new ones.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.classId) {
            case 0:
                {
                    ARModelBottomSheetFragment fragment = (ARModelBottomSheetFragment) this.target;
                    // before 1 and count 0 means a single character was deleted; the adapter is
                    // first reset to the full model list, and the filter below then replaces it
                    // again when s is not null.
                    if (before == 1 && count == 0) {
                        ArModelSectionAdapter arModelSectionAdapter = fragment.modelAdapter;
                        if (arModelSectionAdapter != null) {
                            arModelSectionAdapter.replaceItems(fragment.getArViewModel().modelsList, true);
                        }
                    }
                    // A null s skips filtering, so the adapter keeps whatever it held, and only
                    // the search view style is refreshed.
                    if (s != null) {
                        ArrayList sectionList = fragment.choiceList;
                        // choiceList is reused and cleared each time, so the result is built fresh
                        // from the full modelsList, never from the previous narrower result.
                        sectionList.clear();
                        Iterator sections = fragment.getArViewModel().modelsList.iterator();
                        while (sections.hasNext()) {
                            ArSet section = (ArSet) sections.next();
                            ArrayList designs = section.designs;
                            ArrayList filteredList = new ArrayList<>();
                            Iterator models = designs.iterator();
                            while (models.hasNext()) {
                                ArModel model = (ArModel) models.next();
                                if (StringSearch.contains(model.title, s, true)) {
                                    filteredList.add(model);
                                }
                            }
                            // Sections with no matching model are dropped; a section of 3 designs
                            // where one title matches becomes a copy with the same id, name and
                            // index holding that single design, leaving the original section
                            // untouched.
                            if (filteredList.size() > 0) {
                                ArSet filteredSection = new ArSet(section.id, section.name, section.index);
                                filteredSection.designs = filteredList;
                                sectionList.add(filteredSection);
                            }
                        }
                        ArModelSectionAdapter arModelSectionAdapter2 = fragment.modelAdapter;
                        if (arModelSectionAdapter2 != null) {
                            arModelSectionAdapter2.replaceItems(sectionList, true);
                        }
                        // View.GONE is 8 and View.VISIBLE is 0, so the no-choice layout is shown
                        // only when no section survived the filter.
                        if (sectionList.size() > 0) {
                            fragment.getNoChoiceAvailableLayout().setVisibility(8);
                        } else {
                            fragment.getNoChoiceAvailableLayout().setVisibility(0);
                        }
                    }
                    fragment.updateSearchViewStyle();
                    return;
                }
            case 1:
                {
                    // point the accounts host at the one that belongs to the entered server
                    EditText serverText = (EditText) this.target;
                    // Suffixes are tested in order and the first match decides; input matching
                    // none leaves the target as it is. setText runs only when the target text
                    // differs, so retyping does not fire the target's own watchers again with the
                    // same value.
                    if (StringCompare.endsWith(s.toString(), ".vendor.example", false)) {
                        if (!Checks.areEqual(serverText.getText().toString(), "accounts.vendor.example")) {
                            serverText.setText("accounts.vendor.example");
                        }
                    } else if (StringCompare.endsWith(s.toString(), ".localvendor.example", false)) {
                        if (!Checks.areEqual(serverText.getText().toString(), "accounts.localvendor.example")) {
                            serverText.setText("accounts.localvendor.example");
                        }
                    } else if (StringCompare.endsWith(s.toString(), "intra.vendorcorp.example", false)
                            && !Checks.areEqual(serverText.getText().toString(), "accounts.intra.vendorcorp.example")) {
                        serverText.setText("accounts.intra.vendorcorp.example");
                    }
                    return;
                }
            case 2:
                {
                    ChoiceBottomSheetFragment fragment = (ChoiceBottomSheetFragment) this.target;
                    // The phone flag picks between filtering country codes and filtering plain
                    // string choices; both paths rebuild from the full list and update their own
                    // adapter.
                    if (fragment.phoneField) {
                        ArrayList allCountryCodes = fragment.allCountryCodes;
                        ArrayList countryCodes = fragment.countryCodes;
                        String searchText = fragment.searchEditText.getText().toString();
                        // The clear button is shown whenever the search box holds at least one
                        // character.
                        fragment.showClearButton(searchText.length() > 0);
                        // countryCodes is reset to the full list on every keystroke, so deleting
                        // from "ab" back to "a" finds entries that "ab" had filtered out.
                        countryCodes.clear();
                        int size = allCountryCodes.size();
                        for (int i = 0; i < size; i++) {
                            countryCodes.add(allCountryCodes.get(i));
                        }
                        ArrayList candidates = new ArrayList<>(countryCodes);
                        ArrayList matches = new ArrayList<>();
                        int candidateCount = candidates.size();
                        for (int i = 0; i < candidateCount; i++) {
                            CountryCode countryCode = (CountryCode) candidates.get(i);
                            String name = countryCode.name.toLowerCase(Locale.getDefault());
                            String query = searchText.toLowerCase(Locale.getDefault());
                            // A country matches on its lowercased name or on its code; the code is
                            // compared against the search text as typed, without lowercasing
                            // either side.
                            if (StringSearch.contains(name, query, false)
                                    || StringSearch.contains(((CountryCode) candidates.get(i)).code, searchText, false)) {
                                matches.add(candidates.get(i));
                            }
                        }
                        ArrayAdapter adapter = fragment.countryCodeAdapter;
                        // Clearing, refilling and notifying the adapter in this order makes the
                        // list show exactly the matches for the current text.
                        adapter.clear();
                        adapter.addAll(matches);
                        adapter.notifyDataSetChanged();
                        View noChoiceView = fragment.noChoiceView;
                        if (matches.size() != 0) {
                            noChoiceView.setVisibility(8);
                        } else {
                            noChoiceView.setVisibility(0);
                        }
                    } else {
                        ArrayList allChoices = fragment.allChoices;
                        ArrayList choices = fragment.choices;
                        String searchText = fragment.searchEditText.getText().toString();
                        fragment.showClearButton(searchText.length() > 0);
                        choices.clear();
                        int size = allChoices.size();
                        for (int i = 0; i < size; i++) {
                            choices.add(allChoices.get(i));
                        }
                        ArrayList candidates = new ArrayList<>(choices);
                        ArrayList matches = new ArrayList<>();
                        // With ignoreAccents both the query and each choice pass through
                        // removeAccents before lowercasing; without it both sides are only
                        // lowercased with the default locale.
                        if (fragment.ignoreAccents) {
                            String query = ChoiceBottomSheetFragment.removeAccents(searchText).toLowerCase(Locale.getDefault());
                            for (String choice : (ArrayList<String>) candidates) {
                                String plainChoice = ChoiceBottomSheetFragment.removeAccents(choice).toLowerCase(Locale.getDefault());
                                if (StringSearch.contains(plainChoice, query, false)) {
                                    matches.add(choice);
                                }
                            }
                        } else {
                            int candidateCount = candidates.size();
                            for (int i = 0; i < candidateCount; i++) {
                                String choice = ((String) candidates.get(i)).toLowerCase(Locale.getDefault());
                                String query = searchText.toLowerCase(Locale.getDefault());
                                if (StringSearch.contains(choice, query, false)) {
                                    matches.add(candidates.get(i));
                                }
                            }
                        }
                        ArrayAdapter adapter = fragment.choiceAdapter;
                        adapter.clear();
                        adapter.addAll(matches);
                        adapter.notifyDataSetChanged();
                        View noChoiceView = fragment.noChoiceView;
                        if (matches.size() != 0) {
                            noChoiceView.setVisibility(8);
                        } else {
                            noChoiceView.setVisibility(0);
                        }
                    }
                    return;
                }
            case 3:
                return;
            case 4:
                return;
            case 5:
                {
                    FavouriteBottomSheetFragment fragment = (FavouriteBottomSheetFragment) this.target;
                    // The favourite list is refiltered from the stored full set on each change,
                    // and the sheet receives the filtered result.
                    fragment.setFavourites(FavouriteFilter.filter(fragment.favouriteState.favourites, s));
                    return;
                }
            case 6:
                {
                    AppListingViewModel appListingViewModel = ((ViewModelHost) this.target).viewModel;
                    // A missing view model aborts the callback with an exception, since setQuery
                    // cannot run without it.
                    if (appListingViewModel == null) {
                        Checks.throwUninitialized("viewModel");
                        throw null;
                    }
                    CompositeSearchResults results = appListingViewModel.compositeSearchResults;
                    if (results != null) {
                        // A null s becomes an empty query, so the results are reset instead of the
                        // call failing.
                        String query = "";
                        if (s != null) {
                            String text = s.toString();
                            if (text != null) {
                                query = text;
                            }
                        }
                        // The query is handed on only when composite search results exist;
                        // otherwise the keystroke is ignored.
                        results.setQuery(query);
                    }
                    return;
                }
            case 7:
                {
                    LookUpChoiceBottomSheet sheet = (LookUpChoiceBottomSheet) this.target;
                    ArrayList removedChoices = sheet.removedChoices;
                    boolean empty = s.length() == 0;
                    // In search mode 2, the search icon and dropdown arrow are enabled and tinted
                    // with the theme color only while the box is empty; once text is typed they
                    // turn to the fixed icon color and are disabled.
                    if (sheet.searchMode == 2) {
                        if (empty) {
                            sheet.searchIconView.setTextColor(sheet.choiceThemeColor);
                            sheet.advSearchDropdownArrow.setTextColor(sheet.choiceThemeColor);
                        } else {
                            sheet.searchIconView.setTextColor(sheet.getResources().getColor(R.color.choice_field_sheet_search_icon_color));
                            sheet.advSearchDropdownArrow.setTextColor(sheet.getResources().getColor(R.color.choice_field_sheet_search_icon_color));
                        }
                        sheet.searchIconView.setEnabled(empty);
                        sheet.advSearchDropdownArrow.setEnabled(empty);
                    }
                    // The flag skips exactly one change and is cleared here, so the next keystroke
                    // is processed normally.
                    if (sheet.advanceSearchChange) {
                        sheet.advanceSearchChange = false;
                        return;
                    }
                    LookupChoiceData choiceData = sheet.getViewModel().choiceData;
                    // A non-empty pageToken equal to the current text means the server branch
                    // below already stored and requested this text, so only removedChoices is
                    // reset and no new search starts.
                    if (choiceData.pageToken.length() != 0 && Checks.areEqual(choiceData.pageToken, s.toString())) {
                        removedChoices.clear();
                        return;
                    }
                    RunningJob searchJob = sheet.getViewModel().searchJob;
                    // The previous search job is cancelled before a new search begins, so an older
                    // search cannot finish after the one started for the newer text.
                    if (searchJob != null && searchJob.isActive()) {
                        searchJob.cancel(null);
                    }
                    sheet.searchText = sheet.searchEditText.getText().toString();
                    LookupChoiceData data = sheet.getViewModel().choiceData;
                    // The list is filtered locally only when the sheet is expanded, or when all
                    // choices are loaded, the field is not scrollable and there are at most 6000
                    // of them; an exhausted list of 500 non-scrollable choices is filtered here,
                    // while one of 7000 goes to the server.
                    boolean loadFromServer = !sheet.expanded
                            && (!data.exhausted || data.field.scrollable || data.choices.size() > 6000);
                    if (!loadFromServer) {
                        ArrayList searchList = new ArrayList<>();
                        sheet.getViewModel();
                        String lowerCase = LookupTaskRunner.normalize(sheet.searchText).toLowerCase(Locale.getDefault());
                        removedChoices.clear();
                        // When expanded, only the selected choices are searched, and matches are
                        // also recorded in removedChoices, but only while the search text is
                        // non-empty.
                        if (sheet.expanded) {
                            for (NameValueEntry next : (ArrayList<NameValueEntry>) sheet.selectedChoices) {
                                String value = next.value.toLowerCase(Locale.getDefault());
                                if (StringSearch.contains(value, lowerCase, false)) {
                                    searchList.add(next);
                                    if (sheet.searchText.length() > 0) {
                                        removedChoices.add(next);
                                    }
                                }
                            }
                        } else {
                            for (NameValueEntry next : (List<NameValueEntry>) sheet.getViewModel().choiceData.choices) {
                                String value = next.value.toLowerCase(Locale.getDefault());
                                if (StringSearch.contains(value, lowerCase, false)) {
                                    searchList.add(next);
                                }
                            }
                        }
                        ChoiceAdapter choiceAdapter = sheet.choiceAdapter;
                        if (choiceAdapter != null) {
                            choiceAdapter.updateItems(searchList, sheet.selectedChoices);
                            choiceAdapter.notifyDataSetChanged();
                        }
                        if (searchList.size() == 0) {
                            sheet.noChoiceLayout.setVisibility(0);
                        } else {
                            sheet.noChoiceLayout.setVisibility(8);
                        }
                        // The local result is kept on the view model as searchResults, and the
                        // select-all checkbox is refreshed from the new list.
                        sheet.getViewModel().searchResults = searchList;
                        sheet.updateSelectAllCheckBox();
                    } else {
                        // Removing the footer before loading keeps it out of the list while
                        // results are replaced.
                        sheet.choiceListView.removeFooterView(sheet.footerView);
                        // Storing the text as pageToken is what lets the equality check above skip
                        // a repeat of the same text.
                        sheet.getViewModel().choiceData.pageToken = sheet.searchText;
                        LookupChoiceData current = sheet.getViewModel().choiceData;
                        // A list that is not fully loaded uses load mode 998; a fully loaded list
                        // that is scrollable or holds over 6000 choices sets searchOnServer and
                        // uses mode 996.
                        if (current.exhausted) {
                            if (!current.field.scrollable && current.choices.size() <= 6000) {
                                sheet.loadMode = 998;
                            } else {
                                current.searchOnServer = true;
                                sheet.loadMode = 996;
                            }
                        } else {
                            sheet.loadMode = 998;
                        }
                        // The static showLoader flag is true only around the showLoaderOnView call
                        // and reset right after; a progressBarId of -1 skips showing the loader.
                        ZCBaseUtil.showLoader = true;
                        int progressBarId = sheet.progressBarId;
                        if (progressBarId != -1) {
                            ZCBaseUtil.defaultDisplayMode = 998;
                            View fragmentView = sheet.fragmentView;
                            // A missing fragment view aborts with an exception before the loader
                            // view is looked up.
                            if (fragmentView == null) {
                                Checks.throwUninitialized("fragmentView");
                                throw null;
                            }
                            ZCBaseUtil.showLoaderOnView(sheet.hostActivity, (RelativeLayout) fragmentView.findViewById(progressBarId));
                        }
                        ZCBaseUtil.showLoader = false;
                        // The loader is already shown above, so the load is given enableLoader
                        // false together with the progress bar and network error layout ids.
                        AsyncProperties asyncProperties = new AsyncProperties(sheet.getViewModel());
                        asyncProperties.enableLoader = false;
                        asyncProperties.progressBarId = R.id.relativelayout_progressbar;
                        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout;
                        try {
                            int loadMode = sheet.loadMode;
                            // Mode 998 calls loadChoices; mode 996 launches a ServerSearchTask and
                            // stores its job in searchJob, which is the job the next keystroke
                            // cancels.
                            if (loadMode == 998) {
                                sheet.getViewModel().loadChoices(sheet.lookUpField, sheet.getContext(), asyncProperties, 1000L);
                            } else if (loadMode == 996) {
                                LookupTaskRunner viewModel = sheet.getViewModel();
                                viewModel.searchJob = CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new ServerSearchTask(viewModel, asyncProperties, null), 3);
                            }
                        } catch (RejectedExecutionException e) {
                            HashMap eventData = new HashMap<>(2);
                            eventData.put("Action Name", "Multiselect Async Task Rejected");
                            String message = e.getMessage();
                            eventData.put("Error Message", message != null ? message : "");
                            eventData.put("Module", "Form");
                            CreatorApiClient.sendEventWithData(12006, eventData);
                        }
                        // Whether or not the load was started, the empty-state view is hidden and
                        // the adapter cleared, so the list stays empty until results arrive.
                        sheet.noChoiceLayout.setVisibility(8);
                        ChoiceAdapter choiceAdapter2 = sheet.choiceAdapter;
                        if (choiceAdapter2 != null) {
                            choiceAdapter2.clear();
                        }
                    }
                    // Runs after both the local and the server path, but not after the early
                    // returns above.
                    sheet.refreshSearchUi();
                    return;
                }
            case 8:
                {
                    MultiSelectChoiceSheet sheet = (MultiSelectChoiceSheet) this.target;
                    ArrayList removedChoices = sheet.removedChoices;
                    // The search icons receive true only when the text is empty.
                    sheet.updateSearchIcons(s.length() == 0);
                    if (sheet.advanceSearchChange) {
                        sheet.advanceSearchChange = false;
                        return;
                    }
                    LookupChoiceData choiceData = sheet.getViewModel().choiceData;
                    if (choiceData.pageToken.length() != 0 && Checks.areEqual(choiceData.pageToken, s.toString())) {
                        removedChoices.clear();
                        return;
                    }
                    RunningJob activeJob = sheet.getViewModel().activeJob;
                    if (activeJob != null && activeJob.isActive()) {
                        activeJob.cancel(null);
                    }
                    String text = sheet.searchEditText.getText().toString();
                    sheet.searchText = text;
                    // Clearing the text outside the expanded view restores the full choices and
                    // empty view without filtering or any server call.
                    if (text.length() == 0 && !sheet.expanded) {
                        sheet.clearSearch();
                        sheet.restoreChoices();
                        sheet.updateEmptyView();
                        return;
                    }
                    // The same server rule as in the lookup case applies: an incomplete,
                    // scrollable or over-6000 list is searched on the server and this callback
                    // ends.
                    if (!sheet.expanded) {
                        LookupChoiceData data = sheet.getViewModel().choiceData;
                        if (!data.exhausted || data.field.scrollable || data.choices.size() > 6000) {
                            sheet.loadFromServer();
                            return;
                        }
                    }
                    ArrayList searchList = new ArrayList<>();
                    // shownList normally aliases searchList; only the expanded, empty-search case
                    // replaces it with a copy of all selected choices.
                    List shownList = searchList;
                    String query = sheet.searchText;
                    // strip accents so that accented choices match plain input
                    Normalizer.Form form = Normalizer.Form.NFD;
                    // NFD splits accented letters into base letter plus combining mark, and the
                    // pattern then deletes the marks; text already in NFD is not normalized again
                    // but is stripped too.
                    if (!Normalizer.isNormalized(query, form)) {
                        query = Normalizer.normalize(query, form);
                    }
                    // The pattern is compiled again on every keystroke that reaches this point.
                    query = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(query).replaceAll("");
                    String lowerCase = query.toLowerCase(Locale.getDefault());
                    // removedChoices is rebuilt from scratch each time, so it only ever holds
                    // matches for the current text.
                    removedChoices.clear();
                    if (sheet.expanded) {
                        List selectedChoices = sheet.selectedChoices;
                        // With no text in the expanded view, every selected choice is shown and
                        // removedChoices stays empty; a null selection leaves the list empty.
                        if (sheet.searchText.length() == 0) {
                            if (selectedChoices != null) {
                                shownList = CollectionUtils.toMutableList(selectedChoices);
                            }
                        } else if (selectedChoices != null) {
                            for (NameValueEntry next : (List<NameValueEntry>) selectedChoices) {
                                String value = next.value.toLowerCase(Locale.getDefault());
                                if (StringSearch.contains(value, lowerCase, false)) {
                                    searchList.add(next);
                                    // In the expanded view each match is recorded in both the
                                    // shown list and removedChoices.
                                    removedChoices.add(next);
                                }
                            }
                        }
                    } else {
                        for (NameValueEntry next : (List<NameValueEntry>) sheet.getViewModel().choiceData.choices) {
                            String value = next.value.toLowerCase(Locale.getDefault());
                            if (StringSearch.contains(value, lowerCase, false)) {
                                searchList.add(next);
                            }
                        }
                    }
                    SelectableChoiceAdapter choiceAdapter = sheet.choiceAdapter;
                    if (choiceAdapter != null) {
                        // The adapter receives the shown list along with the current selection,
                        // followed by notifyDataSetChanged.
                        choiceAdapter.updateItems(shownList, sheet.selectedChoices);
                        choiceAdapter.notifyDataSetChanged();
                    }
                    // The same list drives showResults, so the adapter and the result view agree.
                    sheet.showResults(shownList);
                    sheet.updateSelectAllCheckBox();
                    return;
                }
            case 9:
                {
                    // Follows the lookup steps of the previous case, with an added refresh of the
                    // clear button on every change, including changes skipped below.
                    ChoiceSelectionSheet sheet = (ChoiceSelectionSheet) this.target;
                    ArrayList removedChoices = sheet.removedChoices;
                    sheet.updateSearchIcons(s.length() == 0);
                    sheet.refreshClearButton();
                    if (sheet.advanceSearchChange) {
                        sheet.advanceSearchChange = false;
                        return;
                    }
                    LookupChoiceData choiceData = sheet.getViewModel().choiceData;
                    if (choiceData.pageToken.length() != 0 && Checks.areEqual(choiceData.pageToken, s.toString())) {
                        removedChoices.clear();
                        return;
                    }
                    RunningJob activeJob = sheet.getViewModel().activeJob;
                    if (activeJob != null && activeJob.isActive()) {
                        activeJob.cancel(null);
                    }
                    // The text is read from the search box itself, not from s, and saved on the
                    // sheet for the steps that follow.
                    String text = sheet.searchEditText.getText().toString();
                    sheet.searchText = text;
                    if (text.length() == 0 && !sheet.expanded) {
                        sheet.clearSearch();
                        sheet.restoreChoices();
                        sheet.updateEmptyView();
                        return;
                    }
                    if (!sheet.expanded) {
                        LookupChoiceData data = sheet.getViewModel().choiceData;
                        if (!data.exhausted || data.field.scrollable || data.choices.size() > 6000) {
                            sheet.loadFromServer();
                            return;
                        }
                    }
                    ArrayList searchList = new ArrayList<>();
                    List shownList = searchList;
                    String query = sheet.searchText;
                    // strip accents so that accented choices match plain input
                    Normalizer.Form form = Normalizer.Form.NFD;
                    // Only text not already in NFD is normalized; for example "Café" becomes
                    // "Cafe" plus a combining accent, the pattern then removes the accent, and
                    // lowercasing gives "cafe".
                    if (!Normalizer.isNormalized(query, form)) {
                        query = Normalizer.normalize(query, form);
                    }
                    query = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(query).replaceAll("");
                    String lowerCase = query.toLowerCase(Locale.getDefault());
                    // Reset before filtering, so an empty result leaves removedChoices empty.
                    removedChoices.clear();
                    // The expanded view searches the selected choices; otherwise the full loaded
                    // choice list is searched.
                    if (sheet.expanded) {
                        List selectedChoices = sheet.selectedChoices;
                        if (sheet.searchText.length() == 0) {
                            if (selectedChoices != null) {
                                shownList = CollectionUtils.toMutableList(selectedChoices);
                            }
                        } else if (selectedChoices != null) {
                            for (NameValueEntry next : (List<NameValueEntry>) selectedChoices) {
                                String value = next.value.toLowerCase(Locale.getDefault());
                                if (StringSearch.contains(value, lowerCase, false)) {
                                    searchList.add(next);
                                    removedChoices.add(next);
                                }
                            }
                        }
                    } else {
                        for (NameValueEntry next : (List<NameValueEntry>) sheet.getViewModel().choiceData.choices) {
                            String value = next.value.toLowerCase(Locale.getDefault());
                            if (StringSearch.contains(value, lowerCase, false)) {
                                searchList.add(next);
                            }
                        }
                    }
                    // The adapter is updated only when one exists, but showResults and the
                    // select-all refresh run either way.
                    SelectableChoiceAdapter choiceAdapter = sheet.choiceAdapter;
                    if (choiceAdapter != null) {
                        choiceAdapter.updateItems(shownList, sheet.selectedChoices);
                        choiceAdapter.notifyDataSetChanged();
                    }
                    sheet.showResults(shownList);
                    sheet.updateSelectAllCheckBox();
                    return;
                }
            case 10:
                {
                    MoreComponentsBottomSheet sheet = (MoreComponentsBottomSheet) this.target;
                    // String.valueOf turns a null s into the text "null", which then becomes the
                    // query.
                    String query = String.valueOf(s);
                    // Each keystroke launches a new ComponentFilterTask carrying the query and the
                    // sheet; the filtering itself runs inside that task.
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(sheet.getLifecycle()), null, null, new ComponentFilterTask(query, sheet, null, 9), 3);
                    return;
                }
            case 11:
                ((Button) this.target).setEnabled(!(s == null || s.length() == 0));
                return;
            case 12:
                ((OutlinedEditText) this.target).outlinePainter.drawLabel = true;
                return;
            case 13:
                {
                    SearchView searchView = (SearchView) this.target;
                    int buttonVisibility = 8;
                    // The text is read from p, not from s, stored into V, and checked with
                    // TextUtils.isEmpty, which treats null and length 0 alike.
                    boolean empty = TextUtils.isEmpty(searchView.V = searchView.p.getText());
                    searchView.v(!empty);
                    // w becomes visible only when U is true, N is false and the text is empty, and
                    // in that case u is hidden; otherwise w is hidden and u is left as it was.
                    if (searchView.U && !searchView.N && empty) {
                        searchView.u.setVisibility(8);
                        buttonVisibility = 0;
                    }
                    searchView.w.setVisibility(buttonVisibility);
                    searchView.r();
                    searchView.u();
                    s.toString();
                    return;
                }
            default:
                {
                    SingleSelectChoiceActivity activity = (SingleSelectChoiceActivity) this.target;
                    // Skips exactly one change after an advanced-search change, clears the flag
                    // and hides the loader when a progress bar id is set.
                    if (activity.advanceSearchChange) {
                        activity.advanceSearchChange = false;
                        int progressBarId = activity.progressBarId;
                        if (progressBarId != -1) {
                            ZCBaseUtil.hideLoaderOnView((RelativeLayout) activity.findViewById(progressBarId));
                        }
                        return;
                    }
                    LookupChoiceData choiceData = activity.getViewModel().choiceData;
                    // Text equal to the pageToken that a search already stored starts no new load.
                    if (choiceData.pageToken.length() != 0 && Checks.areEqual(choiceData.pageToken, s.toString())) {
                        return;
                    }
                    RunningJob searchJob = activity.getViewModel().searchJob;
                    if (searchJob != null && searchJob.isActive()) {
                        searchJob.cancel(null);
                    }
                    // A single-character text never starts a search of its own. If no search has
                    // run yet, searchText is cleared and the callback ends; after an earlier
                    // search, searchText becomes empty and loading continues. For example, typing
                    // "ab" stores pageToken "ab", and deleting back to "a" then loads with an
                    // empty pageToken.
                    if ((activity.searchText = activity.searchEditText.getText().toString()).length() == 1) {
                        if (activity.getViewModel().choiceData.pageToken.length() == 0) {
                            activity.searchText = "";
                            return;
                        }
                        if (activity.getViewModel().choiceData.pageToken.length() > 0) {
                            activity.searchText = "";
                        }
                    }
                    // As in the lookup case, the footer is removed and the text stored as
                    // pageToken before the load starts.
                    activity.choiceListView.removeFooterView(activity.footerView);
                    activity.getViewModel().choiceData.pageToken = activity.searchText;
                    ZCBaseUtil.showLoader = true;
                    int progressBarId = activity.progressBarId;
                    if (progressBarId != -1) {
                        ZCBaseUtil.defaultDisplayMode = 998;
                        ZCBaseUtil.showLoaderOnView(activity, (RelativeLayout) activity.findViewById(progressBarId));
                    }
                    ZCBaseUtil.showLoader = false;
                    AsyncProperties asyncProperties = new AsyncProperties(activity.getViewModel());
                    asyncProperties.enableLoader = false;
                    asyncProperties.progressBarId = R.id.relativelayout_progressbar;
                    asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout;
                    try {
                        LookupTaskRunner viewModel = activity.getViewModel();
                        // The load is given the field from the choice data rather than a field
                        // held by the activity.
                        viewModel.loadChoices(activity.getViewModel().choiceData.field, activity, asyncProperties, 1000L);
                    } catch (RejectedExecutionException e) {
                        HashMap eventData = new HashMap<>(2);
                        eventData.put("Action Name", "Lookup Async Task Rejected");
                        String message = e.getMessage();
                        eventData.put("Error Message", message != null ? message : "");
                        eventData.put("Module", "Form");
                        CreatorApiClient.sendEventWithData(12006, eventData);
                    }
                    activity.noChoiceLayout.setVisibility(8);
                    // The list is emptied while the new load runs, and the header then shows the
                    // search label followed by the text in quotes, such as  "ab".
                    activity.choiceAdapter.clear();
                    ((TextView) activity.searchResultHeader.findViewById(R.id.searchResultTextView))
                            .setText(activity.getResources().getString(R.string.ui_label_searchresultsfor));
                    ((TextView) activity.searchResultHeader.findViewById(R.id.searchResultValue))
                            .setText(" \"" + activity.searchText + "\"");
                    return;
                }
        }
    }
}
