package com.welridex.model.platform;

/**
 * 平台：账号前缀与各服务器地址
 */
public class PlatfromItem {
	private String iiprefix;
	private String res_upload;
	private String res_download;
	private String interfaceurl_java;
	private String im;
	private String classroom_addr;

	public String getIiprefix() {
		return iiprefix;
	}

	public void setIiprefix(String iiprefix) {
		this.iiprefix = iiprefix;
	}

	public String getRes_upload() {
		return res_upload;
	}

	public void setRes_upload(String res_upload) {
		this.res_upload = res_upload;
	}

	public String getRes_download() {
		return res_download;
	}

	public void setRes_download(String res_download) {
		this.res_download = res_download;
	}

	public String getInterfaceurl_java() {
		return interfaceurl_java;
	}

	public void setInterfaceurl_java(String interfaceurl_java) {
		this.interfaceurl_java = interfaceurl_java;
	}

	public String getIm() {
		return im;
	}

	public void setIm(String im) {
		this.im = im;
	}

	public String getClassroom_addr() {
		return classroom_addr;
	}

	public void setClassroom_addr(String classroom_addr) {
		this.classroom_addr = classroom_addr;
	}
}
