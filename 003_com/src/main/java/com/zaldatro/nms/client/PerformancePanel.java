/*
 * A Swing panel that shows rows of the pmList table one page at a time, filtered by a time range,
 * an agent name and text that the body must or must not contain. The FilterPane text fields hold
 * the criteria, and refreshPMList reads them on every call. It counts the matches, works out the
 * page count, runs a nested TOP query for the current page and refills TempModel. The Previous,
 * Next and First buttons change the shared page field before refreshing. Export builds its own
 * unpaged query from the same fields and passes the rows to Reporter.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.topology.EMSNodes;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.Reporter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

public class PerformancePanel extends ClientPanel
{

    private JTable pmTable;
    private TempModel pmModel;
    private FilterPane fpan_threshold;

    private JLabel labPagePM;
    /**
     * Rows per page; it sets the page count, the TOP sizes of the page query and the running row
     * numbers in column 0.
     */
    private int pageRows = 50;   //default page lines

    /**
     * One-based and only moved by the paging buttons; refreshPMList reads it but never changes it.
     */
    protected int page = 1;   //current page
    /**
     * Recomputed by each refreshPMList; it is at least 1 even when nothing matches, so Next warns
     * at once on an empty result.
     */
    private int pageTotal = 1; //total page


    public PerformancePanel(String panelName){
        super(panelName);
        //创建panel界面
        setLayout(new BorderLayout());
        // getPerformancePanel must run first because it creates pmTable; the widths below rely on
        // the four columns TempModel is given there.
        add(getPerformancePanel());
        // Column 0 holds the row number, so it is pinned to 60 pixels; column 1 is pinned to 150.
        pmTable.getColumnModel().getColumn(0).setMinWidth(60);
        pmTable.getColumnModel().getColumn(0).setMaxWidth(60);
        pmTable.getColumnModel().getColumn(1).setMinWidth(150);
        pmTable.getColumnModel().getColumn(1).setMaxWidth(150);
        pmTable.getColumnModel().getColumn(2).setMinWidth(80);
        pmTable.getColumnModel().getColumn(3).setPreferredWidth(500);
    }

    // doubles single quotes so user text stays inside SQL string literals
    private static String quote(String text) {
        // Each user-typed value spliced into a quoted literal in this file passes through here,
        // e.g. O'Neil becomes O''Neil; the agent id is an int and is not quoted.
        return text.replace("'", "''");
    }


    private JPanel getPerformancePanel(){
        //create PerformancePanel
        pmModel = new TempModel(0, 4);
        pmTable = new JTable(pmModel);
        labPagePM = new JLabel(Language.NMSClient_FilterPane_Lab6, JLabel.CENTER);
        JButton btPrePM = new JButton(Language.Previous);
        JButton btNextPM = new JButton(Language.Next);
        // The button labelled First is wired to PMRefresh, which jumps to page 1 and requeries.
        JButton btRefreshPM = new JButton(Language.First);
        JButton btExportPM = new JButton(Language.Export1);
        btExportPM.addActionListener(new PMSaveAction());
        btPrePM.addActionListener(new PMPrevious());
        btNextPM.addActionListener(new PMNext());
        btRefreshPM.addActionListener(new PMRefresh());

        JPanel panButtonPM = new JPanel(new GridLayout(1, 0, 5, 5));
        panButtonPM.add(btExportPM);
        panButtonPM.add(btPrePM);
        panButtonPM.add(btNextPM);
        panButtonPM.add(btRefreshPM);
        panButtonPM.add(labPagePM);

        JPanel panPM = new JPanel(new BorderLayout(5, 5));
        panPM.setBorder(UIFormatter.getTitleBorder(Language.NMSClient_PMTable_Title,
                TitledBorder.LEFT));
        panPM.add(panButtonPM, BorderLayout.NORTH);
        panPM.add(new JScrollPane(pmTable));

        JPanel panelPM = new JPanel(new BorderLayout(5, 5));
        // Argument 2 selects the layout without the acknowledgement radio buttons, which only
        // model 1 adds.
        fpan_threshold = new FilterPane(2);
        panelPM.add(fpan_threshold, BorderLayout.NORTH);
        panelPM.add(panPM, BorderLayout.CENTER);
        return panelPM;
    }

    /**
     * Returns false when any query reports failure (-1 from a single-value query or null rows),
     * leaving the table as it was; otherwise it replaces the model data and returns true.
     */
    protected boolean refreshPMList(){
        int agentId = 0;
        if (!fpan_threshold.fld_agent.getText().equals("")) {
            String sqlstr = "select id from nodes where name='" + quote(fpan_threshold.fld_agent.getText()) + "'";
            // The agent name is matched exactly here, so a partial name does not narrow the list
            // the way it does in the export.
            agentId = ClientFrame.worker.dBQueryOneRecord(sqlstr);
            if (agentId == -1) { //select error
                return false;
            }
        }

        // The WHERE clause grows one condition at a time: the first one appends "where" and later
        // ones "and", chosen by whether "where" already appears. With a from time and an agent id
        // of 7 this gives "select count(*) from pmList where timestamp_system >='…' and agent_id
        // =7 ".
        String sqlstr = "select count(*) from pmList ";
        if (!fpan_threshold.fld_from_systime.getText().equals("")){
            sqlstr = sqlstr.contains("where") ? sqlstr + "and" : sqlstr+"where";
            sqlstr += " timestamp_system >='"+quote(fpan_threshold.fld_from_systime.getText())+"' ";
        }
        if (!fpan_threshold.fld_to_systime.getText().equals("")){
            sqlstr = sqlstr.contains("where") ? sqlstr+"and" : sqlstr+"where";
            sqlstr += " timestamp_system <='"+quote(fpan_threshold.fld_to_systime.getText())+"' ";
        }
        if (!fpan_threshold.fld_agent.getText().equals("")){
            sqlstr = sqlstr.contains("where") ? sqlstr+"and" : sqlstr+"where";
            sqlstr += " agent_id ="+agentId+" ";
        }
        if (!fpan_threshold.fld_body_filter.getText().equals("")){
            sqlstr= sqlstr.contains("where") ? sqlstr+"and" : sqlstr+"where";
            sqlstr += " body like '%"+quote(fpan_threshold.fld_body_filter.getText())+"%' ";
        }
        if (!fpan_threshold.fld_body_mask.getText().equals("")){
            sqlstr = sqlstr.contains("where") ? sqlstr+"and" : sqlstr+"where";
            sqlstr += " not body like '%"+quote(fpan_threshold.fld_body_mask.getText())+"%' ";
        }
        int count = ClientFrame.worker.dBQueryOneRecord(sqlstr);
        if (count == -1){
            return false;
        }else{
            // Ceiling division: 120 rows at 50 per page gives (120+49)/50 = 3 pages; zero rows
            // still counts as one page.
            pageTotal = count == 0 ? 1 : (count + pageRows - 1) / pageRows;
            labPagePM.setText(Language.Page + " : " + page + "/" + pageTotal);
        }

        // Cuts off "select count(*)", keeping the text from the space before "from", so the same
        // filters feed the page query below.
        sqlstr = sqlstr.substring(sqlstr.indexOf("*")+2);
        String sqlQueryTable;
        int topno,showRows;
        topno = page * pageRows;
        showRows = pageRows;
        // Only the last page is trimmed to the remainder, so the outer TOP cannot reach back into
        // rows that belong to the previous page; with no matches this gives TOP 0.
        if (page == pageTotal) { //last page
            showRows = count - (page - 1) * pageRows;
        }
        // The inner query takes the newest page*pageRows rows by id, and the outer one keeps the
        // lowest showRows ids of those in ascending order. With 120 rows, page 2 takes the newest
        // 100 and keeps ids ranked 51 to 100; page 3 takes all 120 and keeps the 20 oldest. Page 1
        // holds the newest ids, shown oldest first.
        sqlQueryTable = "(SELECT TOP "+showRows+" * FROM " + "(SELECT TOP "+topno+" * "+sqlstr+" ORDER BY id DESC) t1 ORDER BY id)";
        // The derived table is passed to DbSql.getTablePmList, and its result is the query
        // actually sent.
        sqlstr = DbSql.getTablePmList(sqlQueryTable, true);
        Object[][] rs = ClientFrame.worker.dBQuery(sqlstr);
        if(rs==null)
            return false;

        // Row 0 of the result holds column names and the data starts at row 1, hence one row fewer
        // and one extra leading column for the row number. The count of columns shown still comes
        // from TempModel's column array, which stays at 4.
        pmModel.data = new Object[rs.length - 1][rs[0].length + 1];
        for (int i = 0; i < rs[0].length; i++) {
            pmTable.getColumnModel().getColumn(0).setHeaderValue(Language.getLang("columnIndex"));
            // Headers are localized by looking up "column" plus the database column name.
            pmTable.getColumnModel().getColumn(i + 1).setHeaderValue(
                    Language.getLang("column" +
                            rs[0][i]));
        }
        for (int i = 1; i < rs.length; i++) {
            for (int j = 0; j < rs[0].length; j++) {
                // The number continues across pages: the first row of page 3 is 1 + 2*50 = 101.
                pmModel.data[i - 1][0] = i + (page - 1) * pageRows;
                pmModel.data[i - 1][j + 1] = rs[i][j];
            }
        }
        pmModel.fireTableDataChanged();
        return true;

    }

    /**
     * Exports every matching row, not only the current page, ordered newest first.
     */
    private class PMSaveAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // pageTotal*pageRows is an upper bound on the match count from the last refresh, e.g.
            // 201 pages gives 10050, so a confirmation is needed. It is not recounted for filters
            // edited since then.
            if (pageTotal * pageRows > 10000) {
                // large exports need confirmation
                if (!UIMessage.showConfirmWarningMsgYesNo(parentFrame,
                        Language.Msg105))
                    return;
            }
            // The base query from DbSql.getTablePmList() is extended with "and …" conditions on
            // the aliases q and a, so it has to end in a form that accepts them.
            String sqlstr = DbSql.getTablePmList();
            //搜索条件
            if (!fpan_threshold.fld_from_systime.getText().equals("")){
                sqlstr = sqlstr+"and q.timestamp_system>='"+quote(fpan_threshold.fld_from_systime.getText())+"' ";
            }
            if (!fpan_threshold.fld_to_systime.getText().equals("")){
                sqlstr = sqlstr+"and q.timestamp_system<='"+quote(fpan_threshold.fld_to_systime.getText())+"' ";
            }
            if (!fpan_threshold.fld_body_filter.getText().equals("")){
                sqlstr= sqlstr+"and q.body like '%"+quote(fpan_threshold.fld_body_filter.getText())+"%' ";
            }
            if (!fpan_threshold.fld_body_mask.getText().equals("")){
                sqlstr = sqlstr+"and not q.body like '%"+quote(fpan_threshold.fld_body_mask.getText())+"%' ";
            }
            if (!fpan_threshold.fld_agent.getText().equals("")){
                // Unlike the paged view, the agent is matched here with LIKE on the node name, so
                // part of a name is enough.
                sqlstr = sqlstr+"and a.name like '%"+quote(fpan_threshold.fld_agent.getText())+"%' ";
            }

            sqlstr = sqlstr+"order by q.id desc ";

            String[][] rs = ClientFrame.worker.dBQuery(sqlstr);
            if(rs==null)
                return;
            // The rows go to Reporter.createReport with "pmList" as the report name and 0 as its
            // last argument.
            Reporter.createReport(parentFrame, rs, "pmList",0);
        }
    }

    private class PMPrevious implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Stops at the first page with a warning instead of letting page drop to 0.
            if (page == 1) {
                String msg = Language.MsgSystem_Page1;
                JOptionPane.showMessageDialog(parentFrame,
                        msg, Language.Warning,
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            page--;
            refreshPMList();
            // The label is set again here because refreshPMList returns early on a failed query
            // without updating it.
            labPagePM.setText(Language.Page + " : " + page + "/" + pageTotal);

        }
    }

    private class PMNext implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // pageTotal comes from the last refresh, so the limit reflects the filters as they
            // were then, although the refresh below re-reads them.
            if (page == pageTotal) {
                String msg = Language.MsgSystem_Page2;
                JOptionPane.showMessageDialog(parentFrame,
                        msg, Language.Warning,
                        JOptionPane.WARNING_MESSAGE);
                return;
            }

            page++;
            refreshPMList();
            labPagePM.setText(Language.Page + " : " + page + "/" + pageTotal);
        }
    }

    class PMRefresh implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Resetting to page 1 before refreshing makes a filter change start from the newest
            // rows.
            page = 1;
            refreshPMList();
            labPagePM.setText(Language.Page + " : " + page + "/" + pageTotal);
        }
    }

    /**
     * A plain array-backed model: column only decides the column count, and refreshPMList replaces
     * data as a whole before firing a data change.
     */
    private class TempModel extends AbstractTableModel {
        Object[] column = new Object[0];
        Object[][] data = new Object[0][0];

        TempModel(int rows, int columns) {
            column = new Object[columns];
            data = new Object[rows][columns];
        }

        public int getColumnCount() {
            return column.length;
        }

        public int getRowCount() {
            return data.length;
        }

        public Object getValueAt(int row, int column) {
            return data[row][column];
        }

        /**
         * Takes the class of the value in row 0 so JTable picks a matching renderer; null there
         * falls back to Object.
         */
        public Class<?> getColumnClass(int column) {
            Object obj = getValueAt(0, column);
            if (obj == null) {
                return Object.class;
            }
            return obj.getClass();
        }

        /**
         * Edits are allowed but only change the in-memory array through setValueAt; the database
         * is not touched.
         */
        public boolean isCellEditable(int row, int column) {
            return true;
        }

        public void setValueAt(Object value, int row, int column) {
            data[row][column] = value;
            fireTableCellUpdated(row, column);
        }

    }


    //----------------------------------------------------------------------------------------------------------------
    private class FilterPane extends JPanel implements ItemListener{

        /**
         * Public so that the outer panel's queries can read these fields directly.
         */
        public JTextField fld_from_systime, fld_to_systime, fld_body_filter, fld_body_mask, fld_agent;
        public JRadioButton r1,r2,r3;
        public JCheckBox c1;
        public boolean show_ack;
        /**
         * These flags are only set while the model 1 radio buttons and check box exist; with model
         * 2 they keep their defaults.
         */
        public boolean show_not_ack;
        public boolean show_not_clear;

        public FilterPane(int model){
            init(model);
            //model 2:performance Panel
        }

        /**
         * Labels, fields and buttons sit in three one-column grids that line up row by row, so
         * adds in the three panels must follow the same order.
         */
        private void init(int model){
            setLayout(new BorderLayout(5, 5));

            JPanel panlab = new JPanel(new GridLayout(0,1));
            panlab.add(new JLabel(Language.NMSClient_FilterPane_Lab1));
            panlab.add(new JLabel(Language.NMSClient_FilterPane_Lab2));
            panlab.add(new JLabel(Language.NMSClient_FilterPane_Lab3));
            panlab.add(new JLabel(Language.NMSClient_FilterPane_Lab4));
            panlab.add(new JLabel(Language.NMSClient_FilterPane_Lab5));


            JPanel panfield = new JPanel(new GridLayout(0,1));
            fld_from_systime = new JTextField();
            fld_from_systime.setBackground(Color.WHITE);
            // Not editable, so times come only from the chooser button or the clear button; the
            // white background keeps it looking like an input field.
            fld_from_systime.setEditable(false);

            JButton btfromclear=new JButton(Language.NMSClient_FilterPane_Button8);
            btfromclear.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fld_from_systime.setText("");
                }
            });
            JPanel pan1 = new JPanel(new BorderLayout());
            pan1.add(fld_from_systime);
            pan1.add(btfromclear,BorderLayout.EAST);

            fld_to_systime = new JTextField();
            fld_to_systime.setBackground(Color.WHITE);
            fld_to_systime.setEditable(false);

            JButton bttoclear = new JButton(Language.NMSClient_FilterPane_Button8);
            bttoclear.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fld_to_systime.setText("");
                }
            });
            JPanel pan2 = new JPanel(new BorderLayout());
            pan2.add(fld_to_systime);
            pan2.add(bttoclear,BorderLayout.EAST);
            fld_agent = new JTextField();
            fld_body_filter = new JTextField();
            fld_body_mask = new JTextField();
            panfield.add(pan1);
            panfield.add(pan2);
            panfield.add(fld_agent);

            panfield.add(fld_body_filter);
            panfield.add(fld_body_mask);


            JPanel panbutton = new JPanel(new GridLayout(0,1));
            JButton jb_from_systime = new JButton(Language.NMSClient_FilterPane_Button1);
            // Each chooser gets the field it fills, so the two time buttons write to different
            // fields.
            jb_from_systime.addActionListener(new CommonListener.TimeChooserListener(parentFrame, fld_from_systime));
            JButton jb_to_systime = new JButton(Language.NMSClient_FilterPane_Button1);
            jb_to_systime.addActionListener(new CommonListener.TimeChooserListener(parentFrame, fld_to_systime));
            JButton agent_select = new JButton(Language.NMSClient_FilterPane_Button9);
            agent_select.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    int opt;
                    EMSNodes panEMSNodes=new EMSNodes(0);
                    // The dialog embeds the node chooser; YES_NO_OPTION returns YES_OPTION, which
                    // has the same value as the OK_OPTION checked below.
                    opt = JOptionPane.showConfirmDialog(parentFrame,
                            panEMSNodes, Language.EMSNodes_Title,
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.PLAIN_MESSAGE);
                    if (opt == JOptionPane.OK_OPTION) {
                        Iterator it = panEMSNodes.getSelectNodes().iterator();
                        NMSAgentImpl agent;
                        // Each selected node overwrites the field, so with several selected only
                        // the last one in iteration order remains.
                        while (it.hasNext()) {
                            agent=(NMSAgentImpl)it.next();
                            fld_agent.setText(agent.name);
                        }
                    }
                }
            });
            JButton User_Filter = new JButton(Language.NMSClient_FilterPane_Button2);
            User_Filter.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    DlgLoadUser tlu=new DlgLoadUser(parentFrame,"",true);
                    // The text the dialog returns fills the include filter; the mask button below
                    // does the same for the exclude field.
                    fld_body_filter.setText(tlu.getDateTimeString());
                }
            });
            JButton User_Mask = new JButton(Language.NMSClient_FilterPane_Button3);
            User_Mask.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    DlgLoadUser tlu=new DlgLoadUser(parentFrame,"",true);
                    fld_body_mask.setText(tlu.getDateTimeString());
                }
            });

            panbutton.add(jb_from_systime);
            panbutton.add(jb_to_systime);
            panbutton.add(agent_select);
            panbutton.add(User_Filter);
            panbutton.add(User_Mask);

            JPanel panL = new JPanel(new BorderLayout(5, 5));
            panL.setBorder(UIFormatter.getTitleBorder(Language.NMSClient_FilterPane_Title1, TitledBorder.LEFT));
            panL.add(panlab, BorderLayout.WEST);
            panL.add(panfield);
            panL.add(panbutton, BorderLayout.EAST);
            add(panL);
            // With model 2, as used here, this block is skipped and r1, r2, r3 and c1 stay null.
            if (model == 1) {
                JPanel panR = new JPanel(new GridLayout(0, 1));
                panR.setBorder(UIFormatter.getTitleBorder(Language.NMSClient_FilterPane_Title2, TitledBorder.LEFT));
                r1 = new JRadioButton(Language.NMSClient_FilterPane_Radio1);
                this.show_ack = true;
                this.show_not_ack = false;
                r1.addItemListener(this);
                panR.add(r1);
                r2 = new JRadioButton(Language.NMSClient_FilterPane_Radio2);
                this.show_ack = false;
                this.show_not_ack = true;
                r2.addItemListener(this);
                panR.add(r2);
                // After the three pairs of assignments above, both flags end false, which matches
                // r3 starting selected.
                r3 = new JRadioButton(Language.NMSClient_FilterPane_Radio3, true);
                this.show_ack = false;
                this.show_not_ack = false;
                r3.addItemListener(this);
                panR.add(r3);
                ButtonGroup bgroup = new ButtonGroup();
                bgroup.add(r1);
                bgroup.add(r2);
                bgroup.add(r3);
                c1 = new JCheckBox(Language.NMSClient_FilterPane_Check1);
                this.show_not_clear = false;
                c1.addItemListener(this);
                panR.add(c1);

                add(panR, BorderLayout.EAST);
            }
        }


        /**
         * Radio buttons in one group only need their SELECTED event, since the deselected button
         * always pairs with a newly selected one; the check box needs both states, so its
         * deselection clears show_not_clear.
         */
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (e.getSource() == r1) {
                    this.show_ack = true;
                    this.show_not_ack = false;
                }
                if (e.getSource() == r2) {
                    this.show_ack = false;
                    this.show_not_ack = true;
                }
                if (e.getSource() == r3) {
                    this.show_ack = false;
                    this.show_not_ack = false;
                }
                if (e.getSource() == c1) {
                    this.show_not_clear = true;

                }
            } else if (e.getSource() == c1) {
                this.show_not_clear = false;
            }
        }
    }
}
