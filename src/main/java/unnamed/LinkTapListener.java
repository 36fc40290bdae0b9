/*
 * Reacts only to confirmed single taps: it looks up a link in links by key and opens it. With
 * action 0, target must be a DetailTableRenderer, which receives a LOAD_URL event for opening the
 * link in a new window. With any other action, target must be a LinkTextFormatter, and a runnable
 * carrying the link is posted to its activity's UI thread. All three callbacks always return
 * false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.HashMap;

public final class LinkTapListener implements GestureDetector.OnDoubleTapListener {

    public final Object target;
    public final FormField3 key;
    public final HashMap links;
    public final int action;
    public LinkTapListener(Object target, HashMap map, FormField3 key,int action) {
        this.action=action;
        this.target=target;
        this.links=map;
        this.key=key;
    }

    /**
     * Both branches return false, so double taps are never consumed.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch(action){
            case 0:return false;
            default:return false;
        }
}

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        switch(action){
            case 0:return false;
            default:return false;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch(action){
            case 0:try {
                if (false) {
                    throw (ApiException) null;
                }
                // Throws ClassCastException if target is not a DetailTableRenderer.
                AppConfig3 renderer= (DetailTableRenderer)target;
                String link= (String) links.get(key);
                // A missing key or a null value means no event is dispatched.
                if(link!=null){
                    LoadUrlEvent event = new LoadUrlEvent(link, OpenTarget.NEW_WINDOW);
                    renderer.dispatcher.dispatch(EventType.LOAD_URL,event);
                }
            }catch(ApiException e){
                e.printStackTrace();
            }
            return false;
            default:try{
                if (false) {
                    throw (ApiException) null;
                }
                LinkTextFormatter formatter= (LinkTextFormatter) target;
                String link= (String) links.get(key);

                // The link is looked up here, but its use is left to the runnable on the UI
                // thread.
                formatter.activity.runOnUiThread(new DelayedDismissRunnable(22,link,formatter));
            }catch(ApiException e){
                e.printStackTrace();
            }
            return false;
        }
    }

}
