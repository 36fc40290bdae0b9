/*
 * Supplies the composable body for the audio recording activity as a function of a composer and a
 * changed-flags mask, with classId choosing the branch. Variant 0 creates a classId 1 instance of
 * this same class and hands it, together with the activity's H field, to ZCThemeUtil.a.c, so
 * variant 1 runs nested inside variant 0. Variant 1 gathers a resource label, Y, the current
 * values of X and W, and four cached AudioRecordAction callbacks, then passes all of them to
 * com.zoho.creator.ui.audio.a.b.
 */
package unnamed;

import com.zoho.creator.ui.audio.AudioRecordActivity;
import com.zoho.creator.ui.audio.R;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

// Variant 0 wraps the screen in the app theme; the other variant draws the audio recording screen.
public final class AudioRecordContent implements TwoArgFunction {
    /**
     * Selects the branch in invoke: 0 runs the outer call and any other value runs the recording
     * screen. The outer branch itself builds its inner instance with 1.
     */
    public final int classId;
    /**
     * Source of every value and callback that both branches read. It is also the instance that
     * changedInstance checks when deciding whether to rebuild the callbacks.
     */
    public final AudioRecordActivity activity;

    public AudioRecordContent(AudioRecordActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        AudioRecordActivity self = this.activity;
        boolean z = false;
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int iIntValue = (Integer) obj2;
                    int i3 = AudioRecordActivity.Z;
                    // Because z is false, the ternary reduces to the comparison. Execution may be
                    // skipped only when bits 0–1 of the mask equal 2, and shouldExecute also
                    // receives bit 0.
                    boolean shouldRender = (iIntValue & 3) != 2 ? true : z;
                    int groupBit = iIntValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(groupBit, shouldRender)) {
                        AppDetails appDetails = self.H;
                        // Dereferencing H throws NullPointerException here if it is null, before
                        // any content is built.
                        appDetails.getClass();
                        // The wrapped instance has classId 1, so it falls to the default branch
                        // and the recording screen runs inside the call below.
                        ComposableLambda3 composableLambda3 = ComposableLambdaFactory.rememberLambda(1253885761, new AudioRecordContent(self, 1), composerImpl);
                        ZCThemeUtil.a.c(appDetails, composableLambda3, composerImpl, 432);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    int iIntValue2 = (Integer) obj2;
                    int i4 = AudioRecordActivity.Z;
                    boolean shouldRender = (iIntValue2 & 3) != 2;
                    int groupBit = iIntValue2 & 1;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.shouldExecute(groupBit, shouldRender)) {
                        String string = self.getResources().getString(R.string.ui_label_audio);
                        string.getClass();
                        String str = self.Y;
                        // X and W are read through getValue on every execution, so the screen gets
                        // their current values. W must hold a RecordingState, or the cast fails.
                        String str2 = (String) self.X.getValue();
                        RecordingState recordingState = (RecordingState) self.W.getValue();
                        // Each action callback is remembered and recreated only when the activity changes.
                        boolean changed0 = composerImpl2.changedInstance(self);
                        // rememberedValue yields the next stored slot in sequence, so the four
                        // blocks must keep this order for each cached action to stay paired with
                        // its index. The empty sentinel marks the first execution.
                        Object action0 = composerImpl2.rememberedValue();
                        EmptyValue empty = ComposerEmpty.INSTANCE;
                        if (changed0 || action0 == empty) {
                            action0 = new AudioRecordAction(self, 0);
                            composerImpl2.updateRememberedValue(action0);
                        }
                        Function0 firstAction = (Function0) action0;
                        boolean changed1 = composerImpl2.changedInstance(self);
                        Object action1 = composerImpl2.rememberedValue();
                        if (changed1 || action1 == empty) {
                            action1 = new AudioRecordAction(self, 1);
                            composerImpl2.updateRememberedValue(action1);
                        }
                        Function0 secondAction = (Function0) action1;
                        boolean changed2 = composerImpl2.changedInstance(self);
                        Object action2 = composerImpl2.rememberedValue();
                        if (changed2 || action2 == empty) {
                            action2 = new AudioRecordAction(self, 2);
                            composerImpl2.updateRememberedValue(action2);
                        }
                        Function0 thirdAction = (Function0) action2;
                        boolean changed3 = composerImpl2.changedInstance(self);
                        Object action3 = composerImpl2.rememberedValue();
                        if (changed3 || action3 == empty) {
                            action3 = new AudioRecordAction(self, 3);
                            composerImpl2.updateRememberedValue(action3);
                        }
                        // The actions are passed in index order 0 to 3, after the label, Y and the
                        // two state values.
                        com.zoho.creator.ui.audio.a.b(string, str, str2, recordingState, firstAction, secondAction, thirdAction, (Function0) action3, composerImpl2, 0);
                    } else {
                        composerImpl2.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
