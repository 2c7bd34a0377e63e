/*
 * Pairs each colour constant with the integer that the light's frame carries, which asInt reads
 * back.
 */
package com.quavalio.hyco_light.entity;

/**
 * A light's colour as its frame carries it: a 3-bit RGB mask (red 1, green 2, blue 4), 0 is off.
 * Values 0x08-0x0A of the same byte are the buzzer and bind functions. The app uses these two.
 */
public enum LightColor {
    BLACK(0), GREEN(2);

    private final int mValue;

    LightColor(int value) {
        mValue = value;
    }

    /**
     * Returns the value given to the constructor, for example 2 for GREEN and 0 for BLACK.
     */
    public int asInt() {
        return mValue;
    }
}
