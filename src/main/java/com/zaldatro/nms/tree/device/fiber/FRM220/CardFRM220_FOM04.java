/*
 * Builds the management views for an FRM220 slot card of type CARD_FMUX04E or CARD_FOM04: a set of
 * tabbed MIB configuration pages, a row of function buttons, and front-panel LED colours. Every
 * MIB object is addressed as oidPrefix + object name + oidSuffix and read through agentNode.
 * getPropertiesPanels calls one private builder per tab, and each builder lays out its widgets
 * with the same GridBag pattern on a fresh MibConfigPanel. getLedNames picks the LED layout for
 * the card type. getLedIcon is then asked about each LED, turning current MIB values into green,
 * orange or black, with isFlashLed used to make some states blink.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import static com.zaldatro.nms.tree.device.LedPanel.LED_BLACK;
import static com.zaldatro.nms.tree.device.LedPanel.LED_GREEN;
import static com.zaldatro.nms.tree.device.LedPanel.LED_ORANGE;
import static com.zaldatro.nms.tree.device.LedPanel.LED_NAME.*;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220.Card;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Slot subclass that fills in the SlotFRM220 hooks for property pages, function buttons, LED
 * names, LED group position and LED icons. The MIB accessor agentNode is not declared here and is
 * used by every method.
 */
public class CardFRM220_FOM04 extends SlotFRM220{

