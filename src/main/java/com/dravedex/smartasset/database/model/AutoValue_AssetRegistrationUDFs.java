/*
 * Holds one immutable value of a user-defined field recorded against an asset registration. It
 * stores the registration's unique id, a date, user and subsidiary ids, the field id, a value, a
 * custom value and an upload flag. The constructor stores the nine values and the accessors return
 * them. equals, hashCode and toString each cover all nine in declaration order.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetRegistrationUDFs extends AssetRegistrationUDFs {

  private final long _id;

  private final String asset_registration_unique_id;

  private final String date;

  private final Long user_id;

  private final Long subsidiary_id;

  private final Long udf_id;

  /**
   * value and custom_value are separate nullable strings. equals treats null differently from an
   * empty string in either one.
   */
  private final String value;

  private final String custom_value;

  private final Long is_uploaded;

  /**
   * Package-private and unchecked: only _id is required, and each other argument may be null.
   */
  AutoValue_AssetRegistrationUDFs(
      long _id,
      String asset_registration_unique_id,
      String date,
      Long user_id,
      Long subsidiary_id,
      Long udf_id,
      String value,
      String custom_value,
      Long is_uploaded) {
    this._id = _id;
    this.asset_registration_unique_id = asset_registration_unique_id;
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
  public String asset_registration_unique_id() {
    return asset_registration_unique_id;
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

  @Override
  public String toString() {
    return "AssetRegistrationUDFs{"
        + "_id=" + _id + ", "
        + "asset_registration_unique_id=" + asset_registration_unique_id + ", "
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
    if (o instanceof AssetRegistrationUDFs) {
      AssetRegistrationUDFs that = (AssetRegistrationUDFs) o;
      // _id is matched with ==, and each of the other eight fields is null-aware: two nulls are
      // equal, but null against any value, including "", is not. The other record is read through
      // its accessors, so any AssetRegistrationUDFs subtype can compare equal.
      return (this._id == that._id())
           && ((this.asset_registration_unique_id == null) ? (that.asset_registration_unique_id() == null) : this.asset_registration_unique_id.equals(that.asset_registration_unique_id()))
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && ((this.user_id == null) ? (that.user_id() == null) : this.user_id.equals(that.user_id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.udf_id == null) ? (that.udf_id() == null) : this.udf_id.equals(that.udf_id()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
           && ((this.custom_value == null) ? (that.custom_value() == null) : this.custom_value.equals(that.custom_value()))
           && ((this.is_uploaded == null) ? (that.is_uploaded() == null) : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long id to an int by XORing its high and low halves. For _id = 1, h goes from
    // 1000003 to 1000003 ^ 1 = 1000002 before the next field is mixed in.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (asset_registration_unique_id == null) ? 0 : this.asset_registration_unique_id.hashCode();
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
