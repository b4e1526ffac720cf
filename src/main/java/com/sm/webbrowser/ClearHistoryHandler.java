/*
 * Turns a message code sent to this handler into a confirmation dialog on the given context. Code
 * 1 reports cleared history, code 2 reports cleared cookies, and any other code shows nothing.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sm.hidden.webbrowser.android.R;

/**
 * Shows a confirmation once the history (1) or the cookies (2) were cleared.
 */
final class ClearHistoryHandler extends Handler {
    Context context;

    public ClearHistoryHandler(final Context context) {
        this.context = context;
    }

    @Override
    public final void handleMessage(final Message message) {
        // Codes other than 1 and 2 show no dialog, but the message is still passed to the base
        // Handler below.
        switch (message.what) {
            case 1:
                DialogHelper.showMessage(context, context
                            .getResources().getString(R.string.message_clear_history));
                break;
            case 2:
                DialogHelper.showMessage(context, context
                        .getResources().getString(R.string.message_cookies_cleared));
                break;
        }
        super.handleMessage(message);
    }
}
