/*
 * Defines the sites table, where a subsidiary can own several sites, and the code that reads and
 * writes its rows. Factory builds the SELECT and DELETE statements and the Mappers that rebuild
 * objects from cursor rows through its Creator, which Sites supplies as AutoValue_Sites::new.
 * Marshal collects column values into ContentValues. DeleteSiteById wraps a precompiled delete
 * whose id is bound on each call. Every column, _id included, is nullable, so ids are passed as
 * Long.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class contain model definition for the table sites.
 */
public interface SitesModel {

    /**
     * This is class provide the data in the sqlite. The Sites section is used as
     * the save table for a Subsidiary, where we can assign it more than one site/location.
     */

    // 1. Table Name
    String TABLE_NAME = "sites";

    // 2. Fields
    String _ID = "_id";
    /**
     * The table has no primary key. Rows are kept distinct only by the unique pair (_id,
     * subsidiary_id), so the same _id can appear once under each subsidiary.
     */
    String SUBSIDIARY_ID = "subsidiary_id";
    String CODE = "code";
    String DESCRIPTION = "description";


    // 3. CREATE TABLE statement
    String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (\r\n" +
                    "    " + _ID + " INTEGER,\r\n" +
                    "    " + SUBSIDIARY_ID + " INTEGER,\r\n" +
                    "    " + CODE + " TEXT,\r\n" +
                    "    " + DESCRIPTION + " TEXT,\r\n" +
                    "    unique (_id, subsidiary_id)\r\n" +
                    "    )";

    /**
     * Arguments follow CREATE_TABLE column order, which is the order in which Mapper reads cursor
     * columns 0 to 3.
     */
    interface Creator<T extends SitesModel> {
        T create(Long _id, Long subsidiary_id, String code,
                 String description);
    }

    final class Factory<T extends SitesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(SitesModel copy) {
            return new Marshal(copy);
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Rows come back sorted by description. The singleton set names sites as the one table the
         * query reads.
         */
        public SqlDelightStatement SelectAll() {
            return new SqlDelightStatement("SELECT * FROM " + TABLE_NAME + " ORDER BY description",
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public Mapper<T> selectSiteByIdMapper() {
            return new Mapper<T>(this);
        }

        /**
         * The id is written straight into the SQL text rather than bound, so args stays empty. For
         * _id 7 the query is "SELECT * FROM sites WHERE _id = 7". Because _id is unique only
         * together with subsidiary_id, several rows may match.
         */
        public SqlDelightStatement SelectSiteById(
                Long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM " + TABLE_NAME + " WHERE _id = ");

            if (_id == null) {
                query.append("null");
            } else {
                query.append(_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }

        public Mapper<T> selectSiteBySubsidiaryIdMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Built the same way as SelectSiteById, then ordered by description. Subsidiary 3 gives
         * "SELECT * FROM sites WHERE subsidiary_id = 3 ORDER BY description".
         */
        public SqlDelightStatement SelectSiteBySubsidiaryId(
                Long subsidiary_id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM " + TABLE_NAME + " WHERE subsidiary_id = ");

            if (subsidiary_id == null) {
                query.append("null");
            } else {
                query.append(subsidiary_id);
            }
            query.append(" ORDER BY description");
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }

        /**
         * Removes every row with this _id across all subsidiaries, since subsidiary_id is not part
         * of the condition.
         */
        @Deprecated
        public SqlDelightStatement DeleteSiteById(
                Long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("DELETE FROM " + TABLE_NAME + " WHERE _id = ");

            if (_id == null) {
                query.append("null");
            } else {
                query.append(_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }
    }

    final class Mapper<T extends SitesModel> implements RowMapper<T> {
        private final Factory<T> sitesModelFactory;

        public Mapper(Factory<T> sitesModelFactory) {
            this.sitesModelFactory = sitesModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Each column is null-checked, column 0 included, because no column of sites is
            // declared NOT NULL.
            return sitesModelFactory.creator.create(
                    cursor.isNull(0) ? null : cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A non-null copy writes all four columns. A null copy leaves the ContentValues empty, so
         * callers can set only the columns they need.
         */
        Marshal(SitesModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.code(copy.code());
                this.description(copy.description());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(Long _id) {
            contentValues.put(_ID, _id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal code(String code) {
            contentValues.put(CODE, code);
            return this;
        }

        public Marshal description(String description) {
            contentValues.put(DESCRIPTION, description);
            return this;
        }
    }

    /**
     * Holds one statement compiled once against the given database. Before each run, bind must set
     * its single parameter; SQLite parameter positions start at 1.
     */
    public static final class DeleteSiteById extends SqlDelightCompiledStatement.Delete {
        public DeleteSiteById(SQLiteDatabase database) {
            super(TABLE_NAME, database.compileStatement("DELETE FROM sites WHERE _id = ?"));
        }

        public void bind(Long _id) {
            // A null id is bound as SQL NULL, because bindLong takes a primitive long and unboxing
            // null would throw.
            if (_id == null) {
                program.bindNull(1);
            } else {
                program.bindLong(1, _id);
            }
        }
    }

    Long _id();

    Long subsidiary_id();

    String code();

    String description();

}
