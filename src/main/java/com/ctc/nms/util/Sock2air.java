package com.ctc.nms.util;

import com.zaldatro.nms.admin.MessengerPanel;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Sends the SMS of a trap over a socket to the SMS gateway: the enabled SMS server (host and
 * port) that the callers check before they call. The gateway gets, in UTF-8 lines, the account
 * and password when the server has an account, then one line per phone number: the number, a
 * tab and the text.
 */
public class Sock2air {

  public boolean sendMessage(MessengerPanel.MessengerInfo messenger, NMSTrapEventImpl trapEvent) {
    // The SMS server settings are read through a new MessengerPanel; without them nothing is sent.
    MessengerPanel.SMSServerInfo smsInfo = new MessengerPanel().new SMSServerInfo();
    if (!smsInfo.getSMSServerInfo()) {
      return false;
    }
    return sendMessage(smsInfo.host, smsInfo.port, smsInfo.authAccount, smsInfo.authPassword,
        messenger.sendPhone, trapEvent.time + " " + trapEvent.message);
  }

  /** Sends the text to every phone number of phones (separated by commas, semicolons or blanks). */
  private boolean sendMessage(String host, int port, String account, String password, String phones, String text) {
    // The socket is closed on every path, after the write or on failure.
    try (Socket socket = new Socket()) {
      // Ten seconds to connect, then ten seconds for any blocked socket operation.
      socket.connect(new InetSocketAddress(host, port), 10000);
      socket.setSoTimeout(10000);
      StringBuilder sb = new StringBuilder();
      if (account != null && account.length() > 0) {
        sb.append(account).append("\r\n").append(password == null ? "" : password).append("\r\n");
      }
      // Line breaks become blanks so the text stays on the one line per number that the gateway
      // reads.
      String line = text.replace('\r', ' ').replace('\n', ' ');
      for (String phone : phones.split("[,;\\s]+")) {
        // A leading separator yields an empty first element, which is skipped.
        if (phone.length() > 0) {
          sb.append(phone).append('\t').append(line).append("\r\n");
        }
      }
      OutputStream out = socket.getOutputStream();
      out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
      out.flush();
      // The gateway's reply is never read; true means the lines were written, not delivered.
      return true;
    } catch (Exception e) {
      System.out.println("Sock2air: SMS to " + phones + " not sent: " + e);
      return false;
    }
  }
}
