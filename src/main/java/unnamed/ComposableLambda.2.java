/*
 * One two-argument function type serves five composable calls. The constructor that is used sets
 * variant and fills five shared Object slots plus id, and invoke casts the slots back according to
 * variant. Variants 0, 1 and 3, and the List[] constructor's variant 4 (reached through the
 * default branch), forward to an existing composable with a fixed changed-flags constant. Variant
 * 2 builds a row of clickable stars inline. In every branch the first argument is cast to
 * Composer.
 */
package unnamed;

import android.app.Dialog;

import java.util.List;
import java.util.Map;

public final class ComposableLambda implements TwoArgFunction {
    /**
     * Chooses the branch of invoke. The constructors set only 0 to 4, and any value other than 0
     * to 3 reaches the default branch.
     */
    public final int variant;
    /**
     * The five Object slots hold different types in each variant, so invoke must cast each slot to
     * exactly the type that variant's constructor stored there.
     */
    public final Object first;

    public final Object second;

    /**
     * Passed through as a long to each callee, except in variant 2, where it becomes the text
     * color of filled stars.
     */
    public final long id;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    /**
     * Variant 3 stores the list holder, the period and the three callbacks for TimelinePager.
     */
    public ComposableLambda(ListHolder listHolder, CalendarPeriod calendarPeriod, long id, UnaryFunction onPageChanged, Function0 onPrev, Function0 onNext, int i) {
        this.variant = 3;
        this.first = listHolder;
        this.second = calendarPeriod;
        this.id = id;
        this.third = onPageChanged;
        this.fourth = onPrev;
        this.fifth = onNext;
    }

    /**
     * Variant 1 stores two list holders, the event list and the two click callbacks for DayEvents.
     */
    public ComposableLambda(ListHolder listHolder, ListHolder listHolder2, List list, long id, Function0 onTextClick, Function0 onNonTextClick, int i) {
        this.variant = 1;
        this.first = listHolder;
        this.second = listHolder2;
        this.third = list;
        this.id = id;
        this.fourth = onTextClick;
        this.fifth = onNonTextClick;
    }

    /**
     * Variant 4 is handled by the default branch, which passes the list array, timer, map, config
     * and mount callback to TimelineContent.
     */
    public ComposableLambda(List[] listArr, long id, PlaybackTimer playbackTimer, Map map, TimelineConfig timelineConfig, Function0 onRangeMounted, int i) {
        this.variant = 4;
        this.first = listArr;
        this.id = id;
        this.second = playbackTimer;
        this.third = map;
        this.fourth = timelineConfig;
        this.fifth = onRangeMounted;
    }

    /**
     * Variant 0 stores the label, the recorder helper, the two callbacks and the dialog for
     * RecorderDialog.
     */
    public ComposableLambda(long id, String str, AudioRecorderHelper audioRecorderHelper, UnaryFunction onRecorded, UnaryFunction onError, Dialog dialog, int i) {
        this.variant = 0;
        this.id = id;
        this.first = str;
        this.second = audioRecorderHelper;
        this.third = onRecorded;
        this.fourth = onError;
        this.fifth = dialog;
    }

