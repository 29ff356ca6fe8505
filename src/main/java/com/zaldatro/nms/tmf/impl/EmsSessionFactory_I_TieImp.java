/*
 * Serves the northbound session factory. It checks a client's login, gives the client the one
 * shared EMS session, and restarts a Swing timer that pings that client every three minutes and
 * drops the association when a ping fails. It also turns the agents the broker holds into
 * ManagedElement_T records. Only agents of device type 30 are reported, under the product FMUX01A.
 * Port card types and layer rates come from one MIB property of an agent. getCurrentAgents refills
 * the agent cache, while getCurrentAgent and getAgentId only read it, so they see the agents
 * present at the last refresh.
 */
package com.zaldatro.nms.tmf.impl;

import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSSystemEvent;
import com.zaldatro.nms.setup.SysParam;

import emsSession.EmsSession_IHolder;

import emsSessionFactory.EmsSessionFactory_I_Tie;

import globaldefs.ExceptionType_T;
import globaldefs.NameAndStringValue_T;
import globaldefs.ProcessingFailureException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileReader;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Timer;

import managedElement.CommunicationState_T;
import managedElement.ManagedElement_T;

import nmsSession.NmsSession_I;

public class EmsSessionFactory_I_TieImp extends EmsSessionFactory_I_Tie {

	/**
	 * One session object serves every login, and each successful getEmsSession call replaces the
	 * client associated with it.
	 */
	private EmsSession_I_TieImpl emsSession = new EmsSession_I_TieImpl(this);
	private Timer timer;

	private NMSBroker broker;

	private Vector<NMSAgent> agents;

	/**
	 * @return the broker
	 */
	public NMSBroker getBroker() {
		return broker;
	}

	/**
	 * @param broker
	 *            the broker to set
	 */
	public void setBroker(NMSBroker broker) {
		this.broker = broker;
	}

	/**
	 * Fills the cache from the broker on the first call only; later calls return the cached vector
	 * without asking the broker again.
	 */
	public Vector<NMSAgent> getAgents() {
		if (this.agents == null) {
			getCurrentAgents();
		}
		return this.agents;
	}

