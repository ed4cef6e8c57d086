/*
 * Reads four ints of record n from a BinaryReader, at fixed offsets inside the record, in the byte
 * order the locator declares.
 */
package com;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableHeader extends TableRecord {
    public TableHeader(BinaryReader r, TableLocator loc, long n) throws IOException {
        ByteBuffer b4 = ByteBuffer.allocate(4);
        b4.order(loc.isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: dataOffset 100, entrySize 24 and n 2 put the record at 148, so the fields are
        // read from 148, 152, 156 and 168, and bytes 12 to 19 of the record are skipped.
        long offset = loc.dataOffset + n * loc.entrySize;
        ratingStartCount = r.readInt(b4, offset);
        valueB = r.readInt(b4, offset + 4);
        valueC = r.readInt(b4, offset + 8);
        valueD = r.readInt(b4, offset + 20);
    }
}
