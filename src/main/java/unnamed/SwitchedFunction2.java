/*
 * Bundles sixteen small callbacks behind one UnaryFunction. The int fixed at construction picks
 * the branch that invoke runs: 0 to 14 each have their own case, and any other value runs the
 * fragment branch. Each branch casts the two stored objects and the single argument to the types
 * it needs. Half of the branches take a DatabaseConnection and run a statement or delegate a
 * write. The others attach a composition to a lifecycle, choose a maps API key, write an error
 * report, handle a location fix, build a map view, dismiss a popup, measure an item or add a
 * fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.zcmaps.ZCMap;
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.page.ZMLPageFragment;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Keeps no mutable state of its own, so each call depends only on the flag, the two objects fixed
 * at construction and the argument. A flag paired with objects of the wrong types fails with
 * ClassCastException inside invoke, not when the instance is built.
 */
public final class SwitchedFunction2 implements UnaryFunction {
   public final Object obj1;
   public final Object obj2;
   /**
    * Branch selector read on every invoke; a value outside 0 to 14 is not rejected but runs the
    * default branch.
    */
   public final int flag1;

   public SwitchedFunction2(int flag, Object obj, Object obj1) {
      this.flag1 = flag;
      this.obj1 = obj;
      this.obj2 = obj1;
   }

