/*
 * Maps classes annotated with TableInfo, and their ColumnInfo fields, to SQLite tables. It builds
 * CREATE and DROP statements, content URIs, ContentValues and primary-key where clauses. Every
 * entry point goes through getClassInfo, which parses a class once by reflection and caches the
 * result in a shared static map. Classes without TableInfo yield null info, and each method then
 * falls back to null, an empty value or no action.
 */
package com.rallario.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassParser {
	
	/**
	 * Holds only successful parses, so a class without TableInfo is parsed again on every call.
	 */
	public static Map<Class<?>, ClassInfo> sClsInfo = new HashMap<Class<?>, ClassInfo>();

	public static void deleteTable(SQLiteDatabase db, Class<?> clazz) {
		ClassInfo info = getClassInfo(clazz);
		if (info != null) {
			db.execSQL("DROP TABLE IF EXISTS " + info.getTableInfo().name());
		}
	}
	
	// 创建表
	public static void generateTable(SQLiteDatabase db, Class<?> clazz) {
		ClassInfo info = getClassInfo(clazz);
		if (info != null) {
			String tableName = info.getTableInfo().name();
			List<FieldInfo> fields = info.getFields();
			if (fields != null && fields.size() > 0) {
				// Each annotated column adds name, type string, optional PRIMARY KEY and its
				// condition text, then a comma. The trailing comma is replaced below with ");". A
				// class with no annotated columns has null fields, so no table is created.
				String qry = "CREATE TABLE " + tableName + "(";
				for (int i = 0; i < fields.size(); i++) {
					try {
						FieldInfo fieldInfo = fields.get(i);
						ColumnInfo columnInfo = fieldInfo.getColumnInfo();
						if (columnInfo != null) {
							// 列名
							qry += columnInfo.name();
							// 类型
							qry += " " + columnInfo.type().getTypeString();
							// 是否是主键
							if (columnInfo.isPrimaryKey()) qry += " PRIMARY KEY";
							// 自定义的约束
							if (columnInfo.condition() != null) qry += " " + columnInfo.condition();
							// 下一个
							qry += ",";
						}
					} catch (Exception e) {
						// A column that fails is printed and left out while the rest of the
						// statement is still built.
						e.printStackTrace();
					}
				}
				qry = qry.substring(0, qry.length() - 1) + ");";
				db.execSQL(qry);
			}
		}
	}
	
	// 从类中提取所有的属性(包括从父类中继承的属性)
	private static List<Field> getAllFields(Class<?> clazz) {
		// Recursion appends the class's own fields first and then each superclass's fields up to
		// Object, including private and static ones.
		List<Field> list = new ArrayList<Field>();
		list.addAll(Arrays.asList(clazz.getDeclaredFields()));
		if (clazz.getSuperclass() != null) {
			list.addAll(getAllFields(clazz.getSuperclass()));
		}
		return list;
	}

	/**
	 * 得到一个对象应被保存到的Uri
	 * @param clazz
	 */
	public static Uri getUri(Class<?> clazz) {
		Uri uri = null;
		ClassInfo clsInfo = getClassInfo(clazz);
		if (clsInfo != null) {
			TableInfo tableInfo = clsInfo.getTableInfo();
			String tableName = tableInfo.name();
			String authority = tableInfo.authority();
			String url = "content://" + authority + (authority.equals("") ? "" : "/")
					+ tableName;
			uri = Uri.parse(url);
		}
		return uri;
	}
	
	/**
	 * 得到一个对象应被保存到的Uri
	 * @param obj
	 */
	public static Uri getUri(Object obj) {
		return getUri(obj.getClass());
	}
	
	public static ClassInfo getClassInfo(Class<?> clazz) {
		ClassInfo info = sClsInfo.get(clazz);
		if (info == null) {
			info = parse(clazz);
			if (info != null) sClsInfo.put(clazz, info);
		}
		return info;
	}
	
	/**
	 * 从一个对象中取其 ContentValues(不取主键)
	 * @param obj
	 */
	public static ContentValues getContentValues(Object obj) {
		ContentValues cv = new ContentValues();
		ClassInfo clsInfo = getClassInfo(obj.getClass());
		if (clsInfo != null) {
			List<FieldInfo> fields = clsInfo.getFields();
			for (int i = 0; i < fields.size(); i++) {
				try {
					FieldInfo fieldInfo = fields.get(i);
					Field field = fieldInfo.getField();
					field.setAccessible(true);
					ColumnInfo columnInfo = fieldInfo.getColumnInfo();
					// Primary-key columns are skipped; the column's type decides how the value is
					// put into cv. A field that throws is printed and skipped, so a partial cv can
					// come back.
					if (columnInfo != null && !columnInfo.isPrimaryKey()) {
						columnInfo.type().bindContentValues(columnInfo, cv, field, obj);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return cv;
	}
	
	/**
	 * 取主键查询字句
	 */
	public static String getPrimaryKeyWhereClause(Class<?> clazz) {
		String clause = "";
		ClassInfo clsInfo = getClassInfo(clazz);
		if (clsInfo != null) {
			List<FieldInfo> fields = clsInfo.getPrimaryFields();
			if (fields != null && fields.size() > 0) {
				clause = "";
				for (int i = 0; i < fields.size(); i++) {
					FieldInfo fieldInfo = fields.get(i);
					ColumnInfo columnInfo = fieldInfo.getColumnInfo();
					// Two key columns a and b give "a=? AND b=? ". The order matches
					// getPrimaryKeyWhereArgs, since both walk primaryFields.
					if (i > 0) clause += "AND ";
					clause += columnInfo.name() + "=? ";
				}
			}
		}
		return clause;
	}
	
	public static String getPrimaryKeyWhereClause(Object obj) {
		return getPrimaryKeyWhereClause(obj.getClass());
	}

	public static String[] getPrimaryKeyWhereArgs(Object obj) {
		String [] whereStrings = null;
		ClassInfo clsInfo = getClassInfo(obj.getClass());
		if (clsInfo != null) {
			List<FieldInfo> fields = clsInfo.getPrimaryFields();
			// The array is sized to the key count. Null values stay null and others use toString.
			// If reading a field fails, that entry and every later one stay null.
			whereStrings = new String[fields == null ? 0 : fields.size()];
			if (fields != null && fields.size() > 0) {
				try {
					for (int i = 0; i < fields.size(); i++) {
						Object value = fields.get(i).getField().get(obj);
						whereStrings[i] = value == null ? null : value.toString();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return whereStrings;
	}
	
	public static String getTableName(Object obj) {
		return getTableName(obj.getClass());
	}
	
	/**
	 * Returns the TableInfo name, or null when the class has no TableInfo.
	 */
	public static String getTableName(Class<?> clazz) {
		String name = null;
		ClassInfo info = getClassInfo(clazz);
		if (info != null) name = info.getTableInfo().name();
		if (name != null) name.equals("");
		return name;
	}
	
	// 解析类上的 TableInfo 注解及属性上的 ColumnInfo 注解
	private static ClassInfo parse(Class<?> clazz) {
		TableInfo tableInfo = clazz.getAnnotation(TableInfo.class);
		if (tableInfo != null) {
			ClassInfo clsInfo = new ClassInfo();
			clsInfo.setTableInfo(tableInfo);
			List<Field> fields = getAllFields(clazz);
			for (Field field : fields) {
				ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
				// Fields whose ColumnInfo has an empty name are ignored. Fields are made
				// accessible once here, so later reads and writes by reflection succeed.
				if (columnInfo != null && !columnInfo.name().equals("")) {
					field.setAccessible(true);
					// The index is set to -1 here.
					clsInfo.addField(new FieldInfo(-1, field, columnInfo));
				}
			}
			return clsInfo;
		}
		return null;
	}

	static class ClassInfo {

		// 属性
		List<FieldInfo> fields;
		// uri
		Uri uri;
		// 主键
		List<FieldInfo> primaryFields;
		// 表信息
		TableInfo tableInfo;
		
		public void addField(FieldInfo field) {
			if (field != null) {
				if (fields == null) fields = new ArrayList<FieldInfo>();
				// Both lists are created together on the first add. primaryFields holds the key
				// columns in declaration-walk order, and that order fixes the order of the where
				// clause and its arguments.
				if (primaryFields == null) primaryFields = new ArrayList<FieldInfo>();
				fields.add(field);
				if (field.getColumnInfo().isPrimaryKey()) primaryFields.add(field);
			}
		}

		public List<FieldInfo> getFields() {
			return fields;
		}

		public List<FieldInfo> getPrimaryFields() {
			return primaryFields;
		}

		public TableInfo getTableInfo() {
			return tableInfo;
		}

		public Uri getUri() {
			return uri;
		}

		public void setTableInfo(TableInfo tableInfo) {
			this.tableInfo = tableInfo;
		}

		public void setUri(Uri uri) {
			this.uri = uri;
		}
	}

	static class FieldInfo {

		public int index;
		
		public Field field;
		
		public ColumnInfo columnInfo;

		public FieldInfo(int index, Field field, ColumnInfo columnInfo) {
			super();
			this.index = index;
			this.field = field;
			this.columnInfo = columnInfo;
		}
		
		/**
		 * Leaves index at its default of 0.
		 */
		public FieldInfo(Field field, ColumnInfo columnInfo) {
			this.field = field;
			this.columnInfo = columnInfo;
		}

		public ColumnInfo getColumnInfo() {
			return columnInfo;
		}

		public Field getField() {
			return field;
		}

		public int getIndex() {
			return index;
		}

		public void setColumnInfo(ColumnInfo columnInfo) {
			this.columnInfo = columnInfo;
		}

		public void setField(Field field) {
			this.field = field;
		}

		public void setIndex(int index) {
			this.index = index;
		} 
		
	}

}
