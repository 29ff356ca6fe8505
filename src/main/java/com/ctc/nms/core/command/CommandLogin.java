/*
 * Telnet-style console command that logs a user in and, on success, swaps in a shell with the
 * commands available after login. It reads a user name and password from the tokenizer, attempts
 * the server login, and writes the outcome to the output stream. The field wi, inherited from
 * Command, acts as the login state: it is set before the attempt and reset to null on every
 * failing path, so "Logout first" is only reported while a login is still in place.
 */
package com.ctc.nms.core.command;

import com.ctc.nms.core.Console;
import com.ctc.nms.core.Shell;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

import org.omg.CORBA.COMM_FAILURE;

public class CommandLogin extends Command {

  public CommandLogin(Console d, String[] args) {
    super("login");
    // Each argument is adopted only when it is non-null and the field is still unset, so building
    // a CommandLogin(null, null) for the new shell assigns nothing here.
    if ((d != null) && (this.console == null))
      this.console = d;
    if ((args != null) && (this.args == null))
      this.args = args;
  }

  public void proceed(StringTokenizer st, DataInputStream in,
      DataOutputStream out) throws IOException {
    if (wi == null) {
      // Missing tokens leave empty strings, so "login" alone still attempts a login with an empty
      // user name and password.
      String username = "";
      String password = "";
      if (st.hasMoreElements())
        username = st.nextToken();
      if (st.hasMoreElements())
        password = st.nextToken();
      boolean login = false;
      try {
      wi = new NMSWorkerImpl();
      // Logs in at the client's name server, as the worker's reLoginServer does.
      login = NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED.name().equals(wi.loginServer(ClientFrame.getPropSetting(
          "Login.NameServerHost"), ClientFrame.getPropSetting("Login.NameServerPort"), username, password));
      }
      catch (COMM_FAILURE ex) {
         // COMM_FAILURE is caught before Exception because it is a subclass; the reverse order
         // would not compile.
         out.writeBytes("\r\nBroker not found, autologout\n\r");
         out.flush();
         wi = null;
         return;
      }
      catch (Exception e) {
        wi = null;
        out.writeBytes("\r\n" + e.toString() + "\n\r");
        out.flush();
        return;
      }
      if (login) {
        out.writeBytes("\n\rLogin success\r\n");
        out.flush();
        Shell shell = new Shell();
        shell.addCommand(new CommandLogout());
        shell.addCommand(new CommandSet());
        shell.addCommand(new CommandList());
        // The shell keeps a login command so that "Logout first" can be reported while logged in.
        shell.addCommand(new CommandLogin(null, null));
        console.setShell(shell);
        console.prompt =  username + ">";
      } else {
        wi = null;
        out.writeBytes("\n\rLogin failed\r\n");
        out.flush();
      }
    } else {
      out.writeBytes("\n\rLogout first\r\n");
      out.flush();
    }
  }

  public String toString() {
    return "login <user name> <password>";
  }
}
