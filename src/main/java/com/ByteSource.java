package com;

import java.io.Closeable;
import java.io.IOException;

/**
 * Source of bytes read in chunks into a buffer, with a timeout.
 */
public interface ByteSource extends Closeable {
  long read(DataBuffer sink, long byteCount);

  IoTimeout timeout();

  @Override void close() throws IOException;
}
