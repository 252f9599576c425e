/*
 * Stores PlatfromItem rows through xUtils, keeping only an Android Context and fetching a DbUtils
 * handle from DBConfig.newDbUtils at the start of every method. Lookups start from an empty WHERE
 * clause and AND each WhereBean onto it, so no filters means no narrowing. save upserts by
 * iiprefix, and update upserts by the caller's filters. Database errors are caught and printed, so
 * callers get null, zero or no effect.
 */
package com.welridex.model.db;

import android.content.Context;

import com.welridex.core.databases.DataBaseTable;
import com.welridex.core.databases.WhereBean;
import com.welridex.model.platform.PlatfromItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台存储表
 */
public class PlatformTable implements DataBaseTable<PlatfromItem>{
	/**
	 * The only state; each method derives its DbUtils handle from it instead of holding one.
	 */
	private Context mContext;
	public PlatformTable(Context ctx){
		this.mContext = ctx;
	}

	@Override
	public void save(PlatfromItem _item) {
		DbUtils _dbutils = DBConfig.newDbUtils(mContext);
		try {
			// iiprefix decides insert or update, so saving two items with the same prefix leaves
			// one row holding the second item's values.
			PlatfromItem _tabItem = _dbutils.findFirst(Selector.from(PlatfromItem.class)
					.where("iiprefix", "=", _item.getIiprefix()));
			if(_tabItem==null){
				_dbutils.save(_item);
			}else{
				_dbutils.update(_item,WhereBuilder.b("iiprefix","=", _item.getIiprefix()));				
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void saveList(List<PlatfromItem> _list) {
		DbUtils _dbutils = DBConfig.newDbUtils(mContext);
		try {
			// Copying into a fresh list turns a null input into an empty list, so saveAll always
			// receives a list; for example null gives an empty list and [a, b] gives a new list
			// holding a and b.
			List<PlatfromItem> _copy = new ArrayList<PlatfromItem>();
			if(_list!=null){
				for(PlatfromItem _item:_list){
					_copy.add(_item);
				}
			}
			_dbutils.saveAll(_copy);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public PlatfromItem query(WhereBean... whereBeans) {
		DbUtils _dbutils = DBConfig.newDbUtils(mContext);
		PlatfromItem _item = null;
		try {
			// The empty builder lets every filter, including the first, be appended with and().
			Selector selector = Selector.from(PlatfromItem.class).where(WhereBuilder.b());
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			 // Returns the first match, or null when none match or the query fails.
			 _item = _dbutils.findFirst(selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _item;
	}

	@Override
	public List<PlatfromItem> queryList(WhereBean... whereBeans) {
		DbUtils _dbutils = DBConfig.newDbUtils(mContext);
		List<PlatfromItem> _list = null;
		try {
			Selector selector = Selector.from(PlatfromItem.class).where(WhereBuilder.b());
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			_list = _dbutils.findAll(selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _list;
	}

	@Override
	public List<PlatfromItem> queryListLimit(String orderBy, int offset, int limit,
			WhereBean... whereBeans) {
		DbUtils _dbutils = DBConfig.newDbUtils(mContext);
		List<PlatfromItem> _list = null;
		try {
			Selector selector = Selector.from(PlatfromItem.class).where(WhereBuilder.b());
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			// Filters first, then order and paging; offset 10 with limit 5 returns the 11th to
			// 15th matches.
			_list = _dbutils.findAll(selector.orderBy(orderBy).offset(offset).limit(limit));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _list;
	}

	@Override
	public void delete(WhereBean... whereBeans) {
		DbUtils _dbutils = DBConfig.newDbUtils(mContext);
		try {
			WhereBuilder b = WhereBuilder.b();
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					b.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}
			}
			// With no filters the condition is empty, so nothing narrows the delete.
			_dbutils.delete(PlatfromItem.class, b);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateList(List<PlatfromItem> _list) {
		
	}

	@Override
	public long getCount(WhereBean... whereBeans) {
		DbUtils _dbutils = DBConfig.newDbUtils(mContext);
		long mCount = 0;
		try {
			Selector selector = Selector.from(PlatfromItem.class).where(WhereBuilder.b());
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			// Zero means either no matching rows or a failed count.
			mCount = _dbutils.count(selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mCount;
	}

	/**
	 * Inserts item when no row matches the filters. Matched rows are updated only when filters were
	 * passed. Always returns 0.
	 */
	@Override
	public long update(PlatfromItem item, WhereBean... whereBeans) {
		DbUtils _dbutils = DBConfig.newDbUtils(mContext);
		try {
			// The selector and the builder receive the same filters, so the lookup and the update
			// address the same rows.
			Selector selector = Selector.from(PlatfromItem.class).where(WhereBuilder.b());
			WhereBuilder b = WhereBuilder.b();
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
					b.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}
			}
			PlatfromItem _tabItem = _dbutils.findFirst(selector);
			if(_tabItem==null){
				_dbutils.save(item);
			}else{
				// Example: called with no filters on a table that already has rows, the lookup
				// finds one and nothing is written.
				if(whereBeans!=null&&whereBeans.length>0){
					_dbutils.update(item,b);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
