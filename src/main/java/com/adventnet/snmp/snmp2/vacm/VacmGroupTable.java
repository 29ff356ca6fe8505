package com.adventnet.snmp.snmp2.vacm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The class implements the vacmSecurityToGroupTable. Each VacmGroupEntry is stored in a Hashtable under a key built
 * from its (SecurityModel, SecurityName) pair, and holds the Group Name which needs to be treated for access to
 * particular managed objects.
 * 
 * After obtaining the particular GroupName the corresponding VacmGroupAccessEntry can be obtained from groupAccessTable
 * so that finally the concerned PDU can be compared to Access Privilege.
 */

public class VacmGroupTable {
	/**
	 * Maps VacmGroupEntry keys ("model##name") to entries, so each security model and name pair
	 * has at most one group.
	 */
	Hashtable groupHashTable;

	/**
	 * Constructor for creating the VacmGroupTable
	 */
	VacmGroupTable() {
		groupHashTable = new Hashtable();
	}

	/**
	 * Adds an VacmGroupEntry for the given SecurityModel and SecurityName
	 * 
	 * @param e
	 *            Entry to be Added
	 * @return Boolean true if added, else false
	 */
	public boolean addEntry(VacmGroupEntry e) {
		Object key = e.getKey();
		// A duplicate model and name pair returns false and keeps the existing entry.
		if (groupHashTable.get(key) == null) {
			groupHashTable.put(key, e);
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * The function restores the above Table from a stream written by serialize
	 * 
	 * @param in
	 */
	public void deSerialize(ObjectInputStream in) {
		try {
			// On failure the old table is kept and only a message is printed.
			groupHashTable = (Hashtable)in.readObject();
		} catch (Exception ex) {
			System.err.println("Exception occured during serialization" + ex.toString());
		}
	}

	/**
	 * The function returns VacmGroupEntry for that particular security Model and Security Name.
	 * 
	 * @param securityModel1
	 * @param securityName1
	 * @return VacmgroupEntry
	 */
	public VacmGroupEntry getEntry(int securityModel1, byte[] securityName1) {
		// The key must be built by VacmGroupEntry.getKey to match stored keys. Returns null when
		// there is no entry.
		Object key = VacmGroupEntry.getKey(securityModel1, securityName1);
		return (VacmGroupEntry) groupHashTable.get(key);
	}

	/**
	 * The method returns the Enumeration of the hashtable which is derived form this table
	 * 
	 * @return Enumeration of VacmGroupEntry added to the Table.
	 */
	public Enumeration getEnumeration() {
		return groupHashTable.elements();
	}

	/**
	 * The method removes all the entries present in the table, where an entry can be defined as a VacmGroupEntry
	 */
	public void removeAllEntries() {
		groupHashTable.clear();
	}

	/**
	 * The method removes the entry for the given security Model and security Name
	 * 
	 * @param securityModel1
	 *            the security Model
	 * @param securityName1
	 *            the security Name
	 */
	public void removeEntry(int securityModel1, byte[] securityName1) {
		// Builds the same key as removeEntry(VacmGroupEntry), so both forms remove the same
		// mapping.
		Object key = VacmGroupEntry.getKey(securityModel1, securityName1);
		groupHashTable.remove(key);
	}

	/**
	 * Remove the above specified entry from the HashTable
	 * 
	 * @param e
	 *            VacmGroupEntry
	 */
	public void removeEntry(VacmGroupEntry e) {
		Object key = e.getKey();
		groupHashTable.remove(key);
	}

	/**
	 * The method is used for the serialization of the Group Table
	 * 
	 * @param out
	 */
	public void serialize(ObjectOutputStream out) {
		try {
			out.writeObject(groupHashTable);
		} catch (IOException ex) {
			System.err.println("Exception occured during serialization" + ex.toString());
		}
	}
}
