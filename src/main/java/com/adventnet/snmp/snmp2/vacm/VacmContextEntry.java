package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;

/**
 * The class defines the vacmContextEntry in the SnmpMpdVacmMib, the function of which is to list the context Names for
 * which access to the MIB Views is permitted.
 */
public class VacmContextEntry implements Serializable {
	byte[] contextName;

	/**
	 * Constructor to create the VACM Entry for a Context
	 * 
	 * @param context
	 *            the Context Name being used by this Entry
	 * 
	 */
	public VacmContextEntry(byte[] context) {

		// The name is copied, so the caller's array can change afterwards without changing the
		// entry's key.
		contextName = new byte[context.length];
		System.arraycopy(context, 0, contextName, 0, context.length);
	}

	/** The method returns the context associated with the entry
	 * 
	 * @return byte[] context
	 */
	public byte[] getContextName() {
		return contextName;
	}

	/**
	 * Method returns the HashTable key for the current Entry
	 * 
	 * @return Object HashTable key
	 */
	public Object getKey() {
		return (getKey(contextName));
	}

	/**
	 * method returns the key for the context provided in the method parameter
	 * 
	 * @param context
	 *            context Name
	 * @return Object HashTable key
	 */
	public static Object getKey(byte[] context) {
		// The bytes are decoded with the platform default charset. Storing and lookup both go
		// through this method, so their keys agree.
		String key;

		key = new String(context);
		return (key);
	}

}
