// Stand-in for the app-level mapper the data-binding compiler generates (DataBindingUtil creates it
// by this name). It merges the mappers of the modules that use data binding: JAnalytics, ZAnalytics
// (loaded by its package name, as generated code does for feature modules, so it is skipped while
// that module is left out of the build) and, through their dependencies, the base adapters.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zoho.janalytics.DataBinderMapperImpl());
        addMapper("com.zoho.zanalytics");
    }
}
