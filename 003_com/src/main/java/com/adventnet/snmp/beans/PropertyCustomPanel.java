/*
 * Provides a Swing panel for viewing, adding, changing and deleting the USM user entries that a
 * customizer target holds for SNMPv3 communication. The constructor resolves the target, starts
 * its security provider if USM is not yet supported, and copies the user table into usersVec. A
 * JTable reads usersVec through UserTableModel, and below it a UserAddEditor form offers Add,
 * Modify and Delete buttons. Selecting a row copies that user's settings into the panel's shared
 * fields, pushes them to the target and fires property changes. The buttons copy the form into the
 * same fields and call addUsers, modifyUsers or deleteUsers, each of which ends by rebuilding
 * usersVec through fillUsersData.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;
import com.adventnet.snmp.snmp2.usm.USMUserTable;
import com.adventnet.snmp.ui.SnmpTablePanel;
import com.adventnet.snmp.ui.TableBean;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 *  PropertyCustomPanel  is the Panel
 *  which obtains security parameters from the user for v3 communication.
 */
public class PropertyCustomPanel extends JPanel {

    //CustomizerTemplate gives access to the USMUserTable and manages
    // the table
    CustomizerTemplate target    = null;
    //Vector usersVec is a vector which stores the user info like
    /// userName, security level, authProtocol.privProtocol,
    // AuthPassword, PrivPassword,TargetHost,TargetPort
    Vector usersVec              = null;

    /**
     * Target address for the next add, modify or delete. It starts as localhost:161, which is what
     * the form shows when first built, and the selection listener and the button adapters
     * overwrite it.
     */
    String  host                 = "localhost";
    int     port                 = 161;
    JScrollPane scrpan           = null;
    /**
     * Stays null when the constructor gets no PropertyChangeSupport, so every property change
     * fired here is guarded by a null check.
     */
    PropertyChangeSupport support = null;
    UserAddEditor useraddpanel;
    /**
     * Both tables come from the target after the security provider has been started, and they are
     * read and changed in place by the add, delete and fill methods.
     */
    USMUserTable usmTable        = null;
    SnmpEngineTable engineTable   = null;
    JTable table                 = null;

    //currentUser is the index, which points to the selected row of the table
    int currentUser              = 0;
    JComboBox authProtChoice;
    JComboBox privProtChoice;
    JComboBox secLevelChoice;
    JLabel statlabel             = null;
    /**
     * Form and selection state shared by the listener, the adapters and the add and modify
     * methods. secLevel and authProtocol hold display strings such as "Auth,Priv" and "SHA", and
     * secToByte and authToInt turn them into codes only when they are pushed to the target.
     */
    String uName                 = "";
    String aPass                 = "";
    String pPass                 = "";
    String secLevel              = "";
    String authProtocol          = "";

