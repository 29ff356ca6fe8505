/*
 * Builds the body of a settings dialog as a tabbed pane with five tabs: memory, log, connection,
 * tree and alarm. Each tab reads its starting values from ClientFrame property settings when it is
 * built and keeps edits only in its Swing components until apply is called. OptionPanel.apply
 * calls each tab's apply in tab order and stops at the first that returns false, so tabs before it
 * have already written their settings. File paths and colour strings are kept in component names
 * (setName), while the visible text shows only a short file name or a colour swatch. The audio
 * checkboxes switch their dependent controls on and off.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.client.network.NetworkPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Container that owns the tabbed pane; callers run apply to save every tab's edits.
 */
public class OptionPanel extends JPanel
{
	/**
	 * Contract for each tab: write its settings and return true, or return false to stop
	 * OptionPanel.apply so no later tab is saved.
	 */
	private interface OptionApply
	{
		public boolean apply();
	}
	
	public OptionPanel()
	{
		init();
	}
	
	/**
	 * The tabbed pane must be the first child added here, because apply finds it with
	 * getComponent(0).
	 */
	private void init()
	{
		JTabbedPane tabPane = new JTabbedPane();
		tabPane.add(Language.Memory, new MemoryPanel());
		tabPane.add(Language.Log, new LogPanel());
		tabPane.add(Language.ConnectionLoss, new ConnectionPanel());
		tabPane.add(Language.Tree, new TreePanel());
		tabPane.add(Language.Alarm2, new AlarmPanel());
		
		setLayout(new BorderLayout());
		add(tabPane);
	}
	
	/**
	 * Visits the tab pane's children and calls apply on every one that implements OptionApply. It
	 * returns false at the first failure without undoing tabs already saved, so only LogPanel's
	 * validation can currently stop the chain partway.
	 */
	public boolean apply()
	{
		JTabbedPane tabPane = (JTabbedPane) getComponent(0);
		
		for (Component comp : tabPane.getComponents())
			if (comp instanceof OptionApply)
				if (!((OptionApply) comp).apply())
					return false;
		
		return true;
	}
	
	// -------------------- Memory Panel --------------------
	
	private class MemoryPanel extends JPanel implements OptionApply
	{
		private JLabel labUsage;
		private JLabel labWarning;
		private JTextField txtMax;
		private JTextField txtUsed;
		private JTextField txtUsage;
		
		public MemoryPanel()
		{
			init();
		}
		
		private void init()
		{
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			// The height of 0 leaves the height to the layout, while the width of 450 widens the
			// tabbed pane, which sizes itself to the largest tab.
			setPreferredSize(new Dimension(450, 0));
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// getMemoryPanel must run before checkMemory on the last line, since it creates the
			// fields checkMemory writes; weighty 1 lets this block take the spare height so the
			// strut, separator and button row stay at the bottom.
			add(getMemoryPanel(), gc);
			
			gc.weighty = 0;
			add(Box.createVerticalStrut(10), gc);
			add(new JSeparator(), gc);
			add(getButtonPanel(), gc);
			
			// Fills the fields once when the tab is built; after that they change only when
			// Refresh is pressed.
			checkMemory();
		}
		
