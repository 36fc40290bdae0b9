/*
 * Marker interface that adds nothing to ZCFragmentContainer except a new type name.
 */
package unnamed;

import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;

public interface FragmentHost extends ZCFragmentContainer {
}
