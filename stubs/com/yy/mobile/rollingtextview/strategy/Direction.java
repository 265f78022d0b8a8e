/*
 * Stand-in for RollingText's Direction (com.yy.mobile.rollingtextview, not served here): which
 * way the characters roll.
 */
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    /** The old character leaves upwards and the next one comes in from below. */
    SCROLL_UP(-1);

    /** Vertical sign of the movement on screen. */
    public final int sign;

    Direction(int sign) {
        this.sign = sign;
    }
}
