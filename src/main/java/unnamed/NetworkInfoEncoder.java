/*
 * Writes a network connection record into an encoding sink as two named fields, network type then
 * mobile subtype. One shared stateless instance serves every call.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements SessionMarker {
   public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
   public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.c("networkType");
   public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.c("mobileSubtype");

   @Override
   public final void encode(Object obj, Object obj1) throws IOException {
      // The first argument must be a NetworkConnectionInfo and the second an EncodingSink, or
      // these casts throw ClassCastException.
      EncoderTarget networkConnectionInfo = (EncoderTarget) obj;
      EncodingSink objectEncoderContext = (EncodingSink) obj1;
      NetworkType2 networkType = ((NetworkConnectionInfo)networkConnectionInfo).networkType;
      objectEncoderContext.add(NETWORK_TYPE_KEY, networkType);
      MobileSubtype mobileSubtype = ((NetworkConnectionInfo)networkConnectionInfo).mobileSubtype;
      objectEncoderContext.add(MOBILE_SUBTYPE_KEY, mobileSubtype);
   }
}
