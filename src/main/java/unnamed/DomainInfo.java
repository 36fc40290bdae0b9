/*
 * Value type that names a service along with its base domain and data center. getHostname joins
 * the last two fields, while equality and hashing cover all three.
 */
package unnamed;

public final class DomainInfo {
   public final String serviceName;
   public final String baseDomain;
   public final String dataCenter;

   public DomainInfo(String serviceName, String baseDomain, String dataCenter) {
      this.serviceName = serviceName;
      this.baseDomain = baseDomain;
      this.dataCenter = dataCenter;
   }

   public final String getHostname() {
      // Joins the two fields with a dot; for example, baseDomain "a" and dataCenter "b" give
      // "a.b". A null field appears as the text "null".
      return this.baseDomain + "." + this.dataCenter;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DomainInfo) {
            DomainInfo that = (DomainInfo)other;
            // Compares the fields in order with the null-tolerant Objects.equals and stops at the
            // first mismatch.
            if (!java.util.Objects.equals(this.serviceName, that.serviceName)) {
               return false;
            } else if (!java.util.Objects.equals(this.baseDomain, that.baseDomain)) {
               return false;
            } else if (!java.util.Objects.equals(this.dataCenter, that.dataCenter)) {
               return false;
            } else {
               return true;
            }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Unlike equals, this calls hashCode on each field directly, so all three fields must be
      // non-null to hash.
      return (this.serviceName.hashCode() * 31 + this.baseDomain.hashCode()) * 31 + this.dataCenter.hashCode();
   }

   @Override
   public final String toString() {
      // The third field is printed under the label dc.
      return "DomainInfo(serviceName=" + this.serviceName + ", baseDomain=" + this.baseDomain + ", dc=" + this.dataCenter + ")";
   }
}
