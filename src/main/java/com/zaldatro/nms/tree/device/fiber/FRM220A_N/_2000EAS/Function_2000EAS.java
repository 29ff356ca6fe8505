/*
 * Supplies the device-function buttons for one card: restart, restore factory defaults and save
 * the startup configuration, each built with the MIB object name, the card index and the value
 * "1".
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function_2000EAS extends MibFunctionPanel2
{
  
  private String index;
  
  /**
   * The index field is set before init() is called, because getButtons reads it to tag every
   * button with this card's index.
   */
  public Function_2000EAS(int ipAddress,int readCommunityIndex,String index,MibConfigPagePanel2 addressconfigpage){
    super(ipAddress,readCommunityIndex,addressconfigpage);
    this.index=index;
     init();
  }
  /**
   * A new list and array are built on every call, so each call returns new button instances in the
   * fixed order reset, default, save.
   */
  protected  JButton[] getButtons()
  {
    ArrayList<JButton> ls=new ArrayList<JButton>();
    ls.add(new MibButton("i2000easRestartDevice",index,"1",Language.Reset));
    ls.add(new MibButton("i2000easFactoryDefault",index,"1",Language.Default));
    ls.add(new MibButton("i2000easSaveStartupConfig",index,"1",Language.Save));
    return ls.toArray(new JButton[0]); 
  }
}
