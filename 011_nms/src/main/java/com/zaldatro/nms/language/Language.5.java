package com.zaldatro.nms.language;

/**
 * UI label and message strings. The fields hold the English defaults;
 * setLangCN() replaces them with Chinese translations.
 */
public class Language {

    /**
     * Each English default below is replaced by setLangCN under the same name, so renaming a field
     * means renaming it in both places.
     */
    public static String DlgLoadUser_Lab = "Choose Item:";

    public static String DlgLoadUser_Title = "Load Template";

    public static String DlgTimeChooser_Lab1 = "Year";

    public static String DlgTimeChooser_Lab2 = "Month";

    public static String DlgTimeChooser_Lab3 = "Day";

    public static String DlgTimeChooser_Lab4 = "Hour";

    public static String DlgTimeChooser_Lab5 = "Minute";

    public static String DlgTimeChooser_Lab6 = "Second";

    public static String EMSNodes_Border = "EMS Managed Nodes";

    public static String EMSNodes_Column1 = "Select";

    public static String EMSNodes_Column2 = "Name";

    public static String EMSNodes_Column3 = "IP";

    public static String EMSNodes_NodeBorder = "Link Node";

    public static String EMSNodes_NodeTitle = "Get Monitor Node";

    public static String EMSNodes_Title = "Get Node";

    public static String NMSAdmin_BackupFail = "Backup failed";

    public static String NMSAdmin_BrokerServerStop = "Broker Server Stopping...";

    public static String NMSAdmin_Button_PerformanceDel = "Delete Performance Records";

    public static String NMSAdmin_Button_PollingAdd = "Add Polling Driver";

    public static String NMSAdmin_Button_PollingDel = "Delete Polling Driver";

    public static String NMSAdmin_Button_PollingEdit = "Edit Poling Driver";

    public static String NMSAdmin_Button_TrapDel = "Delete Trap Records";

    public static String NMSAdmin_CorbaServerStop = "CORBA Server Stopping...";

    public static String NMSAdmin_DeleteFail = "Delete failed";

    public static String NMSAdmin_LicenseMsg = "Import license file(SN.txt) already finished";

    public static String NMSAdmin_License_Error = "The MAC address is not valid for license!";

    public static String NMSAdmin_LoginFail = "Login Failed";

    public static String NMSAdmin_PerfDel_Title = "Delete Performance Records";

    public static String NMSAdmin_TabDiscovery = "Discovery";

    public static String NMSAdmin_TabMessengers = "Messengers";

    public static String NMSAdmin_TrapDel_DateTime = "Date & Time";

    public static String NMSAdmin_TrapDel_FromTime = "From system time:";

    public static String NMSAdmin_TrapDel_Title = "Delete Trap Records";

    public static String NMSAdmin_TrapDel_ToTime = "To system time:";

    public static String NMSAdminPanel_agent_Lab7 = "MIB File";

    public static String NMSAdminPanel_artist_actionlog_title = "ActionLogs";

    public static String NMSAdminPanel_artist_clientlog_title = "ClientLogs";

    public static String NMSAdminPanel_artist_clients_title = "Clients";

    /**
     * The trailing newline is kept in every "? \n" prompt and in its translation, since text is
     * appended after it on a new line.
     */
    public static String NMSAdminPanel_broker_delete_Msg = "Do you want delete selected broker ? \n";

    public static String NMSAdminPanel_broker_delete_Title = "Delete Borker";

    public static String NMSAdminPanel_broker_update_Title = "Update Broker";

    public static String NMSAdminPanel_clientact_clear_Msg1 = "Do you want to delete action log ? \n";

    public static String NMSAdminPanel_driver_Lab1 = "Broker Id";

    public static String NMSAdminPanel_driver_Lab3 = "Delay Read";

    public static String NMSAdminPanel_driver_Lab6 = "Driver Type";

    public static String NMSAdminPanel_email_Lab7 = "Agent :";

