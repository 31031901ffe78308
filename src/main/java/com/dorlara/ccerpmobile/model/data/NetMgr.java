/*
 * Turns each server call into a blocking method. A public method fills a map of named parameters,
 * adding OPERATOR_ID where the call needs the current user, and passes a section, a key and an
 * optional DataSet body to request. request gives the call a fresh request code, registers a Reply
 * on the default EventBus, starts SealineHttp and waits up to 30 seconds for the MessageEvent
 * carrying that code, then unregisters. Success yields the event's server data: a DataSet for
 * queries, or a String for saves and deletes.
 */
package com.dorlara.ccerpmobile.model.data;

import static com.dorlara.mobileframework.data.SealinePublic.OPERATOR_ID;
import static com.dorlara.mobileframework.data.SealinePublic.PRIVATE_URL;

import android.content.Context;

import com.dorlara.mobileframework.data.MessageEvent;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.net.http.SealineHttp;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.control.SleEditFlag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 旧版界面的网络接口：同步调用（在工作线程上），请求经 SealineHttp 发出，等到它的 MessageEvent 后
 * 返回结果；网络不通、超时等失败时返回 null，业务错误是没有表、名称为错误信息的 DataSet。
 */
public class NetMgr {

	/**
	 * 同步请求的请求码，从 90000 起，与主程序各界面的请求码分开
	 */
	private static final AtomicInteger s_nRequestCode = new AtomicInteger(90000);

	/**
	 * @param context
	 *            发出请求的界面
	 */
	public NetMgr(Context context) {
	}

