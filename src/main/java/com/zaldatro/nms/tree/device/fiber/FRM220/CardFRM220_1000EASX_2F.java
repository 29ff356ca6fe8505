/*
 * Builds the management screens for a two-fiber card in an FRM220 slot: a set of property tabs, a
 * row of function buttons, and the card's LED icons. getPropertiesPanels calls one private builder
 * per tab, and each builder reads MIB properties from the inherited agentNode by base name, model
 * prefix and tail suffix. The value of getSide() decides which controls appear: side 0 gets the
 * active switches, the Ping tab and the FHR send buttons, side 1 gets the FHR mode form, and any
 * other side gets neither. Whether the card is in a rack stack, and whether it is the stack
 * master, decides whether the VLAN and IP tabs appear. The LED colours come from string checks on
 * the same MIB properties.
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
 * Card view for this model, layered on SlotFRM220, that supplies its own tabs, function buttons
 * and LED drawing through the overridden hooks below.
 */
public class CardFRM220_1000EASX_2F extends SlotFRM220 {
	/**
	 * All arguments go unchanged to the superclass; agentNode, used by every builder here, is a
	 * field inherited from it.
	 */
	public CardFRM220_1000EASX_2F(DeviceNode agentNode, int slotIndex, int antIndex, EmsAgent_FRM220.Card cardType) {
		super(agentNode, slotIndex, antIndex, cardType);
	}
	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String modelName, String tailStr) {
		// The property name is built by joining strings, so a model prefix M and tail T give the
		// name MFiber1DDT; the SFP tab is added only when at least one fiber's DD value is "yes".
		final boolean isFx1DD = agentNode.isMibPropertyInCondition(modelName+"Fiber1DD"+tailStr, "yes");
		final boolean isFx2DD = agentNode.isMibPropertyInCondition(modelName+"Fiber2DD"+tailStr, "yes");
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {vtPanels.add(getPropPanelDevice(Language.Device, modelName, tailStr));} catch(Exception ex) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));}	// 設備
		try {vtPanels.add(getPropPanelFiber(Language.Fiber+" 1", modelName, tailStr, 1));} catch(Exception ex) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 1"));}	// 光纜 1
		try {vtPanels.add(getPropPanelFiber(Language.Fiber+" 2", modelName, tailStr, 2));} catch(Exception ex) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 2"));}	// 光纜 2
		// VLAN and IP are shown for a card outside a rack stack, or for the stack master; other
		// stack members skip both tabs.
		if(!isRackStack() || isRackStackMaster()) {
			try {vtPanels.add(getPropPanelVlan("802.1Q VLAN", modelName, tailStr));} catch(Exception ex) {vtPanels.add(agentNode.getEmptyMIBPage("802.1Q VLAN"));}	// 802.1Q VLAN
			try {vtPanels.add(getPropPanelIP(Language.IPAddress, modelName, tailStr));} catch(Exception ex) {vtPanels.add(agentNode.getEmptyMIBPage(Language.IPAddress));}			// IP
		}
		final int side= getSide();
		// Only side 0 gets the Ping tab.
		if(side==0){try {vtPanels.add(getPropPanelPing("ICMP Ping", modelName, tailStr));} catch(Exception ex) {vtPanels.add(agentNode.getEmptyMIBPage("ICMP Ping"));}}						// Ping
		try {vtPanels.add(getPropPanelCounter(Language.Counters, modelName, tailStr));} catch(Exception ex) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));}	// 計數器
		if(isFx1DD || isFx2DD) {try {vtPanels.add(getPropPanelSFP(Language.SFP, modelName, tailStr));} catch(Exception ex) {vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));}}		// SFP
	
		return vtPanels;
	}

	// 設備
	private MibConfigPanel getPropPanelDevice(String panName, String modelName, String tailStr) {
		final int side = getSide();
		
		//------------------- 設定 -------------------//
		MibConfigPanel panel= new MibConfigPanel(panName);
		JPanel panSetting= panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting= new GridBagConstraints();
		gcSetting.insets= new Insets(0, 0, 0, 10);
		gcSetting.anchor= GridBagConstraints.NORTHWEST;
		gcSetting.fill= GridBagConstraints.BOTH;
		Vector<Component> vtMibForms = new Vector<Component>();
		{
        	// DeviceActive is added only for side 0 and FHRMode only for side 1, so the list holds
        	// five forms on either side and four on any other side; this shifts which forms share
        	// a row.
        	if(side == 0) vtMibForms.add(agentNode.getMibProperty("DeviceActive", modelName, tailStr).getMibForm());		// 作動
        	vtMibForms.add(agentNode.getMibProperty("PauseFrame", modelName, tailStr).getMibForm());		// PAUSE流量控制
        	vtMibForms.add(agentNode.getMibProperty("IpMode", modelName, tailStr).getMibForm());		// IP模式
        	vtMibForms.add(agentNode.getMibProperty("MacLearning", modelName, tailStr).getMibForm());
        	if(side == 1) vtMibForms.add(agentNode.getMibProperty("FHRMode", modelName, tailStr).getMibForm());		// FHR模式
        	vtMibForms.add(agentNode.getMibProperty("OamMaxPDUs", modelName, tailStr, null, " *").getMibForm());		// 遠端OAM MaxPDUs
        	
			// two forms per row
			for (int i = 0; i < vtMibForms.size(); i++) {
				Component mibForm= vtMibForms.get(i);
				// A null form is swapped for glue so that its grid cell is still used and the
				// two-per-row pairing stays aligned.
				if(mibForm==null) {mibForm= Box.createGlue();}
				// Even indexes open a row with width 1 and odd indexes close it with REMAINDER;
				// with five forms the rows are (0,1), (2,3), (4), and form 4 leaves its row open.
				gcSetting.gridwidth= (((i%2)==0)? 1: GridBagConstraints.REMAINDER);
				panSetting.add(mibForm, gcSetting);
			}
		}
		// This REMAINDER glue closes any row left open by an odd form count before the full-width
		// note label below it.
		gcSetting.gridwidth= GridBagConstraints.REMAINDER;
		panSetting.add(Box.createGlue(), gcSetting);
		gcSetting.gridwidth= GridBagConstraints.REMAINDER;
		panSetting.add(UIFormatter.getLabel(Language.Msg6, 3), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		
		// Fill is set to NONE so the AdvanceFuns form keeps its preferred size instead of
		// stretching to the grid width.
		gcSetting.fill= GridBagConstraints.NONE;
		panSetting.add(agentNode.getMibProperty("AdvanceFuns", modelName, tailStr).getMibForm(), gcSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth= GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		
		
		// A final glue with weighty 1.0 takes up the spare vertical space and keeps the content at
		// the top; every builder here ends the same way.
		consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
		return panel;
	}
	
	// 光纜
	private MibConfigPanel getPropPanelFiber(String panName, String modelName, String tailStr, int idx) {
		final int side = getSide();
		// Maps the fiber number to the OAM channel letter: 1 gives A, and any other value gives B.
		final String idxCh = (idx==1)? "A": "B";
		
		//------------------- 狀態 -------------------//
		MibConfigPanel panel= new MibConfigPanel(panName);
		JPanel panStatus= panel.getMibHorizonPanel(Language.Status4);
		{
			panStatus.add(agentNode.getMibProperty("Fiber%sLink", modelName, tailStr, new Object[]{idx}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fiber%sFEF", modelName, tailStr, new Object[]{idx}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fiber%sRemoPwrAb", modelName, tailStr, new Object[]{idx}, " "+idxCh).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fiber%sOAMRLBStatus", modelName, tailStr, new Object[]{idx}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fiber%sOAMLooped", modelName, tailStr, new Object[]{idx}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fiber%sDD", modelName, tailStr, new Object[]{idx}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fiber%sDDStatus", modelName, tailStr, new Object[]{idx}, null).getMibForm());
		}
		
		//------------------- 設定 -------------------//
		JPanel panSetting= panel.getMibVerticalPanel(Language.Setting);
		// Only side 0 gets the per-fiber Active switch. Every other side gets just the OAM channel
		// mode form, with the option filter passed in.
		if(side == 0){
			//------- AutoFHR  -------//
        	// 左側: 可選 disable
        	//------------------------//
			panSetting.add(agentNode.getMibProperty("Fiber%sActive", modelName, tailStr, new Object[]{idx}, null).getMibForm(true, true));	//作動
			// The OAM mode name is joined directly rather than formatted, for example OamChBMode
			// when idx is 2.
			panSetting.add(agentNode.getMibProperty("OamCh"+idxCh+"Mode", modelName, tailStr).getMibForm());
		}
		else {
			//------- AutoFHR  -------//
        	// 右側: disable
        	//------------------------//
        	String[] filterOptions = {"disable"};
			panSetting.add(agentNode.getMibProperty("OamCh"+idxCh+"Mode", modelName, tailStr).getMibForm(filterOptions));
		}
		panSetting.add(agentNode.getMibProperty("Fiber%sAls", modelName, tailStr, new Object[]{idx}, null).getMibForm());			// Auto Laser Shutdown
		panSetting.add(agentNode.getMibProperty("Fiber%sLBTest", modelName, tailStr, new Object[]{idx}, null).getMibForm());			// LB Test
		// The third flag is true for every side except 0, so the speed form is built differently
		// on each side.
		panSetting.add(agentNode.getMibProperty("Fiber%sSpeed", modelName, tailStr, new Object[]{idx}, null).getMibForm(true, true, side!=0));	// 速度
		
		panSetting.add(agentNode.getMibProperty("Fx%sLinkAlarm", modelName, tailStr, new Object[]{idx}, null).getMibForm(true, true));	//鏈結警報
		
		//---------------- 傳輸率限制 ----------------//
		JPanel panRateLimit= panel.getMibVerticalPanel(Language.RateLimit);
		{
			panRateLimit.add(agentNode.getMibProperty("Fiber%sIngressRate", modelName, tailStr, new Object[]{idx}, null).getMibForm());
			panRateLimit.add(agentNode.getMibProperty("Fiber%sEgressRate", modelName, tailStr, new Object[]{idx}, null).getMibForm());
			
			panRateLimit.add(Box.createVerticalStrut(10));
			panRateLimit.add(UIFormatter.getLabel(Language.Msg11, 3));
		}
		
		//------------------------ LLF ---------------------//
		JPanel panLLF= panel.getMibVerticalPanel(Language.LinkLossForwarding);
		{
			// Link-loss forwarding points at the other fiber: fiber 1 gets the checkbox for port
			// 2's Rx loss and fiber 2 gets the one for port 1. An idx other than 1 or 2 adds no
			// checkbox, only the strut and the note.
			if(idx==1) panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", modelName, tailStr, new Object[]{idx, 2},
								Language.Fiber+" 2 "+Language.RxLoss).getMibCheckBoxColor());
			else if(idx==2) panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", modelName, tailStr, new Object[]{idx, 1},
								Language.Fiber+" 1 "+Language.RxLoss).getMibCheckBoxColor());
			panLLF.add(Box.createVerticalStrut(10));
			panLLF.add(UIFormatter.getLabel(Language.Msg8, 3));
		}
				
		//------------------- 最終設定 -------------------//
		JPanel panConfig= panel.getConfigurationPanel();
		GridBagConstraints consts= panel.getDefaultGridBagConstraints();
	
		// Layout: status fills row 0 at full width, settings sit at (0,1), LLF sits at (1,1) and
		// spans two rows, and rate limit sits at (0,2), so the LLF panel stands beside both
		// left-hand panels.
		consts.gridx= 0;
		consts.gridy= 0;
		consts.gridwidth= GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);	// 0, 0: 狀況
		
		// The HORIZONTAL fill set here stays in force for every later add in this method.
		consts.fill= GridBagConstraints.HORIZONTAL;
		
		consts.gridx= 0;
		consts.gridy++;	// 0, 1/2
		consts.gridwidth= 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;	// 1, 1/2
		// The height of 2 only applies to the LLF panel; it is set back to 1 before the rate-limit
		// panel, which would otherwise span two rows as well.
		consts.gridheight= 2;
		panConfig.add(panLLF, consts);
		
		consts.gridx= 0;
		consts.gridy++;	// 0, 2
		consts.gridwidth= 1;
		consts.gridheight= 1;
		panConfig.add(panRateLimit, consts);
		
		// Glue
		consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	// 802.1Q VLAN
	private MibConfigPanel getPropPanelVlan(String panName, String modelName, String tailStr) {
		
		final EmsAgent_FRM220.Card cardType= getCardType();
		// The port table has one row per fiber or UTP interface the card type reports; a total of
		// zero gives a table with no rows.
		final int fiberNum= cardType.getInterfaceNumFiber();
		final int utpNum= cardType.getInterfaceNumUTP();
		
		//------------- 程序 -------------//
		MibConfigPanel panel= new MibConfigPanel(panName);
		JPanel panSetting;
		{//------- 設定 -------//
			MibPropertyForm[] forms= new MibPropertyForm[] {
				agentNode.getMibProperty("ManagementVID", modelName, tailStr).getMibForm(false, false),
				agentNode.getMibProperty("TagType", modelName, tailStr).getMibForm(false, false),
			};
			panSetting= panel.getMibParamPanel(null, forms, 2);
		}
		JPanel panVid;	// 端口 vid
		{
			Vector<String> rowNameVid= new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVid= new Vector<Vector<MibPropertyForm>>();
			
			// 賦予
			for(int i=1; i<=fiberNum+utpNum; i++){
				// Ports are numbered from 1 across all interfaces, fiber and UTP together.
				rowNameVid.add(Language.Port2+" "+i);
				
				Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("Port%sVID", modelName, tailStr, new Object[]{i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("Port%sQinQ", modelName, tailStr, new Object[]{i}, null).getMibColumn());
				vtDataVid.add(vtRowData);
			}
			panVid= panel.getMibHorizonTable(rowNameVid, vtDataVid);
		}
		
		//------- VLAN -----------------------//
        // one row per VLAN 1..16: VID, then member check boxes of ports 1 and 2
        //------------------------//
        
		JPanel panAll;
		{ 	// 所有設定用 panel
			// panAll stacks the global settings and the per-port table inside one titled panel;
			// each child takes REMAINDER, so each one fills its own row.
			panAll= panel.new ConfigPanel(Language.Setting, new GridBagLayout());
			GridBagConstraints gcAll= new GridBagConstraints();
			gcAll.fill= GridBagConstraints.BOTH;
			gcAll.gridwidth= GridBagConstraints.REMAINDER;
			panAll.add(panSetting, gcAll);
			panAll.add(Box.createVerticalStrut(10), gcAll);
			panAll.add(panVid, gcAll);
		}	// 所有設定
		JPanel panVlan;
        //------------------------//
		{// VLAN 靜態表
			Vector<String> rowNameVlan= new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan= new Vector<Vector<MibPropertyForm>>();
			// 賦與
            for(int i=1; i<=16; i++){
            	// Row labels are simply the VLAN numbers 1 to 16.
            	rowNameVlan.add(i+"");
            	
                Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty("VID%s", modelName, tailStr, new Object[]{i}, null).getMibColumn());
                
                // Member columns always cover ports 1 and 2, whatever the interface count used for
                // the port table above.
                for(int j=1; j<=2; j++){
                	// vlan check box
                	vtRowData.add(agentNode.getMibProperty("Port%sMember%s", modelName, tailStr, new Object[]{j,i}, " "+j).getMibColumn());
                }
                vtDataVlan.add(vtRowData);
            }
            panVlan= panel.getMibHorizonTable(Language.VLANTable, rowNameVlan, vtDataVlan);
		}	// VLAN 靜態表
        
		JPanel panConfig= panel.getConfigurationPanel();
		GridBagConstraints consts= panel.getDefaultGridBagConstraints();
        consts.gridwidth= GridBagConstraints.REMAINDER;
		panConfig.add(panAll, consts);		
		panConfig.add(panVlan, consts);
		
		consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
		return panel;
	}	// VLAN
	
	
	// IP
	private MibConfigPanel getPropPanelIP(String panName, String modelName, String tailStr) {
		
		//------------- 程序 -------------//
		MibConfigPanel panel= new MibConfigPanel(panName);
		JPanel panSetting;
        //------------------------//
		{
			panSetting= panel.getMibVerticalPanel(Language.Setting);

					panSetting.add(agentNode.getMibProperty("IpAddress", modelName, tailStr).getMibForm());	//IP
					panSetting.add(agentNode.getMibProperty("NetMask", modelName, tailStr).getMibForm());		//網路遮罩
					panSetting.add(agentNode.getMibProperty("GateWay", modelName, tailStr).getMibForm());
		}
        
		JPanel panConfig= panel.getConfigurationPanel();
		GridBagConstraints consts= panel.getDefaultGridBagConstraints();
		panConfig.add(panSetting, consts);
		
		consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
		return panel;
	}	// IP
	
	// Ping
	private MibConfigPanel getPropPanelPing(String panName, String modelName, String tailStr) {
		//-------------------- Ping 狀況 ------------------//
		MibConfigPanel panel= new MibConfigPanel(panName);
		JPanel panStatus;
		{
    		panStatus= panel.getMibHorizonPanel(Language.Status4);
    		panStatus.add(agentNode.getMibProperty(modelName+"PingStatus"+tailStr, "Ping "+Language.Statistics).getMibForm());
		}	// Ping 狀況
		
		//------------------- 程式設定 ------------------//
		JPanel panSetting= panel.getMibVerticalPanel(Language.Setting);
		{
			MibPropertyForm form= agentNode.getMibProperty(modelName+"PingIpAddress"+tailStr, Language.IPAddress).getMibForm(false, false);
			// Widens the address field to 210 pixels and keeps its own preferred height, so the
			// layout does not shrink it.
			form.setPreferredSize(new Dimension(210, form.getPreferredSize().height));
			panSetting.add(form);
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(agentNode.getMibProperty(modelName+"PingStart"+tailStr, Language.Start2).getMibButton());
		}	// 程式
		
		//-------------------- 最終設定 ---------------------//
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts= panel.getDefaultGridBagConstraints();
		consts.gridwidth= GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);	// Ping 程式
		
		// Glue
		consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}	// eof Ping
	
	// 計數
	private MibConfigPanel getPropPanelCounter(String panName, String modelName, String tailStr) {
		EmsAgent_FRM220.Card cardType= getCardType(); 
		int fiberNum= cardType.getInterfaceNumFiber();
		String ch;
		
		//------------------------------ 系統 --------------------------------//
		MibConfigPanel panel= new MibConfigPanel(panName);
		JPanel panOAMCounter= new JPanel(new GridBagLayout());	// OAM 計數器
		GridBagConstraints gcCounter= new GridBagConstraints();
			
		for(int i=1; i<=fiberNum; i++) {
			// Fiber 1 gives channel A; any later index gives B.
			ch=(i==1? "A": "B");
			JPanel panChannel;
	    	//------------------------ OAM channel -----------------------//
			{
				panChannel= panel.getMibVerticalPanel(Language.OAMCounters+" "+Language.Channel+" "+ch);
				{
					// The channel letter fills the placeholder, so channel A reads properties such
					// as OamChATx.
					panChannel.add(agentNode.getMibProperty("OamCh%sTx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamInfoCh%sTx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamInfoCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamEventCh%sTx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamUniEvtCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamDupEvtCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamLbCh%sTx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamLbCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamVarReqCh%sTx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamVarReqCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamVarRspCh%sTx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamVarRspCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamOuiCh%sTx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamOuiCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
					panChannel.add(agentNode.getMibProperty("OamUnknowCh%sRx", modelName, tailStr, new Object[]{ch}, null).getMibForm(2));
				}
				// gcCounter keeps its default constraints, so the channel panels line up side by
				// side in a single row.
				panOAMCounter.add(panChannel, gcCounter);
			}
		}
		
		//------------------------ RMON -----------------------//
        //
        // Column Name            In           Out 
        // Device Fiber(1) 
        // Device Fiber(2) 
        //------------------------//
		JPanel panRMONCounter;
		{
			Vector<String> rowNameRmon= new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataRmon= new Vector<Vector<MibPropertyForm>>();
			for(int i=1; i<=fiberNum; i++) {
				// With exactly one fiber the row label is just the fiber word; otherwise a number
				// follows, such as "Fiber 2".
				rowNameRmon.add(Language.Fiber+(fiberNum==1? "": " "+i));
				
				Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("Fiber%sRMONIn", modelName, tailStr, new Object[]{i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("Fiber%sRMONOut", modelName, tailStr, new Object[]{i}, null).getMibColumn());
				vtDataRmon.add(vtRowData);
			}
			panRMONCounter= panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);
		}
		
		//---------------------------- 最終設定 ------------------------------//
		JPanel panConfig= panel.getConfigurationPanel();
		GridBagConstraints consts= panel.getDefaultGridBagConstraints();
		
        // The OAM block spans three rows in the first column. The RMON table and the two clear
        // buttons each use REMAINDER, so they stack in the column beside it.
        consts.gridheight= 3;
        panConfig.add(panOAMCounter, consts);
        
        consts.gridheight= 1;
        consts.gridwidth= GridBagConstraints.REMAINDER;
        panConfig.add(panRMONCounter, consts);
        
		panConfig.add(agentNode.getMibProperty("ClrOAMCnts", modelName, tailStr).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts", modelName, tailStr).getMibButton(), consts);
		
		// Glue
		consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
		return panel;
	}
	// SFP Digital Diagnostic
	private MibConfigPanel getPropPanelSFP(String panName, String modelName, String tailStr) {
		EmsAgent_FRM220.Card cardType= getCardType(); 
		int fiberNum= cardType.getInterfaceNumFiber();
		
		//---------------------- 狀況 ------------------------//
		MibConfigPanel panel= new MibConfigPanel(panName);
		JPanel panStatus;
		{
			Vector<String> rowNameFiber= new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataFiber= new Vector<Vector<MibPropertyForm>>();
			for (int i=1; i<=fiberNum; i++) {
				
				// Same labelling rule as the RMON table: a bare fiber word when there is only one
				// fiber.
				rowNameFiber.add(Language.Fiber+(fiberNum==1? "": " "+i));
				
				Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("Fiber%sDD", modelName, tailStr, new Object[]{i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("Fiber%sDDStatus", modelName, tailStr, new Object[]{i}, null).getMibColumn());
				vtDataFiber.add(vtRowData);
			}
			panStatus= panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		}
		
		//--------------------- 數位診斷、詳盡資訊 ------------------//
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		for (int i=1; i<=fiberNum; i++) {
			// The detail title always carries the fiber number, even when the card has only one
			// fiber.
			String ddText = Language.Fiber+" "+i;
			
			boolean isFxDD = agentNode.isMibPropertyInCondition(modelName+"Fiber"+i+"DD"+tailStr, "yes");
			if (isFxDD)
			{
				JPanel panSFPInfo;
				panSFPInfo = panel.getMibVerticalPanel(ddText+" "+Language.SFPInfo);
				{
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDVendor", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPartNo", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDFiberType", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen2", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLinkLen", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLenUnit", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
					
					// The diagnostic readings (power, sensitivity, margin, temperature, loss) are
					// added below the vendor data only when this fiber's DDStatus value is also
					// "yes".
					boolean isDDStatus = agentNode.isMibPropertyInCondition(modelName+"Fiber"+i+"DDStatus"+tailStr, "yes");
					if (isDDStatus)
					{
						panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
						panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTxPWR", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxPWR", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxSens", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRMargin", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTemp", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRLoss", modelName, tailStr, new Object[]{i}, null).getMibForm(2));
					}
				}
				// gcFiberInfo keeps its default grid width, so the panels of qualifying fibers sit
				// side by side; if no fiber qualifies, the panel stays empty.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}	// 數位診斷
		}
		
		//------------------------- 最終設定 --------------------------//
		JPanel panConfig= panel.getConfigurationPanel();
		GridBagConstraints consts= panel.getDefaultGridBagConstraints();
		consts.gridwidth= GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		
		// Glue
		consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
		return panel;
	}	// eof SFP Digital Diagnostic
	
	@Override
	protected MibFunctionPanel getFunctionPanel(String modelName, String tailStr) {
		final int side= getSide();
		
		Vector<JPanel> vtGlobalButtons= new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", modelName, tailStr).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", modelName, tailStr).getMibButton(true));
		if(side==0) {
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoA", modelName, tailStr).getMibButton(true));
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoB", modelName, tailStr).getMibButton(true));
		}
		
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// The array order decides the order in which the four LEDs are drawn.
		return new LedPanel.LED_NAME[] {LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link, LedPanel.LED_NAME.Fiber2_Link, LedPanel.LED_NAME.LB_Test};
	}
	
	@Override
	protected void paintLedIcon(Graphics g, int constX, int constY, int gapX, int gapY, int turnY, boolean ledOn) {
		// Draws through the superclass with the LEDs moved 5 pixels left and the horizontal gap
		// cut by 3 pixels.
		super.paintLedIcon(g, constX-5, constY, gapX-3, gapY, turnY, ledOn);
	}
	
	@Override
	protected ImageIcon getLedIcon(String modelName, String tailStr, LedPanel.LED_NAME ledName, boolean led) {
		switch (ledName) { 
			case Power: return LedPanel.LED_GREEN;

			case Fiber1_Link:
			case Fiber2_Link:
				// The fiber number comes from the LED name itself, so Fiber1_Link and Fiber2_Link
				// share this one branch.
				int idx= ledName.getInterfaceIndex();
				boolean isFxLink = agentNode.isMibPropertyInCondition(modelName+"Fiber"+idx+"Link"+tailStr, "up");
				if (isFxLink) return LedPanel.LED_GREEN;
				break;
			
			case LB_Test:
				// red while either fiber is in remote loopback or looped
				for (int i=1; i<=2; i++) {
					boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(modelName+"Fiber"+i+"OAMRLBStatus"+tailStr, "off");
					boolean isOAMLoop = agentNode.isMibPropertyInCondition(modelName+"Fiber"+i+"OAMLooped"+tailStr, "on");
					if (isOAMLBStatus || isOAMLoop)
						return LedPanel.LED_RED;
				}
				break;

			default:
				break;
		}
		// Any case that breaks out of the switch, including an LED name this card does not list,
		// ends here as black.
		return LedPanel.LED_BLACK;
	}
}
