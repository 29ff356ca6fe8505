package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Device node for the IPS803 that builds the PTP clock configuration page. The page is picked by
 * one integer: -1 is the overview, 0..3 is a single clock instance, and 4 and above is the ports
 * page of instance (value - 4).
 */
public class AgentIPS803 extends AgentNode
{
    @SuppressWarnings("serial")
    private class ptpConfigInstJButton extends JButton
    {
        private int instNum;
        public ptpConfigInstJButton(int inst)
        {
            super();
            instNum = inst;

            // The label follows that encoding: -1 is the overview, 4 and above is the ports page,
            // and anything else is "Instance n". For example, 6 is labelled as the ports page, and
            // 2 as "Instance 2".
            String txt = (inst==-1)?Language.Overview:              
                               (inst>=4)?Language.PortsConfiguration:Language.Instance+" "+inst;
            setText("<html><a href>"+txt+"</a></html>");

            // The hand cursor and the HTML anchor make the button look like a hyperlink.
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            addActionListener(new ActionListener()
           {
               public void actionPerformed(ActionEvent e)
               {
                   // The target page is stored before the refresh, so the rebuilt page reads the
                   // new number back through getPTPConfigInst().
                   setPTPConfigInst(instNum);
                   ClientFrame.getNetworkPanel().refreshTool(); 
               }
           }
           );
        }

    }

    /**
     * Fills panPage with one of three layouts, chosen by the stored PTP page number. Every MIB
     * name gets the "i" prefix and a suffix of index parts, such as ".2" for instance 2 or ".2.3"
     * for port 3 of instance 2.
     */
    private void getPropPanelPTP_Config(JPanel panPage,MibConfigPanel panel)
    {
        JPanel panTable;
        String prefix="i";
        String suffix=".0";
        Vector<JButton> vtNameJButton;
        Vector<Vector<MibPropertyForm>> vtDataList;

        MibPropertyForm formAdd;
        MibPropertyForm formDel;
        
        JPanel panButton;
        Vector<MibPropertyForm> vtRowData2;

        Vector<String> rowNameList;
        // Range -1..3 picks the overview or an instance; every value of 4 or above is read as a
        // ports page.
        int ptpInst=getPTPConfigInst();
        // The port count sets both the ports-page row loop and the width of the port checkbox
        // group.
        int portNum=getInterfaceNum();

        // Overview page: create and delete controls, plus one row for each instance that exists.
        if(ptpInst==-1) //创建实例并显示现有实例
        {
            // These two forms reuse the ".0" suffix, because create and delete are not tied to a
            // row.
            formAdd=agentNode.getMibProperty("CreateClockInstanece",prefix,suffix).getMibItem(false);
            formDel=agentNode.getMibProperty("DeleteClockInstanece",prefix,suffix).getMibItem(false);
            
            formAdd.setPreferredSize(new Dimension(300, 30));
            formDel.setPreferredSize(new Dimension(100, 30));
            panButton=panel.getMibHorizonPanel(); 
            panButton.add(formAdd);
            panButton.add(Box.createHorizontalStrut(20)); 
            panButton.add(formDel);
                
            vtNameJButton = new Vector<JButton>();
            rowNameList =new Vector<String>();
            vtDataList =new Vector<Vector<MibPropertyForm>>();

            // Instance indexes run from 0 to 3 inclusive. i is the MIB index, and j counts only
            // the rows actually shown.
            for (int i=0, j=0;i<=3; ++i)
            {
                suffix="."+i;
                // An instance row is added only when this check on its ClockConfigIndex returns
                // false, so the table can have from zero to four rows.
                if(!agentNode.isMibPropertyInCondition("iClockConfigIndex"+suffix,""))
                {
                    // Clicking the row name opens the detail page of that instance.
                    ptpConfigInstJButton butInst=new ptpConfigInstJButton(i);
                    // Replaces the "Instance n" text that the constructor set with the bare index,
                    // to suit the table's name column.
                    butInst.setText("<html><a href>"+i+"</a></html>");
                    vtNameJButton.add(butInst);

                    rowNameList.add((new Integer(i)).toString());

                    vtRowData2 = new Vector<MibPropertyForm>();
                    vtRowData2.add(agentNode.getMibProperty("DeviceTypeConfig",prefix,suffix).getMibColumn());
                    // The checkbox group covers ports 1..portNum. The last flag is true only for
                    // the first row that is shown, not for index 0, because j skips the missing
                    // instances.
                    vtRowData2.add(agentNode.getMibProperty("PortListConfig",prefix,suffix).getMibCheckBoxGroup(1,portNum,0,"",null,j==0));

                    vtDataList.add(vtRowData2);
                    ++j;
                }
            }

           panTable = panel.getMibVerticalPanel(Language.PTPClockConfiguration);
           panTable.add(panButton);
           panTable.add(Box.createVerticalStrut(10));
           panTable.add(panel.getMibHorizonTable(0,Language.ClockInstance,null,rowNameList, vtNameJButton, vtDataList));

        }
        else if(ptpInst>=4) //显示Instance i的端口配置
        {
            rowNameList =new Vector<String>();
            vtDataList =new Vector<Vector<MibPropertyForm>>();
            
            // Ports are numbered from 1 to portNum inclusive. A count of zero gives no rows.
            for (int i=1;i <=portNum; ++i)
            {
                // The suffix is instance then port. For example, ptpInst 6 and port 3 give ".2.3".
                suffix="."+(ptpInst-4)+"."+i;
                // A port row is added only when this check returns false.
                if(!agentNode.isMibPropertyInCondition("iPortsConfigStat"+suffix,""))
                {
                    rowNameList.add(Integer.toString(i));
                    vtRowData2 = new Vector<MibPropertyForm>();
                    // The column order here sets the column order of the table.
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigStat",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigMDR",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigPeerMeanPathDel",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigAnv",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigATo",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigSyv",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigDlm",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigMPR",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigDelayAsymmetry",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigIngressLatency",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigEgressLatency",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigVersion",prefix,suffix).getMibColumn());
                    vtDataList.add(vtRowData2);
                }
            }

