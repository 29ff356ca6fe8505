/*
 * Keeps the settings and per-device records of a batch firmware upgrade and carries it out over
 * SNMP. editUpgrader stores the device ID list, rebuilds one record per device, saves the settings
 * as system properties and starts or resets ThreadGetInfo. That thread reads version and status
 * from each device once a second, for as long as a client keeps calling getUpgrades within the
 * last minute, and for FRM220-type devices adds or drops per-card child records. doAction starts a
 * timer whose SchedulerTask launches ThreadSender, which walks the device list one device per
 * interval and spawns a ThreadCommand per device to issue SNMP sets and mark each record's command
 * state. vtUpgrades is shared by all these threads and is locked wherever it is iterated, while
 * statusLock orders start, stop and the sender's own completion.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSUpgrade;
import com.zaldatro.nms.servant.NMSUpgradeImpl;
import com.zaldatro.nms.servant.NMSUpgrader;
import com.zaldatro.nms.servant.NMSUpgraderImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.TimeFormatter;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Upgrader - 批量升级模块
 *
 */
public class Upgrader
{
    //对象成员 Member
    private Integer status; //状态
    /**
     * Chooses what is upgraded: getUpgrades shows the per-device records for 0 and 1 and the child
     * records for any other value, getInfoFRM220 maps 2 to 14 to a card version column, and for
     * device type 40 a value of 1 means the NMC path, while any other value sends a card type of
     * type-1.
     */
    private int type; //类型
    /**
     * Read as "slot:side" by getLocationSlotId and getLocationSideId; a slot of 100 is treated by
     * the card code as every slot.
     */
    private String location; //位置，例如"2:0"
    private String tftpIp; //TFTP服务器地址
    private String tftpFile; //TFTP更新文件名
    /**
     * Seconds ThreadSender waits after each device; multiplied by 1000 for Thread.sleep.
     */
    private int interval; //间隔时间，单位：秒
    /**
     * Taken from the first polled agent in the list; devices of any other type are reported as
     * WRONGTYPE or marked command 3.
     */
    private int deviceType; //设备类型（型号）
    private boolean isSchedulerEnable; //计划升级是否启用
    /**
     * Milliseconds since the epoch, turned into a Date for the timer; ignored unless
     * isSchedulerEnable is true.
     */
    private long schedulerTime; //计划升级时间

    /**
     * Device IDs in the order the last editUpgrader gave them; both worker threads walk it by
     * index and re-read its size on each step.
     */
    private final List<Integer> vtAgentDbIds = Collections.synchronizedList(new Vector<Integer>()); //数据库中的ID
    /**
     * Holds the records created in editUpgrader plus the child records getInfoFRM220 inserts
     * directly after their device's record; every iteration locks this list.
     */
    private final List<NMSUpgradeImpl> vtUpgrades = Collections.synchronizedList(new Vector<NMSUpgradeImpl>()); //升级事件

    /**
     * At most one is kept; a new one is made only when the previous one has ended.
     */
    private ThreadGetInfo threadGetInfo; //信息查询线程
    private ThreadSender threadSender; //命令发送线程

    /**
     * One-shot timer for SchedulerTask; cancelled and nulled on stop, on a new start and when the
     * sender finishes.
     */
    private java.util.Timer schedulerTimer; //计划升级定时器
    /**
     * Serialises the status changes made in doAction and at the end of ThreadSender.run.
     */
    private final Object statusLock = new Object(); //状态锁

    //对象方法 Method

    // 构造函数 Constructor
    public Upgrader()
    {
        init();
    }

    // 取得升级系统参数
    private void init()
    {
        // If the driver returns null, everything except status and location keeps Java defaults
        // (0, null, false).
        Properties sysProperty = ServerFrame.getDbDriver().getSysProperty();
        status = 0;
        location = "0:0";
        if (sysProperty == null)
            return;

        // Every key read here must be present, and interval and schedulerTime must parse as
        // numbers; otherwise parseInt or equals throws and construction fails.
        interval = Integer.parseInt(sysProperty.getProperty("upgradeInterval"));
        tftpIp = sysProperty.getProperty("upgradeTftpAddress");
        tftpFile = sysProperty.getProperty("upgradeTftpFile");

        // Only the exact string "1" enables the scheduler; any other value disables it.
        isSchedulerEnable = sysProperty.getProperty("upgradeSchedulerEnable").equals("1");
        schedulerTime = Long.parseLong(sysProperty.getProperty("upgradeSchedulerTime"));
    }

    // 取得升级参数
    public NMSUpgrader getUpgrader()
    {
        // Copies the boxed IDs into a plain int array for the returned snapshot; the remaining
        // fields are copied one by one.
        int [] agentDbIds = new int[vtAgentDbIds.size()];
        for (int i=0;i<vtAgentDbIds.size();i++)
            agentDbIds[i] = vtAgentDbIds.get(i);

        NMSUpgraderImpl upgrade = new NMSUpgraderImpl();
        upgrade.status = status.intValue();
        upgrade.type = type;
        upgrade.location = location;
        upgrade.interval = interval;
        upgrade.tftpIp = tftpIp;
        upgrade.tftpFile = tftpFile;
        upgrade.agentDbIds = agentDbIds;
        upgrade.schedulerEnable = isSchedulerEnable;
        upgrade.schedulerTime = schedulerTime;
        return upgrade;
    }

