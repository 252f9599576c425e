/*
 * Holds the signed-in user's identity, feature string, iip and children in one lazily created
 * instance. Callers fill it with init, and the role checks and feature lookups then read those
 * fields. Before init, every role check returns false and both feature lookups return 0.
 */
package com.calvetro;

import com.welridex.model.result.login.ChildrenInfo;

import java.util.List;

/**
 * 当前用户的身份与功能权限。功能列表是逗号分隔的整数，第 i 个是功能 i 的类型。
 */
public class UserType {
	private static UserType instance;
	private String identity;
	private String features;
	private String iip;
	private List<ChildrenInfo> children;

	/**
	 * Synchronized so two threads can't create separate instances; init itself is not
	 * synchronized.
	 */
	public static synchronized UserType getInstance() {
		if (instance == null) {
			instance = new UserType();
		}
		return instance;
	}

	public void init(String identity, String features, String iip, List<ChildrenInfo> children) {
		this.identity = identity;
		this.features = features;
		this.iip = iip;
		this.children = children;
	}

	public boolean isStudent() {
		return "student".equals(identity);
	}

	public boolean isTeacher() {
		return "teacher".equals(identity);
	}

	public boolean isParent() {
		return "parent".equals(identity);
	}

	public String getIip() {
		return iip;
	}

	/** 功能 functionId 的类型，没有时为 0 */
	public int getUserFunctionType(int functionId) {
		return functionType(features, functionId);
	}

	/** 孩子 childSid 的套餐中功能 functionId 的类型，没有时为 0 */
	public int childPackageType(String childSid, int functionId) {
		if (children != null) {
			for (ChildrenInfo child : children) {
				// The first child whose sid equals childSid wins, and null entries are skipped.
				if (child != null && childSid != null && childSid.equals(child.getSid())) {
					return functionType(child.getFeatures(), functionId);
				}
			}
		}
		return 0;
	}

	/** 学校套餐 "0" 为免费 */
	public boolean isSchoolTaocanFree(String schoolTaocan) {
		return "0".equals(schoolTaocan);
	}

	/**
	 * Example: features "1,0,2" gives 2 for functionId 2 and 0 for functionId 3, which is past the
	 * end. A non-numeric item such as "a" also gives 0 through the caught NumberFormatException,
	 * and " 2" parses as 2 because items are trimmed.
	 */
	private static int functionType(String features, int functionId) {
		if (features == null || functionId < 0) {
			return 0;
		}
		String[] items = features.split(",");
		if (functionId >= items.length) {
			return 0;
		}
		try {
			return Integer.parseInt(items[functionId].trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
