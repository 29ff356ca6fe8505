/*
 * Base tree node for one agent that the server polls. It wraps the server-side agent record, keeps
 * this node's live MIB values in a map keyed by "name.index", and registers itself in a class-wide
 * map keyed by database id. Template properties are fetched from the server once per device family
 * and cached in static maps; addMibProperty clones a template into the node's own map, so
 * templates must be loadable before values arrive. The static factory picks a subclass by type
 * code, and the constructor's call to initNode registers the node. Alarm events from the server
 * are routed to child equipment through the abstract getEquipByLocation. clearAgentNode resets
 * both the caches and the registry.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.network.TrapPanel;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEvent;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEvent;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.Generic.AgentGeneric;
import com.zaldatro.nms.tree.device.cwdm.SML2000.AgentSML2000;
import com.zaldatro.nms.tree.device.cwdm.SML5000.AgentSML5000;
import com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS.AgentCHTFRM220_1000EAS;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220100AS2.AgentFRM220100AS2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.AgentFRM220A_N;
import com.zaldatro.nms.tree.device.fiber.FRM220B.AgentFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;
import com.zaldatro.nms.tree.device.fiber.Frm220A.AgentFrm220A;
import com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX.AgentFrm220A_1000EASX;
import com.zaldatro.nms.tree.device.fiber.GSW3208M2.AgentGSW3208M2;
import com.zaldatro.nms.tree.device.fiber.GSW3424FM.AgentGSW3424FM;
import com.zaldatro.nms.tree.device.fiber.IACCESS.AgentIAccess;
import com.zaldatro.nms.tree.device.fiber.IGS402CSW.AgentIGS402CSW;
import com.zaldatro.nms.tree.device.fiber.IWA_AR114.AgentIWA_AR114;
import com.zaldatro.nms.tree.device.fiber.MSW202.AgentMSW202;
import com.zaldatro.nms.tree.device.fiber.MSW4428X.AgentMSW4428X;
import com.zaldatro.nms.tree.device.fiber.PHB200.AgentPHB200;
import com.zaldatro.nms.tree.device.fom.FMUX01A.AgentFMUX01A;
import com.zaldatro.nms.tree.device.fom.FMUX01APlus.AgentFMUX01APlus;
import com.zaldatro.nms.tree.device.fom.FMUX04.AgentFMUX04;
import com.zaldatro.nms.tree.device.fom.FMUX04E.AgentFMUX04E;
import com.zaldatro.nms.tree.device.fom.FMUX1001.AgentFMUX1001;
import com.zaldatro.nms.tree.device.fom.FMUX160.AgentFMUX160;
import com.zaldatro.nms.tree.device.industry.I1608.AgentI1608;
import com.zaldatro.nms.tree.device.industry.IGS803.AgentIGS803;
import com.zaldatro.nms.tree.device.industry.IMC1000M.AgentIMC1000M;
import com.zaldatro.nms.tree.device.industry.IPS803.AgentIPS803;
import com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS.AgentERMMUXPLUS;
import com.zaldatro.nms.tree.device.pdh.ETU01A.AgentETU01A;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Base tree node of a polled agent */
abstract public class AgentNode extends DeviceNode
{
	/**
	 * Template caches, one per device family, filled lazily by getMibTemplates and shared by every
	 * agent whose type code selects them. A cache counts as absent when it is null or empty.
	 * clearAgentNode sets them back to null so the next lookup asks the server again.
	 */
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ETU01A = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX01A = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX01APLUS = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX04 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX04E = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX160 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220_100AS2 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220_1000EAS = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220B = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220R4 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_Generic = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_GSW1005MS = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_GSW3208M2 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_GSW3424FM = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ICSG24S2X = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ICSG24S4X = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS402 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS402_NoPTP = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS404 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS404_NoPTP = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS803 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS803_NoPTP = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS804 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS812 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS812_NoPTP = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_I1608 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS2804 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IPS803 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ITP800 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ITP802 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IMC100M = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IMC1000M = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW202 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW404 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW4424A = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW4424C = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_PHB200 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_SML2000 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_SML5000 = null;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MONITOR = null;

	/**
	 * Live values for this node only, keyed by the full name with its index, e.g. "Connect.0" or
	 * "ifIndex.3". Loops over its views lock the map itself, because a synchronized map does not
	 * guard iteration on its own.
	 */
	private Map<String, MibProperty> hmMibProperties = Collections.synchronizedMap(new HashMap<String, MibProperty>());
	/**
	 * Source of id, type, name, address, firmware and interface counts; most getters here read
	 * straight from it.
	 */
	public NMSAgentImpl serverAgent = null;

	/**
	 * Registry of nodes by serverAgent.dbId. initNode fills it, and removePolledAgentNode and
	 * clearAgentNode empty it. A second node with the same id replaces the first.
	 */
	private static final Map<Integer, AgentNode> hmPolledAgentNodes = Collections.synchronizedMap(new HashMap<Integer, AgentNode>());

	public AgentNode(NMSAgentImpl agent)
	{
		super();

		// Points the inherited agentNode field at this node, so code that goes through agentNode,
		// such as checkEquipAlarmEvent and the event-array addMibProperty, reaches this instance.
		agentNode = this;
		// serverAgent has to be set before initNode, which reads its dbId, quick-poll flag, type
		// code and name.
		serverAgent = agent.createServerAgent(agent);

		initNode();
	}

	@Override
	protected void initNode()
	{
		// Registration happens before any property is added, so addMibProperty's scan of same-type
		// agents already includes this node.
		super.initNode(new AgentDescription(this));
		AgentNode.hmPolledAgentNodes.put(serverAgent.dbId, this);

		// A quick-poll agent gets only a bare Connect.0 property, built by hand with no template
		// and no oid, so no template fetch happens for it.
		if (serverAgent.isQuickPoll())
		{
			MibProperty property = new MibProperty();
			property.agentNode = this;
			property.oidName = "Connect.0";
			property.newValue = "disconnected";
			hmMibProperties.put(property.oidName, property);
		}
		else
		{
			// Null means the type code has no case or the server sent no templates. The node then
			// keeps an empty property map, and isConnected reads "" and reports false.
			if (getMibTemplates() == null)
				return;

			// Both names carry an index because addMibProperty ignores undotted names. The
			// templates "Name" and "Connect" are the two entries getMibTemplates adds itself.
			addMibProperty("Name.0", serverAgent.name);
			addMibProperty("Connect.0", "disconnected");
		}
	}

	@Override
	public int getId()
	{
		return serverAgent.dbId;
	}

	@Override
	public int getType()
	{
		return serverAgent.deviceType;
	}

	public String getName()
	{
		return serverAgent.name;
	}

	public String getIp()
	{
		return serverAgent.ipAddress;
	}

	public String getVersion()
	{
		return serverAgent.firmware;
	}

	public boolean isPoE()
	{
		return serverAgent.isPoE();
	}

	public boolean isSyncE()
	{
		return serverAgent.isSyncE();
	}

	public boolean isUtpGiga()
	{
		return serverAgent.isUtpGiga();
	}

	public int getInterfaceNumber()
	{
		return serverAgent.getInterfaceNumber();
	}

	public int getInterfaceUtpNumber()
	{
		return serverAgent.getInterfaceUtpNumber();
	}

	public int getInterfaceFiberNumber()
	{
		return serverAgent.getInterfaceFiberNumber();
	}

	/**
	 * "Connect" becomes "Connect.0" in getMibProperty. A missing property yields "", so an agent
	 * without templates counts as disconnected. The comparison ignores case.
	 */
	public boolean isConnected()
	{
		return getMibPropertyValue("Connect").equalsIgnoreCase("connected");
	}

	public void setConnected(boolean isConnected)
	{
		// Runs for both directions, clearing the alarm lists of this node and of every node below
		// it before the state changes.
		removeAlarmEventForEquips();
		if (!isConnected)
		{
			// Keeps only the name, connection and alias entries. Then this node's own alarms are
			// cleaned and its equipment children are detached from the tree.
			cleanMibProperties();
			cleanAlarm();
			// Empty slots in equipChildren are skipped. The array itself is left as it is; only
			// the tree links are removed.
			for (int i = 0; i < equipChildren.length; i++)
			{
				if (equipChildren[i] != null)
				{
					this.remove(equipChildren[i]);
				}
			}
			ClientFrame.getTreePanel().changeNode(this);
		}
		// If Connect.0 is missing, setMibPropertyValue returns without doing anything.
		setMibPropertyValue("Connect", isConnected ? "connected" : "disconnected");
	}

	@Override
	public boolean isNormalColor()
	{
		if (isConnected())
			return true;

		return false;
	}

