package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root activity of the app's screens (AppCompat level): the state-restoration, theme and
 * ZCBaseActivity layers build on it, and helpers take it wherever they need an activity with a
 * fragment manager and action bar.
 */
public class HostActivity extends AppCompatActivity {
}
