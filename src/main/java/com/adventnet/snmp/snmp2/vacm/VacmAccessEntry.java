package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;

/**
 * The class defines the vacmAccessEntry in the SnmpMpdVacmMib, the control for the view based Access Control
 * Model to MIB Objects and each GroupAccess entry is derived from this table.
 * 
 * The class contains the Vacm_Access Params which must be fulfilled for the Group-Access Entry to be valid for
 * getting local access to MIB Views. The Vector of vacmAccessEntry provides thorough reflection as to which access level
 * does the particular Group possess w.r.t to the Contexts, the View to be read, written and the Traps to be notified.
 */
public class VacmAccessEntry implements Serializable {
	/**
	 * Values for contextMatch. Until setContextMatch is called, the field is 0, which matches
	 * neither.
	 */
	public static final int EXACT_MATCH = 1;

	public static final int PREFIX_MATCH = 2;

	byte[] contextPrefix;

	int securityModel;

	byte securityLevel;

	int contextMatch;

	byte[] readView;

	byte[] writeView;

	byte[] notifyView;

	// storageType Values
	final static int OTHER = 1;

	final static int VOLATILE = 2;

	final static int NONVOLATILE = 3;

	final static int PERMANENT = 4;

	final static int READONLY = 5;

	/**
	 * Storage starts at PERMANENT and status at 1 until they are set.
	 */
	int storageType = PERMANENT;

	int userStatus = 1;

	/**
	 * Constructor to create the VACM Access Entry for a Group.
	 * 
	 * @param securityModel
	 *            the Security Model being used by this Entry
	 * @param contextPrefix
	 *            the Context Prefix
	 * @param securityLevel
	 *            the Security Level
	 * 
	 */
	public VacmAccessEntry(int securityModel, byte[] contextPrefix, byte securityLevel) {
		// The prefix is copied. A null prefix throws NullPointerException.
		this.securityModel = securityModel;
		this.securityLevel = securityLevel;
		this.contextPrefix = new byte[contextPrefix.length];
		System.arraycopy(contextPrefix, 0, this.contextPrefix, 0, contextPrefix.length);
	}

	/**
	 * Compares two VACM Entries according to their Context Prefix and Security Levels as well as Matching Types
	 * 
	 * @param e
	 *            Vacm Entry
	 * @return int variable with data as -1 as well as 0 implying the result of the Comparison
	 */
	int compareTo(VacmAccessEntry e) {
		// Returns 0 when entry e should be placed ahead of this one, and -1 otherwise. Exact
		// matches go before prefix matches, and longer prefixes before shorter ones. At equal rank
		// the higher security level comes first. For example, comparing an exact level-1 entry
		// against an exact level-3 entry gives 0.
		if ((this.contextMatch == EXACT_MATCH) && (e.contextMatch == EXACT_MATCH)) {
			if (securityLevel < e.securityLevel) {
				return (0);
			} else {
				return (-1);
			}
		}

		if ((this.contextMatch == PREFIX_MATCH) && (e.contextMatch == EXACT_MATCH)) {
			return (0);
		}

		if ((this.contextMatch == PREFIX_MATCH) && (e.contextMatch == PREFIX_MATCH)) {
			if (contextPrefix.length < e.contextPrefix.length) {
				return (0);
			} else if (contextPrefix.length == e.contextPrefix.length) {
				if (securityLevel < e.securityLevel) {
					return (0);
				} else {
					return (-1);
				}
			}
		}
		// Also reached when this entry is exact and e is a prefix match, or when either
		// contextMatch is unset.
		return (-1);
	}

