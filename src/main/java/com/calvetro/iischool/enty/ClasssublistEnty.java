/*
 * Wraps a teacher's list of classes; the list is null until set and is returned without copying.
 */
package com.calvetro.iischool.enty;

import java.util.ArrayList;

/**
 * 老师的班级列表
 */
public class ClasssublistEnty {
	private ArrayList<TecherClassEnty> techerClassEnties;

	public ArrayList<TecherClassEnty> getTecherClassEnties() {
		return techerClassEnties;
	}

	public void setTecherClassEnties(ArrayList<TecherClassEnty> techerClassEnties) {
		this.techerClassEnties = techerClassEnties;
	}
}
