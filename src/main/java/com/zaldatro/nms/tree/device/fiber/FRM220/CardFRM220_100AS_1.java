/*
 * Builds the property tabs, action buttons and status LEDs for one card slot by overriding the
 * hooks of SlotFRM220. Every value comes from the inherited agentNode, keyed by mibName, a
 * property name and deviceIndex. getPropertiesPanels decides which tabs appear from firmware
 * version strings, the rack-stack role, the card side and the FiberDD property, then calls one
 * private builder per tab. Each builder wraps MIB forms in JPanels laid out with GridBagLayout and
 * returns a MibConfigPanel. Conditional fields are chosen from values read once at build time, so
 * the layout reflects the card state at the moment the panels are built.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Has no fields of its own. Side, rack, card type and stack role all come from the SlotFRM220
 * accessors getSide, getRack, getCardType, isRackStack and isRackStackMaster.
 */
public class CardFRM220_100AS_1 extends SlotFRM220 {
	
	/**
	 * Passes every argument unchanged to SlotFRM220.
	 */
	public CardFRM220_100AS_1(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the tabs in the order they are added: Device, Fiber, UTP, then optionally 802.1Q
	 * VLAN and IP Address, optionally ICMP Ping, then Counters, and optionally SFP.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String mibName, String deviceIndex) {
		// Read once here; when it is not "yes", no SFP tab is added at all.
		boolean isFxDD = agentNode.isMibPropertyInCondition(mibName+"FiberDD"+deviceIndex, "yes");
		// The NMC firmware string comes from the agent for this slot's rack.
		String nmc = ((AgentFRM220)agentNode).getCardFW_NMC(getRack());
		// Replacing null with an empty string keeps the compareTo below from throwing;
		// "".compareTo("5.04") is -4, so a missing version hides the Ping tab.
		if(nmc == null) nmc = "";
		// String.compareTo compares character by character, and "greater than -1" means "at least
		// zero". For example, "5.10" against "5.04" differs first at '1' versus '0', giving +1, so
		// the result is true; "4.99" gives '4' minus '5' = -1, so it is false.
		boolean isNMC504 = nmc.compareTo("5.04") > -1;
		String cardFW = agentNode.getMibPropertyValue(mibName+"CardFWVer"+deviceIndex);
		// Same lexicographic test for the card's own firmware. "1.010" differs from "1.007" first
		// at '1' versus '0', giving true; "1.006" gives -1, giving false.
		boolean isCard1007 = cardFW.compareTo("1.007") > -1;
		
		// The order of the add calls below is the order of the tabs.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// Each builder runs in its own try block, so an exception from any MIB lookup replaces
		// only that tab with an empty page of the same title. The other tabs keep their positions.
		try{
			vtPanels.add(getPropPanelDevice(Language.Device, mibName, deviceIndex));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		
		try{
			vtPanels.add(getPropPanelFiber(Language.Fiber, mibName, deviceIndex, 1));	
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		
		try{
			vtPanels.add(getPropPanelUTP(Language.UTP, mibName, deviceIndex, 3));	
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		
		// The VLAN and IP tabs appear only when the slot is not part of a rack stack, or when it
		// is the stack master.
		if(isRackStack()==false || isRackStackMaster()){
			try{
				vtPanels.add(getPropPanelVlan("802.1Q VLAN", mibName, deviceIndex));		
			}catch(Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage("802.1Q VLAN"));
			}
			
			try{
				vtPanels.add(getPropPanelIP(Language.IPAddress, mibName, deviceIndex));	
			}catch(Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.IPAddress));
			}
		}
		
		// Ping needs all three conditions: NMC firmware at least "5.04", card firmware at least
		// "1.007", and side 0.
		if(isNMC504 && isCard1007 && getSide()==0){
			try{
				vtPanels.add(getPropPanelPing("ICMP Ping", mibName, deviceIndex));		
			}catch(Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage("ICMP Ping"));
			}
		}
		
		try{
			vtPanels.add(getPropPanelCounter(Language.Counters, mibName, deviceIndex));		
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
		}
		
