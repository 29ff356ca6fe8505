package com.zaldatro.nms.corba.servant;

/**
 * One device of a parameter backup/restore run; tmp holds a finished backup file on the server
 * until it is handed to the client once (it is not marshalled).
 */
public class NMSParameterDeviceImpl extends NMSParameterDevice implements Cloneable {

	public byte[] tmp = null;

	public NMSParameterDeviceImpl() {
		// The no-argument form gives id 0 and empty strings, so every marshalled field is
		// non-null.
		this(0, "", "", "", "");
	}

	public NMSParameterDeviceImpl(int id, String name, String address, String type, String mode) {
		this.id = id;
		this.name = name;
		this.address = address;
		this.type = type;
		this.mode = mode;
		this.target = "";
		this.time = "";
		this.status = "";
		this.message = "";
		this.file = new byte[0];
	}

	public Object clone() {
		try {
			// This is a shallow copy: file and tmp still refer to the same arrays as the original.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Not reachable, since the class implements Cloneable.
			throw new InternalError(e);
		}
	}
}
