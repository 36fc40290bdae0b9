/*
 * Packs several small callbacks into one UnaryFunction: kind picks the branch in invoke, position
 * is the int each branch works with, and payload is the captured object that the branch casts to
 * its own type. invoke also casts its argument to the type its branch expects, so a mismatched
 * kind and argument throws ClassCastException. The two constructors differ only in argument order.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ConsumerAction implements UnaryFunction {
    public final int kind;
    public final int position;
    public final Object payload;

    public ConsumerAction(int i, Object obj, int i2) {
        this.kind = i2;
        this.position = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int position = this.position;
        switch (this.kind) {
            case 0: {
                SizePolicy sizePolicy = (SizePolicy) this.payload;
                Measurable measurable = (Measurable) obj;
                // Starts from the lower bound. When the policy is enabled, position is capped at
                // the upper bound, and the larger of that and the lower bound is returned. For
                // example, lower 40, upper 100 and position 120 give 100, while position 30 gives
                // 40.
                int size = measurable.lowerBound(Integer.MAX_VALUE);
                if (sizePolicy.state.isEnabled()) {
                    int upper = measurable.upperBound(Integer.MAX_VALUE);
                    if (upper <= position) {
                        position = upper;
                    }
                    if (position >= size) {
                        size = position;
                    }
                }
                return size;
            }
            case 1: {
                ResultHolder2 resultHolder2 = (ResultHolder2) this.payload;
                boolean result = ((PositionPredicate) obj).test(position);
                resultHolder2.value = result;
                return Boolean.valueOf(result);
            }
            case 2: {
                BinaryFunction callback = (BinaryFunction) this.payload;
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                // Bounds are taken relative to the root found from these coordinates and handed to
                // the callback together with position.
                callback.invoke(position, CoordinatesUtils.findRoot(coordinates).boundsOf(coordinates, true));
                return UnitValue.INSTANCE;
            }
            case 3: {
                IndexRequester requester = (IndexRequester) obj;
                StateSnapshot snapshot = StateSnapshots.current();
                UnaryFunction readObserver = snapshot != null ? snapshot.readObserver() : null;
                StateSnapshots.restoreNonObservable(snapshot, StateSnapshots.enterNonObservable(snapshot), readObserver);
                int count = requester.count;
                // A count of -1 is treated as 2, and that many consecutive indices starting at
                // position are added; position 5 with count -1 adds 5 and 6.
                if (count == -1) {
                    count = 2;
                }
                for (int i = 0; i < count; i++) {
                    requester.add(position + i);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                NotificationSwipeViewHolder notificationSwipeViewHolder = (NotificationSwipeViewHolder) this.payload;
                Bitmap bitmap = (Bitmap) obj;
                // The bitmap is bound only if the holder's adapter position still equals the
                // captured position, so a result that arrives after the holder moved is dropped.
                if (position == notificationSwipeViewHolder.getAdapterPosition()) {
                    notificationSwipeViewHolder.bindIcon(bitmap);
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                ChoiceFieldView choiceFieldView = (ChoiceFieldView) this.payload;
                Intent intent = (Intent) obj;
                // The deselect extras are added only when a ReportModuleUIHelper is registered;
                // the intent is launched either way.
                if (((ReportModuleUIHelper) ZCBaseDelegate.getHelper(ReportModuleUIHelper.class)) != null) {
                    intent.putExtra("IS_DESELECT_FLOW", true);
                    intent.putExtra("POSITION", position);
                }
                ViewUpdater viewUpdater = choiceFieldView.viewUpdater;
                viewUpdater.launcher.launch(intent);
                return UnitValue.INSTANCE;
            }
            case 6:
                // Inserts the whole payload collection at position and returns the result of
                // List.addAll.
                return Boolean.valueOf(((List) obj).addAll(position, (Collection) this.payload));
            default: {
                Map map = (Map) this.payload;
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                // Records root-relative bounds under position; a repeated position overwrites the
                // earlier entry.
                map.put(position, CoordinatesUtils.findRoot(coordinates).boundsOf(coordinates, true));
                return UnitValue.INSTANCE;
            }
        }
    }

    public ConsumerAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.position = i;
    }
}
