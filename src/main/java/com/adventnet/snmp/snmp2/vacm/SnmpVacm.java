package com.adventnet.snmp.snmp2.vacm;

import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpACM;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.util.Vector;

/**
 * The class provides the necessary methods and criteria to verify the access rights to the Mib View following the
 * view based access control model.
 * 
 */
public class SnmpVacm extends SnmpACM {
	private static final int READ_VIEW = 1;

	private static final int WRITE_VIEW = 2;

	private static final int NOTIFY_VIEW = 3;

	private static final int NO_VIEW = -1;

	public static final int ACCESS_ALLOWED = 1;

	public static final int NO_ACCESS_ENTRY = -1;

	public static final int NOT_IN_VIEW = -2;

	public static final int NO_SUCH_VIEW = -3;

	public static final int NO_SUCH_CONTEXT = -4;

	public static final int NO_GROUP_NAME = -5;

	public static final int OTHER_ERROR = -6;

	/**
	 * isAccessAllowed overwrites these fields on every call, so one instance can serve only one
	 * check at a time.
	 */
	SnmpPDU rpdu;

	SnmpVarBind varb;

	Vector variables;

	VacmContextEntry contextEntry;

	VacmContextTable contextTable;

	VacmGroupEntry groupEntry;

	VacmGroupTable groupTable;

	VacmAccessEntry accessEntry;

	VacmGroupAccessEntry groupAccessEntry;

	VacmGroupAccessTable groupAccessTable;

	VacmViewTreeEntry viewTreeEntry;

	VacmViewTreeTable viewTable;

	VacmFamilyEntry familyEntry;

	byte[] groupName;

	int[] OID;

	/**
	 * While false, isAccessAllowed grants every request without reading the PDU or the OID.
	 */
	boolean vacmUsed = false;

	byte[] contextName;

	byte[] securityName;

	byte securityLevel;

	int securityModel;

	/**
	 * Constructor for SNMP VACM class.
	 */
	public SnmpVacm() {
		contextTable = new VacmContextTable();
		groupTable = new VacmGroupTable();
		groupAccessTable = new VacmGroupAccessTable();
		viewTable = new VacmViewTreeTable();
	}

	/**
	 * Returns the context beign used by the PDU
	 * 
	 * @return byte[] context
	 */
	private byte[] getContextName() {
		return contextName;
	}

	/**
	 * the vacmContextName object
	 * 
	 * @return VacmContextTable containing the list of contentNames
	 */
	public VacmContextTable getContextTable() {
		return contextTable;
	}

	/**
	 * the vacmAccessTable object
	 * 
	 * @return VacmGroupAccessTable containing the list of Access Entries
	 */
	public VacmGroupAccessTable getGroupAccessTable() {
		return groupAccessTable;
	}

	/**
	 * the vacmGroupName object
	 * 
	 * @return VacmGroupTable containing the list of Security Model and Name
	 */
	public VacmGroupTable getGroupTable() {
		return groupTable;
	}

	/**
	 * Returns the security level being used by the PDU
	 * 
	 * @return byte security level
	 */
	private byte getSecurityLevel() {
		return securityLevel;
	}

	/**
	 * Returns the security model being used by the PDU
	 * 
	 * @return int security model
	 */
	private int getSecurityModel() {
		return securityModel;
	}

	/**
	 * Returns the security name being used by the PDU
	 * 
	 * @return byte[] security name
	 */
	private byte[] getSecurityName() {
		return securityName;
	}

	/**
	 * Picks the view named by the access entry that the current isAccessAllowed call found. An
	 * unknown view type yields an empty array, which the caller treats as no view.
	 */
	private byte[] getViewName(int viewType) {
		byte[] viewName = new byte[0];

		switch (viewType) {
		case READ_VIEW:
			viewName = accessEntry.getReadView();
			break;
		case WRITE_VIEW:
			viewName = accessEntry.getWriteView();
			break;
		case NOTIFY_VIEW:
			viewName = accessEntry.getNotifyView();
			break;
		}

		return viewName;
	}

	/**
	 * the vacmMIBViews object
	 * 
	 * @return VacmViewTreeTable containing the list of MIB Views
	 */
	public VacmViewTreeTable getViewTable() {
		return viewTable;
	}

	/**
	 * Maps the PDU type to the view that governs it. The tags are BER context tags read as signed
	 * bytes, e.g. get is 0xA0 = 160, and 160 - 256 = -96. Any other command, such as a response,
	 * has no view.
	 */
	private int getViewType(SnmpPDU pdu) {

		int viewType;

		// PDU type tags as signed bytes
		switch (pdu.getCommand()) {
		case -96: // get
		case -95: // get-next
		case -91: // get-bulk
			viewType = READ_VIEW;
			break;

		case -93: // set
			viewType = WRITE_VIEW;
			break;

		case -92: // v1 trap
		case -90: // inform
		case -89: // v2 trap
		case -88: // report
			viewType = NOTIFY_VIEW;
			break;

		default:
			viewType = NO_VIEW;
		}

		return viewType;
	}