	/**
	 * Tells whether this Access Entry is equal to the above mentioned Access Entry
	 * 
	 * @param gr
	 *            the VACM Access Entry
	 * @return boolean returning true or false, true if equal and vice-versa
	 */
	public boolean equals(VacmAccessEntry gr) {
		// Arrays are compared as decoded Strings, so all three views must be set: new String(null)
		// throws NullPointerException. This overloads rather than overrides Object.equals, so
		// Vector.indexOf and removeElement still compare by identity.
		if (new String(contextPrefix).equals(new String(gr.contextPrefix)) && (securityModel == gr.securityModel) && (securityLevel == gr.securityLevel) && (contextMatch == gr.contextMatch)
				&& new String(readView).equals(new String(gr.readView)) && new String(writeView).equals(new String(gr.writeView)) && new String(notifyView).equals(new String(gr.notifyView))) {
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * vacmAccessContextMatch the Context Match Used
	 * 
	 * @return int vacmAccessContextMatch the Context Match
	 */
	public int getContextMatch() {
		return (contextMatch);
	}

	/**
	 * getContextPrefix vacmAccessContextPrefix the Context Prefix
	 * 
	 * @return byte[] vacmAccessContextPrefix, the Context Prefix
	 */
	public byte[] getContextPrefix() {
		// The getters return the stored arrays themselves, so changes a caller makes to them alter
		// this entry.
		return (contextPrefix);
	}

	/**
	 * getNotifyView is an optional parameter, the Notify View being used.
	 * 
	 * @return byte[] Notify View
	 */
	public byte[] getNotifyView() {
		return (notifyView);
	}

	/**
	 * getReadView is an optional parameter, the Read View being used.
	 * 
	 * @return byte[] Read View
	 */
	public byte[] getReadView() {
		return (readView);
	}

	/**
	 * getSecurityLevel the vacmAccessSecurityLevel used for the group.
	 * 
	 * @return byte vacmAccessSecurityLevel, the security level
	 */
	public byte getSecurityLevel() {
		return (securityLevel);
	}

	/**
	 * getSecurityModels the vacmAccessSecurityModel used for the group.
	 * 
	 * @return int vacmAccessSecurityModel, the Security Model
	 */
	public int getSecurityModel() {
		return (securityModel);
	}

	/**
	 * getStorageType vacmAccessStorageType used
	 * 
	 * @return int vacmAccessStorageType
	 */
	public int getStorageType() {
		return (storageType);
	}

	/**
	 * getVacmAccessStatus vacmAccessStatus, the Status of the Access Entry
	 * 
	 * @return int vacmAccessStatus, the Status of the Access Row
	 */
	public int getVacmAccessStatus() {
		return (userStatus);
	}

	/**
	 * getWriteView is an optional parameter, the Write View being used.
	 * 
	 * @return byte[] Write View
	 */
	public byte[] getWriteView() {
		return (writeView);
	}

	/**
	 * To specify the contextMatchType the Column variable must be filled to extract an appropriate MibView Table.
	 * Unknown values fall back to an exact match.
	 * 
	 * @param contextMatch
	 *            context match type
	 */
	public void setContextMatch(int contextMatch) {
		if (contextMatch == EXACT_MATCH) {
			this.contextMatch = EXACT_MATCH;
		} else if (contextMatch == PREFIX_MATCH) {
			this.contextMatch = PREFIX_MATCH;
		} else {
			this.contextMatch = EXACT_MATCH;
		}
	}

	/**
	 * To specify the notifyViews and Hence the NotifyMib View Table must be searched for the same so as to list the Notify
	 * Views.
	 * 
	 * @param Nview
	 *            notify View, copied into this entry
	 */
	public void setNotifyView(byte Nview[]) {
		// The view is cloned, so a null argument throws NullPointerException.
		notifyView = Nview.clone();
	}

	/**
	 * To specify the ReadViews and Hence the Read Mib View Table must be searched for the same so as to list the Read Views.
	 * 
	 * @param Rview
	 *            Read View, copied into this entry
	 */
	public void setReadView(byte Rview[]) {
		readView = Rview.clone();
	}

	/**
	 * To set the storage Type of the Access Entry, though this is not used in the model for any specific use, but still the
	 * attribute is included as it is important from the Management View Point
	 * 
	 * @param storageType
	 *            vacmAccessStorageType
	 */
	public void setStorageType(int storageType) {
		this.storageType = storageType;
	}

	/**
	 * setVacmAccessStatus of the vacmAccessEntry; values outside 1 to 6 are stored as 2
	 * 
	 * @param status
	 *            vacmAccessStatus
	 */
	public void setVacmAccessStatus(int status) {
		if ((status >= 1) && (status <= 6))
			userStatus = status;
		else
			userStatus = 2;
	}

	/**
	 * To specify the WriteViews and Hence the Write Mib View Table must be searched for the same so as to list the Write
	 * Views.
	 * 
	 * @param Wview
	 *            Write View, copied into this entry
	 */
	public void setWriteView(byte Wview[]) {
		writeView = Wview.clone();
	}

}
