/*
 * Describes the document_statuses table: its column names, its CREATE statement and nine
 * accessors. Factory holds a Creator that builds row objects. Mapper uses that Creator to turn
 * Cursor rows from SelectAll into objects, and Marshal goes the other way, gathering values into
 * ContentValues for writes.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface DocumentStatusesModel {
  @SuppressWarnings("unused")
  String TABLE_NAME = "document_statuses";

  @SuppressWarnings("unused")
  String _ID = "_id";

  @SuppressWarnings("unused")
  String SUBSIDIARY_ID = "subsidiary_id";

  @SuppressWarnings("unused")
  String CODE = "code";

  @SuppressWarnings("unused")
  String DESCRIPTION = "description";

  @SuppressWarnings("unused")
  String IS_DELETED = "is_deleted";

  @SuppressWarnings("unused")
  String CREATE_DATE = "create_date";

  @SuppressWarnings("unused")
  String CREATE_BY = "create_by";

  @SuppressWarnings("unused")
  String UPDATE_DATE = "update_date";

  @SuppressWarnings("unused")
  String UPDATE_BY = "update_by";

  /**
   * is_deleted gets 0 only when an insert leaves that column out. The unique pair lets one _id
   * repeat across subsidiaries, and because SQLite treats NULLs as distinct, rows with a null _id
   * or subsidiary_id never clash.
   */
  @SuppressWarnings("unused")
  String CREATE_TABLE = ""
      + "CREATE TABLE document_statuses (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    is_deleted INTEGER DEFAULT 0,\r\n"
      + "    create_date TEXT,\r\n"
      + "    create_by INTEGER,\r\n"
      + "    update_date TEXT,\r\n"
      + "    update_by INTEGER,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + ")";

  Long _id();

  Long subsidiary_id();

  String code();

  String description();

  Long is_deleted();

  String create_date();

  Long create_by();

  String update_date();

  Long update_by();

  /**
   * Parameters follow the table's column order, which Mapper depends on.
   */
  interface Creator<T extends DocumentStatusesModel> {
    T create(
        Long _id, Long subsidiary_id, String code, String description, Long is_deleted,
        String create_date, Long create_by, String update_date, Long update_by
    );
  }

  final class Mapper<T extends DocumentStatusesModel> implements RowMapper<T> {
    private final Factory<T> documentStatusesModelFactory;

    public Mapper(Factory<T> documentStatusesModelFactory) {
      this.documentStatusesModelFactory = documentStatusesModelFactory;
    }

    /**
     * Reads columns by index 0 to 8, which lines up only because SelectAll uses SELECT * on a
     * table whose columns are in this order. The isNull test keeps SQL NULL as Java null rather
     * than whatever getLong or getString would return for it.
     */
    @Override
    public T map(Cursor cursor) {
      return documentStatusesModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getLong(8)
      );
    }
  }

  /**
   * Given a non-null model, the constructor copies all nine values; given null, it starts empty
   * and holds only what later setters add. Each setter stores even a null, which writes an
   * explicit NULL and so bypasses the DEFAULT 0 on is_deleted.
   */
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    Marshal(DocumentStatusesModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        code(copy.code());
        description(copy.description());
        is_deleted(copy.is_deleted());
        create_date(copy.create_date());
        create_by(copy.create_by());
        update_date(copy.update_date());
        update_by(copy.update_by());
      }
    }

    /**
     * Returns the live map, not a copy, so later setter calls still change it.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Setters return this so calls chain, for example
     * marshal()._id(5L).code("A").asContentValues().
     */
    public Marshal _id(Long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put("subsidiary_id", subsidiary_id);
      return this;
    }

    public Marshal code(String code) {
      contentValues.put("code", code);
      return this;
    }

    public Marshal description(String description) {
      contentValues.put("description", description);
      return this;
    }

    public Marshal is_deleted(Long is_deleted) {
      contentValues.put("is_deleted", is_deleted);
      return this;
    }

    public Marshal create_date(String create_date) {
      contentValues.put("create_date", create_date);
      return this;
    }

    public Marshal create_by(Long create_by) {
      contentValues.put("create_by", create_by);
      return this;
    }

    public Marshal update_date(String update_date) {
      contentValues.put("update_date", update_date);
      return this;
    }

    public Marshal update_by(Long update_by) {
      contentValues.put("update_by", update_by);
      return this;
    }
  }

  final class Factory<T extends DocumentStatusesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Takes no bind arguments and names document_statuses as the one table it reads. create_date
     * is TEXT, so DESC gives newest first only if the dates sort correctly as strings, and SQLite
     * places NULL dates last here.
     */
    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM document_statuses "
          + "ORDER BY create_date DESC";
      return new SqlDelightStatement(sql,
          new String[]{},
          Collections.singleton("document_statuses")
      );
    }

    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    @Deprecated()
    public Marshal marshal(DocumentStatusesModel copy) {
      return new Marshal(copy);
    }

    /**
     * Same as marshal(copy) with null: returns an empty Marshal.
     */
    @Deprecated()
    public Marshal marshal() {
      return new Marshal(null);
    }
  }
}
