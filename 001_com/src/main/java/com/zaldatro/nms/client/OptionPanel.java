/*
 * Builds a tabbed settings editor whose tabs each load their current values from the ClientFrame
 * property store and write the edited values back when asked. Every tab is an inner JPanel that
 * implements OptionApply, and OptionPanel.apply walks the tabs in the order they were added and
 * stops at the first one that returns false. Full audio file paths and alarm colour strings are
 * kept in the `name` property of their text fields and labels, so the visible text can show just a
 * file name while apply writes the full value. Only the inventory tab saves the property store
 * itself and sends a message to the client worker; the log and tree tabs also refresh open tables
 * or the network tree.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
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
import javax.swing.border.Border;

/**
 * Top-level container holding a single JTabbedPane; apply() depends on that tab pane being child
 * 0.
 */
public class OptionPanel extends JPanel {
	
	/**
	 * Contract shared by every tab so OptionPanel.apply can treat them alike.
	 */
	private interface OptionApply {
		
		/**
		 * Returns false when the tab's input is rejected, which makes OptionPanel.apply stop
		 * before the tabs that follow.
		 */
		public boolean apply();
	}
	
	/**
	 * Constructor, initialize UI components
	 */
	public OptionPanel() {
		init();
	}
	
	/**
	 * Tabs are added in a fixed order (memory, log, connection loss, tree, alarm, trap, then
	 * optionally inventory), and that order is also the order in which apply() runs.
	 */
	private void init() {
		
		JTabbedPane tabPane = new JTabbedPane();
		tabPane.add(Language.Memory, new MemoryPanel());
		tabPane.add(Language.Log, new LogPanel());
		tabPane.add(Language.ConnectionLoss, new ConnectionPanel());
		tabPane.add(Language.Tree, new TreePanel());
		tabPane.add(Language.Alarm2, new AlarmPanel());
		tabPane.add(Language.Trap, new TrapPanel());
		// The inventory tab, and so its apply step with its server message and property save,
		// exists only when MakeVersion.VERSION is not 4.
		if(MakeVersion.VERSION != 4)
			tabPane.add(Language.Inventory, new InventoryPanel());
		setLayout(new BorderLayout());
		add(tabPane);
	}
	
	/**
	 * Apply settings to all components
	 * @return result
	 */
	public boolean apply() {
		
		// The cast is valid because init() adds the tab pane as the only child of this panel;
		// putting another component first would break it.
		JTabbedPane tabPane = (JTabbedPane) getComponent(0);
		// Applies tab by tab: if the log tab rejects its input, the memory tab before it has
		// already run but the connection, tree, alarm, trap and inventory tabs are not written at
		// all.
		for(Component comp : tabPane.getComponents())
			if(comp instanceof OptionApply)
				if(!((OptionApply) comp).apply())
					return false;
		return true;
	}
	
	/**
	 * Edits how many records per page the paged history, inventory and OID list tables show.
	 */
	private class LogPanel extends JPanel implements OptionApply {
		
		private JLabel labRec;
		private JTextField txfRec;
		
		public LogPanel() {
			init();
		}
		
		private void init() {
			
			// Shows the stored value unchanged; it is only checked when apply() runs, not when the
			// tab is built.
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
			// REMAINDER ends the row after the text field so the glue added next sits on a row of
			// its own.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txfRec, gc);
			
			// The glue takes all spare width and height, pushing the label and field to the
			// top-left corner.
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}
		
		/**
		 * Checks the text, stores it, then asks each open paged table model to recompute its page
		 * size.
		 */
		@Override
		public boolean apply() {
			
			String record = txfRec.getText();
			// Rejects an empty field first, passing the label text so the message can name the
			// field.
			if(!InputChecker.checkEmptyInput(this, labRec.getText(), record))
				return false;
			// Only values from 10 to 1000 pass, e.g. "5" or "2000" returns false and nothing is
			// stored.
			if(!InputChecker.checkNumberRange(this, record, 10, 1000))
				return false;
			
			// The setting is stored before the table models are told to recompute their page row
			// count.
			ClientFrame.setPropSetting("Log.RecordsPerPage", txfRec.getText());
			// Each target panel is checked for null, so only the tables currently open in the
			// client frame are updated.
			if(ClientFrame.getAlarmPanel() != null)
				ClientFrame.getAlarmPanel().getHistoryTable().getModel().setModelPageRowNum();
			if(ClientFrame.getTrapPanel() != null)
				ClientFrame.getTrapPanel().getHistoryTable().getModel().setModelPageRowNum();
			if(ClientFrame.getInventoryPanel() != null)
				ClientFrame.getInventoryPanel().getInventoryTable().getModel().setModelPageRowNum();
			if(ClientFrame.getOIDMonitorPanel() != null)
				ClientFrame.getOIDMonitorPanel().getOIDListTable().getModel().setModelPageRowNum();
			return true;
		}
	}
	
