/*
 * Serves the managed-element manager operations of an EMS session: looking up one managed element,
 * listing all elements or their names, and turning recent trap rows from a database into alarm
 * notifications. Element data, name resolution, agent ids, port-type tables, layer rates and the
 * database broker all come from the shared session factory passed to the constructor. Alarms flow
 * from getAllActiveAlarms into getAlarm, which queries, classifies, filters and wraps each row as
 * a StructuredEvent; the caller then splits the result into a first page and an iterator. The two
 * listing calls page the same way. The remaining operations throw EXCPT_NOT_IMPLEMENTED, and
 * getCapabilities advertises only the supported four.
 */
package com.zaldatro.nms.tmf.impl;

import CosNotification.EventHeader;
import CosNotification.EventType;
import CosNotification.FixedEventHeader;
import CosNotification.Property;
import CosNotification.StructuredEvent;

import com.zaldatro.nms.tmf.impl.iterator.EventIterator_I_TieImpl;
import com.zaldatro.nms.tmf.impl.iterator.ManagedElementIterator_I_TieImpl;
import com.zaldatro.nms.tmf.impl.iterator.NamingAttributesIterator_I_TieImpl;

import common.CapabilityList_THolder;

import globaldefs.ExceptionType_T;
import globaldefs.NameAndStringValue_T;
import globaldefs.NamingAttributesIterator_I;
import globaldefs.NamingAttributesIterator_IHolder;
import globaldefs.NamingAttributesList_THolder;
import globaldefs.ProcessingFailureException;

import java.util.Hashtable;
import java.util.Vector;

import managedElement.ManagedElementIterator_I;
import managedElement.ManagedElementIterator_IHolder;
import managedElement.ManagedElementList_THolder;
import managedElement.ManagedElement_T;
import managedElement.ManagedElement_THolder;

import managedElementManager.ManagedElementMgr_I_Tie;

import notifications.EventIterator_IHolder;
import notifications.EventIterator_I_Tie;
import notifications.EventList_THolder;
import notifications.ObjectType_T;
import notifications.PerceivedSeverity_T;
import notifications.ServiceAffecting_T;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

import subnetworkConnection.CCIterator_IHolder;
import subnetworkConnection.CrossConnectList_THolder;
import subnetworkConnection.TPData_T;

import terminationPoint.TerminationPointIterator_IHolder;
import terminationPoint.TerminationPointList_THolder;
import terminationPoint.TerminationPoint_THolder;

public class ManagedElementMgr_I_TieImpl extends ManagedElementMgr_I_Tie {
	/**
	 * Shared session factory that every supported operation reads through; it is dereferenced
	 * without checks, so it must be non-null before any call.
	 */
	private EmsSessionFactory_I_TieImp factory;
	/**
	 * These three iterators are created once. Each paged call fills and returns its own new
	 * instance instead, so one caller's paging does not replace another's.
	 */
	private ManagedElementIterator_I_TieImpl meIterator = new ManagedElementIterator_I_TieImpl();
	private NamingAttributesIterator_I_TieImpl nameIterator = new NamingAttributesIterator_I_TieImpl();
	private EventIterator_I_TieImpl eventIterator = new EventIterator_I_TieImpl();

	public ManagedElementMgr_I_TieImpl(EmsSessionFactory_I_TieImp factory) {
		this.factory = factory;
	}

