/*
 * Lays out and writes a body of records: it gets a table from createTable, collects its records,
 * gives each an offset, then writes a header and every record in the byte order held in value.
 * Offsets start at 8, the same value handed to writeHeader, and each record is followed by zero
 * bytes up to a multiple of 4.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

public final class AtomBodyWriter extends BaseFragmentProvider {
    public AtomBodyWriter(Object obj, int i) {
        super(obj, i);
    }

    @Override // unnamed.BaseFragmentProvider
    public final void writeBody(ByteArrayOutputStream outputStream, ChunkWriter chunkWriter) throws IOException, FormatException {
        ByteOrder byteOrder = (ByteOrder) this.value;
        Table tableCreateTable = createTable(chunkWriter);
        ArrayList arrayListCollect = chunkWriter.collect(tableCreateTable);
        Iterator it = arrayListCollect.iterator();
        int i = 8;
        while (it.hasNext()) {
            Record record = (Record) it.next();
            record.offset = i;
            int size = record.size();
            // Example: a record of size 5 adds 5 plus 3 bytes of padding, so the next record's
            // offset is 8 further on.
            i += size + ((4 - (size % 4)) % 4);
        }
        tableCreateTable.setByteOrder(byteOrder);
        OrderedOutput orderedOutput = new OrderedOutput(outputStream, byteOrder);
        writeHeader(orderedOutput, 8L);
        Iterator it2 = arrayListCollect.iterator();
        while (it2.hasNext()) {
            Record record2 = (Record) it2.next();
            record2.write(orderedOutput);
            int size2 = record2.size();
            for (int i2 = 0; i2 < (4 - (size2 % 4)) % 4; i2++) {
                orderedOutput.write(0);
            }
        }
    }
}
