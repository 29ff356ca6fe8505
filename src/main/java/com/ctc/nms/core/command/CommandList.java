/*
 * Fetches the agents through the shared session and prints one tab-separated row per agent, then a
 * count line; for example, two agents end with "2 agents".
 */
package com.ctc.nms.core.command;

import com.zaldatro.nms.corba.servant.NMSAgent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/** Lists the agents the broker polls: database id, name and IP address. */
public class CommandList extends Command {

  public CommandList() {
    super("list");
  }

  public void proceed(StringTokenizer st, DataInputStream in,
      DataOutputStream out) throws IOException {
    NMSAgent[] agents = wi.getServerPolledAgents();
    out.writeBytes("\r\n");
    for (NMSAgent agent : agents)
      out.writeBytes(agent.dbId + "\t" + agent.name + "\t" + agent.ipAddress + "\r\n");
    // The count comes from the array length, so an empty array still prints "0 agents".
    out.writeBytes(agents.length + " agents\r\n");
    out.flush();
  }

  public String toString() {
    return "list";
  }
}
