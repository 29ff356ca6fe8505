/*
 * Builds the management view of one FMUX04E card from MIB properties read through the inherited
 * agentNode: a set of property tab pages, a bar of action buttons, and an LED panel whose colours
 * follow live values. getPropertiesPanels calls one private builder per tab. Each builder creates
 * a MibConfigPanel, fills status and setting sub-panels, and stacks them in the configuration
 * panel with GridBagConstraints, ending with weighted glue. Table row counts come from the card
 * type returned by getCardType(), so the pages follow the card variant. getLedIcon turns each LED
 * name into a colour from the current MIB values and uses the isFlashLed flag to produce blinking.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04E;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * FMUX04E 卡
 */
public class CardFMUX04E extends SiteFMUX04E {

	/**
	 * Passes the card type up to SiteFMUX04E; the builders below later read fiber, E1 and UTP
	 * interface counts from it through getCardType().
	 */
	public CardFMUX04E(DeviceNode parentNode, int siteId, EmsAgentFMUX04E.CardType cardType) {
		super(parentNode, siteId, cardType);
	}
	
	/**
	 * Returns the tabs in a fixed order: Device, Fiber, E1T1, LAN, RS232, Phone, and then SFP.
	 * Each builder is wrapped in its own try block, so any Exception on one page is replaced by an
	 * empty MIB page with the same title. The remaining tabs still build, and the tab order stays
	 * the same.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		//遥控遥信中FxDD是否存在的判断
		boolean isFxDD1 = agentNode.isMibPropertyInCondition("op1SFP"+oidSuffix, "yes");
		boolean isFxDD2 = agentNode.isMibPropertyInCondition("op2SFP"+oidSuffix, "yes");
		
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		try {
			vtPanels.add(getPropPanelE1T1(Language.E1T1, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1T1));
		}
		try {
			vtPanels.add(getPropPanelLAN(Language.LAN, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.LAN));
		}
		try {
			vtPanels.add(getPropPanelRS232(Language.RS232, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RS232));
		}
		try {
			vtPanels.add(getPropPanelPhone(Language.Phone1, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Phone1));
		}
		// The SFP tab appears only when at least one fiber port reports "yes". For example, op1SFP
		// "yes" and op2SFP "no" gives seven tabs, while "no" on both gives six.
		if (isFxDD1 || isFxDD2) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		
		return vtPanels;
	}
	
	/**
	 * 设备属性页面
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		// Status shows the power supplies that are present plus the service state, and Setting
		// holds the VLAN choice.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// A first pass counts the supplies whose status is not "None", so the labels below can
		// depend on the total.
		int powerNum = 0;
		for(int i = 1;i <= 2;i ++) {
			if (agentNode.isMibPropertyNotInCondition("devPower" + i + "sts" + oidSuffix, "None"))
				powerNum ++;
		}
		
		//设备状态
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		for(int i = 1;i <= 2;i ++) {
			boolean isPower = agentNode.isMibPropertyNotInCondition("devPower" + i + "sts" + oidSuffix, "None");
			if (isPower) {
				String name = null;
				// With one supply present the label is plain Power. With both present it becomes
				// "Power 1 (AC)" and "Power 2 (DC)", taken from the loop index.
				if (powerNum <= 1)
					name = Language.Power;
				else
					name = Language.Power + " " + i + " " + ((i == 1) ? "(AC)" : "(DC)");
				panStatus.add(agentNode.getMibProperty("devPower" + i + "sts" + oidSuffix, name).getMibForm());
			}
		}
		// devService uses the prefix/suffix overload, while the power rows pass a suffix-only name
		// together with an explicit label.
		panStatus.add(agentNode.getMibProperty("devService", oidPrefix, oidSuffix).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);

		//VLAN分类
		panSetting.add(agentNode.getMibProperty("portVLAN" + oidSuffix, Language.SNMPPort1VLAN).getMibForm(false, false));
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// REMAINDER ends the grid row after each component, so Status and Setting stack
		// vertically.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// 状态
		panConfig.add(panStatus, consts);
		// 设置
		panConfig.add(panSetting, consts);

		// The last glue takes all extra vertical space (weighty 1.0), so the sections stay at the
		// top of the page.
		consts.weighty = 1.0D;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * 光纤属性页面
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix) {
		// One table row is built per fiber interface of the card type; a count of zero gives an
		// empty table.
		int fiberNum = getCardType().getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// 状态
		JPanel panStatus1 = panel.getMibHorizonPanel();
		// This untitled strip holds the link-wide values; it sits above the per-fiber table inside
		// the titled Status panel.
		panStatus1.add(agentNode.getMibProperty("fiberlink", oidPrefix, oidSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("fiberRemoPWR", oidPrefix, oidSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("bert" + oidSuffix, Language.BitErrorRate).getMibForm());
		panStatus1.add(agentNode.getMibProperty("esCounter", oidPrefix, oidSuffix).getMibForm());
		
		//FiberX状态
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1;i <= fiberNum;i ++)
		{
			rowNameFiber.add(Language.Fiber + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Each row holds link, SFP-present and digital-diagnostic columns for fiber i. The
			// index is passed as an argument array next to a name containing %s.
			vtRowData.add(agentNode.getMibProperty("op%sLink", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("op%sSFP", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("op%sdd", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panFiber = panel.getMibHorizonTable(rowNameFiber, vtDataFiber);
		
		//Status面板(放光纤状态和FiberX状态)
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());

		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		gcStatus.gridwidth = GridBagConstraints.REMAINDER;
		panStatus.add(panStatus1, gcStatus);
		panStatus.add(Box.createVerticalStrut(10), gcStatus);
		panStatus.add(panFiber, gcStatus);
		
		// 设置
		MibPropertyForm[] mibFormSetting = {
				agentNode.getMibProperty("fiberWorkingChannel", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("fiberLoopBack", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("fiberALS", oidPrefix, oidSuffix).getMibForm()
		};
		JPanel panSetting = panel.getMibParamPanel(Language.Setting, mibFormSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// 状态
		panConfig.add(panStatus, consts);
		//设置
		panConfig.add(panSetting, consts);
		
		// A gridwidth of 1 puts the two action buttons side by side on one row; the glue with
		// REMAINDER then closes that row.
		consts.gridwidth = 1;
		//故障注入
		panConfig.add(agentNode.getMibProperty("insertErrorBit", oidPrefix, oidSuffix).getMibButton(), consts);
		//错误计数清除
		panConfig.add(agentNode.getMibProperty("clearErrorCounter", oidPrefix, oidSuffix).getMibButton(), consts);
		
		consts.weighty = 1.0D;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * E1T1接口属性页面
	 */
	private MibConfigPanel getPropPanelE1T1(String panName, String oidPrefix, String oidSuffix) {
		// Both tables below use e1Num rows named CH1..CHn: the first for status columns, the
		// second for per-channel settings.
		int e1Num = getCardType().getInterfaceNumE1();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1;i <= e1Num;i ++)
		{
			rowNameStatus.add(Language.CH + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("e1T1Ch%slink", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1T1Ch%srevAIS", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1T1Ch%sbvpError", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		
		Vector<String> rowNameCH = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataCH = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1;i <= e1Num;i ++)
		{
			rowNameCH.add(Language.CH + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("e1T1Ch%sservice", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1T1Ch%slineCode", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1T1Ch%sloopBack", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataCH.add(vtRowData);
		}
		JPanel panCH = panel.getMibHorizonTable(rowNameCH, vtDataCH);
		
		// The Setting panel places the termination-type form above the per-channel settings table,
		// separated by a strut.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("e1T1TermType", oidPrefix, oidSuffix).getMibForm(false, false), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panCH, gcSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// 状态
		panConfig.add(panStatus, consts);
		// Setting is added with gridwidth 1, and the following glue with REMAINDER finishes its
		// row.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0D;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * LAN口属性页面
	 */
	private MibConfigPanel getPropPanelLAN(String panName, String oidPrefix, String oidSuffix) {
		// Builds one block per UTP port, each holding a status strip and a settings column.
		int utpNum = getCardType().getInterfaceNumUTP();
		
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panUTPs = new JPanel(new GridBagLayout());
		
		GridBagConstraints gcUTPs = new GridBagConstraints();
		gcUTPs.anchor = GridBagConstraints.NORTHWEST;
		for(int i = 1;i <= utpNum;i ++)
		{
			// The current link value is read once while the page is built and decides which status
			// fields appear. If the value is null, equalsIgnoreCase throws, and
			// getPropertiesPanels then shows an empty LAN page.
			String propLink = agentNode.getMibPropertyValue("utp" + i + "link" + oidSuffix);
			// 状态
			JPanel panStatus = panel.getMibHorizonPanel((utpNum == 1) ? Language.Status4 : null);
			panStatus.add(agentNode.getMibProperty("utp%slink", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm());
			// Speed and duplex status are shown only while the link reads "linkup"
			// (case-insensitive).
			if(propLink.equalsIgnoreCase("linkup"))
			{
				panStatus.add(agentNode.getMibProperty("utp%sspeedStatus", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm());
				panStatus.add(agentNode.getMibProperty("utp%sduplexStatus", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm());
			}

			String propNego = agentNode.getMibPropertyValue("utp" + i + "nego" + oidSuffix);
			// 设置
			JPanel panSetting = panel.getMibVerticalPanel((utpNum == 1) ? Language.Setting : null);
			panSetting.add(agentNode.getMibProperty("utp%sservice", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("utp%snego", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm());
			// The speed and duplex setting forms appear only when negotiation reads "manual". Any
			// other value shows just service and negotiation.
			if(propNego.equalsIgnoreCase("manual"))
			{
				panSetting.add(agentNode.getMibProperty("utp%sspeed", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm());
				panSetting.add(agentNode.getMibProperty("utp%sduplex", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm());
			}
			
			JPanel panUTP = new JPanel(new GridBagLayout());
			if(utpNum > 1) panUTP.setBorder(UIFormatter.getTitleBorder(Language.LAN + i, 2));
			
			GridBagConstraints gcUTP = new GridBagConstraints();
			gcUTP.gridwidth = GridBagConstraints.REMAINDER;
			gcUTP.anchor = GridBagConstraints.NORTHWEST;
			panUTP.add(panStatus, gcUTP); //状态
			// The spacer is added only in the bordered multi-port layout.
			if(utpNum > 1) panUTP.add(Box.createVerticalStrut(10), gcUTP);
			panUTP.add(panSetting, gcUTP); //设置
			
			// gcUTPs keeps the default gridwidth of 1, so the port blocks are placed next to each
			// other on one row.
			panUTPs.add(panUTP, gcUTPs);
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		panConfig.add(panUTPs, consts);

		consts.weighty = 1.0D;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * RS232接口属性页面
	 */
	private MibConfigPanel getPropPanelRS232(String panName, String oidPrefix, String oidSuffix) {
		// Status holds only the receive-activity value; Setting holds service and loopback.
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("rs232RxActive", oidPrefix, oidSuffix).getMibForm());
		
		// 设置
		MibPropertyForm[] mibFormsSetting = {
				agentNode.getMibProperty("rs232Service", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("rs232Loopback", oidPrefix, oidSuffix).getMibForm()
		};
		JPanel panSetting = panel.getMibParamPanel(Language.Setting, mibFormsSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Setting is added with gridwidth 1, and the glue row below takes the remaining space.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0D;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * 电话接口属性页面
	 */
	private MibConfigPanel getPropPanelPhone(String panName, String oidPrefix, String oidSuffix) {
		// Holds a single Setting section with only the phone service form.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 设置
		MibPropertyForm[] mibFormsSetting = {
				agentNode.getMibProperty("phoneService", oidPrefix, oidSuffix).getMibForm(),
		};
		JPanel panSetting = panel.getMibParamPanel(Language.Setting, mibFormsSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0D;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * SFP接口属性页面
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		// The status table uses the card-type fiber count, but the detail boxes below check only
		// ports 1 and 2.
		int fiberNum = getCardType().getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//SFPX状态
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1;i <= fiberNum;i ++)
		{
			rowNameFiber.add(Language.Fiber + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("op%sSFP", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("op%sdd", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		// HORIZONTAL fill stretches each detail box across its grid cell. With the default
		// gridwidth, boxes for both ports sit side by side.
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for(int i = 1;i <= 2;i ++)
		{
			// A detail box is built only for a port whose SFP value is "yes". A port without a
			// module adds nothing, so a single module gives one box.
			boolean isSFP = agentNode.getMibPropertyValue("op" + i + "SFP" + oidSuffix).equalsIgnoreCase("yes");
			if(isSFP)
			{
				// GridLayout(0, 1) means one column with as many rows as forms are added.
				JPanel panSFPInfo = panel.new ConfigPanel(Language.Fiber + i + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("op%sddVendor", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("op%sddPartNo", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("op%sddType", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("op%sddTxWaveLen", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("op%sddRxWaveLen", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("op%sddLinkLen", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("op%sddLenUnit", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
				// The heading and the four diagnostic readings are appended only when that port's
				// dd value is "yes".
				boolean isDigitalDiagnostic = agentNode.getMibPropertyValue("op" + i + "dd" + oidSuffix).equalsIgnoreCase("yes");
				if(isDigitalDiagnostic)
				{
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("op%sddTxPWR", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("op%sddRxPWR", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("op%sddRxSens", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("op%sddTemp", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(JLabel.LEFT));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// 状态
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		
		consts.weighty = 1.0D;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	
	/**
	 * Builds the function bar. Reset and set-to-default call getMibButton(true), while the
	 * call-out button uses the no-argument form.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		
		vtGlobalButtons.add(agentNode.getMibProperty("hwReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("set2default", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("phoneCallOut", prefix, suffix).getMibButton());
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// This array order is the order in which the LED panel receives the LEDs; NEXT_GROUP sits
		// between the E1 channel LEDs and the LAN LEDs.
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.PWR1, LedPanel.LED_NAME.PWR2, LedPanel.LED_NAME.OP1_Link,
				LedPanel.LED_NAME.OP2_Link, LedPanel.LED_NAME.E1_Mode, LedPanel.LED_NAME.CH1, LedPanel.LED_NAME.CH2,
				LedPanel.LED_NAME.CH3, LedPanel.LED_NAME.CH4, LedPanel.LED_NAME.NEXT_GROUP, LedPanel.LED_NAME.LAN1_Link,
				LedPanel.LED_NAME.LAN1_100, LedPanel.LED_NAME.LAN2_Link, LedPanel.LED_NAME.LAN2_100,
				LedPanel.LED_NAME.LAN3_Link, LedPanel.LED_NAME.LAN3_100, LedPanel.LED_NAME.RS232_Active,
				LedPanel.LED_NAME.RS232_Test, LedPanel.LED_NAME.RDI, LedPanel.LED_NAME.SNMP };
	}

	@Override
	protected int getLedNextGroupPositionX() {
		// Fixed horizontal position returned for the NEXT_GROUP layout.
		return 70;
	}
	
	/**
	 * Property names here are built by plain concatenation, oidPrefix + base + oidSuffix. A case
	 * that does not return falls through to LED_BLACK. A blinking LED returns its colour only
	 * while isFlashLed is true, so it alternates with black as the caller toggles the flag.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// The side value gates the SNMP LED, which can light only on side 0.
		int siteId = getSide();
		switch(ledName) {
		// 电源 绿为正常
		case PWR1:
		case PWR2:
			// getInterfaceIndex selects supply 1 or 2; the LED is green only when the status is
			// "ok", and black otherwise.
			int powerIndex = ledName.getInterfaceIndex();
			boolean isPower = agentNode.isMibPropertyInCondition(oidPrefix + "devPower" + powerIndex + "sts" + oidSuffix, "ok");
			if(isPower)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		// 互联状态灯 绿为互联
		case OP1_Link:
		case OP2_Link:
			int OPIndex = ledName.getInterfaceIndex();
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "op" + OPIndex + "Link" + oidSuffix, "linkup");
			// On the active channel a linked port blinks green; on the standby channel a linked
			// port is steady green. For example, with fiberWorkingChannel "op1" and both links up,
			// OP1 blinks and OP2 stays lit.
			boolean isWorkCH = agentNode.isMibPropertyInCondition(oidPrefix + "fiberWorkingChannel" + oidSuffix, "op" + OPIndex);
			//工作通道互联时在黑色和绿色之间闪烁
			if(isFxLink && isWorkCH && isFlashLed)
			{
				return LedPanel.LED_GREEN;
			}
			if(isFxLink && !isWorkCH)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		// E1灯
		case CH1:
		case CH2:
		case CH3:
		case CH4:
			int CHIndex = ledName.getInterfaceIndex();
			boolean isCHLink = agentNode.isMibPropertyInCondition(oidPrefix + "e1T1Ch" + CHIndex + "link" + oidSuffix, "linkup");
			boolean isCHAIS = agentNode.isMibPropertyInCondition(oidPrefix + "e1T1Ch" + CHIndex + "revAIS" + oidSuffix, "on");
			boolean isCHLB = agentNode.isMibPropertyNotInCondition(oidPrefix + "e1T1Ch" + CHIndex + "loopBack" + oidSuffix, "disable");
			// The checks run in priority order: loopback, then AIS, then link. Any loopback value
			// other than "disable" gives steady orange, even when AIS or link is also set.
			if(isCHLB) //环回 橙色
			{
				return LedPanel.LED_ORANGE;
			}
			else if(isCHAIS) //AIS告警 闪烁橙色
			{
				// During AIS the off phase breaks to black, even when the channel link is up, so
				// AIS never shows green.
				if(isFlashLed)
					return LedPanel.LED_ORANGE;
				else
					break;
			}
			else if(isCHLink) //正常状态 绿色
			{
				return LedPanel.LED_GREEN;
			}
			break;
		// E1模式
		case E1_Mode:
			String propE1Mode = agentNode.getMibPropertyValue(oidPrefix + "e1T1TermType" + oidSuffix);
			// "e1-75-bnc" gives steady green and "e1-120-rj45" gives blinking green; any other
			// value is black.
			if(propE1Mode.equalsIgnoreCase("e1-75-bnc")) //Always Green
			{
				return LedPanel.LED_GREEN;
			}
			else if(propE1Mode.equalsIgnoreCase("e1-120-rj45") && isFlashLed) //闪烁绿色
			{
				return LedPanel.LED_GREEN;
			}
			break;
		// LAN互联状态灯 绿为互联
		case LAN1_Link:
		case LAN2_Link:
		case LAN3_Link:
			int utpIndex = ledName.getInterfaceIndex();
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix + "utp" + utpIndex + "link" + oidSuffix, "linkup");
			if(isUtpLink)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		// LAN速度灯 绿色为100M
		case LAN1_100:
		case LAN2_100:
		case LAN3_100:
			int speedUtpIndex = ledName.getInterfaceIndex();
			boolean isUtpSpeedLink = agentNode.isMibPropertyInCondition(oidPrefix + "utp" + speedUtpIndex + "link" + oidSuffix, "linkup");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix + "utp" + speedUtpIndex + "speedStatus" + oidSuffix, "speed100Mb");
			// The speed LED also needs the link to be up, so a stale "speed100Mb" value on a down
			// port stays black.
			if(isUtpSpeedLink && isUtpSpeed100)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		// SNMP Agent 绿为工作状态
		case SNMP:
			// Blinks green only when getSide() returns 0; every other side shows black.
			if((siteId == 0) && isFlashLed)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		// RDI告警：橙色
		case RDI:
			// Orange whenever fiberRemoPWR reads "abnormal".
			boolean isRDI = agentNode.isMibPropertyInCondition(oidPrefix + "fiberRemoPWR" + oidSuffix, "abnormal");
			if(isRDI)
			{
				return LedPanel.LED_ORANGE;
			}
			break;
		// RS232接收活动指示
		case RS232_Active:
			boolean isRSR232Active = agentNode.isMibPropertyInCondition(oidPrefix + "rs232RxActive" + oidSuffix, "on");
			// Receive activity is shown as blinking green, never steady.
			if(isRSR232Active && isFlashLed)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		// RS232环测指示
		case RS232_Test:
			// Any loopback value other than "disable" gives steady orange.
			boolean isRS232Test = agentNode.isMibPropertyNotInCondition(oidPrefix + "rs232Loopback" + oidSuffix, "disable");
			if(isRS232Test)
			{
				return LedPanel.LED_ORANGE;
			}
			break;
		// NEXT_GROUP and any LED without a case above end up black.
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}
}
