/*
 * Handler that reads the src and url strings from each message's data bundle and opens them as a
 * new tab on the context, cast to BrowserCallback.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class MessageHandler extends Handler {
    private BrowserCallback host;

    public MessageHandler(Context context) {
        try {
            // If the context does not implement BrowserCallback, the exception is only printed and
            // host stays null, so the first handled message throws.
            this.host = (BrowserCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        String src = message.getData().getString("src");
        String url = message.getData().getString("url");

        this.host.addTab(src, url);
    }
}
