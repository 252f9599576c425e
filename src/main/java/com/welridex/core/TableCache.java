package com.welridex.core;

import android.util.Base64;

import com.welridex.core.databases.WhereBean;
import com.welridex.model.chat.entity.KeyValue;
import com.welridex.model.db.FileItemTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 键值缓存，对象以 Java 序列化后的 Base64 保存
 */
public class TableCache {
	private FileItemTable table;

	public TableCache(FileItemTable table) {
		this.table = table;
	}

	public void saveString(String key, String value) {
		table.save(new KeyValue(key, value));
	}

	public String readString(String key) {
		KeyValue _item = table.query(new WhereBean("keys", "=", key));
		return _item == null ? null : _item.getValue();
	}

	public void saveObject(String key, Object value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			saveString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when nothing is saved under the key or it cannot be read back.
	 */
	public Object readObject(String key) {
		String value = readString(key);
		if (value == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void deleteValue(String key) {
		table.delete(new WhereBean("keys", "=", key));
	}
}
