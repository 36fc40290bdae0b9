/*
 * Reads a JSON object and returns the wait time stored under `nextRequestWaitMillis`, failing with
 * `IOException` if that key never appears. The class is a value holder with value-based equality.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

/** Represents Log Response. */
public final class RetryDelayResponse {

  /** Wait time in milliseconds before the next request. */
  public final long waitMillis;

  public RetryDelayResponse(long nextRequestWaitMillis) {
    this.waitMillis = nextRequestWaitMillis;
  }

  public static RetryDelayResponse parse(BufferedReader inputStream) throws IOException {
    JsonReader reader = new JsonReader(inputStream);

    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          long nextRequestWaitMillis;
          // The value may be a JSON string or a number, so both "5000" and 5000 give 5000. A
          // non-numeric string throws `NumberFormatException`.
          if (reader.peek() == JsonToken.STRING) {
            nextRequestWaitMillis = Long.parseLong(reader.nextString());
          } else {
            nextRequestWaitMillis = reader.nextLong();
          }
          // Returns on the first matching key without reading the rest of the object; the
          // `finally` block still closes the reader.
          return new RetryDelayResponse(nextRequestWaitMillis);
        } else {
          // Other keys are skipped along with their whole value, including nested objects or
          // arrays.
          reader.skipValue();
        }
      }

      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      reader.close();
    }
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof RetryDelayResponse) {
      RetryDelayResponse that = (RetryDelayResponse) object;
      return this.waitMillis == that.waitMillis;
    }
    return false;
  }

  @Override
  public int hashCode() {
    long n = this.waitMillis;
    // Folds the 64-bit value into 32 bits and XORs a constant, so a wait of 0 hashes to 1000003.
    // Equal waits always give equal hashes.
    return ((int) (n ^ (n >>> 32))) ^ 1000003;
  }

  @Override
  public String toString() {
    // The label reads "LogResponse" even though the class has a different name.
    return "LogResponse{" + "nextRequestWaitMillis=" + waitMillis + "}";
  }
}
