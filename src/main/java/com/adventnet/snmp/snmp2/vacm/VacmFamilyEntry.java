package com.adventnet.snmp.snmp2.vacm;

import com.adventnet.snmp.snmp2.SnmpAPI;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * The class defines the vacmFamilyEntry in the SnmpMpdVacmMib, containing Snmp OIDs and the respective values are
 * allowed to be changed for the particular View Tree Table. This forms an important part of the View Tree Entry.
 * 
 * This is one of the non-index key element for indexing the VacmFamilyEntry which is stored in VacmViewTreeEntry of the
 * table SnmpViews.
 */

public class VacmFamilyEntry implements Serializable {
	public static final int INCLUDED = 1;

	public static final int EXCLUDED = 2;

	byte[] familyViewName;

	int[] familySubTree;

	byte[] familyMask;

	int familyType;

	final static int OTHER = 1;

	final static int VOLATILE = 2;

	final static int NONVOLATILE = 3;

	final static int PERMANENT = 4;

	final static int READONLY = 5;

	int storageType = PERMANENT;

	/**
	 * Starts at 0, so viewStatus stays false until the status is set to 1.
	 */
	int familyStatus;

	/**
	 * Set only by checkOIDSubTree, on a match. viewStatus clears it before each check.
	 */
	boolean subTreeCheck = false;

	/**
	 * Constructor for creating a new VacmFamilyEntry
	 * 
	 * @param viewName
	 *            View Name which must match the one in the VacmViewTreeEntry
	 * @param viewSubTree
	 *            The family Sub-Tree to which the view Entry belongs
	 */
	public VacmFamilyEntry(byte[] viewName, int[] viewSubTree) {

		familyViewName = new byte[viewName.length];
		familySubTree = new int[viewSubTree.length];
		System.arraycopy(viewName, 0, familyViewName, 0, viewName.length);
		System.arraycopy(viewSubTree, 0, familySubTree, 0, viewSubTree.length);
	}

	/**
	 * Matches when every position whose mask bit is 1 holds the same sub-identifier; 0 bits are
	 * wildcards. The mask must be set first, and an OID shorter than the subtree never matches.
	 */
	private boolean checkOIDSubTree(int[] OID) {

		byte[] newFamilyMask;

		if (OID.length < familySubTree.length) {
			return false;
		}

		int length;

		// One mask bit per sub-identifier, rounded up to whole bytes: a subtree of 10
		// sub-identifiers needs 2 bytes.
		if (familySubTree.length % 8 == 0) {
			length = familySubTree.length/8;
		} else {
			length = (familySubTree.length/8 + 1);
		}

		if (familyMask.length < length) {

			// a short mask is padded with all-ones bytes
			newFamilyMask = new byte[length];
			ByteArrayInputStream s = new ByteArrayInputStream(familyMask, 0, familyMask.length);
			s.read(newFamilyMask, 0, familyMask.length);

			for (int i = familyMask.length; i < length; i++) {
				// "ff" parses to 255, whose byte value is -1 (0xff), so every missing bit demands
				// an exact match.
				newFamilyMask[i] = (new Integer(Integer.parseInt("ff", 16))).byteValue();
			}
		} else {
			newFamilyMask = familyMask.clone();
		}

		int len = familySubTree.length;
		for (int j = 0; j < len; j++) {
			int k = mask(j, newFamilyMask);
			if (k > 0) {

				if (OID[j] != familySubTree[j]) {
					return false;
				}
			}
		}
		subTreeCheck = true;
		return true;
	}

	/**
	 * The method helps in comparing the Sub Tree contained in the Family Entry with the one provided in the method
	 * parameters.
	 * 
	 * @param OID
	 *            Sub Tree
	 * @return int -1, 0 or 1 as the family Sub Tree sorts before, equal to or after the given OID
	 */
	int compareLexicographically(int[] OID) {
		// When one OID is a prefix of the other, the shorter sorts first, e.g. [1,3,6] against
		// [1,3,6,1] gives -1.
		int len1 = familySubTree.length;
		int len2 = OID.length;
		int lim = Math.min(familySubTree.length, OID.length);
		int k = 0;
		while (k < lim) {
			if (familySubTree[k] < OID[k]) {
				return (-1);
			} else if (familySubTree[k] > OID[k]) {
				return (1);
			}
			k++;
		}
		if (len1 < len2) {
			return (-1);
		} else if (len1 > len2) {
			return (1);
		} else {
			return (0);
		}
	}

