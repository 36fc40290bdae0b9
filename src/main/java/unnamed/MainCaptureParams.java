/*
 * Immutable value holder for a capture request: a config list, an int request template and session
 * config options. It has field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

import java.util.List;

public final class MainCaptureParams {

   public final List configs;
   public final int requestTemplate;
   public final ConfigOptions sessionConfigOptions;


   public MainCaptureParams(List configs, int requestTemplate, ConfigOptions sessionConfigOptions) {
      // getClass null-checks both references up front, so equals, hashCode and toString can use
      // them without guards.
      configs.getClass();
      sessionConfigOptions.getClass();

      this.configs = configs;
      this.requestTemplate = requestTemplate;
      this.sessionConfigOptions = sessionConfigOptions;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MainCaptureParams)) {
         return false;
      } else {
         MainCaptureParams params = (MainCaptureParams)other;

         // Configs and options are compared through MediaUtils2.areEqual, while the template is
         // compared as a plain int; any mismatch returns false.
         if(!MediaUtils2.areEqual(this.configs, params.configs)) {
            return false;
         } else {
            if(this.requestTemplate == params.requestTemplate) {
               if(!MediaUtils2.areEqual(this.sessionConfigOptions, params.sessionConfigOptions)) {
                  return false;
               }

               return true;
            }

            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      int configsHash = this.configs.hashCode();
      // Covers the same three fields that equals compares, so equal objects give equal hashes.
      return this.sessionConfigOptions.hashCode() + ListUtil.combineHash(this.requestTemplate, configsHash * 31, 31);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("MainCaptureParams(configs=");
      builder.append(this.configs);
      builder.append(", requestTemplate=");
      // The template is printed through TemplateNames.describe rather than as a raw number.
      builder.append(TemplateNames.describe(this.requestTemplate));
      builder.append(", sessionConfigOptions=");
      builder.append(this.sessionConfigOptions);
      builder.append(')');
      return builder.toString();
   }
}
