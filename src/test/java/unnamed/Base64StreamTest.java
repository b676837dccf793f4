/*
 * Round-trips bytes through `Base64OutputStream`. With `true` it encodes, and the output matches
 * the JDK's MIME decoder and its line breaks. With `false` it decodes Base64 text written into it.
 * The decoder throws `IOException` on a character outside the alphabet at write time, and on a
 * length that is not a multiple of four when closed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.junit.Test;

/** Base64OutputStream encodes, and decodes, what is written to it. */
public class Base64StreamTest {

    @Test
    public void bytesComeBackThroughDecodingStream() throws IOException {
        byte[] data = new byte[200];
        for (int i = 0; i < data.length; i++) {
            // Multiplying by the odd number 37 gives 200 distinct byte values, negatives included,
            // so every bit pattern path is exercised.
            data[i] = (byte) (i * 37);
        }
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        Base64OutputStream encoder = new Base64OutputStream(encoded, true);
        encoder.write(data, 0, data.length);
        encoder.close();

        String text = encoded.toString("US-ASCII");
        // Encoded lines are 76 characters, so the first newline sits at index 76, as MIME
        // requires.
        assertEquals('\n', text.charAt(76));
        assertArrayEquals(data, Base64.getMimeDecoder().decode(text));

        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        Base64OutputStream decoder = new Base64OutputStream(decoded, false);
        // The encoded text goes in with its line breaks; the decoder must skip them and still
        // return the 200 bytes.
        decoder.write(encoded.toByteArray());
        decoder.close();
        assertArrayEquals(data, decoded.toByteArray());
    }

    @Test(expected = IOException.class)
    public void characterOutsideAlphabetIsAnIOException() throws IOException {
        new Base64OutputStream(new ByteArrayOutputStream(), false).write("QU*J".getBytes());
    }

    @Test(expected = IOException.class)
    public void unpaddedEndIsAnIOException() throws IOException {
        Base64OutputStream decoder = new Base64OutputStream(new ByteArrayOutputStream(), false);
        // Six characters leave a partial group of two. The error comes only from `close()`, when
        // the stream knows no more input follows.
        decoder.write("QUJDRA".getBytes());
        decoder.close();
    }
}
