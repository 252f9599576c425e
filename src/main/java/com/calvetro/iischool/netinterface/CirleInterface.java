package com.calvetro.iischool.netinterface;

import com.welridex.core.call.OKCall;

import java.util.List;

/**
 * Class-circle requests. Results come back through the OKCall argument rather than a return value.
 * Implementations inherit paging state, upload helpers and cached-string access from
 * InterfaceBean.
 */
public abstract class CirleInterface extends InterfaceBean {
	/**
	 * 班级圈获取发送消息
	 * @param id 
	 * @param okCall 
	 */
	public abstract void queryFrontApp(String id,OKCall okCall);
	/**
	 * 班级圈发送消息
	 * @param userId
	 * @param content
	 * @param contenttype
	 * @param picsrc
	 * @param status
	 * @param scope
	 * @param remark
	 * @param groupIds
	 * @param okCall
	 */
	public abstract void sendInsert(String userId,String content, int contenttype, String picsrc,int status, int scope,String remark,List<String> groupIds, OKCall okCall);
	/**
	 * 班级圈详情
	 * @param id
	 * @param okCall
	 */
	public abstract void queryfront(String id,OKCall okCall);
	/**
	 * 发布圈子和获取圈子
	 * @param page
	 * @param okCall
	 */
	public abstract void getFriendCirleQuery(int page, OKCall okCall);
	/**
	 * 
	 * @param page
	 * @param okCall
	 */
	public abstract void conditionQueryApp(int page, OKCall okCall);
	/**
	 * 点赞数
	 * @param frontid
	 * @param userStatus
	 * @param okCall
	 */
	public abstract void sendPraise(String frontid,int userStatus, OKCall okCall);
	
	/**
	 * 
	 * @param frontid
	 * @param type
	 * @param okCall
	 */
	public abstract void appreplycontent(String frontid,String type, OKCall okCall);
	
	
	/**
	 * 是否点赞
	 */
    public abstract void  getispraised(String object_id,OKCall okCall);
    
    
	//获取群组类型
    public abstract void getgrouptype(OKCall okCall);
    //获取内容类型
    public abstract void getcontenttype(OKCall okCall);
    
    public abstract void 	operaterelations(String object_id,int status,OKCall okCall);
    
    public abstract void 	deleteInsert(String id,OKCall okCall);
    
    //获取评论
	public abstract void  getreplys(final String object_id,final int page,OKCall okCall);
    
    //插入转载说说
    public abstract void inserttransmitdynamic(String object_id,int status,String contentid,int frontid,String userid,int frontstatus,final String schoolname ,OKCall okCall);
    
}