    /**
     * Accepts a TableBean, an SnmpTablePanel or a CustomizerTemplate and reduces each to the
     * CustomizerTemplate it manages. Any other object fails the cast with a ClassCastException.
     * The support argument is stored only when it is not null.
     */
    public PropertyCustomPanel(Object obj,PropertyChangeSupport support_)  {

        if ( obj instanceof TableBean ){
            target =  ( (TableBean)obj).getSnmpTableModel();
        } else if ( obj instanceof SnmpTablePanel ){
            target = ( (SnmpTablePanel)obj ).getSnmpTable();
        } else{
            // The last branch is an unchecked cast, so a null obj passes it but then fails at the
            // isSupportedSecurityModel call.
            target = (CustomizerTemplate)obj;
        }
        if ( support_ != null )
            support = support_;

        // 3 denotes the USM security model
        if( !target.isSupportedSecurityModel(3) ){
           // If starting the provider fails, the error is only printed and construction goes on,
           // so the USM and engine tables are still requested from the target.
           try
            {
                //initialize the security provider if not already done.
                //Its needed for v3 communication.
                target.initSecurityProvider();
            }
            catch (SnmpException e)
            {
                System.err.println("Exception while initializing security provider" +
                                    e.toString());
            }
         }

        usmTable = target.getUSMTable();
        engineTable = target.getSnmpEngineTable();

        //Add authentication protocol items
        authProtChoice=new JComboBox();
        // These item strings must match the ones authToInt and authToString test for, or the
        // selected protocol turns into the fallback code.
        authProtChoice.addItem("MD5");
        authProtChoice.addItem("SHA");

        //Add security level
        secLevelChoice=new JComboBox();
        // The labels must match secToByte and secToString exactly. Any other text maps to level 0.
        secLevelChoice.addItem("noAuth,noPriv");
        secLevelChoice.addItem("Auth,noPriv");
        secLevelChoice.addItem("Auth,Priv");

        //arrange the gui elements
        JTabbedPane tab = new JTabbedPane();

        GridBagLayout gbag = new GridBagLayout();

        GridBagConstraints gb = new GridBagConstraints();

        setLayout(gbag);

        // Fills usersVec before the model exists, so the table has rows from the start. table is
        // still null here, which is why fillUsersData checks it before calling revalidate.
        fillUsersData();
        // The model keeps no copy of the rows. It reads usersVec on every call, so each refill
        // shows up after revalidate.
        UserTableModel tablemodel = new UserTableModel(this,this);
        table = new JTable(tablemodel);
        scrpan = new JScrollPane(table);
        gb.weightx = 1;
        gb.weighty = 1;
        gb.fill = GridBagConstraints.BOTH;

        useraddpanel = new UserAddEditor(this,this);
        // The scroll pane keeps the default relative grid row and both weights of 1, so it takes
        // all spare space. The label is placed at row 2 and the editor at row 3 with weighty 0, so
        // they keep their preferred heights.
        gbag.setConstraints(scrpan,gb);
        gb.weighty = 0;
        gb.gridy = 2;
        statlabel = new JLabel("Select any one entry from the table to set");

        gbag.setConstraints(statlabel,gb);
        gb.gridy = 3;
        gb.weightx = 0;
        gb.fill = GridBagConstraints.BOTH;
        gbag.setConstraints(useraddpanel,gb);

        add(scrpan);
        add(statlabel);
        add(useraddpanel);

        // Column indices follow the row layout built by fillUsersData: 1 security level, 2 auth
        // protocol, 4 auth password, 5 priv password.
        table.getColumnModel().getColumn(1).setCellEditor
                   (new DefaultCellEditor(secLevelChoice));
        table.getColumnModel().getColumn(2).setCellEditor
                   (new DefaultCellEditor(authProtChoice));
        table.getColumnModel().getColumn(4).setCellEditor
             (new DefaultCellEditor(new JPasswordField()));
        table.getColumnModel().getColumn(5).setCellEditor
                (new DefaultCellEditor(new JPasswordField()));


        // The listener is an inner instance bound to this panel, so its unqualified table,
        // usmTable and support refer to the same fields reached through the custompanel argument.
        table.getSelectionModel().addListSelectionListener(new selectionListener(this));

        setSize(300,275);

    }
    //addusers() method adds the users to the usmTable by making a call to
    //create_v3_tables
    void addUsers(){

        // Each exit path below puts back the default cursor, both the early return on error and
        // the normal end.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        //Set all the values
        target.setTargetHost(host);
        // The target's own properties carry the request, so they must all be set before
        // create_v3_tables reads them.
        target.setTargetPort(port);
        target.setPrincipal(uName);
        target.setSecurityLevel(secToByte(secLevel));

        //if there is no auth password then set an empty
         // password
         if(aPass == null || aPass.length() == 0){
            // With no auth password, the auth protocol is left as the target already had it. Only
            // the password is cleared.
            target.setAuthPassword("") ;
         } else {
            target.setAuthProtocol(authToInt(authProtocol));
            target.setAuthPassword(aPass);
         }
        //if there no privpassword set it as empty
        if (pPass == null|| pPass.length() == 0)
            target.setPrivPassword("");
        else
            target.setPrivPassword(pPass);
        // Status codes -1, -2 and -3 are turned into a specific message. Any other value,
        // including one below -3, goes on to serialization and the refill.
        int status = target.create_v3_tables();
        String errmsg = " An error occured while creating entries ";
        if ( status == - 1 )
            errmsg = " Discovery failed for address "+target.getTargetHost() +
                " port "+target.getTargetPort();
        else if ( status == -2 )
            errmsg  ="Time Sync failed for user "+uName;
        else if ( status == -3 ){
            errmsg = " Entry already exists for the TargetHost: " +
             target.getTargetHost()+"  ,UserName: "+ uName +
            " and the current EngineID. Cannot Overwrite ";
        }
        //if discovery or time sync failed or the entry exists, show the contents of errmsg
        if (status < 0 && status >= -3 ){
            // On a reported failure the selection is cleared and the label reset, so the form no
            // longer claims a selected user, and the method returns without touching the stored
            // tables.
            JOptionPane.showMessageDialog
            (null, errmsg,"Error Message", JOptionPane.ERROR_MESSAGE);

            table.clearSelection();
            statlabel.setText("Select any one entry from the table to set");
            setCursor(Cursor.getDefaultCursor());
            return;
        }
        //serialize the table if it has to be serialized
        if (target.isSerialize()){
            // Both tables are written because a new user can also add an engine entry. Any
            // exception from serialize is ignored.
            try{
                engineTable.serialize();
                usmTable.serialize();
            }catch(Exception ex){
            };
        }
        //populate the users vector with the new entries
        fillUsersData();
        //set the cursor to its original state ie Defaultcursor
        setCursor(Cursor.getDefaultCursor());
    }

    //authToInt converts the string to integer
    //Integer denotes a protocol
    //Used for manually setting authProtocol
    static int authToInt(String stauth){
    // Maps the combo text to the protocol code passed to the target: "MD5" gives 21, "SHA" gives
    // 22, and any other string, including "", gives 20.
    int integer = 20;
    if(stauth.equals("MD5"))
        integer = 21;
    else if(stauth.equals("SHA"))
        integer = 22;
    return integer;
    }

