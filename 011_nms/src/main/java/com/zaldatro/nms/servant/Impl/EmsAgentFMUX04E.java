package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;

import java.util.HashMap;

/**
 * FMUX04E agent with a local and a remote card (site 0 and site 1): its own MIB templates and card types.
 */
public class EmsAgentFMUX04E extends NMSAgentImpl {

	public static enum CardType {
		Unsupported, Empty, CARD_FMUX04E, CARD_FOM04;

		/**
		 * Both supported cards share the same layout: 2 fiber, 3 UTP and 4 E1 interfaces.
		 */
		public int getInterfaceNumFiber() {
			return (this == CARD_FMUX04E || this == CARD_FOM04) ? 2 : 0;
		}

		public int getInterfaceNumUTP() {
			return (this == CARD_FMUX04E || this == CARD_FOM04) ? 3 : 0;
		}

		public int getInterfaceNumE1() {
			return (this == CARD_FMUX04E || this == CARD_FOM04) ? 4 : 0;
		}
	}

	// Template Mib Props, shared by every agent of this class
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentFMUX04E(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	/**
	 * Copy for the client side; the templates are the shared static maps.
	 */
	public EmsAgentFMUX04E(NMSAgentImpl agent) {
		super(agent);
	}

	public NMSMibPropImpl getTemplateMibProp(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	public NMSMibPropImpl getTemplateMibPropByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	public NMSMibPropImpl[] getTemplateMibProps() {
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}
}
