package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpIpAddress;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.applet.Applet;
import java.util.Stack;
import java.util.Vector;

/**
 * Clipped version of SnmpTable.
 * @see com.adventnet.snmp.beans.SnmpTable
 */



public class ClippedTable extends SnmpTable{

    String[][] notAccessibleIndex = null;
    Vector notAccessIndexColumns = new Vector(); 

    int check=0;
    boolean shifting = false; // set while setAugmentedDisplay switches the table OID
    Stack stack = null;
    Stack stackInd = null;
    SnmpOID [] subOidList=null;
    String[][] stringData = null;
    boolean next=false;
    int num_col=0;
    int numberVisibleRow=30;
    int row_count=0;
    int temp_count=0;
    public int[] indeces;
    boolean end_flag=false;
    boolean end_flagInd=false;
    boolean index_flag=false;
    boolean polling = false;
    Vector indexNames = null;
    Vector indexMibNodes = null; //For extracting MibNode indexes in order to find out the syntax for the same

    boolean isAugmentedTable = false;   //set at setTableOID based on input table
    boolean isAugmentedDisplay = false; //set in setAugmentedDisplay()

    String tableoid = null;
    String augmentedTableoid = null;
    int enumint_size = 0;
    boolean next_1 = false;
    String stroid=null;

    /**
     * These values are the ones setModeOfGettingTable expects: 1 walks from the table start, 2
     * from a given instance.
     */
    int FROM_ORIGIN = 1;
    int FROM_INDEX = 2;
    int modeOfGetting = FROM_ORIGIN;

    Vector colOIDs = null;

    /**
     * Constructor for a bean, gets the variableBindings
     *  at the leaf level of the oid.
     *  @param owner The object (applet) that owns this table bean
     */

    public ClippedTable(Applet owner){
	super(owner);
    }
    /**
     * Constructor for a an instance of the bean.
     * Creates it taking the owner as null
     */
    public ClippedTable (){}


    /**
     * Returns a Vector of names corresponding to the index objects.
     */
    public Vector getIndexNames(){
	return indexNames;
    }

    /*
     * Adds a row to the table.
     * @param addColumnFlag <code>true</code> to augment the table was a new column, <code>false</code> otherwise
     * @param nextIndexarray indexes of the row to be added  if addColumnFlag is <code>false</code> 
     *                       or
     *                       indexes of the column to be added  if addColumnFlag is <code>true</code>
     * @see SnmpTable#snmpSetList(String[])
     */
    public void addRow(boolean addColumnFlag,String[] nextIndexarray) throws DataException{
	super.snmpSetList(nextIndexarray);

	if(addColumnFlag)
	    super.snmpSet("1");
    }
    void copyIndex(){

	String[] _oidlist=CloneOid.cloneArrayOid(oidList);
	// Page starts go to the index stack in index mode. In origin mode nothing is stored until a
	// stack exists.
	if(modeOfGetting==FROM_INDEX)
	    stackInd.push(_oidlist);
	else{
	    if(stack!=null)
		stack.push(_oidlist);
	}
    }

    /**
     * Drop all the elements from the stack.
     */
    public void emptyStack(){
	// Popping everything leaves oidList at the bottom entry, the first page start. That entry is
	// pushed back and the first page is fetched again.
	if(stack==null)return;

	while (!stack.empty()){
	    oidList=CloneOid.getOidList((String[])stack.pop());

	}
	String[] _oidlist=CloneOid.cloneArrayOid(oidList);

        stack.push(_oidlist);

	(new Thread(this)).start();
    }


    /**
     * Drop all the elements from the index stack. Values of
     * this stack are set if getModeOfGettingTable method returns 2.
     */
    public void emptyStackInd(){
	if(stackInd==null)return;
	// Unlike emptyStack, this leaves the index stack empty and starts no fetch.
	while (!stackInd.empty()){
	    oidList=CloneOid.getOidList((String[])stackInd.pop());

	}

    }
    protected void finalize() throws Throwable{
	thisThread.stop();
	super.finalize();
    }

    /**
     * Returns a vector of nodes corresponding to all columns
     * of the table
     */
    public Vector getAllColumnNodes() {

	SnmpOID tableoid_obj = mibOps.getSnmpOID(tableoid);
	MibNode node = mibOps.getMibNode(tableoid_obj);
	return mibOps.getNodesFromNames(node.getTableItems());
    }

