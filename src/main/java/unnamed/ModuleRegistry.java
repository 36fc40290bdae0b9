package unnamed;

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

import java.util.HashMap;

public abstract class ModuleRegistry {
   public static final HashMap modulesByClass = new HashMap();
   public static final HashMap modulesByCode = new HashMap();

   public static final ServiceLocator getModule(Class moduleClass) {
      return (ServiceLocator)modulesByClass.get(moduleClass);
   }

   /**
    * Registration by class happens first, so a duplicate module code still replaces the class
    * entry.
    */
   public static final void registerModule(Class moduleClass, ServiceLocator module) {
      modulesByClass.put(moduleClass, module);
      // On a duplicate code the new module displaces the old one in modulesByCode, the failure is
      // reported, and the helper is not wired.
      if (modulesByCode.put(module.getModuleCode(), module) != null) {
         Logger8.reportFailure(StringFormatter.concat3("Module registration failed ::: Module code already exists: '", module.getModuleCode(), "'"));
      } else {
         StateRestorationModuleHelper helper = module.getStateRestorationHelper();
         if (helper != null) {
            AbstractStateRestorationModuleHelperImpl base = StateRestorationDefaults.defaultHelper;
            base.getClass();
            String key = helper.getModuleKey();
            base.helperMap.put(key, helper);
            // The helper must extend AbstractStateRestorationModuleHelperImpl, or this cast
            // throws.
            AbstractStateRestorationModuleHelperImpl helperImpl = (AbstractStateRestorationModuleHelperImpl)helper;
            // A base helper is set only once; later attempts leave it unchanged and are reported.
            if (helperImpl.baseHelper == null) {
               helperImpl.baseHelper = base;
            } else {
               Logger8.report("Base Module Helper already set");
            }

         }
      }
   }
}
