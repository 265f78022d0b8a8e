/*
 * Stand-in for RollingText's CharOrderStrategy (com.yy.mobile.rollingtextview, not served here):
 * decides which characters each column of a RollingTextView passes through on its way from the old
 * text to the new one.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

public interface CharOrderStrategy {

    /**
     * The columns of the text, left to right, each the characters it shows in turn (first the old
     * one, last the new one; ' ' where a text has no character).
     */
    List<List<Character>> columns(CharSequence source, CharSequence target, List<CharSequence> charOrders);

    Direction getDirection();
}
