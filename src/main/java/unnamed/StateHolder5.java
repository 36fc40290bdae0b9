/*
 * Keeps two untyped slots, state and data, plus a kind tag, and serves many unrelated callback
 * interfaces by casting those slots to whatever the chosen constructor stored. One group of
 * methods treats data as a hash table of TaskEntry values keyed by int and scanned through control
 * bytes, with state used as the lock: resetStates, launchPending, removeUnfinished,
 * getFinishedMask and getProgress. Other methods lazily create and cache an EGL context, guard a
 * header cache with data as the lock, count mapped items per event, or forward image and selection
 * results to Android fragments. Calling a method whose casts don't match what the constructor
 * stored throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions;
import com.zoho.creator.ui.base.media.model.ImageResult;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;
import com.zoho.creator.ui.report.listreport.R;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StateHolder5 implements ImageResultCallback, Lookup, ViewStateListener, EventHandler, EglObjectFactory, DefaultSpecHolder, ContentSource, ErrorHandlingActions, ExportRequest, Converter, SessionProvider, Nameable {
   /**
    * Its role depends on the constructor: a lock, a delegate, a map or a fragment. Every method
    * casts it without checks.
    */
   public Object state;
   /**
    * Cast without checks by each method. The role it plays, such as a lock, a task table, a cached
    * EGL context or a fragment, is set by the constructor that was used.
    */
   public Object data;
   /**
    * Set once by the constructor. The int-only constructor chooses its defaults from it, and
    * showSelectionLimitError branches on 5 versus any other value.
    */
   public final int kind;

   public StateHolder5(Object data, Object state, boolean unused, int kind) {
      this.kind = kind;
      this.data = data;
      this.state = state;
   }

   /**
    * Stores the thread that runs this constructor in data.
    */
   public StateHolder5(Object state) {
      this.kind = 24;
      this.state = state;
      this.data = Thread.currentThread();
   }

   /**
    * The counter starts at 0, and cancel moves it to 1 so the action runs at most once.
    */
   public StateHolder5(DispatchAction state) {
      this.kind = 14;
      this.state = state;
      this.data = new Counter(0);
   }

   /**
    * Builds an EmojiCompatHelper from the loader, the cache, a new CallbackWrapper and a
    * concurrent map, and keeps that helper in data.
    */
   public StateHolder5(ResourceOwner state, ResourceLoader3 loader, Cache cache) {
      this.kind = 8;
      CallbackWrapper wrapper = new CallbackWrapper(14);
      EmojiCompatHelper helper = new EmojiCompatHelper();
      helper.primary = loader;
      helper.buffer = cache;
      helper.cache = wrapper;
      helper.listener = new ConcurrentHashMap<>();
      this.state = state;
      this.data = helper;
   }

   public StateHolder5(FieldCallback callback, FieldFormatter formatter, RecordInfo state, XmlElementInfo data) {
      this.kind = 19;
      this.state = state;
      this.data = data;
   }

   /**
    * Chooses default slots from kind. Cases 6 and 21 create two maps, with 21 keeping insertion
    * order. Case 9 and the default case set only state, so data stays null.
    */
   public StateHolder5(int kind) {
      this.kind = kind;

      switch(this.kind) {
      case 6:
         this.state = new HashMap<>();
         this.data = new HashMap<>();
         return;
      case 9:
         this.state = new CallbackWrapper(19);
         return;
      case 21:
         this.state = new LinkedHashMap<>();
         this.data = new LinkedHashMap<>();
         return;
      // The plain Object in state and the empty HashBucketArray in data match the layout that the
      // task-table methods expect: they lock on state and read data.
      case 27:
         this.state = new Object();
         HashBucketArray defaultSpec = SpecDefaults.defaultSpec;
         this.data = new HashBucketArray();
         return;
      default:
         this.state = new HashMap<>();
      }
   }

   public StateHolder5(int kind, Object state, Object data) {
      this.kind = kind;
      this.state = state;
      this.data = data;
   }

   public StateHolder5(HeaderMap2 state) {
      this.kind = 28;
      this.state = state;
      this.data = new Object();
   }

   // The task maps below are scanned through their control bytes, eight slots per group;
   // a byte below 0x80 marks an occupied slot.
   public static final void removeUnfinished(StateHolder5 holder) {
      // Holds the holder's state lock and deletes each entry that is neither Interrupted nor done.
      // Finished and interrupted entries stay, which are the ones getFinishedMask reports.
      synchronized(holder.state) {
         HashBucketArray tasks = (HashBucketArray)holder.data;
         long[] metadata = tasks.metadata;
         // The last metadata word is never scanned. With four words, lastGroup is 2 and groups 0
         // to 2 are visited. With fewer than two words, lastGroup is negative and nothing is
         // scanned.
         int lastGroup = metadata.length - 2;
         if (lastGroup >= 0) {
            int group = 0;
            while(true) {
               long slots = metadata[group];
               // When the mask test equals the constant, every control byte in the group has its
               // high bit set, so the group has no occupied slot and is skipped whole.
               if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                  // Gives 8 for each group before lastGroup and 7 for lastGroup itself. With
                  // lastGroup 2, group 0 gives ~(-2) = 1, which shifts to 0, so 8. Group 2 gives
                  // ~0 = -1, which shifts to 1, so 7.
                  int slotCount = 8 - (~(group - lastGroup) >>> 31);
                  for(int slot = 0; slot < slotCount; slot++) {
                     // The low byte is the current slot's control byte, and the shift at the end
                     // of each pass brings the next one down.
                     if ((0xffL & slots) < 128L) {
                        // The slot index is group times 8 plus slot, so group 1, slot 3 is index
                        // 11.
                        int index = (group << 3) + slot;
                        int key = tasks.keys[index];
                        TaskEntry entry = (TaskEntry)tasks.values[index];
                        if (entry.state != TaskState.Interrupted && !entry.task.isDone()) {
                           tasks.removeValueAt(index);
                        }
                     }
                     slots >>= 8;
                  }
                  // Only lastGroup scans fewer than 8 slots, so this ends the walk right after it.
                  if (slotCount != 8) {
                     break;
                  }
               }
               // Ends the walk when the mask test skipped the slot loop for the last group.
               if (group == lastGroup) {
                  break;
               }
               group++;
            }
         }
      }
   }

   /**
    * Reads the entry under the state lock. A missing entry or an Interrupted entry gives 0.
    * Otherwise the task's result is read as a Number and returned as a float, so a result of any
    * other type throws ClassCastException.
    */
   public float getProgress(int objectId) {
      synchronized(this.state) {
         TaskEntry entry = (TaskEntry)((HashBucketArray)this.data).get(objectId);
         float progress = 0.0F;
         if (entry != null) {
            if (entry.state != TaskState.Interrupted) {
               progress = ((Number)entry.task.getResult()).floatValue();
            }
            return progress;
         }
      }
      return 0.0F;
   }

   @Override
   public Binding findBinding(ClassIdHolder classId) {
      // Calling getClass only forces a NullPointerException when classId is null.
      classId.getClass();
      MultiTargetAdapter adapter = (MultiTargetAdapter)this.state;
      Resolver resolver = (Resolver)this.data;
      resolver.components().configuration.getClass();
      // Looks up the descriptor through the adapter in state using the default metadata versions.
      // If none is found the result is null; otherwise the resolver in data turns it into the
      // binding.
      Descriptor descriptor = ComposeUtils.findDescriptor(adapter, classId, MetadataVersions.DEFAULT);
      if (descriptor == null) {
         return null;
      }
      ClassIds.classIdOf(descriptor.source).equals(classId);
      return resolver.resolve(descriptor);
   }

   /**
    * Walks the same task table without taking the lock and moves every Inserted, Unchanged or
    * Changed entry to Untouched. Other states stay as they are, and launchPending later turns
    * entries that are still Untouched into Removing.
    */
   public void resetStates() {
      ArrayMap2 tasks = (HashBucketArray)this.data;
      int[] keys = tasks.keys;
      Object[] values = tasks.values;
      long[] metadata = tasks.metadata;
      int lastGroup = metadata.length - 2;
      if (lastGroup >= 0) {
         int group = 0;
         while(true) {
            long slots = metadata[group];
            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
               int slotCount = 8 - (~(group - lastGroup) >>> 31);
               for(int slot = 0; slot < slotCount; slot++) {
                  if ((0xffL & slots) < 128L) {
                     int index = (group << 3) + slot;
                     int key = keys[index];
                     TaskEntry entry = (TaskEntry)values[index];
                     TaskState entryState = entry.state;
                     switch(entryState) {
                     case Inserted:
                     case Unchanged:
                     case Changed:
                        entry.state = TaskState.Untouched;
                        break;
                     default:
                        break;
                     }
                  }
                  slots >>= 8;
               }
               if (slotCount != 8) {
                  return;
               }
            }
            if (group == lastGroup) {
               return;
            }
            group++;
         }
      }
   }

   /**
    * Supported MIME types get a SessionImpl built from the factory in data. Any other type falls
    * back to the provider in state with all original arguments.
    */
   @Override
   public Session createSession(SessionRequest request, Looper playbackLooper, SessionCallback sessionCallback, SessionOptions media3Options) {
      if (SessionRequest.isSupportedType(request.mimeType)) {
         return new SessionImpl((SessionFactory)this.data, request.config);
      }
      return ((SessionProvider)this.state).createSession(request, playbackLooper, sessionCallback, media3Options);
   }

   /**
    * Creates the context once and caches it in data. Later calls return that cached context even
    * if the display, version or attributes differ.
    */
   @Override
   public EGLContext getEglContext(EGLDisplay defaultDisplay, int version, int[] attribList) {
      if ((EGLContext)this.data == null) {
         this.data = ((CallbackWrapper)this.state).getEglContext(defaultDisplay, version, attribList);
      }

      return (EGLContext)this.data;
   }

   @Override
   public EGLSurface createSurface(EGLDisplay eglDisplay, Object config, int flags, boolean isPbuffer) throws GlException {
      return ((CallbackWrapper)this.state).createSurface(eglDisplay, config, flags, isPbuffer);
   }

   /**
    * Destroys the context cached by getEglContext against the given display. If no context was
    * ever created, it does nothing.
    */
   @Override
   public void release(EGLDisplay eglDisplay) {
      EGLContext drawingGlContext = (EGLContext)this.data;
      if (drawingGlContext != null) {
         ColorUtils3.destroyContext(drawingGlContext, eglDisplay);
      }
   }

   @Override
   public void cancel() {
      // compareAndSet(0, 1) succeeds only while the counter still holds 0, so invoke runs at
      // most once; the counter then stays at 1.
      if (((Counter)this.data).compareAndSet(0, 1)) {
         ((DispatchAction)this.state).invoke();
      }
   }

   @Override
   public NullaryFunction getFactory() {
      return (ActionFactory)this.state;
   }

   @Override
   public NullaryFunction getSecondaryAction() {
      PreviewDraftsComposeActivity activity = (PreviewDraftsComposeActivity)this.data;
      return new MultiTaskRunner(activity, 0);
   }

   /**
    * Returns the constant 1 whatever the kind is.
    */
   @Override
   public int getType() {
      return 1;
   }

   @Override
   public TextureInfo createWindow(int width, int height, int gravity) {
      return ((CallbackWrapper)this.state).createWindow(width, height, gravity);
   }

   /**
    * Locks on data, the Object made by the HeaderMap2 constructor. findCachedValue and
    * getCachedValue use the same lock, so the three don't interleave.
    */
   public boolean containsKey(Key key) {
      boolean containsKey;
      synchronized(this.data) {
         containsKey = ((HeaderMap2)this.state).entries.containsKey(key);
      }
      return containsKey;
   }

   public CachedValue getCachedValue(Key key) {
      CachedValue value;
      synchronized(this.data) {
         // Uses remove rather than get, so the entry leaves the header map as it is returned.
         // findCachedValue is the read that leaves the entry in place.
         value = ((HeaderMap2)this.state).remove(key);
      }
      return value;
   }

   /**
    * The surface comes from ColorUtils3 as a placeholder. The wrapper in state is only
    * null-checked through getClass.
    */
   @Override
   public EGLSurface createEglSurface(EGLContext drawingGLContext, EGLDisplay eglDisplay) {
      ((CallbackWrapper)this.state).getClass();
      return ColorUtils3.createPlaceholderSurface(drawingGLContext, eglDisplay);
   }

   @Override
   public void clear() {
      SlotBuffer buffer = (SlotBuffer)this.state;
      synchronized(buffer) {
         // Moves position to the end of the array under the buffer's own lock; the slot contents
         // themselves stay in place.
         buffer.position = buffer.slots.length;
      }
   }

   @Override
   public void dispatch(FormRecord dataType, Object recordId, ActionContext actionType) {
      dataType.getClass();
      ((RecordActionHost)this.state).actionDispatcher.dispatch(dataType, (RecordInfo)this.data, null);
   }

   /**
    * Counts items per mapped key and removes each item found after seven others with the same key.
    * For example, with eight items mapping to the same key, the first seven raise the count from 1
    * to 7 and the eighth is removed from the builder.
    */
   @Override
   public void onEvent(EventArgs builder) {
      ObjectHashTable hidden = (ObjectHashTable)this.data;
      // Emptying the table first makes the counts apply only to this event.
      hidden.clear();
      EntryTable table = (EntryTable)builder.table;
      Object[] elements = table.elements;
      long[] links = table.links;
      int next;

      // Walks the table's linked list from head. Integer.MAX_VALUE marks the end, so an empty list
      // runs no iterations.
      for(int current = table.head; current != Integer.MAX_VALUE; current = next) {
         // Reads the next link, bits 31 to 61 of the current entry, before any removal so the walk
         // can continue past a removed item.
         next = (int)(links[current] >> 31 & 0x7fffffffL);
         Object item = elements[current];
         Object mapped = ((Mapper)this.state).map(item);
         int index = hidden.indexOf(mapped);
         int count;
         if (index >= 0) {
            count = hidden.values[index];
         } else {
            count = 0;
         }

         // The count stays at 7 once reached, so every later item with that key is removed too.
         if (count == 7) {
            builder.remove(item);
         } else {
            ++count;
            hidden.put(count, mapped);
         }
      }
   }

   /**
    * Data gets its own fresh counting table, which onEvent clears and refills on each call.
    */
   public StateHolder5(Mapper mapper) {
      this.kind = 4;
      this.state = mapper;
      ObjectHashTable defaultTable = ConstantsHolder.defaultInstance;
      this.data = new ObjectHashTable();
   }

   /**
    * Two scopes match when their mapped values are equal according to MediaUtils2.areEqual.
    */
   @Override
   public boolean matches(Object actualScope, Object matcherScope) {
      Mapper mapper = (Mapper)this.state;
      return MediaUtils2.areEqual(mapper.map(actualScope), mapper.map(matcherScope));
   }

   /**
    * Under the instance lock, copies the HashMap in state into an unmodifiable map once and caches
    * it in data. Later changes to state are not seen until data becomes null again.
    */
   public synchronized Map getReadOnlyMap() {
      if ((Map)this.data == null) {
         this.data = Collections.unmodifiableMap(new HashMap((HashMap)this.state));
      }

      return (Map)this.data;
   }

   /**
    * State becomes a memoized function wrapping a Handler2 bound to this holder.
    */
   public StateHolder5(Map data) {
      this.kind = 12;
      this.data = data;
      this.state = new MessageProcessor("Java nullability annotation states").memoize(new Handler2(this, 24));
   }

   /**
    * Converts forward with the two-argument function in state and backward with the one-argument
    * function in data.
    */
   @Override
   public Object convert(ConversionScope scope, Object value) {
      return ((TwoArgFunction)this.state).invoke(scope, value);
   }

   @Override
   public Object convertBack(Object value) {
      return ((UnaryFunction)this.data).invoke(value);
   }

   /**
    * Keeps an immutable copy of the list in state and the given int array in data.
    */
   public StateHolder5(ImmutableObjectArrayList list, int[] c) {
      this.kind = 10;
      this.state = ImmutableLists.copyOf(list);
      this.data = c;
   }

   /**
    * Builds a bit mask under the state lock, with one bit for each key whose entry is Interrupted
    * or whose task is done. Keys with no such entry leave their bit clear.
    */
   public long getFinishedMask() {
      long mask;
      synchronized(this.state) {
         ArrayMap2 tasks = (HashBucketArray)this.data;
         int[] keys = tasks.keys;
         Object[] values = tasks.values;
         long[] metadata = tasks.metadata;
         int lastGroup = metadata.length - 2;
         mask = 0L;
         if (lastGroup >= 0) {
            int group = 0;
            while(true) {
               long slots = metadata[group];
               if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                  int slotCount = 8 - (~(group - lastGroup) >>> 31);
                  for(int slot = 0; slot < slotCount; slot++) {
                     if ((0xffL & slots) < 128L) {
                        int index = (group << 3) + slot;
                        int key = keys[index];
                        TaskEntry entry = (TaskEntry)values[index];
                        if (entry.state == TaskState.Interrupted || entry.task.isDone()) {
                           // Java uses only the low six bits of the shift count, so key 3 sets the
                           // bit worth 8, and key 67 sets that same bit.
                           mask |= 1L << key;
                        }
                     }
                     slots >>= 8;
                  }
                  if (slotCount != 8) {
                     break;
                  }
               }
               if (group == lastGroup) {
                  break;
               }
               group++;
            }
         }
      }
      return mask;
   }

   /**
    * Starts or restarts work in the rule's scope according to each entry's state, without taking
    * the state lock.
    */
   public void launchPending(FieldNode ruleInstance) {
      ArrayMap2 tasks = (HashBucketArray)this.data;
      int[] keys = tasks.keys;
      Object[] values = tasks.values;
      long[] metadata = tasks.metadata;
      int lastGroup = metadata.length - 2;
      if (lastGroup >= 0) {
         int group = 0;
         while(true) {
            long slots = metadata[group];
            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
               int slotCount = 8 - (~(group - lastGroup) >>> 31);
               for(int slot = 0; slot < slotCount; slot++) {
                  if ((0xffL & slots) < 128L) {
                     int index = (group << 3) + slot;
                     int key = keys[index];
                     TaskEntry entry = (TaskEntry)values[index];
                     TaskState entryState = entry.state;
                     StateHolder5 source = entry.taskSource;
                     switch(entryState) {
                     // A freshly inserted entry gets a new LoadCoroutine over its taskSource. Any
                     // job it already had is cancelled first, so at most one job per entry stays
                     // stored.
                     case Inserted: {
                        CoroutineScope2 scope = ruleInstance.getScope();
                        ChoiceTaskHandle job = entry.job;
                        if (job != null) {
                           job.cancel(null);
                        }

                        entry.job = CoroutineLaunchers.launch(scope, null, null, new LoadCoroutine(source, entry, null, 17), 3);
                        break;
                     }
                     // A changed entry is marked Interrupted before it is relaunched. From then
                     // until another state change, getProgress reports 0 for it and
                     // getFinishedMask counts it as finished.
                     case Changed: {
                        entry.state = TaskState.Interrupted;
                        CoroutineScope2 scope2 = ruleInstance.getScope();
                        ChoiceTaskHandle job = entry.job;
                        if (job != null) {
                           job.cancel(null);
                        }

                        entry.job = CoroutineLaunchers.launch(scope2, null, null, new LoadCoroutine(source, entry, null, 17), 3);
                        break;
                     }
                     // An entry that resetStates made Untouched, and that nothing has touched
                     // since, is flagged Removing.
                     case Untouched:
                        entry.state = TaskState.Removing;
                        break;
                     default:
                        break;
                     }
                  }
                  slots >>= 8;
               }
               if (slotCount != 8) {
                  return;
               }
            }
            if (group == lastGroup) {
               return;
            }
            group++;
         }
      }
   }

   public CachedValue findCachedValue(Key key) {
      // Calling getClass only forces a NullPointerException when the key is null, before the lock
      // is taken.
      key.getClass();
      CachedValue value;
      synchronized(this.data) {
         value = ((HeaderMap2)this.state).get(key);
      }
      return value;
   }

   /**
    * When the stream has recorded an IOException, the bitmap, if not null, goes back to the pool
    * first, and then the exception is rethrown unchecked through rethrow. With no recorded
    * exception, it does nothing.
    */
   @Override
   public void release(BitmapRecycler pool, Bitmap toRecycle) {
      try {
         IOException exception = ((ExceptionTrackingStream)this.data).exception;
         if (exception != null) {
            if (toRecycle != null) {
               pool.put(toRecycle);
            }
            throw exception;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void onResult(ImageResult result) {
      ImageResult2 imageResult = (ImageResult2)result;
      int resultCode = imageResult.resultCode;
      FormFragment formFragment = (FormFragment)this.state;
      // Any result code other than 100 only moves the pending queue along: the subform queue while
      // inline editing, otherwise the next pending field.
      if (resultCode != 100) {
         if (formFragment.isInlineEditing()) {
            formFragment.processSubFormPending();
         } else {
            formFragment.processNextPendingField();
         }

      } else {
         // Loading is switched on before the bitmap check. A null bitmap leaves loading on and
         // starts no follow-up processing.
         formFragment.setLoadingState(true);
         Bitmap bitmap = imageResult.bitmap;
         if (bitmap != null) {
            EditableMessageState fieldState = (EditableMessageState)this.data;
            fieldState.modified = true;
            fieldState.setPayload(bitmap);
            fieldState.setLabel(imageResult.fileName);
            UploadResult uploadData = imageResult.uploadData;
            if (uploadData != null) {
               fieldState.setExtraData(uploadData.extraData);
               fieldState.setIdentifier(uploadData.identifier);
               fieldState.setCategory(uploadData.category);
               // A non-empty upload label replaces the file name as the label and clears the
               // renderer.
               if (uploadData.label.length() > 0) {
                  fieldState.setLabel(uploadData.label);
                  fieldState.setRenderer(null);
               }
            }

            String label = fieldState.getLabel();
            String source;
            // An empty label gives an empty source. Otherwise the source is substringAfterLast on
            // '/', with the label passed as the fallback.
            if (label.length() > 0) {
               source = StringHelpers.substringAfterLast('/', label, label);
            } else {
               source = "";
            }

            fieldState.setSource(source);
            fieldState.setInterruptionSignal(new FieldSetting(4));
            FieldModel field = fieldState.field;
            FieldOptions ruleSet = field.ruleSet;
            // Only an enabled rule set marks the fragment for a pending scan.
            if (ruleSet != null && ruleSet.enabled) {
               formFragment.scanPending = true;
            }

            // Child fields go back to the subform queue. Other fields first queue a set-variable
            // task with an empty value and then move to the next field.
            if (field.child) {
               formFragment.processSubFormPending();
            } else {
               formFragment.addSetVariableTask(field, "");
               formFragment.processNextPendingField();
            }

            if (!FormFragment.isEditableAddress(fieldState.field)) {
               formFragment.runFieldExecution(fieldState.field, fieldState, true);
            }
         }

      }
   }

   /**
    * Kind 5 holds a ListReportFragment and uses its bulk selection layout as the snackbar parent.
    * Any other kind holds a ListReportFragment2 and uses its count view. In both cases the
    * snackbar is anchored to the count view.
    */
   public void showSelectionLimitError(int selectionLimit) {
      switch(this.kind) {
      case 5: {
         ListReportFragment fragment = (ListReportFragment)this.data;
         RelativeLayout layout = fragment.bulkSelectionLayout;
         if (layout == null) {
            // If throwUninitialized returns, the throw null that follows raises a
            // NullPointerException, so execution never goes on with a null layout.
            MediaUtils2.throwUninitialized("bulkSelectionLayout");
            throw null;
         }

         SnackbarBuilder snackbar = SnackbarBuilder.make(-1, layout, fragment.getString(R.string.recordlisting_bulkselection_selection_limit_reached_error, String.valueOf(selectionLimit)));
         ZCCustomTextView countView = fragment.bulkSelectionRecordsCountView;
         if (countView == null) {
            MediaUtils2.throwUninitialized("bulkSelectionRecordsCountView");
            throw null;
         }

         snackbar.setAnchorView(countView);
         snackbar.show();
         return;
      }
      default: {
         ListReportFragment2 fragment = (ListReportFragment2)this.data;
         ZCCustomTextView anchor = fragment.bulkSelectionRecordsCountView;
         if (anchor == null) {
            MediaUtils2.throwUninitialized("bulkSelectionRecordsCountView");
            throw null;
         }

         SnackbarBuilder snackbar = SnackbarBuilder.make(-1, anchor, fragment.getString(R.string.recordlisting_bulkselection_selection_limit_reached_error, String.valueOf(selectionLimit)));
         ZCCustomTextView countView = fragment.bulkSelectionRecordsCountView;
         if (countView == null) {
            MediaUtils2.throwUninitialized("bulkSelectionRecordsCountView");
            throw null;
         }

         snackbar.setAnchorView(countView);
         snackbar.show();
         return;
      }
      }
   }

   /**
    * A positive count shows the view (VISIBLE, 0) with that number. Zero or a negative count hides
    * it as GONE (8), so it takes no space.
    */
   public void setCountLabel(int count) {
      ZCCustomTextView countView = (ZCCustomTextView)this.data;
      if (count > 0) {
         countView.setVisibility(0);
         countView.setText(String.valueOf(count));
      } else {
         countView.setVisibility(8);
      }

   }

   public void setState(HashMap state) {
      this.state = state;
   }

   /**
    * Replacing data also replaces what getReadOnlyMap returns, because that method rebuilds its
    * map only while data is null.
    */
   public void setData(HashMap data) {
      this.data = data;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates unchanged and no
      // RuntimeException is ever actually returned.
      throw (T)thrown;
   }
}
