/*
 * Builds the property dialog panels, the function buttons and the LED states for one card in an
 * FRM220 slot, reading every value from agentNode through an OID prefix and suffix.
 * getPropertiesPanels always returns a Device panel and a Fiber panel, and adds an SFP panel only
 * when at least one fiber reports "yes" for its Fx{i}DD property. The SFP panel checks the same
 * flags again to decide which fibers get an info box and which boxes also show digital diagnostic
 * readings. getLedIcon maps the Line LEDs to fiber 1 and the Client LEDs to fiber 2, then turns
 * property conditions into green, red or black icons.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Fills in the SlotFRM220 hooks for this card type, while the slot, remote link and card type come
 * from the constructor arguments passed to the superclass.
 */
public class CardFRM220_3R10G extends SlotFRM220{

	public CardFRM220_3R10G(DeviceNode parentNode, int slotId, int remoteLinkId,
			EmsAgentFRM220.CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * 显示set配置信息
	 * @param oidPrefix oid前缀
	 * @param oidSuffix oid后辍
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		
		// The fiber count from the card type sets how many Fx{i}DD flags are checked, with indexes
		// running from 1 to fiberNum.
		int fiberNum = this.getCardType().getInterfaceNumFiber();
		EmsAgentFRM220.CardType cardType = this.getCardType();
		
		//status 和Configuration显示的panel
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// The insertion order (Device, Fiber, then the optional SFP) is the order of the returned
		// vector.
		vtPanels.add(this.getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix));
		vtPanels.add(this.getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix));
		// The loop stops at the first fiber whose DD value is "yes", so the SFP panel is added at
		// most once; with two fibers where Fx1DD is "no" and Fx2DD is "yes", it is added on i = 2,
		// and with no "yes" it is never added.
		for (int i = 1; i <= fiberNum; i++) {
			if(agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).
					equalsIgnoreCase("yes")){
				vtPanels.add(this.getPropPanelSFP(Language.SFP, cardType, oidPrefix, oidSuffix));
				break;
			}
		}
		
		return vtPanels;
	}

	
	/**********************************************************************
	 * 														*
	 * 				      弹出的property框的所有panel                    *
	 * 														*
	 **********************************************************************/
	/**
	 * 获得弹出的property框Device的目录panel
	 * @param panName panel名称
	 * @return Device的目录panel
	 */
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgentFRM220.CardType cardType,
			String oidPrefix, String oidSuffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
		//Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// The three device-wide settings are stacked in one vertical group, with no per-fiber
		// index.
		panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("LbEnable", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("BaudRate", oidPrefix, oidSuffix).getMibForm());
		//整合
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints(); 
		
		// A gridwidth of 1 keeps the settings group in a single cell; the glue added after it with
		// REMAINDER closes the row.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		
		//将剩余组件挤到上方
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * 获得弹出的property框Fiber的目录panel
	 * @param panName 发送至此panel的panName
	 * @param cardType 接入设备的类型
	 * @return Fiber的目录panel
	 */
	private MibConfigPanel getPropPanelFiber(String panName, EmsAgentFRM220.CardType cardType,
			String oidPrefix, String oidSuffix){
		// Each fiber becomes one table row, labelled by the word for fiber plus the card type's
		// name for that 1-based index.
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//Status
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowName.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The name pattern is given the fiber index i through the Object array, and the
			// columns stay in a fixed order: Link, CRDLocked, TxFail, DD, DDStatus.
			vtRowData.add(
					agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sCRDLocked", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sTxFail", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibTablePanel(Language.Status4, rowName, vtData);
		
		//Setting
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		// The setting table uses the same row labels as the status table but has only three
		// columns: Lbsetting, LossPropagation and AlsMode.
		for (int i = 1; i <= fiberNum; i++) {
			rowNameSetting.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(
					agentNode.getMibProperty("Fx%sLbsetting", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sLossPropagation", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sAlsMode", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibTablePanel(Language.Setting, rowNameSetting, vtDataSetting);
		
		//整合
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints(); 
		
		// REMAINDER gives the status table a full row of its own, so the settings table set to
		// gridwidth 1 starts on the next row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		
		//将剩余组件挤到上方
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * 获得弹出的property框SFP的目录panel
	 * @param panName 发送至此panel的panName
	 * @param cardType 接入设备的类型
	 * @return SFP的目录panel
	 */
	private MibConfigPanel getPropPanelSFP(String panName, EmsAgentFRM220.CardType cardType,
			String oidPrefix, String oidSuffix){
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//Status
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// This status table repeats only the DD and DDStatus columns from the Fiber panel, one row
		// per fiber.
		for (int i = 1; i <= fiberNum; i++) 
		{
			rowNameStatus.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(
					agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibTablePanel(Language.Status4, rowNameStatus, vtDataStatus);
		
		//SFP Info
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// The constraints stay unchanged for every box, so with the default relative grid position
		// each fiber's info box sits to the right of the previous one in a single row.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++) 
		{
			String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
			
			// A fiber gets an info box only if its own DD value is "yes"; fibers with any other
			// value are skipped, so the row can hold fewer boxes than fibers.
			if(agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).
					equalsIgnoreCase("yes"))
			{
				// A GridLayout with 0 rows and 1 column stacks each added form in one column and
				// grows by one row per form.
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(
						agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(
						agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(
						agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(
						agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(
						agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(
						agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(
						agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
					
				// The heading label and the five diagnostic readings (TxPWR, RxPWR, RxSens,
				// PWRMargin, Temp) appear only when the fiber's DDStatus is also "yes"; otherwise
				// the box shows only the seven module fields.
				if(agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DDStatus" + oidSuffix).
						equalsIgnoreCase("yes")){
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panSFPInfo.add(
							agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(
							agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(
							agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(
							agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(
							agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(2));
				}
				
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		//整合
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints(); 
		
		// REMAINDER puts the status table and the info row on separate full-width rows, in that
		// order.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);

		//将剩余组件挤到上方
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	};
	
	/**********************************************************************
	 * 																	  *
	 * 						    function/led panel							  *
	 * 																	  *
	 **********************************************************************/
	/**
	 * 各个端口的复位和恢复出厂设置
	 * @param prefix oid前缀
	 * @param suffix oid后缀
	 * @return 对应的功能panel
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) 
	{
		// The two buttons are device-wide (PortReset and SetDefault) and use the plain prefix and
		// suffix, with no fiber index.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	/**
	 * 获取轮询中必须的led panel的名称
	 * @return led panel的名称集
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames(){
		// Eight LED names, in groups: Power and System for the card, then the Link, CDR and Test
		// LEDs for the Line side and the Client side.
		LedPanel.LED_NAME[] ledNames = {
				LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, 
				LedPanel.LED_NAME.Line_Link, LedPanel.LED_NAME.Line_CDR, LedPanel.LED_NAME.Line_Test,
				LedPanel.LED_NAME.Client_Link, LedPanel.LED_NAME.Client_CDR, LedPanel.LED_NAME.Client_Test};
		return ledNames;
	}
	
	/**
	 * 获取对应设备和端口的led状态信息
	 * @param oidPrefix oid前缀
	 * @param oidSuffix oid后缀
	 * @param ledName 端口name
	 * @param isFlashLed 设备是否处于告警状态
	 * @return 对应端口的状态
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// The index stays 0 for Power and System, which never read a per-fiber property.
		int fiberIndexLink = 0;
		
		// The first switch only picks the fiber. For example, Client_CDR sets index 2, and the
		// second switch then reads oidPrefix + "Fx2CRDLocked" + oidSuffix.
		switch (ledName) {
			case Client_CDR:
			case Client_Link:
			case Client_Test:		
				fiberIndexLink = 2;
				break;
			case Line_CDR:
			case Line_Link:
			case Line_Test:
		        fiberIndexLink = 1;
		        break;     
		    default:
		    	break;
		}
		
		switch (ledName) 
		{
			case Client_CDR:
			case Line_CDR:				
				// A CDR LED is green only when CRDLocked is in the "locked" condition; otherwise
				// the break leads to the black icon.
				boolean isCDRLocked = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "CRDLocked" + oidSuffix, "locked");
				if(isCDRLocked){
					return LedPanel.LED_GREEN;
				}
	            break;
			case Client_Link:
			case Line_Link:					
	            // A Link LED is green only when the fiber's Link is in the "link-up" condition,
	            // and black otherwise.
	            boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "Link" + oidSuffix, "link-up");               
	            if(isFxLink){
	            	return LedPanel.LED_GREEN;
	            }
	            break;
			case Client_Test:
			case Line_Test:	
				// A Test LED needs both the device-wide LbEnable "enable" and the fiber's own
				// Lbsetting "on" to turn red. For example, Line_Test with LbEnable enabled but
				// Fx1Lbsetting not "on" stays black.
				boolean isLBEnable = agentNode.isMibPropertyInCondition(oidPrefix + "LbEnable" + oidSuffix, "enable");  
	            boolean isLoopBack = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "Lbsetting" + oidSuffix, "on");  
	            if(isLBEnable && isLoopBack)
	            {
	            	return LedPanel.LED_RED;
	            }
	            break;
	        // Power is green without reading any property.
	        case Power:
	        	return LedPanel.LED_GREEN;
	        case System:
	        	// System is never black: it is green when SystemOK is "ok" and red in every other
	        	// case.
	        	boolean isSysOK = agentNode.isMibPropertyInCondition(oidPrefix + "SystemOK" + oidSuffix, "ok");
	        	if(isSysOK){
	        		return LedPanel.LED_GREEN;
	        	}else{
	        		return LedPanel.LED_RED;
	        	}
	        default:
	  	        break;
	    }		
		// Any LED whose condition was not met, and any name not handled above, falls through to
		// black.
		return LedPanel.LED_BLACK; 
	}
	
}