    //authToString converts the integer to string
    //Integer denotes a protocol
    //Used for manually setting authProtocol
    static String authToString(int iauth){
    // Inverse of authToInt for display: 21 gives "MD5", 22 gives "SHA", and any other code gives
    // an empty string.
    String stauth = "";
    if(iauth == 21)
        stauth = "MD5";
    else if(iauth == 22)
        stauth = "SHA";
    return stauth;
    }

    //delete user is responsible for deleting the entry
    //which is currently selected
    void deleteUsers() {
        // Works on the table's current selection, not on the form fields. host and port are
        // overwritten with the values of each deleted row.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        //Obtain selected vectors and remove them one by one
        int selrows[] = table.getSelectedRows();

        // Each selected row is resolved to its engine entry by host and port, and the user is
        // removed by name bytes together with that engine ID. With no selection the loop body does
        // not run.
        for (int i = 0; i < selrows.length && selrows.length != 0 ; i++){
            //get the targetHost and target Port
            host = table.getValueAt(selrows[i],6).toString();
            // Column 7 holds the string written by Integer.toString in fillUsersData, so parseInt
            // reads it back. Column 6 may hold a resolved host name rather than the stored
            // address.
            port = Integer.parseInt(table.getValueAt(selrows[i],7).toString());
            //get the engineentry using host and port
            SnmpEngineEntry snenentry = (SnmpEngineEntry)engineTable.getEntry(host,port);

            //remove the entry from usmuserTable
            usmTable.removeEntry(table.getValueAt(selrows[i],0).toString().getBytes(),
                                                    snenentry.getEngineID());
        }
        //If serialization needs to be done do it
        if ( target.isSerialize() ){
            // Only the USM table is serialized here, because deletion leaves engine entries as
            // they are. Exceptions are ignored.
            try{
                  usmTable.serialize();
            }catch(Exception ex){};
        }
        //populate the users data vector with the entries that remain
        fillUsersData();

        setCursor(Cursor.getDefaultCursor());

    }

    //fillUsersData() method obtains an enumeration of the table entries and
    //stores the values in the vector usersVec.This vector will be used for
    //querying for the entries in the table and accordingly update the table

    void fillUsersData(){

        // A new vector replaces the old one rather than being cleared, so the model picks up the
        // new rows on its next read.
        usersVec = new Vector();
        Enumeration enumeration = usmTable.getEnumeration();
        int size = 0;

        while(enumeration.hasMoreElements()){
            size++;
            USMUserEntry userEntry = (USMUserEntry)enumeration.nextElement();
        }

        // A fresh enumeration is needed because the loop above has used up the first one.
        enumeration = usmTable.getEnumeration();

        //Get each entry using enumeration and populate the vector
        while(enumeration.hasMoreElements()){
            USMUserEntry userEntry = (USMUserEntry)enumeration.nextElement();
            Vector vector = new Vector();
            // Row layout, in column order: user name, security level text, auth protocol, priv
            // protocol, masked auth password, masked priv password, host, port.
            vector.addElement(new String(userEntry.getUserName()));
            vector.addElement(secToString(userEntry.getSecurityLevel()));
            String authProto = "";
            String privProto = "";
            String authPass = "";
            String privPass = "";
            // 3 is Auth,Priv and 1 is Auth,noPriv
            if(userEntry.getSecurityLevel() == 3){
                // Level 3 fills both protocols and passwords and level 1 fills only the auth ones.
                // Any other level leaves all four empty, so they show as blank cells.
                authProto = authToString(userEntry.getAuthProtocol());
                privProto = privToString(userEntry.getPrivProtocol());
                authPass = new String(userEntry.getAuthPassword());
                privPass = new String(userEntry.getPrivPassword());

            }
            else if(userEntry.getSecurityLevel() == 1){
                authProto = authToString(userEntry.getAuthProtocol());
                authPass = new String(userEntry.getAuthPassword());
            }

            vector.addElement(authProto);
            vector.addElement(privProto);
            // Each password becomes one asterisk per character, so a three-character password such
            // as "abc" shows as "***" and an empty one as an empty cell.
            String hidden = "";
            // Mask the authPassword while displaying
            for (int j =0 ; j < authPass.length();j++)
               hidden += "*";
            vector.addElement(hidden);
            hidden = "";
            // Mask the privPassword while displaying
            for (int j =0 ; j < privPass.length(); j++)
                hidden +="*";
            vector.addElement(hidden);
            try{
                // Shows the reverse-resolved host name when the stored host resolves. When it
                // throws UnknownHostException, the raw remote host string is shown instead.
                vector.addElement(new String( ( InetAddress.getByName(userEntry.getEngineEntry().getRemoteHost()) ).getHostName() ));
            }catch(UnknownHostException e){
                vector.addElement(userEntry.getEngineEntry().getRemoteHost());
            }
            // Stored as a string so that deleteUsers and the selection listener can parse it back
            // with Integer.parseInt.
            vector.addElement(Integer.toString(userEntry.getEngineEntry().getRemotePort()));
            usersVec.addElement(vector);
        }
        // revalidate lets the JTable lay out again after usersVec has been replaced.
        if ( table != null)
            table.revalidate();

    }