    /**
     * onChange goes into third and the TextValue3 into fourth, the reverse of their argument
     * order; case 2 reads them back from the same slots.
     */
    public ComposableLambda(RatingConfig ratingConfig, Counter4 counter4, TextValue3 textValue3, UnaryFunction onChange, FormField formField, long id) {
        this.variant = 2;
        this.first = ratingConfig;
        this.second = counter4;
        this.fourth = textValue3;
        this.third = onChange;
        this.fifth = formField;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Every case except 2 ignores the incoming flags and passes updateChangedFlags of a fixed
        // constant instead.
        switch (this.variant) {
            case 0:
                String label = (String) this.first;
                AudioRecorderHelper helper = (AudioRecorderHelper) this.second;
                UnaryFunction onRecorded = (UnaryFunction) this.third;
                UnaryFunction onError = (UnaryFunction) this.fourth;
                Dialog dialog = (Dialog) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The line above only checks that the second argument is a non-null Integer,
                // throwing ClassCastException or NullPointerException otherwise; its value is
                // never read.
                int changed = ComposeUtils.updateChangedFlags(3585);
                AdapterFactory.RecorderDialog(id, label, helper, onRecorded, onError, dialog, composer, changed);
                return Unit.INSTANCE;
            case 1:
                ListHolder listHolder = (ListHolder) this.first;
                ListHolder dayNumLh = (ListHolder) this.second;
                List events = (List) this.third;
                long eventId = this.id;
                Function0 onTextClick = (Function0) this.fourth;
                Function0 onNonTextClick = (Function0) this.fifth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = ComposeUtils.updateChangedFlags(1);
                CalendarDayKt.DayEvents(listHolder, dayNumLh, events, eventId, onTextClick, onNonTextClick, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                ComposeKey setModifier = OfflineFormUtils.zeroHelper;
                ComposeKey setCompositeKeyHash = OfflineFormUtils.threeHelper;
                ComposeKey setLocals = OfflineFormUtils.oneHelper;
                ComposeKey setMeasurePolicy = OfflineFormUtils.twoHelper;
                int count = ((RatingConfig) this.first).iconCount;
                Counter4 rating = (Counter4) this.second;
                TextValue3 checked = (TextValue3) this.fourth;
                UnaryFunction onChange = (UnaryFunction) this.third;
                FormField formField = (FormField) this.fifth;
                Composer composer3 = (Composer) obj;
                // dirty is true unless the two low bits equal binary 10, and force is bit 0. For
                // example, flags 2 gives dirty false and force 0, and flags 3 gives dirty true and
                // force 1.
                int flags = (Integer) obj2;
                boolean dirty = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                // The row is built only when P returns true for these two values; otherwise the
                // else branch calls S.
                if (composerImpl.P(force, dirty)) {
                    // Row of star icons, filled up to the current rating
                    VerticalAlignment alignment = ComposeHelpers.HORIZONTAL_CENTER;
                    RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(Arrangement.Start, alignment, composerImpl, 48);
                    int rowKeyHash = Long.hashCode(composerImpl.T);
                    PersistentMap rowLocals = composerImpl.l();
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    Modifier2 rowModifier = DurationFactory.materialize(composerImpl, modifier);
                    ApplierProps.PROPS.getClass();
                    composerImpl.c0();
                    boolean inserting = composerImpl.S;
                    CacheConfig constructor = LayoutNode.CONSTRUCTOR;
                    if (inserting) {
                        composerImpl.k(constructor);
                    } else {
                        composerImpl.l0();
                    }
                    // The row node and each star box set the same four properties in the same
                    // order: measure policy, locals, composite key hash, then modifier.
                    Utils.emitIfChanged(composerImpl, setMeasurePolicy, rowPolicy);
                    Utils.emitIfChanged(composerImpl, setLocals, rowLocals);
                    ListUtil.setComposeValues(rowKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
                    Utils.emitIfChanged(composerImpl, setModifier, rowModifier);
                    composerImpl.Y(-1610181300);
                    // A count below 1 skips the loop and leaves the row empty. With count 5 and
                    // rating 3, stars 1 to 5 are emitted and stars 1 to 3 are filled.
                    if (1 <= count) {
                        int star = 1;
                        while (true) {
                            // The rating is read for every star, so each star compares against the
                            // current value; with rating 0, every star is hollow.
                            boolean filled = star <= rating.getIntValue();
                            Modifier2 size = DpSizeBuilder.size(modifier, 28.0F);
                            // Using | rather than || evaluates all five checks on every pass. The
                            // handler is rebuilt when any of rating, star, checked, onChange or
                            // formField changed, or when the slot still holds EMPTY.
                            boolean invalid = composerImpl.f(rating) | composerImpl.d(star) | composerImpl.h(checked)
                                    | composerImpl.f(onChange) | composerImpl.h(formField);
                            Object rememberedValue = composerImpl.M();
                            if (invalid || rememberedValue == ComposerEmpty.EMPTY) {
                                // The handler captures this star's number, so the box for star 4
                                // is wired with 4.
                                StarClickHandler clickHandler = new StarClickHandler(star, checked, onChange, formField, rating);
                                composerImpl.i0(clickHandler);
                                rememberedValue = clickHandler;
                            }
                            // Each star sits in a clickable 28-unit box that centres its text.
                            Modifier2 clickableModifier = ClickableModifiers.clickable(15, (Function0) rememberedValue, size, null, false);
                            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_ALIGN, false);
                            int boxKeyHash = Long.hashCode(composerImpl.T);
                            PersistentMap boxLocals = composerImpl.l();
                            Modifier2 boxModifier = DurationFactory.materialize(composerImpl, clickableModifier);
                            ApplierProps.PROPS.getClass();
                            composerImpl.c0();

                            if (composerImpl.S) {
                                composerImpl.k(constructor);
                            } else {
                                composerImpl.l0();
                            }

                            Utils.emitIfChanged(composerImpl, setMeasurePolicy, boxPolicy);
                            Utils.emitIfChanged(composerImpl, setLocals, boxLocals);
                            ListUtil.setComposeValues(boxKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
                            Utils.emitIfChanged(composerImpl, setModifier, boxModifier);

                            String str = filled ? "★" : "☆";
                            // Filled stars are colored with id and hollow stars with MUTED_COLOR,
                            // both at 24 sp.
                            ToolbarButtonBuilder.Text(str, null, 0L,
                                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, new MentionOnboardingHolder(filled ? id : WidgetRenderers.MUTED_COLOR, TextUnits.sp(24), null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 0, 0, 131070);

                            composerImpl.p(true);
                            // A 4-unit spacer goes only between stars, so 5 stars get 4 spacers.
                            // The last star takes the other arm, and each arm makes exactly one
                            // call before the shared p(false).
                            if (star < count) {
                                SpacerHelpers.addSpacer(composerImpl, -1610153073, modifier, 4.0F, composerImpl);
                            } else {
                                composerImpl.Y(1624899770);
                            }
                            composerImpl.p(false);
                            // Exits after the last star; the check comes before the increment, so
                            // star never exceeds count.
                            if (star == count) {
                                break;
                            }
                            star++;
                        }

                    }
                    composerImpl.p(false);
                    composerImpl.p(true);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            case 3:
                ListHolder listHolder2 = (ListHolder) this.first;
                CalendarPeriod period = (CalendarPeriod) this.second;
                long eventId2 = this.id;
                UnaryFunction onPageChanged = (UnaryFunction) this.third;
                Function0 onPrev = (Function0) this.fourth;
                Function0 onNext = (Function0) this.fifth;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = ComposeUtils.updateChangedFlags(224257);
                CalendarTimelineKt.TimelinePager(listHolder2, period, eventId2, onPageChanged, onPrev, onNext, composer4, changed3);
                return Unit.INSTANCE;
            default:
                // Reached for variant 4, the only value other than 0 to 3 that the constructors
                // set.
                List[] events2 = (List[]) this.first;
                long currentPosition = this.id;
                PlaybackTimer timer = (PlaybackTimer) this.second;
                Map eventDates2 = (Map) this.third;
                TimelineConfig calendarCfg = (TimelineConfig) this.fourth;
                Function0 onRangeMounted = (Function0) this.fifth;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed4 = ComposeUtils.updateChangedFlags(385);
                CalendarTimelineKt.TimelineContent(events2, currentPosition, timer, eventDates2, calendarCfg, onRangeMounted, composer5, changed4);
                return Unit.INSTANCE;
        }
    }
}