	/**
	 * Builds one alarm event per trap row for the element, keeping only rows that pass both
	 * exclusion lists; the result may be empty but is never null. It throws EXCPT_NE_COMM_LOSS
	 * when the factory has no port-type table for the element, before any query runs.
	 */
	private StructuredEvent[] getAlarm(ManagedElement_T element,
			String[] excludeProbCauseList,
			PerceivedSeverity_T[] excludeSeverityList)
			throws ProcessingFailureException {
		String meName = factory.getObjectName("ManagedElement",
				element.name);
		int meId = factory.getAgentId(meName);
		Hashtable htPortType = factory.getPortType(element);
		if (htPortType == null) {
			throw new ProcessingFailureException(
					ExceptionType_T.EXCPT_NE_COMM_LOSS,
					"managed element communication loss.");
		}

		// Takes the 100 newest traplist rows for this agent by descending id, joins nodes for the
		// element name, and cuts the body after the first ':' found from position 3; columns come
		// back as 0 id, 1 node name, 2 timestamp, 3 body.
		String sqlstr = "select t.id, n.name, timestamp_system, substring(t.body,1+charindex(':',t.body,3),len(t.body)) as body " +
		 				"from (select top 100 * from traplist where agent_id="
				+ meId
				+ " order by id desc) t, nodes n " +
						"where t.agent_id=n.id ";
		String[][] rs = null;

		try {
			rs = factory.getBroker().dbQuery(sqlstr);
			// A null result gives an empty array, and a query failure is reported to the client.
			if (rs == null) {
				return new StructuredEvent[0];
			}
		} catch (Exception e) {
			e.getStackTrace();
			throw new ProcessingFailureException(
					ExceptionType_T.EXCPT_INTERNAL_ERROR,
					"alarm query failed.");
		}
		Vector<StructuredEvent> vtEvent = new Vector<StructuredEvent>();

		// Row 0 of the result is never turned into an event, so events are built from row 1
		// onward.
		for (int i = 0; i < rs.length; i++) {
			if (i == 0)
				continue;

			EventType eventType = new EventType();
			eventType.domain_name = "tmf_mtnm";
			eventType.type_name = "NT_ALARM";
			String eventName = "";
			FixedEventHeader fixHeader = new FixedEventHeader(eventType,
					eventName);
			Property[] optional = new Property[0];
			EventHeader header = new EventHeader(fixHeader, optional);

			// The body is lowercased once, so every match below must use lowercase text; this same
			// lowercased text is sent as additionalText.
			String body = rs[i][3].toLowerCase();
			NameAndStringValue_T[] name = {
					new NameAndStringValue_T("EMS", "CTCU/EMS"),
					new NameAndStringValue_T("ManagedElement", rs[i][1]) };
			// Defaults for rows not classified below: UNIDENTIFIED cause, indeterminate severity,
			// not service affecting, not clearable, layer rate 1.
			String probableCause = "UNIDENTIFIED";
			boolean isClearable = false;    //fmux01a only
			PerceivedSeverity_T perceivedSeverity = PerceivedSeverity_T.PS_INDETERMINATE;
			ServiceAffecting_T serviceAffecting = ServiceAffecting_T.SA_NON_SERVICE_AFFECTING;
			short layerRate = 1;

			// Classification runs only when productName equals "FMUX01A" exactly (case-sensitive);
			// every other product keeps the defaults above.
			if (element.productName.equals("FMUX01A")) {
				if (body.contains("(off)")) {
					//Clearable only in fmux01a
					isClearable = true;
				}

				// The first match wins, so a body naming both "optical" and a port gets the
				// optical layer rate; with no match the rate stays 1.
				if (body.contains("optical")) {
					layerRate = factory.getLayerRate("optical",
							htPortType);
				} else if (body.contains("port 1")) {
					layerRate = factory
							.getLayerRate("p1", htPortType);
				} else if (body.contains("port 2")) {
					layerRate = factory
							.getLayerRate("p2", htPortType);
				} else if (body.contains("port 3")) {
					layerRate = factory
							.getLayerRate("p3", htPortType);
				} else if (body.contains("port 4")) {
					layerRate = factory
							.getLayerRate("p4", htPortType);
				}

				// Branch order decides the result: a body with "sync loss" and "failure" is
				// critical with cause UNIDENTIFIED, because the failure test runs first. For
				// "signal loss (on )" the cause is LOS, severity major and service affecting.
				if (body.contains("system fail") || body.contains("failure")) {
					perceivedSeverity = PerceivedSeverity_T.PS_CRITICAL;
				} else if (body.contains("signal loss")
						|| body.contains("sync loss")) {
					probableCause = "LOS";
					// The raised marker is "(on )" with a trailing space, as the trap text is
					// matched; "(off)" marks a clear.
					if (body.contains("(on )")) {
						perceivedSeverity = PerceivedSeverity_T.PS_MAJOR;
						serviceAffecting = ServiceAffecting_T.SA_SERVICE_AFFECTING;
					} else if (body.contains("(off)")) {
						perceivedSeverity = PerceivedSeverity_T.PS_CLEARED;
					}
				} else if (body.contains("ais")) {
					probableCause = "AIS";
					if (body.contains("(on )")) {
						perceivedSeverity = PerceivedSeverity_T.PS_MINOR;
					} else if (body.contains("(off)")) {
						perceivedSeverity = PerceivedSeverity_T.PS_CLEARED;
					}
				} else if (body.contains("error")) {
					perceivedSeverity = PerceivedSeverity_T.PS_MINOR;
				} else if (body.contains("insert") || body.contains("removed")
						|| body.contains("worked") || body.contains("turn")) {
					perceivedSeverity = PerceivedSeverity_T.PS_WARNING;
				} else if (body.contains("exceed")) {
					perceivedSeverity = PerceivedSeverity_T.PS_WARNING;
				} else if (body.contains("(on )")) {
					perceivedSeverity = PerceivedSeverity_T.PS_WARNING;
				} else if (body.contains("(off)")) {
					perceivedSeverity = PerceivedSeverity_T.PS_CLEARED;
				}
			}

			// A row is dropped when its cause or its severity appears in either list; empty lists
			// drop nothing, and the cause must match exactly, e.g. "LOS".
			boolean isExclude = false;
			for (String exCause : excludeProbCauseList) {
				if (exCause.equals(probableCause)) {
					isExclude = true;
					break;
				}
			}
			for (PerceivedSeverity_T exSeverity : excludeSeverityList) {
				if (exSeverity.equals(perceivedSeverity)) {
					isExclude = true;
					break;
				}
			}
			if (!isExclude) {
				String time = rs[i][2];
				// Keeps the text before the first '.', adds ".0" and strips '-', ' ' and ':', so
				// "YYYY-MM-DD hh:mm:ss.fff" becomes "YYYYMMDDhhmmss.0"; the timestamp must contain
				// a '.'.
				time = time.substring(0, time.indexOf(".")) + ".0";
				time = time.replace("-", "");
				time = time.replace(" ", "");
				time = time.replace(":", "");

				// The 16 properties are filled in this fixed order, one slot per name, so adding
				// one means resizing the array and keeping the indices unique.
				Property[] property = new Property[16];
				property[0] = new Property("notificationId", ORB.init()
						.create_any());
				property[0].value.insert_string(rs[i][0]);

				property[1] = new Property("objectName", ORB.init()
						.create_any());
				// The object name is the EMS pair plus the node name from the row, not the element
				// name passed in.
				property[1].value.insert_Value(name);

				property[2] = new Property("nativeEMSName", ORB.init()
						.create_any());
				property[2].value.insert_string("Alarm");

				property[3] = new Property("nativeProbableCause", ORB.init()
						.create_any());
				property[3].value.insert_string(probableCause);

				property[4] = new Property("objectType", ORB.init()
						.create_any());
				property[4].value
						.insert_Value(ObjectType_T.OT_MANAGED_ELEMENT);

				property[5] = new Property("emsTime", ORB.init().create_any());
				property[5].value.insert_string(time);

				property[6] = new Property("neTime", ORB.init().create_any());
				property[6].value.insert_string("");

				property[7] = new Property("isClearable", ORB.init()
						.create_any());
				property[7].value.insert_boolean(isClearable);    //fmux01a only

				property[8] = new Property("layerRate", ORB.init()
						.create_any());
				property[8].value.insert_short(layerRate);

				property[9] = new Property("probableCause", ORB.init()
						.create_any());
				property[9].value.insert_string(probableCause);

				property[10] = new Property("probableCauseQualifier", ORB.init()
						.create_any());
				property[10].value.insert_string("");

				property[11] = new Property("perceivedSeverity", ORB.init()
						.create_any());
				property[11].value.insert_Value(perceivedSeverity);

				property[12] = new Property("serviceAffecting", ORB
						.init().create_any());
				property[12].value.insert_Value(serviceAffecting);

				property[13] = new Property("affectedTPList", ORB.init()
						.create_any());
				property[13].value
						.insert_Value(new NameAndStringValue_T[0]);

				property[14] = new Property("additionalText", ORB.init()
						.create_any());
				property[14].value.insert_string(body);

				property[15] = new Property("additionalInfo", ORB
						.init().create_any());
				property[15].value
						.insert_Value(new NameAndStringValue_T[0]);

				// The remainder of each event is an empty string.
				Any remainder = ORB.init().create_any();
				remainder.insert_string("");

				vtEvent.add(new StructuredEvent(header, property, remainder));
			}
		}

		StructuredEvent[] events = new StructuredEvent[vtEvent .size()];
		vtEvent.toArray(events);

		return events;
	}

