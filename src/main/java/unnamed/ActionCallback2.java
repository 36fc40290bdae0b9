/*
 * Holds a multi-role callback whose behaviour is chosen by the constructor that built it: each
 * constructor sets kind and fills the four untyped slots first to fourth with the objects that one
 * role needs, and each interface method casts those slots back. Roles include timed show/dismiss
 * of callback records on a main-looper handler, pointer-event forwarding to an interop filter, and
 * compressing a video file through a transformer pipeline. Others are collecting annotation
 * arguments, wrapping a socket as a stream connection, routing recorder audio data, split-install
 * status and verification, ViewPager2 accessibility page actions, and MP4-style metadata entries.
 * A method only works on an instance built for its role, because it casts slots to the types that
 * role's constructor stored; on any other instance the casts fail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.RequestManager;
import com.zoho.accounts.zohoaccounts.AccountConfig;
import com.zoho.accounts.zohoaccounts.AccountsUtil;
import com.zoho.apptics.core.AppticsDB;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.quartz.editor.ui.VideoEditorActivity;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The implemented interfaces are served by different instances: for example, detach and toString
 * switch on kind, while most other methods assume the slot layout of one constructor.
 */
public final class ActionCallback2 implements 
		ActionListener,
		MemberAnnotationVisitor,
		ArrayArgumentVisitor,
		StreamConnection,
		QueryListener,
		StartListener,
		BindingFactory,
		EncoderCallback,
		InstanceProvider,
		VerificationCallback {
	/**
	 * The four slots carry different objects per kind; the constructor that set kind defines what
	 * each one holds.
	 */
	public Object first;
	public Object second;
	public Object third;
	public Object fourth;
	/**
	 * Set by every constructor; toString and detach branch on it, and the int-only constructor
	 * dispatches on it.
	 */
	public int kind;
	/**
	 * Lazily created shared instance of kind 20, built on the first getInstance call.
	 */
	public static ActionCallback2 instance;
	
	/**
	 * The shared instance uses first as the lock for releaseIfOwner and resumeIfOwner and second
	 * as the main-looper Handler that receives timeout messages.
	 */
	public static ActionCallback2 getInstance() {
		if (instance == null) {
			instance = new ActionCallback2(20);
		}
		return instance;
	}
	
	/**
	 * Kind 20 prepares a lock object and a main-looper Handler for record timeouts; every other
	 * kind gets metadata defaults: a BrandEntry, an empty CustomEntry set and a TimestampEntry
	 * with both times set to now, while second stays null until addMetadata stores a location.
	 * Example: currentTimeMillis 1,000,000,000,000 gives 1,000,000,000 s, plus the offset
	 * 3,082,844,800 for both times.
	 */
	public ActionCallback2(int i) {
		this.kind = i;
		switch (i) {
			case 20:
				this.first = new Object();
				this.second = new Handler(Looper.getMainLooper(), new TimeoutCallback(this, 1));
				return;
			default: {
					this.first = new BrandEntry(0);
					this.third = new HashSet();
					// seconds since 1904-01-01
					long l = System.currentTimeMillis() / 1000L + 2082844800L;
					this.fourth = new TimestampEntry(l, l);
					return;
				}
		}
	}
	
	/**
	 * Uses the generic slot layout: Handler in first, TokenCallback in second, Context in third.
	 * The current app token is stored before the refresh runnable is posted, so the callback runs
	 * after the token is saved.
	 */
	public void scheduleRefresh(AuthToken av) {
		// Null check on the argument: a null token throws here before anything is stored.
		av.getClass();
		ResultKt.storeToken((Context) this.third, this.getAppToken());
		Handler b = (Handler) this.first;
		TokenCallback c1 = (TokenCallback) this.second;
		b.post(new TokenRefreshRunnable(c1, 1));
	}
	
	/**
	 * Generic constructor: the four objects go into first to fourth in argument order.
	 */
	public ActionCallback2(Object o, Object o1, Object o2, Object o3, int i) {
		this.kind = i;
		this.first = o;
		this.second = o1;
		this.third = o2;
		this.fourth = o3;
	}
	
	/**
	 * Same as the generic constructor but rotated: the first argument goes to fourth and the rest
	 * shift to first to third; the boolean only selects this overload.
	 */
	public ActionCallback2(Object o, Object o1, Object o2, Object o3, int i, boolean z) {
		this.kind = i;
		this.fourth = o;
		this.first = o1;
		this.second = o2;
		this.third = o3;
	}
	
	/**
	 * Kind 22: one TrackState per track of the given source, which allTracksReady later scans;
	 * second is keyed by track type for addSampleExporter, and third and fourth start as empty
	 * SparseArrays.
	 */
	public ActionCallback2(al3 al) {
		this.kind = 22;
		ArrayList c2 = new ArrayList();
		this.first = c2;
		for (int i = 0; i < al.tracks.size(); i++) {
			c2.add(new TrackState());
		}
		this.second = new SparseArray();
		this.third = new SparseArray();
		this.fourth = new SparseArray();
	}
	
	/**
	 * Kind 16: the filter sits in fourth, the dispatch state in second starts as Unknown, and
	 * first (the layout position) stays null until it is assigned, so dispatch before then reports
	 * an error.
	 */
	public ActionCallback2(InteropFilter e) {
		this.kind = 16;
		this.fourth = e;
		this.second = DispatchState.Unknown;
	}
	
	/**
	 * Forwards the event with the cancel flag only if a dispatch is under way. The state is then
	 * reset to NotDispatching, so later changes stop going to the filter until a new dispatch
	 * starts.
	 */
	public void dispatchPointerEvent(PointerEvent zbc1) {
		if ((DispatchState) this.second == DispatchState.Dispatching) {
			LayoutPosition b = (LayoutPosition) this.first;
			// Without layout coordinates the error is reported and the method returns before the
			// state reset below.
			if (b == null) {
				Logger4.throwIllegalState("layoutCoordinates not set");
				return;
			}
			else {
				// Converts the local origin to root coordinates so the synthesized motion event is
				// placed relative to the root.
				long l = b.toRoot(0L);
				InteropFilter e = (InteropFilter) this.fourth;
				ResultKt.dispatchAsMotionEvent(zbc1, l, new DispatchLambda4(e, 22), true);
			}
		}
		this.second = DispatchState.NotDispatching;
	}
	
	/**
	 * If any change in the event is already consumed, the whole gesture takes the cancel path
	 * through dispatchPointerEvent. Otherwise the event is forwarded without cancel, and the
	 * lambda can move the state in second. Only when the state ends up Dispatching are the changes
	 * consumed (if z) and the intercept flag updated.
	 */
	public void dispatchChanges(PointerEvent zbc1, boolean z) {
		InteropFilter e = (InteropFilter) this.fourth;
		List c2 = zbc1.changes;
		int b5 = c2.size();
		// A single consumed change is enough to cancel; the remaining changes are not inspected.
		for (int i3 = 0;
			 i3 < b5;
			 i3++) {
			if (((PointerChange) c2.get(i3)).isConsumed()) {
				this.dispatchPointerEvent(zbc1);
				return;
			}
		}
		LayoutPosition b = (LayoutPosition) this.first;
		if (b != null) {
			long l = b.toRoot(0L);
			ChangeDispatchLambda changeDispatchLambda = new ChangeDispatchLambda(5, this, e);
			ResultKt.dispatchAsMotionEvent(zbc1, l, changeDispatchLambda, false);
			if ((DispatchState) this.second == DispatchState.Dispatching) {
				if (z) {
					// Consuming every change stops other handlers from also acting on pointers
					// that the filter now owns.
					int size4 = c2.size();
					for (int i = 0;
						 i < size4;
						 i++) {
						((PointerChange) c2.get(i)).consume();
					}
				}
				InterceptFlag i7 = zbc1.interceptFlag;
				if (i7 != null) {
					// Interception stays enabled unless the filter asked to disallow it, so a
					// parent can still take the gesture in the normal case.
					i7.enabled = !e.disallowIntercept;
				}
			}
			return;
		}
		Logger4.throwIllegalState("layoutCoordinates not set");
	}
	
	/**
	 * Pauses the current record's timeout, but only if it belongs to the given callback. Its
	 * pending handler messages are removed so it cannot time out while paused. Calling it again
	 * while already paused does nothing.
	 */
	public void releaseIfOwner(ManagedCallback oi) {
		// Locks on the shared lock object so that ownership checks and pause-flag changes do not
		// interleave with resumeIfOwner.
		synchronized (this.first) {
			if (this.isOwnedBy(oi)) {
				CallbackRecord d1 = (CallbackRecord) this.third;
				if (!d1.paused) {
					d1.paused = true;
					Handler handler = ( Handler )this.second;
					handler.removeCallbacksAndMessages(d1);
				}
			}
		}
	}
	
	/**
	 * Registers a sample exporter for one track type; a second registration for the same type
	 * fails the state check, so each type maps to exactly one exporter in second.
	 */
	public void addSampleExporter(int i, SampleExporter kxd) {
		SparseArray c = (SparseArray) this.second;
		Checks.checkState("Exactly one SampleExporter can be added for each track type.", !LogTags.contains(c, i));
		c.put(i, kxd);
	}
	
	/**
	 * Clears the pause flag of the owner's current record and restarts its timeout from the full
	 * duration, not from the time left when it was paused.
	 */
	public void resumeIfOwner(ManagedCallback oi) {
		synchronized (this.first) {
			if (this.isOwnedBy(oi)) {
				CallbackRecord d1 = (CallbackRecord) this.third;
				if (d1.paused) {
					d1.paused = false;
					this.scheduleDelayedRelease(d1);
				}
			}
		}
	}
	
	/**
	 * Maps the record's duration to a delay in milliseconds: -2 means no timeout is scheduled, -1
	 * gives 1500, any other value up to 0 gives 2750, and a positive value is used as is. Example:
	 * duration 4000 waits 4000 ms; duration 0 waits 2750 ms.
	 */
	public void scheduleDelayedRelease(CallbackRecord fue1) {
		Handler c = (Handler) this.second;
		int b = fue1.duration;
		if (b == -2) {
			return;
		}
		if (b <= 0) {
			if (b == -1) {
				b = 1500;
			}
			else {
				b = 2750;
			}
		}
		// Removing earlier messages for this record first keeps at most one pending timeout per
		// record, so rescheduling restarts the countdown instead of adding a second one.
		c.removeCallbacksAndMessages(fue1);
		c.sendMessageDelayed(Message.obtain(c, 0, fue1), b);
	}
	
	/**
	 * Returns false and leaves any pending timeout in place when the record's callback reference
	 * has been cleared. Otherwise it cancels the record's timeout and sends message 1, with the
	 * reason i as arg1 and the callback token as obj, to the shared dispatcher handler.
	 */
	public boolean dispatchDismiss(CallbackRecord fue1, int i) {
		ManagedCallback oi = (ManagedCallback) fue1.callback.get();
		if (oi != null) {
			((Handler) this.second).removeCallbacksAndMessages(fue1);
			Handler z = CallbackDispatcher.handler;
			z.sendMessage(z.obtainMessage(1, i, 0, oi.token));
			return true;
		}
		return false;
	}
	
	/**
	 * Moves the pending record (fourth) into the current slot (third) and clears pending. It then
	 * asks the dispatcher to show it with message 0. If the callback reference is already cleared,
	 * current is emptied again so a dead record is never treated as showing. With nothing pending
	 * this does nothing.
	 */
	public void dispatchPending() {
		CallbackRecord e = (CallbackRecord) this.fourth;
		if (e != null) {
			this.third = e;
			this.fourth = null;
			ManagedCallback oi = (ManagedCallback) e.callback.get();
			if (oi != null) {
				Handler z = CallbackDispatcher.handler;
				Message o = z.obtainMessage(0, oi.token);
				z.sendMessage(o);
				return;
			}
			this.third = null;
		}
	}
	
	/**
	 * Runs a DaoTask for the given record on the database in first and returns the result of the
	 * shared executor, passing the suspend handle through so the caller can resume on completion.
	 */
	public Object queryAsync(RecordEntity ov, SuspendHandle kgf1) {
		DatabaseHandle b = (DatabaseHandle) this.first;
		DaoTask gr = new DaoTask(this, ov, 1);
		return CoroutineScopes2.shared.execute(b, true, gr, kgf1);
	}
	
	/**
	 * Uses the kind-24 slots: source path in first, output File in second, message state in third,
	 * download callback in fourth. The code probes the source, derives output height and bitrate,
	 * builds a transformer request and starts encoding into the output file. Failures before the
	 * start are reported through the listener's onError, and a failure during start through
	 * onFailed; both clear the upload's inProgress flag.
	 */
	public void extractVideoMetadata() {
		String b = (String) this.first;
		File c = (File) this.second;
		EditableMessageState d1 = (EditableMessageState) this.third;
		FileDownloadCallback e = (FileDownloadCallback) this.fourth;
		Context o = ZCBaseUtil.appContext;
		// Without an application context no retriever or transformer can be built, so the upload
		// fails at once with GENERAL_EXCEPTION.
		if (o == null) {
			FileDownloadCallbackCode zxg1 = FileDownloadCallbackCode.GENERAL_EXCEPTION;
			e.getClass();
			zxg1.getClass();
			d1.getClass();
			AttachmentUpload b1 = (AttachmentUpload) e.upload;
			b1.inProgress = false;
			((CompressionListener) e.listener).onError(zxg1, b1.fileId, d1, b1);
			return;
		}
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		IpcClient lti1 = null;
		try {
			retriever.setDataSource(b);
			// Reads four integer metadata values; the third falls back to 0 when absent, and no
			// probe result is made unless at least one of the first two values is present.
			Integer integer = ZmlPageHelper.extractInt(retriever, 18);
			Integer integer1 = ZmlPageHelper.extractInt(retriever, 19);
			Integer integer2 = ZmlPageHelper.extractInt(retriever, 24);
			int i;
			if (integer2 != null) {
				i = integer2.intValue();
			}
			else {
				i = 0;
			}
			Integer integer4 = ZmlPageHelper.extractInt(retriever, 20);
			if (integer == null && integer1 == null) {
				lti1 = null;
			}
			else {
				lti1 = new IpcClient(integer, integer1, i, integer4, 10);
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		finally {
			// The retriever is released whether or not probing succeeded; a failure while
			// releasing is ignored so it cannot hide the probe result.
			try {
				retriever.release();
			}
			catch (Exception e2) {
			
			}
		}
		// A missing or failed probe is reported as IO_EXCEPTION_NO_SUCH_DEVICE and nothing is
		// encoded.
		if (lti1 == null) {
			FileDownloadCallbackCode zxg1 = FileDownloadCallbackCode.IO_EXCEPTION_NO_SUCH_DEVICE;
			e.getClass();
			zxg1.getClass();
			d1.getClass();
			AttachmentUpload b1 = (AttachmentUpload) e.upload;
			b1.inProgress = false;
			((CompressionListener) e.listener).onError(zxg1, b1.fileId, d1, b1);
		}
		else {
			Integer c4 = (Integer) lti1.height;
			Integer c2 = (Integer) lti1.width;
			int b5 = lti1.rotation;
			Uri uri = Uri.fromFile(new File(b));
			Integer integer;
			// For a rotation of 90 or 270 the two dimensions swap roles, so the sizing below works
			// on the displayed orientation rather than the stored one.
			if (b5 != 90 && b5 != 270) {
				integer = c2;
			}
			else {
				integer = c4;
			}
			TargetSize n4;
			if (integer != null) {
				int intValue = integer;
				Integer integer3;
				if (b5 != 90 && b5 != 270) {
					integer3 = c4;
				}
				else {
					integer3 = c2;
				}
				if (integer3 != null) {
					int intValue2 = integer3;
					int max = Math.max(intValue, intValue2);
					// Keeps the source size when the larger side is at most 1280. Otherwise both
					// sides are scaled by 1280/max and only the second scaled side is kept,
					// clamped to at least 2 and made even. Example: 1920 and 1080 give a factor
					// 0.667, 1080 becomes 720, and the target is 720; 1081 would round to 721 and
					// drop to 720.
					if (max <= 1280) {
						n4 = null;
					}
					else {
						double n = 1280.0 / max;
						FloatRounding.roundToInt(intValue * n);
						int i2 = FloatRounding.roundToInt(intValue2 * n);
						if (i2 < 2) {
							i2 = 2;
						}
						int n2;
						if (i2 % 2 != 0) {
							n2 = i2 - 1;
						}
						else {
							n2 = i2;
						}
						n4 = new TargetSize(n2, 12);
					}
				}
				else {
					// If either dimension is missing, a fixed target of 720 is used instead of
					// computing one.
					n4 = new TargetSize(720, 12);
				}
			}
			else {
				n4 = new TargetSize(720, 12);
			}
			Integer integer4 = (Integer) lti1.bitrate;
			int n5;
			if (integer4 != null) {
				n5 = integer4.intValue();
			}
			else {
				n5 = 0;
			}
			// Rounds the source bitrate down to a multiple of 100,000 and caps it at 2,400,000.
			// Example: 1,234,567 becomes 1,200,000; 3,456,789 becomes 3,400,000 and then
			// 2,400,000.
			int n6 = n5 / 100000 * 100000;
			if (n6 > 2400000) {
				n6 = 2400000;
			}
			Integer integer2;
			if (b5 != 90 && b5 != 270) {
				integer2 = c2;
			}
			else {
				integer2 = c4;
			}
			int n8 = 0;
			int n9;
			if (integer2 != null) {
				n9 = integer2.intValue();
			}
			else {
				n9 = 0;
			}
			if (b5 != 90 && b5 != 270) {
				integer = c4;
			}
			else {
				integer = c2;
			}
			if (integer != null) {
				n8 = integer.intValue();
			}
			// The larger displayed side is recomputed with 0 for a missing dimension, so a missing
			// value does not stop the bitrate scaling below.
			int max2 = Math.max(n9, n8);
			int i3;
			// When resizing, the bitrate shrinks with the resolution factor but never below half.
			// Example: max side 1920 gives 0.667, so 1,200,000 becomes 800,000; a max of 3840
			// gives 0.333, and 0.5 is used instead.
			if (n4 != null && max2 > 1280) {
				i3 = FloatRounding.roundToInt(Math.max(0.5, 1280.0 / max2) * n6);
			}
			else {
				i3 = n6;
			}
			int n3;
			// A missing bitrate, or one under 100,000 that rounded to 0, falls back to the fixed
			// default of 921600.
			if (i3 <= 0) {
				n3 = 921600;
			}
			else {
				n3 = i3;
			}
			ArrayList list = new ArrayList();
			// The resize effect is added only when a target size was computed; the default effect
			// is always appended after it, so it runs last.
			if (n4 != null) {
				int b6 = n4.height;
				ResizeEffect c6 = new ResizeEffect(-1, b6);
				list.add(c6);
			}
			List list2 = list;
			DefaultEffect n10 = new DefaultEffect();
			list2.add(n10);
			List list3 = list2;
			int g = MediaEntry.UNSET;
			ClippingBuilder clippingBuilder = new ClippingBuilder();
			ImmutableSeq b2 = ImmutableLists.EMPTY;
			ImmutableArray e2 = ImmutableArray.EMPTY;
			List list4 = Collections.EMPTY_LIST;
			ImmutableArray e3 = ImmutableArray.EMPTY;
			LiveConfigBuilder liveConfigBuilder = new LiveConfigBuilder();
			RequestMeta a = RequestMeta.EMPTY;
			LocalConfig s;
			// Builds a single media item for the source file URI, with empty clipping, live,
			// metadata and request settings.
			if (uri != null) {
				s = new LocalConfig(uri, null, null, list4, e3, -9223372036854775807L);
			}
			else {
				s = null;
			}
			ClippingConfig clippingConfig = new ClippingConfig(clippingBuilder);
			LiveConfig liveConfig = new LiveConfig(liveConfigBuilder);
			MediaInfo mediaInfo = MediaInfo.EMPTY;
			MediaEntry b7 = new MediaEntry("", clippingConfig, s, liveConfig, mediaInfo, a);
			EditedMediaBuilder n11 = new EditedMediaBuilder();
			n11.mediaItem = b7;
			long j2;
			// Without local settings the duration is left at Long.MIN_VALUE + 1; otherwise the
			// image duration in ms is converted to microseconds.
			if (s == null) {
				j2 = -9223372036854775807L;
			}
			else {
				j2 = LogTags.toMicros(s.imageDurationMs);
			}
			n11.durationUs = j2;
			n11.frameRate = -2147483647;
			n11.effects = EffectsSpec.EMPTY;
			n11.defaults = ContextKeyInstance.DEFAULT;
			AudioChain a2 = AudioChain.EMPTY;
			n11.effects = new EffectsSpec(a2, list3);
			EditedMedia n13 = new EditedMedia(n11);
			EncoderFactoryBuilder n14 = new EncoderFactoryBuilder(o);
			// Encoder settings carry only the chosen bitrate n3; every other field is left at its
			// -1 or default value.
			n14.videoSettings = new VideoEncoderSettings(n3, 1, -1, -1, 2.0F, -1, -1, -1L, -1, -1, -1);
			EncoderFactory zl4 = new EncoderFactory(n14);
			// Uses HEVC when at least one encoder is listed for it, and falls back to AVC when the
			// list is empty.
			Collection e4 = EncoderLookup.encodersFor("video/hevc");
			e4.getClass();
			String s2 = e4.isEmpty() ? "video/avc" : "video/hevc";
			TransformerBuilder fcg1 = new TransformerBuilder(o);
			// Both MIME types are normalized and checked as video and audio types before they are
			// stored, so a wrong type fails here rather than during encoding.
			String s3 = MimeUtils.normalize(s2);
			Checks.checkArgument(s3, "Not a video MIME type: %s", MimeUtils.isVideo(s3));
			fcg1.videoMimeType = s3;
			String s4 = MimeUtils.normalize("audio/mp4a-latm");
			Checks.checkArgument(s4, "Not an audio MIME type: %s", MimeUtils.isAudio(s4));
			fcg1.audioMimeType = s4;
			fcg1.encoderFactory = zl4;
			// This instance is registered as the transform listener, so completion and errors
			// after start come back to it.
			TransformListener i6 = new TransformListener(this);
			fcg1.listeners.add(i6);
			TransformRequest d3 = fcg1.request;
			RequestBuilder u0a1;
			// With no existing request, a fresh builder is used with output mode -1; otherwise the
			// existing request is copied, and the MIME types are then applied to it.
			if (d3 == null) {
				u0a1 = new RequestBuilder();
				u0a1.outputMode = -1;
			}
			else {
				u0a1 = d3.buildUpon();
			}
			String b11 = fcg1.audioMimeType;
			if (b11 != null) {
				u0a1.setAudioMimeType(b11);
			}
			String c7 = fcg1.videoMimeType;
			if (c7 != null) {
				u0a1.setVideoMimeType(c7);
			}
			String b12 = (fcg1.request = u0a1.build()).audioMimeType;
			MuxerFactory m = fcg1.muxerFactory;
			// Each requested sample MIME type must be supported by the muxer for its track type;
			// an unsupported one fails the state check before the transformer is built.
			if (b12 != null) {
				int g1 = MimeUtils.trackTypeOf(b12);
				Checks.checkStateFormat(b12, "Unsupported sample MIME type %s", m.delegate.getSupportedMimeTypes(g1).contains(b12));
			}
			String c8 = fcg1.request.videoMimeType;
			if (c8 != null) {
				int g2 = MimeUtils.trackTypeOf(c8);
				Checks.checkStateFormat(c8, "Unsupported sample MIME type %s", m.delegate.getSupportedMimeTypes(g2).contains(c8));
			}
			MuxerFactory m2 = fcg1.muxerFactory;
			Objects.toString(m2);
			TransformRequest d5 = fcg1.request;
			EncoderFactory zl5 = fcg1.encoderFactory;
			TimeSource p1 = fcg1.timeSource;
			RenderFactory q1 = fcg1.renderFactory;
			Context j3 = fcg1.context;
			ImmutableArray e5 = fcg1.extraItems;
			boolean f = fcg1.flag;
			long g3 = fcg1.duration;
			int h1 = fcg1.mode;
			ListenerSet i9 = fcg1.listeners;
			AssetLoaderFactory j4 = fcg1.loaderFactory;
			ProcessorFactory k = fcg1.processorFactory;
			Looper looper = fcg1.looper;
			ViewProvider o4 = fcg1.viewProvider;
			// The transformer takes a snapshot of every builder field read above, so changes to
			// the builder after this line do not affect it.
			Transformer hcg1 = new Transformer(j3, d5, e5, f, g3, h1, i9, j4, k, zl5, m2, looper, o4, p1, q1);
			// A leftover output file is deleted so the transformer writes a fresh file.
			if (c.exists()) {
				c.delete();
			}
			e.getClass();
			CompressionListener c9 = (CompressionListener) e.listener;
			AttachmentUpload b13 = (AttachmentUpload) e.upload;
			d1.getClass();
			// The upload is marked in progress and onStarted fires before encoding starts, so
			// listeners see the start even if start fails at once.
			b13.inProgress = true;
			c9.onStarted(d1);
			try {
				hcg1.start(n13, c.getAbsolutePath());
			}
			catch (Throwable t4) {
				t4.printStackTrace();
				c.delete();
				b13.inProgress = false;
				c9.onFailed(d1, b13);
			}
		}
	}
	
	/**
	 * Kind 24: path, message state and callback must be non-null, but the output File is not
	 * checked. Work runs directly when the caller is already on the main looper; otherwise it is
	 * posted to a main-looper handler.
	 */
	public ActionCallback2(String b, File c, EditableMessageState d1, FileDownloadCallback e) {
		this.kind = 24;
		b.getClass();
		d1.getClass();
		e.getClass();
		this.first = b;
		this.second = c;
		this.third = d1;
		this.fourth = e;
		Handler handler = new Handler(Looper.getMainLooper());
		if (RuntimeHelpers.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
			this.extractVideoMetadata();
		}
		else {
			handler.post(new CompressRunnable(this, 1));
		}
	}
	
	/**
	 * Initializes the accounts SDK with the Context in third before reading the configured token;
	 * a null config or token fails at its null check instead of returning null.
	 */
	public String getAppToken() {
		Context d1 = (Context) this.third;
		AccountsSdk.INSTANCE.init(d1);
		AccountConfig k = AccountsManager.config;
		k.getClass();
		String j = k.token;
		j.getClass();
		return j;
	}
	
	@Override
	public ClassData createBinding(ClassIdHolder h) {
		h.getClass();
		LinkedHashMap map = ( LinkedHashMap )this.fourth;
		BuiltMessage h4 = ( BuiltMessage )map.get(h);
		if (h4 == null) {
			return null;
		}
		return new ClassData((Database) this.first, h4, (Version2) this.second, (PanelDefaults) ((SourceMapper) this.third).invoke(h));
	}
	
	/**
	 * Binds the single LIKE argument; a null id binds SQL NULL, and LIKE NULL matches no rows. A
	 * new cancellation signal is passed on each call so the query can be cancelled through the
	 * executor.
	 */
	public Object loadJwtInfo(String s, SuspendHandle kgf1) {
		BoundQuery fqd1 = BoundQuery.acquire(1, "SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId LIKE ?");
		if (s == null) {
			fqd1.bindNull(1);
		}
		else {
			fqd1.bindString(1, s);
		}
		CancellationSignal signal = new CancellationSignal();
		DatabaseHandle b = (DatabaseHandle) this.first;
		QueryCallable ta1 = new QueryCallable(9, this, fqd1);
		return CoroutineScopes2.shared.executeCancellable(b, signal, ta1, kgf1);
	}
	
	/**
	 * Kind 0: database in first, insert and update adapters in second and third, and a prepared
	 * statement in fourth, all tied to the same database.
	 */
	public ActionCallback2(AppticsDB b) {
		this.kind = 0;
		this.first = b;
		this.second = new InsertAdapter(this, b);
		this.third = new UpdateAdapter(this, b);
		this.fourth = new QueryStatement(b, 23);
	}
	
	/**
	 * Stores the current token only when the error says the scope was already enhanced. The
	 * scope-change runnable is posted on the handler in first for every error code, carrying the
	 * code to the listener in fourth.
	 */
	public void notifyScopeChange(AuthToken av) {
		av.getClass();
		SubmitErrorCode c1 = av.errorCode;
		if (c1 == SubmitErrorCode.scope_already_enhanced) {
			ResultKt.storeToken((Context) this.third, this.getAppToken());
		}
		Handler b = (Handler) this.first;
		TokenCallback c2 = (TokenCallback) this.second;
		com.zoho.creator.core.ScopeListener e = (com.zoho.creator.core.ScopeListener) this.fourth;
		b.post(new ScopeChangeRunnable(c2, e, c1, 2));
	}
	
	/**
	 * Sets only kind; all four slots stay null.
	 */
	public ActionCallback2(int i, boolean z) {
		this.kind = i;
	}
	
	/**
	 * Kind 6: the item source and both callbacks are null-checked, but the owner scope in first
	 * may be null.
	 */
	public ActionCallback2(OwnerScope b, ItemSource c, SuccessCallback d1, FailureCallback e) {
		this.kind = 6;
		c.getClass();
		d1.getClass();
		e.getClass();
		this.first = b;
		this.second = c;
		this.third = d1;
		this.fourth = e;
	}
	
	/**
	 * Kind 1: first is left null for the progress dialog that setActive creates later.
	 */
	public ActionCallback2(Activity c, AsyncProperties d1, PendingAction e) {
		this.kind = 1;
		this.second = c;
		this.third = d1;
		this.fourth = e;
	}
	
	@Override
	public void setActive(boolean z) {
		AlertDialogHolder b = (AlertDialogHolder) this.first;
		if (b != null && b.isShowing()) {
			b.dismiss();
		}
		if (z) {
			Activity activity = (Activity) this.second;
			AsyncProperties d1 = (AsyncProperties) this.third;
			ZCBaseUtil.showProgressDialog(activity, null, d1);
			this.first = ZCBaseUtil.progressDialog;
		}
	}
	
	/**
	 * Kind 2: the registry is stored in both third and fourth, first holds the node key, and
	 * second collects the argument visitors that detach may register.
	 */
	public ActionCallback2(NodeRegistry nb, NodeKey b) {
		this.kind = 2;
		this.fourth = nb;
		this.kind = 2;
		this.third = nb;
		this.first = b;
		this.second = new ArrayList();
	}
	
	@Override
	public ArgumentVisitor createNodeRecord(ClassIdHolder h, SourceRef t6d1) {
		// Every visitor created here appends to the shared list in second, which detach later
		// stores under the key in first.
		return ((AnnotationLoader) ((NodeRegistry) this.third).loader).createVisitor(h, t6d1, (ArrayList) this.second);
	}
	
	/**
	 * Derives a per-index key from the base key; example: base "items" and index 3 give "items@3".
	 * An existing list for that key is reused, so repeated calls for the same index share one
	 * list; a missing one is created and registered first.
	 */
	public AnnotationBuilder getOrCreateNode(int i, ClassIdHolder h, SourceRef t6d1) {
		NodeKey b = (NodeKey) this.first;
		NodeKey y8a1 = new NodeKey(b.value + "@" + i);
		NodeRegistry e = (NodeRegistry) this.fourth;
		HashMap b1 = (HashMap) e.groups;
		List list = (List) b1.get(y8a1);
		if (list == null) {
			ArrayList yT = new ArrayList();
			list = yT;
			b1.put(y8a1, yT);
		}
		return ((AnnotationLoader) e.loader).createVisitor(h, t6d1, list);
	}
	
	/**
	 * Kind 5: all three dependencies are null-checked, and fourth holds a lazily created value
	 * built from InitLambda when first requested.
	 */
	public ActionCallback2(DataStore b, RemoteApi c, SettingsSource d1) {
		this.kind = 5;
		b.getClass();
		c.getClass();
		d1.getClass();
		this.first = b;
		this.second = c;
		this.third = d1;
		this.fourth = LazyValues.create(new InitLambda(this, null, 28));
	}
	
	@Override
	public void refresh() {
		com.zoho.creator.ui.form.FormScreen d1 = (com.zoho.creator.ui.form.FormScreen) this.third;
		SelectionCallback xVar = (SelectionCallback) this.first;
		NameField field = (NameField) this.second;
		xVar.invoke(field.getSelectedValues());
		d1.setModified(true);
		FormField formField = (FormField) this.fourth;
		d1.refreshField(formField, false);
	}
	
	/**
	 * Kind 4: first collects the array's element values, which bind, attach and publish append to
	 * and detach turns into one array argument.
	 */
	public ActionCallback2(AnnotationLoader c, Surface2 d1, AnnotationBuilder e) {
		this.kind = 4;
		this.second = c;
		this.third = d1;
		this.fourth = e;
		this.first = new ArrayList();
	}
	
	@Override
	public void bind(ArrayTypeName j) {
		((ArrayList) this.first).add(new TypeLiteralValue(new TypeLiteral(j)));
	}
	
	@Override
	public void onResult(ResultHolder kxh1) {
		kxh1.getClass();
		ZCBaseUtil.applyResult((Activity) this.second, kxh1.getResult());
	}
	
	@Override
	public void attach(ClassIdHolder h, Surface2 iua1) {
		((ArrayList) this.first).add(new ClassValueArg(h, iua1));
	}
	
	@Override
	public void detach() {
		switch (this.kind) {
			case 2: {
					ArrayList c = (ArrayList) this.second;
					if (!c.isEmpty()) {
						NodeRegistry e = (NodeRegistry) this.third;
						((HashMap) e.groups).put((NodeKey) this.first, c);
					}
					return;
				}
			default: {
					AnnotationBuilder e1 = (AnnotationBuilder) this.fourth;
					Surface2 d1 = (Surface2) this.third;
					ArrayList b = (ArrayList) this.first;
					b.getClass();
					ValueParameter cvg1 = Descriptors.findParameter(d1, (ClassDescriptor) e1.descriptor);
					if (cvg1 != null) {
						HashMap c2 = (HashMap) e1.arguments;
						// The element list is compacted and typed with the parameter's declared
						// type, and the result replaces any earlier value for that name.
						List h2 = ListUtils.toCompactList(b);
						TypeRef type = cvg1.getType();
						type.getClass();
						ArrayValue dig1 = new ArrayValue(h2, type);
						c2.put(d1, dig1);
					}
					else if (((AnnotationLoader) e1.loader).isContainer((ClassIdHolder) e1.classId) && RuntimeHelpers.areEqual(d1.asString(), "value")) {
						List list = new ArrayList();
						for (Object o : b) {
							if (o instanceof AnnotationValue) {
								list.add(o);
							}
						}
						List list3 = list;
						Collection list4 = (List) e1.values;
						for (AnnotationValue se : (Iterable<AnnotationValue>) list3) {
							AnnotationDescriptor i3 = (AnnotationDescriptor) se.annotation;
							list4.add(i3);
						}
					}
					return;
				}
		}
	}
	
	@Override
	public DataSink getSink() {
		return (SocketSink) this.fourth;
	}
	
	@Override
	public DataSource getSource() {
		return (SocketSource) this.third;
	}
	
	@Override
	public void reset() {
		((PendingAction) this.fourth).invoke();
	}
	
	@Override
	public ArgumentVisitor openSession(ClassIdHolder h) {
		// Creates a nested annotation visitor whose arguments go into a new list; the returned
		// coordinator keeps this instance as owner so the finished annotation can be added to the
		// enclosing array.
		ArrayList list = new ArrayList();
		AnnotationLoader c = (AnnotationLoader) this.second;
		AnnotationBuilder qe = c.createSourceVisitor(h, PanelDefaults.NONE, list);
		FeatureCoordinator b = new FeatureCoordinator();
		b.visitor = qe;
		b.owner = this;
		b.arguments = list;
		b.target = qe;
		return b;
	}
	
	/**
	 * Kind 7: the socket is in first, an AtomicInteger counter in second, and the source and sink
	 * in third and fourth both wrap this instance.
	 */
	public ActionCallback2(Socket b) throws IOException {
		this.kind = 7;
		this.first = b;
		this.second = new AtomicInteger();
		this.third = new SocketSource(this);
		this.fourth = new SocketSink(this);
	}
	
	@Override
	public String toString() {
		// Only the socket kind has a custom text, the socket's own string; every other kind uses
		// the default object text.
		switch (this.kind) {
			case 7: {
					String s = ((Socket) this.first).toString();
					s.getClass();
					return s;
				}
			default: {
					return super.toString();
				}
		}
	}
	
	@Override
	public void onEncodedData(EncodedData em) {
		try {
			OutputTarget d1 = (OutputTarget) this.third;
			RecordingSession e = (RecordingSession) this.fourth;
			if (e.audioState != AudioState.DISABLED) {
				if (e.audioEncoder == null) {
					if (e.stopped) {
						RuntimeHelpers.logDebug("Recorder");
					}
					else {
						// The queued wrapper is built from the buffer before em.close() below,
						// while the buffer is still open.
						e.pendingAudio.enqueue(new BufferedData(em));
						if (e.muxer != null) {
							RuntimeHelpers.logDebug("Recorder");
							e.startMuxer(d1);
						}
						else {
							RuntimeHelpers.logDebug("Recorder");
						}
					}
					em.close();
					return;
				}
				try {
					e.writeAudio(em, d1);
				}
				catch (Throwable t) {
					// If writing fails, the buffer is still closed; a close failure is attached as
					// suppressed so the original error is the one rethrown.
					try {
						em.close();
					}
					catch (Throwable t2) {
						t.addSuppressed(t2);
					}
					throw t;
				}
				em.close();
				return;
			}
			em.close();
			Logger4.reportIllegalState("Audio is not enabled but audio encoded data is being produced.");
		}
		catch (Throwable undeclared) {
			// Rethrows any failure unchanged, including checked ones, through the unchecked
			// helper.
			throw rethrow(undeclared);
		}
	}
	
	@Override
	public void onBufferAvailable(InputBuffer cm) {
		// Once the session has an audio error, new input buffers are not passed to the consumer in
		// second.
		if (((RecordingSession) this.fourth).audioError == null) {
			((BufferConsumer) this.second).accept(cm);
		}
	}
	
	@Override
	public void onQueryChanged(String query) {
		OverlayElement c = (OverlayElement) this.second;
		VideoEditorState b = (VideoEditorState) this.first;
		// An empty query reselects the overlay's timeline item, if it has one, instead of updating
		// text.
		if (query.length() == 0) {
			VideoEditorActivity e = (VideoEditorActivity) b.activity;
			e.getClass();
			DraggableTimelineItem d1 = c.timelineItem;
			if (d1 == null) {
				d1 = null;
			}
			if (d1 != null) {
				e.selectItem(d1, true);
			}
		}
		else {
			// The new text is written into the request before the overlay is refreshed and shown,
			// and the update task is queued on the editor's scheduler with the text and the string
			// from fourth.
			FileUploadRequest d1 = (FileUploadRequest) this.third;
			d1.getClass();
			d1.text = query;
			FileUploadRequest d2 = (FileUploadRequest) this.third;
			String e2 = (String) this.fourth;
			b.getClass();
			c.refresh();
			VideoEditorActivity e3 = (VideoEditorActivity) b.activity;
			e3.showOverlay(c);
			TextUpdateTask bi = new TextUpdateTask(d2, e2, c, b, query);
			TaskScheduler f = b.scheduler;
			f.getClass();
			f.submit(bi, false);
		}
	}
	
	@Override
	public void onDismiss() {
		OverlayElement c = (OverlayElement) this.second;
		// Only an anchored overlay is touched: its editing flag is cleared and it is redrawn.
		if (c.anchor != null) {
			if (c.editing) {
				c.editing = false;
			}
			c.refresh();
		}
	}
	
	@Override
	public void cancel() {
		// Closing the socket is the cancellation; an IOException from close is rethrown unchecked.
		try {
			((Socket) this.first).close();
		}
		catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}
	
	@Override
	public void onCompleted() {
		// Status updates go through the registry's handler, so listeners receive them on that
		// handler's thread rather than the caller's.
		SplitInstallRegistry e = (SplitInstallRegistry) this.fourth;
		Handler g = e.handler;
		g.post(new StatusRunnable(e, (SplitInstallRegistryKey) this.first, 5, 0));
	}
	
	@Override
	public Object provide() {
		// Each call asks the four providers for their current instances in order and builds a new
		// install session; no session is cached here.
		Object o = ((InstanceProvider) this.first).provide();
		SplitInstallRegistry yti1 = (SplitInstallRegistry) ((InstanceProvider) this.second).provide();
		SplitLoader tsi1 = (SplitLoader) ((InstanceProvider) this.third).provide();
		VerifierState hji1 = (VerifierState) ((InstanceProvider) this.fourth).provide();
		return new InstallSession((SplitStorage) o, yti1, tsi1, hji1);
	}
	
	@Override
	public void publish(Object o) {
		ArrayList b = (ArrayList) this.first;
		AnnotationLoader c = (AnnotationLoader) this.second;
		Surface2 d1 = (Surface2) this.third;
		ModuleHandle c2 = (ModuleHandle) c.module;
		ConstantValue l = ConstantValues.create(c2, o);
		if (l == null) {
			String s = "Unsupported annotation argument: " + d1;
			l = new ErrorValue(s);
		}
		b.add(l);
	}
	
	@Override
	public void setListener(ReportPrintState ww) {
		// The listener is stored on the recording session in fourth, not on this instance.
		RecordingSession e = (RecordingSession) this.fourth;
		e.stateListener = ww;
	}
	
	@Override
	public void onSplitsVerified() {
		// The extra marks the intent, so the broadcast goes out once; a second verification of the
		// same intent logs an error instead of broadcasting again.
		Intent c = (Intent) this.second;
		if (!c.getBooleanExtra("triggered_from_app_after_verification", false)) {
			c.putExtra("triggered_from_app_after_verification", true);
			((Context) this.third).sendBroadcast(c);
		}
		else {
			SplitInstallRegistry e = (SplitInstallRegistry) this.fourth;
			e.logger.error("Splits copied and verified more than once.");
		}
	}
	
	@Override
	public void onProgressChanged(int i) {
		SplitInstallRegistry e = (SplitInstallRegistry) this.fourth;
		Handler g = e.handler;
		// Progress i is posted with status 6 through the registry handler, in the same way
		// onCompleted posts status 5.
		g.post(new StatusRunnable(e, (SplitInstallRegistryKey) this.first, 6, i));
	}
	
	@Override
	public void onStart() {
		((ResultHandle) this.first).complete(null);
	}
	
	/**
	 * Kind 17: indexes the given classes by class id in insertion order, into the map that
	 * createBinding reads. The initial capacity is never below 16, and a later class with the same
	 * id replaces the earlier entry.
	 */
	public ActionCallback2(fpc fpc1, Database b, Version2 c, SourceMapper d1) {
		this.kind = 17;
		this.first = b;
		this.second = c;
		this.third = d1;
		Iterable g = fpc1.classes;
		g.getClass();
		int i = MapSizing.capacityFor(CollectionUtil2.sizeOrDefault(g, 10));
		if (i < 16) {
			i = 16;
		}
		Map<Object, Object> map = new LinkedHashMap<>(i);
		Iterator iterator = g.iterator();
		while (iterator.hasNext()) {
			Object next = iterator.next();
			BuiltMessage koc1 = (BuiltMessage) next;
			map.put(ComposeUtils.classIdOf((Database) this.first, koc1.nameId), next);
		}
		this.fourth = map;
	}
	
	/**
	 * Returns false while any track still has an expected count of -1. Otherwise it requires every
	 * track's sample count to equal its expected count; an empty track list returns true.
	 */
	public boolean allTracksReady() {
		ArrayList b = (ArrayList) this.first;
		for (int i = 0;
			 i < b.size();
			 i++) {
			TrackState icg1 = (TrackState) b.get(i);
			if (icg1.expectedCount == -1) {
				return false;
			}
		}
		for (int j = 0;
			 j < b.size();
			 j++) {
			TrackState icg2 = (TrackState) b.get(j);
			if (icg2.expectedCount != icg2.samples.size()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Kind 8: indexes entries by resolved name in insertion order, where a later duplicate name
	 * replaces the earlier entry. second holds a value memoized through the components' storage,
	 * and third a lookup built on the same storage.
	 */
	public ActionCallback2(AccountInfo e) {
		this.kind = 8;
		this.fourth = e;
		Iterable t = e.proto.entries;
		t.getClass();
		int i = MapSizing.capacityFor(CollectionUtil2.sizeOrDefault(t, 10));
		if (i < 16) {
			i = 16;
		}
		Map<Object, Object> map = new LinkedHashMap<Object, Object>(i);
		Iterator iterator = t.iterator();
		while (iterator.hasNext()) {
			Object next = iterator.next();
			BuiltMessage_msg uoc1 = (BuiltMessage_msg) next;
			map.put(ComposeUtils.nameOf((ResourceProvider) e.context.nameResolver, uoc1.name), next);
		}
		this.first = map;
		AccountInfo e1 = (AccountInfo) this.fourth;
		this.second = ((ServiceConn) e1.context.components).storage.memoize(new IndexedLambda(9, this, e1));
		ModuleName a = ((ServiceConn) ((AccountInfo) this.fourth).context.components).storage;
		DispatchingThunk j = new DispatchingThunk(this, 11);
		a.getClass();
		this.third = new ModuleNameLookup(a, j);
	}
	
	/**
	 * Kind 25: first and second hold the actions run for forward and backward page accessibility
	 * actions.
	 */
	public ActionCallback2(ViewPager2 e) {
		this.kind = 25;
		this.fourth = e;
		this.first = new SuspendJob(this, 24);
		this.second = new ClickAction(this, 22);
	}
	
	/**
	 * Text elements bind only into a TextView, using an empty string for null text. Image elements
	 * bind only into an ImageView; any other pairing is ignored.
	 */
	public void bindImage(View view, TextStateHolder jvb1, String s, String str) {
		WebViewNavigator c = (WebViewNavigator) this.second;
		if (jvb1 instanceof TextElement && view instanceof TextView) {
			c.bindText((TextView) view, (TextElement) jvb1, str == null ? new String() : str);
			return;
		}
		if (!(jvb1 instanceof ImageElement)) {
			return;
		}
		if (!(view instanceof ImageView)) {
			return;
		}
		PageElement e = (PageElement) this.fourth;
		ImageSource rb;
		if (str != null) {
			// An absolute http or https string is resolved as a URL. Any other string counts as
			// relative, so it also needs s, a resource base and a host, and the view's layout
			// width and height, each -2 when the view has no layout params.
			if (!StringUtils2.startsWith(str, "https://", false) && !StringUtils2.startsWith(str, "http://", false)) {
				if (s == null) {
					rb = null;
				}
				else {
					String h = e.resourceBase;
					if (h == null) {
						rb = null;
					}
					else {
						PageHostApi w = c.host;
						if (w == null) {
							rb = null;
						}
						else {
							ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
							int width = layoutParams != null ? layoutParams.width : -2;
							ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
							int height = layoutParams2 != null ? layoutParams2.height : -2;
							rb = w.resolveImage(width, height, s, str, h);
						}
					}
				}
			}
			else {
				String str2 = str;
				PageHostApi w2 = c.host;
				if (w2 == null) {
					rb = null;
				}
				else {
					rb = w2.resolveUrl(str2);
				}
			}
		}
		else {
			rb = null;
		}
		if (rb != null) {
			PageHostApi w3 = c.host;
			RequestManager h2;
			// Falls back to a request manager for the navigator's context when the host is missing
			// or supplies none.
			if (w3 == null || (h2 = w3.getRequestManager()) == null) {
				ZmlViewUtils a = ZmlViewUtils.INSTANCE;
				Context a2 = c.context;
				h2 = ZmlViewUtils.requestManagerFor(a2);
			}
			ViewGroup.LayoutParams layoutParams3 = view.getLayoutParams();
			ImageOptions sid1;
			// Loads at the view's fixed size only when both layout dimensions are positive;
			// otherwise Integer.MIN_VALUE is passed for both, and either way the image is
			// center-cropped.
			if (layoutParams3 != null && layoutParams3.width > 0 && layoutParams3.height > 0) {
				sid1 = (ImageOptions) ((ImageOptions) new ImageOptions().override(layoutParams3.width, layoutParams3.height)).centerCrop();
			}
			else {
				sid1 = (ImageOptions) ((ImageOptions) new ImageOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)).centerCrop();
			}
			sid1.getClass();
			if (view instanceof ImageView) {
				h2.load(rb).apply(sid1).into((ImageView) view);
			}
		}
		else {
			((ImageView) view).setImageDrawable(null);
		}
	}
	
	/**
	 * All four page actions are removed and the change reported before any are added back, so
	 * stale actions never remain. The method then returns when there is no adapter, there are no
	 * items, or the pager's r flag is false. Otherwise a forward action is added only while d is
	 * below the last index, and a backward action only while d is above 0.
	 */
	public void updateAccessibilityActions() {
		ClickAction c = (ClickAction) this.second;
		SuspendJob b = (SuspendJob) this.first;
		ViewPager2 e = (ViewPager2) this.fourth;
		int i = android.R.id.accessibilityActionPageLeft;
		ViewTags.removeAction(e, android.R.id.accessibilityActionPageLeft);
		ViewTags.notifyStateChanged(e, 0);
		ViewTags.removeAction(e, android.R.id.accessibilityActionPageRight);
		ViewTags.notifyStateChanged(e, 0);
		ViewTags.removeAction(e, android.R.id.accessibilityActionPageUp);
		ViewTags.notifyStateChanged(e, 0);
		ViewTags.removeAction(e, android.R.id.accessibilityActionPageDown);
		ViewTags.notifyStateChanged(e, 0);
		RecyclerView.Adapter adapter = e.getAdapter();
		if (adapter != null) {
			int itemCount = adapter.getItemCount();
			if (itemCount == 0 || !e.r) {
				return;
			}
			// For a vertical pager, forward is page down (action in first) and backward is page up
			// (action in second).
			if (!(e.getOrientation() == 0)) {
				if (e.d < itemCount - 1) {
					ViewTags.replaceAction(e, new ActionSpec(android.R.id.accessibilityActionPageDown, (String) null), b);
				}
				if (e.d > 0) {
					ViewTags.replaceAction(e, new ActionSpec(android.R.id.accessibilityActionPageUp, (String) null), c);
					return;
				}
				else {
					return;
				}
			}
			// For a horizontal pager with a right-to-left layout, forward becomes page left and
			// backward page right; left-to-right uses the reverse.
			boolean stateNotified = e.g.getLayoutDirection() == 1;
			int i2;
			if (stateNotified) {
				i2 = android.R.id.accessibilityActionPageLeft;
			}
			else {
				i2 = android.R.id.accessibilityActionPageRight;
			}
			int i3;
			if (stateNotified) {
				i3 = android.R.id.accessibilityActionPageRight;
			}
			else {
				i3 = i;
			}
			if (e.d < itemCount - 1) {
				ViewTags.replaceAction(e, new ActionSpec(i2, (String) null), b);
			}
			if (e.d > 0) {
				ViewTags.replaceAction(e, new ActionSpec(i3, (String) null), c);
			}
		}
		else {
			return;
		}
	}
	
	/**
	 * Compares by identity; false when there is no current record, the callback is null, or the
	 * record's reference has been cleared.
	 */
	public boolean isOwnedBy(ManagedCallback oi) {
		CallbackRecord d1 = (CallbackRecord) this.third;
		return d1 != null && oi != null && d1.callback.get() == oi;
	}
	
	/**
	 * Brand, location and timestamp entries each replace the single stored one. Custom entries
	 * accumulate in a set, so an equal entry added twice is kept once. Any other type is reported
	 * as an illegal argument.
	 */
	public void addMetadata(MetadataEntry entry) {
		if (entry instanceof BrandEntry) {
			this.first = (BrandEntry) entry;
			return;
		}
		if (entry instanceof LocationEntry) {
			this.second = (LocationEntry) entry;
			return;
		}
		if (entry instanceof TimestampEntry) {
			this.fourth = (TimestampEntry) entry;
			return;
		}
		if (entry instanceof CustomEntry) {
			HashSet set = (HashSet) this.third;
			set.add((CustomEntry) entry);
			return;
		}
		Logger4.throwIllegalArgument("Unsupported metadata");
	}
	
	/**
	 * Version preferences are written only when the app version string is non-empty, under keys
	 * prefixed with the account config id; example: id "abc" gives "abc_app_version". The token in
	 * fourth is updated in both cases.
	 */
	public void storeSsoVersion() {
		AccountConfig d1 = (AccountConfig) this.third;
		Context c = ((AccountsManager) this.second).context;
		Context b = (Context) this.first;
		String stateNotified = AccountsUtil.getAppVersion(b);
		stateNotified.getClass();
		if (stateNotified.length() > 0) {
			PreferenceUtils.putString(c, d1.id + "_ssokit_version", "6.4.7-beta2");
			PreferenceUtils.putString(c, d1.id + "_app_version", stateNotified);
		}
		AccountsUtil.updateToken(b, (AuthToken) this.fourth, 0);
		new Exception("success");
		Dispatchers2 e = AccountsManager.dispatcher;
	}
	
	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
