// Stand-in for the background mail library (not served; package and letters from the app's
// obfuscated build): its mail builder (BackgroundMail). The mail server is not rebuilt: send()
// writes the message as a file in the app's files folder, outbox/, instead of mailing it.
//   a.a(context)    a new mail (newBuilder)
//   b(String)       recipient (withMailto)
//   c(String)       subject (withSubject)
//   d(String)       body (withBody)
//   a(d_2)          run when the mail was sent (withOnSuccessCallback)
//   a(c_2)          run when it was not (withOnFailCallback)
//   e()             send: outbox/mail-<time>.txt holds "To: ...", "Subject: ...", a blank line and
//                   the body; then the success callback runs. With no recipient, or when the file
//                   can't be written, the fail callback runs instead.
package com.b.a;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class a {

    private final Context context;
    private String mailTo;
    private String subject = "";
    private String body = "";
    private d_2 onSuccess;
    private c_2 onFail;

    private a(Context context) {
        this.context = context;
    }

    public static a a(Context context) {
        return new a(context);
    }

    public a b(String mailTo) {
        this.mailTo = mailTo;
        return this;
    }

    public a c(String subject) {
        this.subject = subject;
        return this;
    }

    public a d(String body) {
        this.body = body;
        return this;
    }

    public a a(d_2 onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public a a(c_2 onFail) {
        this.onFail = onFail;
        return this;
    }

    /**
     * The file is written and the callback runs on the caller's thread before e() returns, whereas
     * BackgroundMail sends from a background task and calls back afterwards.
     */
    public void e() {
        boolean sent = false;
        if (mailTo != null && mailTo.trim().length() > 0) {
            File outbox = new File(context.getFilesDir(), "outbox");
            outbox.mkdirs();
            File file = new File(outbox, "mail-" + System.currentTimeMillis() + ".txt");
            for (int i = 1; file.exists(); i++) {
                file = new File(outbox, "mail-" + System.currentTimeMillis() + "-" + i + ".txt");
            }
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    out.write(("To: " + mailTo + "\nSubject: " + subject + "\n\n" + body).getBytes("UTF-8"));
                    sent = true;
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                sent = false;
            }
        }
        if (sent && onSuccess != null) {
            onSuccess.a();
        } else if (!sent && onFail != null) {
            onFail.a();
        }
    }
}
