/*
 * Holds process-wide state shared by all delegate instances: a lazily read metadata flag, the
 * default night mode, locale lists and a registry of live delegates held through weak references.
 * removeDelegate and the night-mode broadcast both walk the registry only while holding
 * delegateLock. setDefaultNightMode pushes a new mode to each delegate still reachable, and
 * removeDelegate also prunes entries whose delegate has been collected. Subclasses supply the
 * per-window operations declared as abstract methods.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class AppDelegateState {

   public static final LazyHolder3 executorHolder = new LazyHolder3(new ExecutorFactory(2));
   public static final Object activityLock = new Object();
   /**
    * Keeps its starting value until setDefaultNightMode accepts a mode in the range -1..3.
    */
   public static int defaultNightMode = -100;
   public static LocaleListCompat appLocales = null;
   public static LocaleListCompat storedLocales = null;
   /**
    * Cache for readAutoStoreLocales; null means the metadata has not been read yet.
    */
   public static Boolean autoStoreLocalesFlag = null;
   public static boolean localesFlagSet = false;
   /**
    * Entries are WeakReference objects to delegates; each traversal here runs under delegateLock.
    */
   public static final ListenerSet activeDelegates = new ListenerSet(0);
   public static final Object delegateLock = new Object();

   /**
    * Reads the boolean "autoStoreLocales" once and caches it, so later calls return the cached
    * value without querying the package manager. A missing component or a missing metadata bundle
    * both cache false.
    */
   public static boolean readAutoStoreLocales(Context appContext) {
      if (autoStoreLocalesFlag == null) {
         try {
            int holderMarker = AppLocalesMetadataHolder.marker;
            int flag = PackageFlags.queryFlags();
            ComponentName componentName = new ComponentName(appContext, AppLocalesMetadataHolder.class);
            PackageManager packageManager = appContext.getPackageManager();
            // 128 is the platform's GET_META_DATA flag, which makes the returned ServiceInfo carry
            // its metaData bundle; without it metaData would be null and the cached flag would be
            // false.
            ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, flag | 128);
            BaseBundle metaData = serviceInfo.metaData;
            if (metaData != null) {
               // getBoolean yields false when the key is absent.
               autoStoreLocalesFlag = metaData.getBoolean("autoStoreLocales");
            } else {
               autoStoreLocalesFlag = Boolean.FALSE;
            }
         } catch (PackageManager.NameNotFoundException e) {
            autoStoreLocalesFlag = Boolean.FALSE;
         }
      }
      return autoStoreLocalesFlag;
   }

   /**
    * Removes the given delegate and, in the same pass, any reference whose delegate has been
    * garbage collected, so dead entries do not pile up.
    */
   public static void removeDelegate(DelegateCallbacks activityDecor) {
      synchronized (delegateLock) {
         ListenerSet vector = activeDelegates;
         vector.getClass();
         ElementIterator2 iterator = new ElementIterator2(vector);
         while (iterator.hasNext()) {
            Object weakRef = iterator.next();
            AppDelegateState delegate = (AppDelegateState) ((WeakReference) weakRef).get();
            // Identity comparison: an equal but distinct delegate is not removed.
            if (delegate == activityDecor) {
               iterator.remove();
            } else if (delegate == null) {
               iterator.remove();
            }
         }
      }
   }

   /**
    * Ignores modes outside -1..3 and repeats of the current mode. Otherwise it stores the mode
    * before taking the lock, then asks every live delegate to re-apply night mode.
    */
   public static void setDefaultNightMode(final int mode) {
      if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
         return;
      }

      if (defaultNightMode != mode) {
         defaultNightMode = mode;
         synchronized (delegateLock) {
            ListenerSet vector = activeDelegates;
            vector.getClass();
            ElementIterator2 elementIterator = new ElementIterator2(vector);
            while (elementIterator.hasNext()) {
               Object weakRef = elementIterator.next();
               AppDelegateState delegate = (AppDelegateState) ((WeakReference) weakRef).get();
               if (delegate != null) {
                  // The cast assumes each registered delegate also implements DelegateCallbacks;
                  // one that does not would throw ClassCastException here.
                  DelegateCallbacks callbacks = (DelegateCallbacks) delegate;
                  callbacks.applyNightMode(true, true);
               }
            }

         }
      }
   }

   public abstract boolean requestWindowFeature(int id);

   public abstract void setContentViewResource(int layoutResID);

   public abstract void setContentView(View view);

   public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

   public abstract void setTitle(CharSequence title);

   public abstract ActionModeHandle startSupportActionMode(ActionModeCallback callback);

   public abstract void onCreate();

   public abstract void onPostResume();

   public abstract void setLocalNightMode(int mode);

   public abstract void onStop();
}
