package com.zaldatro.nms.mib;

/**
 * Each table row holds three strings: an object name, its full OID and a type code. The OID is
 * always the product base plus a relative suffix. Every entry is registered under MODULE together
 * with the device kind and firmware version the caller passes in.
 */
public class Mib_FRM220A_2000EAS extends Mib {
	/**
	 * This is computed once, when the class is initialised. Every OID below is built by
	 * concatenating onto it, so a change here moves all entries.
	 */
	public static final String OID_PRODUCT = getProductOid();
    private static final Module MODULE = Module.FRM220A_2000EAS;

	/**
	 * The plain "iPort" names sit under ".20.1.1" and the "i2000eas" names under ".2000.20.2.1".
	 * The "i2000eas" side has two extra columns (AdvDuplex, AdvSpeed), so its LLF suffixes run two
	 * higher: 16 to 20 instead of 14 to 18.
	 */
	private static void init_1_04(String deviceKind, String firmwareVer) {
		String[][] oid = new String[][] {
			{"iPortRemotePowerStatus", OID_PRODUCT + ".20.1.1.3", "2"},
			{"iPortSpeedCurrent", OID_PRODUCT + ".20.1.1.4", "2"},
			{"iPortSpeedMode", OID_PRODUCT + ".20.1.1.5", "2"},
			{"iPortFlowCtrlCurrentRx", OID_PRODUCT + ".20.1.1.6", "2"},
			{"iPortFlowCtrlCurrentTx", OID_PRODUCT + ".20.1.1.7", "2"},
			{"iPortFlowCtrlEnabled", OID_PRODUCT + ".20.1.1.8", "2"},
			{"iPortMaxFrameSize", OID_PRODUCT + ".20.1.1.9", "2"},
			{"iPortExcCollMode", OID_PRODUCT + ".20.1.1.10", "2"},
			{"iPortALS", OID_PRODUCT + ".20.1.1.11", "2"},
			{"iPortFrameLengthCheck", OID_PRODUCT + ".20.1.1.12", "2"},
			{"iPortLLFLogic", OID_PRODUCT + ".20.1.1.13", "2"},
			{"iPortLLFP1", OID_PRODUCT + ".20.1.1.14", "2"},
			{"iPortLLFP2", OID_PRODUCT + ".20.1.1.15", "2"},
			{"iPortLLFP3", OID_PRODUCT + ".20.1.1.16", "2"},
			{"iPortLLFP4", OID_PRODUCT + ".20.1.1.17", "2"},
			{"iPortLLFP5", OID_PRODUCT + ".20.1.1.18", "2"},

			{"i2000easPortRemotePowerStatus", OID_PRODUCT + ".2000.20.2.1.3", "2"},
			{"i2000easPortSpeedCurrent", OID_PRODUCT + ".2000.20.2.1.4", "2"},
			{"i2000easPortSpeedMode", OID_PRODUCT + ".2000.20.2.1.5", "2"},
			{"i2000easPortAdvDuplex", OID_PRODUCT + ".2000.20.2.1.6", "2"},
			{"i2000easPortAdvSpeed", OID_PRODUCT + ".2000.20.2.1.7", "2"},
			{"i2000easPortFlowCtrlCurrentRx", OID_PRODUCT + ".2000.20.2.1.8", "2"},
			{"i2000easPortFlowCtrlCurrentTx", OID_PRODUCT + ".2000.20.2.1.9", "2"},
			{"i2000easPortFlowCtrlEnabled", OID_PRODUCT + ".2000.20.2.1.10", "2"},
			{"i2000easPortMaxFrameSize", OID_PRODUCT + ".2000.20.2.1.11", "2"},
			{"i2000easPortExcCollMode", OID_PRODUCT + ".2000.20.2.1.12", "2"},
			{"i2000easPortALS", OID_PRODUCT + ".2000.20.2.1.13", "2"},
			{"i2000easPortFrameLengthCheck", OID_PRODUCT + ".2000.20.2.1.14", "2"},
			{"i2000easPortLLFLogic", OID_PRODUCT + ".2000.20.2.1.15", "2"},
			{"i2000easPortLLFP1", OID_PRODUCT + ".2000.20.2.1.16", "2"},
			{"i2000easPortLLFP2", OID_PRODUCT + ".2000.20.2.1.17", "2"},
			{"i2000easPortLLFP3", OID_PRODUCT + ".2000.20.2.1.18", "2"},
			{"i2000easPortLLFP4", OID_PRODUCT + ".2000.20.2.1.19", "2"},
			{"i2000easPortLLFP5", OID_PRODUCT + ".2000.20.2.1.20", "2"},
		};
		add(oid, MODULE, deviceKind, firmwareVer);
	}

	/**
	 * The rows whose third column is "4" are the VLAN list objects; all the others use "2". Keep
	 * that column when copying a row.
	 */
	private static void init_1_06(String deviceKind, String firmwareVer) {
		String[][] oid = new String[][] {
			{"iTLPTMode", OID_PRODUCT + ".20.9", "2"},
			{"iPortAccessPing", OID_PRODUCT + ".30.1.10.1.1", "2"},
			{"iPortAccessMgmt", OID_PRODUCT + ".30.1.10.1.2", "2"},
			{"iVlanConfTxTagging", OID_PRODUCT + ".160.3.1.6", "2"},
			{"iVlanConfTxUntagged", OID_PRODUCT + ".160.3.1.7", "4"},
			{"iVlanConfTxCtagged", OID_PRODUCT + ".160.3.1.8", "4"},
			{"iVlanConfTxStagged", OID_PRODUCT + ".160.3.1.9", "4"},
			{"iVlanConfTxSCustomtagged", OID_PRODUCT + ".160.3.1.10", "4"},
			{"iVlanConfAllowVLANs", OID_PRODUCT + ".160.3.1.11", "4"},

			{"i2000easTLPTMode", OID_PRODUCT + ".2000.20.1.1.3", "2"},
			{"i2000easMacLearning", OID_PRODUCT + ".2000.21.1.1.1", "2"},
			{"i2000easPortAccessPing", OID_PRODUCT + ".2000.21.1.1.2", "2"},
			{"i2000easPortAccessMgmt", OID_PRODUCT + ".2000.21.1.1.3", "2"},
			{"i2000easVlanConfTxTagging", OID_PRODUCT + ".2000.160.2.1.6", "2"},
			{"i2000easVlanConfTxUntaggedVLANs", OID_PRODUCT + ".2000.160.2.1.7", "4"},
			{"i2000easVlanConfTxCtaggedVLANs", OID_PRODUCT + ".2000.160.2.1.8", "4"},
			{"i2000easVlanConfTxStaggedVLANs", OID_PRODUCT + ".2000.160.2.1.9", "4"},
			{"i2000easVlanConfTxSCtaggedVLANs", OID_PRODUCT + ".2000.160.2.1.10", "4"},
			{"i2000easVlanConfAllowVLANs", OID_PRODUCT + ".2000.160.2.1.11", "4"},
		};
		add(oid, MODULE, deviceKind, firmwareVer);
	}

	/**
	 * This only extends the VLAN config rows started above. Suffix 12 follows on from 11 in both
	 * the ".160.3.1" and ".2000.160.2.1" branches.
	 */
	private static void init_1_07(String deviceKind, String firmwareVer) {

		String[][] oid = new String[][] {
			{"iVlanConfPopCount", OID_PRODUCT + ".160.3.1.12", "2"},

			{"i2000easVlanConfPopCount", OID_PRODUCT + ".2000.160.2.1.12", "2"},
		};
		add(oid, MODULE, deviceKind, firmwareVer);
	}
}
