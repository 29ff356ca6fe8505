/*
 * Shows one device's alarm history as a paged table, with filters for acknowledgement and period,
 * export, and acknowledgement of single rows. Filter changes, the refresh button, paging and table
 * edits all lead to refresh(). refresh() fetches one page from the client worker for the agent's
 * id and gives the same NMSTrapHistory to the table panel and the button panel. The shared page
 * counter starts at 1, and filter or refresh actions reset it to 1. Ticking Ack in a row sends the
 * change and a user action log entry to the worker, then reloads the page.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSTrapHistory;
import com.zaldatro.nms.corba.servant.NMSTrapLog;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class TrapPanel extends JPanel {

    protected DeviceNode deviceNode;
    /**
     * Current history page sent to the worker. It starts at 1, NextListener never takes it below
     * 1, and PreviousListener raises it with no upper limit.
     */
    protected int page;
    private OptionPanel panOption;
    private ButtonPanel panButton;
    private TablePanel panTable;

    public TrapPanel(DeviceNode deviceNode) {
        // deviceNode must be set before OptionPanel is built, because that constructor reads the
        // agent type for the model label.
        this.deviceNode = deviceNode;
        page = 1;
        // All three panels exist before refresh() runs at the end, since refresh reads the options
        // and writes to the other two panels.
        panOption = new OptionPanel();
        panButton = new ButtonPanel();
        panTable = new TablePanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.weightx = 1;

        // REMAINDER puts each panel on its own row.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panOption, gc);
        add(panButton, gc);

        // Only the table row gets vertical weight, so it takes any extra height, and its top inset
        // is dropped so it sits right under the buttons.
        gc.weighty = 1;
        gc.insets.top = 0;
        add(panTable, gc);
        gc.weighty = 0;

        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // One fetch serves both panels, so the time label and the table describe the same page.
        NMSTrapHistory trap = getTrap();
        panTable.refresh(trap);
        panButton.refresh(trap);
    }

    /**
     * 刷新告警（仅在第一页时刷新）
     */
    public void refreshTrap() {
        // On any page other than 1 this returns without fetching, leaving the view the user paged
        // to unchanged.
        if (page == 1) {
            refresh();
        }
    }

    /**
     * 得到告警历史记录
     */
    private NMSTrapHistory getTrap() {
        // The query is keyed by the agent node's id, not by the device node itself.
        int device = deviceNode.getAgentNode().getId();
        int period = panOption.getSelectedPriod();
        int ack = panOption.getSelectedAckownledge();
        NMSTrapHistory trap = null;
        // Period ids above 100 are the Day (101) and Month (201) options. Only these wrap the
        // blocking call in a wait cursor, and both branches send the same request.
        if (period > 100) {//当访问天或月数据时，显示等待光标
            UIFormatter.setGlassCursorWait(getRootPane());

            trap = ClientFrame.getWorker().getTrapHistory(device, ack, period, page);

            UIFormatter.setGlassCursorClose(getRootPane());
        } else {
            trap = ClientFrame.getWorker().getTrapHistory(device, ack, period, page);
        }
        return trap;
    }

    /**
     * 设置对比框的选择项
     */
    private void setComboBoxSelection(JComboBox<OptionItem> box, int id) {
        // Linear search by id. If no item matches, the current selection is left unchanged.
        for (int i = 0; i < box.getItemCount(); i++) {
            if (box.getItemAt(i).id == id) {
                box.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * @return 得到是否确认的选项
     */
    private OptionItem[] getAcknowledgeItems() {
        ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
        // These ids are passed to the worker as the ack filter: 1 acked, 0 not acked, -1 all.
        ls.add(new OptionItem(1, Language.Acked));
        ls.add(new OptionItem(0, Language.NonAcked));
        ls.add(new OptionItem(-1, Language.All));
        return ls.toArray(new OptionItem[0]);
    }

    /**
     * @return 得到告警周期的选项
     */
    private OptionItem[] getPeriodItems() {
        ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
        // Ids 1 and 24 are hour counts used in the labels. Ids 101 and 201 mark day and month, and
        // they also switch getTime to date-only labels and getTrap to the wait cursor.
        ls.add(new OptionItem(1, 1 + " " + Language.Hour));
        ls.add(new OptionItem(24, 24 + " " + Language.Hours));
        ls.add(new OptionItem(101, Language.Day));
        ls.add(new OptionItem(201, Language.Month));
        return ls.toArray(new OptionItem[0]);
    }

    /**
     * 键值对
     *
     */
    private class OptionItem {

        /**
         * id is the value sent to the worker, and name is the label the combo box shows through
         * toString().
         */
        public int id;
        public String name;

        public OptionItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * 参数面板
     *
     */
    private class OptionPanel extends JPanel {

        private JComboBox<OptionItem> cbAcknowledge;
        private JComboBox<OptionItem> cbPeriod;
        private JLabel labModel1;

        public OptionPanel() {
            JLabel labModel = new JLabel(Language.Model + ":");
            JLabel labAcknowledge = new JLabel(Language.Ack + ":");
            JLabel labPeriod = new JLabel(Language.Period + ":");
            // The device type name is shown here once, and getOptionTexts later reads this label's
            // text for the report.
            labModel1 = new JLabel(NMSAgentImpl.getDeviceTypeName(deviceNode.getAgentNode().getType()));

            cbAcknowledge = new JComboBox<OptionItem>(getAcknowledgeItems());
            cbPeriod = new JComboBox<OptionItem>(getPeriodItems());

            // "All" is selected before the listeners are attached, so no refresh fires while
            // TrapPanel is still being constructed and panTable does not yet exist.
            setComboBoxSelection(cbAcknowledge, -1);
            cbAcknowledge.addItemListener(new RefreshListener());
            cbPeriod.addItemListener(new RefreshListener());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            gc.anchor = GridBagConstraints.WEST;
            gc.insets = new Insets(2, 2, 2, 2);

            gc.gridwidth = 1;
            add(labModel, gc);

            // The model value spans three grid cells.
            gc.gridwidth = 3;
            add(labModel1, gc);

            gc.gridwidth = 1;
            gc.insets.left = 10;
            add(labAcknowledge, gc);

            gc.insets.left = 2;
            add(cbAcknowledge, gc);

            gc.insets.left = 10;
            add(labPeriod, gc);

            gc.insets.left = 2;
            add(cbPeriod, gc);

            // Trailing glue takes the spare width so the controls stay packed at the left.
            gc.weightx = 1;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(Box.createGlue(), gc);
            gc.weightx = 0;
        }

        /**
         * @return 得到用于报表的参数文本
         */
        private String[] getOptionTexts() {
            AgentNode agent = deviceNode.getAgentNode();
            // Four header lines for the report: device name, IP, the model label's text and the
            // selected period's label.
            return new String[]{
                String.format("%s: %s", Language.Device, agent.getName()),
                String.format("%s: %s", Language.IP, agent.getIp()),
                String.format("%s: %s", Language.Mode, labModel1.getText()),
                String.format("%s: %s", Language.Period, ((OptionItem) cbPeriod.getSelectedItem()).name)
            };
        }

        /**
         * @return 得到选择的是否确认
         */
        private int getSelectedAckownledge() {
            // The cast is needed because getSelectedItem returns Object, and the id is what
            // getTrap sends to the worker.
            return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
        }

        /**
         * @return 得到选择的告警周期
         */
        private int getSelectedPriod() {
            return ((OptionItem) cbPeriod.getSelectedItem()).id;
        }
    }

    /**
     * 按钮面板
     *
     */
    private class ButtonPanel extends JPanel {

        private JLabel labTime;
        private JButton btNext;

        public ButtonPanel() {
            labTime = new JLabel();

            JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
            JButton btPrevious = UIFormatter.getButtonWidthDefault(Language.Previous);
            btNext = UIFormatter.getButtonWidthDefault(Language.Next);
            JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);

            btExport.addActionListener(new ExportListener());
            btPrevious.addActionListener(new PreviousListener());
            btNext.addActionListener(new NextListener());
            btRefresh.addActionListener(new RefreshListener());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(0, 2, 0, 2);

            gc.gridwidth = 1;
            gc.insets.left = 0;
            add(labTime, gc);

            gc.insets.left = 2;
            // This weighted strut takes the spare width, keeping the time label at the left and
            // the four buttons at the right.
            gc.weightx = 1;
            add(Box.createHorizontalStrut(10), gc);
            gc.weightx = 0;

            add(btExport, gc);
            add(btPrevious, gc);
            add(btNext, gc);
            // The last button drops its right inset so it lines up with the panel edge.
            gc.insets.right = 0;
            add(btRefresh, gc);
        }

        /**
         * 刷新按钮面板
         *
         * @param trap 告警历史记录
         */
        private void refresh(NMSTrapHistory trap) {
            labTime.setText(getTime(trap));
            // Next only moves page down toward 1, so it is disabled on page 1, where it would just
            // reload.
            btNext.setEnabled(page != 1);
        }

        /**
         * @param trap 告警历史记录
         * @return 标签文本
         */
        private String getTime(NMSTrapHistory trap) {
            // The date is parsed from trap.begin for every period, but only the day and month
            // branches format it. Day shows year-month-day and Month shows year-month.
            Date date = TimeHelper.toDate(trap.begin);
            //对于按天与按月的访问记录，直显示年月日
            int period = panOption.getSelectedPriod();
            if (period == 101) {
                return new SimpleDateFormat("yyyy-MM-dd").format(date);
            } else if (period == 201) {
                return new SimpleDateFormat("yyyy-MM").format(date);
            } else {
                // Hour periods show the raw begin and end values joined by " -- ".
                return String.format("%s -- %s", trap.begin, trap.end);
            }
        }
    }

    /**
     * 表格面板
     *
     */
    private class TablePanel extends JPanel {

        private UserTable table;

        public TablePanel() {
            //定义表格模型
            UserTableColumn columnTime = new UserTableColumn(Language.Time2);
            UserTableColumn columnMessage = new UserTableColumn(Language.Message);
            // Ack is a Boolean column, and its third argument comes from the worker's device
            // privilege check.
            UserTableColumn columnAck = new UserTableColumn(Language.Ack, Boolean.class, ClientFrame.getWorker().isPrivilegeDevice());
            UserTableColumn columnAcked = new UserTableColumn(Language.Acked);
            UserTableColumn columnUser = new UserTableColumn(Language.User);

            Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
            vtColumns.add(columnTime);
            vtColumns.add(columnMessage);
            vtColumns.add(columnAck);
            vtColumns.add(columnAcked);
            vtColumns.add(columnUser);

            UserTable.TableConfig config = new UserTable.TableConfig();
            // Row numbers and sorting are on, and auto-resize is off so the preferred widths set
            // below are kept.
            config.isRowNumber = true;
            config.isSortable = true;
            config.isColumnAutoResize = false;

            table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
            table.setColumnPreferredWidth(columnTime, 150);
            table.setColumnPreferredWidth(columnMessage, 450);
            table.setColumnPreferredWidth(columnAck, 50);
            table.setColumnPreferredWidth(columnUser, 150);
            table.setColumnPreferredWidth(columnAcked, 150);

            // This listener turns edits in the table into acknowledgement updates on the server.
            table.getModel().addTableModelListener(new ModelListener());

            setLayout(new BorderLayout());
            add(new JScrollPane(table));
        }

        /**
         * 刷新表格
         *
         * @param trap 告警历史记录
         */
        private void refresh(NMSTrapHistory trap) {
            Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();

            // Each row holds five visible values plus log.id as a sixth, trailing element, which
            // ModelListener reads to identify the alarm.
            for (NMSTrapLog log : trap.traps) {
                Vector<Object> vtRow = new Vector<Object>();
                vtRow.add(log.time);
                vtRow.add(log.message);
                // ack arrives as a number, and only 1 maps to a ticked box.
                vtRow.add(log.ack == 1);
                vtRow.add(log.acked);
                vtRow.add(log.user);
                vtRow.add(log.id);
                vtData.add(vtRow);
            }

            // All rows are replaced at once, so the previous page's rows are dropped.
            table.getModel().setRowData(vtData);
        }

        /**
         * @return 得到用于报表的数据
         */
        private ArrayList<ArrayList<String>> getReportData() {
            Vector<UserTableColumn> columns = table.getModel().getColumns();
            Vector<Vector<Object>> rows = table.getModel().getRowData();
            // The Ack column is found by its language label so its Boolean can be printed as Y or
            // N.
            int indexAck = table.getModel().getColumnIndex(Language.Ack);
            ArrayList<ArrayList<String>> lsData = new ArrayList<ArrayList<String>>();

            //添加列头信息
            ArrayList<String> vtColumns = new ArrayList<String>();
            // The header row uses each column's langName, in model order.
            for (int i = 0; i < columns.size(); i++) {
                vtColumns.add(columns.get(i).langName);
            }
            lsData.add(vtColumns);

            //添加数据行
            for (Vector<Object> row : rows) {
                ArrayList<String> lsRow = new ArrayList<String>();
                // Every stored value in the row vector becomes text, the trailing id included.
                // Values outside the Ack column use toString().
                for (int i = 0; i < row.size(); i++) {
                    String value = null;
                    if (i == indexAck) {
                        value = (Boolean) row.get(i) ? "Y" : "N";
                    } else {
                        value = row.get(i).toString();
                    }
                    lsRow.add(value);
                }
                lsData.add(lsRow);
            }

            return lsData;
        }
    }

    /**
     * 告警表格模型监听器
     *
     */
    private class ModelListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            //列号不大于0时（如整表刷新）不处理
            if (e.getColumn() <= 0) {
                return;
            }
            // Only the first changed row of the event is handled.
            int row = e.getFirstRow();
            UserTableModel model = (UserTableModel) e.getSource();
            //得到告警ID和是否确认
            int id = (Integer) model.getValueAt(row, model.getColumnCount());
            boolean ack = (Boolean) model.getValueAt(row, model.getColumnIndex(Language.Ack));

            // The server update comes first, then a user action log entry carrying the alarm id
            // and the new ack value, then a reload that replaces the edited row with server data.
            ClientFrame.getWorker().editTrapLog(id, ack);
            //保存用户行为日志
            String msg = Language.ClientActContentCodeTrapLog.id + ":" + id + "," + Boolean.toString(ack);
            ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeAckTrap.id, msg);
            refresh();
        }
    }

    /**
     * 下一页监听器
     *
     */
    private class NextListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // This moves page toward 1 and stops there: page 3 becomes 2, and page 1 stays 1 and
            // only reloads.
            if (page > 1) {
                page--;
            }
            refresh();
        }
    }

    /**
     * 上一页监听器
     *
     */
    private class PreviousListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // There is no upper limit, so a page past the last one is still requested from the
            // worker.
            page++;
            refresh();
        }
    }

    /**
     * 导出监听器
     *
     */
    private class ExportListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The report gets the root pane as parent, the agent IP, the option header lines, and
            // the table text with its header row first.
            new Reporter2().createReport(getRootPane(),
                    "trap", "trap", deviceNode.getAgentNode().getIp(),
                    panOption.getOptionTexts(), panTable.getReportData());
        }
    }

    /**
     * 刷新监听器
     *
     */
    private class RefreshListener implements ItemListener, ActionListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            //仅状态为选择状态时才刷新
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // A new filter always restarts from page 1, since the old page number may not fit
                // the new result set.
                page = 1;
                refresh();
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The refresh button also restarts from page 1, unlike refreshTrap, which keeps the
            // current page.
            page = 1;
            refresh();
        }
    }
}
