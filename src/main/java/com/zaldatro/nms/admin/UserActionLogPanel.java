/*
 * Builds an admin panel that searches and pages through the client action log. The constructor
 * stacks a search form above a paged DbTable. The Search, First, Last, Previous, Next and Refresh
 * buttons all run PageOperatorListener, which turns the form's fields into a WHERE clause and
 * passes it, with a page code, to the table model's refreshPage. The class combo box decides what
 * the action combo box holds, refreshTabPanel loads the user and device lists, and LogDbTableModel
 * turns stored action codes and contents into display text. The query builder reads the first
 * entry of each combo box, normally "All", as no filter.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

public class UserActionLogPanel extends AdminPanel
{
    /**
     * Paged log table. Its model is the LogDbTableModel built in getUserActionLogPanel, and every
     * search and page move goes through it.
     */
    private DbTable              tbActionLog;
    /**
     * Shows the model's page string, and is passed to refreshPage with each query.
     */
    private JLabel               labPage = new JLabel();
    /**
     * Free-text time bounds, typed in or filled by the time chooser buttons. An empty field adds
     * no time condition.
     */
    private JTextField           txtTimeFrom, txtTimeTo;
    /**
     * Lists of user and device names with "All" at index 0. They stay empty until
     * refreshUserComboBox fills them.
     */
    private JComboBox<String>    cboxUser, cboxAgent;
    /**
     * Items carry an id that goes into the query. What cboxAction holds depends on the class
     * selected in cboxCls.
     */
    private JComboBox<ComboBoxItem> cboxCls, cboxAction;

    public UserActionLogPanel(String panelName)
    {
        super(panelName);

        // The search form sits in a scroll pane with no vertical bar, so a narrow window scrolls
        // it sideways instead of squeezing it.
        JScrollPane jspN = new JScrollPane(getSearchPanel());
        jspN.setBorder(null);
        jspN.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // Copies the preferred size and adds 15 pixels of height, leaving room beneath the form
        // for the horizontal scroll bar when it is shown.
        Dimension dim = new Dimension(jspN.getPreferredSize());
        dim.height += 15;
        jspN.setPreferredSize(dim);

        this.setLayout(new BorderLayout());
        this.add(jspN, BorderLayout.NORTH);
        // The log table panel goes in the center and takes the remaining space.
        this.add(getUserActionLogPanel());
    }

    /**
     * 构造用户行为日志的搜索面板
     * 
     * @return JPanel
     */
    private JPanel getSearchPanel()
    {
        // 标签
        JLabel labItemTime = new JLabel(DbSql.ClientActionLog_time.langName);
        JLabel labTimeFrom = new JLabel(Language.From);
        JLabel labTimeTo = new JLabel(Language.To);
        JLabel labItemUser = new JLabel(DbSql.ClientActionLog_join_client_name.langName);
        JLabel labItemAgent = new JLabel(Language.Device);
        JLabel labItemCls = new JLabel(Language.Classification);
        JLabel labItemAction = new JLabel(Language.Action2);

        // 构建控件
        txtTimeFrom = new JTextField(15);
        txtTimeTo = new JTextField(15);
        cboxUser = new JComboBox<String>();
        cboxAgent = new JComboBox<String>();
        cboxCls = new JComboBox<ComboBoxItem>();
        cboxAction = new JComboBox<ComboBoxItem>();

        // Each chooser button writes its picked time into its own text field.
        JButton btTimeFrom = UIFormatter
                .getButtonDotFileSelector(new CommonListener.TimeChooserListener(null, txtTimeFrom));
        JButton btTimeTo = UIFormatter
                .getButtonDotFileSelector(new CommonListener.TimeChooserListener(null, txtTimeTo));
        JButton btClear = new JButton(Language.Clear);
        JButton btSearch = new JButton(Language.Search);

        // Class items arrive sorted by id from getClassifyItems, with "All" (id 0) added to the
        // set first.
        for (ComboBoxItem item : getClassifyItems())
        {
            cboxCls.addItem(item);
        }

        // The listener is attached only after the items are added, so filling the box triggers no
        // rebuild. The action list is instead filled explicitly at the end of this method.
        cboxCls.addItemListener(new ComboBoxListener());
        btClear.addActionListener(new ClearListener());
        // Search uses page code 2, the same code as the First button, so a new search goes to the
        // same page the First button does.
        btSearch.addActionListener(new PageOperatorListener(2));

        UIFormatter.formatComponentSize(btClear, 80);
        UIFormatter.formatComponentSize(btSearch, 80);

        // Two rows: the time label, "From", its field and its chooser button, then a blank cell
        // under the label so that "To" lines up below "From". Setting gridwidth to REMAINDER ends
        // each row.
        JPanel panTime = new JPanel(new GridBagLayout());
        GridBagConstraints constrTime = new GridBagConstraints();
        constrTime.fill = GridBagConstraints.BOTH;
        Insets insetsT1 = new Insets(0, 2, 2, 2);
        Insets insetsT2 = new Insets(0, 0, 2, 0);
        constrTime.insets = insetsT1;
        constrTime.gridwidth = 1;
        panTime.add(labItemTime, constrTime);
        panTime.add(labTimeFrom, constrTime);
        panTime.add(txtTimeFrom, constrTime);
        constrTime.insets = insetsT2;
        constrTime.gridwidth = GridBagConstraints.REMAINDER;
        panTime.add(btTimeFrom, constrTime);
        constrTime.insets = insetsT1;
        constrTime.gridwidth = 1;
        panTime.add(new JLabel(), constrTime);
        panTime.add(labTimeTo, constrTime);
        panTime.add(txtTimeTo, constrTime);
        constrTime.insets = insetsT2;
        constrTime.gridwidth = GridBagConstraints.REMAINDER;
        panTime.add(btTimeTo, constrTime);

        JPanel panUser = new JPanel(new GridBagLayout());
        GridBagConstraints constrUser = new GridBagConstraints();
        constrUser.fill = GridBagConstraints.BOTH;
        constrUser.insets = new Insets(0, 2, 2, 2);
        panUser.add(labItemUser, constrUser);
        constrUser.gridwidth = GridBagConstraints.REMAINDER;
        panUser.add(cboxUser, constrUser);
        constrUser.gridwidth = 1;
        panUser.add(labItemAgent, constrUser);
        constrUser.gridwidth = GridBagConstraints.REMAINDER;
        panUser.add(cboxAgent, constrUser);

        JPanel panLog = new JPanel(new GridBagLayout());
        GridBagConstraints constrLog = new GridBagConstraints();
        constrLog.fill = GridBagConstraints.BOTH;
        constrLog.insets = new Insets(0, 2, 2, 2);
        panLog.add(labItemCls, constrLog);
        constrLog.gridwidth = GridBagConstraints.REMAINDER;
        panLog.add(cboxCls, constrLog);
        constrLog.gridwidth = 1;
        panLog.add(labItemAction, constrLog);
        constrLog.gridwidth = GridBagConstraints.REMAINDER;
        panLog.add(cboxAction, constrLog);

        JPanel panButton = new JPanel(new GridBagLayout());
        GridBagConstraints constrButton = new GridBagConstraints();
        constrButton.insets = new Insets(0, 2, 2, 2);
        constrButton.gridwidth = GridBagConstraints.REMAINDER;
        // A blank label fills the first row, so the buttons sit on the second row, level with the
        // second rows of the other groups.
        panButton.add(new JLabel(" "), constrButton);
        constrButton.gridwidth = 1;
        panButton.add(btSearch, constrButton);
        panButton.add(btClear, constrButton);

        // 整体布局
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(UIFormatter.getTitleBorder(Language.Search, 2));
        GridBagConstraints constr = new GridBagConstraints();
        constr.fill = GridBagConstraints.BOTH;

        // A left inset of 20 separates each group after the time group. The trailing empty label
        // with weightx 1 takes the spare width and keeps the groups packed to the left.
        Insets insets1 = new Insets(0, 20, 0, 2);

        panel.add(panTime, constr);
        constr.insets = insets1;
        panel.add(panLog, constr);
        panel.add(panUser, constr);
        panel.add(panButton, constr);
        constr.weightx = 1.0;
        panel.add(new JLabel(), constr);

        // Loads the action items for id 0, the id of the "All" class item.
        refreshActionComboBox(0);
        return panel;
    }

    /**
     * 构造日志表的面板
     * 
     * @return JPanel
     */
    private JPanel getUserActionLogPanel()
    {
        // 日志表的数据信息
        DbTableModel tbModelLog = new LogDbTableModel("clientActionLog", DbSql.getTableUserActionLog(),
                DbSql.ClientActionLog_time, true, true, getDbDriver());
        tbActionLog = new DbTable(tbModelLog, true);
        tbActionLog.differLineColor();

        // 设置日志表显示的列
        int width = 80;
        // Widths are derived from a base of 80: time 80, user name 50, action 110, content 320.
        tbActionLog.setColumnPreferredWidth(DbSql.ClientActionLog_time, width);
        tbActionLog.setColumnPreferredWidth(DbSql.ClientActionLog_join_client_name, width - 30);
        tbActionLog.setColumnPreferredWidth(DbSql.ClientActionLog_action_id, width + 30);
        tbActionLog.setColumnPreferredWidth(DbSql.ClientActionLog_content, width * 4);

        // "刷新","第一页"..."下一页"按钮
        JButton btRefresh = new JButton(Language.Refresh);
        JButton btTop = new JButton(Language.First);
        JButton btLast = new JButton(Language.Last);
        JButton btPrevious = new JButton(Language.Previous);
        JButton btNext = new JButton(Language.Next);
        // Page codes passed to refreshPage are 0 Previous, 1 Next, 2 First, 3 Last and 4 Refresh.
        btRefresh.addActionListener(new PageOperatorListener(4));
        btTop.addActionListener(new PageOperatorListener(2));
        btLast.addActionListener(new PageOperatorListener(3));
        btPrevious.addActionListener(new PageOperatorListener(0));
        btNext.addActionListener(new PageOperatorListener(1));

        UIFormatter.formatComponentSize(btRefresh, 80);
        UIFormatter.formatComponentSize(btTop, 80);
        UIFormatter.formatComponentSize(btLast, 80);
        UIFormatter.formatComponentSize(btPrevious, 80);
        UIFormatter.formatComponentSize(btNext, 80);

        // 显示日志表的页数
        labPage.setText(tbActionLog.getModel().getPageString());

        JPanel panButton = new JPanel(new GridBagLayout());
        GridBagConstraints constr = new GridBagConstraints();
        Insets insets1 = new Insets(2, 2, 10, 2);
        Insets insets2 = new Insets(2, 20, 10, 2);
        constr.insets = insets1;
        panButton.add(labPage, constr);
        // The empty label with weightx 1 pushes the page buttons to the right, away from the page
        // label.
        constr.weightx = 1.0;
        constr.insets = insets1;
        panButton.add(new JLabel(), constr);
        constr.weightx = 0.0;
        constr.insets = insets2;
        panButton.add(btTop, constr);
        constr.insets = insets1;
        panButton.add(btLast, constr);
        panButton.add(btPrevious, constr);
        panButton.add(btNext, constr);
        constr.insets = insets2;
        panButton.add(btRefresh, constr);

        // 含分页的按钮面板
        JScrollPane jspN = new JScrollPane(panButton);
        jspN.setBorder(null);
        jspN.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        // Adds the same extra 15 pixels as the constructor, here for this scroll pane's horizontal
        // bar.
        Dimension dim = new Dimension(jspN.getPreferredSize());
        dim.height += 15;
        jspN.setPreferredSize(dim);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(UIFormatter.getTitleBorder(getName(),TitledBorder.RIGHT));
        panel.add(jspN, BorderLayout.NORTH);
        panel.add(new JScrollPane(tbActionLog));
        panel.add(getButtonPanel(), BorderLayout.SOUTH);

        return panel;
    }

    /**
     * 获取底部按钮面板
     * 
     * @return JPanel
     */
    private JPanel getButtonPanel()
    {
        JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
        btExport.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Hands Reporter2 the live table model under the name "clientActionLog".
                new Reporter2(getRootPane(), tbActionLog.getModel(), "clientActionLog",
                        0).createReport();
            }
        });
        
        JPanel pan = new JPanel();
        pan.setLayout(new GridBagLayout());
        pan.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        GridBagConstraints cs=new GridBagConstraints();
        cs.insets=new Insets(2,2,2,2);
        cs.weightx=1.0;//腾出左边位置
        // Glue with weightx 1 takes the free width, leaving the Export button at the right edge.
        pan.add(Box.createHorizontalGlue(),cs);
        cs.weightx=0.0;
        pan.add(btExport,cs);
        return pan;
    }

    /**
     * 刷新动作选择框变化的面板
     *
     * @param clsId
     */
    private void refreshActionComboBox(int clsId)
    {
        // Rebuilds the list from scratch. When the first new item is added to the emptied box, it
        // becomes the selection.
        cboxAction.removeAllItems();

        for (ComboBoxItem item : getActionItems(clsId))
        {
            cboxAction.addItem(item);
        }
    }

    /**
     * 刷新用户选择框变化的面板
     */
    private void refreshUserComboBox()
    {
        // 用户选择框
        Vector<String> vtUserNames = new Vector<String>();
        // "All" goes first, so index 0 means no user filter in PageOperatorListener.
        vtUserNames.add(Language.All);

        // A null result leaves only "All" in the list.
        String[] userNames = getDbDriver().getUserNames();
        if (userNames != null)
        {
            for (String userName : userNames)
            {
                vtUserNames.add(userName);
            }
        }
        // After construction the box already exists, so only its model is swapped. A new
        // DefaultComboBoxModel selects its first element, which resets the choice to "All".
        if (cboxUser == null)
            cboxUser = new JComboBox<String>(vtUserNames);
        else
            cboxUser.setModel(new DefaultComboBoxModel<String>(vtUserNames));

        // 设备选择框
        Vector<String> vtAgentNames = new Vector<String>();
        vtAgentNames.add(Language.All);

        String[] agentNames = getDbDriver().getAgentNames();
        if (agentNames != null)
        {
            for (String agentName : agentNames)
            {
                vtAgentNames.add(agentName);
            }
        }
        if (cboxAgent == null)
            cboxAgent = new JComboBox<String>(vtAgentNames);
        else
            cboxAgent.setModel(new DefaultComboBoxModel<String>(vtAgentNames));
    }
    
    /**
     * 刷新用户日志表的信息
     */
    private void refreshTable()
    {
        // Runs the page listener directly with page code 2 and a null event. This is the same
        // query the Search button runs.
        new PageOperatorListener(2).actionPerformed(null);
    }

    /**
     * Reloads the user and device lists first, which resets both to "All". It then queries the
     * table again with the current time, class and action filters.
     */
    public void refreshTabPanel()
    {
        refreshUserComboBox();
        refreshTable();
    }

    /**
     * 构造并获取员工分类的树状图
     * @return TreeSet<ComboBoxItem>
     */
    private TreeSet<ComboBoxItem> getClassifyItems()
    {
        return getItemsFromHM(Language.getClientActClassifyHM());
    }

    /**
     * 构造并获取员工操作的树状图
     *
     * @param clsId
     * @return TreeSet<ComboBoxItem>
     */
    private TreeSet<ComboBoxItem> getActionItems(int clsId)
    {
        return getItemsFromHM(Language.getClientActActionHM(clsId));
    }

    /**
     * 通过HashMap获取树状图
     *
     * @param hm
     * @return TreeSet<ComboBoxItem>
     */
    private TreeSet<ComboBoxItem> getItemsFromHM(HashMap<Integer, String> hm)
    {
        // The TreeSet orders items by id through the Comparator below. An item whose id compares
        // equal to one already in the set is not added.
        TreeSet<ComboBoxItem> tsItem = new TreeSet<ComboBoxItem>(new Comparator());
        
        //默认值设为"全部"
        tsItem.add(new ComboBoxItem(0, Language.All));
        
        for (Map.Entry<Integer, String> entry : hm.entrySet())
        {
            int key = entry.getKey().intValue();
            String value = entry.getValue();
            tsItem.add(new ComboBoxItem(key, value));
        }
        
        return tsItem;
    }

    /**
     * 分页操作监听器
     */
    private class PageOperatorListener implements ActionListener
    {
        /**
         * Page code for refreshPage, fixed per button: 0 previous, 1 next, 2 first, 3 last, 4
         * refresh.
         */
        private int                 pageOperaion;

        public PageOperatorListener(int pageOperation)
        {
            this.pageOperaion = pageOperation;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            //记住当前选中的行
            String selectedTime = null;
            // The selected row is remembered by its time value, so the same entry can be selected
            // again after the page reloads. A value of -1 means no selection.
            int selectedRow = tbActionLog.getSelectedRow();
            if (selectedRow != -1)
            {
                DbTableModel model = tbActionLog.getModel();
                int indexTime = model.getColumnIndex(DbSql.ClientActionLog_time);
                // getValueAt here is the LogDbTableModel override, which returns the time column
                // unchanged.
                selectedTime = model.getValueAt(selectedRow, indexTime).toString();
            }

            // 用户行为日志的查询语句
            String whereSql = "";

            // 拼接时间过滤条件
            final String timeFrom = txtTimeFrom.getText();
            final String timeTo = txtTimeTo.getText();
            // A time that fails the check stops the whole refresh. Nothing is queried and the
            // table keeps its rows.
            if (!timeFrom.equals(""))
            {
                // 检查输入的时间格式
                if (!InputChecker.checkTimeFormat(getRootPane(), timeFrom))
                    return;

                // For example, From T1 and To T2 give "WHERE t>='T1' AND t<='T2' ", where t is the
                // time column's text from DbSql.
                whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
                whereSql += " " + DbSql.ClientActionLog_time + ">='" + timeFrom + "' ";
            }
            if (!timeTo.equals(""))
            {
                // 检查输入的时间格式
                if (!InputChecker.checkTimeFormat(getRootPane(), timeTo))
                    return;

                whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
                whereSql += " " + DbSql.ClientActionLog_time + "<='" + timeTo + "' ";
            }

            // 拼接日志分类的过滤条件
            if (cboxCls.getSelectedIndex() != 0)
            {
                int clsId = ((ComboBoxItem)cboxCls.getSelectedItem()).id;

                whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";

                whereSql += " " + DbSql.ClientActionLog_classify_id + "=" + clsId + " ";
            }

            // 拼接日志动作的过滤条件
            if (cboxAction.getSelectedIndex() != 0)
            {
                int actionId = ((ComboBoxItem)cboxAction.getSelectedItem()).id;

                whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
                
                // Some actions also match related codes. Each of ClientActCodeTopoAddDvcLink,
                // EdtDvcLink and DelDvcLink adds its EqpLink counterpart in an IN list, and
                // DragLocNode and LocNodeIcon add their Dvc and Eqp variants. For example, the add
                // action gives "action_id IN (a,b) ".
                if(actionId==Language.ClientActCodeTopoAddDvcLink.id)
                {
                    whereSql += " " + DbSql.ClientActionLog_action_id+" IN ("+actionId+","
                    +Language.ClientActCodeTopoAddEqpLink.id+") ";
                } else if(actionId==Language.ClientActCodeTopoEdtDvcLink.id)
                {
                    whereSql += " " + DbSql.ClientActionLog_action_id+" IN ("+actionId+","
                    +Language.ClientActCodeTopoEdtEqpLink.id+") ";
                } else if(actionId==Language.ClientActCodeTopoDelDvcLink.id)
                {
                    whereSql += " " + DbSql.ClientActionLog_action_id+" IN ("+actionId+","
                    +Language.ClientActCodeTopoDelEqpLink.id+") ";
                }else if(actionId==Language.ClientActCodeTopoDragLocNode.id)
                {
                    whereSql += " " + DbSql.ClientActionLog_action_id+" IN ("+actionId+","
                    +Language.ClientActCodeTopoDragDvcNode.id+","+Language.ClientActCodeTopoDragEqpNode.id+") ";
                }else if(actionId==Language.ClientActCodeTopoLocNodeIcon.id)
                {
                    whereSql += " " + DbSql.ClientActionLog_action_id+" IN ("+actionId+","
                    +Language.ClientActCodeTopoDvcNodeIcon.id+","+Language.ClientActCodeTopoEqpNodeIcon.id+") ";
                }
                else
                {
                    // Any other action matches its own id alone.
                    whereSql += " " + DbSql.ClientActionLog_action_id + "=" + actionId + " ";
                }
            }

            // 拼接用户的过滤条件
            if (cboxUser.getSelectedIndex() != 0)
            {
                // The displayed name is looked up again to get the client's database id used in
                // the condition.
                String username = cboxUser.getSelectedItem().toString();
                DbData.DbDataClient clientDescr = getDbDriver().getUserByName(username);

                whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
                whereSql += " " + DbSql.ClientActionLog_client_id + "=" + clientDescr.dbId + " ";
            }

            // 拼接设备的过滤条件
            if (cboxAgent.getSelectedIndex() != 0)
            {
                String agentName = cboxAgent.getSelectedItem().toString();
                // An unknown device name ends the refresh without running a query.
                DbData.DbDataAgent data = getDbDriver().getAgentByName(agentName);
                if (data == null)
                    return;

                // The device terms are ORed together inside one pair of parentheses, so they join
                // the other filters as a single AND term. CHARINDEX returns the 1-based position
                // of its first argument in the content, or 0 when absent, so ">0" means the text
                // occurs there. Code-and-id pairs, the space-padded id for link changes, and the
                // device name followed by a comma are each searched for in the content.
                whereSql = whereSql.contains("WHERE") ? whereSql + "AND (" : whereSql + "WHERE (";
                // 行为发起者
                whereSql += " CHARINDEX('" + Language.ClientActContentCodeNode.id + ":" 
                + data.dbId + "'," + DbSql.ClientActionLog_content + ")>0 ";
                // 上级设备
                whereSql += "OR CHARINDEX('" + Language.ClientActContentCodeParent.id + ":" 
                + data.dbId + "'," + DbSql.ClientActionLog_content + ")>0 ";
                // 下级设备
                whereSql += "OR CHARINDEX('" + Language.ClientActContentCodeChild.id + ":" 
                + data.dbId + "'," + DbSql.ClientActionLog_content + ")>0 ";
                // 拓扑关系的增加和删除
                whereSql += "OR (CHARINDEX(' " + data.dbId + " '," + DbSql.ClientActionLog_content + ")>0 "
                        + "AND " + DbSql.ClientActionLog_action_id + " IN (" 
                        + Language.ClientActCodeTopoAddDvcLink.id + ","
                        + Language.ClientActCodeTopoAddEqpLink.id + ","
                        + Language.ClientActCodeTopoDelDvcLink.id + ","
                        + Language.ClientActCodeTopoDelEqpLink.id + ")) ";
                // 告警应答
                whereSql += "OR (" + DbSql.ClientActionLog_action_id + "=" + Language.ClientActCodeAckAlarm.id + " AND "
                        + "(SELECT COUNT(*) FROM " + "alarmLog" + " WHERE " + DbSql.AlarmLog_id
                        + "=CAST(SUBSTRING(" + DbSql.ClientActionLog_content + ",3,CHARINDEX(',',"
                        + DbSql.ClientActionLog_content + ")-3) AS int) AND " + DbSql.AlarmLog_agent_id + "="
                        + data.dbId + ")>0) ";
                // Trap应答
                whereSql += "OR (" 
                        + DbSql.ClientActionLog_action_id + "=" + Language.ClientActCodeAckTrap.id + " AND "
                        + "(SELECT COUNT(*) FROM " + "trapLog" + " WHERE " + DbSql.TrapLog_id 
                        + "=CAST(SUBSTRING(" + DbSql.ClientActionLog_content + ",3,CHARINDEX(',',"
                        + DbSql.ClientActionLog_content + ")-3) AS int) AND " + DbSql.TrapLog_agent_id + "="
                        + data.dbId + ")>0) ";
                // 内容中包含设备名称
                whereSql += "OR CHARINDEX('" + agentName.replace("'", "''") + ","
                        + "'," + DbSql.ClientActionLog_content + ")>0 ";
                
                // Closes the group. In the two acknowledgement terms above,
                // SUBSTRING(content,3,CHARINDEX(',',content)-3) takes the text from the third
                // character up to the first comma. For content "ab123,x" the comma is at 6, so the
                // length is 3 and the result is "123", which is cast to int and matched against
                // the alarm or trap log id for this device.
                whereSql+=" ) ";
            }

            // Queries with the built clause. whereSql is "" when no filter is set.
            tbActionLog.getModel().refreshPage(getRootPane(), whereSql, labPage, pageOperaion);
            
            // Only done when a row was selected before the refresh.
            if(selectedTime!=null)
                UIFormatter.setJTableSingleSelection(tbActionLog, DbSql.ClientActionLog_time, selectedTime);
        }
    }

    /**
     * 分类选择框改变的监听器
     */
    private class ComboBoxListener implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // A change fires DESELECTED for the old item and SELECTED for the new one. Reacting
            // only to SELECTED rebuilds the action list once per change.
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                int clsId = ((ComboBoxItem)cboxCls.getSelectedItem()).id;

                refreshActionComboBox(clsId);
            }
        }
    }

    /**
     * 清空搜索框内容的监听器
     */
    private class ClearListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Clearing ends with a table refresh, so the cleared filters take effect at once.
            txtTimeFrom.setText("");
            txtTimeTo.setText("");
            // Resetting the class may fire ComboBoxListener, which rebuilds the action list with
            // "All" first; the action box is then reset to "All" so its filter is cleared as well.
            cboxCls.setSelectedIndex(0);
            cboxAction.setSelectedIndex(0);
            // Index 0 of the user and device boxes is "All". These calls need refreshTabPanel to
            // have filled the boxes, since an empty JComboBox rejects index 0 with
            // IllegalArgumentException.
            cboxUser.setSelectedIndex(0);
            cboxAgent.setSelectedIndex(0);
            refreshTable();
        }
    }
    
    /**
     * 将动作编号和动作内容转换为可读文本的表模型
     * 
     */
    private class LogDbTableModel extends DbTableModel
    {

        /**
         * Passes all arguments straight to DbTableModel. Only getValueAt is changed.
         */
        public LogDbTableModel(String dbTableName, String refreshTableSql, DbTableColumn ordeByColumn,
                boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver)
        {
            super(dbTableName, refreshTableSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver);
        }

        /**
         * 覆写getValueAt方法，使动作的类型和内容返回有意义的字符串而不是无意义的数字编码
         * @param rowIndex
         * @param columnIndex
         * @return Object
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            // Reads the raw value first. Only the action and content columns are translated, and
            // other columns are returned unchanged.
            Object object = super.getValueAt(rowIndex, columnIndex);
            String objString=object.toString();
            
            try
            {
                if (columnIndex == getColumnIndex(DbSql.ClientActionLog_action_id))// 动作类型，将编号转化成有意义的动作描述
                {
                    // The stored code is parsed from its text and mapped to a display name by
                    // Language.getClientActCodeName.
                    return Language.getClientActCodeName(Integer.parseInt(objString));
                }else if(columnIndex == getColumnIndex(DbSql.ClientActionLog_content))
                {
                    //动作内容
                    int actionId=Integer.parseInt(super.getValueAt(rowIndex,
                            getColumnIndex(DbSql.ClientActionLog_action_id)).toString());
                    // Content is parsed with the raw action code read through super.getValueAt,
                    // not the translated name this method returns for that column.
                    return DbSql.parseUserActionLogContent(actionId,objString);
                }
                
                return object;
            } catch (Exception e)
            {
                // A value that fails to parse, or any other failure during translation, is
                // printed, and the raw value is shown instead.
                e.printStackTrace();
            }

            return object;
        }
    }

    /**
     * 选择框中的条目(包含显示的名称和对应该值在HashMap中的KEY值)
     */
    private class ComboBoxItem
    {
        /**
         * id is the map key placed into the SQL, and name is what the combo box shows through
         * toString.
         */
        private int    id;
        private String name;

        public ComboBoxItem(int id, String name)
        {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString()
        {
            return name;
        }
    }
    
    /**
     * 按条目的id值排序
     */
    public class Comparator implements java.util.Comparator<ComboBoxItem>
    {
        @Override
        public int compare(ComboBoxItem o1, ComboBoxItem o2)
        {
            // Null items compare as equal (0). Otherwise items are ordered by ascending id: ids 3
            // and 1 give 2, so 1 sorts first.
            int compare=0;
            
            if(o1!=null&&o2!=null)
                return o1.id-o2.id;
            
            return compare;
        }
    }
}
