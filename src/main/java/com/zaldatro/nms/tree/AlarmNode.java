/*
 * Tracks alarm state for a tree node and passes it up the tree. Each node keeps its alarm events
 * in a map keyed by severity name. Adding or removing events recomputes the node's own place in
 * four sets (critical, urgent, alarm, test), which hold the nodes currently contributing each
 * level. The listeners are the parent node and the descriptions. fireAlarmChanged notifies them,
 * and a parent's alarmChanged records the child's levels against that child and fires again, so
 * state climbs toward the root. Cut-off stops both recording and reporting to the parent.
 */
package com.zaldatro.nms.tree;

import com.ctc.nms.core.NmsIdentity;
import com.ctc.nms.core.event.NmsObjectEvent;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.Color;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.MutableTreeNode;

@SuppressWarnings("serial")
abstract public class AlarmNode extends EmsTreeNode implements AlarmListener{

	/**
	 * Holds the current AlarmNode parent, which is replaced on every setParent, and every
	 * description ever passed to setDescription.
	 */
	private Vector<AlarmListener> vtAlarmListeners = new Vector<AlarmListener>();
	
	/**
	 * When true, the setX methods ignore changes and fireAlarmChanged skips AlarmNode listeners;
	 * descriptions are still notified.
	 */
	private boolean isAlarmCutOff = false;
	/**
	 * Each set holds the contributing nodes (this node or its children), at most once each; a
	 * level is active while its set is non-empty.
	 */
	private Vector<AlarmNode> vtCriticals = new Vector<AlarmNode>(); 
	private Vector<AlarmNode> vtUrgents = new Vector<AlarmNode>();
	private Vector<AlarmNode> vtAlarms = new Vector<AlarmNode>();
	private Vector<AlarmNode> vtTests = new Vector<AlarmNode>();
	/**
	 * Events of this node grouped by their severity string; emptied lists stay in the map.
	 */
	private final Map<String, Vector<NMSAlarmEventImpl>> hmAlarmEvents = Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());
	
	/**
	 * Subclasses assign this, as the DbNode constructor does; toString and getIdentity depend on
	 * it.
	 */
	public NmsIdentity identity;
	
	
	public String toString() {
		String txt = super.toString();
		// When the superclass has no text, the identity name is used; identity must be set by then
		// or this throws NullPointerException.
		return txt == null ? identity.getName() : txt;
	}

	public NmsIdentity getIdentity() {
		return identity;
	}

	public void remove(MutableTreeNode child) {
		if (child == null) return;
		// The child is detached, its entries are removed from all four sets, and only then are
		// listeners told, so a removed child's alarm cannot linger in this node's state.
		super.remove(child);
		cleanAlarm((EmsTreeNode)child);
		fireAlarmChanged();
	}
	
	public void setParent(MutableTreeNode parent) {
		super.setParent(parent);
		Iterator<AlarmListener> it = vtAlarmListeners.iterator();
		while (it.hasNext()) {
			if (it.next() instanceof AlarmNode) it.remove(); // remove old parent, if there is at most one parent
		}
		// Only an AlarmNode parent becomes a listener; a null or other parent leaves the node
		// reporting only to its descriptions.
		if (parent instanceof AlarmNode && ! vtAlarmListeners.contains(parent)) {
			vtAlarmListeners.add((AlarmNode)parent);
		}
	}
	
	public void setDescription(TreeNodeDescription description) {
		super.setDescription(description);
		// Guarded so that setting the same description again does not notify it twice.
		if (! vtAlarmListeners.contains(description)) {
			vtAlarmListeners.add(description);
		}
	}
	
	/**
	 * Removes one contributor from every set without notifying listeners; callers fire afterwards
	 * if they need to.
	 */
	public void cleanAlarm (EmsTreeNode child) {
		vtCriticals.remove(child);
		vtUrgents.remove(child);
		vtAlarms.remove(child);
		vtTests.remove(child);
	}

	/**
	 * Empties all four sets, also without firing.
	 */
	public void cleanAlarm () {
		vtCriticals.removeAllElements();
		vtUrgents.removeAllElements();
		vtAlarms.removeAllElements();
		vtTests.removeAllElements();
	}

	@Override
	public void alarmChanged(NmsObjectEvent e) {
		if (! (e.getSource() instanceof AlarmNode)) return;
		AlarmNode childNode = (AlarmNode)e.getSource(); 
		// Each set gains or loses the child according to the child's own state; for example, a
		// child with a non-empty critical set enters this node's critical set and leaves it once
		// that set empties. While this node is cut off these calls do nothing, but the fire below
		// still runs.
		setCritical(childNode.isCritical(), childNode);
		setUrgent(childNode.isMajor(), childNode);
		setAlarm(childNode.isMinor(), childNode);
		setTest(childNode.isTest(), childNode);
		fireAlarmChanged();
	}

	public void fireAlarmChanged() {
		for (int i = 0; i < vtAlarmListeners.size(); i ++) {
			AlarmListener listener = vtAlarmListeners.get(i);
			// A cut-off node still informs its descriptions but no longer its parent.
			if (listener instanceof AlarmNode && isAlarmCutOff) continue;
			listener.alarmChanged(new NmsObjectEvent(this));
		}
	}
	
	/**
	 * Breadth-first walk that casts every child to AlarmNode, so a child of another type throws
	 * ClassCastException. Only leaves fire, and because firing climbs through parents, every
	 * ancestor recomputes starting from the leaves.
	 */
	public void fireAlarmChangedFromChild() {
		Vector<AlarmNode> vtNodes = new Vector<AlarmNode>();
		vtNodes.add(this);
		for (int i = 0; i < vtNodes.size(); i ++) {
			AlarmNode node = vtNodes.get(i);
			int counts = node.getChildCount();
			for (int j = 0; j < counts; j ++) {
				vtNodes.add((AlarmNode)node.getChildAt(j));
			}
			if (counts == 0) node.fireAlarmChanged();
		}
	}

	public boolean isAlarmCutOff() {
		return isAlarmCutOff;
	}

	public boolean isCritical() {
		if (vtCriticals.size() > 0) return true;
		return false;
	}

	public boolean isMajor() {
		if (vtUrgents.size() > 0) return true;
		return false;
	}
	
	public boolean isMinor() {
		if (vtAlarms.size() > 0) return true;
		return false;
	}

	public boolean isTest() {
		if (vtTests.size() > 0) return true;
		return false;
	}

	/**
	 * The base version returns false, so getAlarmColor gives null for an alarm-free node unless a
	 * subclass overrides this, as DbNode does.
	 */
	public boolean isNormalColor() {
		/**
		 * Whether this node shows the normal color when it doesn't have any alarms.
		 */
		return false;
	}

	public void setAlarmCutOff(boolean isCutOff) {
		// The parent loses this node's entries but is not notified; the parent must be an
		// AlarmNode or the cast fails. Clearing cut-off does not restore those entries until this
		// node fires again.
		isAlarmCutOff = isCutOff;
		((AlarmNode)getParent()).cleanAlarm(this);
	}
	
	/**
	 * The one-argument forms record this node itself as the contributor; this is how its own
	 * events enter its sets.
	 */
	public void setCritical(boolean isCritical) {
		setCritical(isCritical, this);
	}
	
	public void setUrgent(boolean isUrgent) {
		setUrgent(isUrgent, this);
	}
	
	public void setAlarm(boolean isAlarm) {
		setAlarm(isAlarm, this);
	}
	
	public void setTest(boolean isTest) {
		setTest(isTest, this);
	}
	
	/**
	 * Adding is idempotent thanks to the contains check, and the call is ignored while cut off;
	 * setUrgent, setAlarm and setTest follow the same pattern.
	 */
	public void setCritical(boolean isCritical, AlarmNode alarmNode) {
		if (isAlarmCutOff) return;
		if(isCritical) {
			if (! vtCriticals.contains(alarmNode)) {
				vtCriticals.add(alarmNode);
			}
		} else {
			vtCriticals.remove(alarmNode);
		}
	}
	
	public void setUrgent(boolean isUrgent, AlarmNode alarmNode) {
		if (isAlarmCutOff) return;
		if(isUrgent) {
			if (! vtUrgents.contains(alarmNode)) {
				vtUrgents.add(alarmNode);
			}
		} else {
			vtUrgents.remove(alarmNode);
		}
	}
	
	public void setAlarm(boolean isAlarm, AlarmNode alarmNode) {
		if (isAlarmCutOff) return;
		if(isAlarm) {
			if (! vtAlarms.contains(alarmNode)) {
				vtAlarms.add(alarmNode);
			}
		} else {
			vtAlarms.remove(alarmNode);
		}
	}

	public void setTest(boolean isTest, AlarmNode alarmNode) {
		if (isAlarmCutOff) return;
		if(isTest) {
			if (! vtTests.contains(alarmNode)) {
				vtTests.add(alarmNode);
			}
		} else {
			vtTests.remove(alarmNode);
		}
	}

	/**
	 * Picks the highest active level in the order critical, major, minor, testing. For example, a
	 * node with both minor and testing contributors gets the minor color. Null means no alarm
	 * color.
	 */
	public Color getAlarmColor() {
		if (isCritical()) return ClientFrame.getPropSettingColor("AlarmColor.Critical");
		else if (isMajor()) return ClientFrame.getPropSettingColor("AlarmColor.Major");
		else if (isMinor()) return ClientFrame.getPropSettingColor("AlarmColor.Minor");
		else if (isTest()) return ClientFrame.getPropSettingColor("AlarmColor.Testing");
		else if (isNormalColor()) return UserColor.DefaultNormalAlmColor;
		else return null;
	}
	
	public Color getAlarmTestingColor() {
		if (isTest()) return ClientFrame.getPropSettingColor("AlarmColor.Testing");
		else return null;
	}
	
	/**
	 * Derives this node's own membership in the four sets from the event lists; warning events map
	 * to none of them, and listeners are not notified here.
	 */
	private void updateAlarmSeverity() {
		Vector<NMSAlarmEventImpl> vtCriticalEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName);
		Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
		Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
		Vector<NMSAlarmEventImpl> vtTestingEvents =  hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
		setCritical(vtCriticalEvents != null && vtCriticalEvents.size() != 0);
		setUrgent(vtMajorEvents != null && vtMajorEvents.size() != 0);
		setAlarm(vtMinorEvents != null && vtMinorEvents.size() != 0);
		setTest(vtTestingEvents != null && vtTestingEvents.size() != 0);
	}
	
	public void addAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		// A list is created on the first event of a severity. A duplicate by equals returns early
		// without a recompute.
		Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(alarmEvent.severity);
		if(vtAlarmEvents == null) {
			vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
			hmAlarmEvents.put(alarmEvent.severity, vtAlarmEvents);
		}
		if (vtAlarmEvents.contains(alarmEvent)) return;
		vtAlarmEvents.add(alarmEvent);
		updateAlarmSeverity();
	}
	
	public void removeAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(alarmEvent.severity);
		// Removing an event of a severity that has never been stored does nothing.
		if(vtAlarmEvents == null) return;
		vtAlarmEvents.remove(alarmEvent);
		updateAlarmSeverity();
	}
	
	public void removeAlarmEvent() {
		// With the map empty, every level becomes false and this node leaves its own sets.
		hmAlarmEvents.clear();
		updateAlarmSeverity();
	}
	
	public void ackAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		// Searches the event's own severity list and, for a warning event, also the testing list.
		// Otherwise the second key is null and finds nothing. Only the first event with the same
		// dbId is updated.
		String[] severityName = new String[] {alarmEvent.severity, alarmEvent.severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName) ? NMSAlarmEventImpl.SEVERITY_TESTING.langName : null};
		for (String severity : severityName) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(severity);
			if(vtAlarmEvents == null) continue;
			for(NMSAlarmEventImpl nodeAlarmEvent : vtAlarmEvents) {
				if(nodeAlarmEvent.dbId == alarmEvent.dbId) {
					nodeAlarmEvent.isAck = alarmEvent.isAck;
					return;
				}
			}
		}
	}
	
	public void ackAlarmEvent(int id, String severity, boolean ack) {
		Vector<NMSAlarmEventImpl> vt1 = hmAlarmEvents.get(severity);
		Vector<NMSAlarmEventImpl> vt2 = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
		// Candidates are copied into one list, but the acknowledgement is set on the shared stored
		// event objects.
		Vector<NMSAlarmEventImpl> vt = new Vector<NMSAlarmEventImpl>();
		if(vt1 != null) vt.addAll(vt1);
		if(severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName) && vt2 != null) vt.addAll(vt2);
		for(NMSAlarmEventImpl alarm : vt) {
			if(alarm.dbId == id) {
				alarm.isAck = ack;
				break;
			}
		}
	}
	
	public NMSAlarmEventImpl ackAlarmEvent(String identityId, String severity, boolean isAck) {
		// Matches on identity id instead of dbId and returns the updated event, or null when
		// nothing matches.
		String[] severityName = new String[] {severity, severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName) ? NMSAlarmEventImpl.SEVERITY_TESTING.langName : null};
		for (String severityLevel : severityName) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(severityLevel);
			if(vtAlarmEvents == null) continue;
			boolean isSeverityTesting = severityLevel.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
			for(NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
				String alarmId = null;
				if (isSeverityTesting) {
					try {
						// Events in the testing list are compared as if they were warnings. A
						// clone with its severity changed to warning supplies the id, so the
						// stored event keeps its severity.
						NMSAlarmEventImpl alarmEventTemp = alarmEvent.clone();
						alarmEventTemp.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
						alarmId = alarmEventTemp.getIdentityId(); 
					} catch (CloneNotSupportedException e) {
						Debug.print(e);
					}
				} else {
					alarmId = alarmEvent.getIdentityId();
				}
				if(alarmId.equals(identityId)) {
					alarmEvent.isAck = isAck;
					return alarmEvent;
				}
			}
		}
		return null;
	}
	
	public Vector<NMSAlarmEventImpl> getAlarmEvent() {
		// Returns a new list ordered critical, major, minor, warning, testing, each in stored
		// order; it is empty when there are no events.
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		if(hmAlarmEvents.size() == 0) return vtAlarmEvents;

		Vector<NMSAlarmEventImpl> vtCriticalEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName);
		Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
		Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
		Vector<NMSAlarmEventImpl> vtWarningEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_WARNING.langName);
		Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
		if(vtCriticalEvents != null) {
			for(int i = 0; i < vtCriticalEvents.size(); i ++) {
				vtAlarmEvents.add(vtCriticalEvents.get(i));
			}
		}
		if(vtMajorEvents != null) {
			for(int i = 0; i < vtMajorEvents.size(); i ++) {
				vtAlarmEvents.add(vtMajorEvents.get(i));
			}
		}
		if(vtMinorEvents != null) {
			for(int i = 0; i < vtMinorEvents.size(); i ++) {
				vtAlarmEvents.add(vtMinorEvents.get(i));
			}
		}
		if(vtWarningEvents != null) {
			for(int i = 0; i < vtWarningEvents.size(); i ++) {
				vtAlarmEvents.add(vtWarningEvents.get(i));
			}
		}
		if(vtTestingEvents != null) {
			for(int i = 0; i < vtTestingEvents.size(); i ++) {
				NMSAlarmEventImpl alarmEvent = vtTestingEvents.get(i);
				vtAlarmEvents.add(alarmEvent);
			}
		}
		return vtAlarmEvents;
	}

	public String getFirstAlarmEventMsg() {
		// The message comes from the highest-severity event; the lookup runs twice.
		if(getFirstAlarmEvent() != null)
			return getFirstAlarmEvent().message;
		return null;
	}
	
	/**
	 * Uses the same order as getAlarmEvent and returns the head of the first non-empty list.
	 */
	public NMSAlarmEventImpl getFirstAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtCriticalEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName);
		if(vtCriticalEvents != null && vtCriticalEvents.size() != 0)
			return vtCriticalEvents.get(0);
		Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
		if(vtMajorEvents != null && vtMajorEvents.size() != 0)
			return vtMajorEvents.get(0);
		Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
		if(vtMinorEvents != null && vtMinorEvents.size() != 0)
			return vtMinorEvents.get(0);
		Vector<NMSAlarmEventImpl> vtWarningEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_WARNING.langName);
		if(vtWarningEvents != null && vtWarningEvents.size() != 0)
			return vtWarningEvents.get(0);
		Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
		if(vtTestingEvents != null && vtTestingEvents.size() != 0)
			return vtTestingEvents.get(0);
		return null;
	}
	
	public String getFisrtTestingAlarmMsg() {
		// Looks only at the testing list, whatever other severities hold.
		Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
		if(vtTestingEvents != null && vtTestingEvents.size() != 0)
			return vtTestingEvents.get(0).message;
		return null;
	}
	
	/**
	 * Makes the stored events match newAlarmEvents by adding each new event, then pruning any
	 * stored event not among them. For example, stored {A, B} and new {B, C} give {A, B, C} after
	 * the adds and {B, C} after pruning. Listeners are not fired here.
	 */
	protected void updateAlarmEvent(Vector<NMSAlarmEventImpl> newAlarmEvents) {
		for(NMSAlarmEventImpl alarmEvent : newAlarmEvents) {
			addAlarmEvent(alarmEvent);
		}
		for(Vector<NMSAlarmEventImpl> vtSeverityAlarmEvents : hmAlarmEvents.values()) {
			Iterator<NMSAlarmEventImpl> it = vtSeverityAlarmEvents.iterator();
			while(it.hasNext()) {
				NMSAlarmEventImpl maintainedAlarmEvent = it.next();
				if(!newAlarmEvents.contains(maintainedAlarmEvent))
					it.remove();
			}
		}
		updateAlarmSeverity();
		// The network panel refresh is queued with invokeLater, so it runs later on the Swing
		// event thread rather than inside this call.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ClientFrame.getNetworkPanel().refreshAlarm();
			}
		});
	}
	
	/**
	 * The base version returns null, meaning no configuration panel.
	 */
	public JPanel getConfigurationPanel() {
		return null;
	}

}
