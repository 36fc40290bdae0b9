/*
 * A Callable whose type selects one of two jobs on shared heartbeat storage. Type 0 reads all
 * stored heartbeats and queues a follow-up task. It then serializes the heartbeats into a JSON
 * object with version "2", gzips it, Base64-encodes it and returns the text. Any other type queues
 * an update that records the current time with the version string from clockProvider and returns
 * null. Both paths take the storage lock first and then the key's lock.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    public final HeartbeatStorage owner;
    public final int type;

    @Override
    public final Object call() throws IOException, JSONException {
        switch (type) {
            case 0:
                HeartbeatStorage heartbeatStorage = owner;
                synchronized (heartbeatStorage) {
                    Key2 key2 = (Key2) heartbeatStorage.keyProvider.get();
                    ArrayList allHeartBeats = key2.getHeartbeats();
                    synchronized (key2) {
                        // Queued on the key's executor while holding its lock, after the
                        // heartbeats have been read.
                        key2.executor.execute(new FontFallback(key2, 27));
                    }
                    JSONArray jSONArray = new JSONArray();
                    // Each result becomes {"agent": ..., "dates": [...]}. An empty list still
                    // yields "heartbeats": [].
                    for (int i = 0; i < allHeartBeats.size(); i++) {
                        HeartBeatResult result = (HeartBeatResult) allHeartBeats.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", result.userAgent);
                        jSONObject.put("dates", new JSONArray(result.usedDates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Gzip output flows into the Base64 stream, which writes into the byte buffer.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // Closing gzip before Base64 flushes the gzip trailer through the encoder
                        // before the encoder writes its final bytes. Reading the buffer earlier
                        // would give truncated output.
                        gZIPOutputStream.close();
                    } catch (Throwable th3) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    base64OutputStream.close();
                    // Base64 output is ASCII, so decoding the buffer as UTF-8 reproduces it
                    // exactly.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartbeatStorage heartbeatStorage2 = this.owner;
                synchronized (heartbeatStorage2) {
                    Key2 key22 = (Key2) heartbeatStorage2.keyProvider.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    String sdkVersion = ((TimeProvider) heartbeatStorage2.clockProvider.get()).getValue();
                    synchronized (key22) {
                        String computeKey = key22.computeKey(currentTimeMillis);
                        // Fails with a NullPointerException before any task is built if the
                        // provider returned null.
                        sdkVersion.getClass();
                        TaskKey taskKey = new TaskKey(sdkVersion);
                        key22.executor.execute(new HeartbeatUpdateTask(key22, computeKey, sdkVersion, taskKey));
                    }
                }
                return null;
        }
    }

    public HeartbeatTask(HeartbeatStorage heartbeatStorage, int i) {
        this.type = i;
        this.owner = heartbeatStorage;
    }
}
