/*
 * Turns a base64 text stream into a string. decodeStream reads every line and joins them without
 * their line breaks, then decodes the base64 into bytes. It XORs each byte against the key and
 * builds a UTF-8 string from the result. Read and encoding errors are swallowed: an IOException
 * keeps whatever text was read before it, and an encoding error makes decodeStream return null.
 * reverseIndex is filled from alphabet when the class loads.
 */
package com.rallario.launcher.theme;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class ThemeDecoder {
    // XOR key applied to the decoded bytes
    private static String key = "gotheme";

    public static String decodeStream(InputStream is) {
        String result = null;
        try {
            // UTF-8 applies only to the decoded bytes; the InputStreamReader below reads the
            // stream in the platform default charset.
            result = readDecodedText(is, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    private static String readDecodedText(InputStream is, String enc)
            throws UnsupportedEncodingException {
        final StringBuffer buffer = new StringBuffer();
        try {
            BufferedReader br =
                new BufferedReader(new InputStreamReader(is));
            String line;

            // readLine drops line terminators, so base64 wrapped over several lines is joined into
            // one string.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
        }
        return new String(decodeBase64Xor(buffer.toString()), enc);
    }

    private final static byte[] decodeBase64Xor(String data) {
        int outCursor = 0;
        int c1;
        int c2;
        int c3;
        int c4;
        int bits;
        byte[] out;

        // The output holds three bytes per four characters, minus the padding: 8 characters ending
        // in == give 8*3/4 - 2 = 4 bytes.
        int outCount = data.length() * 3 / 4
                - ((data.endsWith("==")) ? 2 : ((data.endsWith("=")) ? 1 : 0));

        out = new byte[outCount];

        // Each pass reads one four-character group. In the 8-character example the first group
        // yields three bytes. In the second group the cursor reaches 4 after one byte, and the
        // loop breaks before the padding characters are looked up.
        for (int i = 0; i < data.length(); i += 4) {
            // A character above 126 falls outside the table and throws
            // ArrayIndexOutOfBoundsException.
            c1 = decodeTable[data.charAt(i)];
            c2 = decodeTable[data.charAt(i + 1)];

            // The six bits of c1 and the top two bits of c2 form the first byte.
            bits = (c1 << 6) | c2;
            out[outCursor++] = (byte) ((bits >> 4) & 0xff);

            if (outCursor >= out.length) {
                break;
            }

            c3 = decodeTable[data.charAt(i + 2)];
            // After the shift and mask this byte holds the low four bits of c2 and the top four
            // bits of c3.
            bits = (c2 << 6) | c3;
            out[outCursor++] = (byte) ((bits >> 2) & 0xff);

            if (outCursor >= out.length) {
                break;
            }

            c4 = decodeTable[data.charAt(i + 3)];
            // The last byte holds the low two bits of c3 and all six bits of c4.
            bits = (c3 << 6) | c4;

            out[outCursor++] = (byte) (bits & 0xff);
        }
        // Every byte is XORed with each byte of the key in turn
        byte[] keyBytes = key.getBytes();
        // XOR is associative, so applying each key byte in turn equals one XOR per output byte
        // with a single value fixed by the key.
        for (int j = 0; j < out.length; j++) {
            for (int i = 0; i < keyBytes.length; i++) {
                out[j] = (byte) (out[j] ^ keyBytes[i]);
            }
        }
        return out;
    }

    /*
     * Base64 decode table: -5 marks whitespace, -1 the padding sign and -9
     * invalid characters
     */
    private static final byte[] decodeTable = {
        -9, -9, -9, -9, -9, -9, -9, -9, -9, // decimal 0 - 8
        -5, -5, // decimal 9 - 10 whitespace TAB and NEWLINE
        -9, -9, // decimal 11 - 12
        -5, // decimal 13 whitespace CR
        -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, // decimal 14 - 31
        -5, // decimal 32 - whitespace SPACE
        -9, -9, -9, -9, -9, -9, -9, -9, -9, -9, // decimal 33 - 42
        62, // decimal 43 - PLUS SIGN
        -9, -9, -9, // decimal 44 - 46
        63, // decimal 47 SOLIDUS (slash)
        52, 53, 54, 55, 56, 57, 58, 59, 60, 61, // decimal 48 - 57 - digits 0 - 9
        -9, -9, -9, // decimal 58 - 60
        -1, // decimal 61 - EQUALS SIGN
        -9, -9, -9, // decimal 62 - 64
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
        20, 21, 22, 23, 24, 25, // decimal 65 - 90 - capital alpha A-Z
        -9, -9, -9, -9, -9, -9, // decimal 91 - 96
        26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42,
        43, 44, 45, 46, 47, 48, 49, 50, 51, // decimal 97 - 122 - little a - z
        -9, -9, -9, -9 // decimal 123 - 126
    };

    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    private static int[] reverseIndex = new int[128];

    static {
        // Inverts the alphabet, so reverseIndex['A'] is 0 and reverseIndex['/'] is 63; entries for
        // other characters stay 0.
        for (int i = 0; i < alphabet.length; i++) {
            reverseIndex[alphabet[i]] = i;
        }
    }
}