    public static String NMSAdminPanel_email_Lab8 = "Filter Text :";

    public static String NMSAdminPanel_email_Lab9 = "Mask Text :";

    public static String NMSAdminPanel_email_update_Title = "Update Filter";

    /**
     * The escaped quotes around all are part of the shown text and the Chinese version keeps them.
     */
    public static String NMSAdminPanel_threshold_clear_Msg = "Do you want to clear \"all\" performance records ?";

    public static String NMSAdminPanel_threshold_clear_Msg1 = "Do you want to clear performance records ? \n";

    public static String NMSAdminPanel_threshold_clear_Title = "Clear Performance";

    public static String NMSAdminPanel_traplist_clear_Msg = "Do you want to delete \"all\" alarm trap list ?";

    public static String NMSAdminPanel_traplist_clear_Msg1 = "Do you want to delete alarm trap list ? \n";

    public static String NMSAdminPanel_traplist_clear_Title = "Clear TrapList";

    public static String NMSClient_Error_NodeNotInsert_1 = "Copied node's children";

    /**
     * Shown after NMSClient_Error_NodeNotInsert_1 with the node name between them, so a
     * translation has to keep the two halves in that order; the Chinese pair follows the same
     * split.
     */
    public static String NMSClient_Error_NodeNotInsert_2 = "are existed in!";

    public static String NMSClient_FilterPane_Button1 = "Date & Time";

    public static String NMSClient_FilterPane_Button10 = "Real-Time";

    public static String NMSClient_FilterPane_Button11 = "Set";

    public static String NMSClient_FilterPane_Button2 = "Body Filter Select";

    public static String NMSClient_FilterPane_Button3 = "Body Mask Select";

    public static String NMSClient_FilterPane_Button4_Tip = "Only First Page will refresh automatically";

    public static String NMSClient_FilterPane_Button8 = "Clear";

    /**
     * This is the only field without an initializer; it gets its English value in the static block
     * below, so it is still null only while the class is being initialized.
     */
    public static String NMSClient_ToolType;

