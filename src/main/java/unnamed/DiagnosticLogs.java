package unnamed;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;

import com.zoho.creator.common.ErrorReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Has only static members, so callers use it directly through the class name.
 */
public abstract class DiagnosticLogs {
    /**
     * Stays null until getExecutor first runs. Reads should go through getExecutor, because it
     * creates the executor under the class lock.
     */
    public static ThreadPoolExecutor executor;

    /**
     * Creates the executor lazily on first use, with one worker and an unbounded queue, so tasks
     * run one at a time in submit order. The method is synchronized, so two threads calling
     * this at the same moment share one executor.
     */
    public static synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            ConfigurableThreadFactory threadFactory = new ConfigurableThreadFactory(5);
            TimeUnit unit = TimeUnit.SECONDS;
            (executor = new ThreadPoolExecutor(1, 1, 10L, unit, queue, threadFactory)).allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    // The argument packs two floats: the high 32 bits and the low 32 bits.
    public static final float angleDegrees(long packed) {
        // The high word is one float and the low word is the other. For example, packing 1.0F high
        // and 0.0F low gives atan2(1, 0) = π/2, and negating that and converting to degrees
        // returns -90.
        int highBits = (int) (packed >> 32);
        // Handles the zero vector on its own. Otherwise a -0.0 or +0.0 sign could make atan2 give
        // -180 or -0.0; here every zero combination returns plain 0.
        if (Float.intBitsToFloat(highBits) == 0.0F && Float.intBitsToFloat((int) (packed & 0xffffffffL)) == 0.0F) {
            return 0.0F;
        }
        return -(float) Math.atan2(Float.intBitsToFloat(highBits), Float.intBitsToFloat((int) (packed & 0xffffffffL))) * 180.0F
                / 3.1415927F;
    }

