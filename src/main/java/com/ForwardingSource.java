/*
 * Passes read, close and timeout straight to a wrapped ByteSource, so a subclass can override only
 * the calls it needs to change. The delegate is fixed at construction, and both accessor methods
 * return it.
 */
package com;

import okio.Buffer;
import okio.Timeout;
import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

public abstract class ForwardingSource implements ByteSource {
    private final ByteSource delegate;

    public ForwardingSource(ByteSource delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final ByteSource _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    public final ByteSource delegate() {
        return this.delegate;
    }

    @Override
    public long read(Buffer sink, long j) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        return this.delegate.read(sink, j);
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // Uses the runtime subclass name, so a subclass named MySource prints as
        // MySource(delegate).
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }
}
