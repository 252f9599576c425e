package com.welridex.core.databases;

import java.util.List;

/**
 * 数据表操作
 */
public interface DataBaseTable<T> {
	public void save(T item);
	public void saveList(List<T> list);
	public T query(WhereBean... whereBeans);
	public List<T> queryList(WhereBean... whereBeans);
	public List<T> queryListLimit(String orderBy, int offset, int limit, WhereBean... whereBeans);
	public void delete(WhereBean... whereBeans);
	public void updateList(List<T> list);
	public long getCount(WhereBean... whereBeans);
	public long update(T item, WhereBean... whereBeans);
}
