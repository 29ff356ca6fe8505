/*
 * Logs northbound CORBA clients in and answers managed-element queries built from the agents of an
 * NMS broker. Logins are checked against the system settings file. The one shared session object
 * then records the client, and a timer pings that client every three minutes. Agent data comes
 * from the broker given to setBroker and is cached in the agents vector by getCurrentAgents.
 * getCurrentAgent and getAgentId search only that cache, so getAgents, getCurrentAgents or
 * getElements must run first. getElements turns each agent of a known device type into a
 * managed-element record, getElement picks and checks one by name, and getPortType with
 * getLayerRate map an agent's card list to port names and layer-rate codes.
 */
package com.zaldatro.nms.tmf.impl;

import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSBroker;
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
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Timer;

import managedElement.CommunicationState_T;
import managedElement.ManagedElement_T;

import nmsSession.NmsSession_I;

public class EmsSessionFactory_I_TieImp extends EmsSessionFactory_I_Tie
{
	/**
	 * One session instance, created with this factory, is handed to every client that logs in; a
	 * login only swaps the client registered on it.
	 */
	private EmsSession_I_TieImpl emsSession = new EmsSession_I_TieImpl(this);
	/**
	 * Null until the first login; each later login stops it and replaces it with a new one.
	 */
	private Timer timer;
	private NMSBroker broker;
	/**
	 * Cache of the last broker query; null until getAgents or getCurrentAgents fills it.
	 */
	private Vector<NMSAgent> agents;
	
	public NMSBroker getBroker()
	{
		return broker;
	}
	public void setBroker(NMSBroker broker)
	{
		this.broker = broker;
	}
	public Vector<NMSAgent> getAgents()
	{
		// Only the first call queries the broker; later calls return the cached vector without
		// refreshing it.
		if(agents == null) getCurrentAgents();
		return agents;
	}
	