    /**
     * Returns the column's index in the Table 
     * @param colname column which index is required
     */
    public int getColumnIndex(String colname) {
	MibNode node_col = mibOps.getMibNode(colname);
        // Returns -1 when the name is not a column of this table.
        int col_index = getAllColumnNodes().indexOf(node_col);
	return col_index;
    }

    /**
     * Returns a Vector of MIB nodes corresponding to the columns of the table.
     * @see SnmpTable#getColumnMibNode(int)
     */
    public Vector getColumnMibNodes(){
	return nodes;
    }

    /**
     * Returns a Vector of names (String) corresponding to the columns of the table.
     */
    public Vector getColumns(){
	return columns;
    }

    /**
     * The poll cycle also gets the next page when
     * the table is not on the first page
     *
     */
    public void getCurrentPage(){
	if(modeOfGetting==FROM_INDEX){
	    // Drops the next-page start pushed by the last run, unless the end was reached and nothing
	    // was pushed, and then reloads the current page start.
	    if(stackInd.size()>1){
		if(!end_flagInd)
		    oidList=CloneOid.getOidList((String[])stackInd.pop());
		oidList=CloneOid.getOidList((String[])stackInd.peek());

	    }
	    if((stackInd.size()==1) &&end_flagInd )
		oidList=CloneOid.getOidList((String[])stackInd.peek());

	}
	else{
	    if(stack.size()>1){
		if(!end_flag)
		    oidList=CloneOid.getOidList((String[])stack.pop());
		oidList=CloneOid.getOidList((String[])stack.peek());

	    }

	    if((stack.size()==1) &&end_flag )
		oidList=CloneOid.getOidList((String[])stack.peek());
	}
	(new Thread(this)).start();

    }

    /**
     * Returns a Vector of MIB nodes corresponding to index objects
     */
    public Vector getIndexMibNodes(){
	return indexMibNodes;
    }


    /**
     * Returns the string corresponding to a particular index value.
     * @param index the index of the instance
     */
    public String getInstanceStr(int index){
	String instance = "";
	if (index < 0) return instance;
	if (tableData.size() == 0) return instance;
	// An index past the last row falls back to row 0.
	if (index >= tableData.size()) index = 0;

	int results[] = (int[])(((SnmpVarBind[])tableData.elementAt(index))[0].getObjectID()).toValue();
	int i = 0;
	// The instance is whatever follows the entry OID and the column number. For example, with a
	// 9-part rootoid and an 11-part OID, no loop runs and the instance is element 10 alone.
	for (i= 0; i < (results.length - rootoid.length - 2); i++) {
	    instance = instance + results[rootoid.length + i + 1] + ".";
	}
	instance = instance + results[rootoid.length + i + 1];
	SnmpOID oid = new SnmpOID(results);
	Vector svVector = mibOps.getLeafSyntax(oid).decodeInstanceString(instance.toString(), indexMibNodes);
	if (svVector == null) return null;
	String strValue = "";
	strValue = ((SnmpVar)svVector.elementAt(0)).toString();
	for (i = 1; i < svVector.size(); i++) {
	    strValue =  strValue + "."+((SnmpVar)svVector.elementAt(i)).toString();
	}
	return instance;
    }

    /*returns the mode of getting the table*/
    public int getModeOfGettingTable(){
	return modeOfGetting;

    }
    public boolean getNext(){

	return next;
    }
    public Vector getNotAccessIndexColumns(){
	return notAccessIndexColumns;
    }
    public String [][]getNotAccessibleIndex(){
	return notAccessibleIndex;
    }
    /**
     * Returns the number of columns in the table.
     */
    public int getNumCols(){
	return num_col;
    }

    /**
     * Returns the current number of Visible Rows.
     */
    public int getNumOfVisibleRows(){
	return numberVisibleRow;
    }
    public boolean getOverwriteCMI(){
	return mibOps.getOverwriteCMI();
    }
    public int getPageSize(){
	if(modeOfGetting==FROM_ORIGIN)
	    return ((stack==null)?0:stack.size());
	// The count of stored page starts for the current mode; zero before any column list is set.
	return ((stackInd==null)?0:stackInd.size());

    }

