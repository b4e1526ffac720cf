/*
 * A final class with only an empty constructor; it holds no state or behavior.
 */
package com.sm.attrs;

public final class EmptyAttrs
{

    public EmptyAttrs()
    {
    }
}
