/*
 * Runs one of five actions on a held AndroidComposeViewHolder, chosen by kind. The actions are
 * relayout of interop child views, one-time registration of a system property callback with
 * tracking of attached views, reading a boolean flag state, building the locale list, and a layout
 * step that may resend a hover event before running the view's layout callback. Some of the fields
 * these actions read and write are static and shared by every holder.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

public final class ViewLayoutAction implements NoArgFunction {
    public final int kind;
    public final AndroidComposeViewHolder view;

    public ViewLayoutAction(AndroidComposeViewHolder androidComposeViewHolder, int kind) {
        this.kind = kind;
        this.view = androidComposeViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AndroidComposeViewHolder androidComposeViewHolder = this.view;
                ViewGroup viewGroup = androidComposeViewHolder.interopViewsHolder;
                if (viewGroup != null) {
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = viewGroup.getChildAt(i);
                        InteropViewHolder holder = childAt instanceof InteropViewHolder ? (InteropViewHolder) childAt : null;
                        // Only children that requested layout are laid out again, at their current
                        // bounds, so they update without moving.
                        if (holder != null && holder.isLayoutRequested()) {
                            holder.layout(holder.getLeft(), holder.getTop(), holder.getRight(), holder.getBottom());
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                AndroidComposeViewHolder androidComposeViewHolder2 = this.view;
                // Runs only above API 28 and only while the view is attached, so a detached view
                // is never added to the shared list.
                if (Build.VERSION.SDK_INT > 28 && androidComposeViewHolder2.isAttachedToWindow()) {
                    // The static callback is stored before the reflection runs, so registration is
                    // tried only once even if it fails.
                    if (AndroidComposeViewHolder.systemPropertiesChangeCallback == null) {
                        TooltipDismisser tooltipDismisser = new TooltipDismisser(1);
                        AndroidComposeViewHolder.systemPropertiesChangeCallback = tooltipDismisser;
                        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
                        try {
                            if (AndroidComposeViewHolder.systemPropertiesClass == null) {
                                AndroidComposeViewHolder.systemPropertiesClass = Class.forName("android.os.SystemProperties");
                            }
                            if (AndroidComposeViewHolder.addChangeCallbackMethod == null) {
                                // StrictMode is relaxed for the reflective lookup. The earlier
                                // policy is restored afterwards even if the lookup or the call
                                // throws, because every Throwable is caught.
                                StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
                                Class cls = AndroidComposeViewHolder.systemPropertiesClass;
                                AndroidComposeViewHolder.addChangeCallbackMethod = cls != null ? cls.getDeclaredMethod("addChangeCallback", Runnable.class) : null;
                            }
                            Method method = AndroidComposeViewHolder.addChangeCallbackMethod;
                            if (method != null) {
                                method.invoke(null, tooltipDismisser);
                            }
                        } catch (Throwable ignored) {
                        }
                        StrictMode.setVmPolicy(vmPolicy);
                    }
                    ObjectArrayList objectArrayList = AndroidComposeViewHolder.attachedViews;
                    // The static list is shared by every holder, so the add is synchronized on the
                    // list.
                    synchronized (objectArrayList) {
                        objectArrayList.add(androidComposeViewHolder2);
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                return (Boolean) this.view.flagState.getValue();
            case 3:
                LocaleSet locales = AccountMapper.getLocales(this.view.getConfiguration());
                // If the configuration has no locales, the platform default LocaleList is used.
                if (locales.isEmpty()) {
                    LocaleList localeList = LocaleList.getDefault();
                    locales = new LocaleSet(new PlatformLocales(localeList));
                }
                int size = locales.size();
                ArrayList arrayList = new ArrayList<>(size);
                // Entries keep the locale order, and requireNonNull throws if the set returns null
                // at an index.
                for (int i2 = 0; i2 < size; i2++) {
                    arrayList.add(new LocaleEntry(Objects.requireNonNull(locales.get(i2))));
                }
                return new LocaleEntryList(arrayList);
            default:
                AndroidComposeViewHolder androidComposeViewHolder3 = this.view;
                MotionEvent motionEvent = androidComposeViewHolder3.lastMotionEvent;
                if (motionEvent != null) {
                    // 9, 7 and 8 are the MotionEvent codes for hover enter, hover move and scroll.
                    boolean isHoverEvent = ListUtils4.listOf(new Integer[]{9, 7, 8}).contains(motionEvent.getActionMasked());
                    MotionEvent motionEvent2 = androidComposeViewHolder3.lastMotionEvent;
                    boolean noButtonsPressed = false;
                    if (motionEvent2 != null && motionEvent2.getButtonState() == 0) {
                        noButtonsPressed = true;
                    }
                    // Only a hover-type event with no button held records the current uptime and
                    // posts the resend runnable. Presses and other events are not replayed.
                    if (isHoverEvent && noButtonsPressed) {
                        androidComposeViewHolder3.resendTime = SystemClock.uptimeMillis();
                        androidComposeViewHolder3.post(androidComposeViewHolder3.resendRunnable);
                    }
                }
                // The layout callback runs whether or not a resend was posted, and also when there
                // is no last event.
                androidComposeViewHolder3.onLayoutAction.invoke();
                return UnitValue.INSTANCE;
        }
    }
}