	/**
	 * Counts the leading interfaces that have an ifIndex value. If ifNumber.0 is missing or not a
	 * number, parseInt throws and the result is 0.
	 */
	public int getMIB2_InterfacePortNum()
	{
		int i = 1;
		int ifNum = 0;
		try
		{
			ifNum = Integer.parseInt(getMibPropertyValue("ifNumber.0"));
		}
		catch (Exception e)
		{
			return 0;
		}

		// Stops at the first index whose value is empty or missing and returns the count before
		// it. Example: ifNumber 8 with ifIndex.1 to ifIndex.5 present and ifIndex.6 missing gives
		// 5. If every index is present, the result is ifNumber itself.
		for (i = 1; i <= ifNum; i++)
		{
			if (isMibPropertyInCondition("ifIndex." + i, ""))
				return i - 1;
		}

		return ifNum;
	}

	/**
	 * Walks the subtree breadth-first, using the vector as a growing queue that starts with this
	 * node, and asks each node to check its equipment status.
	 */
	public void checkEquipment()
	{
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(this);

		for (int i = 0; i < vtNodes.size(); i++)
		{
			EmsTreeNode node = vtNodes.get(i);

			try
			{
				((DeviceNode) node).checkEquipStatus();
			}
			catch (Exception e)
			{
				Debug.print(e);
				// A node whose check throws is logged, and its children are neither queued nor
				// checked.
				continue;
			}

			for (EmsTreeNode child : node.getChildren())
			{
				vtNodes.add(child);
			}

			// Only leaves fire an alarm change here.
			if (node.getChildCount() == 0)
			{
				((DeviceNode) node).fireAlarmChanged();
			}
		}
	}

	public void updateVersion(String version)
	{
		// Changes only the local copy, which getVersion then returns. Nothing is sent to the
		// server.
		serverAgent.firmware = version;
	}

	/**
	 * Does nothing at this level; the same holds for removeCard and updateCard below.
	 */
	public void addCard(NMSCard[] cards)
	{

	}

	public void removeCard(NMSCard[] cards)
	{

	}

	public void updateCard(NMSCard[] cards)
	{

	}

	/**
	 * Returns one critical alarm for the device when Connect.0 is anything other than "connected",
	 * including when it is missing. Otherwise the vector is empty.
	 */
	@Override
	public Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		String strLocation = Language.Device;
		String value = agentNode.getMibPropertyValue("Connect");

