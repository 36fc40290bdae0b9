/*
 * Thread whose work is picked by kind. Kind 0 loads a native library and then initializes a login
 * manager's database, managed restrictions and key pair. Kind 1 loops a decoder until decodeNext
 * returns false, and any other kind invokes a Function0. The decoder constructor fixes kind 1 and
 * the thread name, while the other constructor takes the target and kind as given, so the target's
 * type must match the kind or run throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.zoho.accounts.zohoaccounts.CryptoUtil;

public final class WorkerThread extends Thread {
   public final int kind;
   public final Object target;

   public WorkerThread(DecoderLoop decoder) {
      super("ExoPlayer:SimpleDecoder");
      this.kind = 1;
      this.target = decoder;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            {
               SsoLoginManager loginManager = (SsoLoginManager)target;
               Context context = loginManager.appContext;
               try {
                  System.loadLibrary("native-iam-lib");
                  AppDatabase2.initialize(context);
                  loginManager.applyManagedRestrictions();
                  CryptoUtil.generateKeyPairIfMissing(context);
               } catch (UnsatisfiedLinkError e) {
                  ApiHelper helper = SsoLoginManager.sessionHelper;
               }
               return;
            }
         case 1:
            {
               DecoderLoop decoder = (DecoderLoop)target;
               try {
                  // keeps decoding until the decoder reports it should stop
                  while (decoder.decodeNext()) {
                  }
               } catch (InterruptedException e) {
                  // Interruption ends the decode loop, and the exception goes to ErrorHandler
                  // instead of being rethrown.
                  ErrorHandler.handle(e);
               }
               return;
            }
         default:
            {
               ((Function0)target).invoke();
               return;
            }
      }
   }

   public WorkerThread(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }
}
