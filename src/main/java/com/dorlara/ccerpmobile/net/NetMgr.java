/*
 * Builds and sends the mobile client's server requests. Each public method fills a string map of
 * named parameters, sometimes wraps a DataTable in a DataSet, and passes these to one SealineHttp
 * object together with a category name, an action name and the fixed product code. That object is
 * created once per NetMgr and bound to the request code given at construction, and to PRIVATE_URL
 * or a built-in default endpoint. Session values such as OPERATOR_ID, COMPANY_CODE and IS_GROUP
 * are read from SealinePublic statics each time a request is built, so they must be set before any
 * call that uses them. No public method returns a value.
 */
package com.dorlara.ccerpmobile.net;

import static com.dorlara.mobileframework.data.SealinePublic.COMPANY_CODE;
import static com.dorlara.mobileframework.data.SealinePublic.DEVICE_ID;
import static com.dorlara.mobileframework.data.SealinePublic.IS_GROUP;
import static com.dorlara.mobileframework.data.SealinePublic.OPERATOR_ID;
import static com.dorlara.mobileframework.data.SealinePublic.PRIVATE_URL;
import static com.dorlara.mobileframework.data.SealinePublic.USER_NAME;
import static com.dorlara.mobileframework.data.SealinePublic.USER_TYPE;

import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.net.http.SealineHttp;
import com.dorlara.mobileframework.util.SealineDateTime;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves one request code. Its methods may be called any number of times, and each
 * builds a fresh parameter map, but all of them share the single sealineHttp field and whatever
 * URL it currently holds.
 */
public class NetMgr {

	/**
	 * Outcome categories for a login attempt, from an unreachable network through an unknown
	 * error, each explained by its trailing comment; nested so callers refer to them as
	 * NetMgr.LoginResult.
	 */
	public enum LoginResult {
		NetworkError, // 网络不可达
		Successful, // 登录成功
		NotExist, // 用户不存在
		PasswordError, // 密码错误
		NotAuthored, // 未被授权
		AuthorNotEnough,// 授权不足
		SoftwareTimeout,// 软件超期
		UnknownError;// 未知错误
	}

	// 请求码
	private int requestCode = -1;
	/**
	 * Created in the constructor and reused by every method. The setUrl calls in getPrivateUrl,
	 * checkUser and DoCommand change the URL on this shared object, not on a single request.
	 */
	private SealineHttp sealineHttp = null;

	/**
	 * Stores the request code and builds the HTTP helper with it. The helper targets PRIVATE_URL
	 * unless that value is exactly the empty string, in which case the built-in default endpoint
	 * is used; any other value, null included, is passed through unchanged. PRIVATE_URL is read
	 * only here, so reassigning it later does not change the URL of an existing instance.
	 */
	public NetMgr(int requestCode) {
		this.requestCode = requestCode;
		if (!"".equals(PRIVATE_URL)) {
			sealineHttp = new SealineHttp(PRIVATE_URL,this.requestCode);
		} else {
			sealineHttp = new SealineHttp("http://www.service-host.example:19080/MobileServices.ashx",this.requestCode);
		}
	}

	/**
	 * 获取企业私有地址
	 * 
	 * @param companyName
	 *            输入企业名称
	 * @param companyCode
	 *            输入企业编码
	 */
	public void getPrivateUrl(String companyName, String companyCode) {
		// 发送请求
		sealineHttp.setUrl("http://www.service-host.example:19080/MobileServices.ashx");
		// The company lookup happens before any private URL is known, so this method points the
		// helper at the default endpoint first, and the map carries only the two values the caller
		// supplies.
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("企业名称", companyName);
		p.put("企业代码", companyCode);
		// This is the only call in the class to getServerString rather than getServerDataSet, and
		// it passes no DataSet.
		sealineHttp.getServerString(this.getProductCode(),"系统", "企业认证",
				p, null);
	}

