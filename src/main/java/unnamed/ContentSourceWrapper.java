/*
 * Adapts a ResponseListData holder to the AbstractConfig contract: most getters hand back the
 * holder itself, its callback or its items, the options are fixed at construction, and the timeout
 * is always null. addOption feeds into the holder's callback, creating one when there is none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContentSourceWrapper extends AbstractConfig {
   public final ResponseListData holder;
   public final ToolbarOptions defaultOptions;

   public ContentSourceWrapper(AppDetails appDetails, ResponseListData holder) {
      super();
      this.holder = holder;
      this.defaultOptions = new ToolbarOptions(null, false, false, true);
   }

   @Override
   public final ToolbarOptions getOptions() {
      return this.defaultOptions;
   }

   @Override
   public final Callback2 getCallback() {
      return this.holder.callback;
   }

   @Override
   public final ContentSource c() {
      return this.holder;
   }

   @Override
   public final ContentState getState() {
      return state;
   }

   @Override
   public final List getItems() {
      return this.holder.items;
   }

   @Override
   public final boolean isEnabled() {
      // True exactly when the holder's item list is empty.
      return this.holder.items.isEmpty();
   }

   @Override
   public final Boolean getTimeoutMs() {
      return null;
   }

   /**
    * Returns the existing callback's add result; otherwise it stores a new Callback2 on the holder
    * and returns 0, with flag unused on that path.
    */
   @Override
   public final int addOption(ChannelConfig option, boolean flag) {
      ResponseListData data = this.holder;
      Callback2 callback = data.callback;
      if (callback != null) {
         return callback.add(option, flag);
      }
      // No callback yet: start one holding just this option
      ArrayList list = ListUtils4.asList(new ChannelConfig[]{option});
      data.callback = list.isEmpty() ? null : new Callback2(list);
      return 0;
   }
}
