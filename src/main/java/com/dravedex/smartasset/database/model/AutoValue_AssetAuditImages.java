/*
 * Stores one asset audit image row as an immutable value. The constructor fixes eleven fields, the
 * accessors return them as given, and equals, hashCode and toString all cover the same eleven in
 * the same order. Every field except _id may be null, and equality treats two nulls as a match, so
 * records can serve as map keys or be compared to detect changes.
 */
package com.dravedex.smartasset.database.model;

/**
 * Final and package-private, so only code in this package can build instances through the
 * constructor below.
 */
final class AutoValue_AssetAuditImages extends AssetAuditImages {

  /**
   * Only _id is primitive; the ten boxed Long and String fields keep null distinct from zero or an
   * empty string.
   */
  private final long _id;
  private final String asset_audit_unique_id;
  private final String date;
  private final Long user_id;
  private final Long subsidiary_id;
  private final String image_name;
  private final Long image_unique_id;
  /**
   * The status values are kept boxed exactly as given; this class attaches no meaning to their
   * numbers and checks no range.
   */
  private final Long is_not_found_on_server;
  private final Long is_image_downloaded;
  private final Long is_image_uploaded;
  private final Long is_uploaded;

  /**
   * Stores each reference as passed, with no null checks. Strings and Longs are immutable, so the
   * instance cannot change afterwards.
   */
  AutoValue_AssetAuditImages(
      long _id,
      String asset_audit_unique_id,
      String date,
      Long user_id,
      Long subsidiary_id,
      String image_name,
      Long image_unique_id,
      Long is_not_found_on_server,
      Long is_image_downloaded,
      Long is_image_uploaded,
      Long is_uploaded) {
    this._id = _id;
    this.asset_audit_unique_id = asset_audit_unique_id;
    this.date = date;
    this.user_id = user_id;
    this.subsidiary_id = subsidiary_id;
    this.image_name = image_name;
    this.image_unique_id = image_unique_id;
    this.is_not_found_on_server = is_not_found_on_server;
    this.is_image_downloaded = is_image_downloaded;
    this.is_image_uploaded = is_image_uploaded;
    this.is_uploaded = is_uploaded;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public String asset_audit_unique_id() {
    return asset_audit_unique_id;
  }

  @Override
  public String date() {
    return date;
  }

  @Override
  public Long user_id() {
    return user_id;
  }

  @Override
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Override
  public String image_name() {
    return image_name;
  }

  @Override
  public Long image_unique_id() {
    return image_unique_id;
  }

  @Override
  public Long is_not_found_on_server() {
    return is_not_found_on_server;
  }

  @Override
  public Long is_image_downloaded() {
    return is_image_downloaded;
  }

  @Override
  public Long is_image_uploaded() {
    return is_image_uploaded;
  }

  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  /**
   * Prints every field in declaration order, with null values shown as the word null.
   */
  @Override
  public String toString() {
    return "AssetAuditImages{"
         + "_id=" + _id + ", "
         + "asset_audit_unique_id=" + asset_audit_unique_id + ", "
         + "date=" + date + ", "
         + "user_id=" + user_id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "image_name=" + image_name + ", "
         + "image_unique_id=" + image_unique_id + ", "
         + "is_not_found_on_server=" + is_not_found_on_server + ", "
         + "is_image_downloaded=" + is_image_downloaded + ", "
         + "is_image_uploaded=" + is_image_uploaded + ", "
         + "is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssetAuditImages) {
      AssetAuditImages that = (AssetAuditImages) o;
      // Compares field by field and stops at the first mismatch. The other object's values come
      // from its accessors, so any AssetAuditImages implementation can be equal to this one. Longs
      // compare with equals, so two separately boxed 5L values still match.
      return (this._id == that._id())
           && (this.asset_audit_unique_id == null ? that.asset_audit_unique_id() == null : this.asset_audit_unique_id.equals(that.asset_audit_unique_id()))
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.image_name == null ? that.image_name() == null : this.image_name.equals(that.image_name()))
           && (this.image_unique_id == null ? that.image_unique_id() == null : this.image_unique_id.equals(that.image_unique_id()))
           && (this.is_not_found_on_server == null ? that.is_not_found_on_server() == null : this.is_not_found_on_server.equals(that.is_not_found_on_server()))
           && (this.is_image_downloaded == null ? that.is_image_downloaded() == null : this.is_image_downloaded.equals(that.is_image_downloaded()))
           && (this.is_image_uploaded == null ? that.is_image_uploaded() == null : this.is_image_uploaded.equals(that.is_image_uploaded()))
           && (this.is_uploaded == null ? that.is_uploaded() == null : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in one field's hash, so field
    // order affects the result. Null fields add 0, yet an instance whose fields are all null or 0
    // still gets a non-zero hash from the repeated odd multiplications.
    int h = 1;
    h *= 1000003;
    // Uses the same fold as Long.hashCode: the high and low 32-bit halves are XORed, so _id 7
    // contributes 7.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (asset_audit_unique_id == null) ? 0 : this.asset_audit_unique_id.hashCode();
    h *= 1000003;
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (image_name == null) ? 0 : this.image_name.hashCode();
    h *= 1000003;
    h ^= (image_unique_id == null) ? 0 : this.image_unique_id.hashCode();
    h *= 1000003;
    h ^= (is_not_found_on_server == null) ? 0 : this.is_not_found_on_server.hashCode();
    h *= 1000003;
    h ^= (is_image_downloaded == null) ? 0 : this.is_image_downloaded.hashCode();
    h *= 1000003;
    h ^= (is_image_uploaded == null) ? 0 : this.is_image_uploaded.hashCode();
    h *= 1000003;
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h;
  }

}