	/**
	 * Returns at most how_many alarms directly. When how_many is no more than the count, the first
	 * how_many go in the list, a new iterator is loaded from index how_many on, and it is
	 * returned. Otherwise all alarms are returned with a null iterator.
	 */
	public void getAllActiveAlarms(NameAndStringValue_T[] meName,
			String[] excludeProbCauseList,
			PerceivedSeverity_T[] excludeSeverityList, int how_many,
			EventList_THolder eventList, EventIterator_IHolder eventIt)
			throws ProcessingFailureException {

		ManagedElement_T element = factory.getElement(meName);
		StructuredEvent[] events = getAlarm(element, excludeProbCauseList,
				excludeSeverityList);
		StructuredEvent[] list = null;
		EventIterator_I_Tie it = null;

		// Equality counts as paging: with 5 alarms and how_many 5 the list holds all five and an
		// iterator is still returned, while how_many 7 returns all five with a null iterator. A
		// how_many of 0 gives an empty list.
		if (how_many <= events.length) {
			list = new StructuredEvent[how_many];
			for (int k = 0; k < how_many; k++) {
				list[k] = events[k];
			}
			EventIterator_I_TieImpl callIterator = new EventIterator_I_TieImpl();
			callIterator.createElements(events, how_many);
			it = callIterator;
		} else {
			list = events;
		}

		eventList.value = list;
		eventIt.value = it;
		return;
	}