	private Timer newTimer()
	{
		// Swing timers repeat by default, so this fires every 180000 ms (three minutes) and pings
		// the client currently registered on the shared session.
		Timer timer = new Timer(180000, new ActionListener() {						
			@Override
			public void actionPerformed(ActionEvent e) {
				NmsSession_I client = (NmsSession_I) emsSession.getAssocaitedSession(); // query client
				
				// No client is registered (never logged in, ended the session, or already dropped
				// by an earlier tick), so there is nothing to check.
				if (client == null) return;
				try { client.ping(); // if no exception, do nothing
				} catch (Exception e1) {
					System.out.print("Check northbound client connection ..." + 
							DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.ENGLISH).format(new Date()) + ", ");
					// ping failed, the connection is not alive, remove client
					System.out.println("not alive, remove client."); 
					// After this, later ticks return early until a new login registers a client;
					// the timer itself keeps running.
					emsSession.setAssocaitedSession(null); 
				} } });
		return timer;
	}
	
	public Vector<NMSAgent> getCurrentAgents()
	{
		// A new vector is built on each call, so the cached field is replaced rather than added
		// to; with no broker it ends up empty.
		Vector<NMSAgent> vt = new Vector<NMSAgent>();
		// get NMS agent imformation from broker; none without a broker
		for (NMSAgent agent : broker == null ? new NMSAgent[0] : broker.getAgents())
		{
			vt.add(agent);
		}
		agents = vt; // reset: reflect the current agent list
		return agents;
	}
	
	public NMSAgentImpl getCurrentAgent(String name)
	{
		// Searches only the cached list, with no refresh; the name match is exact and
		// case-sensitive, the first match wins, and an unknown name gives null.
		for (NMSAgent agent : agents)
		{
			// The cast throws ClassCastException if the broker returned some other NMSAgent type.
			if (agent.name.equals(name)) return (NMSAgentImpl) agent;
		}
		return null;
	}
	
	public int getAgentId(String name)
	{
		for (NMSAgent agent : agents)
		{
			// Returns the database id of the first agent with this name, or -1 when none matches.
			if (agent.name.equals(name)) return agent.dbId;
		}
		return -1;
	}
	
	/**
	 * Returns the value of the first pair whose name equals objType, for objType EMS,
	 * ManagedElement or PTP only. Example: objType "ManagedElement" with pairs {EMS, x} and
	 * {ManagedElement, ne1} gives "ne1". Any other objType, or no such pair, gives null.
	 */
	public String getObjectName(String objType, NameAndStringValue_T[] name)
	{
		String objName = null;
		for (NameAndStringValue_T nv : name)
		{
			if (objType.equals("EMS") && nv.name.equals("EMS")) 
			{
				objName = nv.value;
				break;
			}
			else if (objType.equals("ManagedElement") && nv.name.equals("ManagedElement")) 
			{
				objName = nv.value;
				break;
			}
			else if (objType.equals("PTP") && nv.name.equals("PTP")) 
			{
				objName = nv.value;
				break;
			}
		}
		return objName;
	}
	
	public ManagedElement_T[] getElements()
	{
		// The broker is queried again on each call, and the refreshed cache is what
		// getCurrentAgent later searches.
		Vector<NMSAgent> agents = getCurrentAgents();
		
		Vector<ManagedElement_T> vtElements = new Vector<ManagedElement_T>();
		for (NMSAgent agent : agents)
		{
			ManagedElement_T element = new ManagedElement_T();
			// The second pair carries the agent name, which getElement and getPortType read back
			// with getObjectName.
			element.name = new NameAndStringValue_T[] {new NameAndStringValue_T("EMS", "Acme/EMS"), new NameAndStringValue_T("ManagedElement", agent.name)};
			element.userLabel = "ManagedElement"; // same with nativeEMSName
			element.nativeEMSName = "ManagedElement";
			element.owner = "EMS";
			element.location = agent.ipAddress;
			element.version = "v2.32";
			// Agents whose device type maps to no product are left out of the result entirely.
			if (getProduct(agent.deviceType) == null) continue;
			else element.productName = getProduct(agent.deviceType);
			// if there has no board, the communication state is not available
			element.communicationState = agent.rackSlots == 0? CommunicationState_T.CS_UNAVAILABLE:CommunicationState_T.CS_AVAILABLE;
			element.emsInSyncState = agent.rackSlots == 0? false:true;
			element.supportedRates = new short[] {2, 5, 47, 61}; // rate type of T1, E1, Optical and LAN
			element.additionalInfo = new NameAndStringValue_T[0]; // no additional info to client
			
			vtElements.add(element);
		}
		// toArray fills this exactly sized array, so an empty agent list yields an empty array
		// rather than null.
		ManagedElement_T[] elements = new ManagedElement_T[vtElements.size()];
		vtElements.toArray(elements);
		return elements;
	}
	
	public ManagedElement_T getElement(NameAndStringValue_T[] meName) throws ProcessingFailureException
	{
		// A null queryName (no ManagedElement pair) matches nothing, so the invalid-input
		// exception below is thrown.
		String queryName = getObjectName("ManagedElement", meName);
		ManagedElement_T[] elements = getElements();
		ManagedElement_T object = null;
		for (ManagedElement_T element : elements)
		{
			for (NameAndStringValue_T nv : element.name)
			{
				// A match on any pair's value selects the element. The break leaves only the inner
				// loop, so when several elements match, the last one is kept.
				if (!nv.value.equals(queryName)) continue;
				object = element;
				break;
			}
		}

		// can't find element in array of elements, raise exception
		if (object == null) throw new ProcessingFailureException(ExceptionType_T.EXCPT_INVALID_INPUT, "invalid input.");
		// unavailable element, raise exception
		else if (object.communicationState.equals(CommunicationState_T.CS_UNAVAILABLE)) 
			throw new ProcessingFailureException(ExceptionType_T.EXCPT_NE_COMM_LOSS, "managed element communication loss.");
		// we do not support non-FMUX01A devices
		else if (!object.productName.equals("FMUX01A")) 
			throw new ProcessingFailureException(ExceptionType_T.EXCPT_INVALID_INPUT, "the product type is not supported.");
		else return object;
	}
	
	/**
	 * Device type 30 maps to the one supported product name; every other type gives null.
	 */
	private String getProduct(int type)
	{
		return type == 30? "FMUX01A" : null;
	}
	
	/**********************************************************************************
	 * get port type, which binding on management element
	 *   return names of port, 'opti', 'port1', ..., may be present none value
	 **********************************************************************************/
	public Hashtable<String, String> getPortType(ManagedElement_T element)
	{
		// Stays null for any other product, so the method returns null.
		String cards = null;
		if (element.productName.equals("FMUX01A"))
		{
			// getCurrentAgent searches the cache, so an element from getElements finds its agent
			// only while the cache still holds that agent.
			NMSAgentImpl agent = getCurrentAgent(getObjectName("ManagedElement", element.name));
		    cards = agent.getMibProp(".1.3.6.1.4.1.4756.10.1.1.8.0").newValue;
		}
		if (cards == null) return null;

		Hashtable<String, String> htPorts = new Hashtable<String, String>();
		// split "[name:value]" entries into port name and card type
		StringTokenizer tokens = new StringTokenizer(cards, "[]");
		while (tokens.hasMoreTokens())
		{
			// Lower-casing matches the lower-case keys and card keywords that getLayerRate looks
			// up.
			String token = tokens.nextToken().toLowerCase();
			String name = token.substring(0, token.indexOf(":"));
			String value = token.substring(token.indexOf(":") + 1);
			String port = name.replace(" ", "");
			htPorts.put(port, value);
		}
		
		return htPorts;
	}
	
	/**********************************************************************************
	 * get layer rate value based on port name
     *   value = 1: unknown
     *   value = 2: LR_T1_and_DS1_1_5M
     *   value = 5: LR_E1_2M
     *   value = 47: LR_PHYSICAL_OPTICAL
     *   value = 61: LR_ETHERNET
	 **********************************************************************************/
	public short getLayerRate(String ptp, Hashtable<?, ?> htPorts)
	{
		// The name is lower-cased before matching, and "optical" is tested before "p1" to "p4". A
		// name matching none of them leaves cardType null.
		ptp = ptp.toLowerCase();
		String cardType = null;
		if (ptp.contains("optical")) cardType = htPorts.get("opti").toString();
		else if (ptp.contains("p1")) cardType = htPorts.get("port1").toString();
		else if (ptp.contains("p2")) cardType = htPorts.get("port2").toString();
		else if (ptp.contains("p3")) cardType = htPorts.get("port3").toString();
		else if (ptp.contains("p4")) cardType = htPorts.get("port4").toString();
		
		// The value 1 remains when the card type contains none of the keywords below.
		short rate = 1; // unknown slot
		// Keyword order decides the result: "opti" or "1 + 1" beats t1, e1 and lan. Example: card
		// "e1" gives 5, and card "opti 1 + 1" gives 47.
		if (cardType.contains("opti") || cardType.contains("1 + 1"))
			rate = 47; // LR_PHYSICAL_OPTICAL
		else if (cardType.contains("t1")) 
			rate = 2; // LR_T1_and_DS1_1_5M
		else if (cardType.contains("e1")) 
			rate = 5; // LR_E1_2M
		else if (cardType.contains("lan")) 
			rate = 61; // LR_ETHERNET
		
		return rate;
	}
	
	/**
	 * Codes 2, 5 and 47 get names; any other code, including 1 and 61, gives the empty string.
	 */
	public String getLayerRateName(int type)
	{
		String name = "";
		if (type == 2) 
			name = "LR_T1_and_DS1_1_5M";
		else if (type == 5) 
			name = "LR_E1_2M";
		else if (type == 47) 
			name = "LR_PHYSICAL_OPTICAL";
		return name;
	}
	
	public String getCurrentTime()
	{
		// build data base on current time;
		int year = Calendar.getInstance().get(Calendar.YEAR);
	    // Calendar months are zero-based, so 1 is added. Each field is read from a separate
	    // Calendar instance.
	    int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
	    int date = Calendar.getInstance().get(Calendar.DATE);
	    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	    int min = Calendar.getInstance().get(Calendar.MINUTE);
	    int sec = Calendar.getInstance().get(Calendar.SECOND);
		// date format: yyyyMMddHHmmss.0
		String timestamp = year + "";
		// Each field below ten gets a leading zero. Example: month 3, day 5, hour 9, minute 7,
		// second 3 append 0305090703 after the year, and ".0" ends the string.
		timestamp = month < 10? timestamp+"0" + month:timestamp + month;
		timestamp = date < 10? timestamp+"0" + date:timestamp + date;
		timestamp = hour < 10? timestamp+"0" + hour:timestamp + hour;
		timestamp = min < 10? timestamp+"0" + min:timestamp + min;
		timestamp = sec < 10? timestamp+"0" + sec:timestamp + sec;
		timestamp = timestamp + ".0";
		
		return timestamp;
	}
	
	// EmsSessionFactory_I interface function, request by northbound client
	// get EmsSession object for client, register client
	public void getEmsSession(String user, String password, NmsSession_I client, EmsSession_IHolder emsSessionInterface) 
		throws ProcessingFailureException
	{
		// Login checks run in this order: user name, then password, then client reference. Only
		// one client is kept; a new login replaces the previous one. The account is northboundUser /
		// northboundPassword of the system settings, ems / 0000 without them.
		Properties propConfig = new Properties();
		// try-with-resources closes the reader. Any failure, such as a missing file, is swallowed
		// and leaves the properties empty, so the defaults in getProperty apply.
		try (FileReader reader = new FileReader(SysParam.FILEPATH_SystemConf)) {
			propConfig.load(reader);
		} catch (Exception e) { }
		if (!user.equals(propConfig.getProperty("northboundUser", "ems")))
		{
			System.out.println("[Northbound Action]: Northbound client <" + user+"> login name is wrong !!");
			throw new ProcessingFailureException(ExceptionType_T.EXCPT_ACCESS_DENIED, "Client <" + user+">: login name is wrong !!");
		}
		else if (!password.equals(propConfig.getProperty("northboundPassword", "0000")))
		{
			System.out.println("[Northbound Action]: Northbound client <" + user+"> login password is wrong !!");
			throw new ProcessingFailureException(ExceptionType_T.EXCPT_ACCESS_DENIED, "Client <" + user+">: login password is wrong !!");
		}
		else if (client == null)
		{
			System.out.println("[Northbound Action]: Northbound client <" + user+"> NmsSession_I information is wrong !!");
			throw new ProcessingFailureException(ExceptionType_T.EXCPT_INVALID_INPUT, "client <" + user+">: NmsSession_I information is wrong !!");
		}
		else System.out.println("[Northbound Action]: Northbound client <" + user+"> login at " + 
				DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.ENGLISH).format(new Date()));
		
		// The new client replaces any earlier one on the shared session, and the keep-alive timer
		// is then restarted for it.
		emsSession.setAssocaitedSession(client); // register client
		emsSessionInterface.value = emsSession; // hand the session to the client
		
		// restart the client keep-alive check
		if (timer == null) { timer = newTimer(); timer.start(); }
		else { timer.stop(); timer = newTimer(); timer.start(); }
	}
	
	public String getVersion()
	{
		// Fixed version string, independent of any configuration.
		return "2.0";
	}
}
