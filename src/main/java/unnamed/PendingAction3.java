/*
 * A no-argument action that holds seven captured values and runs one of five branches picked by
 * $r8$classId. Branch 0 collects answers to a list of questions and launches
 * ProcessSubmitCoroutine. Branch 1 moves a card between buckets. Branch 2 forwards its values to
 * UIProjectHelper.loadAsyncWithCallback. Branch 3 moves a timeline event to another hour. The
 * default branch moves a map camera and sets a marker icon. Each branch casts the f$ fields to its
 * own types, so the constructor used must set the values in the slots that branch expects.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.chatagent.ProcessSubmitCoroutine;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorHandlingUIBuilder$showGeneralErrorUI$1$1$1$1;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.zcmaps.ZCMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PendingAction3 implements Function0 {

    /**
     * Picks the branch in invoke(): 0–3 select their own cases, and any other value runs the map
     * branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Untyped slots. What each one means depends on the branch. The typed constructors fill them
     * in a non-sequential order to match their branch's casts.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;
    public final Object f$2;

    /**
     * Fixes the id to 1. The list goes into f$0 and the recording state into f$1, as case 1 reads
     * them.
     */
    public PendingAction3(RecordingState2 recordingState, List list, Map map, String str, UiElement uiElement, ActionCallback actionCallback, ActionHandler actionHandler) {
        this.$r8$classId = 1;
        this.f$1 = recordingState;
        this.f$0 = list;
        this.f$2 = map;
        this.f$3 = str;
        this.f$4 = uiElement;
        this.f$5 = actionCallback;
        this.f$6 = actionHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                List questions = (List) this.f$0;
                CalendarReportDrawListener calendarReportDrawListener = (CalendarReportDrawListener) this.f$1;
                FilterState3 forWrapperPropertyKey = (FilterState3) this.f$2;
                ValueHolder3 lockedState = (MutableState) this.f$3;
                ValueHolder3 selectionsState = (MutableState) this.f$4;
                ValueHolder3 otherTextsState = (MutableState) this.f$5;
                ValueHolder3 otherFlagsState = (MutableState) this.f$6;
                // Nothing is collected or submitted while the locked state is true.
                if (!((Boolean) lockedState.getValue()).booleanValue()) {
                    Map selections = (Map) selectionsState.getValue();
                    Map otherTexts = (Map) otherTextsState.getValue();
                    Map otherFlags = (Map) otherFlagsState.getValue();
                    Iterable iterable = questions;
                    ArrayList answerList = new ArrayList(CollectionUtil2.sizeOrDefault(iterable, 10));
                    Iterator it = ((Iterable) iterable).iterator();
                    while (it.hasNext()) {
                        QuestionEntry questionEntry = (QuestionEntry) it.next();
                        String questionId = questionEntry.id;
                        // Missing map entries default to an empty selection and empty other-text.
                        // The other flag counts only when the stored value equals Boolean.TRUE.
                        List selected = (List) selections.get(questionId);
                        if (selected == null) {
                            selected = EmptyList.INSTANCE;
                        }
                        String otherText = (String) otherTexts.get(questionId);
                        if (otherText == null) {
                            otherText = "";
                        }
                        boolean otherChecked = MediaUtils2.areEqual(otherFlags.get(questionId), Boolean.TRUE);
                        StringList answers = ListUtils4.newMutableList();
                        answers.addAll(selected);
                        // For a question with hasOther, the text is added only when its flag is
                        // checked and the text is not blank. Otherwise any non-blank text is
                        // added. Example: selections ["A"], text "note", hasOther true: with the
                        // flag off the answers are ["A"], with it on they are ["A", "note"].
                        if (questionEntry.hasOther) {
                            if (otherChecked && !StringUtils.isBlank(otherText)) {
                                answers.add(otherText);
                            }
                        } else if (!StringUtils.isBlank(otherText)) {
                            answers.add(otherText);
                        }
                        StringList answerValues = ListUtils4.toUnmodifiable(answers);
                        answerList.add(new QuestionAnswer(questionId, answerValues, questionEntry.multiSelect));
                    }
                    calendarReportDrawListener.getClass();
                    ScopedViewModel scopedViewModel = calendarReportDrawListener.viewModel;
                    String contextId = scopedViewModel.getState().contextId;
                    // The submit coroutine is launched only when both the state's contextId and
                    // the label are non-null. Otherwise the collected answers are dropped.
                    if (contextId != null) {
                        String label = forWrapperPropertyKey.label;
                        if (label != null) {
                            CoroutineLauncher.launch(ViewModelScope.scopeOf(scopedViewModel), null, null, new ProcessSubmitCoroutine(forWrapperPropertyKey, scopedViewModel, answerList, contextId, label, null), 3);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                RecordingState2 recordingState = (RecordingState2) this.f$1;
                List buckets = (List) this.f$0;
                Map animStates = (Map) this.f$2;
                String pn = (String) this.f$3;
                UiElement element = (UiElement) this.f$4;
                ActionCallback callback = (ActionCallback) this.f$5;
                ActionHandler handler = (ActionHandler) this.f$6;
                // The card is read from recordingState.error, and the source bucket index from
                // errorCode. With no card, only reset() runs.
                KanbanCardData recCard = (KanbanCardData) recordingState.error.getValue();
                if (recCard != null) {
                    long recElapsed = recordingState.getDurationNanos();
                    int freezeSrc = ((Number) recordingState.errorCode.getValue()).intValue();
                    int targetBucket = -1;
                    // The target is the first map entry in iteration order whose key is not the
                    // source index and whose AnimationValue is active at the elapsed time. If
                    // several match, the map's iteration order decides.
                    Iterator it2 = animStates.entrySet().iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            Map.Entry entry = (Map.Entry) it2.next();
                            int bi = ((Number) entry.getKey()).intValue();
                            AnimationValue anim = (AnimationValue) entry.getValue();
                            if (bi != freezeSrc && anim.isActiveAt(recElapsed)) {
                                targetBucket = bi;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // Example: three buckets, source 0, entries 0 and 2 both active. Key 0 is
                    // skipped as the source, so the target is 2. The card is removed from bucket 0
                    // and added to bucket 2, and the label becomes "title → bucket 2's label".
                    if (targetBucket >= 0 && targetBucket < buckets.size()) {
                        String targetTitle = ((LabeledProvider) buckets.get(targetBucket)).label;
                        ((LabeledProvider) buckets.get(freezeSrc)).provider.remove(recCard);
                        ((LabeledProvider) buckets.get(targetBucket)).provider.add(recCard);
                        String moveLabel = ListUtil.join(recCard.title, " → ", targetTitle);
                        // The move is recorded only with a non-empty page name and a callback.
                        // applyFallbackActions runs after every move regardless.
                        if (pn.length() > 0 && callback != null) {
                            callback.record(pn, moveLabel);
                        }
                        ReportSyncHelper.applyFallbackActions(element, callback, handler);
                    }
                    // reset() runs whether or not a target was found, so the state is cleared
                    // after every invocation.
                    recordingState.reset();
                } else {
                    recordingState.reset();
                }
                return Unit.INSTANCE;
            case 2:
                ((UIProjectHelper) this.f$0).loadAsyncWithCallback((Context) this.f$1, (androidx.fragment.app.o) this.f$2, (AsyncProperties) this.f$3, (ApiException) this.f$4, new NewThemeErrorHandlingUIBuilder$showGeneralErrorUI$1$1$1$1((MutableState2) this.f$5, (MutableState2) this.f$6, (Context) this.f$1));
                return Unit.INSTANCE;
            case 3:
                PlaybackTimer playbackTimer = (PlaybackTimer) this.f$0;
                List[] hourLists = (List[]) (StateList[]) this.f$1;
                Map hourAnimStates = (Map) this.f$2;
                String pageName = (String) this.f$3;
                UiElement uiElement = (UiElement) this.f$4;
                ActionCallback actionCallback = (ActionCallback) this.f$5;
                ActionHandler actionHandler = (ActionHandler) this.f$6;
                // Works like case 1, but the buckets are the hour lists, indexed by hour. The
                // event comes from playbackTimer.error and the source hour from attempt.
                TimelineEvent event = (TimelineEvent) playbackTimer.error.getValue();
                if (event != null) {
                    String eventTitle = event.title;
                    long elapsed = playbackTimer.getEffectiveDuration();
                    int sourceHour = ((Number) playbackTimer.attempt.getValue()).intValue();
                    Iterator it3 = hourAnimStates.entrySet().iterator();
                    int target = -1;
                    while (true) {
                        if (it3.hasNext()) {
                            Map.Entry entry2 = (Map.Entry) it3.next();
                            int hour = ((Number) entry2.getKey()).intValue();
                            AnimationValue anim2 = (AnimationValue) entry2.getValue();
                            if (hour != sourceHour && anim2.isActiveAt(elapsed)) {
                                target = hour;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // Only targets 0–23 are accepted, matching the hour list indices. Example: an
                    // event at hour 9 with an active entry for 14 is removed from list 9. A copy
                    // with hour 14 and the same title, description, date and color is added to
                    // list 14.
                    if (target >= 0 && target < 24) {
                        TimelineEvent state = new TimelineEvent(target, eventTitle, event.description, event.date, event.color);
                        hourLists[sourceHour].remove(event);
                        hourLists[target].add(state);
                        String hourMoveLabel = ListUtil.join(eventTitle, " → ", CalendarTimelineKt.formatHour(target));
                        if (pageName.length() > 0 && actionCallback != null) {
                            actionCallback.record(pageName, hourMoveLabel);
                        }
                        ReportSyncHelper.applyFallbackActions(uiElement, actionCallback, actionHandler);
                    }
                    playbackTimer.reset();
                } else {
                    playbackTimer.reset();
                }
                return Unit.INSTANCE;
            default:
                ZCMap googleMap = (ZCMap) this.f$0;
                Pair3 mapState = (Pair3) this.f$1;
                ThemeHolder theme = (ThemeHolder) this.f$2;
                MutableState userInteracted = (MutableState) this.f$3;
                Function1 onPositionChanged = (Function1) this.f$6;
                MutableState isVisible = (MutableState) this.f$4;
                MutableState markerIcon = (MutableState) this.f$5;
                // Moves the camera to the position given by the pair's first and second values,
                // then clears the map before installing a new draw-ready listener.
                googleMap.moveCamera(((Number) mapState.first).doubleValue(), ((Number) mapState.second).doubleValue(), 16.0d, 1000, null);
                googleMap.clear();
                MapReadyListener readyListener = new MapReadyListener(userInteracted, onPositionChanged, isVisible, 8);
                googleMap.setDrawReadyListener(readyListener);
                ColorScheme2 colorScheme = ((ColorScheme2) theme.palette.colorScheme);
                // The marker bitmap is tinted with the theme's primary color and stored in
                // markerIcon.
                markerIcon.setValue(LocationPickerUi.createMarkerBitmap(ColorUtils.toLongColor(colorScheme.primary)));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the id to 4. The function goes into f$6 and the two later states into f$4 and f$5,
     * matching the default branch's casts.
     */
    public /* synthetic */ PendingAction3(ZCMap zCMap, Pair3 pair3, ThemeHolder themeHolder, MutableState mutableState, Function1 function1, MutableState mutableState2, MutableState mutableState3) {
        this.$r8$classId = 4;
        this.f$0 = zCMap;
        this.f$1 = pair3;
        this.f$2 = themeHolder;
        this.f$3 = mutableState;
        this.f$6 = function1;
        this.f$4 = mutableState2;
        this.f$5 = mutableState3;
    }

    /**
     * The caller supplies the branch id, and the seven values are stored in order in f$0–f$6.
     */
    public /* synthetic */ PendingAction3(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
        this.f$4 = obj5;
        this.f$5 = obj6;
        this.f$6 = obj7;
    }
}
