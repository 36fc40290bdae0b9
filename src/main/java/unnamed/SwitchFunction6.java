/*
 * Bundles six one-argument callbacks into one class, chosen by caseId. Each case combines a stored
 * target, an int index and a stored argument with the value passed to invoke. The cases update a
 * header/footer map from edited text, forward a location accuracy answer, flag duplicates in a
 * search model, and prune recorded reads from a recompose scope. The last two place a child offset
 * by its scroll position: one clamped to the scroll range, one moved to keep a text cursor
 * visible. Every case returns the unit value.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.location.LocationAccuracyState;
import com.zoho.creator.ui.report.base.R;

public final class SwitchFunction6 implements c27 {
    public final int caseId;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * The two constructors differ only in the order of their parameters and set the same four
     * fields.
     */
    public SwitchFunction6(Object obj, int i, Object obj2, int i2) {
        this.caseId = i2;
        this.target = obj;
        this.index = i;
        this.argument = obj2;
    }

    public SwitchFunction6(Object obj, Object obj2, int i, int i2) {
        this.caseId = i2;
        this.target = obj;
        this.argument = obj2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2;
        boolean z;
        vlg unitValue = vlg.a;
        int i3 = this.caseId;
        int i4 = this.index;
        Object obj2 = this.argument;
        Object obj3 = this.target;
        switch (i3) {
            case 0:
                ErrorFragment errorFragment = (ErrorFragment) obj3;
                rsa mutableState = (rsa) obj2;
                String text = (String) obj;
                mutableState.setValue(text);
                // The map key is a label kind derived from index: the date label resource gives
                // "date", and an unknown resource gives the empty string. The stored text is read
                // back from mutableState right after it is set, so it equals text.
                errorFragment.getMap().put(errorFragment.headerFooterPosition,
                        new jyb(i4 == R.string.report_print_settings_label_title ? "title"
                        : i4 == R.string.report_print_settings_label_date ? "date"
                        : i4 == R.string.report_print_settings_label_pagenumber ? "page" : "",
                        (String) mutableState.getValue()));
                return unitValue;
            case 1:
                LocationFixListener locationFixListener = (LocationFixListener) obj3;
                Location location = (Location) obj2;
                LocationAccuracyState locationAccuracyState = (LocationAccuracyState) obj;
                Log.e("FormLocationListenerImpl", "Google Location Accuracy state: " + locationAccuracyState);
                // The flag is true only for ACCURACY_OFF. Any other state, null included, passes
                // false.
                if (locationAccuracyState == LocationAccuracyState.ACCURACY_OFF) {
                    z = true;
                } else {
                    z = false;
                }
                locationFixListener.deliverFallbackDecision(location, z, i4);
                return unitValue;
            case 2:
                NewThemeSearchFragment newThemeSearchFragment = (NewThemeSearchFragment) obj3;
                NewThemeSearchCriteriaModel newThemeSearchCriteriaModel = (NewThemeSearchCriteriaModel) obj2;
                // updateDuplicateFlag runs only when the model's items already contain index.
                if (newThemeSearchCriteriaModel.items.contains(i4)) {
                    newThemeSearchFragment.updateDuplicateFlag(newThemeSearchCriteriaModel);
                }
                return unitValue;
            case 3:
                // Walks the occupied slots of the scope map and drops entries recorded under another token.
                f2d recomposeScope = (f2d) obj3;
                sra scopeMap = (sra) obj2;
                bl3 composition = (bl3) obj;
                // Pruning happens only when the scope's e equals index, ug8.p returns true, and
                // the composition is an hl3. Otherwise nothing changes.
                if (recomposeScope.e == i4 && ug8.p(scopeMap, recomposeScope.f) && (composition instanceof hl3)) {
                    long[] jArr = scopeMap.a;
                    // The words in scopeMap.a are scanned from 0 up to and including index length,
                    // the second-to-last word. Each word covers eight slots.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i6 = 0;
                        while (true) {
                            long j = jArr[i6];
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                // i7 is 8 for every word before the last and 7 for the last one.
                                // For example, with length 1, i7 is 8 at i6 = 0 and 7 at i6 = 1.
                                int i7 = 8 - ((~(i6 - length)) >>> 31);
                                for (int i8 = 0; i8 < i7; i8++) {
                                    // Only slots whose low control byte is below 128 are visited.
                                    // j moves right by 8 after each slot to bring the next slot's
                                    // byte down.
                                    if ((255 & j) < 128) {
                                        // The slot index is the word index times 8 plus the
                                        // position, so word 2 at position 3 is slot 19. The same
                                        // index is used for keys in b and tokens in c.
                                        int i9 = (i6 << 3) + i8;
                                        Object obj4 = scopeMap.b[i9];
                                        // Entries whose recorded token equals index are kept. All
                                        // others are unlinked from the composition first and then
                                        // removed.
                                        if (scopeMap.c[i9] != i4) {
                                            i2 = 1;
                                        } else {
                                            i2 = 0;
                                        }
                                        if (i2 != 0) {
                                            hl3 compositionImpl = (hl3) composition;
                                            hsa observedValues = compositionImpl.g;
                                            t1e.j(observedValues, obj4, recomposeScope);
                                            if (obj4 instanceof gv4) {
                                                gv4 derivedState = (gv4) obj4;
                                                // A derived-state key is also passed to t1e.k with
                                                // compositionImpl.j only when observedValues.c
                                                // returns false for it.
                                                if (!observedValues.c(derivedState)) {
                                                    t1e.k(compositionImpl.j, derivedState);
                                                }
                                                hsa scopeValues = recomposeScope.g;
                                                if (scopeValues != null) {
                                                    scopeValues.k(obj4);
                                                }
                                            }
                                        }
                                        if (i2 != 0) {
                                            // The slot is removed only after the unlinking above.
                                            // The scan keeps reading from its local copy j, so
                                            // clearing slot i9 does not change which slots are
                                            // still visited.
                                            scopeMap.f(i9);
                                        }
                                    }
                                    j >>= 8;
                                }
                                // A word with fewer than 8 slots is the last word, so the scan
                                // ends here.
                                if (i7 != 8) {
                                    return unitValue;
                                }
                            }
                            if (i6 != length) {
                                i6++;
                            } else {
                                return unitValue;
                            }
                        }
                    }
                }
                return unitValue;
            case 4:
                z2e scrollNode = (z2e) obj3;
                v7c placeable = (v7c) obj2;
                u7c placementScope = (u7c) obj;
                // maxValue is clamped to at least 0, and the offset uses the smaller of it and
                // index. For example, a max of 500 with index 800 moves the child by -500.
                int maxValue = scrollNode.o.a.m();
                if (maxValue < 0) {
                    maxValue = 0;
                }
                int offset = -(maxValue <= i4 ? maxValue : i4);
                // p chooses the axis: true puts the offset on y, and false puts it on x.
                boolean z2 = scrollNode.p;
                int xOffset = z2 ? 0 : offset;
                int yOffset = z2 ? offset : 0;
                // placementScope.a is true only during this one placement call and is reset right
                // after it.
                placementScope.a = true;
                u7c.r(placementScope, placeable, xOffset, yOffset, null, 12);
                placementScope.a = false;
                return unitValue;
            default:
                nxg scrollModifier = (nxg) obj3;
                v7c placeable2 = (v7c) obj2;
                u7c placementScope2 = (u7c) obj;
                int cursorOffset = scrollModifier.b;
                vsf scrollerPosition = scrollModifier.a;
                dcg transformedText = scrollModifier.c;
                xuf layoutResult = (xuf) scrollModifier.d.invoke();
                // The cursor rectangle is computed from cursorOffset in the transformed text and
                // from the current layout result, which may be null.
                s4d cursorRect = a5e.a(placementScope2, cursorOffset, transformedText, layoutResult != null ? layoutResult.a : null, false, placeable2.a);
                // The scroller position is updated along the vertical axis with index and the
                // placeable's b before placing. This way the offset read on the next line already
                // reflects the update.
                scrollerPosition.a(uqb.Vertical, cursorRect, i4, placeable2.b);
                // The child is shifted up by the rounded scroll value, so a value of 12.6 becomes
                // -13.
                u7c.l(placementScope2, placeable2, 0, Math.round(-scrollerPosition.a.m()));
                return unitValue;
        }
    }
}
