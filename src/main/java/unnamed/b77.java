/*
 * Reports whether a class is a supported message type and builds its message info, with behaviour
 * chosen by the integer kind. Only kind 0, the shared instance b, supports any class. Every other
 * kind reports no support and throws if asked for message info.
 */
package unnamed;

public final class b77 implements nba {
   public static final b77 b = new b77(0);
   public final int a;

   public b77(int kind) {
      a = kind;
   }

   @Override
   public final rzc a(Class messageType) {
      switch (a) {
         case 0: {
            boolean supported = v77.class.isAssignableFrom(messageType);
            rzc messageInfo = null;
            if (supported) {
               try {
                  // Message info is requested through s77.BUILD_MESSAGE_INFO on the v77 subclass.
                  messageInfo = (rzc) v77.d(messageType.asSubclass(v77.class)).c(s77.BUILD_MESSAGE_INFO);
               } catch (Exception e) {
                  // On an error or an unsupported type, the failure helper is called; if it
                  // returns, null is returned.
                  ApiLock.fail("Unable to get message info for ".concat(messageType.getName()), e);
               }
            } else {
               Logger8.fail("Unsupported message type: ".concat(messageType.getName()));
            }
            return messageInfo;
         }
         default:
            throw new IllegalStateException("This should never be called.");
      }
   }

   @Override
   public final boolean b(Class messageType) {
      switch (a) {
         case 0:
            return v77.class.isAssignableFrom(messageType);
         default:
            return false;
      }
   }
}
