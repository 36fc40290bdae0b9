/*
 * Pairs an Attachment with a mutable selection flag; equality and hashing cover both fields, so
 * flipping isSelected changes the results of equals and hashCode.
 */
package com.zoho.desk.asap.common.utils;

public final class RecentImage {
   public final Attachment attachment;
   public boolean isSelected;

   public RecentImage(Attachment attachment, boolean isSelected) {
      // hashCode and equals both dereference attachment, so a null here makes them throw
      // NullPointerException.
      this.attachment = attachment;
      this.isSelected = isSelected;
   }

   @Override
   public final String toString() {
      return "RecentImage(attachment=" + this.attachment + ", isSelected=" + this.isSelected + ")";
   }

   @Override
   public final int hashCode() {
      // Example: with an attachment hash of 10, a selected image hashes to 311 and an unselected
      // one to 310.
      int result = this.attachment.hashCode() * 31;
      int selected = this.isSelected ? 1 : 0;
      return result + (selected != 0 ? 1 : selected);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RecentImage) {
            RecentImage image = (RecentImage) other;
            if (this.attachment.equals(image.attachment) && this.isSelected == image.isSelected) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}
