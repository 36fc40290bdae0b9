/*
 * Value object carrying the texts and settings of an app update alert so it can pass between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order for
 * CREATOR to rebuild, and equals, hashCode and toString each cover all twelve fields. option and
 * alertType can be reassigned, and since both take part in equals and hashCode, changing them on
 * an instance already held in a hash-based collection changes its hash.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppUpdateAlertData implements Parcelable {

   /**
    * Parcelable entry point Android uses to rebuild instances from a Parcel; it has to read values
    * back in the same order writeToParcel writes them.
    */
   public static final LocationParcelCreator CREATOR = new LocationParcelCreator();
   public final String updateId;
   public final String currentVersion;
   public final String featureTitle;
   public final String features;
   public final String remindMeLaterText;
   public final String updateNowText;
   public final String neverAgainText;
   public String option;
   public final String reminderDays;
   public final int forceInDays;
   public int alertType;
   public final String customStoreUrl;

   public AppUpdateAlertData(String updateId, String currentVersion, String featureTitle, String features, String remindMeLaterText, String updateNowText, String neverAgainText, String option,
         String reminderDays, int forceInDays, int alertType, String customStoreUrl) {
      super();
      this.updateId = updateId;
      this.currentVersion = currentVersion;
      this.featureTitle = featureTitle;
      this.features = features;
      this.remindMeLaterText = remindMeLaterText;
      this.updateNowText = updateNowText;
      this.neverAgainText = neverAgainText;
      this.option = option;
      this.reminderDays = reminderDays;
      this.forceInDays = forceInDays;
      this.alertType = alertType;
      this.customStoreUrl = customStoreUrl;
   }

   @Override
   public int describeContents() {
      // Zero means the parcelled form holds no special objects such as file descriptors.
      return 0;
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      if (this != o) {
         if (o instanceof AppUpdateAlertData) {
            AppUpdateAlertData other = (AppUpdateAlertData)o;
            // Strings other than option are compared by calling equals on this instance's field,
            // option goes through MediaUtils2.areEqual, and the two ints use ==; every field must
            // match for the result to stay true.
            if (this.updateId.equals(other.updateId) && this.currentVersion.equals(other.currentVersion) && this.featureTitle.equals(other.featureTitle) && this.features.equals(other.features)
                  && this.remindMeLaterText.equals(other.remindMeLaterText) && this.updateNowText.equals(other.updateNowText) && this.neverAgainText.equals(other.neverAgainText) && MediaUtils2
                  .areEqual(this.option, other.option) && this.reminderDays.equals(other.reminderDays) && this.forceInDays == other.forceInDays && this.alertType == other.alertType
                  && this.customStoreUrl.equals(other.customStoreUrl)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Folds the nine leading string fields in declaration order, starting from updateId's hash
      // times 31 and passing each later string to hashMixString with factor 31, with each call's
      // result used as the seed of the next.
      int stringsHash = ViewAndMathUtils.hashMixString(
            ViewAndMathUtils.hashMixString(
                  ViewAndMathUtils.hashMixString(
                        ViewAndMathUtils.hashMixString(
                              ViewAndMathUtils.hashMixString(
                                    ViewAndMathUtils.hashMixString(
                                          ViewAndMathUtils.hashMixString(
                                                ViewAndMathUtils.hashMixString(this.updateId.hashCode() * 31, 31, this.currentVersion),
                                                31,
                                                this.featureTitle
                                          ),
                                          31,
                                          this.features
                                    ),
                                    31,
                                    this.remindMeLaterText
                              ),
                              31,
                              this.updateNowText
                        ),
                        31,
                        this.neverAgainText
                  ),
                  31,
                  this.option
            ),
            31,
            this.reminderDays
      );
      // The two ints are mixed in next with hashMixInt, and customStoreUrl's hash is added last
      // without a further multiply.
      int forceInDaysHash = ComposerUpdate.hashMixInt(this.forceInDays, stringsHash, 31);
      int alertTypeHash = ComposerUpdate.hashMixInt(this.alertType, forceInDaysHash, 31);
      return this.customStoreUrl.hashCode() + alertTypeHash;
   }

   @Override
   public String toString() {
      String option = this.option;
      int alertType = this.alertType;
      // Labels and values are handed to the helpers alternately in field declaration order, and
      // the last three fields plus the closing parenthesis are appended directly.
      StringBuilder builder = StringBuilderUtils.buildStringQuint("AppticsAppUpdateAlertData(updateId=", this.updateId, ", currentVersion=", this.currentVersion, ", featureTitle=");
      ComposerUpdate.appendFields(builder, this.featureTitle, ", features=", this.features, ", remindMeLaterText=");
      ComposerUpdate.appendFields(builder, this.remindMeLaterText, ", updateNowText=", this.updateNowText, ", neverAgainText=");
      ComposerUpdate.appendFields(builder, this.neverAgainText, ", option=", option, ", reminderDays=");
      return builder
            .append(this.reminderDays)
            .append(", forceInDays=")
            .append(this.forceInDays)
            .append(", alertType=")
            .append(alertType)
            .append(", customStoreUrl=")
            .append(this.customStoreUrl)
            .append(")")
            .toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      // getClass forces a NullPointerException here if parcel is null, before anything is written.
      parcel.getClass();
      // Write order is nine strings from updateId through reminderDays, then forceInDays and
      // alertType as ints, then customStoreUrl.
      parcel.writeString(this.updateId);
      parcel.writeString(this.currentVersion);
      parcel.writeString(this.featureTitle);
      parcel.writeString(this.features);
      parcel.writeString(this.remindMeLaterText);
      parcel.writeString(this.updateNowText);
      parcel.writeString(this.neverAgainText);
      parcel.writeString(this.option);
      parcel.writeString(this.reminderDays);
      parcel.writeInt(this.forceInDays);
      parcel.writeInt(this.alertType);
      parcel.writeString(this.customStoreUrl);
   }
}
