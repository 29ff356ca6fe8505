/*
 * Models one SNMP object of an agent node: its oid and name, the previous and current value, an
 * option list, a read-only flag and a set-status code. Each widget getter builds a fresh
 * MibPropertyForm or NodePropertyPanel around this same property and passes it fixed defaults for
 * the options the caller leaves out. Values changed through setNewValue or restoreOldValue notify
 * every registered PropertyListener with a PropertyEvent whose source is this object. Assigning
 * the public fields directly skips that notification.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Implementing Cloneable lets super.clone in clone() make a field-by-field copy.
 */
public class MibProperty implements Cloneable{
	/**
	 * Stays null until the first addPropertyListener call, and removePropertyListener sets it back
	 * to null; both firePropertyValueChanged and removePropertyListener treat null as "no
	 * listeners".
	 */
	private Vector<PropertyListener> vtPropertyListeners;
	
	/**
	 * Codes meant for snmpSetStatus; nothing in this class assigns or reads that field.
	 */
	public static final int SNMPSET_STATUS_DOING = 0;
	public static final int SNMPSET_STATUS_SUCCEED = 1;
	public static final int SNMPSET_STATUS_FAILED = 2;
	
	/**
	 * the name of agent Node Property
	 */
	public String oidName;
	/**
	 * the oid of agent Node Property
	 */
	public String oid;
	/**
	 * a flag for determining whether the oid of agent Node Property is read only
	 */
	public boolean isReadOnly;
	
	/**
	 * description
	 */
	public String description;
	/**
	 * to store the options
	 */
	public Vector<String> vtValueOptions;
	/**
	 * the old value of agent Node Property
	 */
	public String oldValue;
	/**
	 * the new value of agent Node Property
	 */
	public String newValue;  
	/**
	 * parent owner node
	 */
	public AgentNode agentNode;
	/**
	 * rename
	 */
	public String displayedName;
	/**
	 * value changed flag marked by if SNMPSET has done successfully.
	 */
	public int snmpSetStatus;
	
	public String userConfigValue;
	
	public String toString(){
		// Reads agentNode.serverAgent.ipAddress, so agentNode must be set before this is called or
		// a NullPointerException is thrown.
		String strLabel = agentNode.serverAgent.ipAddress+", "
		+"oidName:"+oidName+", "
		+"oid:"+oid+", "
		+"newValue:"+newValue+", "
		+"displayedName:"+displayedName;
		return strLabel;
	}
	
	public void removeValueListItem(String rmv){
		// Vector.remove(Object) deletes only the first equal entry, so a duplicated option
		// survives one call; an absent value leaves the list unchanged. vtValueOptions must not be
		// null.
		if(vtValueOptions.contains(rmv)){
			vtValueOptions.remove(rmv);
		}
	}
	public void resetValueListItem(Vector<String>  vtRmv){
		// Clears and refills the existing Vector in place, so every holder of this same Vector
		// sees the new options; the elements of vtRmv become the options in their given order.
		vtValueOptions.removeAllElements();
		for(String rmv:vtRmv){
			vtValueOptions.add(rmv);
		}
	}
	
	public String getName(){
		return this.oidName;
	}
	
	public Object getOldValue(){
		return this.oldValue;
	}
	
	public Object getNewValue(){
		return this.newValue;
	}
	
	public void setNewValue(String newValue){
		// The current value is shifted into oldValue before being overwritten, so restoreOldValue
		// can undo exactly one step. Example: newValue "5", setNewValue("7") leaves old "5" and
		// new "7". Listeners are notified even when the new value equals the old one.
		this.oldValue=this.newValue;
		this.newValue=newValue;
		firePropertyValueChanged();
	}
	
	public void setReadOnly(boolean isReadOnly){
		this.isReadOnly=isReadOnly;
	}
	public void restoreOldValue(){
		// oldValue is left as is, so after one restore both fields hold the same value and a
		// second call changes nothing, though it still notifies listeners.
		this.newValue=this.oldValue;
		firePropertyValueChanged();
	}
	
	public JPanel getPanel(){
		return new NodePropertyPanel(this);
	}
	
	public JPanel getPanel(int ceType, String serialVersion){
		return new NodePropertyPanel(this, ceType, serialVersion);
	}

	public JPanel getPanel(int ceType, String serialVersion, JPanel switchPanel){
		return new NodePropertyPanel(this, ceType, serialVersion, switchPanel);
	}

