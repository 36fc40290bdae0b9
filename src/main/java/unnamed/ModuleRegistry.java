/*
 * Static registry of ServiceLocator modules kept in two maps, one keyed by module class and one by
 * the module's unique code. Registering a module also wires its state-restoration helper into the
 * shared ReportStateRestorationModuleHelperImpl instance: the helper is stored under its module
 * name, and that instance becomes the helper's base helper.
 */
package unnamed;

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;
import com.zoho.creator.ui.report.base.staterestoration.ReportStateRestorationModuleHelperImpl;

import android.util.Log;

import java.util.HashMap;

public abstract class ModuleRegistry {
   public static final HashMap modulesByClass = new HashMap();
   public static final HashMap modulesByCode = new HashMap();

   /**
    * Returns null for a class that was never registered.
    */
   public static final ServiceLocator getModule(Class moduleClass) {
      return (ServiceLocator)modulesByClass.get(moduleClass);
   }

   public static final void registerModule(Class moduleClass, ServiceLocator module) {
      // The class entry is stored before the code check. By the time the duplicate-code error is
      // logged, put has already replaced the earlier module under that code; only the helper
      // wiring is skipped.
      modulesByClass.put(moduleClass, module);
      if (modulesByCode.put(module.getModuleUniqueCode(), module) != null) {
         Log.e("ModuleRegistry", "Module registration failed ::: Module code already exists: '" + module.getModuleUniqueCode() + "'");
      } else {
         StateRestorationModuleHelper helper = module.getStateRestorationModuleHelperImpl();
         if (helper != null) {
            ReportStateRestorationModuleHelperImpl base = ReportStateRestorationModuleHelperImpl.INSTANCE;
            base.getClass();
            String key = helper.getModuleName();
            base.helperMap.put(key, helper);
            // The cast throws ClassCastException for any other helper type. An existing baseHelper
            // is kept and the conflict is only logged.
            AbstractStateRestorationModuleHelperImpl helperImpl = (AbstractStateRestorationModuleHelperImpl)helper;
            if (helperImpl.baseHelper == null) {
               helperImpl.baseHelper = base;
            } else {
               Log.e("ModuleRegistry", "Base Module Helper already set");
            }

         }
      }
   }
}