   @Override
   public final Object invoke(Object arg) {
      // Returned by every branch that has no result value of its own.
      Unit unit = Unit.INSTANCE;
      Object first = this.obj1;
      Object second = this.obj2;
      switch (this.flag1) {
         case 0: {
            RelationLoader loader = (RelationLoader) first;
            DatabaseConnection connection = (DatabaseConnection) second;
            HashStore relations = (HashStore) arg;
            // The getClass() call only forces a null check, so a null argument throws
            // NullPointerException before any work starts; the same pattern recurs in the later
            // branches.
            relations.getClass();
            loader.loadRelations(connection, relations);
            return unit;
         }
         case 1: {
            WorkInfoState state = (WorkInfoState) first;
            String id = (String) second;
            DatabaseConnection connection = (DatabaseConnection) arg;
            connection.getClass();
            // Writes the integer form of the state from WorkStateConverters into a single workspec
            // row chosen by id.
            DatabaseStatement statement = connection.compileStatement("UPDATE workspec SET state=? WHERE id=?");
            int changes;

            try {
               statement.bindLong(1, WorkStateConverters.stateToInt(state));
               statement.bindString(2, id);
               statement.step();
               // Counts the rows the last statement changed on this connection, so a result of 0
               // means no row had the given id.
               changes = ComposableLambdaFactory.changedCount(connection);
            } finally {
               statement.close();
            }

            // The int is boxed to Integer because invoke returns Object.
            return changes;
         }
         case 2: {
            Data data = (Data) first;
            String id = (String) second;
            DatabaseConnection connection = (DatabaseConnection) arg;
            connection.getClass();
            DatabaseStatement statement = connection.compileStatement("UPDATE workspec SET output=? WHERE id=?");

            try {
               // The Data value is turned into a byte array and stored as a blob in the output
               // column.
               statement.bindBlob(1, DiffCallbackBase.toBytes(data));
               statement.bindString(2, id);
               statement.step();
            } finally {
               statement.close();
            }

            return unit;
         }
         case 3: {
            Dao dao = (Dao) first;
            FormSpec spec = (FormSpec) second;
            DatabaseConnection connection = (DatabaseConnection) arg;
            connection.getClass();
            dao.cache.insert(connection, spec);
            return unit;
         }
         case 4: {
            PairDao pairDao = (PairDao) first;
            StringPair6 pair = (StringPair6) second;
            DatabaseConnection connection = (DatabaseConnection) arg;
            connection.getClass();
            pairDao.cache.insert(connection, pair);
            return unit;
         }
         case 5: {
            WrappedComposition composition = (WrappedComposition) first;
            ComposableLambda3 content = (ComposableLambda3) second;
            ComposeHostContext host = (ComposeHostContext) arg;
            // A disposed composition ignores new content entirely, and Unit is still returned.
            if (!composition.disposed) {
               LifecycleOwner owner = host.getLifecycleOwner();
               View view = host.view;
               LifecycleOwnerRef lifecycle = owner.getLifecycle();
               composition.content = content;
               // On the first call no lifecycle is attached yet, so the composition registers as
               // an observer. Later calls only reapply the content, and only once the lifecycle
               // has reached at least CREATED.
               if (composition.lifecycle == null) {
                  // observers must be added on the view's own thread
                  if (!MediaUtils2.areEqual(Looper.myLooper(), view.getHandler().getLooper())) {
                     // Hands the registration to the view's looper through a posted runnable that
                     // carries the composition and the lifecycle.
                     view.post(new DispatchRunnable2(27, composition, lifecycle));
                  } else {
                     composition.lifecycle = lifecycle;
                     lifecycle.addObserver(composition);
                  }
               } else if (lifecycle.getCurrentState().isAtLeast(LifecycleState3.CREATED)) {
                  composition.original.setContent(new ComposableLambda3(-1723985096, true, new ComposeScreenLambda(composition, host, content, 23)));
               }
            }

            return unit;
         }
         case 6: {
            String apiKey = (String) first;
            Context context = (CreatorAndroidApp) second;
            ServerRegion region = (ServerRegion) arg;
            region.getClass();
            // An empty key counts as absent, so any non-empty key passed in wins over the
            // per-region resource strings.
            if (apiKey.length() <= 0) {
               apiKey = null;
            }

            if (apiKey != null) {
               return apiKey;
            }

            // For example, an empty key with region EU returns the EU resource string, and a
            // region other than the five listed returns null.
            switch (region) {
               case AE:
                  return context.getResources().getString(R.string.zc_zoho_maps_api_key_ae);
               case US:
                  return context.getResources().getString(R.string.zc_zoho_maps_api_key_us);
               case EU:
                  return context.getResources().getString(R.string.zc_zoho_maps_api_key_eu);
               case IN:
                  return context.getResources().getString(R.string.zc_zoho_maps_api_key_in);
               case LOCAL:
                  return context.getResources().getString(R.string.zc_zoho_maps_api_key_local);
               default:
                  return null;
            }
         }
         case 7: {
            String message = (String) first;
            Throwable error = (Throwable) second;
            BufferedSink sink = (BufferedSink) arg;
            sink.getClass();
            Charset charset = Charsets.UTF_8;
            // Writes a header followed by a blank line; for a message "timeout" it writes "OAuth
            // Sign in Error:- timeout" and then two newlines, all in UTF-8.
            sink.writeString("OAuth Sign in Error:- " + message + "\n\n", charset);
            // With a null throwable only the header is written; otherwise the full stack trace
            // text follows it.
            if (error != null) {
               sink.writeString(ListUtils5.stackTraceToString(error), charset);
            }

            return unit;
         }
         case 8:
            DatabaseRowSorter.submitWithSuper((DatabaseRowSorter) first, (ArrayList) second, (DatabaseConnection) arg);
            return unit;
         case 9: {
            String id = (String) first;
            ComponentRepository repository = (ComponentRepository) second;
            DatabaseConnection connection = (DatabaseConnection) arg;
            connection.getClass();
            // Reads at most one component; only the first row is turned into a result.
            DatabaseStatement statement = connection.compileStatement("SELECT * FROM zc_components WHERE id=?");
            ComponentBundle result = null;

            try {
               statement.bindString(1, id);
               int idColumn = CursorUtil.getColumnIndex(statement, "id");
               int appIdColumn = CursorUtil.getColumnIndex(statement, "app_id");
               int typeColumn = CursorUtil.getColumnIndex(statement, "type");
               int sectionIdColumn = CursorUtil.getColumnIndex(statement, "section_id");
               int sequenceColumn = CursorUtil.getColumnIndex(statement, "sequence_number");
               int updatedTimeColumn = CursorUtil.getColumnIndex(statement, "row_data_updated_time");
               // Three maps keyed by component id. They start with null placeholders and are
               // filled by the repository loaders after the first pass.
               HashStore componentNames = new HashStore(0);
               HashStore designTexts = new HashStore(0);
               HashStore formInfos = new HashStore(0);

               // first pass collects the keys for the related rows
               while (statement.step()) {
                  String key;
                  if (statement.isNull(idColumn)) {
                     key = null;
                  } else {
                     key = statement.getString(idColumn);
                  }

                  if (key != null) {
                     componentNames.put(key, null);
                  }

                  if (statement.isNull(idColumn)) {
                     key = null;
                  } else {
                     key = statement.getString(idColumn);
                  }

                  if (key != null) {
                     designTexts.put(key, null);
                  }

                  if (statement.isNull(idColumn)) {
                     key = null;
                  } else {
                     key = statement.getString(idColumn);
                  }

                  if (key != null) {
                     formInfos.put(key, null);
                  }
               }

               // Rewinds the statement so the same rows can be read again once the related data
               // has been loaded into the three maps.
               statement.reset();
               repository.loadComponentNames(connection, componentNames);
               repository.loadDesignTexts(connection, designTexts);
               repository.loadFormInfo(connection, formInfos);
               if (statement.step()) {
                  ComponentRecord record;
                  // A row whose columns are all null gives a null record, but a bundle is still
                  // built around it.
                  if (statement.isNull(idColumn)
                     && statement.isNull(appIdColumn)
                     && statement.isNull(typeColumn)
                     && statement.isNull(sectionIdColumn)
                     && statement.isNull(sequenceColumn)
                     && statement.isNull(updatedTimeColumn)) {
                     record = null;
                  } else {
                     String componentId = statement.getString(idColumn);
                     String appId = statement.getString(appIdColumn);
                     // type and sequence_number are read as long and narrowed to int.
                     int type = (int) statement.getLong(typeColumn);
                     // section_id is the only column checked for null before reading; the other
                     // columns are read directly.
                     String sectionId = statement.isNull(sectionIdColumn) ? null : statement.getString(sectionIdColumn);
                     int sequence = (int) statement.getLong(sequenceColumn);
                     record = new ComponentRecord(type, sequence, componentId, appId, sectionId);
                     record.rowDataUpdatedTime = statement.getLong(updatedTimeColumn);
                  }

                  String key;
                  if (statement.isNull(idColumn)) {
                     key = null;
                  } else {
                     key = statement.getString(idColumn);
                  }

                  // Each related value is looked up by the row's id in the map its loader filled.
                  CreatorComponentTable componentName = key != null ? (CreatorComponentTable) componentNames.get(key) : null;
                  if (statement.isNull(idColumn)) {
                     key = null;
                  } else {
                     key = statement.getString(idColumn);
                  }

                  TextPair designText = key != null ? (TextPair) designTexts.get(key) : null;
                  if (statement.isNull(idColumn)) {
                     key = null;
                  } else {
                     key = statement.getString(idColumn);
                  }

                  SectionInfo formInfo = null;
                  if (key != null) {
                     formInfo = (SectionInfo) formInfos.get(key);
                  }

                  result = new ComponentBundle(record, componentName, designText, formInfo);
               }
            } finally {
               statement.close();
            }

            // Stays null when no row matched the id.
            return result;
         }
         case 10: {
            ComponentRepository repository = (ComponentRepository) first;
            ((DatabaseConnection) arg).getClass();
            // The item is removed only when findIndex returns -1 for it.
            if (repository.findIndex(second) == -1L) {
               repository.removeItem(second);
            }

            return unit;
         }
         case 11: {
            FusedLocationProvider provider = (FusedLocationProvider) first;
            LocationTracker tracker = (LocationTracker) second;
            Location location = (Location) arg;
            // Marks the request finished and cancels its timeout before either outcome is handled.
            provider.requesting = false;
            provider.cancelTimeout();
            if (location != null) {
               Log.e("ZC Location", "FusedCurrentLocationProvider location: " + location);
               tracker.retrying = false;
               // A fix from a mock provider is not delivered; listeners are told that tracking
               // stopped instead.
               if (location.isFromMockProvider()) {
                  tracker.notifyListenersStopped();
               } else {
                  // A real fix is delivered, and then location updates are stopped.
                  tracker.onLocationReceived(location, false);
                  tracker.stopLocationUpdates(false, false);
               }
            } else {
               // A null fix triggers another attempt through the provider.
               provider.retry();
            }

            return unit;
         }
         case 12: {
            Context activityContext = (Context) first;
            MutableState mapState = (MutableState) second;
            Context context = (Context) arg;
            context.getClass();
            activityContext.getClass();
            // The result is stored in the state even when it is null, so readers of the state see
            // a missing map as null.
            ZCMap map = ZCMapUtil.getMap((Activity) activityContext, context);
            mapState.setValue(map);
            if (map != null) {
               View mapView = ((MapLibreZCMap) map).mapView;
               if (mapView != null) {
                  return mapView;
               }
            }

            // Falls back to an empty View when there is no map or no map view, so a View is always
            // returned.
            return new View(context);
         }
         case 13: {
            TableDataSource dataSource = (TableDataSource) first;
            PopupWindow window = (PopupWindow) second;
            // Binds the chosen row index with a null second argument, then closes the popup.
            dataSource.bindRow((Integer) arg, null);
            window.dismiss();
            return unit;
         }
         case 14: {
            Dimensions2 dimensions = (Dimensions2) first;
            LayoutParams2 layoutParams = (LayoutParams2) second;
            ((ItemMeasureScope) arg).measure(dimensions, 0, 0, layoutParams.offset);
            return unit;
         }
         default: {
            Fragment pageFragment = (ZMLPageFragment) first;
            HtmlPageFragment htmlFragment = (HtmlPageFragment) second;
            View container = (NestedScrollFrameLayout) arg;
            container.getClass();
            // The HTML fragment is added only when no fragment already occupies the container's
            // id, so repeated calls never stack fragments in one container.
            if (pageFragment.getChildFragmentManager().findFragmentById(container.getId()) == null) {
               FragmentManager childFragmentManager = pageFragment.getChildFragmentManager();
               androidx.fragment.app.a transaction = ErrorMessages.createFragmentTransaction(childFragmentManager, childFragmentManager);
               transaction.f(container.getId(), htmlFragment, null);
               transaction.d();
            }

            return unit;
         }
      }
   }
}