    /**
     * Return the number of rows in the table (MIB instances).
     */
    public int getPolledNumRows(){
	// Matches the length of indeces as last built by run1.
	return temp_count-1;
    }
    public String getSerializedMibFileName() {
	return mibOps.getSerializedMibFileName();
    }

    /**
     * For fixed index tables only. Gets the index values as an
     * array list of SnmpVars
     * @param index the instance (row) for which the index values are asked for
     */
    public Vector getSnmpVarVec(int index){
	if (tableData.size() <= index) return null;
	String instance = null;
	SnmpVarBind binds[] = (SnmpVarBind[])tableData.elementAt(index);
	SnmpOID oid = binds[0].getObjectID();
	instance = getInstanceStr(index);
	if (instance == null) return null;
	indexMibNodes = mibOps.getMibNode(oid).getIndexes(mibOps);
	return mibOps.getLeafSyntax(oid).decodeInstanceString(instance, indexMibNodes);
    }

    public String getStringValueAt(int row, int col){

	if(stringData == null)
	    return null;

	if(stringData.length <= row)
	    return null;
	if(stringData[0].length <= col)
	    return null;

	return stringData[row][col];
    }
    /*test whether all columns of the new row are within scope of the table*/
    boolean isAllInSubTree(){
	if(colOIDs !=null){
	    for(int i =0;i<colOIDs.size();i++){
		// Checks each column's current OID against its own column subtree. Without column OIDs,
		// everything counts as in scope.
		if(!SnmpTarget.isInSubTree((int[])colOIDs.elementAt(i),oidList[i]))
		    return false;
	    }
	    return true;
	}
	return true;
    }

    /*test whether all columns of a bulk row are within scope of the table*/
    boolean isAllInSubTree( SnmpVarBind[] result_var_binds){

	for(int k=0; k<result_var_binds.length;k++){
	    for(int i =0;i<colOIDs.size();i++){
		if(!SnmpTarget.isInSubTree((int[])colOIDs.elementAt(i),result_var_binds[i].getObjectID()))
		    return false;
	    }
	}
	return true;
    }

    public boolean isAugmentedDisplay(){
	return isAugmentedDisplay;
    }

    public boolean isAugmentedTable(){
	return isAugmentedTable;
    }
    /**
     * Checks whether the end of the table has been reached to return to first page.
     */
    public boolean isEndOfTable(){
	return ((modeOfGetting==FROM_ORIGIN)?end_flag:end_flagInd);
    }

    public boolean isLoadFromCompiledMibs() {
	return mibOps.isLoadFromCompiledMibs();
    }

    public boolean isLoadFromSerializedMibs() {
	return mibOps.isLoadFromSerializedMibs();
    }

    public boolean isReadDesc() {
	return mibOps.isReadDesc();
    }

    public boolean isSerializeMibs() {
	return mibOps.isSerializeMibs();
    }
    protected void refresh(){}

