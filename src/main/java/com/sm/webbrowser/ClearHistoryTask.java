/*
 * Runs on a background thread and calls clearWebData on the settings activity, reached through the
 * confirm and click listeners.
 */
package com.sm.webbrowser;

final class ClearHistoryTask implements Runnable {
    final ClearHistoryConfirmListener confirm;

    ClearHistoryTask(ClearHistoryConfirmListener clearHistoryConfirmListener) {

        confirm = clearHistoryConfirmListener;

    }

    @Override
    public final void run() {

        confirm.owner.settings.clearWebData();

    }
}
