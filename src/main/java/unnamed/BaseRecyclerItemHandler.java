/*
 * Base handler for recycler items that holds an activity, a recycler view, a section list view
 * model and a lifecycle source, and reacts to item clicks and layer draws. A click is first
 * offered to interceptClick. Only when that returns false is the component launched and the
 * selection updated in the view model. drawLayer acts only on FetchRequest channels: it asks the
 * view model to load the section asynchronously, then observes the returned live data once on
 * dataSource, handing the observer the reset flag, the channel and the item's position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;

import java.util.Objects;

public abstract class BaseRecyclerItemHandler extends AbstractLayerFilter implements ItemActionListener {
   public boolean initialized;
   public final ZCBaseActivity activity;
   public final RecyclerView recyclerView;
   public final SectionListViewModel presenter;
   public final LifecycleSource dataSource;

   public BaseRecyclerItemHandler(ZCBaseActivity activity, SectionListViewModel presenter, LifecycleSource dataSource, CustomRecyclerView recyclerView, ComponentsCallback callback) {
      super(callback);
      this.activity = activity;
      this.presenter = presenter;
      this.dataSource = dataSource;
      this.recyclerView = recyclerView;
      this.initialized = true;
   }

   /**
    * Returns false here; an override decides which requests this handler accepts.
    */
   public boolean canHandle(FetchRequest request) {
      return false;
   }

   /**
    * Returning true makes onItemClicked skip both the launch and the selection update; this
    * version never intercepts.
    */
   public boolean interceptClick(ViewHolderScope holder, FetchRequest request) {
      return false;
   }

   @Override
   public void onItemClicked(ViewHolderScope holder, FetchRequest request) {
      if (!this.interceptClick(holder, request)) {
         ComponentNavigator.launchComponent(this.activity, request, null, false);
         this.presenter.updateSelection(request, false, false);
      }

   }

   @Override
   public final void onValueReceived(Object value) {
   }

   @Override
   public final void drawLayer(ViewHolderScope holder, ChannelConfig channel, boolean reset) {
      if (channel instanceof FetchRequest) {
         Integer position;
         // A reset always uses position -1 and never consults the callback's position map.
         if (reset) {
            position = -1;
         } else {
            ComponentsCallback callback = this.callback;
            if (callback != null) {
               String key = channel.key;
               // A null key throws here instead of being looked up.
               Objects.requireNonNull(key);
               // Stays null when the key has no entry in positionByKey; it is also null when there
               // is no callback at all.
               position = (Integer)callback.positionByKey.get(key);
            } else {
               position = null;
            }
         }

         FetchRequest request = (FetchRequest)channel;
         AsyncProperties properties = new AsyncProperties((CoroutineTaskInvoker)null);
         EventLiveData2 liveData = this.presenter.loadSectionAsync(request, reset, properties);
         LambdaSwitchCallback observer = new LambdaSwitchCallback(this, reset, channel, position, 4);
         LiveDataExtensionKt.observerOnce(liveData, this.dataSource, observer);
      }
   }
}
