/*
 * Represents the local or remote site of an FRM220A rack in the device tree. Its site ID is
 * equipId, with 0 shown as Local and anything else as Remote, and its rack ID comes from the
 * parent RackFRM220A. It keeps up to twenty card slots, built through AgentFRM220A.createCardSlot
 * and removed when the card type changes. Its tool panel shows identity fields, rack versions for
 * the local site, and an LED view.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SiteFRM220A extends DeviceNode {
	public SiteFRM220A(DeviceNode parentNode, int siteID) {
		super(parentNode, siteID);
	}

	public int getRackId() {
		// Assumes the parent is always a RackFRM220A; otherwise the cast fails.
		return ((RackFRM220A) getParent()).getRackId();
	}

	public int getSiteId() {
		return this.equipId;
	}

	protected void initNode() {
		super.initNode(new SiteDescriptionFRM220A());
	}

	protected void createEquipChildren() {
		// Twenty slots, indexed from zero here, while card queries use slotID + 1.
		this.equipChildren = new SlotFRM220A[20];
	}

	protected void checkEquipChildren(EmsTreeModel treeModel) {
		int rackID = getRackId();
		int siteID = getSiteId();
		AgentFRM220A agentNode = (AgentFRM220A) this.agentNode;
		boolean isStructureChanged = false;
		for (int slotID = 0; slotID < this.equipChildren.length; slotID++) {
			// A slot that already carries remote-link child slots is left alone. Any other slot is
			// removed when the card type reported for this site differs from the type it was built
			// with.
			if ((this.equipChildren[slotID] != null) && (!((SlotFRM220A) this.equipChildren[slotID]).hasChildRemoteLinkSlots())) {
				EmsAgentFRM220A.CardType cardType = agentNode.getCardType(rackID, siteID, slotID + 1, -1);
				if (cardType != ((SlotFRM220A) this.equipChildren[slotID]).getCardType()) {
					remove(this.equipChildren[slotID]);
					isStructureChanged = true;
				}
			}
			// In brief mode a slot appears only while the local site (site 0) reports a non-Empty
			// card in that position, even on the remote site. Outside brief mode, every missing
			// slot is created whatever its card.
			if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
				EmsAgentFRM220A.CardType cardTypeLocal = agentNode.getCardType(rackID, 0, slotID + 1, -1);
				if (cardTypeLocal != EmsAgentFRM220A.CardType.Empty) {
					if (this.equipChildren[slotID] == null) {
						this.equipChildren[slotID] = agentNode.createCardSlot(this, slotID + 1);
						isStructureChanged = true;
					}
				} else if (this.equipChildren[slotID] != null) {
					remove(this.equipChildren[slotID]);
					isStructureChanged = true;
				}
			} else if (this.equipChildren[slotID] == null) {
				this.equipChildren[slotID] = agentNode.createCardSlot(this, slotID + 1);
				isStructureChanged = true;
			}
		}
		if (isStructureChanged) {
			treeModel.nodeStructureChanged(this);
		}
	}

	public JPanel getNodeToolPanel() {
		int rackID = getRackId();
		int siteID = getSiteId();
		Vector<String[][]> vtTitleNames = new Vector();
		String[][] title1 = { { Language.Name3, this.agentNode.getMibPropertyValue("Name") }, { Language.IP, this.agentNode.serverAgent.ipAddress }, { Language.Rack, rackID + "" }, { Language.Site, this.equipId == 0 ? Language.Local : Language.Remote } };
		vtTitleNames.add(title1);
		// Only the local site shows hardware, firmware, CPLD and FPGA versions and the MAC
		// address, all read from properties indexed by rack ID.
		if (siteID == 0) {
			MibProperty properyHWVer = this.agentNode.getMibProperty("snmpHWVer." + rackID);
			MibProperty properyFWVer = this.agentNode.getMibProperty("snmpFWVer." + rackID);
			MibProperty properyCPLDVer = this.agentNode.getMibProperty("snmpEPLDVer." + rackID);
			MibProperty properyFPGAVer = this.agentNode.getMibProperty("snmpFPGAVer." + rackID);
			MibProperty properyMAC = this.agentNode.getMibProperty("macAddress." + rackID);

			String[][] title2 = { { Language.HWVersion, properyHWVer.getNewValue().toString() }, { Language.FWVersion, properyFWVer.getNewValue().toString() }, { Language.CPLDVersion, properyCPLDVer.getNewValue().toString() }, { Language.FPGAVersion, properyFPGAVer.getNewValue().toString() }, { Language.MACAddress, properyMAC.getNewValue().toString() } };

			vtTitleNames.add(title2);
		}
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		JPanel panLed = new LedPanelFRM220A(this);

		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panLed, "West");

		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, "North");
		panSite.add(panC, "Center");

		JPanel panTool = new JPanel(new BorderLayout());

		// The site contents sit in a scroll pane under a border naming the rack number and Local
		// or Remote.
		String borderName = Language.Rack + " " + rackID + " " + (siteID == 0 ? Language.Local : Language.Remote);
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(new JScrollPane(panSite));
		return panTool;
	}
}
