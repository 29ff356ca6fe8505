/*
 * Shows a device's alarms in a two-tab pane where only the selected tab holds a panel, fetched
 * from the DeviceNode on every tab change while the other tab is cleared to null. refreshAlarm
 * forwards a refresh to whichever of the two panels is currently installed.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AlarmPanel extends JPanel
{
	private DeviceNode deviceNode;
	private JTabbedPane tabPane;

	public AlarmPanel(DeviceNode node) throws Exception
	{
		this.deviceNode = node;
		tabPane = new JTabbedPane();
		tabPane.add(Language.Active, null);
		tabPane.add(Language.Alarm3, null);
		tabPane.addChangeListener(new TabListener());

		setLayout(new BorderLayout());
		add(tabPane);
		refresh();

		// If the node returned no panel for the selected tab, setComponentAt left the pane with no
		// child components, so construction fails here.
		if (tabPane.getComponents().length == 0)
		{
			throw new Exception();
		}
	}

	private void refresh()
	{
		for (int i = 0; i < tabPane.getTabCount(); i++)
		{
			JPanel panel = null;
			if (i == tabPane.getSelectedIndex())
			{
				if (i == 0)
					panel = deviceNode.getAlarmActivePanel();
				else if (i == 1)
					panel = deviceNode.getAlarmPanel();
			}
			tabPane.setComponentAt(i, panel);
		}
	}

	public void refreshAlarm()
	{
		AlarmActivePanel panActive = (AlarmActivePanel) tabPane.getComponentAt(0);
		if (panActive != null)
			panActive.refresh();

		AlarmHistoryPanel panHistory = (AlarmHistoryPanel) tabPane.getComponentAt(1);
		if (panHistory != null)
			panHistory.refreshAlarm();
	}

	private class TabListener implements ChangeListener
	{
		@Override
		public void stateChanged(ChangeEvent e)
		{
			refresh();
		}
	}
}
