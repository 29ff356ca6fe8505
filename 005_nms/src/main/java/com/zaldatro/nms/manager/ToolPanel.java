/*
 * Fills the right-hand tool area with details for the node selected in a tree. refresh clears the
 * area, picks a builder by the node's class and adds whatever panel that builder returns. Server
 * nodes show the login name and the EMS version fetched from the server, device nodes show
 * equipment fields fetched by IP, and card nodes get a dedicated panel for one card name only.
 * Each builder queries the server through ServerWorker on the thread that called refresh.
 */
package com.zaldatro.nms.manager;

import com.zaldatro.nms.nbi.Ems_T;
import com.zaldatro.nms.nbi.Equipment_T;
import com.zaldatro.nms.nbi.impl.EmsManager_IImpl;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

public class ToolPanel extends JPanel
{
    /**
     * Kept only to hand to the card panels built in getCardTool.
     */
    private ManagerPanel managerPanel;

    //********************** constructor ******************************
    public ToolPanel(ManagerPanel mangerPanel)
    {
        this.managerPanel = mangerPanel;
        
        this.setLayout(new BorderLayout());
    }

    public void refresh(DefaultMutableTreeNode selectedNode)
    {
        // Clearing first means that a selection with no panel, including a null node, leaves the
        // area empty instead of showing the previous details.
        removeAll();

        JPanel panel = null;
        // Chassis and card-type nodes match their branches but build nothing, so they also leave
        // the area empty.
        if(selectedNode instanceof DevicePanel.ServerTreeNode)
        {
            panel = getServerTool((DevicePanel.ServerTreeNode)selectedNode);
        }
        else if(selectedNode instanceof DevicePanel.DeviceTreeNode)
        {
            panel = getDeviceTool((DevicePanel.DeviceTreeNode)selectedNode);
        }
        else if(selectedNode instanceof FunctionPanel.ChassisTreeNode)
        {
        }
        else if(selectedNode instanceof FunctionPanel.CardTypeTreeNode)
        {
        }
        else if(selectedNode instanceof FunctionPanel.CardTreeNode)
        {
            panel = getCardTool((FunctionPanel.CardTreeNode)selectedNode);
        }

        // The builders return null when a node has no server or the card name is unknown.
        if(panel != null)
        {
            add(panel);
        }

        // Both calls are needed because the children changed on a panel that may already be
        // showing: validate lays out the new panel, and repaint clears what the old one drew.
        validate();
        repaint();
    }

    private JPanel getServerTool(DevicePanel.ServerTreeNode serverNode)
    {
        ServerWorker server = serverNode.getServer();
        // No server behind the node means no panel at all.
        if(server == null) return null;

        Ems_T ems = server.getEms();

        //************************** panel ******************************************
        JLabel labUsername = new JLabel("Login Username:");
        JLabel labVersion = new JLabel("EMS Version:");
        JTextField txtUsername = new JTextField(15);
        JTextField txtVersion = new JTextField();

        txtUsername.setText(server.getUsername());
        // A null EMS result, from a disconnected server or a failed call, leaves the version field
        // empty and disabled; the username still shows from the stored login.
        if(ems == null)
        {
            txtVersion.setEnabled(false);
        }
        else
        {
            txtVersion.setText(ems.version);
        }

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(2,2,2,2);

        // Each row is a label cell followed by a REMAINDER cell, which ends the row.
        gc.gridwidth = 1;
        panel.add(labUsername, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(txtUsername, gc);

        gc.gridwidth = 1;
        panel.add(labVersion, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(txtVersion, gc);

        return panel;
    }

    private JPanel getDeviceTool(DevicePanel.DeviceTreeNode deviceNode)
    {
        String deviceIp = deviceNode.getIpAddress();
        ServerWorker server = deviceNode.getServer();
        if(server == null) return null;

        // Looks the device up live by the IP held in the tree node; a null result still yields the
        // panel, with its fields left empty.
        Equipment_T equip = server.getEquipment(deviceIp);

        //**************************** panel ****************************************
        JLabel labAddress = new JLabel("IP Address:");
        JLabel labType = new JLabel("Type:");
        JLabel labName = new JLabel("Name:");
        JLabel labAlarmStatus = new JLabel("Alarm Status:");
        JTextField txtAddress = new JTextField(15);
        JTextField txtType = new JTextField();
        JTextField txtName = new JTextField();
        JTextField txtAlarmStatus = new JTextField();

        if(equip != null)
        {
            txtName.setText(equip.name);
            txtAddress.setText(equip.ipAddress);
            txtType.setText(equip.typeName);
            // The EMS implementation's helper turns the alarm status code into display text.
            txtAlarmStatus.setText(EmsManager_IImpl.getEquipmentAlarmStatusName(equip.alarmStatus));
        }

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(2,2,2,2);

        gc.gridwidth = 1;
        panel.add(labAddress, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(txtAddress, gc);

        gc.gridwidth = 1;
        panel.add(labType, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(txtType, gc);

        gc.gridwidth = 1;
        panel.add(labName, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(txtName, gc);

        gc.gridwidth = 1;
        panel.add(labAlarmStatus, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(txtAlarmStatus, gc);

        return panel;
    }

    private JPanel getCardTool(FunctionPanel.CardTreeNode cardNode)
    {

        String cardName = cardNode.getName();

        // The card name must match exactly, including case; every other card name gets no tool
        // panel.
        if(cardName.equals("FRM220-1000EAS"))
        {
            return new CardFRM220_1000EAS_CHT(managerPanel, cardNode);
        }
        else
        {
            return null;
        }
    }
}
