/*
 * One class stands in for several callbacks. The constructor stores a mode int and three untyped
 * Object slots, and each interface method casts the slots to the types it needs. Some methods also
 * switch on the mode: insets (5 or any other), the cursor/database function (8 inserts an event, 9
 * reads events, any other value builds a metrics report) and the future transform (4 launches a
 * coroutine, any other value configures a video encoder). execute() builds a mode-8 instance and
 * runs it inside the store's transaction. Callers must match slot types to the method they will
 * invoke, or a ClassCastException follows.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.Window;

import androidx.camera.view.PreviewView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.app.SplashNavigator;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.a.localstorage.app.db.ZCAppDatabase;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.staterestoration.SessionManagement;
import com.zoho.creator.ui.base.staterestoration.exception.StateRestorationSessionCreateException;
import com.zoho.creator.ui.base.staterestoration.exception.StateRestorationSessionException;
import com.zoho.creator.ui.base.staterestoration.model.AppSession;
import com.zoho.creator.ui.base.staterestoration.utils.SessionManagementUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiTaskHandler implements TransformationInfoListener, TrackInfoFactory, Transformer2, ViewInsetsListener, CursorFunction, CriticalSection, TaskCanceledListener {

   /**
    * Selects the branch in the methods that switch on it; the other methods ignore it.
    */
   public final int caseId;
   /**
    * These three slots hold different types depending on which method runs, and each method casts
    * them itself, so their names do not describe their contents in most branches.
    */
   public final Object onTransition;
   public final Object onRestoreState;
   public final Object cancelCapture;


   /**
    * Stores the arguments in order without checks or casts, so a type mismatch only surfaces when
    * a method runs.
    */
   public MultiTaskHandler(Object first, Object second, Object third, int mode) {
      this.caseId = mode;
      this.onTransition = first;
      this.onRestoreState = second;
      this.cancelCapture = third;
   }

   /**
    * Mode 5 splits the bottom space between a container view and a recycler inside a bottom sheet.
    * Any other mode pads one view for the window and can pass the bottom inset through a callback.
    * Both return the insets reduced by the amount they consume.
    */
   @Override
   public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
      int mode = this.caseId;
      Object result;
      WindowInsetsWrapper applied;
      switch(mode) {
      case 5:
         view.getClass();
         InsetsView sheetImpl = insets.impl;
         // The 519 and 8 type masks are read the same way in both branches; the 8 result is
         // treated as the keyboard.
         Insets2 systemInsets = sheetImpl.getInsetsIgnoringVisibility(519);
         systemInsets.getClass();
         Insets2 imeInsets = sheetImpl.getInsets(8);
         imeInsets.getClass();
         int systemBottom = systemInsets.bottom;
         int imeBottom = imeInsets.bottom;
         // The larger bottom is what gets consumed below; for example, system 48 and keyboard 300
         // give 300.
         int maxBottom = Math.max(systemBottom, imeBottom);
         // With the keyboard showing, the outer view takes the whole bottom as padding, the
         // recycler gets none, and the sheet is set to state 3 (STATE_EXPANDED in
         // BottomSheetBehavior). With it hidden, only the recycler is padded, and only by the
         // system bottom.
         if(imeBottom > 0) {
            ((View)this.onTransition).setPadding(0, 0, 0, maxBottom);
            ((CustomRecyclerView)this.onRestoreState).setPadding(0, 0, 0, 0);
            MoreComponentsBottomSheet sheet = (MoreComponentsBottomSheet)this.cancelCapture;
            Dialog dialog = sheet.getDialog();
            // getDialog can return null; then no sheet view is looked up and the state is left
            // unchanged.
            if(dialog != null) {
               result = dialog.findViewById(R.id.design_bottom_sheet);
            } else {
               result = null;
            }

            if(result != null) {
               BottomSheetBehavior behavior = BottomSheetBehavior.from((View)result);
               behavior.setState(3);
            }
         } else {
            ((View)this.onTransition).setPadding(0, 0, 0, 0);
            ((CustomRecyclerView)this.onRestoreState).setPadding(0, 0, 0, systemBottom);
         }

         // The insets lose maxBottom at the bottom whether or not the keyboard is showing.
         result = sheetImpl.inset(0, 0, 0, maxBottom);
         break;
      default:
         view.getClass();
         InsetsView windowImpl = insets.impl;
         int keepImePadding;
         // Keyboard padding is kept only when the window's soft input mode is not 48 and the SDK
         // level is above 29. For example, a 300 keyboard on SDK 30 pads 300, while on SDK 29 it
         // pads 0.
         if(((Window)this.onTransition).getAttributes().softInputMode != 48 && Build.VERSION.SDK_INT > 29) {
            keepImePadding = 1;
         } else {
            keepImePadding = 0;
         }

         Insets2 barInsets = windowImpl.getInsets(519);
         barInsets.getClass();
         Insets2 keyboardInsets = windowImpl.getInsets(8);
         keyboardInsets.getClass();
         int bottom = keyboardInsets.bottom;
         // Keyboard showing: the callback, if present, is given 0 and its result is ignored.
         // Keyboard hidden: bottom starts as the bar inset and the callback's return value
         // replaces it, so mapping 48 to 0 leaves the view unpadded.
         if(bottom > 0) {
            UnaryFunction imeCallback = (UnaryFunction)this.onRestoreState;
            if(imeCallback != null) {
               Integer callbackResult = (Integer)imeCallback.invoke(Integer.valueOf(0));
            }

            if(keepImePadding == 0) {
               bottom = 0;
            }
         } else {
            bottom = barInsets.bottom;
            UnaryFunction barCallback = (UnaryFunction)this.onRestoreState;
            if(barCallback != null) {
               bottom = ((Number)barCallback.invoke(Integer.valueOf(bottom))).intValue();
            }
         }

         ((View)this.cancelCapture).setPadding(0, 0, 0, bottom);
         // Consumes the bar's left, top and right plus the chosen bottom, matching the padding
         // just applied to the view.
         applied = windowImpl.inset(barInsets.left, barInsets.top, barInsets.right, bottom);
         return applied;
      }

      applied = (WindowInsetsWrapper)result;
      return applied;
   }

   /**
    * Builds one TrackCandidate per index of the group. Each pairs the index with supports[index],
    * the parameters and the two strings from the slots. supports needs at least group.length
    * entries, or the loop throws ArrayIndexOutOfBoundsException. An empty group yields an empty
    * list.
    */
   @Override
   public ImmutableObjectArrayList create(int rendererIndex, Wrapper group, int[] supports) {
      SelectionParameters parameters = (SelectionParameters)this.onTransition;
      String firstString = (String)this.onRestoreState;
      String secondString = (String)this.cancelCapture;
      ListBuilder builder = FixedList.builder();

      for(int index = 0; index < group.length; ++index) {
         builder.add(new TrackCandidate(rendererIndex, group, index, parameters, supports[index], firstString, secondString));
      }

      return builder.build();
   }

   /**
    * Mode 8 stores one event through the given database and returns its id. Mode 9 fills a list
    * with the events read from a cursor. Any other mode turns a cursor of dropped-event counts
    * into a metrics report.
    */
   @Override
   public Object apply_2(Object input) {
      int mode = this.caseId;
      if(mode != 8) {
         if(mode != 9) {
            DatabaseConnection store = (DatabaseConnection)this.onTransition;
            HashMap countsBySource = (HashMap)this.onRestoreState;
            FeatureCoordinator coordinator = (FeatureCoordinator)this.cancelCapture;
            ArrayList sourceMetrics = (ArrayList)coordinator.valueVector;
            Cursor cursor = (Cursor)input;
            store.getClass();

            // Each row holds a source name, a numeric drop reason and a count. The reason is
            // checked against each DropReason in turn, and a code that matches none is logged and
            // kept as REASON_UNKNOWN.
            while(cursor.moveToNext()) {
               String source = cursor.getString(0);
               int reasonCode = cursor.getInt(1);
               DropReason reason = DropReason.REASON_UNKNOWN;
               if(reasonCode != reason.getNumber()) {
                  DropReason candidate = DropReason.MESSAGE_TOO_OLD;
                  if(reasonCode != candidate.getNumber()) {
                     candidate = DropReason.CACHE_FULL;
                     if(reasonCode != candidate.getNumber()) {
                        candidate = DropReason.PAYLOAD_TOO_BIG;
                        if(reasonCode != candidate.getNumber()) {
                           candidate = DropReason.MAX_RETRIES_REACHED;
                           if(reasonCode != candidate.getNumber()) {
                              candidate = DropReason.INVALID_PAYLOD;
                              if(reasonCode != candidate.getNumber()) {
                                 candidate = DropReason.SERVER_ERROR;
                                 if(reasonCode != candidate.getNumber()) {
                                    ColorUtils3.logWarning(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                                 } else {
                                    reason = candidate;
                                 }
                              } else {
                                 reason = candidate;
                              }
                           } else {
                              reason = candidate;
                           }
                        } else {
                           reason = candidate;
                        }
                     } else {
                        reason = candidate;
                     }
                  } else {
                     reason = candidate;
                  }
               }

               long count = cursor.getLong(2);
               // The shared map groups counts by source and creates the list on the first row for
               // a source. Later rows for that source append new entries rather than merging
               // counts.
               if(!countsBySource.containsKey(source)) {
                  countsBySource.put(source, new ArrayList());
               }

               ((List)countsBySource.get(source)).add(new DropCount(count, reason));
            }

            // Each source group becomes one NamedItems holding an unmodifiable view of its list,
            // appended to the coordinator's valueVector list.
            Iterator entries = countsBySource.entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               int defaultCount = NamedItems.defaultCount;
               new ArrayList();
               String key = (String)entry.getKey();
               List counts = Collections.unmodifiableList((List)entry.getValue());
               NamedItems metrics = new NamedItems(key, counts);
               sourceMetrics.add(metrics);
            }

            // The report window runs from the stored last upload time to now. It is read inside a
            // transaction, and LIMIT 1 restricts the query to one row.
            long now = store.clock.getTime();
            SQLiteDatabase db = store.getDb();
            db.beginTransaction();

            TimeRange window;
            try {
               Cursor stateCursor = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);

               try {
                  stateCursor.moveToNext();
                  long lastUpload = stateCursor.getLong(0);
                  window = new TimeRange(lastUpload, now);
               } finally {
                  stateCursor.close();
               }

               db.setTransactionSuccessful();
            } finally {
               db.endTransaction();
            }

            // The window, storage metrics and name are stored on the coordinator, then read back
            // from it to build the report.
            coordinator.host = window;
            // Used storage is page count times page size; for example, 100 pages of 4096 bytes
            // give 409600. It is reported against the maximum from StoreConfig.DEFAULT.
            long usedBytes = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
            long maxBytes = StoreConfig.DEFAULT.maxStorageBytes;
            StorageStats stats = new StorageStats(usedBytes, maxBytes);
            coordinator.velocityVector = new StorageMetrics(stats);
            coordinator.listener = (String)store.nameSupplier.get();
            return new MetricsReport((TimeRange)coordinator.host, Collections.unmodifiableList(sourceMetrics), (StorageMetrics)coordinator.velocityVector, (String)coordinator.listener);
         }

         // Rebuilds each event from one row. Column 0 is the id, 1 the transport name, 2 the
         // timestamp, 3 the uptime, 4 the encoding, 5 the inline payload, 6 the code, 7 the inline
         // flag and 8 the product id. The results go into the slot list, and null is returned.
         DatabaseConnection store = (DatabaseConnection)this.onTransition;
         ArrayList events = (ArrayList)this.onRestoreState;
         TransportInfo context = (TransportInfo)this.cancelCapture;
         Cursor cursor = (Cursor)input;

         while(cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean inline;
            if(cursor.getInt(7) != 0) {
               inline = true;
            } else {
               inline = false;
            }

            EventBuilder builder = new EventBuilder(3);
            builder.metadata = new HashMap();
            String transportName = cursor.getString(1);
            // A null transport name is passed to throwNullPointer, and reading stops there.
            if(transportName == null) {
               InsetsMarginHelper.throwNullPointer("Null transportName");
               break;
            }

            builder.transportName = transportName;
            builder.timestampMs = cursor.getLong(2);
            builder.uptimeMs = cursor.getLong(3);
            // Inline payloads come straight from column 5; the others are reassembled from
            // event_payloads rows in sequence_num order. In both cases a null encoding falls back
            // to the store's default.
            if(inline) {
               String encodingName = cursor.getString(4);
               PayloadEncoding encoding;
               if(encodingName == null) {
                  encoding = DatabaseConnection.defaultEncoding;
               } else {
                  encoding = new PayloadEncoding(encodingName);
               }

               byte[] bytes = cursor.getBlob(5);
               builder.payload = new EncodedPayload(encoding, bytes);
            } else {
               String encodingName = cursor.getString(4);
               PayloadEncoding encoding;
               if(encodingName == null) {
                  encoding = DatabaseConnection.defaultEncoding;
               } else {
                  encoding = new PayloadEncoding(encodingName);
               }

               Cursor chunks = store.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");

               byte[] payload;
               try {
                  ArrayList parts = new ArrayList();
                  int total = 0;

                  while(chunks.moveToNext()) {
                     byte[] part = chunks.getBlob(0);
                     parts.add(part);
                     total += part.length;
                  }

                  // Chunks are joined in query order; for example, parts of 1000, 1000 and 500
                  // bytes give a 2500-byte array written at offsets 0, 1000 and 2000.
                  payload = new byte[total];
                  int offset = 0;

                  for(int index = 0; index < parts.size(); ++index) {
                     byte[] part = (byte[])parts.get(index);
                     System.arraycopy(part, 0, payload, offset, part.length);
                     offset += part.length;
                  }
               } finally {
                  chunks.close();
               }

               builder.payload = new EncodedPayload(encoding, payload);
            }

            // Code and product id are optional columns, and a null value leaves the builder's
            // field unset.
            if(!cursor.isNull(6)) {
               builder.code = cursor.getInt(6);
            }

            if(!cursor.isNull(8)) {
               builder.productId = cursor.getInt(8);
            }
            EventRecord record = builder.build();
            events.add(new StoredEvent(eventId, context, record));
         }

         return null;
      } else {
         // Insert path: rejects the event when storage is at or over the configured limit.
         // Otherwise it finds or creates the context row, then writes the event row, any overflow
         // chunks and the metadata rows, all on the database passed in.
         DatabaseConnection store = (DatabaseConnection)this.onTransition;
         EventRecord record = (EventRecord)this.onRestoreState;
         EncodedPayload payload = record.payload;
         String transportName = record.transportName;
         TransportInfo context = (TransportInfo)this.cancelCapture;
         SQLiteDatabase db = (SQLiteDatabase)input;
         Integer zero = 0;
         long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
         long pageSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
         StoreConfig config = store.config;
         // A full store counts the drop under CACHE_FULL for this transport and returns -1 instead
         // of an id.
         if(pageCount * pageSize >= config.maxStorageBytes) {
            store.recordDroppedEvent(1L, DropReason.CACHE_FULL, transportName);
            return Long.valueOf(-1L);
         } else {
            // Reuses the existing context id for this TransportInfo. Otherwise it inserts a new
            // context with next_request_ms 0 and, only when extras exist, their Base64 text.
            Long existingId = DatabaseConnection.getContextId(db, context);
            long contextId;
            if(existingId != null) {
               contextId = existingId.longValue();
            } else {
               ContentValues contextValues = new ContentValues();
               contextValues.put("backend_name", context.backend);
               contextValues.put("priority", Integer.valueOf(PriorityCodes.toValue(context.priority)));
               contextValues.put("next_request_ms", zero);
               byte[] extras = context.payload;
               if(extras != null) {
                  String encodedExtras = Base64.encodeToString(extras, 0);
                  contextValues.put("extras", encodedExtras);
               }

               contextId = db.insert("transport_contexts", (String)null, contextValues);
            }

            int maxInlineBytes = config.maxInlineBytes;
            byte[] bytes = payload.bytes;
            boolean inline;
            // Payloads up to maxInlineBytes are stored in the events row. Larger ones store an
            // empty array there and are split into chunks below.
            if(bytes.length <= maxInlineBytes) {
               inline = true;
            } else {
               inline = false;
            }

            ContentValues eventValues = new ContentValues();
            eventValues.put("context_id", Long.valueOf(contextId));
            eventValues.put("transport_name", transportName);
            eventValues.put("timestamp_ms", Long.valueOf(record.timestampMs));
            eventValues.put("uptime_ms", Long.valueOf(record.uptimeMs));
            eventValues.put("payload_encoding", payload.encoding.name);
            eventValues.put("code", record.code);
            eventValues.put("num_attempts", zero);
            eventValues.put("inline", Boolean.valueOf(inline));
            if(inline) {
               bytes = payload.bytes;
            } else {
               bytes = new byte[0];
            }

            eventValues.put("payload", bytes);
            eventValues.put("product_id", record.productId);
            long eventId = db.insert("events", (String)null, eventValues);
            if(!inline) {
               // The chunk count rounds up; for example, 2500 bytes with a 1000 limit give 3
               // chunks covering 0–1000, 1000–2000 and 2000–2500. They are numbered from 1, and
               // mode 9 reads them back in that order.
               int chunkCount = (int)Math.ceil((double)payload.bytes.length / (double)maxInlineBytes);

               for(int sequence = 1; sequence <= chunkCount; ++sequence) {
                  bytes = payload.bytes;
                  int length = bytes.length;
                  int end = maxInlineBytes * sequence;
                  byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxInlineBytes, Math.min(end, length));
                  ContentValues chunkValues = new ContentValues();
                  chunkValues.put("event_id", Long.valueOf(eventId));
                  chunkValues.put("sequence_num", Integer.valueOf(sequence));
                  chunkValues.put("bytes", chunk);
                  db.insert("event_payloads", (String)null, chunkValues);
               }
            }

            // Each metadata entry becomes its own event_metadata row, keyed by the new event id.
            Iterator metadata = Collections.unmodifiableMap(record.metadata).entrySet().iterator();

            while(metadata.hasNext()) {
               Map.Entry entry = (Map.Entry)metadata.next();
               ContentValues metadataValues = new ContentValues();
               metadataValues.put("event_id", Long.valueOf(eventId));
               metadataValues.put("name", (String)entry.getKey());
               metadataValues.put("value", (String)entry.getValue());
               db.insert("event_metadata", (String)null, metadataValues);
            }

            return Long.valueOf(eventId);
         }
      }
   }

   /**
    * A null holder fails at getClass, and a holder with an empty name is ignored. Otherwise a
    * BLUEPRINT_TRANSITION event is dispatched carrying the report, the holder and the field's key.
    */
   public void handleTransition(NameHolder holder) {
      ReportContext report = (ReportContext)this.onTransition;
      Object field = this.onRestoreState;
      BlueprintEventHost host = (BlueprintEventHost)this.cancelCapture;
      holder.getClass();
      if(holder.name.length() == 0) {
         return;
      }

      TransitionEvent event = new TransitionEvent(report, holder, ((FieldInfo)field).key);
      host.dispatcher.dispatch(EventType.BLUEPRINT_TRANSITION, event);
   }

   /**
    * If restored is true, the callback gets true at once. If not, and the 'Login' preference
    * STATE_RESTORATION_PREF is 1 (it defaults to 2), a new app session is created for the current
    * task before the callback gets false. Otherwise the callback just gets false. Any throwable is
    * rethrown unwrapped.
    */
   public void onResult(boolean restored) {
      try {
         DispatchingLambda2 callback = (DispatchingLambda2)this.onTransition;
         SplashNavigator navigator = (SplashNavigator)this.onRestoreState;
         Bundle savedState = (Bundle)this.cancelCapture;
         if(restored) {
            Boolean result = Boolean.valueOf(true);
            callback.invoke(result);
         } else {
            SplashScreen splash = navigator.splashScreen;
            if(splash.getSharedPreferences("Login", 0).getInt("STATE_RESTORATION_PREF", 2) == 1) {
               BidiCache currentPersistence = SessionManagement.persistence;
               // Creating a session requires the splash activity to be the task root; otherwise
               // this throws before any storage is touched.
               if(!splash.isTaskRoot()) {
                  throw new StateRestorationSessionCreateException("Session could be created if it is not an Root Task");
               }

               int taskId = splash.getTaskId();
               boolean taskRoot = splash.isTaskRoot();
               String taskKey = String.valueOf(taskId);
               BidiCache persistence = SessionManagement.persistence;
               AppSession existing;
               if(persistence != null) {
                  existing = persistence.findByTaskId(taskKey);
               } else {
                  MediaUtils2.throwUninitializedProperty("persistence");
                  throw null;
               }

               // An existing session stored under this task id is removed before the new one is
               // inserted.
               if(existing != null) {
                  if(!taskRoot) {
                     throw new StateRestorationSessionException("Session already exists. Kindly remove before creating new.");
                  }

                  SessionManagement.removeSession(existing.id);
               }

               if(SessionManagement.persistence != null) {
                  // The new session id comes from the database's id generator for app_sessions.
                  String sessionId = ((IdGenerator)((ZCAppDatabase)SessionManagement.persistence.database).openHelperFactory.getValue()).nextId("app_sessions");
                  new AppSession(0, sessionId, false);
                  // The row is stored with id -1 and the task id as a string, and each persistence
                  // access is checked for initialisation first.
                  if(SessionManagement.persistence != null) {
                     ((SessionDao)SessionManagement.persistence.sessionDao).insert(new AppSession2(-1, sessionId, taskKey, (String)null, false));
                     // Drops any cached task info for this task id, then fetches it again before
                     // the session is created.
                     SessionManagement.taskInfoById.remove(Integer.valueOf(Integer.parseInt(taskKey)));
                     SessionManagement.getTaskInfo(Integer.parseInt(taskKey)).getClass();
                     // createSession must return 1. Any other status throws, and the callback is
                     // then never invoked.
                     int status = SessionManagementUtil.createSession(splash, savedState);
                     if(status != 1) {
                        throw new StateRestorationSessionCreateException("Session is not created");
                     }

                     SessionManagementUtil.attachSession(splash, status);
                     callback.invoke(restored);
                  } else {
                     MediaUtils2.throwUninitializedProperty("persistence");
                     throw null;
                  }
               } else {
                  MediaUtils2.throwUninitializedProperty("persistence");
                  throw null;
               }
            } else {
               callback.invoke(restored);
            }

            return;
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   /**
    * Unhooks a stream-state observer from the preview and the camera. The order is: clear the
    * preview's reference, cancel pending work, then unsubscribe from camera state.
    */
   public void detachObserver() {
      MultiTargetAdapter adapter = (MultiTargetAdapter)this.onTransition;
      StreamStateObserver observer = (StreamStateObserver)this.onRestoreState;
      CameraHandle camera = (CameraHandle)this.cancelCapture;
      AtomicReference activeObserver = ((PreviewView)adapter.target).mActiveStreamStateObserver;

      // Clears the preview's active observer only while it still holds this observer, retrying the
      // compare-and-set if it fails but the reference still holds it. Only a successful clear sets
      // the state to IDLE.
      do {
         if(activeObserver.compareAndSet(observer, (Object)null)) {
            observer.updateState(PreviewStreamState.IDLE);
            break;
         }
      } while(activeObserver.get() == observer);

      // Any pending future is cancelled without interrupting, and the reference to it is cleared.
      Future pending = observer.pendingFuture;
      if(pending != null) {
         pending.cancel(false);
         observer.pendingFuture = null;
      }

      camera.getStateObservable().removeObserver(observer);
   }

   /**
    * Copies crop rect, rotation, target rotation and buffer transform from the info into the
    * preview's transform, along with the request's resolution and the lens flag, then redraws.
    */
   @Override
   public void onTransformationInfo(PreviewTransformInfo info) {
      MultiTargetAdapter adapter = (MultiTargetAdapter)this.onTransition;
      CameraHandle camera = (CameraHandle)this.onRestoreState;
      MediaSessionTrack request = (MediaSessionTrack)this.cancelCapture;
      PreviewView previewView = (PreviewView)adapter.target;
      Objects.toString(info);
      MediaUtils2.truncateTag("PreviewView");
      boolean frontCamera;
      // frontCamera is true only when getLensFacing returns 0.
      if(camera.getInfo().getLensFacing() == 0) {
         frontCamera = true;
      } else {
         frontCamera = false;
      }

      PreviewTransform transform = previewView.mPreviewTransform;
      Size resolution = request.resolution;
      transform.getClass();
      Objects.toString(info);
      Objects.toString(resolution);
      MediaUtils2.truncateTag("PreviewTransform");
      transform.cropRect = info.cropRect;
      transform.rotationDegrees = info.rotationDegrees;
      int targetRotation = info.targetRotation;
      transform.targetRotation = targetRotation;
      transform.resolution = resolution;
      transform.frontCamera = frontCamera;
      transform.hasCameraTransform = info.hasCameraTransform;
      transform.sensorToBufferTransform = info.sensorToBufferTransform;
      // Display rotation is used when the target rotation is -1, or when the current
      // implementation is a SurfaceViewPreview; in every other case it is off.
      if(targetRotation != -1) {
         PreviewImplementation implementation = previewView.mImplementation;
         boolean useDisplayRotation;
         if(implementation != null && implementation instanceof SurfaceViewPreview) {
            useDisplayRotation = true;
         } else {
            useDisplayRotation = false;
         }

         previewView.mUseDisplayRotation = useDisplayRotation;
      } else {
         previewView.mUseDisplayRotation = true;
      }

      previewView.redrawPreview();
   }

   /**
    * Stores an event and then schedules its transport context.
    */
   @Override
   public Object execute() {
      ExecutorGroup group = (ExecutorGroup)this.onTransition;
      TransportInfo context = (TransportInfo)this.onRestoreState;
      EventRecord record = (EventRecord)this.cancelCapture;
      DatabaseConnection store = group.primaryRunner;
      store.getClass();
      TransportPriority priority = context.priority;
      if(Log.isLoggable(ColorUtils3.tagFor("SQLiteEventStore"), 3)) {
         StringBuilder message = new StringBuilder();
         message.append("Storing event with priority=");
         message.append(priority);
      }

      // The slot order store, record, context matches what mode 8 of apply_2 casts, so the insert
      // runs inside the store's transaction.
      store.inTransaction(new MultiTaskHandler(store, record, context, 8));

      // Scheduling happens only after the transaction call returns, with arguments 1 and false.
      group.sink.schedule(context, 1, false);
      return null;
   }

   /**
    * Logs the failed check along with both scan values, then reports event 12009 with the trigger,
    * enabled set to query_failed, both scans and the error text.
    */
   @Override
   public void onFailure(Exception error) {
      String wifiScan = (String)this.onTransition;
      String btScan = (String)this.onRestoreState;
      String trigger = (String)this.cancelCapture;
      StringBuilder message = new StringBuilder("Failed to check Google Location Accuracy: ");
      message.append(error.getMessage());
      message.append(", wifiScan: ");
      message.append(wifiScan);
      message.append(", btScan: ");
      message.append(btScan);
      Log.e("ZC Location", message.toString());
      CreatorApiClient client = CreatorApiClient.instance;
      KeyValue triggerEntry = new KeyValue("trigger", trigger);
      KeyValue enabledEntry = new KeyValue("enabled", "query_failed");
      KeyValue wifiEntry = new KeyValue("wifiScan", wifiScan);
      KeyValue btEntry = new KeyValue("btScan", btScan);
      String errorText = error.getMessage();
      // Exceptions without a message are reported by their simple class name instead.
      if(errorText == null) {
         errorText = error.getClass().getSimpleName();
      }

      KeyValue errorEntry = new KeyValue("error", errorText);
      CreatorApiClient.sendEventWithData(12009, ListUtils2.mapOf(triggerEntry, enabledEntry, wifiEntry, btEntry, errorEntry));
   }

   /**
    * Mode 4 ties a coroutine launch to the completer and returns the launch result. Any other mode
    * configures a video encoder, completes the future with the encoder or the error, and returns a
    * label string.
    */
   @Override
   public Object transform(FutureCompleterHolder completer) {
      int mode = this.caseId;
      Object result;
      switch(mode) {
      case 4:
         Pipeline coroutineContext = (Pipeline)this.onTransition;
         StartMode start = (StartMode)this.onRestoreState;
         TwoArgFunction block = (TwoArgFunction)this.cancelCapture;
         // Takes the context element stored under Counter6.key. A listener then runs
         // DispatchingRunnable mode 7 with it on the inline executor once the completer is done.
         ChainSeed job = (ChainSeed)coroutineContext.create(Counter6.key);
         completer.addListener(new DispatchingRunnable(job, 7), InlineExecutor.INSTANCE);
         result = CoroutineLauncher.launch(AdapterFactory.scopeOf(coroutineContext), null, start, new PageTaskCoroutine(block, completer, null, 13), 1);
         break;
      default:
         EventHandlerHolder session = (EventHandlerHolder)this.onTransition;
         MediaSessionTrack request = (MediaSessionTrack)this.onRestoreState;
         VideoEncoderSettings settings = (VideoEncoderSettings)this.cancelCapture;

         // A MediaCodecException from encoder creation fails the future and skips surface setup;
         // the label string is still returned.
         configure: {
            VideoEncoder encoder;
            try {
               InsetsMarginHelper factory = (InsetsMarginHelper)session.encoderFactory;
               Executor executor = (Executor)session.encoderExecutor;
               int format = request.surfaceFormat;
               factory.getClass();
               encoder = new VideoEncoder(executor, settings, format);
               session.encoder = encoder;
            } catch (MediaCodecException initError) {
               MediaUtils2.logErrorWithThrowable("VideoEncoderSession", "Unable to initialize video encoder.", initError);
               completer.setException(initError);
               break configure;
            }

            InputSurfaceProvider input = encoder.input;
            // Only a persistent surface input can be handed to the request; any other input fails
            // the future with an AssertionError.
            if(!(input instanceof PersistentInputSurfaceHolder)) {
               completer.setException(new AssertionError("The EncoderInput of video isn't a SurfaceInput."));
            } else {
               Surface surface = ((PersistentInputSurfaceHolder)input).getSurface();
               session.surface = surface;
               Objects.toString(surface);
               MediaUtils2.truncateTag("VideoEncoderSession");
               request.provideSurface(surface, (Executor)session.callbackExecutor, new Consumer4(session, 5));
               // The session is marked READY and the future completes with the encoder only after
               // the surface has been provided.
               session.state = EncoderSessionState.READY;
               completer.set((VideoEncoder)session.encoder);
            }
         }

         result = "ConfigureVideoEncoderFuture " + session;
      }

      return result;
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
