package com.adventnet.snmp.snmp2.vacm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The class implements the vacmGroupAccessTable. This table stores for each combination of a Group, Security Model,
 * and a Security Level, the View Names used for access while processing each type of Snmp Msgs. All the group access
 * table entries are derived from this table.
 */

public class VacmGroupAccessTable {
	/**
	 * Keyed by VacmGroupAccessEntry.getKey(groupName). Each value holds that group's access
	 * entries, kept in order by addToSortedList.
	 */
	Hashtable groupAccessTable = new Hashtable();

	/**
	 * Constructor for creating the VacmGroupAccessTable
	 */
	VacmGroupAccessTable() {
	}

	/**
	 * Adds an VacmAccessEntry for the given GroupName into the hashtable, If already an Entry is present in the Table, then
	 * simply, the entry is called and the method addToSortedList is invoked upon that VacmEntry. If the method simply adds
	 * the new Entry to the HashTable value in a sorted form. This sorting will help in easy search for a particular Entry,
	 * and hence help in extracting the corresponding Views.
	 * 
	 * @param entry
	 *            Entry to be Added
	 * @param groupName
	 *            Group Name
	 * @return Boolean true if added, else false
	 */
	public boolean addEntry(VacmAccessEntry entry, byte[] groupName) {
		VacmGroupAccessEntry groupEntry = getEntry(groupName);
		// A new group starts with this entry alone, so a first add always returns true.
		if (groupEntry == null) {
			groupEntry = new VacmGroupAccessEntry(groupName);
			groupEntry.addElement(entry);
			Object key = VacmGroupAccessEntry.getKey(groupName);
			groupAccessTable.put(key, groupEntry);
		} else {
			if (addToSortedList(groupEntry, entry) == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Entries are sorted by security model, highest first, and within one model by
	 * VacmAccessEntry.compareTo. The new entry goes before the first entry ranking below it, or at
	 * the end. With models [3, 1], a model-2 entry is inserted before the model-1 one, giving [3,
	 * 2, 1]. Returns false when an equal entry is met first.
	 */
	private boolean addToSortedList(VacmGroupAccessEntry groupEntry, VacmAccessEntry entry) {
		VacmAccessEntry curr;

		for (java.util.Enumeration e = groupEntry.accessEntryVector.elements(); e.hasMoreElements();) {
			curr = (VacmAccessEntry)e.nextElement();
			if (curr.equals(entry) == true) {
				return false;
			}
			if (curr.securityModel == entry.securityModel) {
				if (curr.compareTo(entry) == 0) {
					int index;
					index = groupEntry.accessEntryVector.indexOf(curr);
					groupEntry.accessEntryVector.insertElementAt(entry, index);
					return true;
				}
			} else if (curr.securityModel < entry.securityModel) {
				int index;
				index = groupEntry.accessEntryVector.indexOf(curr);
				groupEntry.accessEntryVector.insertElementAt(entry, index);
				return true;
			}
		}

		groupEntry.addElement(entry);
		return true;
	}

	/**
	 * The function restores the above Table from a stream written by serialize
	 * 
	 * @param in
	 */
	public void deSerialize(ObjectInputStream in) {
		try {
			groupAccessTable = (Hashtable)in.readObject();
		} catch (Exception ex) {
			System.err.println("Exception occured during serialization" + ex.toString());
		}
	}

	/**
	 * The function returns VacmGroupAccessEntry for that particular group entry.
	 * 
	 * @param groupName
	 *            Group Name
	 * @return VacmGroupAccessEntry for the particular group name
	 */
	public VacmGroupAccessEntry getEntry(byte[] groupName) {
		Object key = VacmGroupAccessEntry.getKey(groupName);

		return (VacmGroupAccessEntry) groupAccessTable.get(key);
	}

	/**
	 * The method returns the Enumeration of the hashtable which is derived form this table
	 * 
	 * @return Enumeration of VacmGroupAccessEntry added to the Table.
	 */
	public Enumeration getEnumeration() {
		// A stream holding null leaves the table null after deSerialize; this restores an empty
		// one.
		if (groupAccessTable == null) {
			groupAccessTable = new Hashtable();
		}
		return groupAccessTable.elements();
	}

	/**
	 * The method removes all the entries present in the table, where an entry can be defined as a VacmGroupAccessEntry
	 */
	public void removeAllEntries() {
		groupAccessTable.clear();
	}

	/**
	 * Removes the specific access Entry from the Table, dropping the group once it has no access entries left.
	 * 
	 * @param entry
	 *            VacmAccessEntry
	 * @param groupName
	 *            VacmGroupName
	 */
	public void removeEntry(VacmAccessEntry entry, byte[] groupName) {
		// The group must exist, or the loop throws NullPointerException. Only the first equal
		// entry is removed.
		VacmGroupAccessEntry groupaccessEntry = getEntry(groupName);
		VacmAccessEntry vEntry;
		for (Enumeration en = groupaccessEntry.accessEntryVector.elements(); en.hasMoreElements();) {
			vEntry = (VacmAccessEntry) en.nextElement();
			if (entry.equals(vEntry) == true) {
				groupaccessEntry.accessEntryVector.removeElement(vEntry);
				if (groupaccessEntry.accessEntryVector.size() == 0) {
					groupAccessTable.remove(VacmGroupAccessEntry.getKey(groupName));
				}
				// Returning at once keeps the enumeration from being used after the Vector has
				// changed.
				return;
			}
		}
	}

	/**
	 * The method is used for the serialization of the Group Access Table
	 * 
	 * @param out
	 */
	public void serialize(ObjectOutputStream out) {
		try {
			out.writeObject(groupAccessTable);
		} catch (IOException ex) {
			System.err.println("Exception occured during serialization" + ex.toString());
		}
	}

}