    // 修改升级参数
    public void editUpgrader(NMSUpgrader upgrader) 
    {
        // While status is 1, from start until stop or until the sender finishes, edits are
        // silently ignored, so a running upgrade keeps its list and settings.
        if (status.intValue() == 1)
            return;

        type = upgrader.type;
        location = upgrader.location;
        interval = upgrader.interval;
        tftpFile = upgrader.tftpFile;
        tftpIp = upgrader.tftpIp;
        isSchedulerEnable = upgrader.schedulerEnable;
        schedulerTime = upgrader.schedulerTime;

        // Rebuilding the lists discards every child record and all command, time and
        // previousVersion data; vtAgentDbIds is locked before vtUpgrades.
        synchronized(vtAgentDbIds)
        {
            vtAgentDbIds.clear();
            // Duplicate IDs are kept, so such a device gets two records, and the record lookups
            // return the first match.
            for (int agentDbId : upgrader.agentDbIds)
            {
                vtAgentDbIds.add(agentDbId);
            }

            synchronized(vtUpgrades)
            {
                vtUpgrades.clear();
                for (int agentDbId : vtAgentDbIds)
                {
                    NMSUpgradeImpl upgrade = new NMSUpgradeImpl(agentDbId);
                    vtUpgrades.add(upgrade);
                }
            }

            // If no listed device is currently polled, deviceType stays 0 and every device fails
            // the type check unless its own type is 0.
            deviceType = 0;
            for (int agentDbId : vtAgentDbIds)
            {
                NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(agentDbId);
                if (agent != null)
                {
                    deviceType = agent.deviceType;
                    break;
                }
            }
        }
        //save到数据库

        Properties sysProps = new Properties();
        // The same keys init reads, so a restart restores these values; type, location and the
        // device list are not written.
        sysProps.setProperty("upgradeInterval", interval+"");
        sysProps.setProperty("upgradeTftpAddress", tftpIp);
        sysProps.setProperty("upgradeTftpFile", tftpFile);
        sysProps.setProperty("upgradeSchedulerEnable", isSchedulerEnable ? "1" : "0");
        sysProps.setProperty("upgradeSchedulerTime", Long.toString(schedulerTime));
        ServerFrame.getDbDriver().updateSysProperty(sysProps);

        // A live thread is reset: its one-minute window restarts and its current pass breaks off,
        // so the next pass starts from index 0 with the new list. Otherwise a thread starts only
        // if there is at least one device.
        if (threadGetInfo != null && threadGetInfo.isAlive())
            threadGetInfo.reset();
        else
        {
            if (vtAgentDbIds.size() != 0)
            {
                threadGetInfo = new ThreadGetInfo();
                threadGetInfo.start();
            }
        }
    }

    // 取得升级事件
    public NMSUpgradeImpl[] getUpgrades()
    {
        // Each client query pushes back the info thread's one-minute cutoff, so polling continues
        // only while the client keeps asking and stops about 60 s after the last call.
        if (threadGetInfo != null && threadGetInfo.isAlive())
            threadGetInfo.resetTime();
        else
        {
            if (vtAgentDbIds.size() != 0)
            {
                threadGetInfo = new ThreadGetInfo();
                threadGetInfo.start();
            }
        }

        //根据type来取得
        Vector<NMSUpgradeImpl> vector = new Vector<NMSUpgradeImpl>();

        // Filters by type under the lock: types 0 and 1 return records where isLocationSystem is
        // true, and any other type, such as 2, returns the rest. The array holds the live record
        // objects.
        synchronized(vtUpgrades)
        {
            for (NMSUpgradeImpl upgrade : vtUpgrades)
            {
                switch (type)
                {
                    case 0: //系统
                    case 1: //NMC
                        if (upgrade.isLocationSystem())
                            vector.add(upgrade);
                        break;
                    default:
                        if (!upgrade.isLocationSystem())
                            vector.add(upgrade);
                }
            }
        }
        return vector.toArray(new NMSUpgradeImpl[0]);
    }

    // 取得升级事件
    private Vector<NMSUpgradeImpl> getUpgrades(int agentDbId)
    {
        // Gathers every record for one device, both system and child, under the lock, so callers
        // can walk the result without holding it.
        Vector<NMSUpgradeImpl> vector = new Vector<NMSUpgradeImpl>();

        synchronized(vtUpgrades)
        {
            for (NMSUpgradeImpl upgrade : vtUpgrades)
            {
                if (upgrade.agentDbId == agentDbId)
                    vector.add(upgrade);
            }
            return vector;
        }
    }

    // 取得系统升级事件
    private NMSUpgradeImpl getSystemUpgrade(int agentDbId)
    {
        // Returns the first record for the device whose isLocationSystem is true, or null if the
        // lists were just rebuilt without it.
        synchronized(vtUpgrades)
        {
            for (NMSUpgradeImpl upgrade : vtUpgrades)
            {
                if (upgrade.agentDbId == agentDbId && upgrade.isLocationSystem())
                    return upgrade;
            }
            return null;
        }
    }

    // 根据位置取得子升级事件
    private NMSUpgradeImpl getChildUpgrade(int agentDbId, String location)
    {
        // Matches on exact location text, for example "1:5:0" for rack 1, slot 5, side 0.
        synchronized(vtUpgrades)
        {
            for (NMSUpgradeImpl upgrade : vtUpgrades)
            {
                if (upgrade.agentDbId == agentDbId && upgrade.location.equals(location))
                    return upgrade;
            }
            return null;
        }
    }