    /**
     * setLangCN is an instance method but every field it writes is static, so calling it on any
     * instance switches the strings for the whole class and every later reader. It has no way
     * back: once called, only restarting the class loader restores the English values. Labels
     * already built from the old values keep their English text, so this has to run before any UI
     * reads these fields.
     */
    public void setLangCN() {

        this.NMSAdmin_TabMessengers = "信息传送";
        this.NMSAdmin_TabDiscovery = "设备搜寻";
        this.NMSAdmin_BackupFail = "备份失败";
        this.NMSAdmin_BrokerServerStop = "代理服务器停止中...";
        this.NMSAdmin_Button_PollingAdd = "新建轮询";
        this.NMSAdmin_Button_PollingEdit = "编辑轮询";
        this.NMSAdmin_Button_PollingDel = "删除轮询";
        this.NMSAdmin_Button_TrapDel = "清除 Trap 信息";
        this.NMSAdmin_Button_PerformanceDel = "清除性能监测记录";
        this.NMSAdmin_CorbaServerStop = "CORBA 服务器停止中...";
        this.NMSAdmin_DeleteFail = "删除失败";
        this.NMSAdminPanel_artist_clients_title = "用户端列表";
        this.NMSAdminPanel_artist_clientlog_title = "用户登录日志列表";
        this.NMSAdminPanel_artist_actionlog_title = "用户活动日志列表";
        this.NMSAdmin_LoginFail = "登入失败";
        this.NMSAdmin_LicenseMsg = "许可文件(SN.txt)已载入完成";
        this.NMSAdmin_License_Error = "MAC 地址未经许可";
        this.NMSAdminPanel_agent_Lab7 = "MIB 库文件";
        // Several targets assigned here, such as this one, have no English default in this class;
        // if one is not declared as a static field of Language, the class does not compile, so
        // adding a key here means declaring it above as well.
        this.NMSDbDriver_login_Msg = "数据库拒绝该用户登入, 用户 ";
        this.NMSDbDriver_login_Title = "登入错误";
        this.NMSDbDriver_fuelingQueries_Msg = "数据库表格错误或格式不正确";
        this.NMSDbDriver_fuelingQueries_MsgTitle = "表格错误";
        this.NMSAdminPanel_broker_update_Title = "更新代理服务器";
        this.NMSAdminPanel_broker_delete_Msg = "您想删除此代理服务器吗 ? \n";
        this.NMSAdminPanel_broker_delete_Title = "删除代理服务器";
        this.NMSAdminPanel_driver_Lab1 = "代理服务器标识号";
        this.NMSAdminPanel_driver_Lab3 = "延迟时间";
        this.NMSAdminPanel_driver_Lab6 = "驱动器类型";
        this.NMSAdminPanel_email_Lab7 = "代理端名称 :";
        this.NMSAdminPanel_email_Lab8 = "过滤字串 :";
        this.NMSAdminPanel_email_Lab9 = "屏蔽字串 :";
        this.NMSAdminPanel_email_update_Title = "更新过滤器";
        this.NMSAdminPanel_clientact_clear_Msg1 = "您想清除用户端活动日志吗 ? \n";
        this.NMSAdminPanel_traplist_clear_Title = "清除 Trap 信息";
        this.NMSAdminPanel_traplist_clear_Msg = "您想清除\"全部\" Trap 信息吗 ?";
        this.NMSAdminPanel_traplist_clear_Msg1 = "您想清除 Trap 信息吗 ? \n";
        this.NMSAdminPanel_threshold_clear_Title = "清除性能监测记录";
        this.NMSAdminPanel_threshold_clear_Msg = "您想清除\"全部\"性能监测记录吗 ?";
        this.NMSAdminPanel_threshold_clear_Msg1 = "您想清除性能监测记录吗 ? \n";
        this.NMSAdmin_TrapDel_Title = "清除 Trap 信息";
        this.NMSAdmin_PerfDel_Title = "清除性能监测记录";
        this.NMSAdmin_TrapDel_FromTime = "从系统时间:";
        this.NMSAdmin_TrapDel_ToTime = "至系统时间:";
        this.NMSAdmin_TrapDel_DateTime = "日期和时间";
        this.NMSDbAdapter_connectDB_Msg = "数据库连接错误 !!";
        this.NMSDbAdapter_executeQuery_Msg = "无法取得数据库数据 !!";
        this.DlgTimeChooser_Lab1 = "年";
        this.DlgTimeChooser_Lab2 = "月";
        this.DlgTimeChooser_Lab3 = "日";
        this.DlgTimeChooser_Lab4 = "时";
        this.DlgTimeChooser_Lab5 = "分";
        this.DlgTimeChooser_Lab6 = "秒";
        this.NMSServer_Error_AgentList = "SNMP 轮询未加入任何代理端设备 !!";

        this.NMSClient_ToolType = "型号";
        // The leading space is kept so the text can be appended straight after a window title.
        this.NMSClient_Frame_logout_Title = " ( 已登出 )";
        this.NMSClient_showLoginDialog_Title = "登入";
        this.NMSClient_login_Title1 = "初始错误";
        this.NMSClient_login_Title2 = "登入错误";
        this.NMSClient_login_Msg1 = "无法取得代理器服务";
        // The message ends with the user label and a space, so the user name is appended directly
        // after it.
        this.NMSClient_login_Msg2 = "拒绝该用户登入, 用户 ";
        this.NMSClient_setTreeModel_Tree_Root1 = "已登出控制台";
        this.NMSClient_setTreeModel_Msg = "代理端设备类型 ";
        this.NMSClient_setTreeModel_Msg1 = " 无法加入控制台";
        this.NMSClient_OptionsTitle = "选项设置";
        this.NMSClient_OptionsHandle = "显示操作图柄";
        this.NMSClient_OptionsRoot = "显示根节点";
        this.NMSClient_OptionsEdit = "编辑节点名称";
        this.NMSClient_TreeDelSelect = "请选择欲删除的管理树";
        this.NMSClient_TreeLoadName = "请选择欲载入的管理树";
        this.NMSClient_Error_NodeNotInsert_1 = "被复制节点";
        this.NMSClient_Error_NodeNotInsert_2 = "的子节点已存在 !!";
        this.NMSClient_NodeNoCopied = "没有选择被复制的子节点";
        this.NMSClient_RunUpAction_MsgTitle = "工具包";
        this.NMSClient_ToolSet_Button1 = "面板信息";
        this.NMSClient_ToolSet_RemoteRackMsg1 = "远端设备已失去联系 !!";
        this.NMSClient_PMTable_Title = "性能监测列表";
        this.NMSClient_TableGraph = "性能图表";
        this.NMSClient_FilterPane_Lab1 = "从时间:";
        this.NMSClient_FilterPane_Lab2 = "至时间:";
        this.NMSClient_FilterPane_Lab3 = "代理端名称:";
        this.NMSClient_FilterPane_Lab4 = "信息过滤字段:";
        this.NMSClient_FilterPane_Lab5 = "信息屏蔽字段:";
        // This label carries fixed page numbers; any code that updates the page count replaces the
        // whole text rather than using this value as a template.
        this.NMSClient_FilterPane_Lab6 = "目前页面: 1/1";
        this.NMSClient_FilterPane_Button1 = "日期和时间";
        this.NMSClient_FilterPane_Button2 = "选择信息过滤字段";
        this.NMSClient_FilterPane_Button3 = "选择信息屏蔽字段";
        this.NMSClient_FilterPane_Button4_Tip = "只有第一页能自动更新信息";
        this.NMSClient_FilterPane_Button8 = "清除";
        this.NMSClient_FilterPane_Button11 = "设置";
        this.NMSClient_FilterPane_Button9 = "选择代理端";
        this.NMSClient_FilterPane_Button10 = "实时信息";
        this.NMSClient_FilterPane_Radio1 = "显示确认信息";
        this.NMSClient_FilterPane_Radio2 = "显示未确认信息";
        this.NMSClient_FilterPane_Radio3 = "显示确认和未确认信息";
        this.NMSClient_FilterPane_Check1 = "显示未清除信息";
        this.NMSClient_FilterPane_Title1 = "信息过滤 / 屏蔽设置";
        this.NMSClient_FilterPane_Title2 = "显示确认设置";
        this.NMSClient_TrapReal_title = "Trap实时信息";
        this.NMSClient_TrapReal_Column1 = "编号";
        this.NMSClient_TrapReal_Column2 = "时间 ";
        this.NMSClient_TrapReal_Column3 = "代理端 ";
        this.NMSClient_TrapReal_Column5 = "信息";
        this.NMSClient_TrapReal_button1 = "停止信息";
        this.NMSClient_TrapReal_button1_1 = "启动信息";
        this.NMSClient_TrapReal_button2 = "清除信息";

        this.NMSClient_refresh_traplist_table_Error = "无法取得 Traps 信息 !!";
        this.NMSClient_refresh_thrashold_table_Error = "无法取得性能监测信息 !!";
        this.NmsRepository_MsgNew = "请输入根节点名称";
        this.NmsRepository_MsgAdd1 = "请输入新建节点名称";
        this.NmsRepository_MsgAdd2 = "选择节点种类";
        this.NmsRepository_MsgAdd2Title = "新建节点";
        this.NmsRepository_MsgDel = "您想从管理库中删除此节点吗 ?";
        this.DlgLoadUser_Title = "载入";
        this.DlgLoadUser_Lab = "选择项目:";
        this.PMGraphs_Button = "制作图表";
        this.PMGraphs_setPansel_Title = "时段设置";
        this.PMGraphs_setPansel_Title2 = "性能设置";
        this.PMGraphs_setPansel_Lab8 = "由时段:";
        // The limits of 2 and 1000 records in these two messages are only text here; if the chart
        // code changes its limits, these strings must be changed to match.
        this.PMGraphs_setChart_Msg = "该时段数据不足, 至少需要 2 笔以上纪录 !!";
        this.PMGraphs_setChart_Msg1 = "该时段数据过多, 数据限制为 1000 笔纪录 !!";
        this.NmsMapDataBaseObjectTool_ButtonNew = "新建";
        this.NmsMapDataBaseObjectTool_ButtonNew_Tip = "新建地图";
        this.NmsMapDataBaseObjectTool_ButtonLoad = "载入";
        this.NmsMapDataBaseObjectTool_ButtonLoad_Tip = "从代理服务器载入地图";
        this.NmsMapDataBaseObjectTool_ButtonStore = "回存";
        this.NmsMapDataBaseObjectTool_ButtonStore_Tip = "回存地图至代理服务器";
        this.NmsMapDataBaseObjectTool_ButtonClear = "删除";
        this.NmsMapDataBaseObjectTool_ButtonClear_Tip = "从代理服务器删除地图";
        this.NmsMapDataBaseObjectTool_ButtonACO = "停止告警传送";
        this.Topo_FramTitle = "网络拓扑管理台 ";
        this.Topo_FramTab1 = "网络拓扑";
        this.Topo_FramTab2 = "群组概要";
        this.Topo_FramTab3 = "节点概要";
        this.Topo_buildMenuBar_MenuFile = "文件";
        this.Topo_buildMenuBar_MenuFile_1 = "新建";
        this.Topo_buildMenuBar_MenuFile_2 = "开启";
        this.Topo_buildMenuBar_MenuFile_3 = "保存";
        this.Topo_buildMenuBar_MenuFile_4 = "锁定地图";
        this.Topo_buildMenuBar_MenuFile_6 = "载入地图";
        this.Topo_buildMenuBar_MenuFile_7 = "打印";
        this.Topo_buildMenuBar_MenuFile_8 = "离开";
        this.Topo_buildMenuBar_MenuEdit = "编辑";
        this.Topo_buildMenuBar_MenuEdit_0 = "取得节点";
        this.Topo_buildMenuBar_MenuEdit_1 = "添加节点";
        this.Topo_buildMenuBar_MenuEdit_2 = "修改节点";
        this.Topo_buildMenuBar_MenuEdit_3 = "删除节点";
        this.Topo_buildMenuBar_MenuEdit_4 = "进入群组";
        this.Topo_buildMenuBar_MenuEdit_5 = "离开群组";
        this.Topo_buildMenuBar_MenuSelectLink = "选择/连接";
        this.Topo_buildMenuBar_MenuSelectLink_1 = "选择两节点模式";
        this.Topo_buildMenuBar_MenuSelectLink_2 = "取消两节点模式";
        this.Topo_buildMenuBar_MenuSelectLink_3 = "连接两节点";
        this.Topo_buildMenuBar_MenuSelectLink_4 = "取消两节点连接";
        this.Topo_buildMenuBar_MenuTools = "工具";
        this.Topo_buildMenuBar_MenuTools_1 = "寻找节点";
        this.Topo_buildMenuBar_MenuTools_2 = "显示节点标签";
        this.Topo_buildMenuBar_MenuTools_3 = "显示问题关键节点";
        this.Topo_buildMenuBar_MenuHelp = "帮助";
        this.Topo_buildMenuBar_MenuHelp_1 = "关于";
        this.Topo_buildMenuBar_MenuHelp_Soft = "网络拓扑管理台";
        this.Topo_buildToolBar_1 = "取得";
        this.Topo_buildToolBar_2 = "添加";
        this.Topo_buildToolBar_3 = "删除";
        this.Topo_buildToolBar_4 = "修改";
        this.Topo_buildToolBar_5 = "寻找";
        this.Topo_buildToolBar_6 = "选择两节点";
        this.Topo_buildToolBar_7 = "取消两节点";
        this.Topo_buildToolBar_8 = "连接两节点";
        this.Topo_buildToolBar_9 = "取消两节点连接";
        this.Topo_buildToolBar_10 = "进入群组";
        this.Topo_buildToolBar_11 = "离开群组";
        this.Topo_drawLayer_Lab1 = "临时节点";
        this.Topo_drawLayer_Lab2 = "目前群组: ";
        this.Topo_menuNew_Lab1 = "根群组名称: ";
        this.Topo_menuNew_Lab2 = "根群组地图: ";
        this.Topo_menuNew_Lab3 = "保存设置至: ";
        this.Topo_menuNew_Title = "新拓扑设置";
        this.Topo_menuNew_Msg = "没有输入设置值 !!";
        this.Topo_saveFile2_Msg1 = "系统设置文件保存错误";
        this.Topo_saveFile2_Msg2 = "节点设置文件保存错误";
        this.Topo_nodeAdd_Title = "添加";
        this.Topo_nodeAdd_Radio1 = "群组";
        this.Topo_nodeAdd_Radio2 = "节点";
        this.Topo_nodeAdd_Radio3 = "启用";
        this.Topo_nodeAdd_Radio4 = "禁用";
        this.Topo_nodeAdd_Lab1 = "类型: ";
        this.Topo_nodeAdd_Lab2 = "群组名称: ";
        this.Topo_nodeAdd_Lab4 = "群组地图: ";
        this.Topo_nodeAdd_Lab5 = "管理: ";
        this.Topo_nodeEdit_Title = "修改";
        this.Topo_nodeEdit_Lab1 = "群组名称: ";
        this.Topo_nodeEdit_Lab2 = "节点名称: ";
        this.Topo_nodeEdit_Lab3 = "IP 位置: ";
        this.Topo_nodeEdit_Radio1 = "启用";
        this.Topo_nodeEdit_Radio2 = "禁用";
        this.Topo_nodeDel_Title = "删除 ";
        this.Topo_nodeDel_MSg = "不可删除根群组 !!";
        this.Topo_doLink_MSg = "请选取两监测节点 !!";
        this.Topo_doFind_Title = "搜寻";
        this.Topo_doFind_Title1 = "类型";
        this.Topo_doFind_Title2 = "依据";
        this.Topo_doFind_Lab1 = "寻找: ";
        this.Topo_doFind_Radio1 = "群组";
        this.Topo_doFind_Radio2 = "节点";
        this.Topo_doFind_Radio3 = "名称";
        this.Topo_doFind_Radio4 = "IP 位置";
        this.Topo_doFind_Button1 = "寻找";
        this.Topo_doFind_Button2 = "取消";
        this.Topo_doFind_Msg = "寻找不到更多数据 !!";
        this.Topo_TempListener_actionPerformed_Msg1 = "节点设置文件格式错误 !!";
        this.Topo_TempListener_actionPerformed_Msg2 = "节点设置文件读取错误";
        this.Topo_TempListener_actionPerformed_Msg3 = "该文件不存在 !!";
        // The 16-character limit is only stated in this text; the check that enforces it lives
        // with the code that uses this message.
        this.Topo_NodeNameOverflow = "节点名称不可超过 16 个字符 !!";
        this.EMSNodes_Column1 = "选取";
        this.EMSNodes_Column2 = "名称";
        this.EMSNodes_Column3 = "IP 地址";
        this.EMSNodes_Title = "选取代理端";
        this.EMSNodes_Border = "EMS 管理中代理端列表";
        this.EMSNodes_NodeTitle = "选取监测节点";
        this.EMSNodes_NodeBorder = "连接节点";
    }


    static {
        // Runs once when the class is initialized, after the field initializers above, so
        // NMSClient_ToolType reads "Type" until setLangCN overwrites it.
        NMSClient_ToolType = "Type";

    }


}