    /**
     * Implementation of Thread's run method, this is called
     * when start on the thread is called. Checks the next
     * flag set and acts accordingly. If start is called when the
     * next flag is not set, the table will be created for the
     * column and row values set by the setObjectIDList and setNumOfVisibleRows.
     * If next flag is set, then the next page of the table is got.
     */
    public void run(){
	if (oidList == null)
	    return;
	// The table is worked out from the first column: the column's parent is the entry and the
	// entry's parent is the table. rootoid becomes the entry OID (table plus ".1").
	if(tableoid==null||oidList.length!=num_col){
	    MibNode node=mibOps.getMibNode(oidList[0]);
	    tableoid=node.getParent().getParent().getLabel();
	    rootoid= (int[])mibOps.getSnmpOID(tableoid+".1").toValue();
	    num_col=oidList.length;
	    indexMibNodes = node.getIndexes(mibOps);
	}
	// The poll loop walks forward by changing oidList, so the page-start OIDs are copied here and
	// restored further down; each poll cycle then refetches the same page instead of the one after
	// it.
	SnmpOID[] savedOIDList = oidList.clone();
	// Only one poll loop runs at a time; a second start returns here while the first is polling.
	if (polling)
	    return;
	row_count = 0;
	boolean pagePushed = false;

	if(modeOfGetting==FROM_INDEX)
	    end_flagInd=false;
	else
	    end_flag=false;

        while(true) {
	    try{	    
		if(numberVisibleRow==0)
		    break;
		polling=true;
		int rowSize=numberVisibleRow;
		stringData= new String[rowSize][num_col];
		if (targetHost == null ||
		    targetHost.trim().equals("") ||
		    oidList == null){
		}
		else {
		    SnmpVarBind[] result_var_binds = null;
		    SnmpVarBind[][] bnd=null;
		    tableData = new Vector();
		    int[] oid_results =null;

		    if(getRetrievalMode()){// if retrieval mode uses get/getnext
			while(row_count++<rowSize){

			    // The view refreshes every third row (rows 1, 4, 7, ...) while fetching, showing
			    // only the rows already stored.
			    if(row_count % 3 == 1){
				temp_count=row_count;
				run1();

			    }

			    result_var_binds = null;
			    idChoice:
			    {

				// In index mode the first row is fetched by an exact get at the requested
				// instance. If that fails, the walk falls back to getnext from the column OIDs
				// saved by setIndexForIndex.
				if (modeOfGetting == FROM_INDEX && !next_1 ) {
				    if (row_count == 1) {
					result_var_binds = snmpGetVariableBindings();
				    }

				    if (result_var_binds == null) {
					if (row_count == 1) {
					    setsubOidList();
					}

					result_var_binds = snmpGetNextVariableBindings();

				    }

				}else result_var_binds = snmpGetNextVariableBindings();
			    }

			    // A null response counts as the end of the table in the current mode, just like
			    // leaving the subtree.
			    if(result_var_binds == null) {
				System.err.println("Timed out "+getErrorString());
				if(modeOfGetting==FROM_INDEX)
				    end_flagInd=true;
				else
				    end_flag=true;

				break;
			    }
			    else {

				oid_results = new int[rootoid.length+1];
				for(int i = 0 ; i < rootoid.length ; i++)
				    oid_results[i] = rootoid[i];
				oid_results[oid_results.length-1] = 1;
				if(!isAllInSubTree()){
				    if(modeOfGetting==FROM_INDEX)
					end_flagInd=true;
				    else
					end_flag=true;
				    break;
				}
				if(modeOfGetting==FROM_INDEX)
				    end_flagInd=false;
				else
				    end_flag=false;

				for(int j = 0; j< oidList.length; j++) {
				    String valStr = mibOps.toString(result_var_binds[j].getVariable(), result_var_binds[j].getObjectID());
				    if(row_count-1<rowSize)
					stringData[row_count-1][j] = mibOps.toString(result_var_binds[j].getVariable(), result_var_binds[j].getObjectID());
				}
				tableData.addElement(result_var_binds);
			    }
			}


		    }
		    else{
			int repeat = 0;
			while(row_count++ < rowSize ) {
			    int columns_ = 0;
			    int row_add = 0;
			    bnd = null;
			    // Asks only for the rows still missing. For example, with 30 visible rows and
			    // row_count 1, the request uses 30 repetitions.
			    setMaxRepetitions(rowSize-row_count+1);
			    bnd = snmpGetBulkVariableBindings();

			    if(bnd == null) {
				System.err.println("Timed out "+getErrorString());
				if(modeOfGetting==FROM_INDEX)
				    end_flagInd=true;
				else
				    end_flag=true;
				break;
			    }
			    // bnd is indexed [column][repetition]. A null in any column marks a repetition as
			    // incomplete, and the rows before it are kept.
			    for(int j = 0; j < bnd[0].length; j++) {
				SnmpVarBind[] result_ = new SnmpVarBind[bnd.length];
				for(int k = 0 ; k < bnd.length; k++) {
				    if(bnd[k][j] == null) {
					repeat = 1;
					break;
				    }
				    else
					result_[k] = bnd[k][j];
				}
				if(repeat==1)
				    break;
				else{

				    oid_results = new int[rootoid.length+1];
				    for(int i = 0 ; i < rootoid.length ; i++)
					oid_results[i] = rootoid[i];
				    oid_results[oid_results.length-1] = 1;
				    if(!isAllInSubTree(result_)){
					row_add = 1;
					columns_ = j;
					if(modeOfGetting==FROM_INDEX)
					    end_flagInd=true;
					else
					    end_flag=true;
					break;
				    }
				    if(modeOfGetting==FROM_INDEX)
					end_flagInd=false;
				    else
					end_flag=false;

				    for(int k = 0; k< columns.size(); k++) {
					String valStr = mibOps.toString(result_[k].getVariable(), result_[k].getObjectID());
					if(row_count-1<rowSize)
					    stringData[row_count-1][k] = mibOps.toString(result_[k].getVariable(), result_[k].getObjectID());
				    }
				}
				if(row_add == 0){
				    tableData.addElement(result_);
				    // Each accepted bulk row adds one. The decrement below cancels the extra
				    // increment of the while test, so after m rows row_count equals m and
				    // stringData stays indexed by row_count-1.
				    row_count++;
				} else break;
			    }
			    // A row left the table's subtree: the walk stops, and oidList keeps the OIDs of
			    // that first out-of-scope repetition.
			    if(repeat == 0 && row_add == 1) {
				for( int i = 0; i < oidList.length; i++) {
				    oidList[i] = bnd[i][columns_].getObjectID();
				}
				break;
			    }

			    else if (repeat == 1){
				for( int i = 0; i < oidList.length; i++) {
				    oidList[i] = bnd[i][bnd[0].length-2].getObjectID();
				}
				repeat = 0;

			    }
			    row_count--;
			}

		    }
		}
		temp_count=row_count;
		run1();
		// A page start is pushed only when the walk did not hit the end, so the top of the stack
		// is the start of the next page and the last page adds nothing.
		if(modeOfGetting==FROM_INDEX){
		    if(!end_flagInd && !pagePushed){
			copyIndex();
			pagePushed = true;
		    }
		}
		else{
		    if(!end_flag && !pagePushed){
			copyIndex();
			pagePushed = true;
		    }
		}
		oidList=savedOIDList;

		// A poll interval of zero or less means a single fetch.
		if (pollInterval <= 0) {
		    polling = false;
		    return;
		}
		Thread.sleep(pollInterval);
		if (!polling)
		    return;
	    }
	    catch (Exception e) {
		polling = false;
		System.err.println("Error in SnmpTable Bean"+e);
		e.printStackTrace();
		return;
	    }
	}
    }

