/*
 * Immutable record of one installation's registration: identifier, status, auth and refresh
 * tokens, expiry and creation times in seconds, and an error text. equals and hashCode cover all
 * seven fields in the same order, and treat two null strings as equal. toBuilder copies every
 * field back into a builder so that a changed copy can be built. A class initializer also
 * assembles a default entry with zero times and ATTEMPT_MIGRATION status.
 */
package unnamed;

public final class PersistedInstallation {
   public static final int DEFAULT_FLAGS;
   public final String firebaseInstallationId;
   /**
    * Used without a null check in equals and hashCode, so it must be non-null on the receiving
    * entry.
    */
   public final RegistrationStatus registrationStatus;
   public final String authToken;
   public final String refreshToken;
   public final long expiresInSecs;
   public final long tokenCreationEpochInSecs;
   public final String fisError;

   /**
    * Stores the arguments as given; no field is checked.
    */
   public PersistedInstallation(String firebaseInstallationId, RegistrationStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
      this.firebaseInstallationId = firebaseInstallationId;
      this.registrationStatus = registrationStatus;
      this.authToken = authToken;
      this.refreshToken = refreshToken;
      this.expiresInSecs = expiresInSecs;
      this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
      this.fisError = fisError;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      if (other instanceof PersistedInstallation) {
         PersistedInstallation entry = (PersistedInstallation)other;
         String otherId = entry.firebaseInstallationId;
         String id = this.firebaseInstallationId;
         // Each string pair matches when both are null or both are equal; any mismatch falls
         // through to false.
         if ((id == null ? otherId == null : id.equals(otherId)) && this.registrationStatus.equals(entry.registrationStatus)) {
            String otherAuthToken = entry.authToken;
            String authToken = this.authToken;
            if (authToken == null ? otherAuthToken == null : authToken.equals(otherAuthToken)) {
               String otherRefreshToken = entry.refreshToken;
               String refreshToken = this.refreshToken;
               if ((refreshToken == null ? otherRefreshToken == null : refreshToken.equals(otherRefreshToken)) && this.expiresInSecs == entry.expiresInSecs && this.tokenCreationEpochInSecs == entry.tokenCreationEpochInSecs) {
                  String otherFisError = entry.fisError;
                  String fisError = this.fisError;
                  if (fisError == null ? otherFisError == null : fisError.equals(otherFisError)) {
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      String id = this.firebaseInstallationId;
      // Multiply-xor chain: start from the id hash xor 1000003, then for each next field multiply
      // by 1000003 and xor in its hash; a null string contributes 0.
      int hash = (((id == null ? 0 : id.hashCode()) ^ 1000003) * 1000003 ^ this.registrationStatus.hashCode()) * 1000003;
      String authToken = this.authToken;
      hash = (hash ^ (authToken == null ? 0 : authToken.hashCode())) * 1000003;
      String refreshToken = this.refreshToken;
      hash = (hash ^ (refreshToken == null ? 0 : refreshToken.hashCode())) * 1000003;
      long expires = this.expiresInSecs;
      long created = this.tokenCreationEpochInSecs;
      String fisError = this.fisError;
      // Longs fold to int by xoring their high and low halves, as Long.hashCode does; for example
      // 3600 has a zero high half and contributes 3600.
      return ((hash ^ (int)(expires ^ expires >>> 32)) * 1000003 ^ (int)(created ^ created >>> 32)) * 1000003 ^ (fisError != null ? fisError.hashCode() : 0);
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=")).append(this.firebaseInstallationId).append(", registrationStatus=").append(this.registrationStatus).append(", authToken=").append(this.authToken).append(", refreshToken=").append(this.refreshToken).append(", expiresInSecs=").append(this.expiresInSecs).append(", tokenCreationEpochInSecs=").append(this.tokenCreationEpochInSecs).append(", fisError=");
      String fisError = this.fisError;
      // The error text and closing brace are added by ViewAndMathUtils.appendTwoStrings, whose
      // string is returned.
      return ViewAndMathUtils.appendTwoStrings(builder, fisError, "}");
   }

   public final PersistedInstallationBuilder toBuilder() {
      PersistedInstallationBuilder builder = new PersistedInstallationBuilder();
      builder.firebaseInstallationId = this.firebaseInstallationId;
      builder.registrationStatus = this.registrationStatus;
      builder.authToken = this.authToken;
      builder.refreshToken = this.refreshToken;
      builder.expiresInSecs = this.expiresInSecs;
      builder.tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
      builder.fisError = this.fisError;
      // Both timestamps are set
      builder.flags = 3;
      return builder;
   }

   static {
      DEFAULT_FLAGS = 0;
      PersistedInstallationBuilder builder = new PersistedInstallationBuilder();
      builder.tokenCreationEpochInSecs = 0L;
      // Bit 2 follows the creation time and bit 1 below follows the expiry, giving flags 3 as in
      // toBuilder.
      builder.flags |= 2;
      builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
      builder.expiresInSecs = 0L;
      builder.flags |= 1;
      builder.build();
   }
}
