/*
 * A single continuation class holds eight separate suspend bodies, chosen by the state field fixed
 * at construction, with payload and flag as the only captured data. invoke builds a fresh instance
 * through create and runs its invokeSuspend once. The fresh instance copies payload and flag,
 * except in states 3 and 5, where flag comes from invoke's argument, and state 4, where payload
 * does. Most states perform one synchronous side effect (disposing a handle, setting a value,
 * toggling a component, updating a store or a session setting) and return Unit. State 2 performs
 * an HTTP POST with optional headers, text body and multipart file and produces a SyncResult,
 * which invoke returns only for that state.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

public final class NetworkPostCoroutine extends ArityContinuation implements TwoArgFunction {
    /**
     * Selects the branch in create and invokeSuspend. Values 0 to 6 have their own branch, and any
     * other value, such as the 7 passed for FlagCallback, takes the default branch.
     */
    public final int state;
    /**
     * The captured argument, whose type depends on state: for example, ActionCallback2 for state
     * 2, Context for state 5 and CameraControllerHost for state 6. Each branch casts it without a
     * check.
     */
    public Object payload;
    /**
     * The boolean captured with payload. In state 2 it selects the short 500 ms timeouts instead
     * of 10000 ms.
     */
    public boolean flag;

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each branch rebuilds an instance with the same state, so the new continuation runs the
        // same body. The object argument is read only by states 3, 4 and 5.
        switch (state) {
            case 0:
                return new NetworkPostCoroutine(flag, (CallbackHandle) payload, continuation);
            case 1:
                return new NetworkPostCoroutine((ChatState) payload, flag, continuation, 1);
            case 2:
                return new NetworkPostCoroutine((ActionCallback2) payload, flag, continuation, 2);
            case 3: {
                NetworkPostCoroutine continuation2 = new NetworkPostCoroutine((StreamPostProcessor) payload, continuation, 3);
                continuation2.flag = (Boolean) object;
                return continuation2;
            }
            case 4: {
                NetworkPostCoroutine continuation2 = new NetworkPostCoroutine(flag, continuation);
                continuation2.payload = object;
                return continuation2;
            }
            case 5: {
                NetworkPostCoroutine continuation2 = new NetworkPostCoroutine((Context) payload, continuation, 5);
                continuation2.flag = (Boolean) object;
                return continuation2;
            }
            case 6:
                return new NetworkPostCoroutine(continuation, (CameraControllerHost) payload, flag);
            default:
                return new NetworkPostCoroutine((FlagCallback) payload, flag, continuation, 7);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every branch runs the body once on a fresh instance from create. All states except 2
        // discard that body's return value and give Unit, while state 2 passes its SyncResult
        // back.
        switch (state) {
            case 0:
                ((NetworkPostCoroutine) create((CoroutineScope3)object, 
                        (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
                        
           case 1:
                ((NetworkPostCoroutine) create((CoroutineScope3)object, 
                        (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
                        
           case 2:
                return ((NetworkPostCoroutine) create((CoroutineScope3)object, 
                        (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                        
           case 3:
                ((NetworkPostCoroutine) create((Boolean)object, 
                        (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
                        
           case 4:
                ((NetworkPostCoroutine) create((StateContainer) object, 
                        (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
                        
           case 5:
                ((NetworkPostCoroutine) create((Boolean)object, 
                        (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
                        
           case 6:
                ((NetworkPostCoroutine) create((CoroutineScope3)object, 
                        (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
                        
           default:
                ((NetworkPostCoroutine) create((CoroutineScope3)object, 
                        (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        String string;
        switch (state) {
            case 0: {
                ResultKt.throwIfFailed(object);
                // Disposal happens only when flag is set and a handle was captured; otherwise the
                // body does nothing.
                if (flag && payload != null) {
                    ((DisposableCallbackHolder)payload).dispose();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwIfFailed(object);
                ((ChatState)payload).setValue(flag ? 1 : 0);
                return Unit.INSTANCE;
            }
            case 2: {
                ActionCallback2 data = (ActionCallback2)payload;
                MultipartFile multiPartData = (MultipartFile)data.multipart;
                String postBody = (String)data.body;
                HashMap<String, String> headers = (HashMap<String, String>)data.headers;
                URL postUrl = (URL)data.url;
                String lineSeparator = "\r\n";
                // Fixed multipart boundary. The same string appears in the Content-Type header,
                // the opening delimiter and the closing delimiter, so all three change together if
                // it changes.
                String boundary = "******";
                ResultKt.throwIfFailed(object);
                HttpURLConnection conn = null;
                try {
                    try {
                        postUrl.toString();
                        AnalyticsModule.isDebugLoggingEnabled();
                        AnalyticsModule.isDebugLoggingEnabled();
                        if (headers != null) {
                            Iterator<Map.Entry<String, ? extends String>> it = (Iterator)headers.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, ? extends String> element = it.next();
                                string = element.getKey();
                                Object value = element.getValue();
                                Objects.toString(string);
                                Objects.toString(value);
                                AnalyticsModule.isDebugLoggingEnabled();
                            }
                        }
                        if (postBody != null) {
                            AnalyticsModule.isDebugLoggingEnabled(); 
                            AnalyticsModule.isDebugLoggingEnabled();
                        }
                        if (multiPartData != null) {
                            AnalyticsModule.isDebugLoggingEnabled();
                        }
                        // The connection is cast to HttpURLConnection. A URL whose scheme yields
                        // another connection type throws ClassCastException, which the catch below
                        // reports as UNKNOWN_FAILURE.
                        URLConnection openconn = postUrl.openConnection();
                        openconn.getClass();
                        conn = (HttpURLConnection)openconn;
                        conn.setRequestMethod("POST");
                        // flag picks the timeout profile: 500 ms for both connect and read when
                        // set, and 10000 ms for both otherwise.
                        if (flag) {
                            conn.setReadTimeout(500);
                            conn.setConnectTimeout(500);
                        } else {
                            conn.setReadTimeout(10000);
                            conn.setConnectTimeout(10000);
                        }
                        // Headers become request properties in map iteration order;
                        // setRequestProperty replaces any earlier value for the same key.
                        if (headers != null) {
                            Iterator<Map.Entry<String, ? extends String>> it = (Iterator)headers.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, ? extends String> element = it.next();
                                conn.setRequestProperty(element.getKey(), element.getValue());
                            }
                        }
                        if (multiPartData != null) {
                            // Content-Type is set here, after the headers and before any output
                            // stream is opened, so it overrides any Content-Type passed in headers.
                            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        }
                        // When both a body and a multipart file are present, the body text goes
                        // out first and is only flushed, so the multipart part follows it on the
                        // request's output.
                        if (postBody != null) {
                            conn.setDoOutput(true);
                            OutputStream outstream = conn.getOutputStream();
                            outstream.getClass();
                            Charset charset = Charsets.UTF_8;
                            OutputStreamWriter write = new OutputStreamWriter(outstream, charset);
                            BufferedWriter outWriter = new BufferedWriter(write, 8192);
                            // On a write failure the writer is closed with the original throwable
                            // kept, then rethrown; closing on success (or flushing, when a multipart
                            // part follows) moves the 8192-char buffer into the connection.
                            try {
                                outWriter.write(postBody);
                            } catch (Throwable throwable) {
                                CloseableUtils.closeFinally(outWriter, throwable);
                                throw throwable;
                            }
                            if (multiPartData != null) {
                                outWriter.flush();
                            } else {
                                outWriter.close();
                            }
                        }
                        // Writes one file part. For field "file" and name "a.png" the bytes are
                        // --******, CRLF, then Content-Disposition: form-data;
                        // name="file";filename="a.png" and CRLF, a blank CRLF, the raw file bytes,
                        // CRLF, and finally --******-- with CRLF. No per-part Content-Type line is
                        // written.
                        if (multiPartData != null) {
                            conn.setDoOutput(true);
                            OutputStream wr = conn.getOutputStream();
                            try {
                                OutputStream outStream = wr;
                                byte[] bytes = ("--" + boundary).getBytes(Charsets.UTF_8);
                                bytes.getClass();
                                outStream.write(bytes);
                                bytes = ("\r\n").getBytes(Charsets.UTF_8);
                                bytes.getClass();
                                outStream.write(bytes);
                                byte[] dispositionBytes = ("Content-Disposition: form-data; name=\"" + 
                                        multiPartData.fieldName + 
                                        "\";filename=\"" + multiPartData.fileName + "\"" + lineSeparator)
                                        .getBytes(Charsets.UTF_8);
                                dispositionBytes.getClass();
                                outStream.write(dispositionBytes);
                                bytes = ("\r\n").getBytes(Charsets.UTF_8);
                                bytes.getClass();
                                outStream.write(bytes);
                                // The whole file is read into one array before writing, and
                                // try-with-resources closes the file stream even when reading
                                // fails.
                                try (FileInputStream fileIn = new FileInputStream(multiPartData.filePath)) {
                                    outStream.write(ChangedFlagsHelper.readBytes(fileIn));
                                }
                                bytes = ("\r\n").getBytes(Charsets.UTF_8);
                                bytes.getClass();
                                outStream.write(bytes);
                                byte[] closingBytes = ("--" + boundary + "--" + lineSeparator).getBytes(Charsets.UTF_8);
                                closingBytes.getClass();
                                outStream.write(closingBytes);
                            } catch (Throwable throwable) {
                                // On failure the stream is closed with the original throwable
                                // kept, and that throwable then propagates to the outer catch.
                                CloseableUtils.closeFinally(wr, throwable);
                                throw throwable;
                            }
                            wr.close();
                        }
                        // HttpURLConnection ignores connect() once getOutputStream has already
                        // opened the connection, so this opens it only when nothing was written.
                        conn.connect();
                        // Only status 200 reads the normal input stream. Any other status, other
                        // 2xx codes included, reads getErrorStream. If that returns null, the
                        // getClass check throws and the catch reports UNKNOWN_FAILURE.
                        if (conn.getResponseCode() == 200) {
                            InputStream input = conn.getInputStream();
                            input.getClass();
                            byte[] buffer = ChangedFlagsHelper.readBytes(input);
                            Charset charset = Charsets.UTF_8;
                            string = new String(buffer, charset);
                        } else {
                            InputStream input = conn.getErrorStream();
                            input.getClass();
                            byte[] buffer = ChangedFlagsHelper.readBytes(input);
                            Charset charset  = Charsets.UTF_8;
                            string = new String(buffer, charset);
                        }
                        AnalyticsModule.isDebugLoggingEnabled();
                        AnalyticsModule.isDebugLoggingEnabled();
                        // The SyncResult is built from the response text alone; the status code is
                        // not stored in it.
                        SyncResult result = new SyncResult(string);
                        return result;
                    } catch (Exception e) {
                        if (AnalyticsModule.isDebugLoggingEnabled()) {
                            Log.e("Apptics Debug", "AppticsNetwork", e);
                        }
                        // Connection-level failures are reported as an unknown host
                        if (e instanceof SSLHandshakeException || e instanceof UnknownHostException
                                || (e instanceof SocketTimeoutException)
                                || e instanceof ConnectException) {
                            if (conn != null) {
                                conn.disconnect();
                            }
                            // A failed result carries null text, success false and an error type.
                            // For example, a read that exceeds its timeout is a
                            // SocketTimeoutException and gives UNKNOWN_HOST, while any other
                            // IOException gives UNKNOWN_FAILURE.
                            SyncResult result = new SyncResult(null);
                            result.success = false;
                            result.setErrorType(SyncErrorType.UNKNOWN_HOST);
                            return result;
                        }
                        AnalyticsModule.isDebugLoggingEnabled();
                        SyncResult result = new SyncResult(null);
                        result.success = false;
                        result.setErrorType(SyncErrorType.UNKNOWN_FAILURE);
                        return result;
                    }
                } finally {
                    // The finally block runs on every path, including a successful return, and by
                    // then the response has already been read fully into a String.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            case 3: {
                ResultKt.throwIfFailed(object);
                // process runs only when flag, taken from invoke's argument, is false.
                if (!flag) {
                    ((StreamPostProcessor)payload).process();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                StateContainer stateContainer = (StateContainer)payload;
                ResultKt.throwIfFailed(object);
                // The payload here is the invoke argument that create assigned, not a value
                // captured at construction.
                stateContainer.store.update(StoreKeys.themeKey, 
                        new ThemeSupplier(flag, 0));    
                return Unit.INSTANCE;
            }
            case 5: {
                ResultKt.throwIfFailed(object);
                // flag is the Boolean passed to invoke, because create for state 5 overwrites the
                // captured one.
                ComponentStateHelper.setComponentEnabled((Context)payload, 
                      RescheduleReceiver.class, flag);
                return Unit.INSTANCE;
            }
            case 6: {
                ResultKt.throwIfFailed(object);
                // The setting is written only while the host lifecycle is open, and the write to
                // enabled is done under provider.lock.
                if (!((CameraControllerHost) payload).lifecycle.isClosed()) {
                    CaptureSessionProvider extensionSession 
                            = ((CameraControllerHost) payload).sessionSource.get();
                    boolean z = flag;
                    SessionSettings provider = extensionSession.settings;
                    synchronized (provider.lock) {
                        provider.enabled = z;
                        return Unit.INSTANCE;
                    }
                    
                } else {
                    StringUtils3.isDebugEnabled("CXCP");
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwIfFailed(object);
                ((FlagCallback)payload).invoke(flag);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * State 0 constructor. Every constructor passes 2 and the continuation to ArityContinuation.
     */
    public NetworkPostCoroutine(boolean z, CallbackHandle handle,
            Continuation continuation) {
        super(2, continuation);
        state = 0;
        flag = z;
        payload = handle;
    }

    public NetworkPostCoroutine(Object target, 
            boolean z, Continuation continuation, int kind) {
        super(2, continuation);
        state = kind;
        payload = target;
        flag = z;
    }

    /**
     * flag is left false here; states 3 and 5 use this constructor, and create sets flag right
     * after.
     */
    public NetworkPostCoroutine(Object target, 
            Continuation continuation, int kind) {
        super(2, continuation);
        state = kind;
        payload = target;
    }

    /**
     * State 4 constructor; payload stays null until create assigns the invoke argument.
     */
    public NetworkPostCoroutine(boolean z, Continuation continuation) {
        super(2, continuation);
        state = 4;
        flag = z;
    }

    public NetworkPostCoroutine(Continuation continuation, 
            CameraControllerHost host, boolean z) {
        super(2, continuation);
        state = 6;
        payload = host;
        flag = z;
    }
}
