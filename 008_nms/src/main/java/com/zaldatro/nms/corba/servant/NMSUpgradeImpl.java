/*
 * Wraps an upgrade record for one polled agent and turns its raw fields into display text. The
 * location string holds rack, slot and side ids joined by colons, and "0:0:0" stands for the whole
 * device. The location getters split that string, and getLocationName builds a label from it.
 * getStatusName maps the device's status text to Language strings, and getCommandName does the
 * same for the numeric command state. location, status, command and agentDbId are inherited from
 * NMSUpgrade.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.tree.device.AgentNode;

public class NMSUpgradeImpl extends NMSUpgrade {
	public final static String STATUS_NONE = "NONE";
	public final static String STATUS_UNMANAGED = "UNMANAGED";
	public final static String STATUS_UNSUPPORTED = "UNSUPPORTED";
	public final static String STATUS_WRONGTYPE = "WRONGTYPE";
	public final static String STATUS_CONNECTION_FAILED = "CONNECTION_FAILED";

	public final static int COMMAND_NONE = 0;
	public final static int COMMAND_SENDING = 1;
	public final static int COMMAND_SENT = 2;
	public final static int COMMAND_FAILED = 3;

	private final static String LOCATION_SYSTEM = "0:0:0";

	/**
	 * Sets every string field to empty and the location to the whole device, so a new object has
	 * no null for isLocationSystem or getStatusName to call equals on.
	 */
	public NMSUpgradeImpl() {
		location = LOCATION_SYSTEM;
		version = "";
		status = "";
		time = "";
		previousVersion = "";
	}

	public NMSUpgradeImpl(int agentDbId) {
		this();
		this.agentDbId = agentDbId;
	}

	@Override
	public String toString() {

		// The name comes from the broker's polled agent when a broker exists. A polled AgentNode
		// with the same id replaces that name. If neither lookup finds the agent, concatenation
		// prints "null" as the name.
		String name = null;
		if (ServerFrame.getBroker() != null) {
			NMSAgent agent = ServerFrame.getBroker().getPolledAgent(agentDbId);
			if (agent != null)
				name = agent.name;
		}
		if (AgentNode.getPolledAgentNode(agentDbId) != null)
			name = AgentNode.getPolledAgentNode(agentDbId).serverAgent.name;

		return name + "," + agentDbId + "," + location;
	}

	public boolean isLocationSystem() {
		return location.equals(LOCATION_SYSTEM);
	}

	// Maps the status text reported by the device to a localized name
	public String getStatusName() {
		// The four fixed codes are matched exactly before any lowercasing. Every other text is
		// matched by lowercase prefix.
		if (status.equals(STATUS_UNMANAGED))
			return Language.Unmanaged;
		else if (status.equals(STATUS_UNSUPPORTED))
			return Language.Unsupported;
		else if (status.equals(STATUS_CONNECTION_FAILED))
			return Language.ConnectionFailed;
		else if (status.equals(STATUS_WRONGTYPE))
			return Language.WrongType;

		// The lowercased text is written back into the status field. A later call still gives the
		// same name, because every prefix test below is lowercase.
		status = status.toLowerCase();

		// Prefixes are tested in order. "programming" keeps the rest of the text, so "Programming
		// 45%" becomes Language.Programming followed by " 45%". Text matching no prefix gives
		// Language.Unknown.
		if (status.startsWith("normal"))
			return Language.Normal;
		else if (status.startsWith("start download firmware"))
			return Language.DownloadFile;
		else if (status.startsWith("tftp server time out or network error"))
			return Language.TFTPServerTimeout;
		else if (status.startsWith("file not found"))
			return Language.FileNotFound;
		else if (status.startsWith("download wrong file"))
			return Language.InvalidFile;
		else if (status.startsWith("erasing"))
			return Language.Erasing;
		else if (status.startsWith("programming"))
			return status.replace("programming", Language.Programming);
		else
			return Language.Unknown;
	}

	public int getLocationRackId() {
		// Location has the form rack:slot:side. A part that is absent or not a number makes the
		// index or parseInt throw.
		return Integer.parseInt(location.split(":")[0]);
	}

	public int getLocationSlotId() {
		return Integer.parseInt(location.split(":")[1]);
	}

	public int getLocationSideId() {
		return Integer.parseInt(location.split(":")[2]);
	}

	public String getLocationName() {
		if (isLocationSystem())
			return Language.Device;
		int rackId = getLocationRackId();
		int slotId = getLocationSlotId();
		int sideId = getLocationSideId();

		// Sides 0, 1 and 2 pick Language.Local, Remote and RemoteB, and any other side leaves
		// sideName null. For "1:3:0" the result is Language.Rack + ":01 " + Language.Slot + ":03 "
		// + Language.Local.
		String sideName = null;
		switch (sideId) {
		case 0:
			sideName = Language.Local;
			break;
		case 1:
			sideName = Language.Remote;
			break;
		case 2:
			sideName = Language.RemoteB;
			break;
		}
		return Language.Rack + ":" + String.format("%02d", rackId) + " "
				+ Language.Slot + ":" + String.format("%02d", slotId) + " "
				+ sideName;
	}

	public String getCommandName() {
		// Values outside the four COMMAND_ constants fall through to the empty string, the same
		// text COMMAND_NONE gives.
		switch (command) {
		case COMMAND_NONE:
			return "";
		case COMMAND_SENDING:
			return Language.Sending;
		case COMMAND_SENT:
			return Language.Sent;
		case COMMAND_FAILED:
			return Language.Failed;
		}
		return "";
	}
}
