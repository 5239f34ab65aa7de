/*
 * Defines the asset_images table and the code that reads and writes its rows. Factory builds
 * SELECT and DELETE statements as plain SQL text with ids written inline. Mapper turns each cursor
 * row into a T through the Factory's Creator, and Marshal gathers column values into ContentValues
 * for an insert or update. DeleteImageById offers the same delete as a precompiled statement with
 * the id bound as a parameter. Mapper reads columns by position, so it depends on the column order
 * in CREATE_TABLE.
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

public interface AssetImagesModel {
  String TABLE_NAME = "asset_images";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String ASSET_ID = "asset_id";

  String REMARKS = "remarks";

  String IMAGE_NAME = "image_name";

  String IMAGE_UNIQUE_ID = "image_unique_id";

  String UPLOAD_DATE = "upload_date";

  String IS_NOT_FOUND_ON_SERVER = "is_not_found_on_server";

  String IS_IMAGE_DOWNLOADED = "is_image_downloaded";

  /**
   * Rows are unique per (_id, subsidiary_id), so the same _id can exist under different
   * subsidiaries; the two flag columns default to 0 only when an insert leaves them out.
   */
  String CREATE_TABLE = "CREATE TABLE asset_images (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    asset_id INTEGER,\r\n"
      + "    remarks TEXT,\r\n"
      + "    image_name TEXT,\r\n"
      + "    image_unique_id TEXT,\r\n"
      + "    upload_date TEXT,\r\n"
      + "    is_not_found_on_server INTEGER DEFAULT 0,\r\n"
      + "    is_image_downloaded INTEGER DEFAULT 0,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + "    )";

  Long _id();

  Long subsidiary_id();

  Long asset_id();

  String remarks();

  String image_name();

  String image_unique_id();

  String upload_date();

  Long is_not_found_on_server();

  Long is_image_downloaded();

  /**
   * Takes the nine columns in table order; Mapper calls it once per cursor row.
   */
  interface Creator<T extends AssetImagesModel> {
    T create(Long _id, Long subsidiary_id, Long asset_id,
        String remarks, String image_name, String image_unique_id,
        String upload_date, Long is_not_found_on_server,
        Long is_image_downloaded);
  }

  final class Factory<T extends AssetImagesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /** Prepare an insert or update of AssetImages */
    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    /** Prepare an insert or update of AssetImages */
    @Deprecated
    public Marshal marshal(AssetImagesModel copy) {
      return new Marshal(copy);
    }

    public SqlDelightStatement SelectAll() {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_images");
      // Nothing is bound, so args is always empty; the singleton names asset_images as the table
      // involved.
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_images"));
    }

    public SqlDelightStatement SelectImageById(Long _id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_images");
      query.append(" where ");
      // The id is inlined; for 12 the query reads SELECT * FROM asset_images where _id = 12.
      query.append("_id").append(" = ");
      // A null id gives _id = null, which SQL never treats as true, so no row is returned.
      if (_id == null) {
        query.append("null");
      } else {
        query.append(_id);
      }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_images"));
    }

    public SqlDelightStatement SelectImagesByAuditUniqueId(Long asset_id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_images");
      query.append(" where ");
      // Whatever the method name suggests, this filters on asset_id using the argument given; for
      // 7 the condition is asset_id = 7, and any number of images may match.
      query.append("asset_id").append(" = ");
      if (asset_id == null) {
        query.append("null");
      } else {
        query.append(asset_id);
      }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_images"));
    }

    @Deprecated
    public SqlDelightStatement DeleteImageById(Long _id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      // Builds the delete as text with the id inlined; running it removes every row with that _id
      // across all subsidiaries, while a null id removes nothing.
      query.append("DELETE FROM asset_images");
      query.append(" where ");
      query.append("_id").append(" = ");
      if (_id == null) {
        query.append("null");
      } else {
        query.append(_id);
      }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton("asset_images"));
    }

    /**
     * Each returns a new Mapper over this Factory, since every query selects all columns in table
     * order.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectImageByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectImagesByAuditUniqueIdMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Mapper<T extends AssetImagesModel> implements RowMapper<T> {
    private final Factory<T> assetImagesModelFactory;

    public Mapper(Factory<T> assetImagesModelFactory) {
      this.assetImagesModelFactory = assetImagesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Columns 0 to 8 are read by position in CREATE_TABLE order, Long for INTEGER and String for
      // TEXT; isNull keeps a SQL NULL as null, so a flag column reads as null only when NULL was
      // stored explicitly, since its default is 0.
      return assetImagesModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getLong(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getLong(7),
          cursor.isNull(8) ? null : cursor.getLong(8)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A non-null copy puts all nine columns, nulls included, so a null flag on the copy is written
     * as NULL rather than taking the column default of 0.
     */
    Marshal(AssetImagesModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        asset_id(copy.asset_id());
        remarks(copy.remarks());
        image_name(copy.image_name());
        image_unique_id(copy.image_unique_id());
        upload_date(copy.upload_date());
        is_not_found_on_server(copy.is_not_found_on_server());
        is_image_downloaded(copy.is_image_downloaded());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(Long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put("subsidiary_id", subsidiary_id);
      return this;
    }

    public Marshal asset_id(Long asset_id) {
      contentValues.put("asset_id", asset_id);
      return this;
    }

    public Marshal remarks(String remarks) {
      contentValues.put("remarks", remarks);
      return this;
    }

    public Marshal image_name(String image_name) {
      contentValues.put("image_name", image_name);
      return this;
    }

    public Marshal image_unique_id(String image_unique_id) {
      contentValues.put("image_unique_id", image_unique_id);
      return this;
    }

    public Marshal upload_date(String upload_date) {
      contentValues.put("upload_date", upload_date);
      return this;
    }

    public Marshal is_not_found_on_server(Long is_not_found_on_server) {
      contentValues.put("is_not_found_on_server", is_not_found_on_server);
      return this;
    }

    public Marshal is_image_downloaded(Long is_image_downloaded) {
      contentValues.put("is_image_downloaded", is_image_downloaded);
      return this;
    }
  }

  /**
   * Compiles the delete once for a given database; bind fills its single ? placeholder, so the
   * same statement can be reused for different ids.
   */
  final class DeleteImageById extends SqlDelightCompiledStatement.Delete {

    public DeleteImageById(SQLiteDatabase database) {
      super("asset_images", database.compileStatement("DELETE FROM asset_images where _id = ?"));
    }

    public void bind(Long _id) {
      // A null id binds SQL NULL, and _id = NULL matches no row, so nothing is deleted; otherwise
      // every subsidiary's row with that _id is removed.
      if (_id == null) {
        program.bindNull(1);
      } else {
        program.bindLong(1, _id);
      }
    }
  }
}
