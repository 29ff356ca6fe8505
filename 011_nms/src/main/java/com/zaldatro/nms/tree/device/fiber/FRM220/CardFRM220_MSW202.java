package com.zaldatro.nms.tree.device.fiber.FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Card panel for the MSW202 in an FRM220 rack. The int fields hold the port or MSTI currently
 * selected in its views; they start at 1, and the setters store any value without a range check.
 */
public class CardFRM220_MSW202 extends SlotFRM220
{
	// OAM Port Selection
	protected int oamEventConfigPort 		= 1;
	protected int oamPortStatisticsPort 	= 1;
	protected int oamPortStatusPort 		= 1;
	
	// Spanning Tree MSTI Selection
	protected int stpMSTINum 				= 1;
	
	// L2CP
	protected int l2cpPort = 1;
	
	public CardFRM220_MSW202(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}
	
	// OAM Port Selection
	public void setOAMEventConfigPort(int i)
	{
		oamEventConfigPort = i;
	}
	
	public int getOAMEventConfigPort()
	{
		return oamEventConfigPort;
	}
	
	public void setOAMPortStatisticsPort(int i)
	{
		oamPortStatisticsPort = i;
	}
	
	public int getOAMPortStatisticsPort()
	{
		return oamPortStatisticsPort;
	}
	
	public void setOAMPortStatusPort(int i)
	{
		oamPortStatusPort = i;
	}
	
	public int getOAMPortStatusPort()
	{
		return oamPortStatusPort;
	}
	
	// Spanning Tree
	public void setSTPMSTINum(int i)
	{
		stpMSTINum = i;
	}
	
	public int getSTPMSTINum()
	{
		return stpMSTINum;
	}
	
	// L2CP Port
	public void setL2CPPort(int i)
	{
		l2cpPort = i;
	}
	
	public int getL2CPPort()
	{
		return l2cpPort;
	}
	