    // 取得子升级事件
    private Vector<NMSUpgradeImpl> getChildUpgrades(int agentDbId)
    {
        // Child records are those of the device for which isLocationSystem is false.
        Vector<NMSUpgradeImpl> vector = new Vector<NMSUpgradeImpl>();
        synchronized(vtUpgrades)
        {
            for (NMSUpgradeImpl upgrade : vtUpgrades)
            {
                if (upgrade.agentDbId == agentDbId && !upgrade.isLocationSystem())
                    vector.add(upgrade);
            }
        }
        return vector;
    }

    // 移除子升级事件
    private void removeChildUpgrades(int agentDbId)
    {
        // Collects the children first and then removes them, so vtUpgrades is never changed while
        // it is being iterated.
        Vector<NMSUpgradeImpl> vtChildUpgrades = getChildUpgrades(agentDbId);
        synchronized(vtUpgrades)
        {
            for (NMSUpgrade upgrade : vtChildUpgrades)
            {
                vtUpgrades.remove(upgrade);
            }
        }
    }

    public int getStatus()
    {
        // Unboxes the shared Integer status.
        return status;
    }

    public int getType()
    {
        return type;
    }

    // 取得Location:FRM220的slot
    private int getLocationSlotId()
    {
        // For "2:0" this gives slot 2; text without a number before the colon throws
        // NumberFormatException.
        return Integer.parseInt(location.split(":")[0]);
    }

    // 取得Location:FRM220的side
    private int getLocationSideId()
    {
        // For "2:0" this gives side 0; text without a colon throws ArrayIndexOutOfBoundsException.
        return Integer.parseInt(location.split(":")[1]);
    }

    // 响应客户端动作
    public void doAction(NMSMessageImpl.TYPE action)
    {
        // Start and stop run under statusLock, so they cannot overlap each other or the sender's
        // final status reset.
        synchronized(statusLock)
        {
            switch (action)
            {
                case CLIENT_UPGRADE_START:
                    // A start is ignored while status is 1 or while a previous sender thread is
                    // still alive.
                    if (status.intValue() == 1)
                        return;

                    if (threadSender != null && threadSender.isAlive())
                        return;

                    // Cancels any timer left from an earlier start before a new one is made.
                    if (schedulerTimer != null)
                    {
                        schedulerTimer.cancel();
                        schedulerTimer = null;
                    }

                    schedulerTimer = new java.util.Timer();

                    // With the scheduler off the time is 0, the epoch, which lies in the past, so
                    // Timer runs the task at once; a past schedulerTime also runs immediately.
                    long t = isSchedulerEnable ? schedulerTime : 0;

                    schedulerTimer.schedule(new SchedulerTask(), new Date(t));
                    // Status becomes 1 before the task runs, so edits are already blocked while
                    // waiting for the scheduled time.
                    status = 1;
                    break;

                case CLIENT_UPGRADE_STOP:
                    // interrupt cuts short the sender's sleep between devices; command threads
                    // that were already started are not touched.
                    if (threadSender != null)
                    {
                        threadSender.stopThread();
                        threadSender.interrupt();
                    }
                    if (schedulerTimer != null)
                    {
                        schedulerTimer.cancel();
                        schedulerTimer = null;
                    }
                    // Status drops to 0 at once, even if the sender is still winding down.
                    status = 0;
                    break;
            }
        }
    }

    /**
     * Polls version and status for every listed device once a second, writing the results, or an
     * error code, into the shared records.
     */
    private class ThreadGetInfo extends DaemonThread
    {
        /**
         * Start of the one-minute window; moved forward by resetTime from getUpgrades and
         * editUpgrader.
         */
        private long time; //开始时间（用于重置时间）
        /**
         * Set by reset from another thread; the running pass sees it at its next device, breaks
         * off, and the next pass starts again from index 0.
         */
        private boolean isReset; //线程重置（用于修改参数时）
        /**
         * One SNMP target reused for all devices; its host, port, communities and timeout are set
         * again for each one.
         */
        private SnmpTarget snmpTarget; //SNMP代理

        // 构造函数 Constructor
        public ThreadGetInfo()
        {
            super(SysParam.ThreadConfig.THREAD_GetUpgradeInfo);
            snmpTarget = new SnmpTarget();
            resetTime();
        }

