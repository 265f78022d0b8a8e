/*
 * Stand-in for RollingText's Strategy factory (com.yy.mobile.rollingtextview, not served here).
 * CarryBitAnimation rolls a number like a counter: when both texts are numbers written in one of the
 * added character orders (e.g. "0123456789"), they are lined up on the right and each column steps
 * through every value it takes while the number counts from the old value to the new one, so the
 * lowest column rolls most and a carry turns the column to its left. Other texts change each
 * column straight from the old character to the new one.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.List;

public final class Strategy {

    /** Longest run of characters one column passes through. */
    private static final int MAX_STEPS = 50;

    private Strategy() {
    }

    public static CharOrderStrategy CarryBitAnimation(final Direction direction) {
        return new CharOrderStrategy() {
            @Override
            public List<List<Character>> columns(CharSequence source, CharSequence target, List<CharSequence> charOrders) {
                for (CharSequence order : charOrders) {
                    if (writtenIn(source, order) && writtenIn(target, order) && target.length() > 0) {
                        return carryColumns(source, target, order);
                    }
                }
                return straightColumns(source, target);
            }

            @Override
            public Direction getDirection() {
                return direction;
            }
        };
    }

    private static boolean writtenIn(CharSequence text, CharSequence order) {
        for (int i = 0; i < text.length(); i++) {
            if (order.toString().indexOf(text.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    /** Reads the text as a number whose digits are the order's characters ("" is 0). */
    private static long valueOf(CharSequence text, CharSequence order) {
        long value = 0;
        for (int i = 0; i < text.length(); i++) {
            value = value * order.length() + order.toString().indexOf(text.charAt(i));
        }
        return value;
    }

    private static List<List<Character>> carryColumns(CharSequence source, CharSequence target, CharSequence order) {
        int base = order.length();
        long from = valueOf(source, order);
        long to = valueOf(target, order);
        int width = Math.max(source.length(), target.length());
        List<List<Character>> columns = new ArrayList<>();
        long unit = 1;
        for (int k = 0; k < width; k++) {
            columns.add(0, carryColumn(from / unit, to / unit, k, base, order, source.length() <= k, target.length() <= k));
            unit *= base;
        }
        return columns;
    }

    /** Column k, whose counter goes from the value high to highTo (the number divided by base^k). */
    private static List<Character> carryColumn(long high, long highTo, int k, int base, CharSequence order,
                                               boolean blankAtStart, boolean blankAtEnd) {
        List<Character> column = new ArrayList<>();
        long step = Long.signum(highTo - high);
        long start = Math.abs(highTo - high) > MAX_STEPS ? highTo - step * MAX_STEPS : high;
        for (long value = start; ; value += step) {
            boolean blank = value == start ? blankAtStart : value == highTo ? blankAtEnd : value == 0 && k > 0;
            column.add(blank ? ' ' : order.charAt((int) (value % base)));
            if (value == highTo) {
                return column;
            }
        }
    }

    private static List<List<Character>> straightColumns(CharSequence source, CharSequence target) {
        int width = Math.max(source.length(), target.length());
        List<List<Character>> columns = new ArrayList<>();
        for (int i = 0; i < width; i++) {
            List<Character> column = new ArrayList<>();
            column.add(i < source.length() ? source.charAt(i) : ' ');
            column.add(i < target.length() ? target.charAt(i) : ' ');
            columns.add(column);
        }
        return columns;
    }
}