    //modifyUsers() method modifies the entry which is selected .
    //So before calling this make sure that an entry is selected
    void modifyUsers(){

    // Relies on host, port and uName, which the modify adapter has just copied from the form, and
    // on a row being selected, which that adapter checks first.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    //If there is no Authprotocol selected then set authProtocol to MD5
    if ( aPass != null && authProtocol == "")
        authProtocol  = "MD5";
    //Make sure that an entry exists for this user at targetHost,targetPort
       Vector currentVec = usmTable.getHashTableEntry(host,port);
       // Trace with entries named "alpha" and "beta" and uName "beta": the first pass sets
       // notFound to true, and the second matches, resets it to false and breaks. With an empty
       // vector notFound stays false and the modify goes ahead.
       boolean notFound = false;
       //check whether principal with the given name exists
      for (  Enumeration enm = currentVec.elements(); enm.hasMoreElements();){
              USMUserEntry usmuserentry = (USMUserEntry)enm.nextElement();
              if ( ( new String(usmuserentry.getUserName()) ).equals(uName)){
                  notFound = false;
                  break;
            }
              notFound = true;
       }
       // No user with this name at host and port: the error is shown, the cursor is reset and
       // nothing is pushed to the target.
       if ( notFound == true) {
           //no entry for this user, cannot modify
           JOptionPane.showMessageDialog(null, "Cannot modify the user entry ","Error Message",
              JOptionPane.ERROR_MESSAGE);
           setCursor(Cursor.getDefaultCursor());
           return;
       }

    //Set all the parameters

    target.setTargetHost(host);
    // Target properties must be in place before manage_v3_tables reads them.
    target.setTargetPort(port);
    target.setPrincipal(uName);
    target.setSecurityLevel((secToByte(secLevel)));
    // The protocol and password are pushed together. Adapter input is never null because it comes
    // from getText, so both reach the target even when the password is empty.
    if(aPass != null){
    target.setAuthProtocol(authToInt(authProtocol));
    target.setAuthPassword(aPass);

    }
    if(pPass != null){
    target.setPrivPassword(pPass);
    }
    // The return value is not checked. The view is then rebuilt from the USM table and only that
    // table is serialized, with exceptions ignored.
    target.manage_v3_tables();
    //refresh the entries once again
    fillUsersData();
    //serialize the table if serialize is true
    if ( target.isSerialize() ){
        try{
            usmTable.serialize();
        }catch(Exception ex){};
    }

    setCursor(Cursor.getDefaultCursor());
    }

    //privToString converts an integer to string
    //Integer denotes the protocol
    //Used for manual setting of privocol
    static String privToString(int iprivproto){
        // Only code 50 has a name. Any other code, including one with no priv protocol, gives an
        // empty string.
        String stprivproto = "";
        if(iprivproto == 50)
            stprivproto = "CBC-DES";
       return stprivproto;
    }

   //SecToByte converts the string to an integer denoting
    //the security Level
    //Used for manual setting of the securityLevel
    static byte secToByte(String stsec){
    // "Auth,noPriv" gives 1 and "Auth,Priv" gives 3. "noAuth,noPriv" and any unknown text give 0.
    byte ib = 0;
    if(stsec.equals("Auth,noPriv"))
        ib = 1;
    else if(stsec.equals("Auth,Priv"))
        ib = 3;
    return ib;
    }

    //SecToString converts integer to the string denoting
      //the security Level
      //Used for manual setting of the securityLevel
    static String secToString(byte bsec){
    // Inverse of secToByte: 1 and 3 are named, and every other byte, 0 included, reads as
    // "noAuth,noPriv".
    String stsec = "noAuth,noPriv";
    if(bsec== 1)
        stsec = "Auth,noPriv";
    else if(bsec==3)
        stsec = "Auth,Priv";
    return stsec;
    }

    //updateEditor method updates the values.
    //It refills the usersVec so that data is modifies
    public void updateEditor(){
        // Rebuilds usersVec from the USM table. Callers must revalidate the table themselves,
        // unless the JTable already exists, in which case fillUsersData does it.
        fillUsersData();
    }


/**
 * Inner class: apart from custompanel, it reads fields of the enclosing panel, which is the same
 * panel the constructor passes in.
 */
class selectionListener implements ListSelectionListener{

    PropertyCustomPanel custompanel = null;

    public selectionListener(PropertyCustomPanel acustompanel){
        custompanel = acustompanel;
    }