	public JPanel getPanel(String label){
		return new NodePropertyPanel(this, label);
	}
	
	public JPanel getPanel(int index){
		String tail=" "+index;
		// Permanently alters displayedName on this property. Example: "Port" with index 2 becomes
		// "Port 2"; calling again with 2 keeps "Port 2", but a later call with 3 gives "Port 2 3".
		// displayedName must not be null.
		if(!this.displayedName.endsWith(tail)){
			this.displayedName=this.displayedName+tail;
		}
		return new NodePropertyPanel(this);
	}

	public MibPropertyForm getMibForm(){
		// Defaults used by the shorter getMibForm overloads: nameWidth 0, fixed label length, no
		// slash, editable, no comList, and a null name and value passed to the form.
		return getMibForm(0, true, false, false, null);
	}
	
	public MibPropertyForm getMibForm(int nameWidth){
		return getMibForm(nameWidth, true, false, false, null);
	}

	public MibPropertyForm getMibForm(String[] comList){
		return getMibForm(0, true, false, false, comList);
	}
	

	public MibPropertyForm getMibForm(String[] comList, boolean isSlash){
		return getMibForm(0, true, isSlash, false, comList);
	}
	
	public MibPropertyForm getMibForm(boolean isFixLabelLength, String[] comList, boolean isSlash){
		return getMibForm(0, isFixLabelLength, isSlash, false, comList);
	}
	
	public MibPropertyForm getMibForm(boolean isFixLabelLength, boolean isSlash){
		return getMibForm(0, isFixLabelLength, isSlash, false, null);
	}
	
	public MibPropertyForm getMibForm(int nameWidth, boolean isFixLabelLength, boolean isSlash){
		return getMibForm(nameWidth, isFixLabelLength, isSlash, false, null);
	}
	
	public MibPropertyForm getMibForm(boolean isFixLabelLength, boolean isSlash, boolean isMibReadOnly){
		return getMibForm(0, isFixLabelLength, isSlash, isMibReadOnly, null);
	}
	
	public MibPropertyForm getMibForm(int nameWidth, boolean isFixLabelLength, boolean isSlash, boolean isMibReadOnly, String[] comList){
		MibPropertyForm form = new MibPropertyForm(this);
		// A new MibPropertyForm is built on every call; nothing is cached, so two calls give two
		// separate widgets bound to this one property.
		return form.getMibForm(null, null, nameWidth, isFixLabelLength, isSlash, isMibReadOnly, comList);
	}
	
	/**
	 * 选择组件的指定数据来源
	 * @param strName
	 * @param value 用户指定的应该选中的item
	 */

	public MibPropertyForm getMibForm(String strName, String value, int nameWidth, boolean isFixLabelLength, boolean isSlash, boolean isMibReadOnly, String[] comList){
		MibPropertyForm form = new MibPropertyForm(this);
		// Unlike the overloads above, this passes the caller's strName and value to the form
		// instead of null.
		return form.getMibForm(strName, value, nameWidth, isFixLabelLength, isSlash, isMibReadOnly, comList);
	}
	
	public MibPropertyForm getMibItem(){
		MibPropertyForm form = new MibPropertyForm(this);
		// Defaults for getMibItem: nameWidth 0, fixed name width, fixed value width, no status
		// display, editable, no comList.
		return form.getMibItem(0, true, true, false, false, null);
	}
	public MibPropertyForm getMibItem(boolean isLabelSizeFixed){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibItem(0, isLabelSizeFixed, true, false, false, null);
	}
	public MibPropertyForm getMibItem(boolean nameFixed, boolean isReadOnly){
		MibPropertyForm form = new MibPropertyForm(this);
		// The isReadOnly argument only goes to the form's read-only slot; this property's
		// isReadOnly field is not changed.
		return form.getMibItem(0, nameFixed, true, false, isReadOnly, null);
	}
	public MibPropertyForm getMibItem(boolean isFixLabelLength,  boolean isValueFixWidth, boolean isMibReadOnly){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibItem(0, isFixLabelLength, isValueFixWidth, false, isMibReadOnly, null);
	}
	
	/**
	 * 分别指定组件中几个部分的大小
	 * @param nameWidth
	 * @param isNameFixWidth
	 * @param isValueFixWidth
	 * @param isStatus
	 * @param isMibReadOnly
	 * @param comList
	 * @return
	 */

