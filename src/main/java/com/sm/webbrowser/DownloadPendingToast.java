/*
 * Shows the short download-pending toast; DownloadThread posts it with runOnUiThread because a
 * Toast has to be shown from the UI thread.
 */
package com.sm.webbrowser;

import android.widget.Toast;

import com.sm.hidden.webbrowser.android.R;

final class DownloadPendingToast implements Runnable {

    final DownloadThread task;

    DownloadPendingToast(DownloadThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.activity, R.string.download_pending,
                Toast.LENGTH_SHORT).show();
    }

}