    public void run1(){
	if(temp_count>1){
	    // With temp_count 4, indeces becomes {0,1,2}: one entry per row already fetched.
	    indeces= new int[temp_count-1];
	    for(int i =0;i<indeces.length;i++)
		indeces[i]=i;
	    refresh();
	}
    }

    /**
     * Sets the display mode of the table to augmented if true is passed.
     * Setting the display mode to augmented collapses the table in
     * picture and displays only the index columns of the table with
     * the augmented table.<br>
     * Default value for this property is false.
     *
     * @param value boolean to set the display mode of the table
     * @see #setTableOID(String)
     */
    public void setAugmentedDisplay(boolean value) {
	if (!isAugmentedTable) return;

	isAugmentedDisplay = value;
	// While shifting is set, setTableOID leaves tableoid, isAugmentedTable and augmentedTableoid
	// alone, so switching back with tableoid restores the original table.
	shifting = true;

	try {
	    if (isAugmentedDisplay) {
		setTableOID(augmentedTableoid);
	    }
	    else {
		setTableOID(tableoid);
	    }
	} 
	catch (DataException e) {
	    System.out.println("Error in shifting tableoid :"+e.toString());
	}
	shifting = false;
    }


    /**
     * Set the index value.
     * This method gets the previous/next page of the table
     * based on the value of next flag.
     */
    public void setIndex(){
	if(stack.empty()){
	    return;
	}
	// Moving forward reads the next-page start pushed by the last run. Moving back pops that entry
	// and the current page start, then peeks the previous page start. At the end no next-page
	// entry was pushed, so one pop is enough. The stack is refilled whenever it empties so it
	// always holds the first page start.
	if(next){
	    oidList=CloneOid.getOidList((String[])stack.peek());
	}

	else{
	    oidList=CloneOid.getOidList((String[])stack.pop());

	    if(stack.empty()){
		String[] _oidlist=CloneOid.cloneArrayOid(oidList);
		stack.push(_oidlist);
	    }
	    else{

		if(end_flag)
		    oidList=CloneOid.getOidList((String[])stack.peek());
		else{
		    oidList=CloneOid.getOidList((String[])stack.pop());
		    if(stack.empty()){
			String[] _oidlist=CloneOid.cloneArrayOid(oidList);
			stack.push(_oidlist);
		    }
		    else
			oidList=CloneOid.getOidList((String[])stack.peek());
		}
	    }
	}
	(new Thread(this)).start();

    }
    public void setIndexForIndex(){
	SnmpOID[] snmp=new SnmpOID[oidList.length];
	StringBuffer buf=null;
	for(int i =1;i<=oidList.length;i++){
	    buf= new StringBuffer();
	    // Each column OID gets the instance appended. For example, column 1.3.6.1.2.1.2.2.1.2 with
	    // stroid "5" gives 1.3.6.1.2.1.2.2.1.2.5.
	    buf.append(getColumnMibNode(i-1).getNumberedOIDString()+"."+stroid);
	    snmp[i-1]=new SnmpOID(buf.toString());
	}
	oidList=snmp;
	// Kept so run can return to these OIDs if the exact get on the first row fails.
	subOidList=oidList;

	String[] _oidlist=CloneOid.cloneArrayOid(oidList);
	stackInd.push(_oidlist);
	(new Thread(this)).start();

    }
    public void setIndexInd(){
	if(stackInd.empty())
	    return;
	if(next)
	    oidList=CloneOid.getOidList((String[])stackInd.peek());
	else{
	    oidList=CloneOid.getOidList((String[])stackInd.pop());
	    if(stackInd.empty()){
		String[] _oidlist=CloneOid.cloneArrayOid(oidList);
		stackInd.push(_oidlist);
	    }
	    else{
		if(end_flagInd)
		    oidList=CloneOid.getOidList((String[])stackInd.peek());
		else {
		    oidList=CloneOid.getOidList((String[])stackInd.pop());
		    if(stackInd.empty()){
			String[] _oidlist=CloneOid.cloneArrayOid(oidList);
			stackInd.push(_oidlist);
		    }
		    else
			oidList=CloneOid.getOidList((String[])stackInd.peek());
		}
	    }
	}
	(new Thread(this)).start();
    }