    /**
     * Fires for every selection change, including the clear made by addUsers on error.
     */
    public void valueChanged(ListSelectionEvent e){

        // An empty table is skipped, since there is no row to read.
        if ( table.getRowCount() <= 0 )
            return;
        //Display the users details for the selected user
        currentUser = table.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected, which is the else branch that only
        // updates the label.
        if(currentUser > -1 ){

            //set the snmpversion as v3 as updates may be made
            custompanel.target.setSnmpVersion(3);

            // Reads host from column 6, user from column 0 and port from column 7 of the selected
            // row. Column 6 may hold a resolved name, which then becomes the target host.
            custompanel.host = custompanel.table.getValueAt(table.getSelectedRow(),6).toString();
            custompanel.uName = custompanel.table.getValueAt(table.getSelectedRow(),0).toString();
            custompanel.port = Integer.parseInt(custompanel.table.getValueAt(table.getSelectedRow(),7).toString());

            // The target is pointed at the selected user's agent before the USM lookup, so later
            // modify calls go to the same address.
            custompanel.target.setTargetPort(custompanel.port);
            custompanel.target.setTargetHost(custompanel.host);
            //get the entry corresponding to the usernames and target hosts
            // from the usm table and  update the table
            Vector currentVec = usmTable.getHashTableEntry(custompanel.host,custompanel.port);
            // Only the first entry at this host and port whose name equals uName is used. When
            // none matches, the fields keep their earlier values.
            for (  Enumeration enm = currentVec.elements(); enm.hasMoreElements();){
                USMUserEntry usmuserentry = (USMUserEntry)enm.nextElement();
                if ( ( new String(usmuserentry.getUserName()) ).equals(custompanel.uName)){
                    custompanel.target.setPrincipal(new String (usmuserentry.getUserName()));
                    custompanel.target.setSecurityLevel(usmuserentry.getSecurityLevel());

                    // secLevel takes the display text from column 1, matching the labels the
                    // form's combo uses.
                    custompanel.secLevel = table.getValueAt(currentUser,1).toString();
                    byte[] authPasswd = usmuserentry.getAuthPassword();
                    // A null auth password becomes "". In that case the auth protocol on the
                    // target and in authProtocol keeps its previous value.
                    if ( authPasswd == null )
                        custompanel.aPass     = "";
                    else {
                        custompanel.aPass     = new String(authPasswd);
                        //set the AuthProtocol
                        custompanel.target.setAuthProtocol(usmuserentry.getAuthProtocol());
                        //set the authProtocol to the appropriate string
                        custompanel.authProtocol = authToString(usmuserentry.getAuthProtocol());
                    }
                    custompanel.target.setAuthPassword(aPass);
                    // An old value of null makes PropertyChangeSupport fire even when the new
                    // value equals the last one fired.
                    if ( support != null)
                        custompanel.support.firePropertyChange("authPassword",null,custompanel.aPass);
                    // A null priv password likewise becomes "" before it is fired and pushed to
                    // the target.
                    byte[] privPasswd = usmuserentry.getPrivPassword();
                    if ( privPasswd == null )
                        custompanel.pPass = "";
                    else
                        custompanel.pPass = new String(privPasswd);
                    if ( support != null)
                            custompanel.support.firePropertyChange("privPassword",null,custompanel.pPass);
                    custompanel.target.setPrivPassword(pPass);
                    // Host, port and principal are fired as strings, with the port turned into
                    // text by String.valueOf.
                    if ( support != null){
                        custompanel.support.firePropertyChange("hostname",null,custompanel.host);
                        custompanel.support.firePropertyChange("agentPort",null,String.valueOf(custompanel.port));
                        custompanel.support.firePropertyChange("principal",null,custompanel.uName);
                    }
                    break;
                }
            }
            // Copies the new field values into the form, so Modify and Delete start from the
            // selected row.
            custompanel.useraddpanel.updatepanel(custompanel);

            custompanel.statlabel.setText("Selected user is "+custompanel.uName);
        }else {
           // Selection was cleared, so the shared fields keep the last selected user's values.
           custompanel.statlabel.setText("Select any one of the entry from the table");

        }
    }
}




/**
 * Read-only view of usersVec. isCellEditable is not overridden, so AbstractTableModel reports
 * every cell as not editable.
 */
static class UserTableModel extends AbstractTableModel {
     private final PropertyCustomPanel owner;
    Vector userList = null;
   PropertyCustomPanel aud = null;
    int port = 161;
    String host = "localhost";

    /**
     * Column names in the same order as the row vectors built by fillUsersData.
     */
    String[] tabColName = {
        "UserName",  "Security Level", "Auth Protocol", "Priv Protocol",
        "Auth Password",  "Priv Password", "Target Host",  "Target Port"
    };

    public UserTableModel(PropertyCustomPanel parent,PropertyCustomPanel aud_){
        this.owner = parent;
        userList = null;
        aud = null;
        port =  161;
        host = "localhost";
        aud = aud_;
        userList = userList;
        // Snapshots the target's host and port when the model is built. Later changes to the
        // target do not update these two fields.
        port = aud.target.getTargetPort();
        host = aud.target.getTargetHost();
    }

    public int getColumnCount(){
        return tabColName.length;
    }

    public String getColumnName(int column){
        return tabColName[column];
    }

    /**
     * Returns 0 while usersVec is null, so a JTable built before the first fill shows no rows.
     */
    public int getRowCount(){
        if ( aud.usersVec != null )
            return aud.usersVec.size();
        return 0;
    }

