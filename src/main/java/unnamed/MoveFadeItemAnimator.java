/*
 * Item animator that batches grouped RecyclerView holders and animates each batch with one
 * ValueAnimator. canReuseUpdatedViewHolder records a holder's old position. animateAppearance then
 * queues AnimatableViewHolders that have both a group key and that position into move groups, and
 * animateDisappearance queues keyed holders into fade groups. runPendingAnimations starts one
 * animator per group, clears both maps, and then lets the superclass run what it queued for the
 * other holders.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class MoveFadeItemAnimator extends FilteredItemAnimator {
    public final RecyclerView recyclerView;
    // Holders grouped by their group key, animated together in runPendingAnimations
    public final LinkedHashMap pendingFadeGroups;
    /**
     * Keyed like the fade map; each value orders its holders by old adapter position in a TreeMap,
     * so the first key is the topmost old position.
     */
    public final LinkedHashMap pendingMoveGroups;

    public MoveFadeItemAnimator(RecyclerView recyclerView) {
        super();
        recyclerView.getClass();
        this.recyclerView = recyclerView;
        this.pendingFadeGroups = new LinkedHashMap();
        this.pendingMoveGroups = new LinkedHashMap();
    }

    @Override
    public final boolean isRunning() {
        // Reports true while grouped holders are still queued, before their animators exist.
        return super.isRunning() || !this.pendingFadeGroups.isEmpty() || !this.pendingMoveGroups.isEmpty();
    }

    @Override
    public final ChangeInfo canReuseUpdatedViewHolder(RecyclerViewState recyclerViewState, RecyclerView.ViewHolder iVar, List list) {
        recyclerViewState.getClass();
        list.getClass();
        if (iVar instanceof AnimatableViewHolder) {
            ((AnimatableViewHolder) iVar).oldPosition = Integer.valueOf(iVar.getOldPosition());
        }
        ChangeInfo changeInfo = new ChangeInfo(8);
        changeInfo.setFrom(iVar);
        return changeInfo;
    }

    @Override
    public final void runPendingAnimations() {
        LinkedHashMap linkedHashMap = this.pendingMoveGroups;
        // For each move group, the holders' heights are summed, an anchor is built from the top of
        // the lowest-positioned view and the position just before it, and each view's bounds are
        // captured. Holders 40 and 60 tall give an animator running from 100 down to 0.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            AnimatorTargetHelper animatorTargetHelper = (AnimatorTargetHelper) entry.getValue();
            TreeMap treeMap = animatorTargetHelper.holdersByPosition;
            int i = 0;
            for (Map.Entry entry2 : (Set<Map.Entry>) treeMap.entrySet()) {
                View view = ((RecyclerView.ViewHolder) entry2.getValue()).itemView;
                view.getClass();
                i += view.getHeight();
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            Integer num = (Integer) treeMap.firstKey();
            Object obj = treeMap.get(num);
            obj.getClass();
            View view2 = ((RecyclerView.ViewHolder) obj).itemView;
            view2.getClass();
            AnimatorTargetHolder animatorTargetHolder = new AnimatorTargetHolder(view2.getTop(), animatorTargetHelper.recyclerView.L(num.intValue() - 1), 8);
            // Visits holders in ascending old position, since TreeMap keys are sorted.
            Iterator iterator = ListUtils3.toList((Iterable) treeMap.keySet()).iterator();
            while (iterator.hasNext()) {
                Object obj2 = treeMap.get((Integer) iterator.next());
                obj2.getClass();
                RecyclerView.ViewHolder iVar = (RecyclerView.ViewHolder) obj2;
                View view3 = iVar.itemView;
                view3.getClass();
                linkedHashMap2.put(iVar, new Rect(view3.getLeft(), view3.getTop(), view3.getRight(), view3.getBottom()));
            }
            ValueAnimator ofInt = ValueAnimator.ofInt(i, 0);
            ofInt.addUpdateListener(new AnimatorUpdateAdapter(animatorTargetHelper, animatorTargetHolder, linkedHashMap2, i));
            ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
            ofInt.setDuration(animatorTargetHelper.animator.duration);
            ofInt.addListener(new MultiModeAnimatorListener(3, linkedHashMap2, animatorTargetHelper));
            ofInt.start();
        }
        // Emptied once started so the next pass sees only new holders; each animator's listeners
        // hold their own group and bounds map.
        linkedHashMap.clear();
        LinkedHashMap linkedHashMap3 = this.pendingFadeGroups;
        // Fade groups run the opposite way, from 0 up to the summed height.
        for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap3.entrySet()) {
            PendingFadeGroup pendingFadeGroup = (PendingFadeGroup) entry3.getValue();
            ArrayList arrayList = pendingFadeGroup.holders;
            int i2 = 0;
            for (RecyclerView.ViewHolder iVar2 : (ArrayList<RecyclerView.ViewHolder>) arrayList) {
                View view4 = iVar2.itemView;
                view4.getClass();
                i2 += view4.getHeight();
            }
            LinkedHashMap linkedHashMap4 = new LinkedHashMap();
            for (RecyclerView.ViewHolder iVar3 : (ArrayList<RecyclerView.ViewHolder>) arrayList) {
                View view5 = iVar3.itemView;
                view5.getClass();
                // Each view is made fully transparent before its bounds are recorded and its
                // animator starts.
                view5.setAlpha(0.0f);
                linkedHashMap4.put(iVar3, new Rect(view5.getLeft(), view5.getTop(), view5.getRight(), view5.getBottom()));
            }
            ValueAnimator ofInt2 = ValueAnimator.ofInt(0, i2);
            ofInt2.addUpdateListener(new FadeUpdateListener(pendingFadeGroup, linkedHashMap4, i2));
            ofInt2.setInterpolator(new AccelerateDecelerateInterpolator());
            ofInt2.setDuration(pendingFadeGroup.animator.duration);
            ofInt2.addListener(new MultiModeAnimatorListener(2, linkedHashMap4, pendingFadeGroup));
            ofInt2.start();
        }
        linkedHashMap3.clear();
        // Runs the animations the superclass queued for ungrouped holders.
        super.runPendingAnimations();
    }

    @Override
    public final void animateDisappearance(RecyclerView.ViewHolder iVar) {
        iVar.getClass();
        boolean z = iVar instanceof AnimatableViewHolder;
        LinkedHashMap linkedHashMap = this.pendingFadeGroups;
        if (!z) {
            super.animateDisappearance(iVar);
            return;
        }
        Object obj = ((AnimatableViewHolder) iVar).groupKey;
        if (obj == null) {
            super.animateDisappearance(iVar);
            return;
        }
        PendingFadeGroup pendingFadeGroup = (PendingFadeGroup) linkedHashMap.get(obj);
        if (pendingFadeGroup == null) {
            PendingFadeGroup pendingFadeGroup2 = new PendingFadeGroup(this);
            pendingFadeGroup2.add(iVar);
            linkedHashMap.put(obj, pendingFadeGroup2);
            return;
        }
        pendingFadeGroup.add(iVar);
    }

    @Override
    public final void animateAppearance(RecyclerView.ViewHolder iVar) {
        iVar.getClass();
        boolean z = iVar instanceof AnimatableViewHolder;
        LinkedHashMap linkedHashMap = this.pendingMoveGroups;
        if (!z) {
            super.animateAppearance(iVar);
            return;
        }
        AnimatableViewHolder animatableViewHolder = (AnimatableViewHolder) iVar;
        Object obj = animatableViewHolder.groupKey;
        if (obj == null) {
            super.animateAppearance(iVar);
            return;
        }
        Integer num = animatableViewHolder.oldPosition;
        if (num == null) {
            super.animateAppearance(iVar);
            return;
        }
        AnimatorTargetHelper animatorTargetHelper = (AnimatorTargetHelper) linkedHashMap.get(obj);
        if (animatorTargetHelper == null) {
            AnimatorTargetHelper animatorTargetHelper2 = new AnimatorTargetHelper(this);
            animatorTargetHelper2.holdersByPosition.put(num, iVar);
            linkedHashMap.put(obj, animatorTargetHelper2);
            return;
        }
        animatorTargetHelper.holdersByPosition.put(num, iVar);
    }
}
