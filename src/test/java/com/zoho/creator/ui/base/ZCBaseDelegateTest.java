package com.zoho.creator.ui.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.ui.base.interfaces.ComponentUIHelper;
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

import org.junit.Test;

/**
 * The module registry: what the app registers at start-up is found by its interface, and a
 * component module also by its module name (how SessionManagement finds a module's screens).
 */
public class ZCBaseDelegateTest {

    interface TestModuleUIHelper extends ComponentUIHelper {
    }

    interface NeverRegisteredHelper {
    }

    @Test
    public void registeredModuleIsFoundByInterfaceAndByModuleName() {
        TestModuleUIHelper helper = new TestModuleUIHelper() {
            @Override public void setTaskInvoker(ZCTaskInvoker taskInvoker) { }
            @Override public Class<?> getActivityClass(ZCComponentType componentType) { return null; }
            @Override public StateRestorationModuleHelper getStateRestorationHelper() { return null; }
            @Override public String getModuleName() { return "testmodule"; }
            @Override public SignOutCallbackForModule getSignOutCallback() { return null; }
        };

        ZCBaseDelegate.register(TestModuleUIHelper.class, helper);

        assertSame(helper, ZCBaseDelegate.getHelper(TestModuleUIHelper.class));
        assertSame(helper, ZCBaseDelegate.getModuleHelpers().get("testmodule"));
        assertNull(ZCBaseDelegate.getHelper(NeverRegisteredHelper.class));
    }
}
