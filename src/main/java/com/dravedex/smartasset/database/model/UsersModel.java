/*
 * Defines the users table, which holds a local AUTOINCREMENT key plus account, contact, company,
 * image and token fields, and converts its rows between SQLite and model objects. Factory builds
 * the select statements. Mapper turns each cursor row into an object by passing all twenty
 * columns, in order, to the Factory's Creator. Marshal gathers values into ContentValues for
 * writes. Every select returns all columns, so all four mapper methods hand back the same kind of
 * Mapper, and each relies on SELECT * following the CREATE_TABLE column order.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface UsersModel {
    String TABLE_NAME = "users";

    String _ID = "_id";

    String USER_ID = "user_id";

    String USERNAME = "username";

    String PASSWORD = "password";

    String SYSTEM_USER_ID = "system_user_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String EMAIL = "email";

    String PHONE = "phone";

    String FIRST_NAME = "first_name";

    String LAST_NAME = "last_name";

    String ACTIVE = "active";

    String COMPANY_ID = "company_id";

    String COMPANY_CODE = "company_code";

    String COMPANY_NAME = "company_name";

    String COMPANY_LOGO = "company_logo";

    String IMAGE_NAME = "image_name";

    String IMAGE_UNIQUE_ID = "image_unique_id";

    String ACCESS_TOKEN = "access_token";

    String REFRESH_TOKEN = "refresh_token";

    String LAST_LOGIN_DATE = "last_login_date";

    /**
     * _id is the only NOT NULL column, and SQLite assigns it when an insert leaves it out. The
     * unique triple (user_id, system_user_id, subsidiary_id) rejects duplicates only when all
     * three are non-null, because SQLite treats NULLs as distinct in UNIQUE constraints.
     */
    String CREATE_TABLE = "CREATE TABLE users (\r\n"
            + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    user_id INTEGER,\r\n"
            + "    username TEXT,\r\n"
            + "    password TEXT,\r\n"
            + "    system_user_id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    email TEXT,\r\n"
            + "    phone TEXT,\r\n"
            + "    first_name TEXT,\r\n"
            + "    last_name TEXT,\r\n"
            + "    active INTEGER,\r\n"
            + "    company_id INTEGER,\r\n"
            + "    company_code TEXT,\r\n"
            + "    company_name TEXT,\r\n"
            + "    company_logo TEXT,\r\n"
            + "    image_name TEXT,\r\n"
            + "    image_unique_id TEXT,\r\n"
            + "    access_token TEXT,\r\n"
            + "    refresh_token TEXT,\r\n"
            + "    last_login_date TEXT,\r\n"
            + "    unique (user_id, system_user_id, subsidiary_id)\r\n"
            + "    )";

    /**
     * A primitive long because the primary key can never be NULL, unlike every other column here.
     */
    long _id();

    /**
     * user_id, system_user_id and subsidiary_id together form the unique key, yet each of them may
     * still be null.
     */
    @Nullable
    Long user_id();

    @Nullable
    String username();

    @Nullable
    String password();

    @Nullable
    Long system_user_id();

    @Nullable
    Long subsidiary_id();

    @Nullable
    String email();

    @Nullable
    String phone();

    @Nullable
    String first_name();

    @Nullable
    String last_name();

    @Nullable
    Long active();

    @Nullable
    Long company_id();

    @Nullable
    String company_code();

    @Nullable
    String company_name();

    @Nullable
    String company_logo();

    @Nullable
    String image_name();

    @Nullable
    String image_unique_id();

    @Nullable
    String access_token();

    @Nullable
    String refresh_token();

    /**
     * Kept as TEXT, so its format is whatever the writer supplied; this code neither parses nor
     * checks it.
     */
    @Nullable
    String last_login_date();

    /**
     * Parameters follow the table's column order, which is the order in which Mapper passes cursor
     * positions 0 to 19.
     */
    interface Creator<T extends UsersModel> {
        T create(long _id, @Nullable Long user_id, @Nullable String username,
                 @Nullable String password, @Nullable Long system_user_id,
                 @Nullable Long subsidiary_id, @Nullable String email, @Nullable String phone,
                 @Nullable String first_name, @Nullable String last_name, @Nullable Long active,
                 @Nullable Long company_id, @Nullable String company_code,
                 @Nullable String company_name, @Nullable String company_logo,
                 @Nullable String image_name, @Nullable String image_unique_id,
                 @Nullable String access_token, @Nullable String refresh_token,
                 @Nullable String last_login_date);
    }

    /**
     * Keeps the factory and reaches its creator on each map call; creator is final, so every row
     * goes through the same Creator.
     */
    final class Mapper<T extends UsersModel> implements RowMapper<T> {
        private final Factory<T> usersModelFactory;

        public Mapper(Factory<T> usersModelFactory) {
            this.usersModelFactory = usersModelFactory;
        }

        @Override
        public T map(@NonNull Cursor cursor) {
            // Position 0 is read without an isNull check because _id cannot be NULL, while
            // positions 1 to 19 become Java null on SQL NULL. Adding or reordering a column in
            // CREATE_TABLE shifts these indexes and would hand values to the wrong parameters.
            return usersModelFactory.creator.create(
                cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getLong(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.isNull(4) ? null : cursor.getLong(4),
                cursor.isNull(5) ? null : cursor.getLong(5),
                cursor.isNull(6) ? null : cursor.getString(6),
                cursor.isNull(7) ? null : cursor.getString(7),
                cursor.isNull(8) ? null : cursor.getString(8),
                cursor.isNull(9) ? null : cursor.getString(9),
                cursor.isNull(10) ? null : cursor.getLong(10),
                cursor.isNull(11) ? null : cursor.getLong(11),
                cursor.isNull(12) ? null : cursor.getString(12),
                cursor.isNull(13) ? null : cursor.getString(13),
                cursor.isNull(14) ? null : cursor.getString(14),
                cursor.isNull(15) ? null : cursor.getString(15),
                cursor.isNull(16) ? null : cursor.getString(16),
                cursor.isNull(17) ? null : cursor.getString(17),
                cursor.isNull(18) ? null : cursor.getString(18),
                cursor.isNull(19) ? null : cursor.getString(19)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A non-null copy has all twenty values written in, including its _id, so inserting the
         * result as a new row reuses that key; passing null starts empty so that only later setter
         * calls are stored.
         */
        Marshal(@Nullable UsersModel copy) {
            if (copy != null) {
                _id(copy._id());
                user_id(copy.user_id());
                username(copy.username());
                password(copy.password());
                system_user_id(copy.system_user_id());
                subsidiary_id(copy.subsidiary_id());
                email(copy.email());
                phone(copy.phone());
                first_name(copy.first_name());
                last_name(copy.last_name());
                active(copy.active());
                company_id(copy.company_id());
                company_code(copy.company_code());
                company_name(copy.company_name());
                company_logo(copy.company_logo());
                image_name(copy.image_name());
                image_unique_id(copy.image_unique_id());
                access_token(copy.access_token());
                refresh_token(copy.refresh_token());
                last_login_date(copy.last_login_date());
            }
        }

        /**
         * Returns the held instance, so setter calls made afterwards still change what the caller
         * received.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        @NonNull
        public Marshal _id(long _id) {
            contentValues.put("_id", _id);
            return this;
        }

        @NonNull
        public Marshal user_id(@Nullable Long user_id) {
            // Passing null stores an explicit null for user_id, which an insert or update writes
            // as SQL NULL rather than leaving the column alone.
            contentValues.put("user_id", user_id);
            return this;
        }

        @NonNull
        public Marshal username(@Nullable String username) {
            contentValues.put("username", username);
            return this;
        }

        @NonNull
        public Marshal password(@Nullable String password) {
            contentValues.put("password", password);
            return this;
        }

        @NonNull
        public Marshal system_user_id(@Nullable Long system_user_id) {
            contentValues.put("system_user_id", system_user_id);
            return this;
        }

        @NonNull
        public Marshal subsidiary_id(@Nullable Long subsidiary_id) {
            contentValues.put("subsidiary_id", subsidiary_id);
            return this;
        }

        @NonNull
        public Marshal email(@Nullable String email) {
            contentValues.put("email", email);
            return this;
        }

        @NonNull
        public Marshal phone(@Nullable String phone) {
            contentValues.put("phone", phone);
            return this;
        }

        @NonNull
        public Marshal first_name(@Nullable String first_name) {
            contentValues.put("first_name", first_name);
            return this;
        }

        @NonNull
        public Marshal last_name(@Nullable String last_name) {
            contentValues.put("last_name", last_name);
            return this;
        }

        /**
         * active is stored as an INTEGER and passed through as given; nothing here limits it to
         * particular values.
         */
        @NonNull
        public Marshal active(@Nullable Long active) {
            contentValues.put("active", active);
            return this;
        }

        @NonNull
        public Marshal company_id(@Nullable Long company_id) {
            contentValues.put("company_id", company_id);
            return this;
        }

        @NonNull
        public Marshal company_code(@Nullable String company_code) {
            contentValues.put("company_code", company_code);
            return this;
        }

        @NonNull
        public Marshal company_name(@Nullable String company_name) {
            contentValues.put("company_name", company_name);
            return this;
        }

        @NonNull
        public Marshal company_logo(@Nullable String company_logo) {
            contentValues.put("company_logo", company_logo);
            return this;
        }

        @NonNull
        public Marshal image_name(@Nullable String image_name) {
            contentValues.put("image_name", image_name);
            return this;
        }

        @NonNull
        public Marshal image_unique_id(@Nullable String image_unique_id) {
            contentValues.put("image_unique_id", image_unique_id);
            return this;
        }

        @NonNull
        public Marshal access_token(@Nullable String access_token) {
            contentValues.put("access_token", access_token);
            return this;
        }

        @NonNull
        public Marshal refresh_token(@Nullable String refresh_token) {
            contentValues.put("refresh_token", refresh_token);
            return this;
        }

        @NonNull
        public Marshal last_login_date(@Nullable String last_login_date) {
            contentValues.put("last_login_date", last_login_date);
            return this;
        }
    }

    final class Factory<T extends UsersModel> {
        public final Creator<T> creator;

        /**
         * creator is the only state a Factory holds, and Mapper instances read it for every row
         * they convert.
         */
        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        public SqlDelightStatement SelectAll() {
            // With no ORDER BY, SQLite returns rows in whatever order it chooses; the singleton
            // set names users as the one table read.
            String _sql = "SELECT * FROM users";
            return new SqlDelightStatement(_sql, new String[0], Collections.singleton("users"));
        }

        /**
         * Filters on user_id, not on the local _id key. The value is written into the SQL text, so
         * 42 gives where user_id = 42, and null gives user_id = null, which matches no row.
         */
        public SqlDelightStatement SelectUserById(Long user_id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("SELECT * FROM users where user_id = ");
            if (user_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(user_id);
            }
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("users"));
        }

        /**
         * Both values are inlined and both conditions must hold: (42, 3) gives where user_id = 42
         * AND subsidiary_id = 3; a null in either makes that equality never true, so nothing is
         * returned.
         */
        public SqlDelightStatement SelectUserByUserIdAndSubsidiaryId(Long user_id,
                                                                     Long subsidiary_id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("SELECT * FROM users where user_id = ");
            if (user_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(user_id);
            }
            _sqlBuilder.append(" AND subsidiary_id = ");
            if (subsidiary_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(subsidiary_id);
            }
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("users"));
        }

        /**
         * Filters on system_user_id and sorts by company_name ascending; SQLite puts rows with a
         * NULL company_name first in ascending order.
         */
        public SqlDelightStatement SelectUserByIdOrderBySubsidiaryName(Long system_user_id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("SELECT * FROM users where system_user_id = ");
            if (system_user_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(system_user_id);
            }
            _sqlBuilder.append(" ORDER BY company_name ASC");
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("users"));
        }

        /**
         * Each mapper method returns a new Mapper bound to this factory and its creator.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectUserByIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectUserByUserIdAndSubsidiaryIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectUserByIdOrderBySubsidiaryNameMapper() {
            return new Mapper<>(this);
        }

        /**
         * Returns a Marshal with no values, unlike the copy overload below, which preloads all
         * twenty fields.
         */
        @NonNull
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @NonNull
        @Deprecated
        public Marshal marshal(@Nullable UsersModel copy) {
            return new Marshal(copy);
        }
    }
}
