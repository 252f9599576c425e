/*
 * Each public call builds a fastjson JSONObject of parameters, mostly taking the user's sid and
 * name from loginResult. It passes that object to request with an endpoint name, a result bean
 * type and a list flag. request posts it on a background task to the circle endpoint under the
 * Java interface base and converts the returned data. The circle type given to the constructor is
 * sent only by sendInsert and conditionQueryApp.
 */
package com.calvetro.iischool.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welridex.core.Lite;
import com.welridex.core.call.OKCall;
import com.lidroid.xutils.util.HttpResult;
import com.calvetro.compat.StringCompat;
import com.calvetro.iischool.netinterface.CirleInterface;
import com.calvetro.im.model.bean.S2CAppGetContentBean;
import com.calvetro.im.model.bean.S2CAppGetReplysBean;
import com.calvetro.lib_tools.JsonOrEntyTools;

import java.util.List;

/**
 * Circle requests against the Java interface URL, for one circle type ("friend", "club" or
 * "teaching"). Every call runs on Lite.tasks and reports through okCall from that task: the data
 * of a code-1 answer as beans (or as its JSON string), else null.
 */
public class CirleNetwork extends CirleInterface {
	/** 圈子类型 */
	private String type;

	public CirleNetwork(String type) {
		this.type = type;
	}

	/**
	 * Answers with a List of S2CAppGetContentBean, whereas queryfront sends the id alone and
	 * expects a single bean.
	 */
	@Override
	public void queryFrontApp(String id, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", loginResult.getSid());
		params.put("id", id);
		request("queryFrontApp", params, S2CAppGetContentBean.class, true, okCall);
	}

	@Override
	public void sendInsert(String userId, String content, int contenttype, String picsrc, int status, int scope,
			String remark, List<String> groupIds, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", userId);
		// The poster's name always comes from loginResult, while userid is whatever the caller
		// passes.
		params.put("username", loginResult.getName());
		params.put("type", type);
		params.put("content", content);
		params.put("contenttype", contenttype);
		params.put("picsrc", picsrc);
		params.put("status", status);
		params.put("scope", scope);
		params.put("remark", remark);
		// 没有群组时发到自己的 type 圈子
		params.put("groupids", groupIds);
		request("sendInsert", params, S2CAppGetContentBean.class, false, okCall);
	}

	@Override
	public void queryfront(String id, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("id", id);
		request("queryfront", params, S2CAppGetContentBean.class, false, okCall);
	}

	/**
	 * 朋友圈帖子，按页
	 */
	@Override
	public void getFriendCirleQuery(int page, OKCall okCall) {
		JSONObject params = new JSONObject();
		// Unlike conditionQueryApp, the circle type is not sent here; page and pagesize go through
		// unchanged.
		params.put("userid", loginResult.getSid());
		params.put("page", page);
		params.put("pagesize", pagesize);
		request("getFriendCirleQuery", params, S2CAppGetContentBean.class, true, okCall);
	}

	/**
	 * 本类型圈子的帖子，按页
	 */
	@Override
	public void conditionQueryApp(int page, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", loginResult.getSid());
		params.put("type", type);
		params.put("page", page);
		params.put("pagesize", pagesize);
		request("conditionQueryApp", params, S2CAppGetContentBean.class, true, okCall);
	}

	@Override
	public void sendPraise(String frontid, int userStatus, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", loginResult.getSid());
		params.put("frontid", frontid);
		params.put("status", userStatus);
		// A null bean type makes request hand back the data string itself rather than a parsed
		// object.
		request("sendPraise", params, null, false, okCall);
	}

	/**
	 * 评论帖子 frontid，type 是评论内容
	 */
	@Override
	public void appreplycontent(String frontid, String type, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", loginResult.getSid());
		params.put("username", loginResult.getName());
		params.put("frontid", frontid);
		// The parameter named type shadows the field, so the comment text goes out as content and
		// the circle type is not sent.
		params.put("content", type);
		request("appreplycontent", params, S2CAppGetReplysBean.class, false, okCall);
	}

	@Override
	public void getispraised(String object_id, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", loginResult.getSid());
		params.put("object_id", object_id);
		request("getispraised", params, null, false, okCall);
	}

	@Override
	public void getgrouptype(OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", loginResult.getSid());
		request("getgrouptype", params, null, false, okCall);
	}

	@Override
	public void getcontenttype(OKCall okCall) {
		// Sends an empty JSON object as the body.
		request("getcontenttype", new JSONObject(), null, false, okCall);
	}

	@Override
	public void operaterelations(String object_id, int status, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", loginResult.getSid());
		params.put("object_id", object_id);
		params.put("status", status);
		request("operaterelations", params, null, false, okCall);
	}

	@Override
	public void deleteInsert(String id, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("userid", loginResult.getSid());
		params.put("id", id);
		request("deleteInsert", params, null, false, okCall);
	}

	@Override
	public void getreplys(String object_id, int page, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("object_id", object_id);
		params.put("page", page);
		params.put("pagesize", pagesize);
		// Replies come back as a List of S2CAppGetReplysBean, one page of pagesize at a time.
		request("getreplys", params, S2CAppGetReplysBean.class, true, okCall);
	}

	@Override
	public void inserttransmitdynamic(String object_id, int status, String contentid, int frontid, String userid,
			int frontstatus, String schoolname, OKCall okCall) {
		JSONObject params = new JSONObject();
		params.put("object_id", object_id);
		params.put("status", status);
		params.put("contentid", contentid);
		params.put("frontid", frontid);
		// userid here is the caller's argument, not taken from loginResult.
		params.put("userid", userid);
		params.put("frontstatus", frontstatus);
		params.put("schoolname", schoolname);
		request("inserttransmitdynamic", params, null, false, okCall);
	}

	/**
	 * 发请求。code 为 1 时回调 data 转成的 beanType（列表或单个；beanType 为 null 时是 data
	 * 字符串），没有网络、其他 code 或出错时回调 null
	 */
	private void request(final String method, final JSONObject params, final Class<?> beanType,
			final boolean isList, final OKCall okCall) {
		Lite.tasks.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Default result; only the code-1 branch below replaces it.
				Object value = null;
				try {
					if (Lite.netWork.isNetworkAvailable()) {
						// formatURL keeps exactly one slash at the join, whether or not the base
						// from _item ends with one.
						String _url = StringCompat.formatURL(_item.getInterfaceurl_java(),
								"TSB_ISCHOOL_SNS_SERVER/circle/" + method);
						String json = Lite.http.postJSON(_url, params.toString());
						Lite.logger.i("DataTask", "Net-Result: " + json);
						HttpResult result = JsonOrEntyTools.getEnty(json, HttpResult.class);
						if (result.getCode() == 1) {
							String data = result.getData();
							// A null data field passes through as null even when a bean type is
							// given, because parsing is skipped.
							if (beanType == null || data == null) {
								value = data;
							} else if (isList) {
								// isList picks parseArray, which gives a List of beanType, such as
								// a page of S2CAppGetContentBean for getFriendCirleQuery;
								// otherwise the data is parsed into one bean.
								value = JSON.parseArray(data, beanType);
							} else {
								value = JSON.parseObject(data, beanType);
							}
						}
					} else {
						Lite.logger.i("DataTask", "没有网络");
					}
				} catch (Exception e) {
					// Every exception is swallowed here after its trace is printed, so the
					// callback below still runs.
					e.printStackTrace();
				}
				// Called exactly once per request, whatever happened above.
				okCall.ok(value);
			}
		});
	}
}
