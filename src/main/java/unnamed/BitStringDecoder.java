/*
 * Unpacks a layered Base64 text into a string of '0' and '1' characters, then reads fields from it
 * with one cursor that each read advances. Fields must be read in the order they were packed.
 */
package unnamed;

public class BitStringDecoder {
    public StringBuilder bits = new StringBuilder();
    public int position = 0;

    public BitStringDecoder(String data) {
        try {
            String str = data;
            // Two text rounds plus the byte round below make three Base64 decodings.
            for (int i = 0; i < 2; i++) {
                str = new String(Base64Codec.decode(str));
            }
            byte[] decodedData = Base64Codec.decode(str);

            for (byte b : decodedData) {
                String bitStr = Integer.toBinaryString(b);
                bitStr = "00000000" + bitStr;
                // Keeps the last eight digits, so byte 5 gives 00000101 and byte -1 gives
                // 11111111.
                bitStr = bitStr.substring(bitStr.length() - 8);
                this.bits.append(bitStr);
            }
        } catch (Exception ex) {
        }
    }

    public boolean readBit() {
        char bit = this.bits.charAt(this.position++);
        // 49 is the character '1'.
        return (bit == 49);
    }

    public char readChar() {
        char result = '\000';
        // Seven bits are read, high bit first, so 1000001 yields 65.
        for (int i = 6; i >= 0; i--) {
            boolean bit = readBit();
            if (bit) result = (char) (result + (1 << i));
        }
        return result;
    }

    public int readCount() {
        int result = 0;
        for (int i = 6; i >= 0; i--) {
            boolean bit = readBit();
            if (bit) result += (1 << i);
        }
        return result;
    }

    public String readString() {
        int length = readCount();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            result.append(readChar());
        }
        return result.toString();
    }

    public boolean checkHash() {
        String data = this.bits.substring(0, this.position);
        String hash = readString();
        return ("HASH".equals(hash));
    }
}
