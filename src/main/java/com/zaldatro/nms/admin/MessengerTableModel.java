/*
 * Backs a Swing table with rows read through DbDriver from the messenger, SMTP, SMS or agent
 * tables, chosen by tableType. Each query result is a String array whose first row holds the
 * column names. init keeps that row as the headers and the remaining rows as data, and refresh
 * reloads only the data. The enable column is shown as a Boolean checkbox. Toggling it writes an
 * update back to the database and then reloads the rows.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbDriver;

import javax.swing.table.AbstractTableModel;

public class MessengerTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = 1L;
    /**
     * These tableType values pick the refresh query and the update statement. AGENT_IN and
     * AGENT_OUT also take a messenger name in refresh(String[]).
     */
    public static final int MESSENGER = 0;
    public static final int SMTPSERVER = 1;
    public static final int SMSSERVER = 2;
    public static final int AGENT_IN = 3;
    public static final int AGENT_OUT = 4;

    /**
     * These are matched against the header row ignoring case by getColumnIndex. Only enable and
     * name are looked up in this class.
     */
    public static final String COLUMN_ENABLE = "enable";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_SEND_MAIL = "send_mail";
    public static final String COLUMN_SEND_PHONE = "send_phone";
    public static final String COLUMN_WORK_TIME = "work_time";
    public static final String COLUMN_KEYWORD = "keyword";
    public static final String COLUMN_HOST = "host";
    public static final String COLUMN_PORT = "port";
    public static final String COLUMN_USER_ACCOUNT = "user_account";
    public static final String COLUMN_AUTH_ACCOUNT = "auth_account";

    private DbDriver dBDriver = null;
    private int tableType = MESSENGER;
    /**
     * The header row from the first query. It stays null if that query returned null, so the
     * column and row counts are both zero.
     */
    private String[] columnNames;
    /**
     * Result rows without the header. Each entry is the row array taken straight from the query
     * result, not a copy.
     */
    private String[][] data;

    /**
     * The database is queried at once, so dBDriver must be usable before the table is built.
     */
    public MessengerTableModel(DbDriver dBDriver, int tableType)
    {
        this.dBDriver = dBDriver;
        this.tableType = tableType;
        init();
    }

    private void init()
    {
        String[][] result = dBDriver.dbQuery(getRefreshQuery());
        // A null result leaves columnNames and data null, so the table shows no columns and no
        // rows.
        if (result == null)
            return ;

        columnNames = result[0];

        //如果只有標題沒有資料
        if (result.length == 1)
        {
            data = new String[0][0];
            return ;
        }

        //去除標題剩下的資料
        data = new String[result.length - 1][result[0].length];
        // Result row i lands in data row i-1. For example, a 4-row result (the header plus 3 rows)
        // fills data rows 0 to 2. The inner arrays allocated above are replaced by the result's
        // own rows.
        for(int i = 1; i < result.length; i++)
        {
            data[i - 1] = result[i];
        }
    }

    /**
     * Only the rows are reloaded and the headers from init are kept, so the query must return the
     * same columns.
     */
    public void refresh()
    {
        String[][] result = dBDriver.dbQuery(getRefreshQuery());

        //如果資料庫沒傳回資料
        if (result == null ||result.length == 1)
        {
            // A null result and a header-only result both empty the table.
            data = new String[0][0];
        }
        else
        {
            //去除標題剩下的資料
            data = new String[result.length - 1][result[0].length];
            for(int i = 0; i < data.length; i++)
                data[i] = result[i + 1];
        }

        fireTableDataChanged();
    }

    /**
     * Loads the agents linked (AGENT_IN) or not linked (AGENT_OUT) to the messenger named in
     * queryPara[0] through messengerAgent, sorted by IP address. No query is built for the other
     * table types.
     */
    public void refresh(String[] queryPara)
    {
        String query = null;
        switch (tableType)
        {
            case AGENT_IN:
                // Quotes in the name are doubled before it is placed inside the SQL string
                // literal.
                String agentInMsger = queryPara[0];
                query = "select n.name, a.ip_address from agent a, nodes n where a.id=n.id and a.id in " +
                    "(select agent_id from messengerAgent ma, messenger m where messenger_id=m.id and m.name='" + escapeQuote(agentInMsger) + "') " +
                    "order by a.ip_address";
                break;
            case AGENT_OUT:
                String agentOutMsger = queryPara[0];
                query = "select n.name, a.ip_address from agent a, nodes n where a.id=n.id and a.id not in " +
                    "(select agent_id from messengerAgent ma, messenger m where messenger_id=m.id and m.name='" + escapeQuote(agentOutMsger) + "') " +
                    "order by a.ip_address";
                break;
            default:
                break;
        }

        String[][] result = dBDriver.dbQuery(query);

        //如果資料庫沒傳回資料
        if (result == null ||result.length == 1)
        {
            data = new String[0][0];
        }
        else
        {
            //去除標題剩下的資料
            data = new String[result.length - 1][result[0].length];
            for(int i = 0; i < data.length; i++)
                data[i] = result[i + 1];
        }

        fireTableDataChanged();
    }

    //SQL字串中的單引號加倍
    private static String escapeQuote(String value)
    {
        // Null passes through unchanged. For example, it's becomes it''s.
        if (value == null)
            return null;
        return value.replace("'", "''");
    }

    /**
     * Returns the last header that matches, or -1 when none does. Agent tables have no enable
     * column, so -1 never equals a real index and none of their cells is editable.
     */
    private int getColumnIndex(String columnName)
    {
        int index = -1;
        for(int i = 0; i < columnNames.length; i++)
            if (columnNames[i].equalsIgnoreCase(columnName))
                index = i;

        return index;
    }
    
    /**
     * Used by init and refresh(). For the agent types it only serves to fetch the name and
     * ip_address headers; their rows are loaded by refresh(String[]).
     */
    private String getRefreshQuery()
    {
        String query = null;

        switch (tableType) 
        {
            case MESSENGER:
                query = "select enable, name, type, send_mail, send_phone, work_time, keyword from messenger order by name";
                break;
            case SMTPSERVER:
                query = "select enable, name, host, user_account, auth_account from messengerSMTP order by name";
                break;
            case SMSSERVER:
                query = "select enable, name, host, port, auth_account from messengerSMS order by name";
                break;
            case AGENT_IN:
            case AGENT_OUT:
                query = "select name, ip_address from nodes n, agent a where n.id=-1";
                break;
            default:
                break;
        }

        return query;
    }

    @Override
    public String getColumnName(int column)
    {
        // Before a successful load there are no headers, so an empty name is returned.
        if (columnNames == null)
            return "";
        else
            return columnNames[column].toString();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        // Type is taken from row 0, so the enable column reports Boolean and Swing draws a
        // checkbox. With no rows, Object is reported.
        if (getRowCount() == 0)
            return Object.class;
        Object value = getValueAt(0, columnIndex);

        if (value == null)
            return Object.class;
        else
            return value.getClass();
    }

    /**
     * Only the enable column is editable, which makes its checkbox clickable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        if (columnIndex == getColumnIndex(COLUMN_ENABLE))
            return true;
        else
            return false;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        // The toggle is written to the database, and refresh then reloads the rows so the table
        // shows the stored state.
        if (columnIndex == getColumnIndex(COLUMN_ENABLE))
        {
            // The row is matched by its name cell, so the update touches every row that shares
            // that name.
            int nameIndex = getColumnIndex(COLUMN_NAME);
            String updateName = escapeQuote(getValueAt(rowIndex, nameIndex).toString());
            // The checkbox Boolean becomes 1 or 0, so value must be a Boolean.
            int enable = ((Boolean)value).booleanValue() ? 1 : 0;
            String query = null;
            
            switch (tableType)
            {
                case MESSENGER:
                    // Messenger rows are toggled independently of each other.
                    query = "update messenger set enable=" + enable + " where name='" + updateName + "'";
                    break;
                case SMTPSERVER:
                    // Both statements run in one call. All SMTP rows are disabled first and then
                    // the named row gets the new value. Checking a row leaves it as the only
                    // enabled server, and unchecking it leaves none enabled.
                    query = "update messengerSMTP set enable=0; update messengerSMTP set enable=" + enable + " " +
                    "where name='" + updateName + "'";
                    break;
                case SMSSERVER:
                    // SMS servers follow the same rule of at most one enabled row.
                    query = "update messengerSMS set enable=0; update messengerSMS set enable=" + enable + " " +
                    "where name='" + updateName + "'";
                    break;
                default:
                    break;
            }
            dBDriver.dbExecute(query);

            //刷新列表
            refresh();
        }
    }

    @Override
    public int getColumnCount()
    {
        if (columnNames == null)
            return 0;
        else
            return columnNames.length;
    }

    @Override
    public int getRowCount()
    {
        if (data == null)
            return 0;
        else
            return data.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (data == null)
            return "";

        // The enable cell is parsed as an integer and any non-zero value gives true. "1" shows a
        // checked box and "0" an unchecked one; other columns come back as their String.
        Object value = "";

        //enable欄位轉成Boolean
        if (columnIndex == getColumnIndex(COLUMN_ENABLE))
            value = (Integer.parseInt(data[rowIndex][columnIndex]) != 0);
        else
            //把Object轉型成String
            value = data[rowIndex][columnIndex].toString();

        return value;
    }

}
