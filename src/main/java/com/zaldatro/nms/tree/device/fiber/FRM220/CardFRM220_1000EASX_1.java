/*
 * Builds the management screens for one FRM220 slot card type on top of SlotFRM220 by turning
 * agent MIB properties into Swing forms, tables and buttons. getPropertiesPanels puts the tab
 * pages together by calling one private builder per page. It picks the pages from the rack-stack
 * role, the chassis NMC firmware, the card firmware, the card side and whether the fiber reports
 * diagnostics. getFunctionPanel supplies the command buttons, and getLedNames, paintLedIcon and
 * getLedIcon together draw the front-panel LEDs from current values read through the shared
 * agentNode. Values such as link state and negotiation mode are read once while a page is built,
 * so a page keeps the layout that matched the device state at that moment.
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

public class CardFRM220_1000EASX_1 extends SlotFRM220 {

	/**
	 * Hands every argument straight to SlotFRM220; this class declares no fields, so all it shows
	 * comes from agentNode and the inherited slot data.
	 */
	public CardFRM220_1000EASX_1(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the property pages in tab order: Device, Fiber, UTP, then VLAN and IP when allowed,
	 * Ping when allowed, Counters, and SFP when allowed. Each builder runs in its own try block,
	 * so an exception while building one page puts an empty page with the same title in its place
	 * and the remaining pages are still built.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String typeAlias, String instance) {
		boolean isFxDD=agentNode.isMibPropertyInCondition(typeAlias+"FiberDD"+instance, "yes");
		String nmc=((AgentFRM220)agentNode).getCardFW_NMC(getRack());
		// A null NMC version becomes the empty string, so the comparison below cannot throw and
		// treats the version as below 5.04.
		if (nmc==null) nmc="";
		// String.compareTo compares character by character, so the test passes when the text sorts
		// at or after 5.04: "5.04" and "5.10" pass, "5.03" and the empty string fail.
		boolean isNMC504=nmc.compareTo("5.04")>-1;
		String cardFW=agentNode.getMibPropertyValue(typeAlias+"CardFWVer"+instance);
		// The same character-by-character test against 1.007, applied to the card's own firmware;
		// together with the NMC test and side 0 it decides whether the Ping page is shown.
		boolean isCard1007=cardFW.compareTo("1.007")>-1;		
		Vector<MibConfigPanel> vtPanels=new Vector<MibConfigPanel>();
		try{vtPanels.add(getPropPanelDevice(Language.Device, typeAlias, instance));}
		catch(Exception e){vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));}
		try{vtPanels.add(getPropPanelFiber(Language.Fiber, typeAlias, instance, 1));}
		catch(Exception e){vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));}
		try{vtPanels.add(getPropPanelUTP(Language.UTP, typeAlias, instance, 3));}
		catch(Exception e){vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));}
		// The VLAN and IP address pages appear only on a rack that is not stacked, or on the
		// master of a rack stack; other stack members get neither page.
		if ((!isRackStack()) || isRackStackMaster()){ 
			try{vtPanels.add(getPropPanelVlan("802.1Q VLAN", typeAlias, instance));}
			catch(Exception e){vtPanels.add(agentNode.getEmptyMIBPage("802.1Q VLAN"));}
			try{vtPanels.add(getPropPanelIP(Language.IPAddress, typeAlias, instance));}
			catch(Exception e){vtPanels.add(agentNode.getEmptyMIBPage(Language.IPAddress));}
		}
		// The Ping page needs all three conditions at once: NMC firmware at least 5.04, card
		// firmware at least 1.007, and side 0.
		if (isNMC504 && isCard1007 && getSide()==0)
		try{vtPanels.add(getPropPanelPing("ICMP Ping", typeAlias, instance));}
		catch(Exception e){vtPanels.add(agentNode.getEmptyMIBPage("ICMP Ping"));}
		try{vtPanels.add(getPropPanelCounter(Language.Counters, typeAlias, instance));}
		catch(Exception e){vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));}
		// The SFP page is added only when the FiberDD property currently reads yes.
		if (isFxDD){
			try{vtPanels.add(getPropPanelSFP(Language.SFP, typeAlias, instance));}
			catch(Exception e){vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));}
		}
		return vtPanels;
	}
	
	/**
	 * Builds the Device page: general settings placed two per row, a note label, a gap and the
	 * AdvanceFuns form, all inside one Setting box with its own GridBagLayout.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String typeAlias, String instance){
		int siteID=getSide();
		
		MibConfigPanel panel=new MibConfigPanel(panName);
		JPanel panSetting=panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting=new GridBagConstraints();
		gcSetting.insets=new Insets(0, 0, 0, 10);
		gcSetting.anchor=GridBagConstraints.NORTHWEST;
		gcSetting.fill=GridBagConstraints.BOTH;
		
		// Side 0 adds DeviceActive at the front and side 1 adds FHRMode after MacLearning, so each
		// of these two sides gets five forms and any other side value gets four.
		Vector<Component> vtMibForms=new Vector<Component>();
		if (siteID==0) vtMibForms.add(agentNode.getMibProperty("DeviceActive", typeAlias, instance).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("PauseFrame", typeAlias, instance).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("IpMode", typeAlias, instance).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("MacLearning", typeAlias, instance).getMibForm());
		if (siteID==1) vtMibForms.add(agentNode.getMibProperty("FHRMode", typeAlias, instance).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("OamMaxPDUs", typeAlias, instance, null, " *").getMibForm());
		// two forms per row
		for (int i=0; i<vtMibForms.size(); i++){
			// A null form is swapped for glue, so it still takes a grid cell and the forms after
			// it keep their column.
			Component mibForm=vtMibForms.get(i);
			if (mibForm==null) mibForm=Box.createGlue();
			// Even indexes open a row with width 1 and odd indexes close it with REMAINDER. With
			// five forms, indexes 0-1 and 2-3 fill two rows and index 4 is left alone in an open
			// third row.
			gcSetting.gridwidth=(i%2==0) ? 1 : GridBagConstraints.REMAINDER;
			panSetting.add(mibForm, gcSetting);
		}
		// This REMAINDER glue closes an open last row when the count is odd, or forms an empty row
		// of its own when it is even, so the label below always starts on a new row.
		gcSetting.gridwidth=GridBagConstraints.REMAINDER; panSetting.add(Box.createGlue(), gcSetting);
		gcSetting.gridwidth=GridBagConstraints.REMAINDER; panSetting.add(UIFormatter.getLabel(Language.Msg6, 3), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		// Fill is switched to NONE, so the AdvanceFuns form keeps its preferred size instead of
		// stretching like the forms above.
		gcSetting.fill=GridBagConstraints.NONE; panSetting.add(agentNode.getMibProperty("AdvanceFuns", typeAlias, instance).getMibForm(), gcSetting);

		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(panSetting, consts);
		// The final glue gets weighty 1.0 and takes all spare height, which keeps the Setting box
		// at the top of the page.
		consts.weighty=1.0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the Fiber page from a status strip, a Setting box, a rate-limit box and a
	 * link-loss-forwarding box. Property names are patterns whose %s slots are filled from the
	 * Object array, and that array holds only empty strings throughout this method.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String typeAlias, String instance, int infIndex){
		String chanName="";
		
		MibConfigPanel panel=new MibConfigPanel(panName);
		JPanel panStatus=panel.getMibHorizonPanel(Language.Status4);
		// Each status form comes from a one-slot pattern. RemoPwrAb also gets trailing text, which
		// is a single space because chanName is empty.
		panStatus.add(agentNode.getMibProperty("Fiber%sLink", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sFEF", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sRemoPwrAb", typeAlias, instance, new Object[]{""}, " "+chanName).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sOAMRLBStatus", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sOAMLooped", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDD", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDDStatus", typeAlias, instance, new Object[]{""}, null).getMibForm());
		
		JPanel panSetting=panel.getMibVerticalPanel(Language.Setting);
		// The Fiber Active control is offered only on side 0, the same side rule the Device page
		// uses for DeviceActive.
		if (getSide()==0) panSetting.add(
				agentNode.getMibProperty("Fiber%sActive", typeAlias, instance, new Object[]{""}, null).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("OamChMode", typeAlias, instance).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sAls", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sLBTest", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sSpeed", typeAlias, instance, new Object[]{""}, null).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Fx%sLinkAlarm", typeAlias, instance, new Object[]{""}, null).getMibForm(true, true));

		// Ingress and egress rate forms are followed by a 10-pixel gap and the Msg11 note; the UTP
		// page builds its rate-limit box the same way.
		JPanel panRateLimit=panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(agentNode.getMibProperty("Fiber%sIngressRate", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fiber%sEgressRate", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit.add(UIFormatter.getLabel(Language.Msg11, 3));

		JPanel panLLF=panel.getMibVerticalPanel(Language.LinkLossForwarding);
		// The fiber port's link-loss-forwarding dependency is shown as a coloured check box whose
		// text is the UTP link-loss wording. The pattern has two %s slots, so two empty strings
		// are passed.
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", typeAlias, instance, new Object[]{"", ""}, Language.UTP+" "+Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg8, 3));

		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		// Status fills the whole first row. On the second row Setting sits in column 0 and LLF in
		// column 1 spanning two rows, so the rate-limit box placed at column 0 on the third row
		// ends up under Setting and beside LLF.
		consts.gridx=0; consts.gridy=0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(panStatus, consts);
		consts.fill=GridBagConstraints.HORIZONTAL;
		consts.gridx=0; consts.gridy++; consts.gridwidth=1; panConfig.add(panSetting, consts);
		consts.gridx++; consts.gridheight=2; panConfig.add(panLLF, consts);
		consts.gridx=0; consts.gridy++; consts.gridwidth=1; consts.gridheight=1; panConfig.add(panRateLimit, consts);
		consts.weighty=1.0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the UTP page with the same four-box layout as the Fiber page, but what the status and
	 * setting boxes list depends on values read from the agent while the page is built.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String typeAlias, String instance, int infIndex){
		MibConfigPanel panel=new MibConfigPanel(panName);
		// The link state is read once here. Any exception from this read, or from the calls below,
		// reaches getPropertiesPanels, which then shows an empty UTP page.
		String propLink=agentNode.getMibPropertyValue(typeAlias+"UtpLink"+instance);
		JPanel panStatus=panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Utp%sLink", typeAlias, instance, new Object[]{""}, null).getMibForm());
		// Speed and duplex status are added only when the link reads "up" in any letter case;
		// otherwise the strip holds the link form alone.
		if (propLink.equalsIgnoreCase("up")){
			panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus", typeAlias, instance, new Object[]{""}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus", typeAlias, instance, new Object[]{""}, null).getMibForm());
		}

		String propNego=agentNode.getMibPropertyValue(typeAlias+"UtpNego"+instance);
		JPanel panSetting=panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("Utp%sActive", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", typeAlias, instance, new Object[]{""}, null).getMibForm());
		// Manual speed and duplex settings appear only when negotiation reads "manual" in any
		// case; in every other mode only Active, Nego and LinkAlarm are listed.
		if (propNego.equalsIgnoreCase("manual")){
			panSetting.add(agentNode.getMibProperty("Utp%sSpeed", typeAlias, instance, new Object[]{""}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sDuplex", typeAlias, instance, new Object[]{""}, null).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Utp%sLinkAlarm", typeAlias, instance, new Object[]{""}, null).getMibForm());

		JPanel panRateLimit=panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(agentNode.getMibProperty("Utp%sIngressRate", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sEgressRate", typeAlias, instance, new Object[]{""}, null).getMibForm());
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit.add(UIFormatter.getLabel(Language.Msg11, 3));

		JPanel panLLF=panel.getMibVerticalPanel(Language.LinkLossForwarding);
		// The mirror of the Fiber page's LLF box: this check box carries the fiber Rx-loss
		// wording, linking the UTP port's forwarding to the fiber side.
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", typeAlias, instance, new Object[]{"", ""}, Language.Fiber+" "+Language.RxLoss).getMibCheckBoxColor());
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg9, 3));

		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridx=0; consts.gridy=0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(panStatus, consts);
		consts.fill=GridBagConstraints.HORIZONTAL;
		consts.gridx=0; consts.gridy++; consts.gridwidth=1; panConfig.add(panSetting, consts);
		consts.gridx++; consts.gridheight=2; panConfig.add(panLLF, consts);
		consts.gridx=0; consts.gridy++; consts.gridwidth=1; consts.gridheight=1; panConfig.add(panRateLimit, consts);
		consts.weighty=1.0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the 802.1Q VLAN page: management VID and tag type, a per-port VID and QinQ table
	 * sized from the card type, and a VLAN membership table with a fixed 16 entries.
	 */
	private MibConfigPanel getPropPanelVlan(String panName, String typeAlias, String instance){
		EmsAgent_FRM220.Card cardType=getCardType();
		int fiberNum=cardType.getInterfaceNumFiber();
		int utpNum=cardType.getInterfaceNumUTP();
		MibConfigPanel panel=new MibConfigPanel(panName);

		MibPropertyForm[] forms=new MibPropertyForm[]{
			agentNode.getMibProperty("ManagementVID", typeAlias, instance).getMibForm(false, false),
			agentNode.getMibProperty("TagType", typeAlias, instance).getMibForm(false, false)
		};
		// Both forms go into one parameter panel with no title, laid out in 2 columns.
		JPanel panSetting1=panel.getMibParamPanel(null, forms, 2);

		Vector<String> rowNameVid=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVid=new Vector<Vector<MibPropertyForm>>();
		// Adds one row per interface, numbered 1 to fiberNum+utpNum, with i filling the %s slot of
		// Port%sVID and Port%sQinQ. For example, one fiber and one UTP interface give rows "Port
		// 1" and "Port 2".
		for (int i=1; i<=fiberNum+utpNum; i++){
			rowNameVid.add(Language.Port2+" "+i);
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Port%sVID", typeAlias, instance, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Port%sQinQ", typeAlias, instance, new Object[]{i}, null).getMibColumn());
			vtDataVid.add(vtRowData);
		}
		JPanel panVid=panel.getMibHorizonTable(rowNameVid, vtDataVid);

		// The parameter panel and the per-port table share one Setting box, each taking a full
		// row, with a 10-pixel strut between them.
		JPanel panSetting=panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting=new GridBagConstraints();
		gcSetting.fill=GridBagConstraints.BOTH;
		gcSetting.gridwidth=GridBagConstraints.REMAINDER;
		panSetting.add(panSetting1, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panVid, gcSetting);

		Vector<String> rowNameVlan=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan=new Vector<Vector<MibPropertyForm>>();
		// The VLAN table always has 16 rows and two member columns, whatever the card's port
		// count. In row i, the VID%s pattern gets i, and Port%sMember%s gets port j in its first
		// slot and i in its second. So row 3 uses (1,3) and (2,3), and the trailing texts " 1" and
		// " 2" tell the two member columns apart.
		for (int i=1; i<=16; i++){
			rowNameVlan.add(""+i);
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("VID%s", typeAlias, instance, new Object[]{i}, null).getMibColumn());
			for (int j=1; j<=2; j++) 
				vtRowData.add(agentNode.getMibProperty("Port%sMember%s", typeAlias, instance, new Object[]{j, i}, " "+j).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panVlan=panel.getMibHorizonTable(Language.VLANTable, rowNameVlan, vtDataVlan);

		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints(); consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panVlan, consts);
		consts.weighty=1.0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the IP Address page from three stacked forms: address, net mask and gateway, with
	 * glue below to keep them at the top.
	 */
	private MibConfigPanel getPropPanelIP(String panName, String typeAlias, String instance){
		MibConfigPanel panel=new MibConfigPanel(panName);		

		JPanel panSetting=panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("IpAddress", typeAlias, instance).getMibForm());
		panSetting.add(agentNode.getMibProperty("NetMask", typeAlias, instance).getMibForm());
		panSetting.add(agentNode.getMibProperty("GateWay", typeAlias, instance).getMibForm());

		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		panConfig.add(panSetting, consts);
		consts.weighty=1.0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the ICMP Ping page. Unlike the other builders, it passes a full key (typeAlias, then
	 * the property name, then instance) together with a display label, instead of a %s pattern.
	 */
	private MibConfigPanel getPropPanelPing(String panName, String typeAlias, String instance){
		MibConfigPanel panel=new MibConfigPanel(panName);		

		JPanel panStatus=panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty(typeAlias+"PingStatus"+instance,"Ping "+Language.Statistics).getMibForm());
		
		JPanel panSetting=panel.getMibVerticalPanel(Language.Setting);
		MibPropertyForm form=agentNode.getMibProperty(typeAlias+"PingIpAddress"+instance, Language.IPAddress).getMibForm(false, false);
		// The address field is set to 210 pixels wide, and its own preferred height is read back
		// so that only the width changes.
		form.setPreferredSize(new Dimension(210, form.getPreferredSize().height));
		panSetting.add(form);
		panSetting.add(Box.createVerticalStrut(10));
		// The Start button sits under the address field after a 10-pixel gap, while PingStatus in
		// the strip above carries the "Ping" plus statistics label.
		panSetting.add(agentNode.getMibProperty(typeAlias+"PingStart"+instance, Language.Start2).getMibButton());

		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints(); consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty=1.0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the Counters page: OAM counter columns for the fiber interfaces, an RMON in/out table
	 * covering fiber and UTP interfaces, and buttons that clear the OAM and RMON counters.
	 */
	private MibConfigPanel getPropPanelCounter(String panName, String typeAlias, String instance){
		EmsAgent_FRM220.Card cardType=getCardType();
		int fiberNum=cardType.getInterfaceNumFiber();
		int utpNum=cardType.getInterfaceNumUTP();
		MibConfigPanel panel=new MibConfigPanel(panName);

		JPanel panOAMCounter=new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter=new GridBagConstraints();
		// Each pass adds one vertical OAM panel using default GridBagConstraints, whose RELATIVE
		// grid position puts each panel to the right of the last. The channel name is empty, so
		// each title ends in a space and every %s slot is blank.
		for (int i=1; i<=fiberNum; i++){
			String chanName="";
			JPanel panChannel=panel.getMibVerticalPanel(Language.OAMCounters+" "+Language.Channel+" "+chanName);
			panChannel.add(agentNode.getMibProperty("OamCh%sTx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sTx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamEventCh%sTx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamUniEvtCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamDupEvtCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sTx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sTx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sTx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sTx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panChannel.add(agentNode.getMibProperty("OamUnknowCh%sRx", typeAlias, instance, new Object[]{chanName}, null).getMibForm(SwingConstants.LEFT));
			panOAMCounter.add(panChannel, gcCounter);
		}
		
		Vector<String> rowNameRmon=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon=new Vector<Vector<MibPropertyForm>>();
		for (int i=1; i<=fiberNum; i++){
			// A row label drops its index when there is only one interface of that kind, so one
			// fiber and one UTP interface give the rows "Fiber" and "UTP".
			rowNameRmon.add(Language.Fiber+(fiberNum==1 ? "" : " "+i));
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONIn", typeAlias, instance, new Object[]{""}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONOut", typeAlias, instance, new Object[]{""}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		// UTP rows count from 3, the same interface index the UTP page is given. With two UTP
		// interfaces the labels would read "UTP 3" and "UTP 4".
		for (int i=3; i<3+utpNum; i++){
			rowNameRmon.add(Language.UTP+(utpNum==1 ? "" : " "+i));
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONIn", typeAlias, instance, new Object[]{""}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut", typeAlias, instance, new Object[]{""}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		JPanel panRMONCounter=panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);
		
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		// The OAM block is three rows tall, so the RMON table and the two clear buttons, each
		// ending its row with REMAINDER, stack in three rows beside it.
		consts.gridheight=3; panConfig.add(panOAMCounter, consts);
		consts.gridheight=1; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(panRMONCounter, consts);
		panConfig.add(agentNode.getMibProperty("ClrOAMCnts", typeAlias, instance).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts", typeAlias, instance).getMibButton(), consts);
		consts.weighty=1.0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the SFP page: a status table with one row per fiber interface and, while diagnostics
	 * are reported, an information box for each interface.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String typeAlias, String instance){
		EmsAgent_FRM220.Card cardType=getCardType();
		int fiberNum=cardType.getInterfaceNumFiber();
		MibConfigPanel panel=new MibConfigPanel(panName);

		Vector<String> rowNameFiber=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber=new Vector<Vector<MibPropertyForm>>();
		for (int i=1; i<=fiberNum; i++){
			rowNameFiber.add(Language.Fiber+(fiberNum==1 ? "" : " "+i));
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sDD", typeAlias, instance, new Object[]{""}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sDDStatus", typeAlias, instance, new Object[]{""}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		// The status table is titled with the Status4 text and has the DD and DDStatus columns for
		// each fiber row.
		JPanel panStatus=panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);

		JPanel panFiberInfo=new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo=new GridBagConstraints();
		gcFiberInfo.fill=GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor=GridBagConstraints.NORTHWEST;
		for (int i=1; i<=fiberNum; i++){
			String fiberName=Language.Fiber;
			// The FiberDD condition is read again for each interface at build time. When it does
			// not read yes, no box is added and panFiberInfo stays empty under the status table.
			boolean isFxDD=agentNode.isMibPropertyInCondition(typeAlias+"FiberDD"+instance, "yes");
			if (isFxDD){
				JPanel panSFPInfo=panel.getMibVerticalPanel(fiberName+" "+Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDVendor", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPartNo", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDFiberType", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen2", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLinkLen", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLenUnit", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
				// The digital-diagnostic heading and the six readings after it are added only when
				// FiberDDStatus reads yes; otherwise the box ends with the length unit.
				boolean isDDStatus=agentNode.isMibPropertyInCondition(typeAlias+"FiberDDStatus"+instance, "yes");
				if (isDDStatus){
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTxPWR", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxPWR", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxSens", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRMargin", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTemp", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRLoss", typeAlias, instance, new Object[]{""}, null).getMibForm(SwingConstants.LEFT));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints(); consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty=1.0; consts.gridwidth=GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the command buttons: DeviceReset and SetDefault are always present, and SendFHRtoA is
	 * added only on side 0.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String typeAlias, String instance) {
		int siteID=getSide();
				
		Vector<JPanel> vtGlobalButtons=new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", typeAlias, instance).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", typeAlias, instance).getMibButton(true));
		if (siteID==0) vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoA", typeAlias, instance).getMibButton(true));
		
		// The buttons are handed over in the order added, so SendFHRtoA, when present, comes last.
		MibFunctionPanel panel=new MibFunctionPanel(vtGlobalButtons);
		return panel;
	}

	/**
	 * Lists the eight LEDs to draw. Each has its own case in getLedIcon; a name added here without
	 * a case there would fall to the default and show black.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {		
		return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.FEF, 
				LedPanel.LED_NAME.Test, LedPanel.LED_NAME.UTP_10, LedPanel.LED_NAME.UTP_100, LedPanel.LED_NAME.UTP_1000, LedPanel.LED_NAME.UTP_FDX};
	}

	/**
	 * Moves the LED row start 5 pixels left and passes gapX-3 as the horizontal gap before
	 * delegating, which tightens the row; the vertical values, diameter and flash flag pass
	 * through unchanged.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int startX, int startY,
			int gapX, int gapY, int ledDiameter, boolean isFlashLed) {
		super.paintLedIcon(g, startX-5, startY, gapX-3, gapY, ledDiameter, isFlashLed);
	}
	
	/**
	 * Picks an icon for one LED from current MIB values, testing keys built as typeAlias, then a
	 * property name, then instance. Any name with no case, or any condition that is not met, gives
	 * black.
	 */
	@Override
	protected ImageIcon getLedIcon(String typeAlias, String instance, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		boolean isOn;
		switch (ledName){
		// Power is always green, and no property is read.
		case Power: return LedPanel.LED_GREEN;
			
		case Fiber_Link: 
			isOn=agentNode.isMibPropertyInCondition(typeAlias+"FiberLink"+instance, "up");
			if (isOn){ return LedPanel.LED_GREEN; } else { return LedPanel.LED_BLACK; }
		
		case FEF: 
			isOn=agentNode.isMibPropertyInCondition(typeAlias+"FiberFEF"+instance, "detected");
			if (isOn){ return LedPanel.LED_GREEN; } else { return LedPanel.LED_BLACK; }

		case Test:
			// Test turns red when the remote-loopback status is anything other than "off", or when
			// the looped flag is "on". It is black only when both are idle.
			boolean isOAMLBStatus=agentNode.isMibPropertyNotInCondition(typeAlias+"FiberOAMRLBStatus"+instance, "off");
			boolean isOAMLoop=agentNode.isMibPropertyInCondition(typeAlias+"FiberOAMLooped"+instance, "on");
			if (isOAMLBStatus || isOAMLoop){ return LedPanel.LED_RED; } else { return LedPanel.LED_BLACK; }
			
		// Each speed LED needs the link to read up and the speed status to equal its own value.
		// Because the status can equal only one of speed10, speed100 or speed1000, at most one of
		// the three is lit.
		case UTP_10:
			boolean isUtpLinkUp=agentNode.isMibPropertyInCondition(typeAlias+"UtpLink"+instance, "up");
			boolean isUtpSpeed10=agentNode.isMibPropertyInCondition(typeAlias+"UtpSpeedStatus"+instance, "speed10");
			if (isUtpLinkUp && isUtpSpeed10){ return LedPanel.LED_GREEN; } else { return LedPanel.LED_BLACK; }
			
		case UTP_100:
			isUtpLinkUp=agentNode.isMibPropertyInCondition(typeAlias+"UtpLink"+instance, "up");
			boolean isUtpSpeed100=agentNode.isMibPropertyInCondition(typeAlias+"UtpSpeedStatus"+instance, "speed100");
			if (isUtpLinkUp && isUtpSpeed100){ return LedPanel.LED_GREEN; } else { return LedPanel.LED_BLACK; }
		
		case UTP_1000:
			isUtpLinkUp=agentNode.isMibPropertyInCondition(typeAlias+"UtpLink"+instance, "up");
			boolean isUtpSpeed1000=agentNode.isMibPropertyInCondition(typeAlias+"UtpSpeedStatus"+instance, "speed1000");
			if (isUtpLinkUp && isUtpSpeed1000){ return LedPanel.LED_GREEN; } else { return LedPanel.LED_BLACK; }
			
		// Full duplex is judged from UtpDuplex, not from UtpDuplexStatus, and it still lights only
		// while the link reads up.
		case UTP_FDX:
			isUtpLinkUp=agentNode.isMibPropertyInCondition(typeAlias+"UtpLink"+instance, "up");
			boolean isFDX=agentNode.isMibPropertyInCondition(typeAlias+"UtpDuplex"+instance, "full");
			if (isUtpLinkUp && isFDX){ return LedPanel.LED_GREEN; } else { return LedPanel.LED_BLACK; }
			
		default: break;
		}
		// Reached only through the default case, by LED names that have no case above.
		return LedPanel.LED_BLACK;
	}
}
