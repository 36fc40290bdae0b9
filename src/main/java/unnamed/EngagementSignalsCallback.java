/*
 * Binder interface through which a Custom Tabs session reports engagement signals: scroll
 * direction, the greatest scroll percentage reached, and session end with whether the user
 * interacted.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface EngagementSignalsCallback extends IInterface {
    /**
     * The name is written with '$' and turned into the dotted interface name when the class loads.
     */
    String DESCRIPTOR = ("android$support$customtabs$IEngagementSignalsCallback".replace('$', '.'));

    int getInterfaceVersion();

    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) throws RemoteException;

    void onSessionEnded(boolean didUserInteract, Bundle extras) throws RemoteException;

    void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) throws RemoteException;
}