    /**
     * Returns the task's value at once when it has already finished, otherwise hands back whatever
     * the suspended continuation yields, which may be the suspension marker. Any throwable,
     * checked or not, is rethrown unchanged through sneakyThrow.
     */
    public static final Object awaitTask(PendingTask task, TaskCanceller canceller, ContinuationRef continuation) {
        try {
            // A finished task is checked in a fixed order: a stored exception wins, then
            // cancellation becomes a CancellationException, and only after both does the result
            // get returned.
            if (task.isComplete()) {
                Exception e = task.getException();
                if (e != null) {
                    throw e;
                }
                if (task.canceled) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            // For an unfinished task the continuation is made cancellable before the listener is
            // attached. The completion listener resumes it on the direct executor, and cancelling
            // the coroutine runs the canceller.
            SuspendContinuation suspended = new SuspendContinuation(1, ContinuationUtils.intercepted(continuation));
            suspended.initCancellability();
            task.addOnCompleteListener(DirectExecutor.INSTANCE, new TaskCompletionListener(suspended));
            suspended.invokeOnCancellation(new CancelTaskHandler(canceller, 5));
            return suspended.getResult();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Averages the positions of pointers that are down both now and in the previous event; current
     * picks which of the two positions is summed. Pointers that just went down or just lifted are
     * left out.
     */
    public static final long averagePosition(TouchEvent event, boolean current) {
        List changes = event.changes;
        int size = changes.size();
        long sum = 0L;
        int count = 0;
        for (int i = 0; i < size; i++) {
            TouchChange change = (TouchChange) changes.get(i);
            if (change.pressed && change.previousPressed) {
                sum = PackedOffsets.plus(sum, current ? change.position : change.previousPosition);
                count++;
            }
        }
        // With no pointer held across both events there is nothing to average, so the packed
        // marker is returned instead of dividing by zero.
        if (count == 0) {
            // packed "unspecified" offset
            return 9205357640488583168L;
        }
        // The packed sum is divided by the number of pointers counted, giving the centroid; two
        // pointers at (0,0) and (10,20) give (5,10).
        return PackedOffsets.div(sum, count);
    }

    /**
     * Averages each held pointer's distance to the centroid from averagePosition. For example,
     * distances 3 and 5 give 4. This value works as a spread measure, for instance for pinch zoom.
     */
    public static final float averageDistanceToCentroid(TouchEvent event, boolean current) {
        long centroid = averagePosition(event, current);
        boolean unspecified = PackedOffsets.isSame(centroid, 9205357640488583168L);
        float total = 0.0F;
        // The centroid is only unspecified when no pointer passed the filter, so 0 is returned and
        // the division below never sees a zero count.
        if (unspecified) {
            return 0.0F;
        }
        List changes = event.changes;
        int size = changes.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            TouchChange change = (TouchChange) changes.get(i);
            if (change.pressed && change.previousPressed) {
                // Uses the same pressed and previousPressed filter as averagePosition, so count
                // here equals the count the centroid was built from and is at least one.
                total = PackedOffsets.distance(PackedOffsets.minus(current ? change.position : change.previousPosition, centroid)) + total;
                count++;
            }
        }
        return total / count;
    }

    /**
     * Walks the tree depth first and appends one line per entry to builder. Every directory is
     * listed with Size:0 after its children. Files are listed only when includeFileSizes is true,
     * with their size in kilobytes.
     */
    public static void appendDirectorySizes(FileHandle handle, StringBuilder builder, boolean includeFileSizes) {
        StorageFileSystem fileSystem = handle.fileSystem;
        StoragePath path = handle.path;
        // Children are visited before the directory's own line is appended, so a folder's line
        // follows all of its contents.
        if (fileSystem.metadata(path).isDirectory) {
            for (FileHandle child : (ArrayList<FileHandle>) handle.listChildren()) {
                appendDirectorySizes(child, builder, includeFileSizes);
            }
            builder.append("\n" + path.bytes.utf8() + ", Size:0");
            return;
        }
        if (includeFileSizes) {
            String name = path.bytes.utf8();
            Long size = fileSystem.metadata(path).size;
            // Integer division truncates, so 2047 bytes prints as 1 and files under 1024 bytes
            // print as 0. A missing size also counts as 0.
            builder.append("\n" + name + ", Size:" + (size != null ? size.longValue() : 0L) / 1024L);
        }
        Long size = fileSystem.metadata(path).size;
    }

    /**
     * Returns true as soon as any non-null use case is a video capture. Null entries are skipped
     * rather than failing.
     */
    public static final boolean containsVideoCapture(ArrayList useCases) {
        for (CaptureUseCase useCase : (ArrayList<CaptureUseCase>) useCases) {
            if (useCase != null && isVideoCapture(useCase)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every regular file directly inside zcUserAccessedInfo, leaving subfolders and their
     * contents alone. Exceptions are printed and swallowed, so callers never see a failure.
     */
    public static void deleteUserAccessedFiles() {
        try {
            StoragePath dir = AppConfig.userBaseDir;
            if (dir == null) {
                Diagnostics.throwUninitialized("userBaseDir");
                throw null;
            }
            StorageFileSystem fileSystem = StorageFileSystem.SYSTEM;
            String[] segments = {"zcUserAccessedInfo"};
            // Resolves each path segment in turn onto the base directory; here there is just the
            // folder name.
            for (int i = 0; i < 1; i++) {
                dir = dir.resolve(segments[i]);
            }
            if (fileSystem.exists(dir)) {
                Iterable paths = fileSystem.list(dir);
                // Every listed path is wrapped with the same file system, so later metadata and
                // delete calls go through one file system.
                ArrayList handles = new ArrayList<>(CollectionUtils.sizeOrDefault(paths, 10));
                for (StoragePath childPath : (Iterable<StoragePath>) paths) {
                    handles.add(new FileHandle(childPath, fileSystem));
                }
                int size = handles.size();
                for (int i = 0; i < size; i++) {
                    FileHandle handle = (FileHandle) handles.get(i);
                    if (handle.fileSystem.metadata(handle.path).isRegularFile) {
                        handle.delete();
                    }
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Deletes ZC_Payment_Handling_Log.txt from the base directory if it exists. This empties the
     * PAYMENT URL LOGS section of the next error log file, and failures are only printed.
     */
    public static void deletePaymentLog() {
        try {
            StoragePath file = AppConfig.userBaseDir;
            if (file == null) {
                Diagnostics.throwUninitialized("userBaseDir");
                throw null;
            }
            StorageFileSystem fileSystem = StorageFileSystem.SYSTEM;
            String[] segments = {"ZC_Payment_Handling_Log.txt"};
            for (int i = 0; i < 1; i++) {
                file = file.resolve(segments[i]);
            }
            if (fileSystem.exists(file)) {
                fileSystem.delete(file);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Deletes the single access log with the smallest timestamp once the folder holds 20 or more
     * entries. writeAccessLog calls it before every new log, so the folder stops growing past that
     * size.
     */
    public static void deleteOldestAccessLog() {
        try {
            StoragePath dir = AppConfig.userBaseDir;
            FileHandle oldest = null;
            if (dir == null) {
                Diagnostics.throwUninitialized("userBaseDir");
                throw null;
            }
            StorageFileSystem fileSystem = StorageFileSystem.SYSTEM;
            String[] segments = {"zcUserAccessedInfo"};
            for (int i = 0; i < 1; i++) {
                dir = dir.resolve(segments[i]);
            }
            if (fileSystem.exists(dir)) {
                Iterable paths = fileSystem.list(dir);
                ArrayList handles = new ArrayList<>(CollectionUtils.sizeOrDefault(paths, 10));
                for (StoragePath childPath : (Iterable<StoragePath>) paths) {
                    handles.add(new FileHandle(childPath, fileSystem));
                }
                // The threshold counts every entry in the folder, including Error_Logs.txt and
                // important-URL logs, not only access logs.
                if (handles.size() >= 20) {
                    int size = handles.size();
                    long oldestTime = -1L;
                    for (int i = 0; i < size; i++) {
                        FileHandle handle = (FileHandle) handles.get(i);
                        StorageFileSystem handleFileSystem = handle.fileSystem;
                        StoragePath path = handle.path;
                        if (handleFileSystem.metadata(path).isRegularFile) {
                            String name = path.name();
                            // Only zcuseraccesslog_ files take part in the age comparison;
                            // Error_Logs and other files are never chosen for deletion.
                            if (!StringMatching.startsWith(name, "Error_Logs", false) && StringMatching.startsWith(name, "zcuseraccesslog_", false)) {
                                // The 16-character prefix is cut off and the text up to .txt is
                                // parsed. For example, zcuseraccesslog_12345.txt yields 12345. A
                                // name that does not parse throws, and the outer catch then stops
                                // the whole pass without deleting anything.
                                long time = Long.parseLong(name.substring(16, StringSearch.indexOf(name, ".txt", 0, false, 6)));
                                // -1 stands for no candidate yet, so the first access log found is
                                // always taken. After that a log replaces it only when its time is
                                // strictly smaller.
                                if (time < oldestTime || oldestTime == -1L) {
                                    oldest = handle;
                                    oldestTime = time;
                                }
                            }
                        }
                    }
                    if (oldest != null && oldest.exists()) {
                        oldest.delete();
                    }
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Runs the callback inside the scope and throws away its value. The caller gets the suspension
     * marker while the block is suspended, and the unit value once it has finished.
     */
    public static Object runInScope(AwaitScope scope, SuspendCallback callback, ContinuationFrame continuation) {
        Object result = ScopeRunner.run(scope, new ScopeBlock(callback, null), continuation);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Autofill ids exist only from API level 26, so older devices get null and callers must handle
     * that.
     */
    public static AutofillIdHolder getAutofillId(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            AutofillId id = AutofillCompat.getAutofillId(view);
            return new AutofillIdHolder(id);
        }
        return null;
    }

    /**
     * Collects the access logs, offline data counts, storage sizes and other logs into
     * "Error_Logs.txt" and returns its path, or null on failure.
     */
    public static String buildErrorLogFile() {
        // Fails early when the base directory was never configured; nothing is written in that
        // case.
        StoragePath baseDir = AppConfig.userBaseDir;
        if (baseDir == null) {
            Diagnostics.throwUninitialized("userBaseDir");
            throw null;
        }
        FileHandle baseHandle = new FileHandle(baseDir);
        String[] noSegments = new String[0];
        // A handle with no extra segments names the base directory itself, and it is the root for
        // every relative path below.
        FileHandle root = new FileHandle(baseHandle, noSegments);
        StorageFileSystem fileSystem = root.fileSystem;
        try {
            String[] infoSegments = {"zcUserAccessedInfo"};
            FileHandle accessedInfoDir = new FileHandle(root, infoSegments);
            // Creates the folder when it is missing, then checks again, returning null if it still
            // does not exist, so nothing is written into a folder that is absent.
            if (!accessedInfoDir.exists()) {
                accessedInfoDir.mkdirs();
            }
            if (!accessedInfoDir.exists()) {
                return null;
            }
            // Each pass rewrites the whole file from scratch. The loop repeats only after an
            // access log has been deleted to shrink the output, and ends by returning or by the
            // break when the file is missing.
            while (true) {
                String[] logSegments = {"zcUserAccessedInfo", "Error_Logs.txt"};
                StoragePath rootPath = root.path;
                StoragePath errorLogPath = rootPath;
                for (int i = 0; i < 2; i++) {
                    errorLogPath = errorLogPath.resolve(logSegments[i]);
                }
                // The folder is listed fresh on every pass, so a log deleted in the previous pass
                // is no longer included.
                ArrayList children = accessedInfoDir.listChildren();
                // Sorts access logs by timestamp so their text is written oldest first; other
                // files keep their places in the list.
                sortAccessLogs(children);
                TextSink sink = Sinks.buffer(fileSystem.sink(errorLogPath));
                sink.writeUtf8("\n\nApp Package Name: ");
                String packageName = CreatorApiClient.appPackageName;
                sink.writeUtf8(packageName);
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    FileHandle child = (FileHandle) children.get(i);
                    // Important-URL logs are written first, each preceded by blank lines; a file
                    // whose text reads back as null adds only the separator.
                    if (child.fileSystem.metadata(child.path).isRegularFile && StringMatching.startsWith(child.path.name(), "zcimportanturlaccesslog_", false)) {
                        String text = child.readText();
                        sink.writeUtf8("\n\n\n");
                        if (text != null) {
                            sink.writeUtf8(text);
                        }
                    }
                }
                int childCount = children.size();
                FileHandle oldest = null;
                long oldestTime = -1L;
                for (int i = 0; i < childCount; i++) {
                    FileHandle child = (FileHandle) children.get(i);
                    if (child.fileSystem.metadata(child.path).isRegularFile) {
                        String name = child.path.name();
                        // The access logs are written next, and this same pass also tracks the
                        // oldest one, so a single pass both writes them and finds the one to
                        // delete later.
                        if (!StringMatching.startsWith(name, "Error_Logs", false) && StringMatching.startsWith(name, "zcuseraccesslog_", false)) {
                            String text = child.readText();
                            sink.writeUtf8("\n\n\n");
                            if (text != null) {
                                sink.writeUtf8(text);
                            }
                            // Uses the same name parse as deleteOldestAccessLog. A malformed name
                            // throws here and ends the whole build through the outer catch, which
                            // returns null.
                            long time = Long.parseLong(name.substring(16, StringSearch.indexOf(name, ".txt", 0, false, 6)));
                            if (time < oldestTime || oldestTime == -1L) {
                                oldestTime = time;
                                oldest = child;
                            }
                        }
                    }
                }
                sink.writeUtf8("\n\n\n----------OFFLINE FORM DATA ANALYTICS----------\n");
                OfflineDatabase offlineDatabase = CreatorApiClient.offlineDatabase;
                // Without an offline database the section header is written with nothing under it.
                // Errors inside this block become a one-line message rather than ending the file.
                if (offlineDatabase != null) {
                    try {
                        ArrayList formNames = offlineDatabase.getOfflineForms();
                        sink.writeUtf8("\nOffline Forms Count: " + formNames.size());
                        sink.writeUtf8("\n\n\nTable Name    ----------- No Of Entries in Table\n");
                        sink.writeUtf8("\noffline_form_entries_details --- " + offlineDatabase.countRows("offline_form_entries_details"));
                        Iterator iterator = formNames.iterator();
                        while (iterator.hasNext()) {
                            // Each form gets its own table name: the prefix is joined to the form
                            // name with every _split_ turned into _, so a_split_b maps to
                            // zcOfflineForm_a_b.
                            String table = "zcOfflineForm_" + StringMatching.replace((String) iterator.next(), "_split_", "_");
                            int rows = offlineDatabase.countRows(table);
                            // Tables with no rows are left out, which keeps the section to forms
                            // that actually hold pending data.
                            if (rows != 0) {
                                sink.writeUtf8("\n" + table + " --- " + rows);
                            }
                        }
                    } catch (Exception e) {
                        sink.writeUtf8("\nException Occurred in Offline Analytics: " + e.getMessage());
                    }
                }
                sink.writeUtf8("\n\n\n----------APP INTERNAL DIRECTORY ANALYTICS (Size in KB)----------\n");
                if (root.exists()) {
                    try {
                        // The parent of the base directory is walked without file sizes, so only
                        // its folder structure shows. The base directory itself is walked
                        // afterwards with sizes.
                        StoragePath parentPath = rootPath.parent();
                        FileHandle parent;
                        if (parentPath == null) {
                            parent = null;
                        } else {
                            parent = new FileHandle(parentPath, fileSystem);
                        }
                        if (parent != null && parent.exists()) {
                            StringBuilder builder = new StringBuilder();
                            appendDirectorySizes(parent, builder, false);
                            sink.writeUtf8(builder.toString());
                        }
                    } catch (Exception e) {
                        sink.writeUtf8("\nException Occurred in Internal Storage Analysis: " + e.getMessage());
                    }
                    try {
                        StringBuilder builder = new StringBuilder();
                        // Each walk has its own try, so a failure in the parent scan still lets
                        // the base directory listing be written.
                        appendDirectorySizes(root, builder, true);
                        sink.writeUtf8("\n" + builder);
                    } catch (Exception e) {
                        sink.writeUtf8("\nException Occurred in Internal Storage Files Dir Analysis: " + e.getMessage());
                    }
                }
                sink.writeUtf8("\n\n\n----------------CRASH LOGS-------------------\n");
                // Each of the five trailing sections reads one fixed file from the base directory,
                // or writes a placeholder when the file is absent. Its own catch turns a failure
                // into a message with a null message treated as empty, so one bad file does not
                // stop the rest.
                try {
                    String[] segments = {"ZC_Crash_Log.txt"};
                    FileHandle logFile = new FileHandle(root, segments);
                    if (logFile.exists()) {
                        String text = logFile.readText();
                        if (text != null) {
                            sink.writeUtf8(text);
                        }
                    } else {
                        sink.writeUtf8("No Crash Logs");
                    }
                } catch (Exception e) {
                    sink.writeUtf8("\nException Occurred while writing Crash Logs: ");
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    sink.writeUtf8(message);
                }
                sink.writeUtf8("\n\n\n----------------LOG MESSAGES-------------------\n");
                try {
                    String[] segments = {"ZC_Log_Message.txt"};
                    FileHandle logFile = new FileHandle(root, segments);
                    if (logFile.exists()) {
                        String text = logFile.readText();
                        if (text != null) {
                            sink.writeUtf8(text);
                        }
                    } else {
                        sink.writeUtf8("No Log Messages");
                    }
                } catch (Exception e) {
                    sink.writeUtf8("\nException Occurred while writing Log Message: ");
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    sink.writeUtf8(message);
                }
                sink.writeUtf8("\n\n\n----------------LOGIN ERROR MESSAGES-------------------\n");
                try {
                    String[] segments = {"ZC_Login_Error_Message.txt"};
                    FileHandle logFile = new FileHandle(root, segments);
                    if (logFile.exists()) {
                        String text = logFile.readText();
                        if (text != null) {
                            sink.writeUtf8(text);
                        }
                    } else {
                        sink.writeUtf8("No Login Error Messages");
                    }
                } catch (Exception e) {
                    sink.writeUtf8("\nException Occurred while writing Login Error Message: ");
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    sink.writeUtf8(message);
                }
                sink.writeUtf8("\n\n\n----------------LOGIN ERROR TRACE-------------------\n");
                try {
                    String[] segments = {"ZC_Login_Error_Trace.txt"};
                    FileHandle logFile = new FileHandle(root, segments);
                    if (logFile.exists()) {
                        String text = logFile.readText();
                        if (text != null) {
                            sink.writeUtf8(text);
                        }
                    } else {
                        sink.writeUtf8("No Login Error Trace");
                    }
                } catch (Exception e) {
                    sink.writeUtf8("\nException Occurred while writing Login Error Trace: ");
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    sink.writeUtf8(message);
                }
                sink.writeUtf8("\n\n\n----------------PAYMENT URL LOGS-------------------\n");
                try {
                    String[] segments = {"ZC_Payment_Handling_Log.txt"};
                    FileHandle logFile = new FileHandle(root, segments);
                    if (logFile.exists()) {
                        String text = logFile.readText();
                        if (text != null) {
                            sink.writeUtf8(text);
                        }
                    } else {
                        sink.writeUtf8("No Payment URL Logs");
                    }
                } catch (Exception e) {
                    sink.writeUtf8("\nException Occurred while writing Payment URL Logs: ");
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    sink.writeUtf8(message);
                }
                // The sink is closed before the size check so the metadata reflects everything
                // written.
                sink.close();
                if (fileSystem.exists(errorLogPath)) {
                    Long fileSize = fileSystem.metadata(errorLogPath).size;
                    // The size is converted to whole megabytes of 1,000,000 bytes before
                    // comparing. So 4,999,999 bytes gives 4 and is accepted, while 7,500,000 bytes
                    // gives 7 and triggers trimming.
                    if ((fileSize != null ? fileSize.longValue() : 0L) / 1000000L < 5.0) {
                        return errorLogPath.bytes.utf8();
                    }
                    // Too large: drop the oldest access log and write the file again
                    if (oldest != null && oldest.exists()) {
                        // Deletes the oldest access log found in this pass and rebuilds the file
                        // without it. Each retry has one access log fewer, so the loop stops once
                        // the file fits or no access log remains.
                        oldest.delete();
                        continue;
                    }
                    // With no access log left to drop, the oversized file is returned anyway
                    // rather than failing.
                    return errorLogPath.bytes.utf8();
                }
                // A file that is missing after writing is reported as an analytics event, and the
                // method returns null.
                HashMap map = new HashMap<>(2);
                map.put("Error Message", "\"Error_Logs\" File Not Found after writing data");
                map.put("Module", "Framework Common - Creator Data");
                CreatorApiClient.logEvent(12006, map);
                break;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            HashMap map = new HashMap<>(2);
            map.put("Error Occurred Place", "Creating \"Error_Logs\" File");
            String message = e.getMessage();
            map.put("Error Message", message == null ? "" : message);
            map.put("Module", "Framework Common - Creator Data");
            CreatorApiClient.logEvent(12006, map);
            return null;
        }
    }

    /**
     * Builds one entry as Time, Place and Message separated by tabs and followed by three
     * newlines, which keeps entries apart when logMessage appends them one after another.
     */
    public static String formatLogEntry(String place, String message) {
        return BuilderFinish.append(BuilderConcat.start("Time: ", Clocks.system.now().toString(), "\tPlace: ", place, "\tMessage: "), message, "\n\n\n");
    }

    /**
     * Returns a description of the response that starts with its kind. When logging is on, a
     * header carrying the URL, time and status is put in front. Responses from a fixed set of
     * endpoints return an empty builder, and three of them are saved to their own files instead.
     */
    public static StringBuilder buildResponseLog(String url, StringBuilder response, String occurredTime, int statusCode) {
        StringBuilder log = new StringBuilder();
        // Classification looks only at the first character: { means object, [ means array, and
        // anything else, such as XML, is OTHER.
        if (response.length() == 0) {
            log.append("EMPTY RESPONSE");
        } else if (StringSearch.startsWith(response, "{", false)) {
            log.append("JSON OBJECT RESPONSE");
        } else if (StringSearch.startsWith(response, "[", false)) {
            log.append("JSON ARRAY RESPONSE");
        } else {
            log.append("OTHER RESPONSE");
        }
        // With logging disabled only the response kind is returned, with no URL or header.
        if (!CreatorApiClient.isLoggingDisabled()) {
            // && binds tighter than ||, so the /isinstalled check applies only to the
            // /mobileapi/v2/platform/ prefix. Every other listed URL matches on its own.
            if (StringSearch.contains(url, ServerConfig.getBaseUrl().concat("/api/xml/user/"), false) || StringMatching.startsWith(url,
                    "https://creator.example/api/sampleowner/json/mobile-users-stats/form/Login_Details/record/add/",
                    false) || StringMatching.startsWith(url,
                    "https://creator.example/api/mobile/xml/mobile-users-stats/view/Announcement_Report/", false)
                    || StringMatching.startsWith(url, ServerConfig.getBaseUrl().concat("/pushnotification.do"), false)
                    || StringMatching.startsWith(url, ServerConfig.getBaseUrl().concat("/DownloadSpriteImage.do"), false)
                    || StringMatching.startsWith(url, ServerConfig.getBaseUrl().concat("/mobileapi/v2/platform/"), false) && StringSearch.contains(url, "/isinstalled", false)) {
                // Only the user, push install and push register URLs are saved, each to a fixed
                // file name that writeImportantUrlLog overwrites, so only the latest call is kept.
                // The stats, announcement, sprite and isinstalled URLs are simply dropped.
                if (StringSearch.contains(url, ServerConfig.getBaseUrl().concat("/api/xml/user/"), false)) {
                    log.insert(0,
                            BuilderConcat.start("--------------LOG DETAILS---------------\n\n", url, "\n\n Occurred time ", occurredTime,
                            " \n Status Code:").append(statusCode).append(" \n\n -----OBTAINED RESPONSE----- \n").toString());
                    writeImportantUrlLog(log.toString(), "userInfoLog.txt");
                } else if (StringSearch.contains(url, ServerConfig.getBaseUrl().concat("/pushnotification.do"), false)
                        && StringSearch.contains(url, "zcaction=install", false)) {
                    log.insert(0,
                            BuilderConcat.start("--------------LOG DETAILS---------------\n\n", url, "\n\n Occurred time ", occurredTime,
                            " \n Status Code:").append(statusCode).append(" \n\n -----OBTAINED RESPONSE----- \n").toString());
                    writeImportantUrlLog(log.toString(), "notificationInsIDLog.txt");
                } else if (StringSearch.contains(url, ServerConfig.getBaseUrl().concat("/pushnotification.do"), false)
                        && StringSearch.contains(url, "zcaction=register", false)) {
                    log.insert(0,
                            BuilderConcat.start("--------------LOG DETAILS---------------\n\n", url, "\n\n Occurred time ", occurredTime,
                            " \n Status Code:").append(statusCode).append(" \n\n -----OBTAINED RESPONSE----- \n").toString());
                    writeImportantUrlLog(log.toString(), "notificationRegisterLog.txt");
                }
                return new StringBuilder();
            }
            try {
                // Strips the API base so logs stay short and puts the query on its own line. For
                // example, base/mobileapi/v2/apps/list?x=1 becomes apps/list, a newline, then x=1.
                // A failure here is only reported, and the full URL is kept.
                if (StringSearch.contains(url, ServerConfig.getBaseUrl().concat("/mobileapi/v2/"), false)) {
                    url = StringMatching.replace(url, ServerConfig.getBaseUrl().concat("/mobileapi/v2/"), "");
                    RegexFlag literal = RegexFlag.LITERAL;
                    int flags = literal.getValue();
                    // The pattern is compiled with the flag value from RegexFlag.LITERAL, so "?"
                    // is meant as a literal character. If that value included case-insensitive
                    // matching (bit 2), Unicode case folding (0x40) would be added too.
                    Pattern pattern = Pattern.compile("?", (flags & 2) != 0 ? flags | 0x40 : flags);
                    // Put the query string on its own line
                    String shortened = pattern.matcher(url).replaceFirst("\n");
                    url = shortened;
                }
            } catch (Exception e) {
                if (CreatorApiClient.crashReporter != null) {
                    ErrorReporter.report("Crash occurred while replacing API url.", e, null);
                }
            }
            // An out-of-memory error while building the header is caught, and the log is returned
            // holding just the response kind.
            try {
                log.insert(0,
                        "--------------LOG DETAILS---------------\n\n" + url + "\n\n Occurred time " + occurredTime
                        + " \n Status Code:" + statusCode + " \n\n -----OBTAINED RESPONSE----- \n");
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return log;
    }

    /**
     * Finds one preview and one video stabilization mode across all use cases. The last non-zero
     * value of each wins, and a conflict between non-zero values only produces a warning. Mode 1
     * on either side means OFF; otherwise preview 2 means PREVIEW, then video 2 means ON, and
     * anything else is UNSPECIFIED.
     */
    public static final StabilizationMode resolveStabilizationMode(ArrayList useCases, ConfigGetter configGetter) {
        Iterator iterator = useCases.iterator();
        int videoMode = 0;
        int previewMode = 0;
        while (iterator.hasNext()) {
            // Zero is skipped so a use case with no setting cannot override one that has a
            // setting.
            int mode = ((UseCaseSettings) configGetter.invoke((CaptureUseCase) iterator.next())).getPreviewStabilizationMode();
            if (mode != 0) {
                if (previewMode != mode && previewMode != 0) {
                    Diagnostics.warnMismatch("UseCaseUtil");
                }
                previewMode = mode;
            }
        }
        Iterator iterator1 = useCases.iterator();
        while (iterator1.hasNext()) {
            int mode = ((UseCaseSettings) configGetter.invoke((CaptureUseCase) iterator1.next())).getVideoStabilizationMode();
            if (mode != 0) {
                if (videoMode != mode && videoMode != 0) {
                    Diagnostics.warnMismatch("UseCaseUtil");
                }
                videoMode = mode;
            }
        }
        // OFF takes priority over everything. For example, preview 2 with video 1 gives OFF,
        // preview 0 with video 2 gives ON, and both at 0 give UNSPECIFIED.
        if (previewMode != 1 && videoMode != 1) {
            if (previewMode == 2) {
                return StabilizationMode.PREVIEW;
            }
            if (videoMode == 2) {
                return StabilizationMode.ON;
            }
            return StabilizationMode.UNSPECIFIED;
        }
        return StabilizationMode.OFF;
    }

    /**
     * A use case whose config lacks the capture-type option is logged and counted as not video,
     * instead of being read anyway.
     */
    public static final boolean isVideoCapture(CaptureUseCase useCase) {
        if (useCase.currentConfig.containsOption(UseCaseSettings.OPTION_CAPTURE_TYPE)) {
            return useCase.currentConfig.getCaptureType() == CaptureType.VIDEO_CAPTURE;
        }
        Diagnostics.warn("UseCaseUtil", useCase + " UseCase does not have capture type.");
        return false;
    }

    /**
     * Reads every row of the statement into records built from the id, seq, from and to columns.
     * The list is sorted in ForeignKeyColumn's natural order, so the output order does not depend
     * on row order.
     */
    public static final List readForeignKeyColumns(SqlStatement statement) {
        int idColumn = StatementColumns.indexOf(statement, "id");
        int seqColumn = StatementColumns.indexOf(statement, "seq");
        int fromColumn = StatementColumns.indexOf(statement, "from");
        int toColumn = StatementColumns.indexOf(statement, "to");
        ListBuilder builder = ListBuilders.create();
        while (statement.step()) {
            int id = (int) statement.getLong(idColumn);
            int seq = (int) statement.getLong(seqColumn);
            String from = statement.getText(fromColumn);
            String to = statement.getText(toColumn);
            builder.add(new ForeignKeyColumn(from, to, id, seq));
        }
        return CollectionOps.sorted(ListBuilders.build(builder));
    }

    /**
     * Reads SQLite's index_xinfo for the named index and returns its key columns with their sort
     * orders. It returns null when any expected result column is absent. The statement is closed
     * on every path, including when an exception is rethrown.
     */
    public static final IndexInfo readIndex(SqlConnection connection, String indexName, boolean unique) {
        SqlStatement statement = connection.prepare("PRAGMA index_xinfo(`" + indexName + "`)");
        columnsFound: {
            IndexInfo index;
            try {
                int seqnoColumn = StatementColumns.indexOf(statement, "seqno");
                int cidColumn = StatementColumns.indexOf(statement, "cid");
                int nameColumn = StatementColumns.indexOf(statement, "name");
                int descColumn = StatementColumns.indexOf(statement, "desc");
                // A missing result column gives null instead of reading the wrong columns.
                if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                    break columnsFound;
                }
                // Both maps are keyed by seqno so the column names and sort orders can be put in
                // the same order afterwards.
                LinkedHashMap columnsBySeq = new LinkedHashMap<>();
                LinkedHashMap ordersBySeq = new LinkedHashMap<>();
                while (statement.step()) {
                    // negative cid: not a table column
                    if ((int) statement.getLong(cidColumn) < 0) {
                        continue;
                    }
                    int seqno = (int) statement.getLong(seqnoColumn);
                    String columnName = statement.getText(nameColumn);
                    // A non-zero desc value means the column is sorted descending in the index.
                    String order = statement.getLong(descColumn) > 0L ? "DESC" : "ASC";
                    columnsBySeq.put(seqno, columnName);
                    ordersBySeq.put(seqno, order);
                }
                Iterable columnEntries = (Iterable) columnsBySeq.entrySet();
                // Sorting by seqno restores the order of the columns within the index key,
                // whatever order the rows came back in.
                Iterable sortedColumnEntries = CollectionOps.sortedWith(new EntryKeyComparator(6), columnEntries);
                ArrayList columnNames = new ArrayList<>(CollectionUtils.sizeOrDefault(sortedColumnEntries, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedColumnEntries) {
                    columnNames.add((String) entry.getValue());
                }
                List columns = CollectionOps.toList(columnNames);
                Iterable orderEntries = (Iterable) ordersBySeq.entrySet();
                Iterable sortedOrderEntries = CollectionOps.sortedWith(new EntryKeyComparator(7), orderEntries);
                ArrayList orderNames = new ArrayList<>(CollectionUtils.sizeOrDefault(sortedOrderEntries, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedOrderEntries) {
                    orderNames.add((String) entry.getValue());
                }
                List orders = CollectionOps.toList(orderNames);
                // columns and orders line up by position: the nth order belongs to the nth column.
                index = new IndexInfo(indexName, unique, columns, orders);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    Closeables.closeFinally(statement, e);
                }
            }
            Closeables.closeFinally(statement, null);
            return index;
        }
        Closeables.closeFinally(statement, null);
        return null;
    }

    public static UiModifier withShadow(UiModifier modifier, float elevation, ShapeSpec shape, boolean clip, long ambientColor, long spotColor, int defaultsMask) {
        // Each set bit in defaultsMask replaces one argument with its default: 2 the shape, 4 the
        // clip flag, 8 the ambient color and 16 the spot color. For example, mask 6 with elevation
        // 4 gives a rectangle with clipping on.
        ShapeSpec resolvedShape = (defaultsMask & 2) != 0 ? Shapes.RECTANGLE : shape;
        // The default clip is true exactly when the elevation is above zero.
        boolean resolvedClip = (defaultsMask & 4) != 0 ? DpCompare.compare(elevation, 0.0F) > 0 : clip;
        long resolvedAmbient = (defaultsMask & 8) != 0 ? ShadowDefaults.COLOR : ambientColor;
        long resolvedSpot = (defaultsMask & 0x10) != 0 ? ShadowDefaults.COLOR : spotColor;
        // No shadow and no clip means there is nothing to draw, so the modifier is returned
        // unchanged rather than adding an empty element.
        if (DpCompare.compare(elevation, 0.0F) <= 0 && !resolvedClip) {
            return modifier;
        }
        return modifier.then(new ShadowElement(elevation, resolvedShape, resolvedClip, resolvedAmbient, resolvedSpot));
    }

    /**
     * Sorts the list in place with an exchange sort on an array copy. Swaps happen only between
     * two zcuseraccesslog_ files, so other files keep their positions and the access logs end up
     * in ascending timestamp order within the slots they hold. For example, [log 30, other, log
     * 10] becomes [log 10, other, log 30].
     */
    public static void sortAccessLogs(ArrayList list) {
        FileHandle[] handles = (FileHandle[]) list.toArray(new FileHandle[0]);
        int last = handles.length - 1;
        int next;
        for (int i = 0; i < last; i = next) {
            next = i + 1;
            int length = handles.length;
            for (int j = next; j < length; j++) {
                try {
                    String name = handles[i].path.name();
                    String otherName = handles[j].path.name();
                    // A non-log file at position i can never be swapped, so its inner loop ends at
                    // once.
                    if (!StringMatching.startsWith(name, "zcuseraccesslog_", false)) {
                        break;
                    }
                    // After the inner loop, slot i holds the smallest timestamp among access logs
                    // at or after i. A name that fails to parse only skips that pair, after its
                    // stack trace is printed.
                    if (StringMatching.startsWith(otherName, "zcuseraccesslog_", false) && Long.parseLong(name.substring(16,
                            StringSearch.indexOf(name, ".txt", 0, false, 6)))
                            > Long.parseLong(otherName.substring(16, StringSearch.indexOf(otherName, ".txt", 0, false, 6)))) {
                        FileHandle handle = handles[i];
                        handles[i] = handles[j];
                        handles[j] = handle;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Writes the sorted order back into the caller's list, which is why the method returns
        // nothing.
        for (int k = 0; k < handles.length; k++) {
            list.set(k, handles[k]);
        }
    }

    /**
     * Builds the type a star projection of this type parameter stands for. A substitution is made
     * from the type constructors of all its sibling parameters and applied with out variance to
     * the first upper bound. A null result falls back to the default bound from the built-ins.
     */
    public static final TypeRef starProjectionType(TypeParameter typeParameter) {
        Declaration container = typeParameter.containingDeclaration();
        // For a class or other classifier, the siblings come from its type constructor's parameter
        // list.
        if (container instanceof ClassifierDeclaration) {
            Iterable parameters = ((ClassifierDeclaration) container).getTypeConstructor().getParameters();
            ArrayList constructors = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
            for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                TypeShape constructor = parameter.getTypeConstructor();
                constructors.add(constructor);
            }
            List upperBounds = typeParameter.getUpperBounds();
            BuiltinTypes builtIns = DeclarationUtils.builtIns(typeParameter);
            TypeSubstitution substitution = new TypeSubstitution(constructors, 0);
            TypeRef type = new TypeSubstitutor(substitution).substitute((TypeRef) CollectionOps.first(upperBounds), VarianceKind.OUT_VARIANCE);
            if (type == null) {
                return builtIns.getDefaultBound();
            }
            return type;
        }
        // For a function or other callable, the siblings are its own type parameters; the rest
        // matches the classifier branch.
        if (container instanceof CallableDeclaration) {
            Iterable typeParameters = ((CallableDeclaration) container).getTypeParameters();
            ArrayList constructors = new ArrayList<>(CollectionUtils.sizeOrDefault(typeParameters, 10));
            for (TypeParameter parameter : (Iterable<TypeParameter>) typeParameters) {
                TypeShape constructor = parameter.getTypeConstructor();
                constructors.add(constructor);
            }
            List upperBounds = typeParameter.getUpperBounds();
            BuiltinTypes builtIns = DeclarationUtils.builtIns(typeParameter);
            TypeSubstitution substitution = new TypeSubstitution(constructors, 0);
            TypeRef type = new TypeSubstitutor(substitution).substitute((TypeRef) CollectionOps.first(upperBounds), VarianceKind.OUT_VARIANCE);
            if (type == null) {
                return builtIns.getDefaultBound();
            }
            return type;
        }
        // Any other kind of container is unsupported; Errors.fail is called, and null is returned
        // only if that call comes back.
        Errors.fail("Unsupported descriptor type to build star projection type based on type parameters of it");
        return null;
    }

    /**
     * Adds content to ZC_Crash_Log.txt in the base directory, creating the file first when it is
     * missing. buildErrorLogFile copies this file into its CRASH LOGS section.
     */
    public static void writeCrashLog(String content) {
        try {
            if (false) {
                throw (IOException) null;
            }
            StoragePath baseDir = AppConfig.userBaseDir;
            if (baseDir == null) {
                Diagnostics.throwUninitialized("userBaseDir");
                throw null;
            }
            FileHandle baseHandle = new FileHandle(baseDir);
            String[] segments = {"ZC_Crash_Log.txt"};
            FileHandle crashLog = new FileHandle(baseHandle, segments);
            if (!crashLog.exists()) {
                crashLog.createFile();
            }
            crashLog.write(new TextAppender(content, 29), true);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            HashMap map = new HashMap<>(2);
            map.put("Error Occurred Place", "Writing Crash Log");
            String message = e.getMessage();
            map.put("Error Message", message == null ? "" : message);
            map.put("Module", "Framework Common - Creator Data");
            CreatorApiClient.logEvent(12006, map);
            return;
        }
    }

    /**
     * Saves content as zcimportanturlaccesslog_ followed by fileName inside zcUserAccessedInfo,
     * replacing any earlier file of that name. Does nothing while logging is disabled.
     */
    public static void writeImportantUrlLog(String content, String fileName) {
        if (!CreatorApiClient.isLoggingDisabled()) {
            StoragePath baseDir = AppConfig.userBaseDir;
            if (baseDir == null) {
                Diagnostics.throwUninitialized("userBaseDir");
                throw null;
            }
            FileHandle baseHandle = new FileHandle(baseDir);
            String[] noSegments = new String[0];
            FileHandle root = new FileHandle(baseHandle, noSegments);
            try {
                String[] dirSegments = {"zcUserAccessedInfo"};
                StoragePath dir = root.path;
                for (int i = 0; i < 1; i++) {
                    dir = dir.resolve(dirSegments[i]);
                }
                StorageFileSystem fileSystem = root.fileSystem;
                // A folder that cannot be created is logged at error level, and the method goes on
                // to attempt the write anyway.
                createDirectory: {
                    if (!fileSystem.exists(dir)) {
                        try {
                            fileSystem.createDirectories(dir);
                        } catch (Exception e) {
                            String message = "Error creating directories for path: " + dir;
                            Logger logger = Logger.DEFAULT;
                            LogLevel level = LogLevel.Error;
                            if (logger.config.minLevel.compareTo(level) <= 0) {
                                logger.log(level, "File", message, e);
                            }
                            break createDirectory;
                        }
                        fileSystem.exists(dir);
                    }
                }
                // The prefix is what buildErrorLogFile looks for when it places these files in
                // front of the access logs.
                String logName = "zcimportanturlaccesslog_" + fileName;
                String[] logSegments = {"zcUserAccessedInfo", logName};
                FileHandle logFile = new FileHandle(root, logSegments);
                // Deleting first means each file holds only the most recent entry, never a growing
                // history.
                if (logFile.exists()) {
                    logFile.delete();
                    String[] newSegments = {"zcUserAccessedInfo", logName};
                    logFile = new FileHandle(root, newSegments);
                }
                logFile.write(new TextWriterAction(content, 0), false);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } catch (OutOfMemoryError e) {
                HashMap map = new HashMap<>(2);
                map.put("Error Occurred Place", "Writing Error Logs");
                String message = e.getMessage();
                map.put("Error Message", message == null ? "" : message);
                map.put("Module", "Framework Common - Creator Data");
                CreatorApiClient.logEvent(12006, map);
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Appends a timestamped entry to ZC_Log_Message.txt unless logging is disabled;
     * buildErrorLogFile reads that file under LOG MESSAGES.
     */
    public static void logMessage(String place, String message) {
        if (CreatorApiClient.isLoggingDisabled()) {
            return;
        }
        writeLogFile("ZC_Log_Message.txt", formatLogEntry(place, message));
    }

    /**
     * Adds content to the named file in the base directory, creating it first when missing. An
     * IOException is reported as an event and not thrown.
     */
    public static void writeLogFile(String fileName, String content) {
        try {
            if (false) {
                throw (IOException) null;
            }
            StoragePath baseDir = AppConfig.userBaseDir;
            if (baseDir == null) {
                Diagnostics.throwUninitialized("userBaseDir");
                throw null;
            }
            FileHandle baseHandle = new FileHandle(baseDir);
            String[] segments = {fileName};
            FileHandle logFile = new FileHandle(baseHandle, segments);
            if (!logFile.exists()) {
                logFile.createFile();
            }
            logFile.write(new TextAppender(content, 28), true);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            HashMap map = new HashMap<>(2);
            map.put("Error Occurred Place", "Writing Log Message");
            String message = e.getMessage();
            map.put("Error Message", message == null ? "" : message);
            map.put("Module", "Framework Common - Creator Data");
            CreatorApiClient.logEvent(12006, map);
            return;
        }
    }

    /**
     * Saves the builder's text as a new access log named with the current millisecond time. Before
     * that it makes sure the folder exists and prunes the oldest log once 20 or more entries are
     * present.
     */
    public static void writeAccessLog(StringBuilder builder) {
        try {
            String text = builder.toString();
            if (!CreatorApiClient.isLoggingDisabled()) {
                try {
                    StoragePath dir = AppConfig.userBaseDir;
                    Throwable failure = null;
                    if (dir == null) {
                        Diagnostics.throwUninitialized("userBaseDir");
                        throw null;
                    }
                    StorageFileSystem fileSystem = StorageFileSystem.SYSTEM;
                    String[] dirSegments = {"zcUserAccessedInfo"};
                    for (int i = 0; i < 1; i++) {
                        dir = dir.resolve(dirSegments[i]);
                    }
                    createDirectory: {
                        if (!fileSystem.exists(dir)) {
                            try {
                                fileSystem.createDirectories(dir);
                            } catch (Exception e) {
                                String message = "Error creating directories for path: " + dir;
                                Logger logger = Logger.DEFAULT;
                                LogLevel level = LogLevel.Error;
                                if (logger.config.minLevel.compareTo(level) <= 0) {
                                    logger.log(level, "File", message, e);
                                }
                                break createDirectory;
                            }
                            fileSystem.exists(dir);
                        }
                    }
                    // Pruning runs before writing, so the new file never counts toward the limit
                    // it is checked against.
                    deleteOldestAccessLog();
                    StoragePath logPath = AppConfig.userBaseDir;
                    if (logPath == null) {
                        Diagnostics.throwUninitialized("userBaseDir");
                        throw null;
                    }
                    StorageFileSystem logFileSystem = StorageFileSystem.SYSTEM;
                    // The millisecond time in the name is the number that deleteOldestAccessLog,
                    // sortAccessLogs and buildErrorLogFile later parse back.
                    String[] logSegments = {"zcUserAccessedInfo", "zcuseraccesslog_" + System.currentTimeMillis() + ".txt"};
                    for (int i = 0; i < 2; i++) {
                        logPath = logPath.resolve(logSegments[i]);
                    }
                    TextSink sink = Sinks.buffer(logFileSystem.sink(logPath, false));
                    // Keeps the first failure. A write error closes the sink and attaches any
                    // close error as suppressed, while on a clean write a close error becomes the
                    // failure itself.
                    writing: {
                        try {
                            sink.writeString(text, CharsetConstants.UTF_8);
                        } catch (Throwable e) {
                            failure = e;
                            try {
                                sink.close();
                                break writing;
                            } catch (Throwable closeFailure) {
                                Closeables.addSuppressed(failure, closeFailure);
                                break writing;
                            }
                        }
                        try {
                            sink.close();
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // A stored Exception is caught just below and printed. Out-of-memory errors
                    // are reported as an event, and other Errors reach the outer handler.
                    if (failure != null) {
                        throw failure;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    HashMap map = new HashMap<>(2);
                    map.put("Error Occurred Place", "Writing Error Logs");
                    String message = e.getMessage();
                    map.put("Error Message", message == null ? "" : message);
                    map.put("Module", "Framework Common - Creator Data");
                    CreatorApiClient.logEvent(12006, map);
                    e.printStackTrace();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass undeclared. The RuntimeException return
        // type lets callers write throw sneakyThrow(...), so the compiler treats the call as
        // ending the method.
        throw (T) thrown;
    }
}
