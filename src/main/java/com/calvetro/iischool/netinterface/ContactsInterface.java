/*
 * Declares the class contact lookups: one returns the ungrouped members of a class directly, and
 * the others deliver their results through an OKCall callback.
 */
package com.calvetro.iischool.netinterface;

import com.welridex.core.call.OKCall;
import com.calvetro.iischool.enty.ClassGroupEnty;

public abstract  class ContactsInterface extends InterfaceBean {
	String Tag = "ContactsInterface";
	/**
	 * 获取班级通讯录
	 * 
	 * @return
	 */
	public abstract ClassGroupEnty getnogroupusers(String classid);
	
	/**
	 * 获取班级通讯录
	 */
	public abstract void getnogroupusers(String classid,OKCall okCall);

	/**
	 * 获取班级通讯录
	 */
	public abstract void getclassgroupuserstree(OKCall okCall);
	
	

	// 获取班级用户
	public abstract void getClassUsers(OKCall okCall);
	

}
