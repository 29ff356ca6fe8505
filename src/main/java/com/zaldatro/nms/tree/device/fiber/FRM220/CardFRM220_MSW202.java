/*
 * Builds the configuration pages, global function buttons and front-panel LED icons for a switch
 * card node in the device tree, binding each on-screen value to a MIB property that agentNode
 * looks up from a name assembled out of a prefix, a per-port or per-instance token and a suffix.
 * getPropertiesPanels is the entry point: it reads the management firmware string, decides whether
 * the QoS, L2CP, link-loss-forwarding and auto-laser-shutdown parts apply, and then calls one
 * builder per tab. Each tabbed builder asks getTabIndex for the sub-page to show and builds only
 * that one, under an option bar. Port counts come from the card type's copper plus fiber interface
 * numbers, so most tables grow or shrink with the card model. Five int fields hold the port or
 * MSTI chosen in the combo boxes; the combos write them and the page builders read them when they
 * next run.
 */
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
import java.awt.Insets;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import com.zaldatro.nms.client.ClientFrame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComboBox;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import java.awt.Graphics;
import javax.swing.ImageIcon;
public class CardFRM220_MSW202 extends SlotFRM220
{
	// OAM Port Selection
	protected int oamEventConfigPort 		= 1;
	/**
	 * 1-based port number used by the OAM port statistics page. JBoxOAMPortStatisticsPortNum
	 * selects index value-1 out of four entries, so the value has to stay in 1..4;
	 * setSelectedIndex throws IllegalArgumentException for any index below -1 or at or past the
	 * item count.
	 */
	protected int oamPortStatisticsPort 	= 1;
	/**
	 * 1-based port number used by the OAM port status page, with the same 1..4 range rule that
	 * JBoxOAMPortStatusPortNum depends on when it preselects index value-1.
	 */
	protected int oamPortStatusPort 		= 1;
	
	// Spanning Tree MSTI Selection
	protected int stpMSTINum 				= 1;
	
	// L2CP
	protected int l2cpPort = 1;
	
	/**
	 * The constructor only forwards to the superclass. All five selection fields start at 1, so
	 * every combo box first shows its first entry.
	 */
	public CardFRM220_MSW202(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}
	
	// OAM Port Selection
	public void setOAMEventConfigPort(int i)
	{
		// No range check is done here. The value must stay in 1..4 because
		// JBoxOAMEventConfigPortNum preselects index value-1, and getPropPanelOAM_EventConfig
		// inserts it directly into the event property names.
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
		// The value must stay in 1..7. JBoxMSTINum offers seven entries and preselects index
		// value-1, and getPropPanelSTP_MSTIPort passes the number into the MSTI%s property
		// patterns.
		stpMSTINum = i;
	}
	
	public int getSTPMSTINum()
	{
		return stpMSTINum;
	}
	
