/*
 * Stores a list of OfflineComponent entries through Externalizable as an int count followed by
 * each entry's own record. writeExternal writes the list size and then lets each entry write
 * itself in list order. readExternal reads that count, builds a fresh entry for each slot, resets
 * its fields and lets it read its record before appending it, so a round trip keeps the order. No
 * separator lies between records, so both sides must agree on each entry's layout.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public final class OfflineComponentList implements Externalizable {
    /**
     * Starts empty; readExternal appends to it and never replaces it.
     */
    public ArrayList items = new ArrayList();

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // A count of zero or below runs the loop no times and adds nothing to items.
        int i = objectInput.readInt();
        for (int i2 = 0; i2 < i; i2++) {
            OfflineComponent offlineComponentWrapper = new OfflineComponent();
            // every field starts from its default before the entry reads itself
            offlineComponentWrapper.firstDetail = null;
            offlineComponentWrapper.secondDetail = null;
            offlineComponentWrapper.thirdDetail = null;
            offlineComponentWrapper.fourthDetail = null;
            offlineComponentWrapper.fifthDetail = null;
            offlineComponentWrapper.sixthDetail = null;
            offlineComponentWrapper.seventhDetail = null;
            offlineComponentWrapper.eighthDetail = null;
            offlineComponentWrapper.ninthDetail = null;
            offlineComponentWrapper.tenthDetail = null;
            offlineComponentWrapper.eleventhDetail = null;
            offlineComponentWrapper.twelfthDetail = null;
            offlineComponentWrapper.thirteenthDetail = null;
            offlineComponentWrapper.fourteenthDetail = null;
            offlineComponentWrapper.fifteenthDetail = null;
            offlineComponentWrapper.sixteenthDetail = null;
            offlineComponentWrapper.seventeenthDetail = null;
            offlineComponentWrapper.firstText = "";
            offlineComponentWrapper.number = 0;
            offlineComponentWrapper.secondText = "";
            offlineComponentWrapper.thirdText = "";
            offlineComponentWrapper.fourthText = "";
            offlineComponentWrapper.fifthText = "";
            offlineComponentWrapper.sixthText = "";
            offlineComponentWrapper.seventhText = "";
            offlineComponentWrapper.firstFlag = false;
            offlineComponentWrapper.firstList = new ArrayList<>();
            offlineComponentWrapper.secondList = new ArrayList<>();
            offlineComponentWrapper.secondFlag = false;
            offlineComponentWrapper.eighthText = "";
            offlineComponentWrapper.thirdFlag = false;
            // Each entry must consume exactly the bytes it wrote; reading more or fewer misaligns
            // every later entry in the stream.
            offlineComponentWrapper.readExternal(objectInput);
            items.add(offlineComponentWrapper);
        }
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        ArrayList items = this.items;
        // Every element must be an OfflineComponent or the cast in the loop throws
        // ClassCastException; an empty list writes only the count 0.
        int size = items.size();
        objectOutput.writeInt(size);
        for (int i = 0; i < size; i++) {
            ((OfflineComponent) items.get(i)).writeExternal(objectOutput);
        }
    }
}
