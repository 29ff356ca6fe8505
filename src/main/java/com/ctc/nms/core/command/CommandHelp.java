package com.ctc.nms.core.command;

import com.ctc.nms.core.Shell;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;

/** Lists the commands of its shell, one usage line each. */
public class CommandHelp extends Command {

  private Shell shell;

  /**
   * The shell is kept so help lists whatever commands the shell holds when help runs.
   */
  public CommandHelp(Shell shell) {
    super("help");
    this.shell = shell;
  }

  public void proceed(StringTokenizer st, DataInputStream in,
      DataOutputStream out) throws IOException {
    out.writeBytes("\r\n");
    Enumeration enumeration = shell.command.elements();
    while (enumeration.hasMoreElements()) {
      // toString gives the usage line shown, e.g. "set prompt <text>" rather than the bare name.
      Command c = (Command) enumeration.nextElement();
      // The default command has no name and nothing to show.
      if (!c.name.equals(""))
        out.writeBytes(c.toString() + "\r\n");
    }
    out.flush();
  }

  public String toString() {
    return "help";
  }
}
