/*
 * Keeps company and login details as encrypted strings in the config table, one row per section
 * and key, through a SealineDatabase built from DatabaseCreator. Every public cache and get method
 * uses the section 系统 and goes through getConfig and updateConfig. updateConfig encrypts on write
 * and getConfig decrypts on read.
 */
package com.dorlara.ccerpmobile.model.data;

import android.content.ContentValues;
import android.content.Context;

import com.dorlara.ccerpmobile.model.utils.SealinePublic;
import com.dorlara.framework.data.database.SealineDatabase;

import java.util.HashMap;

public class DatabaseMgr {

    public DatabaseMgr(Context context){
        m_dbMgr = new SealineDatabase(context, new DatabaseCreator());
    }

    public void initDb(){
        m_dbMgr.initDb();
    }

    public void closeDb(){
        m_dbMgr.closeDb();
    }

    /**
     * 缓存公司信息
     */
    public HashMap<String,String> getCachedCompanyInfo(){
        HashMap<String, String> result = new HashMap<String, String>(2);
        result.put("企业名称", getConfig("系统", "企业名称"));
        result.put("企业代码", getConfig("系统", "企业代码"));
        return  result;
    }

    /**
     * 缓存用户信息
     */
    public HashMap<String,Object> getCachedUserInfo(){
        // The map always has the login name and a Boolean flag. The password is added only when
        // the stored flag is "1", so a stored "0" gives a two-entry map.
        HashMap<String, Object> result = new HashMap<String, Object>(3);
        result.put("登录用户名", getConfig("系统", "登录用户名"));
        boolean rememberPassword = "1".equals(getConfig("系统", "记住密码"));
        result.put("记住密码", rememberPassword);
        if(rememberPassword){
            result.put("登录密码", getConfig("系统", "登录密码"));
        }
        return  result;
    }

    public void cacheCompanyInfo(String companyName, String companyCode){
        updateConfig("系统", "企业名称", companyName);
        updateConfig("系统", "企业代码", companyCode);
    }

    public void cacheUserInfo(String userName, String password, boolean rememberPassword){
        updateConfig("系统", "登录用户名", userName);
        updateConfig("系统", "记住密码", rememberPassword ? "1" : "0");

        // With rememberPassword false, no password is written and a row saved earlier stays in the
        // table. getCachedUserInfo hides it because the flag is now "0".
        if(rememberPassword){
            updateConfig("系统", "登录密码", password);
        }
    }

    /**
     * 读取配置
     */
    private String getConfig(String section, String key){
        String strExecute = String.format("SELECT value FROM config where section = '%s' AND key = '%s'", section, key);
        String value = m_dbMgr.executeForString(strExecute);
        // An empty result skips decryption. If decrypt throws, the query runs again and the stored
        // text comes back unchanged.
        if(value.length() > 0){
            try{
                value = SealinePublic.decrypt(value);
                return value;
            }
            catch(Exception ex){
            }
        }
        return m_dbMgr.executeForString(strExecute);
    }

    /**
     * 更新配置
     */
    private void updateConfig(String section, String key, String value){
        // The row count decides between updating the existing row and inserting a new one, so
        // writes made here keep one row per section and key pair.
        String strExecute = String.format("SELECT COUNT(*) FROM config where section = '%s' AND key = '%s'", section, key);
        int num = m_dbMgr.executeForInt(strExecute);

        try{
            // If encryption throws, the plain value is stored. getConfig later returns it as is
            // when decrypting it fails.
            value = SealinePublic.encrypt(value);
        }
        catch(Exception ex){
        }

        if(num > 0){
            ContentValues values = new ContentValues(1);
            values.put("value", value);
            String whereClause = String.format("section = '%s' AND key = '%s'", section, key);

            m_dbMgr.executeUpdate("config", values, whereClause );
        }
        else{
            ContentValues values = new ContentValues(1);
            values.put("section", section);
            values.put("key", key);
            values.put("value", value);

            m_dbMgr.executeInsert("config", values);
        }
    }

    private SealineDatabase m_dbMgr;
}