	public void getAllCrossConnections(NameAndStringValue_T[] managedElementName,
			short[] connectionRateList, int how_many,
			CrossConnectList_THolder ccList, CCIterator_IHolder ccIt)
			throws ProcessingFailureException {
		
		// Rejects the call without reading its arguments, so the output holders are never filled.
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getAllManagedElementNames(int how_many,
			NamingAttributesList_THolder nameList,
			NamingAttributesIterator_IHolder nameIt)
			throws ProcessingFailureException {

		ManagedElement_T[] elements = factory.getElements();
		// Names are collected in the order the factory returns elements, so page positions match
		// getAllManagedElements for the same element set.
		NameAndStringValue_T[][] names = new NameAndStringValue_T[elements.length][];

		int i = 0;
		for (ManagedElement_T element : elements) {
			NameAndStringValue_T[] name = element.name;
			names[i++] = name;
		}

		NameAndStringValue_T[][] list = null;
		NamingAttributesIterator_I_TieImpl impl = null;

		// Same paging rule as alarms: the first how_many names go in the list, the rest go to a
		// new iterator, and a how_many larger than the count returns everything with a null
		// iterator.
		if (how_many <= names.length) {
			list = new NameAndStringValue_T[how_many][];
			for (int k = 0; k < how_many; k++) {
				list[k] = names[k];
			}

			impl = new NamingAttributesIterator_I_TieImpl();
			impl.createElements(names, how_many);
		} else {
			list = names;
		}

		nameList.value = list;
		// Casting through Object lets the compiler accept the unrelated types; at runtime it
		// succeeds for null and only otherwise when the iterator implements that interface.
		nameIt.value = (NamingAttributesIterator_I) (Object) impl;

		return;
	}

	public void getAllManagedElements(int how_many,
			ManagedElementList_THolder meList, ManagedElementIterator_IHolder meIt)
			throws ProcessingFailureException {
		ManagedElement_T[] elements = factory.getElements();
		ManagedElement_T[] list = null;
		ManagedElementIterator_I_TieImpl impl = null;

		// Same paging rule as for names, using a new element iterator.
		if (how_many <= elements.length) {
			list = new ManagedElement_T[how_many];
			for (int i = 0; i < how_many; i++) {
				list[i] = elements[i];
			}
			impl = new ManagedElementIterator_I_TieImpl();
			impl.createElements(elements, how_many);
		} else {
			list = elements;
		}

		meList.value = list;
		// Same cast through Object as for names; a null iterator when everything fits in the list
		// passes the cast unchanged.
		meIt.value = (ManagedElementIterator_I) (Object) impl;

		return;
	}

	public void getManagedElement(NameAndStringValue_T[] managedElementName,
			ManagedElement_THolder me) throws ProcessingFailureException {

		// The factory result is placed in the holder as is, with no null check here; any lookup
		// failure comes from the factory.
		ManagedElement_T element = factory.getElement(managedElementName);
		me.value = element;

		return;
	}

	public void getAllPTPNames(NameAndStringValue_T[] managedElementName,
			short[] tpLayerRateList, short[] connectionLayerRateList,
			int how_many, NamingAttributesList_THolder nameList,
			NamingAttributesIterator_IHolder nameIt)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getAllPTPs(NameAndStringValue_T[] managedElementName,
			short[] tpLayerRateList, short[] connectionLayerRateList,
			int how_many, TerminationPointList_THolder tpList,
			TerminationPointIterator_IHolder tpIt)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainedCurrentTPNames(NameAndStringValue_T[] tpName,
			short[] layerRateList, int how_many,
			NamingAttributesList_THolder nameList,
			NamingAttributesIterator_IHolder nameIt)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainedCurrentTPs(NameAndStringValue_T[] tpName,
			short[] layerRateList, int how_many,
			TerminationPointList_THolder tpList,
			TerminationPointIterator_IHolder tpIt)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainedInUseTPNames(NameAndStringValue_T[] tpName,
			short[] layerRateList, int how_many,
			NamingAttributesList_THolder nameList,
			NamingAttributesIterator_IHolder nameIt)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainedInUseTPs(NameAndStringValue_T[] tpName,
			short[] layerRateList, int how_many,
			TerminationPointList_THolder tpList,
			TerminationPointIterator_IHolder tpIt)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainedPotentialTPNames(NameAndStringValue_T[] tpName,
			short[] layerRateList, int how_many,
			NamingAttributesList_THolder nameList,
			NamingAttributesIterator_IHolder nameIt)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainedPotentialTPs(NameAndStringValue_T[] tpName,
			short[] layerRateList, int how_many,
			TerminationPointList_THolder tpList,
			TerminationPointIterator_IHolder tpIt)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainingSubnetworkNames(
			NameAndStringValue_T[] managedElementName,
			NamingAttributesList_THolder subnetNames)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainingTPNames(NameAndStringValue_T[] tpName,
			NamingAttributesList_THolder tpNameList)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getContainingTPs(NameAndStringValue_T[] tpName,
			TerminationPointList_THolder tpList)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getTP(NameAndStringValue_T[] tpName, TerminationPoint_THolder tp)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void setTPData(TPData_T tpInfo, TerminationPoint_THolder modifiedTP)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void getCapabilities(CapabilityList_THolder capabilities)
			throws ProcessingFailureException {
		// Lists the four operations that return data; every other operation in this class except
		// this one throws EXCPT_NOT_IMPLEMENTED, so these entries must change with them.
		NameAndStringValue_T[] list = {
				new NameAndStringValue_T(
						"managedElementManager::ManagedElementMgr_I::getAllActiveAlarms",
						"Supported"),
				new NameAndStringValue_T(
						"managedElementManager::ManagedElementMgr_I::getAllManagedElementNames",
						"Supported"),
				new NameAndStringValue_T(
						"managedElementManager::ManagedElementMgr_I::getAllManagedElements",
						"Supported"),
				new NameAndStringValue_T(
						"managedElementManager::ManagedElementMgr_I::getManagedElement",
						"Supported") };
		capabilities.value = list;
	}

	public void setUserLabel(NameAndStringValue_T[] objectName,
			String userLabel, boolean enforceUniqueness)
			throws ProcessingFailureException {
		// Like the other setters, this throws before touching the named object, so no label, owner
		// or native name is ever stored.
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void setOwner(NameAndStringValue_T[] objectName, String owner)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}

	public void setNativeEMSName(NameAndStringValue_T[] objectName,
			String nativeEMSName) throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
}
