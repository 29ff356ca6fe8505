/*
 * Holds one MIB variable for the node property UI: its OID, display name, current and previous
 * value, allowed options and owning agent node. Value changes go through setNewValue or
 * restoreOldValue, which notify the registered PropertyListeners with a PropertyEvent. The panel
 * and form builder methods each create a fresh NodePropertyPanel or MibPropertyForm bound to this
 * property and fill in default layout flags. As a result, every widget built reads and edits the
 * same shared fields. clone copies the property for reuse without carrying its listeners over.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MibProperty
				   implements
				   	   Cloneable
{
	/**
	 * Values for snmpSetStatus. A new property starts at 0, so it reads as DOING until another
	 * status is assigned.
	 */
	public static final int SNMPSET_STATUS_DOING = 0;
	public static final int SNMPSET_STATUS_SUCCEED = 1;
    public static final int SNMPSET_STATUS_FAILED = 2;


	/**
	 * Created on the first addPropertyListener and set back to null by removePropertyListener, so
	 * null means no listeners.
	 */
	private Vector<PropertyListener>  vtPropertyListeners;

	public String oidName;
	public String oid;
	public boolean isReadOnly;
	public String description;
	public Vector<String>  vtValueOptions;
	/**
	 * Previous value, set by setNewValue from the value it replaces; restoreOldValue copies it
	 * back.
	 */
	public String oldValue;
	public String newValue;
 	public AgentNode agentNode;
 	public String displayedName;
 	public int snmpSetStatus;
 	public String userConfigValue;

	/**
	 * Removes only the first equal entry, as Vector.remove(Object) does, and ignores an absent
	 * value. The option list must be non-null here.
	 */
	public void removeValueListItem(String rmv)
	{
		if(vtValueOptions.contains(rmv)) {
			vtValueOptions.remove(rmv);
		}
	}

	/**
	 * Replaces the options with the given entries in order. Because the list is cleared first,
	 * passing the option vector itself would leave it empty, and a null argument throws after the
	 * clear.
	 */
	public void resetValueListItem(Vector<String> vtRmv)
	{
		vtValueOptions.clear();
		for(String rmv:vtRmv) {
			vtValueOptions.add(rmv);
		}
	}

	public String getName()
	{
		return oidName;
	}

	public String toString()
	{
		return
			"displayedName:" + displayedName +
			", agentNode:" + agentNode +
    		", oidName:" + oidName +
    		", oid:" + oid +
    		", newValue:" + newValue;
	}

	public Object getOldValue()
	{
		return oldValue;
	}

	public Object getNewValue()
	{
		return newValue;
	}


	/**
	 * Shifts the current value into oldValue before storing the new one, then notifies listeners.
	 * For example, with newValue A, setNewValue(B) gives oldValue A and newValue B. Listeners are
	 * told even when the value is unchanged.
	 */
	public void setNewValue(String newValue)
	{
		oldValue = this.newValue;
		this.newValue = newValue;
		firePropertyValueChanged();
	}
	public void  setReadOnly(boolean isReadOnly)
	{
		this.isReadOnly = isReadOnly;
	}

	/**
	 * Copies oldValue back without touching it. After A then B, a restore yields A in both fields,
	 * and a second restore changes nothing but still notifies listeners.
	 */
	public void restoreOldValue()
	{
		newValue = oldValue;
		firePropertyValueChanged();
	}

	/**
	 * Each getPanel call builds a new NodePropertyPanel on this same property, so several panels
	 * can show and change the shared fields.
	 */
	public  JPanel getPanel()
    {
        return new NodePropertyPanel(this);
    }
    public  JPanel getPanel(int deviceType,  String agentDdeviceId)
    {
    	return new NodePropertyPanel(this, deviceType, agentDdeviceId);
    }
    
    public  JPanel getPanel(int deviceType,  String agentDdeviceId, JPanel switchNodePropertyPanel)
    {
    	return new NodePropertyPanel(this, deviceType, agentDdeviceId, switchNodePropertyPanel);
    }

    
    public  JPanel getPanel(String  isNewEditStyle)
    {
        return new NodePropertyPanel(this, isNewEditStyle);
    }

    /**
     * Appends the index to displayedName on the property itself, not only in the panel, and skips
     * this when the name already ends with it. With "Port" and 3 the name becomes "Port 3". A
     * second call with 3 keeps it, but a later call with 4 gives "Port 3 4". displayedName must
     * not be null.
     */
    public  JPanel getPanel(int indexNum)
    {
        String  indexItem = " " + indexNum;
        if(!displayedName.endsWith(indexItem)) {
            displayedName += indexItem;
        }
        return new NodePropertyPanel(this);
    }

    /**
     * The short getMibForm overloads fill in defaults before reaching the five-argument form:
     * label position 0, fixed width on, edit off, forced read-only off and no value list.
     */
    public MibPropertyForm  getMibForm()
    {
        return getMibForm(0, true, false, false, null);
    }

	public MibPropertyForm  getMibForm(int nameLabelPos)
    {
        return getMibForm(nameLabelPos, true, false, false, null);
    }

    public MibPropertyForm  getMibForm(String[] valueListArray)
    {
        return getMibForm(0, true, false, false, valueListArray);
    }

    public MibPropertyForm  getMibForm(String[] valueListArray, boolean isEdit)
    {
        return getMibForm(0, true, isEdit, false, valueListArray);
    }

	public MibPropertyForm  getMibForm(boolean isFixWidth,  String[] valueListArray, boolean isEdt)
    {
        return getMibForm(0, isFixWidth, isEdt, false, valueListArray);
    }

    public MibPropertyForm  getMibForm(boolean  isFixWidth, boolean isEdit)
    {
        return getMibForm(0, isFixWidth, isEdit, false, null);
    }

    public MibPropertyForm  getMibForm(int nameLabelPos,  boolean  isFixWidth, boolean isEdit)
    {
        return getMibForm(nameLabelPos, isFixWidth, isEdit, false, null);
    }


    public MibPropertyForm  getMibForm(boolean  isFixWidth, boolean isEdit, boolean isForceReadOnly)
    {
        return getMibForm(0, isFixWidth, isEdit, isForceReadOnly, null);
    }
    
    /**
     * Builds a fresh MibPropertyForm for this property and lets it lay out the form with no title
     * or description.
     */
    public MibPropertyForm  getMibForm(int nameLabelPos,  boolean  isFixWidth, boolean isEdit, boolean isForceReadOnly, String[] valueListArray)
    {
    	MibPropertyForm  me = new MibPropertyForm(this);
    	return me.getMibForm(null, null, nameLabelPos, isFixWidth, isEdit, isForceReadOnly, valueListArray);
    }

    /**
     * Same as the five-argument form but passes a title and a description through to the form.
     */
    public MibPropertyForm  getMibForm(String title, String  description,  int nameLabelPos,  boolean  isFixWidth, boolean isEdit, boolean isForceReadOnly, String[] valueListArray)
    {
    	MibPropertyForm  me = new MibPropertyForm(this);
    	return me.getMibForm(title, description, nameLabelPos, isFixWidth, isEdit, isForceReadOnly, valueListArray);
    }

    /**
     * Status variant: editable value and fixed width as in getMibItem, with the status flag set.
     */
    public MibPropertyForm  getMibItemStatus()
    {
        return  getMibItem(0, true, true, true, false, null);
    }

    public MibPropertyForm  getMibItem()
    {
        return  getMibItem(0, true, true,  false, false, null);
    }

    public MibPropertyForm  getMibItem(boolean isFixWidth)
    {
        return  getMibItem(0, isFixWidth, true,  false, false, null);
    }

    public MibPropertyForm  getMibItem(boolean isValueEditable, boolean  isFixWidth, boolean isNewEditStyle)
    {
        return  getMibItem(0, isValueEditable, isFixWidth,  false, isNewEditStyle, null);
    }

       /**
        * Delegates to getMibForm rather than getMibItem. It passes label position 0,
        * isValueEditable as fixed width, isNewEditStyle as the edit flag, and forced read-only
        * off.
        */
       public MibPropertyForm  getMibItem(boolean isValueEditable, boolean isNewEditStyle)
    {
        return  getMibForm(0, isValueEditable, false, isNewEditStyle,  null);
    }

 	/**
 	 * Every getMibItem path except the two-boolean overload ends here and creates a new
 	 * MibPropertyForm per call.
 	 */
 	public MibPropertyForm  getMibItem(int nameLabelPos,  boolean isValueEditable,
 			boolean  isFixWidth,  boolean  isStatus, boolean isNewEditStyle, String[] valueListArray)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibItem(nameLabelPos, isValueEditable, isFixWidth,  isStatus, isNewEditStyle, valueListArray);
    }

    /**
     * Colour check boxes use label position 4 and the panel colour from UIFormatter as background.
     * The plain check box forms use -1 and no background.
     */
    public MibPropertyForm  getMibCheckBoxColor()
    {
        return getMibCheckBox(4, UIFormatter.COLOR_PANEL, true);
    }

    public MibPropertyForm  getMibCheckBoxColor(int nameLabelPos)
    {
        return getMibCheckBox(nameLabelPos, UIFormatter.COLOR_PANEL, true);
    }

    public MibPropertyForm  getMibCheckBoxColor(boolean isEdt)
    {
    	return getMibCheckBox(4, UIFormatter.COLOR_PANEL, isEdt);
    }

 	public MibPropertyForm  getMibCheckBox()
    {
        return getMibCheckBox(-1, null, true);
    }

    public MibPropertyForm  getMibCheckBoxIcon(String[] optionIcon, URL[] optioniconUrl)
    {
        return getMibCheckBoxIcon(optionIcon, optioniconUrl, -1, null, true);
    }


 	public MibPropertyForm  getMibFakeCheckBox()
    {
        return getMibFakeCheckBox(-1, null, true);
    }

    public MibPropertyForm  getMibCheckBox(boolean isEdt)
    {
    	return getMibCheckBox(-1, null, isEdt);
    }

    public MibPropertyForm  getMibCheckBox(int nameLabelPos)
    {
        return getMibCheckBox(nameLabelPos, null, true);
    }
 
    public MibPropertyForm getMibCheckBoxNoValueList()
    {
    	return getMibCheckBoxNoValueList(-1, null, true);
    }
    
    /**
     * Each check box builder creates a new form for this property and passes label position,
     * background and edit flag on unchanged.
     */
    public MibPropertyForm    getMibCheckBox(int nameLabelPos, Color backgroudColor,  boolean isEdt)
    {
    	MibPropertyForm  me = new MibPropertyForm(this);
    	return me.getMibCheckBox(nameLabelPos, backgroudColor, isEdt);
    }

     public MibPropertyForm    getMibCheckBoxIcon(String[] optionIcon, URL[] optioniconUrl, int nameLabelPos, Color backgroudColor,  boolean isEdt)
    {
    	MibPropertyForm  me = new MibPropertyForm(this);
    	return me.getMibCheckBoxIcon(optionIcon, optioniconUrl, nameLabelPos, backgroudColor, isEdt);
    }


    public MibPropertyForm  getMibFakeCheckBox(int nameLabelPos, Color backgroudColor, boolean isEdt)
    {
    	MibPropertyForm  me = new MibPropertyForm(this);
    	return me.getMibFakeCheckBox(nameLabelPos, backgroudColor, isEdt);
    }
   public MibPropertyForm  getMibCheckBoxNoValueList(int nameLabelPos, Color backgroudColor, boolean isEdt)
    {
    	MibPropertyForm  me = new MibPropertyForm(this);
    	return me.getMibCheckBoxNoValueList(nameLabelPos, backgroudColor, isEdt);
    }

 	public MibPropertyForm  getMibRadioBtGroup(String[] groupNameArray, String rowTitle)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibRadioBtGroup(groupNameArray, rowTitle);
    }

    public MibPropertyForm  getMibRadioBtGroup(boolean isSetObjTxt, boolean isSetOutsideTxt, String[] groupNameArray, String rowTitle)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibRadioBtGroup(isSetObjTxt, isSetOutsideTxt, groupNameArray, rowTitle);
    }
    /**
     * Both group builders delegate directly; the isCpu overload only adds that flag.
     */
    public MibPropertyForm  getMibCheckBoxGroup(int startIndex,  int itemCount, int itemsPerLine,
                                                 String blankText, String labelPrefix, boolean isLabelVisible)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibCheckBoxGroup(startIndex, itemCount, itemsPerLine, blankText, labelPrefix, isLabelVisible);
    }

    public MibPropertyForm  getMibCheckBoxGroup(boolean isCpu,  int startIndex,  int itemCount, int itemsPerLine,
                                                 String blankText, String labelPrefix, boolean isLabelVisible)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibCheckBoxGroup(isCpu, startIndex, itemCount, itemsPerLine, blankText, labelPrefix, isLabelVisible);
    }

    /**
     * The no-argument button uses no warning and no button name. The JPanel-returning overloads
     * below make the same two-argument form call.
     */
    public MibPropertyForm  getMibButton()
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibButton(false,  null);
    }

    public MibPropertyForm  getMibButton(boolean isWarning, String btnName, boolean isNewEditStyle)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibButton(isWarning, btnName, isNewEditStyle);
    }

    public JPanel  getMibButton(boolean isWarning)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibButton(isWarning, null);
    }

  	public JPanel  getMibButton(boolean isWarning, String btnName)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibButton(isWarning, btnName);
    }
    
    public MibPropertyForm  getMibFakeColumn()
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibFakeColumn();
    }
    
    public MibPropertyForm  getMibFakeButton(JButton fakeButton)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibFakeButton(fakeButton);
    }
    
    public MibPropertyForm  getMibFakeTextField(boolean isVisibile, boolean isNewEditStyle, String fakeValue)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibFakeTextField(isVisibile, isNewEditStyle, fakeValue);
    }

    /**
     * The form's getMibColumn takes a label position, two flags and a value list. These overloads
     * default them to 0, false, false and null.
     */
    public MibPropertyForm  getMibColumn()
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return  me.getMibColumn(0, false, false, null);
    }

    public MibPropertyForm  getMibColumn(int nameLabelPos)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibColumn(nameLabelPos, false, false, null);
    }

    public MibPropertyForm  getMibColumn(String[] valueListArray)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return  me.getMibColumn(0, false, false, valueListArray);
    }
    
    public MibPropertyForm  getMibColumn(boolean isNewEditStyle, String[] valueListArray)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibColumn(0, false, isNewEditStyle, valueListArray);
    }

    public MibPropertyForm  getMibColumn(boolean isFixWidth)
    {
     	MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibColumn(0, isFixWidth, false, null);
    }

    
    public MibPropertyForm  getMibColumn(boolean isValueEditable, boolean isNewEditStyle)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibColumn(0, isValueEditable, isNewEditStyle, null);
    }

    public MibPropertyForm  getMibColumn(boolean isValueEditable, boolean isNewEditStyle, String[] valueListArray)
    {
        MibPropertyForm  me = new MibPropertyForm(this);
        return me.getMibColumn(0, isValueEditable, isNewEditStyle, valueListArray);
    }


    /**
     * Lazily creates the list. Adding the same listener twice makes it fire twice per change.
     */
    public  void addPropertyListener(PropertyListener  listener)
    {
    	if(vtPropertyListeners  ==  null) {
    		vtPropertyListeners = new Vector<PropertyListener>();
    	}
    	vtPropertyListeners.add(listener);
    }

    /**
     * Removes every listener even though it takes no argument. Each pass removes index 0, and the
     * i-- brings the loop back to 0 until the list is empty. The list is then dropped, so the next
     * add starts fresh.
     */
    public  void removePropertyListener()
    {
    	if(vtPropertyListeners  ==  null) {
    		return;
    	}
    	for(int i = 0; i < vtPropertyListeners.size(); i++) {
    		vtPropertyListeners.remove(i);
    		i--;
    	}
       	if(vtPropertyListeners.size()  == 0) {
    		vtPropertyListeners  = null;
    	}
    }


    /**
     * Sends each listener its own PropertyEvent in registration order. A listener that adds or
     * removes listeners on this property during the call can make the Vector iterator throw
     * ConcurrentModificationException.
     */
    public void  firePropertyValueChanged()
    {
    	if(vtPropertyListeners == null) {
    		return;
    	}
    	Iterator<PropertyListener> iter = vtPropertyListeners.iterator();

    	while(iter.hasNext()) {
    		 PropertyListener listener = iter.next();
    		  listener.propertyValueChanged(new PropertyEvent(this));
    	}
    }

    /**
     * The clone shares the agent node with this property, gets its own option list and starts
     * without listeners. Returns null only if cloning were refused, which Cloneable here prevents.
     */
    public  MibProperty  clone()
    {
    	MibProperty  me = null;
    	try {
    		// super.clone copies every field, so the value strings, displayedName and status carry
    		// over unchanged.
    		me = (MibProperty) super.clone();
    		me.vtPropertyListeners = null;
    		if (vtValueOptions != null) {
    			me.vtValueOptions = new Vector<String>(vtValueOptions);
    		}
    	} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    	return me;
    }
    
}
