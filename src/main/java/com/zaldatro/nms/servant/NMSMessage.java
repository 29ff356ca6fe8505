package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

/**
 * This is a generic data item for message transfer between server and client
 */
abstract public class NMSMessage implements StreamableValue {
	/**
	 * Holds one of the NMSMessageImpl type constants; any other value is labelled UNKNOWN(type) by
	 * NMSMessageImpl.toString.
	 */
	public int type=0;	// NMSMessageImpl message type constant
	public String time = null;
	public int agentDbId = 0;
	public NMSEvent[] events = null;
	

	/**
	 * Holds only this type's own repository ID, so a receiver cannot truncate a derived value to
	 * NMSMessage.
	 */
	private static String[] _truncatable_ids = {
		NMSMessageHelper.id()
	};

	/**
     * This method must be overriden in all subclasses.
     * It returns an array of the repository IDs, with the most-derived
     * first. The subclass returns its own ID in entry 0, followed
     * by the IDs of any ancestor classes.
     * <P> If truncation is not supported, the array contains one ID. </P>
     * @return An array of repository IDs ordered from most-derived to
     * least-derived.
     */
	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	/**
     * _read unmarshals this typed valuetype from CDR
     */
	public void _read(InputStream istream) {

		// Fields are read in the same order _write emits them (type, time, agentDbId, events);
		// reordering either side alone corrupts every later field.
		type = istream.read_long();
		time = istream.read_wstring();
		agentDbId = istream.read_long();
		events = NMSEventListHelper.read(istream);

	}

	/**
     * write marshals this typed valuetype to CDR
     */
	public void _write(OutputStream ostream) {

		// Must stay in step with _read and with the member list of the NMSMessage TypeCode.
		ostream.write_long(type);
		ostream.write_wstring(time);
		ostream.write_long(agentDbId);
		NMSEventListHelper.write(ostream, events);

	}

	/**
     * _type returns the TypeCode for this Java class.
     * @return TypeCode the TypeCode for this Java class.
     */
	public TypeCode _type() {
		return NMSMessageHelper.type();
	}

}
