package com;

import androidx.compose.ui.Modifier;

/**
 * Implementers must also provide Modifier.Element's methods, since this interface
 * extends it.
 */
public interface SampleReader extends Modifier.Element {
    ReaderSession createSession(TileProviderSource source, SessionOptions options, long position);

    int read(ReadSource source, IndexMapper mapper, int value);

    int readFooter(ReadSource source, IndexMapper mapper, int value);

    int readHeader(ReadSource source, IndexMapper mapper, int value);

    int skip(ReadSource source, IndexMapper mapper, int value);
}
