package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import java.util.Iterator;
import java.util.Vector;

public class DbDriver implements DbDrivable
{

    public boolean addPollingDriver ( DbData.DbDataAgentDriver dbAgentDriver )
    {
        Object[] params = new Object[] {
            dbAgentDriver.brokerDbId, dbAgentDriver.name, dbAgentDriver.delayRead, dbAgentDriver.interval,
            dbAgentDriver.timeout, dbAgentDriver.type, dbAgentDriver.thread
        };
        String sqlstr = DbSql.formatProcedureSql ( "addAgentsDriver", params );
        return dbExecute ( sqlstr );
    }

    public boolean editPollingDriver ( DbData.DbDataAgentDriver agentDriverDescr )
    {
        Object[] params = new Object[] {
            agentDriverDescr.dbId, agentDriverDescr.name, agentDriverDescr.delayRead, agentDriverDescr.interval,
            agentDriverDescr.timeout, agentDriverDescr.type, agentDriverDescr.thread
        };
        String sqlstr = DbSql.formatProcedureSql ( "editAgentsDriver", params );
        return dbExecute ( sqlstr );
    }

    public boolean deletePollingDriver ( final String pollingDbId )
    {
        // quotes are doubled so the value stays inside the SQL string literal
        String safeId = pollingDbId == null ? null : pollingDbId.replace ( "'", "''" );
        String sqlstr = new StringBuilder( "DELETE FROM agentsdriver WHERE " )
            .append ( DbSql.AgentsDriver_id ).append ( "='" ).append ( safeId ).append ( "'" ).toString();
        return dbExecute ( sqlstr );
    }

    public boolean deletePollingDriverAll ( final String brokerDbId )
    {
        // quotes are doubled so the value stays inside the SQL string literal
        String safeId = brokerDbId == null ? null : brokerDbId.replace ( "'", "''" );
        String sqlstr = new StringBuilder( "DELETE FROM agentsdriver WHERE " )
            .append ( DbSql.AgentsDriver_broker_id ).append ( "='" ).append ( safeId ).append ( "'" ).toString();
        return dbExecute ( sqlstr );
    }

    public boolean enablePollingAgent ( String agentDbId, String agentDriverDbId )
    {
        Object[] params = new Object[] { agentDbId, agentDriverDbId };
        String sqlstr = DbSql.formatProcedureSql ( "addAdlink", params );
        return dbExecute ( sqlstr );
    }

    public boolean disablePollingAgent ( String agentDbId, String agentDriverDbId )
    {
        Object[] params = new Object[] { agentDbId, agentDriverDbId };
        String sqlstr = DbSql.formatProcedureSql ( "deleteAdlink", params );
        return dbExecute ( sqlstr );
    }

    public boolean disablePollingAgentAll ( final String brokerDbId )
    {
        Object[] params = new Object[] { brokerDbId };
        String sqlstr = DbSql.formatProcedureSql ( "deleteAdlinks", params );
        return dbExecute ( sqlstr );
    }

    public boolean addAgent ( DbData.DbDataAgent data )
    {
        Object[] params = new Object[] { data.agentName, data.deviceType, data.ipAddress, data.snmpPort, data.trapPort,
                                         data.mibName, data.readCommunity, data.writeCommunity, data.trapCommunity,
                                         data.opName, data.snmp, data.repetition
                                       };
        String sqlstr = DbSql.formatProcedureSql ( "addAgent", params );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null || result.length < 2 )
        {
            return false;
        }

        try
        {
            int agentId = Integer.parseInt ( result[1][0] );

            // delete all related alarms
            if ( !deleteAlarm ( agentId ) )
            {
                return false;
            }

            // add default alarms
            Vector<NMSDeviceAlarmImpl> vtAlarms = getDefaultAlarms ( agentId, data.deviceType );
            NMSDeviceAlarmImpl alarm;
            for ( Iterator iterator = vtAlarms.iterator(); iterator.hasNext();  )
            {
                alarm = (NMSDeviceAlarmImpl) iterator.next();

                if ( !addDeviceAlarm ( alarm ) )
                {
                    return false;
                }
            }
        }
        catch ( Exception e )
        {
            return false;
        }

