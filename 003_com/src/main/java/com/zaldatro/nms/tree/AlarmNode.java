/*
 * Keeps the alarm state of a tree node and passes changes up toward the root. Each node holds
 * three sets (urgent, alarm, test) of the nodes, itself or its children, that report that level,
 * and a flag is true while its set is non-empty. Events are grouped by severity string, and
 * updateAlarmStatus records this node's own membership from the major, minor and testing groups
 * without notifying anyone, so a caller must follow with fireAlarmChanged or
 * fireAlarmChangedFromChild. setParent subscribes the parent node and setDescription subscribes
 * the description. The parent's alarmChanged copies the child's flags into its sets and fires
 * again, so a change climbs the tree.
 */
package com.zaldatro.nms.tree;

import com.ctc.nms.core.NmsIdentity;
import com.ctc.nms.core.event.NmsObjectEvent;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.util.Debugger;

import java.awt.Color;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.tree.MutableTreeNode;

public class AlarmNode extends EmsTreeNode implements AlarmListener {
	/**
	 * Listeners notified by fireAlarmChanged, normally the parent node (from setParent) and the
	 * description (from setDescription); addAlarmListener keeps each one only once.
	 */
	private Vector<AlarmListener> vtAlarmListeners = new Vector<AlarmListener>();
	/**
	 * While true, the three setters ignore all updates and fireAlarmChanged skips AlarmNode
	 * listeners, so ancestors stop hearing from this node while the description is still notified.
	 */
	private boolean isAlarmCutOff;
	/**
	 * Holds this node and/or children currently urgent; vtAlarms and vtTests below do the same for
	 * alarm and test.
	 */
	private Vector<AlarmNode> vtUrgents = new Vector<AlarmNode>();
	private Vector<AlarmNode> vtAlarms = new Vector<AlarmNode>();
	private Vector<AlarmNode> vtTests = new Vector<AlarmNode>();
	/**
	 * Severity string to that severity's events. Groups are created in addAlarmEvent and stay in
	 * the map when emptied, so readers check size as well as null.
	 */
	private final Map<String, Vector<NMSAlarmEventImpl>> hmAlarmEvents = Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());

	public NmsIdentity identity;
	
    public NmsIdentity getIdentity() {
		return identity;
	}

	/**
	 * The child stops notifying this node and is dropped from all three sets, and listeners are
	 * fired before super.remove detaches it, so ancestors recount without it.
	 */
	public void remove(MutableTreeNode child) {
		if (child == null) return;
		if (child instanceof AlarmNode) {
			((AlarmNode) child).vtAlarmListeners.remove(this);
		}
		cleanAlarmStatus((EmsTreeNode) child);
		fireAlarmChanged();
		super.remove(child);
	}
	
	/**
	 * A parent that is not an AlarmNode is not subscribed, so changes stop climbing here.
	 */
	public void setParent(MutableTreeNode parent) {
		super.setParent(parent);
		if (parent instanceof AlarmNode) {
			addAlarmListener((AlarmNode) parent);
		}
	}
	

	public void setDescription(TreeNodeDescription description) {
		super.setDescription(description);
		addAlarmListener(description);
	}

	private void addAlarmListener(AlarmListener listener) {
		if (listener == null) return;
		if (!vtAlarmListeners.contains(listener)) {
			vtAlarmListeners.add(listener);
		}
	}

	/**
	 * Sources other than AlarmNode are ignored. For example, a child holding only a major event is
	 * added to vtUrgents and removed from vtAlarms and vtTests, then this node fires so its own
	 * parent recounts.
	 */
	public void alarmChanged(NmsObjectEvent e) {
		if (!(e.getSource() instanceof AlarmNode)) return;
		AlarmNode childNode = (AlarmNode) e.getSource();
		setUrgent(childNode.isUrgent(), childNode);
		setAlarm(childNode.isAlarm(), childNode);
		setTest(childNode.isTest(), childNode);
		fireAlarmChanged();
	}
	
	public void cleanAlarmStatus(EmsTreeNode child) {
		vtUrgents.remove(child);
		vtAlarms.remove(child);
		vtTests.remove(child);
	}
	
	public void cleanAlarmStatus() {
		vtUrgents.removeAllElements();
		vtAlarms.removeAllElements();
		vtTests.removeAllElements();
	}
	
	public void fireAlarmChanged() {
		for (int i = 0; i < vtAlarmListeners.size(); i++) {
			AlarmListener listener = (AlarmListener) vtAlarmListeners.get(i);
			if (listener instanceof AlarmNode && isAlarmCutOff) {
				continue;
			}
			listener.alarmChanged(new NmsObjectEvent(this));
		}
	}
	
	/**
	 * Breadth-first walk that uses the growing vector as its queue and assumes every child is an
	 * AlarmNode. Only leaves fire, and each fire climbs through alarmChanged. For a root with leaf
	 * A and child B holding leaf C, the queue is root, A, B, C, and A and C fire, so inner nodes
	 * are recounted from below, possibly more than once.
	 */
	public void fireAlarmChangedFromChild() {
		Vector<AlarmNode> vtNodes = new Vector<AlarmNode>();
		vtNodes.add(this);
		for (int i = 0; i < vtNodes.size(); i++) {
			AlarmNode node = vtNodes.get(i);
			int counts = node.getChildCount();
			for (int j = 0; j < counts; j++) {
				vtNodes.add((AlarmNode) node.getChildAt(j));
			}
			if (counts == 0) {
				node.fireAlarmChanged();
			}
		}
	}
	
	public boolean isAlarmCutOff() {
		return isAlarmCutOff;
	}

	public boolean isUrgent() {
        if (vtUrgents.size() > 0) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public boolean isAlarm() {
        if (vtAlarms.size() > 0) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public boolean isTest() {
        if (vtTests.size() > 0) {
            return true;
        }
        else {
            return false;
        }
    }
	
	/**
	 * Takes this node out of the parent's three sets but does not fire the parent, so its
	 * listeners learn of it only on its next change. The cast requires the parent to be an
	 * AlarmNode.
	 */
	public void setAlarmCutOff(boolean isCutOff) {
		isAlarmCutOff = isCutOff;
		((AlarmNode) getParent()).cleanAlarmStatus(this);
	}
	
    /**
     * The one-argument setters record this node's own status in its own sets, next to any children
     * counted there.
     */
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
	 * Does nothing while cut off. The contains checks keep each node in the set at most once.
	 */
	public void setUrgent(boolean isUrgent, AlarmNode alarmNode) {
		if (isAlarmCutOff) return;
		if (isUrgent) {
			if (!vtUrgents.contains(alarmNode)) vtUrgents.add(alarmNode);
		} else {
			if (vtUrgents.contains(alarmNode)) vtUrgents.remove(alarmNode);
		}
	}
	
	public void setAlarm(boolean isAlarm, AlarmNode alarmNode) {
		if (isAlarmCutOff) return;
		if (isAlarm) {
			if (!vtAlarms.contains(alarmNode)) vtAlarms.add(alarmNode);
		} else {
			if (vtAlarms.contains(alarmNode))vtAlarms.remove(alarmNode);
		}
	}
	
	public void setTest(boolean isTest, AlarmNode alarmNode) {
		if (isAlarmCutOff) return;
		if (isTest) {
			if (!vtTests.contains(alarmNode)) vtTests.add(alarmNode);
		} else {
			if (vtTests.contains(alarmNode)) vtTests.remove(alarmNode);
		}
	}

	public JPanel getNodeToolPanel() {
		return null;
	}
	
	/**
	 * Priority is urgent, then alarm, then test. The result is null when none is set.
	 */
	public Color getAlarmColor() {
		if (isUrgent()) return Color.RED;
		if (isAlarm()) return Color.orange;
		if (isTest()) return Color.CYAN;
		return null;
	}
	
	public Color getAlarmTestingColor() {
		if (isTest()) return Color.CYAN;
		return null;
		
	}
	
	/**
	 * The group is keyed by the event's severity, and duplicates are rejected through contains,
	 * which uses the event's equals. The own flags are recomputed, but listeners are not fired.
	 */
	public void addAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(alarmEvent.severity);
		if (vtAlarmEvents == null) {
			vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
			hmAlarmEvents.put(alarmEvent.severity, vtAlarmEvents);
		}
		if (!vtAlarmEvents.contains(alarmEvent)) vtAlarmEvents.add(alarmEvent);
		updateAlarmStatus();
	} 
	
	/**
	 * An event whose severity has no group returns without recomputing the flags.
	 */
	public void removeAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(alarmEvent.severity);
		if (vtAlarmEvents == null) return;
		vtAlarmEvents.remove(alarmEvent);
		updateAlarmStatus();
	}
	
	public void removeAlarmEvent() {
		hmAlarmEvents.clear();
		updateAlarmStatus();
	}
	
	// A warning-level event is also looked up among the testing events.
	public void ackAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		// For a non-warning event the second entry is null, and that lookup finds no group and is
		// skipped. Matching uses dbId. Only the first match takes the ack state, then the search
		// stops.
		for (String severity : new String[] {alarmEvent.severity, (alarmEvent.severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName)) ? NMSAlarmEventImpl.SEVERITY_TESTING.langName : null}) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(severity);
			if (vtAlarmEvents == null) continue;
			for (NMSAlarmEventImpl nodeAlarmEvent : vtAlarmEvents) {
				if (nodeAlarmEvent.dbId == alarmEvent.dbId) {
					nodeAlarmEvent.isAck = alarmEvent.isAck;
					return;
				}
			}
		}
	}
	
	/**
	 * Returns the event that was updated, or null if none matched. The clone is changed to warning
	 * severity only to compute the id, and the stored event keeps its testing severity.
	 */
	public NMSAlarmEventImpl ackAlarmEvent(String identityId, String severity, boolean isAck) {
		for (String severityLevel : new String[] {severity, (severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName)) ? NMSAlarmEventImpl.SEVERITY_TESTING.langName : null}) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(severityLevel);
			if (vtAlarmEvents == null) continue;
			boolean isSeverityTesting = severityLevel.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
			for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
				String alarmId = null;
				if (isSeverityTesting) {
					// Testing events are matched by the identity id they would have as warnings.
					try {
						NMSAlarmEventImpl alarmEventTemp = alarmEvent.clone();
						alarmEventTemp.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
						alarmId = alarmEventTemp.getIdentityId();
					} catch (CloneNotSupportedException e) {
						Debugger.print(e);
					}
				} else {
					alarmId = alarmEvent.getIdentityId();
				}
				if (alarmId.equals(identityId)) {
					alarmEvent.isAck = isAck;
					return alarmEvent;
				}
			}
		}
		return null;
	}
	
	/**
	 * Builds a new vector ordered major, minor, warning, testing, sharing the stored event
	 * objects. Groups with any other severity key are not included.
	 */
	public Vector<NMSAlarmEventImpl> getAlarmEvent() {
        Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
        if (hmAlarmEvents.size() == 0) {
            return vtAlarmEvents;
        }
        Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
        Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
        Vector<NMSAlarmEventImpl> vtWarningEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_WARNING.langName);
        Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
        if (vtMajorEvents != null) {
            for (int i = 0; i < vtMajorEvents.size(); i++) {
                vtAlarmEvents.add(vtMajorEvents.get(i));
            }
        }
        if (vtMinorEvents != null) {
            for (int i = 0; i < vtMinorEvents.size(); i++) {
                vtAlarmEvents.add(vtMinorEvents.get(i));
            }
        }
        if (vtWarningEvents != null) {
            for (int i = 0; i < vtWarningEvents.size(); i++) {
                vtAlarmEvents.add(vtWarningEvents.get(i));
            }
        }
        if (vtTestingEvents != null) {
            for (int i = 0; i < vtTestingEvents.size(); i++) {
                NMSAlarmEventImpl alarmEvent = vtTestingEvents.get(i);
                vtAlarmEvents.add(alarmEvent);
            }
        } else {
            return vtAlarmEvents;
        }
        return vtAlarmEvents;
    }
	
	/**
	 * Makes the stored events match the given list. New events are added, then any held event not
	 * in the list is removed through the iterator. For example, held {a, b} and new {b, c} leaves
	 * {b, c}.
	 */
	protected void updateAlarmEvents(Vector<NMSAlarmEventImpl> newAlarmEvents) {
		for (NMSAlarmEventImpl alarmEvent : newAlarmEvents) {
			addAlarmEvent(alarmEvent);
		}
		for (Vector<NMSAlarmEventImpl> vtSeverityAlarmEvents : hmAlarmEvents.values()) {
			for (Iterator<NMSAlarmEventImpl> it = vtSeverityAlarmEvents.iterator(); it.hasNext(); ) {
				NMSAlarmEventImpl maintainedAlarmEvent = it.next();
				if (!newAlarmEvents.contains(maintainedAlarmEvent)) {
					it.remove();
				}
			}
		}
		updateAlarmStatus();
	}
	
	/**
	 * Major events set urgent, minor set alarm and testing set test. Warning events set no flag.
	 */
	private void updateAlarmStatus() {
		Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
        Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
        Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
        setUrgent(vtMajorEvents != null && vtMajorEvents.size() != 0);
        setAlarm(vtMinorEvents != null && vtMinorEvents.size() != 0);
        setTest(vtTestingEvents != null && vtTestingEvents.size() != 0);
	}
	
	/**
	 * Returns the oldest-inserted message of the highest severity present, in the order major,
	 * minor, warning, testing.
	 */
	public String getFirstAlarmEventMsg() {
		Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
		if (vtMajorEvents != null && vtMajorEvents.size() != 0) {
			return vtMajorEvents.get(0).message;
		}
		Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
		if (vtMinorEvents != null && vtMinorEvents.size() != 0) {
			return vtMinorEvents.get(0).message;
		}
		Vector<NMSAlarmEventImpl> vtWarningEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_WARNING.langName);
		if (vtWarningEvents != null && vtWarningEvents.size() != 0) {
			return vtWarningEvents.get(0).message;
		}
		Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
		if (vtTestingEvents != null && vtTestingEvents.size() != 0) {
			return vtTestingEvents.get(0).message;
		}
		return null;
	}
	
	public String getFisrtTestingAlarmMsg() {
		Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
		if (vtTestingEvents != null && vtTestingEvents.size() != 0) {
			return vtTestingEvents.get(0).message;
		}
		return null;
	}
}