	/**
	 * Read-only display of JVM heap figures with a refresh button; apply() has nothing to store
	 * and always succeeds.
	 */
	private class MemoryPanel extends JPanel implements OptionApply {
		
		private JLabel labUsage;
		private JLabel labWarning;
		private JTextField txtMax;
		private JTextField txtUsed;
		private JTextField txtUsage;
		
		public MemoryPanel() {
			init();
		}
		
		private void init() {
			
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			// Fixes the preferred width at 450 pixels and leaves the height to the layout.
			setPreferredSize(new Dimension(450, 0));
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The figures panel takes all spare space (both weights 1); the strut, separator and
			// button row after it get weighty 0, so they stay at their natural height at the
			// bottom.
			add(getMemoryPanel(), gc);
			
			gc.weighty = 0;
			add(Box.createVerticalStrut(10), gc);
			
			add(new JSeparator(), gc);
			add(getButtonPanel(), gc);
			
			// Filled once at construction; afterwards the figures only change when Refresh is
			// pressed.
			checkMemory();
		}
		
		/**
		 * Creates the fields and labels that checkMemory() writes into, so it must run before
		 * checkMemory().
		 */
		private JPanel getMemoryPanel() {
			
			labUsage = new JLabel(Language.MemoryUsage + ":");
			labWarning = new JLabel();
			txtMax = new JTextField(5);
			txtUsed = new JTextField();
			txtUsage = new JTextField();
			
			txtMax.setHorizontalAlignment(JTextField.TRAILING);
			txtUsed.setHorizontalAlignment(JTextField.TRAILING);
			txtUsage.setHorizontalAlignment(JTextField.TRAILING);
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
			
			panel.add(Box.createVerticalStrut(20), gc);
			
			panel.add(labWarning, gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			return panel;
		}
		
		private JPanel getButtonPanel() {
			
			JButton btRefresh = new JButton(Language.Refresh);
			btRefresh.addActionListener(new ButtonRefreshActionListener());
			
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
			panel.add(btRefresh);
			return panel;
		}
		
		/**
		 * Reads the Runtime heap figures, converts them to units of 1,000,000 bytes, and raises a
		 * red warning when usage is above 90 percent.
		 */
		private void checkMemory() {
			
			// Integer division truncates each figure separately before the subtraction, e.g.
			// 512,900,000 bytes becomes 512.
			long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
			long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
			long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
			long usedMem = totalMem - freeMem;
			// Percentage of the maximum heap, not of the heap allocated so far: with max 2000,
			// total 512 and free 112, used is 400 and usage is 400 * 100 / 2000 = 20.
			long usage = usedMem * 100 / maxMem;
			
			txtMax.setText(maxMem + "");
			txtUsed.setText(usedMem + "");
			txtUsage.setText(usage + "");
			
			// Strictly greater than 90, so 90 shows no warning and 91 does.
			boolean isWarning = usage > 90;
			// Passing null clears each colour, icon and text again, so a refresh below the
			// threshold undoes an earlier warning.
			labUsage.setForeground(isWarning ? Color.RED : null);
			labWarning.setForeground(isWarning ? Color.RED : null);
			labWarning.setIcon(isWarning ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
			labWarning.setText(isWarning ? Language.Msg184 : null);
		}
		
		/**
		 * Nothing on this tab is editable, so it never blocks the tabs that follow.
		 */
		@Override
		public boolean apply() {
			return true;
		}
		
		/**
		 * Re-reads the heap figures on each click of Refresh.
		 */
		private class ButtonRefreshActionListener implements ActionListener {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				checkMemory();
			}
		}
	}
	
	/**
	 * Edits what happens on connection loss: whether to play an audio file, which file, and
	 * whether to reconnect automatically.
	 */
	private class ConnectionPanel extends JPanel implements OptionApply {
		
		private JCheckBox ckboxAudio;
		private JCheckBox ckboxReconnect;
		private JTextField txtAudio;
		
		public ConnectionPanel() {
			init();
		}
		
