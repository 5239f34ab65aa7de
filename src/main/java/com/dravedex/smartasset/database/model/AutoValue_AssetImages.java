/*
 * Holds one asset image record as a concrete AssetImages: ids for the row, subsidiary and asset,
 * remarks, an image name and unique id, an upload date kept as text, and two Long status values.
 * Values pass through the constructor into final fields and come back unchanged from the
 * accessors. equals, hashCode and toString all cover the same nine fields, so equal records hash
 * alike and print alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetImages extends AssetImages {

  private final Long _id;
  private final Long subsidiary_id;
  private final Long asset_id;
  private final String remarks;
  private final String image_name;
  private final String image_unique_id;
  /**
   * Kept as a String, so equality compares text only: two spellings of the same moment count as
   * different values.
   */
  private final String upload_date;
  /**
   * Stored as a nullable Long, so null, 0 and 1 are three distinct values for both equals and
   * hashCode.
   */
  private final Long is_not_found_on_server;
  private final Long is_image_downloaded;

  /**
   * No validation or defaulting happens here, so every field may be null, and callers must pass
   * the arguments in exactly this order because most of them share a type.
   */
  AutoValue_AssetImages(
      Long _id,
      Long subsidiary_id,
      Long asset_id,
      String remarks,
      String image_name,
      String image_unique_id,
      String upload_date,
      Long is_not_found_on_server,
      Long is_image_downloaded) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.asset_id = asset_id;
    this.remarks = remarks;
    this.image_name = image_name;
    this.image_unique_id = image_unique_id;
    this.upload_date = upload_date;
    this.is_not_found_on_server = is_not_found_on_server;
    this.is_image_downloaded = is_image_downloaded;
  }

  @Override
  public Long _id() {
    return _id;
  }

  @Override
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Override
  public Long asset_id() {
    return asset_id;
  }

  @Override
  public String remarks() {
    return remarks;
  }

  @Override
  public String image_name() {
    return image_name;
  }

  @Override
  public String image_unique_id() {
    return image_unique_id;
  }

  @Override
  public String upload_date() {
    return upload_date;
  }

  @Override
  public Long is_not_found_on_server() {
    return is_not_found_on_server;
  }

  @Override
  public Long is_image_downloaded() {
    return is_image_downloaded;
  }

  /**
   * A null field is printed as the text null instead of causing an error.
   */
  @Override
  public String toString() {
    return "AssetImages{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "asset_id=" + asset_id + ", "
         + "remarks=" + remarks + ", "
         + "image_name=" + image_name + ", "
         + "image_unique_id=" + image_unique_id + ", "
         + "upload_date=" + upload_date + ", "
         + "is_not_found_on_server=" + is_not_found_on_server + ", "
         + "is_image_downloaded=" + is_image_downloaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any AssetImages implementation through its accessors, not only this class, which
    // keeps equality symmetric with other subclasses that hold equal values.
    if (o instanceof AssetImages) {
      AssetImages that = (AssetImages) o;
      // Compares each field null-safely: both null is a match, one null is a mismatch, and
      // otherwise equals decides, case-sensitively for strings.
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.asset_id == null ? that.asset_id() == null : this.asset_id.equals(that.asset_id()))
           && (this.remarks == null ? that.remarks() == null : this.remarks.equals(that.remarks()))
           && (this.image_name == null ? that.image_name() == null : this.image_name.equals(that.image_name()))
           && (this.image_unique_id == null ? that.image_unique_id() == null : this.image_unique_id.equals(that.image_unique_id()))
           && (this.upload_date == null ? that.upload_date() == null : this.upload_date.equals(that.upload_date()))
           && (this.is_not_found_on_server == null ? that.is_not_found_on_server() == null : this.is_not_found_on_server.equals(that.is_not_found_on_server()))
           && (this.is_image_downloaded == null ? that.is_image_downloaded() == null : this.is_image_downloaded.equals(that.is_image_downloaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply by 1000003, then XOR in the field hash, or 0
    // for null. Swapping two field values therefore usually gives a different hash, and overflow
    // just wraps.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (asset_id == null) ? 0 : this.asset_id.hashCode();
    h *= 1000003;
    h ^= (remarks == null) ? 0 : this.remarks.hashCode();
    h *= 1000003;
    h ^= (image_name == null) ? 0 : this.image_name.hashCode();
    h *= 1000003;
    h ^= (image_unique_id == null) ? 0 : this.image_unique_id.hashCode();
    h *= 1000003;
    h ^= (upload_date == null) ? 0 : this.upload_date.hashCode();
    h *= 1000003;
    h ^= (is_not_found_on_server == null) ? 0 : this.is_not_found_on_server.hashCode();
    h *= 1000003;
    h ^= (is_image_downloaded == null) ? 0 : this.is_image_downloaded.hashCode();
    return h;
  }

}
