/*
 * Describes the log_errors table: column names, the CREATE TABLE text, and accessors where only
 * _id is a primitive, non-null long. Factory here only carries the Creator and makes Marshals,
 * which gather column values into ContentValues. Mapper is built directly from a Factory and
 * rebuilds rows by column position through that Creator. No query statements are declared for this
 * table.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;

public interface LogErrorsModel {
  String TABLE_NAME = "log_errors";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CLASS_NAME = "class_name";

  String DATE = "date";

  String MESSAGE = "message";

  String PRIORITY = "priority";

  String UNHANDLED_EXCEPTION = "unhandled_exception";

  String IS_UPLOADED = "is_uploaded";

  /**
   * _id is an AUTOINCREMENT primary key, so SQLite assigns a new, never-reused value when an
   * insert omits it. unhandled_exception and is_uploaded default to 0 only when an insert leaves
   * those columns out.
   */
  String CREATE_TABLE = "CREATE TABLE log_errors (\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    class_name TEXT,\r\n"
      + "    date TEXT,\r\n"
      + "    message TEXT,\r\n"
      + "    priority INTEGER,\r\n"
      + "    unhandled_exception INTEGER DEFAULT 0,\r\n"
      + "    is_uploaded INTEGER DEFAULT 0\r\n"
      + "    )";

  /**
   * Primitive because the column is NOT NULL; the other accessors are boxed so they can return
   * null.
   */
  long _id();

  @Nullable
  Long subsidiary_id();

  @Nullable
  String class_name();

  @Nullable
  String date();

  @Nullable
  String message();

  @Nullable
  Long priority();

  @Nullable
  Long unhandled_exception();

  @Nullable
  Long is_uploaded();

  interface Creator<T extends LogErrorsModel> {
    T create(long _id, @Nullable Long subsidiary_id, @Nullable String class_name,
        @Nullable String date, @Nullable String message, @Nullable Long priority,
        @Nullable Long unhandled_exception, @Nullable Long is_uploaded);
  }

  final class Factory<T extends LogErrorsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(LogErrorsModel copy) {
      return new Marshal(copy);
    }
  }

  /**
   * There is no factory method for this mapper, so it is created with new Mapper<>(factory). Every
   * row must list columns in CREATE_TABLE order.
   */
  final class Mapper<T extends LogErrorsModel> implements RowMapper<T> {
    private final Factory<T> logErrorsModelFactory;

    public Mapper(Factory<T> logErrorsModelFactory) {
      this.logErrorsModelFactory = logErrorsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Column 0 is read without an isNull check, which relies on the NOT NULL constraint on _id.
      // The other seven columns go through isNull so SQL NULL becomes Java null.
      return logErrorsModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getLong(7)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A copy sets all eight columns, including _id, so an insert built from it reuses that id
     * instead of getting a new one. Null values from the copy are written as NULL, so the 0
     * defaults do not apply to them.
     */
    Marshal(LogErrorsModel copy) {
      if (copy != null) {
        this._id(copy._id());
        this.subsidiary_id(copy.subsidiary_id());
        this.class_name(copy.class_name());
        this.date(copy.date());
        this.message(copy.message());
        this.priority(copy.priority());
        this.unhandled_exception(copy.unhandled_exception());
        this.is_uploaded(copy.is_uploaded());
      }
    }

    /**
     * Returns the live map the setters write into, not a copy.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Takes a primitive long, so _id can never be set to null through this Marshal. An insert that
     * never calls this leaves the id for SQLite to assign.
     */
    public Marshal _id(long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put("subsidiary_id", subsidiary_id);
      return this;
    }

    public Marshal class_name(String class_name) {
      contentValues.put("class_name", class_name);
      return this;
    }

    public Marshal date(String date) {
      contentValues.put("date", date);
      return this;
    }

    public Marshal message(String message) {
      contentValues.put("message", message);
      return this;
    }

    public Marshal priority(Long priority) {
      contentValues.put("priority", priority);
      return this;
    }

    public Marshal unhandled_exception(Long unhandled_exception) {
      contentValues.put("unhandled_exception", unhandled_exception);
      return this;
    }

    /**
     * The column is an INTEGER with DEFAULT 0, so it holds a number rather than a boolean.
     */
    public Marshal is_uploaded(Long is_uploaded) {
      contentValues.put("is_uploaded", is_uploaded);
      return this;
    }
  }
}
