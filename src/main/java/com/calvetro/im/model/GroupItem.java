/*
 * One tree row carrying a label, a parent id, a pid list, an expand flag and a uid taken from its
 * payload.
 */
package com.calvetro.im.model;

import com.calvetro.iischool.db.UserDB;

import java.util.List;

/**
 * 组织树展开后 ListView 的一行，uid 取自所带的组织或成员
 */
public class GroupItem {
	private String uid;
	private String pid;
	private String label;
	private List<String> pidList;
	/** 1 展开，0 收起 */
	private int nodeNum;

	public GroupItem(String pid, boolean isOrg, String label, List<String> pidList, Object payload) {
		this.pid = pid;
		this.label = label;
		this.pidList = pidList;
		// Chosen by the payload's type: an Org gives its orgId and a UserDB gives its userid. Any
		// other payload, including null, leaves uid null.
		if (payload instanceof Org) {
			uid = ((Org) payload).getOrgId();
		} else if (payload instanceof UserDB) {
			uid = ((UserDB) payload).getUserid();
		}
	}

	public String getUid() {
		return uid;
	}

	public String getPid() {
		return pid;
	}

	public List<String> getPidList() {
		return pidList;
	}

	public String getLabel() {
		return label;
	}

	public int getNodeNum() {
		return nodeNum;
	}

	public void setNodeNum(int nodeNum) {
		this.nodeNum = nodeNum;
	}
}
