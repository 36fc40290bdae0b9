package unnamed;

import java.util.Arrays;

/**
 * Growable int buffer. size counts the valid entries, and values may have spare capacity past it.
 */
public final class IntArrayBuffer extends IntCounter {
  public int[] values;
  public int size;

  @Override
  public final int getSize() {
    return this.size;
  }

  @Override
  public final Object next() {
    // Returns a copy trimmed to size, so spare capacity never reaches the caller.
    return Arrays.copyOf(this.values, this.size);
  }

  // Grows to twice the current length, or to the required capacity if that is larger
  @Override
  public final void ensureCapacity(int requiredCapacity) {
    int capacity = this.values.length;
    if (capacity < requiredCapacity) {
      // Example: length 4, needed 5 gives 8; length 4, needed 20 gives 20. An empty array always
      // takes requiredCapacity.
      capacity *= 2;
      if (requiredCapacity >= capacity) {
        capacity = requiredCapacity;
      }

      this.values = Arrays.copyOf(this.values, capacity);
    }

  }
}
