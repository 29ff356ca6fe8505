package com.adventnet.snmp.snmp2.vacm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Table used for storing all the user Contexts for the snmp Vacm. Each context table entry is derived from this
 * table.
 */

public class VacmContextTable {
	/**
	 * Maps the String key from VacmContextEntry.getKey to its entry.
	 */
	Hashtable contextTable = new Hashtable();

	/**
	 * Constructor for the VACM Context Table
	 */
	VacmContextTable() {
	}

	/**
	 * Adds a VACM Entry to the Context Table
	 * 
	 * @param entry
	 *            VacmEntry to be added
	 * @return boolean status of if the Entry was added successfully or not
	 */
	public boolean addEntry(VacmContextEntry entry) {
		Object key = entry.getKey();
		// An existing context is never replaced. Adding the same name again returns false and
		// keeps the first entry.
		if (contextTable.get(key) == null) {
			contextTable.put(key, entry);
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * The method deSerializes the current Context Table Snmp
	 * 
	 * @param in
	 */
	public void deSerialize(ObjectInputStream in) {
		try {
			// On any failure, including a stream that holds something other than a Hashtable, the
			// old table is kept and only a message is printed.
			contextTable = ((Hashtable)in.readObject());
		} catch (Exception ex) {
			System.err.println("Exception occured during serialization");
		}
	}

	/**
	 * The method returns the Entry stored for the given context
	 * 
	 * @param context
	 *            the context
	 * @return VACM Entry - returns the Entry corresponding to the context
	 */
	public VacmContextEntry getEntry(byte[] context) {
		Object key = VacmContextEntry.getKey(context);
		return (VacmContextEntry) contextTable.get(key);
	}

	/**
	 * The method returns the Enumeration of the HashTable which is derived from this table
	 * 
	 * @return Enumeration of the VACM Entries
	 */
	public Enumeration getEnumeration() {
		return contextTable.elements();
	}

	/**
	 * The method removes all the entries present in the table
	 * 
	 */
	public void removeAllEntries() {
		contextTable.clear();
	}

	/**
	 * Remove the above specified entry from the HashTable
	 * 
	 * @param entry
	 *            VacmEntry
	 */
	public void removeEntry(VacmContextEntry entry) {
		Object key = entry.getKey();
		contextTable.remove(key);
	}

	/**
	 * The above method removes the Entry corresponding to the context param
	 * 
	 * @param context
	 *            context name
	 */
	public void removeEntry(byte[] context) {
		// Same effect as removeEntry(entry) for an entry with this context name. Removing an
		// absent key does nothing.
		Object key = VacmContextEntry.getKey(context);
		contextTable.remove(key);
	}

	/**
	 * The method is used for the serialization of the Context Table
	 * 
	 * @param out
	 */
	public void serialize(ObjectOutputStream out) {
		try {
			out.writeObject(contextTable);
		} catch (IOException ex) {
			System.err.println("Exception occured during serialization");
		}
	}
}
