/*
 * An agent tree node for FRM220-100A/100AS2 devices. It sizes its site children from the trimmed
 * "localModel" MIB value: three sites for a name ending in 100AS2 and two for one ending in 100A.
 * When the count is wrong, checkEquipChildren stops each old site's VLAN table thread and rebuilds
 * the array, and it reports whether any site was created. getEquipByLocation turns location words
 * into a site id, then looks the equipment up by a "dbId[:siteId]" key. getPortActive reads the
 * per-site activity MIB values, and getNodeToolPanel builds a title and LED panel only while the
 * agent is connected.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220100AS2;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFRM220100AS2 extends AgentNode
{
	/**
	 * Agent type ids handed to each created site, chosen by the model suffix in
	 * checkEquipChildren.
	 */
	public static final int AgentType_10100A 		= 1;
	public static final int AgentType_10100AS2 		= 2;
	
	public static final int DeviceType_Empty		= 0;	// 空
	public static final int DeviceType_FRM220100AS2     = 1; 	// FRM220100AS2			
	public static final int DeviceType_FRM220100A       = 2; 	// FRM220100A			
	public static final int DeviceType_FRM220OFC100AS2  = 3;   // FRM220 机架式适配的FRM220OFC100AS2  
	public static final int DeviceType_FRM220OFC100A    = 4;   // FRM220 机架式适配的FRM220OFC100A	
	
	public AgentFRM220100AS2(NMSAgentImpl serverAgent)
	{	
		super(serverAgent);
	}

	/**
	 * Creates nothing; the site children are built in checkEquipChildren.
	 */
	protected void createEquipChildren()
	{
		
	}
	
	protected boolean checkEquipChildren()
	{
		boolean isStructureChanged = false;
		
		// 本地型号
		String equipmentName = agentNode.getMibPropertyValue("localModel").trim();

		// When equipChildren is null, no sites are built and false is returned. A model matching
		// neither suffix leaves the children unchanged.
		if(equipChildren!=null)
		{
			// 根据子级的个数是否等于：子级当前个数！= 子级应该个数 来判断
			if(equipmentName.endsWith("100AS2"))
			{
				// 如果不相等，则把以前的子级去掉
				if(equipChildren.length!=3)
				{
					// Each old child is cast to SiteFRM220100AS2 and its VLAN table thread stopped
					// before it is dropped.
					for(int i=0; i<equipChildren.length; i++)
					{
						((SiteFRM220100AS2)(equipChildren[i])).stopThreadStaticVLANTable();
						equipChildren[i] = null;
					}
					// The new array is all nulls, so the loop below creates every site. For
					// example, switching from a 100A with 2 sites stops both, creates 3 sites
					// typed AgentType_10100AS2, and returns true.
					equipChildren = new SiteFRM220100AS2[3];
				}
				// 为空的子级重新创建，共3个子级
				for(int i=0; i<equipChildren.length; i++)
				{
					if(equipChildren[i]==null)
					{
						// Index i becomes the site id, which getEquipByLocation maps as 0 Local, 1
						// Remote or RemoteA, 2 RemoteB.
						equipChildren[i] = new SiteFRM220100AS2(this, i);
						((SiteFRM220100AS2)(equipChildren[i])).setAgentTypeID(AgentType_10100AS2);
						isStructureChanged = true;
					}
				}
			}
			else if(equipmentName.endsWith("100A"))
			{
				// 如果不相等，则把以前的子级去掉
				if(equipChildren.length!=2)
				{
					for(int i=0; i<equipChildren.length; i++)
					{
						((SiteFRM220100AS2)(equipChildren[i])).stopThreadStaticVLANTable();
						equipChildren[i] = null;
					}
					equipChildren = new SiteFRM220100AS2[2];
				}
				// 为空的子级重新创建，共2个子级
				for(int i=0; i<equipChildren.length; i++)
				{
					if(equipChildren[i]==null)
					{
						equipChildren[i] = new SiteFRM220100AS2(this, i);
						((SiteFRM220100AS2)(equipChildren[i])).setAgentTypeID(AgentType_10100A);
						isStructureChanged = true;
					}
				}
			}
			
			// 当本设备下面的子节点结构变化时，通知界面。
			if(isStructureChanged)
			{
				return true;
			}
		}
		return false;
	}

	// 根据点击的快捷按钮，定位创建这个设备
	public DeviceNode getEquipByLocation(String location)
	{
		int siteId = -1; // 默认情况下定位：根节点
		String[] vtLocations = location.split(" ");
		// Later tokens override earlier ones. With dbId 5, "Local:1 RemoteB:2" ends at site 2 and
		// key "5:2"; if no token matches, the key is just "5".
		for(String equipment : vtLocations)
		{
			String[] equipStructure = equipment.split(":");
			// Only the text before the first ':' is compared, case-insensitively.
			String equipName = equipStructure[0];
			if(equipName.equalsIgnoreCase(Language.Local))
			{
				siteId = 0;
			}
			else if(equipName.equalsIgnoreCase(Language.Remote) || equipName.equalsIgnoreCase(Language.RemoteA))
			{
				siteId = 1;
			}
			else if(equipName.equalsIgnoreCase(Language.RemoteB))
			{
				siteId = 2;
			}
		}
		
		String equipStructureId = ""+serverAgent.dbId;
		equipStructureId += (siteId != -1 ? (":" + siteId) : "");
		
		return this.getEquipment(equipStructureId);
	}
	
	// 获得端口是否激活
	public boolean getPortActive(int siteID)
	{
		boolean isPortActive = false;
		
		// Site ids other than 0, 1 and 2 fall through and report false.
		if(siteID == 0)
		{	
			// 对于site0的端口，一直是激活的
			isPortActive = true;
		}
		else if(siteID == 1)
		{
			String mibName = "x1ActiveLocal";
			// Any value other than "enable", in any case, counts as inactive.
			isPortActive = (agentNode.getMibPropertyValue(mibName).equalsIgnoreCase("enable") ? true : false);
		}
		else if(siteID == 2)
		{
			String mibName = "x2ActiveLocal";
			isPortActive = (agentNode.getMibPropertyValue(mibName).equalsIgnoreCase("enable") ? true : false);
		}
		
		return isPortActive;
	}
	
	public JPanel getNodeToolPanel()
	{
		// 如果此节点没有连接上，则不显示
		String connectStatus = getMibPropertyValue("Connect");
		// A null status also leads to a null panel.
		if(connectStatus != null && !connectStatus.equalsIgnoreCase("disconnected"))
		{
			// 设备的LED面板
			JPanel panLED = new LEDPanelFRM220100AS2(this);
			
			Vector<String[][]> vtTitleNames = new Vector<String[][]>();
			
			// 标题面板：名称，IP
			String[][] title1 = {{Language.Name3, agentNode.getMibPropertyValue("Name")}
			                    ,{Language.IP, agentNode.serverAgent.ipAddress}};
			vtTitleNames.add(title1);
			JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
	
			JPanel panSite = new JPanel(new BorderLayout());
			panSite.add(panTitle, BorderLayout.NORTH);
			panSite.add(panLED, BorderLayout.CENTER);
			
			JScrollPane scrPaneSite = new JScrollPane(panSite);
			Dimension size = panSite.getPreferredSize();
			size.width = size.width + 5;
			// The scroll pane is given the content's preferred size plus the horizontal
			// scrollbar's height and a 5 pixel margin, so the panel fits even when that scrollbar
			// shows.
			size.height = size.height + scrPaneSite.getHorizontalScrollBar().getPreferredSize().height + 5;
			scrPaneSite.setPreferredSize(size);
			
			// 返回总面板
			JPanel panTool = new JPanel(new BorderLayout());
			panTool.add(scrPaneSite);

			return panTool;
		}
		// Returned when the agent is disconnected or has no status, so callers must handle a null
		// panel.
		return null;
	}
}
