/*
 * Base for the network interface classes. When an instance is built, it reads the logged-in user
 * from the table cache and the platform item that supplies server base URLs; subclasses use both
 * directly. It also keeps paging counters and offers helpers that upload a file and return its
 * URL, save and read cached strings, and strip the scheme and host from a URL.
 */
package com.calvetro.iischool.netinterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.model.platform.PlatfromItem;
import com.welridex.model.result.login.LoginResult;
import com.calvetro.compat.PlatfromCompat;
import com.calvetro.compat.StringCompat;

import java.io.File;

public abstract class InterfaceBean{
	String TAG = "InterfaceBean";
	// //////////////////////////计算分页//////////////////////////////
	public LoginResult loginResult =  (LoginResult) Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER);

	/** 加载第几页 */
	public int dataPageIndex = 1;
	/** 数据的总页数 */
	public int totalPage = 0;
	/** 数据的总记录数 */
	public int totalRecord = 0;
	/** 分页大小 */
	public int pagesize = 20;

	/**
	 * Read once when the instance is built; its upload and interface URLs are the base for every
	 * request.
	 */
	public PlatfromItem _item = PlatfromCompat.data();

	/** 初始化数据 */
	public void initDta() {
		// Resets the page and total counters to a first-page state; pagesize is left as it is.
		dataPageIndex = 1;
		totalPage = 0;
		totalRecord = 0;
	}

	/** 判断是否有下一页 */
	public boolean isHaveNestPage() {
		boolean tag = false;

		// There is a next page while dataPageIndex is at most totalPage. Example: right after
		// initDta, index 1 with total 0 gives false; index 3 with total 3 gives true. The else
		// branch covers every other case.
		if (dataPageIndex <= totalPage) {
			tag = true;
			// 加载下一页
		} else if (dataPageIndex > totalPage) {
			tag = false;
		}
		return tag;
	}

	// ///////////////////////////JAVA API///////////////////////////////
	public String uploadfilePic(String fileSrc) {
		// Returns "" unless the server replies with code 1 and a data object holding "url" or,
		// failing that, "pic_src". Any exception, such as a missing file or a reply that is not
		// JSON, is caught and also yields "".
		String imageHttp = "";
		String _http = StringCompat.formatURL(_item.getRes_upload(),
				"/Home/Interface/uploadpic");
		try {
			String result = Lite.http.postFile(_http, new File(fileSrc));
			JSONObject _json = JSON.parseObject(result);
			Lite.logger.v(TAG, "图片返回json：" + _json);
			// A null parse result throws here, and the catch below turns it into "".
			if (_json.getIntValue("code") == 1) {
				JSONObject _data = _json.getJSONObject("data");
				if ((_data != null)) {
					if (_data.containsKey("url")) {
						imageHttp = _data.getString("url");
					} else if (_data.containsKey("pic_src")) {
						imageHttp = _data.getString("pic_src");
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(imageHttp != null){
			Lite.logger.d("UploadIMG", imageHttp);
		}
		return imageHttp;
	}

	/**
	 * Same flow as uploadfilePic, but posts to the uploadfile endpoint.
	 */
	public String uploadfile(String fileSrc) {
		String imageHttp = "";
		String _http = StringCompat.formatURL(_item.getRes_upload(),
				"/Home/Interface/uploadfile");
		try {
			String result = Lite.http.postFile(_http, new File(fileSrc));
			JSONObject _json = JSON.parseObject(result);
			Lite.logger.v(TAG, "图片返回json：" + _json);
			if (_json.getIntValue("code") == 1) {
				JSONObject _data = _json.getJSONObject("data");
				if ((_data != null)) {
					if (_data.containsKey("url")) {
						imageHttp = _data.getString("url");
					} else if (_data.containsKey("pic_src")) {
						imageHttp = _data.getString("pic_src");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(imageHttp != null){
			Lite.logger.d("Uploadfile", imageHttp);
		}
		return imageHttp;
	}
	/**
	 * 保存数据
	 * 
	 * @param fileskey
	 * @param data
	 */
	public void saveData(String fileskey, String data) {
		Lite.tableCache.saveString(fileskey, data);
	}

	/**
	 * 保存过的数据
	 * @param key
	 * @return
	 */
	public String redDataString(String key) {
		return Lite.tableCache.readString(key);
	}

	/**
	 * 去掉地址中的协议和主机部分
	 * @param path
	 * @return
	 */
	public String removeHttp(String path) {
		String videoImagPathhttp = path;
		if (path.indexOf("http") == 0) {
			int index = path.indexOf("//");
			if (index > 0) {
				String s = path.substring(index + 2);
				index = s.indexOf("/");
				if (index > 0) {
					videoImagPathhttp = s.substring(index);
				}
			}
		}
		return videoImagPathhttp;
	}
}
