package com.zaldatro.nms.corba.servant;

/**
 * One name/value pair of an event.
 */
public class NMSEventItemImpl extends NMSEventItem {

	public NMSEventItemImpl() {
		this("", "");
	}

	public NMSEventItemImpl(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
