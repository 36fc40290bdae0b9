/*
 * Suspendable block that filters a choice list's processed records through a form field's filters
 * and publishes the result. create copies the captured view model, field and properties onto a new
 * continuation, and invoke runs that copy's invokeSuspend at once. invokeSuspend empties the old
 * filtered list and builds a new list of the records that pass. It then stores that list on the
 * view model and sets a success resource carrying it and the properties on the live data.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecordFilter extends ArityContinuation implements BinaryFunction {
    public final ChoiceViewModel state;
    public final FormField filter;
    public final AsyncProperties properties;

    public RecordFilter(CoroutineContinuation continuation, ChoiceViewModel choiceViewModel, FormField formField, AsyncProperties asyncProperties) {
        super(2, continuation);
        this.state = choiceViewModel;
        this.filter = formField;
        this.properties = asyncProperties;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        FormField formField = this.filter;
        AsyncProperties asyncProperties = this.properties;
        return new RecordFilter(continuation, this.state, formField, asyncProperties);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordFilter) create((CoroutineScope3) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any state changes.
        KotlyKt.throwIfFailed(obj);
        ChoiceViewModel choiceViewModel = this.state;
        Object processedResults = choiceViewModel.choiceData.processedResults;
        // clear empties the old list object itself, so anything still holding it sees it empty
        // even though a new list replaces it below.
        choiceViewModel.filteredResults.clear();
        List<NameValueEntry> list = (List) processedResults;
        FormField formField = this.filter;
        formField.getClass();
        list.getClass();
        ArrayList<NameValueEntry> arrayList = new ArrayList<>();
        for (NameValueEntry data : list) {
            HashMap<String, String> attributes = data.attributes;
            // A record is kept only if at least one filter applies and every applicable filter matches.
            boolean z = false;
            // Filters with a null operator are skipped and leave z unchanged, so if no filter has
            // an operator z stays false and the record is dropped.
            for (ColumnSpec columnSpec : (List<ColumnSpec>) formField.filters) {
                if (columnSpec.operator != null) {
                    String str = attributes.get(columnSpec.fieldName);
                    // A missing attribute and a null filter value both compare as the empty
                    // string.
                    if (str == null) {
                        str = "";
                    }
                    String filterValue = columnSpec.filterValue;
                    if (filterValue == null) {
                        filterValue = "";
                    }
                    FilterOperator operator = columnSpec.operator;
                    switch (operator) {
                        case EQUAL:
                            z = str.equalsIgnoreCase(filterValue);
                            break;
                        case NOT_EQUAL:
                            z = !str.equalsIgnoreCase(filterValue);
                            break;
                        case GREATER_THAN:
                            // The numeric operators give false for an empty attribute without
                            // parsing. Otherwise both sides go through Double.parseDouble, which
                            // throws NumberFormatException for non-numeric text. Example:
                            // GREATER_THAN "10" keeps a price of "12.5", since 12.5 > 10, and
                            // drops a price of "".
                            z = str.length() > 0 && Double.parseDouble(str) > Double.parseDouble(filterValue);
                            break;
                        case LESS_THAN:
                            z = str.length() > 0 && Double.parseDouble(str) < Double.parseDouble(filterValue);
                            break;
                        case GREATER_EQUAL:
                            z = str.length() > 0 && Double.parseDouble(str) >= Double.parseDouble(filterValue);
                            break;
                        case LESS_EQUAL:
                            z = str.length() > 0 && Double.parseDouble(str) <= Double.parseDouble(filterValue);
                            break;
                        case EMPTY:
                            z = str.length() == 0;
                            break;
                        case NOT_EMPTY:
                            z = str.length() > 0;
                            break;
                        case CONTAINS:
                            z = StringUtils.containsIgnoreCase(str, filterValue, true);
                            break;
                        case NOT_CONTAINS:
                            // NOT_EQUAL and NOT_CONTAINS are exact negations of EQUAL and
                            // CONTAINS, so under them an empty attribute can still match.
                            z = !StringUtils.containsIgnoreCase(str, filterValue, true);
                            break;
                        case STARTS_WITH:
                            z = JsonEscape.startsWith(str, filterValue, true);
                            break;
                        case ENDS_WITH:
                            z = JsonEscape.endsWith(str, filterValue, true);
                            break;
                        default:
                            z = false;
                            break;
                    }
                    // The first failing filter ends the checks with z false, so the record is
                    // skipped.
                    if (!z) {
                        break;
                    }
                }
            }
            if (z) {
                arrayList.add(data);
            }
        }
        // The view model's list and the published resource share the same new list object.
        choiceViewModel.filteredResults = arrayList;
        choiceViewModel.resultsLiveData.setValue(Resource.Companion.success(arrayList, this.properties));
        return UnitValue.INSTANCE;
    }
}
