/*
 * Immutable width, height and format triple compared by value; its toString labels it
 * InputConfigData.
 */
package unnamed;

public final class SessionConfig {

   public final int width;
   public final int height;
   public final int format;


   public SessionConfig(
      final int width,
      final int height,
      final int format
   ) {
       this.width = width;
       this.height = height;
       this.format = format;
   }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
           return true;
        } else if (!(other instanceof SessionConfig)) {
           return false;
        } else {
           final SessionConfig configData = (SessionConfig) other;
           // Fields are compared in the order width, height, format, and the first mismatch
           // returns false.
           if (this.width != configData.width) {
              return false;
           } else if (this.height != configData.height) {
              return false;
           } else {
              return this.format == configData.format;
           }
        }
     }

     @Override
     public final int hashCode() {
        // Starts from 31 times the width hash, mixes in the height with ListUtil.combineHash, then
        // adds the format hash, using the same three ints that equals compares.
        int hashCode = Integer.hashCode(this.width) * 31;
        hashCode = ListUtil.combineHash(this.height, hashCode, 31);
        return Integer.hashCode(this.format) + hashCode;
     }

     @Override
     public final String toString() {
        final StringBuilder builder = new StringBuilder("InputConfigData(width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", format=");
        builder.append(this.format);
        builder.append(')');
        return builder.toString();
     }
}
