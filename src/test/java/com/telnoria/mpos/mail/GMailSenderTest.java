/*
 * Starts an in-process GreenMail SMTP server, points the sender's settings at it through shared
 * preferences, sends one report with a file attached, and checks what the server received. The
 * settings have to be committed before the sender runs, because its constructor takes only the
 * sender address.
 */
package com.telnoria.mpos.mail;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.File;
import java.nio.file.Files;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A report mail goes through the SMTP server the settings name and arrives with its attachment. */
@RunWith(RobolectricTestRunner.class)
public class GMailSenderTest {

    @Test
    public void reportMailReachesTheServerWithItsAttachment() throws Exception {
        // Port 0 lets the server take any free port, so the real port is read back from the
        // running server when the settings are written.
        GreenMail server = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        // Authentication is off, so the server does not check the password stored below.
        server.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so host, port and password are in place before the
            // sender is built.
            context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE).edit()
                    .putString(GMailSender.SMTP_HOST, "127.0.0.1")
                    .putString(GMailSender.SMTP_PORT, String.valueOf(server.getSmtp().getPort()))
                    .putString(GMailSender.SMTP_PASSWORD, "secret")
                    .commit();
            File report = new File(context.getCacheDir(), "ShiftReport.xls");
            Files.write(report.toPath(), "report".getBytes());

            GMailSender sender = new GMailSender("pos.reports@mailer.example");
            sender.addAttachment(report.getPath());
            sender.sendMail("SHIFT REPORT", "Report attached", "pos.reports@mailer.example", "owner@mpos.example");

            MimeMessage[] received = server.getReceivedMessages();
            assertEquals(1, received.length);
            assertEquals("SHIFT REPORT", received[0].getSubject());
            assertEquals("owner@mpos.example", received[0].getAllRecipients()[0].toString());
            // The attachment is expected as the second body part and named by the file's base
            // name, even though its full path was added.
            assertEquals("ShiftReport.xls", ((MimeMultipart) received[0].getContent()).getBodyPart(1).getFileName());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
