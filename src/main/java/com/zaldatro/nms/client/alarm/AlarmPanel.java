/*
 * Hosts two tabs for a device node, holding the node's active-alarm panel and its alarm panel, and
 * installs only the selected tab's panel while the other tab stays empty. The static tab field
 * keeps the last chosen index across every AlarmPanel, so a new one opens on the same tab.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Alarm Panel
 *
 */
public class AlarmPanel extends JPanel {
    private DeviceNode deviceNode;
    private JTabbedPane tabPane;
    private static int tab;

    public AlarmPanel(EmsTreeNode node) {
        // Any other node returns here with tabPane null; isEmpty then reports true, and
        // refreshAlarm must not be called.
        if (!(node instanceof DeviceNode))
            return;

        deviceNode = (DeviceNode) node;

        tabPane = new JTabbedPane();
        tabPane.add(Language.Active3, null);
        tabPane.add(Language.Alarm3, null);

        // Set before the listener is added, so only the explicit refresh below fills the tab.
        tabPane.setSelectedIndex(tab);
        tabPane.addChangeListener(new TabListener());

        setLayout(new BorderLayout());
        add(tabPane);

        refresh();
    }

    public boolean isEmpty() {
        if (tabPane == null || tabPane.getComponentCount() == 0)
            return true;

        return false;
    }

    private void refresh() {
        for (int i = 0; i < tabPane.getTabCount(); i++) {
            JPanel panel = null;
            if (i == tabPane.getSelectedIndex()) {
                if (i == 0) {
                    panel = deviceNode.getAlarmActivePanel();
                } else if (i == 1) {
                    panel = deviceNode.getAlarmPanel();
                }
            }
            // Unselected tabs get null; for example, choosing tab 1 clears tab 0 and installs
            // getAlarmPanel().
            tabPane.setComponentAt(i, panel);
        }
    }

    public void refreshAlarm() {
        Component comp = tabPane.getSelectedComponent();
        if (comp instanceof AlarmActivePanel)
            ((AlarmActivePanel) comp).refresh();
        else if (comp instanceof AlarmHistoryPanel)
            ((AlarmHistoryPanel) comp).refresh();
    }

    private class TabListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            refresh();
            tab = tabPane.getSelectedIndex();
        }
    }
}