	/**
	 * The card type passed to super is what the switches in getPropertiesPanels helpers,
	 * getLedNames and getLedIcon later read back through getCardType().
	 */
	public CardFRM220_FOM04(DeviceNode parentNode,int slotId,int remoteLinkId, Card cardType) {
		super(parentNode,slotId,remoteLinkId,cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix){
		// Both fiber DD flags are read before any try block, so an exception from these reads
		// leaves the method instead of becoming an empty page. The flags only decide whether the
		// SFP tab is added.
		String propFxDD1=agentNode.getMibPropertyValue(oidPrefix+"Fx1DD"+oidSuffix);
		boolean	isFxDD1=propFxDD1.equalsIgnoreCase("yes");
		String propFxDD2=agentNode.getMibPropertyValue(oidPrefix+"Fx2DD"+oidSuffix);
		boolean	isFxDD2=propFxDD2.equalsIgnoreCase("yes");
		
		Card cardType=getCardType();
		Vector<MibConfigPanel> vtPanels=new Vector<MibConfigPanel>();
		// Each tab is built in its own try so that one failing builder is replaced by an empty
		// page with the same title, and the tab order stays Device, OP, E1T1, UTP, RS232, Phone,
		// SFP.
		try{
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix));
		}catch(Exception ex){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try{
			vtPanels.add(getPropPanelOP(Language.OP, oidPrefix, oidSuffix));
		}catch(Exception ex){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.OP));
		}
		try{
			vtPanels.add(getPropPanelE1T1(Language.E1T1, oidPrefix, oidSuffix));
		}catch(Exception ex){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1T1));
		}
		try{
			vtPanels.add(getPropPanelUTP(Language.UTP, oidPrefix, oidSuffix));
		}catch(Exception ex){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		try{
			vtPanels.add(getPropPanelRS232(Language.RS232, oidPrefix, oidSuffix));
		}catch(Exception ex){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RS232));
		}
		try{
			vtPanels.add(getPropPanelPhone(Language.Phone1, oidPrefix, oidSuffix));
		}catch(Exception ex){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Phone1));
		}
		// The SFP tab is added when either fiber reports DD "yes". For example, Fx1DD "yes" and
		// Fx2DD "no" shows the tab, and getPropPanelSFP then builds an info box only for fiber 1.
		if(isFxDD1 || isFxDD2){
			try{
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			}catch(Exception ex){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		return vtPanels;
	}
	/**
	 * Device page: a horizontal status row across the top with a setting column below it, and
	 * contents that depend on the card type.
	 */
	private MibConfigPanel getPropPanelDevice(String panName,Card cardType,String oidPrefix, String oidSuffix){
		MibConfigPanel panel=new MibConfigPanel(panName);
		//status
		JPanel panStatus=panel.getMibHorizonPanel(Language.Status4);
		// Only CARD_FMUX04E shows the two power entries. The index i fills the %s in "PWR%s" and
		// is also appended to the label, giving " 1" and " 2".
		if (cardType==Card.CARD_FMUX04E){
			for (int i=1;i<=2;i++)
				panStatus.add(agentNode.getMibProperty("PWR" + "%s", oidPrefix, oidSuffix, new Object[]{i}," "+i).getMibForm());
		}
		panStatus.add(agentNode.getMibProperty("RemotePWR", oidPrefix, oidSuffix).getMibForm());
		//setting
		JPanel panSetting=panel.getMibVerticalPanel(Language.Setting);
		// Unlike the other entries, PortActive is passed as a full OID string with an explicit
		// label rather than as a prefix/name/suffix triple.
		panSetting.add(agentNode.getMibProperty(oidPrefix+"PortActive"+oidSuffix,Language.DeviceActive).getMibForm(true,true));
		// The switch has no default, so any other card type gets only the PortActive setting.
		switch(cardType){
		case CARD_FMUX04E:
			panSetting.add(agentNode.getMibProperty("AlsMode", oidPrefix, oidSuffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("SnmpPort", oidPrefix, oidSuffix).getMibForm());
			break;
		case CARD_FOM04:
			panSetting.add(agentNode.getMibProperty("LfpMode", oidPrefix, oidSuffix).getMibForm());
			break;
		}
		//panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		
		// REMAINDER ends the row after the status panel, and gridwidth 1 then places the setting
		// panel on the next row. The final glue, with weighty 1, takes the spare vertical space so
		// the content stays at the top.
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus,consts);
		
		consts.gridwidth=1;
		panConfig.add(panSetting,consts);
		
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		
		return panel;
	}
	private MibConfigPanel getPropPanelOP(String panName,String oidPrefix, String oidSuffix){
		// The number of fiber rows comes from the card type, not from the MIB.
		int fiberNum = getCardType().getInterfaceNumFiber();
		//create panel
		MibConfigPanel panel=new MibConfigPanel(panName);
		//status
		//option status
		JPanel panStatus1=panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING,0,0));
		panStatus1.add(agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("RemotePWR", oidPrefix, oidSuffix).getMibForm());
		
		// A null NMC firmware string becomes "" so compareTo cannot fail. Because "" sorts before
		// "5.11", FxFEF is then hidden.
		String nmc =((AgentFRM220)agentNode).getCardFW_NMC(getRack());
		if( nmc ==null)
			nmc="";
		// This is a lexicographic string comparison, with "> -1" meaning ">= 0". "5.11" and "5.2"
		// pass, while "10.0" fails because '1' sorts before '5'.
		boolean isNMC511= nmc.compareTo("5.11")>-1;
		
		String cardFW=agentNode.getMibPropertyValue(oidPrefix+"CardFWVer"+oidSuffix);
		// The same lexicographic test applies to the card firmware: "1.060" and "1.070" pass,
		// "1.050" fails. FxFEF is shown only when both the NMC test and the card test pass.
		boolean isCard1060=cardFW.compareTo("1.060")>-1;
		
		if(isNMC511 && isCard1060)
			panStatus1.add(agentNode.getMibProperty("FxFEF", oidPrefix, oidSuffix).getMibForm());
		
		//Fiber status
		Vector<String> rowNameFiber=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber=new Vector<Vector<MibPropertyForm>>();
		// Builds one table row per fiber, labelled Fiber1, Fiber2 and so on, with columns RxLink,
		// DD and DDStatus, each addressed by filling %s with the fiber index.
		for(int i=1;i<=fiberNum;i++){
			rowNameFiber.add(Language.Fiber+i);
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx" + "%s" + "RxLink", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx" + "%s" + "DD", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx" + "%s" + "DDStatus", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panFiber=panel.getMibHorizonTable(rowNameFiber, vtDataFiber);
		
		JPanel panStatus=panel.new ConfigPanel(Language.Status4);
		// A vertical BoxLayout stacks the link/power row, a 10-pixel gap and the fiber table
		// inside a single Status border.
		panStatus.setLayout(new BoxLayout(panStatus,BoxLayout.Y_AXIS));
		panStatus.add(panStatus1);
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panFiber);
		
		//Setting
		JPanel panSetting=panel.new ConfigPanel(Language.Setting,new GridLayout(0,1));
		panSetting.add(agentNode.getMibProperty("FxWorkCH", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLBSetting", oidPrefix, oidSuffix).getMibForm());
		
		//panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		
		consts.gridwidth=GridBagConstraints.REMAINDER;
		// Both panels use REMAINDER, so the settings sit in their own row under the status panel
		// instead of beside it.
		panConfig.add(panStatus,consts);
		panConfig.add(panSetting,consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		
		return panel;
	}
	private MibConfigPanel getPropPanelE1T1(String panName,String oidPrefix, String oidSuffix){
		// The E1 channel count comes from the card type and sizes both the status table and the
		// per-channel settings table.
		int e1Num=getCardType().getInterfaceNumE1();

		MibConfigPanel panel=new MibConfigPanel(panName);
		//status
		Vector<String> rowNameStatus=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus=new Vector<Vector<MibPropertyForm>>();
		// Status columns per channel: Link, BVPError and RcvAIS.
		for(int i=1;i<=e1Num;i++){
			rowNameStatus.add(Language.CH+i);
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("E1T1CH" + "%s" + "Link", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1T1CH" + "%s" + "BVPError", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1T1CH" + "%s" + "RcvAIS", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus=panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		//CH
		Vector<String> rowNameCH=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataCH=new Vector<Vector<MibPropertyForm>>();
		// Setting columns per channel: Active, LineCode and ELB, the loopback value that
		// getLedIcon also checks.
		for(int i=1;i<=e1Num;i++){
			rowNameCH.add(Language.CH+i);
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("E1T1CH" + "%s" + "Active", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1T1CH" + "%s" + "LineCode", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1T1CH" + "%s" + "ELB", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtDataCH.add(vtRowData);
		}
		JPanel panCH=panel.getMibHorizonTable(rowNameCH, vtDataCH);
		
		// Inside the setting border, the line termination form, a 10-pixel strut and the channel
		// table each take a full row, anchored to the top left.
		JPanel panSetting=panel.new ConfigPanel(Language.Setting,new GridBagLayout());
		GridBagConstraints gcSetting=new GridBagConstraints();
		gcSetting.anchor=GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth=GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("E1T1Term", oidPrefix, oidSuffix).getMibForm(false,false),gcSetting);
		panSetting.add(Box.createVerticalStrut(10),gcSetting);
		panSetting.add(panCH,gcSetting);

		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus,consts);
		consts.gridwidth=1;
		panConfig.add(panSetting,consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		
		return panel;
	}
	private MibConfigPanel getPropPanelUTP(String panName,String oidPrefix, String oidSuffix){
		int utpNum=getCardType().getInterfaceNumUTP();
		
		MibConfigPanel panel=new MibConfigPanel(panName);
		//Status
		JPanel panUTPs=new JPanel(new GridBagLayout());
		GridBagConstraints gcUTPs=new GridBagConstraints();
		gcUTPs.anchor=GridBagConstraints.NORTHWEST;
		// The page for each UTP port is shaped by values read now. Speed and duplex status appear
		// only while the link is "up", and manual speed and duplex fields appear only when Nego is
		// "manual", so a change takes effect the next time the page is built.
		for(int i=1; i<=utpNum; i++){
			String propLink=agentNode.getMibPropertyValue(oidPrefix+"Utp"+i+"Link"+oidSuffix);
			// With a single port, the inner panels carry the Status and Setting titles themselves.
			// With several ports, those titles are null and each port is instead wrapped in a
			// centred "LAN"+i border.
			JPanel panStatus=panel.getMibHorizonPanel((utpNum==1)?Language.Status4:null);
			panStatus.add(agentNode.getMibProperty("Utp" + "%s" + "Link", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm());
			if (propLink.equalsIgnoreCase("up")){
				panStatus.add(agentNode.getMibProperty("Utp" + "%s" + "SpeedSTS", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm());
				panStatus.add(agentNode.getMibProperty("Utp" + "%s" + "DuplexSTS", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm());
			}
			//setting
			String propNego=agentNode.getMibPropertyValue(oidPrefix+"Utp"+i+"Nego"+oidSuffix);
			JPanel panSetting=panel.getMibVerticalPanel((utpNum==1)?Language.Setting:null);
			panSetting.add(agentNode.getMibProperty("Utp" + "%s" + "Active", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp" + "%s" + "Nego", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm());
			if (propNego.equalsIgnoreCase("manual")){
				panSetting.add(agentNode.getMibProperty("Utp" + "%s" + "Speed", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm());
				panSetting.add(agentNode.getMibProperty("Utp" + "%s" + "Duplex", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm());
			}
			JPanel panUTP=new JPanel(new GridBagLayout());
			if (utpNum>1)
				panUTP.setBorder(UIFormatter.getTitleBorder(Language.LAN+i,TitledBorder.CENTER));
			GridBagConstraints gcUTP=new GridBagConstraints();
			gcUTP.gridwidth=GridBagConstraints.REMAINDER;
			gcUTP.anchor=GridBagConstraints.NORTHWEST;
			panUTP.add(panStatus,gcUTP);
			if (utpNum>1)
				panUTP.add(Box.createVerticalStrut(10),gcUTP);
			panUTP.add(panSetting,gcUTP);

			// gcUTPs keeps the default gridwidth of 1, so successive port boxes line up side by
			// side in one row.
			panUTPs.add(panUTP,gcUTPs);
		}
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		panConfig.add(panUTPs,consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		
		return panel;
	}
	private MibConfigPanel getPropPanelRS232(String panName,String oidPrefix, String oidSuffix){

		//Panel
		MibConfigPanel panel=new MibConfigPanel(panName);
		//status
		JPanel panStatus=panel.new ConfigPanel(Language.Status4,new FlowLayout(FlowLayout.LEADING,0,0));
		panStatus.add(agentNode.getMibProperty("RS232DataActive", oidPrefix, oidSuffix).getMibForm());
		//Setting
		JPanel panSetting=panel.new ConfigPanel(Language.Setting,new GridLayout(0,1));		
		panSetting.add(agentNode.getMibProperty("RS232Active", oidPrefix, oidSuffix).getMibForm());
		// RS232LBSetting is the value that getLedIcon checks for the RS232_Test LED.
		panSetting.add(agentNode.getMibProperty("RS232LBSetting", oidPrefix, oidSuffix).getMibForm());
		//add configPanel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus,consts);
		consts.gridwidth=1;
		panConfig.add(panSetting,consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		
		return panel;
	}

	private MibConfigPanel getPropPanelPhone(String panName,String oidPrefix, String oidSuffix){
		//create panel
		MibConfigPanel panel=new MibConfigPanel(panName);
		//setting
		JPanel panSetting=panel.new ConfigPanel(Language.Setting,new GridLayout(0,1));
		// The Phone page holds only the PhoneActive setting and has no status section.
		panSetting.add(agentNode.getMibProperty("PhoneActive", oidPrefix, oidSuffix).getMibForm());
		//panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panSetting,consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		
		return panel;
	}
	private MibConfigPanel getPropPanelSFP(String panName,String oidPrefix, String oidSuffix){
		// The status table has one row per fiber interface of the card type, with DD and DDStatus
		// columns.
		int fiberNum = getCardType().getInterfaceNumFiber();

		MibConfigPanel panel=new MibConfigPanel(panName);
		//status
		Vector<String> rowNameFiber=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber=new Vector<Vector<MibPropertyForm>>();
		for(int i=1;i<=fiberNum;i++){
			rowNameFiber.add(Language.Fiber+i);
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx" + "%s" + "DD", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx" + "%s" + "DDStatus", oidPrefix, oidSuffix,new Object[]{i},null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus=panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		//Fiber info
		JPanel panFiberInfo=new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo=new GridBagConstraints();
		gcFiberInfo.fill=GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor=GridBagConstraints.NORTHWEST;
		// The info-box loop is fixed at fibers 1 and 2 and re-reads each Fx<i>DD value.
		for (int i=1;i<=2;i++){
			String value=agentNode.getMibPropertyValue(oidPrefix+"Fx"+i+"DD"+oidSuffix);
			// A fiber without DD "yes" gets no info box at all, not even an empty one.
			if (!value.equalsIgnoreCase("yes"))
				continue;
			// Vendor, part number, fiber type, wavelengths and link length are listed one per row
			// and right-aligned.
			JPanel panSFPInfo = panel.new ConfigPanel(Language.Fiber + i + " " +Language.SFPInfo,new GridLayout(0,1));
			panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDVendor", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
			panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDPartNo", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
			panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDFiberType", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
			panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDWaveLen", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
			panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDWaveLen2", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
			panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDLinkLen", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
			panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDLenUnit", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
			//status
			value=agentNode.getMibPropertyValue(oidPrefix+"Fx"+i+"DDStatus"+oidSuffix);
			// The measured readings (Tx/Rx power, sensitivity, power margin, temperature) are
			// added under a DigitalDiagnostic heading only when DDStatus is "yes".
			if (value.equalsIgnoreCase("yes")){
				panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,JLabel.CENTER));
				panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDTxPWR", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDRxPWR", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDRxSens", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDPWRMargin", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty("Fx" + "%s" + "DDTemp", oidPrefix, oidSuffix,new Object[]{i},null).getMibForm(FlowLayout.RIGHT));
			}
			
			// gcFiberInfo keeps gridwidth 1 with horizontal fill, so the fiber 1 and fiber 2 boxes
			// sit side by side.
			panFiberInfo.add(panSFPInfo,gcFiberInfo);
		}
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus,consts);
		panConfig.add(panFiberInfo,consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		
		return panel;
	}
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		// Three buttons: PortReset and SettoDefault use getMibButton(true), while CallOut uses the
		// no-argument form.
		Vector<JPanel> vtGlobalButtons=new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", oidPrefix, oidSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", oidPrefix, oidSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("CallOut", oidPrefix, oidSuffix).getMibButton());
		return new MibFunctionPanel(vtGlobalButtons);
	}
	@Override
	protected LED_NAME[] getLedNames() {
		Card cardType=getCardType();
		// NEXT_GROUP in each array marks where the second LED group starts. Entries before it are
		// the first group.
		switch(cardType){
		case CARD_FMUX04E:
			return new LED_NAME[]{
				PWR1,PWR2,SNMP,
				OP1_Link,OP2_Link,
				E1_Mode,CH1,CH2,CH3,CH4,
				NEXT_GROUP,LAN1_Link,LAN1_100,LAN2_Link,LAN2_100,LAN3_Link,LAN3_100,
				RS232_Active,RS232_Test,
				RDI
			};
		case CARD_FOM04:
			return new LED_NAME[]{
				OP1_Link,OP2_Link,
				E1_Mode,CH1_Link,CH1_Test,CH2_Link,CH2_Test,CH3_Link,CH3_Test,CH4_Link,CH4_Test,
				NEXT_GROUP,RS232_Active,RS232_Test,
				UTP_Link,UTP_Speed
			};

		}
		// Card types other than the two handled here get null, not an empty array.
		return null;
	}

	@Override
	protected int getLedNextGroupPositionX() {
		// The next-group offset is the same for both card types, so only the LED list differs
		// between them.
		return 70;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {
		// Every case that does not return falls through to LED_BLACK at the end, so an unmatched
		// or false condition means the LED is off.
		switch(ledName){
		case E1_Mode:
			String propE1Mode=agentNode.getMibPropertyValue(oidPrefix+"E1T1Term"+oidSuffix);
			// "e1-75-bnc" lights steady green, while "e1-120-rj45" is green only on flash frames
			// and so blinks. Any other termination value leaves the LED black.
			if (propE1Mode.equalsIgnoreCase("e1-75-bnc"))
				return LED_GREEN;
			if (propE1Mode.equalsIgnoreCase("e1-120-rj45") && isFlashLed )
				return LED_GREEN;
			break;
		case CH1:case CH2:case CH3:case CH4:
			// getInterfaceIndex supplies the channel number used in the OID, for example CH3 reads
			// E1T1CH3Link and E1T1CH3ELB.
			int ChIndex=ledName.getInterfaceIndex();
			boolean isChanLink=agentNode.isMibPropertyInCondition(oidPrefix+"E1T1CH"+ChIndex+"Link"+oidSuffix, "up");
			boolean isChanLB=agentNode.isMibPropertyNotInCondition(oidPrefix+"E1T1CH"+ChIndex+"ELB"+oidSuffix, "disable");
			// Loopback wins over link: with ELB anything but "disable", the LED is orange even if
			// the link is up. With no loopback, it is green when the link is up and black
			// otherwise.
			if (isChanLB)
				return LED_ORANGE;
			if (isChanLink)
				return LED_GREEN;
			break;
		// The FOM04 layout splits the same two conditions into separate Link (green) and Test
		// (orange) LEDs per channel.
		case CH1_Link:case CH2_Link:case CH3_Link:case CH4_Link:
			int ChLinkIndex=ledName.getInterfaceIndex();
			boolean isChLink=agentNode.isMibPropertyInCondition(oidPrefix+"E1T1CH"+ChLinkIndex+"Link"+oidSuffix, "up");
			if (isChLink)
				return LED_GREEN;
			break;
		case CH1_Test:case CH2_Test:case CH3_Test:case CH4_Test:
			int ChTestIndex=ledName.getInterfaceIndex();
			boolean isTest=agentNode.isMibPropertyNotInCondition(oidPrefix+"E1T1CH"+ChTestIndex+"ELB"+oidSuffix, "disable");
			if (isTest)
				return LED_ORANGE;
			break;
		case LAN1_Link:case LAN2_Link:case LAN3_Link:
			int utpIndex=ledName.getInterfaceIndex();
			boolean isUtpLink=agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+utpIndex+"Link"+oidSuffix, "up");
			if (isUtpLink)
				return LED_GREEN;
			break;
		case LAN1_100:case LAN2_100:case LAN3_100:
			int speedUtpIndex=ledName.getInterfaceIndex();
			boolean isUtpSpeedLink=agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+speedUtpIndex+"Link"+oidSuffix, "up");
			// The 100 LED needs both link "up" and SpeedSTS "speed100", so a stale speed value
			// with the link down still shows black.
			boolean isUtpSpeed100=agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+speedUtpIndex+"SpeedSTS"+oidSuffix, "speed100");
			if (isUtpSpeedLink && isUtpSpeed100)
				return LED_GREEN;
			break;
		case OP1_Link:case OP2_Link:
			int OPIndex=ledName.getInterfaceIndex();
			boolean isFxLink=agentNode.isMibPropertyInCondition(oidPrefix+"Fx"+OPIndex+"RxLink"+oidSuffix, "up");
			// The working channel value is compared with "op" plus the LED index. For example,
			// with FxWorkCH "op1" and both fibers receiving, OP1_Link blinks green because it
			// lights only on flash frames, and OP2_Link is steady green.
			boolean isWorkCH=agentNode.isMibPropertyInCondition(oidPrefix+"FxWorkCH"+oidSuffix, "op"+OPIndex);
			if (isFxLink && isWorkCH && isFlashLed)
				return LED_GREEN;
			if (isFxLink && !isWorkCH )
				return LED_GREEN;
			break;
		case PWR1:case PWR2:
			int powerIndex=ledName.getInterfaceIndex();
			// Power is green only when PWR<n> reads "ok". Only the FMUX04E layout includes these
			// LEDs.
			boolean isPower=agentNode.isMibPropertyInCondition(oidPrefix+"PWR"+powerIndex+oidSuffix, "ok");
			if (isPower)
				return LED_GREEN;
			break;
		case RS232_Active:
			boolean isRSR232Active=agentNode.isMibPropertyInCondition(oidPrefix+"RS232DataActive"+oidSuffix, "on");
			// Active RS232 data is shown as blinking, since green is returned only on flash
			// frames.
			if (isRSR232Active && isFlashLed)
				return LED_GREEN;
			break;
		case RS232_Test:
			// Any loopback setting other than "disable" lights the test LED orange.
			boolean isRS232Test=agentNode.isMibPropertyNotInCondition(oidPrefix+"RS232LBSetting"+oidSuffix, "disable");
			if (isRS232Test)
				return LED_ORANGE;
			break;
		case UTP_Link:
			// The FOM04 UTP LEDs always read port 1 (Utp1...), since that layout has a single UTP
			// LED pair.
			boolean isUTPLink=agentNode.isMibPropertyInCondition(oidPrefix+"Utp1Link"+oidSuffix, "up");
			if (isUTPLink)
				return LED_GREEN;
			break;
		case UTP_Speed:
			boolean isUTPSpeedLink=agentNode.isMibPropertyInCondition(oidPrefix+"Utp1Link"+oidSuffix, "up");
			// As with the LAN LEDs, UTP_Speed needs both link "up" and "speed100" before it turns
			// green.
			boolean isUTP100M=agentNode.isMibPropertyInCondition(oidPrefix+"Utp1SpeedSTS"+oidSuffix, "speed100");
			if (isUTPSpeedLink && isUTP100M)
				return LED_GREEN;
			break;
		}
		return LED_BLACK;
	}
	
}
