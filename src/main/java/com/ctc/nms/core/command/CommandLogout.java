/*
 * Ends the shared session and gives the console a new shell whose only command is login, so no
 * other command can be reached until the next login.
 */
package com.ctc.nms.core.command;

import com.ctc.nms.core.Shell;
import com.zaldatro.nms.language.Language;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/** Closes the session opened by login and gives the console back a shell with only login. */
public class CommandLogout extends Command {

  public CommandLogout() {
    super("logout");
  }

  public void proceed(StringTokenizer st, DataInputStream in,
      DataOutputStream out) throws IOException {
    if (wi == null) {
      out.writeBytes("\n\rLogin first\r\n");
      out.flush();
      return;
    }
    wi.logoutServer(Language.ClientActCodeLogout.id);
    // Clearing wi marks the logged-out state, which the null check above tests when logout is
    // given again.
    wi = null;
    Shell shell = new Shell();
    shell.addCommand(new CommandLogin(null, null));
    console.setShell(shell);
    console.prompt = ">";
    out.writeBytes("\n\rLogout success\r\n");
    out.flush();
  }

  public String toString() {
    return "logout";
  }
}
