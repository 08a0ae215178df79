package com.telnoria.mpos.mail

import android.content.Context
import com.telnoria.mpos.MposApp
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

/**
 * Sends mail through JavaMail, signed in to the SMTP server as [user] with the password the
 * MPOS_SECURE_PREF setting SMTP_PASSWORD holds (empty when unset). The server is the one the
 * MPOS_SECURE_PREF settings SMTP_HOST and SMTP_PORT name (smtp.gmail.com and 465 when unset).
 * Port 465 is spoken over SSL; on any other port TLS is started when the server offers it.
 * Files added with addAttachment go with every mail sent afterwards. Failures are thrown.
 */
class GMailSender(private val user: String) {

    private val attachments = ArrayList<String>()

    fun addAttachment(filePath: String) {
        attachments.add(filePath)
    }

    fun sendMail(subject: String, body: String, sender: String, recipients: String?) =
        send(subject, body, "text/plain; charset=utf-8", sender, recipients)

    fun sendHtmlMail(subject: String, html: String, sender: String, recipients: String?) =
        send(subject, html, "text/html; charset=utf-8", sender, recipients)

    private fun send(subject: String, body: String, type: String, sender: String, recipients: String?) {
        val preferences = MposApp.getContext()?.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        val host = preferences?.getString(SMTP_HOST, null) ?: DEFAULT_HOST
        val port = preferences?.getString(SMTP_PORT, null) ?: DEFAULT_PORT
        val password = preferences?.getString(SMTP_PASSWORD, null) ?: ""

        val properties = Properties()
        properties["mail.transport.protocol"] = "smtp"
        properties["mail.smtp.host"] = host
        properties["mail.smtp.port"] = port
        properties["mail.smtp.auth"] = "true"
        if (port == DEFAULT_PORT) properties["mail.smtp.ssl.enable"] = "true"
        else properties["mail.smtp.starttls.enable"] = "true"

        val session = Session.getInstance(properties, object : Authenticator() {
            override fun getPasswordAuthentication() = PasswordAuthentication(user, password)
        })
        val message = MimeMessage(session)
        message.setFrom(InternetAddress(sender))
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients ?: ""))
        message.subject = subject
        if (attachments.isEmpty()) {
            message.setContent(body, type)
        } else {
            val content = MimeMultipart()
            content.addBodyPart(MimeBodyPart().apply { setContent(body, type) })
            for (path in attachments) content.addBodyPart(MimeBodyPart().apply { attachFile(path) })
            message.setContent(content)
        }
        Transport.send(message)
    }

    companion object {
        const val SMTP_HOST = "SMTP_HOST"
        const val SMTP_PORT = "SMTP_PORT"
        const val SMTP_PASSWORD = "SMTP_PASSWORD"
        private const val DEFAULT_HOST = "smtp.gmail.com"
        private const val DEFAULT_PORT = "465"
    }
}
