/*
 * Builds the notification-preferences screen as composable methods on one shared instance.
 * NotificationPreferencesContent reads every state holder and, while isLoading is true, draws only
 * a loading box. Otherwise it draws an optional activities section and then NotificationToggles.
 * NotificationToggles turns pairs of flags into a list of label, checked value and SessionRequest
 * triples and draws each one through NotificationItem, with a callback per row built from
 * togglePreference. Each method combines its changed argument with per-parameter composer checks
 * into a bit mask, which decides whether the body runs and whether cached callbacks are rebuilt;
 * it then registers a lambda holding all its arguments on the object from $composer2.s().
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.ListIterator;

public final class NotificationPreferencesUi {
    /**
     * Shared instance; NotificationPreferencesContent draws its child sections through it rather
     * than through this.
     */
    public static final NotificationPreferencesUi instance = new NotificationPreferencesUi();

    /**
     * The booleans act in pairs of gate and value: the first flag of a pair decides whether a row
     * exists and the second becomes its checked state. For example, isRecordCommentsSelected true
     * adds a RECORD_MENTIONS row checked by isRecordCommentMentionsSelected. With all three gates
     * false, no rows are drawn.
     */
    public final void NotificationToggles(
            ThemeHolder theme,
            boolean isRecordCommentsSelected,
            boolean isRecordCommentMentionsSelected,
            boolean isRecordApprovalsSelected,
            boolean isApprovalSelected,
            boolean isBluePrintStateSelected,
            boolean isBluePrintTransitionSelected,
            q27 togglePreference,
            gk3 $composer,
            int changed
    ) {
        ThemeColors colorTheme = theme.colors;
        a67 $composer2 = (a67) $composer;
        $composer2.a0(-1046068418);
        int $dirty;
        // Each parameter has its own slot in changed. If the slot is zero, the code sets the
        // higher flag (4, 32, 256, ...) when $composer2.h or g returns true and the lower flag (2,
        // 16, 128, ...) otherwise. If the slot is nonzero, the caller's bits are kept as they are.
        if ((changed & 6) == 0) {
            $dirty = ($composer2.h(theme) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer2.g(isRecordCommentsSelected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer2.g(isRecordCommentMentionsSelected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= $composer2.g(isRecordApprovalsSelected) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            $dirty |= $composer2.g(isApprovalSelected) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            $dirty |= $composer2.g(isBluePrintStateSelected) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            $dirty |= $composer2.g(isBluePrintTransitionSelected) ? 1048576 : 524288;
        }
        // togglePreference uses slot 0xc00000. NotificationPreferencesContent always sets a bit
        // there, so when called from it this query is skipped.
        int $dirty1 = (0xc00000 & changed) == 0
                ? $dirty | ($composer2.h(togglePreference) ? 8388608 : 4194304)
                : $dirty;
        // 4793490 is 0x492492, the sum of every lower flag
        // (2+16+128+1024+8192+65536+524288+4194304) with bit 0 clear. The second argument is false
        // only when all eight parameters carry their lower flag and bit 0 is clear.
        if ($composer2.P($dirty1 & 1, (0x492493 & $dirty1) != 4793490)) {
            $composer2.Y(-249388131);
            // Rows are collected first, so the empty case is known before any layout node is
            // emitted.
            bg9 prefs = tg8.q();
            if (isRecordCommentsSelected) {
                $composer2.Y(-63610352);
                // The label comes from the record-comments string, while the row's type is
                // RECORD_MENTIONS and its checked value is the mentions flag.
                prefs.add(
                        new dfg(
                                x5e.u(R.string.notification_preferences_label_record_comments_notification, $composer2),
                                Boolean.valueOf(isRecordCommentMentionsSelected),
                                SessionRequest.RECORD_MENTIONS
                        )
                );
                $composer2.p(false);
            } else {
                $composer2.Y(-63298988);
                $composer2.p(false);
            }
            if (isRecordApprovalsSelected) {
                $composer2.Y(-63248737);
                prefs.add(
                        new dfg(
                                x5e.u(R.string.notification_preferences_label_approval_notification, $composer2),
                                Boolean.valueOf(isApprovalSelected),
                                SessionRequest.APPROVAL
                        )
                );
                $composer2.p(false);
            } else {
                $composer2.Y(-63074796);
                $composer2.p(false);
            }
            if (isBluePrintStateSelected) {
                $composer2.Y(-63016950);
                prefs.add(
                        new dfg(
                                x5e.u(R.string.notification_preferences_label_blueprint_notification, $composer2),
                                Boolean.valueOf(isBluePrintTransitionSelected),
                                SessionRequest.BLUE_PRINT_TRANSITION
                        )
                );
                $composer2.p(false);
            } else {
                $composer2.Y(-62699820);
                $composer2.p(false);
            }
            bg9 nonEmptyItems = tg8.m(prefs);
            $composer2.p(false);
            // With no rows the method returns before emitting the column. It registers a
            // ComposeLambdaWrapper tagged 0 in place of the one tagged 1 at the end, and returns
            // whether or not a holder exists.
            if (nonEmptyItems.isEmpty()) {
                f2d sa = $composer2.s();
                if (sa != null) {
                    sa.d = new ComposeLambdaWrapper(
                            this,
                            theme,
                            isRecordCommentsSelected,
                            isRecordCommentMentionsSelected,
                            isRecordApprovalsSelected,
                            isApprovalSelected,
                            isBluePrintStateSelected,
                            isBluePrintTransitionSelected,
                            togglePreference,
                            changed,
                            0
                    );
                    return;
                }
                return;
            }
            rga modifier$iv = rga.a;
            // ActivitiesSection uses the same modifier chain and second-palette background, so
            // both containers look alike.
            uga $this$background$iv = am7.s(
                    uf2.h(eqe.d(modifier$iv, 1.0F), ard.b(12.0F)),
                    am7.c(((ColorPalette2) colorTheme.second).background),
                    kmi.c
            );
            ka3 measurePolicy$iv$iv$iv = ja3.a(sx0.c, s44.m, $composer2, 0);
            int it3 = Long.hashCode($composer2.T);
            w4c localMap$iv$iv$iv = $composer2.l();
            uga modifier$iv$iv$iv = vvc.r0($composer2, $this$background$iv);
            vj3.A0.getClass();
            // Emits the column node that holds the preference rows
            $composer2.c0();
            // $composer2.S chooses between k(v49.T) and l0(). The same branch comes before every
            // node emitted in this file.
            if ($composer2.S) {
                $composer2.k(v49.T);
            } else {
                $composer2.l0();
            }
            // Four setters pass the measure policy, local map, composite key hash and modifier for
            // the node just opened. The same sequence follows each c0() in the file, with yp2.w
            // doing the hash step in some places.
            jyd.r($composer2, a54.g, measurePolicy$iv$iv$iv);
            jyd.r($composer2, a54.f, localMap$iv$iv$iv);
            Integer compositeKeyHash = it3;
            jyd.r($composer2, a54.h, compositeKeyHash);
            jyd.q($composer2);
            jyd.r($composer2, a54.e, modifier$iv$iv$iv);
            $composer2.Y(683994896);
            // Hand-written forEachIndexed over nonEmptyItems, where index$iv counts rows to decide
            // where dividers go.
            ListIterator $this$forEachIndexed$iv = nonEmptyItems.listIterator(0);
            int index$iv = 0;
            while (true) {
                jm7 listIterator = (jm7) $this$forEachIndexed$iv;
                if (!listIterator.hasNext()) {
                    break;
                }
                Object then$iv = listIterator.next();
                int nextIndex = index$iv + 1;
                // index$iv becomes negative only after int overflow, in which case tg8.P() runs
                // and the loop ends by throwing.
                if (index$iv < 0) {
                    tg8.P();
                    throw null;
                }
                dfg preference = (dfg) then$iv;
                String label = (String) preference.a;
                boolean isEnabled = (Boolean) preference.b;
                SessionRequest preferenceType = (SessionRequest) preference.c;
                // A divider colored from the fourth palette goes before every row except the
                // first, so three rows get two dividers.
                if (index$iv > 0) {
                    $composer2.Y(214719716);
                    uga modifier = q7a.T(modifier$iv, 16.0F, 0.0F, 2);
                    chg.j(1.0F, 54, 0, am7.c(((ColorPalette2) colorTheme.fourth).divider), $composer2, modifier);
                    $composer2.p(false);
                } else {
                    $composer2.Y(215012821);
                    $composer2.p(false);
                }
                // True only when togglePreference's slot holds 8388608 (0x800000) alone. A new
                // SwitchLambda2 capturing togglePreference and this row's type is built and stored
                // through i0 if this is true, if d(ordinal) returns true, or if the cached value
                // from M() is fk3.a. Otherwise the cached one is reused.
                boolean toggleChanged = (0x1c00000 & $dirty1) == 8388608;
                boolean invalid$iv = $composer2.d(preferenceType.ordinal()) | toggleChanged;
                Object it$iv = $composer2.M();
                if (invalid$iv || it$iv == fk3.a) {
                    it$iv = new SwitchLambda2(22, togglePreference, preferenceType);
                    $composer2.i0(it$iv);
                }
                c27 onCheckedChange = (c27) it$iv;
                // 3072 (0xc00) sets no bits in NotificationItem's label, checked or callback
                // slots, so that method queries each of them itself.
                NotificationPreferencesUi.instance.NotificationItem(label, isEnabled, onCheckedChange, $composer2, 3072);
                index$iv = nextIndex;
            }
            $composer2.p(false);
            $composer2.p(true);
        } else {
            $composer2.S();
        }
        // Both the drawn path and the skipped path reach this point. The holder gets a
        // ComposeLambdaWrapper tagged 1 that carries the original changed value, not $dirty1.
        f2d rb = $composer2.s();
        if (rb != null) {
            rb.d = new ComposeLambdaWrapper(
                    this,
                    theme,
                    isRecordCommentsSelected,
                    isRecordCommentMentionsSelected,
                    isRecordApprovalsSelected,
                    isApprovalSelected,
                    isBluePrintStateSelected,
                    isBluePrintTransitionSelected,
                    togglePreference,
                    changed,
                    1
            );
        }
    }

    /**
     * Draws a container whose first row holds the activities title and a switch showing
     * isActivitiesEnabled, with a description text after that row. The container carries a click
     * lambda built from onCheckedChange and the current value.
     */
    public final void ActivitiesSection(
            ThemeHolder theme,
            boolean isActivitiesEnabled,
            c27 onCheckedChange,
            gk3 $composer,
            int changed
    ) {
        a67 $composer2 = (a67) $composer;
        $composer2.a0(362591324);
        // Unlike NotificationToggles, this ORs all three queried flags into changed without
        // checking first, so a slot can hold bits from both the caller and the query.
        int $dirty = changed
                | ($composer2.h(theme) ? 4 : 2)
                | ($composer2.g(isActivitiesEnabled) ? 32 : 16)
                | ($composer2.h(onCheckedChange) ? 256 : 128);
        // 0x93 picks bit 0 and the lower flag of each of the three slots. 146 (0x92 = 2+16+128)
        // means all three carry their lower flag with bit 0 clear, which is the only case passed
        // as false.
        if ($composer2.P($dirty & 1, ($dirty & 0x93) != 146)) {
            rga modifier$iv = rga.a;
            uga $this$clip$iv = uf2.h(eqe.d(modifier$iv, 1.0F), ard.b(12.0F));
            ThemeColors colorTheme = theme.colors;
            TypographySet typography = (TypographySet) theme.typography.sixth;
            ColorPalette2 thumbPalette = (ColorPalette2) colorTheme.first;
            ColorPalette2 textPalette = (ColorPalette2) colorTheme.third;
            uga $this$background$iv = am7.s($this$clip$iv, am7.c(((ColorPalette2) colorTheme.second).background), kmi.c);
            // The cached click lambda captures both onCheckedChange and isActivitiesEnabled. It is
            // rebuilt when either slot holds its higher flag (32 or 256) or when nothing is cached
            // yet (fk3.a).
            int invalid = (($dirty & 0x70) == 32 ? 1 : 0) | (($dirty & 0x380) == 256 ? 1 : 0);
            Object it$iv = $composer2.M();
            if (invalid != 0 || it$iv == fk3.a) {
                it$iv = new ToggleClickLambda(onCheckedChange, isActivitiesEnabled, 5);
                $composer2.i0(it$iv);
            }
            uga modifier = q7a.R(dug.p(15, (a27) it$iv, $this$background$iv, null, false), 16.0F);
            ka3 measurePolicy$iv$iv$iv = ja3.a(sx0.c, s44.m, $composer2, 0);
            int it4 = Long.hashCode($composer2.T);
            w4c localMap$iv$iv$iv = $composer2.l();
            uga modifier$iv$iv$iv = vvc.r0($composer2, modifier);
            vj3.A0.getClass();
            $composer2.c0();
            boolean inserting = $composer2.S;
            s98 factory$iv$iv$iv = v49.T;
            if (inserting) {
                $composer2.k(factory$iv$iv$iv);
            } else {
                $composer2.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r($composer2, setMeasurePolicy, measurePolicy$iv$iv$iv);
            uj3 setLocalMap = a54.f;
            jyd.r($composer2, setLocalMap, localMap$iv$iv$iv);
            Integer compositeKeyHash = it4;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r($composer2, setCompositeKeyHash, compositeKeyHash);
            jyd.q($composer2);
            uj3 setModifier = a54.e;
            jyd.r($composer2, setModifier, modifier$iv$iv$iv);
            uga modifier2 = eqe.d(modifier$iv, 1.0F);
            bl1 verticalAlignment = s44.k;
            srd measurePolicy$iv$iv$iv2 = rrd.a(sx0.a, verticalAlignment, $composer2, 48);
            int it6 = Long.hashCode($composer2.T);
            w4c localMap$iv$iv$iv2 = $composer2.l();
            uga modifier$iv$iv$iv2 = vvc.r0($composer2, modifier2);
            $composer2.c0();
            if ($composer2.S) {
                $composer2.k(factory$iv$iv$iv);
            } else {
                $composer2.l0();
            }
            jyd.r($composer2, setMeasurePolicy, measurePolicy$iv$iv$iv2);
            jyd.r($composer2, setLocalMap, localMap$iv$iv$iv2);
            yp2.w(it6, $composer2, setCompositeKeyHash, $composer2);
            jyd.r($composer2, setModifier, modifier$iv$iv$iv2);
            String str = x5e.u(R.string.notification_preferences_label_activities, $composer2);
            // The weight of 1.0 lets the title take the width the switch leaves free.
            o59 weight = new o59(1.0F, true);
            zvf titleStyle = ComposeExtensionsM3Kt.toTextStyle(typography.title(), $composer2);
            puf.b(str, weight, am7.c(textPalette.primaryText), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, $composer2, 0, 0, 131064);
            long thumbColor = am7.c(thumbPalette.background);
            long checkedTrackColor = am7.c(((BaseColorPalette) theme.baseColors.second).accent);
            long borderColor = b93.i;
            gif switchColors = ade.c(thumbColor, checkedTrackColor, borderColor, am7.c(thumbPalette.background),
                    am7.c(((ColorPalette2) colorTheme.second).track), borderColor, $composer2);
            // $dirty >> 3 & 0xe moves isActivitiesEnabled's slot down to the first slot. With 32
            // set, 32 >> 3 = 4, so sif.a receives 4 | 0x30 = 52.
            sif.a(isActivitiesEnabled, null, null, false, switchColors, $composer2, $dirty >> 3 & 0xe | 0x30, 92);
            $composer2.p(true);
            kce.a($composer2, eqe.e(modifier$iv, 12.0F));
            String description = x5e.u(R.string.notification_preferences_system_notification_description, $composer2);
            zvf descriptionStyle = ComposeExtensionsM3Kt.toTextStyle(typography.body(), $composer2);
            puf.b(description, null, am7.c(textPalette.secondaryText), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, descriptionStyle, $composer2, 0, 0, 131066);
            $composer2.p(true);
        } else {
            $composer2.S();
        }
        f2d rb = $composer2.s();
        if (rb != null) {
            // The holder gets a TransitionRequestLambda tagged 20 with the original arguments;
            // NotificationItem registers the same class tagged 21.
            rb.d = new TransitionRequestLambda(this, theme, isActivitiesEnabled, onCheckedChange, changed, 20);
        }
    }

    /**
     * Top-level entry point that reads each rsa holder with getValue() inside this body and only
     * passes the callbacks down. isActivity decides whether the activities section exists, and
     * isActivitiesEnabled is the state of its switch.
     */
    public final void NotificationPreferencesContent(
            rsa isLoading,
            rsa isActivitiesEnabled,
            rsa isRecordComments,
            rsa isRecordCommentMentions,
            rsa isRecordApprovals,
            rsa isApprovals,
            rsa isBluePrintTransition,
            rsa isBluePrintState,
            rsa isActivity,
            c27 onActivitiesEnabledChange,
            q27 onPreferenceToggle,
            gk3 $composer,
            int changed
    ) {
        // Every argument is dereferenced before any composition, so a null argument throws
        // NullPointerException at once.
        isLoading.getClass();
        isActivitiesEnabled.getClass();
        isRecordComments.getClass();
        isRecordCommentMentions.getClass();
        isRecordApprovals.getClass();
        isApprovals.getClass();
        isBluePrintTransition.getClass();
        isBluePrintState.getClass();
        isActivity.getClass();
        onActivitiesEnabledChange.getClass();
        onPreferenceToggle.getClass();
        a67 $composer2 = (a67) $composer;
        $composer2.a0(-2050276009);
        int $dirty = changed
                | ($composer2.f(isLoading) ? 4 : 2)
                | ($composer2.f(isActivitiesEnabled) ? 32 : 16)
                | ($composer2.f(isRecordComments) ? 256 : 128)
                | ($composer2.f(isRecordCommentMentions) ? 2048 : 1024)
                | ($composer2.f(isRecordApprovals) ? 16384 : 8192)
                | ($composer2.f(isApprovals) ? 131072 : 65536)
                | ($composer2.f(isBluePrintTransition) ? 1048576 : 524288)
                | ($composer2.f(isBluePrintState) ? 8388608 : 4194304)
                | ($composer2.f(isActivity) ? 67108864 : 33554432)
                | ($composer2.h(onActivitiesEnabledChange) ? 536870912 : 268435456);
        // onPreferenceToggle's flags live in a second int: 4 when h returns true and 2 otherwise,
        // always with 0x30 set.
        int $dirty1 = 0x30 | (!$composer2.h(onPreferenceToggle) ? 2 : 4);
        // 306783378 is 0x12492492, the lower flag in all ten slots of $dirty. The body is skipped
        // only when that holds, bit 0 is clear and onPreferenceToggle's flag is 2.
        if ($composer2.P($dirty & 1, (0x12492493 & $dirty) != 306783378 || ($dirty1 & 3) != 2)) {
            ThemeHolder theme = ZCComposeTheme.current($composer2);
            rga modifier$iv = rga.a;
            uga modifier = q7a.V(q7a.T(uf2.A(eqe.d(modifier$iv, 1.0F)), 16.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24.0F, 7);
            ka3 measurePolicy$iv$iv$iv = ja3.a(sx0.c, s44.m, $composer2, 0);
            int it3 = Long.hashCode($composer2.T);
            w4c localMap$iv$iv$iv = $composer2.l();
            uga it4 = vvc.r0($composer2, modifier);
            vj3.A0.getClass();
            $composer2.c0();
            boolean inserting = $composer2.S;
            s98 factory$iv$iv$iv = v49.T;
            if (inserting) {
                $composer2.k(factory$iv$iv$iv);
            } else {
                $composer2.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r($composer2, setMeasurePolicy, measurePolicy$iv$iv$iv);
            uj3 setLocalMap = a54.f;
            jyd.r($composer2, setLocalMap, localMap$iv$iv$iv);
            Integer compositeKeyHash = it3;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r($composer2, setCompositeKeyHash, compositeKeyHash);
            jyd.q($composer2);
            uj3 setModifier = a54.e;
            jyd.r($composer2, setModifier, it4);
            // While loading, only a box holding the umc.a element is emitted. The activities
            // section and the toggles are not emitted in that pass.
            if ((Boolean) isLoading.getValue()) {
                $composer2.Y(-1782640644);
                uga boxModifier = q7a.T(eqe.c, 0.0F, 32.0F, 1);
                e5a boxMeasurePolicy = os1.d(s44.e, false);
                int it5 = Long.hashCode($composer2.T);
                w4c localMap = $composer2.l();
                uga modifier2 = vvc.r0($composer2, boxModifier);
                $composer2.c0();
                if ($composer2.S) {
                    $composer2.k(factory$iv$iv$iv);
                } else {
                    $composer2.l0();
                }
                jyd.r($composer2, setMeasurePolicy, boxMeasurePolicy);
                jyd.r($composer2, setLocalMap, localMap);
                yp2.w(it5, $composer2, setCompositeKeyHash, $composer2);
                jyd.r($composer2, setModifier, modifier2);
                umc.a(eqe.m(modifier$iv, 32.0F), am7.c(((BaseColorPalette) theme.baseColors.fourth).accent), 3.0F, 0L, 0,
                        0.0F, $composer2, 390, 56);
                $composer2.p(true);
                $composer2.p(false);
            } else {
                tda.y($composer2, -1782099446, modifier$iv, 16.0F, $composer2);
                boolean showActivities = (Boolean) isActivity.getValue();
                NotificationPreferencesUi ui = NotificationPreferencesUi.instance;
                if (showActivities) {
                    $composer2.Y(-1781903774);
                    boolean activitiesEnabled = (Boolean) isActivitiesEnabled.getValue();
                    // 0x70000000 is onActivitiesEnabledChange's slot. A value of 536870912
                    // (0x20000000) there forces a new ResultCallback wrapping it. Otherwise the
                    // cached one is reused unless it is fk3.a.
                    int changedEnabled = ($dirty & 0x70000000) == 536870912 ? 1 : 0;
                    Object activitiesFn = $composer2.M();
                    if (changedEnabled != 0 || activitiesFn == fk3.a) {
                        activitiesFn = new ResultCallback(27, onActivitiesEnabledChange);
                        $composer2.i0(activitiesFn);
                    }
                    // 3072 (0xc00) leaves ActivitiesSection's three slots clear, and that method
                    // ORs in its own flags regardless.
                    ui.ActivitiesSection(theme, activitiesEnabled, (c27) activitiesFn, $composer2, 3072);
                    xw3.z(modifier$iv, 16.0F, $composer2, false);
                } else {
                    $composer2.Y(-1781597215);
                    $composer2.p(false);
                }
                // The holders reach NotificationToggles crossed over. The mentions holder fills
                // the record-comments gate and the comments holder supplies the checked value. The
                // approvals holder is a gate, with record-approvals as its checked value.
                // Blueprint state is a gate, with transition as its checked value. $dirty1 << 21 &
                // 0x1c00000 moves onPreferenceToggle's flag into togglePreference's slot: 4 << 21
                // = 8388608, the value tested there before row callbacks are rebuilt, and 2 << 21
                // = 4194304. Since one of these is always set, togglePreference is never queried
                // again there, while the boolean slots stay zero and are each queried.
                ui.NotificationToggles(
                        theme,
                        (Boolean) isRecordCommentMentions.getValue(),
                        (Boolean) isRecordComments.getValue(),
                        (Boolean) isApprovals.getValue(),
                        (Boolean) isRecordApprovals.getValue(),
                        (Boolean) isBluePrintState.getValue(),
                        (Boolean) isBluePrintTransition.getValue(),
                        onPreferenceToggle,
                        $composer2,
                        0x6000000 | $dirty1 << 21 & 0x1c00000
                );
                $composer2.p(false);
            }
            $composer2.p(true);
        } else {
            $composer2.S();
        }
        // The loading path, the loaded path and the skipped path all reach this registration with
        // the original arguments.
        f2d rb = $composer2.s();
        if (rb != null) {
            rb.d = new NotificationPreferencesLambda(
                    this,
                    isLoading,
                    isActivitiesEnabled,
                    isRecordComments,
                    isRecordCommentMentions,
                    isRecordApprovals,
                    isApprovals,
                    isBluePrintTransition,
                    isBluePrintState,
                    isActivity,
                    onActivitiesEnabledChange,
                    onPreferenceToggle,
                    changed
            );
        }
    }

    /**
     * Draws one preference row. The label takes weight 1.0, a kce.a element separates it from the
     * switch, and the whole row carries a click lambda built from onCheckedChange and isChecked.
     */
    public final void NotificationItem(
            String label,
            boolean isChecked,
            c27 onCheckedChange,
            gk3 $composer,
            int changed
    ) {
        a67 $composer2 = (a67) $composer;
        $composer2.a0(1673968502);
        int $dirty = changed
                | ($composer2.f(label) ? 4 : 2)
                | ($composer2.g(isChecked) ? 32 : 16)
                | ($composer2.h(onCheckedChange) ? 256 : 128);
        // Same 0x93 and 146 test as ActivitiesSection, here over label, isChecked and
        // onCheckedChange.
        if ($composer2.P($dirty & 1, ($dirty & 0x93) != 146)) {
            ThemeHolder theme = ZCComposeTheme.current($composer2);
            ThemeColors colorTheme = theme.colors;
            ColorPalette2 colorPalette = (ColorPalette2) colorTheme.first;
            rga modifier$iv = rga.a;
            uga modifier = eqe.g(eqe.d(modifier$iv, 1.0F), 52.0F, 0.0F, 2);
            // The lambda is rebuilt when isChecked or onCheckedChange holds its higher flag,
            // because ToggleClickLambda captures both. Its last argument is 6 here, against 5 in
            // ActivitiesSection.
            int invalidate$iv = (($dirty & 0x70) == 32 ? 1 : 0) | (($dirty & 0x380) == 256 ? 1 : 0);
            Object onClick = $composer2.M();
            if (invalidate$iv != 0 || onClick == fk3.a) {
                onClick = new ToggleClickLambda(onCheckedChange, isChecked, 6);
                $composer2.i0(onClick);
            }
            uga clickableModifier = q7a.R(dug.p(15, (a27) onClick, modifier, null, false), 16.0F);
            bl1 verticalAlignment = s44.k;
            srd measurePolicy = rrd.a(sx0.a, verticalAlignment, $composer2, 48);
            int hash = Long.hashCode($composer2.T);
            w4c localMap = $composer2.l();
            uga modifier$iv$iv$iv = vvc.r0($composer2, clickableModifier);
            vj3.A0.getClass();
            $composer2.c0();
            if ($composer2.S) {
                $composer2.k(v49.T);
            } else {
                $composer2.l0();
            }
            jyd.r($composer2, a54.g, measurePolicy);
            jyd.r($composer2, a54.f, localMap);
            Integer compositeKeyHash = hash;
            jyd.r($composer2, a54.h, compositeKeyHash);
            jyd.q($composer2);
            jyd.r($composer2, a54.e, modifier$iv$iv$iv);
            zvf labelStyle = ComposeExtensionsM3Kt.toTextStyle(((TypographySet) theme.typography.sixth).title(), $composer2);
            long labelColor = am7.c(((ColorPalette2) colorTheme.third).primaryText);
            // $dirty & 0xe passes only the label's slot as the text call's changed value, matching
            // label's position as that call's first argument.
            puf.b(label, new o59(1.0F, true), labelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, $composer2, $dirty & 0xe, 0, 131064);
            kce.a($composer2, eqe.q(modifier$iv, 12.0F));
            long thumbColor = am7.c(colorPalette.background);
            long checkedTrackColor = am7.c(((BaseColorPalette) theme.baseColors.second).accent);
            long borderColor = b93.i;
            // As in ActivitiesSection, $dirty >> 3 & 0xe moves isChecked's slot into the switch's
            // first slot.
            sif.a(isChecked, null, null, false,
                    ade.c(thumbColor, checkedTrackColor, borderColor, am7.c(colorPalette.background),
                            am7.c(((ColorPalette2) colorTheme.second).track), borderColor, $composer2),
                    $composer2, $dirty >> 3 & 0xe | 0x30, 92);
            $composer2.p(true);
        } else {
            $composer2.S();
        }
        f2d rb = $composer2.s();
        if (rb != null) {
            rb.d = new TransitionRequestLambda(this, label, isChecked, onCheckedChange, changed, 21);
        }
    }
}