		private void init() {
			
			boolean isEnableAudio = ClientFrame.getPropSettingBoolean("Connection.EnableAudio");
			boolean isReconnect = ClientFrame.getPropSettingBoolean("Connection.AutoReconnect");
			String filePathAudio = ClientFrame.getPropSetting("Connection.AlarmAudio");
			
			ckboxAudio = new JCheckBox(Language.AudioAlarm, isEnableAudio);
			ckboxAudio.addItemListener(new CheckBoxAudioEnableListener());
			// The field shows only the file name; the full path goes into the field's name so
			// apply() can store it.
			txtAudio = new JTextField(new File(filePathAudio).getName(), 15);
			txtAudio.setEditable(false);
			// The name property, not the text, holds the value that apply() stores and the file
			// chooser starts from.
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
			
			// Run once at the end so the enabled state matches the stored audio setting from the
			// start.
			refreshComponent();
		}
		
		/**
		 * Enables or disables every child except the two check boxes according to the audio check
		 * box, which covers the path field, the file button and the glue; auto-reconnect stays
		 * usable either way.
		 */
		private void refreshComponent() {
			
			for(Component comp : getComponents())
				if(!comp.equals(ckboxAudio) && !comp.equals(ckboxReconnect))
					comp.setEnabled(ckboxAudio.isSelected());
		}
		
		/**
		 * Stores all three values with no validation, so this tab always succeeds; the audio path
		 * is stored even when audio is turned off.
		 */
		@Override
		public boolean apply() {
			
			ClientFrame.setPropSetting("Connection.EnableAudio", Boolean.toString(ckboxAudio.isSelected()));
			ClientFrame.setPropSetting("Connection.AutoReconnect", Boolean.toString(ckboxReconnect.isSelected()));
			// getName returns the full path set at construction or by the last approved file
			// choice.
			ClientFrame.setPropSetting("Connection.AlarmAudio", txtAudio.getName());
			return true;
		}
		
		private class CheckBoxAudioEnableListener implements ItemListener {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				refreshComponent();
			}
		}
		
		/**
		 * Lets the user pick the audio file; cancelling leaves the previous path in place.
		 */
		private class ButtonAudioActionListener implements ActionListener {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// The chooser is created with the stored full path as its starting location.
				JFileChooser fileChooser = new JFileChooser(txtAudio.getName());
				
