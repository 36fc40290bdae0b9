/*
 * Holds two untyped slots, primary and secondary, whose meaning is fixed by the method that reads
 * them. Each method casts them to what it needs, so the caller must fill them to match the method
 * it then calls. A Context and a lazily created wake lock serve setWakeLockHeld. A Rect and a
 * ViewPager serve inset handling. A CharSequence and a vs1 serve the offset methods. The lazy
 * value and cached function from the PageFetchHelper constructor serve the type-erasure methods, a
 * SparseIntArray and an AvailabilityChecker serve resolveErrorCode, and a scroll view and page
 * fragment serve onScrollChanged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.listreport.ListReportAdapter;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;
import com.zoho.creator.zml.android.util.CustomNestedScrollView;
import com.zoho.quartz.editor.ui.VideoEditorActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class CustomizationInfo implements InsetsListener, EditorCallback, BoundaryFinder, ScrollListener {

    /**
     * Read only through casts in each method, so contents that do not match the method being
     * called fail with ClassCastException.
     */
    public Object primary;

    public Object secondary;

    public CustomizationInfo() {
    }

    /**
     * Picks the slot by the binder's interface descriptor: the messenger descriptor fills primary
     * with a Messenger, the compat descriptor fills secondary with a MessengerCompatProxy, and the
     * other slot is left null. Any other descriptor throws RemoteException.
     */
    public CustomizationInfo(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(binder);
            this.secondary = null;
        } else {
            if (!Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: ".concat(String.valueOf(descriptor));
                throw new RemoteException();
            }

            this.secondary = new MessengerCompatProxy(binder);
            this.primary = null;
        }
    }

    /**
     * Sets up the type-erasure state: primary becomes a LazyValue over SelfBoundSupplier, read by
     * getUpperBoundErasure, and secondary becomes a function memoized by the storage, called by
     * substituteTypeParameter.
     */
    public CustomizationInfo(PageFetchHelper helper) {
        SignInListAdapter storage = new SignInListAdapter("Type parameter upper bound erasure results");
        SelfBoundSupplier errorTypeSupplier = new SelfBoundSupplier(this, 4);
        this.primary = new LazyValue(errorTypeSupplier);
        this.secondary = storage.memoize(new SelfBoundFunction(this, 7));
    }

    public CustomizationInfo(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Expects a Context in primary and keeps the wake lock in secondary. The lock on info keeps
     * creation and acquire or release from interleaving. The lock is only created when enabled and
     * none exists yet. A missing permission or a null PowerManager logs a warning and returns with
     * no lock.
     */
    public static void setWakeLockHeld(CustomizationInfo info, boolean enabled, boolean stayAwake) {
        synchronized (info) {
            if (enabled && (PowerManager.WakeLock) info.secondary == null) {
                if (((Context) info.primary).checkSelfPermission("android.permission.WAKE_LOCK")
                        != PackageManager.PERMISSION_GRANTED) {
                    MediaUtils3.logWarning("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }

                PowerManager powerManager =
                        (PowerManager) ((Context) info.primary).getSystemService("power");
                if (powerManager == null) {
                    MediaUtils3.logWarning("PowerManager is null, therefore not creating the WakeLock.");
                    return;
                }

                // Level 1 is PowerManager.PARTIAL_WAKE_LOCK. Turning reference counting off means
                // one release undoes any number of earlier acquires.
                info.secondary = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                ((PowerManager.WakeLock) info.secondary).setReferenceCounted(false);
            }

            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) info.secondary;
            // Reached with no lock when enabled is false and none was ever created, so there is
            // nothing to release.
            if (wakeLock == null) {
                return;
            }

            // The lock is held only while both flags are true; clearing either one releases it.
            if (enabled && stayAwake) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewPager pager = (ViewPager) this.secondary;
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.mImpl.isConsumed()) {
            return applied;
        }
        Rect bounds = (Rect) this.primary;
        bounds.left = applied.getSystemWindowInsetLeft();
        bounds.top = applied.getSystemWindowInsetTop();
        bounds.right = applied.getSystemWindowInsetRight();
        bounds.bottom = applied.getSystemWindowInsetBottom();

        int childCount = pager.getChildCount();
        // Every child gets the full applied insets, not what the previous child left.
        for (int i = 0; i < childCount; ++i) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
            bounds.left = Math.min(childInsets.getSystemWindowInsetLeft(), bounds.left);
            bounds.top = Math.min(childInsets.getSystemWindowInsetTop(), bounds.top);
            bounds.right = Math.min(childInsets.getSystemWindowInsetRight(), bounds.right);
            bounds.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), bounds.bottom);
        }

        return applied.replaceSystemWindowInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void reset() {
        ((VideoEditorActivity) this.primary).updatePlayPauseIcon((ProgressHandle) this.secondary);
    }

    @Override
    public int toStartOffset(int offset) {
        CharSequence text = (CharSequence) this.primary;

        do {
            offset = ((vs1) this.secondary).L(offset);
            // The length check keeps charAt from reading one past the last character.
            if (offset == -1 || offset == text.length()) {
                return -1;
            }
        } while (Character.isWhitespace(text.charAt(offset)));

        return offset;
    }

    @Override
    public void setListener(Listener state) {
        // getClass() throws NullPointerException on a null state. Only the ENDED state pauses the
        // player in primary.
        state.getClass();
        if (state == Listener.ENDED) {
            ((VideoEditorActivity) this.primary).pausePlayer();
        }
    }

    @Override
    public int toEndOffset(int offset) {
        do {
            offset = ((vs1) this.secondary).Y(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset)));

        return offset;
    }

    @Override
    public int toLength(int offset) {
        do {
            offset = ((vs1) this.secondary).L(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset - 1)));

        return offset;
    }

    @Override
    public int toStep(int offset) {
        do {
            offset = ((vs1) this.secondary).Y(offset);
            if (offset == -1 || offset == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset - 1)));

        return offset;
    }

    public AbstractBuilder getUpperBoundErasure(JavaTypeAttributes attributes) {
        // A default type on the attributes wins when it can be star-projected. Otherwise the value
        // held by the LazyValue in primary is used.
        AbstractSimpleType defaultType = attributes.defaultType;
        AbstractBuilder erased;
        if (defaultType != null) {
            erased = StateFactory.starProjected(defaultType);
            if (erased != null) {
                return erased;
            }
        }

        erased = (ErrorBoundType) ((LazyValue) this.primary).getValue();
        return erased;
    }

    public ListenerRequest substituteTypeParameter(FlexibleTypeMarker2 typeParameter, JavaTypeAttributes attributes) {
        // Both arguments are null-checked, then the pair is wrapped in a key for the cached
        // function in secondary, so repeated lookups go through its memoization.
        typeParameter.getClass();
        attributes.getClass();
        return (ListenerRequest) ((CachedFunction) this.secondary).invoke(new TypeParameterUpperBoundKey(typeParameter, attributes));
    }

    // Only the first bound of the list is examined.
    public IntSetWrapper collectSubstitutedTypes(TypeSubstitutionContext substitutor, List bounds, JavaTypeAttributes attributes) {
        // Builds the substituted upper bounds of the first bound. A class-like declaration gets
        // its arguments rebuilt, and a type parameter is erased if already visited, otherwise its
        // own upper bounds are expanded recursively.
        ContextPolicy substitution = substitutor.substitution;
        IntSetWrapper result = new IntSetWrapper();
        Iterator iterator = bounds.iterator();
        // An empty bounds list leaves the result empty.
        if (iterator.hasNext()) {
            ListenerRequest bound = (ListenerRequest) iterator.next();
            ModifierNode2 declaration = bound.getTypeConstructor().getDeclaration();
            if (declaration instanceof ValueParameterHolder) {
                Set visited = attributes.visitedTypeParameters;
                AbstractBuilder unwrapped = bound.getEquivalenceKey();
                AbstractBuilder replaced;
                if (unwrapped instanceof DelegatingTypeBase) {
                    DelegatingTypeBase delegating = (DelegatingTypeBase) unwrapped;
                    AbstractSimpleType first = delegating.primary;
                    // Types whose constructor has no parameters or no declaration keep their
                    // arguments unchanged.
                    if (!first.getTypeConstructor().getParameters().isEmpty() && first.getTypeConstructor().getDeclaration() != null) {
                        Iterable parameters = first.getTypeConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
                        for (FlexibleTypeMarker2 parameter : (Iterable<FlexibleTypeMarker2>) parameters) {
                            List boundArguments = bound.getValueParameters();
                            TypeProjection argument = (TypeProjection) ListUtils3.getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            // A parameter keeps the bound's argument at its index only if one
                            // exists, the parameter is not in the visited set and createHandler
                            // accepts the argument's type. Every other case becomes a star
                            // projection; for example, parameter index 1 against a bound with one
                            // argument gets a star.
                            keepFirst: {
                                if (argument != null && !isVisited) {
                                    ListenerRequest argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.createHandler(argumentType) != null) {
                                        break keepFirst;
                                    }
                                }
                                argument = new StarTypeProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        first = EdgeToEdgeController.replaceArguments(first, arguments, null, 2);
                    }

                    // The second half of the flexible type is rebuilt by the same rule as the
                    // first.
                    AbstractSimpleType second = delegating.secondary;
                    if (!second.getTypeConstructor().getParameters().isEmpty() && second.getTypeConstructor().getDeclaration() != null) {
                        Iterable parameters = second.getTypeConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
                        for (FlexibleTypeMarker2 parameter : (Iterable<FlexibleTypeMarker2>) parameters) {
                            List boundArguments = bound.getValueParameters();
                            TypeProjection argument = (TypeProjection) ListUtils3.getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            keepSecond: {
                                if (argument != null && !isVisited) {
                                    ListenerRequest argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.createHandler(argumentType) != null) {
                                        break keepSecond;
                                    }
                                }
                                argument = new StarTypeProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        second = EdgeToEdgeController.replaceArguments(second, arguments, null, 2);
                    }

                    // The two rebuilt halves are merged back into one type.
                    replaced = ApiRequestHelper.commonSupertype(first, second);
                } else {
                    // Unwrapped types that are neither flexible nor simple go to
                    // ErrorLogger.throwUnsupported.
                    if (!(unwrapped instanceof AbstractSimpleType)) {
                        ErrorLogger.throwUnsupported();
                        return null;
                    }

                    AbstractSimpleType simpleType = (AbstractSimpleType) unwrapped;
                    if (!simpleType.getTypeConstructor().getParameters().isEmpty() && simpleType.getTypeConstructor().getDeclaration() != null) {
                        Iterable parameters = simpleType.getTypeConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
                        for (FlexibleTypeMarker2 parameter : (Iterable<FlexibleTypeMarker2>) parameters) {
                            List boundArguments = bound.getValueParameters();
                            TypeProjection argument = (TypeProjection) ListUtils3.getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            keepSimple: {
                                if (argument != null && !isVisited) {
                                    ListenerRequest argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.createHandler(argumentType) != null) {
                                        break keepSimple;
                                    }
                                }
                                argument = new StarTypeProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        replaced = EdgeToEdgeController.replaceArguments(simpleType, arguments, null, 2);
                    } else {
                        replaced = simpleType;
                    }
                }

                // The rebuilt type is substituted in OUT variance position and added to the
                // result.
                result.add(substitutor.substitute(SyncUtils.inheritFrom(replaced, unwrapped), Variance.OUT_VARIANCE));
            } else if (declaration instanceof FlexibleTypeMarker2) {
                Set visited = attributes.visitedTypeParameters;
                // A type parameter that is already in the visited set gets its erasure instead of
                // being expanded again. This stops endless recursion through bounds that refer
                // back to it.
                if (visited != null && visited.contains(declaration)) {
                    result.add(this.getUpperBoundErasure(attributes));
                } else {
                    List upperBounds = ((FlexibleTypeMarker2) declaration).getUpperBounds();
                    upperBounds.getClass();
                    result.addAll(this.collectSubstitutedTypes(substitutor, upperBounds, attributes));
                }
            }
        }

        return AccountLookup.build(result);
    }

    public void notifyItemChangedFor(FieldInfo record) {
      // Turns the record's index in the flat records list into an adapter position, counting one
      // extra row per group up to and including its own, plus one more per earlier group when
      // aggregate data is shown.
      record.getClass();
      RecyclerView recyclerView = ((ListReportFragment2) this.primary).recyclerView;
      if (recyclerView == null) {
         MediaUtils2.throwUninitializedProperty("recyclerView");
         throw null;
      }

      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      adapter.getClass();
      ListReportAdapter reportAdapter = (ListReportAdapter) adapter;
      boolean grouped = reportAdapter.reportSettings.isGrouped;
      ArrayList records = reportAdapter.records;
      int position;
      if (grouped) {
         int remaining = records.indexOf(record);
         Iterator groupIterator = reportAdapter.groups.iterator();
         position = remaining;
         int groupIndex = -1;

         // Example: group sizes [3, 2] and record index 4. The first group leaves remaining 1 at
         // position 5, and the second stops the loop at position 6 with groupIndex 1. With
         // aggregate data the position becomes 7.
         while (groupIterator.hasNext()) {
            int groupSize = ((EventCalendar) groupIterator.next()).allEvents.size();
            ++groupIndex;
            ++position;
            if (groupSize > remaining) {
               break;
            }

            remaining -= groupSize;
         }

         if (reportAdapter.hasAggregateData()) {
            position += groupIndex;
         }
      } else {
         position = records.indexOf(record);
      }

      reportAdapter.notifyItemChanged(position);
   }

    public int resolveErrorCode(Context context, SignInClient client) {
        // Returns 0 when the client does not require the service. Otherwise results are cached in
        // the SparseIntArray in primary, keyed by the client's minimum APK version.
        BaseAuthHandler.requireNonNull(context);
        BaseAuthHandler.requireNonNull(client);
        int result = 0;
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }

        int minApkVersion = client.getMinApkVersion();
        SparseIntArray cache = (SparseIntArray) this.primary;
        int cached;
        synchronized (cache) {
            cached = cache.get(minApkVersion, -1);
        }

        // A cached value, including a failure code, is returned without checking again.
        if (cached != -1) {
            return cached;
        }

        SparseIntArray availability = (SparseIntArray) this.primary;
        synchronized (availability) {
            int index = 0;

            // A newer version already recorded as available means success.
            while (true) {
                if (index >= availability.size()) {
                    // No larger version was recorded as 0, so -1 marks that the checker in
                    // secondary must decide.
                    result = -1;
                    break;
                }

                int key = availability.keyAt(index);
                // Example: with {200: 0} cached and a minimum of 150, the result is 0 and 150 is
                // stored as 0 without calling the checker.
                if (key > minApkVersion && availability.get(key) == 0) {
                    break;
                }

                ++index;
            }

            if (result == -1) {
                result = ((AvailabilityChecker) this.secondary).checkAvailability(context, minApkVersion);
            }

            // The result is stored while the lock is still held, so later calls for the same
            // version hit the cache.
            availability.put(minApkVersion, result);
            return result;
        }
    }

    @Override
    public void onScrollChanged() {
      // At scroll position 0, pull-to-refresh is enabled and back-to-top is hidden. Any other
      // position reverses both, so the two are never on together.
      ZMLPageFragment fragment = (ZMLPageFragment) this.secondary;
      boolean atTop;
      if (((CustomNestedScrollView) this.primary).getScrollY() == 0) {
         atTop = true;
      } else {
         atTop = false;
      }

      fragment.updateBackToTop(!atTop);
      fragment.setRefreshEnabled(atTop);
   }
}
