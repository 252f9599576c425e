/*
 * Stores KeyValue rows through an xUtils DbUtils handle and implements the shared table operations
 * for that one entity. Each lookup starts from an empty WHERE clause and ANDs every WhereBean's
 * column, operator and value onto it, so passing no filters leaves the query unfiltered. save
 * upserts by the keys column; update upserts by the caller's filters. Database errors are caught
 * and printed, so callers get null, zero or no effect instead of an exception.
 */
package com.welridex.model.db;

import com.welridex.core.databases.DataBaseTable;
import com.welridex.core.databases.WhereBean;
import com.welridex.model.chat.entity.KeyValue;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 数据文档存储
 */
public class FileItemTable implements DataBaseTable<KeyValue>{
	/**
	 * The only state; supplied by the caller and shared by every method, and this class never
	 * opens or closes it.
	 */
	DbUtils dbUtils;
	public FileItemTable(DbUtils _dbutils){
		this.dbUtils = _dbutils;
	}

	@Override
	public void save(KeyValue _keyValue) {
		try {
			// Looking up by keys first decides insert or update, so saving the same keys twice
			// leaves the second call updating rather than adding a row.
			KeyValue _tabItem = dbUtils.findFirst(Selector.from(KeyValue.class).where("keys", "=", _keyValue.getKeys()));
			if(_tabItem==null){
				dbUtils.save(_keyValue);
			}else{
				// The update is filtered by the same keys value, so it overwrites the row found
				// above.
				dbUtils.update(_keyValue,WhereBuilder.b("keys","=", _keyValue.getKeys()));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void saveList(List<KeyValue> _list) {
		try {
			// Inserts every item without the keys lookup that save does.
			dbUtils.saveAll(_list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public KeyValue query(WhereBean... whereBeans) {
		KeyValue _keyValue = null;
		try {
			// Starting with an empty builder lets every filter be appended with and() in the same
			// way, including the first one.
			Selector selector = Selector.from(KeyValue.class).where(WhereBuilder.b());
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			 // findFirst gives the first matching row, or null when none match or the query fails.
			 _keyValue = dbUtils.findFirst(selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _keyValue;
	}

	@Override
	public List<KeyValue> queryList(WhereBean... whereBeans) {
		List<KeyValue> _list = null;
		try {
			Selector selector = Selector.from(KeyValue.class).where(WhereBuilder.b());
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
	public List<KeyValue> queryListLimit(String orderBy, int offset, int limit,
			WhereBean... whereBeans) {
		List<KeyValue> _list = null;
		try {
			Selector selector = Selector.from(KeyValue.class).where(WhereBuilder.b());
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			// Ordering and paging come after the filters; for example offset 20 with limit 10
			// returns the 21st to 30th matches in orderBy order.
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
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					b.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}
			}
			// With no filters the condition stays empty, so the delete is not narrowed by any
			// column.
			dbUtils.delete(KeyValue.class, b);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateList(List<KeyValue> _list) {
		
	}

	@Override
	public long getCount(WhereBean... whereBeans) {
		long mCount = 0;
		try {
			Selector selector = Selector.from(KeyValue.class).where(WhereBuilder.b());
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}				
			}
			// Zero is returned both for no matches and for a failed count.
			mCount = dbUtils.count(selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mCount;
	}

	/**
	 * Inserts keyValue when no row matches the filters. Matched rows are updated only when filters
	 * were passed. Always returns 0, never a row count.
	 */
	@Override
	public long update(KeyValue keyValue, WhereBean... whereBeans) {
		try {
			Selector selector = Selector.from(KeyValue.class).where(WhereBuilder.b());
			// Two conditions are built from the same filters: the selector for the lookup and the
			// builder for the update, so both address the same rows.
			WhereBuilder b = WhereBuilder.b();
			if(whereBeans!=null){
				for (WhereBean whereBean : whereBeans) {
					selector.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
					b.and(whereBean.getColumnName(), whereBean.getOp(), whereBean.getValue());
				}
			}
			KeyValue _tabItem = dbUtils.findFirst(selector);
			if(_tabItem==null){
				dbUtils.save(keyValue);
			}else{
				// Example: with no filters and a non-empty table, findFirst finds a row, so
				// nothing is written; with an empty table the item is inserted.
				if(whereBeans!=null&&whereBeans.length>0){
					dbUtils.update(keyValue,b);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