    /**
     * Indexes the row vector directly. Column numbers 0 to 7 match the eight elements each row
     * holds.
     */
    public Object getValueAt(int row, int column){
        Vector usr = (Vector)aud.usersVec.elementAt(row);
        return usr.elementAt(column);
        }
}

/**
 * Form under the table, holding the text fields, combos and the three action buttons. It writes
 * its values into aud's shared fields and then calls aud's add, modify or delete method.
 */
static class UserAddEditor extends JPanel {
    private final PropertyCustomPanel owner;
    PropertyCustomPanel aud = null;
    JLabel[] label =null ;
    JTextField[] userEnttxt= null;
    JComboBox authProtChoice = null;
    JComboBox secLevelChoice = null;

    JLabel apassLab =null;
    JLabel ppassLab = null;
    JPasswordField apassTxt = null;
    JPasswordField ppassTxt = null;

    /**
     * Indices into tabColName. Only USER, and PRPR for a label, are used for indexing here. The
     * text fields for host and port use literal 2 and 3.
     */
    int USER =0 ;
    int SECU =1 ;
    int AUPR =2 ;
    int PRPR =3 ;
    int AUPW =4 ;
    int PRPW =5 ;
    int HOST =6 ;
    int PORT =7 ;


    String[] tabColName = {
        "UserName",  "Security Level", "Auth Protocol", "Priv Protocol",
        "Auth Password",  "Priv Password", "Target Host",  "Target Port"
    };


    /**
     * Add button handler. The form values are copied before the port is parsed, so a bad port
     * leaves uName, the passwords and host changed even though nothing is added.
     */
    class addadapter implements ActionListener{

        UserAddEditor editor = null;

        addadapter(UserAddEditor aeditor){
             editor = aeditor;
        }

        public void actionPerformed(ActionEvent e){
           // userEnttxt[0] is the user name field. userEnttxt[2] and userEnttxt[3] are host and
           // port.
           aud.uName    =  userEnttxt[0].getText();
           aud.aPass = apassTxt.getText();
           aud.pPass = ppassTxt.getText();
           aud.authProtocol = authProtChoice.getSelectedItem().toString();
           aud.secLevel = secLevelChoice.getSelectedItem().toString();
           aud.host = userEnttxt[2].getText();
         // A non-numeric port shows an error and returns before addUsers, so nothing reaches the
         // target.
         try {
           aud.port = Integer.parseInt(userEnttxt[3].getText());
         } catch(NumberFormatException  ex ) {
            JOptionPane.showMessageDialog
             (null, "value of port should be a number",
              "Error Message", JOptionPane.ERROR_MESSAGE);
               return;
         }
           // addUsers rebuilds usersVec, and revalidate makes the JTable take the new row count.
           aud.addUsers();
           aud.table.revalidate();
        }
    }

    /**
     * Modify button handler, which requires a selected row before it reads the form.
     */
    class modadapter implements ActionListener{

        UserAddEditor editor = null;

        modadapter(UserAddEditor aeditor){
             editor = aeditor;
        }

        public void actionPerformed(ActionEvent e){
            // Rejects an empty table or no selection, matching the precondition modifyUsers relies
            // on.
            if (owner.table.getRowCount() <= 0  || owner.table.getSelectedRow() < 0){
                   JOptionPane.showMessageDialog
                  (null, "Select any of the entry in the table to modify",
                   "Error Message", JOptionPane.ERROR_MESSAGE);
                   return;
            }
           aud.uName    =  userEnttxt[0].getText();
           aud.aPass = apassTxt.getText();
           aud.pPass = ppassTxt.getText();
           aud.authProtocol = authProtChoice.getSelectedItem().toString();
           aud.secLevel = secLevelChoice.getSelectedItem().toString();
           aud.host = userEnttxt[2].getText();
           try {
                aud.port = Integer.parseInt(userEnttxt[3].getText());
            }catch (NumberFormatException ex){
                  JOptionPane.showMessageDialog
                    (null, "value of port should be a number",
                     "Error Message", JOptionPane.ERROR_MESSAGE);
                     return;
           }
           // modifyUsers checks that uName exists at host and port before pushing changes.
           aud.modifyUsers();
           aud.table.revalidate();
        }
    }


    /**
     * Delete button handler. deleteUsers reads host and port from the selected rows, so the form
     * values copied here decide nothing about what is removed.
     */
    class deladapter implements ActionListener{

        UserAddEditor editor = null;

        deladapter(UserAddEditor aeditor){
             editor = aeditor;
        }

