/*
 * Coroutine body that filters a lookup runner's loaded choices against the search field's filter
 * conditions and publishes the survivors. invoke creates a fresh copy bound to the continuation
 * and runs invokeSuspend at once, so each call clears filteredChoices, rebuilds the kept list from
 * pagingState.choices and posts it as a success resource with the captured async properties.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ListItemFilter extends ArityContinuation implements TwoArgFunction {
    public final LookupTaskRunner $this_insertChoice;
    public final FormField $searchField;
    public final AsyncProperties $asyncProperties;

    public ListItemFilter(Continuation continuation, LookupTaskRunner viewModel, FormField searchField, AsyncProperties asyncProperties) {
        super(2, continuation);
        $this_insertChoice = viewModel;
        $searchField = searchField;
        $asyncProperties = asyncProperties;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj is ignored; the copy carries the same runner, field and properties.
        return new ListItemFilter(continuation, $this_insertChoice, $searchField, $asyncProperties);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListItemFilter filterTask = (ListItemFilter) create((CoroutineScope2) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        // The result of invokeSuspend is not returned; invoke always yields Unit.
        filterTask.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is checked before the runner's list is cleared.
        FormUtils.throwIfFailed(obj);
        LookupTaskRunner lookupTaskRunner = $this_insertChoice;
        List collection = lookupTaskRunner.pagingState.choices;
        // The old list object is emptied in place before being replaced at the end, so holders of
        // the previous reference see it empty.
        lookupTaskRunner.filteredChoices.clear();
        ArrayList list = new ArrayList<>();
        ArrayList filters = $searchField.filters;
        for (NameValueEntry choice : (List<NameValueEntry>) collection) {
            HashMap<String, String> attrs = choice.attributes;
            Iterator iterator = filters.iterator();
            boolean matches = false;
            boolean conditions = false;
            // A choice is kept only when at least one filter with an operator exists and every such filter matches.
            while (true) {
                if (iterator.hasNext()) {
                    ListItem3 filterCondition = (ListItem3) iterator.next();
                    // Filters without an operator are skipped; if a choice has no filter with one,
                    // conditions stays false and the choice is dropped.
                    if (filterCondition.thumbnail == null) {
                        continue;
                    }
                    // Filter id names the attribute and subtitle the compared value; a missing
                    // attribute counts as an empty string, so EMPTY matches it.
                    String attrValue = (String) attrs.get(filterCondition.id);
                    if (attrValue == null) {
                        attrValue = "";
                    }
                    String conditionValue = filterCondition.subtitle != null ? filterCondition.subtitle : "";
                    try {
                    switch (filterCondition.thumbnail) {
                        case EQUAL:
                            // String comparisons ignore case: "Open" equals "open".
                            conditions = attrValue.equalsIgnoreCase(conditionValue);
                            break;
                        case NOT_EQUAL:
                            conditions = !attrValue.equalsIgnoreCase(conditionValue);
                            break;
                        case GREATER_THAN:
                            // The empty check guards parsing of the attribute only; a non-numeric
                            // attribute or condition value makes the filter fail.
                            // Example: attribute "12", condition "10" passes.
                            conditions = attrValue.length() > 0 && Double.parseDouble(attrValue) > Double.parseDouble(conditionValue);
                            break;
                        case LESS_THAN:
                            conditions = attrValue.length() > 0 && Double.parseDouble(attrValue) < Double.parseDouble(conditionValue);
                            break;
                        case GREATER_EQUAL:
                            conditions = attrValue.length() > 0 && Double.parseDouble(attrValue) >= Double.parseDouble(conditionValue);
                            break;
                        case LESS_EQUAL:
                            conditions = attrValue.length() > 0 && Double.parseDouble(attrValue) <= Double.parseDouble(conditionValue);
                            break;
                        case EMPTY:
                            conditions = attrValue.length() == 0;
                            break;
                        case NOT_EMPTY:
                            conditions = attrValue.length() > 0;
                            break;
                        case CONTAINS:
                            conditions = StringUtils.contains((CharSequence) attrValue, (CharSequence) conditionValue, true);
                            break;
                        case NOT_CONTAINS:
                            conditions = !StringUtils.contains((CharSequence) attrValue, (CharSequence) conditionValue, true);
                            break;
                        case STARTS_WITH:
                            conditions = StringUtils2.startsWith(attrValue, conditionValue, true);
                            break;
                        case ENDS_WITH:
                            conditions = StringUtils2.endsWith(attrValue, conditionValue, true);
                            break;
                        default:
                            conditions = false;
                            break;
                    }
                    } catch (NumberFormatException e) {
                        // An empty or non-numeric condition value in a numeric comparison fails
                        // here instead of aborting the whole filter run.
                        conditions = false;
                    }
                    // A failed filter falls through with matches still false and breaks, dropping
                    // the choice without testing the remaining filters. Example: filters status
                    // EQUAL "open" and amount GREATER_THAN "10" on a choice with status "Open" and
                    // amount "5": the first passes, the second fails, and the choice is dropped.
                    if (conditions) {
                        continue;
                    }
                } else {
                    // Reached only after every filter passed or was skipped, so conditions holds
                    // the last evaluated result, true if any filter ran.
                    matches = conditions;
                }
                if (matches) {
                    list.add(choice);
                }
                break;
            }
        }

        lookupTaskRunner.filteredChoices = list;
        // Results are posted even when the kept list is empty, as a success.
        lookupTaskRunner.results.setValue(Resource.Companion.success(list, $asyncProperties));
        return UnitValue.INSTANCE;
    }
}
