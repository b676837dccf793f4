package unnamed;

/**
 * Base64 blocks for {@link Base64OutputStream} and the decoding of keys.
 */
final class Base64Codec {

    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    private static final byte EQUALS_SIGN = (byte) '=';

    /**
     * Value of each 7-bit character: its place in the alphabet (0..63), -1 for
     * the padding '=', -5 for white space (skipped), -9 for anything else.
     */
    static final byte[] DECODE_TABLE = new byte[128];

    static {
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -9;
        }
        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
        DECODE_TABLE[EQUALS_SIGN] = -1;
        DECODE_TABLE[' '] = -5;
        DECODE_TABLE['\t'] = -5;
        DECODE_TABLE['\n'] = -5;
        DECODE_TABLE['\r'] = -5;
        DECODE_TABLE['\f'] = -5;
    }

    /**
     * Decodes Base64 text; line breaks and characters outside the alphabet are skipped.
     *
     * @param text Base64 text
     * @return the decoded bytes
     */
    static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    /**
     * Encodes the first <var>len</var> (1 to 3) bytes of <var>in</var> into the
     * four bytes of <var>out</var>, padding with '='.
     *
     * @param out four byte destination
     * @param in source bytes
     * @param len number of source bytes
     * @param options encoding options, 0 for the standard alphabet
     * @return <var>out</var>
     */
    static byte[] encodeBlock(byte[] out, byte[] in, int len, int options) {
        int block = (in[0] & 0xff) << 16;
        if (len > 1) {
            block |= (in[1] & 0xff) << 8;
        }
        if (len > 2) {
            block |= in[2] & 0xff;
        }
        out[0] = ALPHABET[(block >>> 18) & 0x3f];
        out[1] = ALPHABET[(block >>> 12) & 0x3f];
        out[2] = len > 1 ? ALPHABET[(block >>> 6) & 0x3f] : EQUALS_SIGN;
        out[3] = len > 2 ? ALPHABET[block & 0x3f] : EQUALS_SIGN;
        return out;
    }

    /**
     * Decodes four Base64 characters of <var>src</var> into up to three bytes of
     * <var>dest</var>.
     *
     * @param src Base64 characters
     * @param srcOff where the four characters start
     * @param dest destination
     * @param destOff where the bytes go
     * @param options decoding options, 0 for the standard alphabet
     * @return the number of decoded bytes (1 to 3)
     */
    static int decodeBlock(byte[] src, int srcOff, byte[] dest, int destOff, int options) {
        int block = (DECODE_TABLE[src[srcOff] & 0x7f] & 0x3f) << 18
                | (DECODE_TABLE[src[srcOff + 1] & 0x7f] & 0x3f) << 12;
        dest[destOff] = (byte) (block >>> 16);
        if (src[srcOff + 2] == EQUALS_SIGN) {
            return 1;
        }
        block |= (DECODE_TABLE[src[srcOff + 2] & 0x7f] & 0x3f) << 6;
        dest[destOff + 1] = (byte) (block >>> 8);
        if (src[srcOff + 3] == EQUALS_SIGN) {
            return 2;
        }
        block |= DECODE_TABLE[src[srcOff + 3] & 0x7f] & 0x3f;
        dest[destOff + 2] = (byte) block;
        return 3;
    }
}