	/**
	 * The method checks whether the applicable Access Table Entry grants the access to the given OID or not.
	 * 
	 * @param rpdu
	 *            SnmpPDU
	 * @param oid
	 *            Snmp_OID for which access is to be allowed
	 * @return int success data indicating that access is either allowed or not depending upon the Vacm parameters
	 */
	public int isAccessAllowed(SnmpPDU rpdu, SnmpOID oid) {
		// Checks run in the order context, group, access entry, view type, view name, view tree,
		// and the first failure decides the return code. The PDU's message must be an
		// Snmp3Message, or setVacmData throws ClassCastException.
		SnmpOID oid1 = oid;

		if (vacmUsed == false) {
			return (ACCESS_ALLOWED);
		} else {
			this.rpdu = rpdu;
			setVacmData();
			this.variables = this.rpdu.getVariableBindings();
			this.varb = this.rpdu.getVariableBinding(0);
		}
		// A null OID is refused only after the VACM data has been loaded from the PDU.
		if (oid != null) {
			this.OID = oid.toIntArray();
		} else {
			return (NOT_IN_VIEW);
		}

		System.out.println("");
		System.out.println("*****isAccessAllowedParameters***************");
		System.out.println("contextName = " + new String(this.getContextName()));
		System.out.println("Security Name = " + new String(this.getSecurityName()));
		System.out.println("securityLevel = " + this.getSecurityLevel());
		System.out.println("SecurityModel = " + this.getSecurityModel());

		if (varb != null) {
			System.out.println("OID = " + oid1.toString());
		}
		System.out.println("*********************************************");
		System.out.println("");

		contextEntry = contextTable.getEntry(this.getContextName());
		if (contextEntry == null) {
			return NO_SUCH_CONTEXT;
		}

		groupEntry = groupTable.getEntry(this.getSecurityModel(), this.getSecurityName());
		if (groupEntry == null) {
			return NO_GROUP_NAME;
		}

		groupName = groupEntry.getVacmGroupName();

		groupAccessEntry = groupAccessTable.getEntry(groupName);
		if (groupAccessEntry == null) {
			return NO_ACCESS_ENTRY;
		}

		accessEntry = groupAccessEntry.getMibView(this.getSecurityModel(), this.getSecurityLevel(), this.getContextName());

		if (accessEntry == null) {
			return NO_ACCESS_ENTRY;
		}

		int viewType = getViewType(this.rpdu);

		if (viewType == NO_VIEW) {
			return NO_SUCH_VIEW;
		}

		byte[] viewName = getViewName(viewType);

		// A view that was never set, or is empty, counts as no such view.
		if ((viewName == null) || (viewName.length == 0)) {
			return NO_SUCH_VIEW;
		}

		// An unknown view name and an OID outside the view both give NOT_IN_VIEW.
		viewTreeEntry = viewTable.getEntry(viewName);
		if (viewTreeEntry != null) {
			if (viewTreeEntry.isInMibView(this.OID) == true) {
				return ACCESS_ALLOWED;
			}
			return NOT_IN_VIEW;
		}

		return NOT_IN_VIEW;
	}

	/**
	 * isAcmUsed checks whether the Snmp Vacm is being used
	 * 
	 * @return boolean whether Snmp Vacm is being used or not
	 */
	public boolean isAcmUsed() {
		return (vacmUsed);
	}

	/**
	 * setAcmUsed specifies whether the Snmp Vacm is to be used or not.
	 * 
	 * @param vacmUsed
	 *            flag for usage of Vacm
	 */
	public void setAcmUsed(boolean vacmUsed) {
		this.vacmUsed = vacmUsed;
	}

	/**
	 * sets the context name for the PDU
	 * 
	 * @param context
	 *            context name
	 */
	private void setContextName(byte[] context) {
		// The bytes are copied, so later changes to the PDU's array don't alter the check. A null
		// context throws NullPointerException.
		this.contextName = new byte[context.length];
		System.arraycopy(context, 0, contextName, 0, context.length);
	}

	/**
	 * sets the security level being used by the PDU
	 * 
	 * @param level
	 *            security level
	 */
	private void setSecurityLevel(byte level) {

		this.securityLevel = level;
	}

	/**
	 * sets the security model being used by the PDU
	 * 
	 * @param model
	 *            security model
	 */
	private void setSecurityModel(int model) {
		this.securityModel = model;
	}

	/**
	 * sets the security name for the PDU
	 * 
	 * @param name
	 *            security name
	 */
	private void setSecurityName(byte[] name) {
		this.securityName = new byte[name.length];
		System.arraycopy(name, 0, securityName, 0, name.length);
	}

	/**
	 * sets the context name and the security level, model and name for the PDU
	 */
	void setVacmData() {
		// All values come from the PDU's v3 message. With message flags 0x05 the level is 5 & 3 =
		// 1.
		setContextName(rpdu.getContextName());
		setSecurityName(((Snmp3Message)rpdu.getMsg()).getSecurity().getSecurityName());
		// the low two message flag bits (authentication and privacy) give the security level
		setSecurityLevel((byte) (((Snmp3Message)rpdu.getMsg()).getMsgFlags() & 3));
		setSecurityModel(((Snmp3Message)rpdu.getMsg()).getSecurityModel());
	}

}