	public MibPropertyForm getMibItem(int nameWidth, boolean isNameFixWidth, boolean isValueFixWidth, boolean isStatus, boolean isMibReadOnly, String[] comList){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibItem(nameWidth, isNameFixWidth, isValueFixWidth, isStatus, isMibReadOnly, comList);
	}

	/**
	 * 状态显示用的item组件
	 * @return
	 */
	public MibPropertyForm getMibItemStatus(){
		MibPropertyForm form = new MibPropertyForm(this);
		// Same defaults as getMibItem() except isStatus is true.
		return form.getMibItem(0, true, true, true, false, null);
	}

	public MibPropertyForm getMibCheckBoxColor(){
		// The colour variants use nameWidth 4 and UIFormatter.COLOR_PANEL, while the plain
		// checkbox overloads pass -1 and a null colour.
		return getMibCheckBox(4, UIFormatter.COLOR_PANEL, true);
	}
	
	public MibPropertyForm getMibCheckBoxColor(int nameWidth){
		return getMibCheckBox(nameWidth, UIFormatter.COLOR_PANEL, true);
	}
	
	public MibPropertyForm getMibCheckBoxColor(boolean isEditable){
		return getMibCheckBox(4, UIFormatter.COLOR_PANEL, isEditable);
	}
	

	public MibPropertyForm getMibCheckBox(){
		return getMibCheckBox(-1, null, true);
	}
	public MibPropertyForm getMibCheckBoxIcon(String[] iconName, URL[] iconUrl){
		return getMibCheckBoxIcon(iconName, iconUrl, -1, null, true);
	}

	public MibPropertyForm getMibFakeCheckBox(){
		return getMibFakeCheckBox(-1, null, true);
	}
	
	public MibPropertyForm getMibCheckBox(boolean isEditable){
		return getMibCheckBox(-1, null, isEditable);
	}

	public MibPropertyForm getMibCheckBox(int nameWidth){
		return getMibCheckBox(nameWidth, null, true);
	}

	public MibPropertyForm getMibCheckBoxNoValueList(){
		return getMibCheckBoxNoValueList(-1, null, true);
	}

	public MibPropertyForm getMibCheckBox(int nameWidth, Color color, boolean isEditable){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibCheckBox(nameWidth, color, isEditable);
	}
	
	public MibPropertyForm getMibCheckBoxIcon(String[] iconName, URL[] iconUrl, int nameWidth, Color color, boolean isEditable){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibCheckBoxIcon(iconName, iconUrl, nameWidth, color, isEditable);
	}

	
	public MibPropertyForm getMibFakeCheckBox(int nameWidth, Color color, boolean isEditable){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibFakeCheckBox(nameWidth, color, isEditable);
	}
	
	public MibPropertyForm getMibCheckBoxNoValueList(int nameWidth, Color color, boolean isEditable){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibCheckBoxNoValueList(nameWidth, color, isEditable);
	}

	public MibPropertyForm getMibRadioBtGroup(String[] radioName, String nameBt){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibRadioBtGroup(radioName, nameBt);
	}

	public MibPropertyForm getMibRadioBtGroup(boolean isSetObjTxt, boolean isSetOutsideTxt, String[] radioName, String nameBt){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibRadioBtGroup(isSetObjTxt, isSetOutsideTxt, radioName, nameBt);
	}

	public MibPropertyForm getMibCheckBoxGroup(int beginNum, int itemSize, int lineSize, String emptyString, String namePrefix, boolean isShowName){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibCheckBoxGroup(beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName);
	}
	
	public MibPropertyForm getMibCheckBoxGroup(boolean isCPU, int beginNum, int itemSize, int lineSize, String emptyString, String namePrefix, boolean isShowName){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibCheckBoxGroup(isCPU, beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName);
	}
	
	public MibPropertyForm getMibButton(){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibButton(false, null, false);
	}
	
	public MibPropertyForm getMibButton(boolean warning){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibButton(warning, null, false);
	}
	
	public MibPropertyForm getMibButton(boolean warning, String message){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibButton(warning, message, false);
	}
	
	public MibPropertyForm getMibButton(boolean warning, String message, boolean readonly){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibButton(warning, message, readonly);
	}
	
	public MibPropertyForm getMibFakeColumn(){
		return getMibFakeColumn(true, null);
	}
	
	public MibPropertyForm getMibFakeColumn(String relatedName){
		return getMibFakeColumn(true, relatedName);
	}

	public MibPropertyForm getMibFakeColumn(boolean isFake){
		return getMibFakeColumn(isFake, null);
	}
	
