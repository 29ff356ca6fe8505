/*
 * Holds Korean text for alarm, map, tree, device, zoom and selection labels as public string
 * constants, which other code reads directly by field name.
 */
package com.zaldatro.nms.language;

public class LanguageNJ {
    public static final String Alarm = "알람내역";    
    public static final String AddNode = "노드추가";    
    public static final String Device = "장치";                
    public static final String Icon = "아이콘";
    public static final String Map = "지도";    
    public static final String Scale = "규모";        
    /**
     * The Network constant holds a tree configuration label, not a literal word for network.
     */
    public static final String Network = "Tree구성";    
    public static final String Setting = "환경";    
    public static final String Location = "위치";        
    public static final String Inventory = "장치보기";        
    
    public static final String Zoom = "줌";
    public static final String Unzoom = "확대 해제";

    public static final String MultiSelect = "선택 멀티";
    public static final String SelectAll = "모든 선택";
    public static final String Refresh = "새로 고침";
    public static final String Unselect = "선택 취소";
    public static final String Delete = "지우기";
        
    public static final String Link = "연결하기";        
    public static final String Up = "상단";
}