		// Uses the flag read at the top, so SFP is always the last tab when it is present.
		if(isFxDD){
			try{
				vtPanels.add(getPropPanelSFP(Language.SFP, mibName, deviceIndex));		
			}catch(Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}
	
	/**
	 * Builds the Device tab: a settings grid of forms placed two per row, a message label, and the
	 * AdvanceFuns form. Which forms appear depends on the side returned by getSide.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String mibName, String deviceIndex){
		final int siteId = getSide();
		final MibConfigPanel panel = new MibConfigPanel(panName);
		
		final JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		final GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.insets = new Insets(0,0,0,10);
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.fill = GridBagConstraints.BOTH;
		Vector<Component> vtMibForms = new Vector<Component>();
		// Side 0 adds DeviceActive first, and side 1 adds FHRMode after MacLearning. Either way
		// the list holds five forms; any other side gives four.
		if(siteId==0){
			vtMibForms.add(agentNode.getMibProperty("DeviceActive", mibName, deviceIndex).getMibForm());
		}
		vtMibForms.add(agentNode.getMibProperty("PauseFrame", mibName, deviceIndex).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("IpMode", mibName, deviceIndex).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("MacLearning", mibName, deviceIndex).getMibForm());
		if(siteId==1){
			vtMibForms.add(agentNode.getMibProperty("FHRMode", mibName, deviceIndex).getMibForm());
		}
		vtMibForms.add(agentNode.getMibProperty("OamMaxPDUs", mibName, deviceIndex, null, " *").getMibForm());
		// two forms per row
		for(int i=0; i<vtMibForms.size(); i++){
			Component mibForm = vtMibForms.get(i);
			// A null form is replaced with glue, so the even and odd pairing of later forms is not
			// shifted.
			if(mibForm==null) mibForm = Box.createGlue();
			gcSetting.gridwidth = i%2==0?1:GridBagConstraints.REMAINDER;
			panSetting.add(mibForm, gcSetting);
		}
		// This REMAINDER glue closes a row left open by an odd count, such as the lone fifth form,
		// so the label below starts on a fresh line.
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(Box.createGlue(), gcSetting);
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(UIFormatter.getLabel(Language.Msg6, 3), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		// With fill NONE the AdvanceFuns form keeps its preferred size instead of stretching
		// across the panel.
		gcSetting.fill = GridBagConstraints.NONE;
		panSetting.add(agentNode.getMibProperty("AdvanceFuns", mibName, deviceIndex).getMibForm(), gcSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The final glue has weighty 1.0, so it absorbs all spare height and the settings box
		// stays at the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the Fiber tab with four blocks: status, setting, rate limit and link-loss forwarding.
	 * The property names carry a %s slot that is filled here with an empty string. infIndex is
	 * accepted but not read.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String mibName, String deviceIndex, int infIndex){
		String chanName = "";
		final MibConfigPanel panel = new MibConfigPanel(panName);
		
		final JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// The empty-string argument fills the %s in the name, giving the bare name. The same bare
		// keys, such as FiberLink, FiberFEF and FiberDD, are read directly elsewhere in this
		// class.
		panStatus.add(agentNode.getMibProperty("Fiber%sLink", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sFEF", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sRemoPwrAb", mibName, deviceIndex, new Object[]{""}, " "+chanName).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sOAMRLBStatus", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sOAMLooped", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDD", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDDStatus", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		
		final JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// The Fiber Active form is offered only on side 0, matching the DeviceActive rule in the
		// Device tab.
		if(getSide()==0) panSetting.add(agentNode.getMibProperty("Fiber%sActive", mibName, deviceIndex, new Object[]{""}, null).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("OamChMode", mibName, deviceIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sAls", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sLBTest", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sSpeed", mibName, deviceIndex, new Object[]{""}, null).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Fx%sLinkAlarm", mibName, deviceIndex, new Object[]{""}, null).getMibForm(true, true));
		
		final JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(agentNode.getMibProperty("Fiber%sIngressRate", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fiber%sEgressRate", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit.add(UIFormatter.getLabel(Language.Msg201, 3));
		
		final JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
		// The name has two %s slots, and both receive an empty string. The result is drawn as a
		// colored checkbox labelled with the UTP link-loss text.
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", mibName, deviceIndex, new Object[]{"",""}, Language.UTP+" "+Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg8, 3));
		
		// Layout Config Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Row 0 holds the status block across the full width.
		consts.gridx = 0; consts. gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.fill = GridBagConstraints.HORIZONTAL;
		// Row 1 holds settings in column 0, and the LLF block in column 1 with gridheight 2, so it
		// also sits beside the rate-limit block.
		consts.gridx = 0; consts. gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		// Row 2 puts the rate-limit block under the settings. gridheight is reset to 1 so the span
		// set for LLF does not carry over.
		consts.gridx = 0; consts. gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		// Trailing glue with weighty 1.0 pushes the grid to the top. The same closing step is used
		// in every builder.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the UTP tab with the same four-block layout as the Fiber tab. Some fields are shown
	 * only when the current MIB values call for them. infIndex is accepted but not read.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String mibName, String deviceIndex, int infIndex){
		final MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Read once at build time. If the read throws, or yields null so that equalsIgnoreCase
		// throws, the exception reaches getPropertiesPanels, which then shows an empty UTP page.
		final String propLink = agentNode.getMibPropertyValue(mibName+"UtpLink"+deviceIndex);
		final JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Utp%sLink", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		// The speed and duplex status fields appear only while the link reads "up", compared
		// case-insensitively; on a down link only the link form is shown.
		if(propLink.equalsIgnoreCase("up")){
			panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		}
		
		// The negotiation mode decides whether the manual speed and duplex settings are offered.
		final String propNego = agentNode.getMibPropertyValue(mibName+"UtpNego"+deviceIndex);
		final JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("Utp%sActive", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		// Only "manual" (any case) adds the Speed and Duplex forms; any other mode shows just
		// Active, Nego and LinkAlarm.
		if(propNego.equalsIgnoreCase("manual")){
			panSetting.add(agentNode.getMibProperty("Utp%sSpeed", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sDuplex", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Utp%sLinkAlarm", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		
		final JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(agentNode.getMibProperty("Utp%sIngressRate", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sEgressRate", mibName, deviceIndex, new Object[]{""}, null).getMibForm());
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit.add(UIFormatter.getLabel(Language.Msg201, 3));
		
		final JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
		// This is the UTP counterpart of the fiber LLF checkbox; its label pairs the Fiber text
		// with the Rx-loss text.
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", mibName, deviceIndex, new Object[]{"",""}, Language.Fiber+" "+Language.RxLoss).getMibCheckBoxColor());
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg9, 3));

		// Layout Config Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0; consts. gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0; consts. gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		// Same grid as the Fiber tab: LLF spans rows 1 and 2 in column 1.
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		consts.gridx = 0; consts. gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the VLAN tab with three parts: management VID and tag type in a two-column parameter
	 * panel, a per-port VID/QinQ table, and a 16-row VLAN membership table.
	 */
	private MibConfigPanel getPropPanelVlan(String panName, String mibName, String deviceIndex){
		final EmsAgent_FRM220.Card cardType = getCardType();
		final int fiberNum = cardType.getInterfaceNumFiber(); 
		final int utpNum = cardType.getInterfaceNumUTP();
		final MibConfigPanel panel = new MibConfigPanel(panName);
		
		// getMibForm(false, false) is used for both forms before they are handed to
		// getMibParamPanel, which lays them out in 2 columns.
		MibPropertyForm[] forms = {
			agentNode.getMibProperty("ManagementVID", mibName, deviceIndex).getMibForm(false, false),
			agentNode.getMibProperty("TagType", mibName, deviceIndex).getMibForm(false, false)
		};
		final JPanel panSetting1 = panel.getMibParamPanel(null, forms, 2);
		
		Vector<String> rowNameVid = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVid = new Vector<Vector<MibPropertyForm>>();
		// One row per interface, numbered 1 to fiberNum + utpNum. For example, a card reporting 1
		// fiber and 1 UTP gives rows "Port 1" and "Port 2". The integer fills the %s in Port%sVID
		// and Port%sQinQ.
		for(int i=1; i<=fiberNum+utpNum; i++){
			rowNameVid.add(Language.Port2+" "+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Port%sVID", mibName, deviceIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Port%sQinQ", mibName, deviceIndex, new Object[]{i}, null).getMibColumn());
			vtDataVid.add(vtRowData);
		}
		final JPanel panVid = panel.getMibHorizonTable(rowNameVid, vtDataVid);
		
		final JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		final GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.fill = GridBagConstraints.BOTH;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panSetting1, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panVid, gcSetting);
		
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// Exactly 16 VLAN rows, labelled "1" to "16". Each row holds the VID%s column followed by
		// the member columns.
		for(int i=1; i<=16; i++){
			rowNameVlan.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("VID%s", mibName, deviceIndex, new Object[]{i}, null).getMibColumn());
			for(int j=1; j<=2; j++){
				// The arguments {j, i} put the port number in the first %s and the VLAN row in the
				// second. For example, row 5, port 2 gives Port2Member5, shown with the suffix "
				// 2". The inner loop always covers ports 1 and 2.
				vtRowData.add(agentNode.getMibProperty("Port%sMember%s", mibName, deviceIndex, new Object[]{j, i}, " "+j).getMibColumn());
			}
			vtDataVlan.add(vtRowData);
		}
		// This overload of getMibHorizonTable takes a title, unlike the untitled per-port table
		// above.
		final JPanel panVlan = panel.getMibHorizonTable(Language.VLANTable, rowNameVlan, vtDataVlan);
		
		// Layout Config Panel
		final JPanel panConfig = panel.getConfigurationPanel();
		final GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panVlan, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the IP tab: address, netmask and gateway stacked in one settings block.
	 */
	private MibConfigPanel getPropPanelIP(String panName, String mibName, String deviceIndex){		
		final MibConfigPanel panel = new MibConfigPanel(panName);
		
		final JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("IpAddress", mibName, deviceIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("NetMask", mibName, deviceIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("GateWay", mibName, deviceIndex).getMibForm());

		// Layout Config Panel
		final JPanel panConfig = panel.getConfigurationPanel();
		final GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Added with the default constraints, without REMAINDER; the glue after it ends the row
		// and fills the remaining height.
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the Ping tab. It uses the two-argument getMibProperty with the full key built as
	 * mibName, name and deviceIndex, plus a display label, instead of the pattern-and-arguments
	 * form used by the other tabs.
	 */
	private MibConfigPanel getPropPanelPing(String panName, String mibName, String deviceIndex){
		final MibConfigPanel panel = new MibConfigPanel(panName);
		
		final JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// The status block shows only the ping result property, labelled with the Statistics text.
		panStatus.add(agentNode.getMibProperty(mibName+"PingStatus"+deviceIndex, "Ping "+Language.Statistics).getMibForm());

		final JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		MibPropertyForm form = agentNode.getMibProperty(mibName+"PingIpAddress"+deviceIndex, Language.IPAddress).getMibForm(false, false);
		// Sets the address form's preferred width to 210 pixels while keeping the height it
		// already reported.
		form.setPreferredSize(new Dimension(210, form.getPreferredSize().height));
		panSetting.add(form);
		panSetting.add(Box.createVerticalStrut(10));
		// The PingStart property is rendered as a button labelled with the Start text.
		panSetting.add(agentNode.getMibProperty(mibName+"PingStart"+deviceIndex, Language.Start2).getMibButton());
		
		// Layout Config Panel
		final JPanel panConfig = panel.getConfigurationPanel();
		final GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the Counters tab: one OAM counter block per fiber interface, an RMON table covering
	 * fiber then UTP rows, and two clear buttons.
	 */
	private MibConfigPanel getPropPanelCounter(String panName, String mibName, String deviceIndex){
		final EmsAgent_FRM220.Card cardType = getCardType();
		final int fiberNum = cardType.getInterfaceNumFiber();
		final int utpNum = cardType.getInterfaceNumUTP();
		final MibConfigPanel panel = new MibConfigPanel(panName);
		
		final JPanel panOAMCounter = new JPanel(new GridBagLayout());
		// The default GridBagConstraints use relative placement and width 1, so successive channel
		// blocks sit side by side in one row.
		final GridBagConstraints gcCounter = new GridBagConstraints();
		// Every iteration passes an empty chanName, so each block requests the same bare OAM
		// property names. getMibForm(2) is used for all sixteen counters.
		for(int i=1; i<=fiberNum; i++){
			String chanName = "";
			final JPanel panChannel = panel.getMibVerticalPanel(Language.OAMCounters+" "+Language.Channel+" "+chanName);
			panChannel.add(agentNode.getMibProperty("OamCh%sTx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sTx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamEventCh%sTx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamUniEvtCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamDupEvtCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sTx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sTx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sTx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sTx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamUnknowCh%sRx", mibName, deviceIndex, new Object[]{chanName}, null).getMibForm(2));
			panOAMCounter.add(panChannel, gcCounter);
		}
		
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<=fiberNum; i++){
			// The row label omits the index when there is a single fiber. With fiberNum 1 the
			// label is just the Fiber text; with 2 the labels end in " 1" and " 2".
			rowNameRmon.add(Language.Fiber+(fiberNum==1?"":" "+i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONIn", mibName, deviceIndex, new Object[]{""}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONOut", mibName, deviceIndex, new Object[]{""}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		// UTP rows count i from 3 up to 2 + utpNum, and i is used only in the label. With utpNum 1
		// there is one row labelled UTP; with 2 the labels end in " 3" and " 4".
		for(int i=3; i<3+utpNum; i++){
			rowNameRmon.add(Language.UTP+(utpNum==1?"":" "+i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONIn", mibName, deviceIndex, new Object[]{""}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut", mibName, deviceIndex, new Object[]{""}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		final JPanel panRMONCounter = panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);
		
		// Layout Config Panel
		final JPanel panConfig = panel.getConfigurationPanel();
		final GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// gridheight 3 reserves three rows for the OAM block, matching the three full-width items
		// added next: the RMON table and the two clear buttons.
		consts.gridheight = 3;
		panConfig.add(panOAMCounter, consts);
		// Reset to 1 so the table and buttons each take a single row.
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRMONCounter, consts);
		// ClrOAMCnts and ClrRMONCnts are rendered as buttons, each on its own row because of
		// REMAINDER.
		panConfig.add(agentNode.getMibProperty("ClrOAMCnts", mibName, deviceIndex).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts", mibName, deviceIndex).getMibButton(), consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the SFP tab: a status table with one row per fiber, then an info block per fiber. The
	 * diagnostic readings are added only when the module reports them.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String mibName, String deviceIndex){
		final EmsAgent_FRM220.Card cardType = getCardType();
		final int fiberNum = cardType.getInterfaceNumFiber(); 
		final MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		// Row labels follow the same rule as the RMON table: the fiber number appears only when
		// there is more than one fiber.
		for(int i=1; i<=fiberNum; i++){
			rowNameFiber.add(Language.Fiber+(fiberNum==1?"":" "+i));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sDD", mibName, deviceIndex, new Object[]{""}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sDDStatus", mibName, deviceIndex, new Object[]{""}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		final JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		
		final JPanel panFiberInfo = new JPanel(new GridBagLayout());
		final GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		// FiberDD is checked again for each fiber; when it is not "yes" nothing is added to
		// panFiberInfo for that fiber.
		for(int i=1; i<=fiberNum; i++){
			String fiberName = Language.Fiber;
			boolean isFxDD = agentNode.isMibPropertyInCondition(mibName+"FiberDD"+deviceIndex, "yes");
			if(isFxDD){
				final JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName+" "+Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDVendor", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPartNo", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDFiberType", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen2", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLinkLen", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLenUnit", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
				// The live diagnostic values (Tx/Rx power, sensitivity, margin, temperature and
				// loss) follow a centered heading and appear only when FiberDDStatus reads "yes".
				boolean isDDStatus = agentNode.isMibPropertyInCondition(mibName+"FiberDDStatus"+deviceIndex, "yes");
				if(isDDStatus){
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTxPWR", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxPWR", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxSens", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRMargin", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTemp", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRLoss", mibName, deviceIndex, new Object[]{""}, null).getMibForm(2));
				}
				// The info blocks share one constraints object with default relative placement, so
				// they line up in a single row, anchored top-left.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		// Layout Config Panel
		final JPanel panConfig = panel.getConfigurationPanel();
		final GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Supplies the action buttons for the slot: DeviceReset and SetDefault always, plus SendFHRtoA
	 * on side 0, in that order.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String mibName, String deviceIndex) {
		final int siteId = getSide();
		final Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", mibName, deviceIndex).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", mibName, deviceIndex).getMibButton(true));
		// Only side 0 gets the third button, matching the side-0-only fields in the Device and
		// Fiber tabs.
		if(siteId==0){
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoA", mibName, deviceIndex).getMibButton(true));
		}
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Six LEDs, in this order. Each name matches a case in getLedIcon below.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed, LedPanel.LED_NAME.FEF, LedPanel.LED_NAME.Test};
	}
	
	/**
	 * Delegates to the parent after moving offsetXleft 5 to the left and reducing dX by 3. For
	 * example, offsetXleft 20 and dX 15 reach SlotFRM220 as 15 and 12; all other arguments pass
	 * through unchanged.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int offsetXleft, int offsetYtop,
			int dX, int dY, int extraY, boolean isPaintBackground){
		super.paintLedIcon(g, offsetXleft-5, offsetYtop, dX-3, dY, extraY, isPaintBackground);
	}
	
	/**
	 * Maps each LED to a color from the current MIB values. Any unmet condition, or a name without
	 * its own case, breaks out of the switch and returns black.
	 */
	@Override
	protected ImageIcon getLedIcon(String mibName, String deviceIndex, LedPanel.LED_NAME ledName, boolean isPaintBackground) {
		switch(ledName){
		// Power is green whenever an icon is requested, with no MIB lookup.
		case Power: return LedPanel.LED_GREEN;
		case Fiber_Link:
			final boolean isFxLink = agentNode.isMibPropertyInCondition(mibName+"FiberLink"+deviceIndex, "up");
			if(isFxLink) return LedPanel.LED_GREEN;
			break;
		case UTP_Link:
			final boolean isUtpLink1 = agentNode.isMibPropertyInCondition(mibName+"UtpLink"+deviceIndex, "up");
			if(isUtpLink1) return LedPanel.LED_GREEN;
			break;
		// Speed is green only when the UTP link is "up" and the speed status is "speed100". A down
		// link gives black even if a stale speed100 value remains.
		case UTP_Speed:
			final boolean isUtpLink2 = agentNode.isMibPropertyInCondition(mibName+"UtpLink"+deviceIndex, "up");
			if(isUtpLink2){
				final boolean isUtp100 = agentNode.isMibPropertyInCondition(mibName+"UtpSpeedStatus"+deviceIndex, "speed100");
				if(isUtp100) return LedPanel.LED_GREEN;
			}
			break;
		// FEF lights green when the fiber FEF property reads "detected".
		case FEF:
			final boolean isFEF = agentNode.isMibPropertyInCondition(mibName+"FiberFEF"+deviceIndex, "detected");
			if(isFEF) return LedPanel.LED_GREEN;
			break;
		case Test:
			// red while a remote loopback is active or the port is looped
			final boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(mibName+"FiberOAMRLBStatus"+deviceIndex, "off");
			final boolean isOAMLoop = agentNode.isMibPropertyInCondition(mibName+"FiberOAMLooped"+deviceIndex, "on");
			// Test is the only LED that can be red. Either condition alone is enough.
			if(isOAMLBStatus || isOAMLoop) return LedPanel.LED_RED;
			break;
		default:
			break;
		}
		// Black is the shared "off" result for every branch that did not return earlier.
		return LedPanel.LED_BLACK;
	}

}
