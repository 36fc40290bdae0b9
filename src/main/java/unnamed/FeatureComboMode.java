/*
 * Three feature-combo modes, with all constants also kept in the ENTRIES list.
 */
package unnamed;

public enum FeatureComboMode {
    WITHOUT_FEATURE_COMBO,
    WITH_FEATURE_COMBO,
    WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT;

    private static final ObservableList ENTRIES = new EntryListImpl(values());

    FeatureComboMode() {
    }
}
