/*
 * Adds display helpers to an upgrade record whose fields come from NMSUpgrade. The location is a
 * "rack:slot:side" string, and "0:0:0" stands for the whole device. The rack, slot and side
 * getters parse that string, and getLocationName builds a localized label from them. getStatusName
 * turns a raw status string into Language text. It first checks the exact uppercase codes declared
 * here, then checks lowercase prefixes of the device's status text.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.tree.device.AgentNode;

public class NMSUpgradeImpl extends NMSUpgrade {

	public static final String STATUS_NONE = "NONE";
	public static final String STATUS_UNMANAGED = "UNMANAGED";
	public static final String STATUS_UNSUPPORTED = "UNSUPPORTED";
	public static final String STATUS_WRONGTYPE = "WRONGTYPE";
	public static final String STATUS_CONNECTION_FAILED = "CONNECTION_FAILED";

	public static final int COMMAND_NONE = 0;
	public static final int COMMAND_SENDING = 1;
	public static final int COMMAND_SENT = 2;
	public static final int COMMAND_FAILED = 3;

	/**
	 * Marker for a record about the whole device rather than one card; isLocationSystem compares
	 * against it, and getLocationName then returns Language.Device.
	 */
	private static final String LOCATION_SYSTEM = "0:0:0";

	public NMSUpgradeImpl() {
		// Fresh records start at the device location and with empty strings, so isLocationSystem
		// and getStatusName can call equals and startsWith on them without a null check.
		this.location = LOCATION_SYSTEM;
		this.version = "";
		this.status = "";
		this.time = "";
		this.previousVersion = "";
	}

	/**
	 * @param agentDbId
	 */
	public NMSUpgradeImpl(int agentDbId) {
		this();
		this.agentDbId = agentDbId;
	}

	public String toString() {
		// Stays null when neither lookup knows the agent, so the result reads like "null,5,0:0:0".
		// When both lookups find the agent, the polled node's name wins because it is assigned
		// last.
		String agentName = null;
		if (ServerFrame.getBorker() != null) {
			NMSAgent agent = ServerFrame.getBorker().getPolledAgent(agentDbId);
			if (agent != null)
				agentName = agent.name;
		}
		if (AgentNode.getPolledAgentNode(this.agentDbId) != null) {
			agentName = AgentNode.getPolledAgentNode(this.agentDbId).serverAgent.name;
		}
		return agentName + "," + this.agentDbId + "," + this.location;
	}

	public boolean isLocationSystem() {
		return this.location.equals(LOCATION_SYSTEM);
	}

	public String getStatusName() {
		if (status.equals(STATUS_UNMANAGED))
			return Language.Unmanaged;
		if (status.equals(STATUS_UNSUPPORTED))
			return Language.Unsupported;
		if (status.equals(STATUS_CONNECTION_FAILED))
			return Language.ConnectionFailed;
		if (status.equals(STATUS_WRONGTYPE))
			return Language.WrongType;

		// The lowercased text is stored back into the status field, so later reads of status see
		// it in lowercase.
		status = status.toLowerCase();

		if (status.startsWith("normal"))
			return Language.Normal;
		if (status.startsWith("start download firmware"))
			return Language.DownloadFile;
		if (status.startsWith("tftp server time out or network error"))
			return Language.TFTPServerTimeout;

		if (status.startsWith("file not found"))
			return Language.FileNotFound;
		if (status.startsWith("download wrong file"))
			return Language.InvalidFile;

		if (status.startsWith("erasing"))
			return Language.Erasing;
		// Keeps whatever follows the keyword, so "programming 45%" becomes Language.Programming
		// followed by " 45%".
		if (status.startsWith("programming"))
			return status.replace("programming", Language.Programming);

		return Language.Unknown;
	}

	public int getLocationRackId() {
		// For "1:3:0" the rack is 1, the slot 3 and the side 0. A location with fewer than three
		// parts, or with non-numeric parts, throws.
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

		int rackId = this.getLocationRackId();
		int slotId = this.getLocationSlotId();
		int sideId = this.getLocationSideId();

		// Side ids other than 0, 1 and 2 leave this null, and the label then ends in "null".
		String side = null;
		switch (sideId) {
		case 0:
			side = Language.Local;
			break;
		case 1:
			side = Language.Remote;
			break;
		case 2:
			side = Language.RemoteB;
			break;
		}

		// Location "1:3:0" gives the Rack label, ":01 ", the Slot label, ":03 ", then the Local
		// label, since numbers are zero-padded to two digits.
		return "" + Language.Rack + ":" + String.format("%02d", rackId) + " "
				+ Language.Slot + ":" + String.format("%02d", slotId) + " "
				+ side;
	}

	public String getCommandName() {

		// COMMAND_NONE and any unrecognized value both yield an empty name.
		switch (this.command) {
		case COMMAND_SENDING:
			return Language.Sending;
		case COMMAND_SENT:
			return Language.Sent;
		case COMMAND_FAILED:
			return Language.Failed;
		case COMMAND_NONE:
		default:
			return "";
		}

	}

}
