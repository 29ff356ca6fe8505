// Stand-in for the SNMP beans' table event (com.adventnet.snmp.beans.SnmpTableEvent), written from its callers.
package com.adventnet.snmp.beans;

import java.util.EventObject;

/**
 * A change of a SnmpTable's rows firstRow..lastRow (column, -1 for all) of a kind the table
 * gives (1 rows added, 2 rows removed, 3 rows updated), with the new data when it has it.
 */
public class SnmpTableEvent extends EventObject
{
    Object data;
    int firstRow;
    int lastRow;
    int column;
    int type;
    boolean finished;

    public SnmpTableEvent(SnmpTable source, Object data, int firstRow, int lastRow, int column, int type)
    {
        this(source, data, firstRow, lastRow, column, type, false);
    }

    public SnmpTableEvent(SnmpTable source, Object data, int firstRow, int lastRow, int column, int type, boolean finished)
    {
        super(source);
        this.data = data;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.column = column;
        this.type = type;
        this.finished = finished;
    }

    public Object getData() { return data; }

    public int getFirstRow() { return firstRow; }

    public int getLastRow() { return lastRow; }

    public int getColumn() { return column; }

    public int getType() { return type; }
}