    public void setLoadFromCompiledMibs(boolean loadFromCompiledMibs) {
	mibOps.setLoadFromCompiledMibs(loadFromCompiledMibs);
    }
    public void setLoadFromSerializedMibs(boolean loadFromSerializedMibs) {
	
	mibOps.setLoadFromSerializedMibs(loadFromSerializedMibs);
    }
    /**
     * Set the mode of getting the table
     * @param mode int value which will be either 1 or 2
     * @see #FROM_ORIGIN
     * @see #FROM_INDEX
     */
    public void setModeOfGettingTable(int mode){
	modeOfGetting=mode;
    }
    public void setNext(boolean value){
	next=value;
    }
    public void setNext_1(boolean value){
	next_1 = value;
    }
    public void setNumCols(int num){
	num_col=num;
    }
    /**
     * Set the rows of the table.
     * @param num number the rows of the table to be set
     */
    public void setNumOfVisibleRows(int num){
	numberVisibleRow = num;
    }

   /**
     *Sets the objectIdList.
     **/
    public void setObjectIDList(String[] objectIDList)
    {
	if(objectIDList == null) {
	    return;
	}
	tableData.setSize(0);
	setSuperObjectIDList(objectIDList);
	nodes = new Vector();
	for(int i = 0; i < objectIDList.length; i++){
	    // Only the part after the last dot is looked up, so "a.b.ifDescr" resolves by the name
	    // "ifDescr".
	    MibNode node=mibOps.getMibNode(objectIDList[i].substring( objectIDList[i].lastIndexOf(".")+1));
	    nodes.addElement(node);
	}
	stack=new Stack();
	stackInd=new Stack();

	String[] _oidlist=CloneOid.cloneArrayOid(oidList);
	stack.push(_oidlist);

	colOIDs = new Vector();
	for(int i = 0; i < nodes.size(); i++) {
	    colOIDs.addElement(((MibNode)nodes.elementAt(i)).getOID());
	}
	if(thisThread!=null && thisThread.isAlive())
	    thisThread.stop();
	thisThread = new Thread(this);
    }
   public void setOverwriteCMI(boolean overwriteCMI) {
	mibOps.setOverwriteCMI(overwriteCMI);
   }
   public void setReadDesc(boolean readDesc) {
	mibOps.setReadDesc(readDesc);
   }
   public void setSerializeMibs(boolean serializeMibs) {
	mibOps.setSerializeMibs(serializeMibs);
   }
   public void setSerializedMibFileName(String serializedMibFileName ) {
	mibOps.setSerializedMibFileName( serializedMibFileName );
  }


