/*
 * Value holder for a mention option's name and trigger regex, with equality, hashing and text all
 * based on both fields.
 */
package unnamed;

public final class MentionOption {
   public final String name;
   public final String triggerRegex;

   public MentionOption(String name, String triggerRegex) {
      this.name = name;
      this.triggerRegex = triggerRegex;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof MentionOption) {
            MentionOption option = (MentionOption)other;
            if (this.name.equals(option.name) && this.triggerRegex.equals(option.triggerRegex)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // Combines the fields as 31 times the name's hash plus the regex hash, consistent with
      // equals. A null field on this object throws NullPointerException here and in equals.
      return this.triggerRegex.hashCode() + this.name.hashCode() * 31;
   }

   @Override
   public String toString() {
      // The printed label always shows metaKeys=null, because no such field is kept.
      StringBuilder builder = new StringBuilder("MailRTEditorMentionsOption(metaKeys=null, name=");
      builder.append(this.name);
      builder.append(", triggerRegex=");
      return ChildViews.appendAndClose(builder, this.triggerRegex, ')');
   }
}
