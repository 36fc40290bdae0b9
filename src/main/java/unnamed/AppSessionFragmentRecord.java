/*
 * Value record for one saved fragment in an app session, holding its id, class identifier,
 * container view id, parent fragment id, intent id and initial data as strings. Equality, hashing
 * and the text form all use those six fields. The mutable cache field takes part in none of them,
 * so setting it never changes how two records compare or hash.
 */
package unnamed;

public final class AppSessionFragmentRecord {
   public final String classIdentifier;
   public String cache;
   public final String id;
   public final String initialData;
   public final String intentId;
   public final String parentFragmentId;
   public final String viewContainerId;

   public AppSessionFragmentRecord(String id, String classIdentifier, String viewContainerId, String parentFragmentId, String intentId, String initialData) {
      super();
      this.id = id;
      this.classIdentifier = classIdentifier;
      this.viewContainerId = viewContainerId;
      this.parentFragmentId = parentFragmentId;
      this.intentId = intentId;
      this.initialData = initialData;
   }

   @Override
   public final boolean equals(Object other) {
      boolean notEqual = false;
      if (this == other) {
         return true;
      } else if (!(other instanceof AppSessionFragmentRecord)) {
         return false;
      } else {
         AppSessionFragmentRecord record = (AppSessionFragmentRecord) other;
         // result stays false unless all six ug8.p comparisons succeed; the nested ifs stop at the
         // first field that differs.
         boolean result = notEqual;
         if (ug8.p(this.id, record.id)) {
            result = notEqual;
            if (ug8.p(this.classIdentifier, record.classIdentifier)) {
               result = notEqual;
               if (ug8.p(this.viewContainerId, record.viewContainerId)) {
                  result = notEqual;
                  if (ug8.p(this.parentFragmentId, record.parentFragmentId)) {
                     result = notEqual;
                     if (ug8.p(this.intentId, record.intentId)) {
                        result = notEqual;
                        if (ug8.p(this.initialData, record.initialData)) {
                           result = true;
                        }
                     }
                  }
               }
            }
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded in constructor order with multiplier 31. id is dereferenced directly, so
      // hashing a record with a null id throws NullPointerException. parentFragmentId and
      // initialData are null-checked here and add 0 when null.
      int hash = HashCodes.mix(HashCodes.mix(this.id.hashCode() * 31, 31, this.classIdentifier), 31, this.viewContainerId);
      String parent = this.parentFragmentId;
      int combined = HashCodes.mix((hash + (parent == null ? 0 : parent.hashCode())) * 31, 31, this.intentId);
      String data = this.initialData;
      return combined + (data != null ? data.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // The text lists the fields in constructor order under snake_case labels. The one builder is
      // passed through both ListUtil helpers before the closing parenthesis is added.
      StringBuilder builder = TextBuilders.start("AppSessionFragmentsTable(id=", this.id, ", class_identifier=", this.classIdentifier, ", view_container_id=");
      ListUtil.appendPair(builder, this.viewContainerId, ", parent_fragment_id=", this.parentFragmentId, ", intent_id=");
      return ListUtil.appendAndBuild(builder, this.intentId, ", initial_data=", this.initialData, ")");
   }
}