	public MibPropertyForm getMibFakeColumn(boolean isFake, String relatedName){
		// When isFake is false, relatedName is ignored and a normal default column from
		// getMibColumn() is returned.
		if(isFake){
			MibPropertyForm form = new MibPropertyForm(this);
			return form.getMibFakeColumn(relatedName);
		} else{
			return getMibColumn();
		}
	}
	
	public MibPropertyForm getMibFakeButton(JButton button){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibFakeButton(button);
	}

	public MibPropertyForm getMibFakeTextField(boolean isEnable, boolean isEditable, String value){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibFakeTextField(isEnable, isEditable, value);
	}

	//////////////////////////////////////////////////////////
	// Form中的item需要展现在表中
	//////////////////////////////////////////////////////////

	/**
	 * 表格列组件，使用默认的对齐方式和宽度
	 * @return new MibPropertyForm
	 */

	public MibPropertyForm getMibColumn(){
		MibPropertyForm form = new MibPropertyForm(this);
		// Defaults for getMibColumn: justify 0, minWidth 0, editable, isSetOptiomValue false, no
		// comList.
		return form.getMibColumn(0, 0, false, false, null);
	}
	
	public MibPropertyForm getMibColumn(int justify){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibColumn(justify, 0, false, false, null);
	}
	
	public MibPropertyForm getMibColumn(boolean isMibReadOnly){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibColumn(0, 0, isMibReadOnly, false, null);
	}
	
	public MibPropertyForm getMibColumn(String[] comList){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibColumn(0, 0, false, false, comList);
	}
	
	public MibPropertyForm getMibColumn(int justify, int minWidth){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibColumn(justify, minWidth, false, false, null);
	}

	public MibPropertyForm getMibColumn(int justify, boolean isMibReadOnly){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibColumn(justify, 0, isMibReadOnly, false, null);
	}

	public MibPropertyForm getMibColumn(boolean isMibReadOnly, String[] comList){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibColumn(0, 0, isMibReadOnly, false, comList);
	}

	public MibPropertyForm getMibColumn(boolean isMibReadOnly, boolean isSetOptiomValue, String[] comList){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibColumn(0, 0, isMibReadOnly, isSetOptiomValue, comList);
	}

	public MibPropertyForm getMibGlance(){
		MibPropertyForm form = new MibPropertyForm(this);
		return form.getMibGlance();
	}

	public void addPropertyListener(PropertyListener listener){
		if(vtPropertyListeners==null){
			// Created lazily so a property with no listeners carries no Vector.
			vtPropertyListeners = new Vector<PropertyListener>();
		}
		// The same listener can be added more than once and is then notified once per
		// registration.
		vtPropertyListeners.add(listener);
	}
	
	public void removePropertyListener(){
		if(vtPropertyListeners==null){
			return;
		}
		// Because i++ and i-- cancel out, i stays 0 and the loop removes the head element until
		// the list is empty, so every listener is removed, not a single one.
		for(int i=0;i<vtPropertyListeners.size();i++,i--){
			vtPropertyListeners.remove(i);
		}
		// The size is 0 at this point, so the field returns to null and the next
		// addPropertyListener creates a new Vector.
		if(vtPropertyListeners.size()==0){
			vtPropertyListeners=null;
		}
	}
	
	public void firePropertyValueChanged(){
		if(vtPropertyListeners==null){
			return;
		}
		// The for-each uses Vector's fail-fast iterator, so a listener must not add or remove
		// listeners on this property inside its callback. Each listener receives its own new
		// PropertyEvent instance.
		for(PropertyListener listener:vtPropertyListeners){
			listener.propertyValueChanged(new PropertyEvent(this));
		}
	}
	
	/**
	 * The clone shares agentNode with this object, gets its own vtValueOptions and starts without
	 * listeners. Returns null if super.clone throws, which cannot happen while this class
	 * implements Cloneable.
	 */
	public MibProperty clone(){
		MibProperty result = null;
		try {
			result = (MibProperty)super.clone();
			// Without this the clone would share the original's listener Vector, and value changes
			// on the copy would notify the original's listeners.
			result.vtPropertyListeners = null;
			if(vtValueOptions != null){
				// A separate copy is needed because removeValueListItem and resetValueListItem
				// change the Vector in place; a shared one would change the original's options
				// too.
				result.vtValueOptions = new Vector<String>(vtValueOptions);
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return result;
	}
}