	/**
	 * 查询某类单据的审批列表
	 *
	 * @param strBillName
	 *            单据类型（砼对账单、销售合同、原材料结算单、任务通知单）
	 * @param from
	 *            开始时间
	 * @param to
	 *            结束时间
	 */
	public DataTable queryApproval(String strBillName, SealineDateTime from, SealineDateTime to) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// The private overload adds 用户ID and 单据类型 to this same map, so the request carries four
		// parameters.
		return queryApproval(strBillName, p);
	}

	/**
	 * 查询某类单据（不分日期，如配方）的审批列表
	 */
	public DataTable queryApproval(String strBillName) {
		// With an empty map the request carries only 用户ID and 单据类型.
		return queryApproval(strBillName, new HashMap<String, String>());
	}

	/**
	 * Adds to the caller's map and keeps only the first table of the reply. A failed request and a
	 * reply with no tables, such as a business error, both come back as null.
	 */
	private DataTable queryApproval(String strBillName, HashMap<String, String> p) {
		p.put("用户ID", OPERATOR_ID);
		p.put("单据类型", strBillName);
		DataSet set = getDataSet("查询", p, null);
		// The count check must come first, because getAt(0) is read only when at least one table
		// exists.
		if (set == null || set.getTables().getCount() <= 0) {
			return null;
		}
		return set.getTables().getAt(0);
	}

	/**
	 * 单据浏览（主表及子表）
	 */
	public DataSet getBillBrowserInfo(String strBillName, int nBillId) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("单据类型", strBillName);
		p.put("单据ID", String.valueOf(nBillId));
		return getDataSet("浏览", p, null);
	}

	/**
	 * 审批单据，返回该单据新的列表行
	 */
	public DataSet approveBill(String strBillName, int nBillId, String userId) {
		return approve("审批", strBillName, nBillId, userId);
	}

	/**
	 * 审核单据
	 */
	public DataSet checkBill(String strBillName, int nBillId, String userId) {
		return approve("审核", strBillName, nBillId, userId);
	}

	/**
	 * 弃审单据
	 */
	public DataSet dropApprovalBill(String strBillName, int nBillId, String userId) {
		return approve("弃审", strBillName, nBillId, userId);
	}

	/**
	 * strKey picks the action (审批, 审核 or 弃审) within section 单据. Unlike the queries, the user ID
	 * comes from the caller rather than OPERATOR_ID.
	 */
	private DataSet approve(String strKey, String strBillName, int nBillId, String userId) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("单据类型", strBillName);
		p.put("单据ID", String.valueOf(nBillId));
		p.put("用户ID", userId);
		return getDataSet(strKey, p, null);
	}

	/**
	 * 编辑界面的基础数据（外键表）及单据内容（查询条件中有ID表时）
	 */
	public DataSet queryBasicInfoDetail(DataSet querySet) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", OPERATOR_ID);
		// querySet is sent as the request body along with the parameters.
		return getDataSet("基础数据", p, querySet);
	}

	/**
	 * 保存单据，返回 OK 或错误信息
	 *
	 * @param dt
	 *            单据数据（字段名、字段值、唯一），表名为单据类型
	 * @param editFlag
	 *            新增或修改
	 */
	public String saveEditData(DataTable dt, SleEditFlag editFlag) {
		// The table is wrapped in a new DataSet named after it, that is after the bill type,
		// because request sends a body only as a DataSet.
		DataSet set = new DataSet(dt.getTableName());
		set.getTables().add(dt);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", OPERATOR_ID);
		// The edit flag travels as its numeric value in text form.
		p.put("编辑标记", String.valueOf(editFlag.value()));
		// With bString true, request uses getServerString, so the result is the server's text or
		// null on failure.
		return (String) request(true, "单据", "保存", p, set);
	}

	/**
	 * 删除单据，返回 OK 或错误信息
	 *
	 * @param strIds
	 *            单据ID，多个以逗号分隔
	 */
	public String deleteEditData(String strBillName, String strIds) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", OPERATOR_ID);
		p.put("单据类型", strBillName);
		p.put("单据ID", strIds);
		return (String) request(true, "单据", "删除", p, null);
	}

	/**
	 * Every 单据 query comes through here with bString false, so getServerDataSet's reply matches
	 * the DataSet cast.
	 */
	private DataSet getDataSet(String strKey, Map<String, String> p, DataSet set) {
		return (DataSet) request(false, "单据", strKey, p, set);
	}

	/**
	 * 发出请求，在当前线程上等 SealineHttp 的回复；失败时为 null
	 */
	private Object request(boolean bString, String strSection, String strKey, Map<String, String> p, DataSet set) {
		// incrementAndGet gives each call a distinct code, even across threads, starting at 90001.
		// Because Reply filters events by this code, concurrent requests never take each other's
		// answers.
		Reply reply = new Reply(s_nRequestCode.incrementAndGet());
		// Registered before the HTTP call starts, so a reply that arrives very quickly is not
		// missed.
		EventBus.getDefault().register(reply);
		try {
			// The request code is handed to SealineHttp so that its MessageEvent carries it back
			// to this Reply. While PRIVATE_URL is unset, a fixed service address is used.
			SealineHttp http = new SealineHttp("".equals(PRIVATE_URL) ? "http://www.service-host.example:19080/MobileServices.ashx" : PRIVATE_URL, reply.requestCode);
			if (bString) {
				http.getServerString(getProductCode(), strSection, strKey, p, set);
			} else {
				http.getServerDataSet(getProductCode(), strSection, strKey, p, set);
			}
			// SealineHttp 的超时为 13 秒（连接）加 15 秒（读取）
			if (!reply.latch.await(30, TimeUnit.SECONDS) || reply.event.getStatus() != 0) {
				// After a timeout reply.event is still null. The || short-circuits, so getStatus
				// is read only after countDown has stored an event.
				return null;
			}
			// This is the reply's payload, which callers cast to DataSet or String.
			return reply.event.getServerData();
		} catch (InterruptedException e) {
			// An interrupted wait is treated like any other failure and returns null.
			return null;
		} finally {
			// Runs on every path, timeout included, so a late reply for this code finds no
			// subscriber and the Reply can be collected.
			EventBus.getDefault().unregister(reply);
		}
	}

	/**
	 * 接收一个请求码的 MessageEvent（在 SealineHttp 的线程上）
	 */
	public static class Reply {
		private final int requestCode;
		/**
		 * The latch count is one, so the first matching event releases the waiting thread.
		 */
		private final CountDownLatch latch = new CountDownLatch(1);
		/**
		 * Written on the SealineHttp thread before countDown and read after await returns. That
		 * latch ordering makes the write visible to the waiting thread.
		 */
		private MessageEvent<?> event = null;

		Reply(int requestCode) {
			this.requestCode = requestCode;
		}

		/**
		 * EventBus delivers every posted MessageEvent to all registered Replies, so each one
		 * checks the code itself.
		 */
		@Subscribe
		public void onMessageEvent(MessageEvent<?> event) {
			if (event.getRequestCode() == requestCode) {
				this.event = event;
				latch.countDown();
			}
		}
	}

	/**
	 * Sent as the first argument of every request.
	 */
	private String getProductCode() {
		// 移动终端产品的编号
		return "云砼途单站版";
	}

	/**
	 * 查询报表（区段 报表）
	 *
	 * @param strReportName
	 *            报表名称
	 * @param p
	 *            开始时间、结束时间及查询条件
	 */
	public DataSet queryReport(String strReportName, Map<String, String> p) {
		// Reports use section 报表, with the report name as the key.
		return queryReport("报表", strReportName, p);
	}

	/**
	 * 查询某模块（区段，如 表格报表）的报表
	 */
	public DataSet queryReport(String strModule, String strReportName, Map<String, String> p) {
		// The caller chooses the section, so the same request path serves any report module.
		return (DataSet) request(false, strModule, strReportName, p, null);
	}

	/**
	 * 经营看板：各站点的发货、收料
	 *
	 * @param strPeriod
	 *            今天、本周、本月、本年
	 */
	public DataSet getSeeSaleBoardListData(String strPeriod) {
		// The period is sent unchanged as 时间段, and no user ID is added here.
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("时间段", strPeriod);
		return (DataSet) request(false, "经营看板", "站点", p, null);
	}

	/**
	 * 任务看板：当日执行中的任务单（表 Task）及其车辆（表 Car）
	 */
	public DataSet getTaskBoardData() {
		// A fresh map on each call, because getTruckData adds 用户ID to the map it is given.
		return getTruckData("任务看板", new HashMap<String, String>());
	}

	/**
	 * 调度信息：搅拌机（表 Line）、在机车辆（表 Car）、排队车辆（表 Wait）、公告（表 Notice）
	 */
	public DataSet getControlInfoData() {
		return getTruckData("调度信息", new HashMap<String, String>());
	}

	/**
	 * 所有车辆的位置（纬度、经度）及状态
	 */
	public DataSet getAllCarLocation() {
		return getTruckData("车辆位置", new HashMap<String, String>());
	}

	/**
	 * 各工程（工地）的位置
	 */
	public DataSet getProjectLocation() {
		return getTruckData("工程位置", new HashMap<String, String>());
	}

	/**
	 * 各站点的位置
	 */
	public DataSet getStationLocation() {
		return getTruckData("站点位置", new HashMap<String, String>());
	}

	/**
	 * 当前用户（司机）的车辆信息（表 车辆信息）
	 */
	public DataSet getCarInfo() {
		return getTruckData("本车信息", new HashMap<String, String>());
	}

	/**
	 * 车辆到达工地（签到），成功时名称为 OK
	 *
	 * @param strId
	 *            车辆ID
	 */
	public DataSet setArriveDate(String strId) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("车辆ID", strId);
		return getTruckData("到达", p);
	}

	/**
	 * 车辆离开工地，成功时名称为 OK
	 */
	public DataSet setLeaveDate(String strId) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("车辆ID", strId);
		return getTruckData("离开", p);
	}

	/**
	 * 司机工作量（按司机、工程汇总方量、车数）
	 */
	public DataSet getWorkloadData(SealineDateTime from, SealineDateTime to) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		return getTruckData("工作量", p);
	}

	/**
	 * Every vehicle call uses section 车辆 with the key naming the query, and the caller's map gains
	 * 用户ID.
	 */
	private DataSet getTruckData(String strKey, HashMap<String, String> p) {
		p.put("用户ID", OPERATOR_ID);
		return (DataSet) request(false, "车辆", strKey, p, null);
	}

	/**
	 * 工作提醒（审批情况，表 workInfo）
	 *
	 * @param strBegin
	 *            开始时间，null 时不限
	 * @param strEnd
	 *            结束时间，null 时不限
	 */
	public DataSet getWorkInfo(String strBegin, String strEnd) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", OPERATOR_ID);
		// HashMap accepts null values, so an open bound stays in the map as a key with a null
		// value.
		p.put("开始时间", strBegin);
		p.put("结束时间", strEnd);
		return (DataSet) request(false, "审批", "工作提醒", p, null);
	}
}
