package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream filter that Base64-encodes or decodes the bytes written to it.
 */
public final class Base64OutputStream extends FilterOutputStream {

    private boolean encoding;
    private int bufferPos;
    private byte[] buffer;
    private int bufferSize;
    private int lineLength;
    private boolean lineBreaks;
    private byte[] outputBuffer;
    private int options;
    private byte[] decodeTable;

    public Base64OutputStream(OutputStream out, boolean encode) {
        super(out);
        this.encoding = encode;
        // Encoding collects 3 input bytes per 4 output characters; decoding collects 4 characters
        // per block of up to 3 bytes.
        this.bufferSize = encode ? 3 : 4;
        this.buffer = new byte[this.bufferSize];
        this.outputBuffer = new byte[4];
        this.lineBreaks = true;
        this.decodeTable = Base64Codec.DECODE_TABLE;
    }

    @Override
    public void write(int theByte) throws IOException {
        if (this.encoding) {
            this.buffer[this.bufferPos++] = (byte) theByte;

            if (this.bufferPos >= this.bufferSize) {
                this.out.write(Base64Codec.encodeBlock(this.outputBuffer, this.buffer, this.bufferSize, this.options));
                this.lineLength += 4;

                // Each block adds 4 characters, so a newline follows every 76 characters (19
                // blocks).
                if (this.lineBreaks && this.lineLength >= 76) {
                    this.out.write('\n');
                    this.lineLength = 0;
                }

                this.bufferPos = 0;
            }
        } else {
            // Table values above -5 are Base64 characters; -5 is skipped silently.
            if (this.decodeTable[theByte & 0x007f] > -5) {
                this.buffer[this.bufferPos++] = (byte) theByte;

                if (this.bufferPos >= this.bufferSize) {
                    // Only the length decodeBlock returns is written out of outputBuffer, so a
                    // block that yields fewer bytes writes fewer.
                    int len = Base64Codec.decodeBlock(this.buffer, 0, this.outputBuffer, 0, this.options);
                    this.out.write(this.outputBuffer, 0, len);
                    this.bufferPos = 0;
                }
            } else if (this.decodeTable[theByte & 0x007f] != -5) {
                throw new IOException("Invalid character in Base64 data.");
            }
        }
    }

    /**
     * Calls {@link #write(int)} repeatedly until <var>length</var>
     * bytes are written.
     *
     * @param theBytes array from which to read bytes
     * @throws IOException if there is an error
     */
    @Override
    public void write(byte[] theBytes, int offset, int length) throws IOException {
        // Every byte goes through write(int), so block and line state carry over between calls of
        // any size.
        for (int i = 0; i < length; i++) {
            this.write(theBytes[offset + i]);
        }
    }

    /**
     * Flushes any remaining encoded bytes and closes the stream.
     *
     * @throws IOException if there's an error.
     */
    @Override
    public void close() throws IOException {
        // A partial encode block of 1 or 2 bytes is encoded with bufferPos as its length; leftover
        // decode characters mean the input was not a multiple of 4.
        if (this.bufferPos > 0) {
            if (this.encoding) {
                this.out.write(Base64Codec.encodeBlock(this.outputBuffer, this.buffer, this.bufferPos, this.options));
                this.bufferPos = 0;
            } else {
                // The underlying stream is closed before the exception, so it is not left open on
                // bad input.
                super.close();
                throw new IOException("Base64 input not properly padded.");
            }
        }

        super.close();
        // The stream is single-use: buffer and out are cleared once closed.
        this.buffer = null;
        this.out = null;
    }
}
