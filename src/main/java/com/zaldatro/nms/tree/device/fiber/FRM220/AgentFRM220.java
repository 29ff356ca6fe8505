/*
 * Represents one FRM220 chassis agent in the device tree, with every chassis decision driven by
 * the MIB property "chassisType". createEquipChildren sizes the rack array, and checkEquipChildren
 * then fills or prunes it from per-rack hardware-version properties. Card facts (type, OID parts,
 * activity, link count) are fetched from the server agent cast to EmsAgent_FRM220, and createCard
 * turns the card type into the matching card node class. Card names and aliases come from MIB
 * properties read through agentNode. getEquipByLocation maps a space-separated location text to a
 * colon-joined equipment id.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220;
import com.zaldatro.nms.client.parameter.Parameter_FRM220;
import com.zaldatro.nms.client.performance.Performance_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220.Card;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.ArrayHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFRM220 extends AgentNode {

	public AgentFRM220(final NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	/**
	 * Maps the chassis type to its slot count: for example "ch04A" gives 4. Any type not listed,
	 * including an empty one, gives 0.
	 */
	public int getChassisSlot() {
		final String type = getMibPropertyValue("chassisType");
		if (type.equals("ch02") || type.equals("ch02smt")) {
			return 2;
		}

		if (type.equals("ch04") || type.equals("ch04A")) {
			return 4;
		}

		if (type.equals("ch08")) {
			return 8;
		}

		if (type.equals("ch20")) {
			return 20;
		}

		return 0;
	}

	public boolean isCh02() {
		return getMibPropertyValue("chassisType").equals("ch02");
	}

	public boolean isCh02SMT() {
		return getMibPropertyValue("chassisType").equals("ch02smt");
	}

	public boolean isCh04() {
		return getMibPropertyValue("chassisType").equals("ch04");
	}

	public boolean isCh04A() {
		return getMibPropertyValue("chassisType").equals("ch04A");
	}

	public boolean isCh08() {
		return getMibPropertyValue("chassisType").equals("ch08");
	}

	public boolean isCh20() {
		return getMibPropertyValue("chassisType").equals("ch20");
	}

	/**
	 * A "ch20" chassis gets room for ten racks, indexes 0 to 9, and every other type gets a single
	 * rack at index 0. checkEquipChildren relies on this array length.
	 */
	@Override
	protected void createEquipChildren() {
		if (isCh20()) {
			equipChildren = new RackFRM220[10];
		} else {
			equipChildren = new RackFRM220[1];
		}
	}

	/**
	 * A rack counts as present when its hardware-version property is non-empty. The property name
	 * depends on the chassis type and has the rack index appended, e.g. "snmpHWVerCH08.0". Returns
	 * true when a rack node was added or removed, so the caller knows the tree structure changed.
	 */
	@Override
	protected boolean checkEquipChildren() {
		boolean isStructureChanged = false;

		for (int rack = 0; rack < equipChildren.length; rack++) {
			String name = null;

			if (isCh02SMT()) {
				name = "snmpHWVerCH02SMT";
			} else if (isCh04A()) {
				name = "snmpHWVerCH04A";
			} else if (isCh08()) {
				name = "snmpHWVerCH08";
			} else {
				name = "snmpHWVer";
			}

			final String hw = getMibPropertyValue(name + "." + rack);

			// Only an existing node is removed here; a missing rack with no node changes nothing.
			if (hw == null || hw.equals("")) {
				if (equipChildren[rack] != null) {
					remove(equipChildren[rack]);
					isStructureChanged = true;
				}
			} else {
				// A node is created only when the slot is still null, so repeated calls do not
				// duplicate racks.
				if (equipChildren[rack] == null) {
					equipChildren[rack] = new RackFRM220(this, rack);
					isStructureChanged = true;
				}
			}
		}

		return isStructureChanged;
	}

	/**
	 * Collects rack, site, slot and remote-link indexes from tokens such as name:id and appends
	 * each one that was found to the server agent's dbId. Trace: "Rack:1 Local Slot:3", using the
	 * Language.Rack, Language.Local and Language.Slot words, gives rack 1, site 0, slot 2 and the
	 * id "dbId:1:0:2". A Rack or Slot token without ":id" reaches Integer.parseInt(null) and
	 * throws NumberFormatException.
	 */
	@Override
	public DeviceNode getEquipByLocation(final String location) {
		int rackId = -1;
		int siteId = -1;
		int slotId = -1;
		int remoteLinkId = -1;

		for (final String equipment : location.split(" ")) {
			final String[] equipParts = equipment.split(":");
			final String equipName = equipParts[0];
			final String equipId = (equipParts.length >= 2) ? equipParts[1] : null;

			if (equipName.equalsIgnoreCase(Language.Rack)) {
				rackId = Integer.parseInt(equipId);
			} else if (equipName.equalsIgnoreCase(Language.Slot)) {
				// Slot numbers in the text are 1-based, and the equipment id uses them 0-based.
				slotId = Integer.parseInt(equipId) - 1;
			} else if (equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			} else if (equipName.startsWith(Language.Remote)) {
				siteId = 1;
				if (!equipName.equalsIgnoreCase(Language.Remote)) {
					// Remote site names end with the link letter (A, B, ...)
					remoteLinkId = equipName.charAt(equipName.length() - 1) - 'A';
				}
			}
		}

		String equipStructureId = "" + serverAgent.dbId;
		equipStructureId += (rackId != -1) ? ":" + rackId : "";
		equipStructureId += (siteId != -1) ? ":" + siteId : "";
		equipStructureId += (slotId != -1) ? ":" + slotId : "";
		equipStructureId += (remoteLinkId != -1) ? ":" + remoteLinkId : "";

		return getEquipment(equipStructureId);
	}

	public boolean isStackable() {
		return getMibPropertyValue("chassisType").equals("ch20");
	}

	/**
	 * Checks indexes 0 to 9 for every chassis type, not just "ch20", and returns those whose
	 * hardware-version property is non-empty. Unlike checkEquipChildren, it does not depend on the
	 * size of the rack array.
	 */
	public int[] getRacks() {
		final ArrayList<Integer> ls = new ArrayList<Integer>();

		for (int i = 0; i <= 9; i++) {
			String name = null;

			if (isCh02SMT()) {
				name = "snmpHWVerCH02SMT";
			} else if (isCh04A()) {
				name = "snmpHWVerCH04A";
			} else if (isCh08()) {
				name = "snmpHWVerCH08";
			} else {
				name = "snmpHWVer";
			}

			final String snmpHWVer = getMibPropertyValue(name + "." + i);

			if (snmpHWVer != null && !snmpHWVer.equals("")) {
				ls.add(i);
			}
		}

		return ArrayHelper.toIntegerArray(ls);
	}

	/**
	 * This method and the four after it pass their indexes, plus this agent, to the server agent.
	 * That agent must be an EmsAgent_FRM220, or the cast throws ClassCastException.
	 */
	public Card getCardType(final int rackId, final int siteId, final int slotId, final int remoteLinkId) {
		return ((EmsAgent_FRM220) serverAgent).getCard(rackId, siteId, slotId, remoteLinkId, this);
	}

	public String getCardOidPrefix(final int rackId, final int siteId, final int slotId, final int remoteLinkId) {
		return ((EmsAgent_FRM220) serverAgent).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, this);
	}

	public String getCardOidSuffix(final int rackId, final int siteId, final int slotId, final int remoteLinkId) {
		return ((EmsAgent_FRM220) serverAgent).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, this);
	}

	public boolean getCardActive(final int rackId, final int siteId, final int slotId, final int remoteLinkId) {
		return ((EmsAgent_FRM220) serverAgent).getCardActive(rackId, siteId, slotId, remoteLinkId, this);
	}

	public int getCardLocalLinkNum(final int rackId, final int slotId) {
		return ((EmsAgent_FRM220) serverAgent).getCardLocalLinkNum(rackId, slotId, this);
	}

	/**
	 * Slot 1 always gets the fixed management-card name, "MNT" when Version.VERSION is 4 and "NMC"
	 * otherwise. Other slots read a card-name property by site and link. Trace: site 1, link 1,
	 * rack 0, slot 3 reads "remoteBCardName.0.3". Any other remote link, including -1 and 0, uses
	 * "remoteCardName".
	 */
	public String getCardName(final int rackId, final int siteId, final int slotId, final int remoteLinkId) {
		if (slotId == 1) {
			return (Version.VERSION == 4) ? "MNT" : "NMC";
		} else {
			String propName = null;
			if (siteId == 0) {
				propName = "localCardName." + rackId + "." + slotId;
			} else {
				switch (remoteLinkId) {
				case 1:
					propName = "remoteBCardName." + rackId + "." + slotId;
					break;
				default:
					propName = "remoteCardName." + rackId + "." + slotId;
					break;
				}
			}

			String cardName = agentNode.getMibPropertyValue(propName);

			// An empty value, or one reading "Empty" in any case after trimming, gives the
			// localized Language.Empty text instead of the raw value.
			if (cardName == null || cardName.equals("")) {
				return Language.Empty;
			} else {
				cardName = cardName.trim();
				if (cardName.equalsIgnoreCase("Empty")) {
					return Language.Empty;
				} else { return getCardName_GetUIName(cardName); }
			}
		}
	}

	/**
	 * Only the exact trimmed name "FRM220-E1-Data" becomes "E1/DATA". Other names have their model
	 * prefixes removed in order, and the WDM and CWDM labels are shortened. Trace:
	 * "FRM220-CWDM8-MUX" becomes "CWDM8-MUX" and then "8MUX".
	 */
	public static String getCardName_GetUIName(String cardName) {
		cardName = cardName.trim();
		if (cardName.equals("FRM220-E1-Data")) {
			cardName = "E1/DATA";
		} else {
			cardName = cardName.replace("FRM220-", "");
			cardName = cardName.replace("FRM220A-", "");
			cardName = cardName.replace("FRM220 OFC-", "");
			cardName = cardName.replace("FTH4-", "");
			cardName = cardName.replace("2CH Edge WDMM", "2 Edge WDM");
			cardName = cardName.replace("CWDM8-", "8");
			cardName = cardName.replace("CWDM16-", "16");
		}
		return cardName;
	}

	/**
	 * Builds the alias property from the site, an optional link letter and the rack and slot.
	 * Trace: site 1, link 1, rack 2, slot 5 gives "aliasRemoteB.2.5". Link 0 or -1 leaves the bare
	 * "aliasRemote". An empty alias is returned as null.
	 */
	public String getCardAliasName(final int rackId, final int siteId, final int slotId, final int remoteLinkId) {
		String propName = (siteId == 0) ? "aliasLocal" : "aliasRemote";
		if (siteId == 1 && remoteLinkId > 0) {
			propName += (char) ('A' + remoteLinkId);
		}
		propName += "." + rackId + "." + slotId;

		String aliasName = agentNode.getMibPropertyValue(propName);

		if (aliasName.equals("")) {
			aliasName = null;
		}

		return aliasName;
	}

	/**
	 * Without a link index, the card is created with remoteLinkId -1.
	 */
	public SlotFRM220 createCard(final DeviceNode deviceNode, final int slotId) {
		return createCard(deviceNode, slotId, -1);
	}

	/**
	 * Rack and site come from the parent device node. Every card node gets slotId - 1, a 0-based
	 * slot index, along with the looked-up card type. The type is queried before the special
	 * cases, so the lookup happens even when one of them returns.
	 */
	public SlotFRM220 createCard(final DeviceNode deviceNode, final int slotId, final int remoteLinkId) {
		final int rackId = deviceNode.getRack();
		final int siteId = deviceNode.getSide();
		final AgentFRM220 agentNode = (AgentFRM220) this.agentNode;

		final Card cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);

		// Local slot 1 always gets the management card node, whatever type the lookup returned.
		if (siteId == 0 && slotId == 1) {
			return new CardFRM220_NMC(deviceNode, slotId - 1, remoteLinkId, Card.CARD_NMC);
		} else if (siteId == 1 && remoteLinkId == -1) {
			if (agentNode.getCardLocalLinkNum(rackId, slotId) > 1) {
				return new CardFRM220_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
			}
		}

		switch (cardType) {
		case CARD_SERIAL:
			return new CardFRM220_SERIAL(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_2R4G_2S:
		case CARD_2R4G_3S:
			return new CardFRM220_2R4G(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_3R10G_SS:
			return new CardFRM220_3R10G(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_3R27G_2S:
		case CARD_3R27G_3S:
			return new CardFRM220_3R27G(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_16G_3R:
			return new CardFRM220_16G3R(deviceNode, slotId - 1, remoteLinkId, cardType);

		// Here and in the other Version.VERSION == 6 branches, the CardCHTFRM220 variants are
		// built instead of the CardFRM220 ones.
		case CARD_10G_SX:
		case CARD_10G_SXX:
		case CARD_10G_XX:
			if (Version.VERSION == 6) {
				return new CardCHTFRM220_10G(deviceNode, slotId - 1, remoteLinkId, cardType);
			} else {
				return new CardFRM220_10G(deviceNode, slotId - 1, remoteLinkId, cardType);
			}

		case CARD_10GE_TS:
		case CARD_10GE_TX:
			return new CardFRM220_10GE(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_40G_1Q4S:
			return new CardFRM220_40G1Q4S(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_100A:
		case CARD_100AS:
			return new CardFRM220_100AS(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_100AS_1:
			return new CardFRM220_100AS_1(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_100I:
		case CARD_FMC_100I:
			return new CardFRM220_100I(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_100I_2E:
			return new CardFRM220_100I_2E(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_100IS_2:
			return new CardFRM220_100IS_2(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_100M:
		case CARD_100MS:
		case CARD_1000M:
		case CARD_1000MS:
		case CARD_FMC1000MS:
		case CARD_IMC_100M:
		case CARD_IMC_100MS:
		case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				return new CardFRM220_100M(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_1000E_1:
			case CARD_1000E_2F:
			case CARD_1000EDS:
			case CARD_1000ES_1:
			case CARD_1000ES_2F:
				return new CardFRM220_1000EDS(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_1000EAS:
			case CARD_1000EAS_1:
			case CARD_1000EAS_2F:
				if (Version.VERSION == 6) {
					return new CardCHTFRM220_1000EAS(deviceNode, slotId - 1, remoteLinkId, cardType);
				} else {
					return new CardFRM220_1000EAS(deviceNode, slotId - 1, remoteLinkId, cardType);
				}

			case CARD_1000EASX:
				return new CardFRM220_1000EASX(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_1000EASX_1:
				return new CardFRM220_1000EASX_1(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_1000EASX_2F:
				return new CardFRM220_1000EASX_2F(deviceNode, slotId - 1, remoteLinkId, cardType);

			// These two types share the node classes used for the 1000EAS group, including the
			// same Version.VERSION == 6 choice.
			case CARD_1000EA_1:
			case CARD_1000EA_2F:
				if (Version.VERSION == 6) {
					return new CardCHTFRM220_1000EAS(deviceNode, slotId - 1, remoteLinkId, cardType);
				} else {
					return new CardFRM220_1000EAS(deviceNode, slotId - 1, remoteLinkId, cardType);
				}

			case CARD_1000DS:
				return new CardFRM220_1000DS(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_1000T:
			case CARD_1000TS:
				return new CardFRM220_1000TS(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_1002ES:
				return new CardFRM220_1002ES(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_2000EAS_1:
				return new CardFRM220_2000EAS_1(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_2000EAS_2:
				return new CardFRM220_2000EAS_2(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_MX210:
			case CARD_MSW202:
				if (Version.VERSION == 6) {
					return new CardCHTFRM220_MSW202(deviceNode, slotId - 1, remoteLinkId, cardType);
				} else {
					return new CardFRM220_MSW202(deviceNode, slotId - 1, remoteLinkId, cardType);
				}

			case CARD_DATA:
				return new CardFRM220_DATA(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_DS3E3:
				return new CardFRM220_DS3E3(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_E1DATA:
				return new CardFRM220_E1DATA(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_E1T1:
				return new CardFRM220_E1T1(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_EOE1:
				return new CardFRM220_Eoe1(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_EOE1G:
				return new CardFRM220_Eoe1G(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_EOE1GS:
				return new CardFRM220_Eoe1GS(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_ET100:
				return new CardFRM220_ET100(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_FOM01:
				return new CardFRM220_FOM01(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_FOM04:
				return new CardFRM220_FOM04(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_FSW103:
				return new CardFRM220_FSW103(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_FTEC:
				return new CardFRM220_FTEC(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_GFOM04:
				return new CardFRM220_GFOM04(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_GFOM08:
				return new CardFRM220_GFOM08(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_IMUX4S:
			case CARD_IMUX4T:
			case CARD_IMUX5S:
			case CARD_IMUX5T:
			case CARD_IMUX8S:
			case CARD_IMUX8T:
			case CARD_IMUX16S:
			case CARD_IMUX16T:
				return new CardFRM220_4_5_8_16E1ET100(deviceNode, slotId - 1, remoteLinkId, cardType);

			// All listed multiplexer and WDM card types share one node class, which receives the
			// specific type.
			case CARD_CWDM8_MUX:
			case CARD_CWDM8_MUXOE:
			case CARD_CWDM16_DMUX:
			case CARD_CWDM16_MUX:
			case CARD_MD40_5157:
			case CARD_MD40_5561:
			case CARD_MD40_UP02:
			case CARD_MD40_WA:
			case CARD_MD40_WB:
			case CARD_MD41_WA:
			case CARD_MD41_WB:
			case CARD_MD80:
			case CARD_MD80_UP01:
			case CARD_2CH_Edge_WDMM:
				return new CardFRM220_MD(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_DWDM:
				return new CardFRM220_DWDM(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_FXOFXS4:
				return new CardFRM220_FXOFXS4(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_FXOFXS:
				return new CardFRM220_FXOFXS(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_OAB15:
				return new CardFRM220_OAB15(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_OPS51:
				return new CardFRM220_OPS51(deviceNode, slotId - 1, remoteLinkId, cardType);

			case CARD_Protection:
				return new CardFRM220_Protection(deviceNode, slotId - 1, remoteLinkId, cardType);

			// Any card type without its own case, including ones added to Card later, falls back
			// to the generic card node.
			default:
				return new CardFRM220_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
		}
	}

	/**
	 * For "ch02smt", "ch04A" and "ch08" the firmware property always ends in ".0", and the chassis
	 * argument is ignored. For "ch02", "ch04" and "ch20" the chassis index is appended, e.g.
	 * chassis 3 reads "snmpFWVer.3". An unknown chassis type or an empty value returns null, and
	 * any other value is trimmed.
	 */
	public String getCardFW_NMC(final int chassis) {
		String name = null;

		if (isCh02SMT()) {
			name = "snmpFWVerCH02SMT.0";
		} else if (isCh04A()) {
			name = "snmpFWVerCH04A.0";
		} else if (isCh08()) {
			name = "snmpFWVerCH08.0";
		} else if (isCh02() || isCh04() || isCh20()) {
			name = "snmpFWVer." + chassis;
		} else {
			return null;
		}

		final String version = getMibPropertyValue(name);

		if (version.equals("")) {
			return null;
		} else {
			return version.trim();
		}
	}

	/**
	 * Returns null when the agent node has no children. Otherwise it stacks each site's
	 * configuration panel of every present rack vertically, with a 20-pixel gap after each, and
	 * skips null racks. The stack sits in a scroll pane inside a BorderLayout panel so it can grow
	 * past the window.
	 */
	@Override
	public JPanel getConfigurationPanel() {
		if (agentNode.getChildCount() == 0) {
			return null;
		}

		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		for (int rackId = 0; rackId < agentNode.getEquipChildren().length; rackId++) {
			final RackFRM220 rackNode = (RackFRM220) agentNode.getEquipChildren()[rackId];

			if (rackNode == null) {
				continue;
			}

			for (int siteId = 0; siteId < rackNode.getEquipChildren().length; siteId++) {
				final SiteFRM220 siteNode = (SiteFRM220) rackNode.getEquipChildren()[siteId];

				panel.add(siteNode.getConfigurationPanel());
				panel.add(Box.createRigidArea(new Dimension(0, 20)));
			}
		}

		final JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panel));

		return panTool;
	}

	/**
	 * This and the next three panel getters build a new panel bound to this agent on each call.
	 */
	@Override
	public JPanel getPerformancePanel() {
		return new Performance_FRM220(this);
	}

	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_FRM220(this);
	}

	@Override
	public JPanel getParameterPanel() {
		return new Parameter_FRM220(this);
	}
}