	// L2CP Port
	public void setL2CPPort(int i)
	{
		// The value must stay in 1..4 to match the four entries of JBoxL2CPPortNum.
		// getPropPanelL2CP puts it into every DMAC property name after "L2CPPort".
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
		// The management-card firmware string for this rack gates the newer features. It is read
		// once here and then passed on as a boolean to the port builder, and it also decides
		// whether the QoS and L2CP tabs are added.
		String nmc = ((AgentFRM220)agentNode).getCardFW_NMC(getRack());
		// A missing firmware string is turned into an empty string so that compareTo below has an
		// object to work on. An empty string compares below "5.04" (the result is 0 - 4 = -4), so
		// a card with no reported firmware gets the older layout.
		if(nmc == null)
			nmc = "";
		// String.compareTo compares character by character, and any negative result is at most -1,
		// so "> -1" means ">= 0". For example, "5.04" gives 0 and "5.10" gives a positive value,
		// so both are true, while "5.03" gives '3'-'4' = -1 and is false.
		boolean isNMC504 = nmc.compareTo("5.04") > -1;
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Each builder runs inside its own try block. If building one tab throws, for example
		// because a property lookup or a combo preselection fails, that tab alone is replaced by
		// agentNode's empty page with the same title, and the remaining tabs are still built and
		// keep their order.
		try { vtPanels.add(getPropPanelIP(" IP ", oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(" IP ")); }
		try { vtPanels.add(getPropPanelPort(Language.Ports, oidPrefix, oidSuffix, isNMC504)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Ports)); }
		try { vtPanels.add(getPropPanelAggregation(Language.Aggregation, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Aggregation)); }
		try { vtPanels.add(getPropPanelOAM(Language.LinkOAM, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.LinkOAM)); }
		try { vtPanels.add(getPropPanelLoop(Language.LoopProtection, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.LoopProtection)); }
		try { vtPanels.add(getPropPanelRing("u-Ring", oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage("u-Ring")); }
		try { vtPanels.add(getPropPanelSTP(Language.SPanningTree, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.SPanningTree)); }
		try { vtPanels.add(getPropPanelVLANS("VLANs", oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage("VLANs")); }
		
		// QoS and L2CP are appended after the eight tabs that every card gets. On older firmware
		// the vector holds eight pages; on newer firmware it holds ten, with these two last.
		if(isNMC504) // QoS and L2CP
		{
			try { vtPanels.add(getPropPanelQoS(Language.QoS, oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.QoS)); }
			try { vtPanels.add(getPropPanelL2CP("L2CP", oidPrefix, oidSuffix)); } catch(Exception e) { vtPanels.add(agentNode.getEmptyMIBPage("L2CP")); }
		}
		
		// The vector order is the tab order: IP, Ports, Aggregation, Link OAM, Loop Protection,
		// u-Ring, Spanning Tree, VLANs, and then optionally QoS and L2CP.
		return vtPanels;
	}
	
	// IP
	private MibConfigPanel getPropPanelIP(String panName, String prefix, String suffix)
	{
		// 框架
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// 参数面板
		JPanel panIPConf = panel.getMibVerticalPanel(Language.IPConfiguration);
			// The DNS items use the three-argument getMibProperty form, which takes the bare name
			// plus the prefix and suffix separately. The interface rows below instead concatenate
			// the prefix and suffix themselves.
			panIPConf.add(agentNode.getMibProperty("DNSServerType", prefix, suffix).getMibItem());
			panIPConf.add(agentNode.getMibProperty("DNSServerSetting", prefix, suffix).getMibItem());
			panIPConf.add(agentNode.getMibProperty("DNSproxy", prefix, suffix).getMibItem());
			
		// 接口参数面板
		// 按钮
		MibPropertyForm formAddv4 = agentNode.getMibProperty(prefix+"AddIPV4Interface"+suffix, Language.AddIPv4Interface).getMibItem(false);
		MibPropertyForm formDelv4 = agentNode.getMibProperty(prefix+"DeleteInterface"+suffix, Language.DeleteInterface).getMibItem(false);
		MibPropertyForm formAddv6 = agentNode.getMibProperty(prefix+"AddIPV6Interface"+suffix, Language.AddIPv6Interface).getMibItem(false);
		// The fixed preferred sizes give the two add forms the same 350-pixel width, so the IPv4
		// and IPv6 add rows line up. The delete form is 170 pixels wide, and a 10-pixel strut
		// separates each pair.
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
		
		// At most four interfaces are probed. i is the device's interface slot and j is the
		// displayed row number, so the rows are numbered without gaps. For example, if only slots
		// 1 and 3 have a VLAN other than "0", the table shows rows "1" and "2", bound to slot 1
		// and slot 3 properties.
		for(int i=1, j=1; i<=4; i++)
			if(!agentNode.isMibPropertyInCondition(prefix+"IPInterface"+i+"VLAN"+suffix, "0"))
			{
				// The post-increment labels the row with the current j and then advances it. j
				// only moves when a row is actually added.
				rowNameVlan.add(""+(j++));
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix+"IPInterface"+i+"VLAN"+suffix, Language.VLANID).getMibColumn());
				// The HTML in the column titles breaks each header onto two lines. The DHCP enable
				// column is a checkbox, and the other six are plain columns.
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
			// The IP configuration block comes first, then the interface block, which holds the
			// add/delete button rows, the spacing struts and the interface table.
			panInterface.add(panel.getMibHorizonTable(47, Language.Interface, null, rowNameVlan, null, vtDataVlan));
		
		// 配置面板
		JPanel panComp = panel.getConfigurationPanel();
			GridBagConstraints consts = panel.getDefaultGridBagConstraints();
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panComp.add(panIPConf, consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panComp.add(panInterface, consts);
			// Each component is added with gridwidth REMAINDER, so each sits on its own grid row.
			// The last glue gets weighty 1, so it takes all extra vertical space and keeps the
			// real content pressed to the top.
			consts.weighty = 1;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panComp.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	// Port
	private MibConfigPanel getPropPanelPort(String panName, String oidPrefix, String oidSuffix, boolean isNMC504)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		// There are four sub-pages, and the tab index from getTabIndex maps directly onto this
		// array: 0 configuration, 1 status, 2 traffic and 3 SFP.
		String[] options = {Language.Configuration, Language.Status4, Language.Traffic, "SFP"};
		// Only the sub-page matching this index is built on this call. An index outside 0..3
		// leaves panPage null, and the page then shows just the option bar and glue.
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage = null;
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
			// The option bar and the selected page share one GridBagConstraints object. Both use
			// the level-1 insets and REMAINDER, so they stack vertically in that order.
			panConfig.add(panOption, consts);
			if(panPage != null)
			{
				// The border of the selected page is removed before it is placed under the option
				// bar. Everything after the option bar appears as one framed area.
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
		// The port count is copper plus fiber interfaces, and each port becomes one table row
		// numbered from 1. For a card with 2 fiber and 2 copper ports there are rows 1 to 4, with
		// five status columns each.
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
		// A card type with exactly two fiber interfaces shows only the device-active item, built
		// with the two-argument getMibItem form. Any other fiber count also shows the mux-mode
		// item. In both cases the getSide()==1 result is passed as the last flag of the
		// device-active item.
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
			// Only on a card type with three fiber interfaces, port 3's speed column gets a filter
			// array listing the values "hdx-10", "fdx-10" and "hdx-100". Every other port gets the
			// unfiltered column.
			if(getCardType().getInterfaceNumFiber()==3 && i==3)
			{
				String[] filterCollision = {"hdx-10", "fdx-10", "hdx-100"};
				vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"SpeedConf"+oidSuffix, Language.SpeedMode).getMibColumn(false, filterCollision));
			}
			else
				vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"SpeedConf"+oidSuffix, Language.SpeedMode).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"flowConrol"+oidSuffix, Language.FlowControl).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"MaxFrame"+oidSuffix, Language.MaximumFrame).getMibColumn());
			// Ports 1..fiberNum are handled as fiber ports and the rest as copper. With 2 fiber
			// ports, ports 1 and 2 take this branch and ports 3 and 4 take the else branch.
			if(i<=getCardType().getInterfaceNumFiber())
			{
				// Fiber rows get a fake column in the collision-mode slot, bound to the
				// CollisionMode property of the highest-numbered port. On newer firmware they then
				// add their own ALS column. Every row therefore ends up with the same cell count:
				// four on older firmware and five on newer.
				vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+portNum+"CollisionMode"+oidSuffix).getMibFakeColumn());
				if(isNMC504)
				{
					vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"ALS"+oidSuffix, Language.AutoLaserShutdown).getMibColumn());
				}
			}
			else
			{
				// Copper rows get a real collision-mode column. On newer firmware they also get a
				// fake column bound to port 1's ALS property, which fills the ALS position so
				// their cell count matches the fiber rows.
				vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port"+i+"CollisionMode"+oidSuffix, Language.CollisionMode).getMibColumn());
				if(isNMC504)
				{
					vtRowData.add(agentNode.getMibProperty(oidPrefix+"Port1ALS"+oidSuffix).getMibFakeColumn());
				}
			}
			
			vtData.add(vtRowData);
		}
		
		// Link Loss Forwarding
		JPanel panLLF = panel.getMibHorizonPanel(Language.LinkLossForwarding);
		// Link-loss-forwarding groups are only filled on newer firmware. The titled panel is
		// created either way, but it is only added to the page further down when isNMC504 is true.
		if(isNMC504)
			for(int i=1; i<=portNum; i++)
			{
				JPanel panSet = panel.new ConfigPanel(Language.Port2+" "+i, new GridLayout(0,1));
					panSet.add(agentNode.getMibProperty("Port"+i+"LLFLogic", oidPrefix, oidSuffix, null, Language.Logic).getMibItem(false, false, false));
					// Each port's group holds its logic item plus one colored checkbox for every
					// other port. For example, with four ports, port 2's group lists ports 1, 3
					// and 4, so each group has portNum-1 checkboxes.
					for(int j=1; j<=portNum; j++)
						if(i != j)
							panSet.add(agentNode.getMibProperty("Port"+i+"LLFLogicPort"+j, oidPrefix, oidSuffix, null, Language.Port2+" "+j+" "+Language.LinkLoss).getMibCheckBoxColor());
				panLLF.add(panSet);
				// A 5-pixel strut separates neighboring groups and is skipped after the last one.
				// n groups therefore get n-1 struts.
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
		// The LLF panel is attached only when isNMC504 is true, matching the condition that filled
		// it. The spacing strut is added with it so the older layout has no trailing gap.
		if(isNMC504)
		{
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(panLLF, cs);
		}
		
		return panCom;
	}
	
	/*************************************************************/
	/*       getPropPanelPort                                   **/
	/*************************************************************/
	private JPanel getPropPanelPort_Traffic(MibConfigPanel panel, String prefix, String suffix) {

		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();

		// The traffic table has one row per port and nine counter columns: receive and transmit
		// packets, bytes, errors and drops, and then receive filtered. This gives 4 x 9 cells on a
		// four-port card.
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		for (int i = 1; i <= portNum; i++) {
			rowName.add("" + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "PacketsRx" + suffix, Language.RxPackets).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "PacketsTx" + suffix, Language.TxPackets).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "BytesRx" + suffix, Language.RxBytes).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "BytesTx" + suffix, Language.TxBytes).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "ErrorsRx" + suffix, Language.RxErrors).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "ErrorsTx" + suffix, Language.TxErrors).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "DropsRx" + suffix, Language.RxDrops).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "DropsTx" + suffix, Language.TxDrops).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "FilteredRx" + suffix, Language.RxFilters).getMibColumn());

			vtData.add(vtRowData);
		}

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		// Traffic counters
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);

		// 清空流量统计
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		// One clear button sits below the table and is bound to a single ClearPortCounter
		// property, not to one property per port.
		panCom.add(agentNode.getMibProperty(prefix + "ClearPortCounter" + suffix, Language.Clear).getMibButton(), cs);

		return panCom;
	}
	
	private JPanel getPropPanelPort_SFP(MibConfigPanel panel, String oidPrefix, String oidSuffix) {

		JPanel panConfig = panel.getMibVerticalPanel();

		// b. Check whether any fiber port has an SFP
		int fiberNum = getCardType().getInterfaceNumFiber();
		boolean isSFP = false;
		for (int i = 1; i <= fiberNum; i++) {
			if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).equalsIgnoreCase("yes")) {
				isSFP = true;
				break;
			}
		}
		// When no fiber port reports "yes", the page is just a "No Entry" label and the status
		// table and info panels are never built.
		if (!isSFP) {
			panConfig.add(new JLabel(" No Entry  "));
			return panConfig;
		}

		// c. Status
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// The status table lists every fiber port, even those whose DD value is not "yes". Rows
		// are labelled with the localized fiber word plus the number, for example "Fiber 2" when
		// Language.Fiber is "Fiber".
		for (int i = 1; i <= fiberNum; i++) {
			rowNameStatus.add( Language.Fiber + " " + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The pattern form of getMibProperty takes the fiber number as its argument for the %s
			// placeholder, while the prefix and suffix are passed separately.
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());

			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		// d. SFP Info
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		for (int i = 1; i <= fiberNum; i++) {

			String fiberName = Language.Fiber + " " + i;

			// An info panel is created only for fibers that report "yes", so a card with a
			// transceiver only in fiber 2 gets one panel, titled for fiber 2.
			if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).equalsIgnoreCase("yes")) {
				isSFP = true;
				JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName + " " + Language.SFPInfo);

				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));

				// The five power, sensitivity, margin and temperature values are added under a
				// centered heading only when that fiber's DDStatus also reads "yes". Otherwise the
				// panel shows just the seven identity fields.
				if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DDStatus" + oidSuffix).equalsIgnoreCase("yes")) {
					panSFPInfo.add(Box.createVerticalStrut(10));
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));

					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				}

				// Every info panel is added with the same horizontal-fill constraints and the
				// default gridwidth, so the panels line up side by side in one row of
				// panFiberInfo.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(panStatus, consts);
		
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(panFiberInfo, consts);
		
		// auto stretch
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panConfig;
	}
	
	
	/*************************************************************/
	/*       RingNetwork                                      **/
	/*************************************************************/
	private MibConfigPanel getPropPanelRing(String panName, String prefix, String suffix) {

		MibConfigPanel panel = new MibConfigPanel(panName);

		String options[] = {
				Language.Configuration, 
				Language.Status4
		};

		// The ring page has two sub-pages, index 0 for configuration and 1 for status. Both helper
		// methods fill panPage in place instead of returning a panel.
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelRing_Config(panPage, panel, prefix, suffix);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelRing_Status(panPage, panel, prefix, suffix);
				break;
		}

		JPanel panConfig = panel.getConfigurationPanel();

		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.insets = UIFormatter.MibPanInsets_Lv1;
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panConfig.add(panPage, consts);
		}

		// auto stretch
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	private void getPropPanelRing_Config(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {

		// a. add/delete
		MibPropertyForm formAdd = agentNode.getMibProperty(prefix + "uRingInstanceAdd" + suffix, Language.Add).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty(prefix + "uRingInstanceDelete" + suffix, Language.Delete).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230, 30));
		formDel.setPreferredSize(new Dimension(130, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		// b. Config
		JPanel panTable = panel.getMibVerticalPanel();
		GridBagConstraints cs2 = new GridBagConstraints();
		cs2.anchor = GridBagConstraints.WEST;
		cs2.fill = GridBagConstraints.NONE;

		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panButton, cs2);

		// 间隔
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(10), cs2);

		// Two ring instances are probed. Their count is fixed here and in getPropPanelRing_Status
		// and does not depend on the card's port count.
		int ringNum = 2;
		
		for (int i = 1; i <= ringNum; i++) {
			Vector<String> rowNameVlan2 = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();

			// existence if not '----'
			if (agentNode.isMibPropertyInCondition(prefix + "uRingInst" + i + "IDsts" + suffix, "----"))
				continue;
			rowNameVlan2.add(agentNode.getMibPropertyValue (prefix + "uRingInst" + i + "IDsts" + suffix ) );
			
			// The order of the checks matters. A type containing "sub-ring" anywhere maps to 0, a
			// type matching "u-ring" maps to 1, and any other value maps to 2.
			int showType;
			if (agentNode.getMibPropertyValue (prefix + "uRingInst" + i + "type" + suffix ).contains("sub-ring"))
				showType = 0;
			else if (agentNode.isMibPropertyInCondition(prefix + "uRingInst" + i + "type" + suffix, "u-ring"))
				showType = 1;
			else 
				showType = 2;

			// Port ; Master
			String filter[] = { "none" }; 
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "type" + suffix, Language.Type).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "master" + suffix, "Master").getMibCheckBox());
			// The port columns pass the filter array holding "none" to getMibColumn.
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "EastPort" + suffix, "East Port").getMibColumn(filter));
			
			// Cell count by showType: 0 gives type, master and east port (3 cells); 1 adds west
			// port (4); 2 adds east edge after the east port and west edge after the west port
			// (6). Because the counts differ, each instance gets its own single-row table.
			if (showType == 2)
				vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "EastEdge" + suffix, "East Edge").getMibCheckBox());
			if ( showType > 0) 
				vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "WestPort" + suffix, "West Port").getMibColumn(filter));
			if (showType == 2)
				vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "WestEdge" + suffix, "West Edge").getMibCheckBox());
			vtDataVlan2.add(vtRowData);

			cs2.gridwidth = GridBagConstraints.REMAINDER;
			// The table is added inside the loop, so each existing instance gets its own table
			// followed by a 10-pixel strut. An absent instance adds nothing, not even the strut.
			panTable.add(panel.getMibHorizonTable(0, Language.Instance, null, rowNameVlan2, null, vtDataVlan2), cs2);

			// interval
			cs2.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(10), cs2);
		}

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	private void getPropPanelRing_Status(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();

		// In the status view all existing instances share one table with nine status columns,
		// because the column set does not depend on the ring type.
		int ringNum = 2;
		for (int i = 1; i <= ringNum; i++) {

			// if not exist
			if (agentNode.isMibPropertyInCondition(prefix + "uRingInst" + i + "IDsts" + suffix, "----"))
				continue;
			rowNameVlan2.add(agentNode.getMibPropertyValue (prefix + "uRingInst" + i + "IDsts" + suffix ) );

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "typests" + suffix, Language.Type).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "rolests" + suffix, Language.Role).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "EastPortsts" + suffix, "<html>East Port<br>Number</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "Eaststs" + suffix, "<html>East Port<br>State</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "EastEdgests" + suffix, "<html>East Port<br>Edge</html>").getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "WestPortsts" + suffix, "<html>West Port<br>Number</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "Weststs" + suffix, "<html>West Port<br>State</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "WestEdgests" + suffix, "<html>West Port<br>Edge</html>").getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "healthysts" + suffix, Language.Healthy).getMibColumn());

			vtDataVlan2.add(vtRowData);
		}
		// The table is built even when no instance exists. The check below then decides whether to
		// show it or the "No Entry" label.
		JPanel panTable = panel.getMibHorizonTable(47, Language.Instance, null, rowNameVlan2, null, vtDataVlan2);

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		if (rowNameVlan2.size() > 0)
			panPage2.add(panTable, cs);
		else {
			panPage2.add(new JLabel("No Entry                     "), cs);
		}
	}
	
	
	/*************************************************************/
	/*       Aggregation                                      **/
	/*************************************************************/
	private MibConfigPanel getPropPanelAggregation(String panName, String oidPrefix, String oidSuffix) {

		MibConfigPanel panel = new MibConfigPanel(panName);

		String options[] = {
				Language.Static, 
				"LACP"
		};

		// Aggregation has two sub-pages, static at index 0 and LACP at index 1. The LACP page
		// nests its own option bar inside this one.
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelAggr_Static(panPage, panel, oidPrefix, oidSuffix);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelAggr_LACP(panPage, panel, oidPrefix, oidSuffix);
				break;
		}

		JPanel panGreen = panel.getConfigurationPanel();

		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.insets = UIFormatter.MibPanInsets_Lv1; 
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}

		// auto stretch
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}

	private void getPropPanelAggr_Static(
			JPanel panPage, MibConfigPanel panel, String tableIdx, String tableCell)
	{
		// 1. 基本配置
		JPanel panConfig1 = panel.getMibVerticalPanel(Language.HashCodeContributors);
		{
			panConfig1.add(agentNode.getMibProperty(tableIdx + "AggrSourceMACAddr" + tableCell,
					Language.SourceMACAddr).getMibItem());
			panConfig1.add(agentNode.getMibProperty(tableIdx + "AggrDestinationMACAddr" + tableCell,
					Language.DestinationMACAddr).getMibItem());
			panConfig1.add(agentNode.getMibProperty(tableIdx + "AggrIPAddr" + tableCell,
					Language.IPAddress).getMibItem());
			panConfig1.add(agentNode.getMibProperty(tableIdx + "AggrTCPUDPPortNum" + tableCell,
					Language.PortNumber).getMibItem());
		}
		
		// 2. 聚合组配置
		JPanel panConfig2 = null;
		{
			// Each port becomes one row with a single group-ID column. The spaces around the title
			// widen that lone column header.
			int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
			Vector<String> rowNameVlan2 = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= portNum; i++) {
				rowNameVlan2.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				// The name is the table prefix, then "AggrGroupPort", the port number, "Conf" and
				// the table suffix. For port 3 this gives tableIdx + "AggrGroupPort3Conf" +
				// tableCell.
				vtRowData.add(agentNode.getMibProperty(tableIdx + "AggrGroupPort" + i + "Conf" + tableCell,
						"  " + Language.GroupID + "  "
						).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
			panConfig2 = panel.getMibVerticalPanel(Language.GroupConfiguration);
			panConfig2.add(panel.getMibHorizonTable(
					0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2
					));
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig1, cs);
		{
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);
		}
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig2, cs);
	}
	
	private void getPropPanelAggr_LACP(
			JPanel panLACP, MibConfigPanel panel, String facrOIDStart, String oidIdx)
	{
		String sOpCat[] = new String[]{Language.PortConfiguration, Language.PortStatus};
		
		// The nested tab index is looked up by the LACP page's own component name, so its
		// selection is tracked separately from the outer aggregation tab.
		int tab3rdIndex = getTabIndex(panLACP.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(
				panLACP.getName(), sOpCat, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage2 = null;
		switch (tab3rdIndex) {
		case 0:
		{
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), sOpCat[tab3rdIndex]);
			getPropPanelAggr_LACP_PortConfig(panPage2, panel, facrOIDStart, oidIdx);
			break;
		}
		case 1:
		{
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), sOpCat[tab3rdIndex]);
			getPropPanelAggr_LACP_PortStatus(panPage2, panel, facrOIDStart, oidIdx);
			break;
		}
		}
		
		// The layout of panLACP is replaced with a grid bag here, after the helper pages were
		// built. The nested option bar and page use the level-2 insets, one level deeper than the
		// outer bar.
		panLACP.setLayout(new GridBagLayout());
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.insets = UIFormatter.MibPanInsets_Lv2;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLACP.add(panOption, consts);

		if (panPage2 != null) {
			panPage2.setBorder(null);
			panLACP.add(panPage2, consts);
		}
	}
	
	private void getPropPanelAggr_LACP_PortConfig(
			JPanel panPage2, MibConfigPanel panel, String factorOIDS, String oidIdx)
	{
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// There is one row per port with five columns: the enable checkbox, key, role, timeout and
		// priority. Each name has the form prefix + "Port" + i + field + suffix.
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPEnabled" + oidIdx,
					Language.Enable + " LACP").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPKEY" + oidIdx,
					Language.Key).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPRole" + oidIdx,
					Language.Role).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPTimeOut" + oidIdx,
					Language.Timeout).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPPrio" + oidIdx,
					Language.Priority).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(
				0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2
				), cs);
	}
	
	private void getPropPanelAggr_LACP_PortStatus(
			JPanel panPage2, MibConfigPanel panel, String factorOIDS, String oidIdx)
	{
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// The status table has six read-only columns per port. The property names use the
		// "Parnter" spelling, and it has to stay as written to match the names agentNode is asked
		// for.
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPsts" + oidIdx,
					"LACP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPKEYsts" + oidIdx,
					Language.Key).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPAggrIDsts" + oidIdx,
					Language.AggrID).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPParnterSysIDsts" + oidIdx,
					Language.PartnerID).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPParnterPortsts" + oidIdx,
					Language.PartnerPort).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPParnterProists" + oidIdx,
					Language.PartnerPriority).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(
				0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2
				), cs);
	}

	// OAM
	private MibConfigPanel getPropPanelOAM(String tabName, String oidStart, String oidEnd)
	{
		MibConfigPanel panel = new MibConfigPanel(tabName);

		String[] sOpCat = new String[]{Language.PortConfiguration,Language.EventConfiguration,Language.PortStatistics,Language.PortStatus};
		// Link OAM has four sub-pages. Indexes 1, 2 and 3 each start with a port selector whose
		// choice is kept in one of the card's OAM port fields.
		int optionIndex = getTabIndex(tabName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(tabName, sOpCat, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		// Each case builds its page through a helper and wraps the returned panel in panPage. A
		// helper that throws aborts the whole Link OAM tab, and getPropertiesPanels then replaces
		// that tab with an empty page.
		switch (optionIndex) {
		case 0: // PortConfiguration
		{
			panPage = panel.getMibVerticalPanel(panOption.getName(), sOpCat[optionIndex]);
			JPanel panCom = getPropPanelOAM_PortConfig(panel, oidStart, oidEnd);
			panPage.add(panCom);
			break;
		}
		case 1:
		{
			panPage = panel.getMibVerticalPanel(panOption.getName(), sOpCat[optionIndex]);
			JPanel panCom = getPropPanelOAM_EventConfig(panel, oidStart, oidEnd);
			panPage.add(panCom);
			break;
		}
		case 2:
		{
			panPage = panel.getMibVerticalPanel(panOption.getName(), sOpCat[optionIndex]);
			JPanel panCom = getPropPanelOAM_PortStatistics(panel, oidStart, oidEnd);
			panPage.add(panCom);
			break;
		}
		case 3:// port Status
		{
			panPage = panel.getMibVerticalPanel(panOption.getName(), sOpCat[optionIndex]);
			JPanel panCom = getPropPanelOAM_PortStatus(panel, oidStart, oidEnd);
			panPage.add(panCom);
			break;
		}
		}

		// Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts;
		{
			consts = panel.getDefaultGridBagConstraints();
			consts.insets = UIFormatter.MibPanInsets_Lv1;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);

			if (panPage != null) {
				panPage.setBorder(null);
				panConfig.add(panPage, consts);
			}

			consts.weighty = 1.0; // 保持界面在按钮靠上对齐
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}
		return panel;
	}

	// OAM port configuration
	private JPanel getPropPanelOAM_PortConfig(MibConfigPanel panel, String oidStart,
			String oidEnd)
	{
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		
		// The configuration table has one row per port: the enable, loopback support, link
		// monitor, MIB retrieval and loopback operation checkboxes, plus one mode column, six
		// cells in all.
		for (int i = 1; i <= portNum; i++) {
			rowName.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "Enable" + oidEnd,
					Language.Enable + " OAM").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "Mode" + oidEnd,
					Language.Mode).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "LoopBack" + oidEnd,
					Language.LoopbackSupport).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "LinkMonitor" + oidEnd,
					Language.LinkMonitor).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "MIBRetrieval" + oidEnd,
					Language.MIBRetrieval).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "LoopBackOP" + oidEnd,
					Language.LoopbackOperation).getMibCheckBox());
			vtData.add(vtRowData);
		}
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(
				0, Language.Port2, null, rowName, null, vtData
				), cs);
		
		return panCom;
	}
	
	// OAM Event Configuration Port Number
	private class JBoxOAMEventConfigPortNum extends JComboBox<String> {
		public JBoxOAMEventConfigPortNum()
		{
			// The selector always lists four ports, regardless of the card type's actual port
			// count.
			for (int i=1; i<=4; i++) { //设定4个端口目前
				addItem(Language.Port2 + " " + i); 
			}
			// The stored port is preselected before the listener is attached, so this initial
			// selection does not run the listener and does not write the field back.
			setSelectedIndex(getOAMEventConfigPort() - 1);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					// The new 0-based index becomes a 1-based port, for example index 2 becomes
					// port 3, and is stored on the outer card before refreshTool is called.
					CardFRM220_MSW202.this.setOAMEventConfigPort(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
	// OAM event Configuration
	private JPanel getPropPanelOAM_EventConfig(MibConfigPanel panel, String oidStart,
			String oidEnd) {
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		JBoxOAMEventConfigPortNum JOAMEventConfigPortNum = new JBoxOAMEventConfigPortNum();
		panSelect.add(JOAMEventConfigPortNum);
		// The port is read from the field and not from the new combo box. It is the same value the
		// combo was just preselected with.
		int selectPort = getOAMEventConfigPort();

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		String name = "";
		int eventNum = 3;
		
		// There are three event rows. The display name and the property token are chosen from i in
		// the same order: 1 for "EFE", 2 for "SPEE" and 3 for "SSE".
		for (int i = 1; i <= eventNum; i++) {
			name = i == 1 ? "Error Frame Event"
					: i == 2 ? "Symbol Period Error Event" : "Seconds Summary Event";
			rowNameVlan2.add(name);
			name = i == 1 ? "EFE" : i == 2 ? "SPEE" : "SSE";
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// With selected port 2 and i=1 the names become oidStart + "Port2EFEErrorWindow" +
			// oidEnd and the same with "ErrorThreshold". Only the selected port's events are
			// shown.
			vtRowData.add(agentNode.getMibProperty(oidStart + "Port" + selectPort + name + "ErrorWindow" + oidEnd,
					Language.ErrorWindow).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidStart + "Port" + selectPort + name + "ErrorThreshold" + oidEnd,
					Language.ErrorThreshold).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(
				panel.getMibHorizonTable(0, Language.EventName, Language.Port2 + " "
				+ selectPort + " " + Language.EventConfiguration, rowNameVlan2, null,
				vtDataVlan2));

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0); // 上左下右
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panSelect, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panTable2, cs);

		return panCom;
	}
	
	// OAM Port Statistics Port Number
	private class JBoxOAMPortStatisticsPortNum extends JComboBox<String> {
		public JBoxOAMPortStatisticsPortNum()
		{
			for (int i=1; i<=4; i++) {//设定4个端口目前
				addItem(Language.Port2 + " " + i);
			}
			// The stored port is preselected before the listener exists, so building the combo
			// does not run the listener.
			setSelectedIndex(getOAMPortStatisticsPort() - 1);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					CardFRM220_MSW202.this.setOAMPortStatisticsPort(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
		
	// OAM Port Statistics
	private JPanel getPropPanelOAM_PortStatistics(MibConfigPanel panel, String oidStart,String oidEnd) {
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		JBoxOAMPortStatisticsPortNum JOAMPortStatisticsPortNum = new JBoxOAMPortStatisticsPortNum();
		panSelect.add(JOAMPortStatisticsPortNum);
		// The titled border names the selected port, so the heading always matches the port whose
		// counters are listed.
		int selectPort = getOAMPortStatisticsPort();

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		panFiberInfo.setBorder(UIFormatter.getTitleBorder(Language.Port2 + " " + selectPort
				+ " " + Language.Statistics, 2));
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL; // 水平方向填充组件
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;

		// for START 2循环： Rx/Tx
		for (int i = 1; i <= 2; i++) {
			String fiberName = i == 1 ? Language.ReceiveTotal : Language.TransmitTotal; // i=1: Rx  i=2: Tx
			String RxTx = i == 1 ? "Rx" : "Tx";

			JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName);
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sOAMInfoPDU",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sUniqueErrorEvent",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sDuplicateErrorEvent",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sLoopBackControl",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sVariableRequest",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sVariableResponse",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sOrgSpecificPDU",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sUnsupportedCodes",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sLinkFaultPDU",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sDyingGasp",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sCriticalEventPDU",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));

			// Both panels use the same constraints with the default gridwidth, so the receive and
			// transmit columns sit side by side.
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}
		// for END

		// 2. layout
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0); // 上左下右
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panSelect, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panFiberInfo, cs);

		return panCom;
	}

    /**
     * This selector follows the same pattern as the other OAM port selectors, with four fixed
     * entries, preselection before the listener is attached, and a 1-based write-back. It serves
     * the port status page.
     */
    private class JBoxOAMPortStatusPortNum extends JComboBox<String> {
        public JBoxOAMPortStatusPortNum() {
            for (int i = 1; i <= 4; i++) {
                addItem(new StringBuilder(String.valueOf(Language.Port2)).append(" ").append(i).toString());
            }
            setSelectedIndex(getOAMPortStatusPort() - 1);
            addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // setOAMPortStatusPort is called without a qualifier. Because the combo box
                    // class has no such method, Java resolves the call to the enclosing card
                    // instance.
                    setOAMPortStatusPort(getSelectedIndex() + 1);
                    ClientFrame.getNetworkPanel().refreshTool();
                }
            });
        }
    }

    private JPanel getPropPanelOAM_PortStatus(MibConfigPanel panel, String prefix, String suffix) {
        JPanel panSelect = new JPanel();
        panSelect.add(new JLabel(new StringBuilder(String.valueOf(Language.Select)).append(":").toString()));
        panSelect.add(new JBoxOAMPortStatusPortNum());
        int selectPort = getOAMPortStatusPort();
        JPanel panState = panel.getMibHorizonPanel();
        // The permission, discovery state and peer MAC values sit in one horizontal row above the
        // local and peer panels. Each uses the pattern form with only the port number as argument.
        panState.add(agentNode.getMibProperty("Port%sPDUPermision", prefix, suffix, new Object[] { selectPort }, null).getMibForm());
        panState.add(agentNode.getMibProperty("Port%sDiscoveryState", prefix, suffix, new Object[] { selectPort }, null).getMibForm());
        panState.add(agentNode.getMibProperty("Port%sPeerMACAddr", prefix, suffix, new Object[] { selectPort }, null).getMibForm());
        JPanel panFiberInfo = new JPanel(new GridBagLayout());
        panFiberInfo.setBorder(UIFormatter.getTitleBorder(new StringBuilder(String.valueOf(Language.Port2)).append(" ").append(selectPort).append(" ").append(Language.Status4).toString(), 2));
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        // These are the numeric values of the GridBagConstraints constants: fill 2 is HORIZONTAL,
        // anchor 18 is NORTHWEST, and gridwidth 0 is REMAINDER, so the state row fills its own
        // full-width row.
        gcFiberInfo.fill = 2;
        gcFiberInfo.anchor = 18;
        gcFiberInfo.gridwidth = 0;
        panFiberInfo.add(panState, gcFiberInfo);
        gcFiberInfo.gridwidth = 0;
        panFiberInfo.add(Box.createVerticalStrut(10), gcFiberInfo);
        // The first pass builds the local panel and the second builds the peer panel. "Local" or
        // "Peer" fills the second placeholder, so both panels show the same ten fields for
        // opposite ends.
        for (int i = 1; i <= 2; i++) {
            String fiberName = i == 1 ? Language.Local : Language.Peer;
            String LocalPeer = i == 1 ? "Local" : "Peer";
            JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName);
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sMode", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sUnOperation", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sRemoteLb", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sLM", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sMIBRetrieval", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sMTUSize", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sMultiState", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sParserState", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sOUI", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sPDURev", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            // The local panel takes gridwidth 1 and the peer panel takes 0 (REMAINDER), so the two
            // share one row and the peer panel closes it.
            gcFiberInfo.gridwidth = i == 1 ? 1 : 0;
            panFiberInfo.add(panSFPInfo, gcFiberInfo);
        }
        JPanel panCom = panel.getMibVerticalPanel();
        panCom.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        // Anchor 17 is GridBagConstraints.WEST and fill 0 is NONE, the same values written with
        // named constants elsewhere in this class.
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        panCom.add(panSelect, cs);
        cs.gridwidth = 0;
        panCom.add(panFiberInfo, cs);
        return panCom;
    }

    private MibConfigPanel getPropPanelLoop(String panName, String prefix, String suffix) {
        MibConfigPanel panel = new MibConfigPanel(panName);
        String[] options = { Language.Configuration, Language.Status4 };
        // Loop protection has a configuration page and a status page. The helpers receive panPage
        // and replace its layout themselves.
        int optionIndex = getTabIndex(panName);
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null;
        switch (optionIndex) {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelLoop_Config(panPage, panel, prefix, suffix);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelLoop_Status(panPage, panel, prefix, suffix);
            break;
        }
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.insets = UIFormatter.MibPanInsets_Lv1;
        consts.gridwidth = 0;
        panConfig.add(panOption, consts);
        if (panPage != null) {
            panPage.setBorder(null);
            panConfig.add(panPage, consts);
        }
        consts.weighty = 1.0D;
        consts.gridwidth = 0;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    private void getPropPanelLoop_Config(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {
        JPanel panIPConf = panel.getMibVerticalPanel(Language.GlobalConfiguration);
        // The three global items are the enable switch, the transmit time and the shutdown time.
        // The two time labels have the localized "Seconds" word appended in parentheses.
        panIPConf.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionEnable").append(suffix).toString(), Language.EnableLoopProtection).getMibItem());
        panIPConf.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionTxTime").append(suffix).toString(), new StringBuilder(String.valueOf(Language.TxTime)).append(" (").append(Language.Seconds).append(")").toString()).getMibItem());
        panIPConf.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionShutdownTime").append(suffix).toString(), new StringBuilder(String.valueOf(Language.ShutdownTime)).append(" (").append(Language.Seconds).append(")").toString()).getMibItem());
        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
        // Each port row has an enable checkbox, an action column and a transmit-mode column. The
        // names read prefix + "LoopProtectionPort" + i + field + suffix.
        for (int i = 1; i <= portNum; i++) {
            rowNameVlan2.add(new StringBuilder().append(i).toString());
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("Enabled").append(suffix).toString(), Language.EnableLoopProtection).getMibCheckBox());
            vtRowData.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("Action").append(suffix).toString(), Language.Action2).getMibColumn());
            vtRowData.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("TxMode").append(suffix).toString(), Language.TxMode).getMibColumn());
            vtDataVlan2.add(vtRowData);
        }
        JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        panPage2.add(panIPConf, cs);
        cs.gridwidth = 0;
        panPage2.add(Box.createVerticalStrut(10), cs);
        cs.gridwidth = 0;
        panPage2.add(panTable, cs);
    }

    private void getPropPanelLoop_Status(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {
        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
        for (int i = 1; i <= portNum; i++) {
            // ports whose action status reads "----" are left out of the table
            if (!this.agentNode.isMibPropertyInCondition(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("ActionSts").append(suffix).toString(), "----")) {
                rowNameVlan2.add(new StringBuilder().append(i).toString());
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("ActionSts").append(suffix).toString(), Language.Action2).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("TransSts").append(suffix).toString(), Language.Transmit).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("LoopsSts").append(suffix).toString(), Language.Loops).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("Status").append(suffix).toString(), Language.Status4).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("LoopSts").append(suffix).toString(), Language.Loop).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("TimeOfLastLoop").append(suffix).toString(), Language.TimeofLastLoop).getMibColumn());
                vtDataVlan2.add(vtRowData);
            }
        }
        JPanel panTable = panel.getMibVerticalPanel();
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        // If every port was skipped, the page shows a "No Entry" label instead of an empty table.
        if (rowNameVlan2.size() > 0) {
            panPage2.add(panTable, cs);
        } else {
            JLabel lab = new JLabel("No Entry        ");
            panPage2.add(lab, cs);
        }
    }

    private MibConfigPanel getPropPanelSTP(String panName, String prefix, String suffix) {
        MibConfigPanel panel = new MibConfigPanel(panName);
        // Spanning tree has seven sub-pages, and their indexes 0 to 6 map onto the helpers in the
        // switch below in the same order.
        String[] options = { Language.BridgeConfiguration, Language.MSTIMapping, Language.CISTPorts, Language.MSTIPorts, Language.BridgeStatus, Language.PortStatus, Language.PortStatistics };
        int optionIndex = getTabIndex(panName);
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null;
        switch (optionIndex) {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_BridgeConfig(panPage, panel, prefix, suffix);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_MSTIMap(panPage, panel, prefix, suffix);
            break;
        case 2:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_CIST(panPage, panel, prefix, suffix);
            break;
        case 3:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_MSTIPort(panPage, panel, prefix, suffix);
            break;
        case 4:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_BridgeStatus(panPage, panel, prefix, suffix);
            break;
        case 5:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_PortStatus(panPage, panel, prefix, suffix);
            break;
        case 6:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_PortStatistics(panPage, panel, prefix, suffix);
            break;
        }
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.insets = UIFormatter.MibPanInsets_Lv1;
        consts.gridwidth = 0;
        panConfig.add(panOption, consts);
        if (panPage != null) {
            panPage.setBorder(null);
            panConfig.add(panPage, consts);
        }
        consts.weighty = 1.0D;
        consts.gridwidth = 0;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    private void getPropPanelSTP_BridgeConfig(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {
        JPanel panConfig1 = panel.getMibVerticalPanel(Language.BasicSettings);
        // Every bridge setting passes prefix + "STP" as the prefix, so all nine names in this
        // method take that extra token between the caller's prefix and the field name.
        panConfig1.add(this.agentNode.getMibProperty("ProtocolVersion", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("BridgePriority", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("ForwardDelay", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("MaxAge", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("MaximumHopCount", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("TransmitHoldCount", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        JPanel panConfig2 = panel.getMibVerticalPanel(Language.AdvancedSettings);
        panConfig2.add(this.agentNode.getMibProperty("EdgePortBPDUFiltering", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig2.add(this.agentNode.getMibProperty("EdgePortBPDUGuard", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig2.add(this.agentNode.getMibProperty("PortErrorRecoveryTimeout", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        panPage2.add(panConfig1, cs);
        cs.gridwidth = 0;
        panPage2.add(Box.createVerticalStrut(10), cs);
        cs.gridwidth = 0;
        panPage2.add(panConfig2, cs);
    }

    private void getPropPanelSTP_MSTIMap(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {
        JPanel panConf = panel.getMibVerticalPanel(Language.ConfigurationIdentification);
        panConf.add(this.agentNode.getMibProperty("MSTIConfigurationName", prefix, suffix).getMibItem());
        panConf.add(this.agentNode.getMibProperty("MSTIConfigurationRevision", prefix, suffix).getMibItem());
        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // The mapping table always has seven rows, "MSTI1" to "MSTI7", each with one VLAN mapping
        // column from the MSTI%s pattern.
        int mapNum = 7;
        for (int i = 1; i <= mapNum; i++) {
            rowNameVlan2.add(new StringBuilder("MSTI").append(i).toString());
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(this.agentNode.getMibProperty("MSTI%sVLANsMapping", prefix, suffix, new Object[] { i }, null).getMibColumn());
            vtDataVlan2.add(vtRowData);
        }
        JPanel panTable = panel.getMibVerticalPanel(Language.MSTIMapping);
        panTable.add(panel.getMibHorizonTable(0, "MSTI", null, rowNameVlan2, null, vtDataVlan2));
        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        panPage2.add(panConf, cs);
        cs.gridwidth = 0;
        panPage2.add(Box.createVerticalStrut(10), cs);
        cs.gridwidth = 0;
        panPage2.add(panTable, cs);
    }
	private class JBoxMSTINum extends JComboBox<String>
	{
		public JBoxMSTINum()
		{
			// Seven entries, "MSTI 1" to "MSTI 7", match the seven rows of the mapping table.
			for (int i = 1; i <= 7; i++)
				addItem("MSTI " + i);
			setSelectedIndex(getSTPMSTINum() - 1);

			addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// The selection is written back as 1-based, for example index 0 becomes MSTI
					// 1. This is the value getPropPanelSTP_MSTIPort reads when it runs.
					setSTPMSTINum(JBoxMSTINum.this.getSelectedIndex() + 1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}

	private void getPropPanelSTP_CIST(JPanel panPage2, MibConfigPanel panel,
			String prefix, String suffix)
	{
		Vector<String> rowNameVlan = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<>();
		// The loop runs exactly once, so the aggregated-port table has a single row labelled "-"
		// with nine columns.
		for (int i = 0; i <= 0; i++)
		{
			rowNameVlan.add("-");
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedSTPEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPathCost", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPriority", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedAdminEdge", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedAutoEdge", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedRestrictedRole", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedRestrictedTCN", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedBPDUGuard", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPointToPoint", prefix, suffix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.AggregatedPort, rowNameVlan, null, vtDataVlan));

		// The per-port table repeats the same nine fields with the port number inserted into each
		// CISTPort%s pattern, one row per port.
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("CISTPort%sSTPEnabled", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sPathCost", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sPriority", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sAdminEdge", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sAutoEdge", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sRestrictedRole", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sRestrictedTCN", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sBPDUGuard", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sPointToPoint", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, Language.NormalPort, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

	private void getPropPanelSTP_MSTIPort(JPanel panPage2,
			MibConfigPanel panel, String prefix, String suffix)
	{
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		panSelect.add(new JBoxMSTINum());

		// The MSTI chosen in the combo fills the first placeholder of every name on this page. For
		// MSTI 3 and port 2 the pattern receives the arguments 3 and 2.
		int mstiNum = getSTPMSTINum();
		Vector<String> rowNameVlan = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<>();
		// As on the CIST page, the single-pass loop builds a one-row aggregated table. Here it has
		// only path cost and priority.
		for (int i = 0; i <= 0; i++)
		{
			rowNameVlan.add("-");
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("MSTI%sAggregatedPathCost", prefix, suffix, new Object[]
			{ mstiNum }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MSTI%sAggregatedPriority", prefix, suffix, new Object[]
			{ mstiNum }, null).getMibColumn());
			vtDataVlan.add(vtRowData);
		}

		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("MSTI%sPort%sPathCost", prefix, suffix, new Object[]
			{ mstiNum, i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MSTI%sPort%sPriority", prefix, suffix, new Object[]
			{ mstiNum, i }, null).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		// Both tables go into one panel titled with the selected MSTI, below the selector, so the
		// heading and the data always refer to the same instance.
		JPanel panTable = panel.getMibVerticalPanel("MSTI " + mstiNum + " " + Language.Configuration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.AggregatedPort, rowNameVlan, null, vtDataVlan));
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.NormalPort, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panSelect, cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	private void getPropPanelSTP_BridgeStatus(JPanel panPage2,
			MibConfigPanel panel, String prefix, String suffix)
	{
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		// Index 0 stands for the CIST and indexes 1 to 7 for MSTI1 to MSTI7, which gives eight
		// candidate rows.
		for (int i = 0; i <= 7; i++)
		{
			String CISTMSTI;
			if (i == 0)
				CISTMSTI = "CIST";
			else
				CISTMSTI = "MSTI" + i;

			// A tree whose bridge ID reads "----" is left out. A bridge with only the CIST active
			// therefore shows one row.
			if (!agentNode.isMibPropertyInCondition(prefix + CISTMSTI + "BridgeID" + suffix, "----"))
			{
				rowNameVlan2.add(CISTMSTI);
				Vector<MibPropertyForm> vtRowData = new Vector<>();
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "BridgeID" + suffix, "Bridge ID").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "RootID" + suffix, "Root ID").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "RootPort" + suffix, "Root Port").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "RootCost" + suffix, "Root Cost").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "TopologyFlag" + suffix, "Topology Flag").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "TopologyChangeLast" + suffix, "Topology Change Last").getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		JPanel panTable2 = panel.getMibVerticalPanel();
		// This is the only table here built with the leading boolean overload of
		// getMibHorizonTable.
		panTable2.add(panel.getMibHorizonTable(true, 0, "MSTI", null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if (rowNameVlan2.size() > 0)
			panPage2.add(panTable2, cs);
		else
			panPage2.add(new JLabel("No Entry          "), cs);
	}

	private void getPropPanelSTP_PortStatus(JPanel panPage2,
			MibConfigPanel panel, String prefix, String suffix)
	{
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			// Port status names use "STPPortStatusInst" plus the port number, and every port gets
			// a row whatever its values are.
			String px = "STPPortStatusInst" + i;
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty(prefix + px + "CISTRole" + suffix, "CIST " + Language.Role).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + px + "CISTState" + suffix, "CIST " + Language.State).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + px + "Uptime" + suffix, Language.UpTime).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

	private void getPropPanelSTP_PortStatistics(JPanel panPage2,
			MibConfigPanel panel, String prefix, String suffix)
	{
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			String px = "STPStatisticsPort" + i;

			// A port whose transmitted MSTP count reads "----" is skipped. Its row is otherwise
			// labelled with the port number.
			if (!agentNode.isMibPropertyInCondition(prefix + px + "TxMSTP" + suffix, "----"))
			{
				rowNameVlan2.add("" + i);
				Vector<MibPropertyForm> vtRowData = new Vector<>();
				// These use the three-argument form with prefix + px as the prefix, so the port
				// token sits between the caller's prefix and each counter name.
				vtRowData.add(agentNode.getMibProperty("TxMSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("TxRSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("TxSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("TxTCN", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RxMSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RxRSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RxSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RxTCN", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("DiscardUnknow", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("DiscardIllegal", prefix + px, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The clear button is shown only when at least one port row exists. Otherwise the page is
		// just the "No Entry" label.
		if (rowNameVlan2.size() > 0)
		{
			panPage2.add(panTable2, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage2.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage2.add(agentNode.getMibProperty("STPStatisticsPortClearCounter", prefix, suffix).getMibButton(), cs);
		}
		else
		{
			panPage2.add(new JLabel("No Entry          "), cs);
		}
	}

	
	private MibConfigPanel getPropPanelVLANS(String panName, String prefix,
			String suffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panGlobal = panel.getMibVerticalPanel(Language.GlobalVLANConfiguration);
		panGlobal.add(agentNode.getMibProperty(prefix + "AllowedAccessVLANs" + suffix, "Allowed Access VLANs").getMibItem());
		panGlobal.add(agentNode.getMibProperty(prefix + "VlanEthertype" + suffix, "Ethertype for Custom S-ports\t").getMibItem());

		int portNum = getCardType().getInterfaceNumUTP()
				+ getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			rowNameVlan2.add("" + i);
			// Defaults for any mode other than trunk or hybrid: port type, receive acceptance,
			// transmit tag and allowed VLANs get true, and receive filter gets false. Each flag is
			// passed into its column below.
			boolean booPortType = true;
			boolean booRxFilt = false;
			boolean booRxAcc = true;
			boolean booTxTag = true;
			boolean booAllowVlan = true;
			// Trunk keeps the access defaults except that the transmit tag and allowed VLANs flags
			// become false.
			if (agentNode.isMibPropertyInCondition(prefix + "Port" + i + "VlanMode" + suffix, "trunk"))
			{
				booTxTag = false;
				booAllowVlan = false;
			}
			else if (agentNode.isMibPropertyInCondition(prefix + "Port" + i + "VlanMode" + suffix, "hybrid"))
			{
				// Hybrid reverses every flag: port type, receive acceptance, transmit tag and
				// allowed VLANs become false, and receive filter becomes true.
				booPortType = false;
				booRxFilt = true;
				booRxAcc = false;
				booTxTag = false;
				booAllowVlan = false;
			}

			Vector<MibPropertyForm> vtRowData2 = new Vector<>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanMode" + suffix, Language.Mode).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanID" + suffix, Language.PortVLAN).getMibColumn());
			// The mode and port VLAN columns, and the forbidden VLANs column, take no flag. Only
			// the five columns between them vary with the mode chosen above.
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanType" + suffix, Language.PortType).getMibColumn(booPortType));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanIngressFiltering" + suffix, "Rx Filter").getMibCheckBox(booRxFilt));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanIngressAcceptance" + suffix, "Rx Acceptance").getMibColumn(booRxAcc));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanEgressTagging" + suffix, Language.TxTag).getMibColumn(booTxTag));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "AllowedVLANS" + suffix, "Allowed VLANs").getMibColumn(booAllowVlan));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "ForbiddenVLANS" + suffix, "Forbidden VLANs").getMibColumn());
			vtDataVlan2.add(vtRowData2);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.PortVLANConfiguration, rowNameVlan2, null, vtDataVlan2));

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panGlobal, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panTable, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(javax.swing.Box.createGlue(), consts);
		return panel;
	}
	
	private MibConfigPanel getPropPanelQoS(String panName, String mibObjName1, String mibObjName2)
	{		
		MibConfigPanel propPanelQoS = new MibConfigPanel(panName);
		
		String[] tabNames = {
			Language.IngressPortPolicers,
			Language.EgressPortPolicers,
			Language.StormControl
			};
		
		// QoS has three sub-pages: ingress policers, egress policers and storm control. Only the
		// selected one is built on this call.
		int tabIdx = getTabIndex(panName);
		
		MibConfigPanel.OptionPanel optionPanel = propPanelQoS.getOptionPanel(panName, tabNames, tabIdx);
		optionPanel.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		optionPanel.setBorder(null);
		
		JPanel pageContentPane = null;
				
		switch(tabIdx)
		{
			case 0: // Ingress Port Policers
				pageContentPane = propPanelQoS.getMibVerticalPanel(optionPanel.getName(), tabNames[tabIdx]);
				getPropPanelQoS_Ingress(pageContentPane, propPanelQoS, mibObjName1, mibObjName2);
				break;
			case 1: // Egress Port Policers
				pageContentPane = propPanelQoS.getMibVerticalPanel(optionPanel.getName(), tabNames[tabIdx]);
				getPropPanelQoS_Egress(pageContentPane, propPanelQoS, mibObjName1, mibObjName2);
				break;
			case 2: // Storm Control
				pageContentPane = propPanelQoS.getMibVerticalPanel(optionPanel.getName(), tabNames[tabIdx]);
				getPropPanelQoS_Storm(pageContentPane, propPanelQoS, mibObjName1, mibObjName2);
				break;
		}
		
		JPanel cfgPanel = propPanelQoS.getConfigurationPanel();
		GridBagConstraints con = propPanelQoS.getDefaultGridBagConstraints();		
		con.insets = UIFormatter.MibPanInsets_Lv1;
		con.gridwidth = GridBagConstraints.REMAINDER;
			
		cfgPanel.add(optionPanel, con); //tab
		if(pageContentPane != null) //view
		{
			pageContentPane.setBorder(null);
			
			cfgPanel.add(pageContentPane, con);
		}
		
		con.weighty = 1.0;
		con.gridwidth = GridBagConstraints.REMAINDER;
		cfgPanel.add(Box.createGlue(), con); //invisible component		
		
		return propPanelQoS;
	}

	//Ingress Port Policers
	private void getPropPanelQoS_Ingress(JPanel pageContentPane, MibConfigPanel propPanelQoS, String mibObjName1, String mibObjName2)
	{
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		
		int portNum = this.getCardType().getInterfaceNumUTP() + this.getCardType().getInterfaceNumFiber();
		
		for(int i = 1; i <= portNum ; i++)
		{
			rowNameVlan.add(String.valueOf(i));
		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			// Ingress rows have four cells per port: the enable checkbox, rate, rate unit and a
			// flow-control checkbox. The names read prefix + "QOSPort" + i + field + suffix.
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "Ingress" + mibObjName2, 
														Language.Enable).getMibCheckBox()); // Enable					
			
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "IngressRate" + mibObjName2, 
													    Language.Rate).getMibColumn()); // Rate
			
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "IngressRateUnit" + mibObjName2, 
														Language.Unit).getMibColumn()); // Unit
			
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "IngressFlowControl" + mibObjName2, 
														Language.FlowControl).getMibCheckBox()); // Flow Control				
			vtDataVlan.add(vtRowData);					
		}
		
		JPanel panTable = propPanelQoS.getMibHorizonTable(
			0, Language.Port2, null, rowNameVlan, null, vtDataVlan);
		
		pageContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints cs = new GridBagConstraints();
		
		//Table
		cs.insets = new Insets(5,5,0,0);
		cs.anchor = GridBagConstraints.WEST;	
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		
		pageContentPane.add(panTable, cs);
	}
	
	
	//Egress Port Policers
	private void getPropPanelQoS_Egress(JPanel pageContentPane, MibConfigPanel propPanelQoS, String mibObjName1, String mibObjName2)
	{

		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
	
		int portNum = this.getCardType().getInterfaceNumUTP() + this.getCardType().getInterfaceNumFiber();
		
		for(int i = 1; i <= portNum ; i++)
		{
			rowNameVlan.add(String.valueOf(i));
		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			// Egress rows have the same layout as ingress rows without the flow-control checkbox,
			// so they have three cells per port.
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "Egress" + mibObjName2, 
														Language.Enable).getMibCheckBox());		// Enable		

			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "EgressRate" + mibObjName2, 
														Language.Rate).getMibColumn());			// Rate

			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "EgressRateUnit" + mibObjName2, 
														Language.Unit).getMibColumn());			// Unit
			
			vtDataVlan.add(vtRowData);					
		}
		
		JPanel panTable = propPanelQoS.getMibHorizonTable(
			0, Language.Port2, null, rowNameVlan, null, vtDataVlan);		
		
		pageContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints cs = new GridBagConstraints();
		
		//Table
		cs.insets = new Insets(5,5,0,0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;			
		
		pageContentPane.add(panTable, cs);
	}
	
	
	//Storm Control
	private void getPropPanelQoS_Storm(JPanel pageContentPane, MibConfigPanel propPanelQoS, String mibObjName1, String mibObjName2)
	{
		// The two arrays are matched by index. mibNames gives the property token and rowNames
		// gives the localized label, so index 1 pairs "Multicast" with Language.Multicast.
		String[] mibNames = {"Unicast", "Multicast", "Broadcast"}; 	//OID Name
		String[] rowNames = {Language.Unicast, Language.Multicast, Language.Broadcast};	//Row Name
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		
		String label = ""; //行項目		
		
		for(int i = 0; i < rowNames.length ; i++)
		{
			label = rowNames[i]; //行項目			
			rowNameList.add(label);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Enable , Rate						
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOS" + mibNames[i] + mibObjName2, 
															 Language.Enable).getMibCheckBox());
			// For index 2 the rate property is prefix + "QOSBroadcastRate" + suffix. Its column
			// title gets a " (pps)" unit suffix, and the enable property drops the "Rate" token.
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOS" + mibNames[i] + "Rate" + mibObjName2, 
															 Language.Rate + " (pps)").getMibColumn());
			
			vtDataList.add(vtRowData);								
		}
		
		JPanel panTable = propPanelQoS.getMibHorizonTable(
			0, Language.FrameType, null, rowNameList, null, vtDataList);
		
		pageContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints cs = new GridBagConstraints();
		
		//Table
		cs.insets = new Insets(5,5,0,0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;			
		
		pageContentPane.add(panTable, cs);
	}

	
	private MibConfigPanel getPropPanelL2CP(String panName, String mibObjName1, String mibObjName2)
	{
		MibConfigPanel propPanelL2CP = new MibConfigPanel(panName);
		
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		panSelect.add(new JBoxL2CPPortNum());//refreshTool
		
		// The chosen port is read once, and every DMAC property name below is built for that port
		// only.
		int selectPort = this.getL2CPPort();
		//Table(左):("L2CPPort1" , "L2CPPort2" , "L2CPPort3" , "L2CPPort4") 
		
		String[] tailNames1 = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
		Vector<String> rowNameList01 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList01 = new Vector<Vector<MibPropertyForm>>();
		String rowName = "";
		
		// The loop adds sixteen rows, one per hex digit "0" to "F". For digit "A" and port 3 the
		// row label is "01-80-C2-00-00-0A" and the property is prefix +
		// "L2CPPort3DMAC0180C200000A" + suffix.
		for(int i = 0; i < tailNames1.length ; i++) 
		{
			rowName = "01-80-C2-00-00-0" + tailNames1[i]; //行項目			
			rowNameList01.add(rowName);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1+ "L2CPPort" + selectPort + "DMAC0180C200000" + tailNames1[i] + mibObjName2, 
														Language.Mode).getMibColumn());
			vtDataList01.add(vtRowData);								
		}
	
		// A seventeenth row for the address ending "10" is added after the loop, so the left table
		// has 17 rows against the right table's 16.
		rowName = "01-80-C2-00-00-10"; //行項目			
		rowNameList01.add(rowName);
				
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
		vtRowData.add(this.agentNode.getMibProperty(mibObjName1+ "L2CPPort" + selectPort + "DMAC0180C2000010" + mibObjName2, 
													Language.Mode).getMibColumn());
		vtDataList01.add(vtRowData);			

		
		//Table(右):("L2CPPort1" , "L2CPPort2" , "L2CPPort3" , "L2CPPort4")
		
		String[] tailNames2 = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
		Vector<String> rowNameList2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList2 = new Vector<Vector<MibPropertyForm>>();
				
		for(int i = 0; i < tailNames2.length ; i++) 
		{
			// The right table covers the sixteen addresses whose last byte starts with "2", built
			// the same way from the second digit array.
			rowName = "01-80-C2-00-00-2" + tailNames2[i]; //行項目			
			rowNameList2.add(rowName);
			
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();			
			vtRowData2.add(this.agentNode.getMibProperty(mibObjName1+ "L2CPPort" + selectPort + "DMAC0180C200002" + tailNames2[i] + mibObjName2, 
														 Language.Mode).getMibColumn());
			vtDataList2.add(vtRowData2);								
		}
		
		JPanel panGreen = propPanelL2CP.getMibVerticalPanel(Language.Port2 + " " + selectPort + " " + Language.Configuration);
		//Table(左)
		GridBagConstraints con = propPanelL2CP.getDefaultGridBagConstraints();
	
		// Both tables use the same constraints object. The left table keeps the default gridwidth,
		// and the right table then gets REMAINDER, so the two sit side by side with a 10-pixel
		// right inset between them.
		con.insets = new Insets(5,5,0,10);
		con.anchor = GridBagConstraints.NORTH;
		con.fill = GridBagConstraints.NONE;
	
		JPanel panTable01 = propPanelL2CP.getMibHorizonTable(0, "DMAC", null, rowNameList01, null, vtDataList01);
		
		panGreen.add(panTable01, con);
		
		//Table(右)
		con.gridwidth = GridBagConstraints.REMAINDER;
		
		JPanel panTable2 = propPanelL2CP.getMibHorizonTable(0, "DMAC", null, rowNameList2, null, vtDataList2);
		panGreen.add(panTable2, con);
		
		JPanel panComp = propPanelL2CP.getConfigurationPanel();
		GridBagConstraints cs = propPanelL2CP.getDefaultGridBagConstraints();
		
		//Table
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;			
		
		// Both additions use REMAINDER, so the port selector row sits above the two-table panel,
		// and the weighted glue after them pushes both to the top.
		panComp.add(panSelect, cs);
		panComp.add(panGreen, cs);
		
		cs.weighty = 1.0;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panComp.add(Box.createGlue(), cs);		
		
		return propPanelL2CP;
	}
	
	
	private class JBoxL2CPPortNum extends JComboBox<String>
	{
		public JBoxL2CPPortNum()
		{
			for (int i=1; i<=4; i++) {
				addItem(Language.Port2 + " " + i);
			}
			// The stored port is preselected before the listener is attached, so constructing the
			// combo does not write to l2cpPort or call refreshTool.
			setSelectedIndex(getL2CPPort() - 1);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					CardFRM220_MSW202.this.setL2CPPort(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String mibObjName1, String mibObjName2)
	{
		// There are three global buttons, in order: save startup configuration, device reset and
		// reset to factory defaults. Only the reset button uses the boolean getMibButton overload,
		// and the factory reset name goes through the three-argument form.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		//Global Functions		
		//Save Configuration
		vtGlobalButtons.add(this.agentNode.getMibProperty(mibObjName1 + "SaveStartupCong" + mibObjName2, 
			Language.SaveStartupConfiguration).getMibButton());
		//Device Reset
		vtGlobalButtons.add(this.agentNode.getMibProperty(mibObjName1 + "PortReset" + mibObjName2, 
			Language.DeviceReset).getMibButton(true));
		//Reset to Factory Defaults
		vtGlobalButtons.add(this.agentNode.getMibProperty("SetDefault", mibObjName1, mibObjName2).getMibButton());
		
		//Make panel and register
		MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);
		return panFunction;		
	}

	
	/**
	 * The LED list depends on the fiber count. Two fiber ports give eight LEDs, with links for
	 * fiber 1-2 and UTP 3-4 plus two speed LEDs. Any other count gives seven, with links for fiber
	 * 1-3 and UTP 4 plus one speed LED. Each entry is later resolved by getLedIcon.
	 */
	protected LedPanel.LED_NAME[] getLedNames()
	{
		if (getCardType().getInterfaceNumFiber() == 2)
		{
			return new LedPanel.LED_NAME[]
			{
				LedPanel.LED_NAME.Power,
				LedPanel.LED_NAME.Fiber1_Link,
				LedPanel.LED_NAME.Fiber2_Link,

				LedPanel.LED_NAME.UTP3_Link,
				LedPanel.LED_NAME.UTP4_Link,
				LedPanel.LED_NAME.UTP3_Speed,
				LedPanel.LED_NAME.UTP4_Speed,
				LedPanel.LED_NAME.Test,		
			};
		}
		return new LedPanel.LED_NAME[]
		{
			LedPanel.LED_NAME.Power,
			LedPanel.LED_NAME.Fiber1_Link,
			LedPanel.LED_NAME.Fiber2_Link,
			LedPanel.LED_NAME.Fiber3_Link,
			LedPanel.LED_NAME.UTP4_Link,
			LedPanel.LED_NAME.UTP4_Speed,
			LedPanel.LED_NAME.Test,
		};
	}
	
	
	@Override
	protected void paintLedIcon(final Graphics g, int x, int y,
		int w, int h, int fontY, boolean bold)
	{
		// shift the LEDs left and narrow their horizontal gap
		x -= 8;		
		w -= 3;		
		// Both adjustments happen before delegating, so each LED is drawn 8 pixels further left
		// and 3 pixels narrower. For example, x=100 and w=20 reach the superclass as x=92 and
		// w=17.
		super.paintLedIcon(g, x, y, w, h, fontY, bold);
	}
	
	/**
	 * Returns an icon color for one LED name by testing agentNode property conditions. Any case
	 * that breaks out of the switch without a match ends in the black icon at the bottom.
	 */
	protected ImageIcon getLedIcon(String mibObjName1, String mibObjName2, LedPanel.LED_NAME ledName, boolean bold)
	{
		switch(ledName)
		{
		case UTP3_Link:		
		case UTP4_Link:
			// p is declared in this first case but is in scope for the whole switch block. The
			// later cases only assign it, because a declaration's initializer runs only when its
			// own case is reached.
			int p = ledName.getInterfaceIndex();
			if( this.agentNode.isMibPropertyInCondition(
				mibObjName1 + "Port" + p + "Linksts" + mibObjName2, "up") )
				return LedPanel.LED_GREEN;
			break;

		case UTP3_Speed:
		case UTP4_Speed:
			// A speed LED is lit only when its port's link is up. At "1000Base-Tx" it is orange,
			// at "100Base-Tx" or "10Base-T" it is green, and any other speed value falls through
			// to black.
			p = ledName.getInterfaceIndex();			
			if( this.agentNode.isMibPropertyInCondition( //UTP Link Up.
				mibObjName1 + "Port" + p + "Linksts" + mibObjName2, "up") )
			{				
				if( this.agentNode.isMibPropertyInCondition( //UTP Link Speed
					mibObjName1 + "Port" + p + "Speedsts" + mibObjName2, "1000Base-Tx") )
					return LedPanel.LED_ORANGE;	//1G			
				else if( this.agentNode.isMibPropertyInCondition(
					mibObjName1 + "Port" + p + "Speedsts" + mibObjName2, "100Base-Tx") )
					return LedPanel.LED_GREEN;	//100M
				else if( this.agentNode.isMibPropertyInCondition(
					mibObjName1 + "Port" + p + "Speedsts" + mibObjName2, "10Base-T") )
					return LedPanel.LED_GREEN;	//10M			
			}
			break;

		case Fiber1_Link:
		case Fiber2_Link:
		case Fiber3_Link:				
			p = ledName.getInterfaceIndex();
			if( this.agentNode.isMibPropertyInCondition(
				mibObjName1 + "Port" + p + "Linksts" + mibObjName2, "up") )
				return LedPanel.LED_GREEN;
			break;	
			
		// The test LED turns red only when the Test property reads "on". Every other value leaves
		// it black.
		case Test:
			if( this.agentNode.isMibPropertyInCondition(
				mibObjName1 + "Test" + mibObjName2, "on") )
				return LedPanel.LED_RED;
			break;
		// Power is green unconditionally, with no property read. Names not listed here reach
		// default and are drawn black.
		case Power:
			return LedPanel.LED_GREEN;
		default:
			break;
		}
		
		//others run with default.
		return LedPanel.LED_BLACK;
	}
}
