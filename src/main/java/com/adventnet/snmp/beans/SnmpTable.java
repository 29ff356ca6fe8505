/*
 * Keeps a copy of an SNMP table in tableData, a Vector of SnmpVarBind rows. A background thread
 * refreshes it by walking the column OIDs with GetNext or GetBulk requests from the inherited
 * target, and it tells SnmpTableListener objects about rows that were added, changed or removed.
 * Columns come either from a table OID, whose MIB node supplies the column names, or from an
 * explicit list of names. Both paths fill columns, nodes, columnNames and editable, hand the names
 * to the inherited OID list and restart polling. The table-model accessors read that shared state,
 * and setValueAt writes one cell locally and, when performSets is on, also sends it to the agent.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpIpAddress;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>SnmpTable</code> provides facilities to retrieve a table from
 * an SNMP agent. Once the user specifies the agent, the column names
 * and an Object ID (OID) to a MIB node, this bean will retrieve the
 * table and reflect it in the tableData vector.
 * <p>
 * Depending on the data type set by the user, data returned from the
 * table can be of several different types. The default is
 * STRING_DATA, which represents the data as strings.
 * <p>
 * The table is retrieved through GetNext or GetBulk operations of SNMP
 * to an SNMP agent.
 */

public class SnmpTable
extends SnmpTarget
implements Runnable {

    /**
     * Set by setTableOID when a column's syntax is EntryStatus; deleteRow then sends "4" instead
     * of "6".
     */
    boolean isEntryStatus = false;
    /**
     * Set together with ADDandDELcol when a RowStatus or EntryStatus column is found; ADDandDELcol
     * keeps the index of the last such column.
     */
    boolean isRowAddAndDel = false;
    int ADDandDELcol;
    /**
     * Retrieve the rows as Java Strings.
     */
    public static final int STRING_DATA = 1;

    /**
     * Retrieve the rows as <CODE>SnmpVar</CODE> objects.
     */
    public static final int SNMP_VARIABLE_DATA = 2;
    /**
     * Retrieve the rows as <CODE>SnmpVarBind</CODE> objects.
     */
    public static final int SNMP_VARIABLE_BINDING_DATA = 3;

    /**
     * Chooses the form getValueAt and checkDifferences hand out; a value other than the three
     * constants makes getValueAt return null.
     */
    int DATA_TYPE = STRING_DATA;
    /**
     * When true, every pass uses GetNext; when false, GetBulk is used unless getSnmpVersion()
     * returns 0.
     */
    boolean RETRIEVAL_MODE = true;
    /**
     * Integer indexes into columns; when set, adjustColumns keeps only the listed columns, in the
     * listed order.
     */
    Vector columnsPolled;
    private Vector columnMibNodes;
    int[] rootoid;

    /**
     * Initialize all variables needed for SNMP operations
     */
    public
    SnmpTable(  ) { 
        super();    
        // This thread is not stored in thisThread; run returns at once while the inherited oidList
        // is null, so actual polling starts from startPollingTable once columns are set.
        new Thread( this ).start();
    }

    /**
     * Constructor all variables needed for SNMP operations
     */
    public
    SnmpTable( Applet applet ) { 
        super(applet);      
        new Thread( this ).start();
    }

    /**
     * Returns the number of rows in the table.
     * @return the number of rows in the table
     */

    public int getRowCount() {      
        if( tableData != null && tableData.size( ) > 0 )
            return( tableData.size( ) );
        else
            return 0;
    }
        
    /**
     * Returns the number of columns in the table. This number is
     * based on the columns specified by the user. If no columns are
     * specified, this returns the first row's number of columns.
     * @return the number of columns in the table
     */

    public int getColumnCount() {   
        // Columns set by setTableOID or setObjectIDList take precedence; without them the width of
        // the first polled row is reported.
        if( columns != null && columns.size( ) > 0 )
            return( columns.size( ) );
        else if ( tableData != null && tableData.size( ) > 0 )
            return( getRow( 0 ).length );
        else
            return 0;
    }

    /**
     * Returns the name of the column.
     * If no columns are specified, returns unset.
     * @param columnIndex  the column number
     * @return The string that specifies the column at the columnIndex.
     */

    public String getColumnName(int columnIndex) {  
        // columnNames is built along with columns, so indexes match; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        if ( columnNames == null )
            return "unset";
        else
            return ( columnNames[ columnIndex ] );
    }

    /**
     * Returns the Java class for the column object
     * @param columnIndex  the column number
     * @return The Java class for the column object at the specified columnIndex.
     */

    public Class getColumnClass(int columnIndex) { 
        // With no columnClass array every column reports java.awt.TextField; any exception,
        // including an index outside columnClass, yields null.
        try {
            if( columnClass == null )
                return ( Class.forName( "java.awt.TextField" ) );
            else 
                return ( columnClass[columnIndex] ); 
        } catch ( Exception e ) {
            return( null  );
        }
    }
            
    /**
     * Returns whether the cell at columnIndex and rowIndex is editable by the user.
     * Both of the arguments are zero-based.
     * @param rowIndex the row number
     * @param columnIndex the column number    
     * @return true if the cell at columnIndex and rowIndex is editable, otherwise false.
     */

    public boolean isCellEditable(int rowIndex, int columnIndex) { 
        // editable[i] is true only where the column's MIB node reported itself writeable when the
        // columns were chosen.
        if ( editable == null )
            return false;
        else
            return editable[columnIndex];
    }

    /**
     * Returns the value at the specified column and row index.
     * Both of the arguments are zero-based.
     * @param rowIndex the row number
     * @param columnIndex the column number    
     * @return the value at the specified cell
     */
    public Object getValueAt (int rowIndex, int columnIndex ) { 
        // A row index outside tableData, a row shorter than columnIndex and an empty cell all give
        // null rather than throwing.
        SnmpVarBind [] row = getRow(rowIndex);
        if ( row == null )
            return( null );
        if ( row.length <= columnIndex )
            return( null );
        if ( row[columnIndex]==null )
            return( null );

        // The cell's own OID is passed so mibOps can format the value according to that column's
        // MIB definition.
        if( DATA_TYPE == STRING_DATA ) {
            SnmpVar v  = getRow(rowIndex)[columnIndex].getVariable();
            if(v == null)
                return null;
            return mibOps.toString( v, getRow(rowIndex)[columnIndex].getObjectID() ) ;
        } else if( DATA_TYPE == SNMP_VARIABLE_DATA )
            return( getRow(rowIndex)[columnIndex].getVariable() );
        else if ( DATA_TYPE == SNMP_VARIABLE_BINDING_DATA )
            return( getRow(rowIndex)[columnIndex] );  
        return( null );
    }

    /**
     * Sets the value in the cell at columnIndex and rowIndex 
     * Both of the arguments are zero-based.
     * @param aValue   the new value
     * @param rowIndex the row number
     * @param columnIndex the column number    
     */

    public void setValueAt ( Object aValue, int rowIndex, int columnIndex ) { 
        // For enumerated columns a display string is reduced to its raw part: outside BITS,
        // "up(1)" becomes "1"; for BITS, "b0(0)" becomes "b0". Strings without '(' pass through
        // unchanged.
        MibNode columnNode = (MibNode) nodes.elementAt( columnIndex );
        if (columnNode.getSyntax().isEnumerated()) {
            if (!columnNode.getSyntax().getName().equals("BITS")) {
                if(aValue instanceof String && (((String)aValue).indexOf('(')) != -1) {
                    aValue = ((String)aValue).substring(((String)aValue).indexOf('(')+1,((String)aValue).indexOf(')'));
                }
            }
            else {
                if(aValue instanceof String && (((String)aValue).indexOf('(')) != -1) {
                    aValue = ((String)aValue).substring(0,((String)aValue).indexOf('('));
                }
            }
        }
        
        try {
            // A whole SnmpVarBind replaces the cell, an SnmpVar replaces only the value and keeps
            // the cell's OID, and a String is parsed through the column's MIB syntax.
            if( aValue instanceof SnmpVarBind )
                getRow( rowIndex )[columnIndex] = ( SnmpVarBind ) aValue;
            else if( aValue instanceof SnmpVar ) {

                getRow( rowIndex )[columnIndex].setVariable( (SnmpVar) aValue );
            }
            else if( aValue instanceof String ) {                       
                SnmpVar var = null;
                MibNode mibNode = (MibNode) nodes.elementAt( columnIndex );
                // OBJECT IDENTIFIER syntax: the value is converted to its numbered OID
                if ( mibNode.getSyntax().getType() == 6 ) {
                    // A symbolic or dotted value is resolved to its MIB node, and the variable is
                    // built from that node's numbered OID string, so a node name is stored in
                    // numeric form.
                    SnmpOID s = mibOps.getSnmpOID((String)aValue);
                    MibNode m = mibOps.getMibNode(s);
                    if ( m == null ) { 
                        System.err.println( "MibNode not available for the oid : " + aValue );
                        return;
                    }
                    String nOIDstr = m.getNumberedOIDString();
                    if(nOIDstr == null) {
                        System.err.println("Invalid data for table: "+aValue);
                        return;
                    }
                    var = mibNode.getSyntax().createVariable( nOIDstr  );     
                }
                else
                    var = mibNode.getSyntax().createVariable( (String) aValue );
                // createVariable gives null for text the syntax rejects; the cell is then left
                // unchanged.
                if(var == null) {
                    System.err.println("Invalid data for table: "+aValue);
                    return;
                }
                getRow(rowIndex)[columnIndex].setVariable( var );

            }
            else {
                System.err.println("Invalid data for table: "+aValue);
                return;
            }
            // With performSets off, only the local copy in tableData changes and no request goes
            // out.
            if(!performSets)
                return;
            // The SET carries exactly one varbind, the cell just updated, so its OID includes the
            // row's instance.
            SnmpPDU pdu = new SnmpPDU();
            pdu.addVariableBinding( getRow( rowIndex )[ columnIndex ] );
            // SET request
            pdu.setCommand( (byte) -93 );

            SnmpPDU v = this.getSNMPResponse(pdu);
            
            // A null response means the request failed; getErrorString supplies the reason.
            if(v == null) {
                System.err.println("Failed. "+getErrorString());
            }
            else {
                // The value echoed by the agent is compared as text with the local cell, and a
                // mismatch is reported as a failed set.
                if(v.getVariable(0) == null || !v.getVariable(0).toString().equals(getRow(rowIndex)[columnIndex].getVariable().toString()))
                    System.err.println("Set Failed. "+v.getVariable(0).toString());
            }

        } catch ( Exception exc ) {
            // Any exception from conversion or from the request is caught and printed here, so
            // callers never see it.
            System.err.println("Invalid data: "+aValue+": "+exc);
        }    
    }
    
    public void addSnmpTableListener (SnmpTableListener listener) {
        // Each registered listener receives every event passed to genTableEvent.
        tableListeners.addElement(listener);
    }

    public void removeSnmpTableListener ( SnmpTableListener listener ) {
        tableListeners.removeElement ( listener );
    }


    public String getTableOID() {
        // Returns the OID in the rendering chosen by setTableOID through isName, or an empty
        // string before any table OID is set.
        if( tableOID != null )
            if (isName) 
                return( tableOID.toString() );
            else
                return( mibOps.toString( tableOID ) );
        else
            return("");
    }

    public void setTableOID( String s ) throws DataException {
        SnmpOID testOID = mibOps.getSnmpOID( s );
        MibNode testNode = mibOps.getMibNode( testOID );
        MibModule testModule = mibOps.getMibModule( testNode );
        
        tableOID = mibOps.getSnmpOID( s );
        // isName becomes false when mibOps's rendering of the OID contains the caller's text, so
        // getTableOID later returns whichever rendering matched. tableOID and isName are updated
        // even when the checks below throw.
        if(mibOps.toString(tableOID).indexOf(s) != -1)
            isName = false;
        else
            isName = true;

        // errorCode and error are set before throwing, so callers of the inherited error accessors
        // see the reason too.
        if( testNode == null ) {
            this.errorCode = 30;
            this.error = ErrorMessages.getErrorString( errorCode );
            throw( new DataException( "Error. MIB node unavailable for OID." ) );
        }
        // The table node lists its column names; a columnsPolled selection then narrows and
        // reorders them.
        columns = testNode.getTableItems();
        if (columnsPolled != null)
            adjustColumns();        

        // Checked after adjustColumns, so a selection that leaves no columns fails the same way as
        // a node that is not a table.
        if (columns == null || columns.size() ==0 ) {
            this.errorCode = 39;
            this.error = ErrorMessages.getErrorString( errorCode );               
            throw( new DataException( "Error: Invalid Table OID"+s ) );
        }

        // Column nodes are looked up by name within the table's own MIB module.
        Vector newNodes = new Vector();
        for( int j = 0; j < columns.size( ); j++ ) {                    
            newNodes.addElement( testModule.getMibNodeByName( (String)columns.elementAt(j) ) );
        }
        nodes = (Vector)newNodes.clone( );
        // drop leading columns whose access does not allow reading
        while ( columns.size() > 0 ) {
            MibNode testN = (MibNode)nodes.firstElement( );
            // Only leading columns are dropped: the loop stops at the first column whose access is
            // one of the three listed codes, and later columns stay whatever their access.
            if ( testN.getAccess() == 43690 
                 || testN.getAccess() == 43708 
                 || testN.getAccess() == 43706 )
                break;
            System.err.println("Column inaccessible.  Drop: "+testN);

            columns.removeElementAt(0);
            nodes.removeElementAt( 0 );
        }               
        // Built after the drop so that columnNames, editable and nodes share the same indexes.
        columnNames = new String[columns.size()];
        editable = new boolean[columns.size()];
        for ( int l=0; l < columnNames.length; l++ ) {
            columnNames[l] = (String)columns.elementAt( l );
            if( ( (MibNode) nodes.elementAt( l ) ).isWriteable() )
                editable[l] = true;
        }
        // The inherited OID list is what the polling thread walks; startPollingTable then replaces
        // the running poller so it uses the new list.
        super.setObjectIDList( columnNames );
        startPollingTable( );
        // Runs after polling has restarted; if several columns have RowStatus or EntryStatus
        // syntax, ADDandDELcol ends at the last one.
        for (int i=0; i<nodes.size(); i++) {
            String str = ((MibNode)nodes.elementAt(i)).getSyntax().toString();
            if (str.equals("RowStatus") || str.equals("EntryStatus")) {
                if (str.equals("EntryStatus"))isEntryStatus=true;
                isRowAddAndDel = true;
                ADDandDELcol = i;
            }           
        }
    }
      
    /**              
     * Optionally sets the columns retrieved in the table being reflected.
     * @param names An array of column names
     */
    public void setObjectIDList( String [] names ) {
        // A null array leaves the previous columns, nodes and polling unchanged.
        if( names == null )
            return;
        columns = new Vector();
        nodes = new Vector( );
        String name;
        for( int i = 0; i < names.length; i++ ) {
            if ((names[i] == null) || (names[i].equals("")))
                continue;
            // A trailing numeric instance suffix (or dot) is stripped, so that only the column label
            // is kept. For example, "a.b.3.1" becomes "b". A purely numeric OID takes the label of
            // the MIB node it falls under.
            MibNode numbered = names[i].matches( "[.0-9]+" ) ? mibOps.getMibNode( mibOps.getSnmpOID( names[i] ) ) : null;
            if ( numbered != null )
                names[i] = numbered.getLabel();
            name = names[i].substring( names[i].lastIndexOf( "." )+1 );
            // Trims one dotted segment per turn until the last segment is non-empty and does not
            // start with a digit.
            while ( name.length() == 0 || Character.isDigit( name.charAt( 0 ) ) ) {
                names[i] = names[i].substring( 0, names[i].lastIndexOf( "." ) );
                name = names[i].substring( names[i].lastIndexOf( "." )+1 );
            }
            columns.addElement( name );
        }                                                                               
        // Unlike setTableOID, nodes are found by plain label across the loaded MIBs, and
        // columnsPolled is not applied here.
        for( int j = 0; j < columns.size( ); j++ )
            nodes.addElement( mibOps.getMibNode( (String)columns.elementAt(j) ) );
        // drop leading columns whose access does not allow reading
        while ( columns.size() > 0 ) {
            MibNode testN = (MibNode)nodes.firstElement( );
            if ( testN.getAccess() == 43690 || testN.getAccess() == 43708 || testN.getAccess() == 43706 )
                break;
            System.err.println("Column inaccessible.  Drop: "+testN);

            columns.removeElementAt(0);
            nodes.removeElementAt( 0 );
        }                                                                               
        columnNames = new String[columns.size()];
        editable = new boolean[columns.size()];
        for ( int l=0; l < columnNames.length; l++ ) {
            columnNames[l] = (String)columns.elementAt( l );
            if( ( (MibNode) nodes.elementAt( l ) ).isWriteable() )
                editable[l] = true;
        }

        super.setObjectIDList( columnNames );
        startPollingTable( );
    }

    void setSuperObjectIDList( String [] names ) {
        // Lets addRow set the inherited OID list without rebuilding columns or restarting polling.
        super.setObjectIDList( names );
    }

    /**
     * This method is only for adding rows.
     * 
     * @param activate If the "add row" supports the concept of activating or deactivating rows     
     * @param rowColumns OID of the columns 
     * @param args Value for each column corresponding to the OID of the columns
     */
    public void addRow( boolean activate, String [] rowColumns, String [] args ) throws DataException {
        // rowColumns replace the inherited OID list and args are set against it; with activate, a
        // further snmpSet of "1" follows on the same list.
        setSuperObjectIDList( rowColumns );
        super.snmpSetList( args );
        if( activate )
            super.snmpSet( new String("1") );
    }

    public void deleteRow( String rowColumn ) {
        // Targets the single given OID and sets it to "6", or "4" once an EntryStatus column has
        // been seen; failures go to standard output.
        setObjectID( rowColumn );
        String args;
        args = new String("6");
        if (isEntryStatus)
            args = new String("4");
        try {
            snmpSet( args ); 
        }
        catch ( Exception e ) {
            System.out.println( "Error"+e);
        }

    }
    /**
     * This method returns the indices in a double dimensional array
     */
    public String [][] getIndices () {      
        if( columns == null )
            return( null );
        // Walks only the first column, so each GetNext yields one row's instance, whose suffix is
        // decoded into values for that column's INDEX objects.
        String baseOIDName = ( String ) columns.elementAt( 0 );
        SnmpOID baseOID = mibOps.getSnmpOID( baseOIDName );
        int counter = 0;
        MibNode testNode = mibOps.getMibNode( baseOID );
        // Changes the inherited target OID, which the GetNext calls below start from.
        setSnmpOID( baseOID );
        SnmpVarBind retVB = null;
        int numRows = 0, numCols =0; 
        Vector tds = new Vector();
        while( counter++ < getMaxNumRows( ) ) {
            retVB = snmpGetNextVariableBinding();
            if( retVB == null )
                break;
            // The walk ends at the first null response or once getSnmpOIDList()[0] is no longer
            // under the first column's OID, and never runs past getMaxNumRows() rows.
            if ( !SnmpTarget.isInSubTree( baseOID, getSnmpOIDList()[0] ) )
                break;
            SnmpOID inst = retVB.getObjectID( );
            String ins = mibOps.getInstanceString( inst );
            Vector indexes = testNode.getIndexes( mibOps );
            Vector vv = testNode.getSyntax().decodeInstanceString( ins, indexes );  
            String back ;
            for(int i=0 ; i<vv.size() ; i++) {
                MibNode n = (MibNode) indexes.elementAt( i );
                SnmpVar var = (SnmpVar) vv.elementAt( i );                      
                back = mibOps.toString( var , mibOps.getSnmpOID(n.getLabel()));
                // An octet-string index whose label contains "Address" is shown as an IP address
                // through SnmpIpAddress instead of the default formatting.
                if( (var instanceof SnmpString) && n.getLabel().indexOf("Address") != -1) {
                    back = (new SnmpIpAddress( ((SnmpString)var).toBytes() )).toString();
                }
                tds.addElement( back );
            }
            // tds holds the values row by row; with two rows of two indexes, inds[1][0] is taken
            // from tds element 2.
            numCols = vv.size();
            numRows ++;
        }                       
        String inds[][] = new String[numRows][numCols];
        int ind = 0;
        for (int i=0; i<numRows; i++) {
            for(int j=0;j< numCols;j++) {
                inds[i][j] = ((String)tds.elementAt(ind++));
            }
        }
        return( inds );
    }
    
    public void startPollingTable( ) {
        // Stops the tracked poller before starting a new one, so that poller never overlaps the
        // one that replaces it.
        if( thisThread != null )
            if ( thisThread.isAlive( ) )
                thisThread.stop( );
        thisThread = new Thread( this );
        thisThread.start( );
    }
        
    public void refreshTable( ) {
        try {
            // Rebuilds the columns from the stored table OID, ignoring failures; on success
            // polling is restarted twice, once inside setTableOID and once below.
            this.setTableOID( getTableOID( ) );
        } catch ( DataException de ) {
        }
        this.startPollingTable( );
    }
    
    public int getDataType( ) {
        return( DATA_TYPE );
    }
    
    public void setDataType( int n ) {
        // Takes effect on the next getValueAt call; rows already in tableData are not converted.
        DATA_TYPE = n;
    }

    public void setColumnsPolled ( Vector v) {
        // Applied at once when an OID list already exists, otherwise on the next setTableOID; only
        // columns is narrowed here, not the inherited OID list.
        columnsPolled = v;
        if (oidList == null) return;
        adjustColumns();
    }
    
    /**
     * Keeps the oidList entries at the listed positions, in listed order: columnsPolled [2, 0]
     * turns [a, b, c] into [c, a].
     */
    private void adjustOidList() {
        for (int i=0; i<columnsPolled.size(); i++) {
            Integer index = (Integer)columnsPolled.elementAt(i);
            if (index.intValue() >= oidList.length)
                columnsPolled.removeElementAt(i);
        }
        SnmpOID [] newOidList = new SnmpOID[columnsPolled.size()];
        for (int i=0; i<columnsPolled.size(); i++) {
            newOidList[i] = oidList[((Integer)columnsPolled.elementAt(i)).intValue()];
        }
        oidList = newOidList;
    }
    
    /**
     * Same selection applied to column names: columnsPolled [1] turns columns [x, y, z] into [y].
     */
    private void adjustColumns() {
        for (int i=0; i<columnsPolled.size(); i++) {
            Integer index = (Integer)columnsPolled.elementAt(i);
            if (index.intValue() >= columns.size())
                columnsPolled.removeElementAt(i);
        }
        Vector newColumns = new Vector();
        for (int i=0; i<columnsPolled.size(); i++) {
            newColumns.addElement(columns.elementAt((Integer)columnsPolled.elementAt(i)));
        }
        columns = newColumns;
    }
    
    public boolean getRetrievalMode( ) {
        return( RETRIEVAL_MODE );
    }
    
    public void setRetrievalMode( boolean mode ) {
        RETRIEVAL_MODE = mode;
    }

    public void run( ) {              
        if( oidList == null )
            return;
        // The GetBulk branch rewrites oidList entries to resume mid-table, so the starting list is
        // kept and restored after every pass and after every error.
        SnmpOID [] originalOIDList = oidList.clone( );
        while ( true ) {
            try {
                Vector oldTable = null;
                if( tableData != null )
                    oldTable = (Vector) tableData.clone( );
                // A pass polls only with a non-blank host and a first OID; otherwise it just sends
                // the end-of-pass event.
                if ( targetHost != null && !targetHost.trim().equals("")
                     && oidList != null && oidList[0] != null ) {
        
                    // count is the index the next row is stored at; it starts at -1 because each
                    // loop test increments it before the body runs.
                    int count = -1;
                    // root is the first column's OID; rows are kept only while retrieved OIDs stay
                    // under it.
                    int [] root = (int []) oidList[0].toValue(); 

                    // event types: 1 = row added, 2 = row deleted, 3 = row changed
                    if ( RETRIEVAL_MODE == true || getSnmpVersion( ) == 0 ) {
                        // Each GetNext returns one row with a varbind per column, which replaces
                        // the row at count (type 3) or is appended (type 1). If the walk leaves
                        // the table on the fourth request, count is 3 and rows 0 to 2 are fresh.
                        while( count++ < MAX_NUM_ROWS ) {     
                            SnmpVarBind [] retVB = snmpGetNextVariableBindings();
         
                            if( retVB != null )
                                if ( SnmpTarget.isInSubTree( root, oidList[0] ) ) {
                                    if( tableData != null && tableData.size() > count ) {
                                        tableData.removeElementAt( count );
                                        tableData.insertElementAt( retVB, count );
                                        genTableEvent( new SnmpTableEvent( this, retVB, count, count, -1, 3 ) );
                                    } else {
                                        tableData.addElement( retVB );
                                        genTableEvent( new SnmpTableEvent( this, retVB, count, count, -1, 1 ) );
                                    }
                                } else
                                    break;
                            else {
                                break;
                            }
                        }
                    }
                    else {
                        boolean differentInstances = false;
                        boolean outOfTree = false;
                        int colIndex = 0;
                        // retVBT is indexed by column and then by repetition, so one repetition
                        // across all columns makes one row. Each stored row advances count, and
                        // the decrement at the end of each response cancels the loop's own
                        // increment: three full repetitions leave count at 3, drop it to 2, and
                        // the next request raises it to 3 again.
                        while( count++ < MAX_NUM_ROWS ) {
                            SnmpVarBind[][] retVBT = snmpGetBulkVariableBindings( );
                
                            if ( retVBT != null ) {
                                colIndex = 0;
                                counter:
                                while ( colIndex < retVBT[0].length ) {
                                    SnmpVarBind [] retVB = new SnmpVarBind[retVBT.length];
                                    
                                    for(int j=0; j< retVBT.length; j++ )
                                    {
                                        // A null cell means the columns ran out of instances at
                                        // different points. The OID list is reset to the last
                                        // complete repetition so the next bulk request resumes
                                        // from there. When colIndex is 0 there is no earlier
                                        // repetition to resume from, so the walk ends there.
                                        if ( retVBT[j][colIndex] == null ) {
                                            if ( colIndex == 0 ) {
                                                outOfTree = true;
                                                count++;
                                                break counter;
                                            }
                                            differentInstances = true;
                                            for(int i=0;i<oidList.length;i++){
                                                oidList[i]=retVBT[i][colIndex-1].getObjectID();
                                            }
                                            
                                            break; 
                                        }
                                        // Only the first column's OID at this repetition is
                                        // checked; once it leaves root the walk ends.
                                        if ( !SnmpTarget.isInSubTree( root, retVBT[0][colIndex].getObjectID() ) ) {
                                            outOfTree = true;   
                                            count++;
                                            break counter;
                                        }
                                        retVB[j] = retVBT[j][colIndex]; 
                                    }
                                    
                                    if ( differentInstances == false && outOfTree == false && retVB != null ) {
                                        if ( !SnmpTarget.isInSubTree( root, retVB[0].getObjectID() ) ) {
                                            outOfTree = true;   
                                            count++;
                                            break; 
                                        }
                                        // Replace-or-append with the same event types as the
                                        // GetNext branch.
                                        if( tableData != null && tableData.size() > count ) {
                                            tableData.removeElementAt( count );
                                            tableData.insertElementAt( retVB, count );
                                            genTableEvent( new SnmpTableEvent( this, retVB, count, count, -1, 3 ) );
                                        } 
                                        else {
                                            tableData.addElement( retVB );
                                            genTableEvent( new SnmpTableEvent( this, retVB, count, count, -1, 1 ) );
                                        }
                                        colIndex++;
                                        count++;
                                        continue;
                                    }
                                    break;
                                }

                                // Leaving the table ends the walk; this decrement cancels the
                                // increment made when it was detected, so count equals the number
                                // of rows stored.
                                if ( outOfTree == true ) {
                                    count--;
                                    break;
                                }
                                // oidList is set again from the last complete repetition, so the
                                // next GetBulk resumes right after the rows already stored.
                                if ( differentInstances == true ) {
                                    differentInstances = false;
                                    for ( int i=0;i<oidList.length;i++ ) {
                                        oidList[i] = retVBT[i][colIndex-1].getObjectID();
                                    }
                                }
                                // only retrieved rows advance the row count, not the request itself
                                count--;
            
                            } else
                                break;
                        }


                    }

                    // Rows left from the previous pass beyond count are removed one at a time at
                    // index count, each with a type-2 event: 5 old rows and 3 new gives n = 2,
                    // removing index 3 twice.
                    int n = tableData.size( ) - count;                        

                    while( n > 0 ) {
                        n--;
                        tableData.removeElementAt( count );
                        genTableEvent( new SnmpTableEvent( this, null, count, count, -1, 2 ) );

                    }
                }
                // Each pass ends with a type-3 event that has no row, built with the extra true
                // argument; it is sent even when nothing was polled.
                genTableEvent( new SnmpTableEvent( this, null, -1, -1, -1, 3, true ) );
                // The next pass starts again from the first row of each column.
                oidList = originalOIDList.clone( );
                // A pollInterval of zero or less makes the thread do one pass and end; otherwise
                // it sleeps that many milliseconds.
                if ( pollInterval <= 0 )
                    return;
                Thread.sleep ( pollInterval );
            } catch ( Exception e )
{
                // Rows already updated before the failure stay in tableData; the list is restored
                // and the next pass is tried after the usual interval.
                System.err.println("Error in SnmpTable Bean"+e);
e.printStackTrace();
                oidList = originalOIDList.clone( );
                if ( pollInterval <= 0 )
                    return;
                try {
                    Thread.sleep ( pollInterval );
                } catch ( InterruptedException ie ) {
                }
            }
        }
    }
    
    protected void checkDifferences( Vector oldTable ) {
        // An empty old snapshot produces one type-1 event covering every row, carrying the data in
        // the form DATA_TYPE selects; STRING_DATA here uses plain toString rather than mibOps
        // formatting.
        if( oldTable == null || oldTable.size( ) <= 0 ) {
            if( tableData != null && tableData.size( ) > 0 ) {

                if( DATA_TYPE == STRING_DATA ) {
                    String [][] data = new String[tableData.size()][getRow(0).length];
                    for( int i = 0; i < tableData.size(); i++ ) {
                        for( int j = 0; j < getRow( i ).length; j++ ) {
                            SnmpVar v = getRow( i )[j].getVariable();
                            if( v == null )
                                data[i][j] = null;
                            else
                                data[i][j] = v.toString( );
                        }
                    }
                    genTableEvent( new SnmpTableEvent( this, data, 0, tableData.size( ) - 1, -1, 1 ) );
                } else if( DATA_TYPE == SNMP_VARIABLE_DATA ) {
                    SnmpVar [][] data = new SnmpVar[tableData.size()][getRow(0).length];
                    for( int i = 0; i < tableData.size(); i++ )
                        for( int j = 0; j < getRow( i ).length; j++ )
                            data[i][j] = getRow( i )[j].getVariable();
                    genTableEvent( new SnmpTableEvent( this, data, 0, tableData.size( ) - 1, -1, 1 ) );
                    return;     
                } else if( DATA_TYPE == SNMP_VARIABLE_BINDING_DATA ) {
                    genTableEvent( new SnmpTableEvent( this, tableData, 0, tableData.size( ) - 1, -1, 1 ) );
                }
            }
            return;
        }
        // An emptied table produces one type-2 event covering every old row.
        if( tableData == null || tableData.size( ) <= 0 ) {
            genTableEvent( new SnmpTableEvent( this, null, 0, oldTable.size( ) - 1, -1, 2 ) );
            return;
        }
        // A size change is reported as a single added or removed range, then rows present in both
        // snapshots are compared cell by cell.
        if( oldTable.size( ) < tableData.size( ) )
            genTableEvent( new SnmpTableEvent( this, null, oldTable.size( ), tableData.size( ) - 1, -1, 1 ) );
        else if( oldTable.size( ) > tableData.size( ) )
            genTableEvent( new SnmpTableEvent( this, null, tableData.size( ), oldTable.size( ) - 1, -1, 2 ) );
        for( int i = 0; i < oldTable.size( ) && i < tableData.size( ); i++ ) {
            compareRow( i, oldTable );                 
        }
    }

    protected void compareRow( int rowNum, Vector oldTable ) {
        // A cell counts as changed when exactly one side is null or their toTagString texts
        // differ; each changed cell sends its own type-3 event. The width comes from row 0 of
        // tableData.
        for( int i = 0; i < getRow( 0 ).length; i++ ) {
            if( getRow( rowNum )[i] == null ) {
                if( getRow( rowNum, oldTable )[i] != null )
                    genTableEvent( new SnmpTableEvent( this, null, tableData.size( ), oldTable.size( ) - 1, -1, 3 ) );
            } else if( ( getRow( rowNum, oldTable )[i] == null ) || !getRow( rowNum, oldTable )[i].toTagString( ).equals( getRow( rowNum )[i].toTagString( ) ) )
                genTableEvent( new SnmpTableEvent( this, null, tableData.size( ), oldTable.size( ) - 1, -1, 3 ) );
        }
    }
            
    protected void genTableEvent( SnmpTableEvent event ) { 
        // Listeners are called one after another in registration order on the calling thread,
        // which for polling is the poller thread.
        if ( tableListeners.size()==0 ) return;
        Enumeration y = tableListeners.elements();
        while(y.hasMoreElements()) {
            ( (SnmpTableListener)y.nextElement()).tableChanged(event );
        }
    }
            
    protected void finalize( ) throws Throwable {
        // Stops the tracked poller when the bean is collected.
        thisThread.stop( );
        super.finalize( );
    }
    
    public SnmpVarBind [] getRow( int rowNum ) {
        // Returns the stored array itself, so writes to it, as setValueAt makes, change the table.
        if( rowNum < 0 || rowNum >= tableData.size( ) )
            return( null );
        return( (SnmpVarBind [] )tableData.elementAt( rowNum ) );
    }
                  
    SnmpVarBind [] getRow( int rowNum, Vector data ) {      
        if( rowNum < 0 || rowNum >= data.size( ) )
            return( null );
        // Same lookup against another snapshot, as used by compareRow with oldTable.
        return( (SnmpVarBind [] )data.elementAt( rowNum ) );
    }

    SnmpVarBind getRowCol( int row, int col) {
        // Unlike getRow, an out-of-range row or column throws ArrayIndexOutOfBoundsException.
        return( ((SnmpVarBind []) tableData.elementAt( row ))[col] );
    }

    /**
     * Written by the poller thread and read by the accessors; each Vector method is synchronized
     * on its own.
     */
    Vector tableData = new Vector();
    boolean editable[];
    Class[] columnClass;
    String[] columnNames;
    transient Thread thisThread;
    /**
     * Held in milliseconds; the accessors work in seconds, so setPollInterval(5) stores 5000 and
     * getPollInterval returns 5.
     */
    int pollInterval;
    
    public int getPollInterval( ) {
        return( pollInterval/1000 );
    }
    
    public void setPollInterval( int pollInterval ) {
        this.pollInterval = (pollInterval * 1000);
    }

    public MibNode getColumnMibNode (int columnIndex) {
        // Returns null for an index at or past the end or before any columns are set.
        if ( nodes == null )
            return( null );
        if( columnIndex >= nodes.size() )
            return( null );
        return( (MibNode)nodes.elementAt( columnIndex ) );
    }    

    /**
     * When false, setValueAt only edits the local copy; the boolean overload of getPerformSets
     * assigns it.
     */
    boolean performSets = true;
    public boolean getPerformSets( ) 
    {
        return( performSets );
    }
    
    public  void getPerformSets(boolean s){
        performSets = s;
    }

    Vector tableListeners = new Vector( );
    SnmpOID tableOID;
    /**
     * Column names in display order; nodes holds the matching MibNode at each same index.
     */
    Vector columns;
    Vector nodes;

}
