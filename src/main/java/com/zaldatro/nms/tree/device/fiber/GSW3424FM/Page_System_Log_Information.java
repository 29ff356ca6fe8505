/*
 * Shows the device's system log one page at a time. LogPanel reads the log's table indexes from
 * the agent and sets the shared record, pages and page fields. It also reconciles the current page
 * with the stored SYSTEMLOG_PAGE property and renders up to ten rows. ButtonPanel then reads those
 * fields to show the page box, the total, the count and navigation buttons. Those buttons and the
 * page box update the same property through agent listeners, so LogPanel must be built before
 * ButtonPanel.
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

public class Page_System_Log_Information extends MibConfigPagePanel {

    /**
     * Shared between the two inner panels: LogPanel.init writes all three and ButtonPanel's
     * constructor only reads them.
     */
    private int record;
    private int pages;
    private int page;

    public Page_System_Log_Information(MibConfigPanel root, AgentNode agent) {
        super(root, agent);
        init();
    }

    private void init()
    {
        // Built first on purpose: ButtonPanel reads record, pages and page while constructing, so
        // reversing these two lines would show zeros.
        JPanel panLog = new LogPanel();
        JPanel panButton = new ButtonPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0,0,10,0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // The button bar is added before the log table so it sits above it, even though it is
        // created second.
        add(panButton, gc);
        add(panLog, gc);
    }

    private class ButtonPanel extends JPanel
    {
        public ButtonPanel()
        {
            JLabel labPage = new JLabel(Language.Page + ":");
            JLabel labPages = new JLabel("/ " + pages);
            JTextField txtPage = new JTextField(page + "",3);
            JLabel counter = new JLabel(Language.Count + ": " + record);
            JButton btTop = new JButton("|<");
            JButton btPrevious = new JButton("<");
            JButton btNext = new JButton(">");
            JButton btBottom = new JButton(">|");
            // Bound to the device's history-clear control object rather than a local action.
            JButton btClear = new MibButton(prefix + "SyslogControlHistoryClear.1.8", "Clear");
            // Typing a page number writes it into the SYSTEMLOG_PAGE property via the agent's
            // listener.
            txtPage.getDocument().addDocumentListener(agent.new PageToListener(DeviceNode.Property.SYSTEMLOG_PAGE.ordinal()));
            // Each button passes the total pages captured now, so navigation limits reflect the
            // log size when the page was built; top uses code 0, bottom 1, previous 2, next 3.
            btTop.addActionListener(agent.new PageButtonListener(0, DeviceNode.Property.SYSTEMLOG_PAGE.ordinal(), pages));
            btPrevious.addActionListener(agent.new PageButtonListener(2, DeviceNode.Property.SYSTEMLOG_PAGE.ordinal(), pages));
            btNext.addActionListener(agent.new PageButtonListener(3, DeviceNode.Property.SYSTEMLOG_PAGE.ordinal(), pages));
            btBottom.addActionListener(agent.new PageButtonListener(1, DeviceNode.Property.SYSTEMLOG_PAGE.ordinal(), pages));
            //增加控件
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

    private class LogPanel extends TablePanel
    {
        public LogPanel()
        {
            init();
        }
        public void init()
        {
            String[] indexes = agent.getMibTableIndexes(prefix+"SyslogStatusHistoryMsgLevel");
            //每页显示
            int rows = 10;

            // The number of rows in the level column is taken as the total log count.
            record = indexes.length;
            pages = SystemHelper.getTotalPage(record, rows);
            // The stored page defaults to "1"; a non-numeric stored value would make parseInt
            // throw.
            page = Integer.parseInt(agent.getProperty(DeviceNode.Property.SYSTEMLOG_PAGE, "1"));
            // If the log has shrunk so the stored page lies past the last page, fall back to page
            // 1 and persist it. For example, stored 5 with only 3 pages becomes 1.
            if(page>pages) {
                page = 1;
                agent.setProperty(DeviceNode.Property.SYSTEMLOG_PAGE, page+"");
            }
            JLabel labTitle = new TableTitleLabel("System Log Information");
            //表头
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
            gc.insets = new Insets(1,1,1,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labId, gc);
            add(labLevel, gc);
            add(labTime, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labMessage, gc);
            //创建表格

            int start = (page - 1) * rows;
            int end = start + rows;
            for(int i=start; i<end && i<record; i++)
            {
                String index = indexes[i];
                // The ID column shows the second dot-separated part of the index, so each index
                // must contain at least one dot.
                JTextField txtId = new TableLabelTextField(index.split("\\.")[1]);
                // The raw level value is shown through this option list as a readable label.
                JTextField txtLevel = new MibLabelTextFieldLeading(prefix+"SyslogStatusHistoryMsgLevel."+ index, new OptionItem[]{
                    new OptionItem("error", "Error"),
                    new OptionItem("warning", "Warning"),
                    new OptionItem("notice", "Notice"),
                    new OptionItem("informational", "Informational")
                });
                JTextField txtTime = new MibLabelTextFieldLeading(prefix+"SyslogStatusHistoryMsgTimeStamp."+ index);
                JTextField txtMessage = new MibLabelTextFieldLeading(prefix+"SyslogStatusHistoryMsgText."+ index);

                gc.gridwidth = 1;
                add(txtId, gc);
                add(txtLevel, gc);
                add(txtTime, gc);
                // REMAINDER on the message cell ends the grid row so the next entry starts a new
                // line.
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtMessage, gc);
            }
        }
    }

}
