/*
 * A UnaryFunction whose invoke dispatches on a fixed kind code to one of many small behaviours.
 * These include intrinsic size queries, reads from a status-filtered installation table and
 * string-to-enum lookups. Others fan out to listeners, install request and response hooks on a
 * CommandBuffer, or test single characters. Each instance keeps only kind, so one class serves
 * many unrelated call sites. Any Throwable from a case, checked or not, leaves invoke unchanged
 * through rethrowUnchecked.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

// Holds several small functions in one class; kind picks the one that invoke runs.
public final class SwitchFunction3 implements UnaryFunction {
   /**
    * Picks the branch in invoke; values 0 to 28 have their own case and every other value falls to
    * the colon test.
    */
   public final int kind;

   public SwitchFunction3(int kind) {
      this.kind = kind;
   }

   /**
    * The owner argument is ignored; only kind is kept.
    */
   public SwitchFunction3(Object owner, int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1) {
      try {
         Object result = null;

         switch(this.kind) {
         // The cast checks the argument's type and the getClass call its nullness before the unit
         // value is returned.
         case 0:
            ((ItemMeasureScope)p1).getClass();
            return UnitValue.INSTANCE;
         case 1: {
            MeasurableItem measurable = (MeasurableItem)p1;
            measurable.getClass();
            // Cases 1 and 2 run the same min query, and cases 3 and 4 the same max query, each
            // with Integer.MAX_VALUE as the argument.
            return measurable.minIntrinsicSize(Integer.MAX_VALUE);
         }
         case 2: {
            MeasurableItem measurable = (MeasurableItem)p1;
            measurable.getClass();
            return measurable.minIntrinsicSize(Integer.MAX_VALUE);
         }
         case 3: {
            MeasurableItem measurable = (MeasurableItem)p1;
            measurable.getClass();
            return measurable.maxIntrinsicSize(Integer.MAX_VALUE);
         }
         case 4: {
            MeasurableItem measurable = (MeasurableItem)p1;
            measurable.getClass();
            return measurable.maxIntrinsicSize(Integer.MAX_VALUE);
         }
         case 5:
            // Returns a constant 200 as a Long, whatever the argument.
            return 200L;
         case 6: {
            UiEvent event = (UiEvent)p1;
            return UnitValue.INSTANCE;
         }
         case 7: {
            ValueHolder holder = (ValueHolder)p1;
            holder.getClass();
            // Cases 7 and 8 both return the holder's value as is.
            return holder.value;
         }
         case 8: {
            ValueHolder holder = (ValueHolder)p1;
            holder.getClass();
            return holder.value;
         }
         case 9: {
            DatabaseConnection _connection = (DatabaseConnection)p1;
            _connection.getClass();
            // EXISTS yields one row holding 1 or 0, so step() normally succeeds; an empty result
            // still maps to false.
            String _sql = "SELECT EXISTS(SELECT 1 FROM gallery_app_installation_info WHERE status='1' LIMIT 1)";
            DatabaseStatement _stmt = _connection.prepare(_sql);

            boolean exists;
            try {
               boolean _result = false;
               if(_stmt.step()) {
                  exists = (int)_stmt.getLong(0) != 0;
               } else {
                  exists = _result;
               }

               result = Boolean.valueOf(exists);
            } finally {
               // Closing in finally releases the statement even when reading a column throws.
               _stmt.close();
            }

            return result;
         }
         case 10: {
            DatabaseConnection _connection = (DatabaseConnection)p1;
            _connection.getClass();
            String _sql = "SELECT * FROM gallery_app_installation_info WHERE status='1'";
            DatabaseStatement _stmt = _connection.prepare(_sql);

            List items;
            try {
               // Column positions are looked up by name once before the loop, so row reading does
               // not depend on the table's column order.
               int _columnIndexOfWorkspaceId = StatementColumns.columnIndex(_stmt, "workspace_id");
               int _columnIndexOfGalleryAppUniqueName = StatementColumns.columnIndex(_stmt, "gallery_app_unique_name");
               int _columnIndexOfDisplayName = StatementColumns.columnIndex(_stmt, "display_name");
               int _columnIndexOfAppThemeColour = StatementColumns.columnIndex(_stmt, "app_theme_colour");
               int _columnIndexOfAppIconType = StatementColumns.columnIndex(_stmt, "app_icon_type");
               int _columnIndexOfAppIconText = StatementColumns.columnIndex(_stmt, "app_icon_text");
               int _columnIndexOfStatus = StatementColumns.columnIndex(_stmt, "status");
               ArrayList _result = new ArrayList();

               while(_stmt.step()) {
                  String _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId);
                  String _tmpGalleryAppUniqueName = _stmt.getText(_columnIndexOfGalleryAppUniqueName);
                  String _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
                  // Colour, icon type and status are read as long and narrowed to int, so values
                  // outside the int range wrap.
                  int _tmpAppThemeColour = (int)_stmt.getLong(_columnIndexOfAppThemeColour);
                  int _tmpAppIconType = (int)_stmt.getLong(_columnIndexOfAppIconType);
                  String _tmpAppIconText = _stmt.getText(_columnIndexOfAppIconText);
                  int _tmpStatus = (int)_stmt.getLong(_columnIndexOfStatus);
                  GalleryAppInstallationInfo _item = new GalleryAppInstallationInfo(_tmpWorkspaceId, _tmpGalleryAppUniqueName, _tmpDisplayName, _tmpAppThemeColour, _tmpAppIconType, _tmpAppIconText, _tmpStatus);
                  _result.add(_item);
               }

               items = _result;
            } finally {
               _stmt.close();
            }

            return items;
         }
         case 11: {
            String it = (String)p1;
            it.getClass();
            // Unknown strings leave result null rather than throwing, e.g. 'hr' gives
            // AppCategory.HR while 'nonprofit' gives null because this table uses 'nprofit'.
            switch(it) {
            case "nprofit":
               result = AppCategory.NON_PROFIT;
               break;
            case "business":
               result = AppCategory.BUSINESS;
               break;
            case "projmgmt":
               result = AppCategory.PROJECT_MANAGEMENT;
               break;
            case "finance":
               result = AppCategory.FINANCE;
               break;
            case "education":
               result = AppCategory.EDUCATION;
               break;
            case "hr":
               result = AppCategory.HR;
               break;
            case "it":
               result = AppCategory.IT;
               break;
            case "personal":
               result = AppCategory.PERSONAL;
               break;
            case "custsup":
               result = AppCategory.CUSTOMER_SUPPORT;
               break;
            case "salesmarket":
               result = AppCategory.SALES_MARKET;
               break;
            default:
               break;
            }

            return result;
         }
         case 12: {
            String it = (String)p1;
            it.getClass();
            switch(it) {
            // Same lookup for business types; 'education' and 'it' also appear in case 11 but map
            // to this enum here, and 'nonprofit' is the key used here.
            case "logistics":
               result = BusinessType.LOGISTICS;
               break;
            case "realestate":
               result = BusinessType.REAL_ESTATE;
               break;
            case "retail":
               result = BusinessType.RETAIL;
               break;
            case "manufacturing":
               result = BusinessType.MANUFACTURING;
               break;
            case "education":
               result = BusinessType.EDUCATION;
               break;
            case "hospitality":
               result = BusinessType.HOSPITALITY;
               break;
            case "it":
               result = BusinessType.IT;
               break;
            case "media":
               result = BusinessType.MEDIA;
               break;
            case "healthcare":
               result = BusinessType.HEALTH_CARE;
               break;
            case "nonprofit":
               result = BusinessType.NON_PROFIT;
               break;
            default:
               break;
            }

            return result;
         }
         case 13:
            // The registry lock is held for the whole pass, and the size is read once, so each
            // listener present at the start is called in list order with the same argument.
            synchronized(ListenerRegistry.lock) {
               List _listeners = ListenerRegistry.listeners;
               int _l = _listeners.size();

               for(int _i = 0; _i < _l; ++_i) {
                  ((UnaryFunction)_listeners.get(_i)).invoke(p1);
               }
            }

            return UnitValue.INSTANCE;
         case 14: {
            // Accepts any non-null Candidate.
            Candidate it = (Candidate)p1;
            it.getClass();
            return Boolean.TRUE;
         }
         case 15: {
            String it = (String)p1;
            it.getClass();
            return UnitValue.INSTANCE;
         }
         case 16: {
            // The tag must hold a CallValidatorConfig; its validator and handler lists are passed
            // on in reverse order of registration.
            CommandBuffer _builder = (CommandBuffer)p1;
            _builder.getClass();
            CallValidatorConfig data = (CallValidatorConfig)_builder.tag;
            List validators = CollectionHelpers.reversed(data.responseValidators);
            List handlers = CollectionHelpers.reversed(data.exceptionHandlers);
            boolean expectSuccess = data.expectSuccess;
            // Four hooks go on the builder: one carrying expectSuccess, one with the validators
            // and two with the exception handlers, told apart by their last argument.
            _builder.addEntry(ReportSyncHelper.trackHelper, new NetworkPostCoroutine(expectSuccess, null));
            _builder.addEntry(SsoApiHelper.MODE_7, new HookHandler(validators, null, 3));
            _builder.addEntry(FormLookupHelper.INSTANCE_SEVEN, new ErrorHandlerBlock(handlers, null, 0));
            _builder.addEntry(PageFetchHelper.kindSix, new ErrorHandlerBlock(handlers, null, 1));
            return UnitValue.INSTANCE;
         }
         case 17: {
            Owner controller = (Owner)p1;
            controller.getClass();
            Logger2 logger = ControllerHostLogger.instance;
            // One interceptor goes on the request pipeline's send phase and two on the response
            // pipeline's receive phase, in the order shown.
            controller.requestPipeline.intercept(PipelinePhases.sendPhase, new ControllerStepBlock(3, null, 1));
            PhasePipeline pipeline = controller.responsePipeline;
            ChatAgentChangeSet phase = PipelinePhases.receivePhase;
            pipeline.intercept(phase, new ControllerAttachBlock(controller, null));
            pipeline.intercept(phase, new ControllerStepBlock(3, null, 2));
            return UnitValue.INSTANCE;
         }
         case 18: {
            Resettable2 it = (Resettable2)p1;
            it.getClass();
            return UnitValue.INSTANCE;
         }
         case 19: {
            Object it = p1;
            it.getClass();
            return UnitValue.INSTANCE;
         }
         case 20: {
            CommandBuffer _builder = (CommandBuffer)p1;
            _builder.getClass();
            // Builds a charset header value and a request charset from the PlainTextConfig held in
            // the builder's tag, then installs request and response hooks with them.
            PlainTextConfig data = (PlainTextConfig)_builder.tag;
            LinkedHashMap sortedMap = data.charsetQuality;
            List acceptedList = ListUtils2.toPairList(sortedMap);
            // Charsets given a quality become pairs sorted by one comparator; registered charsets
            // with no quality are collected apart and sorted by another.
            List qualityList = CollectionHelpers.sortedWith(new IndexedComparator(20), acceptedList);
            Charset fallbackCharset = data.responseCharsetFallback;
            LinkedHashSet missingList = data.charsets;
            ArrayList destination = new ArrayList();

            for(Object element : missingList) {
               if(!sortedMap.containsKey((Charset)element)) {
                  destination.add(element);
               }
            }

            List missingCharsets = CollectionHelpers.sortedWith(new IndexedComparator(19), destination);

            // The header is only sent when some charset other than the default one is configured.
            boolean needsHeader = false;
            for(Object element : missingList) {
               if(!MediaUtils2.areEqual((Charset)element, CharsetDefaults.DEFAULT)) {
                  needsHeader = true;
                  break;
               }
            }

            // The quality map is checked only when the plain charset set gave no reason yet.
            if(!needsHeader) {
               for(Object key : sortedMap.keySet()) {
                  if(!MediaUtils2.areEqual((Charset)key, CharsetDefaults.DEFAULT)) {
                     needsHeader = true;
                     break;
                  }
               }
            }

            String acceptHeader;
            if(needsHeader) {
               StringBuilder header = new StringBuilder();

               // Unweighted charsets go first as bare names, then weighted ones as name;q=value,
               // all comma-separated, e.g. UTF-8 plain and ISO-8859-1 at 0.5 give
               // 'UTF-8,ISO-8859-1;q=0.5'.
               for(Charset charset : (List<Charset>)missingCharsets) {
                  if(header.length() > 0) {
                     header.append(",");
                  }

                  charset.getClass();
                  String name = charset.name();
                  name.getClass();
                  header.append(name);
               }

               for(Pair7 pair : (List<Pair7>)qualityList) {
                  Charset charset = (Charset)pair.first;
                  float q = ((Number)pair.second).floatValue();
                  if(header.length() > 0) {
                     header.append(",");
                  }

                  double quality = q;
                  // Valid weights are scaled by 100, passed to round and divided by 100. A weight
                  // outside 0 to 1 goes to Logger8.checkFailed, and if that returns, invoke
                  // returns null with no hooks added.
                  if(0.0 <= quality && quality <= 1.0) {
                     double rounded = DiffCallbackBase.round(100.0F * q) / 100.0;
                     charset.getClass();
                     String name = charset.name();
                     name.getClass();
                     header.append(name + ";q=" + rounded);
                     continue;
                  }

                  Logger8.checkFailed("Check failed.");
                  return result;
               }

               acceptHeader = header.toString();
            } else {
               acceptHeader = null;
            }

            // The request charset is the first unweighted charset, else the first weighted one,
            // else CharsetDefaults.DEFAULT, so it is never null.
            Charset requestCharset = (Charset)CollectionHelpers.firstOrNull(missingCharsets);
            if(requestCharset == null) {
               Pair7 firstPair = (Pair7)CollectionHelpers.firstOrNull(qualityList);
               if(firstPair != null) {
                  requestCharset = (Charset)firstPair.first;
               } else {
                  requestCharset = null;
               }

               if(requestCharset == null) {
                  requestCharset = CharsetDefaults.DEFAULT;
               }
            }

            // The header value is null when only the default charset is configured; the fallback
            // charset goes to the response hook.
            _builder.addEntry(SsoApiHelper.MODE_6, new CharsetRequestBlock(acceptHeader, requestCharset, null));
            CharsetResponseBlock responseBlock = new CharsetResponseBlock(fallbackCharset, null, 1);
            _builder.addEntry(AutomationIds.charsetHook, responseBlock);
            return UnitValue.INSTANCE;
         }
         case 21: {
            CommandBuffer _builder = (CommandBuffer)p1;
            _builder.getClass();
            ((ObserverConfig)_builder.tag).getClass();
            _builder.addEntry(SsoApiHelper.MODE_7, new LogoCallback(_builder, null, 5));
            return UnitValue.INSTANCE;
         }
         case 22: {
            CommandBuffer _builder = (CommandBuffer)p1;
            _builder.getClass();
            _builder.addEntry(AppDatabase2.requestHook, new HookHandler(_builder, null, 4));
            return UnitValue.INSTANCE;
         }
         case 23: {
            CommandBuffer _builder = (CommandBuffer)p1;
            _builder.getClass();
            // Any of the three timeouts may be null; they are passed on as boxed Longs with no
            // defaults filled in.
            HttpTimeoutConfig config = (HttpTimeoutConfig)_builder.tag;
            Long requestTimeout = config.requestTimeout;
            Long connectTimeout = config.connectTimeout;
            Long socketTimeout = config.socketTimeout;
            _builder.addEntry(SsoApiHelper.MODE_7, new TimeoutBlock(requestTimeout, connectTimeout, socketTimeout, null));
            return UnitValue.INSTANCE;
         }
         case 24: {
            ItemMeasureScope scope = (ItemMeasureScope)p1;
            return UnitValue.INSTANCE;
         }
         case 25: {
            byte[] it = (byte[])p1;
            it.getClass();
            // Byte input always ends in IllegalStateException, after only a null check on the
            // array.
            throw new IllegalStateException("Android platform doesn't support SVG format.");
         }
         case 26: {
            // Cases 26 and 27 both test for '-', case 28 for 'T' in either case, and every other
            // kind for ':'.
            char c = ((Character)p1).charValue();
            return Boolean.valueOf(c == '-');
         }
         case 27: {
            char c = ((Character)p1).charValue();
            return Boolean.valueOf(c == '-');
         }
         case 28: {
            char c = ((Character)p1).charValue();
            return Boolean.valueOf(c == 'T' || c == 't');
         }
         default: {
            char c = ((Character)p1).charValue();
            return Boolean.valueOf(c == ':');
         }
         }
      } catch (Throwable thrown) {
         // Catches everything thrown in the switch and throws the same object again; the throw
         // keyword is there for Java's flow rules, since rethrowUnchecked never returns normally.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased, so no ClassCastException occurs and the original throwable
      // propagates as is.
      throw (T) thrown;
   }
}
