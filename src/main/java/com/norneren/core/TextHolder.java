/*
 * Holds one string that toString builds from the payload table.
 */
package com.norneren.core;

public class TextHolder {

    private static int seed = 173;
    private static final byte[] payload = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // Rebuilds an obfuscated string from the payload table.
    private static String unpackText(int itemCount, int startKey, int secondKey) {
        // Builds 7 + 4 * itemCount bytes; for itemCount 0 that is 7 bytes. The first byte is 67 +
        // 4 * startKey, and each next one subtracts the following entry and adds 17, with reading
        // starting after index 4 + secondKey. The high byte 0 maps each byte b to char b & 0xff.
        int size = 7 + (4 * itemCount);
        int index = 4 + secondKey;

        int key = 67 + (startKey * 4);

        byte[] resultBuffer = new byte[size];
        int idx = 0, arrIndex = 0;

        if (payload == null) {
            key = key - index + 17;
        }

        while (true) {
            resultBuffer[arrIndex++] = (byte) key;
            if (arrIndex == size) {
                break;
            }

            key = key - payload[++index] + 17;
        }

        return new String(resultBuffer, idx);
    }

    @Override
    public String toString() {
        // This one payload byte supplies all three arguments: length, start value and read
        // position.
        byte code = payload[9];

        return unpackText(code, code, code - 1).intern();
    }

}
