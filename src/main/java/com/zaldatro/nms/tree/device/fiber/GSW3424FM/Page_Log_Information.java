/*
 * Builds a paged view of the device's syslog history table. A control bar with page navigation,
 * entry count and a clear button sits above a grid showing up to ten log entries for the current
 * page. The button panel reads the table's row indexes and the stored page number into the outer
 * fields, and the log panel then uses those fields to choose which rows to draw, so the button
 * panel must be built first. Paging works through the agent's stored log page property, which the
 * navigation listeners receive along with the page count.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.SystemHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Log_Information extends MibConfigPagePanel {
	/**
	 * Rows per page; both the page count and the slice of indexes shown are derived from it.
	 */
	private final int rows = 10;
	private String[] indexes;
	private int record;
	private int pages;
	private int page;

	public Page_Log_Information(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	/**
	 * Registers the three history columns the page displays, all under the same prefix.
	 */
	protected void addViewOids() {
		addViewOid(prefix + "SyslogStatusHistoryMsgLevel");
		addViewOid(prefix + "SyslogStatusHistoryMsgTimeStamp");
		addViewOid(prefix + "SyslogStatusHistoryMsgText");
	}

	private void init() {
		// ButtonPanel is created before LogPanel because its constructor fills indexes, record,
		// pages and page, which LogPanel reads while building its rows.
		JPanel panButton = new ButtonPanel();
		JPanel panLog = new LogPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		add(panLog, gc);
	}

	private class ButtonPanel extends JPanel {
		public ButtonPanel() {
			// The indexes of the level column stand for the whole history table; their count is
			// the entry total that is shown and paged.
			indexes = agent.getMibTableIndexes(prefix + "SyslogStatusHistoryMsgLevel");
			record = indexes.length;
			pages = SystemHelper.getTotalPage(record, rows);
			// The stored page is a string property defaulting to "1"; a non-numeric value makes
			// parseInt throw. If it exceeds the page count, for example after the log has shrunk,
			// it is reset to 1 and written back so later views agree.
			page = Integer.parseInt(agent.getProperty(DeviceNode.Property.SYSTEMLOG_PAGE, "1"));
			if (page > pages) {
				page = 1;
				agent.setProperty(DeviceNode.Property.SYSTEMLOG_PAGE, page + "");
			}
			JLabel labPage = new JLabel(Language.Page + ":");
			JLabel labPages = new JLabel("/ " + pages);
			JTextField txtPage = new JTextField(page + "", 3);
			JLabel counter = new JLabel(Language.Count + ": " + record);
			JButton btTop = new JButton("|<");
			JButton btPrevious = new JButton("<");
			JButton btNext = new JButton(">");
			JButton btBottom = new JButton(">|");

			JButton btClear = new MibButton(prefix + "SyslogControlHistoryClear.1.8", "Clear");

			// The page field and each navigation button report through listeners tied to the same
			// page property; the buttons also receive the page count computed above.
			txtPage.getDocument().addDocumentListener(agent.new PageToListener(DeviceNode.Property.SYSTEMLOG_PAGE.ordinal()));

			btTop.addActionListener(agent.new PageButtonListener(0, DeviceNode.Property.SYSTEMLOG_PAGE.ordinal(), pages));
			btPrevious.addActionListener(agent.new PageButtonListener(2, DeviceNode.Property.SYSTEMLOG_PAGE.ordinal(), pages));
			btNext.addActionListener(agent.new PageButtonListener(3, DeviceNode.Property.SYSTEMLOG_PAGE.ordinal(), pages));
			btBottom.addActionListener(agent.new PageButtonListener(1, DeviceNode.Property.SYSTEMLOG_PAGE.ordinal(), pages));

			add(labPage);
			add(txtPage);
			add(labPages);
			add(Box.createHorizontalStrut(2));
			add(counter);
			add(Box.createHorizontalStrut(2));
			add(btTop);
			add(btPrevious);
			add(btNext);
			add(btBottom);
			add(btClear);
		}
	}

	private class LogPanel extends TablePanel {

		public LogPanel() {
			init();
		}

		public void init() {
			JLabel labTitle = new TableTitleLabel("System Log Information");
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labLevel = new TableHeaderLabel("Level");
			JLabel labTime = new TableHeaderLabel("Time");
			JLabel labMessage = new TableHeaderLabel("Message");

			setPrefferedWidth(labId, 50);
			setPrefferedWidth(labLevel, 100);
			setPrefferedWidth(labTime, 150);
			setPrefferedWidth(labMessage, 500);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labId, gc);
			add(labLevel, gc);
			add(labTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMessage, gc);

			// Slices the indexes for the current page: with page 3 and 10 rows, start is 20 and
			// end is 30, and if only 25 entries exist the loop stops after index 24, showing five
			// rows.
			int start = (page - 1) * rows;
			int end = start + rows;

			for (int i=start; i<end && i<record; i++) {
				String index = indexes[i];
				// The ID shown is the second dot-separated part of the row index, so each index
				// must contain at least one dot.
				JTextField txtId = new TableLabelTextField(index.split("\\.")[1]);
				// Raw level values from the device are shown through these value-to-text pairs.
				JTextField txtLevel = new MibLabelTextFieldLeading(
						prefix + "SyslogStatusHistoryMsgLevel." + index,
						new OptionItem[] {
								new OptionItem("error", "Error"),
								new OptionItem("warning", "Warning"),
								new OptionItem("notice", "Notice"),
								new OptionItem("informational", "Informational")});
				JTextField txtTime = new MibLabelTextFieldLeading(prefix + "SyslogStatusHistoryMsgTimeStamp." + index);
				JTextField txtMessage = new MibLabelTextFieldLeading(prefix + "SyslogStatusHistoryMsgText." + index);

				gc.gridwidth = 1;
				add(txtId, gc);
				add(txtLevel, gc);
				add(txtTime, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMessage, gc);
			}
		}
	}
}
