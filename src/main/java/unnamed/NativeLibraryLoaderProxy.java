/*
 * Client side of a binder interface for loading native libraries. Each method writes the library
 * name into the Parcel from a and passes it to b with transaction code 2 or 1. It then reads one
 * value from the returned Parcel and recycles that reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.vr.dynamite.client.INativeLibraryLoader;

public final class NativeLibraryLoaderProxy extends com.google.ar.core.dependencies.c implements INativeLibraryLoader {
   @Override
   public final int checkVersion(String libraryName) throws RemoteException {
      Parcel data = this.a();
      data.writeString(libraryName);
      Parcel reply = this.b(2, data);
      int version = reply.readInt();
      reply.recycle();
      return version;
   }

   @Override
   public final long initializeAndLoadNativeLibrary(String libraryName) throws RemoteException {
      Parcel data = this.a();
      data.writeString(libraryName);
      Parcel reply = this.b(1, data);
      // Code 1 replies with a long, unlike the int read for code 2.
      long handle = reply.readLong();
      reply.recycle();
      return handle;
   }

   public NativeLibraryLoaderProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }
}
