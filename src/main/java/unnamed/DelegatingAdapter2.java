/*
 * Adapts one delegate object to many unrelated callback and service interfaces, with a kind tag
 * choosing behaviour where one interface is served in more than one way. Each method casts the
 * delegate field to the type it needs, so an instance works only for the methods that match what
 * it was built with. The int constructor installs a PatternCache-backed ActionHost (used by
 * compilePattern and by load's non-24 branch), the float constructor a FeatureCoordinator for the
 * motion methods, and the String constructor a SimpleDateFormat for parseDate. refreshViews,
 * onLogoutSuccess and load branch on kind; the other methods ignore it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.app.LogoutHelper;
import com.zoho.creator.app.PortalPageActivity;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter$onLayout$1$1;
import com.zoho.creator.ui.base.print.PrintAdapterCallback;
import com.zoho.creator.ui.base.zcmaps.ZCMapProjection;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class DelegatingAdapter2 implements VectorMotionSpec, SwipeMenuCallbackHolder, LogoutListener2, SearchUICallback, Predicate2, MetadataArgumentVisitor, LogoutListener, InputBufferQueue, SupportSQLiteQuery, FieldRefreshListener, StateCallback, PrintAdapterCallback, ZCMapProjection, ObjectPairConsumer, FileSource {
   /**
    * Read by refreshViews (0 or other), onLogoutSuccess (2 or other) and load (24 or other); the
    * dedicated constructors fix it at 17 and 20.
    */
   public final int kind;
   /**
    * Its runtime type must match the method being called, otherwise the cast in that method throws
    * ClassCastException.
    */
   public Object delegate;

   /**
    * Kind 16 leaves the delegate null; every other kind gets an ActionHost whose storage is a
    * PatternCache, which compilePattern and load's default branch read back.
    */
   public DelegatingAdapter2(int kind) {
      this.kind = kind;
      switch (kind) {
         case 16:
            return;
         default: {
            ActionHost host = new ActionHost();
            host.storage = new PatternCache(host, 134);
            this.delegate = host;
            return;
         }
      }
   }

   /**
    * Picks the motion spec: ratio 1.0, stiffness 1500.0 and no threshold reuse
    * DefaultInterpolators.INSTANCE; any threshold gives a DelegateHolder; otherwise a spring
    * wrapper is built, e.g. (0.5F, 1500F, null) takes the spring branch because the ratio differs.
    */
   public DelegatingAdapter2(float ratio, float stiffness, MotionVector threshold) {
      this.kind = 17;
      FloatMotionSpec spec;
      if (threshold == null && ratio == 1.0F && stiffness == 1500.0F) {
         spec = DefaultInterpolators.INSTANCE;
      } else if (threshold != null) {
         spec = new DelegateHolder(ratio, stiffness, threshold);
      } else {
         CrmAccessCallbackWrapper wrapper = new CrmAccessCallbackWrapper();
         wrapper.spring = new SpringModel(ratio, stiffness);
         spec = wrapper;
      }

      this.delegate = new FeatureCoordinator(spec);
   }

   public DelegatingAdapter2(Object delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   public DelegatingAdapter2(String pattern) {
      this.kind = 20;
      // The underscores become hyphens so Locale.forLanguageTag gets a well-formed tag; the fixed
      // locale keeps parsing independent of the device locale.
      String languageTag = "en_US_POSIX".replace('_', '-');
      Locale locale = Locale.forLanguageTag(languageTag);
      this.delegate = new SimpleDateFormat(pattern, locale);
   }

   /**
    * This and the next three motion methods forward unchanged to the FeatureCoordinator set by the
    * float constructor.
    */
   @Override
   public long estimate(MotionVector initial, MotionVector target, MotionVector velocity) {
      return ((FeatureCoordinator) this.delegate).estimate(initial, target, velocity);
   }

   @Override
   public MotionVector blend(long time, MotionVector initial, MotionVector target, MotionVector velocity) {
      return ((FeatureCoordinator) this.delegate).blend(time, initial, target, velocity);
   }

   @Override
   public MotionVector mix(long time, MotionVector initial, MotionVector target, MotionVector velocity) {
      return ((FeatureCoordinator) this.delegate).mix(time, initial, target, velocity);
   }

   @Override
   public MotionVector endVelocity(MotionVector initial, MotionVector target, MotionVector velocity) {
      return ((FeatureCoordinator) this.delegate).endVelocity(initial, target, velocity);
   }

   /**
    * Constant false regardless of state.
    */
   @Override
   public boolean isDone() {
      return false;
   }

   /**
    * Wraps the point in a BinderArgument, writes it into a request parcel, issues call code 1 and
    * reads a LatLng from the reply with LatLng.CREATOR before recycling it; a RemoteException goes
    * to ApiLock.handleException and null is returned if that call returns.
    */
   public LatLng fromScreenLocation(Point point) {
      try {
         com.google.android.gms.internal.maps.zza projection = (MapProjectionProxy) this.delegate;
         BinderArgument wrappedPoint = new BinderArgument(point);
         Parcel data = projection.zza();
         com.google.android.gms.internal.maps.zzc.zzg(data, wrappedPoint);
         Parcel reply = projection.zzJ(1, data);
         LatLng position = (LatLng) com.google.android.gms.internal.maps.zzc.zza(reply, LatLng.CREATOR);
         reply.recycle();
         return position;
      } catch (RemoteException e) {
         ApiLock.handleException(e);
         return null;
      }
   }

   public Pattern compilePattern(String regex) {
      // Compiled patterns are cached; access is guarded by the cache holder.
      ActionHost host = (ActionHost) this.delegate;
      // The lock is released between lookup and insert, so concurrent misses on the same regex may
      // each compile and store a pattern.
      Object cached;
      synchronized (host) {
         cached = ((PatternCache) host.storage).get(regex);
      }

      Pattern pattern = (Pattern) cached;
      // Pattern.compile throws PatternSyntaxException for a bad regex before anything is stored,
      // so invalid input is never cached.
      if (pattern == null) {
         Pattern compiled = Pattern.compile(regex);
         ActionHost target = (ActionHost) this.delegate;
         synchronized (target) {
            ((PatternCache) target.storage).put(regex, compiled);
         }
         return compiled;
      }

      return pattern;
   }

   @Override
   public void setEnabled(int state) {
      Switchable target = (Switchable) this.delegate;
      // Only state 1 deactivates; 0 and every other value activate.
      switch (state) {
         case 1:
            target.setActive(false);
            break;
         default:
            target.setActive(true);
      }
   }

   /**
    * Returns null both for a null parse result and for any thrown failure, because the failure is
    * captured as ResultFailure and then mapped to null; a successful parse goes epoch milliseconds
    * to timestamp to local date-time via TypeSerializers.getDefault().
    */
   public DateTimeValue parseDate(String text) {
      Object result;
      try {
         Date date = ((SimpleDateFormat) this.delegate).parse(text);
         if (date != null) {
            result = ComposableLambdaFactory.fromEpochMilliseconds(date.getTime());
         } else {
            result = null;
         }
      } catch (Throwable e) {
         result = new ResultFailure(e);
      }

      Timestamp2 timestamp = (Timestamp2) (result instanceof ResultFailure ? null : result);
      if (timestamp == null) {
         return null;
      }

      return ValueCheck.toLocalDateTime(timestamp, TypeSerializers.getDefault());
   }

   @Override
   public void refreshViews() {
      switch (this.kind) {
         // Name field: the prefix view shows the joined display text, then the field's style is
         // reapplied.
         case 0: {
            NameFieldView nameView = (NameFieldView) this.delegate;
            TextView prefixView = (TextView) nameView.findViewById(R.id.fieldValueEditTextPrefix);
            prefixView.setText(nameView.nameValues.getDisplayText());
            nameView.styleSource.apply(nameView.getZcField());
            return;
         }
         default: {
            // Phone field: brackets the work with begin on the field context, syncs dial code and
            // flag, validates, stores the value and may run dependent-field updates.
            BytesRange fieldView = (BytesRange) this.delegate;
            ZCFieldContext fieldContext = fieldView.formContext;
            fieldContext.begin();
            AbsoluteValue phoneData = fieldView.phoneData;
            FormField formField = phoneData.formField;
            ZCCustomEditText dialCodeText = (ZCCustomEditText) fieldView.findViewById(R.id.fieldValueEditTextDialCode);
            ZCCustomEditText phoneNumberText = (ZCCustomEditText) fieldView.findViewById(R.id.fieldValueEditTextPhoneNumber);
            LinearLayout mandatoryAlertView = (LinearLayout) fieldView.findViewById(R.id.mandatoryAlertView);
            ZCCustomTextView mandatoryAlertTextView = (ZCCustomTextView) fieldView.findViewById(R.id.mandatoryAlertTextView);
            TripleStringValue triple = phoneData.triple;
            String dialCode = "";
            String storedDialCode;
            // A null triple or null first element counts as an empty dial code, and only a
            // non-empty stored code overwrites the dial code view, flag and hint.
            if (triple == null || (storedDialCode = triple.first) == null) {
               storedDialCode = "";
            }

            if (storedDialCode.length() != 0) {
               TripleStringValue currentTriple = phoneData.triple;
               if (currentTriple != null) {
                  String first = currentTriple.first;
                  if (first != null) {
                     dialCode = first;
                  }
               }

               dialCodeText.setText(dialCode);
               CountryFlagInfo country = FormUtils.findCountryByCode(phoneData.getCountryCode());
               // An unknown country code leaves the previous flag and hint in place.
               if (country != null) {
                  int flagResource = country.getFlagResourceId(fieldView.getContext());
                  ((ShapeableImageView) fieldView.findViewById(R.id.flagIcon)).setImageResource(flagResource);
                  phoneNumberText.setHint(FormUtils.formatNationalNumber(country.countryCode, country.dialCode));
               }
            }

            String enteredDialCode = dialCodeText.getText().toString();
            String enteredNumber = phoneNumberText.getText().toString();
            // Validation checks dial code and number together, e.g. "+1" with "5550100" is checked
            // as "+15550100"; an empty number never counts as an error, so clearing the field
            // clears hasError.
            if (enteredNumber.length() > 0 && !FormUtils.isValidPhoneNumber(enteredDialCode + enteredNumber)) {
               String message = fieldView.getContext().getResources().getString(R.string.form_field_phonenumber_enteravalidphonenumber);
               fieldView.setDisplayValue(message);
               phoneData.hasError = true;
            } else {
               fieldView.onUpdateState();
               phoneData.hasError = false;
            }

            String number = phoneNumberText.getText().toString();
            // The dial code is prefixed only when a number exists, so an empty number stores ""
            // instead of a lone dial code.
            phoneData.setValue(number.length() > 0 ? dialCodeText.getText() + number : number);
            // Dependencies run only when the field has them, is dirty and the form is not paused;
            // setUpdating(true) wraps applyDependencies and commit.
            if (formField.hasDependencies() && formField.dirty && !fieldContext.formContext$delegate.isPaused()) {
               fieldContext.setUpdating(true);
               formField.applyDependencies();
               fieldContext.commit();
               fieldContext.setUpdating(false);
            }

            // Runs on every path, after validation and any dependency update.
            fieldContext.apply(formField);
            return;
         }
      }
   }

   /**
    * A null position is rejected by checkNotNull before any parcel is built; call code 2 returns a
    * binder that is wrapped and unwrapped into a Point, and a RemoteException yields null as in
    * fromScreenLocation.
    */
   public Point toScreenLocation(LatLng position) {
      BaseAuthHandler.checkNotNull(position);

      try {
         com.google.android.gms.internal.maps.zza projection = (MapProjectionProxy) this.delegate;
         Parcel data = projection.zza();
         com.google.android.gms.internal.maps.zzc.zze(data, position);
         Parcel reply = projection.zzJ(2, data);
         WrappedObject wrapped = BinderArgument.asInterface(reply.readStrongBinder());
         reply.recycle();
         return (Point) BinderArgument.extract(wrapped);
      } catch (RemoteException e) {
         ApiLock.handleException(e);
         return null;
      }
   }

   @Override
   public boolean handleNavigation(NavigationRequest request, NavigationCallback callback) {
      PortalPageActivity activity = (PortalPageActivity) this.delegate;
      NavigationOptions options = request.options;
      String rawUrl = request.rawUrl;
      String rawType = request.rawType;
      // Only Navigate requests are handled; true means the request was consumed, false lets the
      // caller handle it.
      if (request.kind == ActionType2.Navigate) {
         boolean isUrl = StringUtils2.equalsIgnoreCase(StringUtils.trim(rawType).toString(), "url", true);
         PortalPageInfo page = null;
         String pageKey = null;
         // A "url" type with a blank URL skips this branch, and the type check below also rejects
         // "url", so such a request returns false.
         if (isUrl && !StringUtils.isBlank(rawUrl)) {
            String url = UrlHelper.normalize(rawUrl);
            Uri baseUri = Uri.parse(PortalPageActivity.getBaseUrl());
            Uri targetUri = Uri.parse(url);
            // Links on the portal's own host open the matching portal page instead of a browser.
            findPage: {
               if (StringUtils2.equalsIgnoreCase(targetUri.getScheme(), baseUri.getScheme(), true)
                     && StringUtils2.equalsIgnoreCase(targetUri.getHost(), baseUri.getHost(), true)) {
                  // Scheme and host must both match the base URL; with base path portal and target
                  // path portal/cp/Orders the base segment and the cp/ prefix are removed, giving
                  // lookup key orders.
                  String basePath = baseUri.getPath();
                  String baseSegment = StringUtils.stripChar(basePath == null ? "" : basePath, '/');
                  String targetPath = targetUri.getPath();
                  String relativePath = StringUtils.stripChar(targetPath != null ? targetPath : "", '/');
                  if (baseSegment.length() != 0) {
                     // A path outside the base segment leaves page null, so the link opens as an
                     // external URL.
                     if (!StringUtils2.startsWith(relativePath, baseSegment, true)) {
                        break findPage;
                     }
                     relativePath = StringUtils.stripChar(relativePath.substring(baseSegment.length()), '/');
                  }

                  if (relativePath.length() != 0) {
                     String key = StringUtils.stripChar(StringUtils2.startsWith(relativePath, "cp/", true) ? relativePath.substring(3) : relativePath, '/');
                     if (key.length() != 0) {
                        LinkedHashMap pages = activity.pagesByKey;
                        // Locale.ROOT keeps the lowercasing the same on every device locale.
                        String lowerKey = key.toLowerCase(Locale.ROOT);
                        page = (PortalPageInfo) pages.get(lowerKey);
                     }
                  }
               }
            }

            if (page != null) {
               activity.navigateTo(page, options);
               return true;
            }

            // Any same-host link without a matching page, and any foreign link, opens through
            // OpenUrlUtil in a new window and still counts as handled.
            OpenTarget target = OpenTarget.NEW_WINDOW;
            OpenUrlUtil.openUrl(activity, null, url, target, null, null, 21, null, false, false);
            return true;
         }

         // For non-URL types the trimmed type itself is the page key.
         String trimmedType = StringUtils.trim(rawType).toString();
         if (!StringUtils.isBlank(trimmedType) && !trimmedType.equalsIgnoreCase("url")) {
            pageKey = trimmedType;
         }

         if (pageKey != null) {
            LinkedHashMap pages = activity.pagesByKey;
            String lowerKey = pageKey.toLowerCase(Locale.ROOT);
            PortalPageInfo namedPage = (PortalPageInfo) pages.get(lowerKey);
            if (namedPage != null) {
               activity.navigateTo(namedPage, options);
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public MetadataArgumentVisitor createScope(PlatformClassId classId, Surface2 name) {
      return null;
   }

   /**
    * "data" and "filePartClassNames" get a collector in mode 0, "strings" one in mode 1, and any
    * other name gets null.
    */
   @Override
   public ScopeEventSink createConverter(Surface2 name) {
      String key = name.getName();
      if (!"data".equals(key) && !"filePartClassNames".equals(key)) {
         if ("strings".equals(key)) {
            return new ArrayArgumentCollector(this, 1);
         }
         return null;
      }

      return new ArrayArgumentCollector(this, 0);
   }

   @Override
   public void bindTo(SupportSQLiteProgram program) {
      BoundQuery query = (BoundQuery) this.delegate;
      // Starts at 1 because SQLite bind indexes are 1-based, so slot 0 of every array is unused;
      // type codes 1 to 5 bind long, double, string, blob and null, and any other code binds
      // nothing.
      int length = query.types.length;

      for (int index = 1; index < length; ++index) {
         int type = query.types[index];
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type != 4) {
                     if (type == 5) {
                        program.bindNull(index);
                     }
                  } else {
                     byte[] blob = query.blobs[index];
                     program.bindBlob(index, blob);
                  }
               } else {
                  String value = query.strings[index];
                  program.bindString(index, value);
               }
            } else {
               program.bindDouble(index, query.doubles[index]);
            }
         } else {
            program.bindLong(index, query.longs[index]);
         }
      }
   }

   /**
    * Reorders arguments for MediaCodec with the buffer offset fixed at 0.
    */
   @Override
   public void queueInputBuffer(long presentationTimeUs, int index, int size, int flags) {
      ((MediaCodec) this.delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   /**
    * Same mapping as queueInputBuffer, with the wrapped crypto info cast to MediaCodec.CryptoInfo.
    */
   @Override
   public void queueSecureInputBuffer(int index, CryptoParams params, long presentationTimeUs, int flags) {
      ((MediaCodec) this.delegate).queueSecureInputBuffer(index, 0, (MediaCodec.CryptoInfo) params.info, presentationTimeUs, flags);
   }

   @Override
   public void onAttach(Surface2 name, TransitionInfo info) {
   }

   @Override
   public void onLogoutSuccess() {
      // Kind 2 forwards to the holder; every other kind emits AUTHTOKEN_INVALIDATED on the
      // presenter's state flow.
      switch (this.kind) {
         case 2:
            ((MultiTypeHolder) this.delegate).onLogoutSuccess();
            return;
         default:
            ((ScreenPresenter) this.delegate).stateFlow.emit(AuthEvent.AUTHTOKEN_INVALIDATED);
            return;
      }
   }

   @Override
   public void onPrepare(Surface2 name, PlatformClassId classId, Surface2 value) {
   }

   @Override
   public void onIndexChanged(int index) {
   }

   @Override
   public void onSearchStarted() {
   }

   @Override
   public String getSql() {
      return ((BoundQuery) this.delegate).sql;
   }

   @Override
   public void accept(Object client, Object result) {
      // Writes the parcelable request into a parcel, sends it with call code 1, then delivers null
      // to the sink to signal completion.
      ErrorSink sink = (ErrorSink) result;
      com.google.android.gms.internal.base.zaa service = (BaseServiceProxy) ((ClientHolder) client).getService();
      IntListParcelable request = (IntListParcelable) this.delegate;
      Parcel data = service.zaa();
      com.google.android.gms.internal.base.zac.zab(data, request);
      service.zad(1, data);
      sink.deliver(null);
   }

   @Override
   public void onSearchClosed() {
      OneColumnComponentsFragment fragment = (OneColumnComponentsFragment) this.delegate;
      // The flag is set before invalidateOptionsMenu so the rebuilt menu sees it.
      fragment.searchMenuVisible = true;
      HostActivity activity = fragment.mActivity;
      activity.invalidateOptionsMenu();
   }

   /**
    * The child is notified and its animation cleared before removal; if no child exists at index,
    * only removeViewAt runs.
    */
   public void removeChildAt(int index) {
      RecyclerView recyclerView = (RecyclerView) this.delegate;
      View child = recyclerView.getChildAt(index);
      if (child != null) {
         recyclerView.dispatchChildDetached(child);
         child.clearAnimation();
      }

      recyclerView.removeViewAt(index);
   }

   @Override
   public void runOnUi() {
      MultiTypeHolder holder = (MultiTypeHolder) this.delegate;
      Activity activity = (Activity) holder.primary;
      AlertDialogHolder dialogHolder = (AlertDialogHolder) holder.secondary;
      LogoutHelper logoutHelper = (LogoutHelper) holder.tertiary;
      // The holder's three slots are read as activity, dialog holder and logout helper, and the
      // task is posted to that activity's UI thread.
      activity.runOnUiThread(new LogoutCallbackTask(dialogHolder, logoutHelper, 0));
   }

   @Override
   public void onSearchQueryChanged(String query) {
      OneColumnComponentsFragment fragment = (OneColumnComponentsFragment) this.delegate;
      String lastQuery = fragment.viewModel.lastQuery;
      // Returns early on a repeat of the last query, or on an empty query when none was stored;
      // e.g. stored "a" then "" still goes through, which lets a cleared search reach the results.
      if (lastQuery == null || lastQuery.equals(query)) {
         if (fragment.viewModel.lastQuery != null || query.length() <= 0) {
            return;
         }
      }

      fragment.viewModel.lastQuery = query;
      CompositeSearchResults results = fragment.componentsData;
      if (results != null) {
         results.setQuery(query);
      }
   }

   @Override
   public void setMetadata(Surface2 name, Object value) {
      MetadataHolder holder = (MetadataHolder) this.delegate;
      String key = name.getName();
      // version is stored only when given as int[], other types are ignored; a non-String
      // multifileClassName stores null.
      if ("version".equals(key)) {
         if (value instanceof int[]) {
            holder.version = (int[]) value;
            return;
         }
      } else if ("multifileClassName".equals(key)) {
         holder.multifileClassName = value instanceof String ? (String) value : null;
      }
   }

   @Override
   public void onPrintStarted() {
   }

   @Override
   public void onLayoutCallback(AndroidViewPrintAdapter$onLayout$1$1 callback) {
      // The listener's three fields feed PrintLauncher.launch along with the layout callback.
      PrintClickListener listener = (PrintClickListener) ((ServiceHolder) this.delegate).delegate;
      PrintLauncher.launch(listener.first, null, listener.second, listener.third, callback);
   }

   @Override
   public void onPrintFinished() {
      // Stores the print target's handle in the static ReportUtils.dialogShowing field.
      ReportUtils.dialogShowing = ((PrintClickListener) ((ServiceHolder) this.delegate).delegate).second.getHandle();
   }

   @Override
   public Object load() {
      // Kind 24 reads the XML config from the directory supplied by the inner FileSource: a null
      // directory gives null, a missing file or any parse failure gives
      // LocalTestingConfig.DEFAULT; other kinds return a LocalTestingLoader built from the stored
      // context.
      switch (this.kind) {
         case 24: {
            File directory = (File) ((FileSource) this.delegate).load();
            LocalTestingConfig config = null;
            if (directory != null) {
               File configFile = new File(directory, "local_testing_config.xml");
               if (!configFile.exists()) {
                  config = LocalTestingConfig.DEFAULT;
               } else {
                  try (Reader reader = new FileReader(configFile)) {
                     XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                     parser.setInput(reader);
                     LocalTestingConfigParser configParser = new LocalTestingConfigParser(parser);
                     // The document must start with the local-testing-config tag; ConfigTagHandler
                     // fills the parser's config builder.
                     configParser.expectTag("local-testing-config", new ConfigTagHandler(configParser, 0));
                     ConfigBuilder builder = configParser.config;
                     Map errorCodes = (Map) builder.callbacks;
                     // A RuntimeException raised while building the config is caught below and
                     // also yields DEFAULT.
                     if (errorCodes != null) {
                        Map unmodifiable = Collections.unmodifiableMap(errorCodes);
                        if (unmodifiable != null) {
                           builder.callbacks = unmodifiable;
                           config = new LocalTestingConfig((Integer) builder.context, (Map) builder.callbacks);
                        } else {
                           PrivilegedPendingIntent.throwNullPointer("Null splitInstallErrorCodeByModule");
                        }
                     } else {
                        ConfigErrors.illegalState("Property \"splitInstallErrorCodeByModule\" has not been set");
                     }
                     return config;
                  } catch (IOException | XmlPullParserException | RuntimeException e) {
                     LocalTestingConfigParser.LOGGER.warn("%s can not be parsed, using default. Error: %s", "local_testing_config.xml", e.getMessage());
                     config = LocalTestingConfig.DEFAULT;
                  }
               }
            }
            return config;
         }
         default: {
            Context context = ((ContextHolder) ((ActionHost) this.delegate).storage).context;
            return new LocalTestingLoader(context);
         }
      }
   }

   @Override
   public boolean writeToFile(Object source, File file, KeyedOptions options) {
      InputStream input = (InputStream) source;
      BufferPool pool = (BufferPool) this.delegate;
      // Borrows a 64 KiB buffer from the pool; the finally block returns it whether or not the
      // copy succeeded.
      byte[] buffer = (byte[]) pool.acquire(65536, byte[].class);
      boolean written = false;
      OutputStream output = null;
      try {
         output = new FileOutputStream(file);
         int read;
         while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
         }
         // Closing inside the try makes a failed close count as failure; the second close in
         // finally has no further effect on an already closed FileOutputStream.
         output.close();
         written = true;
      } catch (IOException e) {
         // A failed copy is reported through the return value.
      } finally {
         if (output != null) {
            try {
               output.close();
            } catch (IOException ignored) {
            }
         }
         pool.release(buffer);
      }

      // True only when the whole stream was copied and closed; the input stream is left open for
      // the caller.
      return written;
   }

   @Override
   public void setParameters2(Bundle params) {
      ((MediaCodec) this.delegate).setParameters(params);
   }

   /**
    * This and the following lifecycle callbacks are no-ops.
    */
   @Override
   public void shutdown() {
   }

   @Override
   public void start() {
   }

   @Override
   public void flush() {
   }

   @Override
   public void onReset() {
   }

   @Override
   public void waitUntilIdle() {
   }
}
