/*
 * Holds one role's reported details, all of them strings, with an empty string standing for a
 * value that has not been reported.
 */
package com.galrodex.platform;

/**
 * The role data that the game reports through PlatformInterface.DealMessage.
 */
public class PlatformStatisticsData {
    public String m_accountID;
    public String m_gender;
    public String m_roleID;
    public String m_areaID;
    public String m_areaName;
    public String m_roleName;
    public String m_roleLevel;
    public String m_roleJob;
    public String m_gameGoldBalance;
    public String m_fightVal;
    public String m_rmbVal;
    public String m_gameUnionName;
    public String m_vipLv;
    public String m_roleCreateTime;

    public PlatformStatisticsData() {
        // Going through ClearData makes a new object match a cleared one: all fourteen fields are
        // "" and none is null.
        ClearData();
    }

    public void ClearData() {
        m_accountID = "";
        m_gender = "";
        m_roleID = "";
        m_areaID = "";
        m_areaName = "";
        m_roleName = "";
        m_roleLevel = "";
        m_roleJob = "";
        m_gameGoldBalance = "";
        m_fightVal = "";
        m_rmbVal = "";
        m_gameUnionName = "";
        m_vipLv = "";
        m_roleCreateTime = "";
    }
}
