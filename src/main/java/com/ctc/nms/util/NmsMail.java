package com.ctc.nms.util;

import com.zaldatro.nms.admin.MessengerPanel;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;

import java.util.Date;
import java.util.Properties;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * Sends the alarm mail of a trap to a messenger through the active SMTP server (host[:port], the
 * sender address, and the account and password when the server asks for a login), by Jakarta Mail.
 */
public class NmsMail {

  private MessengerPanel.SMTPServerInfo smtpInfo;

  public NmsMail(MessengerPanel.SMTPServerInfo smtpInfo) {
    this.smtpInfo = smtpInfo;
  }

  /**
   * Mails the trap's time and message to the messenger's addresses (several are separated by
   * commas or semicolons); returns false, with the error printed, when the mail is not sent.
   */
  public boolean sendMail(MessengerPanel.MessengerInfo messenger, NMSTrapEventImpl trapEvent) {
    try {
      String host = smtpInfo.host.trim();
      Properties props = new Properties();
      // "host:port" is split at its last colon, e.g. "mailhost:587" gives port 587. A colon at
      // index 0 is left in the host.
      int colon = host.lastIndexOf(':');
      if (colon > 0) {
        props.put("mail.smtp.port", host.substring(colon + 1));
        host = host.substring(0, colon);
      }
      props.put("mail.smtp.host", host);
      Authenticator auth = null;
      // A login is used only with a non-empty account; otherwise the mail goes without
      // authentication.
      if (smtpInfo.authAccount != null && smtpInfo.authAccount.length() > 0) {
        props.put("mail.smtp.auth", "true");
        auth = new Authenticator() {
          protected PasswordAuthentication getPasswordAuthentication() {
            // smtpInfo is read when the server asks for a login, not when the mail is built.
            return new PasswordAuthentication(smtpInfo.authAccount, smtpInfo.authPassword);
          }
        };
      }
      MimeMessage mail = new MimeMessage(Session.getInstance(props, auth));
      mail.setFrom(new InternetAddress(smtpInfo.userAccount));
      // Semicolons become commas because InternetAddress.parse separates addresses by commas.
      mail.setRecipients(Message.RecipientType.TO, InternetAddress.parse(messenger.sendMail.replace(';', ',')));
      // Subject and body are encoded as UTF-8.
      mail.setSubject("NMS trap " + trapEvent.time, "UTF-8");
      mail.setText(trapEvent.time + "\r\n" + trapEvent.message, "UTF-8");
      mail.setSentDate(new Date());
      Transport.send(mail);
      return true;
    } catch (Exception e) {
      System.out.println("NmsMail: mail to " + messenger.sendMail + " not sent: " + e);
      return false;
    }
  }
}
