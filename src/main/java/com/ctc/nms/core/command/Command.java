package com.ctc.nms.core.command;

import com.ctc.nms.core.Console;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * A console command: the Shell keys it by name and hands it the rest of the line. The plain
 * command only writes its text (empty for the default command, a message for an unknown name).
 */
public class Command {

  /**
   * Shared by all commands: the console and program arguments given at the first login, and the
   * broker session that login opens and logout closes (null while logged out).
   */
  protected static Console console;
  /**
   * Static, so all commands and shells share one login state. A new Shell built at logout still
   * sees the same console and session.
   */
  protected static String[] args;
  protected static NMSWorkerImpl wi;

  public String name;
  protected String text;

  public Command() {
    // The default command has an empty name and writes nothing. Help skips it.
    this("", "");
  }

  public Command(String name) {
    this(name, "");
  }

  public Command(String name, String text) {
    this.name = name;
    this.text = text;
  }

  /**
   * The plain command ignores st. Subclasses read their arguments from it, already past the
   * command name.
   */
  public void proceed(StringTokenizer st, DataInputStream in,
      DataOutputStream out) throws IOException {
    out.writeBytes(text);
    out.flush();
  }

  public String toString() {
    return name;
  }
}
