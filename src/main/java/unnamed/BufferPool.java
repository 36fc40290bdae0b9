/*
 * Pool of reusable buffers whose kind chooses what create builds and how reset clears an object
 * coming back: 4096-byte arrays, 2048-char arrays, batches of int arrays, or 768-int arrays filled
 * with -1. The capacity goes to ObjectPool, and create and reset override its hooks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class BufferPool extends ObjectPool {
    public final int kind;

    public BufferPool(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override // unnamed.ObjectPool
    public Object reset(Object obj) {
        // Kinds 0 and 1 come back unchanged, so reused byte and char buffers keep their old
        // contents.
        switch (this.kind) {
            case 2:
                IntArrayBatch batch = (IntArrayBatch) obj;
                ArrayList arrayList = batch.arrays;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each int array in the batch goes back to the shared int-array pool before
                    // the list is emptied, so the batch returns holding no arrays.
                    IntArrayPools.shared.release((int[]) it.next());
                }
                arrayList.clear();
                return batch;
            case 3:
                int[] iArr = (int[]) obj;
                // Refilling with -1 makes a reused array look like a fresh one from create.
                Arrays.fill(iArr, 0, iArr.length, -1);
                return iArr;
            default:
                return obj;
        }
    }

    @Override // unnamed.ObjectPool
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new byte[4096];
            case 1:
                return new char[2048];
            case 2:
                IntArrayBatch batch = new IntArrayBatch();
                batch.arrays = new ArrayList();
                return batch;
            // Every kind above 2 lands here and gets a 768-int array with each slot set to -1.
            default:
                int[] iArr = new int[768];
                for (int i = 0; i < 768; i++) {
                    iArr[i] = -1;
                }
                return iArr;
        }
    }
}
