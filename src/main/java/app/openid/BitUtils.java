/*
 * Sets, clears and tests one bit of an int or byte by masking with 1 << pos.
 */
package app.openid;

public class BitUtils {
    public static final byte setBitByte(byte b, int pos, boolean value) {
        // The byte widens to int with its sign, and the cast keeps the low eight bits; e.g.
        // setting bit 7 of 0x01 gives (byte)0x81.
        return (byte) setBitInt((int) b, pos, value);
    }

    public static final int setBitInt(int b, int pos, boolean value) {
        return value ? b | (1 << pos) : clearBit(b, pos);
    }

    public static final boolean isBitSetByte(byte b, int pos) {
        return isBitSet((int) b, pos);
    }

    public static final boolean isBitSet(int b, int pos) {
        return (b & (1 << pos)) != 0;
    }

    public static final int clearBit(int b, int pos) {
        return b & ~(1 << pos);
    }
}
