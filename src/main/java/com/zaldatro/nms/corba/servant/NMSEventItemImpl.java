package com.zaldatro.nms.corba.servant;

/**
 * One name/value pair of an event.
 */
public class NMSEventItemImpl extends NMSEventItem {

	/**
	 * Defaults to an empty name and value, so neither field starts null.
	 */
	public NMSEventItemImpl() {
		this("", "");
	}

	/** The broker and PollingDriver give items a value only (name null); a wide string can't carry null, so it goes as "". */
	public NMSEventItemImpl(String name, String value) {
		this.name = name == null ? "" : name;
		this.value = value;
	}
}
