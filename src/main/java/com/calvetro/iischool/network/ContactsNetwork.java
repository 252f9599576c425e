/*
 * Fetches a teacher's class contacts from the Java SMS server and reshapes them into a three-level
 * menu model of class, group and student. getclassgroupuserstree runs on a background task, posts
 * the teacher id and parses the class and group tree. For each class it then calls the synchronous
 * getnogroupusers to add an ungrouped pseudo group when the server returns members. Server replies
 * are read as HttpResult: code 1 means data holds JSON, and any other code gives no result. Every
 * empty, failing or offline path ends with ok(null).
 */
package com.calvetro.iischool.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.welridex.core.Lite;
import com.welridex.core.call.OKCall;
import com.lidroid.xutils.util.HttpResult;
import com.calvetro.app.selectperson.bean.DepartmentBean;
import com.calvetro.app.selectperson.bean.DepartmentBean3;
import com.calvetro.compat.StringCompat;
import com.calvetro.iischool.enty.ClassGroupEnty;
import com.calvetro.iischool.enty.ClasssublistEnty;
import com.calvetro.iischool.enty.StusdentEnty;
import com.calvetro.iischool.enty.TecherClassEnty;
import com.calvetro.iischool.netinterface.ContactsInterface;
import com.calvetro.iischool.ui.officesms.DepartmentMainBean;
import com.calvetro.iischool.ui.officesms.MultiLevelMenuBean;
import com.calvetro.lib_tools.JsonOrEntyTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ContactsNetwork extends ContactsInterface {

	/**
	 * 获取班级通讯录
	 */
	@Override
	public void getnogroupusers(final String classid,final OKCall okCall) {
		// Runs on the caller's thread and sends only the class id; the synchronous overload below
		// also sends the teacher id.
		JSONObject params = new JSONObject();
		try{
			params.put("classid", classid);// 班级id
		     String _buildRequest = params.toString();
			if (Lite.netWork.isNetworkAvailable()) {
				String _url = StringCompat.formatURL(_item.getInterfaceurl_java(),
						"TSB_ISCHOOL_SMS_SERVER/classgroup/getnogroupusers");
				String json = Lite.http.postJSON(_url,_buildRequest);
				Lite.logger.i("DataTask", "Net-Result: " + json);
				HttpResult  result = JsonOrEntyTools.getEnty(json, HttpResult.class);
				if(result.getCode()==0){
					okCall.ok(null);
					return;
				}else if(result.getCode()==1){
					// Wraps the ungrouped members as a group of their own, with a fixed id and
					// name, so it can sit beside the real groups.
					ClassGroupEnty classGroupEnty = new ClassGroupEnty();
					classGroupEnty.setClassid(classid);
					classGroupEnty.setGroupid("88888");
					classGroupEnty.setGroupname("未分组");
					String data = result.getData();
					classGroupEnty.setGroupuserlist(result.getData());
					// data must parse as a non-empty JSON array. "[]" or a null parse gives
					// ok(null) even though code was 1.
					JSONArray jsonArray = JSON.parseArray(data);
					if (jsonArray != null && jsonArray.size() > 0) {
						okCall.ok(classGroupEnty);
						return;
					}
					okCall.ok(null);
					return;
				}else{
					okCall.ok(null);
					return;
				}
			}else{
				Lite.logger.i("DataTask", "没有网络");
				// Offline, the cache is looked up using the request JSON text itself as the key,
				// and a hit is parsed straight into a ClassGroupEnty.
				String data = this.redDataString(_buildRequest);
				if(StringCompat.isNull(data)){
					okCall.ok(null);
					return;
				}
				ClassGroupEnty  classGroupEnty= JsonOrEntyTools.getEnty(data, ClassGroupEnty.class);
				okCall.ok(classGroupEnty);
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, since every other path returns. If okCall.ok throws
		// inside the try, this calls it a second time with null.
		okCall.ok(null);
	}
	/**
	 * Blocking variant used inside the tree task; it returns null when offline, on codes other
	 * than 1, on an empty member list or on any exception. loginResult must not be null.
	 */
	@Override
	public ClassGroupEnty getnogroupusers(String classid) {
		JSONObject params = new JSONObject();
		try {
			params.put("classid", classid);// 班级id
			params.put("teacherid", loginResult.getSid());// 老师id
			String _buildRequest = params.toString();
			if (Lite.netWork.isNetworkAvailable()) {
				String _url = StringCompat.formatURL(_item.getInterfaceurl_java(),
						"TSB_ISCHOOL_SMS_SERVER/classgroup/getnogroupusers");
				// The reply comes back as raw bytes and is decoded as UTF-8 before parsing.
				byte[] json = Lite.http.postJSON2(_url, _buildRequest);
				String jsonString = new String(json, "UTF-8");
				Lite.logger.i("DataTask", "Net-Result: " + jsonString);
				HttpResult result = JsonOrEntyTools.getEnty(jsonString,
						HttpResult.class);
				if (result.getCode() == 0) {
					return null;
				} else if (result.getCode() == 1) {
					ClassGroupEnty enty = new ClassGroupEnty();
					enty.setClassid(classid);
					enty.setGroupid("88888");
					enty.setGroupname("未分组");
					String data = result.getData();
					enty.setGroupuserlist(data);
					JSONArray jsonArray = JSON.parseArray(data);
					if (jsonArray != null && jsonArray.size() > 0) {
						return enty;
					}
					return null;
				} else {
					return null;
				}
			} else {
				Lite.logger.i("DataTask", "没有网络");
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取班级通讯录
	 */
	@Override
	public void getclassgroupuserstree(final OKCall okCall) {
		// The work is posted to Lite.tasks, so the network calls run off the caller's thread and
		// okCall.ok is invoked from that task.
		Lite.tasks.postRunnable(new Runnable() {
			@Override
			public void run() {
				JSONObject params = new JSONObject();
				try {
					params.put("teacherid", loginResult.getSid());// 老师id
					String _buildRequest = params.toString();
					if (Lite.netWork.isNetworkAvailable()) {
						String _url = StringCompat.formatURL(_item.getInterfaceurl_java(),
								"TSB_ISCHOOL_SMS_SERVER/classgroup/getclassgroupuserstree");
						byte[] json = Lite.http.postJSON2(_url, _buildRequest);
						String jsonString = new String(json, "UTF-8");
						Lite.logger.i("DataTask", "Net-Result: " + jsonString);
						HttpResult result = JsonOrEntyTools.getEnty(jsonString,
								HttpResult.class);
						if (result.getCode() == 0) {
							// 刷新视图
							okCall.ok(null);
							return;
						} else if (result.getCode() == 1) {

							// Code 1 with empty data is treated as having no data.
							if (StringCompat.isNotNull(result.getData())) {
								ClasssublistEnty data = JsonOrEntyTools
										.getEnty(result.getData(),
												ClasssublistEnty.class);
								MultiLevelMenuBean multiLevelMenuBean = new MultiLevelMenuBean();
								DepartmentMainBean departmentMainBean = new DepartmentMainBean();
							    ArrayList<TecherClassEnty> techerClassEnties = data.getTecherClassEnties();
								// A teacher with no classes gives ok(null), because the menu bean
								// is set to null.
								if(techerClassEnties.size()==0){
									multiLevelMenuBean = null;
								}else{
									//类封装
									List<DepartmentBean> departmentlist = new ArrayList<DepartmentBean>();
									for (TecherClassEnty techerclassentity : techerClassEnties) {
										DepartmentBean departmentBean = new DepartmentBean();
										// Top-level entries carry the literal string "techerid" as
										// superior. The name joins grade and class with no
										// separator, so "Grade 3" and "Class 2" become "Grade
										// 3Class 2".
										departmentBean.setSuperior("techerid");
										departmentBean.setDepartmentid(techerclassentity.getClassid());
										departmentBean.setDepartmentname(techerclassentity.getGradename()+techerclassentity.getClassname());
										List<DepartmentBean> departmentBeanList = new ArrayList<DepartmentBean>();
										ArrayList<ClassGroupEnty> classGroupEntyArrayList = techerclassentity.getTecherClassEntyArrayList();
										//判断未成组是否存在，自己插入数据
										ClassGroupEnty postclassGroupEnty = getnogroupusers(techerclassentity.getClassid());
										if(postclassGroupEnty!=null){
											classGroupEntyArrayList.add(postclassGroupEnty);
										}
										techerclassentity.setTecherClassEntyArrayList(classGroupEntyArrayList);
										for (ClassGroupEnty classGroupEnty : classGroupEntyArrayList) {
											DepartmentBean departmentBean2 = new DepartmentBean();
											departmentBean2.setSuperior(classGroupEnty.getClassid());
											departmentBean2.setDepartmentid(classGroupEnty.getGroupid());
											departmentBean2.setDepartmentname(classGroupEnty.getGroupname());
											List<DepartmentBean3> depmemberlist = new ArrayList<DepartmentBean3>();
											ArrayList<StusdentEnty> studentList = classGroupEnty.getArrayList();
											for (StusdentEnty stusdentEnty : studentList) {
												// Students with a null or empty user id are left out
												// of the menu.
												if(!StringCompat.isNull(stusdentEnty.getUserid())){
													 DepartmentBean3 bean3 = new DepartmentBean3();
													 bean3.setUserid(stusdentEnty.getUserid());
													 bean3.setUsername(stusdentEnty.getUsername());
													 //这里放的是组的id
													 bean3.setSuperior(classGroupEnty.getGroupid());
													 bean3.setUseridphoto(stusdentEnty.getHeadimg());
													 depmemberlist.add(bean3);
												}
											}
											departmentBean2.setDepmemberlist(depmemberlist);
											departmentBeanList.add(departmentBean2);
										}
										departmentBean.setDepartmentlist(departmentBeanList);
										departmentlist.add(departmentBean);
									}
									
									departmentMainBean.setDepartmentlist(departmentlist);
									multiLevelMenuBean.setData(departmentMainBean);
								}
								// 刷新视图
								//multiLevelMenuBean:多级目录model
								okCall.ok(multiLevelMenuBean);
								return;
							} else {//没有数据
								okCall.ok(null);
								return;
							}
						} else {
							okCall.ok(null);
							return;
						}
					} else {
						Lite.logger.i("DataTask", "没有网络");
						// Offline, the cache is read, but both branches call ok(null), so no menu
						// is ever built without a network.
						String data = redDataString(_buildRequest);
						if (StringCompat.isNull(data)) {
							okCall.ok(null);
							return;
						}
						okCall.ok(null);
						return;
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached only after an exception is caught; every other path has already
				// returned.
				okCall.ok(null);
			}
		});
	}
	
	/*
	 * 班级成员
	 */
	@Override
	public void getClassUsers(OKCall call){
        // Delegates to the tree request, so callers receive the multi-level menu model, or null,
        // through the same callback.
        getclassgroupuserstree(call);
	}
}
