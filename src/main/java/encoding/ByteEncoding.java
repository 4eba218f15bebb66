/*
 * Turns bytes into hex by looking up each half-byte in a 16-entry table; the stateless single
 * instance is what both getInstance and configured return.
 */
package encoding;

/**
 * The text form of byte strings such as certificate digests: lowercase hexadecimal, two digits a
 * byte.
 */
public final class ByteEncoding {
    private static final ByteEncoding INSTANCE = new ByteEncoding();
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private ByteEncoding() {
    }

    public static ByteEncoding getInstance() {
        return INSTANCE;
    }

    /**
     * The encoding is fixed, so the configured encoder is this one.
     */
    public ByteEncoding configured() {
        return this;
    }

    public String encode(byte[] bytes) {
        char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask is needed because >> keeps the sign: byte 0xA5 (-91) shifts to -6, and -6 &
            // 0xF is 10, so 'a'; its low half gives '5', making a5.
            text[2 * i] = DIGITS[(bytes[i] >> 4) & 0xF];
            text[2 * i + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(text);
    }
}
