/*
 * Reads one 16-byte table entry from an ELF file into the inherited tag and value fields, using
 * the file's byte order.
 */
package com;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An ELF table entry made of two 8-byte values.
 */
public class TableEntry extends ElfEntry {
    public TableEntry(RandomAccessSource reader, ElfFileBase elfFile, long tableOffset, int entryIndex) throws IOException {
        // One 8-byte buffer is enough because the two reads happen one after the other.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elfFile.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes apart: tableOffset 256 and entryIndex 3 give 304, so tag is read at
        // 304 and value at 312.
        long entryOffset = tableOffset + entryIndex * 16;
        tag = reader.readLong(buffer, entryOffset);
        value = reader.readLong(buffer, entryOffset + 8L);
    }
}
