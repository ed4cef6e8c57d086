/*
 * Declares a buffered byte-reading contract that extends ByteSource and ReadableByteChannel and
 * exposes its okio Buffer. It offers reads of bytes, primitives, byte arrays, ByteStrings,
 * strings, lines, and decimal or hexadecimal numbers. exhausted, request and require check whether
 * bytes are available, peek looks ahead without consuming, and select matches okio Options. Output
 * can be drained into a Sink or read through an InputStream, and several reads declare
 * EOFException.
 */
package com;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferSource extends ByteSource, ReadableByteChannel {

    okio.Buffer buffer();

    byte[] readByteArray();

    boolean rangeEquals(long offset, ByteString bytes);

    short readShort() throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    ByteString readByteString() throws EOFException;

    int select(okio.Options options);

    BufferSource peek();

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    long readAll(Sink sink);

    String readString(Charset charset);

    String readUtf8Line() throws EOFException;

    byte[] readByteArray(long byteCount);

    ByteString readByteString(long byteCount) throws EOFException;

    void skip(long byteCount);

    long readHexadecimalUnsignedLong() throws EOFException;

    long readDecimalLong() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    void readTo(okio.Buffer sink, long byteCount) throws EOFException;

    boolean exhausted();

    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    InputStream inputStream();
}
