package com.dorlara.mobileframework.data;

import android.util.Base64;

import com.dorlara.mobileframework.data.dataset.DataColumn;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The session shared by every screen: the company found by 企业认证, the user and version from
 * 登录, and the Power, Module and Button tables from 用户认证.
 */
public class SealinePublic {
    /** Private service URL from the 企业认证 reply; "" until then. */
    public static String PRIVATE_URL = "";
    public static String COMPANY_NAME = "";
    public static String COMPANY_CODE = "";
    public static String USER_TYPE = "";
    public static String USER_NAME = "";
    public static String DEVICE_ID = "";
    public static String IS_GROUP = "";
    public static String OPERATOR_ID = "";
    public static String VERSION_NUMBER = "";

    public static DataTable APP_POWER;
    public static DataTable USER_POWER;
    public static DataTable APP_MODULE;
    public static DataTable APP_BUTTON;

    /**
     * Older screens: the company keeps the public-field version (makers and choices stored as IDs).
     * The main login does not tell it, so it stays false.
     */
    public static boolean OLD_VERSION = false;

    /**
     * Older screens: the user's report and chart catalogue (tables "报表-<站点>", "图表-<站点>"), from
     * the login's 用户认证 answer.
     */
    public static DataSet USER_REPORT;

    private static final byte[] CACHE_KEY = "ccerpmobile.conf".getBytes(StandardCharsets.UTF_8);

    /**
     * The drawable name of a button picture: the server's image name without its file extension.
     */
    public static String getButtonPic(String imageName) {
        String name = imageName.trim();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Encrypts a cached setting (AES, Base64 text). */
    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CACHE_KEY, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Decrypts what encrypt wrote; throws on text that encrypt did not write. */
    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CACHE_KEY, "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * Older lists: copies the columns of a row the server sent back into the table's row with the
     * same ID (columns the table lacks are skipped).
     */
    public static void refreshRow(DataTable table, DataRow newRow) {
        for (DataRow row : table.getRows()) {
            if (!row.getValue("ID").equals(newRow.getValue("ID"))) continue;
            for (DataColumn column : newRow.getTable().getColumns()) {
                if (table.getColumns().contains(column.getColumnName()))
                    row.setValue(column.getColumnName(), newRow.getValue(column.getColumnName()));
            }
        }
    }
}
