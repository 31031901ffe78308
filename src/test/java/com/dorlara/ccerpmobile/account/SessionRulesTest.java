/*
 * Checks two session rules of the account package under Robolectric. First, the login cache in the
 * local database stores the password as something other than the typed text, yet DatabaseMgr hands
 * the typed text back. Second, a login reply fed straight to the login presenter fills the global
 * SealinePublic fields. The first test reopens the database file by hand between two DatabaseMgr
 * sessions; the second starts the test server from Tries before opening LoginActivity.
 */
package com.dorlara.ccerpmobile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.dorlara.ccerpmobile.Tries;
import com.dorlara.ccerpmobile.util.DatabaseMgr;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Test
    public void cachedLoginIsStoredEncryptedAndReadBackPlain() {
        // The cache is written inside an initDb/closeDb pair; closing first lets the raw handle
        // below open the same "ccerpmobile" file.
        DatabaseMgr db = new DatabaseMgr(RuntimeEnvironment.getApplication());
        db.initDb();
        db.cacheUserInfo("lisi", "123456", true);
        db.closeDb();
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("ccerpmobile").getPath(), null, 0);
        // Reads the stored value of the 登录密码 key directly, bypassing DatabaseMgr, so the assertion
        // sees exactly what sits in the config table.
        android.database.Cursor cursor = raw.rawQuery("SELECT value FROM config WHERE key = ?", new String[] {"登录密码"});
        cursor.moveToFirst();
        assertNotEquals("123456", cursor.getString(0));
        cursor.close();
        raw.close();

        // A second session on the same DatabaseMgr must return the plain 123456 for the same key.
        db.initDb();
        assertEquals("123456", db.getCachedUserInfo().get("登录密码"));
        db.closeDb();
    }

    @Test
    public void loginReplyFillsTheSession() {
        Tries.startServer();
        SealinePublic.PRIVATE_URL = "http://127.0.0.1:19080/MobileServices.ashx";
        LoginActivity login = (LoginActivity) Tries.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        DataSet reply = new DataSet("登录");
        DataTable user = new DataTable("用户");
        // The reply table gets the five columns whose values the assertions below check, plus the
        // staff name.
        for (String column : new String[] {"用户类型", "职员姓名", "用户ID", "是否集团版", "版本标记"}) {
            user.getColumns().add(user.newColumn(column));
        }
        DataRow row = user.newRow();
        row.setValue("用户类型", "领导用户");
        row.setValue("职员姓名", "张三");
        // 用户ID arrives as "15.0" and 版本标记 has spaces around it; the assertions expect them
        // normalised to "15" and "V1932".
        row.setValue("用户ID", "15.0");
        row.setValue("是否集团版", "false");
        row.setValue("版本标记", " V1932 ");
        user.getRows().add(row);
        reply.getTables().add(user);
        // The reply travels as the obj of a Message whose what is 8005, handed to the presenter
        // directly rather than sent through a Handler.
        Message msg = Message.obtain(null, 8005, reply);

        login.getPresenter().handleMessage(msg);

        assertEquals("15", SealinePublic.OPERATOR_ID);
        assertEquals("V1932", SealinePublic.VERSION_NUMBER);
        assertEquals("领导用户", SealinePublic.USER_TYPE);
        // After filling the session the login screen is expected to close; the test waits until
        // isFinishing turns true.
        Tries.waitFor(login::isFinishing);
    }
}
