/*
 * Declares the app mode enum, whose only constant is APP.
 */
package com.sm.webbrowser;

public enum AppMode {
    APP
}
