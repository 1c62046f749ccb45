/*
 * Marks fields of a data object as table columns and converts each one between the object and the
 * database. The annotation is kept at runtime so reflection can read a field's column name, an
 * optional condition, a storage type and whether it is the primary key. Each Type constant copies
 * one reflected field into ContentValues under the annotation's name, reads it back from a Cursor
 * column, and reports the SQLite type word for the column. Writing and reading are paired within
 * each constant, so a field must be loaded with the same Type that stored it. Any reflection or
 * conversion exception is caught and printed instead of being thrown.
 */
package com.rallario.sqlite.annotation;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.rallario.launcher.BitmapUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

/**
 * Runtime retention is required because fields are found and read through reflection while the app
 * runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnInfo {
	public static final String DEFAULT_COLUMN_NAME = "";
	public static final String DEFAULT_COLUMN_CONDITION  = "";
	public static final String TYPE_TEXT = "TEXT";
	public static final String TYPE_INTEGER = "INTEGER";
	public static final String TYPE_BLOB = "BLOB";
	
	/**
	 * Matches the type() default, since Type.TEXT also reports this same word.
	 */
	public static final String DEFAULT_COLUMN_TYPE = TYPE_TEXT;
	
	/**
	 * Each constant overrides the three abstract methods in its own body, so adding a storage kind
	 * means adding one constant with all three.
	 */
	public enum Type {
		
		TEXT {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					// Any field class is accepted here because toString is used, and a null value
					// is stored as SQL NULL. Reading back sets a String, so the field must be able
					// to hold a String.
					Object data = field.get(dataObject);
					values.put(annotation.name(), data != null ? data.toString()
							: null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					field.set(dataObject, cursor.getString(index));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_TEXT;
			}
		},
		
		INTEGER {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					// getInt also widens byte, short and char fields, and boxing then unboxing
					// leaves the int unchanged.
					values.put(
							annotation.name(),
							((Integer) field.getInt(dataObject)).intValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					field.set(dataObject, cursor.getInt(index));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_INTEGER;
			}
		},
		
		/**
		 * LONG shares the INTEGER column word, because SQLite INTEGER columns hold 64-bit values.
		 */
		LONG {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					values.put(annotation.name(), field.getLong(dataObject));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					field.set(dataObject, cursor.getLong(index));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_INTEGER;
			}
		},
		FLOAT {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					values.put(annotation.name(), field.getFloat(dataObject));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					field.set(dataObject, cursor.getFloat(index));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_INTEGER;
			}
		},
		BLOB {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					// A null array is put as SQL NULL, so the column is cleared rather than
					// skipped.
					values.put(annotation.name(), (byte[]) field.get(dataObject));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					field.set(dataObject, cursor.getBlob(index));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_BLOB;
			}
		},
		BITMAP {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					// The Bitmap is stored as PNG bytes and restored on read by decoding the blob.
					Bitmap bitmap = (Bitmap) field.get(dataObject);
					values.put(annotation.name(),
							BitmapUtils.compressToPng(bitmap));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					field.set(dataObject,
							BitmapUtils.decodeByteArray(cursor.getBlob(index)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_BLOB;
			}
		},
		BOOLEAN {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					// Booleans are kept as 1 or 0; on read any non-zero value counts as true, so a
					// stored 2 loads as true.
					values.put(annotation.name(),
							field.getBoolean(dataObject) ? 1 : 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					field.set(dataObject, cursor.getInt(index) != 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_INTEGER;
			}
		},
		INTENT {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					// Writing with toUri(0) and reading with parseUri(data, 0) use matching flags,
					// so the Intent round-trips through a text column. A null Intent writes SQL
					// NULL.
					Intent intent = (Intent) field.get(dataObject);
					values.put(annotation.name(), intent != null ? intent
							.toUri(0) : null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					String data = cursor.getString(index);
					// A NULL column leaves the field at its existing value instead of setting it
					// to null.
					if (data != null) {
						field.set(dataObject, Intent.parseUri(data, 0));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_TEXT;
			}
		},
		
		COMPONENT_NAME {
			@Override
			public final void bindContentValues(ColumnInfo annotation,
					ContentValues values, Field field, Object dataObject) {
				try {
					ComponentName info = (ComponentName) field.get(dataObject);
					// A null ComponentName adds no key at all, unlike TEXT and INTENT, which put
					// NULL. An update then leaves the column as it was.
					if (info != null) {
						// flattenToString gives the package/class form that unflattenFromString
						// parses on read.
						values.put(annotation.name(), info.flattenToString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void bindFromCursor(Cursor cursor, int index,
					ColumnInfo annotation, Field field, Object dataObject) {
				try {
					String data = cursor.getString(index);
					if (data != null) {
						field.set(dataObject, ComponentName.unflattenFromString(data));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final String getTypeString() {
				return TYPE_TEXT;
			}
		}
		;

		/**
		 * Writes one field of dataObject into values, keyed by annotation.name().
		 */
		public abstract void bindContentValues(
				final ColumnInfo annotation,
				final ContentValues values,
				final Field field,
				final Object dataObject);
		
		/**
		 * index is a Cursor column position chosen by the caller. None of the constants reads the
		 * annotation here.
		 */
		public abstract void bindFromCursor(
				final Cursor cursor, final int index,
				final ColumnInfo annotation,
				final Field field,
				final Object dataObject);
		
		public abstract String getTypeString();
	}

	/**
	 * The column key used by every write, and by the caller when resolving the read index.
	 */
	public String name() default ColumnInfo.DEFAULT_COLUMN_NAME;
	public String condition() default ColumnInfo.DEFAULT_COLUMN_CONDITION;
	/**
	 * Fields without an explicit type are stored through toString and read back as Strings.
	 */
	public Type type() default Type.TEXT;
	public boolean isPrimaryKey() default false;
}
