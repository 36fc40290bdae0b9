/*
 * Adds nothing to t26; passes component and adapter to its constructor.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public class u26 extends t26 {
	public u26(WindowLayoutComponent component, t98 adapter) {
		super(component, adapter);
	}
}
