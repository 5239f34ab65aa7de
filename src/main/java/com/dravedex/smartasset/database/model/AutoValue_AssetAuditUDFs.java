/*
 * Keeps one AssetAuditUDFs record as an immutable value: nine fields set in the constructor, read
 * back through accessors, and used together by equals, hashCode and toString. The value and
 * custom_value strings are stored exactly as given; this class neither parses nor validates them.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetAuditUDFs extends AssetAuditUDFs {

  /**
   * Only _id is a primitive, so it is compared with == and is never null; the other eight fields
   * are boxed and may be null.
   */
  private final long _id;
  private final String asset_audit_unique_id;
  private final String date;
  private final Long user_id;
  private final Long subsidiary_id;
  private final Long udf_id;
  private final String value;
  private final String custom_value;
  private final Long is_uploaded;

  /**
   * Assigns each argument directly, so a null passed in is returned unchanged by its accessor.
   */
  AutoValue_AssetAuditUDFs(
      long _id,
      String asset_audit_unique_id,
      String date,
      Long user_id,
      Long subsidiary_id,
      Long udf_id,
      String value,
      String custom_value,
      Long is_uploaded) {
    this._id = _id;
    this.asset_audit_unique_id = asset_audit_unique_id;
    this.date = date;
    this.user_id = user_id;
    this.subsidiary_id = subsidiary_id;
    this.udf_id = udf_id;
    this.value = value;
    this.custom_value = custom_value;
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
  public Long udf_id() {
    return udf_id;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String custom_value() {
    return custom_value;
  }

  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  /**
   * Lists all nine fields in declaration order, with null values appearing as the text null.
   */
  @Override
  public String toString() {
    return "AssetAuditUDFs{"
         + "_id=" + _id + ", "
         + "asset_audit_unique_id=" + asset_audit_unique_id + ", "
         + "date=" + date + ", "
         + "user_id=" + user_id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "udf_id=" + udf_id + ", "
         + "value=" + value + ", "
         + "custom_value=" + custom_value + ", "
         + "is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssetAuditUDFs) {
      AssetAuditUDFs that = (AssetAuditUDFs) o;
      // Two records match only when all nine fields match, with null counting as equal to null.
      // The other side is read through its accessors, so any AssetAuditUDFs implementation
      // qualifies.
      return (this._id == that._id())
           && (this.asset_audit_unique_id == null ? that.asset_audit_unique_id() == null : this.asset_audit_unique_id.equals(that.asset_audit_unique_id()))
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.udf_id == null ? that.udf_id() == null : this.udf_id.equals(that.udf_id()))
           && (this.value == null ? that.value() == null : this.value.equals(that.value()))
           && (this.custom_value == null ? that.custom_value() == null : this.custom_value.equals(that.custom_value()))
           && (this.is_uploaded == null ? that.is_uploaded() == null : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in declaration order by multiplying by 1000003 and XORing in each field's
    // hash, with a null field contributing 0. Equal records therefore always share a hash.
    int h = 1;
    h *= 1000003;
    // The id's upper and lower 32 bits are XORed into one int; for example, -1 (all bits set)
    // folds to 0.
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
    h ^= (udf_id == null) ? 0 : this.udf_id.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    h *= 1000003;
    h ^= (custom_value == null) ? 0 : this.custom_value.hashCode();
    h *= 1000003;
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h;
  }

}
