/*
 * Bundles twenty-nine two-argument callbacks into one class: each shared instance carries a kind
 * from 0 to 28, and invoke switches on it. The kinds read map and marker state, resolve
 * image-loading objects from composition locals, store values on a renderer delegate or details
 * presenter, or forward a property to the remote map object. Remote calls catch RemoteException
 * and pass it to ApiLock.handleRemoteException. For the remote-call kinds from 9 to 27, result
 * stays null on that path, so if the handler returns, invoke returns null instead of the unit
 * value. Kind 28 and any unlisted kind fall to the default branch.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class MapActionInvoker extends AbstractFunctionBase implements TwoArgFunction {
    /**
     * Kinds 0 to 28 are created once here; every instance passes 2 to the base constructor, and
     * only kind differs between them.
     */
    public static final MapActionInvoker POST_EXIT_CHECK = new MapActionInvoker(2, 0);
    public static final MapActionInvoker CAMERA_POSITION_GETTER = new MapActionInvoker(2, 1);
    public static final MapActionInvoker REQUEST_BUILDER_PROVIDER = new MapActionInvoker(2, 2);
    public static final MapActionInvoker REQUEST_OPTIONS_PROVIDER = new MapActionInvoker(2, 3);
    public static final MapActionInvoker PROJECTION_SETTER = new MapActionInvoker(2, 4);
    public static final MapActionInvoker STATE_HOLDER_SETTER = new MapActionInvoker(2, 5);
    public static final MapActionInvoker LISTENER_SETTER = new MapActionInvoker(2, 6);
    public static final MapActionInvoker LAYOUT_DIRECTION_SETTER = new MapActionInvoker(2, 7);
    public static final MapActionInvoker MAP_TEXT_SETTER = new MapActionInvoker(2, 8);
    public static final MapActionInvoker FLAT_SETTER = new MapActionInvoker(2, 9);
    public static final MapActionInvoker STYLE_SETTER = new MapActionInvoker(2, 10);
    public static final MapActionInvoker INFO_WINDOW_ANCHOR_SETTER = new MapActionInvoker(2, 11);
    public static final MapActionInvoker POSITION_SETTER = new MapActionInvoker(2, 12);
    public static final MapActionInvoker ROTATION_SETTER = new MapActionInvoker(2, 13);
    public static final MapActionInvoker SNIPPET_SETTER = new MapActionInvoker(2, 14);
    public static final MapActionInvoker OBJECT_SETTER = new MapActionInvoker(2, 15);
    public static final MapActionInvoker TITLE_SETTER = new MapActionInvoker(2, 16);
    public static final MapActionInvoker VISIBLE_SETTER = new MapActionInvoker(2, 17);
    public static final MapActionInvoker Z_INDEX_SETTER = new MapActionInvoker(2, 18);
    public static final MapActionInvoker PRIMARY_SOURCE_SETTER = new MapActionInvoker(2, 19);
    public static final MapActionInvoker SECONDARY_SOURCE_SETTER = new MapActionInvoker(2, 20);
    public static final MapActionInvoker TERTIARY_SOURCE_SETTER = new MapActionInvoker(2, 21);
    public static final MapActionInvoker FALLBACK_SOURCE_SETTER = new MapActionInvoker(2, 22);
    public static final MapActionInvoker PENDING_STATE_SETTER = new MapActionInvoker(2, 23);
    public static final MapActionInvoker CURRENT_STATE_SETTER = new MapActionInvoker(2, 24);
    public static final MapActionInvoker ALPHA_SETTER = new MapActionInvoker(2, 25);
    public static final MapActionInvoker ANCHOR_SETTER = new MapActionInvoker(2, 26);
    public static final MapActionInvoker DRAGGABLE_SETTER = new MapActionInvoker(2, 27);
    public static final MapActionInvoker MARKER_POSITION_GETTER = new MapActionInvoker(2, 28);
    /**
     * Set at construction and read once per invoke to pick the switch branch.
     */
    public final int kind;

    public MapActionInvoker(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // z and result start as false and null; the remote-call branches overwrite result only
        // after their call succeeds.
        boolean z = false;
        UnitValue result = null;
        LatLng latLng;
        switch (i) {
            case 0:
                ExitState exitState = (ExitState) obj;
                ExitState exitState2 = (ExitState) obj2;
                // True only when both states are the same and equal PostExit. (PostExit, PostExit)
                // gives true, while any pair whose second state differs gives false.
                if (exitState == exitState2 && exitState2 == ExitState.PostExit) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                CameraPosition cameraPosition;
                // The first argument is only null-checked; the value comes from the holder's
                // stateFlow, cast to CameraPosition.
                ResultHolder4 resultHolder4 = (ResultHolder4) obj;
                MapStateHolder mapStateHolder = (MapStateHolder) obj2;
                resultHolder4.getClass();
                mapStateHolder.getClass();
                cameraPosition = (CameraPosition) mapStateHolder.stateFlow.getValue();
                return cameraPosition;
            case 2:
                // The changed flags are unboxed but not otherwise used, so a non-Number second
                // argument fails the cast.
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // Two groups open here and both close before the return; the inner fallback group
                // opens only when no builder local is provided.
                composerImpl.startGroup(-784610525);
                composerImpl.startGroup(-1093794907);
                RequestBuilder requestBuilder = (RequestBuilder) composerImpl.consume(GlideLocals.LocalGlideRequestBuilderProvider);
                // Lookup order is the builder local, then the request-manager local, then a new
                // manager. A provided builder is returned as is, while the manager path ends in
                // as(Object.class).
                if (requestBuilder == null) {
                    composerImpl.startGroup(1797906177);
                    RequestManager requestManager = (RequestManager) composerImpl.consume(GlideLocals.LocalGlideRequestManagerProvider);
                    if (requestManager == null) {
                        // Glide.with on the application context binds the manager to the
                        // application's lifecycle rather than to one screen.
                        requestManager = Glide.with(((Context) composerImpl.consume(CompositionLocals.localContext)).getApplicationContext());
                        requestManager.getClass();
                    }
                    // The fallback group closes before as(Object.class), so the group structure is
                    // the same whichever manager was used.
                    composerImpl.endGroup(false);
                    requestBuilder = requestManager.as(Object.class);
                    requestBuilder.getClass();
                }
                composerImpl.endGroup(false);
                composerImpl.endGroup(false);
                return requestBuilder;
            case 3:
                UiComposer composer2 = (UiComposer) obj;
                ((Number) obj2).intValue();
                UiComposerImpl composerImpl2 = (UiComposerImpl) composer2;
                composerImpl2.startGroup(1751108355);
                composerImpl2.startGroup(81446111);
                ImageRequestOptions consumed = (ImageRequestOptions) composerImpl2.consume(GlideLocals.LocalFastImageRequestBuilderProvider);
                // Without a provided local, a default ImageRequestOptions is built on each call.
                ImageRequestOptions options = consumed == null ? new ImageRequestOptions() : consumed;
                composerImpl2.endGroup(false);
                composerImpl2.endGroup(false);
                return options;
            case 4:
                MapRendererDelegate mapRendererDelegate = (MapRendererDelegate) obj;
                MapRendererProjection mapRendererProjection = (MapRendererProjection) obj2;
                mapRendererDelegate.getClass();
                mapRendererProjection.getClass();
                // Kinds 4, 6 and 7 null-check both arguments and overwrite one delegate field.
                mapRendererDelegate.projection = mapRendererProjection;
                return UnitValue.INSTANCE;
            case 5:
                MapRendererDelegate mapRendererDelegate2 = (MapRendererDelegate) obj;
                MapStateHolder mapStateHolder2 = (MapStateHolder) obj2;
                mapRendererDelegate2.getClass();
                mapStateHolder2.getClass();
                MapStateHolder mapStateHolder3 = mapRendererDelegate2.lifecycle;
                // When the holder is the same instance, nothing changes. Otherwise the old holder
                // gets setOwner(null) before the new one is stored and given the delegate's map,
                // so the old holder is released first.
                if (mapStateHolder2 != mapStateHolder3) {
                    mapStateHolder3.setOwner(null);
                    mapRendererDelegate2.lifecycle = mapStateHolder2;
                    mapStateHolder2.setOwner(mapRendererDelegate2.map);
                }
                return UnitValue.INSTANCE;
            case 6:
                MapRendererDelegate mapRendererDelegate3 = (MapRendererDelegate) obj;
                MapListener mapListener = (MapListener) obj2;
                mapRendererDelegate3.getClass();
                mapListener.getClass();
                mapRendererDelegate3.listener = mapListener;
                return UnitValue.INSTANCE;
            case 7:
                MapRendererDelegate mapRendererDelegate4 = (MapRendererDelegate) obj;
                MapLayoutDirection layoutDirection = (MapLayoutDirection) obj2;
                mapRendererDelegate4.getClass();
                layoutDirection.getClass();
                mapRendererDelegate4.layoutDirection = layoutDirection;
                return UnitValue.INSTANCE;
            case 8:
                MapRendererDelegate mapRendererDelegate5 = (MapRendererDelegate) obj;
                String str = (String) obj2;
                mapRendererDelegate5.getClass();
                MapWrapper mapWrapper = mapRendererDelegate5.map;
                mapWrapper.getClass();
                try {
                    // The string is written into a parcel from zza and sent as transaction 61.
                    // Unlike the later remote kinds, this branch returns the unit value even after
                    // a RemoteException.
                    com.google.android.gms.internal.maps.zza zza = mapWrapper.remote;
                    Parcel zza2 = zza.zza();
                    zza2.writeString(str);
                    zza.zzc(61, zza2);
                } catch (RemoteException e) {
                    ApiLock.handleRemoteException(e);
                }
                return UnitValue.INSTANCE;
            case 9:
                DetailsPresenter detailsPresenter = (DetailsPresenter) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                detailsPresenter.getClass();
                try {
                    // result becomes the unit value only after the remote call returns; a handled
                    // RemoteException leaves it null.
                    detailsPresenter.controller.remote.zzs(booleanValue);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e2) {
                    ApiLock.handleRemoteException(e2);
                }
                return result;
            case 10:
                DetailsPresenter detailsPresenter2 = (DetailsPresenter) obj;
                NonNullHolder nonNullHolder = (NonNullHolder) obj2;
                detailsPresenter2.getClass();
                // setStyle here, and applyObject in kind 15, run without a local catch, and the
                // value is passed on without a null check.
                detailsPresenter2.controller.setStyle(nonNullHolder);
                return UnitValue.INSTANCE;
            case 11:
                DetailsPresenter detailsPresenter3 = (DetailsPresenter) obj;
                long packedValue = ((PackedOffset) obj2).value;
                detailsPresenter3.getClass();
                MapController mapController = detailsPresenter3.controller;
                // The high and low 32 bits of the long hold the two float coordinates.
                float intBitsToFloat = Float.intBitsToFloat((int) (packedValue >> 32));
                // For example, 0x3F0000003F800000L gives 0.5f from the high word and 1.0f from the
                // low word; the mask 4294967295L is 0xFFFFFFFF.
                float intBitsToFloat2 = Float.intBitsToFloat((int) (packedValue & 4294967295L));
                try {
                    mapController.remote.zzv(intBitsToFloat, intBitsToFloat2);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e3) {
                    ApiLock.handleRemoteException(e3);
                }
                return result;
            case 12:
                DetailsPresenter detailsPresenter4 = (DetailsPresenter) obj;
                latLng = (LatLng) obj2;
                detailsPresenter4.getClass();
                // The position is null-checked before the remote call, so a null LatLng fails
                // before any transaction.
                latLng.getClass();
                try {
                    detailsPresenter4.controller.remote.zzw(latLng);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e4) {
                    ApiLock.handleRemoteException(e4);
                }
                return result;
            case 13:
                DetailsPresenter detailsPresenter5 = (DetailsPresenter) obj;
                // Any Number is accepted and narrowed with floatValue, so an Integer 2 arrives as
                // 2.0f.
                float floatValue = ((Number) obj2).floatValue();
                detailsPresenter5.getClass();
                try {
                    detailsPresenter5.controller.remote.zzx(floatValue);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e5) {
                    ApiLock.handleRemoteException(e5);
                }
                return result;
            case 14:
                DetailsPresenter detailsPresenter6 = (DetailsPresenter) obj;
                String str2 = (String) obj2;
                detailsPresenter6.getClass();
                zzaj zzaj = detailsPresenter6.controller.remote;
                try {
                    zzaj.zzy(str2);
                    // After the text is set, zzD runs only when zzH reports true; a
                    // RemoteException from any of the three calls leaves result null.
                    if (zzaj.zzH()) {
                        zzaj.zzD();
                    }
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e6) {
                    ApiLock.handleRemoteException(e6);
                }
                return result;
            case 15:
                DetailsPresenter detailsPresenter7 = (DetailsPresenter) obj;
                detailsPresenter7.getClass();
                detailsPresenter7.controller.applyObject(obj2);
                return UnitValue.INSTANCE;
            case 16:
                DetailsPresenter detailsPresenter8 = (DetailsPresenter) obj;
                String str3 = (String) obj2;
                detailsPresenter8.getClass();
                zzaj zzaj2 = detailsPresenter8.controller.remote;
                try {
                    zzaj2.zzA(str3);
                    // Same pattern as kind 14, with zzA setting the text.
                    if (zzaj2.zzH()) {
                        zzaj2.zzD();
                    }
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e62) {
                    ApiLock.handleRemoteException(e62);
                }
                return result;
            case 17:
                DetailsPresenter detailsPresenter9 = (DetailsPresenter) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                detailsPresenter9.getClass();
                try {
                    detailsPresenter9.controller.remote.zzB(booleanValue2);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e7) {
                    ApiLock.handleRemoteException(e7);
                }
                return result;
            case 18:
                DetailsPresenter detailsPresenter10 = (DetailsPresenter) obj;
                float floatValue2 = ((Number) obj2).floatValue();
                detailsPresenter10.getClass();
                try {
                    detailsPresenter10.controller.remote.zzC(floatValue2);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e72) {
                    ApiLock.handleRemoteException(e72);
                }
                return result;
            case 19:
                DetailsPresenter detailsPresenter11 = (DetailsPresenter) obj;
                UnaryFunction unaryFunction = (UnaryFunction) obj2;
                detailsPresenter11.getClass();
                // Kinds 19 to 22 reject a null function with getClass before storing it in their
                // own presenter field.
                unaryFunction.getClass();
                detailsPresenter11.primarySource = unaryFunction;
                return UnitValue.INSTANCE;
            case 20:
                DetailsPresenter detailsPresenter12 = (DetailsPresenter) obj;
                UnaryFunction unaryFunction2 = (UnaryFunction) obj2;
                detailsPresenter12.getClass();
                unaryFunction2.getClass();
                detailsPresenter12.secondarySource = unaryFunction2;
                return UnitValue.INSTANCE;
            case 21:
                DetailsPresenter detailsPresenter13 = (DetailsPresenter) obj;
                UnaryFunction unaryFunction3 = (UnaryFunction) obj2;
                detailsPresenter13.getClass();
                unaryFunction3.getClass();
                detailsPresenter13.tertiarySource = unaryFunction3;
                return UnitValue.INSTANCE;
            case 22:
                DetailsPresenter detailsPresenter14 = (DetailsPresenter) obj;
                UnaryFunction unaryFunction4 = (UnaryFunction) obj2;
                detailsPresenter14.getClass();
                unaryFunction4.getClass();
                detailsPresenter14.fallbackSource = unaryFunction4;
                return UnitValue.INSTANCE;
            case 23:
                DetailsPresenter detailsPresenter15 = (DetailsPresenter) obj;
                TriArgCallback triArgCallback = (TriArgCallback) obj2;
                detailsPresenter15.getClass();
                // Kinds 23 and 24 store the callback without a null check, so a null argument
                // clears the field.
                detailsPresenter15.pendingState = triArgCallback;
                return UnitValue.INSTANCE;
            case 24:
                DetailsPresenter detailsPresenter16 = (DetailsPresenter) obj;
                TriArgCallback triArgCallback2 = (TriArgCallback) obj2;
                detailsPresenter16.getClass();
                detailsPresenter16.currentState = triArgCallback2;
                return UnitValue.INSTANCE;
            case 25:
                DetailsPresenter detailsPresenter17 = (DetailsPresenter) obj;
                float floatValue3 = ((Number) obj2).floatValue();
                detailsPresenter17.getClass();
                try {
                    detailsPresenter17.controller.remote.zzp(floatValue3);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e722) {
                    ApiLock.handleRemoteException(e722);
                }
                return result;
            case 26:
                DetailsPresenter detailsPresenter18 = (DetailsPresenter) obj;
                long packedValue2 = ((PackedOffset) obj2).value;
                detailsPresenter18.getClass();
                MapController mapController2 = detailsPresenter18.controller;
                // Unpacked as in kind 11, with the high 32 bits first and the low 32 bits second,
                // then passed to zzq.
                float intBitsToFloat3 = Float.intBitsToFloat((int) (packedValue2 >> 32));
                float intBitsToFloat4 = Float.intBitsToFloat((int) (packedValue2 & 4294967295L));
                try {
                    mapController2.remote.zzq(intBitsToFloat3, intBitsToFloat4);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e8) {
                    ApiLock.handleRemoteException(e8);
                }
                return result;
            case 27:
                DetailsPresenter detailsPresenter19 = (DetailsPresenter) obj;
                boolean booleanValue3 = ((Boolean) obj2).booleanValue();
                detailsPresenter19.getClass();
                try {
                    detailsPresenter19.controller.remote.zzr(booleanValue3);
                    result = UnitValue.INSTANCE;
                } catch (RemoteException e9) {
                    ApiLock.handleRemoteException(e9);
                }
                return result;
            default:
                // Handles kind 28 and any kind without its own case, reading the marker holder's
                // stateFlow value as a LatLng.
                ResultHolder4 resultHolder42 = (ResultHolder4) obj;
                MarkerStateHolder markerStateHolder = (MarkerStateHolder) obj2;
                resultHolder42.getClass();
                markerStateHolder.getClass();
                latLng = (LatLng) markerStateHolder.stateFlow.getValue();
                return latLng;
        }
    }
}
