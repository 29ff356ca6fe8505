/*
 * Keeps a tree node's alarm state as four levels (critical, urgent, alarm, test) and passes
 * changes up the tree. Each level is a set of the nodes reporting it, which can be this node
 * itself or a child, and the level is on while the set is non-empty. Raw alarm events are stored
 * per severity string, and adding or removing events recomputes this node's own four entries
 * through updateAlarmSeverity. That recompute fires nothing; ancestors update only when
 * fireAlarmChanged runs. A fire sends this node to each listener, and a parent's alarmChanged
 * copies the child's four flags into its own sets under the child's key and fires in turn, so
 * state climbs to the root.
 */
package com.zaldatro.nms.tree;

import com.ctc.nms.core.NmsIdentity;
import com.ctc.nms.core.event.NmsObjectEvent;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.util.Debugger;

import java.awt.Color;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.tree.MutableTreeNode;

public abstract class AlarmNode extends EmsTreeNode implements AlarmListener {
    
    /**
     * Listeners told by fireAlarmChanged: the parent AlarmNode, added in setParent, and the node
     * description, added in setDescription. addAlarmListener keeps each listener at most once.
     */
    private Vector<AlarmListener> vtAlarmListeners = new Vector<AlarmListener>();
    /**
     * While true, the four set* methods do nothing and fireAlarmChanged skips listeners that are
     * AlarmNodes, though a description listener is still told.
     */
    private boolean isAlarmCutOff;
    /**
     * Each of these four vectors holds the contributing nodes for one level; a node appears at
     * most once because the setters check contains before adding.
     */
    private Vector<AlarmNode> vtCriticals = new Vector<AlarmNode>();
    private Vector<AlarmNode> vtUrgents = new Vector<AlarmNode>();
    private Vector<AlarmNode> vtAlarms = new Vector<AlarmNode>();
    private Vector<AlarmNode> vtTests = new Vector<AlarmNode>();
    /**
     * Maps a severity string to the events of that severity. addAlarmEvent creates the lists on
     * demand, so a key can stay mapped to an empty list after removals.
     */
    private final Map<String, Vector<NMSAlarmEventImpl>> hmAlarmEvents = Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());
    public NmsIdentity identity;
    
    public NmsIdentity getIdentity() {
        return identity;
    }
    
    @Override
    public void remove(MutableTreeNode child) {
        if (child == null) {
            return;
        }
        if (child instanceof AlarmNode) {
            ((AlarmNode) child).vtAlarmListeners.remove(this);
        }
        cleanAlarmStatus((EmsTreeNode) child);
        fireAlarmChanged();
        super.remove(child);
    }
    
    @Override
    public void setParent(MutableTreeNode parent) {
        // The superclass link is set first, then an AlarmNode parent is registered as a listener;
        // a null parent registers nothing.
        super.setParent(parent);
        if (parent instanceof AlarmNode) {
            addAlarmListener((AlarmNode) parent);
        }
    }
    
    @Override
    public void setDescription(TreeNodeDescription description) {
        super.setDescription(description);
        addAlarmListener(description);
    }
    
    private void addAlarmListener(AlarmListener listener) {
        if (listener == null) {
            return;
        }
        if (!vtAlarmListeners.contains(listener)) {
            vtAlarmListeners.add(listener);
        }
    }
    
    @Override
    public void alarmChanged(NmsObjectEvent e) {
        if (!(e.getSource() instanceof AlarmNode)) {
            return;
        }
        AlarmNode childNode = (AlarmNode) e.getSource();
        setCritical(childNode.isCritical(), childNode);
        setUrgent(childNode.isUrgent(), childNode);
        setAlarm(childNode.isAlarm(), childNode);
        setTest(childNode.isTest(), childNode);
        fireAlarmChanged();
    }
    
    /**
     * Drops one child's contributions from all four sets without firing.
     */
    public void cleanAlarmStatus(EmsTreeNode child) {
        vtCriticals.remove(child);
        vtUrgents.remove(child);
        vtAlarms.remove(child);
        vtTests.remove(child);
    }
    
    /**
     * Also drops this node's own entries, so every level reads off until the next update.
     */
    public void cleanAlarmStatus() {
        vtCriticals.removeAllElements();
        vtUrgents.removeAllElements();
        vtAlarms.removeAllElements();
        vtTests.removeAllElements();
    }
    
    public void fireAlarmChanged() {
        // Each listener gets a fresh event with this node as its source.
        AlarmListener listener;
        for (int i = 0; i < vtAlarmListeners.size(); i++) {
            listener = vtAlarmListeners.get(i);
            if (listener instanceof AlarmNode && isAlarmCutOff) {
                continue;
            }
            listener.alarmChanged(new NmsObjectEvent(this));
        }
    }
    
    public void fireAlarmChangedFromChild() {
        // Walks the subtree breadth-first, using vtNodes as a queue that grows while it is
        // scanned, and fires only from leaves so their state climbs through every ancestor.
        // Example: a root with children A (a leaf) and B (whose only child C is a leaf) queues
        // root, A, B, C, and only A and C fire. Every child must be an AlarmNode or the cast
        // throws.
        Vector<AlarmNode> vtNodes = new Vector<AlarmNode>();
        int j, counts;
        AlarmNode node;
        vtNodes.add(this);
        for (int i = 0; i < vtNodes.size(); i++) {
            node = vtNodes.get(i);
            counts = node.getChildCount();
            for (j = 0; j < counts; j++) {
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
    
    public boolean isCritical() {
        // Each of the four level tests is true exactly while its set holds at least one
        // contributor.
        if (vtCriticals.size() > 0) {
            return true;
        }
        return false;
    }
    
    public boolean isUrgent() {
        if (vtUrgents.size() > 0) {
            return true;
        }
        return false;
    }
    
    public boolean isAlarm() {
        if (vtAlarms.size() > 0) {
            return true;
        }
        return false;
    }
    
    public boolean isTest() {
        if (vtTests.size() > 0) {
            return true;
        }
        return false;
    }
    
    public void setAlarmCutOff(boolean isCutOff) {
        // After setting the flag, this node is removed from the parent's sets, so the parent stops
        // counting it. No fire follows, so higher ancestors update only on a later fire. A parent
        // that is missing or not an AlarmNode makes this throw. This node's own sets are left
        // unchanged.
        isAlarmCutOff = isCutOff;
        ((AlarmNode) getParent()).cleanAlarmStatus(this);
    }
    
    public void setCritical(boolean isCritical) {
        // The one-argument setters record this node itself as the contributor.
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
    
    public void setCritical(boolean isCritical, AlarmNode alarmNode) {
        // True adds the contributor once and false removes it; the setters for urgent, alarm and
        // test follow the same pattern.
        if (isAlarmCutOff) {
            return;
        }
        if (isCritical) {
            if (!vtCriticals.contains(alarmNode)) {
                vtCriticals.add(alarmNode);
            }
        } else {
            vtCriticals.remove(alarmNode);
        }
    }
    
    public void setUrgent(boolean isUrgent, AlarmNode alarmNode) {
        if (isAlarmCutOff) {
            return;
        }
        if (isUrgent) {
            if (!vtUrgents.contains(alarmNode)) {
                vtUrgents.add(alarmNode);
            }
        } else {
            vtUrgents.remove(alarmNode);
        }
    }
    
    public void setAlarm(boolean isAlarm, AlarmNode alarmNode) {
        if (isAlarmCutOff) {
            return;
        }
        if (isAlarm) {
            if (!vtAlarms.contains(alarmNode)) {
                vtAlarms.add(alarmNode);
            }
        } else {
            vtAlarms.remove(alarmNode);
        }
    }
    
    public void setTest(boolean isTest, AlarmNode alarmNode) {
        if (isAlarmCutOff) {
            return;
        }
        if (isTest) {
            if (!vtTests.contains(alarmNode)) {
                vtTests.add(alarmNode);
            }
        } else {
            vtTests.remove(alarmNode);
        }
    }
    
    /** 获取告警的颜色
     */
    public Color getAlarmColor() {
        // The highest active level wins: critical, then urgent (Major color), then alarm (Minor),
        // then test. The result is null when no level is on.
        if (isCritical()) {
            return ClientFrame.getPropSettingColor("AlarmColor.Critical");
        } else if (isUrgent()) {
            return ClientFrame.getPropSettingColor("AlarmColor.Major");
        } else if (isAlarm()) {
            return ClientFrame.getPropSettingColor("AlarmColor.Minor");
        } else if (isTest()) {
            return ClientFrame.getPropSettingColor("AlarmColor.Testing");
        }
        return null;
    }
    
    public Color getAlarmTestingColor() {
        // Reports only the testing color, even when a higher level is also active.
        if (isTest()) {
            return ClientFrame.getPropSettingColor("AlarmColor.Testing");
        }
        return null;
    }
    
    /**
     * 根据告警事件更新告警级别
     */
    private void updateAlarmSeverity() {
        // Maps severity keys to levels: critical to critical, major to urgent, minor to alarm, and
        // testing to test. Warning events affect no level. A missing or empty list turns that
        // level off for this node's own entry.
        final Vector<NMSAlarmEventImpl> vtCriticalEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName);
        final Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
        final Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
        final Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
        setCritical(vtCriticalEvents != null && vtCriticalEvents.size() != 0);
        setUrgent(vtMajorEvents != null && vtMajorEvents.size() != 0);
        setAlarm(vtMinorEvents != null && vtMinorEvents.size() != 0);
        setTest(vtTestingEvents != null && vtTestingEvents.size() != 0);
    }
    
    /**
     * 添加告警事件
     */
    public void addAlarmEvent(NMSAlarmEventImpl alarmEvent) {
        // A null event throws here. An event already in its list, judged by equals, returns early
        // with no recompute.
        Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(alarmEvent.severity);
        if (vtAlarmEvents == null) {
            vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
            hmAlarmEvents.put(alarmEvent.severity, vtAlarmEvents);
        }
        if (vtAlarmEvents.contains(alarmEvent)) {
            return;
        }
        vtAlarmEvents.add(alarmEvent);
        updateAlarmSeverity();
    }
    
    /**
     * 删除告警事件
     */
    public void removeAlarmEvent(NMSAlarmEventImpl alarmEvent) {
        // An unknown severity returns without a recompute.
        Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(alarmEvent.severity);
        if (vtAlarmEvents == null) {
            return;
        }
        vtAlarmEvents.remove(alarmEvent);
        updateAlarmSeverity();
    }
    
    public void removeAlarmEvent() {
        // Clearing every list turns all four of this node's own entries off.
        this.hmAlarmEvents.clear();
        updateAlarmSeverity();
    }
    
    /**
     * 应答告警事件
     */
    public void ackAlarmEvent(NMSAlarmEventImpl alarmEvent) {
        // Searches the event's own severity list and, for a warning event, the testing list too.
        // The second array entry is null for other severities, and the map returns null for that
        // key, so it is skipped. The first event with the same dbId gets the incoming isAck value.
        // No recompute or fire follows.
        for (String severity : new String[] { alarmEvent.severity, alarmEvent.severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName) ? NMSAlarmEventImpl.SEVERITY_TESTING.langName : null }) {
            Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(severity);
            if (vtAlarmEvents != null) {
                for (NMSAlarmEventImpl nodeAlarmEvent : vtAlarmEvents) {
                    if (nodeAlarmEvent.dbId != alarmEvent.dbId) {
                        continue;
                    }
                    nodeAlarmEvent.isAck = alarmEvent.isAck;
                    return;
                }
            }
        }
    }
    
    /**
     * 应答该节点的某个告警事件
     */
    public NMSAlarmEventImpl ackAlarmEvent(String identityId, String severity, boolean isAck) {
        // Same search as above, but it matches on the identity id and returns the updated event,
        // or null when none matches. For an event in the testing list, the id is taken from a
        // clone whose severity is set to warning, so a warning id can match an event stored under
        // testing without changing the stored event.
        for (String severityLevel : new String[] { severity, severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName) ? NMSAlarmEventImpl.SEVERITY_TESTING.langName : null }) {
            Vector<NMSAlarmEventImpl> vtAlarmEvents = hmAlarmEvents.get(severityLevel);
            if (vtAlarmEvents != null) {
                boolean isSeverityTesting = severityLevel.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
                for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
                    String alarmId = null;
                    if (isSeverityTesting) {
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
        }
        return null;
    }
    
    /**
     * 获取所有的报警事件
     * @return 层级分明的告警事件
     */
    public Vector<NMSAlarmEventImpl> getAlarmEvent() {
        // Builds a new vector ordered critical, major, minor, warning, testing, each kept in
        // insertion order. Events under any other severity key are left out. The result is empty
        // when no events are stored.
        final Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
        if (hmAlarmEvents.size() == 0) {
            return vtAlarmEvents;
        }
        final Vector<NMSAlarmEventImpl> vtCriticalEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName);
        final Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
        final Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
        final Vector<NMSAlarmEventImpl> vtWarningEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_WARNING.langName);
        final Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
        if (vtCriticalEvents != null) {
            for (int i = 0; i < vtCriticalEvents.size(); i++) {
                vtAlarmEvents.add(vtCriticalEvents.get(i));
            }
        }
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
        }
        return vtAlarmEvents;
    }
    
    public String getFirstAlarmEventMsg() {
        // getFirstAlarmEvent is evaluated twice, once for the test and once for the message.
        return getFirstAlarmEvent() != null ? getFirstAlarmEvent().message : null;
    }
    
    public NMSAlarmEventImpl getFirstAlarmEvent() {
        // Returns the head of the first non-empty list in the same order as getAlarmEvent, or null
        // when all are empty.
        Vector<NMSAlarmEventImpl> vtCriticalEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName);
        if (vtCriticalEvents != null && vtCriticalEvents.size() != 0) {
            return vtCriticalEvents.get(0);
        }
        Vector<NMSAlarmEventImpl> vtMajorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.langName);
        if (vtMajorEvents != null && vtMajorEvents.size() != 0) {
            return vtMajorEvents.get(0);
        }
        Vector<NMSAlarmEventImpl> vtMinorEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.langName);
        if (vtMinorEvents != null && vtMinorEvents.size() != 0) {
            return vtMinorEvents.get(0);
        }
        Vector<NMSAlarmEventImpl> vtWarningEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_WARNING.langName);
        if (vtWarningEvents != null && vtWarningEvents.size() != 0) {
            return vtWarningEvents.get(0);
        }
        Vector<NMSAlarmEventImpl> vtTestingEvents = hmAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_TESTING.langName);
        if (vtTestingEvents != null && vtTestingEvents.size() != 0) {
            return vtTestingEvents.get(0);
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
    
    protected void updateAlarmEvent(Vector<NMSAlarmEventImpl> newAlarmEvents) {
        // Makes the stored events match newAlarmEvents. New events are added first, with
        // duplicates skipped, and stored events absent from the new vector are then removed
        // through the iterator so the list is not modified mid-loop. Example: stored {a, b} with
        // new {b, c} becomes {a, b, c} and then {b, c}. addAlarmEvent already recomputes per
        // event; the call below covers the removals.
        for (NMSAlarmEventImpl alarmEvent : newAlarmEvents) {
            addAlarmEvent(alarmEvent);
        }
        for (Vector<NMSAlarmEventImpl> vtSeverityAlarmEvents : this.hmAlarmEvents.values()) {
            Iterator<NMSAlarmEventImpl> it = vtSeverityAlarmEvents.iterator();
            while (it.hasNext()) {
                NMSAlarmEventImpl maintainedAlarmEvent = it.next();
                if (!newAlarmEvents.contains(maintainedAlarmEvent)) {
                    it.remove();
                }
            }
        }
        updateAlarmSeverity();
        // The network panel is refreshed only when one exists.
        NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
        if (panNetwork != null) {
            panNetwork.refreshAlarmEvent();
        }
    }
    
    @Override
    public JPanel getNodeToolPanel() {
        // Alarm nodes supply no tool panel.
        return null;
    }
    
}
