/*
 * Reads "prompt <text>" from the rest of the line and stores the text plus ">" as the shared
 * console prompt, then echoes the prompt in force.
 */
package com.ctc.nms.core.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/** Sets the console prompt; without a value it shows the current one. */
public class CommandSet extends Command {

  public CommandSet() {
    super("set");
  }

  public void proceed(StringTokenizer st, DataInputStream in,
      DataOutputStream out) throws IOException {
    // Any other keyword, or "prompt" with no value after it, leaves the prompt unchanged.
    if (st.hasMoreTokens() && st.nextToken().equals("prompt") && st.hasMoreTokens())
      console.prompt = st.nextToken() + ">";
    out.writeBytes("\n\rprompt " + console.prompt + "\r\n");
    out.flush();
  }

  public String toString() {
    return "set prompt <text>";
  }
}
