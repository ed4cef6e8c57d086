/*
 * Defines a closeable source that reads up to a byte count into an okio Buffer and exposes a
 * Timeout.
 */
package com;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable {
  long read(Buffer sink, long byteCount) throws IOException;

  Timeout timeout();

  @Override void close() throws IOException;
}
