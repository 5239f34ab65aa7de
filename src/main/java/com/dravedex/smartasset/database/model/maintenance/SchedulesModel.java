/*
 * Describes the schedules table and moves its rows between SQLite and Java objects. CREATE_TABLE
 * defines the columns, and SelectAll reads every row ordered by create_date descending. Mapper
 * turns each cursor row into a model by handing the 25 column values, in table order, to the
 * Creator held by Factory. Marshal goes the other way, collecting column values into ContentValues
 * for a write, either set one by one or copied from an existing model. Mapper and Marshal both
 * depend on column order and names matching CREATE_TABLE exactly.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface SchedulesModel {
  /**
   * These constants name the same columns that CREATE_TABLE declares and Marshal writes, but
   * Marshal uses its own string literals, so a rename must be made in all three places.
   */
  String TABLE_NAME = "schedules";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String USER_ID = "user_id";

  String TITLE = "title";

  String START_DATE = "start_date";

  String END_DATE = "end_date";

  String SCHEDULE_RECURRENCE_TYPE_ID = "schedule_recurrence_type_id";

  String RECURRENCE = "recurrence";

  /**
   * The seven weekday columns and the five columns first through last are INTEGER flags that
   * default to 0 when an insert omits them.
   */
  String MONDAY = "monday";

  String TUESDAY = "tuesday";

  String WEDNESDAY = "wednesday";

  String THURSDAY = "thursday";

  String FRIDAY = "friday";

  String SATURDAY = "saturday";

  String SUNDAY = "sunday";

  String FIRST = "first";

  String SECOND = "second";

  String THIRD = "third";

  String FOURTH = "fourth";

  String LAST = "last";

  String IS_DELETED = "is_deleted";

  String CREATE_DATE = "create_date";

  String CREATE_BY = "create_by";

  String UPDATE_DATE = "update_date";

  String UPDATE_BY = "update_by";

  /**
   * No column is a primary key; only the pair (_id, subsidiary_id) must be unique, so one _id can
   * repeat across subsidiaries. SQLite treats NULLs as distinct in a UNIQUE constraint, so rows
   * with a null _id or subsidiary_id are never rejected as duplicates.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE schedules (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    user_id INTEGER,\r\n"
      + "    title TEXT,\r\n"
      + "    start_date TEXT,\r\n"
      + "    end_date TEXT,\r\n"
      + "    schedule_recurrence_type_id INTEGER,\r\n"
      + "    recurrence INTEGER,\r\n"
      + "    monday INTEGER DEFAULT 0,\r\n"
      + "    tuesday INTEGER DEFAULT 0,\r\n"
      + "    wednesday INTEGER DEFAULT 0,\r\n"
      + "    thursday INTEGER DEFAULT 0,\r\n"
      + "    friday INTEGER DEFAULT 0,\r\n"
      + "    saturday INTEGER DEFAULT 0,\r\n"
      + "    sunday INTEGER DEFAULT 0,\r\n"
      + "    first INTEGER DEFAULT 0,\r\n"
      + "    second INTEGER DEFAULT 0,\r\n"
      + "    third INTEGER DEFAULT 0,\r\n"
      + "    fourth INTEGER DEFAULT 0,\r\n"
      + "    last INTEGER DEFAULT 0,\r\n"
      + "    is_deleted INTEGER DEFAULT 0,\r\n"
      + "    create_date TEXT,\r\n"
      + "    create_by INTEGER,\r\n"
      + "    update_date TEXT,\r\n"
      + "    update_by INTEGER,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + ")";

  /**
   * Accessors return boxed types so a SQL NULL reaches callers as null; a flag read back as null
   * means the row stored NULL, not 0.
   */
  Long _id();

  Long subsidiary_id();

  Long user_id();

  String title();

  String start_date();

  String end_date();

  Long schedule_recurrence_type_id();

  Long recurrence();

  Long monday();

  Long tuesday();

  Long wednesday();

  Long thursday();

  Long friday();

  Long saturday();

  Long sunday();

  Long first();

  Long second();

  Long third();

  Long fourth();

  Long last();

  Long is_deleted();

  String create_date();

  Long create_by();

  String update_date();

  Long update_by();

  /**
   * The public creator field is what Mapper calls, so a single Factory serves both reading and
   * marshalling.
   */
  final class Factory<T extends SchedulesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    /**
     * Pre-fills every column from copy, nulls included, while marshal() starts empty.
     */
    @Deprecated
    public Marshal marshal(SchedulesModel copy) {
      return new Marshal(copy);
    }

    /**
     * SELECT * returns columns in CREATE_TABLE order, which Mapper reads by position. create_date
     * is TEXT, so the sort is by string comparison and is chronological only if every date string
     * sorts that way, such as zero-padded year-month-day; NULL dates come last.
     */
    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM schedules "
          + "ORDER BY create_date DESC";
      // No bind arguments; the single table name declares schedules as the only table this query
      // reads.
      return new SqlDelightStatement(sql,
          new String[0], Collections.<String>singleton("schedules"));
    }

    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }
  }

  interface Creator<T extends SchedulesModel> {
    /**
     * Parameter order is CREATE_TABLE column order; Mapper passes values by position, so an
     * implementation that swapped two parameters of the same type would silently swap fields.
     */
    T create(Long _id, Long subsidiary_id, Long user_id, String title, String start_date,
        String end_date, Long schedule_recurrence_type_id, Long recurrence, Long monday,
        Long tuesday, Long wednesday, Long thursday, Long friday, Long saturday, Long sunday,
        Long first, Long second, Long third, Long fourth, Long last, Long is_deleted,
        String create_date, Long create_by, String update_date, Long update_by);
  }

  final class Mapper<T extends SchedulesModel> implements RowMapper<T> {
    private final Factory<T> schedulesModelFactory;

    public Mapper(Factory<T> schedulesModelFactory) {
      this.schedulesModelFactory = schedulesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Reads positions 0 to 24 of the current row without moving the cursor, so the caller must
      // position it first. Each isNull check keeps SQL NULL as Java null instead of the number
      // getLong would give; positions 3, 4, 5, 21 and 23 are the TEXT columns and are read as
      // strings.
      return schedulesModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getLong(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getLong(7),
          cursor.isNull(8) ? null : cursor.getLong(8),
          cursor.isNull(9) ? null : cursor.getLong(9),
          cursor.isNull(10) ? null : cursor.getLong(10),
          cursor.isNull(11) ? null : cursor.getLong(11),
          cursor.isNull(12) ? null : cursor.getLong(12),
          cursor.isNull(13) ? null : cursor.getLong(13),
          cursor.isNull(14) ? null : cursor.getLong(14),
          cursor.isNull(15) ? null : cursor.getLong(15),
          cursor.isNull(16) ? null : cursor.getLong(16),
          cursor.isNull(17) ? null : cursor.getLong(17),
          cursor.isNull(18) ? null : cursor.getLong(18),
          cursor.isNull(19) ? null : cursor.getLong(19),
          cursor.isNull(20) ? null : cursor.getLong(20),
          cursor.isNull(21) ? null : cursor.getString(21),
          cursor.isNull(22) ? null : cursor.getLong(22),
          cursor.isNull(23) ? null : cursor.getString(23),
          cursor.isNull(24) ? null : cursor.getLong(24)
      );
    }
  }

  /**
   * The constructor is package-private, so code elsewhere gets a Marshal through Factory.marshal.
   */
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    Marshal(SchedulesModel copy) {
      // With a null copy nothing is put, so only columns set later are written and omitted flags
      // get DEFAULT 0 on insert. With a copy every key is put, so a null flag on the copy is
      // written as NULL, not 0.
      if (copy != null) {
        this._id(copy._id());
        this.subsidiary_id(copy.subsidiary_id());
        this.user_id(copy.user_id());
        this.title(copy.title());
        this.start_date(copy.start_date());
        this.end_date(copy.end_date());
        this.schedule_recurrence_type_id(copy.schedule_recurrence_type_id());
        this.recurrence(copy.recurrence());
        this.monday(copy.monday());
        this.tuesday(copy.tuesday());
        this.wednesday(copy.wednesday());
        this.thursday(copy.thursday());
        this.friday(copy.friday());
        this.saturday(copy.saturday());
        this.sunday(copy.sunday());
        this.first(copy.first());
        this.second(copy.second());
        this.third(copy.third());
        this.fourth(copy.fourth());
        this.last(copy.last());
        this.is_deleted(copy.is_deleted());
        this.create_date(copy.create_date());
        this.create_by(copy.create_by());
        this.update_date(copy.update_date());
        this.update_by(copy.update_by());
      }
    }

    /**
     * Returns the live instance, not a copy: later setter calls change values already handed out.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Each setter overwrites any earlier value for its key and returns this for chaining; null
     * stores an explicit NULL for that column.
     */
    public Marshal _id(Long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put("subsidiary_id", subsidiary_id);
      return this;
    }

    public Marshal user_id(Long user_id) {
      contentValues.put("user_id", user_id);
      return this;
    }

    public Marshal title(String title) {
      contentValues.put("title", title);
      return this;
    }

    public Marshal start_date(String start_date) {
      contentValues.put("start_date", start_date);
      return this;
    }

    public Marshal end_date(String end_date) {
      contentValues.put("end_date", end_date);
      return this;
    }

    public Marshal schedule_recurrence_type_id(Long schedule_recurrence_type_id) {
      contentValues.put("schedule_recurrence_type_id", schedule_recurrence_type_id);
      return this;
    }

    public Marshal recurrence(Long recurrence) {
      contentValues.put("recurrence", recurrence);
      return this;
    }

    public Marshal monday(Long monday) {
      contentValues.put("monday", monday);
      return this;
    }

    public Marshal tuesday(Long tuesday) {
      contentValues.put("tuesday", tuesday);
      return this;
    }

    public Marshal wednesday(Long wednesday) {
      contentValues.put("wednesday", wednesday);
      return this;
    }

    public Marshal thursday(Long thursday) {
      contentValues.put("thursday", thursday);
      return this;
    }

    public Marshal friday(Long friday) {
      contentValues.put("friday", friday);
      return this;
    }

    public Marshal saturday(Long saturday) {
      contentValues.put("saturday", saturday);
      return this;
    }

    public Marshal sunday(Long sunday) {
      contentValues.put("sunday", sunday);
      return this;
    }

    public Marshal first(Long first) {
      contentValues.put("first", first);
      return this;
    }

    public Marshal second(Long second) {
      contentValues.put("second", second);
      return this;
    }

    public Marshal third(Long third) {
      contentValues.put("third", third);
      return this;
    }

    public Marshal fourth(Long fourth) {
      contentValues.put("fourth", fourth);
      return this;
    }

    public Marshal last(Long last) {
      contentValues.put("last", last);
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
}
