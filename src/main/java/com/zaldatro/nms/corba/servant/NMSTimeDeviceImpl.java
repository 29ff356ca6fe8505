package com.zaldatro.nms.corba.servant;

/**
 * A device whose clock the time syncer sets; time and status are filled in when it has run.
 */
public class NMSTimeDeviceImpl extends NMSTimeDevice {

	/**
	 * Id 0 and empty strings, so no string field starts out null.
	 */
	public NMSTimeDeviceImpl() {
		this(0, "", "", "");
	}

	public NMSTimeDeviceImpl(int id, String name, String address, String type) {
		this.id = id;
		this.name = name;
		this.address = address;
		this.type = type;
		this.time = "";
		this.status = "";
	}
}