        public void actionPerformed(ActionEvent e){
            // The same selection guard as Modify. A non-numeric port in the form still stops the
            // delete below.
            if (owner.table.getRowCount() <= 0 || owner.table.getSelectedRow() < 0){
                  JOptionPane.showMessageDialog
                  (null, "Select any of the entry in the table to delete",
                   "Error Message", JOptionPane.ERROR_MESSAGE);
                   return;
             }
           aud.uName    =  userEnttxt[0].getText();
           aud.aPass = apassTxt.getText();
           aud.pPass = ppassTxt.getText();
           aud.authProtocol = authProtChoice.getSelectedItem().toString();
           aud.secLevel = secLevelChoice.getSelectedItem().toString();
           aud.host = userEnttxt[2].getText();
           try {
                aud.port = Integer.parseInt(userEnttxt[3].getText());
            }catch (NumberFormatException ex){
                  JOptionPane.showMessageDialog
                    (null, "value of port should be a number",
                     "Error Message", JOptionPane.ERROR_MESSAGE);
                     return;
           }
           // Deletes every selected row, not only the one shown in the form.
           aud.deleteUsers();
           aud.table.revalidate();

        }
    }

    /**
     * Builds the form from aud's current state: user, host, port, passwords, protocol and level.
     * It then blanks and disables the password fields, the priv protocol field and the auth
     * protocol choice.
     */
    UserAddEditor(PropertyCustomPanel parent, PropertyCustomPanel aud_){
        this.owner = parent;
        aud = null;
        label =null ;
        userEnttxt= null;
        authProtChoice = null;
        secLevelChoice = null;
        apassLab =null;
        ppassLab = null;
        apassTxt = null;
        ppassTxt = null;
        aud = aud_;
        //get the Users and Add Entry button
        JPanel radio = new JPanel();

        JPanel fields = new JPanel();
        JPanel authProtocolsPanel=new JPanel();
        Container buttons = new JPanel();


        // Etched, empty-titled borders group the left field panel, the right protocol panel and
        // their container.
        radio.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(Color.white, Color.gray), ""));
        authProtocolsPanel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(Color.white, Color.gray), ""));
        fields.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(Color.white, Color.gray), ""));
        GridBagLayout gbag = new GridBagLayout();
        setLayout(gbag);
        GridBagConstraints gb = new GridBagConstraints();

        // The container of the two panels sits at row 1 and the button bar at row 2. Both share
        // space equally through weights of 1.
        gb.weightx = 1;
        gb.weighty = 1;
        gb.gridy = 1;
        gb.fill = GridBagConstraints.BOTH;
        gbag.setConstraints(radio,gb);
        gb.gridy = 2;
        gbag.setConstraints(buttons,gb);
        add(radio);
        add(buttons);
        //Add authentication protocol items
        authProtChoice=new JComboBox();
        authProtChoice.addItem("MD5");
        authProtChoice.addItem("SHA");
        // aud.authProtocol starts as "", which is not an item. An uneditable JComboBox keeps its
        // current selection in that case, so MD5, the first item added, stays selected.
        authProtChoice.setSelectedItem(aud.authProtocol);

        //SecurityLevel of Authentication
        secLevelChoice=new JComboBox();
        secLevelChoice.addItem("noAuth,noPriv");
        secLevelChoice.addItem("Auth,noPriv");
        secLevelChoice.addItem("Auth,Priv");

        // The same rule holds here: an unknown secLevel leaves "noAuth,noPriv" selected.
        secLevelChoice.setSelectedItem(aud.secLevel);


        GridBagLayout fieldsgb = new GridBagLayout();
        // The fields panel is placed at column 1 and the protocol panel at column 2, side by side
        // inside radio.
        radio.setLayout(fieldsgb);
        GridBagConstraints fieldsgc = new GridBagConstraints();
        fieldsgc.fill = GridBagConstraints.BOTH;
        fieldsgc.gridx = 1;
        fieldsgc.weightx = 1;
        fieldsgc.weighty = 1;
        fieldsgb.setConstraints(fields,fieldsgc);
        fieldsgc.gridx = 2;
        fieldsgb.setConstraints(authProtocolsPanel,fieldsgc);
        radio.add(fields);
        radio.add(authProtocolsPanel);

        GridBagLayout authgb = new GridBagLayout();
        authProtocolsPanel.setLayout(authgb);
        GridBagConstraints authgc = new GridBagConstraints();

        GridBagLayout gb1 = new GridBagLayout();
        fields.setLayout(gb1);
        GridBagConstraints gc = new GridBagConstraints();

        // Four text fields: 0 user, 1 the priv protocol display, 2 host, 3 port.
        userEnttxt = new JTextField[4];
        label = new JLabel[4];

        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        gc.gridwidth = 1;

        gc.gridy = 3;

        // The user name field starts empty, unlike host and port, which are filled from aud.
        userEnttxt[USER] =  new JTextField(20);
        label[USER] = new JLabel(tabColName[USER]);

        gb1.setConstraints(label[USER],gc);
        gb1.setConstraints(userEnttxt[USER],gc);
        gc.fill = GridBagConstraints.BOTH;

        radio.add(fields);
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridy = 4;
        JLabel secLevelLab = new JLabel("Security Level");

        gb1.setConstraints(secLevelLab,gc);
        gb1.setConstraints(secLevelChoice,gc);

        authgc.fill = GridBagConstraints.BOTH;
        authgc.weightx = 1;
        authgc.weighty = 1;

        authgc.gridy = 2;
        JLabel authProtLab = new JLabel("Auth Protocol");
        authgb.setConstraints(authProtLab,authgc);
        authgb.setConstraints(authProtChoice,authgc);
        authProtocolsPanel.add(authProtLab);
        authProtocolsPanel.add(authProtChoice);
        authgc.gridy = 1;
        // Carries the "Priv Protocol" label and starts with aud.uName, but it is blanked and
        // disabled further down.
        userEnttxt[1] = new JTextField(aud.uName,20);
        label[1] = new JLabel(tabColName[PRPR]);
        authgb.setConstraints(label[1],authgc);
        authgb.setConstraints(userEnttxt[1],authgc);
        authgc.gridy = 3;
        // Both password fields start from aud's passwords and are cleared and disabled further
        // down.
        this.apassTxt = new JPasswordField(aud.aPass, 20);
        this.apassLab = new JLabel("Auth Password");
        authgb.setConstraints(apassLab,authgc);
        authgb.setConstraints(apassTxt,authgc);
        authgc.gridy = 4;
        this.ppassTxt = new JPasswordField(aud.pPass, 20);
        this.ppassLab = new JLabel("Priv Password");
        authgb.setConstraints(ppassLab,authgc);
        authgb.setConstraints(ppassTxt,authgc);
        // Rows in the fields panel: host at 1, port at 2, user at 3 and security level at 4. They
        // are set before the components are added.
        gc.gridy = 1;
        userEnttxt[2] = new JTextField(aud.host,20);
        label[2] = new JLabel("Target Host");
        gb1.setConstraints(label[2],gc);
        gb1.setConstraints(userEnttxt[2],gc);
        gc.gridy=2;
        userEnttxt[3] = new JTextField(String.valueOf(aud.port),20);
        label[3] = new JLabel("Target Port");

        gb1.setConstraints(label[3],gc);
        gb1.setConstraints(userEnttxt[3],gc);
        authProtocolsPanel.add(label[1]);
        authProtocolsPanel.add(userEnttxt[1]);
        authProtocolsPanel.add(apassLab);
        authProtocolsPanel.add(apassTxt);
        authProtocolsPanel.add(ppassLab);
        authProtocolsPanel.add(ppassTxt);
        fields.add(label[2]);
        fields.add(userEnttxt[2]);
        fields.add(label[3]);
        fields.add(userEnttxt[3]);
        fields.add(label[USER]);
        fields.add(userEnttxt[USER]);
        fields.add(secLevelLab);
        fields.add(secLevelChoice);
        GridBagLayout cgb = new GridBagLayout();
        GridBagConstraints cc = new GridBagConstraints();
        buttons.setLayout(cgb);

        // Each button gets its own adapter, which reads this editor's fields through the enclosing
        // instance.
        JButton add = new JButton("Add Entry");
        JButton modify = new JButton("Modify Entry");
        JButton del = new JButton("Delete Entry");

        add.addActionListener(new addadapter(this));
        modify.addActionListener(new modadapter(this));
        del.addActionListener(new deladapter(this));

        cc.fill = GridBagConstraints.BOTH ;
        cc.gridx = 1;
        cgb.setConstraints(add,cc);
        buttons.add(add);
        cc.gridx = 2;
        cgb.setConstraints(modify,cc);
        buttons.add(modify);
        cc.gridx = 3;
        cgb.setConstraints(del,cc);
        buttons.add(del);
        setVisible(true);

        //disable the password fields by default

        apassTxt.setText("");
        // Passwords start empty and disabled, with a grey background, until something enables them
        // again.
        ppassTxt.setText("");
        apassTxt.setEnabled(false);
        ppassTxt.setEnabled(false);
        apassTxt.setBackground(Color.lightGray);
        ppassTxt.setBackground(Color.lightGray);

        // disable the priv protocol field and the auth protocol choice by default
        userEnttxt[1].setText("");
        // The priv protocol field and the auth protocol choice also start disabled. Only the
        // security level choice has an item listener, added next and built with this editor.
        userEnttxt[1].setBackground(Color.lightGray);
        userEnttxt[1].setEnabled(false);
        authProtChoice.setEnabled(false);
        //Add ItemListener to secLevel

        secLevelChoice.addItemListener(new PropertyCustomPanelClosure(this));
    }

    //updatepanel updates the View  with new values
    public void updatepanel(PropertyCustomPanel custom){

        // Called by the selection listener. It writes the shared fields into the form, including
        // the passwords, which go back into the password fields as plain text.
        userEnttxt[0].setText(custom.uName);
        userEnttxt[2].setText(custom.host);
        userEnttxt[3].setText(String.valueOf(custom.port));
        // Values that are not combo items, such as an empty authProtocol, leave the current combo
        // selection unchanged.
        secLevelChoice.setSelectedItem(custom.secLevel);
        authProtChoice.setSelectedItem(custom.authProtocol);
        ppassTxt.setText(custom.pPass);
        apassTxt.setText(custom.aPass);
    }
}
}
