/*
 * Tracks which checkable views are checked, by id, and also holds static type-nullability helpers
 * and message-posting code. Which parts work depends on the constructor, because the same fields
 * are filled with different objects. The no-argument constructor gives check, uncheck,
 * getCheckedId and getCheckedViewsIn a HashMap of views and a HashSet of ids. The handler
 * constructor gives animateSelection its two message pools, and the five-argument constructor
 * gives getAnnotationList its EmojiCompatHelper. check consults getCheckedId, which names a
 * checked id only in single-selection mode, and calls uncheck to clear the previous one.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChipSelectionManager {
    public boolean animateChanges;
    public final Object checkedIds;
    public Object mainDispatcher;
    public final Object checkableViews;
    public boolean singleSelection;

    public ChipSelectionManager() {
        this.checkableViews = new HashMap();
        this.checkedIds = new HashSet();
    }

    /**
     * Keeps the application context rather than the given one. It builds a handler on the given
     * looper in checkedIds and one on the main looper in mainDispatcher, and animateSelection
     * casts both of these to MessagePool.
     */
    public ChipSelectionManager(Context context, Looper looper, HandlerFactory handlerFactory) {
        Context applicationContext = context.getApplicationContext();
        CustomizationInfo customInfo = new CustomizationInfo();
        customInfo.context = applicationContext;
        this.checkableViews = customInfo;
        this.checkedIds = handlerFactory.createHandler(looper, null);
        this.mainDispatcher = handlerFactory.createHandler(Looper.getMainLooper(), null);
    }

    /**
     * Depth-first pre-order walk: each node is added before its children, and a null child list
     * ends that branch. For a root A with children B and C, where B has child D, result becomes A,
     * B, D, C. Recursion depth equals tree depth.
     */
    public static void collectTree(Object node, ArrayList result, ChildrenProvider childrenProvider) {
        result.add(node);
        Iterable children = (Iterable) childrenProvider.invoke(node);
        if (children != null) {
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                collectTree(iterator.next(), result, childrenProvider);
            }
        }
    }

    /**
     * Returns null unless the parameter is a LazyTypeParameter with at least one upper bound that
     * is not an error type. The loop returns on the first such bound, so it only tests that one
     * exists. The original bounds are used if any of them has a nullability from nullabilityOf;
     * otherwise the enhanced bounds are used, and the result is null if no bound has an
     * enhancement.
     */
    public static NullabilityResult toTypeNullability(FlexibleTypeMarker2 typeParameter) {
        if (typeParameter instanceof LazyTypeParameter) {
            List upperBounds = ((TypeParameterBounds) typeParameter).getUpperBounds();
            if (!upperBounds.isEmpty()) {
                Iterator iterator = upperBounds.iterator();
                while (iterator.hasNext()) {
                    if (!TypeNullabilityChecks.isError((TypeMarker) iterator.next())) {
                        List bounds = null;
                        // Bounds are used as they are once any of them has a known nullability
                        for (Object bound : upperBounds) {
                            if (nullabilityOf((TypeMarker) bound) != null) {
                                bounds = upperBounds;
                                break;
                            }
                        }
                        if (bounds == null) {
                            // Otherwise the enhanced bounds are used, if there are any
                            boolean hasEnhancement = false;
                            for (Object bound : upperBounds) {
                                if (TypeEnhancements.getEnhancement((ListenerRequest) bound) != null) {
                                    hasEnhancement = true;
                                    break;
                                }
                            }
                            if (!hasEnhancement) {
                                return null;
                            }
                            ArrayList enhancedBounds = new ArrayList();
                            for (Object bound : upperBounds) {
                                ListenerRequest enhanced = TypeEnhancements.getEnhancement((ListenerRequest) bound);
                                if (enhanced != null) {
                                    enhancedBounds.add(enhanced);
                                }
                            }
                            bounds = enhancedBounds;
                        }
                        // NULLABLE only when every chosen bound is a nullable type; a single
                        // non-nullable bound, as in a nullable bound next to a non-nullable one,
                        // gives NOT_NULL.
                        NullabilityQualifier qualifier = NullabilityQualifier.NULLABLE;
                        for (Object bound : bounds) {
                            if (!TypeNullabilityChecks.isNullableType((TypeMarker) bound)) {
                                qualifier = NullabilityQualifier.NOT_NULL;
                                break;
                            }
                        }
                        // The flag is true only when enhanced bounds replaced the originals, which
                        // is detected by comparing references.
                        return new NullabilityResult(qualifier, bounds != upperBounds);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when the id was in the set and has now been removed.
     */
    public boolean uncheck(IdCheckable viewToUncheck, boolean isUser) {
        int id = viewToUncheck.getId();
        HashSet checked = (HashSet) this.checkedIds;
        if (!checked.contains(id)) {
            return false;
        }
        // A user action may not clear the only checked id: the view is set back to checked and
        // false is returned, so one id stays checked.
        if (isUser && checked.size() == 1 && checked.contains(id)) {
            viewToUncheck.setChecked(true);
            return false;
        } else {
            boolean removed = checked.remove(id);
            if (viewToUncheck.isChecked()) {
                viewToUncheck.setChecked(false);
            }
            return removed;
        }
    }

    /**
     * A lower bound marked nullable gives NULLABLE; failing that, an upper bound not marked
     * nullable gives NOT_NULL; a flexible type with a non-null lower bound and a nullable upper
     * bound gives null. A non-flexible type uses its simple type for both checks, so it always
     * ends in one of the first two cases.
     */
    public static NullabilityQualifier nullabilityOf(TypeMarker typeMarker) {
        FlexibleTypeBounds flexibleType = TypeNullabilityChecks.asFlexibleType(typeMarker);
        AbstractSimpleType lowerBound;
        if (flexibleType == null || (lowerBound = TypeNullabilityChecks.lowerBound(flexibleType)) == null) {
            lowerBound = TypeNullabilityChecks.asSimpleType(typeMarker);
        }
        if (TypeNullabilityChecks.isMarkedNullable(lowerBound)) {
            return NullabilityQualifier.NULLABLE;
        }
        FlexibleTypeBounds flexibleType2 = TypeNullabilityChecks.asFlexibleType(typeMarker);
        AbstractSimpleType upperBound;
        if (flexibleType2 == null || (upperBound = TypeNullabilityChecks.upperBound(flexibleType2)) == null) {
            upperBound = TypeNullabilityChecks.asSimpleType(typeMarker);
        }
        if (!TypeNullabilityChecks.isMarkedNullable(upperBound)) {
            return NullabilityQualifier.NOT_NULL;
        }
        return null;
    }

    /**
     * Returns false if the id is already checked. Otherwise it first clears the previously checked
     * view, then adds the id and marks the view checked; setChecked runs only when the view's
     * state differs.
     */
    public boolean check(IdCheckable viewToCheck) {
        int id = viewToCheck.getId();
        HashSet checked = (HashSet) this.checkedIds;
        if (checked.contains(id)) {
            return false;
        }
        // getCheckedId is -1 outside single-selection mode or when nothing is checked, so this
        // lookup is keyed on -1 in those cases. uncheck is called with isUser false, so its
        // last-item guard does not block it.
        IdCheckable checkedView = (IdCheckable) ((HashMap) this.checkableViews).get(getCheckedId());
        if (checkedView != null) {
            uncheck(checkedView, false);
        }
        boolean added = checked.add(id);
        if (!viewToCheck.isChecked()) {
            viewToCheck.setChecked(true);
        }
        return added;
    }

    /**
     * Works on a copy of the id set and looks only at the group's direct children. Ids come back
     * in child order, and a checked id with no matching IdCheckable child is left out.
     */
    public ArrayList getCheckedViewsIn(ViewGroup viewGroup) {
        HashSet checkedIds = new HashSet((HashSet) this.checkedIds);
        ArrayList result = new ArrayList();
        for (int child = 0; child < viewGroup.getChildCount(); child++) {
            View view = viewGroup.getChildAt(child);
            if (view instanceof IdCheckable && checkedIds.contains(view.getId())) {
                result.add(Integer.valueOf(view.getId()));
            }
        }
        return result;
    }

    /**
     * Always -1 in multi-selection mode; in single-selection mode it is the first id the set
     * iterates, or -1 when the set is empty.
     */
    public int getCheckedId() {
        return (this.singleSelection && !((HashSet) this.checkedIds).isEmpty()) ? ((Number) ((HashSet) this.checkedIds).iterator().next()).intValue() : -1;
    }

    /**
     * Suits getAnnotationList, which reads checkedIds as an EmojiCompatHelper; methods that cast
     * these fields to HashSet, HashMap or MessagePool throw ClassCastException with this
     * constructor.
     */
    public ChipSelectionManager(ViewMap viewMap, boolean singleSelection, EmojiCompatHelper lazyLoadStable, DispatcherHolder snapshotManager, boolean animateChanges) {
        this.checkableViews = viewMap;
        this.singleSelection = singleSelection;
        this.checkedIds = lazyLoadStable;
        this.mainDispatcher = snapshotManager;
        this.animateChanges = animateChanges;
    }

    /**
     * Acts only when mainDispatcher holds a BaseRecord2 and its chip group has a checked-state
     * listener.
     */
    public void syncCheckedChip() {
        BaseRecord2 record = (BaseRecord2) this.mainDispatcher;
        if (record != null) {
            new HashSet((HashSet) this.checkedIds);
            AutocompleteContainer container = (AutocompleteContainer) record.chipGroup;
            ChipGroupConfig listener = container.checkedStateListener;
            if (listener != null) {
                container.checkableGroup.getCheckedViewsIn(container);
                AutocompleteContainer group = (AutocompleteContainer) ((ResponseHandler) listener).delegate;
                if (group.checkableGroup.singleSelection) {
                    group.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    /**
     * With both flags true, only a start message is posted on the checkedIds pool. Otherwise one
     * AtomicBoolean is shared by a runnable posted on the main pool with a 1000 ms delay and an
     * end message posted on the checkedIds pool.
     */
    public void animateSelection(boolean enabled, boolean animate) {
        MessagePool pool = (MessagePool) this.checkedIds;
        if (enabled && animate) {
            pool.post(new SelectionAnimationStart(this, enabled, animate));
            return;
        }
        AtomicBoolean animationDone = new AtomicBoolean(true);
        MessagePool mainPool = (MessagePool) this.mainDispatcher;
        DispatchRunnable2 pending = new DispatchRunnable2(25, this, animationDone);
        mainPool.handler.postDelayed(pending, 1000L);
        pool.post(new SelectionAnimationEnd(this, animationDone, enabled, animate));
    }

    /**
     * Does nothing when the value is unchanged. In single-selection mode a change calls
     * animateSelection(true, animate), so turning animation on posts a start message and turning
     * it off takes the delayed end path.
     */
    public void setAnimateChanges(boolean animate) {
        if (this.animateChanges != animate) {
            this.animateChanges = animate;
            if (singleSelection) {
                animateSelection(true, animate);
            }
        }
    }

    /**
     * Combines the helper's cached annotations with the type's own through the type resolver and
     * wraps the type with the result. It then collects that wrapper and everything
     * ChildrenProvider yields below it, in pre-order.
     */
    public ArrayList getAnnotationList(TypeMarker typeMarker) {
        EmojiCompatHelper helper = (EmojiCompatHelper) this.checkedIds;
        Annotations annotations = (Annotations) ((OnDemandValue) helper.cache).getValue();
        TypeSystemResolver typeSystemResolver = ((ContextHolder2) helper.primary).typeResolver;
        Annotations composed = typeSystemResolver.composeAnnotations(annotations, ((ListenerRequest) typeMarker).getAnnotations());
        AnnotatedTypeWrapper annotatedTypeWrapper = new AnnotatedTypeWrapper(typeMarker, composed, null);
        ChildrenProvider func = new ChildrenProvider(this, 4);
        ArrayList result = new ArrayList(1);
        collectTree(annotatedTypeWrapper, result, func);
        return result;
    }
}