	/**
	 * 用户认证请求
	 * 
	 * @param userName
	 *            输入用户名
	 */
	public void checkUser(String userName) {
		// 发送请求
		sealineHttp.setUrl("http://www.service-host.example:19080/MobileServices.ashx");
		// The user check sends the stored company code, user type and device ID plus the name
		// passed in. Whatever those statics hold at this moment is what goes out, so they need to
		// be filled in first.
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("企业代码", COMPANY_CODE);
		p.put("用户类型", USER_TYPE);
		p.put("用户名称", userName);
		p.put("设备编号", DEVICE_ID);
		sealineHttp.getServerDataSet(this.getProductCode(),"系统", "用户认证",
				p, null);
	}

	/**
	 * 输入账号密码，验证其合理性
	 * 
	 * @param account
	 *            账号
	 * @param networkPwd
	 *            密码
	 */
	public void login(String account, String networkPwd) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(2);
		// Only the account and password are sent, with no OPERATOR_ID. No setUrl is done, so the
		// request goes to whatever URL the shared helper holds at this point.
		p.put("用户名", account);
		p.put("用户密码", networkPwd);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"系统", "登录", p, null);
	}

	/**
	 * 心跳走起
	 * 
	 * @param imeiNo
	 *            设备IMEI编号（国际移动设备识别码）
	 */
	public void DoCommand(String imeiNo) {
		// 发送请求
		sealineHttp.setUrl("http://www.service-host.example:19080/MobileServices.ashx");
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// The heartbeat takes the user name from shared state rather than from a parameter. The
		// IMEI is not put in the map.
		p.put("企业代码", COMPANY_CODE);
		p.put("用户类型", USER_TYPE);
		p.put("用户名称", USER_NAME);
		p.put("设备编号", DEVICE_ID);
		// sendToServer is the only helper call here that takes an extra value, the IMEI, between
		// the action name and the parameter map.
		sealineHttp.sendToServer(this.getProductCode(),"心跳", "用户", imeiNo, p, null);
	}

	/**
	 * 获取经营看板销售占比图数据
	 */
	public void getSalesPieChartData() {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"经营看板", "图表", p, null);
	}

	/**
	 * 获取生产看板饼状图数据
	 */
	public void getProducePieChartData() {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"生产看板", "图表", p, null);
	}

	/**
	 * 获取生产看板详情
	 * 
	 * @param billId
	 *            生产看板单据ID
	 */
	public void getProduceDataDetail(String billId) {
		// 初始化参数
		Map<String, String> p = new HashMap<String, String>();
		// The bill ID is stored as given. A HashMap accepts null values, so a null billId is put
		// in the map rather than rejected.
		p.put("单据ID", billId);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"生产看板", "详情", p, null);
	}

	/**
	 * 获取经营看板数据
	 */
	public void getSalesData() {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"经营看板", "数据", p, null);
	}

	/**
	 * 获取生产看板数据
	 */
	public void getProduceData() {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"生产看板", "摘要和列表", p, null);
	}

	/**
	 * Generic pass-through for report queries. The caller chooses the category (prefix), the
	 * action (fileName) and the whole parameter map, so no session values such as OPERATOR_ID are
	 * added here.
	 */
	public void queryReport(String prefix, String fileName,
			Map<String, String> p) {
		sealineHttp.getServerDataSet(this.getProductCode(),prefix, fileName, p, null);
	}

	/**
	 * 查询图表
	 * 
	 * @param fileName
	 *            报表名称
	 * @param p
	 *            搜索参数
	 */
	public void queryChart(String fileName, Map<String, String> p) {
		// Same as queryReport, but with the category fixed to 图表; p is forwarded unchanged.
		sealineHttp.getServerDataSet(this.getProductCode(),"图表", fileName, p, null);
	}

	/**
	 * 获取公告列表
	 */
	public void getNoticeList() {
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"更多", "公告", null, null);
	}

	/**
	 * 获取公告明细信息
	 * 
	 * @param id
	 *            传入公告ID
	 */
	public void getNoticeDetail(int id) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(1);
		// Uses the same category and action as getNoticeList, which sends a null map; this ID
		// entry is the only difference. For example, id 12 is sent as the string "12".
		p.put("ID", String.valueOf(id));
		sealineHttp.getServerDataSet(this.getProductCode(),"更多", "公告", p, null);
	}

	/**
	 * 密码修改
	 * 
	 * @param oldPwd
	 *            输入当前密码
	 * @param newPwd
	 *            输入新密码
	 */
	public void modifyPassword(String oldPwd, String newPwd) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(3);
		// String.valueOf turns OPERATOR_ID into text whether it is stored as a number or an
		// object. The old and new passwords are sent exactly as typed.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("原密码", oldPwd);
		p.put("新密码", newPwd);
		sealineHttp.getServerDataSet(this.getProductCode(),"更多", "修改密码", p, null);
	}

	/**
	 * 获取使用帮助列表
	 */
	public void getHelpList() {
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"更多", "使用帮助", null, null);
	}

	/**
	 * 获取使用帮助明细信息
	 * 
	 * @param helpId
	 *            使用帮助ID
	 */
	public void getHelpDetail(int helpId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(1);
		// Mirrors getNoticeDetail: only the ID entry separates this detail request from
		// getHelpList, which passes a null map.
		p.put("ID", String.valueOf(helpId));
		sealineHttp.getServerDataSet(this.getProductCode(),"更多", "使用帮助", p, null);
	}

	/**
	 * 获取问题反馈列表
	 */
	public void getFeedBackList() {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(1);
		// The feedback list request carries only the company code and no user ID.
		p.put("企业代码", COMPANY_CODE);
		sealineHttp.getServerDataSet(this.getProductCode(),"更多", "问题反馈", p, null);
	}

	/**
	 * 获取问题反馈明细信息
	 * 
	 * @param feedBackId
	 *            问题反馈ID
	 */
	public void getFeedBackDetail(int feedBackId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(2);
		// The detail request adds the ID to the same company-code entry used for the list, under
		// the same action name.
		p.put("ID", String.valueOf(feedBackId));
		p.put("企业代码", COMPANY_CODE);
		sealineHttp.getServerDataSet(this.getProductCode(),"更多", "问题反馈", p, null);
	}

	/**
	 * 意见建议保存
	 * 
	 * @param feedBackTypeTable
	 *            反馈类型表
	 */
	public void saveFeedBackData(DataTable feedBackTypeTable) {
		// 转接下参数
		DataSet set = new DataSet(feedBackTypeTable.getTableName());
		// The DataSet takes the name of the table it wraps and holds only that table. It is passed
		// as the last argument, while the map carries the company code.
		set.getTables().add(feedBackTypeTable);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(1);
		p.put("企业代码", COMPANY_CODE);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"更多", "意见建议", p, set);
	}

	/**
	 * 获取订单基础数据
	 */
	public void getOrderBaseInfo(DataSet set) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// Order requests send the operator ID and the group-edition flag IS_GROUP. The DataSet the
		// caller provides is forwarded as given.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("是否集团版", IS_GROUP);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "基础数据", p, set);
	}

	/**
	 * 获取单据编号
	 */
	public void getNewOrderNum() {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// The map needs no caller input: only the operator ID and IS_GROUP are sent, with no
		// DataSet.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("是否集团版", IS_GROUP);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "新订单号", p, null);
	}

	/**
	 * 获取可用强度等级
	 * 
	 * @param projectId
	 *            工程id
	 */
	public void getAvailableStrengthGrade(String projectId) {
		// The capacity of 4 only presizes the map for its three entries. The project ID is the
		// only value that comes from the caller.
		HashMap<String, String> p = new HashMap<String, String>(4);
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("是否集团版", IS_GROUP);
		p.put("工程ID", projectId);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "可用强度等级", p, null);
	}

	/**
	 * 新订单
	 * 
	 * @param orderOperateInfoDT
	 *            订单数据
	 */
	public void newOrder(DataTable orderOperateInfoDT) {
		// 转接下参数
		DataSet set = new DataSet(orderOperateInfoDT.getTableName());
		// Same wrapping as saveFeedBackData: the set is named after the order table and holds it
		// alone, next to the operator and IS_GROUP entries.
		set.getTables().add(orderOperateInfoDT);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("是否集团版", IS_GROUP);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "下单", p, set);
	}

	/**
	 * 单据撤销
	 * 
	 * @param billId
	 *            输入单据ID
	 */
	public void revertOrder(String billId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// The bill ID is sent next to the operator and IS_GROUP entries. The order of the puts has
		// no effect, because a HashMap keeps no insertion order.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("单据ID", billId);
		p.put("是否集团版", IS_GROUP);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "撤销", p, null);
	}

	/**
	 * 修改订单信息
	 * 
	 * @param orderOperateInfoDT
	 *            订单信息表
	 * @param billId
	 *            输入单据ID
	 */
	public void updateOrder(DataTable orderOperateInfoDT, String billId) {
		// 转接下参数
		DataSet set = new DataSet(orderOperateInfoDT.getTableName());
		set.getTables().add(orderOperateInfoDT);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("是否集团版", IS_GROUP);
		// The bill ID goes in the map, separate from the edited table, which is sent in its own
		// one-table DataSet.
		p.put("单据ID", billId);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "修改", p, set);
	}

	/**
	 * 下属用户发货明细查询
	 * 
	 * @param from
	 *            开始时间
	 * @param to
	 *            结束时间
	 */
	public void queryOrderTruckInfo(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// Both bounds are formatted with toLongString, so from and to must be non-null; otherwise
		// a NullPointerException is thrown before any request is sent. Nothing here checks that
		// from comes before to.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("是否集团版", IS_GROUP);
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "发货明细", p, null);
	}

	/**
	 * 获取可修改列表
	 * 
	 * @param from
	 *            开始时间
	 * @param to
	 *            结束时间
	 */
	public void selectOrderModifiable(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// Unlike queryOrderTruckInfo, this query leaves out IS_GROUP and sends only the operator
		// ID and the two formatted bounds.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "修改查询", p, null);
	}

	/**
	 * 获取可撤销订单列表
	 */
	public void selectOrderRetractable(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// Same three entries as selectOrderModifiable; only the action name differs.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "撤销查询", p, null);
	}

	/**
	 * 下属用户订单查询
	 * 
	 * @param from
	 *            开始时间
	 * @param to
	 *            结束时间
	 */
	public void selectOrderData(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// Same three entries again, under the plain query action.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "查询", p, null);
	}

	/***
	 * 获取订单详细信息
	 * 
	 * @param billId
	 *            输入单据ID 由订单查询、可修改订单查询或可撤销订单查询返回
	 */
	public void getOrderInfoByBillId(String billId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// billId is already a String, so String.valueOf only changes a null into the text "null"
		// instead of storing null.
		p.put("单据ID", String.valueOf(billId));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"订单", "详细信息", p, null);
	}

	/**
	 * 获取任务单基础信息
	 */
	public void getTaskOrderBaseInfo(DataSet set) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// None of the task-order methods adds IS_GROUP. They send the operator ID plus any
		// method-specific entries.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"任务单", "基础信息", p, set);
	}

	/**
	 * 获取单据编号
	 */
	public void getNewTaskNum() {
		HashMap<String, String> p = new HashMap<String, String>();
		// Sends the same category and action as getTaskOrderBaseInfo; the only difference is that
		// no DataSet is passed.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"任务单", "基础信息", p, null);
	}

	/**
	 * 新单据
	 * 
	 * @param taskDT
	 *            任务单信息表
	 */
	public void newTaskOrder(DataTable taskDT) {
		// 转接下参数
		DataSet set = new DataSet("任务单信息");
		// Task-order payloads use the fixed set name 任务单信息, not the table's own name as the order
		// methods do.
		set.getTables().add(taskDT);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"任务单", "新增", p, set);
	}

	/**
	 * 修改任务单
	 * 
	 * @param taskDT
	 *            任务单表
	 */
	public void modifyTaskOrder(DataTable taskDT) {
		// 转接下参数
		DataSet set = new DataSet("任务单信息");
		// Differs from newTaskOrder only in its action name; the set name and map entries are the
		// same.
		set.getTables().add(taskDT);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"任务单", "修改", p, set);
	}

	/**
	 * 任务单查询
	 * 
	 * @param from
	 *            from 开始时间
	 * @param to
	 *            to 结束时间
	 */
	public void queryTaskOrder(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// The capacity of 4 presizes the map for its three entries. Both bounds must be non-null
		// for toLongString.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"任务单", "查询", p, null);
	}

	/**
	 * 任务单修改查询
	 * 
	 * @param from
	 *            from 开始时间
	 * @param to
	 *            to 结束时间
	 */
	public void queryModifyTaskOrder(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// Same entries as queryTaskOrder, under the modify-query action.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"任务单", "修改查询", p, null);
	}

	/**
	 * 根据单据号查询任务单
	 * 
	 * @param billId
	 *            单据ID
	 */
	public void queryTaskOrderByBillId(String billId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// The bill ID is sent as given, next to the operator ID.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("单据ID", billId);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"任务单", "详细信息", p, null);
	}

	/**
	 * 获取审批历史
	 * 
	 * @param from
	 *            开始时间
	 * @param to
	 *            结束时间
	 */
	public void getApproveHistory(String from, String to) {
		// 初始化参数
		Map<String, String> p = new HashMap<String, String>();
		// Approval history takes the bounds as ready-made strings, so no toLongString formatting
		// is applied here; the caller must pass them in the same text form the other date queries
		// produce.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from);
		p.put("结束时间", to);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"审批", "审批历史", p, null);
	}

	/**
	 * 获取待我审批
	 */
	public void getNeedApprove() {
		// 初始化参数
		Map<String, String> p = new HashMap<String, String>();
		// The pending-approval list is requested with the operator ID alone.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"审批", "待我审批", p, null);
	}

	/**
	 * 单据详情
	 * 
	 * @param billId
	 *            单据ID
	 * @param businessType
	 *            单据类型
	 */
	public void getBillDetail(String billId, String businessType) {
		// 初始化参数
		Map<String, String> p = new HashMap<String, String>();
		// No operator ID is sent; the bill is identified only by its ID and its business type.
		p.put("单据ID", billId);
		p.put("单据类型", businessType);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"审批", "单据详情", p, null);
	}

	/**
	 * 审批完成
	 * 
	 * @param billId
	 *            单据ID
	 * @param businessType
	 *            单据类型
	 * @param opinion
	 *            审批意见
	 * @param isNeedRefine
	 *            是否通过，大于零则为通过，否则为不通过
	 */
	public void completeTask(String billId, String businessType, String opinion,
			int isNeedRefine) {
		// 初始化参数
		Map<String, String> p = new HashMap<String, String>();
		p.put("用户意见", opinion);
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("单据ID", billId);
		p.put("单据类型", businessType);
		// Both the raw flag and a derived result text are sent. For example, isNeedRefine 1 gives
		// 是否通过 "1" with 审批结果 通过, while 0 or -2 gives "0" or "-2" with 驳回, since only values above
		// zero count as approval.
		p.put("是否通过", String.valueOf(isNeedRefine));
		if (isNeedRefine > 0) {
			p.put("审批结果", "通过");
		} else {
			p.put("审批结果", "驳回");
		}
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"审批", "审批操作", p, null);
	}

	/**
	 * 查询砂浆订单
	 */
	public void queryMortarOrder(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// Mortar-order requests follow the order methods' pattern under the 砂浆订单 category, but
		// send no IS_GROUP.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆订单", "查询", p, null);
	}

	/**
	 * 砂浆订单修改查询
	 * 
	 * @param from
	 *            开始时间
	 * @param to
	 *            结束时间
	 */
	public void queryModifyMortarOrder(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// Same entries as queryMortarOrder, under the modify-query action.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆订单", "修改查询", p, null);
	}

	/**
	 * 砂浆获取可撤销订单列表
	 */
	public void selectMortarOrderRetractable(SealineDateTime from,
			SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// Same entries as queryMortarOrder, under the revert-query action.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆订单", "撤销查询", p, null);
	}

	/**
	 * 砂浆订单信息，需通过查询、可修改查询和可撤销列表获得单据ID
	 */
	public void queryMortarOrderByBillId(String billId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// The bill ID comes from one of the three mortar list queries and is sent next to the
		// operator ID.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("单据ID", billId);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆订单", "详细信息", p, null);
	}

	/**
	 * 砂浆新订单
	 * 
	 * @param newOrderInfosDT
	 *            新订单信息表
	 */
	public void newMortarOrder(DataTable newOrderInfosDT) {
		// 转接下参数
		DataSet set = new DataSet("砂浆订单信息");
		// New mortar orders wrap the table in a set with the fixed name 砂浆订单信息.
		set.getTables().add(newOrderInfosDT);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆订单", "新增", p, set);
	}

	/**
	 * 砂浆订单修改
	 * 
	 * @param orderInfosDT
	 *            订单信息表
	 */
	public void modifyMortarOrder(DataTable orderInfosDT) {
		// 转接下参数
		DataSet set = new DataSet("砂浆订单信息");
		// Modify uses the same set name and map as newMortarOrder; only the action name differs.
		set.getTables().add(orderInfosDT);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆订单", "修改", p, set);
	}

	/**
	 * 撤销订单
	 * 
	 * @param billId
	 *            订单ID
	 */
	public void revertMortarOrder(String billId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// Unlike revertOrder, no IS_GROUP entry is sent.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("单据ID", billId);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆订单", "撤销", p, null);
	}

	/**
	 * 砂浆任务单查询
	 * 
	 * @param from
	 *            开始时间
	 * @param to
	 *            结束时间
	 */
	public void queryMortarTaskOrder(SealineDateTime from, SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// Mortar task queries use the 砂浆任务单 category with the operator ID and both formatted
		// bounds.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆任务单", "查询", p, null);
	}

	/**
	 * 砂浆任务可修改查询
	 * 
	 * @param from
	 *            开始时间
	 * @param to
	 *            结束时间
	 */
	public void queryModifyMortarTaskOrder(SealineDateTime from,
			SealineDateTime to) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// Same entries as queryMortarTaskOrder, under the modify-query action.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("开始时间", from.toLongString());
		p.put("结束时间", to.toLongString());
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆任务单", "修改查询", p, null);
	}

	/**
	 * 根据单据ID查询砂浆任务单
	 * 
	 * @param billId
	 *            单据ID
	 */
	public void queryMortarTaskOrderByBillId(String billId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>(4);
		// The bill ID is sent as given, next to the operator ID.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("单据ID", billId);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆任务单", "详细信息", p, null);
	}

	/**
	 * 新增砂浆任务单
	 * 
	 * @param billDT
	 *            任务单信息表
	 */
	public void newMortarTaskOrder(DataTable billDT) {
		// 转接下参数
		DataSet set = new DataSet("砂浆任务单信息");
		// The set is given the fixed name 砂浆任务单信息, whatever name the table has.
		set.getTables().add(billDT);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆任务单", "新增", p, set);
	}

	/**
	 * 修改砂浆任务单
	 * 
	 * @param billDT
	 *            砂浆任务单信息表
	 */
	public void modifyMortarTaskOrder(DataTable billDT) {
		// 转接下参数
		DataSet set = new DataSet("砂浆任务单信息");
		// Same set name and map as newMortarTaskOrder; only the action name differs.
		set.getTables().add(billDT);
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"砂浆任务单", "修改", p, set);
	}

	/**
	 * 任务单查询工程绑定信息
	 */
	public void getTaskProjectBaseInfo(String taskProjectId) {
		// 初始化参数
		HashMap<String, String> p = new HashMap<String, String>();
		// The project-binding lookup goes under the task-order category and sends the caller's
		// project ID with the operator ID.
		p.put("用户ID", String.valueOf(OPERATOR_ID));
		p.put("工程ID", taskProjectId);
		// 发送请求
		sealineHttp.getServerDataSet(this.getProductCode(),"任务单", "工程绑定信息", p, null);
	}
	
	/**
	 * Fixed product code passed as the first argument of every request in this class, so changing
	 * it affects all calls at once.
	 */
	private String getProductCode(){
		//移动终端产品的编号
		return "云砼途单站版";
	}
}