	/**
	 * Tells whether this Family Entry is equal to the above mentioned Family Entry
	 * 
	 * @param gr
	 *            the VACM Family Entry
	 * @return boolean returning true or false, true if equal and vice-versa
	 */
	public boolean equals(VacmFamilyEntry gr) {
		// Masks are compared byte for byte; an unset mask equals only another unset mask.
		// Like VacmAccessEntry.equals, this overloads Object.equals.
		if (new String(familyViewName).equals(new String(gr.familyViewName)) && SnmpAPI.compare(familySubTree, gr.familySubTree) && Arrays.equals(familyMask, gr.familyMask) && (familyType == gr.familyType)) {
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Returns the family mask.
	 * 
	 * @return byte[] the family mask
	 */
	public byte[] getFamilyMask() {
		return (familyMask);
	}

	/**
	 * The method will imply the validity of the Family Entry which is a parameter of vacmVIew Entries
	 * 
	 * @return int familyStatus Variable demonstrating the Valid Choice of the VACM Family Status
	 */
	public int getFamilyStatus() {
		return (familyStatus);
	}

	/**
	 * Gets the Storage Type of the Family Entry, which is not of any use
	 * 
	 * @return int Storage Type
	 */
	public int getFamilyStorageType() {
		return (storageType);
	}

	/**
	 * returns the Sub Tree contained in the Family
	 * 
	 * @return int[] the Containing Sub Tree
	 */
	public int[] getFamilySubTree() {
		return (familySubTree);
	}

	/**
	 * The method contains the Family Type. Currently two types are declared as well as defined.
	 * 
	 * @return int familyType
	 */
	public int getFamilyType() {
		return (familyType);
	}

	/**
	 * Returns the name of the Family View to which the Family Entry belongs
	 * 
	 * @return byte[] the view Name
	 */
	public byte[] getFamilyViewName() {
		return (familyViewName);
	}

	/**
	 * % binds tighter than >>>, so this tests bit 0x80 >>> (index % 8) of byte index / 8. Index 9
	 * tests 0x40 of byte 1. A non-zero result means the position must match.
	 */
	private int mask(int index, byte[] maskBit) {

		int viewMask = 0x80;
		int temp = viewMask >>> index % 8;
		int result = maskBit[index/8] & temp;
		return result;
	}

	/**
	 * The family mask is stored for lookup in this function as a byte array
	 * 
	 * @param mask
	 *            the Mask
	 */
	public void setFamilyMask(byte[] mask) {
		// The array itself is stored, not a copy, unlike the name and subtree in the constructor.
		familyMask = mask;
	}

	/**
	 * This method sets the Status of the VACM Family Entry, so the status can have a maximum of six valid choices, so lie
	 * beyond them, it is assumed as an invalid Choice and hence a NotInService will be set.
	 * 
	 * @param status
	 *            familyStatus to be set
	 */
	public void setFamilyStatus(int status) {
		if ((status >= 1) && (status <= 6))
			familyStatus = status;
		else
			familyStatus = 2;
	}

	/**
	 * The following function sets the Storage Type of the Family Entry, the functionality is required by the Management
	 * view of the entire Model
	 * 
	 * @param storageType
	 *            Storagetype
	 */
	public void setFamilyStorageType(int storageType) {
		this.storageType = storageType;
	}

	/**
	 * Sets the Family Type; values other than INCLUDED and EXCLUDED are stored as EXCLUDED.
	 * 
	 * @param type
	 *            the Family Type
	 */
	public void setFamilyType(int type) {
		if ((type == INCLUDED) || (type == EXCLUDED)) {
			familyType = type;
		} else
		{
			familyType = VacmFamilyEntry.EXCLUDED;
		}
	}

	/**
	 * True only for an active (status 1) INCLUDED family whose subtree matches. The subtree check
	 * runs before the type check, so subTreeCheck also reports a match for an EXCLUDED family.
	 */
	boolean viewStatus(int[] OID) {
		subTreeCheck = false;
		if (familyStatus == 1 && checkOIDSubTree(OID) && familyType == INCLUDED) {
			return true;
		} else
		{
			return false;
		}
	}

}
