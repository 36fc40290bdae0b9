/*
 * Lists the outcomes of checking the client's public key: expired, keystore unavailable, valid, or
 * handshake failed. Each constant carries a readable description.
 */
package unnamed;

public enum ClientKeyStatus {
   client_public_key_expired("Client public key expired"),
   keystore_not_available("Keystore not available!! May be deleted"),
   valid_client_public_key("Valid public key available, Need not trigger handshake Api"),
   handshake_failrue("Handshake api failed");

   private static final EntryList entries = new EntryListImpl(values());
   private String description;

   private ClientKeyStatus(String description) {
      this.description = description;
   }
}
