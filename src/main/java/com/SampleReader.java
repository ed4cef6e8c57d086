package com;

/**
 * Implementers must also provide ItemContainer.ChangeListener's methods, since this interface
 * extends it.
 */
public interface SampleReader extends ItemContainer.ChangeListener {
    ReaderSession createSession(TileProviderSource source, SessionOptions options, long position);

    int read(ReadSource source, IndexMapper mapper, int value);

    int readFooter(ReadSource source, IndexMapper mapper, int value);

    int readHeader(ReadSource source, IndexMapper mapper, int value);

    int skip(ReadSource source, IndexMapper mapper, int value);
}
