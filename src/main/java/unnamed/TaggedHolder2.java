/*
 * Multi-role holder whose kind, fixed by the constructor, decides how the generic fields owner,
 * target, pending and extra are read. Roles include parsed domain metadata, a work-request builder
 * around a UUID and an shh spec, cache editors that track written slots and close once, an
 * extractor wrapper that caches sample queues per track, a report-field load listener, an overlay
 * window setup, an authentication-failure handler, a cached auto-init flag and a name/value string
 * builder. Most methods cast the fields to the types their role's constructor stored, so calling
 * one meant for another kind fails with ClassCastException or NullPointerException.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.Matrix;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zoho.accounts.zohoaccounts.UserProfile;
import com.zoho.accounts.zohoaccounts.utils.BiometricFallbackVerificationActivity;
import com.zoho.creator.ui.report.base.ReportFieldViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder2 implements LoadListener, n36 {
	/**
	 * Set once by each constructor; finish, getFile and toString branch on it.
	 */
	public final int kind;
	public Object owner;
	public Object target;
	/**
	 * Meaning depends on role: closed flag for cache editors, backoff-set flag for work requests,
	 * read-done flag for the auto-init cache, skip-null flag for toString, and a type-other-than-3
	 * seen flag for the extractor wrapper.
	 */
	public boolean pending;
	public Object extra;

	/**
	 * basedomain, server_url, is_prefixed, location and equivalent_basedomains are required, since
	 * getString and getBoolean throw JSONException when any is missing. owner gets the base
	 * domain, target the location, pending the prefix flag, and extra the dCCustomDomains array or
	 * null.
	 */
	public TaggedHolder2(JSONObject json) throws JSONException {
		this.kind = 2;
		this.owner = null;
		this.target = null;
		this.pending = false;
		this.extra = null;
		this.owner = json.getString("basedomain");
		// The value is discarded, but a missing key still throws.
		json.getString("server_url");
		this.pending = json.getBoolean("is_prefixed");
		this.target = json.getString("location");
		json.optString("description");
		String equivalentDomains = json.getString("equivalent_basedomains");
		if (equivalentDomains != null && !equivalentDomains.isEmpty()) {
			// Builds a matcher for the equivalent domains; the result is not stored
			String[] domains = equivalentDomains.split(",");
			int length = domains.length;
			String pattern = "";
			// For input a.com,b.org the loop builds ([^.]*a\.com$)|([^.]*b\.org$)| with dots
			// escaped, one alternative per entry.
			for (int i = 0; i < length; i++) {
				pattern = pattern.concat("([^.]*" + domains[i].replace(".", "\\.") + "$)|");
			}
			// Trims the trailing | and replaces each literal [^.] with a dot.
			pattern.substring(0, pattern.length() - 1).replace("[^.]", ".");
		}
		this.extra = json.optJSONArray("dCCustomDomains");
	}

	/**
	 * Starts a work request for cls: owner gets a fresh random UUID, target a new shh whose id is
	 * that UUID string and whose c field is the class name, and extra what kfe.r builds from the
	 * class name, later cast to a Set by buildWorkRequest.
	 */
	public TaggedHolder2(Class<?> cls) {
		this.kind = 12;
		UUID id = UUID.randomUUID();
		id.getClass();
		this.owner = id;
		this.target = new shh(
				Objects.requireNonNull(((UUID) this.owner).toString()),
				null,
				cls.getName(),
				null,
				null,
				null,
				0L,
				0L,
				0L,
				null,
				0,
				null,
				0L,
				0L,
				0L,
				0L,
				false,
				null,
				0,
				0L,
				0,
				0,
				null,
				null,
				33554426);
		this.extra = kfe.r(new String[] { cls.getName() });
	}

	/**
	 * Stores kind, extra and owner only; target stays null and pending false.
	 */
	public TaggedHolder2(int kind, Object extra, Object owner) {
		this.kind = kind;
		this.extra = extra;
		this.owner = owner;
	}

	public TaggedHolder2(RawFrame2 rawFrame2, StringTriple prefItem, boolean z, c27 callback) {
		this.kind = 6;
		this.owner = rawFrame2;
		this.target = prefItem;
		this.pending = z;
		this.extra = callback;
	}

	/**
	 * Load listener for one report field: owner is the view holder, target the mapper whose
	 * handler receives posted tasks, extra the preference item, and pending is passed through to
	 * every visibility update.
	 */
	public TaggedHolder2(ReportFieldViewHolder view, boolean pending, ResourceMapper resourceMapper, StringTriple prefItem) {
		this.kind = 15;
		this.extra = prefItem;
		this.owner = view;
		this.target = resourceMapper;
		this.pending = pending;
	}

	/**
	 * target and extra start as two empty lists with pending true; owner stays null.
	 */
	public TaggedHolder2(ListHost listHost) {
		this.kind = 18;
		this.target = new ArrayList();
		this.extra = new ArrayList();
		this.pending = true;
	}

	/**
	 * Kind 10 gets a lock object and two empty lists with pending true; any other kind gets two
	 * 16-element float arrays (the size of a 4x4 matrix) and a vs1.
	 */
	public TaggedHolder2(int i) {
		this.kind = i;
		switch (i) {
			case 10:
				this.owner = new Object();
				this.target = new ArrayList();
				this.extra = new ArrayList();
				this.pending = true;
				return;
			default:
				this.owner = new float[16];
				this.target = new float[16];
				this.extra = new vs1();
				return;
		}
	}

	/**
	 * Wraps an extractor: owner is the extractor, target the factory used by y, and extra maps
	 * track ids to the zcf instances made for type 3 tracks.
	 */
	public TaggedHolder2(n36 extractor, wcf sampleQueueFactory) {
		this.kind = 17;
		this.owner = extractor;
		this.target = sampleQueueFactory;
		this.extra = new SparseArray();
	}

	/**
	 * owner holds the view, target the layout parameters and extra the window service; getClass()
	 * throws when no window service is returned.
	 */
	public TaggedHolder2(Context context, View view) {
		this.kind = 13;
		this.owner = view;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		this.target = params;
		Object systemService = context.getSystemService("window");
		systemService.getClass();
		this.extra = (WindowManager) systemService;
		params.width = -2;
		params.height = -2;
		params.format = -3;
		params.flags |= 8;
		// Overlay window type from API 26, phone window type before
		params.type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
		params.gravity = 8388661;
	}

	public TaggedHolder2(TaskSource source, TaskTarget taskTarget, TaskCallback callback) {
		this.kind = 14;
		this.owner = source;
		this.target = taskTarget;
		this.extra = callback;
		this.pending = true;
	}

	/**
	 * Editor for one a35 entry in an h35 cache: target records which of the two slots were opened
	 * for writing, and pending marks the editor closed.
	 */
	public TaggedHolder2(h35 cache, a35 entry) {
		this.kind = 3;
		this.extra = cache;
		this.owner = entry;
		this.target = new boolean[2];
	}

	public TaggedHolder2(j35 cache, c35 entry) {
		this.kind = 5;
		this.extra = cache;
		this.owner = entry;
		this.target = new boolean[2];
	}

	/**
	 * When the entry's e flag is set no written-flags array is made; otherwise there is one flag
	 * per slot, cache.g in all.
	 */
	public TaggedHolder2(i35 cache, b35 entry) {
		this.kind = 4;
		this.extra = cache;
		this.owner = entry;
		this.target = entry.e ? null : new boolean[cache.g];
	}

	/**
	 * Links a new name/value node after the current tail in extra and makes it the tail; target
	 * keeps the head sentinel, so toString walks from target.third in insertion order.
	 */
	public void appendNode(Object value, String name) {
		ThemeWrapper node = new ThemeWrapper();
		((ThemeWrapper) this.extra).third = node;
		this.extra = node;
		node.second = value;
		node.first = name;
	}

	/**
	 * Returns the cached next item, or reads it once from the EntrySource in extra. pending
	 * records that the read was tried, so a null result is remembered and later calls return null
	 * without reading again.
	 */
	public TaggedHolder2 openNext() throws IOException {
		TaggedHolder2 next = (TaggedHolder2) this.target;
		if (next != null) {
			return next;
		}
		if (this.pending) {
			return null;
		}
		this.pending = true;
		TaggedHolder2 r12 = ((EntrySource) this.extra).readNext();
		this.target = r12;
		return r12;
	}

	/**
	 * Checks the spec, builds an mnb from the current UUID, spec and tag set, then replaces owner
	 * with a new UUID and target with a new shh built from the old one's fields. On a failed check
	 * it calls wg1.r with the message and returns null if that call returns.
	 */
	public mnb buildWorkRequest() {
		// A backoff set earlier through setBackoffCriteria combined with the j.d constraint flag
		// rejects the build.
		if (this.pending && ((shh) this.target).j.d) {
			wg1.r("Cannot set backoff criteria on an idle mode job");
			return null;
		}
		UUID uuid = (UUID) this.owner;
		mnb request = new mnb(uuid, (shh) this.target, (Set) this.extra);
		ur3 constraints = ((shh) this.target).j;
		// A non-empty i collection or any of the e, c or d flags counts as a constraint, and any
		// of these blocks an expedited request.
		boolean hasConstraints = !((Collection) constraints.i).isEmpty() || constraints.e || constraints.c || constraints.d;
		shh workSpec = (shh) this.target;
		if (workSpec.q) {
			if (hasConstraints) {
				wg1.r("Expedited jobs only support network and storage constraints");
				return null;
			} else if (workSpec.g > 0) {
				wg1.r("Expedited jobs cannot be delayed");
				return null;
			}
		}
		// When x is null it is set from the only or last entry of a7f.q0's result for the class
		// name c with a "." delimiter; new or existing values longer than 127 characters go
		// through a7f.C0(127, ...).
		String str = workSpec.x;
		if (str == null) {
			List<String> strings = a7f.q0(workSpec.c, new String[]{ "." },
					0, 6);
			String lastComponent = strings.size() == 1 ? strings.get(0) : (String) r83.A0(strings);
			if (lastComponent.length() > 127) {
				lastComponent = a7f.C0(127, lastComponent);
			}
			workSpec.x = lastComponent;
		} else if (str.length() > 127) {
			((shh) this.target).x = a7f.C0(127, str);
		}
		// The next build from this holder gets this new id, while the returned request keeps the
		// old one.
		UUID id = UUID.randomUUID();
		id.getClass();
		this.owner = id;
		String uuid2 = id.toString();
		uuid2.getClass();
		shh workSpec2 = (shh) this.target;
		workSpec2.getClass();
		String str3 = workSpec2.c;
		fgh state = workSpec2.b;
		String str4 = workSpec2.d;
		Object obj = ba4.b;
		ba4 data = workSpec2.e;
		// The two ba4 values and the ur3 below are passed through their constructors rather than
		// reused as the same references.
		ba4 data2 = new ba4(data);
		ba4 data3 = workSpec2.f;
		ba4 data4 = new ba4(data3);
		long j = workSpec2.g;
		long j2 = workSpec2.h;
		long j3 = workSpec2.i;
		Object obj2 = ur3.j;
		ur3 constraints2 = workSpec2.j;
		ur3 constraints3 = new ur3(constraints2);
		int i = workSpec2.k;
		he1 backoffPolicy = workSpec2.l;
		long j4 = workSpec2.m;
		long j5 = workSpec2.n;
		long j6 = workSpec2.o;
		long j7 = workSpec2.p;
		boolean z2 = workSpec2.q;
		drb outOfQuotaPolicy = workSpec2.r;
		int i2 = workSpec2.s;
		long j8 = workSpec2.u;
		int i3 = workSpec2.v;
		int i4 = workSpec2.w;
		String str5 = workSpec2.x;
		Boolean bool = workSpec2.y;
		this.target = new shh(
				uuid2,
				state,
				str3,
				str4,
				data2,
				data4,
				j,
				j2,
				j3,
				constraints3,
				i,
				backoffPolicy,
				j4,
				j5,
				j6,
				j7,
				z2,
				outOfQuotaPolicy,
				i2,
				j8,
				i3,
				i4,
				str5,
				bool,
				524288);
		return request;
	}

	@Override
	public void m(n8e seekMap) {
		((n36) this.owner).m(seekMap);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFinish() {
		((ReportFieldViewHolder) this.owner).updateIconVisibility(true, this.pending);
	}

	@Override
	public void onError(String str) {
		boolean z = this.pending;
		ReportFieldViewHolder view = (ReportFieldViewHolder) this.owner;
		if (str.equals(view.currentValue)) {
			view.updateIconVisibility(false, z);
			view.updateDetailsVisibility(true, z);
			view.iconView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onWarning(String str) {
		ResourceMapper resourceMapper = (ResourceMapper) this.target;
		resourceMapper.handler.post(new DeferredUiTask(str, (ReportFieldViewHolder) this.owner, this.pending, resourceMapper, (StringTriple) this.extra));
	}

	@Override
	public void onInfo(String str) {
		ResourceMapper resourceMapper = (ResourceMapper) this.target;
		resourceMapper.handler.post(new DeferredInfoTask(str, (ReportFieldViewHolder) this.owner, this.pending));
	}

	/**
	 * Closes the editor once, under the cache's lock (h35.h for kind 3, the j35 itself otherwise).
	 * The cache's c method receives the success flag only if the entry's g still names this
	 * editor; a second call throws IllegalStateException.
	 */
	public void finish(boolean z) {
		switch (this.kind) {
			case 3:
				h35 h35Var = (h35) this.extra;
				synchronized (h35Var.h) {
					if (!this.pending) {
						if (ug8.p(((a35) this.owner).g, this)) {
							h35.c(h35Var, this, z);
						}
						this.pending = true;
					} else {
						throw new IllegalStateException("editor is closed");
					}
				}
				return;
			default:
				j35 j35Var = (j35) this.extra;
				synchronized (j35Var) {
					if (!this.pending) {
						if (ug8.p(((c35) this.owner).g, this)) {
							j35.c(j35Var, this, z);
						}
						this.pending = true;
					} else {
						throw new IllegalStateException("editor is closed");
					}
				}
				return;
		}
	}

	/**
	 * Marks slot i as written and returns its path from the entry's d list, or throws
	 * IllegalStateException once the editor is closed. i must fit both the two-element flags array
	 * and d.
	 */
	public f1c getFile(int i) {
		switch (this.kind) {
			case 3:
				h35 h35Var = (h35) this.extra;
				synchronized (h35Var.h) {
					if (!this.pending) {
						((boolean[]) this.target)[i] = true;
						Object process2 = ((a35) this.owner).d.get(i);
						ia4.q(h35Var.q, (f1c) process2);
						return (f1c) process2;
					}
					throw new IllegalStateException("editor is closed");
				}
			default:
				j35 j35Var = (j35) this.extra;
				synchronized (j35Var) {
					if (!this.pending) {
						((boolean[]) this.target)[i] = true;
						Object process = ((c35) this.owner).d.get(i);
						j35 j35Var2 = j35Var;
						cc6 fileSystem = j35Var2.p;
						f1c path = (f1c) process;
						// Creates the file when it is missing
						if (!fileSystem.exists(path)) {
							n.a(fileSystem.sink(path));
						}
						return (f1c) process;
					}
					throw new IllegalStateException("editor is closed");
				}
		}
	}

	/**
	 * Only the entry's current editor (field f) may call; slot 0 is flagged as written unless e is
	 * set, and mkdirs is called on the cache's a before slot 0's file is returned.
	 */
	public File getMetadataFile() {
		File b;
		synchronized ((i35) this.extra) {
			b35 b35Var = (b35) this.owner;
			if (b35Var.f == this) {
				if (!b35Var.e) {
					((boolean[]) this.target)[0] = true;
				}
				b = b35Var.b(0);
				((i35) this.extra).a.mkdirs();
			} else {
				throw new IllegalStateException();
			}
		}
		return b;
	}

	@Override
	public void v() {
		SparseArray sparse = (SparseArray) this.extra;
		((n36) this.owner).v();
		if (this.pending) {
			for (int i = 0; i < sparse.size(); i++) {
				((zcf) sparse.valueAt(i)).i = true;
			}
		}
	}

	@Override
	public nag y(int i, int i2) {
		SparseArray sparse = (SparseArray) this.extra;
		n36 extractor = (n36) this.owner;
		if (i2 != 3) {
			this.pending = true;
			return extractor.y(i, i2);
		}
		zcf sampleQueue = (zcf) sparse.get(i);
		if (sampleQueue != null) {
			return sampleQueue;
		}
		zcf sampleQueue2 = new zcf(extractor.y(i, i2), (wcf) this.target);
		sparse.put(i, sampleQueue2);
		return sampleQueue2;
	}

	public TaggedHolder2(SsoLoginManager ssoLoginManager, UserProfile userProfile, androidx.fragment.app.t tVar, boolean z) {
		this.kind = 9;
		this.owner = ssoLoginManager;
		this.target = userProfile;
		this.extra = tVar;
		this.pending = z;
	}

	/**
	 * Reason 11 restarts login with the domain config found for the user; reason 12 with a secure
	 * device and pending set opens the fallback activity; every other case reports
	 * authorization_failed to the pending callback, if one exists, with cause message reason--key,
	 * e.g. 5--abc for reason 5 and key abc.
	 */
	public void handleAuthFailure(int authFailureReason, String key) {
		UserProfile userProfile = (UserProfile) this.target;
		key.getClass();
		androidx.fragment.app.t tVar = (androidx.fragment.app.t) this.extra;
		Object systemService = tVar.getSystemService("keyguard");
		systemService.getClass();
		KeyguardManager keyguardManager = (KeyguardManager) systemService;
		if (11 == authFailureReason) {
			DomainConfig devPortalConfigData = SsoLoginManager.findDomainConfig(userProfile);
			SsoLoginManager ssoLoginManager = (SsoLoginManager) this.owner;
			AuthCallback callback = SsoLoginManager.pendingCallback;
			// In this branch the pending callback must be set, since getClass() throws on null.
			callback.getClass();
			SsoLoginManager.startLogin(ssoLoginManager, tVar, callback, devPortalConfigData, 12);
			return;
		}
		// Falls back to the device credential screen when biometrics failed
		if (keyguardManager.isDeviceSecure() && authFailureReason == 12 && this.pending) {
			Intent intent = new Intent(tVar, BiometricFallbackVerificationActivity.class);
			intent.putExtra("mzuid", userProfile.zuid);
			tVar.startActivity(intent);
			return;
		}
		// authorization_failed is a static value, so each call overwrites its description and
		// cause.
		AuthError connectionError = AuthError.authorization_failed;
		connectionError.setDescription(key);
		StringBuilder connectionMessage = new StringBuilder();
		connectionMessage.append(authFailureReason);
		connectionMessage.append("--");
		connectionMessage.append(key);
		Throwable connectionThrowable = new Throwable(connectionMessage.toString());
		connectionError.setCause(connectionThrowable);
		AuthCallback callback = SsoLoginManager.pendingCallback;
		if (callback != null) {
			callback.onFailure(connectionError);
		}
	}

	/**
	 * owner holds the application context, extra the result of clock.a for eventLooper, and target
	 * a t21 given this holder, clock.a's result for looper, and the listener.
	 */
	public TaggedHolder2(Context context, Looper eventLooper, Looper looper, cy5 listener, rjf clock) {
		this.kind = 0;
		this.owner = context.getApplicationContext();
		this.extra = clock.a(eventLooper, null);
		this.target = new t21(this, clock.a(looper, null), listener);
	}

	// Keeps only the rotation around the Y axis
	public static void setRotationMatrix(float[] rMatrix, float[] accelerometerValues) {
		Matrix.setIdentityM(rMatrix, 0);
		float z = accelerometerValues[10];
		float x = accelerometerValues[8];
		// Uses entries 8 and 10 of the input 4x4 matrix; x = 3 and z = 4 give rz = 5, so entries 0
		// and 10 become 0.8, entry 2 becomes 0.6 and entry 8 becomes -0.6. When both are zero,
		// every quotient is NaN.
		float rz = (float) Math.sqrt((x * x) + (z * z));
		rMatrix[0] = z / rz;
		float x2 = accelerometerValues[8];
		rMatrix[2] = x2 / rz;
		rMatrix[8] = -x2 / rz;
		rMatrix[10] = z / rz;
	}

	/**
	 * Returns the first entry whose location equals the given string, skipping entries that fail
	 * to parse; a null array or no match returns null. location must not be null.
	 */
	public static TaggedHolder2 findByLocation(JSONArray domainArray, String location) {
		if (domainArray != null) {
			for (int i = 0; i < domainArray.length(); i++) {
				try {
					TaggedHolder2 meta = new TaggedHolder2(domainArray.getJSONObject(i));
					if (location.equals((String) meta.target)) {
						return meta;
					}
				} catch (JSONException exception) {
					ApiHelper sessionHelper = SsoLoginManager.sessionHelper;
				}
			}
		}
		return null;
	}

	/**
	 * The list starts with one empty sentinel node that is both head (target) and tail (extra);
	 * owner is the label printed before the braces.
	 */
	public TaggedHolder2(String str) {
		this.kind = 11;
		ThemeWrapper head = new ThemeWrapper();
		this.extra = head;
		this.target = head;
		this.pending = false;
		this.owner = str;
	}

	/**
	 * Reads the stored flag only while pending is false, caches it in target and, when none is
	 * stored, hands an EventHandlerGroup to the du5 in owner. Returns the cached flag if present,
	 * otherwise the a field of the ha4 from the sf6 in FirebaseMessaging, read under that object's
	 * lock.
	 */
	public boolean isEnabled() {
		synchronized (this) {
			if (!this.pending) {
				Boolean readAutoInitEnabled = readAutoInitFlag();
				this.target = readAutoInitEnabled;
				if (readAutoInitEnabled == null) {
					((du5) this.owner).a(new EventHandlerGroup(21));
				}
				this.pending = true;
			}
			Boolean autoInitEnabled = (Boolean) this.target;
			if (autoInitEnabled != null) {
				return autoInitEnabled.booleanValue();
			}
			sf6 firebaseApp = ((FirebaseMessaging) this.extra).a;
			firebaseApp.a();
			ha4 state = (ha4) firebaseApp.g.get();
			boolean enabled;
			synchronized (state) {
				enabled = state.a;
			}
			return enabled;
		}
	}

	/**
	 * Does nothing unless the flag has been read; it then schedules DeferredAction kind 10 on the
	 * pool in extra and clears pending, so the next isEnabled call reads the flag again.
	 */
	public void reset() {
		if (!this.pending) {
			return;
		}
		((MessagePool) this.extra).execute(new DeferredAction(this, 10));
		this.pending = false;
	}

	/**
	 * Prefers the auto_init preference, then the firebase_messaging_auto_init_enabled manifest
	 * metadata; returns null when neither exists, the package manager is null, or the package
	 * lookup fails.
	 */
	public Boolean readAutoInitFlag() {
		BaseBundle bundle;
		sf6 firebaseApp = ((FirebaseMessaging) this.extra).a;
		firebaseApp.a();
		Context context = firebaseApp.a;
		SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
		if (sharedPreferences.contains("auto_init")) {
			return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
				if (!(applicationInfo == null || (bundle = applicationInfo.metaData) == null || !bundle.containsKey("firebase_messaging_auto_init_enabled"))) {
					return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
				}
				return null;
			}
			return null;
		} catch (PackageManager.NameNotFoundException exception) {
			return null;
		}
	}

	@Override
	public String toString() {
		// Kind 11 prints label{name=value, ...}; a node without a name prints only its value. For
		// label Point with x=1 and y=null this gives Point{x=1} when pending is set and Point{x=1,
		// y=null} otherwise.
		switch (this.kind) {
			case 11:
				boolean z = this.pending;
				StringBuilder sb = new StringBuilder(32);
				sb.append((String) this.owner);
				sb.append('{');
				String prefix = "";
				for (ThemeWrapper node = (ThemeWrapper) ((ThemeWrapper) this.target).third; node != null; node = (ThemeWrapper) node.third) {
					Object value = node.second;
					// Null values are skipped when requested, except for unconditional entries
					if (!(node instanceof kia) && value == null && z) {
						continue;
					}
					sb.append(prefix);
					String str = (String) node.first;
					if (str != null) {
						sb.append(str);
						sb.append('=');
					}
					if (value == null || !value.getClass().isArray()) {
						sb.append(value);
					} else {
						// Wrapping the array in an Object array lets deepToString handle primitive
						// arrays; cutting the outer brackets turns [[1, 2]] into [1, 2].
						String arrayString = Arrays.deepToString(new Object[]{value});
						sb.append(arrayString, 1, arrayString.length() - 1);
					}
					// The separator is set only after an entry is printed, so skipped nodes add no
					// stray comma.
					prefix = ", ";
				}
				return sb.append('}').toString();
			default:
				return super.toString();
		}
	}

	public TaggedHolder2(NetworkMonitor networkMonitor, ConnectivityListener connectivityListener) {
		this.kind = 16;
		this.extra = new NetworkStateCallback(this, 3);
		this.target = networkMonitor;
		this.owner = connectivityListener;
	}

	/**
	 * Marks backoff as set and stores the policy; j is read as minutes, converted to milliseconds
	 * and passed with bounds of 10,000 and 18,000,000 ms to ip3.t, whose result goes into m. For
	 * example, j = 600 gives 36,000,000 ms, above the upper bound.
	 */
	public void setBackoffCriteria(he1 backoffPolicy, long j) {
		backoffPolicy.getClass();
		long millis = TimeUnit.SECONDS.toMillis(10);
		long millis2 = TimeUnit.HOURS.toMillis(5);
		TimeUnit sourceUnit = TimeUnit.MINUTES;
		sourceUnit.getClass();
		this.pending = true;
		shh workSpec = (shh) this.target;
		workSpec.l = backoffPolicy;
		long j3 = sourceUnit.toMillis(j);
		if (j3 > millis2) {
			iz0.f().getClass();
		}
		if (j3 < millis) {
			iz0.f().getClass();
		}
		workSpec.m = ip3.t(j3, millis, millis2);
	}

	/**
	 * Hands this editor back to its i35 cache with success false.
	 */
	public void abortEdit() throws IOException {
		i35.c((i35) this.extra, this, false);
	}
}