		private JPanel getMemoryPanel()
		{
			labUsage = new JLabel(Language.MemoryUsage + ":");
			labWarning = new JLabel();
			txtMax = new JTextField(5);
			txtUsed = new JTextField();
			txtUsage = new JTextField();
			
			txtMax.setHorizontalAlignment(SwingConstants.TRAILING);
			txtUsed.setHorizontalAlignment(SwingConstants.TRAILING);
			txtUsage.setHorizontalAlignment(SwingConstants.TRAILING);
			
			txtMax.setEditable(false);
			txtUsed.setEditable(false);
			txtUsage.setEditable(false);
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
			
			panel.add(new JLabel(Language.AllocatedMemory + ":"), gc);
			panel.add(txtMax, gc);
			// REMAINDER ends the row after the unit label, and the next row resets gridwidth to 1
			// so the label and field share a line again.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(new JLabel("MB"), gc);
			
			gc.gridwidth = 1;
			panel.add(new JLabel(Language.UsedMemory + ":"), gc);
			panel.add(txtUsed, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(new JLabel("MB"), gc);
			
			gc.gridwidth = 1;
			panel.add(labUsage, gc);
			panel.add(txtUsage, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(new JLabel("%"), gc);
			
			// gridwidth is still REMAINDER here, so the strut and the warning label each get a
			// full row of their own.
			panel.add(Box.createVerticalStrut(20), gc);
			panel.add(labWarning, gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// Weighted glue in a last row takes the spare space and keeps the rows packed at the
			// top left.
			panel.add(Box.createGlue(), gc);
			
			return panel;
		}
		
		private JPanel getButtonPanel()
		{
			JButton btRefresh = new JButton(Language.Refresh);
			btRefresh.addActionListener(new ButtonRefreshActionListener());
			
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
			panel.add(btRefresh);
			
			return panel;
		}
		
		/**
		 * The memory tab is read-only, so there is nothing to save and it never blocks the other
		 * tabs.
		 */
		@Override
		public boolean apply()
		{
			return true;
		}
		
		/**
		 * Reads JVM memory figures and divides by 1,000,000, so the units are decimal megabytes,
		 * truncated. Used memory is total minus free, and usage is measured against the maximum
		 * heap, not the current total. The multiply comes before the divide to keep integer
		 * precision: max 512, total 256 and free 56 give used 200 and usage 200*100/512 = 39.
		 */
		private void checkMemory()
		{
			long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
			long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
			long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
			long usedMem = totalMem - freeMem;
			long usage = usedMem * 100 / maxMem;
			
			txtMax.setText(new StringBuilder().append(maxMem).toString());
			txtUsed.setText(new StringBuilder().append(usedMem).toString());
			txtUsage.setText(new StringBuilder().append(usage).toString());
			
			// Above 90 percent the label and message turn red and the warning icon and text
			// appear; otherwise null clears the colour, icon and text, so the label looks as it
			// would with no warning.
			boolean isWarning = usage > 90;
			labUsage.setForeground(isWarning ? Color.RED : null);
			labWarning.setForeground(isWarning ? Color.RED : null);
			labWarning.setIcon(isWarning ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
			labWarning.setText(isWarning ? Language.Msg184 : null);
		}
		
		/**
		 * Recomputes the figures on each click; nothing refreshes them in the background.
		 */
		private class ButtonRefreshActionListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				checkMemory();
			}
		}
	}
	
	// -------------------- Log Panel --------------------
	
	private class LogPanel extends JPanel implements OptionApply
	{
		private JLabel labRec;
		private JTextField txfRec;
		
		public LogPanel()
		{
			init();
		}
		
		private void init()
		{
			// The stored value goes into the field as-is; it is checked only when apply runs.
			String record = ClientFrame.getPropSetting("Log.RecordsPerPage");
			
			labRec = new JLabel(Language.ShowRecordsPerPage + ":");
			txfRec = new JTextField(record, 5);
			
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			gc.insets = new Insets(2, 0, 2, 10);
			add(labRec, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txfRec, gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}
		
		/**
		 * Validates before saving: the empty check runs first so the range check only sees a
		 * non-empty string, then the value must fall between 10 and 1000. On failure it returns
		 * false without writing, which stops OptionPanel.apply. The label text and this panel are
		 * handed to InputChecker for its messages.
		 */
		@Override
		public boolean apply()
		{
			String record = txfRec.getText();
			
			if (!InputChecker.checkStringEmpty(this, labRec.getText(), record))
				return false;
			
			if (!InputChecker.checkNumberRange(this, labRec.getText(), record, 10, 1000))
				return false;
			
			// After saving, the open inventory and OID monitor tables recompute their page row
			// count; each is null-checked because that panel may not exist yet.
			ClientFrame.setPropSetting("Log.RecordsPerPage", txfRec.getText());
			
			if (ClientFrame.getInventoryPanel() != null)
				ClientFrame.getInventoryPanel().getInventoryTable().getModel().setModelPageRowNum();
			
			if (ClientFrame.getOIDMonitorPanel() != null)
				ClientFrame.getOIDMonitorPanel().getOIDListTable().getModel().setModelPageRowNum();
			
			return true;
		}
	}
	
	// -------------------- Connection Panel --------------------
	
	private class ConnectionPanel extends JPanel implements OptionApply
	{
		private JCheckBox ckboxAudio;
		private JCheckBox ckboxReconnect;
		private JTextField txtAudio;
		
		public ConnectionPanel()
		{
			init();
		}
		
		private void init()
		{
			boolean isEnableAudio = ClientFrame.getPropSettingBoolean("Connection.EnableAudio");
			boolean isReconnect = ClientFrame.getPropSettingBoolean("Connection.AutoReconnect");
			String filePathAudio = ClientFrame.getPropSetting("Connection.AlarmAudio");
			
			ckboxAudio = new JCheckBox(Language.AudioAlarm, isEnableAudio);
			ckboxAudio.addItemListener(new CheckBoxAudioEnableListener());
			
			// The field shows only the file name, while the full path goes into the component
			// name, which apply saves and the file chooser starts from.
			txtAudio = new JTextField(new File(filePathAudio).getName(), 15);
			txtAudio.setEditable(false);
			txtAudio.setName(filePathAudio);
			JButton btAudio = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener());
			
			ckboxReconnect = new JCheckBox(Language.AutoReconnect, isReconnect);
			
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			
			gc.insets = new Insets(2, 0, 2, 20);
			gc.gridwidth = 1;
			add(ckboxAudio, gc);
			gc.insets = new Insets(2, 0, 2, 0);
			add(txtAudio, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btAudio, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxReconnect, gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			
			// Sets the starting enabled state to match the stored checkbox value; the item
			// listener keeps it in step afterwards.
			refreshComponent();
		}
		
		/**
		 * Enables or disables every child except the two checkboxes, following the audio checkbox.
		 * This covers the path field, its button and the glue, and leaves auto-reconnect usable
		 * whether audio is on or off.
		 */
		private void refreshComponent()
		{
			for (Component comp : getComponents())
				if (!comp.equals(ckboxAudio) && !comp.equals(ckboxReconnect))
					comp.setEnabled(ckboxAudio.isSelected());
		}
		
		/**
		 * Writes all three settings on every apply with no checks, so it always returns true; the
		 * path comes from the field's name, not its shortened text.
		 */
		@Override
		public boolean apply()
		{
			ClientFrame.setPropSetting("Connection.EnableAudio", Boolean.toString(ckboxAudio.isSelected()));
			ClientFrame.setPropSetting("Connection.AutoReconnect", Boolean.toString(ckboxReconnect.isSelected()));
			ClientFrame.setPropSetting("Connection.AlarmAudio", txtAudio.getName());
			
			return true;
		}
		
		private class CheckBoxAudioEnableListener implements ItemListener
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				refreshComponent();
			}
		}
		
		private class ButtonAudioActionListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The chooser opens at the stored path; for a file path JFileChooser uses its
				// parent directory. Cancelling leaves both the name and the text unchanged.
				JFileChooser fileChooser = new JFileChooser(txtAudio.getName());
				
				if (fileChooser.showOpenDialog(ClientFrame.getFrame()) == JFileChooser.APPROVE_OPTION)
				{
					txtAudio.setName(fileChooser.getSelectedFile().getAbsolutePath());
					txtAudio.setText(fileChooser.getSelectedFile().getName());
				}
			}
		}
	}
	
	// -------------------- Tree Panel --------------------
	
	private class TreePanel extends JPanel implements OptionApply
	{
		private JCheckBox ckboxAlarmMode;
		
		public TreePanel()
		{
			init();
		}
		
		private void init()
		{
			boolean isAlarmMode = ClientFrame.getPropSettingBoolean("Tree.AlarmMode");
			
			ckboxAlarmMode = new JCheckBox(Language.ShowAlarmEvent, isAlarmMode);
			
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxAlarmMode, gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}
		
		@Override
		public boolean apply()
		{
			// Reads the old setting before overwriting it so the network panel is told only when
			// the mode really changed.
			boolean alarm = ClientFrame.getPropSettingBoolean("Tree.AlarmMode");
			
			ClientFrame.setPropSetting("Tree.AlarmMode", Boolean.toString(ckboxAlarmMode.isSelected()));
			
			NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
			
			// Skips the call when no network panel exists yet; the saved setting still applies
			// wherever it is read later.
			if (panNetwork != null && ckboxAlarmMode.isSelected() != alarm)
				panNetwork.setAlarmable(ckboxAlarmMode.isSelected());
			
			return true;
		}
	}
	
	// -------------------- Alarm Panel --------------------
	
	private class AlarmPanel extends JPanel implements OptionApply
	{
		/**
		 * Master switch: when clear, every severity checkbox, path field and file button in the
		 * audio block is disabled.
		 */
		private JCheckBox ckboxAudio;
		private JCheckBox ckboxCritical;
		private JCheckBox ckboxMajor;
		private JCheckBox ckboxMinor;
		private JCheckBox ckboxWarning;
		/**
		 * Each field shows a file name as text and keeps the full path as its component name, the
		 * value apply saves.
		 */
		private JTextField txtCritical;
		private JTextField txtMajor;
		private JTextField txtMinor;
		private JTextField txtWarning;
		/**
		 * Each colour label keeps its colour string in its name for apply and shows the colour as
		 * its background, except labBrd, which shows its colour only through the border drawn on
		 * all six labels.
		 */
		private JLabel labCri;
		private JLabel labMaj;
		private JLabel labMin;
		private JLabel labWar;
		private JLabel labTst;
		private JLabel labBrd;
		
		public AlarmPanel()
		{
			init();
		}
		
		/**
		 * Stacks the audio block and the colour block in one column, with glue below to keep them
		 * at the top.
		 */
		private void init()
		{
			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));	
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(getAudioPanel(), gc);
			add(Box.createVerticalStrut(10), gc);
			add(getColorPanel(), gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}
		
		private JPanel getAudioPanel()
		{
			boolean isEnableAudio = ClientFrame.getPropSettingBoolean("AlarmMonitor.EnableAudio");
			boolean isEnableCritical = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepCritical");
			boolean isEnableMajor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMajor");
			boolean isEnableMinor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMinor");
			boolean isEnableWarning = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepWarning");
			String filePathCritical = ClientFrame.getPropSetting("AlarmMonitor.FileCritical");
			String filePathMajor = ClientFrame.getPropSetting("AlarmMonitor.FileMajor");
			String filePathMinor = ClientFrame.getPropSetting("AlarmMonitor.FileMinor");
			String filePathWarning = ClientFrame.getPropSetting("AlarmMonitor.FileWarning");
			
			ckboxAudio = new JCheckBox(Language.AudioAlarm, isEnableAudio);
			ckboxAudio.addItemListener(new CheckBoxAudioEnableListener());
			
			ckboxCritical = new JCheckBox(Language.CriticalAlarm, isEnableCritical);
			ckboxMajor = new JCheckBox(Language.MajorAlarm, isEnableMajor);
			ckboxMinor = new JCheckBox(Language.MinorAlarm, isEnableMinor);
			ckboxWarning = new JCheckBox(Language.WarningAlarm, isEnableWarning);
			
			txtCritical = new JTextField(new File(filePathCritical).getName(), 15);
			txtMajor = new JTextField(new File(filePathMajor).getName(), 15);
			txtMinor = new JTextField(new File(filePathMinor).getName(), 15);
			txtWarning = new JTextField(new File(filePathWarning).getName(), 15);
			
			txtCritical.setEditable(false);
			txtMajor.setEditable(false);
			txtMinor.setEditable(false);
			txtWarning.setEditable(false);
			
			txtCritical.setName(filePathCritical);
			txtMajor.setName(filePathMajor);
			txtMinor.setName(filePathMinor);
			txtWarning.setName(filePathWarning);
			
			// Each button's listener holds its own text field, so one listener class serves all
			// four severities.
			JButton btCritical = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener(txtCritical));
			JButton btMajor = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener(txtMajor));
			JButton btMinor = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener(txtMinor));
			JButton btWarning = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener(txtWarning));
			
			JPanel panel = new JPanel(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			Insets inset1 = new Insets(2, 30, 2, 20);
			Insets inset2 = new Insets(2, 0, 2, 0);
			
			// The master checkbox takes a row alone with default insets; the severity rows use
			// inset1, whose left inset of 30 indents them under it.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(ckboxAudio, gc);
			
			gc.insets = inset1;
			gc.gridwidth = 1;
			panel.add(ckboxCritical, gc);
			gc.insets = inset2;
			panel.add(txtCritical, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btCritical, gc);
			
			gc.insets = inset1;
			gc.gridwidth = 1;
			panel.add(ckboxMajor, gc);
			gc.insets = inset2;
			panel.add(txtMajor, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btMajor, gc);
			
			gc.insets = inset1;
			gc.gridwidth = 1;
			panel.add(ckboxMinor, gc);
			gc.insets = inset2;
			panel.add(txtMinor, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btMinor, gc);
			
			gc.insets = inset1;
			gc.gridwidth = 1;
			panel.add(ckboxWarning, gc);
			gc.insets = inset2;
			panel.add(txtWarning, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btWarning, gc);
			
			// Sets the starting enabled state. The panel is passed in because, when the checkbox
			// changes later, the listener finds the same panel as the checkbox's parent.
			refreshAudioComponent(panel);
			
			return panel;
		}
		
		private JPanel getColorPanel()
		{
			labCri = new JLabel(Language.CriticalAlarm);
			labMaj = new JLabel(Language.MajorAlarm);
			labMin = new JLabel(Language.MinorAlarm);
			labWar = new JLabel(Language.WarningAlarm);
			labTst = new JLabel(Language.TestingAlarm);
			labBrd = new JLabel(Language.BorderColor);
			
			// Names keep the stored strings unchanged, so apply writes back exactly what was read
			// unless a Set or Default button replaces it.
			labCri.setName(ClientFrame.getPropSetting("AlarmColor.Critical"));
			labMaj.setName(ClientFrame.getPropSetting("AlarmColor.Major"));
			labMin.setName(ClientFrame.getPropSetting("AlarmColor.Minor"));
			labWar.setName(ClientFrame.getPropSetting("AlarmColor.Warning"));
			labTst.setName(ClientFrame.getPropSetting("AlarmColor.Testing"));
			labBrd.setName(ClientFrame.getPropSetting("AlarmColor.Border"));
			
			// A JLabel paints its background only when opaque; labBrd is left transparent because
			// its colour is shown by the border.
			labCri.setOpaque(true);
			labMaj.setOpaque(true);
			labMin.setOpaque(true);
			labWar.setOpaque(true);
			labTst.setOpaque(true);
			
			labCri.setBackground(ClientFrame.getPropSettingColor("AlarmColor.Critical"));
			labMaj.setBackground(ClientFrame.getPropSettingColor("AlarmColor.Major"));
			labMin.setBackground(ClientFrame.getPropSettingColor("AlarmColor.Minor"));
			labWar.setBackground(ClientFrame.getPropSettingColor("AlarmColor.Warning"));
			labTst.setBackground(ClientFrame.getPropSettingColor("AlarmColor.Testing"));
			
			// Draws the stored border colour around all six labels, so each alarm swatch is
			// previewed inside the border colour.
			setColorLabBorder(ClientFrame.getPropSettingColor("AlarmColor.Border"));
			
			JButton btCriUser = new JButton(Language.Set);
			JButton btMajUser = new JButton(Language.Set);
			JButton btMinUser = new JButton(Language.Set);
			JButton btWarUser = new JButton(Language.Set);
			JButton btTstUser = new JButton(Language.Set);
			JButton btBrdUser = new JButton(Language.Set);
			JButton btCriDef = new JButton(Language.Default);
			JButton btMajDef = new JButton(Language.Default);
			JButton btMinDef = new JButton(Language.Default);
			JButton btWarDef = new JButton(Language.Default);
			JButton btTstDef = new JButton(Language.Default);
			JButton btBrdDef = new JButton(Language.Default);
			
			btCriUser.addActionListener(new ButtonColorSetListener(labCri));
			btMajUser.addActionListener(new ButtonColorSetListener(labMaj));
			btMinUser.addActionListener(new ButtonColorSetListener(labMin));
			btWarUser.addActionListener(new ButtonColorSetListener(labWar));
			btTstUser.addActionListener(new ButtonColorSetListener(labTst));
			btBrdUser.addActionListener(new ButtonColorSetListener(labBrd));
			
			btCriDef.addActionListener(new ButtonColorDefaultListener(labCri));
			btMajDef.addActionListener(new ButtonColorDefaultListener(labMaj));
			btMinDef.addActionListener(new ButtonColorDefaultListener(labMin));
			btWarDef.addActionListener(new ButtonColorDefaultListener(labWar));
			btTstDef.addActionListener(new ButtonColorDefaultListener(labTst));
			btBrdDef.addActionListener(new ButtonColorDefaultListener(labBrd));
			
			JPanel panel = new JPanel(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			Insets inset1 = new Insets(5, 30, 5, 20);
			Insets inset2 = new Insets(2, 0, 2, 0);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(new JLabel(Language.AlarmColor), gc);
			
			gc.gridwidth = 1;
			gc.insets = inset1;
			panel.add(labCri, gc);
			gc.insets = inset2;
			panel.add(btCriUser, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btCriDef, gc);
			
			gc.gridwidth = 1;
			gc.insets = inset1;
			panel.add(labMaj, gc);
			gc.insets = inset2;
			panel.add(btMajUser, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btMajDef, gc);
			
			gc.gridwidth = 1;
			gc.insets = inset1;
			panel.add(labMin, gc);
			gc.insets = inset2;
			panel.add(btMinUser, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btMinDef, gc);
			
			gc.gridwidth = 1;
			gc.insets = inset1;
			panel.add(labWar, gc);
			gc.insets = inset2;
			panel.add(btWarUser, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btWarDef, gc);
			
			gc.gridwidth = 1;
			gc.insets = inset1;
			panel.add(labTst, gc);
			gc.insets = inset2;
			panel.add(btTstUser, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btTstDef, gc);
			
			gc.gridwidth = 1;
			gc.insets = inset1;
			panel.add(labBrd, gc);
			gc.insets = inset2;
			panel.add(btBrdUser, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(btBrdDef, gc);
			
			return panel;
		}
		
		/**
		 * Enables or disables every child of the audio block except the master checkbox, following
		 * that checkbox.
		 */
		private void refreshAudioComponent(JPanel panel)
		{
			for (Component comp : panel.getComponents())
				if (!comp.equals(ckboxAudio))
					comp.setEnabled(ckboxAudio.isSelected());
		}
		
		/**
		 * Gives each label a 2-pixel outer line in the given colour and 20 pixels of padding left
		 * and right inside it; the same two border objects are shared by all six labels.
		 */
		private void setColorLabBorder(Color color)
		{
			Border borderIn = BorderFactory.createEmptyBorder(0, 20, 0, 20);
			Border borderOut = BorderFactory.createMatteBorder(2, 2, 2, 2, color);
			
			labCri.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			labMaj.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			labMin.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			labWar.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			labTst.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			labBrd.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
		}
		
		/**
		 * Writes every audio and colour setting with no checks and always returns true. The paths
		 * and colours come from component names, so the values chosen in the dialogs are saved,
		 * not the visible text.
		 */
		@Override
		public boolean apply()
		{
			ClientFrame.setPropSetting("AlarmMonitor.EnableAudio", Boolean.toString(ckboxAudio.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepCritical", Boolean.toString(ckboxCritical.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepMajor", Boolean.toString(ckboxMajor.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepMinor", Boolean.toString(ckboxMinor.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepWarning", Boolean.toString(ckboxWarning.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.FileCritical", txtCritical.getName());
			ClientFrame.setPropSetting("AlarmMonitor.FileMajor", txtMajor.getName());
			ClientFrame.setPropSetting("AlarmMonitor.FileMinor", txtMinor.getName());
			ClientFrame.setPropSetting("AlarmMonitor.FileWarning", txtWarning.getName());
			
			ClientFrame.setPropSetting("AlarmColor.Critical", labCri.getName());
			ClientFrame.setPropSetting("AlarmColor.Major", labMaj.getName());
			ClientFrame.setPropSetting("AlarmColor.Minor", labMin.getName());
			ClientFrame.setPropSetting("AlarmColor.Warning", labWar.getName());
			ClientFrame.setPropSetting("AlarmColor.Testing", labTst.getName());
			ClientFrame.setPropSetting("AlarmColor.Border", labBrd.getName());
			
			return true;
		}
		
		private class CheckBoxAudioEnableListener implements ItemListener
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// The event source is ckboxAudio, whose parent is the audio block built in
				// getAudioPanel, so only that block is switched.
				refreshAudioComponent((JPanel) ((JCheckBox) e.getSource()).getParent());
			}
		}
		
		private class ButtonAudioActionListener implements ActionListener
		{
			private JTextField txtField;
			
			public ButtonAudioActionListener(JTextField txtField)
			{
				this.txtField = txtField;
			}
			
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The chooser opens at the field's stored path, or at its parent directory when
				// the path is a file. Only an approved choice replaces the stored path and the
				// shown name.
				JFileChooser fileChooser = new JFileChooser(txtField.getName());
				
				if (fileChooser.showOpenDialog(ClientFrame.getFrame()) == JFileChooser.APPROVE_OPTION)
				{
					txtField.setName(fileChooser.getSelectedFile().getAbsolutePath());
					txtField.setText(fileChooser.getSelectedFile().getName());
				}
			}
		}
		
		private class ButtonColorSetListener implements ActionListener
		{
			private JLabel label;
			
			public ButtonColorSetListener(JLabel label)
			{
				this.label = label;
			}
			
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The dialog opens with no starting colour, and a cancel returns null, which
				// leaves everything unchanged. A chosen colour is stored as the string from
				// ColorParseToRGB; for the border label all six borders are redrawn, and for the
				// others only that label's background changes.
				Color color = JColorChooser.showDialog(ClientFrame.getFrame(), Language.AlarmColor, null);
				
				if (color != null)
				{
					label.setName(UIFormatter.ColorParseToRGB(color));
					
					if (label.equals(labBrd))
						setColorLabBorder(color);
					else
						label.setBackground(color);
				}
			}
		}
		
		private class ButtonColorDefaultListener implements ActionListener
		{
			private JLabel label;
			
			public ButtonColorDefaultListener(JLabel label)
			{
				this.label = label;
			}
			
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Picks the default by comparing against each label field; the border label's
				// default is the table border colour, not an alarm colour. If the label matches
				// none, color stays null and nothing is changed.
				Color color = null;
				
				if (label.equals(labCri))
					color = UserColor.DefaultCriticalAlmColor;
				else if (label.equals(labMaj))
					color = UserColor.DefaultMajorAlmColor;
				else if (label.equals(labMin))
					color = UserColor.DefaultMinorAlmColor;
				else if (label.equals(labWar))
					color = UserColor.DefaultWarningAlmColor;
				else if (label.equals(labTst))
					color = UserColor.DefaultTestingAlmColor;
				else if (label.equals(labBrd))
					color = UserColor.DefaultJTableBorderClicked;
				
				if (color != null)
				{
					// Stores the default in the same string form the Set button uses, so apply
					// saves it in the same way.
					label.setName(UIFormatter.ColorParseToRGB(color));
					
					if (label.equals(labBrd))
						setColorLabBorder(color);
					else
						label.setBackground(color);
				}
			}
		}
	}
}