	// 获取卡面板
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{
		String nmc = ((AgentFRM220)agentNode).getCardFW_NMC(getRack());
		if(nmc == null)
			nmc = "";
		// Firmware gating is a plain lexicographic string comparison, not a numeric one: any NMC
		// string sorting at or after "5.04" enables the extra panels. A null firmware string
		// becomes "" first, which sorts before "5.04", so an unknown firmware gets the reduced
		// panel set.
		boolean isNMC504 = nmc.compareTo("5.04") > -1;
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Each panel is built in its own try block so one failing MIB lookup replaces only that
		// tab with an empty page. The other tabs still build, and the tab order stays fixed.
		try { vtPanels.add(getPropPanelIP(" IP ", oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(" IP ")); }
		try { vtPanels.add(getPropPanelPort(Language.Ports, oidPrefix, oidSuffix, isNMC504)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Ports)); }
		try { vtPanels.add(getPropPanelAggregation(Language.Aggregation, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Aggregation)); }
		try { vtPanels.add(getPropPanelOAM(Language.LinkOAM, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.LinkOAM)); }
		try { vtPanels.add(getPropPanelLoop(Language.LoopProtection, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.LoopProtection)); }
		try { vtPanels.add(getPropPanelRing("u-Ring", oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage("u-Ring")); }
		try { vtPanels.add(getPropPanelSTP(Language.SPanningTree, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.SPanningTree)); }
		try { vtPanels.add(getPropPanelVLANS("VLANs", oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage("VLANs")); }
		
		// QoS and L2CP tabs exist only for NMC firmware 5.04 or later; they are appended last so
		// earlier tab positions do not shift between firmware levels.
		if(isNMC504) // QoS and L2CP
		{
			try { vtPanels.add(getPropPanelQoS(Language.QoS, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.QoS)); }
			try { vtPanels.add(getPropPanelL2CP("L2CP", oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage("L2CP")); }
		}
		
		return vtPanels;
	}
	
	// IP
	private MibConfigPanel getPropPanelIP(String panName, String prefix, String suffix)
	{
		// 框架
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// 参数面板
		JPanel panIPConf = panel.getMibVerticalPanel(Language.IPConfiguration);
			panIPConf.add(agentNode.getMibProperty("DNSServerType", prefix, suffix).getMibItem());
			panIPConf.add(agentNode.getMibProperty("DNSServerSetting", prefix, suffix).getMibItem());
			panIPConf.add(agentNode.getMibProperty("DNSproxy", prefix, suffix).getMibItem());
			
		// 接口参数面板
		// 按钮
		MibPropertyForm formAddv4 = agentNode.getMibProperty(prefix+"AddIPV4Interface"+suffix, Language.AddIPv4Interface).getMibItem(false);
		MibPropertyForm formDelv4 = agentNode.getMibProperty(prefix+"DeleteInterface"+suffix, Language.DeleteInterface).getMibItem(false);
		MibPropertyForm formAddv6 = agentNode.getMibProperty(prefix+"AddIPV6Interface"+suffix, Language.AddIPv6Interface).getMibItem(false);
		formAddv4.setPreferredSize(new Dimension(350, 30));
		formDelv4.setPreferredSize(new Dimension(170, 30));
		formAddv6.setPreferredSize(new Dimension(350, 30));
		
		JPanel panButton1 = panel.getMibHorizonPanel();
		panButton1.add(formAddv4);
		panButton1.add(Box.createHorizontalStrut(10));
		panButton1.add(formDelv4);
		
		JPanel panButton2 = panel.getMibHorizonPanel();
		panButton2.add(formAddv6);
		panButton2.add(Box.createHorizontalStrut(10));
		
		// 表格
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		
		// Only the four IP interface slots whose VLAN is not "0" are listed, and visible rows are
		// renumbered 1..n with j. For example, if slots 1 and 3 are in use they appear as rows 1
		// and 2.
		for(int i=1, j=1; i<=4; i++)
			if(!agentNode.isMibPropertyInCondition(prefix+"IPInterface"+i+"VLAN"+suffix, "0"))
			{
				rowNameVlan.add(""+(j++));
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix+"IPInterface"+i+"VLAN"+suffix, Language.VLANID).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"IPInterface"+i+"DHCP"+suffix, "<html>IPv4 DHCP<br>"+Language.Enable+"</html>").getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty(prefix+"IPInterface"+i+"Fallback"+suffix, "<html>IPv4 DHCP<br>Fallback</html>").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"IPInterface"+i+"IPV4Address"+suffix, "<html>IPv4<br>"+Language.IPAddress+"</html>").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"IPInterface"+i+"IPV4MASKLen"+suffix, "<html>IPv4<br>"+Language.MaskLength+"</html>").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"IPInterface"+i+"IPV6Address"+suffix, "<html>IPv6<br>"+Language.IPAddress+"</html>").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"IPInterface"+i+"IPV6MASKLen"+suffix, "<html>IPv6<br>"+Language.MaskLength+"</html>").getMibColumn());
				
				vtDataVlan.add(vtRowData);
			}
		
		// 面板
		JPanel panInterface = panel.getMibVerticalPanel(Language.IPInterfaces);
			panInterface.add(panButton1);
			panInterface.add(Box.createVerticalStrut(5));
			panInterface.add(panButton2);
			panInterface.add(Box.createVerticalStrut(10));
			panInterface.add(panel.getMibHorizonTable(47, Language.Interface, null, rowNameVlan, null, vtDataVlan));
		
		// 配置面板
		JPanel panComp = panel.getConfigurationPanel();
			GridBagConstraints consts = panel.getDefaultGridBagConstraints();
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panComp.add(panIPConf, consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panComp.add(panInterface, consts);
			// The glue takes all extra vertical space so the panels above stay packed at the top.
			consts.weighty = 1;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panComp.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	// Port
	private MibConfigPanel getPropPanelPort(String panName, String oidPrefix, String oidSuffix, boolean isNMC504)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {Language.Configuration, Language.Status4, Language.Traffic, "SFP"};
		// Only the sub-page of the currently selected option tab is built. Switching tabs goes
		// through the listener, so the other sub-pages are not created in this pass.
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage = null;
		// An index outside 0..3 leaves panPage null, and then only the option bar is shown.
		switch(optionIndex)
		{
		case 0: // Configuration
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_Config(panel, oidPrefix, oidSuffix, isNMC504));
			break;
		case 1: // Status
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_State(panel, oidPrefix, oidSuffix));
			break;
		case 2: // Traffic
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_Traffic(panel, oidPrefix, oidSuffix));
			break;
		case 3: // SFP
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_SFP(panel, oidPrefix, oidSuffix));
			break;
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints(); 
			consts.insets = UIFormatter.MibPanInsets_Lv1;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);
			if(panPage != null)
			{
				panPage.setBorder(null);
				panConfig.add(panPage, consts);
			}
			consts.weighty = 1;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	// Port State
	private JPanel getPropPanelPort_State(MibConfigPanel panel, String oidPrefix, String oidSuffix)
	{
		// 表格
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// The row count is UTP plus fiber ports, and ports are numbered from 1 in the OID names.
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		for(int i=1; i<=portNum; i++)
		{
			rowName.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"Linksts"+oidSuffix, Language.LinkStatus).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"Speedsts"+oidSuffix, Language.SpeedStatus).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"Duplexsts"+oidSuffix, Language.Duplex).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"RxPausests"+oidSuffix, Language.RxPause).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"TxPausests"+oidSuffix, Language.TxPause).getMibColumn());
			
			vtData.add(vtRowData);
		}
		
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);
		
		return panCom;
	}
	
	private JPanel getPropPanelPort_Config(MibConfigPanel panel, String oidPrefix, String oidSuffix, boolean isNMC504)
	{
		// 全局参数
		JPanel panGlobal = panel.getMibVerticalPanel();
		// A card with exactly two fiber ports has no Mux mode, so only DeviceActive is shown. The
		// last flag on getMibItem depends on getSide()==1.
		if(getCardType().getInterfaceNumFiber() == 2)
		{
			// 无Mux模式
			panGlobal.add(agentNode.getMibProperty(oidPrefix+"DeviceActive"+oidSuffix, Language.DeviceActive).getMibItem(false, getSide()==1));
		}
		else
		{
			panGlobal.add(agentNode.getMibProperty(oidPrefix+"DeviceActive"+oidSuffix, Language.DeviceActive).getMibItem(true, true, getSide()==1));
			panGlobal.add(agentNode.getMibProperty(oidPrefix+"MuxMode"+oidSuffix, "Mux "+Language.Mode).getMibItem(true, true, false));
		}
		
		// 表格
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		for(int i=1; i<=portNum; i++)
		{
			rowName.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// On cards with three fiber ports, port 3 offers no half-duplex or 10 Mb/s speed
			// options; the listed values are filtered out of its speed choices.
			if(getCardType().getInterfaceNumFiber()==3 && i==3)
			{
				String[] filterCollision = {"hdx-10", "fdx-10", "hdx-100"};
				vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"SpeedConf"+oidSuffix, Language.SpeedMode).getMibColumn(false, filterCollision));
			}
			else
				vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"SpeedConf"+oidSuffix, Language.SpeedMode).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"flowConrol"+oidSuffix, Language.FlowControl).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"MaxFrame"+oidSuffix, Language.MaximumFrame).getMibColumn());
			// Ports 1..fiberCount are treated as fiber and the rest as UTP; this assumes fiber
			// ports are numbered first. For example, with 2 fiber and 4 UTP ports, ports 1-2 take
			// the fiber branch and ports 3-6 the copper branch.
			if(i<=getCardType().getInterfaceNumFiber())
			{
				// For fiber ports the collision column is a fake placeholder so every row keeps
				// the same column count for the table. It reads the last port's CollisionMode OID
				// (portNum), not port i, so it only fills the cell and is not this port's setting.
				vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+portNum+"CollisionMode"+oidSuffix).getMibFakeColumn());
				if(isNMC504)
				{
					vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"ALS"+oidSuffix, Language.AutoLaserShutdown).getMibColumn());
				}
			}
			else
			{
				vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"CollisionMode"+oidSuffix, Language.CollisionMode).getMibColumn());
				if(isNMC504)
				{
					// Copper ports have no ALS setting, so a fake column bound to Port1ALS keeps
					// the row as wide as the fiber rows that carry a real ALS column. Without it
					// the table rows would have unequal lengths when isNMC504 is true.
					vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port1ALS"+oidSuffix).getMibFakeColumn());
				}
			}
			
			vtData.add(vtRowData);
		}
		
		// Link Loss Forwarding
		JPanel panLLF = panel.getMibHorizonPanel(Language.LinkLossForwarding);
		// Link loss forwarding is configured per port as a logic setting plus one check box for
		// every other port, never for the port itself. With 6 ports that gives 6 groups of 1 logic
		// item and 5 check boxes. The panel stays empty when the firmware is below 5.04, and it is
		// also only added to the layout in that case.
		if(isNMC504)
			for(int i=1; i<=portNum; i++)
			{
				JPanel panSet = panel.new ConfigPanel(Language.Port2+" "+i, new GridLayout(0,1));
					panSet.add(agentNode.getMibProperty("Port"+i+"LLFLogic", oidPrefix, oidSuffix, null, Language.Logic).getMibItem(false, false, false));
					for(int j=1; j<=portNum; j++)
						if(i != j)
							panSet.add(agentNode.getMibProperty("Port"+i+"LLFLogicPort"+j, oidPrefix, oidSuffix, null, Language.Port2+" "+j+" "+Language.LinkLoss).getMibCheckBoxColor());
				panLLF.add(panSet);
				// Spacers go only between port groups, not after the last one.
				if(i < portNum)
					panLLF.add(Box.createHorizontalStrut(5));
			}
		
		// 面板
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panGlobal, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, Language.PortConfiguration, rowName, null, vtData), cs);
		if(isNMC504)
		{
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(panLLF, cs);
		}
		
		return panCom;
	}
	
}
