/*
 * Callback for the action buttons on a circle post: praise, comment, collect, delete, and loading
 * another page of comments, each keyed by the post id.
 */
package com.calvetro.iischool.netinterface;

public  interface OnCirleButtonClickListener {
//	点赞
	public  void onPraiseButtonClick(String commentContent,String id,int status,int page);
//	评论
	public  void onCommentButtonClick(String commentContent,String id,int status);
//	收藏
	public  void onCollectContent( String id,int status);  
	public  void onDeleteContent( int position,String id);  
//	获取评论刷新
	public void onCommentDownPageClick(String id,int page);
}
