/*
 * URL info for the new-window type: the first URL and the NEW_WINDOW type go to the base class,
 * and the second URL is kept here.
 */
package unnamed;

import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.ui.base.OpenUrlUtil;

public final class NewWindowUrlInfo extends OpenUrlUtil.BaseUrlInfo {
   public final String url2;

   public NewWindowUrlInfo(String url1, String url2) {
      super(url1, ZCOpenUrl.WindowType.NEW_WINDOW);
      this.url2 = url2;
   }

}
