/*
 * Immutable value holder for the outcome of a file upload, with field-by-field equals, hashCode
 * and toString. The last constructor argument is a bitmask. Each set bit replaces one argument
 * with a default: 0 for the code, empty strings for the text fields, 0L for the size, and
 * ErrorType2.NONE for the error type. isError is not a parameter: it comes only from bit 128, and
 * is true unless that bit is set. Example: mask 0 keeps every argument and sets isError true. Mask
 * 128 | 256 gives isError false and errorType NONE.
 */
package unnamed;

public final class FileUploadResponse {
   public final int responseCode;
   public final String fileName;
   public final String fieldName;
   public final String filePath;
   public final long fileSize;
   public final String fileType;
   public final String errorMsg;
   public final boolean isError;
   public final ErrorType2 errorType;

   public FileUploadResponse(int responseCode, String fileName, String fieldName, String filePath, long fileSize, String fileType, String errorMsg, ErrorType2 errorType, int defaults) {
      boolean isError = false;
      if ((defaults & 1) != 0) {
         responseCode = 0;
      }

      if ((defaults & 2) != 0) {
         fileName = "";
      }

      if ((defaults & 4) != 0) {
         fieldName = "";
      }

      if ((defaults & 8) != 0) {
         filePath = "";
      }

      if ((defaults & 16) != 0) {
         fileSize = 0L;
      }

      if ((defaults & 32) != 0) {
         fileType = "";
      }

      if ((defaults & 64) != 0) {
         errorMsg = "";
      }

      // Bit 128 works the other way round from the rest: setting it leaves isError false.
      if ((defaults & 128) == 0) {
         isError = true;
      }

      if ((defaults & 256) != 0) {
         errorType = ErrorType2.NONE;
      }

      this.responseCode = responseCode;
      this.fileName = fileName;
      this.fieldName = fieldName;
      this.filePath = filePath;
      this.fileSize = fileSize;
      this.fileType = fileType;
      this.errorMsg = errorMsg;
      this.isError = isError;
      this.errorType = errorType;
   }

   @Override
   public final boolean equals(Object other) {
      // Compares all nine fields in declaration order. Strings go through MediaUtils2.areEqual,
      // and errorType is compared by reference, as fits an enum-style constant.
      if (this == other) {
         return true;
      }

      if (!(other instanceof FileUploadResponse)) {
         return false;
      }

      FileUploadResponse response = (FileUploadResponse) other;
      if (this.responseCode != response.responseCode) {
         return false;
      }

      if (!MediaUtils2.areEqual(this.fileName, response.fileName)) {
         return false;
      }

      if (!MediaUtils2.areEqual(this.fieldName, response.fieldName)) {
         return false;
      }

      if (!MediaUtils2.areEqual(this.filePath, response.filePath)) {
         return false;
      }

      if (this.fileSize != response.fileSize) {
         return false;
      }

      if (!MediaUtils2.areEqual(this.fileType, response.fileType)) {
         return false;
      }

      if (!MediaUtils2.areEqual(this.errorMsg, response.errorMsg)) {
         return false;
      }

      if (this.isError != response.isError) {
         return false;
      }

      return this.errorType == response.errorType;
   }

   @Override
   public final int hashCode() {
      // Starts with responseCode * 31 and folds in each later field with multiplier 31, in the
      // same order equals uses, so equal objects hash equally.
      int hash = DataHelpers.combineBooleanHash(DataHelpers.combineHash(DataHelpers.combineHash(HashHelpers.combineLongHash(DataHelpers.combineHash(DataHelpers.combineHash(DataHelpers.combineHash(Integer.hashCode(this.responseCode) * 31, 31, this.fileName), 31, this.fieldName), 31, this.filePath), 31, this.fileSize),
            31, this.fileType), 31, this.errorMsg), 31, this.isError);
      // errorType's hash is added last, without a further multiply.
      return this.errorType.hashCode() + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FileUploadResponse(responseCode=");
      builder.append(this.responseCode);
      builder.append(", fileName=");
      builder.append(this.fileName);
      builder.append(", fieldName=");
      // The fieldName, filePath and fileSize labels and values are appended together through
      // ListUtil.appendParts, keeping the field order of the other appends.
      ListUtil.appendParts(builder, this.fieldName, ", filePath=", this.filePath, ", fileSize=");
      builder.append(this.fileSize);
      builder.append(", fileType=");
      builder.append(this.fileType);
      builder.append(", errorMsg=");
      builder.append(this.errorMsg);
      builder.append(", isError=");
      builder.append(this.isError);
      builder.append(", errorType=");
      builder.append(this.errorType);
      builder.append(")");
      return builder.toString();
   }
}
