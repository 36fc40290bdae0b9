/*
 * A single-method factory that builds a SearchUIClientHelper from a fragment, a search callback
 * and a string.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;

public interface SearchClientFactory {
    SearchUIClientHelper createSearchClient(ZCFragment zCFragment, SearchUICallback searchUICallback, String str);
}
