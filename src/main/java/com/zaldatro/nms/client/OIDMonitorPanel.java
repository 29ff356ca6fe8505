package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Single-value monitor tab: the list of monitored OIDs from the database, and the latest sample
 * of each as the server reports it.
 */
public class OIDMonitorPanel extends ClientPanel
{
	private DbTable tbOIDList;
	/**
	 * Column 0 holds each OID's dbId, boxed to Integer so getRow's equals matches. It stays in the
	 * model after the view hides it.
	 */
	private DefaultTableModel tbModelSample = new DefaultTableModel(new Object[] { "id",
			DbSql.OIDMonitor_device.langName, DbSql.OIDMonitor_ip.langName, DbSql.OIDMonitor_oidName.langName,
			Language.Value, Language.Time2 }, 0);

	public OIDMonitorPanel(String panelName)
	{
		super(panelName);
		tbOIDList = new DbTable(DbSql.TABLE_OIDMonitor, DbSql.getTableOIDMonitoredList(), DbSql.OIDMonitor_id,
				true, true, getWorker());
		JTable tbSample = new JTable(tbModelSample);
		tbSample.removeColumn(tbSample.getColumnModel().getColumn(0)); // the id only keys the rows
		setLayout(new BorderLayout());
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new DbTablePanel(tbOIDList, Language.Monitor),
				new JScrollPane(tbSample)));
	}

	public DbTable getOIDListTable()
	{
		return tbOIDList;
	}

	public void refreshTable()
	{
		tbOIDList.getModel().refreshModel();
	}

	/** An added OID, or one with a new interval, gets a sample row (empty until its first sample). */
	public void event_AddOID_IntervalChanged(Vector<NMSOIDMonitoredEventImpl> events)
	{
		// Existing rows are left alone, so a repeated add or interval-change event never
		// duplicates an OID.
		for (NMSOIDMonitoredEventImpl event : events)
			if (getRow(event.dbId) < 0)
				tbModelSample.addRow(new Object[] { event.dbId, event.agentName, event.agentIP, event.oidName, "", "" });
	}

	public void eventDeleteOID(Vector<NMSOIDMonitoredEventImpl> events)
	{
		for (NMSOIDMonitoredEventImpl event : events)
			if (getRow(event.dbId) >= 0)
				tbModelSample.removeRow(getRow(event.dbId));
	}

	/** A new sample replaces the value and time of its OID's row. */
	public void setRRDSample(Vector<NMSOIDMonitoredEventImpl> events)
	{
		// Creates a row for any OID not yet listed, so getRow below never returns -1.
		event_AddOID_IntervalChanged(events);
		for (NMSOIDMonitoredEventImpl event : events)
		{
			int row = getRow(event.dbId);
			// Model indexes count the hidden id column: 4 is the value, 5 the time. The L suffix
			// keeps the millisecond product in long.
			tbModelSample.setValueAt(event.oidValue, row, 4);
			// timestamp is in seconds
			tbModelSample.setValueAt(new Date(event.timestamp * 1000L).toString(), row, 5);
		}
	}

	private int getRow(int dbId)
	{
		for (int i = 0; i < tbModelSample.getRowCount(); i++)
			if (tbModelSample.getValueAt(i, 0).equals(dbId))
				return i;
		return -1;
	}
}
