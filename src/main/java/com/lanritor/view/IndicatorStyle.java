/*
 * Maps indicator styles to the integer codes 0 to 2; fromValue returns the matching constant, or
 * null for any other code such as 3.
 */
package com.lanritor.view;

public enum IndicatorStyle {
    None(0),
    Triangle(1),
    Underline(2);

    public final int value;

    private IndicatorStyle(int value) {
        this.value = value;
    }

    public static IndicatorStyle fromValue(int value) {
        for (IndicatorStyle style : IndicatorStyle.values()) {
            if (style.value == value) {
                return style;
            }
        }
        return null;
    }
}
