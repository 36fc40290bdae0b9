/*
 * Binder client proxy that asks a remote creator for a native library loader.
 * newNativeLibraryLoader writes both wrappers into a Parcel from a(), passes it with code 1 to b,
 * and turns the reply's binder into an INativeLibraryLoader.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.vr.dynamite.client.ILoadedInstanceCreator;
import com.google.vr.dynamite.client.INativeLibraryLoader;
import com.google.vr.dynamite.client.IObjectWrapper;

public final class LoaderCreatorProxy extends com.google.ar.core.dependencies.c implements ILoadedInstanceCreator {
   public LoaderCreatorProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }

   @Override
   public final INativeLibraryLoader newNativeLibraryLoader(IObjectWrapper wrapper, IObjectWrapper otherWrapper) throws RemoteException {
      Parcel data = this.a();
      // Parcel data is positional, so the wrappers must stay in argument order; swapping these
      // lines changes what the receiving side gets.
      com.google.ar.core.dependencies.e.c(data, wrapper);
      com.google.ar.core.dependencies.e.c(data, otherWrapper);
      Parcel reply = this.b(1, data);
      IBinder binder = reply.readStrongBinder();
      INativeLibraryLoader loader = null;
      if(binder != null) {
         // A same-process binder returns its own INativeLibraryLoader here, which is used
         // directly; otherwise a NativeLibraryLoaderProxy wraps the binder. A null binder yields
         // null.
         IInterface local = binder.queryLocalInterface("com.google.vr.dynamite.client.INativeLibraryLoader");
         if(local instanceof INativeLibraryLoader) {
            loader = (INativeLibraryLoader)local;
         } else {
            loader = new NativeLibraryLoaderProxy(binder, "com.google.vr.dynamite.client.INativeLibraryLoader");
         }
      }

      // The reply is recycled only after the binder has been read out of it.
      reply.recycle();
      return loader;
   }
}
