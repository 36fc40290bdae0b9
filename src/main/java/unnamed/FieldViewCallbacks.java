package unnamed;

/**
 * Start and stop callbacks for a form field, plus value events carrying the field they belong to.
 */
public interface FieldViewCallbacks {

  void onStart();

  void onStop();

  void onEvent(AddressValue mainValue, FormField field);
}