            panTable = panel.getMibVerticalPanel(Language.Instance+" "+(ptpInst-4)+" "+Language.PortConfiguration);
            // If every port was skipped, a label is shown in place of an empty table.
            if(rowNameList.size()==0)
                panTable.add(new JLabel("No Entry                                      "));
            else
                panTable.add(panel.getMibHorizonTable(0,Language.Port2,null,rowNameList, null, vtDataList));

        }
        else //显示Clock instance i的配置
        {
            // Instance detail page. The suffix is the bare instance index, for example ".1".
            suffix="."+ptpInst;
            JPanel panDefault; 
            JPanel panParent;
            JPanel panCurrentFilter;
            GridBagConstraints csDefault;
            GridBagConstraints csParent;

            panTable = panel.getMibVerticalPanel(Language.Instance+" "+ptpInst+" "+Language.Configuration);
            // GridBagLayout with gridwidth REMAINDER puts each added section on its own row. The
            // WEST anchor with no fill keeps the sections at their natural width, aligned to the
            // left.
            panTable.setLayout(new GridBagLayout());       
            GridBagConstraints cs = new GridBagConstraints();
            cs.anchor = GridBagConstraints.WEST;
            cs.fill = GridBagConstraints.NONE; 
            cs.gridwidth = GridBagConstraints.REMAINDER; 


            // The whole detail view depends on the PTPTimeStatus of this instance. When the check
            // returns true, only the "No Entry" label is shown.
            if(!agentNode.isMibPropertyInCondition("iPTPTimeStatus"+suffix,""))
            {
                Vector<String> rowNameLocal;
                Vector<String> rowNameDefault1;
                Vector<String> rowNameDefault2; 
                Vector<String> rowNameCurrent; 
                Vector<String> rowNameFilter; 
                Vector<String> rowNameParent1; 
                Vector<String> rowNameParent2;
                Vector<String> rowNameTime; 
                Vector<String> rowNameUnicast;

                Vector<Vector<MibPropertyForm>> vtDataLocal;
                Vector<Vector<MibPropertyForm>> vtDataDefault1;
                Vector<Vector<MibPropertyForm>> vtDataDefault2;
                Vector<Vector<MibPropertyForm>> vtDataCurrent;
                Vector<Vector<MibPropertyForm>> vtDataFilter;
                Vector<Vector<MibPropertyForm>> vtDataParent1;
                Vector<Vector<MibPropertyForm>> vtDataParent2;
                Vector<Vector<MibPropertyForm>> vtDataTime;
                Vector<Vector<MibPropertyForm>> vtDataUnicast;


                Vector<MibPropertyForm> vtRowDataLocal;
                Vector<MibPropertyForm> vtRowDataDefault1;
                Vector<MibPropertyForm> vtRowDataDefault2;
                Vector<MibPropertyForm> vtRowDataCurrent;
                Vector<MibPropertyForm> vtRowDataFilter;
                Vector<MibPropertyForm> vtRowDataParent1;
                Vector<MibPropertyForm> vtRowDataParent2;
                Vector<MibPropertyForm> vtRowDataTime;
                Vector<MibPropertyForm> vtRowDataUnicast;

                rowNameLocal =new Vector<String>();
                vtDataLocal =new Vector<Vector<MibPropertyForm>>();
                vtRowDataLocal =new Vector<MibPropertyForm>();

                // Single-row tables take an empty row name, so no index label appears.
                rowNameLocal.add("");
                vtRowDataLocal.add(agentNode.getMibProperty("PTPTimeStatus",prefix,suffix).getMibColumn());
                vtRowDataLocal.add(agentNode.getMibProperty("ClockAdjustmentmethodStatus",prefix,suffix).getMibColumn());
                vtRowDataLocal.add(agentNode.getMibProperty("SynchronizeToSystemClockConfig",prefix,suffix).getMibButton()); 
                // The display name is set on the MibProperty before getMibFakeButton is called, so
                // the new label is in place when the form is built.
                MibProperty mib=agentNode.getMibProperty("ClockConfigIndex",prefix,suffix);
                mib.displayedName = Language.PortsConfiguration;
                // This link leads to the ports page of this instance, because ptpInst + 4 is
                // decoded back to ptpInst by the ports branch.
                vtRowDataLocal.add(mib.getMibFakeButton(new ptpConfigInstJButton(ptpInst+4)));
                vtDataLocal.add(vtRowDataLocal);
                panTable.add(panel.getMibHorizonTable(false,0,null,Language.LocalClockCurrentTime,rowNameLocal, null, vtDataLocal),cs);   

                //Clock ID + Default DataSet
                rowNameDefault1  =new Vector<String>();
                vtDataDefault1  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataDefault1  =new Vector<MibPropertyForm>();

                // The Clock ID row is named by the instance index, which is the only labelled row
                // on this page.
                rowNameDefault1.add((new Integer(ptpInst)).toString());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdDeviceTypeStatus",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockId2StepFlag",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdPorts",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdClockIdentity",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("DefaultDataSetDomConfig",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdClockQuality",prefix,suffix).getMibColumn());        
                vtDataDefault1.add(vtRowDataDefault1);

                rowNameDefault2  =new Vector<String>();
                vtDataDefault2  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataDefault2  =new Vector<MibPropertyForm>();

                rowNameDefault2.add("");
                vtRowDataDefault2.add(agentNode.getMibProperty("DefaultDataSetPri1Config",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("DefaultDataSetPri2Config",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdProtocol",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdOneWay",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdVLANTagEnable",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdVID",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdPCP",prefix,suffix).getMibColumn());
                vtDataDefault2.add(vtRowDataDefault2);

                // The two default-data-set tables are stacked in one titled sub-panel, with a
                // 5-pixel gap between them.
                panDefault = panel.getMibVerticalPanel(Language.ClockDefaultDataSet);
                panDefault.setLayout(new GridBagLayout());       
                csDefault = new GridBagConstraints();
                csDefault .anchor = GridBagConstraints.WEST;
                csDefault .fill = GridBagConstraints.NONE; 
                csDefault.gridwidth = GridBagConstraints.REMAINDER; 

                panDefault.add(panel.getMibHorizonTable(0,Language.ClockId,null,rowNameDefault1, null, vtDataDefault1),csDefault);
                panDefault.add(Box.createVerticalStrut(5),csDefault);
                panDefault.add(panel.getMibHorizonTable(false,0,null,null,rowNameDefault2, null, vtDataDefault2),csDefault);

                panTable.add(panDefault,cs);

                //current+filterparameters
                rowNameCurrent =new Vector<String>();
                vtDataCurrent =new Vector<Vector<MibPropertyForm>>();
                vtRowDataCurrent =new Vector<MibPropertyForm>();
                rowNameCurrent.add("");
                vtRowDataCurrent.add(agentNode.getMibProperty("stpRm",prefix,suffix).getMibColumn());
                vtRowDataCurrent.add(agentNode.getMibProperty("OffsetFromMaster",prefix,suffix).getMibColumn());
                vtRowDataCurrent.add(agentNode.getMibProperty("MeanPathDelay",prefix,suffix).getMibColumn());
                vtDataCurrent.add(vtRowDataCurrent);

                rowNameFilter =new Vector<String>();
                vtDataFilter =new Vector<Vector<MibPropertyForm>>();
                vtRowDataFilter =new Vector<MibPropertyForm>();
                rowNameFilter.add("");
                vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersDelayFilterConfig",prefix,suffix).getMibColumn());
                vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersPeriodConfig",prefix,suffix).getMibColumn());
                vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersDistConfig",prefix,suffix).getMibColumn());
                vtDataFilter.add(vtRowDataFilter);


                // The current data set and the filter parameters sit side by side in one
                // horizontal panel, 15 pixels apart.
                panCurrentFilter=panel.getMibHorizonPanel();
                panCurrentFilter.add(panel.getMibHorizonTable(false,0,null,Language.ClockCurrentDataSet,rowNameCurrent, null, vtDataCurrent));
                panCurrentFilter.add(Box.createHorizontalStrut(15));
                panCurrentFilter.add(panel.getMibHorizonTable(false,0,null,Language.FilterParameter,rowNameFilter, null, vtDataFilter));

                panTable.add(panCurrentFilter,cs); 

                //ParentDataSet + ParentGrandmaster
                rowNameParent1  =new Vector<String>();
                vtDataParent1  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataParent1  =new Vector<MibPropertyForm>();
                rowNameParent1.add("");
                vtRowDataParent1.add(agentNode.getMibProperty("ParentPortIdentity",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentPort",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentPStat",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentVar",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentChangeRate",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentGrandMasterIdentity",prefix,suffix).getMibColumn());
                vtDataParent1.add(vtRowDataParent1);

                rowNameParent2  =new Vector<String>();
                vtDataParent2  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataParent2  =new Vector<MibPropertyForm>();
                rowNameParent2.add("");
                vtRowDataParent2.add(agentNode.getMibProperty("ParentGrandMasterClockQuality",prefix,suffix).getMibColumn());
                vtRowDataParent2.add(agentNode.getMibProperty("ParentPri1",prefix,suffix).getMibColumn());
                vtRowDataParent2.add(agentNode.getMibProperty("ParentPri2",prefix,suffix).getMibColumn());
                vtDataParent2.add(vtRowDataParent2);

                // The parent data set is split across two stacked tables inside one titled
                // sub-panel.
                panParent = panel.getMibVerticalPanel(Language.ClockParentDataSet);
                panParent.setLayout(new GridBagLayout());       
                csParent = new GridBagConstraints();
                csParent .anchor = GridBagConstraints.WEST;
                csParent .fill = GridBagConstraints.NONE; 
                csParent.gridwidth = GridBagConstraints.REMAINDER; 

                panParent.add(panel.getMibHorizonTable(false,0,null,null,rowNameParent1, null, vtDataParent1),csParent);
                panParent.add(Box.createVerticalStrut(5),csDefault);
                panParent.add(panel.getMibHorizonTable(false,0,null,null,rowNameParent2, null, vtDataParent2),csParent);

                panTable.add(panParent,cs); 

                //Time Properties + Unicast
                rowNameTime  =new Vector<String>();
                vtDataTime  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataTime  =new Vector<MibPropertyForm>();
                rowNameTime.add("");
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetUtcOffsetConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetValidConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetleap59Config",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetleap61Config",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetTimeTracConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetFreqTracConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetptpTimeScaleConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetTimeSourceConfig",prefix,suffix).getMibColumn());
                vtDataTime.add(vtRowDataTime);
                panTable.add(panel.getMibHorizonTable(false,0,null,Language.ClockTimePropertiesDataSet,rowNameTime, null, vtDataTime),cs);

                rowNameUnicast  =new Vector<String>();
                vtDataUnicast  =new Vector<Vector<MibPropertyForm>>();
                // There are always five unicast slave rows, indexes 0 to 4. None of them is
                // filtered out, unlike the instance and port rows.
                for(int i=0;i<=4;i++)
                {
                    rowNameUnicast.add((new Integer(i)).toString());
                    vtRowDataUnicast  =new Vector<MibPropertyForm>();
                    // The row suffix adds the slave index after the instance. For example,
                    // instance 1, slave 3 gives ".1.3".
                    vtRowDataUnicast.add( agentNode.getMibProperty("UnicastSlaveConfigDuration",prefix,suffix+"."+i).getMibColumn());
                    vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveConfigIpAddress",prefix,suffix+"."+i).getMibColumn());
                    vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusGrant",prefix,suffix+"."+i).getMibColumn());
                    vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusCommState",prefix,suffix+"."+i).getMibColumn());
                    vtDataUnicast.add(vtRowDataUnicast);
                }
                panTable.add(panel.getMibHorizonTable(0,Language.Index,Language.UnicastSlaveConfiguration,rowNameUnicast,null,vtDataUnicast),cs);
            }
            else
            {
                //如果ClockInstance不存在，屏蔽其下所有
                    panTable.add(new JLabel("No Entry                           "),cs); 
            }

        }

            // The outer page stacks every child on its own row. cs comes from getMibPanelCst_Leaf
            // and is reused for each add.
            panPage.setLayout(new GridBagLayout());       
            GridBagConstraints cs = getMibPanelCst_Leaf();
            cs.gridwidth = GridBagConstraints.REMAINDER;            
            panPage.add(panTable,cs);
            if(ptpInst==-1)
            {
                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(panTable,cs);                       
            }
            else if(ptpInst>=4)
            {
                //越级返回
                cs.gridwidth = GridBagConstraints.REMAINDER;
                // Back link to the detail page of the owning instance, placed above the ports
                // table.
                panPage.add(new ptpConfigInstJButton(ptpInst-4),cs); 

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(Box.createVerticalStrut(5),cs);  

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(panTable,cs); 

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(Box.createVerticalStrut(5),cs);                    
                cs.gridwidth = GridBagConstraints.REMAINDER;

                // The same back link is repeated below the table, so it can be reached on a long
                // port list.
                panPage.add(new ptpConfigInstJButton(ptpInst-4),cs); 
            }
            else
            {
                cs.gridwidth = GridBagConstraints.REMAINDER;
                // On an instance page, both links lead back to the overview, which is -1.
                panPage.add(new ptpConfigInstJButton(-1),cs);

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(Box.createVerticalStrut(5),cs);  

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(panTable,cs);                 

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(Box.createVerticalStrut(5),cs); 
                cs.gridwidth = GridBagConstraints.REMAINDER;

                panPage.add(new ptpConfigInstJButton(-1),cs); 
            }
    }

}
