/*
 * Forwards a SupportMapFragment's lifecycle to a remote map delegate over Binder. Each callback
 * takes a request parcel from delegate.zza, writes its arguments and sends it with a fixed
 * transaction code through zzc, or through zzJ where a reply parcel is read back. Bundles are
 * copied into a fresh Bundle before sending and copied back afterwards, so state the remote side
 * writes reaches the caller's bundle. A RemoteException in any of these calls goes to
 * ApiLock.handleRemoteException; onCreateView then returns null.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;

public final class SupportMapFragmentDelegate implements MapLifecycleDelegate {
    /**
     * Transaction codes sent here: 2 onInflate, 3 onCreate, 4 onCreateView, 5 onResume, 6 onPause,
     * 7 onDetach, 8 onDestroy, 9 onLowMemory, 10 onSaveInstanceState, 12 requestMapAsync, 15
     * onStart, 16 onStop.
     */
    public final MapFragmentDelegateProxy delegate;
    public final Fragment fragment;

    public SupportMapFragmentDelegate(SupportMapFragment supportMapFragment, MapFragmentDelegateProxy delegate) {
        this.delegate = delegate;
        BaseAuthHandler.checkNotNull(supportMapFragment);
        this.fragment = supportMapFragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            CreatorUtils.copyMapBundle(bundle, bundle2);
            Bundle arguments = this.fragment.getArguments();
            // MapOptions from the fragment arguments are added to the outgoing bundle, so options
            // given at creation reach the remote map; without that key only the copied state is
            // sent.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                CreatorUtils.putParcelableInBundle(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            Parcel parcel = this.delegate.zza();
            com.google.android.gms.internal.maps.zzc.zze(parcel, bundle2);
            this.delegate.zzc(3, parcel);
            CreatorUtils.copyMapBundle(bundle2, bundle);
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Lifecycle calls without arguments send a request parcel holding nothing beyond what
            // zza puts in it.
            this.delegate.zzc(8, this.delegate.zza());
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onDetach() {
        try {
            this.delegate.zzc(7, this.delegate.zza());
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.delegate.zzc(9, this.delegate.zza());
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            this.delegate.zzc(6, this.delegate.zza());
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            CreatorUtils.copyMapBundle(bundle, bundle2);
            Parcel parcel = this.delegate.zza();
            com.google.android.gms.internal.maps.zzc.zze(parcel, bundle2);
            // Transaction 10 returns a reply: a nonzero leading int means a bundle follows and is
            // read into bundle2, which is then copied back to the caller; a zero leaves bundle2 as
            // it was sent.
            Parcel reply = this.delegate.zzJ(10, parcel);
            if (reply.readInt() != 0) {
                bundle2.readFromParcel(reply);
            }
            reply.recycle();
            CreatorUtils.copyMapBundle(bundle2, bundle);
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.delegate.zzc(15, this.delegate.zza());
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            this.delegate.zzc(16, this.delegate.zza());
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            this.delegate.zzc(5, this.delegate.zza());
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle bundle, Bundle bundle2) {
        // getParcelable gives null when the first bundle has no MapOptions entry, and that null is
        // written as the options.
        GoogleMapOptions googleMapOptions = (GoogleMapOptions) bundle.getParcelable("MapOptions");
        try {
            Bundle bundle3 = new Bundle();
            CreatorUtils.copyMapBundle(bundle2, bundle3);
            BinderArgument activityWrapper = new BinderArgument(activity);
            Parcel parcel = this.delegate.zza();
            // Parcel contents are read back in write order, so the activity wrapper, options and
            // state bundle must stay in this sequence.
            com.google.android.gms.internal.maps.zzc.zzg(parcel, activityWrapper);
            com.google.android.gms.internal.maps.zzc.zze(parcel, googleMapOptions);
            com.google.android.gms.internal.maps.zzc.zze(parcel, bundle3);
            this.delegate.zzc(2, parcel);
            CreatorUtils.copyMapBundle(bundle3, bundle2);
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RemoteObject remoteView;
        try {
            Bundle bundle2 = new Bundle();
            CreatorUtils.copyMapBundle(bundle, bundle2);
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            // StrictMode is relaxed while the remote view is created and restored afterwards.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            // The finally block restores the saved policy even when the transaction throws.
            try {
                BinderArgument inflaterWrapper = new BinderArgument(layoutInflater);
                BinderArgument containerWrapper = new BinderArgument(viewGroup);
                Parcel parcel = this.delegate.zza();
                com.google.android.gms.internal.maps.zzc.zzg(parcel, inflaterWrapper);
                com.google.android.gms.internal.maps.zzc.zzg(parcel, containerWrapper);
                com.google.android.gms.internal.maps.zzc.zze(parcel, bundle2);
                // The reply holds a strong binder for the remote view; it is unwrapped to a View
                // only after the policy is restored and the bundle copied back.
                Parcel reply = this.delegate.zzJ(4, parcel);
                remoteView = BinderArgument.fromBinder(reply.readStrongBinder());
                reply.recycle();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
            CreatorUtils.copyMapBundle(bundle2, bundle);
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
            // On failure the fragment gets no view.
            return null;
        }
        return (View) BinderArgument.unwrap(remoteView);
    }

    public final void requestMapAsync(MapReadyListener callback) {
        try {
            // The listener is wrapped in a binder callback together with this delegate and sent as
            // transaction 12; the result arrives later through that callback, not as a return
            // value.
            MapReadyCallbackBinder callbackBinder = new MapReadyCallbackBinder(this, callback, 1);
            Parcel parcel = this.delegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, callbackBinder);
            this.delegate.zzc(12, parcel);
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        }
    }
}
