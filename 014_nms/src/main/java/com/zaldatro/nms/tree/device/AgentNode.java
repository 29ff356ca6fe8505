/*
 * Builds and maintains the client-side tree node for one managed network agent and its MIB
 * properties, alarms and child equipment. When an agent is built, it registers itself in a static
 * synchronized map keyed by database id. Other code finds polled agents through that map, by id,
 * by name or by a colon-separated equipment path. The per-agent property map is keyed by
 * "oidName.index", and each entry is a clone of an entry in a per-device-type template. That
 * template is fetched from the server once through the client worker and cached in static fields
 * until clearAgentNode resets them. Server alarm messages are translated and routed to child
 * equipment through the abstract getEquipByLocation. The connection state is kept as the
 * "Connect.0" property, which setConnected and isConnected read and write.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEvent;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNodeable;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220A.AgentFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JLabel;

//网络节点父类
public abstract class AgentNode extends DeviceNode implements DbNodeable
{
	/**
	 * 固化的oid参数
	 */
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ETU01A;
	/**
	 * Each static map caches the MIB template for one device family, keyed by oidName without an
	 * index and shared by all agents of that family; getTemplateMibProperties picks the field from
	 * serverAgent.deviceType, and for types 72, 73, 75, 76 and 77 also from whether mibName
	 * contains "_NoPTP".
	 */
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX01A;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX04;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX04E;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX160;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220R4;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220B;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220100AS2;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220_1000EAS;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_PHB200;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW202;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW404;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW4424A;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_SML2000;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_SML5000;
	
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IMC1000M;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IMC100M;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS803;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS803_NoPTP;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IPS803;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS804;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS402;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS402_NoPTP;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS404;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS404_NoPTP;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS812;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS812_NoPTP;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ITP800;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ITP802;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ICSG24S4X;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ICSG24S2X;	
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS2804;	
	
	/**
	 * Template cache used for deviceType 0.
	 */
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_Generic;
	//设备map-mib-id和mibproperty
	private HashMap<String, MibProperty> hmMibProperties = new HashMap<String, MibProperty>();
	
	// take device id as index.
	//轮询中的设备map
	private final static Map<Integer, AgentNode> hmPolledAgentNodes = Collections.synchronizedMap(new HashMap<Integer, AgentNode>());
	
	//服务端设备对象
	public NMSAgentImpl serverAgent;
	
	/**
	 * Topology properties added by the user for this agent; duplicates and names that match a
	 * default topology property are kept out by addTopoMibProp_UserAdded.
	 */
	private Vector<MibProperty> vtUserAddedTopoProp = new Vector<MibProperty>();
	
	public AgentNode(NMSAgentImpl agent)
	{
		// The inherited agentNode field points at this object, so code that calls through
		// agentNode, such as checkEquipAlarmEvent and addMibProperty(NMSEvent[]), reaches this
		// agent.
		this.agentNode = this;
		// serverAgent must be assigned before initNode runs, because initNode and
		// getTemplateMibProperties read its dbId, name, deviceType and mibName.
		this.serverAgent = agent.createServerAgent(agent);
		this.initNode();
	}

	//设备初始化，注册轮询设备并添加基本属性
	@Override
	protected void initNode()
	{
		super.initNode(new AgentDescription(this));		//设备父类参数
		// Registration is by database id, so a second AgentNode with the same dbId replaces the
		// earlier one in the polled registry.
		hmPolledAgentNodes.put(serverAgent.dbId, this);	//注册到轮询设备表
		
		// With no template (an unlisted device type, or a server reply with no props), Name.0 and
		// Connect.0 are never added, so getMibPropertyValue("Connect") returns "" and isConnected
		// reports false.
		if(this.getTemplateMibProperties() == null)
			return;
		
		// The ".0" index is required: addMibProperty returns without storing anything for names
		// that have no dot.
		this.addMibProperty("Name.0", serverAgent.name);	//Name 设备名称
		this.addMibProperty("Connect.0", "disconnected");	//Connect 状态
	}
	
	@Override
	public int getNodeDbId()
	{
		return serverAgent.dbId;							//设备数据库编号
	}
	
	@Override
	public int getTreeDbId()
	{
		// Agents always report tree id 1, whatever their own database id.
		return 1;
	}

	//设备连接状态
	public boolean isConnected()
	{
		// Compares case-insensitively; a missing Connect property gives "" and therefore false.
		return (this.getMibPropertyValue("Connect").equalsIgnoreCase("connected")? true : false);
	}
	
	public void setConnected(boolean connected) 
	{
		// Alarm events of this agent and all its descendants are cleared on both connect and
		// disconnect, so alarms from an earlier session never carry over.
		this.removeAlarmEventForEquips();		//清除设备及子设备的报警信息
		
		// On disconnect, cleanMibProperties keeps Name.0, Connect.0 and the alias entries. The
		// Connect update below still finds its property after the cleanup.
		if(! connected)
		{
			//如果断开设备 消除设备的属性
			this.cleanMibProperties();
			
			//如果断开设备 消除设备的报警信息
			this.cleanAlarmStatus();
			
			//如果断开设备 消除设备的子节点
			for(int i = 0; i < equipChildren.length; i ++)
			{
				// equipChildren is a fixed-slot array whose empty slots hold null, so only
				// occupied slots are removed from the tree.
				if(equipChildren[i] != null)
					this.remove(equipChildren[i]);
			}
		}
		
		//set connection stats 设置连接状态
		this.setMibPropertyValue("Connect", (connected ? "connected" : "disconnected"));
	}
	
	//获得端口的数量
	public int getMIB2_InterfacePortNum()
	{
        // Starts at 0 so that a missing or unparsable ifNumber.0 yields 0 ports.
        int ifNum = 0;
        try
        {
        	// A missing ifNumber.0 reads as "", so parseInt throws and the method returns 0
        	// instead of propagating the error.
        	ifNum = Integer.parseInt(this.getMibPropertyValue("ifNumber.0"));
        }catch(Exception e){
        	return 0;
        }
        // Returns the count of ports before the first ifIndex with an empty or missing value. For
        // example, with ifNumber 8 and ifIndex.5 absent, the result is 4. If all indexes are
        // present, the result is ifNum.
        for(int i = 1; i <= ifNum; i++){
            // isMibPropertyInCondition with "" is true both for an absent key and for a stored
            // empty value.
            if(isMibPropertyInCondition("ifIndex." + i, "")){
				return i-1;
			}
        }
        return ifNum;
    }
	
	//设备管理器检测器检测设备
	public void checkEquipment(EmsTreeModel emsTreeModel)
	{
		// Breadth-first walk over this agent and its descendants; vtNodes grows while being read,
		// and the index loop re-reads size() on each pass, so appended children are visited too.
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(this);
		
		EmsTreeNode node = null;
		for(int i = 0; i < vtNodes.size(); i ++)
		{
			node = (EmsTreeNode) vtNodes.get(i);
			
			// A node whose status check throws is logged and skipped together with its whole
			// subtree, because the continue comes before its children are queued; its
			// alarm-changed event is not fired either.
			try
			{
				((DeviceNode)node).checkEquipStatus(emsTreeModel);
			}
			catch(Exception e)
			{
				Debugger.print(e);
				continue;
			}
		
			for(EmsTreeNode child : node.getChildren())
			{
				vtNodes.add(child);
			}
			
			// Only leaves fire alarm-changed here; inner nodes are checked but not fired by this
			// loop.
			if(node.getChildCount() == 0)
				((DeviceNode)node).fireAlarmChanged();
		}
		
	}
	
	@Override
	public Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		// Produces at most one event: a critical alarm whenever Connect is anything other than
		// "connected", including when the property is missing.
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		
		String location = (Language.Device);
		String property = agentNode.getMibPropertyValue("Connect");
		
		if(! property.equalsIgnoreCase("connected"))
		{
			String msg = Language.MsgAlarm8A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_CRITICAL, msg, location, this));
		}
		
		return vtAlarmEvents;
	}
		
	/**
	 * Resolves a path such as "5:2:0": the first number is an agent database id looked up in the
	 * static registry (not taken from this), and each later number indexes getEquipChildren() of
	 * the previous node, so "5:2" gives child slot 2 of agent 5. A non-numeric part, an
	 * out-of-range index, an empty string or a null slot at any step returns null.
	 */
	public DeviceNode getEquipment(String equipStructrueId)
	{
		DeviceNode equipment = null;
		
		String[] strNums = equipStructrueId.split(":");
		
		for(int i = 0; i < strNums.length; i ++)
		{
			try
			{
				int id = Integer.parseInt(strNums[i]);
				
				if(i == 0)
				{
					AgentNode agentNode = AgentNode.getPolledAgentNode(id);
					if(agentNode == null)
						return null;
					else
						equipment = agentNode;		
				}
				else
				{
					// An index past the array end throws ArrayIndexOutOfBoundsException, which the
					// catch below turns into null.
					equipment = equipment.getEquipChildren()[id];
					if(equipment == null)
						return null;
				}	
			}
			catch(Exception e)
			{
				return null;
			}
		}
		
		return equipment;
	}
	
	/**
	 * Maps an alarm location string to the equipment node it belongs to; alarm handling skips
	 * events for which this returns null.
	 */
	abstract public DeviceNode getEquipByLocation(String location);
	
	/**
	 * Breadth-first list of this node and every descendant, using getChildAt rather than the
	 * equipChildren slots; removeAlarmEventForEquips relies on it.
	 */
	private Vector<EmsTreeNode> getEquipments()
	{
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(this);
		
		EmsTreeNode node = null;
		for(int i = 0; i < vtNodes.size(); i ++)
		{
			node = (EmsTreeNode) vtNodes.get(i);
			
			for(int j = 0; j < node.getChildCount(); j ++)
			{
				vtNodes.add(node.getChildAt(j));
			}
		}
		
		return vtNodes;
	}
	
	//根据设备类型ID获得设备的模板
	public HashMap<String, MibProperty> getTemplateMibProperties()
	{
		HashMap<String, MibProperty> hmTemplateMibProperty = null;
		
		// Each template map is static and shared by every agent of the same device type. Only the
		// first call for a type asks the server; later calls return the cached map. The map is
		// stored in the static field before it is filled. If the server returns no props, this
		// call returns null; the empty map is not reused, so the next call asks again.
		switch(serverAgent.deviceType)
		{
		case 0:			
			
			// A cached map is reused only when it is non-null and non-empty; a null or empty field
			// falls through to a new fetch.
			if(HM_COMMON_MIBPROPERTIES_Generic != null && !HM_COMMON_MIBPROPERTIES_Generic.isEmpty()) return HM_COMMON_MIBPROPERTIES_Generic;
			
			HM_COMMON_MIBPROPERTIES_Generic = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_Generic;
			break;
		
		case 21:			//ETU模块
		case 24:
			
			if(HM_COMMON_MIBPROPERTIES_ETU01A != null && !HM_COMMON_MIBPROPERTIES_ETU01A.isEmpty()) return HM_COMMON_MIBPROPERTIES_ETU01A;
			
			HM_COMMON_MIBPROPERTIES_ETU01A = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ETU01A;
			break;
		case 30:		//FMux 交换机
			
			if(HM_COMMON_MIBPROPERTIES_FMUX01A != null && !HM_COMMON_MIBPROPERTIES_FMUX01A.isEmpty()) return HM_COMMON_MIBPROPERTIES_FMUX01A;
			
			HM_COMMON_MIBPROPERTIES_FMUX01A = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX01A;
			break;
		case 31:
			
			if(HM_COMMON_MIBPROPERTIES_FMUX01APLUS != null && !HM_COMMON_MIBPROPERTIES_FMUX01APLUS.isEmpty()) return HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
			
			HM_COMMON_MIBPROPERTIES_FMUX01APLUS = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
			break;
		case 32:
			
			if(HM_COMMON_MIBPROPERTIES_FMUX04 != null && !HM_COMMON_MIBPROPERTIES_FMUX04.isEmpty()) return HM_COMMON_MIBPROPERTIES_FMUX04;
			
			HM_COMMON_MIBPROPERTIES_FMUX04 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX04;
			break;
		case 33:
			
			if(HM_COMMON_MIBPROPERTIES_FMUX04E != null && !HM_COMMON_MIBPROPERTIES_FMUX04E.isEmpty()) return HM_COMMON_MIBPROPERTIES_FMUX04E;
			
			HM_COMMON_MIBPROPERTIES_FMUX04E = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX04E;
			break;
		case 34:
		case 35:
		case 36:
		case 37:
			
			if(HM_COMMON_MIBPROPERTIES_FMUX160 != null && !HM_COMMON_MIBPROPERTIES_FMUX160.isEmpty()) return HM_COMMON_MIBPROPERTIES_FMUX160;
			
			HM_COMMON_MIBPROPERTIES_FMUX160 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX160;
			break;
		case 25:
			
			if(HM_COMMON_MIBPROPERTIES_ERMMUXPLUS != null && !HM_COMMON_MIBPROPERTIES_ERMMUXPLUS.isEmpty()) return HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
			
			HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
			break;
		case 40:			//FRM220 交换机
			
			if(HM_COMMON_MIBPROPERTIES_FRM220 != null && !HM_COMMON_MIBPROPERTIES_FRM220.isEmpty()) return HM_COMMON_MIBPROPERTIES_FRM220;
			
			HM_COMMON_MIBPROPERTIES_FRM220 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220;
			break;
		case 83:
			
			if(HM_COMMON_MIBPROPERTIES_FRM220R4 != null && !HM_COMMON_MIBPROPERTIES_FRM220R4.isEmpty()) return HM_COMMON_MIBPROPERTIES_FRM220R4;
					
			HM_COMMON_MIBPROPERTIES_FRM220R4 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220R4;
			break;	
		case 44:
			
			if(HM_COMMON_MIBPROPERTIES_FRM220B != null && !HM_COMMON_MIBPROPERTIES_FRM220B.isEmpty()) return HM_COMMON_MIBPROPERTIES_FRM220B;
					
			HM_COMMON_MIBPROPERTIES_FRM220B = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220B;
			break;	
		case 41:			//FRM220A 交换机
			
			if(HM_COMMON_MIBPROPERTIES_FRM220A != null && !HM_COMMON_MIBPROPERTIES_FRM220A.isEmpty()) return HM_COMMON_MIBPROPERTIES_FRM220A;
			
			HM_COMMON_MIBPROPERTIES_FRM220A = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220A;
			break;
		case 42:
		case 80:
		case 81:
			
			if(HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX != null && !HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX.isEmpty()) return HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
			
			HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
			break;
		case 43:
			
			if(HM_COMMON_MIBPROPERTIES_FRM220100AS2 != null && !HM_COMMON_MIBPROPERTIES_FRM220100AS2.isEmpty()) return HM_COMMON_MIBPROPERTIES_FRM220100AS2;
			
			HM_COMMON_MIBPROPERTIES_FRM220100AS2 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220100AS2;
			break;
		case 45:
						
			if(HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1 != null && !HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1.isEmpty()) return HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1;
			
			HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1;
			break;
		case 46:
			
			if(HM_COMMON_MIBPROPERTIES_PHB200 != null && !HM_COMMON_MIBPROPERTIES_PHB200.isEmpty()) return HM_COMMON_MIBPROPERTIES_PHB200;
			
			HM_COMMON_MIBPROPERTIES_PHB200 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_PHB200;
			break;
		case 47:	//FRM220_1000EAS 交换机	
			if(HM_COMMON_MIBPROPERTIES_FRM220_1000EAS != null && !HM_COMMON_MIBPROPERTIES_FRM220_1000EAS.isEmpty()) return HM_COMMON_MIBPROPERTIES_FRM220_1000EAS;
			
			HM_COMMON_MIBPROPERTIES_FRM220_1000EAS = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220_1000EAS;
			break;
		case 48:
		case 49:
			
			if(HM_COMMON_MIBPROPERTIES_MSW202 != null && !HM_COMMON_MIBPROPERTIES_MSW202.isEmpty()) return HM_COMMON_MIBPROPERTIES_MSW202;
			
			HM_COMMON_MIBPROPERTIES_MSW202 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_MSW202;
			break;
		case 84:
			
			if(HM_COMMON_MIBPROPERTIES_MSW404 != null && !HM_COMMON_MIBPROPERTIES_MSW404.isEmpty()) return HM_COMMON_MIBPROPERTIES_MSW404;
			
			HM_COMMON_MIBPROPERTIES_MSW404 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_MSW404;
			break;
		case 85:		//MSW4424A 交换机
			
			if(HM_COMMON_MIBPROPERTIES_MSW4424A != null && !HM_COMMON_MIBPROPERTIES_MSW4424A.isEmpty()) return HM_COMMON_MIBPROPERTIES_MSW4424A;
			
			HM_COMMON_MIBPROPERTIES_MSW4424A = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_MSW4424A;
			break;				
		case 71:
			
			if(HM_COMMON_MIBPROPERTIES_IMC1000M != null && !HM_COMMON_MIBPROPERTIES_IMC1000M.isEmpty()) return HM_COMMON_MIBPROPERTIES_IMC1000M;
			
			HM_COMMON_MIBPROPERTIES_IMC1000M = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IMC1000M;
			break;
		case 74:
			
			if(HM_COMMON_MIBPROPERTIES_IMC100M != null && !HM_COMMON_MIBPROPERTIES_IMC100M.isEmpty()) return HM_COMMON_MIBPROPERTIES_IMC100M;
			
			HM_COMMON_MIBPROPERTIES_IMC100M = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IMC100M;
			break;
		case 72:
			
			// Example: type 72 with a mibName containing "_NoPTP" uses the IGS803_NoPTP cache; any
			// other mibName of type 72 uses the IGS803 cache, so the two variants never share a
			// template.
			if(serverAgent.mibName.contains("_NoPTP"))
			{
				if(HM_COMMON_MIBPROPERTIES_IGS803_NoPTP != null && !HM_COMMON_MIBPROPERTIES_IGS803_NoPTP.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS803_NoPTP;
				
				HM_COMMON_MIBPROPERTIES_IGS803_NoPTP = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS803_NoPTP;
			}
			else
			{
				if(HM_COMMON_MIBPROPERTIES_IGS803 != null && !HM_COMMON_MIBPROPERTIES_IGS803.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS803;
				
				HM_COMMON_MIBPROPERTIES_IGS803 = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS803;
			}
			break;
		case 73:
			
			if(serverAgent.mibName.contains("_NoPTP"))
			{
				if(HM_COMMON_MIBPROPERTIES_IGS402_NoPTP != null && !HM_COMMON_MIBPROPERTIES_IGS402_NoPTP.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS402_NoPTP;
				
				HM_COMMON_MIBPROPERTIES_IGS402_NoPTP = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS402_NoPTP;
			}
			else
			{
				if(HM_COMMON_MIBPROPERTIES_IGS402 != null && !HM_COMMON_MIBPROPERTIES_IGS402.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS402;
				
				HM_COMMON_MIBPROPERTIES_IGS402 = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS402;
			}
			break;			
		case 77:
			
			if(serverAgent.mibName.contains("_NoPTP"))
			{
				if(HM_COMMON_MIBPROPERTIES_IGS404_NoPTP != null && !HM_COMMON_MIBPROPERTIES_IGS404_NoPTP.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS404_NoPTP;
				
				HM_COMMON_MIBPROPERTIES_IGS404_NoPTP = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS404_NoPTP;
			}
			else
			{
				if(HM_COMMON_MIBPROPERTIES_IGS404 != null && !HM_COMMON_MIBPROPERTIES_IGS404.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS404;
				
				HM_COMMON_MIBPROPERTIES_IGS404 = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS404;
			}
			break;
		case 78:
			
			if(HM_COMMON_MIBPROPERTIES_IPS803 != null && !HM_COMMON_MIBPROPERTIES_IPS803.isEmpty()) return HM_COMMON_MIBPROPERTIES_IPS803;
			
			HM_COMMON_MIBPROPERTIES_IPS803 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IPS803;
			break;		
		case 79:
			
			if(HM_COMMON_MIBPROPERTIES_IGS804 != null && !HM_COMMON_MIBPROPERTIES_IGS804.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS804;
			
			HM_COMMON_MIBPROPERTIES_IGS804 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS804;
			break;
		case 75:
		case 76:
			
			if(serverAgent.mibName.contains("_NoPTP"))
			{
				if(HM_COMMON_MIBPROPERTIES_IGS812_NoPTP != null && !HM_COMMON_MIBPROPERTIES_IGS812_NoPTP.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS812_NoPTP;
				
				HM_COMMON_MIBPROPERTIES_IGS812_NoPTP = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS812_NoPTP;
			}
			else
			{
				if(HM_COMMON_MIBPROPERTIES_IGS812 != null && !HM_COMMON_MIBPROPERTIES_IGS812.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS812;
				
				HM_COMMON_MIBPROPERTIES_IGS812 = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS812;
			}
			break;
		case 50:		//SML2000
			
			if(HM_COMMON_MIBPROPERTIES_SML2000 != null && !HM_COMMON_MIBPROPERTIES_SML2000.isEmpty()) return HM_COMMON_MIBPROPERTIES_SML2000;
			
			HM_COMMON_MIBPROPERTIES_SML2000 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_SML2000;
			break;
		case 51:		//SML5000
			
			if(HM_COMMON_MIBPROPERTIES_SML5000 != null && !HM_COMMON_MIBPROPERTIES_SML5000.isEmpty()) return HM_COMMON_MIBPROPERTIES_SML5000;
			
			HM_COMMON_MIBPROPERTIES_SML5000 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_SML5000;
			break;
		case 90:
			
			if(HM_COMMON_MIBPROPERTIES_ITP800 != null && !HM_COMMON_MIBPROPERTIES_ITP800.isEmpty()) return HM_COMMON_MIBPROPERTIES_ITP800;
			
			HM_COMMON_MIBPROPERTIES_ITP800 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ITP800;
			break;
		case 91:
		case 92:
			
			if(HM_COMMON_MIBPROPERTIES_ITP802 != null && !HM_COMMON_MIBPROPERTIES_ITP802.isEmpty()) return HM_COMMON_MIBPROPERTIES_ITP802;
			
			HM_COMMON_MIBPROPERTIES_ITP802 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ITP802;
			break;	
		case 93:
			
			if(HM_COMMON_MIBPROPERTIES_ICSG24S4X != null && !HM_COMMON_MIBPROPERTIES_ICSG24S4X.isEmpty()) return HM_COMMON_MIBPROPERTIES_ICSG24S4X;
			
			HM_COMMON_MIBPROPERTIES_ICSG24S4X = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ICSG24S4X;
			break;
		case 94:
			
			if(HM_COMMON_MIBPROPERTIES_ICSG24S2X != null && !HM_COMMON_MIBPROPERTIES_ICSG24S2X.isEmpty()) return HM_COMMON_MIBPROPERTIES_ICSG24S2X;
			
			HM_COMMON_MIBPROPERTIES_ICSG24S2X = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ICSG24S2X;
			break;
		case 95:
			
			if(HM_COMMON_MIBPROPERTIES_IGS2804 != null && !HM_COMMON_MIBPROPERTIES_IGS2804.isEmpty()) return HM_COMMON_MIBPROPERTIES_IGS2804;
			
			HM_COMMON_MIBPROPERTIES_IGS2804 = new HashMap<String, MibProperty>();
			hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS2804;
			break;
			
		// Device types not listed get null, which makes initNode return before adding any
		// property.
		default:
			
			return null;
		}
		
		// Used only for the debug print that reports how long the template fetch took.
		long millis = System.currentTimeMillis();
		
		// Blocking request to the server for this agent's template props; it runs only on a cache
		// miss.
		NMSMibProp[] tempPlateMIBProps = ClientFrame.getWorker().getAgentTemplateMibProps(this);
		
		if(tempPlateMIBProps.length == 0)
			return null;
				
		Debugger.print(String.format("create mib template props:%s time:%s", tempPlateMIBProps.length, System.currentTimeMillis() - millis));
		
		// Each server prop becomes a MibProperty keyed by oidName, with its displayed name derived
		// for the device types handled in addTemplateMibProperty.
		for(NMSMibProp mibProp : tempPlateMIBProps)
		{
			this.addTemplateMibProperty(hmTemplateMibProperty, mibProp);
		}
		
		// Name and Connect are put after the server props, so they replace any server entries of
		// the same oidName. The Name default is this agent's name, but addMibProperty overwrites
		// the value per agent.
		NMSMibPropImpl mibProp = new NMSMibPropImpl();
		mibProp.oidName = "Name";
		mibProp.description = "Display the name of product agent";	
		mibProp.newValue = this.serverAgent.name;
		this.addTemplateMibProperty(hmTemplateMibProperty, mibProp);
		
		mibProp = new NMSMibPropImpl();
		mibProp.oidName = "Connect";
		mibProp.description = "Display the connection state of product agent";	
		mibProp.newValue = "disconnected";
		this.addTemplateMibProperty(hmTemplateMibProperty, mibProp);
		
		return hmTemplateMibProperty;						
		
	}
	
	//从模板中获得对像OID参数
	public MibProperty getTemplateMibPropertyByName(String oidName)
	{
		// Strips the instance index at the first dot: "ifIndex.5" looks up "ifIndex", and "a.b.c"
		// looks up "a".
		String name = null;
		if(oidName.contains("."))
			name = oidName.substring(0, oidName.indexOf("."));
		else
			name = oidName;
		
		return this.getTemplateMibProperties().get(name);
	}
	
	private void addTemplateMibProperty(HashMap<String, MibProperty> hmTemplateProperty, NMSMibProp mibProp)
	{
		// Each value option is cast to NMSSystemEvent and only its value text is kept; a null or
		// empty options array leaves an empty vector.
		Vector<String> vtValueOptions = new Vector<String>();
		
		if(mibProp.valueOptions != null && mibProp.valueOptions.length != 0){
			for(int i = 0; i < mibProp.valueOptions.length; i ++){
				vtValueOptions.add(((NMSSystemEvent)mibProp.valueOptions[i]).value);
			}
		}
		
		MibProperty property = new MibProperty();
		property.oidName = mibProp.oidName;
		property.oid = mibProp.oid;
		property.isReadOnly = mibProp.isReadOnly;		
		property.description = mibProp.description;
		property.oldValue = mibProp.oldValue;
		property.newValue = mibProp.newValue;
		property.vtValueOptions = vtValueOptions;
		// The template entry records the agent that built it; addMibProperty reassigns agentNode
		// on each clone.
		property.agentNode = this;
		
		// Keyed by oidName, so a later prop with the same name replaces an earlier one.
		hmTemplateProperty.put(property.oidName, property);
		
		// The display name starts as the oidName and is rewritten per device type below; for types
		// not listed it is computed but never stored.
		String displayName = property.oidName;
		String prefixDisplayName = "";
		
		switch(serverAgent.deviceType)
		{
		case 21:			//ETU模块	
		case 24:
			
			// ETU example: "remote-ts03" becomes "ts03", which has length 4 and contains "ts", so
			// it is shown as the Timeslot text followed by " 03". "ts16" gets its own Timeslot16
			// text, and other names go through Language.getLang.
			displayName = displayName.replace("remote-", "");
			
			if (displayName.contains("ts") && displayName.length() == 4)
			{
				if (displayName.contains("ts16"))
				{
					displayName = Language.Timeslot16;
				}
				else
				{
					displayName = displayName.replace("ts", Language.Timeslot + " ");
				}
			}
			else
			{
				displayName = Language.getLang(displayName, serverAgent.deviceType);
			}
			break;
			
		case 30:		//FMux 交换机
			// Names with "e1t1" or "data-comm" keep the text after the last underscore; other
			// names with an underscore keep the text after the first one.
			if (displayName.contains("e1t1") || displayName.contains("data-comm"))
			{
				displayName = displayName.substring(displayName.lastIndexOf("_") + 1);
			}
			else if (displayName.contains("_"))
			{
				displayName = displayName.substring(displayName.indexOf("_") + 1);
			}
			
			// Example: "a_performance_P1-Ch2" becomes "performance_P1-Ch2", then "P1-Ch2", then
			// the Port text plus "1-Ch2", then Port text, "1 ", Channel text, " 2". String.replace
			// changes every occurrence, not just the first.
			if (displayName.contains("performance_"))
			{
				displayName = displayName.replace("performance_", "");
				
				displayName = displayName.replace("Optical", Language.Optical);
				displayName = displayName.replace("P", Language.Port);
				
				displayName = displayName.replace("-Ch", " " + Language.Channel + " ");
			}
			else
			{
				displayName = Language.getLang(displayName, serverAgent.deviceType);
			}
			
			break;
		case 31:
		
			// Keeps the text from the first occurrence of the counter suffix, e.g. "p1CVs" becomes
			// "CVs". SESs is tested before ESs because every name ending in "SESs" also ends in
			// "ESs".
			if (displayName.endsWith("CVs"))
			{
				displayName = displayName.substring(displayName.indexOf("CVs"), displayName.length());
			}
			else if (displayName.endsWith("SESs"))
			{
				displayName = displayName.substring(displayName.indexOf("SESs"), displayName.length());
			}
			else if (displayName.endsWith("ESs"))
			{
				displayName = displayName.substring(displayName.indexOf("ESs"), displayName.length());
			}
			else if (displayName.endsWith("UASs"))
			{
				displayName = displayName.substring(displayName.indexOf("UASs"), displayName.length());
			}
			
			displayName = Language.getLang(displayName, serverAgent.deviceType);
			
			break;
		case 32:
			
			// Example: "localCh2Power" loses "local" to give "Ch2Power". The Ch branch then cuts a
			// fixed three characters (the "Ch" and one more), leaving "Power" before translation.
			if (displayName.startsWith("local"))
			{
				displayName = displayName.substring("local".length(), displayName.length());
			}
			else if (displayName.startsWith("remote"))
			{
				displayName = displayName.substring("remote".length(), displayName.length());
			}
			
			if (displayName.startsWith("Optical"))
			{
				displayName = displayName.substring("Optical".length(), displayName.length());
			}
			else if (displayName.startsWith("Ch"))
			{
				displayName = displayName.substring(3, displayName.length());
			}
			
			displayName = Language.getLang(displayName, serverAgent.deviceType);
			
			break;
		
		case 43:
			
			// A "usr" name loses its first four characters, then a leading Local or Remote.
			if(displayName.startsWith("usr"))
			{
				displayName = displayName.substring(4, displayName.length());
				
				if(displayName.startsWith("Local"))
				{
					displayName = displayName.substring("Local".length(), displayName.length());
				}
				else if (displayName.startsWith("Remote"))
				{
					displayName = displayName.substring("Remote".length(), displayName.length());
				}
			}
			else if(displayName.startsWith("x1"))
			{
				// The x1, x2, utp1 and utp2 prefixes are stripped. When "Rmon" follows, a
				// translated port label from the Fiber1, Fiber2, Utp3 or Utp4 key is prefixed.
				// Example: "x1RmonRxBytesLocal" gets the Fiber1 label and becomes
				// "RmonRxBytesLocal".
				if(displayName.startsWith("x1Rmon"))
				{
					prefixDisplayName = Language.getLang("Fiber1", serverAgent.deviceType);
				}
				
				displayName = displayName.substring("x1".length(), displayName.length());
			}
			else if(displayName.startsWith("x2"))
			{
				if(displayName.startsWith("x2Rmon"))
				{
					prefixDisplayName = Language.getLang("Fiber2", serverAgent.deviceType);
				}
				
				displayName = displayName.substring("x2".length(), displayName.length());
			}
			else if(displayName.startsWith("utp1"))
			{
				if(displayName.startsWith("utp1Rmon"))
				{
					prefixDisplayName = Language.getLang("Utp3", serverAgent.deviceType);
				}
				
				displayName = displayName.substring("utp1".length(), displayName.length());
			}
			else if(displayName.startsWith("utp2"))
			{
				if(displayName.startsWith("utp2Rmon"))
				{
					prefixDisplayName = Language.getLang("Utp4", serverAgent.deviceType);
				}
				
				displayName = displayName.substring("utp2".length(), displayName.length());
			}
			else if(displayName.startsWith("oamChA") || displayName.startsWith("oamChB"))
			{
				displayName = displayName.replace("ChA", "");
				displayName = displayName.replace("ChB", "");
			}
			
			// Trailing Local, RemoteA or RemoteB is cut, so the example above ends as
			// "RmonRxBytes" before getLang.
			if (displayName.endsWith("Local"))
			{
				displayName = displayName.substring(0, displayName.lastIndexOf("Local"));
			}
			else if (displayName.endsWith("RemoteA") || displayName.endsWith("RemoteB"))
			{
				displayName = displayName.substring(0, displayName.lastIndexOf("Remote"));
			}
			
			displayName = Language.getLang(displayName, serverAgent.deviceType);
			
			break;
		
		case 50:		//SML2000
			
			// The longer ch1Client and ch1Line prefixes are tested before bare ch1, so they are
			// removed whole instead of leaving "Client" or "Line". replace removes every
			// occurrence of the pattern in the name.
			if(displayName.startsWith("ch1Client") || displayName.startsWith("ch2Client"))
			{
				displayName = displayName.replace("ch1Client", "");
				displayName = displayName.replace("ch2Client", "");
			}
			else if(displayName.startsWith("ch1Line") || displayName.startsWith("ch2Line"))
			{
				displayName = displayName.replace("ch1Line", "");
				displayName = displayName.replace("ch2Line", "");
			}
			else if(displayName.startsWith("ch1") || displayName.startsWith("ch2"))
			{
				displayName = displayName.replace("ch1", "");
				displayName = displayName.replace("ch2", "");
			}
			
			displayName = Language.getLang(displayName, serverAgent.deviceType);
			
			break;
			
		case 51:		//SML5000
			
			if(displayName.startsWith("ch1Client") || displayName.startsWith("ch2Client"))
			{
				displayName = displayName.replace("ch1Client", "");
				displayName = displayName.replace("ch2Client", "");
			}
			else if(displayName.startsWith("ch1Line") || displayName.startsWith("ch2Line"))
			{
				displayName = displayName.replace("ch1Line", "");
				displayName = displayName.replace("ch2Line", "");
			}
			else if(displayName.startsWith("ch1") || displayName.startsWith("ch2"))
			{
				displayName = displayName.replace("ch1", "");
				displayName = displayName.replace("ch2", "");
			}
			
			displayName = Language.getLang(displayName, serverAgent.deviceType);
			
			break;
			
		default: break;
		}
		
		// displayedName is assigned only for the device types whose names were rewritten above.
		// For the others, getMibProperty(name, displayName) or the keyword overload fills it on
		// first use.
		switch(serverAgent.deviceType)
		{
			case 21:			//ETU模块
			case 24:
			case 30:		//FMux 交换机
			case 31:
			case 32:		
			case 43:
			case 50:		//SML2000
			case 51:		//SML5000
				
				// A non-empty port prefix is joined to the name with one space, e.g. the Fiber1
				// label, a space, then the RxBytes text.
				property.displayedName = prefixDisplayName == null || prefixDisplayName.equals("") ? displayName : prefixDisplayName + " " + displayName;
				
				break;
		}			
	}
		
	//添加一个MIB属性
	public void addMibProperty(String name, String value)
	{		
		//get MIB template property object
		MibProperty tempProperty = this.getTemplateMibPropertyByName(name);
		// Names whose base is not in the template are logged and dropped, so only template-known
		// properties ever enter hmMibProperties.
		if(tempProperty  == null)
		{
			Debugger.print(String.format("%s not found in MIB template.", name));
			return;
		}
		
		// Only indexed instance names such as "ifIndex.5" are stored; a bare name passes the
		// template check but is not added.
		if(! name.contains("."))
			return;
		
		//construct element properties
		String oidObject = null, nameObject = null;
		// The oid and oidName are copied from the first polled agent, this one included, that
		// already holds a property with this exact key. The registry's iteration order decides
		// which agent that is.
		for(AgentNode agent : this.getPolledAgentNodes())
		{
			//reuse oid and name of the same property from a polled agent
			MibProperty property = agent.getMibProperty(name);
			if(property != null)
			{
				oidObject = property.oid;
				nameObject = property.oidName;
				break;
			}
		}
		
		if(oidObject == null)
		{
			// The index keeps its leading dot: for "ifIndex.5" with template oid T, the new oid is
			// T + ".5" and oidName is "ifIndex.5".
			String index = name.substring(name.indexOf("."));
			
			oidObject = tempProperty.oid + index;
			nameObject = tempProperty.oidName + index;
		}
		
		// Works on a clone, so setting this agent's value does not change the shared template
		// entry that other agents of the same type also clone.
		MibProperty property = tempProperty.clone();
		property.agentNode = this;
		property.oid = oidObject;
		property.oidName = nameObject;
		property.newValue = value;
		
		// Keyed by the full oidName; adding the same instance again replaces the stored property
		// and its listeners' target.
		this.hmMibProperties.put(property.oidName, property);
	}
	
	public void addMibProperty(NMSEvent[] props)
	{
		for(int i = 0; i < props.length; i ++)
		{
			// Each event must be an NMSSystemEvent; its key is the indexed property name and its
			// value the new value.
			NMSSystemEvent prop = (NMSSystemEvent)props[i];
			agentNode.addMibProperty(prop.key, prop.value);
		}
	}
	
	public void removeMibProperty(String propName)
	{
		hmMibProperties.remove(propName);
	}
	
	protected void cleanMibProperties()
	{
		// Removal goes through the iterator, which is the only way to drop HashMap entries during
		// iteration without ConcurrentModificationException.
		Iterator<String> itKey = this.hmMibProperties.keySet().iterator();
		String propName = null;
		
		while(itKey.hasNext())
		{
			propName = (String)itKey.next();
			
			// The preserved keys keep the agent's name, connection state and user-defined aliases
			// across a disconnect.
			if(propName.equals("Name.0") || propName.equals("Connect.0") || propName.startsWith("aliasLocal") || propName.startsWith("aliasRemote"))
				continue;
			
			itKey.remove();
		}
	}
	
	public MibProperty getMibProperty(String propName)
	{
		// Bare names get the ".0" scalar index: "Connect" looks up "Connect.0". Names that already
		// contain a dot are used unchanged.
		if(! propName.contains("."))
			propName = propName + ".0";
		
		return (MibProperty)this.hmMibProperties.get(propName);
	}	
	
	public Vector<MibProperty> getMibPropertiesStartWith(String startName)
	{
		Vector<MibProperty> vtProp = new Vector<MibProperty>();
		Map.Entry<String, MibProperty> entry;
		
		Set<Map.Entry<String, MibProperty>> set = this.hmMibProperties.entrySet();
		Iterator<Map.Entry<String, MibProperty>> it = set.iterator();
		// Prefix test on the full key; results follow HashMap order, which is unspecified.
		while ( it.hasNext() )
		{
			entry = it.next();
			
			if(entry.getKey().startsWith(startName))
			{
				vtProp.add(entry.getValue());
			}
		}
		
		return vtProp;
	}
	
	public Vector<MibProperty> getTopoMibProp()
	{
		Vector<MibProperty> vtTotal = new Vector<MibProperty>();
				
		// User-added properties come first, then the defaults.
		for(MibProperty prop : this.getTopoMibProp_UserAdded())
			vtTotal.add(prop);
				
		for(MibProperty prop : this.getTopoMibProp_Default())
			vtTotal.add(prop);
	
		return vtTotal;
	}
	
	public Vector<MibProperty> getTopoMibProp_Default()
	{
		// No default topology properties at this level; the list is always empty unless a subclass
		// overrides the method.
		Vector<MibProperty> vtProp = new Vector<MibProperty>();
		
		return vtProp;
	}
	
	public Vector<MibProperty> getTopoMibProp_UserAdded()
	{
		return this.vtUserAddedTopoProp;
	}
	
	public void addTopoMibProp_UserAdded(MibProperty prop)
	{
		// A property whose oidName equals a default one, ignoring case, is refused.
		// Vector.contains then keeps out a second add of an equal object.
		for(MibProperty defProp : this.getTopoMibProp_Default())
		{
			if(defProp.oidName.equalsIgnoreCase(prop.oidName))
				return;
		}
			
		if(! this.vtUserAddedTopoProp.contains(prop))
			this.vtUserAddedTopoProp.add(prop);
	}
	
	public MibProperty getMibPropertyByOIDNum(String oidNum)
	{
		// Linear scan of this agent's properties; the first whose oid matches case-insensitively
		// is returned, in HashMap order.
		for(Iterator<String> keySetIterator = hmMibProperties.keySet().iterator(); keySetIterator.hasNext();) 
		{
			String key = keySetIterator.next();
	        MibProperty prop = this.hmMibProperties.get(key);	        
	        if(prop != null && prop.oid.equalsIgnoreCase(oidNum))
	        	return prop;
	    }
		
		return null;
	}
	
	public Vector<String> getMibOIDIndex(String propName)
	{
		// Defaults to the hex-aware ordering of index suffixes.
		return getMibOIDIndex(propName, true, false);
	}		
	
	public Vector<String> getMibOIDIndex(String propName, boolean isToHex, boolean isToInt)
	{
		Vector<String> vtIndex = new Vector<String>();
		
		for (Iterator<String> keySetIterator = hmMibProperties.keySet().iterator(); keySetIterator.hasNext();) 
		{	
	        String key = keySetIterator.next();
	        // Matches propName anywhere in the key and removes every occurrence, so for "ifIndex"
	        // the keys "ifIndex.1", "ifIndex.10" and "ifIndex.2" give ".1", ".10" and ".2".
	        if(key.contains(propName))
	        	vtIndex.add(key.replace(propName, ""));
	    }
		
		// In hex mode these compare as ".1", ".a" and ".2", so the order is .1, .2, .10. In int
		// mode the dots are dropped and 1, 10 and 2 are compared as numbers.
		Collections.sort(vtIndex, new CompMacIP(isToHex, isToInt));
		
		return vtIndex;
	}
	
	/**
	 * Compares index strings in one of three modes. Hex mode wins if both flags are set; with
	 * neither flag, plain string order is used.
	 */
	private class CompMacIP implements java.util.Comparator<Object>
	{
		private boolean isToHex;
		private boolean isToInt;
		
		public CompMacIP(boolean isConHex, boolean isConInt)
		{
			this.isToHex = isConHex;
		    this.isToInt = isConInt;
		}
		
		@Override
		public int compare(Object o1, Object o2)
		{
			if (this.isToHex)
			{
				return toHex(o1.toString()).compareTo(toHex(o2.toString()));
			}
			else if (this.isToInt)
			{
				// Int mode joins all parts: ".1.2" compares as 12. The result is a difference of
				// the two values.
				return Integer.parseInt(o1.toString().replace(".", "")) - Integer.parseInt(o2.toString().replace(".", ""));
			}
			else		
			{
				return o1.toString().compareTo(o2.toString());
			}
		}
	}
	
	private String toHex(String input)
	{
		// Example: ".192.168" splits into "", "192" and "168". Element 0 is skipped, giving
		// ".c0.a8". A non-numeric part throws NumberFormatException out of the comparator.
		String output = ".";
		
		String[] spt = input.split("\\.");

		for (int i = 1; i < spt.length; i ++)
		{
			int d = Integer.parseInt(spt[i]);
			output += Integer.toHexString(d);
			
			if (i + 1 < spt.length)
			{
				output += ".";
			}
		}
		return output;
	}
	
	public MibProperty getMibProperty(String propName, String displayName)
	{
		MibProperty mibProp = this.getMibProperty(propName);
		if(mibProp == null)
			return null;
		// The first caller's displayName sticks; later calls with another name do not change it.
		if(mibProp.displayedName == null)
			mibProp.displayedName = displayName;
		return mibProp;
	}
	
	public MibProperty getMibProperty(String keyword, String oidPrefix, String oidSuffix)
	{
		return getMibProperty(keyword, oidPrefix, oidSuffix, null, null);
	}
	
	public MibProperty getMibProperty(String keyword, String oidPrefix, String oidSuffix, Object[] formatParam, Object suffix)
	{
		// Each "%s" in keyword is replaced in turn by one formatParam value. Example: keyword
		// "port%sSpeed", params {3}, oidPrefix "a", oidSuffix ".1" gives the key "aport3Speed.1".
		String key = keyword;
		if(formatParam != null)
		{
			for(Object value : formatParam)
				key = key.replaceFirst("%s", value.toString());
		}	
			
		if(oidPrefix != null)
			key = oidPrefix + key;		
		
		if(oidSuffix != null)
			key += oidSuffix;
				
		MibProperty mibProp = this.getMibProperty(key);
				
		if(mibProp == null)
			return null;
		
		if(mibProp.displayedName == null)
		{
			// The label comes from the unformatted keyword. The suffix argument, which differs
			// from oidSuffix, is appended, or used alone when Language has no entry.
			mibProp.displayedName = Language.getMibOID(keyword);
			
			if(suffix != null)
			{
				if(mibProp.displayedName == null)
					mibProp.displayedName = suffix.toString();
				else 
					mibProp.displayedName += suffix;
			}
		}
				
		return mibProp;	
	}

	public String getMibPropertyValue(String propName)
	{
		MibProperty mibProp = this.getMibProperty(propName);
		// Missing properties read as "", which the condition helpers and isConnected rely on.
		if(mibProp == null)
			return "";
		
		return mibProp.getNewValue().toString();
	}
	
	public void setMibPropertyValue(String propName, String propValue)
	{
		MibProperty mibProp = this.getMibProperty(propName);
		// Setting an absent property is silently ignored; no entry is created.
		if(mibProp == null)
			return;
		
		mibProp.setNewValue(propValue);		
	}	
	
	//whether the property value equals the condition
	public boolean isMibPropertyInCondition(String name, String value)
	{
		return this.getMibPropertyValue(name).equalsIgnoreCase(value);
	}
	
	//whether an existing property value differs from the condition
	public boolean isMibPropertyNotInCondition(String name, String value)
	{
		String propValue = this.getMibPropertyValue(name);		
		// An absent property and one holding an empty value both count as missing here, so this
		// returns false for either.
		if(propValue.equals(""))	//property missing
			return false;
		
		return !propValue.equalsIgnoreCase(value);
	}
	
	public void removeMibPropertyListener()
	{
		Iterator<MibProperty> it = hmMibProperties.values().iterator();
		MibProperty property = null;
		
		while(it.hasNext())
		{
			property = it.next();
			// Detaches listeners from each property this agent currently holds.
			property.removePropertyListener();
		}
	}
			
	/**********************************************************************************************
	 * 包含子节点的节点字模板对像
	 */
	public GridBagConstraints getMibPanelCst_NotLeaf(MibConfigPanel panel, int depth)
	{
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Depth 1 gets the first-level insets; every other depth uses the second-level ones.
		consts.insets = (depth==1) ? UIFormatter.MibPanInsets_Lv1 : UIFormatter.MibPanInsets_Lv2;
		return consts;
	}
	
	public GridBagConstraints getMibPanelCst_Leaf()
	{
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		return cs;
	}
	
	/**********************************************************************************************/
	
	public String getModelName(int rack, int side, int slot, int remoteLinkId)
	{
		String modelName = null;
		
		switch(serverAgent.deviceType)
		{
			case 40:
					
				// For type 40, side 0 with slot 0 leaves the name null. Other positions take the
				// card name unless the card is Empty or Unsupported. The cast requires this agent
				// to be an AgentFRM220.
				if(side != 0 || slot != 0)
				{
					EmsAgentFRM220.CardType cardType = ((AgentFRM220)this).getCardType(rack, side, slot, remoteLinkId);
						
					if(cardType == EmsAgentFRM220.CardType.Empty 
						|| cardType == EmsAgentFRM220.CardType.Unsupported)
					{
						modelName = null;
					}
					else
					{
						modelName = ((AgentFRM220)this).getCardName(rack, side, slot, remoteLinkId);
					}
				}
				break;
	
			case 41:
				
				// Type 41 differs: side 0 with slot 0 reports the agent's own device type name
				// instead of null.
				if(side == 0 && slot == 0)
				{
					modelName = NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType);
				}
				else	//module
				{
					EmsAgentFRM220A.CardType cardTypeGSW = ((AgentFRM220A)this).getCardType(rack, side, slot, remoteLinkId);
					
					if(cardTypeGSW == EmsAgentFRM220A.CardType.Empty 
							|| cardTypeGSW == EmsAgentFRM220A.CardType.Unsupported)
					{
						modelName = null;
					}
					else
					{
						modelName = ((AgentFRM220A)this).getCardName(rack, side, slot, remoteLinkId);
					}
				}
				break;
			
			case 83:
				
				if(side != 0 || slot != 0)
				{
					EmsAgentFRM220R4.CardType cardType = ((AgentFRM220R4)this).getCardType(rack, side, slot, remoteLinkId);
						
					if(cardType == EmsAgentFRM220R4.CardType.Empty 
						|| cardType == EmsAgentFRM220R4.CardType.Unsupported)
					{
						modelName = null;
					}
					else
					{
						modelName = ((AgentFRM220R4)this).getCardName(rack, side, slot, remoteLinkId);
					}
				}
				break;

			case 34:
			case 35:
			case 36:
			case 37:
			case 42:
			case 45:
			case 47:
			case 80:
			case 81:
				
				// A card type id of 0 means no card, giving null; any other id is translated to
				// its device type name.
				int modelId = serverAgent.getCardTypeId(rack, side, slot, remoteLinkId, this);
				
				if(modelId == 0)
					modelName = null;
				else
				{
					modelName = NMSAgentImpl.getDeviceTypeName(modelId);
				}
								
				break;
				
			default:	//other AgentNode
				
				// Agents without cards report their own device type name for every position.
				modelName = NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType);
				
				break;				
		}	
		
		return modelName;
	}
	
	public int getModelId(int rack, int side, int slot, int remoteLinkId)
	{
		// The same card-bearing types as in getModelName return the card type id at the position;
		// all others return their own device type.
		switch(serverAgent.deviceType)
		{
		case 40:	
		case 83:		
		case 41:					
		case 34:
		case 35:
		case 36:
		case 37:
		case 42:
		case 45:
		case 47:
		case 80:
		case 81:	
			
			return serverAgent.getCardTypeId(rack, side, slot, remoteLinkId, this);		
			
		default:	//other AgentNode		
			
			return serverAgent.deviceType;		
		}	
	}
	
	public void processAlarmEvent(NMSMessageImpl message)
	{
		DeviceNode equip = null;
		
		// A sync message first clears every alarm on this agent and its descendants, so the events
		// that follow become the full current set.
		if(message.type == NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC)
			removeAlarmEventForEquips();
		
		for(NMSEvent event : message.events)
		{
			NMSAlarmEventImpl alarmEvent = (NMSAlarmEventImpl)event;
			
			// Each event is rewritten in place to translated text before lookup, so
			// getEquipByLocation receives the translated location. A non-numeric severity throws
			// and stops processing of the rest.
			alarmEvent.location = NMSAlarmEventImpl.getLocationDescription(alarmEvent.location);
			alarmEvent.message = NMSAlarmEventImpl.getMessageDescription(alarmEvent.message);
			alarmEvent.severity = Language.getAlarmSeverity(Integer.parseInt(alarmEvent.severity));
			
			equip = this.getEquipByLocation(alarmEvent.location);
			
			if(equip == null)
				continue;
						
			switch(message.type)
			{
			case SERVER_ALARMEVENT_ACKED:
				
				equip.ackAlarmEvent(alarmEvent);
				
				break;
				
			case SERVER_ALARMEVENT_SYNC:
				
				// Sync adds without firing per node; one fireAlarmChangedFromChild runs after the
				// loop instead.
				equip.addAlarmEvent(alarmEvent);
				
				break;
				
			case SERVER_ALARMEVENT_ON:				
				
				equip.addAlarmEvent(alarmEvent);
				
				equip.fireAlarmChanged();
				
				break;
			
			case SERVER_ALARMEVENT_OFF:
								
				equip.removeAlarmEvent(alarmEvent);
				
				equip.fireAlarmChanged();
				
				break;
				
			default:
				
				break;
			}
		}
		
		// Single notification for the whole sync batch.
		if(message.type == NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC)
			this.fireAlarmChangedFromChild();
		
		// The network panel refreshes only when it exists.
		NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
	    if(panNetwork != null)
	    	panNetwork.refreshAlarmEvent();
	}
	
	//recover ack status of alarm events on the equipments
	public void recoverAlarmEventAck(NMSMessageImpl message)
	{
		for(NMSEvent event : message.events)
		{
			NMSAlarmEventImpl ackEvent = (NMSAlarmEventImpl)event;
			
			// The location is used as received here, without the translation that
			// processAlarmEvent applies.
			DeviceNode equip = this.getEquipByLocation(ackEvent.location);
			if(equip == null)
				continue;
						
			boolean isAck = ackEvent.isAck;
			
			// Only events flagged as acknowledged are applied; unacknowledged ones leave the
			// current state as it is.
			if(isAck)
			{
				String identityId = ackEvent.getIdentityId();
				String severity = ackEvent.severity;
				
				equip.ackAlarmEvent(identityId, severity, isAck);
			}
		}
	}
		
	
	public static class Comparator implements java.util.Comparator<AgentNode>
	{
		@Override
		public int compare(AgentNode o1, AgentNode o2)
		{
			return compareObject(o1, o2);		
		}
		
		public static int compareObject(AgentNode o1, AgentNode o2)
		{
			// Nodes without a server agent compare as equal. A TreeSet built with this comparator
			// keeps only one of any pair that compares as 0.
			if(o1.serverAgent == null || o2.serverAgent == null)
				return 0;
			
			return NMSAgentImpl.Comparator.compareObject(o1.serverAgent, o2.serverAgent);
		}
	}
	
	public static AgentNode getPolledAgentNode(String agentName)
	{
		// Linear search by exact name over a snapshot array; with duplicate names the first one
		// found in map order wins.
		for(AgentNode agentNode : AgentNode.getPolledAgentNodes())
		{
			if(agentNode.serverAgent.name.equals(agentName))
				return agentNode;
		}
		return null;
	}
		
	public static AgentNode getPolledAgentNode(int agentDbId)
	{
		return (AgentNode)hmPolledAgentNodes.get(agentDbId);
	}
	
	public static AgentNode[] getPolledAgentNodes()
	{
		// Copies the registry into a new array, so callers can loop without holding the map's
		// lock.
		AgentNode[] agentNodes = new AgentNode[hmPolledAgentNodes.size()];
		
		return hmPolledAgentNodes.values().toArray(agentNodes);
	}
	
	public static TreeSet<AgentNode> getOrderPolledAgentNodes()
	{
		TreeSet<AgentNode> tsNodes = new TreeSet<AgentNode>(new Comparator());
		
		// Iterating a Collections.synchronizedMap view requires holding the map's own lock, or a
		// concurrent put can break the iteration.
		synchronized(hmPolledAgentNodes){
			Iterator<AgentNode> it = hmPolledAgentNodes.values().iterator();
			while(it.hasNext())
			{
				tsNodes.add(it.next());
			}
			return tsNodes;
		}
	}
	
	public static void clearAgentNode()
	{
		// Nulling the caches makes the next getTemplateMibProperties call for each type fetch its
		// template from the server again.
		HM_COMMON_MIBPROPERTIES_ETU01A = null;
		HM_COMMON_MIBPROPERTIES_FMUX01A = null;
		HM_COMMON_MIBPROPERTIES_FMUX01APLUS = null;
		HM_COMMON_MIBPROPERTIES_FMUX04 = null;
		HM_COMMON_MIBPROPERTIES_FMUX04E = null;
		HM_COMMON_MIBPROPERTIES_FRM220 = null;
		HM_COMMON_MIBPROPERTIES_FRM220R4 = null;
		HM_COMMON_MIBPROPERTIES_FRM220B = null;
		HM_COMMON_MIBPROPERTIES_FRM220A = null;
		HM_COMMON_MIBPROPERTIES_FRM220100AS2 = null;
		HM_COMMON_MIBPROPERTIES_FRM220_1000EAS = null;
		HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = null;
		HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1 = null;
		HM_COMMON_MIBPROPERTIES_PHB200 = null;
		HM_COMMON_MIBPROPERTIES_MSW202 = null;
		HM_COMMON_MIBPROPERTIES_MSW404 = null;
		HM_COMMON_MIBPROPERTIES_SML2000 = null;
		HM_COMMON_MIBPROPERTIES_SML5000 = null;
		HM_COMMON_MIBPROPERTIES_IMC1000M = null;
		HM_COMMON_MIBPROPERTIES_IMC100M = null; 
		HM_COMMON_MIBPROPERTIES_IGS803 = null;
		HM_COMMON_MIBPROPERTIES_IGS803_NoPTP = null;
		HM_COMMON_MIBPROPERTIES_IPS803 = null;
		HM_COMMON_MIBPROPERTIES_IGS804 = null;
		HM_COMMON_MIBPROPERTIES_IGS402 = null;
		HM_COMMON_MIBPROPERTIES_IGS402_NoPTP = null;
 		HM_COMMON_MIBPROPERTIES_IGS404 = null;
		HM_COMMON_MIBPROPERTIES_IGS404_NoPTP = null;
		HM_COMMON_MIBPROPERTIES_IGS812 = null;
		HM_COMMON_MIBPROPERTIES_IGS812_NoPTP = null;
		HM_COMMON_MIBPROPERTIES_ICSG24S4X = null;
		HM_COMMON_MIBPROPERTIES_ICSG24S2X = null;
		HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = null;
		HM_COMMON_MIBPROPERTIES_FMUX160 = null;
		HM_COMMON_MIBPROPERTIES_MSW4424A = null;
		HM_COMMON_MIBPROPERTIES_ITP800 = null;
		HM_COMMON_MIBPROPERTIES_ITP802 = null;
		HM_COMMON_MIBPROPERTIES_IGS2804 = null;
		HM_COMMON_MIBPROPERTIES_Generic = null;
		
		// Empties the polled registry under the map's lock, so lookups by id or name find no agent
		// until new AgentNodes register.
		synchronized(hmPolledAgentNodes)
		{
			for(Iterator<Integer> it = hmPolledAgentNodes.keySet().iterator(); it.hasNext();) 
			{
				it.next();
				it.remove();
		    }
		}
	}
		
	public MibConfigPanel getEmptyMIBPage(String name)
	{
		MibConfigPanel panPage = new MibConfigPanel(name);	
		panPage.setLayout(new BorderLayout());
		// Alignment 0 is SwingConstants.CENTER, so the no-property message sits centered in the
		// page.
		panPage.add(new JLabel(Language.MsgNoProperty, 0));	
		
		return panPage;
	}
	
	public void addAlarmEvent(NMSAlarmEventImpl[] alarms)
	{
		for(NMSAlarmEventImpl alarm : alarms)
		{
			// Same in-place translation as processAlarmEvent. Events whose location matches no
			// equipment are dropped, and one notification follows the batch.
			alarm.location = NMSAlarmEventImpl.getLocationDescription(alarm.location);
			alarm.message = NMSAlarmEventImpl.getMessageDescription(alarm.message);
			alarm.severity = Language.getAlarmSeverity(Integer.parseInt(alarm.severity));
			
			DeviceNode equip = this.getEquipByLocation(alarm.location);
			if(equip != null)
				equip.addAlarmEvent(alarm);
		}
		
		this.fireAlarmChangedFromChild();
	} 
	
	public Vector<NMSAlarmEventImpl> getAlarmEventFromEquips()
	{
		Vector<NMSAlarmEventImpl> vtCurrentAlarmEvents = new Vector<NMSAlarmEventImpl>();

		// Collects alarms of this agent and of child equipment down to four levels; null slots are
		// skipped, and deeper levels are not included.
		for(NMSAlarmEventImpl alarmEvent : this.getAlarmEvent())
			vtCurrentAlarmEvents.add(alarmEvent);
		
		for(DeviceNode childLevel1 : this.getEquipChildren())
		{
			if(childLevel1 == null)
				continue;
			
			for(NMSAlarmEventImpl alarmEvent : childLevel1.getAlarmEvent())
				vtCurrentAlarmEvents.add(alarmEvent);
			
			for(DeviceNode childLevel2 : childLevel1.getEquipChildren())
			{
				if(childLevel2 == null)
					continue;
				
				for(NMSAlarmEventImpl alarmEvent : childLevel2.getAlarmEvent())
					vtCurrentAlarmEvents.add(alarmEvent);
				
				for(DeviceNode childLEvel3 : childLevel2.getEquipChildren())
				{
					if(childLEvel3 == null)
						continue;
					
					for(NMSAlarmEventImpl alarmEvent : childLEvel3.getAlarmEvent())
						vtCurrentAlarmEvents.add(alarmEvent);
					
					for(DeviceNode childLevel4 : childLEvel3.getEquipChildren())
					{
						if(childLevel4 == null)
							continue;
						
						for(NMSAlarmEventImpl alarmEvent : childLevel4.getAlarmEvent())
							vtCurrentAlarmEvents.add(alarmEvent);
					}
				}
			}
		}
		
		return vtCurrentAlarmEvents;
	}
	
	private void removeAlarmEventForEquips()
	{
		// Covers this node and every descendant from getEquipments. Each tree node is cast to
		// AlarmNode, so all of them must implement it.
		for(EmsTreeNode treeNode : this.getEquipments())
			((AlarmNode)treeNode).removeAlarmEvent();
	}
	
}
