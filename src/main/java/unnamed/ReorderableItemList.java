/*
 * Keeps an ordered list of map items in step with a tree applier, and wires a series of event
 * listeners into the wrapped map when constructed. Each listener wraps a forwarder that points
 * back to this list and is sent over the map delegate with a numbered transaction; a
 * RemoteException from any of them is rethrown. move, insertItem and removeRange edit the items
 * and notify the affected ones. prepare first clears through the delegate, then notifies and drops
 * every item.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class ReorderableItemList extends AbstractKeyTypeManager {
    public final MapWrapper delegate;
    public final ArrayList items;

    public ReorderableItemList(MapWrapper googleMap, MapBindings bindings) {
        // MapRootNode.INSTANCE is passed to the superclass as the root.
        super((Object) MapRootNode.INSTANCE);
        this.delegate = googleMap;
        this.items = new ArrayList();
        MapEventForwarder forwarder = new MapEventForwarder(this);
        com.google.android.gms.internal.maps.zza mapDelegate = googleMap.mapDelegate;
        // Each block builds a parcel from the delegate, writes a listener stub into it and sends
        // it with a transaction code. The blocks differ only in the stub constructor overload and
        // the code sent.
        try {
            MapListenerStub stub = new MapListenerStub(googleMap, forwarder);
            Parcel parcel = mapDelegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, stub);
            mapDelegate.zzc(89, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            // throw null ensures the constructor never continues past a failed registration, even
            // if rethrow were to return.
            throw null;
        }
        MapEventForwarder forwarder1 = new MapEventForwarder(this);
        try {
            MapListenerStub stub = new MapListenerStub(googleMap, forwarder1, (short) 0);
            Parcel parcel = mapDelegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, stub);
            mapDelegate.zzc(83, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            throw null;
        }
        MapEventForwarder forwarder2 = new MapEventForwarder(this);
        try {
            MapListenerStub stub = new MapListenerStub(googleMap, forwarder2, (byte) 0, false);
            Parcel parcel = mapDelegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, stub);
            mapDelegate.zzc(85, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            throw null;
        }
        MapEventForwarder forwarder3 = new MapEventForwarder(this);
        try {
            MapListenerStub stub = new MapListenerStub(googleMap, forwarder3, (byte) 0, (byte) 0);
            Parcel parcel = mapDelegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, stub);
            mapDelegate.zzc(87, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            throw null;
        }
        // This listener is registered through registerListener rather than a direct transaction.
        googleMap.registerListener(new MapEventForwarder(this));
        MapEventForwarder forwarder4 = new MapEventForwarder(this);
        try {
            MapListenerStub stub = new MapListenerStub(googleMap, forwarder4, (byte) 0);
            Parcel parcel = mapDelegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, stub);
            mapDelegate.zzc(32, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            throw null;
        }
        MapEventForwarder forwarder5 = new MapEventForwarder(this);
        try {
            MapListenerStub stub = new MapListenerStub(googleMap, forwarder5, 0);
            Parcel parcel = mapDelegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, stub);
            mapDelegate.zzc(86, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            throw null;
        }
        MapEventForwarder forwarder6 = new MapEventForwarder(this);
        try {
            MapListenerStub stub = new MapListenerStub(googleMap, forwarder6, '\0');
            Parcel parcel = mapDelegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, stub);
            mapDelegate.zzc(84, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            throw null;
        }
        VariantHolder variantHolder = new VariantHolder(this, 26);
        try {
            MapListenerStub stub = new MapListenerStub(googleMap, variantHolder);
            Parcel parcel = mapDelegate.zza();
            com.google.android.gms.internal.maps.zzc.zzg(parcel, stub);
            mapDelegate.zzc(31, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            throw null;
        }
        // Last, a ServiceHelper that pairs the given bindings with a callback on this list is
        // applied to the map.
        MultiLambda2 callback = new MultiLambda2(this, 13);
        ServiceHelper binding = new ServiceHelper();
        binding.source = bindings;
        binding.callback = callback;
        googleMap.applyBinding(binding);
    }


    @Override
    public final void move(int fromIndex, int toIndex, int itemCount) {
        // When moving backward the insert index is toIndex. When moving forward it is toIndex -
        // itemCount, because removing the block shifts later positions down. For example, moving 1
        // item from 0 to 3 in [a,b,c,d] inserts at 2, giving [b,c,a,d].
        int from = fromIndex > toIndex ? toIndex : toIndex - itemCount;
        ArrayList items = this.items;
        if (itemCount == 1) {
            // An adjacent single-item move is done as a swap: get(0)=a, set(1,a) returns b, and
            // set(0,b) turns [a,b] into [b,a].
            if (fromIndex == toIndex + 1 || fromIndex == toIndex - 1) {
                items.set(fromIndex, items.set(toIndex, items.get(fromIndex)));
            } else {
                items.add(from, items.remove(fromIndex));
            }
            return;
        }
        // The block [fromIndex, fromIndex+itemCount) is copied before the sublist view is cleared.
        // Clearing empties the view and removes those elements from items, so without the copy
        // nothing would be re-added at from.
        List subList = items.subList(fromIndex, itemCount + fromIndex);
        ArrayList moved = ListUtils3.toArrayList(subList);
        subList.clear();
        items.addAll(from, moved);
    }

    @Override
    public final void insertItem(int index, Object item) {
        // getClass rejects a null item. The item is added before onInserted, so it is already in
        // the list when notified.
        MapItem mapItem = ((MapItem) item);
        mapItem.getClass();
        this.items.add(index, mapItem);
        mapItem.onInserted();
    }

    @Override
    public final void prepare() {
        MapWrapper googleMap = this.delegate;
        try {
            com.google.android.gms.internal.maps.zza mapDelegate = googleMap.mapDelegate;
            // If this delegate call throws, rethrow is called and the items are left untouched;
            // otherwise each item gets onCleared before the list is emptied.
            mapDelegate.zzc(14, mapDelegate.zza());
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
            return;
        }
        ArrayList items = this.items;
        for (MapItem mapItem : (ArrayList<MapItem>) items) {
            mapItem.onCleared();
        }
        items.clear();
    }

    @Override
    public final void removeRange(int startIndex, int itemCount) {
        // Every item in the range gets onRemoved while still in the list, and only then is the
        // range removed. A single item uses remove(index); other counts clear a sublist view, so
        // itemCount 0 removes nothing.
        int offset = 0;
        while (offset < itemCount) {
            ((MapItem) this.items.get(startIndex + offset)).onRemoved();
            ++offset;
        }
        if (itemCount == 1) {
            this.items.remove(startIndex);
        } else {
            ArrayList list = this.items;
            list.subList(startIndex, itemCount + startIndex).clear();
        }
    }

    @Override
    public final void validateItem(int elementIndex, Object element) {
        ((MapItem) element).getClass();
    }

}