        public void run()
        {
            while (isThreadEnabled)
            {
                // Example: if the last getUpgrades call was at t=0, the first pass that begins at
                // 60 s or later ends the thread, and the next getUpgrades starts a new one.
                if (System.currentTimeMillis()-time >= 60000) //1分钟
                    break;

                for (int i=0;i<vtAgentDbIds.size();i++)
                {
                    if (!isThreadEnabled)
                        break;

                    if (isReset)
                    {
                        isReset = false;

                        break;
                    }

                    //对vtAgentId里的agentId取得信息
                    NMSUpgradeImpl upgrade = getSystemUpgrade(vtAgentDbIds.get(i));
                    // No record for this ID, for example right after a rebuild, so the device is
                    // skipped this pass.
                    if (upgrade == null)
                        continue;
                    //查询和解析得到status,type,version
                    try
                    {
                        // Failures are signalled by exception messages that end up in
                        // upgrade.status: UNMANAGED, WRONGTYPE, CONNECTION_FAILED or UNSUPPORTED.
                        NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(upgrade.agentDbId);
                        if (agent == null)
                            throw new Exception("UNMANAGED");

                        PollingDriver driver = ServerFrame.getBorker().getPollingDriver(agent);
                        if (driver == null)
                            throw new Exception("UNMANAGED");

                        // Only devices of the type taken in editUpgrader are queried.
                        if (agent.deviceType != deviceType)
                            throw new Exception("WRONGTYPE");

                        snmpTarget.setTargetHost(agent.ipAddress);
                        snmpTarget.setTargetPort(agent.snmpPort);
                        snmpTarget.setCommunity(agent.readCommunity);
                        snmpTarget.setWriteCommunity(agent.writeCommunity);
                        snmpTarget.setTimeout(driver.getTimeout());

                        boolean isSupported = true;
                        try
                        {
                            // The device type code picks the reader; any code not listed here
                            // leaves isSupported false and is reported as UNSUPPORTED.
                            switch (agent.deviceType)
                            {
                                case 40:
                                    getInfoFRM220(snmpTarget, upgrade);
                                    break;
                                case 42:
                                    getInfo1000EASX(snmpTarget, upgrade);
                                    break;
                                case 48:
                                case 49:
                                case 72:
                                case 73:
                                case 75:
                                case 76:
                                case 77:
                                case 78:
                                case 79:
                                case 84:
                                case 85:
                                case 90:
                                case 91:
                                case 92:
                                case 93:
                                case 94:
                                case 95:
                                    getInfoIGS803(snmpTarget, upgrade);
                                    break;
                                default:
                                    isSupported = false;
                                    break;
                            }
                        }
                        catch(Exception e)
                        {
                            // Exceptions without a message, such as the bare ones thrown when an
                            // SNMP get returns null, become CONNECTION_FAILED; exceptions with a
                            // message, such as UNSUPPORTED or a NumberFormatException, pass
                            // through with their text.
                            throw e.getMessage()==null ? new Exception("CONNECTION_FAILED") : e;
                        }
                        if (!isSupported)
                            throw new Exception("UNSUPPORTED");
                    }
                    catch(Exception e)
                    {
                        // On failure the record shows the error text, loses its version, and its
                        // child records are dropped, so the client sees only the device row.
                        upgrade.status = e.getMessage();
                        upgrade.version = "";
                        removeChildUpgrades(upgrade.agentDbId);
                    }

                    //command、time和previousVersion根据ID和Location从已发送的升级事件中取得

                    if (threadSender != null)
                    {
                        //重新取得全部升级数据以便更新command和time
                        Vector<NMSUpgradeImpl> vtAllUpgrades = getUpgrades(upgrade.agentDbId);
                        // Records recreated since sending, such as child records dropped and
                        // re-added, get back the command, time and previousVersion of the sent
                        // record with the same device ID and location.
                        for (NMSUpgradeImpl tmpUpgrade : vtAllUpgrades)
                        {
                            int dbId = tmpUpgrade.agentDbId;
                            String location = tmpUpgrade.location;

                            NMSUpgradeImpl sentUpgrade = threadSender.getSentUpgrade(dbId, location);
                            if (sentUpgrade != null)
                            {
                                tmpUpgrade.command = sentUpgrade.command;
                                tmpUpgrade.time = sentUpgrade.time;
                                tmpUpgrade.previousVersion = sentUpgrade.previousVersion;
                            }
                        }
                    }
                }
                try
                {
                    // One-second pause between passes; an interrupt is only printed and polling
                    // continues.
                    Thread.sleep(1000);
                }
                catch(InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // 重置时间
        private void resetTime()
        {
            this.time = System.currentTimeMillis();
        }

        // 重置线程
        private void reset()
        {
            resetTime();
            isReset = true;
        }
    }

    // 取得代理信息（FRM220）
    private int getInfoFRM220(SnmpTarget snmpTarget, NMSUpgradeImpl upgrade) throws Exception
    {
        // Reads chassis ID and type first, then firmware version and upgrade status indexed by
        // that chassis ID; the command setters reuse the returned chassis ID as their OID index.
        NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(upgrade.agentDbId);

        //取得chassisId和chassisType
        String oidChassisId = agent.getTemplateMibPropByName("thisChassisID").oid+".0";
        String oidChassisType = agent.getTemplateMibPropByName("chassisType").oid+".0";


        snmpTarget.setObjectIDList(new String[]{oidChassisId, oidChassisType});
        String[] values = snmpTarget.snmpGetList();
        if (values == null)
            throw new Exception();

        int chassisId = Integer.parseInt(values[0]);
        // The chassis type prefix picks the version column: "ch08" gives snmpFWVerCH08, "ch04A"
        // gives snmpFWVerCH04A, and anything else gives snmpFWVer.
        boolean isCh8 = values[1].startsWith("ch08");
        boolean isCh04A = values[1].startsWith("ch04A");

        // The instance index is the chassis ID, so a chassis ID of 1 turns the column OID into
        // "<oid>.1".
        String oidVersion = agent.getTemplateMibPropByName(isCh8 ? "snmpFWVerCH08" : (isCh04A ? "snmpFWVerCH04A" : "snmpFWVer")).oid+"."+chassisId;
        String oidStatus = agent.getTemplateMibPropByName("upgradeStatus").oid+"."+chassisId;

        snmpTarget.setObjectIDList(new String[]{oidVersion, oidStatus});
        values = snmpTarget.snmpGetList();
        if (values == null)
            throw new Exception();

        upgrade.version = values[0];
        upgrade.status = values[1];

        // The column name is nameVersion plus nameSide[side]; for example type 3, side 1 gives
        // "f1000EASX1CardFWVerRemoteA", while types 11 to 14 have one side with an empty suffix,
        // such as "f10GCardFWVer".
        int sideNum = 1;
        String nameVersion = null; //cardFWVer
        String [] nameSide = new String[3]; //cardFWVersionLocal、cardFWVersionRemote等有缩写
        nameSide[0] = "Local";
        nameSide[1] = "Remote";
        nameSide[2] = "RemoteB";

        switch (type)
        {
            case 2:
                sideNum = 3;
                nameVersion = "f100ICardFWVer";
                break;

            case 3:
                sideNum = 2;
                nameSide[1] = "RemoteA"; //与其他两个是"Remote"不一样
                nameVersion = "f1000EASX1CardFWVer"; //雷打不动的数字1
                break;

            case 4:
                sideNum = 3;
                nameSide[1] = "RemoteA"; //与其他两个是"Remote"不一样
                nameVersion = "f1000EASXCardFWVer";
                break;

            case 5:
                sideNum = 3;
                nameSide[1] = "RemoteA"; //与其他两个是"Remote"不一样
                nameVersion = "f1000EASX2FCardFWVer";
                break;

            case 6:
                sideNum = 2;
                nameSide[1] = "RemoteA"; //与其他两个是"Remote"不一样
                nameVersion = "f100AS1CardFWVer"; //雷打不动的数字1
                break;

            case 7:
                sideNum = 2;
                nameVersion = "fom01CardFWVer";
                break;

            case 8:
                sideNum = 2;
                nameVersion = "fom01CardFPGAVer";
                break;

            case 9:
                sideNum = 2;
                nameVersion = "fom04CardFWVer";
                break;

            case 10:
                sideNum = 2;
                nameVersion = "fom04CardFPGAVer";
                break;
                
            case 11:
                sideNum = 1;
                nameSide[0] = "";
                nameVersion = "f1000DSCardFWVer";
                break;
            
            case 12:
                sideNum = 1;
                nameSide[0] = "";
                nameVersion = "f10GCardFWVer";
                break;    

            case 13:
                sideNum = 1;
                nameSide[0] = "";
                nameVersion = "f3R27GCardFWVer";
                break;
                
            case 14:
                sideNum = 1;
                nameSide[0] = "";
                nameVersion = "f2R4GCardFWVer";
                break;
            
            default:
                // Types 0, 1 and any unlisted type walk no cards: only the device record is
                // updated, and its child records are left as they were.
                return chassisId;
        }

        Vector<NMSUpgradeImpl> vtPolledSlotUpgrades = new Vector<NMSUpgradeImpl>(); //该次轮询到的所有子升级事件
        boolean hasNewUpgrade = false; //是否产生了新的升级事件

        int slotId = getLocationSlotId();
        int sideId = getLocationSideId();



        //根据坐标查询版本信息（slot为100时查询全部）
        for (int sideIndex=0;sideIndex<sideNum;sideIndex++)
        {
            // Only the configured side is read unless the slot is 100. For example "3:1" with
            // three sides reads side 1 only, and "100:0" reads every side; a side number at or
            // above sideNum reads nothing.
            if (sideIndex != sideId && slotId != 100)
                continue;

            String oidCardVersion = agent.getTemplateMibPropByName(nameVersion+nameSide[sideIndex]).oid;

            snmpTarget.setObjectID(oidCardVersion);
            // Walks the whole column; each returned OID is the column OID followed by a rack and
            // slot index.
            SnmpVarBind [][] allBindings = snmpTarget.snmpGetAllVariableBindings();
            if (allBindings != null)
            {
                for (SnmpVarBind [] bindingRow : allBindings)
                {
                    for (SnmpVarBind binding : bindingRow)
                    {
                        //取得实际的版本（非状态）
                        String oid = binding.getObjectID().toString();
                        String value = binding.getVariable().toString();

                        //从OID中获取位置，再进一步在vtChildUpgrades中定位的Upgrade
                        String index = oid.replace(oidCardVersion+".", "");
                        String [] elements = index.split("\\."); //支持正则表达式，需要用\\表示.
                        int cardRackId = Integer.parseInt(elements[0]);
                        int cardSlotId = Integer.parseInt(elements[1]);

                        // Cards in other slots are skipped unless every slot (100) is selected.
                        if (cardSlotId != slotId && slotId != 100)
                            continue;

                        String location = cardRackId+":"+cardSlotId+":"+sideIndex;

                        // An existing record for this location is reused so its command fields
                        // survive; a missing one is created and flags a rebuild.
                        NMSUpgradeImpl childUpgrade = getChildUpgrade(upgrade.agentDbId, location);
                        if (childUpgrade == null)
                        {
                            hasNewUpgrade = true;
                            
                            childUpgrade = new NMSUpgradeImpl(agent.dbId);
                            childUpgrade.location = location;
                        }
                        childUpgrade.version = value;
                        // Each card takes the chassis upgrade status read above.
                        childUpgrade.status = upgrade.status;

                        vtPolledSlotUpgrades.add(childUpgrade);
                    }
                }
            }
            else
            {
                // A null walk with an error code above 0 throws a bare exception, which the caller
                // reports as CONNECTION_FAILED; a null walk without an error is treated as an
                // empty column.
                if (snmpTarget.getErrorCode() > 0)
                    throw new Exception();
            }
        }

        //针对一块卡多个version的缺陷进行升级事件优化
        if (hasNewUpgrade)
        {
            // When any card is new, all children are removed and the polled set is re-inserted
            // right after the device record, keeping each device followed by its cards. If that
            // record is gone or its status is empty, the children stay removed.
            removeChildUpgrades(agent.dbId);
			
			synchronized (vtUpgrades) {
				int index = vtUpgrades.indexOf(upgrade);

				if(index != -1 && !upgrade.status.equals(""))
				{
					// The pre-increment places each card after the previous one, keeping the
					// polled order.
					for (NMSUpgradeImpl slotUpgrade : vtPolledSlotUpgrades)
						vtUpgrades.add(++index, slotUpgrade);
				}
			}
        }

        //从vtUpgrades中删除没轮询到的slot
        Vector<NMSUpgradeImpl> vtCurrentUpgrades = getChildUpgrades(agent.dbId);
        // Children not seen in this pass are removed, so a card that disappears from the walk
        // disappears from the list.
        for (NMSUpgradeImpl currentUpgrade : vtCurrentUpgrades)
        {
            if (!vtPolledSlotUpgrades.contains(currentUpgrade))
                vtUpgrades.remove(currentUpgrade);
        }
        
        // Returned even on the early path so the command setters always get the chassis index.
        return chassisId;
    }

    // 取得代理信息（IGS803）
    private void getInfoIGS803(SnmpTarget snmpTarget, NMSUpgradeImpl upgrade) throws Exception
    {
        // Reads both scalar values in one get; this device has no child records.
        NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(upgrade.agentDbId);

        //取得version和status
        String oidVersion = agent.getTemplateMibPropByName("iSoftWareVersion").oid+".0";
        String oidStatus = agent.getTemplateMibPropByName("iFirmwareUpgradeStatus").oid+".0";

        snmpTarget.setObjectIDList(new String[]{oidVersion, oidStatus});
        String[] values = snmpTarget.snmpGetList();
        if (values == null)
            throw new Exception();

        upgrade.version = values[0].replace("\"", "");
        // Quotes are stripped from the version, and only the text before "(" is kept as status, so
        // "X(2)" becomes "X".
        upgrade.status = values[1].split("\\(")[0];
    }

    // 取得代理信息（1000EASX）
    private void getInfo1000EASX(SnmpTarget snmpTarget, NMSUpgradeImpl upgrade) throws Exception
    {
        // Uses two separate gets: a null version throws a bare exception (CONNECTION_FAILED), a
        // null status throws UNSUPPORTED.
        NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(upgrade.agentDbId);

        //取得version和status，是单个snmpGet
        String oidVersion = agent.getTemplateMibPropByName("cardFWVerLocal").oid+".0";
        String oidStatus = agent.getTemplateMibPropByName("upgradeStatus").oid+".0";

        snmpTarget.setObjectID(oidVersion);
        String fwVer = snmpTarget.snmpGet();
        if (fwVer == null)
            throw new Exception();

        snmpTarget.setObjectID(oidStatus);
        String status = snmpTarget.snmpGet();
        if (status == null)
            throw new Exception("UNSUPPORTED");

        upgrade.version = fwVer;
        upgrade.status = status;
    }

    /**
     * Runs once on the Timer thread and replaces threadSender with a new sender, which
     * ThreadGetInfo then reads its sent records from.
     */
    private class SchedulerTask extends java.util.TimerTask
    {
        public void run()
        {
            //开始
            threadSender = new ThreadSender();
            threadSender.start();
        }

    }

    // 命令发送线程（预留升级时间，注意设备重启的情况）
    private class ThreadSender extends DaemonThread
    {
        /**
         * Records whose command was sent by this sender's command threads, looked up by
         * ThreadGetInfo through getSentUpgrade.
         */
        private final List<NMSUpgradeImpl> vtSentUpgrades = Collections.synchronizedList(
            new Vector<NMSUpgradeImpl>());

        // 构造函数 Constructor
        public ThreadSender()
        {
            super(SysParam.ThreadConfig.THREAD_UpgradeSender);
        }

        public void run()
        {
            // Clears the results of any earlier run on every record before anything is sent.
            synchronized(vtUpgrades)
            {
                for (NMSUpgradeImpl upgrade : vtUpgrades)
                {
                    upgrade.previousVersion = "";
                    upgrade.time = "";
                    upgrade.command = 0;
                }
            }

            // One device per interval, with a sleep after each one; for example, with an interval
            // of 30 and three devices, commands go out at about 0, 30 and 60 s and the run ends
            // after about 90 s.
            for (int i=0;i<vtAgentDbIds.size();i++)
            {
                if (!isThreadEnabled)
                    break;

                //对vtAgentId里的agentId取得信息
                NMSUpgradeImpl upgrade = getSystemUpgrade(vtAgentDbIds.get(i));
                if (upgrade == null)
                    continue;

                // Snapshot taken before the checks so that every record of the device can be
                // marked as failed.
                Vector<NMSUpgradeImpl> vtAllUpgrades = getUpgrades(upgrade.agentDbId);
                
                try
                {
                    NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(upgrade.agentDbId);
                    if (agent == null)
                        throw new Exception();

                    PollingDriver driver = ServerFrame.getBorker().getPollingDriver(agent);
                    if (driver == null)
                        throw new Exception();

                    // A device that is not polled, has no driver or has the wrong type gets
                    // command 3 on all its records, and no command thread is started for it.
                    if (agent.deviceType != deviceType)
                        throw new Exception();

                    // Each device gets its own command thread, and the sender does not wait for it
                    // before moving on.
                    new ThreadCommand(upgrade, driver.getTimeout()).start();
                }
                catch(Exception e)
                {
                    for (NMSUpgradeImpl upgrade1 : vtAllUpgrades)
                    {
                        upgrade1.command = 3;
                    }
                }

                try
                {
                    // An interval of 0 means no wait between devices.
                    Thread.sleep(interval*1000);
                }
                catch(InterruptedException e)
                {}
            }

            // Only a run that finished on its own resets the status and timer here; a stopped run
            // was already reset by doAction. Command threads may still be running when status
            // returns to 0.
            if (isThreadEnabled)
            {
                //全部发送完成后停止计划升级
                synchronized(statusLock)
                {
                    if (schedulerTimer != null)
                    {
                        schedulerTimer.cancel();
                        schedulerTimer = null;
                    }
                    status = 0;
                }
            }
        }

        //根据agentId和loc得到一个历史的升级事件
        private NMSUpgradeImpl getSentUpgrade(int agentDbId, String location)
        {
            synchronized(vtSentUpgrades)
            {
                for (NMSUpgradeImpl upgrade : vtSentUpgrades)
                {
                    // Returns the first sent record for the device ID and location, or null.
                    if (upgrade.agentDbId == agentDbId && upgrade.location.equals(location))
                        return upgrade;
                }

                return null;
            }
        }

        /**
         * Sends the upgrade command to one device and then stamps the result onto all of that
         * device's records.
         */
        private class ThreadCommand extends DaemonThread
        {
            private NMSUpgradeImpl upgrade; //传进去是唯一的（因为线程启动了）
            private NMSAgentImpl agent; //取出来为了取得snmp参数
            private int timeout;//设备的超时时间
            private SnmpTarget snmpTarget; //SNMP代理

            // 构造函数 Constructor
            public ThreadCommand(NMSUpgradeImpl upgrade, int timeout)
            {
                super(SysParam.ThreadConfig.THREAD_SendUpgrade); //ThreadCommand线程每次从threadSender start来的

                this.upgrade = upgrade;
                // The agent is looked up once, when the thread is created; the SNMP target is
                // private to this thread.
                this.agent = ServerFrame.getBorker().getPolledAgent(upgrade.agentDbId);

                this.timeout = timeout;
                snmpTarget = new SnmpTarget();
            }

            public void run()
            {
                // Every record of the device shows command 1 while the SNMP sets are in progress.
                Vector<NMSUpgradeImpl> vtAllUpgrades = getUpgrades(upgrade.agentDbId);
                for (NMSUpgradeImpl tmpUpgrade : vtAllUpgrades)
                    tmpUpgrade.command = 1;
 
                boolean isSend = true;
                try
                {
                    snmpTarget.setTargetHost(agent.ipAddress);
                    snmpTarget.setTargetPort(agent.snmpPort);
                    snmpTarget.setCommunity(agent.readCommunity);
                    snmpTarget.setWriteCommunity(agent.writeCommunity);
                    snmpTarget.setTimeout(timeout);

                    // Location is parsed inside the try, so malformed text counts as a failed
                    // send.
                    int slotId = getLocationSlotId();
                    int sideId = getLocationSideId();

                    switch (agent.deviceType)
                    {
                        case 40:
                            // For device type 40, type 1 upgrades the NMC; any other type upgrades
                            // line cards.
                            if (type == 1)
                                setCommandFRM220NMC();
                            else
                                setCommandFRM220Card(slotId, sideId);
                            break;
                        case 42:
                            setCommand1000EASX();
                            break;
                        case 48:
                        case 49:
                        case 72:
                        case 73:
                        case 75:
                        case 76:
                        case 77:
                        case 78:
                        case 79:
                        case 84:
                        case 85:
                        case 90:
                        case 91:
                        case 92:
                        case 93:
                        case 94:
                        case 95:
                            setCommandIGS803();
                            break;
                    }
                }
                catch(Exception e)
                {
                    isSend = false;
                }

                // One timestamp is shared by all of this device's records.
                String time = TimeFormatter.getCurrentTime();

                // Re-read because getInfoFRM220 may have replaced child records during the send;
                // each record gets command 2 with the time, or command 3, and is added to the sent
                // list.
                Vector<NMSUpgradeImpl> vtAllUpgrades2 = getUpgrades(upgrade.agentDbId);
                for (NMSUpgradeImpl tmpUpgrade : vtAllUpgrades2)
                {
                    if (isSend)
                    {
                        tmpUpgrade.time = time;
                        tmpUpgrade.command = 2;
                    }
                    else
                    {
                        tmpUpgrade.command = 3;
                    }

                    //加入到已发送的列表中
                    vtSentUpgrades.add(tmpUpgrade);
                }
            }

            // 设置命令（FRM220CardNMC）
            private void setCommandFRM220NMC() throws Exception
            {
                //伪装的：getInfoFRM220能取得versionLocal
                int chassisId = getInfoFRM220(snmpTarget, upgrade);

                // Keeps the version read just before the sets, so it can become previousVersion.
                String version = upgrade.version; //保留从getInfoFRM220中取得的单个version

                // Every set is indexed by the chassis ID returned from getInfoFRM220.
                String oidTtftpServerIP = agent.getTemplateMibPropByName("tftpServerIP").oid+"."+chassisId;
                String oidFileSystemFileName = agent.getTemplateMibPropByName("fileSystemFileName").oid+"."+chassisId;
                String oidFlashfileSystem = agent.getTemplateMibPropByName("flashfileSystem").oid+"."+chassisId;

                String [][] commands = new String[][]{
                    {oidTtftpServerIP, tftpIp},
                    {oidFileSystemFileName, tftpFile},
                    {oidFlashfileSystem, "active"}
                };

                // Server address, then file name, then "active" as the trigger; the first null
                // result stops the rest and marks the send failed.
                for (int i=0;i<commands.length;i++)
                {
                    snmpTarget.setObjectID(commands[i][0]);
                    if (snmpTarget.snmpSet(commands[i][1]) == null)
                        throw new Exception();
                }

                // previousVersion is written only after all three sets succeed.
                upgrade.previousVersion = version;
            }

            // 设置命令（FRM220CardLine，包括上网卡）
            private void setCommandFRM220Card(int slotId, int sideId) throws Exception
            {
                //伪装的：getInfoFRM220能取得version、status的值
                int chassisId = getInfoFRM220(snmpTarget, upgrade);

                // Snapshots each child's location and version before the sets, so previousVersion
                // reflects the state before the upgrade.
                Vector<NMSUpgradeImpl> vtChildUpgrades = getChildUpgrades(upgrade.agentDbId);

                String [][] versions = new String[vtChildUpgrades.size()][2];

                for (int i=0;i<vtChildUpgrades.size();i++)
                {
                    NMSUpgradeImpl childUpgrade = vtChildUpgrades.get(i);
                    // Children take the device record's command, which run has already set to 1.
                    childUpgrade.command = upgrade.command;
                    versions[i][0] = childUpgrade.location;
                    versions[i][1] = childUpgrade.version;
                }

                // For example, type 4 sends card type 3; a slot of 100 is sent as 0.
                int cardType = type-1;
                if (slotId == 100) //100表示全部slot
                    slotId = 0;

                String oidCardType = agent.getTemplateMibPropByName("upgradeLineCardType").oid+"."+chassisId;
                String oidCardSlot = agent.getTemplateMibPropByName("upgradeLineCardSlot").oid+"."+chassisId;
                String oidCardSide = agent.getTemplateMibPropByName("upgradeLineCardSide").oid+"."+chassisId;
                String oidCardFileName = agent.getTemplateMibPropByName("upgradeLineCardFileName").oid+"."+chassisId;
                String oidLineCard = agent.getTemplateMibPropByName("upgradeLineCard").oid+"."+chassisId;

                // Same order as the NMC path: selectors and file name first, and "active" last as
                // the trigger.
                String [][] commands = new String[][]{
                    {oidCardType, cardType+""},
                    {oidCardSlot, slotId+""},
                    {oidCardSide, sideId+""},
                    {oidCardFileName, tftpFile},
                    {oidLineCard, "active"}
                };

                for (int i=0;i<commands.length;i++)
                {
                    snmpTarget.setObjectID(commands[i][0]);
                    if (snmpTarget.snmpSet(commands[i][1]) == null)
                        throw new Exception();
                }
                // Looks each child up again by location, so a record replaced during the sets
                // still gets its previousVersion, while a card no longer listed is skipped.
                for (String [] version : versions)
                {
                    NMSUpgradeImpl childUpgrade = getChildUpgrade(upgrade.agentDbId, version[0]);
                    if (childUpgrade != null)
                    {
                        childUpgrade.previousVersion = version[1];
                    }
                }
            }
            
            // 设置命令（IGS803）
            private void setCommandIGS803() throws Exception
            {
                // Reads the current version first, so it can be kept as previousVersion.
                getInfoIGS803(snmpTarget, upgrade);

                String version = upgrade.version;

                String oidLoadFirmware = agent.getTemplateMibPropByName("iIPv4LoadFirmware").oid+".0";

                //特殊设置的超时
                snmpTarget.setTimeout(15); 

                // A fixed timeout of 15 replaces the device timeout for this single set.
                snmpTarget.setObjectID(oidLoadFirmware); //只需暂时设此oid即可实现目的

                // TFTP address and file name are joined by one space into a single value.
                String cmd = tftpIp+" "+tftpFile;

                // A null result counts as a failure only when the error index is above 0;
                // otherwise the send is treated as done and previousVersion is recorded.
                if (snmpTarget.snmpSet(cmd) == null)
                {
                    if (snmpTarget.getErrorIndex() > 0)
                        throw new Exception();
                }

                upgrade.previousVersion = version;
            }

            // 设置命令（1000EASX）
            private void setCommand1000EASX() throws Exception
            {
                // Reads the current version before the sets and then uses a fixed timeout of 15
                // for them.
                getInfo1000EASX(snmpTarget, upgrade);

                String version = upgrade.version;

                //特殊设置的超时
                snmpTarget.setTimeout(15);

                String oidTtftpServerIP = agent.getTemplateMibPropByName("tftpServerIP").oid+".0";
                String oidFileSystemFileName = agent.getTemplateMibPropByName("tftpFilename").oid+".0";
                String oidFlashfileSystem = agent.getTemplateMibPropByName("flashFirmware").oid+".0";

                String [][] commands = new String[][]{
                    {oidTtftpServerIP, tftpIp},
                    {oidFileSystemFileName, tftpFile},
                    {oidFlashfileSystem, "active"}
                };

                // Same three-step order as the FRM220 NMC path, but each OID is indexed with ".0";
                // any null result marks the send failed.
                for (int i=0;i<commands.length;i++)
                {
                    snmpTarget.setObjectID(commands[i][0]);
                    if (snmpTarget.snmpSet(commands[i][1]) == null)
                        throw new Exception();
                }

                // Recorded only after all three sets succeed.
                upgrade.previousVersion = version;
            }
        }
    }
}
