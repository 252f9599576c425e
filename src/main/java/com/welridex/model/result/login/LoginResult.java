package com.welridex.model.result.login;

import java.io.Serializable;
import java.util.List;

/**
 * 登录结果，缓存在 "_user_login"
 */
public class LoginResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String sid;
	private String chatUserid;
	private String name;
	private String headicon;
	private String occupations;
	private int occupation;
	private String features_t;
	private String features_s;
	private String features_p;
	private String features_u;
	private List<ChildrenInfo> childrenTaocan;
	private String schoolTaocan;
	private UserDetail userDetail;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getChatUserid() {
		return chatUserid;
	}

	public void setChatUserid(String chatUserid) {
		this.chatUserid = chatUserid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadicon() {
		return headicon;
	}

	public void setHeadicon(String headicon) {
		this.headicon = headicon;
	}

	public String getOccupations() {
		return occupations;
	}

	public void setOccupations(String occupations) {
		this.occupations = occupations;
	}

	public int getOccupation() {
		return occupation;
	}

	public void setOccupation(int occupation) {
		this.occupation = occupation;
	}

	public String getFeatures_t() {
		return features_t;
	}

	public void setFeatures_t(String features_t) {
		this.features_t = features_t;
	}

	public String getFeatures_s() {
		return features_s;
	}

	public void setFeatures_s(String features_s) {
		this.features_s = features_s;
	}

	public String getFeatures_p() {
		return features_p;
	}

	public void setFeatures_p(String features_p) {
		this.features_p = features_p;
	}

	public String getFeatures_u() {
		return features_u;
	}

	public void setFeatures_u(String features_u) {
		this.features_u = features_u;
	}

	public List<ChildrenInfo> getChildrenTaocan() {
		return childrenTaocan;
	}

	public void setChildrenTaocan(List<ChildrenInfo> childrenTaocan) {
		this.childrenTaocan = childrenTaocan;
	}

	public String getSchoolTaocan() {
		return schoolTaocan;
	}

	public void setSchoolTaocan(String schoolTaocan) {
		this.schoolTaocan = schoolTaocan;
	}

	public UserDetail getUserDetail() {
		return userDetail;
	}

	public void setUserDetail(UserDetail userDetail) {
		this.userDetail = userDetail;
	}
}
