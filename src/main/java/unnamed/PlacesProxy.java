/*
 * Client-side binder proxy whose three remote calls share one request layout. Each writes a binder
 * argument, a string and an int in that order, and requestPlacesWithExtra appends a second binder
 * argument. Each call sends its parcel with its own code, 2, 4 or 8, and decodes the reply with
 * BinderParcels.readPlaceResult. The write order and codes must match what the remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zoho.desk.platform.sdk.ui.classic.BinderParcels;

public final class PlacesProxy extends com.google.android.gms.internal.common.zza {
    public PlacesProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final PlaceResult requestPlaces(BinderArgument binderArgument, String str, int i) throws RemoteException {
        Parcel parcel = zza();
        com.google.android.gms.internal.common.zzc.zze(parcel, binderArgument);
        parcel.writeString(str);
        parcel.writeInt(i);
        return BinderParcels.readPlaceResult(zzB(2, parcel));
    }

    public final PlaceResult requestCounts(BinderArgument binderArgument, String str, int i) throws RemoteException {
        Parcel parcel = zza();
        com.google.android.gms.internal.common.zzc.zze(parcel, binderArgument);
        parcel.writeString(str);
        parcel.writeInt(i);
        return BinderParcels.readPlaceResult(zzB(4, parcel));
    }

    public final PlaceResult requestPlacesWithExtra(BinderArgument binderArgument, String str, int i, BinderArgument binderArgument2) throws RemoteException {
        Parcel parcel = zza();
        com.google.android.gms.internal.common.zzc.zze(parcel, binderArgument);
        parcel.writeString(str);
        parcel.writeInt(i);
        com.google.android.gms.internal.common.zzc.zze(parcel, binderArgument2);
        return BinderParcels.readPlaceResult(zzB(8, parcel));
    }
}