				// Only an approved choice updates the field, setting the full path as name and the
				// bare file name as visible text.
				if(fileChooser.showOpenDialog(ClientFrame.getFrame_2()) == JFileChooser.APPROVE_OPTION) {
					txtAudio.setName(fileChooser.getSelectedFile().getAbsolutePath());
					txtAudio.setText(fileChooser.getSelectedFile().getName());
				}
			}
		}
	}
	
	/**
	 * Edits two tree display flags and refreshes the network tree only for the flags that actually
	 * changed.
	 */
	private class TreePanel extends JPanel implements OptionApply {
		
		private JCheckBox ckboxBriefMode;
		private JCheckBox ckboxAlarmMode;
		
		public TreePanel() {
			init();
		}
		
		private void init() {
			
			boolean isBriefMode = ClientFrame.getPropSettingBoolean("Tree.BriefMode");
			boolean isAlarmMode = ClientFrame.getPropSettingBoolean("Tree.AlarmMode");
			
			ckboxBriefMode = new JCheckBox(Language.BriefMode, isBriefMode);
			ckboxAlarmMode = new JCheckBox(Language.ShowAlarmEvent, isAlarmMode);
			
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxBriefMode, gc);
			add(ckboxAlarmMode, gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}
		
		/**
		 * Compares the stored values with the check boxes so that unchanged flags cause no tree
		 * work.
		 */
		@Override
		public boolean apply() {
			
			// The old values must be read before the set calls below overwrite them, or the change
			// checks would always see no difference.
			boolean isBriefMode = ClientFrame.getPropSettingBoolean("Tree.BriefMode");
			boolean isAlarmMode = ClientFrame.getPropSettingBoolean("Tree.AlarmMode");
			
			ClientFrame.setPropSetting("Tree.BriefMode", Boolean.toString(ckboxBriefMode.isSelected()));
			ClientFrame.setPropSetting("Tree.AlarmMode", Boolean.toString(ckboxAlarmMode.isSelected()));
			
			NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
			if(panNetwork != null) {
				// A change in brief mode reloads the tree through loadTree(0).
				if(ckboxBriefMode.isSelected() != isBriefMode && panNetwork != null)
					panNetwork.loadTree(0);
				// A change in alarm mode only refreshes the view; both steps run when both flags
				// changed.
				if(ckboxAlarmMode.isSelected() != isAlarmMode)
					panNetwork.refreshTreeView();
			}
			return true;
		}
	}
	
	/**
	 * Same layout and behaviour as the connection tab's audio row, for trap notifications, without
	 * the reconnect option.
	 */
	private class TrapPanel extends JPanel implements OptionApply {
		
		private JCheckBox ckboxAudio;
		private JTextField txtAudio;
		
		public TrapPanel() {
			init();
		}
		
		private void init() {
			
			boolean isEnableAudio = ClientFrame.getPropSettingBoolean("Trap.EnableAudio");
			String filePathAudio = ClientFrame.getPropSetting("Trap.AlarmAudio");
			
			ckboxAudio = new JCheckBox(Language.AudioAlarm, isEnableAudio);
			txtAudio = new JTextField(new File(filePathAudio).getName(), 15);
			JButton btAudio = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener());
			
			ckboxAudio.addItemListener(new CheckBoxAudioEnableListener());
			txtAudio.setEditable(false);
			txtAudio.setName(filePathAudio);
			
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
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			
			refreshComponent();
		}
		
		/**
		 * Every child except the check box follows its state, including the file button and glue.
		 */
		private void refreshComponent() {
			
			for(Component comp : getComponents())
				if(!comp.equals(ckboxAudio))
					comp.setEnabled(ckboxAudio.isSelected());
		}
		
		/**
		 * Stores both values unchecked and always succeeds.
		 */
		@Override
		public boolean apply() {
			
			ClientFrame.setPropSetting("Trap.EnableAudio", Boolean.toString(ckboxAudio.isSelected()));
			ClientFrame.setPropSetting("Trap.AlarmAudio", txtAudio.getName());
			return true;
		}
		
		private class CheckBoxAudioEnableListener implements ItemListener {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				refreshComponent();
			}
		}
		
		private class ButtonAudioActionListener implements ActionListener {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				JFileChooser fileChooser = new JFileChooser(txtAudio.getName());
				
				if(fileChooser.showOpenDialog(ClientFrame.getFrame_2()) == JFileChooser.APPROVE_OPTION) {
					txtAudio.setName(fileChooser.getSelectedFile().getAbsolutePath());
					txtAudio.setText(fileChooser.getSelectedFile().getName());
				}
			}
		}
	}
	
	/**
	 * Edits alarm audio (a master switch plus one beep flag and file per severity) and the colours
	 * used for the alarm severities and the border.
	 */
	private class AlarmPanel extends JPanel implements OptionApply {
		
		private JCheckBox ckboxAudio;
		private JCheckBox ckboxCritical;
		private JCheckBox ckboxMajor;
		private JCheckBox ckboxMinor;
		private JCheckBox ckboxWarning;
		private JTextField txtCritical;
		private JTextField txtMajor;
		private JTextField txtMinor;
		private JTextField txtWarning;
		private JLabel labCri;
		private JLabel labMaj;
		private JLabel labMin;
		private JLabel labWar;
		private JLabel labTst;
		private JLabel labBrd;
		
		public AlarmPanel() {
			init();
		}
		
		private void init() {
			
			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// Audio panel, a 10-pixel strut and the colour panel stack in one column, each ending
			// its row through REMAINDER.
			add(getAudioPanel(), gc);
			
			add(Box.createVerticalStrut(10), gc);
			
			add(getColorPanel(), gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}
		
		/**
		 * Builds the master audio check box and four severity rows, each with a beep check box, a
		 * read-only file field and a file button.
		 */
		private JPanel getAudioPanel() {
			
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
			
			// Each field shows the bare file name while its name, set below, keeps the full path
			// for apply().
			txtCritical = new JTextField(new File(filePathCritical).getName(), 15);
			txtMajor = new JTextField(new File(filePathMajor).getName(), 15);
			txtMinor = new JTextField(new File(filePathMinor).getName(), 15);
			txtWarning = new JTextField(new File(filePathWarning).getName(), 15);
			
			txtCritical.setEditable(false);
			txtMajor.setEditable(false);
			txtMinor.setEditable(false);
			txtWarning.setEditable(false);
			
			// These names are what the file buttons start from and what apply() stores.
			txtCritical.setName(filePathCritical);
			txtMajor.setName(filePathMajor);
			txtMinor.setName(filePathMinor);
			txtWarning.setName(filePathWarning);
			
			JButton btCritical = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener(txtCritical));
			JButton btMajor = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener(txtMajor));
			JButton btMinor = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener(txtMinor));
			JButton btWarning = UIFormatter.getButtonDotFileSelector(new ButtonAudioActionListener(txtWarning));
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			
			// inset1 indents the severity check boxes 30 pixels under the master check box; inset2
			// is used for the field and the button.
			Insets inset1 = new Insets(2, 30, 2, 20);
			Insets inset2 = new Insets(2, 0, 2, 0);
			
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
			
			// Sets the initial enabled state of the four rows from the stored master setting.
			refreshAudioComponent(panel);
			return panel;
		}
		
		/**
		 * Builds six colour rows, each with a sample label plus Set and Default buttons; each
		 * label's name holds the colour string that apply() stores.
		 */
		private JPanel getColorPanel() {
			
			labCri = new JLabel(Language.CriticalAlarm);
			labMaj = new JLabel(Language.MajorAlarm);
			labMin = new JLabel(Language.MinorAlarm);
			labWar = new JLabel(Language.WarningAlarm);
			labTst = new JLabel(Language.TestingAlarm);
			labBrd = new JLabel(Language.BorderColor);
			
			// The stored colour strings are copied into the label names so that apply() writes
			// them back unchanged if no button is pressed.
			labCri.setName(ClientFrame.getPropSetting("AlarmColor.Critical"));
			labMaj.setName(ClientFrame.getPropSetting("AlarmColor.Major"));
			labMin.setName(ClientFrame.getPropSetting("AlarmColor.Minor"));
			labWar.setName(ClientFrame.getPropSetting("AlarmColor.Warning"));
			labTst.setName(ClientFrame.getPropSetting("AlarmColor.Testing"));
			labBrd.setName(ClientFrame.getPropSetting("AlarmColor.Border"));
			
			// Only the five severity labels are opaque and show their colour as a background; the
			// border label is left non-opaque and shows its colour only through setColorLabBorder.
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
			// The border colour is drawn as a frame around all six labels, so it needs the labels
			// created above.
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
		 * Enables or disables every child of the given audio panel except the master check box, to
		 * match the master check box.
		 */
		private void refreshAudioComponent(JPanel panel) {
			
			for(Component comp : panel.getComponents())
				if(!comp.equals(ckboxAudio))
					comp.setEnabled(ckboxAudio.isSelected());
		}
		
		/**
		 * Frames every colour label with a 2-pixel line in the given colour outside 20 pixels of
		 * horizontal padding; one pair of border objects is shared by all six labels.
		 */
		private void setColorLabBorder(Color color) {
			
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
		 * Stores the audio flags, full file paths and colour strings as they are, with no
		 * validation, and always succeeds.
		 */
		@Override
		public boolean apply() {
			
			ClientFrame.setPropSetting("AlarmMonitor.EnableAudio", Boolean.toString(ckboxAudio.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepCritical", Boolean.toString(ckboxCritical.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepMajor", Boolean.toString(ckboxMajor.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepMinor", Boolean.toString(ckboxMinor.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepWarning", Boolean.toString(ckboxWarning.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.FileCritical", txtCritical.getName());
			ClientFrame.setPropSetting("AlarmMonitor.FileMajor", txtMajor.getName());
			ClientFrame.setPropSetting("AlarmMonitor.FileMinor", txtMinor.getName());
			ClientFrame.setPropSetting("AlarmMonitor.FileWarning", txtWarning.getName());
			
			// The label names hold the colour strings loaded in getColorPanel or set by the Set or
			// Default buttons.
			ClientFrame.setPropSetting("AlarmColor.Critical", labCri.getName());
			ClientFrame.setPropSetting("AlarmColor.Major", labMaj.getName());
			ClientFrame.setPropSetting("AlarmColor.Minor", labMin.getName());
			ClientFrame.setPropSetting("AlarmColor.Warning", labWar.getName());
			ClientFrame.setPropSetting("AlarmColor.Testing", labTst.getName());
			ClientFrame.setPropSetting("AlarmColor.Border", labBrd.getName());
			
			return true;
		}
		
		/**
		 * Fires on both select and deselect and refreshes the panel that holds the master check
		 * box.
		 */
		private class CheckBoxAudioEnableListener implements ItemListener {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// The source's parent is the audio panel built in getAudioPanel, so the cast holds
				// for this listener.
				refreshAudioComponent((JPanel) ((JCheckBox) e.getSource()).getParent());
			}
		}
		
		/**
		 * One instance per severity row, bound to that row's file field, so four buttons share one
		 * implementation.
		 */
		private class ButtonAudioActionListener implements ActionListener {
			
			private JTextField txtField;
			
			public ButtonAudioActionListener(JTextField txtField) {
				this.txtField = txtField;
			}
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				JFileChooser fileChooser = new JFileChooser(txtField.getName());
				
				if(fileChooser.showOpenDialog(ClientFrame.getFrame_2()) == JFileChooser.APPROVE_OPTION) {
					txtField.setName(fileChooser.getSelectedFile().getAbsolutePath());
					txtField.setText(fileChooser.getSelectedFile().getName());
				}
			}
		}
		
		/**
		 * Opens a colour chooser for one label and records the choice as both a visible colour and
		 * a stored string.
		 */
		private class ButtonColorSetListener implements ActionListener {
			
			private JLabel label;
			
			public ButtonColorSetListener(JLabel label) {
				this.label = label;
			}
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// The chooser starts with no initial colour and returns null when cancelled.
				Color color = JColorChooser.showDialog(ClientFrame.getFrame_2(), Language.AlarmColor, null);
				
				if(color != null) {
					label.setName(UIFormatter.ColorParseToRGB(color));
					// The border label's colour is shown on the frames of all labels instead of
					// its own background.
					if(label.equals(labBrd)) {
						setColorLabBorder(color);
					} else {
						label.setBackground(color);
					}
				}
			}
		}
		
		/**
		 * Restores one label to its default colour from UserColor, matched by which label this
		 * listener was given.
		 */
		private class ButtonColorDefaultListener implements ActionListener {
			
			private JLabel label;
			
			public ButtonColorDefaultListener(JLabel label) {
				this.label = label;
			}
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				Color color = null;
				
				if(label.equals(labCri)) {
					color = UserColor.DefaultCriticalAlmColor;
				} else if(label.equals(labMaj)) {
					color = UserColor.DefaultMajorAlmColor;
				} else if(label.equals(labMin)) {
					color = UserColor.DefaultMinorAlmColor;
				} else if(label.equals(labWar)) {
					color = UserColor.DefaultWarningAlmColor;
				} else if(label.equals(labTst)) {
					color = UserColor.DefaultTestingAlmColor;
				} else if(label.equals(labBrd)) {
					// The border row resets to UserColor.DefaultJTableBorderClicked.
					color = UserColor.DefaultJTableBorderClicked;
				}
				
				// Color stays null only when the label is none of the six, which leaves the label
				// untouched.
				if(color != null) {
					label.setName(UIFormatter.ColorParseToRGB(color));
					if(label.equals(labBrd)) {
						setColorLabBorder(color);
					} else {
						label.setBackground(color);
					}
				}
			}
		}
	}
	
	/**
	 * Edits whether duplicated serial numbers are checked; only system-role users can change the
	 * check box.
	 */
	private class InventoryPanel extends JPanel implements OptionApply {
		
		private JCheckBox ckboxCheckSN;
		
		public InventoryPanel() {
			init();
		}
		
		private void init() {
			
			boolean isCheckSN = ClientFrame.getPropSettingBoolean("Inventory.CheckDuplicatedSN");
			
			ckboxCheckSN = new JCheckBox(Language.CheckDuplicatedSN, isCheckSN);
			// Other users still see the stored value but cannot toggle it, so apply() sends that
			// same value.
			if(!(ClientFrame.getWorker().isUserSystemRole()))
				ckboxCheckSN.setEnabled(false);
			
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.VERTICAL;
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxCheckSN, gc);
			
			gc.weightx = 1;
			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}
		
		/**
		 * Sends an enable or disable message to the worker on each apply, even when the value is
		 * unchanged, then stores the setting and saves the property store.
		 */
		@Override
		public boolean apply() {
			
			if(ckboxCheckSN.isSelected()) {
				NMSMessageImpl msgEnable = new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_INVENTORY_ENABLE_CHECK_SN);
				ClientFrame.getWorker().addMessage(msgEnable);
			} else {
				NMSMessageImpl msgDisable = new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_INVENTORY_DISABLE_CHECK_SN);
				ClientFrame.getWorker().addMessage(msgDisable);
			}
			
			ClientFrame.setPropSetting("Inventory.CheckDuplicatedSN", Boolean.toString(ckboxCheckSN.isSelected()));
			// This is the only save call in the tabs; as the last tab, it also writes the values
			// that the earlier tabs stored in this same apply.
			ClientFrame.savePropSetting();
			return true;
		}
	}
}
