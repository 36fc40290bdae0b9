/*
 * Converts between saved search rules and the per-field search criteria (TagInfo) attached to form
 * fields. Both conversions choose a shape by rule type. Type 58 carries a first and second value,
 * first-key-group types carry options, second-key-group types carry one value, and the rest carry
 * an empty value. toSearchRule recurses into child fields and builds a parent rule whose values
 * are the child rules. restoreSearchState clears every field's criteria in both field sets,
 * reapplies the current rules by matching field keys to rule names, and saves the result.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.NewThemeSearchRule;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class SearchRuleMapper {
    public static TagInfo toSearchCriteria(NewThemeSearchRule rule) {

        int type = rule.type;

        String prefix;

        // Null first or second values become empty strings, so TagInfo never receives null.
        if (58 == type) {
            prefix = rule.firstValue;
            if (prefix == null) {
                prefix = "";
            }

            String value = rule.secondValue;
            return new TagInfo(prefix, value != null ? value : "", type);
        } else if (FormConstants.isFirstKeyGroup(type)) {

            return new TagInfo(type, rule.options);
        } else if (FormConstants.isSecondKeyGroup(type)) {
            // Second-key-group rules must have a value, or requireNonNull throws
            // NullPointerException.
            return new TagInfo(Objects.requireNonNull(rule.value), type);
        } else {
            // Any other type keeps only the type, with an empty value.
            return new TagInfo("", type);
        }
    }

    public static NewThemeSearchRule toSearchRule(FormField3 field) {

        String key = field.key;
        TagInfo layout = field.layout;

        // A field with its own criteria yields a leaf rule; children are considered only when
        // layout is null.
        if (layout != null) {
            if (58 == layout.tagType) {
                String firstValue = field.layout.firstValue;
                String secondValue = field.layout.secondValue;
                return new NewThemeSearchRule(layout.tagType, key, firstValue == null ? "" : firstValue, secondValue != null ? secondValue : "");
            }
            if (FormConstants.isFirstKeyGroup(layout.tagType)) {
                return new NewThemeSearchRule(field.layout.tagType, key, field.layout.options);
            }
            String value = field.layout.getValue();
            // This leaf form takes the key before the type, and a null value becomes an empty
            // string.
            return new NewThemeSearchRule(key, field.layout.tagType, value != null ? value : "");
        }
        if (field.children != null) {
            // The parent rule uses type -1 and an empty value as a container. It is returned only
            // when at least one child produced a rule; otherwise the method returns null.
            NewThemeSearchRule searchRule = new NewThemeSearchRule(key, -1, "");
            List childFields = field.children;
            ArrayList children = StringFormatter.newArrayList(childFields);

            Iterator iterator = childFields.iterator();
            while (iterator.hasNext()) {
                NewThemeSearchRule childRule = toSearchRule((FormField3) iterator.next());
                if (childRule != null) {
                    children.add(childRule);
                }
            }

            if (!children.isEmpty()) {
                searchRule.values = children;
                return searchRule;
            }
        }
        return null;
    }

    public static void restoreSearchState(Context activity, FieldFormatter searchTree, ArrayList allFields, List currentRules) {

        // Clearing first means fields not named in currentRules end up with no criteria.
        if (searchTree != null) {
            for (FormField3 field : (ArrayList<FormField3>) searchTree.getFieldList()) {
                field.layout = null;
                Iterable children = field.children;
                if (children != null) {
                    Iterator iterator = children.iterator();
                    while (iterator.hasNext()) {
                        ((FormField3) iterator.next()).layout = null;
                    }
                }
            }
        }

        for (FormField3 field : (ArrayList<FormField3>) allFields) {
            field.layout = null;
            Iterable children = field.children;
            if (children != null) {
                Iterator iterator = children.iterator();
                while (iterator.hasNext()) {
                    ((FormField3) iterator.next()).layout = null;
                }
            }
        }

        // With no current rules nothing is reapplied or saved, though the clearing above has
        // already happened.
        if (!currentRules.isEmpty()) {
            for (NewThemeSearchRule rule : (List<NewThemeSearchRule>) currentRules) {
                Iterator iterator = allFields.iterator();
                Object match;
                // Linear, null-safe search for the first field whose key equals the rule name;
                // match stays null when none does.
                do {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                } while (!MediaUtils2.areEqual(((FormField3) match).key, rule.name));

                FormField3 field = (FormField3) match;
                // A rule with child values sets criteria only on the matching children of its
                // field, never on the field itself. A rule without children sets the field's own
                // criteria.
                if (!rule.values.isEmpty()) {
                    for (NewThemeSearchRule childRule : (List<NewThemeSearchRule>) rule.values) {
                        FormField3 child;
                        if (field != null) {
                            child = field.findChild(childRule.name);
                        } else {
                            child = null;
                        }
                        if (child != null) {
                            child.layout = toSearchCriteria(childRule);
                        }
                    }
                } else if (field != null) {
                    field.layout = toSearchCriteria(rule);
                }
            }

            // Saving runs only when at least one rule was given.
            ZCViewUtil.setSearchConditionToZCColumnsAndSaveHistory(allFields, searchTree, activity);
        }
    }
}
