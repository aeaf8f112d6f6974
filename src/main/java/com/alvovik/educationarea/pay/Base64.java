/*
 * Converts between bytes and standard Base64 text, using the A–Z, a–z, 0–9, '+' and '/' alphabet
 * with '=' padding. A static block fills ENCODE_TABLE (sextet to char) and DECODE_TABLE (char code
 * to sextet, -1 otherwise) once, before either method runs. encode emits four characters for every
 * three input bytes and pads a short tail. decode removes spaces, tabs and line breaks, requires a
 * multiple of four characters, and returns null for malformed groups or padding.
 */
package com.alvovik.educationarea.pay;

public final class Base64 {

    private static final int SIGN_BIT_VALUE = -128;
    private static final int HALF_BYTE_SHIFT = 16;
    private static final int BYTE_LIMIT = 128;
    private static final int SEXTET_LIMIT = 64;
    private static final int TRIPLE_BITS = 24;
    private static final int NIBBLE_BITS = 4;
    private static final int BYTE_BITS = 8;

    private static char PAD_CHAR = '=';

    /**
     * Indexed by char code; only codes below BYTE_LIMIT fit, which isBase64Char checks before any
     * lookup.
     */
    private static byte[] DECODE_TABLE = new byte[BYTE_LIMIT];

    private static char[] ENCODE_TABLE = new char[SEXTET_LIMIT];

    static {
        int index;

        // Every code starts at -1, so characters outside the alphabet, '=' included, are rejected.
        for (index = 0; index < BYTE_LIMIT; index++)
            DECODE_TABLE[index] = -1;

        // Char codes 65–90 ('A'–'Z') map to 0–25, 97–122 map to 26–51, 48–57 map to 52–61, and '+'
        // and '/' map to 62 and 63.
        for (index = 90; index >= 65; index--)
            DECODE_TABLE[index] = (byte) (index - 65);

        for (index = 122; index >= 97; index--)
            DECODE_TABLE[index] = (byte) (index - 97 + 26);

        for (index = 57; index >= 48; index--)
            DECODE_TABLE[index] = (byte) (index - 48 + 52);

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        // Inverse of DECODE_TABLE: index 0 is 'A', 26 is 'a', 52 is '0', 62 is '+' and 63 is '/'.
        for (index = 0; index <= 25; index++)
            ENCODE_TABLE[index] = (char) (65 + index);

        int lcOffset = 26;

        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[lcOffset + i] = (char) (97 + i);

        int numOffset = 52;

        for (int i = 0; i <= 9; i++)
            ENCODE_TABLE[numOffset + i] = (char) (48 + i);

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        return (c < BYTE_LIMIT)
                && (DECODE_TABLE[c] != -1);
    }

