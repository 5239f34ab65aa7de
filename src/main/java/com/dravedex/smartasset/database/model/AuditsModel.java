/*
 * Describes the audits SQLite table and the ways the app reads and writes it. The accessors define
 * one audit row with eight nullable columns. Factory builds the read statements and hands out
 * Mapper instances, which turn each cursor row back into a T through the caller-supplied Creator.
 * Writes go the other way: Marshal collects column values into ContentValues, and DeleteAuditById
 * wraps a precompiled DELETE that must be bound before it runs. Every read statement selects all
 * columns, so one Mapper layout serves them all.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface AuditsModel {
    String TABLE_NAME = "audits";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String ZONE_ID = "zone_id";

    String START_DATE = "start_date";

    String END_DATE = "end_date";

    String REMARKS = "remarks";

    String CLOSED = "closed";

    String RECONCILED = "reconciled";

    /**
     * Audits are unique per (_id, subsidiary_id) pair rather than by _id alone, so the same _id
     * may appear once under each subsidiary. The closed and reconciled columns become 0 when an
     * insert leaves them out. The column order here fixes the cursor indices that Mapper reads.
     */
    String CREATE_TABLE = "CREATE TABLE audits(\r\n"
        + "	_id INTEGER,\r\n"
        + "	subsidiary_id INTEGER,\r\n"
        + "	zone_id INTEGER,\r\n"
        + "	start_date TEXT,\r\n"
        + "	end_date TEXT,\r\n"
        + "	remarks TEXT,\r\n"
        + "	closed INTEGER DEFAULT 0,\r\n"
        + "	reconciled INTEGER DEFAULT 0,\r\n"
        + "	unique (_id, subsidiary_id)\r\n"
        + "	)";

    /**
     * Every column, _id included, may hold NULL, since the table declares no NOT NULL or primary
     * key constraint.
     */
    @Nullable
    Long _id();

    @Nullable
    Long subsidiary_id();

    @Nullable
    Long zone_id();

    @Nullable
    String start_date();

    @Nullable
    String end_date();

    @Nullable
    String remarks();

    @Nullable
    Long closed();

    @Nullable
    Long reconciled();

    /**
     * Callers supply this to build their own AuditsModel type; arguments arrive in table column
     * order, each null where the row holds NULL.
     */
    interface Creator<T extends AuditsModel> {
        T create(@Nullable Long _id, @Nullable Long subsidiary_id, @Nullable Long zone_id,
            @Nullable String start_date, @Nullable String end_date, @Nullable String remarks,
            @Nullable Long closed, @Nullable Long reconciled);
    }

    final class Factory<T extends AuditsModel> {
        /**
         * Shared by every Mapper this factory creates, so all queries map rows through the same
         * constructor.
         */
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Starts with empty ContentValues, so only the columns set afterwards through the setters
         * are included.
         */
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        /**
         * Pre-fills all eight columns from copy, nulls included, so the values cover every column
         * unless entries are changed afterwards.
         */
        @Deprecated
        public Marshal marshal(AuditsModel copy) {
            return new Marshal(copy);
        }

        /**
         * Despite the name, this returns only open audits, meaning rows whose closed flag is
         * exactly 0. The argument array is empty because nothing is bound.
         */
        public SqlDelightStatement SelectAll() {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM audits WHERE closed = 0");
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * The id is written into the SQL text rather than bound, so args stays empty; for example,
         * 42 yields "SELECT * FROM audits WHERE _id = 42". Only the pair with subsidiary_id is
         * unique, so this can return one row per subsidiary. A null id yields "_id = null", which
         * SQL evaluates as unknown, so no rows match.
         */
        public SqlDelightStatement SelectAuditById(@Nullable Long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM audits WHERE _id = ");
            if (_id == null) {
                query.append("null");
            } else {
                query.append(_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * Combines the open-audit filter of SelectAll with a subsidiary match; for example, 7
         * gives "... closed = 0 AND subsidiary_id = 7". A null argument matches nothing.
         */
        public SqlDelightStatement SelectAuditBySubsidiaryId(@Nullable Long subsidiary_id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM audits WHERE closed = 0 AND subsidiary_id = ");
            if (subsidiary_id == null) {
                query.append("null");
            } else {
                query.append(subsidiary_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * Unlike the subsidiary query, this one does not filter on closed, so closed audits in the
         * zone are returned too.
         */
        public SqlDelightStatement SelectAuditByZoneId(@Nullable Long zone_id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM audits WHERE zone_id = ");
            if (zone_id == null) {
                query.append("null");
            } else {
                query.append(zone_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * Performs a substring search: the remarks text is bound as ?1 and wrapped in % wildcards
         * by SQL concatenation. For example, "dent" gives "... LIKE '%' || ?1 || '%'" with args
         * ["dent"] and matches "minor dent". Any % or _ inside the text still acts as a wildcard.
         * A null value makes the whole pattern NULL, so no rows match.
         */
        public SqlDelightStatement SelectAuditByRemarks(@Nullable String remarks) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM audits WHERE remarks LIKE '%' || ");
            if (remarks == null) {
                query.append("null");
            } else {
                // Placeholder numbers follow the argument list size, so this first and only bound
                // value becomes ?1.
                query.append('?').append(args.size() + 1);
                args.add(remarks);
            }
            query.append(" || '%'");
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * Builds the same DELETE as the DeleteAuditById class but with the id written into the
         * text, so it removes the matching row under every subsidiary.
         */
        @Deprecated
        public SqlDelightStatement DeleteAuditById(@Nullable Long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("DELETE FROM audits WHERE _id = ");
            if (_id == null) {
                query.append("null");
            } else {
                query.append(_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * All five mapper methods return an identical Mapper. This works because every select here
         * uses SELECT * with the same column layout.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectAuditByIdMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectAuditBySubsidiaryIdMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectAuditByZoneIdMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectAuditByRemarksMapper() {
            return new Mapper<T>(this);
        }
    }

    final class Mapper<T extends AuditsModel> implements RowMapper<T> {
        private final Factory<T> auditsModelFactory;

        public Mapper(Factory<T> auditsModelFactory) {
            this.auditsModelFactory = auditsModelFactory;
        }

        /**
         * Reads columns by position 0 to 7, matching the CREATE_TABLE order. Each cell is checked
         * with isNull first, so NULL cells reach the Creator as null rather than as a number or
         * string.
         */
        @Override public T map(Cursor cursor) {
            return auditsModelFactory.creator.create(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getLong(1),
                cursor.isNull(2) ? null : cursor.getLong(2),
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.isNull(4) ? null : cursor.getString(4),
                cursor.isNull(5) ? null : cursor.getString(5),
                cursor.isNull(6) ? null : cursor.getLong(6),
                cursor.isNull(7) ? null : cursor.getLong(7)
            );
        }
    }

    final class Marshal {
        /**
         * Each setter writes one entry here and returns this, so calls chain. asContentValues
         * returns this same map, so later setter calls still change what a caller already holds.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Package-private, so callers obtain a Marshal through Factory.marshal.
         */
        Marshal(AuditsModel copy) {
            if (copy != null) {
                _id(copy._id());
                subsidiary_id(copy.subsidiary_id());
                zone_id(copy.zone_id());
                start_date(copy.start_date());
                end_date(copy.end_date());
                remarks(copy.remarks());
                closed(copy.closed());
                reconciled(copy.reconciled());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(@Nullable Long _id) {
            contentValues.put(_ID, _id);
            return this;
        }

        public Marshal subsidiary_id(@Nullable Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal zone_id(@Nullable Long zone_id) {
            contentValues.put(ZONE_ID, zone_id);
            return this;
        }

        public Marshal start_date(@Nullable String start_date) {
            contentValues.put(START_DATE, start_date);
            return this;
        }

        public Marshal end_date(@Nullable String end_date) {
            contentValues.put(END_DATE, end_date);
            return this;
        }

        public Marshal remarks(@Nullable String remarks) {
            contentValues.put(REMARKS, remarks);
            return this;
        }

        /**
         * Putting null stores an explicit NULL entry rather than skipping the column, so an insert
         * using these values sets closed to NULL instead of taking the DEFAULT 0.
         */
        public Marshal closed(@Nullable Long closed) {
            contentValues.put(CLOSED, closed);
            return this;
        }

        public Marshal reconciled(@Nullable Long reconciled) {
            contentValues.put(RECONCILED, reconciled);
            return this;
        }
    }

    /**
     * Compiled once against a database and reusable: for each delete, call bind and then execute
     * through the base class.
     */
    final class DeleteAuditById extends SqlDelightCompiledStatement.Delete {
        public DeleteAuditById(SQLiteDatabase database) {
            super(TABLE_NAME, database.compileStatement(""
                + "DELETE FROM audits WHERE _id = ?"));
        }

        /**
         * Fills the single ? placeholder at index 1. A null binds SQL NULL, which matches no row
         * because _id = NULL is never true.
         */
        public void bind(@Nullable Long _id) {
            if (_id == null) {
                program.bindNull(1);
            } else {
                program.bindLong(1, _id);
            }
        }
    }
}
