/*
 * Stores a sparse row of float weights for the owner ConstraintRow, keyed by each SolverSymbol's
 * priority. The arrays slotKeys, weights and nextSlot run in parallel and form a singly linked
 * list from head, kept in ascending key order. getItemAt, getWeightAt and toString walk that list
 * order, not the slot order. Adding an entry raises the symbol's groupCount and registers owner
 * with it, and removing one lowers the count. Slots come first from advancing tail, then from
 * reusing slots marked -1, and the arrays double when neither works. Keys also index
 * registry.tertiary to recover the symbols.
 */
package unnamed;

import java.util.Arrays;

public final class SparseWeightMap {
    /**
     * Weight for each slot, parallel to slotKeys and nextSlot; a slot's value counts only while
     * head can reach it.
     */
    public float[] weights;
    /**
     * Number of live entries; it also bounds every list walk, so a bad chain cannot loop forever.
     */
    public int size = 0;
    /**
     * Current length of all three arrays; it starts at 8 and doubles on growth.
     */
    public int capacity = 8;
    /**
     * Priority held in each slot, or -1 after remove frees the slot so a later insert can reuse
     * it.
     */
    public int[] slotKeys = new int[8];
    /**
     * Slot index of the next entry in list order, or -1 at the end of the list.
     */
    public int[] nextSlot = new int[8];
    /**
     * Slot of the entry with the smallest key, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * Last slot handed out in sequence; once ringFull is set it instead points at a freed slot to
     * try first.
     */
    public int tail = -1;
    /**
     * Set when sequential allocation reaches the end of the arrays; inserts then reuse slots or
     * grow the arrays.
     */
    public boolean ringFull = false;
    public final MultiTypeHolder registry;
    public final ConstraintRow owner;

    public SparseWeightMap(ConstraintRow ownerRow, MultiTypeHolder multiTypeHolder) {
        this.owner = ownerRow;
        this.registry = multiTypeHolder;
        this.weights = new float[this.capacity];
    }

    /**
     * Adds f to the symbol's weight and creates the entry if it is absent. Changes smaller than
     * 0.001 in size are dropped. z decides whether owner is also unregistered from the symbol when
     * the entry disappears.
     */
    public final void accumulate(SolverSymbol solverVariable, float f, boolean z) {
        int iA;
        if (f > -0.001f && f < 0.001f) {
            return;
        }
        int i = this.head;
        ConstraintRow ownerRow = this.owner;
        // Empty list: the entry goes straight into slot 0 as the only node, with no search.
        if (i == -1) {
            this.head = 0;
            this.weights[0] = f;
            this.slotKeys[0] = solverVariable.priority;
            this.nextSlot[0] = -1;
            solverVariable.groupCount++;
            solverVariable.addConstraint(ownerRow);
            this.size++;
            if (this.ringFull) {
                return;
            }
            int i2 = this.tail + 1;
            this.tail = i2;
            int[] iArr = this.slotKeys;
            if (i2 >= iArr.length) {
                this.ringFull = true;
                this.tail = iArr.length - 1;
                return;
            }
            return;
        }
        int i3 = 0;
        int i5 = -1;
        // Walks the list looking for the key. i5 keeps the last node with a smaller key, which in
        // an ascending list is the node to insert after.
        while (i != -1 && i3 < this.size) {
            int i6 = this.slotKeys[i];
            int i7 = solverVariable.priority;
            if (i6 == i7) {
                float f2 = this.weights[i] + f;
                // Sums within ±0.001 snap to zero. For example, 0.5 + -0.4995 = 0.0005 removes the
                // entry instead of keeping a tiny leftover.
                if (f2 > -0.001f && f2 < 0.001f) {
                    f2 = 0.0f;
                }
                this.weights[i] = f2;
                // i5 serves as the previous node when unlinking. groupCount always drops, while
                // owner is unregistered from the symbol only when z is true.
                if (f2 == 0.0f) {
                    int i8 = this.head;
                    int[] iArr2 = this.nextSlot;
                    if (i == i8) {
                        this.head = iArr2[i];
                    } else {
                        iArr2[i5] = iArr2[i];
                    }
                    if (z) {
                        solverVariable.removeConstraint(ownerRow);
                    }
                    if (this.ringFull) {
                        this.tail = i;
                    }
                    solverVariable.groupCount--;
                    this.size--;
                    return;
                }
                return;
            }
            if (i6 < i7) {
                i5 = i;
            }
            i = this.nextSlot[i];
            i3++;
        }
        // Slot choice: the next sequential slot, or, when ringFull, the freed slot at tail if its
        // key is -1. If both fail and there are fewer entries than slots, the first slot marked -1
        // is used.
        int i9 = this.tail + 1;
        if (this.ringFull) {
            iA = this.slotKeys[this.tail] != -1 ? this.slotKeys.length : this.tail;
        } else {
            iA = i9;
        }
        int[] iArr3 = this.slotKeys;
        if (iA >= iArr3.length && this.size < iArr3.length) {
            int i10 = 0;
            while (true) {
                if (i10 >= this.slotKeys.length) {
                    break;
                }
                if (this.slotKeys[i10] == -1) {
                    iA = i10;
                    break;
                }
                i10++;
            }
        }
        int[] iArr4 = this.slotKeys;
        // With no free slot, the arrays double and the entry takes the first new slot. With
        // capacity 8 and 8 entries, the ninth lands in slot 8 of arrays 16 long.
        if (iA >= iArr4.length) {
            iA = iArr4.length;
            int i11 = this.capacity * 2;
            this.capacity = i11;
            this.ringFull = false;
            this.tail = iA - 1;
            this.weights = Arrays.copyOf(this.weights, i11);
            this.slotKeys = Arrays.copyOf(this.slotKeys, this.capacity);
            this.nextSlot = Arrays.copyOf(this.nextSlot, this.capacity);
        }
        this.slotKeys[iA] = solverVariable.priority;
        this.weights[iA] = f;
        // Linking after i5 keeps the keys ascending; with no smaller key the entry becomes the new
        // head.
        if (i5 != -1) {
            int[] iArr5 = this.nextSlot;
            iArr5[iA] = iArr5[i5];
            iArr5[i5] = iA;
        } else {
            int[] iArr6 = this.nextSlot;
            iArr6[iA] = this.head;
            this.head = iA;
        }
        solverVariable.groupCount++;
        solverVariable.addConstraint(ownerRow);
        this.size++;
        if (!this.ringFull) {
            this.tail++;
        }
        // Sequential allocation stops at the end of the arrays: tail is clamped to the last index,
        // and ringFull makes later inserts reuse or grow.
        if (this.tail >= this.slotKeys.length) {
            this.ringFull = true;
            this.tail = this.slotKeys.length - 1;
        }
    }

