/*
 * Holds three untyped slots whose meaning depends on the method used, so an instance must only be
 * used in the role its constructor set up. Roles include a protobuf encoder, an operation recorder
 * and replayer, and a direct-buffer reader with a pending byte count. Others are a rich-text form
 * callback, task-completion cleanup, a list-report visibility listener, subscriber removal and a
 * topic subscription request. In the recorder, record methods append opcodes to the OpBuffer in
 * first and objects to the list in second, and applyChanges replays them in order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.RichTextFieldView;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;
import com.zoho.creator.ui.report.listreport.SummaryBottomSheetController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public final class MixedStateHolder implements ExecutionContext, Binding, MessageSink, ResultHolder, StateProvider, Provider {
    /**
     * Each method casts these slots to its own types, so a slot holding the wrong type fails with
     * a ClassCastException.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Waits on the task with a limit of 30 and unwraps an ExecutionException. An IOException or
     * RuntimeException cause is rethrown as itself, and any other cause is wrapped in an
     * IOException.
     */
    public static Object awaitResult(ServiceTask task) {
        try {
            try {
                return TaskFactory.await(task, 30L);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw ((IOException) cause);
                }
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new IOException(e);
            } catch (InterruptedException | TimeoutException e2) {
                // Both interruption and timeout become an IOException with the
                // SERVICE_NOT_AVAILABLE message.
                throw new IOException("SERVICE_NOT_AVAILABLE", e2);
            }
        } catch (Throwable thrown) {
            // The method declares no checked exceptions, so the IOException escapes unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * first is the map of encoders per class; second and third go straight into the encoder
     * context.
     */
    public void encode(Object value, ByteArrayOutputStream stream) throws IOException {
        HashMap objectEncoders = (HashMap) this.first;
        ProtobufEncoderContext context = new ProtobufEncoderContext(stream, objectEncoders, (HashMap) this.second, (ObjectEncoder) this.third);
        // A null value writes nothing to the stream.
        if (value == null) {
            return;
        }
        // The lookup uses the exact runtime class, so a subclass with no entry of its own fails
        // even when its superclass has an encoder.
        Encoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
        }
        encoder.encode(value, context);
    }

    /**
     * Replays the recorded operations. first is an OpBuffer of opcode words, each followed by its
     * int arguments, and second is the object argument list, consumed in order as argIndex
     * advances. Each opcode calls the matching applier method.
     */
    public void applyChanges(AbstractKeyTypeManager applier, EventHandlerHolder eventHandlerHolder) {
        OpBuffer opBuffer = (OpBuffer) this.first;
        int size = opBuffer.size;
        ObjectArrayList objectArrayList = (ObjectArrayList) this.second;
        // Collects the current node at each end op so that a failure report can list them.
        ObjectArrayList released = new ObjectArrayList();
        try {
            int index = 0;
            int argIndex = 0;
            Exception failure;
            while (true) {
                // After the last word every object argument should have been consumed. A mismatch
                // is only logged, and both buffers are then emptied so the next recording starts
                // fresh.
                if (index >= size) {
                    try {
                        if (argIndex != objectArrayList.size) {
                            Logger.reportError("Applier operation size mismatch");
                        }
                        objectArrayList.clear();
                        opBuffer.size = 0;
                        return;
                    } catch (Exception e) {
                        failure = e;
                        break;
                    }
                }
                // Every read moves the cursor first, so index - 1 is the word being processed when something fails.
                try {
                    switch (opBuffer.get(index++)) {
                        case 0:
                            applier.applyStart();
                            break;
                        case 1:
                            // Opcode 1 takes one object and no int words.
                            applier.applyInsert(objectArrayList.get(argIndex));
                            argIndex++;
                            break;
                        case 2: {
                            int arg0 = opBuffer.get(index++);
                            applier.applyTwoArg(arg0, opBuffer.get(index++));
                            break;
                        }
                        case 3: {
                            int arg0 = opBuffer.get(index++);
                            int arg1 = opBuffer.get(index++);
                            applier.applyThreeArg(arg0, arg1, opBuffer.get(index++));
                            break;
                        }
                        case 4:
                            applier.applyPop();
                            break;
                        case 5: {
                            int arg0 = opBuffer.get(index++);
                            applier.applyUpdate(arg0, objectArrayList.get(argIndex++));
                            break;
                        }
                        case 6: {
                            int arg0 = opBuffer.get(index++);
                            applier.applyRef(arg0, objectArrayList.get(argIndex++));
                            break;
                        }
                        case 7: {
                            // Opcode 7 takes two objects: a function whose arity of two is
                            // checked, then the value it is applied with. For example, with
                            // argIndex 4 the function is element 4, the value is element 5, and
                            // argIndex ends at 6.
                            int valueIndex = argIndex + 1;
                            Object block = objectArrayList.get(argIndex);
                            block.getClass();
                            TypeChecks.checkFunctionArity(2, block);
                            Function2 function2 = (Function2) block;
                            argIndex += 2;
                            applier.applySet(function2, objectArrayList.get(valueIndex));
                            break;
                        }
                        case 8: {
                            // A releasable current node is released only when its removal from the
                            // pending list succeeds, so a node already taken out is not released
                            // again.
                            Object current = applier.current;
                            if (current instanceof ReleasableNode) {
                                ReleasableNode node = (ReleasableNode) current;
                                if (((PrimitiveArrayList) eventHandlerHolder.pendingNodes).remove(node)) {
                                    node.release();
                                }
                            }
                            released.add(current);
                            applier.applyEnd();
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    failure = e;
                    break;
                }
            }
            // index - 1 is the last word read, which may be an argument rather than the opcode.
            // For example, an opcode 3 at word 10 that fails inside applyThreeArg reports 13.
            throw new OpExecutionException(objectArrayList, released, opBuffer, index - 1, failure);
        } finally {
            // finish runs after both success and failure.
            applier.finish();
        }
    }

    @Override
    public Object createHelper() {
        Object client = ((Provider) this.first).createHelper();
        ClientConfig config = (ClientConfig) ((Provider) this.second).createHelper();
        Context context = ((AppContext) ((ContextProvider) this.third).instance).context;
        return new Injector((ClientComponent) client, config, context);
    }

    /**
     * second is the direct buffer and third is the count of bytes not yet handed out. Once the
     * buffer is drained, it is cleared, limited to at most the pending count, and that amount is
     * subtracted from the count. For example, capacity 4096 with 10000 pending gives a limit of
     * 4096 and leaves 5904; with 1000 pending the limit is 1000 and 0 remain.
     */
    public ByteBuffer getWriteBuffer() {
        AtomicLong atomicLong = (AtomicLong) this.third;
        long pending = atomicLong.get();
        ByteBuffer byteBuffer = (ByteBuffer) this.second;
        // A buffer that still has bytes is returned unchanged.
        if (!byteBuffer.hasRemaining()) {
            ((Buffer) byteBuffer).clear();
            if (pending < byteBuffer.capacity()) {
                ((Buffer) byteBuffer).limit((int) pending);
            }
            atomicLong.addAndGet(-byteBuffer.remaining());
        }
        return byteBuffer;
    }

    /**
     * True while the buffer has unread bytes or the counter shows more bytes still to hand out.
     */
    public boolean hasPendingData() {
        return ((ByteBuffer) this.second).hasRemaining() || ((AtomicLong) this.third).get() > 0L;
    }

    @Override
    public Object getContent() {
        return this.third;
    }

    @Override
    public void handleRichTextIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        FormFieldView formFieldView = (FormFieldView) this.first;
        TextValue3 textValue3 = (TextValue3) this.second;
        RichTextFieldView richTextFieldView = (RichTextFieldView) this.third;
        String stringExtra = intent.getStringExtra("richtextContent");
        if (stringExtra == null) {
            return;
        }
        // The previous value is snapshotted only when the form is not loading.
        if (!formFieldView.getFragment().isFormLoading()) {
            FieldValue fieldValue = textValue3.fieldValue;
            if (fieldValue != null) {
                fieldValue.snapshot = textValue3.createSnapshot();
            }
        }
        // The markup is reduced to its visible text. If that text is empty, for example HTML with
        // only empty tags, an empty string is stored instead of the markup.
        HtmlElement element = ColorUtils3.toElement(BaseLayoutHelper.parseHtml(stringExtra));
        element.getClass();
        String text = element.text();
        text.getClass();
        if (text.length() == 0) {
            textValue3.setText("");
        } else {
            textValue3.setText(stringExtra);
        }
        formFieldView.getZcField().isDirty = false;
        // A failure to refresh the editor view is printed, and recorded when an analytics tracker
        // is set, but the rest of the update still runs.
        try {
            richTextFieldView.setContent(textValue3.getText());
        } catch (Exception e) {
            e.printStackTrace();
            CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
            String message = "Exception occured in replacing Rich Text Field :".concat(textValue3.getText());
            if (CreatorApiClient.analyticsTracker != null) {
                CreatorOfflineManager.recordException(message, e, null);
            }
        }
        // Field actions run only when the field has on-user-input handling and it is enabled. Bulk
        // update mode is turned on around them and off afterwards.
        if (formFieldView.getZcField().hasOnUserInput() && formFieldView.getZcField().onUserInputEnabled) {
            formFieldView.getFragment().setBulkUpdate(true);
            formFieldView.getZcField().resetChanges();
            FormActionCallbacks.runFieldActions(formFieldView.getFragment(), false, 3);
            formFieldView.getFragment().setBulkUpdate(false);
        }
        formFieldView.getFragment().onFieldValueChanged(formFieldView.getZcField(), false);
    }

    @Override
    public void onComplete(Task task) {
        MessagingComponent messagingComponent = (MessagingComponent) this.first;
        String key = (String) this.second;
        Future future = (ScheduledFuture) this.third;
        ArrayStore arrayStore = messagingComponent.pendingTasks;
        synchronized (arrayStore) {
            arrayStore.remove(key);
        }
        future.cancel(false);
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean refreshMenuOnly) {
        ListReportFragment2 listReportFragment2 = (ListReportFragment2) this.first;
        if (!listReportFragment2.isAdded()) {
            return;
        }
        if (visible) {
            listReportFragment2.getHostActivity().invalidateOptionsMenu();
        } else {
            listReportFragment2.hideLoading();
            if (refreshMenuOnly) {
                listReportFragment2.getHostActivity().invalidateOptionsMenu();
            } else {
                ReportRequest request = ((ResultBuilder) this.second).request;
                if (request != null) {
                    ListUtils5.enqueue((ReportRecordsLoader) this.third, request);
                }
                listReportFragment2.loadRecords(false, null, false);
                SummaryBottomSheetController summaryBottomSheetController = listReportFragment2.summaryController;
                if (summaryBottomSheetController != null) {
                    summaryBottomSheetController.dismiss();
                }
                listReportFragment2.updateViews();
            }
        }
    }

    /**
     * Each record method pushes its opcode, then its int arguments to first and its objects to
     * second, in exactly the order applyChanges reads them back.
     */
    @Override
    public void recordEndOp() {
        ((OpBuffer) this.first).push(8);
    }

    @Override
    public void recordInsertOp(Object obj) {
        ((OpBuffer) this.first).push(1);
        ((ObjectArrayList) this.second).add(obj);
    }

    @Override
    public void recordRefOp(int i, Object obj) {
        OpBuffer opBuffer = (OpBuffer) this.first;
        opBuffer.push(6);
        opBuffer.push(i);
        ((ObjectArrayList) this.second).add(obj);
    }

    /**
     * The function goes in before the value because replay of opcode 7 reads them in that order.
     */
    @Override
    public void recordSetOp(Function2 function2, Object obj) {
        ((OpBuffer) this.first).push(7);
        ObjectArrayList objectArrayList = (ObjectArrayList) this.second;
        objectArrayList.add(function2);
        objectArrayList.add(obj);
    }

    @Override
    public void recordStartOp() {
        ((OpBuffer) this.first).push(0);
    }

    @Override
    public void recordThreeArgOp(int i, int i2, int i3) {
        OpBuffer opBuffer = (OpBuffer) this.first;
        opBuffer.push(3);
        opBuffer.push(i);
        opBuffer.push(i2);
        opBuffer.push(i3);
    }

    @Override
    public void recordTwoArgOp(int i, int i2) {
        OpBuffer opBuffer = (OpBuffer) this.first;
        opBuffer.push(2);
        opBuffer.push(i);
        opBuffer.push(i2);
    }

    @Override
    public void recordUpdateOp(int i, Object obj) {
        OpBuffer opBuffer = (OpBuffer) this.first;
        opBuffer.push(5);
        opBuffer.push(i);
        ((ObjectArrayList) this.second).add(obj);
    }

    /**
     * Removes the listener from the list stored under the key. The list is written back only when
     * entries remain.
     */
    public void removeSubscriber() {
        Properties properties = (Properties) this.first;
        String key = (String) this.second;
        SwitchLambda3 switchLambda3 = (SwitchLambda3) this.third;
        List list = (List) properties.get(key);
        if (list != null) {
            list.remove(switchLambda3);
        }
        if (list != null && list.size() > 0) {
            properties.put(key, list);
        }
    }

    /**
     * Posts a topic subscription to the FCM registrations endpoint, authenticated by the API key
     * and the installation auth token. A missing token, installation ID or project ID only logs a
     * warning and returns.
     */
    public void subscribeToTopic(String subscription, String authToken, String installationId, String topic) {
        try {
            Rpc rpc = (Rpc) this.second;
            if (authToken == null || installationId == null) {
                MultiTaskDispatcher.warn("FIS auth token or FIS ID is empty");
                return;
            }
            rpc.ensureActive();
            FcmRegistration fcmRegistration = rpc.options;
            String projectId = fcmRegistration.projectId;
            rpc.ensureActive();
            String apiKey = fcmRegistration.apiKey;
            if (projectId == null) {
                MultiTaskDispatcher.warn("Project ID or API Key is missing");
                return;
            }
            URL url = new URL(StringFormatter.appendAll(KotlinUtils.builderOf("https://fcmregistrations.googleapis.com/v1/projects/", projectId, "/registrations/", installationId, "/topicSubscriptions/"), subscription, ":", topic));
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                url.toString();
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("x-goog-api-key", apiKey);
            httpURLConnection.setRequestProperty("x-goog-firebase-installations-auth", authToken);
            httpURLConnection.setDoOutput(false);
            int responseCode;
            // A connection failure becomes an IOException with SERVICE_NOT_AVAILABLE. disconnect
            // runs in every case before the status is examined.
            try {
                responseCode = httpURLConnection.getResponseCode();
            } catch (IOException e) {
                throw new IOException("SERVICE_NOT_AVAILABLE", e);
            } finally {
                httpURLConnection.disconnect();
            }
            // Any 2xx code counts as success. 403 and 404 throw with the server's message, other
            // codes below 500 throw with the status number, and 5xx codes only log a warning and
            // return normally.
            if (responseCode >= 200 && responseCode < 300) {
                return;
            }
            if (responseCode == 404 || responseCode == 403) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    httpURLConnection.getResponseMessage();
                }
                throw new IOException("Topic " + topic + " failed: " + httpURLConnection.getResponseMessage());
            }
            if (responseCode < 500) {
                throw new IOException("Topic " + topic + " failed with status: " + responseCode);
            }
            MultiTaskDispatcher.warn("INTERNAL_SERVER_ERROR");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Audio role. It allocates a direct buffer of bufferSizeKb times 1024 bytes in native byte
     * order, for example 4096 bytes for 4. The buffer is flipped so it starts empty, which makes
     * the first getWriteBuffer call fill it from the pending count, starting at 0.
     */
    public MixedStateHolder(AudioFormat2 audioFormat2) {
        this.first = audioFormat2;
        ByteBuffer buffer = ByteBuffer.allocateDirect(audioFormat2.bufferSizeKb * 1024).order(ByteOrder.nativeOrder());
        this.second = buffer;
        ((Buffer) buffer).flip();
        this.third = new AtomicLong();
    }

    public MixedStateHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * All three slots stay null until assigned.
     */
    public MixedStateHolder() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
