/*
 * Immutable holder that pairs a form object, a report object and a list of records, with equality,
 * hashing and a readable text form built from all three.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DataInfo {
   public final ChoiceParent zcForm;
   public final FormEditRequest zcReport;
   public final List records;

   public DataInfo(ChoiceParent zcForm, FormEditRequest zcReport, ArrayList records) {
      this.zcForm = zcForm;
      this.zcReport = zcReport;
      this.records = records;
   }

   /**
    * The form and report are compared by reference, so two instances holding equal but distinct
    * forms are unequal; the records are compared through areEqual.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DataInfo) {
            other = (DataInfo)other;
            if (this.zcForm != ((DataInfo)other).zcForm) {
               return false;
            }

            if (this.zcReport != ((DataInfo)other).zcReport) {
               return false;
            }

            if (StringUtils3.areEqual(this.records, ((DataInfo)other).records)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   /**
    * Combines the three hashes with the multiplier 31. It calls hashCode on every field, so a null
    * field throws NullPointerException.
    */
   public int hashCode() {
      return (this.zcForm.hashCode() * 31 + this.zcReport.hashCode()) * 31 + this.records.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("DataInfo(zcForm=");
      builder.append(this.zcForm);
      builder.append(", zcReport=");
      builder.append(this.zcReport);
      builder.append(", records=");
      builder.append(this.records);
      builder.append(')');
      return builder.toString();
   }
}
