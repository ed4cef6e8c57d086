/*
 * Compresses bytes written to it with a java.util.zip.Deflater and puts the output into the buffer
 * of a downstream BufferedSink. write hands each source segment to the deflater as input and calls
 * deflate, which moves compressed output into writable segments of the sink's buffer until the
 * deflater asks for more input. flush first runs a sync-flush pass. close finishes the stream,
 * ends the deflater and closes the sink, and the closed flag turns any later close into a no-op.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements Sink {

    public final BufferedSink sink;

    public final Deflater deflater;

    public boolean closed;

    public DeflaterSink(BufferedSink sink, Deflater deflater) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Intrinsics.checkNotNullParameter(deflater, "deflater");
        this.sink = sink;
        this.deflater = deflater;
    }

    /**
     * Loops until a pass produces no output and the deflater needs input. Each pass fills the free
     * tail of one segment (8192 minus limit bytes), then adds the produced count to the segment
     * limit and the buffer size, and emits any full segments downstream.
     */
    public final void deflate(boolean syncFlush) {
        Buffer buffer = this.sink.getBuffer();
        while (true) {
            Segment segment = buffer.writableSegment(1);
            int deflate;
            if (syncFlush) {
                // Flush mode 2 is Deflater.SYNC_FLUSH, which forces out all pending output so that
                // flush delivers everything written so far.
                deflate = this.deflater.deflate(segment.data, segment.limit, 8192 - segment.limit, 2);
            } else {
                deflate = this.deflater.deflate(segment.data, segment.limit, 8192 - segment.limit);
            }
            if (deflate > 0) {
                segment.limit += deflate;
                buffer.setSize(buffer.size() + deflate);
                this.sink.emitCompleteSegments();
            } else if (this.deflater.needsInput()) {
                // Drop the segment again if nothing was written into it.
                if (segment.pos == segment.limit) {
                    buffer.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
                return;
            }
        }
    }

    /**
     * Marks the input as complete, so the deflate pass that follows writes out the remaining
     * compressed data.
     */
    public final void finishDeflate() {
        this.deflater.finish();
        deflate(false);
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        // Each of the three steps runs even if an earlier one threw. Only the first throwable is
        // kept, and it is rethrown after closed is set, so a failed close is never retried.
        Throwable th = null;
        try {
            finishDeflate();
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            this.deflater.end();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        try {
            this.sink.close();
        } catch (Throwable th4) {
            if (th == null) {
                th = th4;
            }
        }
        this.closed = true;
        if (th != null) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void flush() throws IOException {
        deflate(true);
        this.sink.flush();
    }

    @Override
    public Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public String toString() {
        return "DeflaterSink(" + this.sink + ')';
    }

    @Override
    public void write(Buffer source, long j) {
        Intrinsics.checkNotNullParameter(source, "source");
        Util.checkOffsetAndCount(source.size(), 0L, j);
        while (j > 0) {
            Segment segment = source.head;
            Intrinsics.checkNotNull(segment);
            // Takes at most the readable bytes of the head segment in each pass; for example, j =
            // 10000 with 8192 readable bytes in the head takes 8192 first, then 1808 from the next
            // segment.
            int min = (int) Math.min(j, segment.limit - segment.pos);
            this.deflater.setInput(segment.data, segment.pos, min);
            // deflate runs until the deflater needs input, so the bytes passed to setInput are
            // used up before the source is advanced past them.
            deflate(false);
            long j2 = min;
            source.setSize(source.size() - j2);
            int i = segment.pos + min;
            segment.pos = i;
            // A fully consumed head segment is unlinked from the source and returned to the pool.
            if (i == segment.limit) {
                source.head = segment.pop();
                SegmentPool.recycle(segment);
            }
            j -= j2;
        }
    }

    /**
     * Wraps a plain Sink in a buffered one through Okio.buffer before delegating to the main
     * constructor.
     */
    public DeflaterSink(Sink sink, Deflater deflater) {
        this(Okio.buffer(sink), deflater);
        Intrinsics.checkNotNullParameter(sink, "sink");
        Intrinsics.checkNotNullParameter(deflater, "deflater");
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