    public static String encode(byte[] data) {
        String base64;

        // null input gives null, and an empty array gives an empty string.
        if (data == null) {
            base64 = null;
        } else {
            // Sizes the output in bits: each 24 input bits become four chars, and a leftover 8 or
            // 16 bits adds one padded group. For example, 5 bytes are 40 bits, which is one triple
            // with 16 bits over, so 8 chars.
            int bits = data.length * BYTE_BITS;

            if (bits == 0) {
                base64 = "";
            } else {
                int overBits = bits % TRIPLE_BITS;
                int tripleValues = bits / TRIPLE_BITS;
                int resultSize = tripleValues * 4;
                int resultIndex;
                byte b1;
                byte b2;
                byte b3;

                resultSize = ((overBits != 0) ?
                        resultSize + 4 :
                        resultSize);

                char[] result = new char[resultSize];
                int inIndex = 0;

                resultIndex = 0;

                for (int index = 0; index < tripleValues; index++) {
                    b1 = data[inIndex++];
                    b2 = data[inIndex++];
                    b3 = data[inIndex++];

                    // Splits three bytes into four 6-bit indexes: b1's top six bits; b1's low two
                    // with b2's high four; b2's low four with b3's top two; b3's low six. For
                    // "Man" (77, 97, 110) this gives 19, 22, 5, 46, which is "TWFu".
                    byte l = (byte) (b2 & 0xf);
                    byte m = (byte) (b1 & 3);
                    // For a negative byte, the arithmetic shift copies sign bits into the top. XOR
                    // with 0xc0 (0xf0 and 0xfc below) clears them after the byte cast, so the
                    // index stays within 0–63. Byte 0xFF gives -1 >> 2 = -1, and ^0xc0 with the
                    // cast leaves 0x3F, index 63.
                    byte h1 = ((b1 & ~0x7f) == 0) ?
                            (byte) (b1 >> 2) :
                            (byte) ((b1 >> 2) ^ 0xc0);
                    byte h2 = ((b2 & ~0x7f) == 0) ?
                            (byte) (b2 >> 4) :
                            (byte) ((b2 >> 4) ^ 0xf0);
                    byte h3 = ((b3 & ~0x7f) == 0) ?
                            (byte) (b3 >> 6) :
                            (byte) ((b3 >> 6) ^ 0xfc);

                    result[(resultIndex++)] = ENCODE_TABLE[h1];
                    result[(resultIndex++)] = ENCODE_TABLE[(m << 4 | h2)];
                    result[(resultIndex++)] = ENCODE_TABLE[(l << 2 | h3)];
                    result[(resultIndex++)] = ENCODE_TABLE[(b3 & 0x3f)];
                }

                // One byte left over: its six high bits, then its low two bits shifted up into a
                // sextet, then two pad chars, so a lone 77 becomes "TQ==".
                if (overBits == BYTE_BITS) {
                    b1 = data[inIndex];

                    b2 = (byte) (b1 & 3);

                    b3 = ((b1 & ~0x7f) == 0) ?
                            (byte) (b1 >> 2) :
                            (byte) ((b1 >> 2) ^ 0xc0);

                    result[(resultIndex++)] = ENCODE_TABLE[b3];
                    result[(resultIndex++)] = ENCODE_TABLE[(b2 << 4)];
                    result[(resultIndex++)] = PAD_CHAR;
                    result[resultIndex] = PAD_CHAR;
                } else if (overBits == HALF_BYTE_SHIFT) {

                    // Two bytes left over: three sextets from the 16 bits, the last with two zero
                    // low bits, then one pad char, so 77, 97 become "TWE=".
                    b1 = data[inIndex];
                    b2 = data[(inIndex + 1)];
                    b3 = (byte) (b2 & 0xf);

                    byte l = (byte) (b1 & 3);
                    byte h1 = ((b1 & ~0x7f) == 0) ?
                            (byte) (b1 >> 2) :
                            (byte) ((b1 >> 2) ^ 0xc0);
                    byte h2 = ((b2 & ~0x7f) == 0) ?
                            (byte) (b2 >> 4) :
                            (byte) ((b2 >> 4) ^ 0xf0);

                    result[(resultIndex++)] = ENCODE_TABLE[h1];
                    result[(resultIndex++)] = ENCODE_TABLE[(l << 4 | h2)];
                    result[(resultIndex++)] = ENCODE_TABLE[(b3 << 2)];
                    result[resultIndex] = PAD_CHAR;
                }

                base64 = new String(result);
            }
        }

        return base64;
    }

