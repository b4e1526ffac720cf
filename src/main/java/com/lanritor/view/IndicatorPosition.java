/*
 * Maps indicator placement to integer codes; fromValue scans the constants and returns null for an
 * unknown code, for example 2.
 */
package com.lanritor.view;

public enum IndicatorPosition {
    Bottom(0),
    Top(1);

    public final int value;

    private IndicatorPosition(int value) {
        this.value = value;
    }

    public static IndicatorPosition fromValue(int value) {
        for (IndicatorPosition position : IndicatorPosition.values()) {
            if (position.value == value) {
                return position;
            }
        }
        return null;
    }
}
