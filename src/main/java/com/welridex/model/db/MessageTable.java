/*
 * Stores ChatMessage rows through an xUtils DbUtils handle, scoped to the account id given at
 * construction. Every lookup, count, delete and filtered update begins with account = that id, so
 * each instance only reads and changes its own account's messages. save upserts by message id,
 * telling room messages (also matched on roomId and at_my) apart from direct ones. Database errors
 * are caught and printed, leaving null, zero or no effect.
 */
package com.welridex.model.db;

import com.welridex.core.databases.DataBaseTable;
import com.welridex.core.databases.WhereBean;
import com.welridex.model.chat.entity.ChatMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 消息存储表
 */
public class MessageTable implements DataBaseTable<ChatMessage>{
	DbUtils dbUtils;
	/**
	 * Fixed for the instance; stamped onto every message this class writes and added as the first
	 * condition of every query.
	 */
	private String  mUserId;
	public MessageTable(DbUtils _dbutils,String userId){
		this.dbUtils = _dbutils;
		mUserId = userId;
	}

	@Override
	public void save(ChatMessage _msg) {
		try {
			// Room messages match on msgId, account, isRoom "1", roomId and at_my, so the same
			// msgId in room A and room B, or with different at_my values, stays as two rows.
			if (_msg.isRoom()) {
				ChatMessage _tabItem = dbUtils.findFirst(Selector.from(ChatMessage.class)
						.where("msgId", "=", _msg.getMsgId()).and("account", "=", mUserId)
						.and("isRoom", "=", "1")
						.and("roomId", "=", _msg.getRoomId())
						.and("at_my", "=", _msg.getAt_my()));
				if(_tabItem==null){
					// Stamping the account before writing makes the stored row match the account
					// condition that later queries on this instance add.
					_msg.setAccount(mUserId);
					dbUtils.save(_msg);
				}else{
					_msg.setAccount(mUserId);
					// The update condition repeats the lookup's, so only the row found above is
					// overwritten.
					dbUtils.update(_msg,WhereBuilder.b("msgId","=", _msg.getMsgId())
							.and("account", "=", mUserId).and("isRoom", "=", "1")
							.and("roomId", "=", _msg.getRoomId())
							.and("at_my", "=", _msg.getAt_my()));
				}
			} else {
				// Direct messages match on msgId, account and isRoom "0" only.
				ChatMessage _tabItem = dbUtils.findFirst(Selector.from(ChatMessage.class)
						.where("msgId", "=", _msg.getMsgId()).and("account", "=", mUserId).and("isRoom", "=", "0"));
				if(_tabItem==null){
					_msg.setAccount(mUserId);
					dbUtils.save(_msg);
				}else{
					_msg.setAccount(mUserId);
					dbUtils.update(_msg,WhereBuilder.b("msgId","=", _msg.getMsgId())
							.and("account", "=", mUserId).and("isRoom", "=", "0"));					
				}
				
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void saveList(List<ChatMessage> _list) {
		try {
			// Plain insert. It has no duplicate check, but sets the account the way save does.
			for (ChatMessage _msg : _list) {
				_msg.setAccount(mUserId);
			}
			dbUtils.saveAll(_list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ChatMessage query(WhereBean... whereBeans) {
		ChatMessage _msg = null;
		try {
			Selector selector = Selector.from(ChatMessage.class);
            // Account is the first condition and caller filters are ANDed after it, so filters can
            // narrow the result but never reach another account's rows.
            selector.where("account", "=", mUserId);
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			 _msg = dbUtils.findFirst(selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _msg;
	}

	@Override
	public List<ChatMessage> queryList(WhereBean... whereBeans) {
		List<ChatMessage> _list = null;
		try {
			Selector selector = Selector.from(ChatMessage.class);
            selector.where("account", "=", mUserId);
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			_list = dbUtils.findAll(selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _list;
	}

	@Override
	public List<ChatMessage> queryListLimit(String orderBy, int offset, int limit,
			WhereBean... whereBeans) {
		List<ChatMessage> _list = null;
		try {
			Selector selector = Selector.from(ChatMessage.class);
            selector.where("account", "=", mUserId);
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			// Paging applies within this account; for example offset 0 with limit 20 gives this
			// account's first 20 matches in orderBy order.
			_list = dbUtils.findAll(selector.orderBy(orderBy).offset(offset).limit(limit));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _list;
	}

	@Override
	public void delete(WhereBean... whereBeans) {
		try {
			WhereBuilder b = WhereBuilder.b();
            // Adding account to the empty builder first means a delete with no filters removes
            // only this account's messages.
            b.and("account", "=", mUserId);
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					b.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}
			}
			dbUtils.delete(ChatMessage.class, b);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateList(List<ChatMessage> _list) {
		
	}

	@Override
	public long getCount(WhereBean... whereBeans) {
		long mCount = 0;
		try {
			Selector selector = Selector.from(ChatMessage.class);
            selector.where("account", "=", mUserId);
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			// Counts only this account's rows; zero is also returned when counting fails.
			mCount = dbUtils.count(selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mCount;
	}

	/**
	 * Like save, this sets msg's account before inserting or updating. Matched rows are updated
	 * only when filters were passed. Always returns 0.
	 */
	@Override
	public long update(ChatMessage msg, WhereBean... whereBeans) {
		// Set before the try, so the passed object carries this account even if the database call
		// fails.
		msg.setAccount(mUserId);
		try {
			Selector selector = Selector.from(ChatMessage.class);
            selector.where("account", "=", mUserId);
			WhereBuilder b = WhereBuilder.b();
            // The update builder starts with account too, mirroring the selector. With no filters,
            // an account that already has any message gets no write at all.
            b.and("account", "=", mUserId);
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
					b.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}
			}
			ChatMessage _tabItem = dbUtils.findFirst(selector);
			if(_tabItem==null){
				dbUtils.save(msg);
			}else{
				if(whereBeans!=null&&whereBeans.length>0){
					dbUtils.update(msg,b);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
