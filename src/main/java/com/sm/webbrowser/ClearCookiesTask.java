/*
 * Runs on a background thread and calls clearCookies on the settings activity, reached through the
 * confirm and click listeners.
 */
package com.sm.webbrowser;

final class ClearCookiesTask implements Runnable {
    final ClearCookiesConfirmListener confirm;

    ClearCookiesTask(ClearCookiesConfirmListener clearCookiesConfirmListener) {

        confirm = clearCookiesConfirmListener;

    }

    @Override
    public final void run() {

        confirm.owner.settings.clearCookies();

    }
}