        return true;
    }

    public boolean editAgent ( DbData.DbDataAgent data )
    {
        Object[] params = new Object[] { data.dbId, data.agentName, data.deviceType, data.ipAddress, data.snmpPort,
                                         data.trapPort,  data.mibName, data.readCommunity, data.writeCommunity,
                                         data.trapCommunity, data.opName, data.snmp, data.repetition
                                       };
        String sqlstr = DbSql.formatProcedureSql ( "editAgent", params );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null || result.length < 2 )
        {
            return false;
        }

        if ( result[1][0].equals ( "1" ) )
        {
            // delete all related alarms
            if ( !deleteAlarm ( data.dbId ) )
            {
                return false;
            }

            // add default alarms
            Vector<NMSDeviceAlarmImpl> vtAlarms = getDefaultAlarms ( data.dbId, data.deviceType );
            NMSDeviceAlarmImpl alarm;
            for ( Iterator iterator = vtAlarms.iterator(); iterator.hasNext();  )
            {
                alarm = (NMSDeviceAlarmImpl) iterator.next();

                if ( !addDeviceAlarm ( alarm ) )
                {
                    return false;
                }
            }

            deletePmParameterLog ( data.dbId );
        }
        return true;
    }

    public boolean editAgentPmEnable ( final int agentDbId, final boolean isEnable, final String actorname )
    {

        Object[] params = new Object[] { agentDbId, isEnable ? 1 : 0 };
        String sqlstr = DbSql.formatProcedureSql ( "editAgentPmEnable", params );
        boolean isSuccess = dbExecute ( sqlstr );

        if ( isSuccess && ! isEnable )
        {
            deletePmParameterLog ( agentDbId );
        }

        int actionId = isEnable ? Language.ClientActCodeEnableDevicePM.id :
                       Language.ClientActCodeDisableDevicePM.id;
        String content = new StringBuilder( String.valueOf ( Language.ClientActContentCodeNode.id ) ).append ( ":" )
                         .append ( agentDbId ).toString();
        addUserActionLog ( actorname, actionId, content );
        return isSuccess;
    }


    public boolean editAgentTimeMode ( final int agentDbId, final int type )
    {
        Object[] params = new Object[] { agentDbId, type };
        String sqlstr = DbSql.formatProcedureSql ( "editAgentTimeSyncer", params );
        return dbExecute ( sqlstr );
    }

    public boolean deleteAgent ( final String agentDbId )
    {

        Object[] params = new Object[] { agentDbId };
        String sqlstr = DbSql.formatProcedureSql ( "deleteAgent", params );
        return dbExecute ( sqlstr );
    }

    private DbData.DbDataAgent[] fomatAgentData ( String[][] result )
    {
        String[] rowHeader = result[0];
        int indexAgentId = getColumnIndex ( rowHeader, DbSql.Agent_id );
        int indexAgentName = getColumnIndex ( rowHeader, DbSql.Agent_name );
        int indexType = getColumnIndex ( rowHeader, DbSql.Agent_type_id );
        int indexIpAddr = getColumnIndex ( rowHeader, DbSql.Agent_ip_address );
        int indexVersion = getColumnIndex ( rowHeader, DbSql.Agent_version );
        int indexSnmpPort = getColumnIndex ( rowHeader, DbSql.Agent_port );
        int indexTrapPort = getColumnIndex ( rowHeader, DbSql.Agent_port_trap );
        int indexReadComm = getColumnIndex ( rowHeader, DbSql.Agent_read_community );
        int indexWriteComm = getColumnIndex ( rowHeader, DbSql.Agent_write_community );
        int indexTrapComm = getColumnIndex ( rowHeader, DbSql.Agent_trap_community );
        int indexBulk = getColumnIndex ( rowHeader, DbSql.Agent_repetition );
        int indexPmEnable = getColumnIndex ( rowHeader, DbSql.Agent_pm_enable );
        int indexSyncTime = getColumnIndex ( rowHeader, DbSql.Agent_syncTime );

        DbData.DbDataAgent[] agentData = new DbData.DbDataAgent[result.length - 1];

        try
        {
            for ( int i = 0; i < agentData.length; i++ )
            {
                DbData.DbDataAgent data = new DbData.DbDataAgent();
                data.dbId = Integer.parseInt ( result[1 + i][indexAgentId] );
                data.agentName = result[1 + i][indexAgentName];
                data.deviceType = Short.parseShort ( result[1 + i][indexType] );
                data.snmp = Short.parseShort ( result[1 + i][indexVersion] );
                data.ipAddress = result[1 + i][indexIpAddr];
                data.snmpPort = Integer.parseInt ( result[1 + i][indexSnmpPort] );
                data.trapPort = Integer.parseInt ( result[1 + i][indexTrapPort] );
                data.readCommunity = result[1 + i][indexReadComm];
                data.writeCommunity = result[1 + i][indexWriteComm];
                data.trapCommunity = result[1 + i][indexTrapComm];
                data.repetition = Short.parseShort ( result[1 + i][indexBulk] );
                data.isPmEnabled = result[1 + i][indexPmEnable].equals ( "1" ) ? true : false;
                data.syncTime = Integer.parseInt ( result[1 + i][indexSyncTime] );
                agentData[i] = data;
            }

            return agentData;
        }
        catch ( Exception e )
        {
            showDbAcessErrorMsg ( e );
            return null;
        }
    }

    public DbData.DbDataAgent getAgentById ( final String agentDbId )
    {
        Object[] params = new Object[] { agentDbId };
        String sqlstr = DbSql.formatProcedureSql ( "getAgentById", params );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null || result.length < 2 )
        {
            return null;
        }

        DbData.DbDataAgent[] data = fomatAgentData ( result );
        return data == null ? null : data[0];
    }

    public DbData.DbDataAgent getAgentByName ( final String agentName )
    {
        Object[] params = new Object[] { agentName };
        String sqlstr = DbSql.formatProcedureSql ( "getAgentByName", params );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null || result.length < 2 )
        {
            return null;
        }

        DbData.DbDataAgent[] data = fomatAgentData ( result );
        return data == null ? null : data[0];
    }

    public String[] getAgentNames()
    {
        String sqlstr = new StringBuilder( "SELECT " ).append ( DbSql.Agent_name ).append ( " FROM " )
                        .append ( "agent" ).append ( " a, " ).append ( "nodes" ).append ( " n" )
                        .append ( " WHERE a.id=n.id" ).append ( " ORDER BY " ).append ( DbSql.Agent_name ).toString();
        String[][] result = dbQuery ( sqlstr );

        if ( result == null )
        {
            return null;
        }

        String[] agentNames = new String[result.length - 1];

        for ( int i = 0; i < agentNames.length; i++ )
        {
            agentNames[i] = result[i + 1][0];
        }

        return agentNames;
    }

    public String[][] getAgentTimeSyncer ( final String userName )
    {
        String[][] rs = this.dbQuery ( DbSql.getAgentTimeSyncer ( userName ), false );

        if ( rs == null )
        {
            return null;
        }

        return rs;
    }

    public String[] getAgentIds ( final String userName )
    {
        String[][] result = dbQuery ( DbSql.getAgentIds ( userName ) );

        if ( result == null )
        {
            return null;
        }

        Vector<String> vt = new Vector<String>();

        for ( int i = 1; i < result.length; i++ )
        {
            vt.add ( result[i][0] );
        }

        return vt.toArray ( new String[0] );
    }

    public DbData.DbDataAgent[] getPollingDriverAgents ( final String agentsDriverDbId )
    {
        Object[] params = new Object[] { agentsDriverDbId };
        String sqlstr = DbSql.formatProcedureSql ( "getAgentsDriverAgents", params );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null )
        {
            return null;
        }

        return fomatAgentData ( result );
    }

    public DbData.DbDataAgent getPollingDriverAgent ( final int driverId, final int agentId )
    {
        DbData.DbDataAgent[] agents = getPollingDriverAgents ( new StringBuilder( String.valueOf ( driverId ) ).toString() );

        if ( agents == null )
        {
            return null;
        }

        for ( DbData.DbDataAgent agent : agents )
        {
            if ( agent.dbId == agentId )
            {
                return agent;
            }
        }

        return null;
    }

    public int getFirstAgentDeviceType()
    {
        String sqlstr = DbSql.formatProcedureSql ( "getFirstAgentDeviceType", null );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null )
        {
            return -1; // failed
        }

        if ( result.length == 1 )
        {
            return 0; // empty
        }

        try
        {
            return Integer.parseInt ( result[1][0] );
        }
        catch ( Exception e )
        {
            showDbAcessErrorMsg ( e );
            return -1;
        }
    }

    public Vector<NMSDeviceAlarmImpl> getDefaultAlarms ( int agentId, int deviceType )
    {
        // these device types get no default alarms
        switch ( deviceType )
        {
            case 34:
            case 35:
            case 36:
            case 37:
            case 47:
            case 108:
                return new Vector<NMSDeviceAlarmImpl>();
            default:
                break;
        }

        NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure ( deviceType );
        int rackNum = structure.racks;
        int slotNum = 1;
        int sideNum = structure.sides;

        Vector<NMSDeviceAlarmImpl> vtAlarms = new Vector<NMSDeviceAlarmImpl>();

        for ( int side = 0; side < sideNum; side++ )
        {
            for ( int rack = 0; rack < rackNum; rack++ )
            {
                for ( int slot = 0; slot < slotNum; slot++ )
                {
                    Vector<NMSDeviceAlarmImpl> vtSlotAlarms = getDefaultAlarms ( agentId, deviceType, rack, slot, side, deviceType );

                    for ( NMSDeviceAlarmImpl alarm : vtSlotAlarms )
                    {
                        vtAlarms.add ( alarm );
                    }
                }
            }
        }

        return vtAlarms;
    }

    public Vector<NMSDeviceAlarmImpl> getDefaultAlarms ( int agent, int type, int rack, int slot, int side, int model )
    {
        Vector<NMSDeviceAlarmImpl> vtDeviceAlarms = new Vector<NMSDeviceAlarmImpl>();

        // add default alarms
        for ( NMSTemplateAlarmImpl alarm : getFactoryAlarms ( model, side ) )
        {
            vtDeviceAlarms.add ( new NMSDeviceAlarmImpl ( agent, rack, slot, side, alarm.type, alarm.idx,
                    alarm.param, alarm.severity, alarm.id ) );
        }

        return vtDeviceAlarms;
    }

}
