/*
 * Runs one of several unrelated callbacks chosen by kind, each reading three untyped slots plus an
 * integer position. The caller must fill the slots with the types that kind casts them to; a
 * mismatch fails with ClassCastException when invoke runs, not when the task is built. The kinds
 * compute a 0, 1 or 2 code for a list item, set column-selection state and refilter, toggle and
 * save a flag, write an encoded media sample, pick between two callbacks, remove a search
 * criterion, build a parse error message, start an animated step, or toggle a preset colour.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.widget.Toast;

import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.report.base.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class CallbackTask implements Function0 {
    public final int kind;
    public final int position;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The three constructors differ only in argument order and assign the same five fields.
     */
    public CallbackTask(int position, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.position = position;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List list = (ArrayList) this.first;
                ValueState flagState = (ValueState) this.second;
                ValueState limitState = (ValueState) this.third;
                // 2 for the last item while the flag is set, otherwise 1 below the limit and 0 from it on
                int result = 2;
                // For example, with five items and position 4, a set flag gives 2; with the flag
                // clear and a limit of 3, 4 is not below 3 so the result is 0, while position 2
                // would give 1.
                if (!((Boolean) flagState.getValue()).booleanValue() || this.position != list.size() - 1) {
                    result = this.position < ((Number) limitState.getValue()).intValue() ? 1 : 0;
                }
                return Integer.valueOf(result);
            case 1:
                ReportExportColumnsFragment reportExportColumnsFragment = (ReportExportColumnsFragment) this.first;
                MutableState mutableState = (MutableState) this.second;
                MutableState mutableState2 = (MutableState) this.third;
                // The position doubles as a string resource id. It is stored in the first state,
                // mapped to column flags (all fields 3, quick fields 1, detail fields 2, anything
                // else 3) and resolved to text for the second state.
                mutableState.setValue(Integer.valueOf(this.position));
                reportExportColumnsFragment.getColumnSelectDetails().flags = this.position == R.string.report_export_settings_label_columnsselection_allfields ? 3 : this.position == R.string.report_export_settings_label_columnsselection_quickfields ? 1 : this.position == R.string.report_export_settings_label_columnsselection_detailfields ? 2 : 3;
                Context context = reportExportColumnsFragment.getRequiredContext();
                mutableState2.setValue(context.getString(this.position));
                // Flags and label are set before the columns are filtered and the error state is
                // refreshed, so both calls run after the new selection is in place.
                reportExportColumnsFragment.filterColumns();
                reportExportColumnsFragment.updateErrorState();
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState3 = (MutableState) this.first;
                PagerSavedState pagerSavedState = (PagerSavedState) this.second;
                Function0 function0 = (Function0) this.third;
                // Flips the boolean and stores the flipped value under the position before the
                // callback runs, so the saved entry is already updated when the callback is
                // invoked.
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                pagerSavedState.stateByIndex.put(this.position, mutableState3.getValue());
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                ConfigurableHolder configurableHolder = (ConfigurableHolder) this.first;
                ByteBuffer byteBuffer = (ByteBuffer) this.second;
                MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) this.third;
                RecordingTimer recordingTimer = (RecordingTimer) configurableHolder.value;
                recordingTimer.getClass();
                // Precondition: the timer must already be started, otherwise checkState fails
                // before anything is written.
                ColorUtils3.checkState(recordingTimer.started);
                try {
                    // The write below does not declare MuxerException; this keeps the catch clause valid
                    if (false) {
                        throw (MuxerException) null;
                    }
                    SampleWriter sampleWriter = (SampleWriter) recordingTimer.writer;
                    bufferInfo.getClass();
                    String logTag = LogTags.TAG;
                    // Only bits 1 and 4 of the codec flags are carried over; flags 5 keeps both
                    // and gives 5, while flags 2 gives 0.
                    sampleWriter.writeSampleData(this.position, byteBuffer, new SampleInfo(bufferInfo.size, ((bufferInfo.flags & 1) == 1 ? 1 : 0) | ((bufferInfo.flags & 4) == 4 ? 4 : 0), bufferInfo.presentationTimeUs));
                    return Unit.INSTANCE;
                } catch (MuxerException e) {
                    // A muxer failure is passed to wrapInRuntime, and the branch then returns null
                    // rather than Unit.
                    MultiTaskDispatcher.wrapInRuntime(e);
                    return null;
                }
            case 4:
                ConfigurableHolder configurableHolder2 = (ConfigurableHolder) this.first;
                ByteBuffer byteBuffer2 = (ByteBuffer) this.second;
                MediaCodec.BufferInfo bufferInfo2 = (MediaCodec.BufferInfo) this.third;
                MediaMuxer mediaMuxer = (MediaMuxer) configurableHolder2.value;
                mediaMuxer.getClass();
                // Unlike kind 3, the sample goes straight to the platform MediaMuxer with the
                // codec's own BufferInfo and its flags unfiltered.
                mediaMuxer.writeSampleData(this.position, byteBuffer2, bufferInfo2);
                return Unit.INSTANCE;
            case 5:
                Function1 positiveCallback = (Function1) this.first;
                CallbackValue callbackValue = (CallbackValue) this.second;
                Function1 fallbackCallback = (Function1) this.third;
                // A positive position picks the first callback when it exists. Position 0 or
                // below, or a null first callback, falls back to the third, and if that is also
                // null nothing runs.
                if (this.position > 0 && positiveCallback != null) {
                    positiveCallback.invoke(callbackValue);
                } else if (fallbackCallback != null) {
                    fallbackCallback.invoke(callbackValue);
                }
                return Unit.INSTANCE;
            case 6:
                NewThemeSearchCriteriaModel newThemeSearchCriteriaModel = (NewThemeSearchCriteriaModel) this.first;
                ChoiceList choiceList = (ChoiceList) this.second;
                NewThemeSearchFragment newThemeSearchFragment = (NewThemeSearchFragment) this.third;
                Counter4 counter4 = newThemeSearchCriteriaModel.state;
                // Decrements the criteria count and removes the entry at the position before
                // reapplying criteria, so the search and the duplicate check both run on the
                // shortened list.
                counter4.setIntValue(counter4.getIntValue() - 1);
                choiceList.remove(this.position);
                newThemeSearchFragment.applyCriteria();
                newThemeSearchFragment.updateDuplicateFlag(newThemeSearchCriteriaModel);
                return Unit.INSTANCE;
            case 7:
                String str = (String) this.first;
                TypeDescriptor typeDescriptor = (TypeDescriptor) this.second;
                ValueReader valueReader = (ValueReader) this.third;
                // Returns the message text instead of Unit; the position indexes the descriptor's
                // elements to name the expected type.
                StringBuilder builder = ToastUtil.builderOf("Can not interpret the string '", str, "' as ");
                builder.append(((TypeElement) typeDescriptor.elements.get(this.position)).name);
                builder.append(": ");
                builder.append(valueReader.describe());
                return builder.toString();
            case 8:
                Counter4 counter42 = (Counter4) this.first;
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.second;
                AnimationController animationController = (AnimationController) this.third;
                counter42.setIntValue(this.position);
                // The counter takes the new position first, then a coroutine is launched in the
                // given scope to animate to that same position.
                CoroutineLauncher.launch(coroutineScope2, null, null, new AnimatedStepLambda(animationController, this.position, null, 4), 3);
                return Unit.INSTANCE;
            default:
                AppContext appContext = (AppContext) this.first;
                Context context2 = (Context) this.second;
                Counter4 counter43 = (Counter4) this.third;
                String str2 = (String) PresetThemeColors.names.get(this.position);
                // Choosing the colour that is already selected clears it, setting both the counter
                // and the stored preset id to -1; any other position becomes the new selection.
                // Either way a short toast (length 0 is Toast.LENGTH_SHORT) names the colour
                // looked up by position.
                if (counter43.getIntValue() == this.position) {
                    counter43.setIntValue(-1);
                    CreatorApiClient client = CreatorApiClient.INSTANCE;
                    CreatorApiClient.setPresetThemeColorId(appContext, -1);
                    Toast.makeText(context2, "You have cleared the selected color: '" + str2 + "'", 0).show();
                } else {
                    counter43.setIntValue(this.position);
                    CreatorApiClient client2 = CreatorApiClient.INSTANCE;
                    CreatorApiClient.setPresetThemeColorId(appContext, this.position);
                    Toast.makeText(context2, "You have selected '" + str2 + "'", 0).show();
                }
                return Unit.INSTANCE;
        }
    }

    public CallbackTask(Object first, int position, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.position = position;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(Object first, Object second, int position, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = position;
        this.third = third;
    }
}
