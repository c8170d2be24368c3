/*
 * Buffered reader that splits a byte stream into lines ending in "\n", dropping a "\r" directly
 * before it, and decodes each line with the given charset. The stream, the 8192-byte buffer and
 * the bufferPos/bufferLimit window are shared state, guarded by locking on the stream in readLine
 * and close. Closing sets buffer to null, which later readLine calls detect and reject.
 */
package io.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;

    /**
     * Unread bytes lie in the range buffer[bufferPos, bufferLimit); null means the reader is
     * closed.
     */
    public byte[] buffer;
    public int bufferPos;
    public int bufferLimit;

    public LineReader(InputStream stream, Charset charset) {

        if (charset == null) throw new NullPointerException();
        // Any charset other than Charsets.SUPPORTED is rejected at construction, so charset.name()
        // is valid when decoding.
        if (!charset.equals(Charsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;

        this.buffer = new byte[8192];
    }

    /**
     * Refills the buffer from the stream, throwing EOFException at the end of the stream
     */
    public final void fillBuffer() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        // At the end of the stream the window is left unchanged and EOFException reaches the
        // readLine caller.
        if (result == -1) throw new EOFException();
        bufferPos = 0;
        bufferLimit = result;
    }

    public String readLine() throws IOException {

        synchronized (this.stream) {

            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // reads the next bytes to the buffer
            if (bufferPos >= bufferLimit) {
                fillBuffer();
            }

            // find the next line delimiter - \n
            for (int i = bufferPos; i != bufferLimit; ++i) {
                if (buffer[i] == '\n') {
                    // Example: buffered bytes "ab\r\ncd" give a "\n" at i=3 with "\r" at 2, so
                    // "ab" is returned and bufferPos moves to 4.
                    int lineEnd = (i != bufferPos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String result = new String(buffer, bufferPos, lineEnd - bufferPos, charset.name());
                    bufferPos = i + 1;
                    return result;
                }
            }

            // no line break in the buffer => collect bytes until one is found
            ByteArrayOutputStream out = new ByteArrayOutputStream(80 + bufferLimit - bufferPos) {
                @Override
                public String toString() {
                    // A "\r" before the "\n" may have arrived at the end of an earlier chunk, so
                    // it is stripped from the gathered bytes rather than at the delimiter.
                    int size = count > 0 && buf[count - 1] == '\r'
                            ? count - 1
                            : count;
                    try {
                        return new String(buf, 0, size, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {

                out.write(buffer, bufferPos, bufferLimit - bufferPos);
                // Marks the window empty before refilling. If fillBuffer throws EOFException, the
                // next readLine refills instead of re-reading bytes already copied into out, and
                // those gathered bytes are not returned.
                bufferLimit = -1;
                fillBuffer();

                // find the next line delimiter - \n
                for (int i = bufferPos; i != bufferLimit; ++i) {
                    if (buffer[i] == '\n') {
                        // append the bytes before the delimiter
                        if (i != bufferPos) {
                            out.write(buffer, bufferPos, i - bufferPos);
                        }
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {

        synchronized (this.stream) {

            // A second close does nothing, because the null buffer shows the stream is already
            // closed.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

}
