/*
 * Holds three untyped slots, primary, secondary and tertiary, whose meaning depends on the
 * constructor or setup used. Each method casts them to the types of one role: connectivity
 * watching, caption track output, HTTP callbacks, surface processing, zip extraction, event
 * timing, style rules or request building. Calling a method on an instance set up for another role
 * fails with a cast error. In the connectivity role, the constructor registers a callback holding
 * this monitor, updateNetworkState writes results into its NetworkStateHolder, and shutdown
 * unregisters the callback. In the surface role, buildOutput fills tertiary with output edges,
 * links each one through processEntry, and release tears the processor down.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class NetworkMonitor implements ExecutorLifecycle, DecodeResult, HttpCallback, ExtractedFileHandler {
    public static NetworkMonitor instance;
    /**
     * The content depends on the role: for example the ConnectivityManager, the list of caption
     * formats, the SurfaceProcessor, a set of extracted files, the cue list, a range stack or a
     * place id.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public NetworkMonitor() {
    }

    /**
     * Registers a callback for capability 12 (NET_CAPABILITY_INTERNET) before returning, so
     * updates can arrive right away; shutdown must be called to unregister it.
     */
    public NetworkMonitor(final ConnectivityManager connectivityManager, final NetworkStateHolder holder) {
        this.primary = connectivityManager;
        this.secondary = holder;
        NetworkStateCallback networkStateCallback = new NetworkStateCallback(this, 2);
        this.tertiary = networkStateCallback;
        // The same callback object is kept in tertiary because unregistering needs the exact
        // instance that was registered.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(12).build(), (ConnectivityManager.NetworkCallback) networkStateCallback);
    }

    /**
     * Decides whether any network has internet. The network named by the event uses the passed
     * flag instead of its queried capabilities, and every other network is queried live; the first
     * hit ends the scan. Example: with networks A (the event, available=false) and B (has
     * capability 12), the result is true.
     */
    public static final void updateNetworkState(NetworkMonitor monitor, Network network, boolean available) {
        boolean online = false;
        for (Network network2 : ((ConnectivityManager) monitor.primary).getAllNetworks()) {
            boolean hasInternet;
            if (MediaUtils2.areEqual(network2, network)) {
                hasInternet = available;
            } else {
                NetworkCapabilities capabilities = ((ConnectivityManager) monitor.primary).getNetworkCapabilities(network2);
                hasInternet = capabilities != null && capabilities.hasCapability(12);
            }
            if (hasInternet) {
                online = true;
                break;
            }
        }
        NetworkStateHolder holder = (NetworkStateHolder) monitor.secondary;
        // The write and the shutdown happen under the holder's lock. When the holder's observer
        // reference has been cleared, the holder is shut down instead of updated.
        synchronized (holder) {
            if (((ContextHolder3) holder.observerRef.get()) != null) {
                holder.isOnline = online;
            } else {
                holder.shutdown();
            }
        }
    }

    /**
     * Copies a TripleHolder slot by slot: first to primary, second to secondary, third to
     * tertiary.
     */
    public static NetworkMonitor copyFrom(TripleHolder source) {
        NetworkMonitor networkMonitor = new NetworkMonitor();
        networkMonitor.primary = source.first;
        networkMonitor.secondary = source.second;
        networkMonitor.tertiary = source.third;
        return networkMonitor;
    }

    /**
     * Throws UnsupportedClassVersionError on SDK 29 and later; it returns normally only below 29.
     */
    public static void ensureBelowApi29() {
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * Caption-track role. Primary is the format list. Secondary has one TrackOutput slot per
     * format, filled by writeTracks. Tertiary is a UserList whose ErrorListener points back here,
     * capped with setMaxSize(3).
     */
    public NetworkMonitor(List list) {
        this.primary = list;
        this.secondary = new TrackOutput[list.size()];
        UserList userList = new UserList(new ErrorListener(this, 5));
        this.tertiary = userList;
        userList.setMaxSize(3);
    }

    /**
     * Stores the three values as given. This suits roles that cast the slots later, such as HTTP
     * callbacks (ResponseType, wrapper, tag) or extraction (file set, split info, zip file).
     */
    public NetworkMonitor(Serializable smallListener, Object secondary, Object tertiary) {
        this.primary = smallListener;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Surface-node role: primary is the processor and secondary the camera. The name is not
     * stored, and tertiary stays null until buildOutput fills it.
     */
    public NetworkMonitor(CameraHandle camera, SurfaceProcessor processor, String name) {
        this.secondary = camera;
        this.primary = processor;
    }

    /**
     * Returns true as soon as any network reports capability 12. It returns false when there are
     * no networks or none has it, and it never consults the NetworkStateHolder.
     */
    @Override
    public final boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.primary;
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onFile(SplitEntry entry, File file, boolean skipExtraction) throws IOException {
        ((HashSet) this.primary).add(file);
        // The file was already added to the primary set above, so skipped files are still tracked.
        if (skipExtraction) {
            return;
        }
        // Extraction role: secondary carries the split info, and tertiary is the open ZipFile that
        // the entry is read from.
        SplitFileInfo info = (SplitFileInfo) this.secondary;
        String name = info.name;
        ZipEntry zipEntry = entry.zipEntry;
        info.directory.getAbsolutePath();
        zipEntry.getName();
        file.getAbsolutePath();
        ZipFile zipFile = (ZipFile) this.tertiary;
        byte[] buffer = new byte[4096];
        // An existing file is deleted first so the new stream writes fresh content. The result of
        // delete is ignored.
        if (file.exists()) {
            file.delete();
        }
        InputStream inputStream = zipFile.getInputStream(zipEntry);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Clears write permission for the owner and for everyone while the stream opened
                // above is still open. That stream keeps writing, so the file ends up read-only
                // once extraction finishes.
                file.setWritable(false, true);
                file.setWritable(false, false);
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream; a return of 0 also stops the copy.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Throwable th) {
                // Mirrors try-with-resources: the output stream is closed, any close error is
                // attached as suppressed, and the original error is rethrown.
                try {
                    fileOutputStream.close();
                } catch (Throwable th2) {
                    MediaUtils.addSuppressed(th, th2);
                }
                throw th;
            }
            fileOutputStream.close();
        } catch (Throwable th) {
            // The input stream gets the same treatment when the output side or the copy fails; on
            // success each stream is closed exactly once.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    MediaUtils.addSuppressed(th, th2);
                }
            }
            throw th;
        }
        inputStream.close();
    }

    @Override
    public final int getNextEventIndex(long time) {
        long[] times = (long[]) this.tertiary;
        int index = LogTags.binarySearchCeil(times, time, false);
        return index < times.length ? index : -1;
    }

    /**
     * Queues a value/target pair that writeBuffers encodes later; entries added after writeBuffers
     * runs are not written until the next call.
     */
    public final void addEntry(LongValue value, ByteArrayValue byteArrayValue) {
        ((ArrayList) this.secondary).add(new ValueEntry(value, byteArrayValue));
    }

    @Override
    public final void onFailure(HttpCall active, Throwable exception) {
        Objects.toString(exception);
        ((CrmAccessCallbackWrapper) this.secondary).onFailure(-1, null, (String) this.tertiary, exception);
    }

    /**
     * At least 9 bytes are needed: two 4-byte ints and one byte. Shorter buffers are ignored
     * without being read.
     */
    public final void handleBox(long time, ParsableBuffer buffer) {
        if (buffer.bytesLeft() >= 9) {
            int providerCode = buffer.readInt();
            // 1195456820 is the ASCII tag "GA94"
            int identifier = buffer.readInt();
            int unsignedByte = buffer.readUnsignedByte();
            // Only a payload whose first int is 434, second the GA94 tag and third byte 3 reaches
            // the UserList. Anything else is dropped with those 9 bytes already consumed.
            if (providerCode != 434 || identifier != 1195456820 || unsignedByte != 3) {
                return;
            }
            ((UserList) this.tertiary).consume(time, buffer);
        }
    }

    /**
     * Links one output edge to its consumer. It builds the crop, rotation and mirroring transform
     * from the entry's config, passing the camera only when the input edge has a camera transform.
     */
    public final void processEntry(SurfaceEdge inputEdge, Map.Entry entry) {
        SurfaceEdge outputEdge = (SurfaceEdge) entry.getValue();
        Objects.toString(outputEdge);
        MediaUtils2.truncateTag("SurfaceProcessorNode");
        Size size = inputEdge.streamSpec.resolution;
        Rect cropRect = ((OutConfig) entry.getKey()).cropRect;
        CameraHandle camera = inputEdge.hasCameraTransform ? (CameraHandle) this.secondary : null;
        int rotationDegrees = ((OutConfig) entry.getKey()).rotationDegrees;
        boolean mirroring = ((OutConfig) entry.getKey()).isMirroring;
        OutputTransform transform = new OutputTransform(size, cropRect, camera, rotationDegrees, mirroring);
        int format = ((OutConfig) entry.getKey()).format;
        // Must run on the main thread, and the edge must still be open. hasConsumer is set right
        // after the check, so a second link of the same edge fails.
        TypeConverters.checkMainThread();
        outputEdge.checkNotClosed();
        ColorResources.checkState("Consumer can only be linked once.", !outputEdge.hasConsumer);
        outputEdge.hasConsumer = true;
        SettableSurface surface = outputEdge.settableSurface;
        // The surface future's result goes through CreateSurfaceOutputFunction on the main
        // executor, and SurfaceOutputCallback gets the outcome on that executor too.
        MediaUtils2.addListener(
                MediaUtils2.createListenerFuture(surface.getSurfaceFuture(),
                        new CreateSurfaceOutputFunction(outputEdge, surface, format, transform, null),
                        ErrorDataHolder.mainThreadExecutor()),
                new SurfaceOutputCallback(0, this, outputEdge), ErrorDataHolder.mainThreadExecutor());
    }

    /**
     * For each caption format, creates a track of type 3 under a fresh id and stores it in the
     * matching slot of secondary. Its format copies selection flags, language, accessibility
     * channel and initialization data under a video/mp2t container type.
     */
    public final void writeTracks(ExtractorOutput extractorOutput, IdGenerator idGenerator) {
        TrackOutput[] trackOutputs = (TrackOutput[]) this.secondary;
        for (int i = 0; i < trackOutputs.length; i++) {
            // generateNewId must come before trackId and formatId are read; checkInitialized
            // guards both reads.
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            TrackOutput track = extractorOutput.track(idGenerator.trackId, 3);
            TrackFormat format = (TrackFormat) ((List) this.primary).get(i);
            String str = format.sampleMimeType;
            // Any sample MIME type other than CEA-608 or CEA-708 fails this check.
            ColorUtils3.checkArgumentWithFormat(str, "Invalid closed caption MIME type provided: %s",
                    "application/cea-608".equals(str) || "application/cea-708".equals(str));
            TrackFormatBuilder builder = new TrackFormatBuilder();
            idGenerator.checkInitialized();
            builder.id = idGenerator.formatId;
            builder.containerMimeType = MimeTypeUtils.normalizeMimeType("video/mp2t");
            builder.sampleMimeType = MimeTypeUtils.normalizeMimeType(str);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            ListUtil.applyFormat(builder, track);
            trackOutputs[i] = track;
        }
    }

    /**
     * Secondary holds two times per cue, start at 2i and end at 2i+1, and a cue is active when
     * start <= time < end. Example: times {0,5,3,8} with time 4 select both cues; time 5 selects
     * only the second.
     */
    @Override
    public final List getCues(long time) {
        List list = (List) this.primary;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            long[] times = (long[]) this.secondary;
            if (times[i * 2] <= time && time < times[(i * 2) + 1]) {
                CueWithTiming cueWithTiming = (CueWithTiming) list.get(i);
                Cue cue = cueWithTiming.cue;
                // Cues whose line equals -Float.MAX_VALUE are set aside and given computed lines
                // below; all other cues keep their own line.
                if (cue.line == -3.4028235E38f) {
                    arrayList2.add(cueWithTiming);
                } else {
                    arrayList.add(cue);
                }
            }
        }
        // After sorting with IndexedComparator, the k-th set-aside cue gets line -1-k with
        // lineType 1: the first gets -1, the second -2. These are appended after the cues that
        // kept their lines.
        Collections.sort(arrayList2, new IndexedComparator(28));
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            CueBuilder builder = ((CueWithTiming) arrayList2.get(i2)).cue.buildUpon();
            builder.line = (float) ((-1) - i2);
            builder.lineType = 1;
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    /**
     * Matched rules are computed once per node and cached in the tertiary map; later calls for
     * that node reuse the cache even if the rule set has changed. Declarations are then folded
     * into style in rule order, each with its rule's specificity.
     */
    public final TextStyle applyRules(HtmlTagNode node, TextStyle style) {
        Set set = (LinkedHashSet) this.secondary;
        Map map = (HashMap) this.tertiary;
        if (!map.containsKey(node)) {
            ArrayList arrayList = new ArrayList();
            for (StyleRule rule : (Set<StyleRule>) set) {
                Iterator it = rule.selectorChains.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    List<Selector> list = (List<Selector>) it.next();
                    // The first selector tests node, and each following selector tests the next
                    // ancestor up. An empty chain leaves matches true, so it matches any node.
                    HtmlTagNode current = node;
                    boolean matches = true;
                    for (Selector selector : list) {
                        matches = selector.matches(current);
                        if (!matches) {
                            break;
                        }
                        current = current.parent();
                    }
                    if (matches) {
                        arrayList.add(rule);
                        // One matching chain is enough, and breaking here keeps a rule from being
                        // added twice.
                        break;
                    }
                }
            }
            map.put(node, arrayList);
        }
        for (StyleRule rule : (List<StyleRule>) map.get(node)) {
            for (Declaration declaration : (ArrayList<Declaration>) rule.declarations) {
                style = declaration.apply(style, rule.specificity);
            }
        }
        // The secondary rule set is cleared after every call. Rules must be added again before the
        // next uncached node, or it matches nothing; cached nodes are unaffected.
        set.clear();
        return style;
    }

    public final void pushRange(int start, int end, Object value) {
        // Empty, inverted or negative-start ranges are dropped. For example, (3,3) and (-1,4) push
        // nothing, while (2,5) pushes one StyleRange onto the primary stack.
        if (end > start && start >= 0) {
            StyleRange spoolRange = new StyleRange(value, start, end);
            ((Stack) this.primary).push(spoolRange);
        }
    }

    @Override
    public final void onResponse(HttpCall active, HttpResult response) {
        String tag = (String) this.tertiary;
        CrmAccessCallbackWrapper wrapper = (CrmAccessCallbackWrapper) this.secondary;
        ResponseType type = (ResponseType) this.primary;
        Response okHttpResponse = response.response;
        // Success means exactly 200 with a body; a parse failure is reported through onFailure.
        if (okHttpResponse.code() == 200 && response.body != null) {
            try {
                // The ResponseType in primary decides how the body is read. A type matching none
                // of the three returns without calling the wrapper at all.
                if (ResponseType.STRING == type) {
                    String string = ((ResponseBody) response.body).string();
                    okHttpResponse.code();
                    wrapper.onSuccess(string, tag);
                } else if (ResponseType.JSONOBJECT == type) {
                    String string2 = ((ResponseBody) response.body).string();
                    okHttpResponse.code();
                    wrapper.onSuccess(new JSONObject(string2), tag);
                } else if (ResponseType.BYTESTREAM == type) {
                    // The stream is passed on still open and unread; this method never closes it.
                    InputStream byteStream = ((ResponseBody) response.body).byteStream();
                    okHttpResponse.code();
                    wrapper.onSuccess(byteStream, tag);
                }
            } catch (Exception e) {
                e.getMessage();
                wrapper.onFailure(okHttpResponse.code(), null, tag, e);
            }
            return;
        }
        // Reached for any status other than 200, or for a 200 without a body. The message names
        // the status class: 404 gives "Client errors", a bodiless 200 gives "Success", and codes
        // outside 100-599 give an empty message.
        int code = okHttpResponse.code();
        String str;
        if (code >= 100 && code < 200) {
            str = "Informational responses";
        } else if (code >= 200 && code < 300) {
            str = "Success";
        } else if (code >= 300 && code < 400) {
            str = "Redirection";
        } else if (code >= 400 && code < 500) {
            str = "Client errors";
        } else if (code >= 500 && code < 600) {
            str = "Server errors";
        } else {
            str = "";
        }
        Throwable th = new Throwable(str);
        try {
            ResponseBody responseBody = response.errorBody;
            // The error body is read as text when present. An IOException while reading goes to
            // wrapInRuntime instead, and onFailure is not called in that case.
            String str2 = responseBody != null ? responseBody.string() : null;
            th.toString();
            wrapper.onFailure(okHttpResponse.code(), str2, tag, th);
        } catch (IOException e2) {
            MultiTaskDispatcher.wrapInRuntime(e2);
        }
    }

    /**
     * Releases the processor first, then schedules TaskRunnable8 on the main thread.
     */
    public final void release() {
        ((SurfaceProcessor) this.primary).release();
        TypeConverters.runOnMain(new TaskRunnable8(this, 21));
    }

    /**
     * Main-thread only. Builds one output SurfaceEdge per OutConfig into a new SurfaceOutputs map
     * in tertiary, replacing any earlier map. It then sends the input surface request, links each
     * output and returns the map.
     */
    public final SurfaceOutputs buildOutput(ProcessingRequest processingRequest) {
        SurfaceProcessor inputBuffer = (SurfaceProcessor) this.primary;
        TypeConverters.checkMainThread();
        Objects.toString(inputBuffer);
        SurfaceEdge inputEdge = processingRequest.inputEdge;
        List<OutConfig> list = processingRequest.outConfigs;
        Objects.toString(inputEdge);
        MediaUtils2.truncateTag("SurfaceProcessorNode");
        for (OutConfig outConfig : list) {
            Objects.toString(outConfig);
            MediaUtils2.truncateTag("SurfaceProcessorNode");
        }
        this.tertiary = new SurfaceOutputs();
        for (OutConfig outConfig : list) {
            Map map2 = (SurfaceOutputs) this.tertiary;
            Rect rect = outConfig.cropRect;
            int i = outConfig.rotationDegrees;
            boolean z = outConfig.isMirroring;
            // The output transform is the input's sensor-to-buffer transform followed by the
            // mapping from the crop rect to the output size, with the config's rotation and
            // mirroring.
            Matrix matrix = new Matrix(inputEdge.sensorToBufferTransform);
            RectF rectF = new RectF(rect);
            Size size = outConfig.size;
            matrix.postConcat(TransformUtils.rectToRectMatrix(rectF, TransformUtils.toRectF(size), i, z));
            // The crop size after rotateSize with the config's rotation must match the output
            // size, or checkArgument fails.
            ColorResources.checkArgument(TransformUtils.sizesMatch(TransformUtils.rotateSize(i, TransformUtils.rectSize(rect)), false, size));
            // The output's crop rect is its whole frame, from (0,0) to the output width and
            // height.
            Rect rect2 = new Rect(0, 0, size.getWidth(), size.getHeight());
            StreamSpecBuilder builder = inputEdge.streamSpec.toBuilder();
            builder.resolution = size;
            StreamSpec streamSpec = builder.build();
            Map map3 = map2;
            // Output rotation is the input edge's rotation minus the config's rotation: input 90
            // with config 90 gives 0. Mirroring is on when the config's flag differs from the
            // input's.
            map3.put(outConfig, new SurfaceEdge(outConfig.targets, outConfig.format, streamSpec, matrix, false, rect2, inputEdge.rotationDegrees - i, -1, inputEdge.isMirroring != z));
        }
        SurfaceProcessor processor = inputBuffer;
        // The input surface request, carrying the camera from secondary, is handed over before any
        // output is linked.
        processor.onInputSurface(inputEdge.createSurfaceRequest((CameraHandle) this.secondary, true));
        for (Map.Entry entry : ((SurfaceOutputs) this.tertiary).entrySet()) {
            processEntry(inputEdge, entry);
            ((SurfaceEdge) entry.getValue()).addOnInvalidatedListener(new TaskRunnable4(this, inputEdge, entry, 22));
        }
        SurfaceOutputs outputs = (SurfaceOutputs) this.tertiary;
        // Consumer4, which holds the outputs map, is added to the input edge's invalidation
        // listeners.
        Consumer4 consumer4 = new Consumer4(outputs, 1);
        inputEdge.onInvalidatedListeners.add(consumer4);
        return (SurfaceOutputs) this.tertiary;
    }

    /**
     * Each queued scalar is narrowed to int and encoded in the given byte order into its target.
     * Each array entry's values are copied into its int buffer and encoded together. Values
     * outside int range lose their high bits in the cast.
     */
    public final void writeBuffers(ByteOrder byteOrder) throws EncodingException {
        for (ValueEntry entry : (ArrayList<ValueEntry>) this.secondary) {
            byte[] bytes = ByteEncoding.DEFAULT.encode((int) entry.value.value, byteOrder);
            entry.target.set(bytes);
        }
        for (ArrayEntry arrayEntry : (ArrayList<ArrayEntry>) this.tertiary) {
            int i = 0;
            int[] ints;
            while (true) {
                // The buffer must be at least as long as values, or the copy throws
                // ArrayIndexOutOfBoundsException.
                int len = arrayEntry.values.length;
                ints = arrayEntry.buffer;
                if (i >= len) {
                    break;
                }
                ints[i] = (int) arrayEntry.values[i].value;
                i++;
            }
            arrayEntry.target.set(ByteEncoding.DEFAULT.encode(ints, byteOrder));
        }
    }

    /**
     * Builder role: primary is the place id, secondary the field list, and tertiary an optional
     * cancel token passed as-is.
     */
    public final PlaceDetailsRequest build() {
        String str;
        List list;
        String str2 = (String) this.primary;
        String str3 = "Missing required properties:";
        // When a required value is missing, the message names each one. With both null, it reads
        // "Missing required properties: placeId placeFields"; null is returned after Logger8.fail.
        if (str2 == null || (list = (List) this.secondary) == null) {
            StringBuilder sb = new StringBuilder();
            if (((String) this.primary) == null) {
                str = " placeId";
                sb.append(str);
            }
            if (((List) this.secondary) == null) {
                str = " placeFields";
                sb.append(str);
            }
            Logger8.fail(str3.concat(sb.toString()));
            return null;
        }
        return new PlaceDetailsRequest(str2, list, (CancelToken) this.tertiary);
    }

    @Override
    public final void shutdown() {
        ((ConnectivityManager) this.primary).unregisterNetworkCallback((NetworkStateCallback) this.tertiary);
    }

    @Override
    public final long getEventTime(int i) {
        long[] times = (long[]) this.tertiary;
        ColorUtils3.checkArgument(i >= 0);
        ColorUtils3.checkArgument(i < times.length);
        return times[i];
    }

    @Override
    public final int getEventCount() {
        return ((long[]) this.tertiary).length;
    }
}
