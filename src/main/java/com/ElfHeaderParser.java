/*
 * Reads the fixed fields of an ELF file header from a random-access source at construction and
 * stores them in the inherited ElfFileBase fields. It then hands the same source and this header
 * to each segment, section and symbol-table object it creates on request. The endianness flag
 * given at construction governs every header read.
 */
package com;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeaderParser extends ElfFileBase {
  public final RandomAccessSource dataSource;

  public ElfHeaderParser(boolean z, RandomAccessSource randomAccessSource) throws IOException {
    this.bigEndian = z;
    this.dataSource = randomAccessSource;
    // One 4-byte scratch buffer serves all reads, its byte order set once from the flag. The
    // offsets passed below match the 32-bit ELF header layout.
    ByteBuffer allocate = ByteBuffer.allocate(4);
    allocate.order(z ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    this.type = randomAccessSource.readShort(allocate, 16);
    this.programHeaderOffset = randomAccessSource.readInt(allocate, 28);
    this.sectionHeaderOffset = randomAccessSource.readInt(allocate, 32);
    this.programHeaderEntrySize = randomAccessSource.readShort(allocate, 42);
    this.programHeaderCount = randomAccessSource.readShort(allocate, 44);
    this.sectionHeaderEntrySize = randomAccessSource.readShort(allocate, 46);
    this.sectionHeaderCount = randomAccessSource.readShort(allocate, 48);
    this.sectionNameIndex = randomAccessSource.readShort(allocate, 50);
  }

  @Override
  public ElfSegment getSegment(long j, int i) throws IOException {
    return new ElfSegmentImpl(this.dataSource, this, j, i);
  }

  @Override
  public ElfSection getSection(long j) throws IOException {
    return new ElfSectionImpl(this.dataSource, this, j);
  }

  @Override
  public ElfSymbolTable getSymbolTable(int i) throws IOException {
    return new ElfSymbolTableImpl(this.dataSource, this, i);
  }
}
