/*
 * Sends one plain-text mail over SMTP, built from fields set beforehand through the setters. The
 * same object can send again after fields are changed.
 */
package com.garbevik.portal.vmsgate.service;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Email {
    private String host;
    private String from;
    private String to;
    private String username;
    private String password;
    private String subject;
    private String content;

    public void setHost(String host) { this.host = host; }
    public void setFrom(String from) { this.from = from; }
    public void setTo(String to) { this.to = to; }
    public void setUsername(String username) { this.username = username; }
    public void setPassword(String password) { this.password = password; }
    public void setSubject(String subject) { this.subject = subject; }
    public void setContent(String content) { this.content = content; }

    // mails the content as plain text through the host, authenticating when a username is given
    public void sent() throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        Authenticator auth = null;
        // SMTP login is used only for a non-empty username; otherwise the mail goes out without
        // authentication and the password is ignored.
        if (username != null && username.length() > 0) {
            props.put("mail.smtp.auth", "true");
            // The Authenticator reads the username and password fields when the transport asks for
            // them during send.
            auth = new Authenticator() {
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(username, password);
                }
            };
        }
        // A new Session is built on each call, so a changed host or login takes effect on the next
        // send.
        MimeMessage msg = new MimeMessage(Session.getInstance(props, auth));
        msg.setFrom(new InternetAddress(from));
        // parse accepts a comma-separated list, so "to" may name several recipients. A malformed
        // address throws AddressException before anything is sent.
        msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        msg.setSubject(subject);
        msg.setText(content);
        // A failed connection, a rejected login or refused recipients surface here as
        // MessagingException.
        Transport.send(msg);
    }
}
