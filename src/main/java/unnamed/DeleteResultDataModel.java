/*
 * Immutable value pairing a refreshed page of records with the count of deleted records, with
 * equality, hashing and text form built from both fields.
 */
package unnamed;

public final class DeleteResultDataModel {
   public final RecordsPage refreshedData;
   public final int deletedRecordsCount;

   public DeleteResultDataModel(RecordsPage refreshedData, int deletedRecordsCount) {
      // Rejects a null page up front, so hashCode can call refreshedData.hashCode without a null
      // check.
      refreshedData.getClass();
      this.refreshedData = refreshedData;
      this.deletedRecordsCount = deletedRecordsCount;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DeleteResultDataModel)) {
         return false;
      } else {
         DeleteResultDataModel model = (DeleteResultDataModel)other;
         if(!MediaUtils2.areEqual(this.refreshedData, model.refreshedData)) {
            return false;
         } else {
            return this.deletedRecordsCount == model.deletedRecordsCount;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.refreshedData.hashCode();
      // Combines the two field hashes with multiplier 31, over the same fields that equals
      // compares.
      return hash * 31 + Integer.hashCode(this.deletedRecordsCount);
   }

   @Override
   public final String toString() {
      return "DeleteResultDataModel(refreshedData=" + this.refreshedData + ", deletedRecordsCount=" + this.deletedRecordsCount + ")";
   }
}
