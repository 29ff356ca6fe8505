package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;

/**
 * The class defines the vacmGroupEntry in the SnmpMpdVacmMib.
 */
public class VacmGroupEntry implements Serializable {
	int securityModel;

	byte[] securityName;

	/**
	 * Stays null until setVacmGroupName is called; print throws NullPointerException until then.
	 */
	byte[] groupName;

	// storageType Values
	final static int OTHER = 1;

	final static int VOLATILE = 2;

	final static int NONVOLATILE = 3;

	final static int PERMANENT = 4;

	final static int READONLY = 5;

	int storageType = PERMANENT;

	/**
	 * Status starts at 1 and storage at PERMANENT.
	 */
	int userStatus = 1;

	/**
	 * Constructor to create the VACM Entry for a Group.
	 * 
	 * @param securityModel1
	 *            the Security Model being used by this Entry
	 * @param securityName1
	 *            the Security Name associated with this Entry
	 */
	public VacmGroupEntry(int securityModel1, byte[] securityName1) {
		this.securityModel = securityModel1;
		// The name is copied, so later changes to the caller's array don't change the key.
		this.securityName = new byte[securityName1.length];
		System.arraycopy(securityName1, 0, this.securityName, 0, securityName1.length);
	}

	/**
	 * Method returns the HashTable key for the current Entry
	 * 
	 * @return Object HashTable key
	 */
	public Object getKey() {
		return (getKey(securityModel, securityName));
	}

	/**
	 * Static method used to construct key for groupHashTable, the key is a combination of the security Model and Name.
	 * 
	 * @param securityModel1
	 *            the security Model
	 * @param securityName1
	 *            the security Name
	 * @return Object- key for the Hashtable
	 */
	public static Object getKey(int securityModel1, byte[] securityName1) {
		StringBuffer key;

		// The key is "model##name", e.g. model 3 with name bytes "user1" gives "3##user1". The
		// model part holds only digits, so the first "##" always ends it.
		key = new StringBuffer(new String(java.lang.Integer.toString(securityModel1)));
		key = key.append("##");
		// The high-byte String constructor with 0 maps each byte to the char of the same unsigned
		// value (0 to 255), whatever the default charset. The context keys in VacmContextEntry are
		// built differently.
		key = key.append(new String(securityName1, 0));
		return (key.toString());
	}

	/**
	 * getSecurityModel the vacmSecurityModel used for the group.
	 * 
	 * @return int vacmSecurityModel, the Security Model
	 */
	public int getSecurityModel() {
		return (securityModel);
	}

	/**
	 * getSecurityName the vacmSecurityName used for the group.
	 * 
	 * @return byte[] vacmSecurityName, the Secuirty Name
	 */
	public byte[] getSecurityName() {
		return (securityName);
	}

	/**
	 * getVacmGroupName the group association as per the Security Model and Security Name
	 * 
	 * @return byte[] vacmGroupName
	 */
	public byte[] getVacmGroupName() {
		return (groupName);
	}

	/**
	 * getVacmGroupStatus the Status associated with the VacmGroupEntry
	 * 
	 * @return int vacmGroupStatus
	 */
	public int getVacmGroupStatus() {
		return (userStatus);
	}

	/**
	 * getVacmGroupStorage type - the Storage Type used
	 * 
	 * @return int vacmGroupStorageType
	 */
	public int getVacmGroupStorageType() {
		return (storageType);
	}

	/**
	 * The method is used for debugging the VacmGroupEntry
	 */
	public void print() {
		System.out.println("------VacmGroupEntry------");
		System.out.println("securityModel = " + securityModel);
		System.out.println("securityName = " + new String(securityName));
		System.out.println("groupName = " + new String(groupName));
	}

	/**
	 * Sets the group name of this Entry; the array is copied.
	 * 
	 * @param groupName1
	 *            the group Name
	 */
	public void setVacmGroupName(byte groupName1[]) {
		// The name is cloned, so a null argument throws NullPointerException.
		groupName = groupName1.clone();
	}

	/**
	 * setVacmGroupStatus of the vacmGroupEntry; values outside 1 to 6 are stored as 2
	 * 
	 * @param status
	 *            vacmGroupStatus
	 */
	public void setVacmGroupStatus(int status) {
		if ((status >= 1) && (status <= 6))
			userStatus = status;
		else
			userStatus = 2;
	}

	/**
	 * To set the storage Type of the Group Entry, though this is not used in the model for any specific use, but still the
	 * attribute is included as it is important from the Management View Point
	 * 
	 * @param storageType
	 *            vacmGroupStorageType
	 */
	public void setVacmGroupStorageType(int storageType) {
		this.storageType = storageType;
	}
}