		if (!value.equalsIgnoreCase("connected"))
		{
			String strMessage = Language.MsgAlarm8A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_CRITICAL, strMessage, strLocation, this));
		}

		return vtAlarmEvents;
	}

	/**
	 * Resolves a colon-separated path of ids. The first id is looked up in the static registry and
	 * may name a different agent than this one. Each further id indexes getEquipChildren one level
	 * down. Example: "12:3:1" gives agent 12, then its child slot 3, then that node's slot 1.
	 */
	public DeviceNode getEquipment(String equipStructureId)
	{
		DeviceNode deviceNode = null;
		String[] spt = equipStructureId.split(":");
		for (int i = 0; i < spt.length; i++)
		{
			// A part that is not a number, an index outside the array or an empty slot ends the
			// walk with null. An empty string splits to one empty part and also gives null.
			try
			{
				int equipId = Integer.parseInt(spt[i]);
				if (i == 0)
				{
					AgentNode agentNode = getPolledAgentNode(equipId);
					if (agentNode == null)
						return null;

					deviceNode = agentNode;
				}
				else
				{
					deviceNode = deviceNode.getEquipChildren()[equipId];
					if (deviceNode == null)
						return null;
				}
			}
			catch (Exception e)
			{
				return null;
			}

		}

		return deviceNode;
	}

	/**
	 * Maps an alarm's location text to the node it belongs to. event_alarm, event_alarm_recoverAck
	 * and addAlarmEvent drop any event for which this returns null.
	 */
	abstract public DeviceNode getEquipByLocation(String location);

	/**
	 * Breadth-first list of this node and all tree descendants, in queue order with this node
	 * first. removeAlarmEventForEquips walks it.
	 */
	private Vector<EmsTreeNode> getEquipments()
	{
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(this);

		for (int i = 0; i < vtNodes.size(); i++)
		{
			EmsTreeNode node = vtNodes.get(i);

			for (int j = 0; j < node.getChildCount(); j++)
			{
				vtNodes.add(node.getChildAt(j));
			}
		}

		return vtNodes;
	}

	/**
	 * Picks the cache for this agent's type code. A filled cache is returned as is. Otherwise a
	 * new empty map is stored in the static field and then filled from the server below. Type
	 * codes without a case return null.
	 */
	private HashMap<String, MibProperty> getMibTemplates()
	{
		HashMap<String, MibProperty> hmProperties = null;

		switch (serverAgent.deviceType)
		{
		case 0:
		{
			if (HM_COMMON_MIBPROPERTIES_Generic != null && !HM_COMMON_MIBPROPERTIES_Generic.isEmpty())
				return HM_COMMON_MIBPROPERTIES_Generic;

			HM_COMMON_MIBPROPERTIES_Generic = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_Generic;
			break;
		}
		// Type codes that share a case also share one cache, so the first agent of any of those
		// codes fills it for all.
		case 21:
		case 24:
		{
			if (HM_COMMON_MIBPROPERTIES_ETU01A != null && !HM_COMMON_MIBPROPERTIES_ETU01A.isEmpty())
				return HM_COMMON_MIBPROPERTIES_ETU01A;

			HM_COMMON_MIBPROPERTIES_ETU01A = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_ETU01A;
			break;
		}
		case 25:
		{
			if (HM_COMMON_MIBPROPERTIES_ERMMUXPLUS != null && !HM_COMMON_MIBPROPERTIES_ERMMUXPLUS.isEmpty())
				return HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;

			HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
			break;
		}
		case 30:
		{
			if (HM_COMMON_MIBPROPERTIES_FMUX01A != null && !HM_COMMON_MIBPROPERTIES_FMUX01A.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FMUX01A;

			HM_COMMON_MIBPROPERTIES_FMUX01A = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FMUX01A;
			break;
		}
		case 31:
		{
			if (HM_COMMON_MIBPROPERTIES_FMUX01APLUS != null && !HM_COMMON_MIBPROPERTIES_FMUX01APLUS.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FMUX01APLUS;

			HM_COMMON_MIBPROPERTIES_FMUX01APLUS = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
			break;
		}
		case 32:
		{
			if (HM_COMMON_MIBPROPERTIES_FMUX04 != null && !HM_COMMON_MIBPROPERTIES_FMUX04.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FMUX04;

			HM_COMMON_MIBPROPERTIES_FMUX04 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FMUX04;
			break;
		}
		case 33:
		{
			if (HM_COMMON_MIBPROPERTIES_FMUX04E != null && !HM_COMMON_MIBPROPERTIES_FMUX04E.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FMUX04E;

			HM_COMMON_MIBPROPERTIES_FMUX04E = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FMUX04E;
			break;
		}
		// Four type codes read one shared cache.
		case 34:
		case 35:
		case 36:
		case 37:
		{
			if (HM_COMMON_MIBPROPERTIES_FMUX160 != null && !HM_COMMON_MIBPROPERTIES_FMUX160.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FMUX160;

			HM_COMMON_MIBPROPERTIES_FMUX160 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FMUX160;
			break;
		}
		case 40:
		{
			if (HM_COMMON_MIBPROPERTIES_FRM220 != null && !HM_COMMON_MIBPROPERTIES_FRM220.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FRM220;

			HM_COMMON_MIBPROPERTIES_FRM220 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FRM220;
			break;
		}
		case 42:
		{
			if (HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX != null && !HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;

			HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
			break;
		}
		case 43:
		{
			if (HM_COMMON_MIBPROPERTIES_FRM220_100AS2 != null && !HM_COMMON_MIBPROPERTIES_FRM220_100AS2.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FRM220_100AS2;

			HM_COMMON_MIBPROPERTIES_FRM220_100AS2 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FRM220_100AS2;
			break;
		}
		case 44:
		{
			if (HM_COMMON_MIBPROPERTIES_FRM220B != null && !HM_COMMON_MIBPROPERTIES_FRM220B.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FRM220B;

			HM_COMMON_MIBPROPERTIES_FRM220B = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FRM220B;
			break;
		}
		case 46:
		{
			if (HM_COMMON_MIBPROPERTIES_PHB200 != null && !HM_COMMON_MIBPROPERTIES_PHB200.isEmpty())
				return HM_COMMON_MIBPROPERTIES_PHB200;

			HM_COMMON_MIBPROPERTIES_PHB200 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_PHB200;
			break;
		}
		case 47:
		{
			if (HM_COMMON_MIBPROPERTIES_FRM220_1000EAS != null && !HM_COMMON_MIBPROPERTIES_FRM220_1000EAS.isEmpty())
				return HM_COMMON_MIBPROPERTIES_FRM220_1000EAS;

			HM_COMMON_MIBPROPERTIES_FRM220_1000EAS = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FRM220_1000EAS;
			break;
		}
		case 48:
		case 49:
		{
			if (HM_COMMON_MIBPROPERTIES_MSW202 != null && !HM_COMMON_MIBPROPERTIES_MSW202.isEmpty())
				return HM_COMMON_MIBPROPERTIES_MSW202;

			HM_COMMON_MIBPROPERTIES_MSW202 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_MSW202;
			break;
		}
		case 50:
		{
			if (HM_COMMON_MIBPROPERTIES_SML2000 != null && !HM_COMMON_MIBPROPERTIES_SML2000.isEmpty())
				return HM_COMMON_MIBPROPERTIES_SML2000;
			HM_COMMON_MIBPROPERTIES_SML2000 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_SML2000;
			break;
		}
		case 51:
		{
			if (HM_COMMON_MIBPROPERTIES_SML5000 != null && !HM_COMMON_MIBPROPERTIES_SML5000.isEmpty())
				return HM_COMMON_MIBPROPERTIES_SML5000;
			HM_COMMON_MIBPROPERTIES_SML5000 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_SML5000;
			break;
		}
		case 71:
		{
			if (HM_COMMON_MIBPROPERTIES_IMC1000M != null && !HM_COMMON_MIBPROPERTIES_IMC1000M.isEmpty())
				return HM_COMMON_MIBPROPERTIES_IMC1000M;

			HM_COMMON_MIBPROPERTIES_IMC1000M = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_IMC1000M;
			break;
		}
		case 72:
		{
			// For this code, a mibName containing "_NoPTP" selects a separate cache, so both
			// variants of one type code keep their own templates. The same rule holds for codes
			// 73, 75/76 and 77.
			if (serverAgent.mibName.contains("_NoPTP"))
			{
				if (HM_COMMON_MIBPROPERTIES_IGS803_NoPTP != null && !HM_COMMON_MIBPROPERTIES_IGS803_NoPTP.isEmpty())
					return HM_COMMON_MIBPROPERTIES_IGS803_NoPTP;

				HM_COMMON_MIBPROPERTIES_IGS803_NoPTP = new HashMap<String, MibProperty>();
				hmProperties = HM_COMMON_MIBPROPERTIES_IGS803_NoPTP;
			}
			else
			{
				if (HM_COMMON_MIBPROPERTIES_IGS803 != null && !HM_COMMON_MIBPROPERTIES_IGS803.isEmpty())
					return HM_COMMON_MIBPROPERTIES_IGS803;

				HM_COMMON_MIBPROPERTIES_IGS803 = new HashMap<String, MibProperty>();
				hmProperties = HM_COMMON_MIBPROPERTIES_IGS803;
			}
			break;
		}
		case 73:
		{
			if (serverAgent.mibName.contains("_NoPTP"))
			{
				if (HM_COMMON_MIBPROPERTIES_IGS402_NoPTP != null && !HM_COMMON_MIBPROPERTIES_IGS402_NoPTP.isEmpty())
					return HM_COMMON_MIBPROPERTIES_IGS402_NoPTP;

				HM_COMMON_MIBPROPERTIES_IGS402_NoPTP = new HashMap<String, MibProperty>();
				hmProperties = HM_COMMON_MIBPROPERTIES_IGS402_NoPTP;
			}
			else
			{
				if (HM_COMMON_MIBPROPERTIES_IGS402 != null && !HM_COMMON_MIBPROPERTIES_IGS402.isEmpty())
					return HM_COMMON_MIBPROPERTIES_IGS402;

				HM_COMMON_MIBPROPERTIES_IGS402 = new HashMap<String, MibProperty>();
				hmProperties = HM_COMMON_MIBPROPERTIES_IGS402;
			}
			break;
		}
		case 74:
		{
			if (HM_COMMON_MIBPROPERTIES_IMC100M != null && !HM_COMMON_MIBPROPERTIES_IMC100M.isEmpty())
				return HM_COMMON_MIBPROPERTIES_IMC100M;

			HM_COMMON_MIBPROPERTIES_IMC100M = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_IMC100M;
			break;
		}
		case 75:
		case 76:
		{
			if (serverAgent.mibName.contains("_NoPTP"))
			{
				if (HM_COMMON_MIBPROPERTIES_IGS812_NoPTP != null && !HM_COMMON_MIBPROPERTIES_IGS812_NoPTP.isEmpty())
					return HM_COMMON_MIBPROPERTIES_IGS812_NoPTP;
				HM_COMMON_MIBPROPERTIES_IGS812_NoPTP = new HashMap<String, MibProperty>();
				hmProperties = HM_COMMON_MIBPROPERTIES_IGS812_NoPTP;
			}
			else
			{
				if (HM_COMMON_MIBPROPERTIES_IGS812 != null && !HM_COMMON_MIBPROPERTIES_IGS812.isEmpty())
					return HM_COMMON_MIBPROPERTIES_IGS812;
				HM_COMMON_MIBPROPERTIES_IGS812 = new HashMap<String, MibProperty>();
				hmProperties = HM_COMMON_MIBPROPERTIES_IGS812;
			}
			break;
		}
		case 77:
		{
			if (serverAgent.mibName.contains("_NoPTP"))
			{
				if (HM_COMMON_MIBPROPERTIES_IGS404_NoPTP != null && !HM_COMMON_MIBPROPERTIES_IGS404_NoPTP.isEmpty())
					return HM_COMMON_MIBPROPERTIES_IGS404_NoPTP;

				HM_COMMON_MIBPROPERTIES_IGS404_NoPTP = new HashMap<String, MibProperty>();
				hmProperties = HM_COMMON_MIBPROPERTIES_IGS404_NoPTP;
			}
			else
			{
				if (HM_COMMON_MIBPROPERTIES_IGS404 != null && !HM_COMMON_MIBPROPERTIES_IGS404.isEmpty())
					return HM_COMMON_MIBPROPERTIES_IGS404;

				HM_COMMON_MIBPROPERTIES_IGS404 = new HashMap<String, MibProperty>();
				hmProperties = HM_COMMON_MIBPROPERTIES_IGS404;
			}
			break;
		}
		case 78:
		{
			if (HM_COMMON_MIBPROPERTIES_IPS803 != null && !HM_COMMON_MIBPROPERTIES_IPS803.isEmpty())
				return HM_COMMON_MIBPROPERTIES_IPS803;

			HM_COMMON_MIBPROPERTIES_IPS803 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_IPS803;
			break;
		}
		case 79:
		{
			if (HM_COMMON_MIBPROPERTIES_IGS804 != null && !HM_COMMON_MIBPROPERTIES_IGS804.isEmpty())
				return HM_COMMON_MIBPROPERTIES_IGS804;

			HM_COMMON_MIBPROPERTIES_IGS804 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_IGS804;
			break;
		}
		case 82:
		{
			if (HM_COMMON_MIBPROPERTIES_MSW4424C != null && !HM_COMMON_MIBPROPERTIES_MSW4424C.isEmpty())
				return HM_COMMON_MIBPROPERTIES_MSW4424C;

			HM_COMMON_MIBPROPERTIES_MSW4424C = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_MSW4424C;
			break;
		}
		case 83:
		{
			if (HM_COMMON_MIBPROPERTIES_FRM220R4 != null && !HM_COMMON_MIBPROPERTIES_FRM220R4.isEmpty())
			{
				return HM_COMMON_MIBPROPERTIES_FRM220R4;
			}
			HM_COMMON_MIBPROPERTIES_FRM220R4 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_FRM220R4;
			break;
		}
		case 84:
		{
			if (HM_COMMON_MIBPROPERTIES_MSW404 != null && !HM_COMMON_MIBPROPERTIES_MSW404.isEmpty())
				return HM_COMMON_MIBPROPERTIES_MSW404;

			HM_COMMON_MIBPROPERTIES_MSW404 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_MSW404;
			break;
		}
		case 85:
		{
			if (HM_COMMON_MIBPROPERTIES_MSW4424A != null && !HM_COMMON_MIBPROPERTIES_MSW4424A.isEmpty())
				return HM_COMMON_MIBPROPERTIES_MSW4424A;

			HM_COMMON_MIBPROPERTIES_MSW4424A = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_MSW4424A;
			break;
		}
		case 86:
		{
			if (HM_COMMON_MIBPROPERTIES_GSW3208M2 != null && !HM_COMMON_MIBPROPERTIES_GSW3208M2.isEmpty())
				return HM_COMMON_MIBPROPERTIES_GSW3208M2;

			HM_COMMON_MIBPROPERTIES_GSW3208M2 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_GSW3208M2;
			break;
		}
		case 87:
		{
			if (HM_COMMON_MIBPROPERTIES_GSW1005MS != null && !HM_COMMON_MIBPROPERTIES_GSW1005MS.isEmpty())
				return HM_COMMON_MIBPROPERTIES_GSW1005MS;

			HM_COMMON_MIBPROPERTIES_GSW1005MS = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_GSW1005MS;
			break;
		}
		case 90:
		{
			if (HM_COMMON_MIBPROPERTIES_ITP800 != null && !HM_COMMON_MIBPROPERTIES_ITP800.isEmpty())
				return HM_COMMON_MIBPROPERTIES_ITP800;

			HM_COMMON_MIBPROPERTIES_ITP800 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_ITP800;
			break;
		}
		case 91:
		case 92:
		{
			if (HM_COMMON_MIBPROPERTIES_ITP802 != null && !HM_COMMON_MIBPROPERTIES_ITP802.isEmpty())
				return HM_COMMON_MIBPROPERTIES_ITP802;

			HM_COMMON_MIBPROPERTIES_ITP802 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_ITP802;
			break;
		}
		case 93:
		{
			if (HM_COMMON_MIBPROPERTIES_ICSG24S4X != null && !HM_COMMON_MIBPROPERTIES_ICSG24S4X.isEmpty())
				return HM_COMMON_MIBPROPERTIES_ICSG24S4X;

			HM_COMMON_MIBPROPERTIES_ICSG24S4X = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_ICSG24S4X;
			break;
		}
		case 94:
		{
			if (HM_COMMON_MIBPROPERTIES_ICSG24S2X != null && !HM_COMMON_MIBPROPERTIES_ICSG24S2X.isEmpty())
				return HM_COMMON_MIBPROPERTIES_ICSG24S2X;

			HM_COMMON_MIBPROPERTIES_ICSG24S2X = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_ICSG24S2X;
			break;
		}
		case 95:
		{
			if (HM_COMMON_MIBPROPERTIES_IGS2804 != null && !HM_COMMON_MIBPROPERTIES_IGS2804.isEmpty())
				return HM_COMMON_MIBPROPERTIES_IGS2804;

			HM_COMMON_MIBPROPERTIES_IGS2804 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_IGS2804;
			break;
		}
		case 96:
		case 97:
		case 98:
		{
			if (HM_COMMON_MIBPROPERTIES_I1608 != null && !HM_COMMON_MIBPROPERTIES_I1608.isEmpty())
				return HM_COMMON_MIBPROPERTIES_I1608;

			HM_COMMON_MIBPROPERTIES_I1608 = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_I1608;
			break;
		}
		case 99:
		{
			if (HM_COMMON_MIBPROPERTIES_GSW3424FM != null && !HM_COMMON_MIBPROPERTIES_GSW3424FM.isEmpty())
				return HM_COMMON_MIBPROPERTIES_GSW3424FM;

			HM_COMMON_MIBPROPERTIES_GSW3424FM = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_GSW3424FM;
			break;
		}
		// Six type codes share this one cache.
		case 100:
		case 101:
		case 104:
		case 105:
		case 106:
		case 109:
		{
			if (HM_COMMON_MIBPROPERTIES_MONITOR != null && !HM_COMMON_MIBPROPERTIES_MONITOR.isEmpty())
				return HM_COMMON_MIBPROPERTIES_MONITOR;

			HM_COMMON_MIBPROPERTIES_MONITOR = new HashMap<String, MibProperty>();
			hmProperties = HM_COMMON_MIBPROPERTIES_MONITOR;
			break;
		}
		// initNode stops when it gets null here, leaving the node without properties.
		default:
		{
			return null;
		}
		}

		// Start time for the debug line that reports how long the fill took.
		long start = System.currentTimeMillis();
		// A single server round trip per family fill; later agents of the same family reuse its
		// result.
		NMSMibProp[] properties = ClientFrame.getWorker().getMibTemplates(serverAgent.dbId);

		// An empty answer from the server leaves this call without templates and returns null. The
		// empty map is not reused, so the next agent of that family asks again.
		if (properties.length == 0)
		{
			return null;
		}

		// Each template is stored under its oidName. A repeated oidName replaces the earlier one.
		for (NMSMibProp prop : properties)
		{
			addMibTemplate(hmProperties, prop);
		}

		Debug.print("Create mib template, type:%s, props:%s, time:%s", NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType),
				properties.length, (System.currentTimeMillis() - start));

		// Name and connection state are not part of the device MIB
		NMSMibPropImpl mibProp = new NMSMibPropImpl();
		// The cache is shared, so this template value comes from whichever agent filled it.
		// addMibProperty overwrites newValue on each clone, so only the template keeps that first
		// name.
		mibProp.oidName = "Name";
		mibProp.description = "Display the name of product agent";
		mibProp.newValue = serverAgent.name;
		addMibTemplate(hmProperties, mibProp);

		mibProp = new NMSMibPropImpl();
		mibProp.oidName = "Connect";
		mibProp.description = "Display the connection state of product agent";
		mibProp.newValue = "disconnected";
		addMibTemplate(hmProperties, mibProp);

		return hmProperties;
	}

	/**
	 * Strips everything from the first dot onward: "ifIndex.3" and "ifIndex.3.1" both look up
	 * "ifIndex". A name without a dot is used whole.
	 */
	public MibProperty getMibTemplate(String oidName)
	{
		String tempName = oidName;
		if (tempName.contains("."))
			tempName = tempName.substring(0, tempName.indexOf("."));
		return getMibTemplates().get(tempName);
	}

	/**
	 * Copies one server template into a MibProperty that points at this node and stores it under
	 * its oidName. For a few type codes it also derives a displayed name.
	 */
	private void addMibTemplate(HashMap<String, MibProperty> hmProperties, NMSMibProp property)
	{
		Vector<String> vtValueOptions = new Vector<String>();
		// Option values are cast to NMSSystemEvent and only their value strings are kept. Null or
		// empty options give an empty vector.
		if (property.valueOptions != null && property.valueOptions.length != 0)
		{
			for (int i = 0; i < property.valueOptions.length; i++)
			{
				vtValueOptions.add(((NMSSystemEvent) property.valueOptions[i]).value);
			}
		}

		MibProperty prop = new MibProperty();
		prop.oidName = property.oidName;
		prop.oid = property.oid;
		prop.isReadOnly = property.isReadOnly;
		prop.description = property.description;
		prop.oldValue = property.oldValue;
		prop.newValue = property.newValue;
		prop.vtValueOptions = vtValueOptions;
		prop.agentNode = this;

		hmProperties.put(prop.oidName, prop);

		// For the listed type codes the display name is derived by stripping channel or port
		// affixes and then looking up the rest in Language. For other codes displayedName stays
		// unset here, and the five-argument getMibProperty fills it later.
		String displayName = prop.oidName;
		String prefixDisplayName = "";
		switch (serverAgent.deviceType)
		{
		case 21:
		case 24:
		{
			// Four-character names containing "ts" are timeslots. "ts16" has its own label, and
			// e.g. "ts05" becomes the timeslot word followed by " 05". Other names go to the
			// language lookup.
			displayName = displayName.replace("remote-", "");

			if (displayName.contains("ts") && displayName.length() == 4)
			{
				if (displayName.contains("ts16"))
					displayName = Language.Timeslot16;
				else
					displayName = displayName.replace("ts", Language.Timeslot + " ");
			}
			else
			{
				displayName = Language.getLang(displayName, serverAgent.deviceType);
			}

			break;
		}

		case 30:
		{
			// Names with "e1t1" or "data-comm" keep only the text after the last underscore. Other
			// underscored names keep the text after the first one, e.g. "a_b_c" becomes "b_c".
			if (displayName.contains("e1t1") || displayName.contains("data-comm"))
			{
				displayName = displayName.substring(displayName.lastIndexOf("_") + 1);
			}
			else if (displayName.contains("_"))
			{
				displayName = displayName.substring(displayName.indexOf("_") + 1);
			}

			// Only names that still hold "performance_" after that trim are spelled out word by
			// word. Example: "performance_OpticalP1-Ch2" becomes the optical word, then the port
			// word in place of each "P", then " channel-word " in place of "-Ch", leaving "...1
			// ... 2".
			if (displayName.contains("performance_"))
			{
				displayName = displayName.replace("performance_", "");
				displayName = displayName.replace("Optical", Language.Optical); // E1T1 ID 1 Optical P1-Ch1 CVs current
				displayName = displayName.replace("P", Language.Port);
				displayName = displayName.replace("-Ch", " " + Language.Channel + " ");
			}
			else
			{
				displayName = Language.getLang(displayName, serverAgent.deviceType);
			}
			break;
		}
		case 31:
		{
			// "SESs" is tested before "ESs" because a name ending in "SESs" also ends in "ESs".
			// Example: "p1SESs" keeps "SESs". indexOf finds the first occurrence, so an earlier
			// copy of the suffix leaves more text.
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
		}
		case 32:
		{
			// Drops a "local" (5 chars) or "remote" (6 chars) prefix, then "Optical" (7 chars), or
			// "Ch" together with the next character. Example: "localCh1Loss" becomes "Ch1Loss" and
			// then "Loss".
			if (displayName.startsWith("local"))
			{

				displayName = displayName.substring(5, displayName.length());
			}
			else
			{
				if (displayName.startsWith("remote"))
				{
					displayName = displayName.substring(6, displayName.length());
				}
			}

			if (displayName.startsWith("Optical"))
			{

				displayName = displayName.substring(7, displayName.length());
			}
			else
			{
				if (displayName.startsWith("Ch"))
				{
					displayName = displayName.substring(3, displayName.length());
				}
			}
			displayName = Language.getLang(displayName, serverAgent.deviceType);
			break;
		}
		case 43:
		{
			// "usr" drops four characters, then an optional Local or Remote. x1/x2 drop two
			// characters and utp1/utp2 drop four; only the Rmon forms gain a translated prefix.
			// Example: "x1RmonInOctets" shows as the Fiber1 text plus " " plus the lookup of
			// "RmonInOctets".
			if (displayName.startsWith("usr"))
			{
				displayName = displayName.substring(4, displayName.length());
				if (displayName.startsWith("Local"))
				{
					displayName = displayName.substring(5, displayName.length());
				}
				else if (displayName.startsWith("Remote"))
				{
					displayName = displayName.substring(6, displayName.length());
				}
			}
			else if (displayName.startsWith("x1"))
			{
				if (displayName.startsWith("x1Rmon"))
					prefixDisplayName = Language.getLang("Fiber1", serverAgent.deviceType);
				displayName = displayName.substring(2, displayName.length());
			}
			else if (displayName.startsWith("x2"))
			{
				if (displayName.startsWith("x2Rmon"))
					prefixDisplayName = Language.getLang("Fiber2", serverAgent.deviceType);
				displayName = displayName.substring(2, displayName.length());
			}
			else if (displayName.startsWith("utp1"))
			{
				if (displayName.startsWith("utp1Rmon"))
					prefixDisplayName = Language.getLang("Utp3", serverAgent.deviceType);
				displayName = displayName.substring(4, displayName.length());
			}
			else if (displayName.startsWith("utp2"))
			{
				if (displayName.startsWith("utp2Rmon"))
					prefixDisplayName = Language.getLang("Utp4", serverAgent.deviceType);
				displayName = displayName.substring(4, displayName.length());
			}
			else if (displayName.startsWith("oamChA") || displayName.startsWith("oamChB"))
			{
				displayName = displayName.replace("ChA", "");
				displayName = displayName.replace("ChB", "");
			}

			// Trailing endpoint words are cut after the prefix step. Example:
			// "oamChAStatusRemoteA" becomes "oamStatusRemoteA" and then "oamStatus".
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
		}
		case 50:
		{
			// The longer prefixes are tested first so "ch1Client" is removed whole rather than
			// leaving "Client". replace removes every occurrence, not only the leading one. Type
			// 51 below repeats the same steps.
			if (displayName.startsWith("ch1Client") || displayName.startsWith("ch2Client"))
			{
				displayName = displayName.replace("ch1Client", "");
				displayName = displayName.replace("ch2Client", "");
			}
			else if (displayName.startsWith("ch1Line") || displayName.startsWith("ch2Line"))
			{
				displayName = displayName.replace("ch1Line", "");
				displayName = displayName.replace("ch2Line", "");
			}
			else if (displayName.startsWith("ch1") || displayName.startsWith("ch2"))
			{
				displayName = displayName.replace("ch1", "");
				displayName = displayName.replace("ch2", "");
			}
			displayName = Language.getLang(displayName, serverAgent.deviceType);
			break;
		}
		case 51:
		{
			if (displayName.startsWith("ch1Client") || displayName.startsWith("ch2Client"))
			{
				displayName = displayName.replace("ch1Client", "");
				displayName = displayName.replace("ch2Client", "");
			}
			else if (displayName.startsWith("ch1Line") || displayName.startsWith("ch2Line"))
			{
				displayName = displayName.replace("ch1Line", "");
				displayName = displayName.replace("ch2Line", "");
			}
			else if (displayName.startsWith("ch1") || displayName.startsWith("ch2"))
			{
				displayName = displayName.replace("ch1", "");
				displayName = displayName.replace("ch2", "");
			}
			displayName = Language.getLang(displayName, serverAgent.deviceType);
			break;
		}
		// This value is not used, because the next switch writes displayedName only for the listed
		// codes.
		default:
			displayName = prop.oidName;
			break;
		}
		switch (serverAgent.deviceType)
		{
		case 21:
		case 24:
		case 30:
		case 31:
		case 32:
		case 43:
		case 50:
		case 51:
		{
			// A non-empty prefix, which only type 43 sets, is joined to the name with one space.
			if (prefixDisplayName == null || prefixDisplayName.equals(""))
				prop.displayedName = displayName;
			else
				prop.displayedName = prefixDisplayName + " " + displayName;
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Adds or replaces the live property for a full indexed name, built from the family template.
	 * Undotted names are ignored, and names with no template are logged and skipped.
	 */
	public void addMibProperty(String oidName, String value)
	{
		if (!oidName.contains("."))
			return;

		MibProperty tempProp = getMibTemplate(oidName);
		if (tempProp == null)
		{
			Debug.print("mib not found in template. name:%s", oidName);
			return;
		}

		String objOid = null;
		String objName = null;

		// Reuses the oid of a same-named property on any registered agent of the same type code,
		// this one included. The scan covers a snapshot of the registry, so its cost grows with
		// the number of agents.
		for (AgentNode agent : getPolledAgentNodes())
		{
			if (agent.serverAgent.deviceType == serverAgent.deviceType)
			{
				MibProperty prop = agent.getMibProperty(oidName);
				if (prop != null)
				{
					objOid = prop.oid;
					objName = prop.oidName;
					break;
				}
			}
		}

		// Otherwise the template's oid and name get this name's index appended. Example: template
		// "ifIndex" with oid T and name "ifIndex.3" gives oid T + ".3" and name "ifIndex.3".
		if (objOid == null)
		{
			String index = oidName.substring(oidName.indexOf("."));
			objOid = tempProp.oid + index;
			objName = tempProp.oidName + index;
		}

		// A clone, so values set here never touch the shared template. put replaces any existing
		// entry of the same name with a new object.
		MibProperty property = tempProp.clone();
		property.agentNode = this;
		property.oid = objOid;
		property.oidName = objName;
		property.newValue = value;
		hmMibProperties.put(property.oidName, property);
	}

	public void addMibProperty(NMSEvent[] properties)
	{
		for (int i = 0; i < properties.length; i++)
		{
			// Each event must be an NMSSystemEvent whose key is the full indexed name.
			NMSSystemEvent prop = (NMSSystemEvent) properties[i];
			agentNode.addMibProperty(prop.key, prop.value);
		}
	}

	public void removeMibProperty(String oidName)
	{
		// Exact key only; unlike getMibProperty, no ".0" is appended.
		hmMibProperties.remove(oidName);
	}

	protected void cleanMibProperties()
	{
		synchronized (hmMibProperties)
		{
			for (Iterator<String> it = hmMibProperties.keySet().iterator(); it.hasNext();)
			{
				String name = it.next();
				// Name.0, Connect.0 and every key starting with "aliasLocal" or "aliasRemote"
				// survive; all others are removed through the iterator while the lock is held.
				if (!name.equals("Name.0") && !name.equals("Connect.0") && !name.startsWith("aliasLocal")
						&& !name.startsWith("aliasRemote"))
					it.remove();
			}
		}
	}

	public MibProperty getMibProperty(String oidName)
	{
		// Undotted names mean index 0: "Connect" becomes "Connect.0", while "ifIndex.3" is used as
		// is.
		if (!oidName.contains("."))
			oidName += ".0";

		return hmMibProperties.get(oidName);
	}

	public Vector<MibProperty> getMibPropertiesStartWith(String prefix)
	{
		synchronized (hmMibProperties)
		{
			Vector<MibProperty> vt = new Vector<MibProperty>();
			for (String key : hmMibProperties.keySet())
			{
				// Plain prefix match on full keys, so "ifIn" matches both "ifInOctets.1" and
				// "ifIndex.1". The order follows the hash map and has no meaning.
				if (key.startsWith(prefix))
					vt.add(hmMibProperties.get(key));
			}
			return vt;
		}
	}

	public MibProperty getMibPropertyByOIDNum(String oid)
	{
		synchronized (hmMibProperties)
		{
			// Linear scan by numeric oid that returns the first match found.
			for (MibProperty prop : hmMibProperties.values())
			{
				if (prop.oid.equals(oid))
					return prop;
			}
		}
		return null;
	}

	public MibProperty getMibProperty(String oidName, String displayName)
	{
		MibProperty property = getMibProperty(oidName);
		if (property == null)
			return null;

		// Writes onto the stored property object, so the new label stays for every later reader of
		// that property.
		property.displayedName = displayName;
		return property;
	}

	public MibProperty getMibProperty(String keyword, String name, String suffix)
	{
		return getMibProperty(keyword, name, suffix, null, null);
	}

	/**
	 * Builds the lookup name: each "%s" in keyword is replaced in turn by the next param, oidName
	 * is put in front and suffix is added at the end. Example: keyword "Port%sSpeed", params {2},
	 * oidName "x", suffix ".0" gives "xPort2Speed.0".
	 */
	public MibProperty getMibProperty(String keyword, String oidName, String suffix, Object[] params, Object index)
	{
		String oidNameText = keyword;
		if (params != null)
		{
			for (Object param : params)
			{
				oidNameText = oidNameText.replaceFirst("%s", param.toString());
			}
		}

		if (oidName != null)
			oidNameText = oidName + oidNameText;

		if (suffix != null)
			oidNameText += suffix;

		MibProperty property = getMibProperty(oidNameText);

		if (property == null)
			return null;

		// The label is filled only while it is null. It comes from the unsubstituted keyword, with
		// index appended when given. If the lookup yields null and there is no index, it stays
		// null and the next call tries again.
		if (property.displayedName == null)
		{
			property.displayedName = Language.getMibOID(keyword);
			if (index != null)
			{
				if (property.displayedName == null)
					property.displayedName = index.toString();
				else
				{
					String displayedName = property.displayedName;
					property.displayedName = displayedName + index;
				}
			}
		}

		return property;
	}

	/**
	 * "" stands for a missing property, so callers cannot tell missing from empty.
	 */
	public String getMibPropertyValue(String oidName)
	{
		MibProperty property = getMibProperty(oidName);
		if (property == null)
			return "";
		else
		{
			Object obj = property.getNewValue();
			return obj.toString();
		}
	}

	public void setMibPropertyValue(String oidName, String propValue)
	{
		MibProperty property = getMibProperty(oidName);
		if (property == null)
			return;

		property.setNewValue(propValue);
	}

	public boolean isMibPropertyInCondition(String oidName, String condition)
	{
		// A missing property reads as "", so checking against "" is true for absent entries;
		// getMIB2_InterfacePortNum relies on this.
		String value = getMibPropertyValue(oidName);

		return value.equalsIgnoreCase(condition);
	}

	public boolean isMibPropertyNotInCondition(String oidName, String condition)
	{
		String value = getMibPropertyValue(oidName);
		// Missing or empty values never count as a mismatch. Otherwise the comparison ignores
		// case.
		if (value.equals(""))
			return false;
		return !value.equalsIgnoreCase(condition);
	}

	public String getMibOidPrefix()
	{
		return serverAgent.getMibOidPrefix();
	}

	public Vector<String> getMibOIDIndex(String oidPrefix)
	{
		// The default sort compares index parts as hex text.
		return getMibOIDIndex(oidPrefix, true, false);
	}

	public Vector<String> getMibOIDIndex(String oidPrefix,boolean isC,boolean toInt)
	{
		Vector<String> vtIndex = new Vector<String>();

		synchronized (hmMibProperties)
		{
			for (String key : hmMibProperties.keySet())
			{
				// Matches the prefix anywhere in the key and removes every occurrence of it.
				// Example: prefix "macAddr" and key "macAddr.1.2" give ".1.2".
				if (key.contains(oidPrefix))
					vtIndex.add(key.replace(oidPrefix, ""));
			}
		}

		Collections.sort(vtIndex, new CompMacIP(isC,toInt));
		return vtIndex;
	}

	public String[] getMibTableIndexes(String mibOidPrefix)
	{
		synchronized (hmMibProperties)
		{
			// Sorted set drops duplicate indexes
			TreeSet<String> tsIndexes = new TreeSet<String>(new IndexComparator());

			for (String key : hmMibProperties.keySet())
			{
				// Only keys of the form prefix + "." + index count. Example: "ifIndex.10" and
				// "ifIndex.2" give ["2", "10"] in numeric order, not text order. An index part
				// that is not a number makes the comparator throw out of this method.
				if (key.startsWith(mibOidPrefix + "."))
				{
					tsIndexes.add(key.replace(mibOidPrefix + ".", ""));
				}
			}

			return tsIndexes.toArray(new String[0]);
		}
	}

	public void removeMibPropertyListener()
	{
		synchronized (hmMibProperties)
		{
			// Runs under the map lock so no property can be added or removed during the loop.
			for (MibProperty prop : hmMibProperties.values())
			{
				prop.removePropertyListener();
			}
		}
	}

	public GridBagConstraints getMibPanelCst_NotLeaf(MibConfigPanel panel, int level)
	{
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// Level 1 gets its own insets; every other level gets the level-2 insets.
		consts.insets = level == 1 ? UIFormatter.MibPanInsets_Lv1 : UIFormatter.MibPanInsets_Lv2;

		return consts;
	}

	public GridBagConstraints getMibPanelCst_Leaf()
	{
		// Leaf widgets sit at the left of their cell at their natural size.
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		return cs;
	}

	/**
	 * Returns the model name at a position in the device, or null for an empty or unsupported
	 * position. Each cast matches the class that createAgent builds for the same type code.
	 */
	public String getModelName(int rack, int side, int slot, int remoteLink)
	{
		String modelName = null;

		switch (serverAgent.deviceType)
		{
		case 34:
		case 35:
		case 36:
		case 37:
		case 47:
		{
			int modelId = serverAgent.getCardType(rack, side, slot, remoteLink, this);
			if (modelId == 0)
				modelName = null;
			else
				modelName = NMSAgentImpl.getDeviceTypeName(modelId);
			break;
		}
		case 40:
		{
			// Slot 0 on side 0 has no card model for this code and for code 83.
			if (slot == 0 && side == 0)
				modelName = null;
			else
			{
				EmsAgent_FRM220.Card cardType220 = ((AgentFRM220) this).getCardType(rack, side, slot, remoteLink);
				if (cardType220 == EmsAgent_FRM220.Card.Empty || cardType220 == EmsAgent_FRM220.Card.Unsupported)
					modelName = null;
				else
					modelName = ((AgentFRM220) this).getCardName(rack, side, slot, remoteLink);
			}

			break;
		}
		case 41:
		{
			// Slot 0 is the chassis itself: side 0 gives the agent's own type name and any other
			// side gives null. The card getter takes a 1-based side, so side 0 is passed as 1.
			if (slot == 0)
				modelName = side == 0 ? NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType) : null;
			else
				modelName = ((AgentFrm220A) this).getCardModelName(slot, side + 1);
			break;
		}
		case 42:
		{
			modelName = ((AgentFrm220A_1000EASX) this).getCardModelName(side + 1);
			break;
		}
		case 83:
		{
			if (slot == 0 && side == 0)
				modelName = null;
			else
			{
				EmsAgent_FRM220R4.Card cardType220R4 = ((AgentFRM220R4) this).getCardType(rack, side, slot, remoteLink);
				if (cardType220R4 == EmsAgent_FRM220R4.Card.Empty || cardType220R4 == EmsAgent_FRM220R4.Card.Unsupported)
					modelName = null;
				else
					modelName = ((AgentFRM220R4) this).getCardName(rack, side, slot, remoteLink);
			}

			break;
		}
		case 102:
		{
			// Slot 1 has no model for this code.
			if (slot == 0)
				return side == 0 ? NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType) : null;

			if (slot == 1)
				return null;

			modelName = ((AgentIAccess) this).getCardName(slot, side + 1);
			break;
		}
		case 103:
		case 107:
		{
			if (slot == 0)
				return side == 0 ? NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType) : null;

			modelName = ((AgentFRM220A_N) this).getCardModelName(slot, side + 1);
			break;
		}
		case 104:
		case 105:
		case 106:
		{
			// Side 0 is the unit itself. Other sides are passed on unchanged, not shifted by one
			// as for codes 41 to 103.
			if (side == 0)
				return NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType);

			modelName = ((AgentFRM220A_2000EAS) this).getCardModelName(side);
			break;
		}
		case 108:
		{
			if (side == 0)
				return NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType);

			modelName = ((AgentFMUX1001) this).getCardModelName(side);
			break;
		}
		// Single-unit types report their own type name for any position.
		default:
			modelName = NMSAgentImpl.getDeviceTypeName(serverAgent.deviceType);
			break;
		}

		return modelName;
	}

	public int getModelId(int rack, int side, int slot, int remoteLinkId)
	{
		// Same positions as getModelName, but returns type ids, with 0 where that method gives
		// null. A -1 from a card getter becomes 0 for the codes that check it; code 102 returns
		// the getter's value directly.
		switch (serverAgent.deviceType)
		{
		case 34:
		case 35:
		case 36:
		case 37:
		case 40:
		case 47:
		case 83:
		{
			return serverAgent.getCardType(rack, side, slot, remoteLinkId, this);
		}
		case 42:
		{
			int model = ((AgentFrm220A_1000EASX) this).getCardModel(side + 1);

			return model == -1 ? 0 : model;
		}
		case 102:
		{
			if (slot == 0)
				return side == 0 ? serverAgent.deviceType : 0;

			if (slot == 1)
				return 0;

			int model = ((AgentIAccess) this).getCardModel(slot, side + 1);
			return model;
		}
		case 103:
		case 107:
		{
			// Slot 0 returns the agent's type for any side here, while getModelName returns null
			// for sides other than 0.
			if (slot == 0)
				return serverAgent.deviceType;

			int model = ((AgentFRM220A_N) this).getCardModel(slot, side + 1);
			return model == -1 ? 0 : model;
		}
		case 104:
		case 105:
		case 106:
		{
			if (side == 0)
				return serverAgent.deviceType;

			int model = ((AgentFRM220A_2000EAS) this).getCardModel(side);
			return model == -1 ? 0 : model;
		}
		case 108:
		{
			if (side == 0)
				return serverAgent.deviceType;

			int model = ((AgentFMUX1001) this).getCardModel(side);
			return model == -1 ? 0 : model;
		}
		default:
		{
			return serverAgent.deviceType;
		}
		}
	}

	/**
	 * Converts and routes each server alarm event to the equipment node its location names, then
	 * refreshes the alarm view if the selected tree node was affected.
	 */
	public void event_alarm(NMSMessageImpl.TYPE eventType, NMSEvent[] events)
	{
		ArrayList<DeviceNode> lsNodes = new ArrayList<DeviceNode>();

		for (NMSEvent event : events)
		{
			NMSAlarmEventImpl alarm = (NMSAlarmEventImpl) event;
			// A location starting with "[" is still in raw form, so location, message and severity
			// are turned into display text before lookup. A severity that is not a number makes
			// parseInt throw and stops the whole batch.
			if (alarm.location.startsWith("["))
			{
				alarm.location = NMSAlarmEventImpl.getLocationDescription(alarm.location);
				alarm.message = NMSAlarmEventImpl.getMessageDescription(alarm.message);
				alarm.severity = Language.getAlarmSeverity(Integer.parseInt(alarm.severity));
			}

			DeviceNode deviceNode = getEquipByLocation(alarm.location);
			if (deviceNode != null)
			{
				switch (eventType)
				{
				case SERVER_ALARMEVENT_ACKED:
				{
					// An acknowledgement changes the alarm in place and fires no alarm change,
					// unlike ON and OFF.
					deviceNode.ackAlarmEvent(alarm);
					break;
				}
				case SERVER_ALARMEVENT_ON:
				{
					deviceNode.addAlarmEvent(alarm);
					deviceNode.fireAlarmChanged();
					break;
				}
				case SERVER_ALARMEVENT_OFF:
				{
					deviceNode.removeAlarmEvent(alarm);
					deviceNode.fireAlarmChanged();
					break;
				}
				default:
					break;
				}
				// Event types without a case still mark their node as touched, so they can trigger
				// the refresh below.
				lsNodes.add(deviceNode);
			}
		}

		try
		{
			EmsTreeNode select = ClientFrame.getTreePanel().getSelectedNode();
			if (select == null)
				return;

			if (select.equals(this) || lsNodes.contains(select))
			{
				// Queues the refresh on the Swing event thread instead of running it on the
				// calling thread.
				SwingUtilities.invokeLater(new Runnable()
				{

					@Override
					public void run()
					{
						ClientFrame.getNetworkPanel().refreshAlarm();
					}
				});
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only acknowledged events are applied, and their location is used as received, without the
	 * "[" conversion that event_alarm does.
	 */
	public void event_alarm_recoverAck(NMSEvent[] events)
	{
		for (NMSEvent event : events)
		{
			NMSAlarmEventImpl alarmEvent = (NMSAlarmEventImpl) event;
			DeviceNode deviceNode = getEquipByLocation(alarmEvent.location);
			if (deviceNode != null)
			{
				boolean isAck = alarmEvent.isAck;
				if (isAck)
				{
					String identityId = alarmEvent.getIdentityId();
					String severity = alarmEvent.severity;

					deviceNode.ackAlarmEvent(identityId, severity, isAck);
				}
			}
		}
	}

	/**
	 * The new node is not kept here because its constructor has already put it into the registry.
	 * Type codes without a case create nothing.
	 */
	private static void createAgent(NMSAgentImpl serverAgent)
	{
		switch (serverAgent.deviceType)
		{
		case 0:
		{
			new AgentGeneric(serverAgent);
			break;
		}
		case 21:
		case 24:
		{
			new AgentETU01A(serverAgent);
			break;
		}
		case 25:
		{
			new AgentERMMUXPLUS(serverAgent);
			break;
		}
		case 30:
		{
			new AgentFMUX01A(serverAgent);
			break;
		}
		case 31:
		{
			new AgentFMUX01APlus(serverAgent);
			break;
		}
		case 32:
		{
			new AgentFMUX04(serverAgent);
			break;
		}
		case 33:
		{
			new AgentFMUX04E(serverAgent);
			break;
		}
		case 34:
		case 35:
		case 36:
		case 37:
		{
			new AgentFMUX160(serverAgent);
			break;
		}
		case 40:
		{
			new AgentFRM220(serverAgent);
			break;
		}
		case 41:
		{
			new AgentFrm220A(serverAgent);
			break;
		}
		case 42:
		{
			new AgentFrm220A_1000EASX(serverAgent);
			break;
		}
		case 43:
		{
			new AgentFRM220100AS2(serverAgent);
			break;
		}
		case 44:
		{
			new AgentFRM220B(serverAgent);
			break;
		}
		case 46:
		{
			new AgentPHB200(serverAgent);
			break;
		}
		case 47:
		{
			new AgentCHTFRM220_1000EAS(serverAgent);
			break;
		}
		case 48:
		case 49:
		case 84:
		{
			new AgentMSW202(serverAgent);
			break;
		}
		case 50:
		{
			new AgentSML2000(serverAgent);
			break;
		}
		case 51:
		{
			new AgentSML5000(serverAgent);
			break;
		}
		case 71:
		case 74:
		{
			new AgentIMC1000M(serverAgent);
			break;
		}
		case 72:
		case 73:
		case 75:
		case 76:
		case 77:
		{
			// For these codes the "_NoPTP" text in mibName chooses between two classes.
			if (serverAgent.mibName.contains("_NoPTP"))
				new AgentIGS803(serverAgent);
			else
				new AgentIPS803(serverAgent);
			break;
		}
		case 78:
		case 79:
		case 82:
		case 85:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
		{
			new AgentIPS803(serverAgent);
			break;
		}
		case 83:
		{
			new AgentFRM220R4(serverAgent);
			break;
		}
		case 86:
		case 87:
		{
			new AgentGSW3208M2(serverAgent);
			break;
		}
		case 96:
		case 97:
		case 98:
		{
			new AgentI1608(serverAgent);
			break;
		}
		case 99:
		{
			new AgentGSW3424FM(serverAgent);
			break;
		}
		case 100:
		{
			new AgentMSW4428X(serverAgent);
			break;
		}
		case 101:
		{
			new AgentIWA_AR114(serverAgent);
			break;
		}
		case 102:
		{
			new AgentIAccess(serverAgent);
			break;
		}
		case 103:
		case 107:
		{
			new AgentFRM220A_N(serverAgent);
			break;
		}
		case 104:
		case 105:
		case 106:
		{
			new AgentFRM220A_2000EAS(serverAgent);
			break;
		}
		case 108:
		{
			new AgentFMUX1001(serverAgent);
			break;
		}
		case 109:
		{
			new AgentIGS402CSW(serverAgent);
			break;
		}
		default:
			break;
		}
	}

	public static void addAgentNode()
	{
		// Builds a node for each agent the server polls, then queues one connected event for every
		// node in the registry, including nodes registered earlier.
		for (NMSAgent agent : ClientFrame.getWorker().getServerPolledAgents())
			createAgent((NMSAgentImpl) agent);

		/* Queue a connected event for each polled agent */
		for (AgentNode agent : getPolledAgentNodes())
		{
			ClientFrame.getWorker().addEvent(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, agent));
		}
	}

	public static void addAgentNode(int[] agentIds)
	{
		// Indexes the server's agent list by id, so ids the server does not know are skipped.
		HashMap<Integer, NMSAgent> lsAgents = new HashMap<Integer, NMSAgent>();
		for (NMSAgent agent : ClientFrame.getWorker().getServerPolledAgents())
			lsAgents.put(agent.dbId, agent);

		for (int id : agentIds)
		{
			NMSAgent agent = lsAgents.get(id);
			if (agent != null)
			{
				createAgent((NMSAgentImpl) agent);
				/* Queue a connected event for the new agent */
				AgentNode agent1 = getPolledAgentNode(id);

				ClientFrame.getWorker().addEvent(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, agent1));
			}
		}
	}

	public static AgentNode getPolledAgentNode(String name)
	{
		for (AgentNode agentNode : getPolledAgentNodes())
		{
			// First exact name match in a snapshot. Hash order decides which node wins when two
			// agents share a name.
			if (agentNode.serverAgent.name.equals(name))
				return agentNode;
		}
		return null;
	}

	public static AgentNode getPolledAgentNode(int dbId)
	{
		return hmPolledAgentNodes.get(dbId);
	}

	public static AgentNode[] getPolledAgentNodes()
	{
		// The array is a snapshot; later changes to the registry do not affect it.
		AgentNode[] agentNodes = new AgentNode[hmPolledAgentNodes.size()];
		return hmPolledAgentNodes.values().toArray(agentNodes);
	}

	public static TreeSet<AgentNode> getOrderPolledAgentNodes()
	{
		// Nodes that AgentNodeComparator counts as equal collapse into one entry. The lock is held
		// while copying because iterating a synchronized map view is not guarded on its own.
		TreeSet<AgentNode> tsNodes = new TreeSet<AgentNode>(new ComparatorHelper.AgentNodeComparator());

		synchronized (hmPolledAgentNodes)
		{
			for (AgentNode node : hmPolledAgentNodes.values())
				tsNodes.add(node);
		}
		return tsNodes;
	}

	public static AgentNode removePolledAgentNode(int dbId)
	{
		// Removes the entry from the registry only and returns the removed node or null. The
		// template caches and the tree are left as they are.
		return hmPolledAgentNodes.remove(dbId);
	}

	public static void clearAgentNode()
	{
		// With the caches null again, the next getMibTemplates call fetches templates from the
		// server.
		HM_COMMON_MIBPROPERTIES_ETU01A = null;
		HM_COMMON_MIBPROPERTIES_FMUX01A = null;
		HM_COMMON_MIBPROPERTIES_FMUX01APLUS = null;
		HM_COMMON_MIBPROPERTIES_FMUX04 = null;
		HM_COMMON_MIBPROPERTIES_FMUX04E = null;
		HM_COMMON_MIBPROPERTIES_FRM220 = null;
		HM_COMMON_MIBPROPERTIES_FRM220R4 = null;
		HM_COMMON_MIBPROPERTIES_FRM220B = null;
		HM_COMMON_MIBPROPERTIES_FRM220_100AS2 = null;
		HM_COMMON_MIBPROPERTIES_FRM220_1000EAS = null;
		HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = null;
		HM_COMMON_MIBPROPERTIES_PHB200 = null;
		HM_COMMON_MIBPROPERTIES_MSW202 = null;
		HM_COMMON_MIBPROPERTIES_MSW404 = null;
		HM_COMMON_MIBPROPERTIES_MSW4424A = null;
		HM_COMMON_MIBPROPERTIES_GSW3208M2 = null;
		HM_COMMON_MIBPROPERTIES_GSW1005MS = null;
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
		HM_COMMON_MIBPROPERTIES_IGS2804 = null;
		HM_COMMON_MIBPROPERTIES_ICSG24S4X = null;
		HM_COMMON_MIBPROPERTIES_ICSG24S2X = null;
		HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = null;
		HM_COMMON_MIBPROPERTIES_FMUX160 = null;
		HM_COMMON_MIBPROPERTIES_MSW4424C = null;
		HM_COMMON_MIBPROPERTIES_ITP800 = null;
		HM_COMMON_MIBPROPERTIES_ITP802 = null;
		HM_COMMON_MIBPROPERTIES_I1608 = null;
		HM_COMMON_MIBPROPERTIES_GSW3424FM = null;
		HM_COMMON_MIBPROPERTIES_MONITOR = null;
		HM_COMMON_MIBPROPERTIES_Generic = null;

		// Empties the registry but does not detach the nodes from the tree.
		hmPolledAgentNodes.clear();
	}

	public MibConfigPanel getEmptyMIBPage(String id)
	{
		// Placeholder page that shows only a centred no-property message.
		MibConfigPanel panPage = new MibConfigPanel(id);
		panPage.setLayout(new BorderLayout());
		panPage.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));

		return panPage;
	}

	public void addAlarmEvent(NMSAlarmEvent[] alarms)
	{
		// Copies the array into an NMSAlarmEventImpl array, so each element must be of that class.
		// Unlike event_alarm, every alarm is converted whether or not its location starts with
		// "[".
		for (NMSAlarmEventImpl alarm : Arrays.asList(alarms).toArray(new NMSAlarmEventImpl[0]))
		{
			alarm.location = NMSAlarmEventImpl.getLocationDescription(alarm.location);
			alarm.message = NMSAlarmEventImpl.getMessageDescription(alarm.message);
			alarm.severity = Language.getAlarmSeverity(Integer.parseInt(alarm.severity));

			DeviceNode equip = getEquipByLocation(alarm.location);
			// Alarms whose location matches no node are dropped.
			if (equip != null)
				equip.addAlarmEvent(alarm);
		}

		// One change notification after the whole batch instead of one per alarm.
		fireAlarmChangedFromChild();
	}

	public Vector<NMSAlarmEventImpl> getAlarmEventFromEquips()
	{
		// Gathers alarms from this node and four levels of equipment children beneath it, parents
		// before their children. Nodes deeper than that are not included, and empty slots are
		// skipped.
		Vector<NMSAlarmEventImpl> vtCurrentAlarmEvents = new Vector<NMSAlarmEventImpl>();

		// current node, < 1
		for (NMSAlarmEventImpl alarmEvent : getAlarmEvent())
			vtCurrentAlarmEvents.add(alarmEvent);

		for (DeviceNode childLevel1 : getEquipChildren())
		{
			if (childLevel1 == null)
				continue;

			// child node, < 2
			for (NMSAlarmEventImpl alarmEvent : childLevel1.getAlarmEvent())
				vtCurrentAlarmEvents.add(alarmEvent);

			for (DeviceNode childLevel2 : childLevel1.getEquipChildren())
			{
				if (childLevel2 == null)
					continue;

				// child node, < 3
				for (NMSAlarmEventImpl alarmEvent : childLevel2.getAlarmEvent())
					vtCurrentAlarmEvents.add(alarmEvent);

				for (DeviceNode childLevel3 : childLevel2.getEquipChildren())
				{
					if (childLevel3 == null)
						continue;

					// child node, < 4
					for (NMSAlarmEventImpl alarmEvent : childLevel3.getAlarmEvent())
						vtCurrentAlarmEvents.add(alarmEvent);

					for (DeviceNode childLevel4 : childLevel3.getEquipChildren())
					{
						if (childLevel4 == null)
							continue;

						// child node, < 5
						for (NMSAlarmEventImpl alarmEvent : childLevel4.getAlarmEvent())
							vtCurrentAlarmEvents.add(alarmEvent);
					}
				}
			}
		}

		return vtCurrentAlarmEvents;
	}

	private void removeAlarmEventForEquips()
	{
		// Every node in the subtree, this one included, is cast to AlarmNode and has its alarm
		// list cleared.
		for (EmsTreeNode treeNode : getEquipments())
			((AlarmNode) treeNode).removeAlarmEvent();
	}

	@Override
	public JPanel getTrapPanel()
	{
		// A new panel is built on each call.
		return new TrapPanel(this);
	}

	private class IndexComparator implements Comparator<String>
	{
		@Override
		public int compare(String oid1, String oid2)
		{
			// Compares dot-separated indexes part by part as integers. Example: "1.10" against
			// "1.9" gives 10 > 9, so the result is 1. The loop runs over the first index's parts.
			String[] parts1 = oid1.split("\\.");
			String[] parts2 = oid2.split("\\.");

			for (int i = 0; i < parts1.length; i++)
			{
				int d1 = Integer.parseInt(parts1[i]);
				int d2 = Integer.parseInt(parts2[i]);

				if (d1 > d2)
					return 1;
				else if (d1 < d2)
					return -1;
			}

			return 0;
		}
	}

	/* ModeIdentify: compare the index parts as hexadecimal text; the default overload sets it to true */
	private class CompMacIP implements Comparator<Object>
	{
		/**
		 * Selects hex-text comparison and takes priority over isToInt.
		 */
		private boolean ModeIdentify;
		/**
		 * When hex mode is off, compares the indexes as integers after removing their dots.
		 */
		private boolean isToInt;

		public CompMacIP(boolean modeIdentify, boolean toInt)
		{
			this.ModeIdentify = modeIdentify;
			this.isToInt = toInt;
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			if (ModeIdentify)
				return toHex(o1.toString()).compareTo(toHex(o2.toString()));
			else if (isToInt)
				return Integer.parseInt(o1.toString().replace(".", "")) - Integer.parseInt(o2.toString().replace(".", ""));
			else
				return o1.toString().compareTo(o2.toString());
		}

		private String toHex(String text)
		{
			// Converts each part after the first to lower-case hex and keeps a leading dot. The
			// first part is skipped, and it is empty when the text starts with a dot. Example:
			// ".1.255" gives ".1.ff".
			String rtn = ".";
			String[] spt = text.split("\\.");
			for (int i = 1; i < spt.length; i++)
			{
				int d = Integer.parseInt(spt[i]);
				rtn += Integer.toHexString(d);
				if (i + 1 < spt.length)
					rtn += ".";
			}
			return rtn;
		}
	}
}
