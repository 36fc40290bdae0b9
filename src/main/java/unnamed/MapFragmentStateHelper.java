/*
 * Maps the map report fragments to short keys for the "map" state-restoration module and builds
 * fragments back from those keys. keyForClass returns "1" or "2", and null for other classes.
 * createFragment turns those keys back into new fragment instances and returns null for anything
 * else. classForKey and fallbackKeyForClass always return null.
 */
package unnamed;

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl;
import com.zoho.creator.ui.report.map.ReportMapFragment;
import com.zoho.creator.ui.report.map.MapLibreMapReportFragment;

public final class MapFragmentStateHelper extends AbstractStateRestorationModuleHelperImpl {
    public static final MapFragmentStateHelper INSTANCE = new MapFragmentStateHelper();

    @Override
    public final String getModuleName() {
        return "map";
    }

    @Override
    public final Class classForKey(String str) {
        return null;
    }

    @Override
    public final String keyForClass(Class cls) {
        // Class equality is exact, so a subclass of either fragment gets no key.
        if (cls.equals(ReportMapFragment.class)) {
            return "1";
        }
        if (cls.equals(MapLibreMapReportFragment.class)) {
            return "2";
        }
        return null;
    }

    @Override
    public final String fallbackKeyForClass(Class cls) {
        return null;
    }

    @Override
    public final androidx.fragment.app.o createFragment(String str) {
        if (str.equals("1")) {
            // Key "1" yields a different fragment depending on the region check. Key "2" always
            // yields MapLibreMapReportFragment.
            return CommonUtil.isUaeRegion() ? new MapLibreMapReportFragment() : new ReportMapFragment();
        }
        if (str.equals("2")) {
            return new MapLibreMapReportFragment();
        }
        return null;
    }
}
