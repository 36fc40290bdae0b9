package unnamed;

import android.os.Bundle;

import com.google.android.libraries.places.R;

public abstract class PlacesAutocompleteActivity extends HostActivity {

  public PlacesAutocompleteActivity() {
    super(R.layout.autocomplete_activity);
  }

  @Override
  public void onCreate(Bundle bundle) {
    try {
      // Check to see if the places SDK is initialized.
      ColorUtils3.checkCondition("Places must be initialized.", ViewMetadataBuilder.isInitialized());

      // getCallingActivity() is null unless the activity was started for a result.
      ColorUtils3.checkCondition("Cannot find caller. startActivityForResult should be used.",
          getCallingActivity() != null);

      // Check for activity parameters.
      getIntent().getParcelableExtra("places/AutocompleteOptions").getClass();

      // The options can never be cast to the expected type here.
      throw new ClassCastException();
    } catch (Error | RuntimeException e) {
      // The error is reported and then rethrown, so the caller still sees the failure.
      ErrorReporter.report(e);
      throw e;
    }
  }
}