    /**
     * Unregisters owner from each listed symbol, found through registry.tertiary by key, then
     * empties the list. The arrays and their capacity are kept.
     */
    public final void clear() {
        int i = this.head;
        int i2 = 0;
        while (i != -1 && i2 < this.size) {
            SolverSymbol solverVariable = ((SolverSymbol[]) this.registry.tertiary)[this.slotKeys[i]];
            if (solverVariable != null) {
                solverVariable.removeConstraint(this.owner);
            }
            i = this.nextSlot[i];
            i2++;
        }
        this.head = -1;
        this.tail = -1;
        this.ringFull = false;
        this.size = 0;
    }

    /**
     * Linear search by priority; a symbol that is not present reads as weight 0.
     */
    public final float getWeight(SolverSymbol solverVariable) {
        int i = this.head;
        int i2 = 0;
        while (i != -1 && i2 < this.size) {
            if (this.slotKeys[i] == solverVariable.priority) {
                return this.weights[i];
            }
            i = this.nextSlot[i];
            i2++;
        }
        return 0.0f;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Returns the symbol at list position i, in ascending key order, by walking i links; a
     * position outside 0..size-1 gives null.
     */
    public final SolverSymbol getItemAt(int i) {
        int i2 = this.head;
        int i3 = 0;
        while (i2 != -1 && i3 < this.size) {
            if (i3 == i) {
                return ((SolverSymbol[]) this.registry.tertiary)[this.slotKeys[i2]];
            }
            i2 = this.nextSlot[i2];
            i3++;
        }
        return null;
    }

    /**
     * Same walk as getItemAt but returns the weight; a position out of range gives 0.
     */
    public final float getWeightAt(int i) {
        int i2 = this.head;
        int i3 = 0;
        while (i2 != -1 && i3 < this.size) {
            if (i3 == i) {
                return this.weights[i2];
            }
            i2 = this.nextSlot[i2];
            i3++;
        }
        return 0.0f;
    }

    /**
     * Overwrites the symbol's weight, or inserts it with the same slot choice and sorted linking
     * as accumulate. Unlike accumulate there is no 0.001 threshold. An exact zero removes the
     * entry and unregisters owner.
     */
    public final void setWeight(SolverSymbol solverVariable, float f) {
        int iA;
        if (f == 0.0f) {
            remove(solverVariable, true);
            return;
        }
        int i = this.head;
        ConstraintRow ownerRow = this.owner;
        if (i == -1) {
            this.head = 0;
            this.weights[0] = f;
            this.slotKeys[0] = solverVariable.priority;
            this.nextSlot[0] = -1;
            solverVariable.groupCount++;
            solverVariable.addConstraint(ownerRow);
            this.size++;
            if (this.ringFull) {
                return;
            }
            int i2 = this.tail + 1;
            this.tail = i2;
            int[] iArr = this.slotKeys;
            if (i2 >= iArr.length) {
                this.ringFull = true;
                this.tail = iArr.length - 1;
                return;
            }
            return;
        }
        int i3 = 0;
        int i5 = -1;
        while (i != -1 && i3 < this.size) {
            int i6 = this.slotKeys[i];
            int i7 = solverVariable.priority;
            if (i6 == i7) {
                this.weights[i] = f;
                return;
            }
            if (i6 < i7) {
                i5 = i;
            }
            i = this.nextSlot[i];
            i3++;
        }
        int i8 = this.tail + 1;
        if (this.ringFull) {
            iA = this.slotKeys[this.tail] != -1 ? this.slotKeys.length : this.tail;
        } else {
            iA = i8;
        }
        int[] iArr2 = this.slotKeys;
        if (iA >= iArr2.length && this.size < iArr2.length) {
            int i9 = 0;
            while (true) {
                if (i9 >= this.slotKeys.length) {
                    break;
                }
                if (this.slotKeys[i9] == -1) {
                    iA = i9;
                    break;
                }
                i9++;
            }
        }
        int[] iArr3 = this.slotKeys;
        if (iA >= iArr3.length) {
            iA = iArr3.length;
            int i10 = this.capacity * 2;
            this.capacity = i10;
            this.ringFull = false;
            this.tail = iA - 1;
            this.weights = Arrays.copyOf(this.weights, i10);
            this.slotKeys = Arrays.copyOf(this.slotKeys, this.capacity);
            this.nextSlot = Arrays.copyOf(this.nextSlot, this.capacity);
        }
        this.slotKeys[iA] = solverVariable.priority;
        this.weights[iA] = f;
        if (i5 != -1) {
            int[] iArr4 = this.nextSlot;
            iArr4[iA] = iArr4[i5];
            iArr4[i5] = iA;
        } else {
            int[] iArr5 = this.nextSlot;
            iArr5[iA] = this.head;
            this.head = iA;
        }
        solverVariable.groupCount++;
        solverVariable.addConstraint(ownerRow);
        int i11 = this.size + 1;
        this.size = i11;
        if (!this.ringFull) {
            this.tail++;
        }
        // Having as many entries as slots also sets ringFull, so the next insert grows the arrays
        // instead of scanning for a free slot.
        if (i11 >= this.slotKeys.length) {
            this.ringFull = true;
        }
        if (this.tail >= this.slotKeys.length) {
            this.ringFull = true;
            this.tail = this.slotKeys.length - 1;
        }
    }

    /**
     * Unlinks the symbol's entry and returns its weight, or 0 when it is absent. The slot's key
     * becomes -1, and when ringFull is set, tail points at that slot so the next insert reuses it.
     */
    public final float remove(SolverSymbol solverVariable, boolean z) {
        int i = this.head;
        int i2 = -1;
        int i3 = 0;
        while (i != -1 && i3 < this.size) {
            if (this.slotKeys[i] == solverVariable.priority) {
                int i4 = this.head;
                int[] iArr = this.nextSlot;
                if (i == i4) {
                    this.head = iArr[i];
                } else {
                    iArr[i2] = iArr[i];
                }
                if (z) {
                    solverVariable.removeConstraint(this.owner);
                }
                solverVariable.groupCount--;
                this.size--;
                this.slotKeys[i] = -1;
                if (this.ringFull) {
                    this.tail = i;
                }
                return this.weights[i];
            }
            int i5 = this.nextSlot[i];
            i2 = i;
            i = i5;
            i3++;
        }
        return 0.0f;
    }

    @Override
    public final String toString() {
        int i = this.head;
        String str = "";
        int i2 = 0;
        while (i != -1 && i2 < this.size) {
            StringBuilder sbS = ChildViews.builderOf(str.concat(" -> "));
            str = ChildViews.builderOf(ObjectUtils.appendFloatWithText(this.weights[i], " : ", sbS))
                    .append(((SolverSymbol[]) this.registry.tertiary)[this.slotKeys[i]]).toString();
            i = this.nextSlot[i];
            i2++;
        }
        return str;
    }
}
