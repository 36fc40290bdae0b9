/*
 * Reads a SemanticsNode's configuration to work out what accessibility should report about it.
 * getStateDescription turns toggle state, selection, progress range and empty editable text into a
 * localized string, and getAnnotatedText picks the node's text. isMeaningful joins these with the
 * content description and isToggleableOrSelectable. It then also requires
 * hasOnlyUnmergedDescendants, which checks the node's children and walks its ancestors looking for
 * one that merges descendants.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.ui.R;

import java.util.Collection;
import java.util.List;

public abstract class SemanticsStateUtils {
    /**
     * Only the presence of the HideFromAccessibility key counts; its value is not read.
     */
    public static final boolean isNotHidden(SemanticsNode semanticsNode) {
        SemanticsConfiguration config = semanticsNode.getConfig();
        return !config.props.contains(TranslationKey.HideFromAccessibility);
    }

    /**
     * True when a Selected value exists and the role is absent or has a value other than 4;
     * otherwise true only if a ToggleableState exists.
     */
    public static final boolean isToggleableOrSelectable(SemanticsNode semanticsNode) {
        SemanticsConfiguration config = semanticsNode.config;
        TriState triState = (TriState) config.props.get(TranslationKey.ToggleableState);
        Properties props = semanticsNode.config.props;
        Role role = (Role) props.get(TranslationKey.Role);
        boolean isToggleable = triState != null;
        Boolean selected = (Boolean) props.get(TranslationKey.Selected);
        if (selected != null && (role == null || role.value != 4)) {
            return true;
        }
        return isToggleable;
    }

    /**
     * Starts from any explicit StateDescription and fills in a default only while the description
     * is still null, checking toggle state, then selection, then progress; an editable node ends
     * under a separate rule.
     */
    public static final String getStateDescription(SemanticsNode semanticsNode, Resources resources) {
        SemanticsConfiguration config = semanticsNode.config;
        Object stateDescription = config.props.get(TranslationKey.StateDescription);
        String emptyDescription = null;
        Properties props = config.props;
        TriState toggleableState = (TriState) props.get(TranslationKey.ToggleableState);
        Role role = (Role) props.get(TranslationKey.Role);
        // On and Off get text only for a role whose value is 2 and only when there is no explicit
        // description; Indeterminate gets text for any role.
        if (toggleableState != null) {
            switch (toggleableState) {
                case On:
                    if (role == null || role.value != 2 || stateDescription != null) {
                        break;
                    }
                    stateDescription = resources.getString(R.string.state_on);
                    break;
                case Off:
                    if (role == null || role.value != 2 || stateDescription != null) {
                        break;
                    }
                    stateDescription = resources.getString(R.string.state_off);
                    break;
                case Indeterminate:
                    if (stateDescription == null) {
                        stateDescription = resources.getString(R.string.indeterminate);
                    }
                    break;
                default:
                    WhenBranchErrors.noWhenBranchMatched();
                    return null;
            }
        }
        Boolean selected = (Boolean) props.get(TranslationKey.Selected);
        if (selected != null) {
            boolean booleanValue = selected;
            // Selection text is skipped for a role whose value is 4, the same exclusion as in
            // isToggleableOrSelectable.
            if ((role == null || role.value != 4) && stateDescription == null) {
                if (booleanValue) {
                    stateDescription = resources.getString(R.string.selected);
                } else {
                    stateDescription = resources.getString(R.string.not_selected);
                }
            }
        }
        ProgressBarRangeInfo progressBarRangeInfo = (ProgressBarRangeInfo) props.get(TranslationKey.ProgressBarRangeInfo);
        if (progressBarRangeInfo != null) {
            // Indeterminate progress gives the in-progress string and a ranged one gives a
            // percentage; an explicit or earlier description wins in both cases.
            if (progressBarRangeInfo != ProgressBarRangeInfo.Indeterminate) {
                if (stateDescription == null) {
                    ProgressRange range = progressBarRangeInfo.range;
                    float end = range.endInclusive;
                    float start = range.start;
                    float fraction;
                    // A zero-width range would divide by zero, so it counts as 0 percent.
                    if (end - start == 0.0F) {
                        fraction = 0.0F;
                    } else {
                        fraction = (progressBarRangeInfo.current - start) / (range.endInclusive - start);
                    }
                    if (fraction < 0.0F) {
                        fraction = 0.0F;
                    }
                    if (fraction > 1.0F) {
                        fraction = 1.0F;
                    }
                    // Fractions of exactly 0 and 1 map to 0 and 100, and anything between is
                    // rounded and kept within 1 to 99. With range 0 to 10, current 0.04 gives
                    // 0.004, which rounds to 0 and shows 1; current 9.996 rounds to 100 and shows
                    // 99.
                    int percent = fraction == 0.0F ? 0 : fraction == 1.0F ? 100 : ButtonContent.clamp(Math.round(fraction * 100.0F), 1, 99);
                    stateDescription = resources.getString(R.string.template_percent, Integer.valueOf(percent));
                }
            } else if (stateDescription == null) {
                stateDescription = resources.getString(R.string.in_progress);
            }
        }
        // For any editable node the result is replaced: it becomes state_empty when the merged
        // description, text and editable text are all missing or empty, and null otherwise,
        // discarding what was computed above.
        if (props.contains(TranslationKey.EditableText)) {
            // Look at the merged configuration to tell whether the editable field has any content.
            Properties mergedProps = new SemanticsNode(semanticsNode.id, true, semanticsNode.layoutNode, config).getConfig().props;
            Collection contentDescription = (Collection) mergedProps.get(TranslationKey.ContentDescription);
            if (contentDescription == null || contentDescription.isEmpty()) {
                Collection text = (Collection) mergedProps.get(TranslationKey.Text);
                if (text == null || text.isEmpty()) {
                    CharSequence editableText = (CharSequence) mergedProps.get(TranslationKey.EditableText);
                    if (editableText == null || editableText.length() == 0) {
                        emptyDescription = resources.getString(R.string.state_empty);
                    }
                }
            }
            stateDescription = emptyDescription;
        }
        return (String) stateDescription;
    }

    /**
     * Prefers EditableText; if that is absent, it returns what ListUtils3.first gives for the Text
     * list, or null when there is no list.
     */
    public static final AnnotatedString getAnnotatedText(SemanticsNode semanticsNode) {
        SemanticsConfiguration config = semanticsNode.config;
        AnnotatedString annotatedString = (AnnotatedString) config.props.get(TranslationKey.EditableText);
        AnnotatedString firstText = null;
        SemanticsConfiguration config2 = semanticsNode.config;
        List textList = (List) config2.props.get(TranslationKey.Text);
        if (textList != null) {
            firstText = (AnnotatedString) ListUtils3.first(textList);
        }
        if (annotatedString == null) {
            return firstText;
        }
        return annotatedString;
    }

    /**
     * A hidden node is never meaningful, and a node that is not hidden and merges its descendants
     * always is.
     */
    public static final boolean isMeaningful(SemanticsNode semanticsNode, Resources resources) {
        if (!ButtonContent.isHidden(semanticsNode)) {
            SemanticsConfiguration config = semanticsNode.config;
            if (!config.isMergingSemanticsOfDescendants) {
                List contentDescription = (List) config.props.get(TranslationKey.ContentDescription);
                // && binds tighter than ||, so this returns false when the node has no
                // description, text, state description or toggle/select state, or when
                // hasOnlyUnmergedDescendants fails on its own.
                if ((contentDescription != null ? (String) ListUtils3.first(contentDescription) : null) == null
                        && getAnnotatedText(semanticsNode) == null
                        && getStateDescription(semanticsNode, resources) == null
                        && !isToggleableOrSelectable(semanticsNode) || !hasOnlyUnmergedDescendants(semanticsNode)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True only when the node does not merge its descendants, every child from getChildren(4, ...)
     * passes TypefaceProvider.hasBoldAttribute, and no ancestor merges its descendants.
     */
    public static final boolean hasOnlyUnmergedDescendants(SemanticsNode semanticsNode) {
        boolean merging = semanticsNode.isMergingSemanticsOfDescendants();
        boolean found = false;
        if (!merging) {
            List childrenHelper = SemanticsNode.getChildren(4, semanticsNode);
            int size = childrenHelper.size();
            for (int index = 0; index < size; index++) {
                // One failing child ends the check before the ancestor walk starts.
                if (!TypefaceProvider.hasBoldAttribute((SemanticsNode) childrenHelper.get(index))) {
                    return false;
                }
            }
            // Walk up until an ancestor that merges its descendants is found.
            LayoutNode parent = semanticsNode.layoutNode.getParent();
            while (true) {
                if (parent != null) {
                    SemanticsConfiguration parentConfig = parent.getSemanticsConfiguration();
                    if (parentConfig == null || !parentConfig.isMergingSemanticsOfDescendants) {
                        parent = parent.getParent();
                        continue;
                    }
                } else {
                    parent = null;
                }
                // With found still false, this is true exactly when the walk passed the root
                // without meeting a merging ancestor.
                return !(parent != null ? true : found);
            }
        }
        return false;
    }
}