	/**
	 * 180000 ms is three minutes, and a Swing Timer repeats by default. When any exception comes
	 * from ping, the association is cleared, so later ticks return early until the next login.
	 */
	private Timer newTimer() {
		Timer timer = new Timer(180000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				NmsSession_I client = (NmsSession_I) emsSession
						.getAssocaitedSession();
				if (client == null) {
					return;
				}
				try {
					client.ping();
				} catch (Exception e) {
					System.out.print("Check northbound client connection ..." + 
							DateFormat.getDateTimeInstance(DateFormat.SHORT,
							DateFormat.SHORT, Locale.ENGLISH)
							.format(new Date()) + ", ");
					System.out.println("not alive, remove client.");
					emsSession.setAssocaitedSession(null);
				}
			}
		});
		return timer;
	}

	public Vector<NMSAgent> getCurrentAgents() {
		// A fresh vector replaces the cache on every call. Callers holding the old vector keep the
		// old snapshot. Without a broker (no server running) there are no agents.
		Vector<NMSAgent> vt = new Vector<NMSAgent>();
		for (NMSAgent agent : broker == null ? new NMSAgent[0] : broker.getAgents()) {
			vt.add(agent);
		}
		this.agents = vt;
		return this.agents;
	}

	/**
	 * Returns the first cached agent whose name matches, cast to NMSAgentImpl, or null if none
	 * matches.
	 */
	public NMSAgentImpl getCurrentAgent(String name) {
		for (NMSAgent agent : this.agents) {
			if (agent.name.equals(name)) {
				return (NMSAgentImpl) agent;
			}
		}
		return null;
	}
	/**
	 * Returns -1 when no cached agent has the name.
	 */
	public int getAgentId(String name) {
		for (NMSAgent agent : this.agents) {
			if (agent.name.equals(name)) {
				return agent.dbId;
			}
		}
		return -1;
	}
	/**
	 * Only "EMS", "ManagedElement" and "PTP" are recognised, and any other objType yields null.
	 * Example: "PTP" with pairs [EMS=x, ManagedElement=me1, PTP=p1] returns "p1", the value of the
	 * first pair named PTP.
	 */
	public String getObjectName(String objType, NameAndStringValue_T[] name) {
		String objName = null;
		for (NameAndStringValue_T nv : name) {
			if (objType.equals("EMS") && nv.name.equals("EMS")) {
				objName = nv.value;
				break;
			}

			if (objType.equals("ManagedElement")
					&& nv.name.equals("ManagedElement")) {
				objName = nv.value;
				break;
			}

			if (objType.equals("PTP") && nv.name.equals("PTP")) {
				objName = nv.value;
				break;
			}
		}
		return objName;
	}

	/**
	 * Rebuilds the element list from the broker on every call. The element name's ManagedElement
	 * value is the agent name, which getElement and getPortType use to find the agent again. A
	 * nonzero rackSlots marks the element as both available and in sync.
	 */
	public ManagedElement_T[] getElements() {
		Vector<NMSAgent> agents = getCurrentAgents();
		Vector<ManagedElement_T> vtElements = new Vector<ManagedElement_T>();
		for (NMSAgent agent : agents) {
			ManagedElement_T element = new ManagedElement_T();
			element.name = new NameAndStringValue_T[] {
					new NameAndStringValue_T("EMS", "Example/EMS"),
					new NameAndStringValue_T("ManagedElement", agent.name) };
			element.userLabel = "ManagedElement";
			element.nativeEMSName = "ManagedElement";
			element.owner = "EMS";

			element.location = agent.ipAddress;
			element.version = "v2.32";

			// Agents whose device type has no product are dropped after their fields are filled,
			// so they never reach the result.
			if (getProduct(agent.deviceType) == null) {
				continue;
			}
			element.productName = getProduct(agent.deviceType);
			element.communicationState = agent.rackSlots != 0 ? CommunicationState_T.CS_AVAILABLE
					: CommunicationState_T.CS_UNAVAILABLE;
			element.emsInSyncState = agent.rackSlots != 0 ? true : false;

			// These are the codes getLayerRate can return besides its default of 1.
			element.supportedRates = new short[] {
					2,
					5,
					47,
					61
					// the same with the card layer rate
			};

			element.additionalInfo = new NameAndStringValue_T[] {};
			vtElements.add(element);
		}

		ManagedElement_T[] elements = new ManagedElement_T[vtElements.size()];
		vtElements.toArray(elements);
		return elements;
	}

	/**
	 * Find managed element based on input meName.
	 * 
	 * @param meName
	 *            : managed element name
	 * @return ManagedElement_T
	 * @throws ProcessingFailureException
	 */
	public ManagedElement_T getElement(NameAndStringValue_T[] meName)
			throws ProcessingFailureException {
		// A match on any value in the element's name counts, including the EMS pair. Since break
		// only leaves the inner loop, the last matching element wins. The checks run in order: not
		// found gives invalid input, then unavailable gives communication loss, then a product
		// other than FMUX01A gives invalid input. A null queryName never matches, so it ends as
		// invalid input.
		String queryName = this.getObjectName("ManagedElement", meName);

		ManagedElement_T[] elements = getElements();
		ManagedElement_T object = null;
		for (ManagedElement_T element : elements) {
			for (NameAndStringValue_T nv : element.name) {
				if (nv.value.equals(queryName)) {
					object = element;
					break;
				}
			}
		}
		if (object == null) {
			throw new ProcessingFailureException(
					ExceptionType_T.EXCPT_INVALID_INPUT, "invalid input.");
		}

		// judge object status
		if (object.communicationState
				.equals(CommunicationState_T.CS_UNAVAILABLE)) {
			throw new ProcessingFailureException(
					ExceptionType_T.EXCPT_NE_COMM_LOSS,
					"managed element communication loss.");
		}
		if (!object.productName.equals("FMUX01A")) {
			throw new ProcessingFailureException(
					ExceptionType_T.EXCPT_INVALID_INPUT,
					"the product type is not supported.");
		}
		return object;
	}

	/**
	 * Maps device type 30 to FMUX01A; every other type gives null, which makes getElements skip
	 * the agent.
	 */
	private String getProduct(int type) {
		if (type == 30) {
			return "FMUX01A";
		} else {
			return null;
		}
	}

	/**
	 * Reads the card list only for FMUX01A elements and returns null when there is no value.
	 * Example: "[Port 1:E1][Opti:OPTI 1 + 1]" gives port1 = e1 and opti = opti 1 + 1.
	 */
	public Hashtable<String, String> getPortType(ManagedElement_T element) {
		String cards = null;
		if (element.productName.equals("FMUX01A")) {
			NMSAgentImpl agent = getCurrentAgent(getObjectName("ManagedElement",
					element.name));
			cards = getMibPropertyValue(agent, ".1.3.6.1.4.1.4756.10.1.1.8", ".0");
		}

		if (cards == null) {
			return null;
		}
		// entries look like [name:type]; keys are lower-cased with spaces removed
		Hashtable<String, String> htPorts = new Hashtable<String, String>();
		StringTokenizer tokens = new StringTokenizer(cards, "[]");
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken().toLowerCase();
			String name = token.substring(0, token.indexOf(":"));
			String value = token.substring(token.indexOf(":") + 1);
			String port = name.replace(" ", "");
			htPorts.put(port, value);
		}
		return htPorts;
	}

	/**
	 * The value of the agent's MIB property oid + index as the server's broker holds it: an agent
	 * the broker hands over carries no properties, the broker names them by the MIB's labels.
	 */
	private String getMibPropertyValue(NMSAgent agent, String oid, String index) {
		// Looks for a template whose oid matches, then returns the first property whose key equals
		// that template's oidName plus the index. It returns null if nothing matches.
		for (NMSMibProp template : broker.getMibTemplates(agent.dbId))
			if (template.oid.equals(oid))
				for (NMSEvent prop : broker.getAgentMibProps(agent.dbId))
					if (((NMSSystemEvent) prop).key.equals(template.oidName + index))
						return ((NMSSystemEvent) prop).value;
		return null;
	}

	/**
	 * The PTP name is lower-cased and tested in the order optical, p1, p2, p3, p4, and the first
	 * hit picks the port key. Example: "PTP-P2" maps to port2; if that card is "e1 card", the
	 * result is 5. A missing key, a missing value or an unrecognised card gives 1. A card
	 * containing "opti" or "1 + 1" gives 47 before t1, e1 or lan are tested.
	 */
	public short getLayerRate(String ptp, Hashtable<?, ?> htPorts) {
		ptp = ptp.toLowerCase();
		String cardType = null;
		if (ptp.contains("optical")) {
			cardType = Objects.toString(htPorts.get("opti"), null);
		} else if (ptp.contains("p1")) {
			cardType = Objects.toString(htPorts.get("port1"), null);
		} else if (ptp.contains("p2")) {
			cardType = Objects.toString(htPorts.get("port2"), null);
		} else if (ptp.contains("p3")) {
			cardType = Objects.toString(htPorts.get("port3"), null);
		} else if (ptp.contains("p4")) {
			cardType = Objects.toString(htPorts.get("port4"), null);
		}

		short rate = 1;
		if (cardType == null) {
			return rate;
		}
		if (cardType.contains("opti") || cardType.contains("1 + 1")) {
			rate = 47;
		} else if (cardType.contains("t1")) {
			rate = 2;
		} else if (cardType.contains("e1")) {
			rate = 5;
		} else if (cardType.contains("lan")) {
			rate = 61;
		}
		return rate;
	}

	/**
	 * Only 2, 5 and 47 have names; any other code, including 61 and the default 1, gives an empty
	 * string.
	 */
	public String getLayerRateName(int type) {
		String name = "";
		if (type == 2) {
			name = "LR_T1_and_DS1_1_5M";
		} else if (type == 5) {
			name = "LR_E1_2M";
		} else if (type == 47) {
			name = "LR_PHYSICAL_OPTICAL";
		}
		return name;
	}

	/**
	 * Builds a compact timestamp of year, month, day, hour, minute and second, with each field
	 * after the year padded to two digits and ".0" appended. Example: month 3 and day 7 become
	 * "03" and "07".
	 */
	public String getCurrentTime() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int date = Calendar.getInstance().get(Calendar.DATE);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int min = Calendar.getInstance().get(Calendar.MINUTE);
		int sec = Calendar.getInstance().get(Calendar.SECOND);

		String str = new StringBuilder().append(year).toString();
		if (month < 10) {
			str += "0";
		}
		str += month;
		if (date < 10) {
			str += "0";
		}
		str += date;
		if (hour < 10) {
			str += "0";
		}
		str += hour;
		if (min < 10) {
			str += "0";
		}
		str += min;
		if (sec < 10) {
			str += "0";
		}
		str += sec;
		str += ".0";

		return str;
	}

	/**
	 * Every check runs before any state changes, so a rejected login leaves the earlier client
	 * association and timer as they were. A config file that cannot be read leaves the properties
	 * empty.
	 */
	public void getEmsSession(String user, String password,
			NmsSession_I client, EmsSession_IHolder emsSessionInterface)
			throws ProcessingFailureException {
		// The account is northboundUser / northboundPassword of the system settings, ems / 0000 without them.
		Properties propConfig = new Properties();
		try (FileReader reader = new FileReader(SysParam.FILEPATH_SystemConf)) {
			propConfig.load(reader);
		} catch (Exception e) { }
		if (!user.equals(propConfig.getProperty("northboundUser", "ems"))) {
			System.out
					.println("[Northbound Action]: Northbound client <" + user
							+ "> login name is wrong !!");
			throw new ProcessingFailureException(
					ExceptionType_T.EXCPT_ACCESS_DENIED, "Client <" + user
							+ ">: login name is wrong !!");
		}
		if (!password.equals(propConfig.getProperty("northboundPassword", "0000"))) {
			System.out.println("[Northbound Action]: Northbound client <"
					+ user + "> login password is wrong !!");
			throw new ProcessingFailureException(
					ExceptionType_T.EXCPT_ACCESS_DENIED, "Client <" + user
							+ ">: login password is wrong !!");
		}
		if (client == null) {
			System.out
					.println("[Northbound Action]: Northbound client <" + user
							+ "> NmsSession_I information is wrong !!");
			throw new ProcessingFailureException(
					ExceptionType_T.EXCPT_INVALID_INPUT, "client <" + user
							+ ">: NmsSession_I information is wrong !!");
		}
		System.out.println("[Northbound Action]: Northbound client <" + user
				+ "> login at "
				+ DateFormat.getDateTimeInstance(DateFormat.SHORT,
						DateFormat.SHORT, Locale.ENGLISH).format(new Date()));

		this.emsSession.setAssocaitedSession(client);
		emsSessionInterface.value = emsSession;

		// The old timer is stopped before it is replaced, so only one ping timer runs, and each
		// login restarts the three-minute countdown.
		if (this.timer == null) {
			this.timer = newTimer();
			this.timer.start();
		} else {
			this.timer.stop();
			this.timer = newTimer();
			this.timer.start();
		}
	}

	public String getVersion() {
		return "2.0";
	}
}
