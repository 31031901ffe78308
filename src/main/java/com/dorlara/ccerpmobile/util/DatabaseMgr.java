/*
 * Keeps login and company details as encrypted section/key/value rows in the "config" table, all
 * under the "系统" section. The public cache methods write through updateConfig, which counts
 * matching rows and then updates them or inserts a new one. The getCached methods read back
 * through getConfig, which decrypts each value. initDb must run before any read or write and
 * closeDb after the last one, because every query goes through the shared m_dbMgr.
 */
package com.dorlara.ccerpmobile.util;

import android.content.ContentValues;
import android.content.Context;

import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.database.SealineDatabase;

import java.util.HashMap;

/**
 * 数据库管理类
 */
public class DatabaseMgr {

    private SealineDatabase m_dbMgr = null;
    private Context mContext = null;

    public DatabaseMgr(Context context) {
        mContext = context;
        m_dbMgr = new SealineDatabase(context, new DatabaseCreator());
    }

    public void initDb() {
        m_dbMgr.initDb();
    }

    public void closeDb() {
        m_dbMgr.closeDb();
    }

    /**
     * 取得已经缓存的企业信息
     */
    public HashMap<String, String> getCachedCompanyInfo() {
        HashMap<String, String> m_companyInfoMap = new HashMap<>(2);
        m_companyInfoMap.put("企业名称", getConfig("系统", "企业名称"));
        m_companyInfoMap.put("企业代码", getConfig("系统", "企业代码"));
        return m_companyInfoMap;
    }

    /**
     * 取得已经缓存的用户登录信息
     */
    public HashMap<String, Object> getCachedUserInfo() {
        HashMap<String, Object> m_userInfoMap = new HashMap<>(3);
        m_userInfoMap.put("登录用户名", getConfig("系统", "登录用户名"));
        // The flag is stored as the string "1" or "0". A missing row reads as "", so the result is
        // false.
        boolean isRemember = "1".equals(getConfig("系统", "记住密码"));
        m_userInfoMap.put("记住密码", isRemember);
        // A password left over from an earlier remembered login stays in the table, but it is left
        // out of the map while the flag reads "0".
        if (isRemember) {
            m_userInfoMap.put("登录密码", getConfig("系统", "登录密码"));
        }
        return m_userInfoMap;
    }

    /**
     * 缓存企业信息
     * @param companyName 企业名称
     * @param companyID 企业标识
     */
    public void cacheCompanyInfo (String companyName, String companyID) {
        updateConfig("系统", "企业名称", companyName);
        updateConfig("系统", "企业代码", companyID);
    }

    /**
     * 缓存用户登录信息
     * @param loginName 用户名
     * @param loginPwd 密码
     * @param rememeberPwd 是否记住密码
     */
    public void cacheUserInfo (String loginName, String loginPwd, boolean rememeberPwd) {
        updateConfig("系统", "登录用户名", loginName);
        updateConfig("系统", "记住密码", rememeberPwd ? "1" : "0");
        // When rememeberPwd is false, any existing password row is left unchanged, not cleared.
        if (rememeberPwd)
            updateConfig("系统", "登录密码", loginPwd);
    }

    private String getConfig(String section, String key) {
        String sql = String.format("SELECT value FROM config where section = '%s' AND key = '%s'", section, key);
        String ret = m_dbMgr.executeForString(sql);
        // A missing row yields "" rather than null, so callers can store the result straight into
        // maps.
        if (ret == null) {
            return "";
        }
        if (ret.length() > 0) {
            try {
                return SealinePublic.decrypt(ret);
            } catch (Exception e) {
                // 无法解密时按原值返回
            }
        }
        // When decryption throws, or the stored value is empty, the same query runs a second time
        // and its undecrypted result is returned.
        return m_dbMgr.executeForString(sql);
    }

    private void updateConfig(String section, String key, String value) {
        // The count decides between update and insert, which keeps each section/key pair in a
        // single row as long as all writes come through here.
        String sql = String.format("SELECT COUNT(*) FROM config where section = '%s' AND key = '%s'", section, key);
        int count = m_dbMgr.executeForInt(sql);
        try {
            // The value is encrypted before either branch, so updates and inserts store the same
            // form. If encryption fails, the plain value is written, and getConfig later falls
            // back to that raw value when decryption fails.
            value = SealinePublic.encrypt(value);
        }catch (Exception e){
            // 加密失败时保存原值
        }
        if (count > 0) {
            ContentValues upValues = new ContentValues(1);
            upValues.put("value", value);
            String wherestr = String.format("section = '%s' AND key = '%s'", section, key);
            m_dbMgr.executeUpdate("config", upValues, wherestr);
        } else {
            ContentValues upValues = new ContentValues(1);
            upValues.put("section", section);
            upValues.put("key", key);
            upValues.put("value", value);
            m_dbMgr.executeInsert("config", upValues);
        }
    }

}
