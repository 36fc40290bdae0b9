/*
 * Gathers many unrelated callback and builder roles behind one Object delegate, whose runtime type
 * is fixed by the constructor used and cast back by each method. The int constructor picks the
 * delegate by code: a chain of protobuf message-info factories, one of two delegates chosen by SDK
 * level, a channel, a mutex, a day-of-month formatter or a LargeJpegImageQuirk lookup. Other
 * constructors take a DAO from ZCDatabase or store the given object as is. A method only works on
 * an instance built around the delegate type it casts to. Builder methods returning OptionsBuilder
 * return this without changing state.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebView;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.media.model.ImageResult;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.webview.WebMessageHandler;
import com.zoho.creator.ui.base.zcmaps.OnCameraIdleListener;
import com.zoho.creator.ui.form.AdjustLocationZMapActivity;
import com.zoho.creator.ui.form.FormFragment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class ResponseHandler implements WebMessageListenerBoundaryInterface, OnCameraIdleListener, ImageRequestTarget, Channel2, ForwardingStore, Channel3, ValueProvider, DayFormatter, OptionsBuilder, LifecycleCallbacks, Channel4, ImageResultCallback {
    /**
     * Built with code 1, which reaches the default branch, so its delegate is null; findJpegEnd
     * checks for that and returns the full length.
     */
    public static final ResponseHandler instance = new ResponseHandler(1);
    public static final BasicMessageInfoFactory fallback = new BasicMessageInfoFactory(1);
    /**
     * Holds whatever the chosen constructor stored; each method casts it to the one type it needs,
     * so a method called on an instance built for another role throws ClassCastException, or
     * NullPointerException when it is null.
     */
    public Object delegate;

    public ResponseHandler() {

    }

    /**
     * getClass() throws NullPointerException for a null argument, so this constructor never stores
     * null.
     */
    public ResponseHandler(Entries shadowModifier) {
        shadowModifier.getClass();
        delegate = shadowModifier;
    }

    /**
     * Code 24 selects the secondary DAO; every other code selects the primary one.
     */
    public ResponseHandler(ZCDatabase db, int i) {
        switch (i) {
            case 24:
                delegate = db.secondaryDao();
                break;
            default:
                delegate = db.primaryDao();
                break;
        }
    }

    /**
     * Codes not listed here, such as 1, leave the delegate null.
     */
    public ResponseHandler(int i) {
        switch (i) {
            case 2: {
                // Prefer the descriptor-based factory when it is on the classpath
                MessageInfoFactory descriptorFactory;
                try {
                    // Looks up a static getInstance by reflection and calls it with no receiver;
                    // any failure, such as the class being absent, falls back to the shared
                    // fallback factory.
                    descriptorFactory = (MessageInfoFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    descriptorFactory = fallback;
                }
                MessageInfoFactory[] factories = {BasicMessageInfoFactory.shared, descriptorFactory};
                ConcatenatingMessageInfoFactory factory = new ConcatenatingMessageInfoFactory();
                factory.factories = factories;
                Charset charset = ProtoInternal.charset;
                delegate = factory;
                break;
            }
            case 4:
                // API level 26 and above get NodeInfoExtraDataDelegate, older levels get
                // LegacyDelegate, and both are given this instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    delegate = new NodeInfoExtraDataDelegate(this);
                } else {
                    delegate = new LegacyDelegate(this);
                }
                break;
            case 12:
                delegate = Channel.create();
                break;
            case 17:
                delegate = new Mutex();
                break;
            case 18:
                // Pattern "d" prints the day of month without padding, so the 5th formats as "5"
                // and the 25th as "25".
                delegate = new SimpleDateFormat("d", Locale.getDefault());
                break;
            case 29:
                // Whether this lookup yields a non-null quirk decides if findJpegEnd trims images
                // at all.
                delegate = (LargeJpegImageQuirk) ListenerRegistry3.instance.get(LargeJpegImageQuirk.class);
                break;
            default:
                delegate = null;
                break;
        }

    }

    public ResponseHandler(Object o) {
        delegate = o;
    }

    /**
     * Validates the three names before building the request, then copies the remaining
     * installation fields and always marks the request installed.
     */
    public static ResourceRequest createResourceRequest(String str, GalleryAppInstallationInfo galleryAppInstallationInfo) {
        String displayName = galleryAppInstallationInfo.displayName;
        String linkName = galleryAppInstallationInfo.linkName;
        Validation.requireNames(str, displayName, linkName);
        ResourceRequest request = new ResourceRequest(str, displayName, linkName, false, null);

        request.appId = galleryAppInstallationInfo.appId;
        request.category = galleryAppInstallationInfo.category;
        request.version = galleryAppInstallationInfo.version;
        request.installedVersion = galleryAppInstallationInfo.installedVersion;
        request.installed = true;
        return request;
    }

    @Override
    public OptionsBuilder reset() {
        return this;
    }

    @Override
    public OptionsBuilder declaration(Declaration age17SendersGpsData) {
        age17SendersGpsData.getClass();
        return this;
    }

    @Override
    public OptionsBuilder nameHolder(NameHolder chips) {
        chips.getClass();
        return this;
    }

    @Override
    public OptionsBuilder markSent(MarkSent addActionDialog) {
        addActionDialog.getClass();
        return this;
    }

    @Override
    public OptionsBuilder config(Config camera) {
        return this;
    }

    @Override
    public OptionsBuilder clear() {
        return this;
    }

    @Override
    public OptionsBuilder freeze() {
        return this;
    }

    @Override
    public OptionsBuilder densityProvider(DensityProvider defaultDensity) {
        defaultDensity.getClass();
        return this;
    }

    @Override
    public OptionsBuilder retain() {
        return this;
    }

    @Override
    public OptionsBuilder detach() {
        return this;
    }

    @Override
    public OptionsBuilder annotations(Annotations annotations) {
        annotations.getClass();
        return this;
    }

    @Override
    public OptionsBuilder fwValue(FwValue fwValue) {
        fwValue.getClass();
        return this;
    }

    @Override
    public OptionsBuilder finish() {
        return this;
    }

    @Override
    public OptionsBuilder shapeSource(ShapeSource shapeSource) {
        return this;
    }

    @Override
    public OptionsBuilder prepare() {
        return this;
    }

    @Override
    public OptionsBuilder items(List list) {
        return this;
    }

    @Override
    public Channel channel() {
        throw null;
    }

    @Override
    public void onSuccess(Drawable drawable) {
    }

    public void onReply(int i, Reply reply, String str, Bundle parcelable) {
    }

    @Override
    public void onPlaceholder(Drawable drawable) {
    }

    /**
     * Marks the FormFragment active from onStart until the next onStop.
     */
    @Override
    public void onStart() {
        ((FormFragment) delegate).active = true;
    }

    @Override
    public void onStop() {
        ((FormFragment) delegate).active = false;
    }

    /**
     * A null drawable is passed on as an empty holder; a non-null one is first wrapped by the
     * ViewUpdater.
     */
    @Override
    public void onError(Drawable drawable) {
        ViewUpdater target2;
        DrawableHolder holder;
        target2 = (ViewUpdater) delegate;
        Drawable drawable2 = drawable != null ? target2.wrap(drawable) : null;
        holder = new DrawableHolder(drawable2);
        target2.update(holder);
    }

    public Snapshot createSnapshot() {
        Channel channel;
        Snapshot snapshot;
        channel = (Channel) delegate;
        snapshot = new Snapshot(Snapshots.copyOf(channel));
        return snapshot;
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Entries value() {
        Entries entries;
        entries = (Entries) delegate;
        return entries;
    }

    /**
     * Both writers append to the Parcel delegate in call order, which writeLongCompact relies on:
     * byte first, then float.
     */
    public void writeByteValue(byte b) {
        Parcel parcel;
        parcel = (Parcel) delegate;
        parcel.writeByte(b);
    }

    public void writeFloatValue(float f) {
        Parcel parcel;
        parcel = (Parcel) delegate;
        parcel.writeFloat(f);
    }

    // Writes the unit type as a byte (0, 1 or 2), followed by the value when the type is not 0
    public void writeLongCompact(long j) {
        int i = 0;
        long j2;
        long j3;

        // 4294967296L equals 1L << 32 and 8589934592L equals 2L << 32; these unit types map to
        // bytes 1 and 2.
        j2 = TextUnits.unitType(j);
        j3 = 0L;

        // A unit type matching none of the three still writes byte 0, and since that type is not 0
        // the float below is written too.
        if (TextUnitTypes.same(j2, j3)) {
            i = 0;
        } else if (TextUnitTypes.same(j2, 4294967296L)) {
            i = 1;
        } else if (TextUnitTypes.same(j2, 8589934592L)) {
            i = 2;
        }

        writeByteValue((byte) i);
        j3 = TextUnits.unitType(j);

        if (!TextUnitTypes.same(j3, 0L)) {
            writeFloatValue(TextUnits.value(j));
        }

    }

    @Override
    public Options build() {
        // The delegate must be a DefaultOptions for this cast to succeed.
        return (DefaultOptions) delegate;
    }

    @Override
    public void onCameraIdle() {
        AdjustLocationZMapActivity adjustLocationZMapActivity;
        LatLng latLng;
        double latitude;
        double longitude;

        adjustLocationZMapActivity = (AdjustLocationZMapActivity) delegate;
        // The first idle callback only sets initialIdleConsumed; every later one reads the camera
        // target into selectedLatLng and the coordinate fields.
        if (adjustLocationZMapActivity.initialIdleConsumed) {
            // getCameraTarget() returns a pair whose first element is latitude and second is
            // longitude.
            latitude = ((Number) adjustLocationZMapActivity.map.getCameraTarget().first).doubleValue();
            latLng = new LatLng(latitude, ((Number) adjustLocationZMapActivity.map.getCameraTarget().second).doubleValue());
            adjustLocationZMapActivity.selectedLatLng = latLng;
            // Rounding applies only to the displayed text; selectedLatLng keeps the unrounded
            // coordinates.
            latitude = ZCBaseUtil.roundCoordinate(latLng.latitude);
            longitude = ZCBaseUtil.roundCoordinate(adjustLocationZMapActivity.selectedLatLng.longitude);
            LatLng latLng1 = new LatLng(latitude, longitude);
            adjustLocationZMapActivity.latitudeView.setText(String.valueOf(latLng1.latitude));
            adjustLocationZMapActivity.longitudeView.setText(String.valueOf(latLng1.longitude));
            return;
        }
        adjustLocationZMapActivity.initialIdleConsumed = true;
        return;
    }

    public boolean onTransact(int i, int i1, Bundle bundle) {
        return false;
    }

    public Reply getChannel(int i) {
        return null;
    }

    public Reply getTab(int i) {
        return null;
    }

    /**
     * Takes and clears the pending value under a lock on it, then calls refresh() only when that
     * value differs from currentValue(); pending 5 with current 3 refreshes, pending 3 just
     * clears, and nothing pending does nothing.
     */
    public void drainCounter() {
        CounterHolder counterHolder;
        Integer delta;
        counterHolder = (CounterHolder) this.delegate;
        synchronized (counterHolder.pending) {
            delta = (Integer) counterHolder.pending.getAndSet(null);
            if (delta != null) {
                if (delta.intValue() != counterHolder.currentValue()) {
                    counterHolder.refresh();
                }
                return;
            }
        }
    }

    // Returns the offset just past the end-of-image marker that follows the start-of-scan segment,
    // or the full length when the quirk does not apply or no such marker is found
    public int findJpegEnd(byte[] bytes) {
        // && binds before ||, so the scan needs a non-null delegate and then any one of three: the
        // brand check with a listed model (compared upper-cased), LargeJpegImageQuirk.e(), or an
        // array over 10,000,000 bytes.
        if (this.delegate != null && ("Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)) || LargeJpegImageQuirk.e()
                || bytes.length > 10000000)) {
            // Offset 2 skips the two-byte start-of-image marker at the front.
            int size = 2;
            int end;

            while (true) {
                search: {
                    // Each segment header needs four bytes: 0xFF, a marker type and a two-byte
                    // length.
                    if (size + 4 <= bytes.length) {
                        byte marker = bytes[size];
                        // A byte other than 0xFF where a segment should start ends the walk with
                        // no result.
                        if (marker == (byte) -1) {
                            int position = size + 2;
                            // The big-endian length counts its own two bytes; for 0x00 0x10 it is
                            // 16, so the next segment starts at size + 18.
                            int segmentLength = (bytes[position] & 0xFF) << 8 | (bytes[size + 3] & 0xFF);
                            // (byte) -38 is 0xDA, the start-of-scan marker; the data after it has
                            // no segment lengths, so it is searched byte by byte.
                            if (marker == (byte) -1 && bytes[size + 1] == (byte) -38) {
                                while (true) {
                                    end = position + 2;
                                    if (end > bytes.length) {
                                        break search;
                                    }
                                    // (byte) -39 is 0xD9; finding 0xFF 0xD9 at offset 90 gives end
                                    // 92, the length up to and including the marker.
                                    if (bytes[position] == (byte) -1 && bytes[position + 1] == (byte) -39) {
                                        break;
                                    }
                                    position++;
                                }
                                break;
                            }
                            size += segmentLength + 2;
                            continue;
                        }
                    }
                }
                end = -1;
                break;
            }

            if (end != -1) {
                return end;
            }

            // No start-of-scan or end-of-image was found, so the array is used whole.
            return bytes.length;
        } else {
            return bytes.length;
        }
    }

    /**
     * A null entries argument throws at getClass(); otherwise every key is put into the channel
     * delegate with its value and attributes.
     */
    public void applyEntries(Entries entries) {
        entries.getClass();

        for (EntryKey key : (Set<EntryKey>) entries.keys()) {
            key.getClass();
            Channel channel;
            channel = (Channel) this.delegate;
            channel.put(key, entries.valueOf(key), entries.attributesOf(key));
        }

    }

    /**
     * Reads one byte at a time and maps each byte to the char with the same code, so multi-byte
     * encodings are not decoded; the newline is dropped and a preceding '\r' is kept.
     */
    public String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();

        int i;
        InputStream inputStream;

        while (true) {
            inputStream = (InputStream) this.delegate;
            i = inputStream.read();
            // End of stream before a newline discards the partial line and passes an error message
            // to ArticleFlowLayout.fail.
            if (i < 0) {
                break;
            }
            char c = (char) i;
            if (c == '\n') {
                return sb.toString();
            }
            sb.append(c);
        }
        ArticleFlowLayout.fail("HDR: Unexpected EOF");
        return null;
    }

    @Override
    public void onImageResult(ImageResult imageResult) {
        // The result is expected to be a MultiImageResult; other ImageResult types throw
        // ClassCastException.
        MultiImageResult multiImageResult = (MultiImageResult) imageResult;
        ((MultiFileFieldClickHandler) this.delegate).invoke(multiImageResult);
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) CursorUtils.castTo(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        ScrollListenerHolder[] portHolders = new ScrollListenerHolder[ports.length];

        for (int i = 0; i < ports.length; i++) {
            InvocationHandler invocationHandler3 = ports[i];
            ScrollListenerHolder portHolder = new ScrollListenerHolder((byte) 0, 25);
            portHolder.port = (WebMessagePortBoundaryInterface) CursorUtils.castTo(WebMessagePortBoundaryInterface.class, invocationHandler3);
            portHolders[i] = portHolder;
        }

        AnimatorTargetHolder message;
        // When array-buffer messages are supported the payload is typed; otherwise the legacy
        // string data is used.
        if (WebFeatures.messageArrayBuffer.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) CursorUtils.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();

            // Payload type 0 is a string and 1 an array buffer; any other type yields no message,
            // and the handler is not called.
            if (type != 0) {
                if (type != 1) {
                    message = null;
                } else {
                    message = new AnimatorTargetHolder(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                }

            } else {

                message = new AnimatorTargetHolder(webMessagePayloadBoundaryInterface.getAsString());

            }
        } else {
            message = new AnimatorTargetHolder(webMessageBoundaryInterface.getData());

        }

        if (message != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) CursorUtils.castTo(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            WebMessageHandler base = (WebMessageHandler) this.delegate;
            // getOrCreatePeer returns the reply proxy's peer, building it through the
            // ResultCallable when needed.
            PeerHolder peerHolder = (PeerHolder) jsReplyProxyBoundaryInterface.getOrCreatePeer(new ResultCallable(jsReplyProxyBoundaryInterface, 0));
            base.onMessage(webView, message, uri, peerHolder);
        }

    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        TypefaceHolder holder = (TypefaceHolder) this.delegate;
        // invalidate(false) runs only when setTypeface reports a change.
        if (holder.setTypeface(typeface)) {
            holder.invalidate(false);
        }

    }
}