    public void setSnmpOIDList(SnmpOID[] snmpOidList) {
	this.oidList=snmpOidList;
	stack=new Stack();
	stackInd=new Stack();

	String[] _oidlist=CloneOid.cloneArrayOid(oidList);
	stack.push(_oidlist);

    }

   /**
     * Sets the instance string appended to each column OID
     * by setIndexForIndex.
     * @param stroid the instance string
     **/
    public void setStringOID(String stroid){

	this.stroid=stroid;
    }

    public void setStringValueAt(String value, int row, int col){

	stringData[row][col] = value;
    }


    /**
     * Set the table oid.
     * @param tableoid the oid of the table which need to be got
     * @exception DataException is thrown for following errors.
     * <li>Invalid Table OID.
     * <li>External Index for table not found.
     * <li>MIB node unavailable.
     */
    public void setTableOID(String tableoid) throws DataException {
	if(!shifting)
	    this.tableoid = tableoid;

	tableData.setSize(0);

	SnmpOID tableoid_obj = mibOps.getSnmpOID(tableoid);
	MibNode node = mibOps.getMibNode(tableoid_obj);
	MibModule module = mibOps.getMibModule(node);

	SnmpOID tableitemoid_obj = mibOps.getSnmpOID(tableoid + ".1");
	MibNode n = mibOps.getMibNode(tableitemoid_obj);
	if (n == null) {
	    errorCode = 39;
	    error = ErrorMessages.getErrorString(errorCode);
	    throw new DataException("Error: Invalid Table OID: "+ tableoid);
	}

	if (!shifting)
	    isAugmentedTable = n.getIsAugmented();

	if (node == null) {
	    errorCode = 30;
	    error = ErrorMessages.getErrorString(errorCode);
	    throw new DataException("Error. MIB node unavailable for OID. "+ tableoid);
	}
	indexNames = n.getIndexNames();//for internal index

	columns = node.getTableItems();

	if(columns == null || columns.size() == 0){
	    errorCode = 39;
	    error = ErrorMessages.getErrorString(errorCode);
	    throw new DataException("Error: Invalid Table OID: "+ tableoid);
	}

     // Converting columns to nodes

	Vector cNodes = new Vector();
	for (int i = 0; i < columns.size(); i++)
	    cNodes.addElement(module.getMibNodeByName((String)columns.elementAt(i)));
	nodes = (Vector) cNodes.clone();

	MibNode indxNode = null;

	indexMibNodes = ((MibNode)nodes.elementAt(0)).getIndexes(mibOps);

	//For External Index MibNodes for extracting augmented table // OID
	if (!shifting) {
	    indxNode = (MibNode)indexMibNodes.elementAt(0);
	    if (indxNode == null) {
		errorCode = 40;
		error =  ErrorMessages.getErrorString(errorCode);
		// The first index object's grandparent is the table that defines it. For an augmenting
		// table that is the base table, kept for setAugmentedDisplay.
		throw new DataException("Error: External Index for table not found "+ tableoid);
	    }
	    augmentedTableoid = indxNode.getParent().getParent().toString();
	}
//Coded to drop columns
	while(columns.size()>0){
	    num_col=columns.size();
	    MibNode node_col = (MibNode)nodes.firstElement();
	    // stop at the first column whose access code marks it as readable
	    if((node_col.getAccess() == 43690) || (node_col.getAccess() == 43708) || (node_col.getAccess() == 43706))
		break;
	    else {
		System.err.println("Column inaccessible.  Drop: "+ node_col);
		notAccessIndexColumns.addElement(columns.elementAt(0));
		columns.removeElementAt(0);
		nodes.removeElementAt(0);
		check++;
	    }
	}

	// check is not reset in this method, so once any call has dropped columns, later calls also
	// run this index walk.
	if(check > 0){
	    String str = (String)columns.elementAt(0);
	    SnmpOID snmpoid = mibOps.getSnmpOID(str);
	    MibNode mibnode = mibOps.getMibNode(snmpoid);
	    this.setSnmpOID(snmpoid);
	    int counter =0 ;
	    int count = 0 ;
	    notAccessibleIndex = new String[15][15];
	    // The index values of the dropped columns are recovered by walking the first kept column
	    // with getnext. Each instance is decoded against the index objects, with at most 1000
	    // requests. The walk stops on no response or once the target OID leaves that column's
	    // subtree.
	    while(counter++ < 1000 ) {
		SnmpVarBind bind = snmpGetNextVariableBinding();
		if(bind != null)  {
		    if(SnmpTarget.isInSubTree(snmpoid,this.getSnmpOIDList()[0])) {
			SnmpOID snmpoid1 = bind.getObjectID();
			String insStr = mibOps.getInstanceString(snmpoid1);
			Vector vector = mibnode.getIndexes(mibOps);
			Vector snmpbind = mibnode.getSyntax().decodeInstanceString(insStr, vector);
			for(int i = 0; i < snmpbind.size(); i++) {
			    MibNode mibnode_ =  (MibNode)vector.elementAt(i);
			    SnmpVar snmpvar = ((SnmpVar)snmpbind.elementAt(i));
			    SnmpOID snmp = mibOps.getSnmpOID(mibnode_.getLabel());
			    String str1 = mibOps.toString(snmpvar, snmp);
			    // An octet-string index whose label contains "Address" is shown in dotted IP form
			    // instead of the raw string.
			    if(snmpvar instanceof SnmpString &&  mibnode_.getLabel().indexOf("Address") != -1) {
				SnmpIpAddress ipaddress = new SnmpIpAddress(snmpvar.toBytes());
				str1 = ipaddress.toString();
			    }
			    notAccessibleIndex = ensureIndexCapacity(notAccessibleIndex, count, i);
			    notAccessibleIndex[count][i] = str1;
			}
			count++;
		    }
		    else
			break;
		}
		else
		    break;
	    }
	}
	//Converting columnNode objects to
	//colunn name Strings
	columnNames = new String[columns.size()];
	editable = new boolean[columns.size()];
	for (int i = 0; i < columnNames.length; i++) {
	    // Reset for every column, so the field ends up holding the enum count of the last column
	    // only.
	    enumint_size = 0;
	    columnNames[i] = (String)columns.elementAt(i);
	    MibNode node_ = (MibNode)nodes.elementAt(i);
	    if (node_.isWriteable())
		editable[i] = true;
	    if (node_.getSyntax().getEnumint() != null)
		enumint_size = node_.getSyntax().getEnumint().length;
	}

	setSuperObjectIDList(columnNames);
	// A new column set discards all paging history; both stacks restart with the first page start
	// only.
	stack=new Stack();
	stackInd=new Stack();

	String[] _oidlist=CloneOid.cloneArrayOid(oidList);
	stack.push(_oidlist);

	colOIDs = new Vector();
	for (int i= 0; i < nodes.size(); i++) {
	    colOIDs.addElement(((MibNode)nodes.elementAt(i)).getOID());
	}
	rootoid= (int[])tableitemoid_obj.toValue();

	// Any running poll thread is stopped. The new thread is only created here, not started.
	if(thisThread!=null && thisThread.isAlive())
	    thisThread.stop();
	thisThread = new Thread(this);

    }


    private String[][] ensureIndexCapacity(String[][] arr, int row, int col){
	int rows = Math.max(arr.length, row + 1);
	int cols = Math.max(arr[0].length, col + 1);
	if (rows == arr.length && cols == arr[0].length)
	    return arr;
	String[][] grown = new String[rows][cols];
	for (int r = 0; r < arr.length; r++)
	    System.arraycopy(arr[r], 0, grown[r], 0, arr[r].length);
	return grown;
    }

    public void setsubOidList(){
	this.oidList=subOidList;
    }

    public void setvalue(Object object,int row, int col) {
	// The row is mapped through indeces, which run1 fills as an identity map, so it needs a prior
	// refresh with at least one row.
	super.setValueAt(object,indeces[row],col);

    }
    public void stopPolling(){
	polling = false;
    }
}
