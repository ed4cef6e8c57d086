package com;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A byte destination that can be written, flushed, closed and given a timeout.
 */
public interface Sink extends Closeable, Flushable {
  void write(Buffer source, long byteCount);

  @Override void flush() throws IOException;

  // Overridden so that closing does not declare IOException
  @Override void close();

  Timeout timeout();
}
