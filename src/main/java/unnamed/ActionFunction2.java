/*
 * A one-argument function whose behaviour is chosen by caseIndex, with a shared instance for each
 * index from 0 to 6. Indexes 0 to 2 only check the argument's type and non-null value and return
 * the unit value. Index 3 wraps a LatLng, 4 renders a map entry as text and 5 tests for Visible.
 * Index 6 turns a heatmap data point into a JSON payload and hands it to the session heatmap
 * uploader. Indexes 7 and 9 keep the low half of a packed 64-bit size, while 8 and any other index
 * keep the high half.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.apptics.analytics.AnalyticsModuleImpl;

import java.util.Map;

import org.json.JSONObject;

public final class ActionFunction2 extends AbstractFunctionBase implements UnaryFunction {
    public static final ActionFunction2 NOOP_ONE = new ActionFunction2(1, 0);
    public static final ActionFunction2 NOOP_TWO = new ActionFunction2(1, 1);
    public static final ActionFunction2 NOOP_THREE = new ActionFunction2(1, 2);
    public static final ActionFunction2 LATLNG_WRAP = new ActionFunction2(1, 3);
    public static final ActionFunction2 ENTRY_FORMAT = new ActionFunction2(1, 4);
    public static final ActionFunction2 VISIBILITY_CHECK = new ActionFunction2(1, 5);
    public static final ActionFunction2 ANALYTICS_EVENT = new ActionFunction2(1, 6);
    /**
     * Selects the branch in invoke; arity goes to the base class and is 1 for every shared
     * instance.
     */
    public final int caseIndex;

    public ActionFunction2(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (caseIndex) {
                // The cast plus getClass throws ClassCastException or NullPointerException for a
                // wrong or null argument; nothing else happens.
                case 0:
                    ((ActionListener3) obj).getClass();
                    return UnitValue.INSTANCE;
                case 1:
                    ((ActionListener3) obj).getClass();
                    return UnitValue.INSTANCE;
                case 2:
                    ((ActionListener3) obj).getClass();
                    return UnitValue.INSTANCE;
                case 3:
                    LatLng latLng = (LatLng) obj;
                    latLng.getClass();
                    return new LatLngWrapper(latLng);
                case 4:
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    Object value = entry.getValue();
                    // The text is two spaces, the key's name, " = " and the value; a byte[] value
                    // is joined with ", " instead of going through String.valueOf, which would
                    // print only the array's identity.
                    return StringFormatter.appendThreeAndGet(new StringBuilder("  "), ((TaskKey) entry.getKey()).name, " = ", value instanceof byte[] ? ArrayUtils.joinToString((byte[]) value, ", ", null, 56) : String.valueOf(entry.getValue()));
                case 5:
                    // A null argument compares unequal and yields false rather than throwing.
                    return Boolean.valueOf(((Visibility3) obj) == Visibility3.Visible);
                case 6:
                    HeatmapDataPoint heatmapDataPoint = (HeatmapDataPoint) obj;
                    heatmapDataPoint.getClass();
                    AnalyticsModuleImpl analyticsModuleImpl = AnalyticsModuleImpl.INSTANCE;
                    // Point fields are copied one by one under the payload's key names;
                    // network_bandwidth and is_dead_click are always 0 and input_type is always
                    // "touch".
                    JSONObject json = new JSONObject();
                    json.put("battery_out", heatmapDataPoint.endIndex);
                    json.put("element_label", heatmapDataPoint.label);
                    json.put("network_bandwidth", 0);
                    json.put("session_start_time", heatmapDataPoint.timestamp);
                    json.put("screen", heatmapDataPoint.screen);
                    json.put("screen_height", heatmapDataPoint.rowIndex);
                    json.put("triggered_type", heatmapDataPoint.tooltip);
                    json.put("network_status", heatmapDataPoint.colorIndex);
                    json.put("edge_type", heatmapDataPoint.eventName);
                    json.put("gesture_type", heatmapDataPoint.elementId);
                    json.put("orientation", heatmapDataPoint.groupIndex);
                    json.put("screen_width", heatmapDataPoint.columnIndex);
                    json.put("coordinate_x", heatmapDataPoint.coordinateX);
                    json.put("coordinate_y", heatmapDataPoint.coordinateY);
                    json.put("gesture_duration", heatmapDataPoint.pageIndex);
                    json.put("input_type", "touch");
                    json.put("battery_in", heatmapDataPoint.startIndex);
                    json.put("service_provider", heatmapDataPoint.category);
                    json.put("pressure", heatmapDataPoint.weight);
                    json.put("velocity", heatmapDataPoint.sampleCount);
                    json.put("normalized_x", heatmapDataPoint.minValue);
                    json.put("normalized_y", heatmapDataPoint.maxValue);
                    json.put("content_height", heatmapDataPoint.hits);
                    json.put("triggered_id", heatmapDataPoint.durationMs);
                    json.put("is_clickable", heatmapDataPoint.clicks);
                    json.put("finger_count", heatmapDataPoint.scale);
                    json.put("is_rage_click", heatmapDataPoint.depth);
                    json.put("scroll_offset_x", heatmapDataPoint.pixelX);
                    json.put("scroll_offset_y", heatmapDataPoint.pixelY);
                    json.put("is_dead_click", 0);
                    // sessionstatus is 2 when the point is visible and 1 otherwise.
                    json.put("sessionstatus", heatmapDataPoint.visible ? 2 : 1);
                    String payload = json.toString();
                    payload.getClass();
                    analyticsModuleImpl.getClass();
                    SessionHeatmapUploader sessionHeatmapUploader = (SessionHeatmapUploader) AppContext2.heatmapUploader.getValue();
                    sessionHeatmapUploader.getClass();
                    // The upload is skipped when the SDK is configured and update flag 18 is
                    // disabled, or when there is no connection; in both cases only the show-logs
                    // setting is read and parsed, and the unit value is still returned.
                    if (AppContext2.isConfigured() ? !((SdkConfigRepository) AppContext2.sdkConfigRepository.getValue()).isUpdateEnabled(18) : false) {
                        Boolean.parseBoolean(AppContext2.getCore().getConfig().getAppticsShowLogs());
                    } else if (!sessionHeatmapUploader.connectivity.isConnected()) {
                        Boolean.parseBoolean(AppContext2.getCore().getConfig().getAppticsShowLogs());
                    } else {
                        // Otherwise the payload is sent from a coroutine on the uploader's
                        // dispatcher, so invoke returns without waiting for the upload.
                        CoroutineLauncher.launch(AdapterFactory.createScope(sessionHeatmapUploader.dispatcher), null, null, new BackgroundTaskCoroutine2(sessionHeatmapUploader, payload, null), 3);
                    }
                    return UnitValue.INSTANCE;
                case 7: {
                    // Keeps the low 32 bits, clears the high 32 bits
                    long packed = ((PackedSize) obj).packedValue;
                    // E.g. 0x0000000500000003 becomes 0x0000000000000003.
                    return new PackedSize((((long) (int) (packed & 4294967295L)) & 4294967295L) | (((long) 0) << 32));
                }
                case 8: {
                    // Keeps the high 32 bits, clears the low 32 bits
                    long packed = ((PackedSize) obj).packedValue;
                    // E.g. 0x0000000500000003 becomes 0x0000000500000000.
                    return new PackedSize((((long) (int) (packed >> 32)) << 32) | (0 & 4294967295L));
                }
                case 9: {
                    // Index 9 does the same as index 7, keeping only the low 32 bits.
                    long packed = ((PackedSize) obj).packedValue;
                    return new PackedSize((((long) (int) (packed & 4294967295L)) & 4294967295L) | (((long) 0) << 32));
                }
                default: {
                    // Any index not matched above keeps only the high 32 bits, as case 8 does.
                    long packed = ((PackedSize) obj).packedValue;
                    return new PackedSize((((long) (int) (packed >> 32)) << 32) | (0 & 4294967295L));
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown in the switch, including the checked JSONException that
            // JSONObject.put declares, propagates unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