    public static byte[] decode(String encoded) {
        byte[] decoded = null;

        if (encoded != null) {
            // toCharArray gives a fresh array, so compacting it in place leaves the caller's
            // String unchanged.
            char[] base64Char = encoded.toCharArray();

            // index now holds the count of non-whitespace chars, which sit at the front of
            // base64Char.
            int index = compactWhitespace(base64Char);

            // Any other count, such as 5 characters, leaves decoded null.
            if (index % 4 == 0) {
                index /= 4;

                // Empty or whitespace-only input decodes to an empty array.
                if (index == 0)
                    decoded = new byte[0];
                else {

                    // Sized as if every group yields three bytes; a padded last group is copied
                    // into a shorter array below.
                    byte[] result = new byte[index * 3];

                    // all groups but the last one, which may carry padding
                    int fullGroups = index - 1;

                    // From here index is the read position in base64Char, and i counts the bytes
                    // written.
                    index = 0;

                    int i = 0;
                    int group;

                    for (group = 0; group < fullGroups; group++) {
                        int h = index;

                        index++;
                        char c1 = base64Char[h];

                        // A char outside the alphabet, including '=' before the last group,
                        // returns null at once.
                        if (!isBase64Char(c1)) {
                            return decoded;
                        }

                        h = index;

                        index++;
                        char c2 = base64Char[h];

                        if (!isBase64Char(c2)) {
                            return decoded;
                        }

                        h = index;
                        index++;
                        char c3 = base64Char[h];

                        if (!isBase64Char(c3)) {
                            return decoded;
                        }

                        h = index;
                        index++;
                        char c4 = base64Char[h];

                        if (!isBase64Char(c4)) {
                            return decoded;
                        }

                        byte b1 = DECODE_TABLE[c1];
                        byte b2 = DECODE_TABLE[c2];
                        byte b3 = DECODE_TABLE[c3];
                        byte b4 = DECODE_TABLE[c4];

                        // Rebuilds three bytes from four sextets; b3 >> 2 & 0xf means (b3 >> 2) &
                        // 0xf, because shifts bind tighter than &, and each (byte) cast drops the
                        // bits shifted past eight.
                        result[i] = (byte) (b1 << 2 | b2 >> 4);

                        i++;
                        result[i] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);

                        i++;
                        result[i] = (byte) (b3 << 6 | b4);

                        i++;
                    }

                    // The last group is read on its own because only it may end in '='. If c1 or
                    // c2 is not an alphabet char, decoded stays null.
                    int ci = index;

                    index++;
                    char c1 = base64Char[ci];

                    if (isBase64Char(c1)) {
                        ci = index;
                        index++;
                        char c2 = base64Char[ci];
                        if (isBase64Char(c2)) {
                            byte b1 = DECODE_TABLE[c1];
                            byte b2 = DECODE_TABLE[c2];

                            ci = index;
                            index++;
                            char c3 = base64Char[ci];
                            ci = index;
                            index++;
                            char c4 = base64Char[ci];
                            // No padding: the group adds three bytes, and the full-sized result
                            // array is returned.
                            if (isBase64Char(c3) && isBase64Char(c4)) {
                                byte b3 = DECODE_TABLE[c3];
                                byte b4 = DECODE_TABLE[c4];

                                result[i] = (byte) (b1 << 2 | b2 >> 4);

                                i++;
                                result[i] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);

                                i++;
                                result[i] = (byte) (b3 << 6 | b4);

                                decoded = result;
                            } else if ((isPadChar(c3)) && (isPadChar(c4))) {
                                // "xx==" carries one byte, and c2's sextet must have four zero low
                                // bits: "TQ==" gives 77, but "TR==" gives null.
                                if ((b2 & 0xf) != 0) {
                                    return decoded;
                                }

                                // After the loop i equals group * 3, so the tail byte lands right
                                // after the copied full groups.
                                byte[] decodedSize = new byte[group * 3 + 1];

                                System.arraycopy(result, 0, decodedSize, 0, group * 3);

                                decodedSize[i] = (byte) (b1 << 2 | b2 >> 4);

                                decoded = decodedSize;
                            } else if ((!isPadChar(c3)) && (isPadChar(c4))) {
                                // "xxx=" carries two bytes, and c3's sextet must end in two zero
                                // bits; "TWE=" gives 77, 97.
                                byte b3 = DECODE_TABLE[c3];

                                if ((b3 & 3) != 0) {
                                    return decoded;
                                }

                                byte[] decodedSize = new byte[group * 3 + 2];

                                System.arraycopy(result, 0, decodedSize, 0, group * 3);

                                decodedSize[i] = (byte) (b1 << 2 | b2 >> 4);
                                decodedSize[(i + 1)] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);

                                decoded = decodedSize;
                            }
                        }
                    }
                }
            }
        }

        // Any other last group, such as '=' followed by a data char, reaches here with decoded
        // still null.
        return decoded;
    }

    /**
     * Moves every non-whitespace char toward the front, overwriting in place, and returns how many
     * were kept. Chars past that count keep their old values, and a null array gives 0.
     */
    private static int compactWhitespace(char[] data) {
        int newSize = 0;

        if (data != null) {
            int length = data.length;
            for (int index = 0; index < length; index++) {
                if (!isWhitespace(data[index])) {
                    data[(newSize++)] = data[index];
                }
            }
        }

        return newSize;
    }
}
