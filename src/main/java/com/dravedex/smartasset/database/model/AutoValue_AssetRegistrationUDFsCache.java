/*
 * Holds nine immutable values for one record tied to an asset registration, set once by the
 * constructor and read back through overrides of the parent's accessors. equals, hashCode and
 * toString all cover the same nine fields in the same order, so equal objects always produce equal
 * hashes. Reference fields may be null, and the comparison, hashing and printing each handle null
 * explicitly.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetRegistrationUDFsCache extends AssetRegistrationUDFsCache {

  /**
   * Primitive long, so unlike the Long fields it can never be null and is compared with == rather
   * than equals().
   */
  private final long _id;

  private final String asset_registration_unique_id;

  private final String date;

  private final Long user_id;

  private final Long subsidiary_id;

  private final Long udf_id;

  private final String value;

  private final String custom_value;

  private final Long is_uploaded;

  /**
   * Stores each argument as given with no null checks, so every reference field may end up null.
   */
  AutoValue_AssetRegistrationUDFsCache(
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
    // Null fields are printed as the text "null" by string concatenation rather than raising an
    // error.
    return "AssetRegistrationUDFsCache{"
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
    // Tests against the parent type and reads the other object through its accessors, so an
    // instance of any other subclass holding the same values compares equal; a null argument fails
    // instanceof and returns false.
    if (o instanceof AssetRegistrationUDFsCache) {
      AssetRegistrationUDFsCache that = (AssetRegistrationUDFsCache) o;
      // For each reference field, null matches only null; otherwise the values are compared with
      // equals().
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
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, using
    // 0 for null; int overflow simply wraps around.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its high and low halves, so both 1L and 1L<<32
    // contribute 1.
    h$ ^= (int) ((this._id >>> 32) ^ this._id);
    h$ *= 1000003;
    h$ ^= (asset_registration_unique_id == null) ? 0 : this.asset_registration_unique_id.hashCode();
    h$ *= 1000003;
    h$ ^= (date == null) ? 0 : this.date.hashCode();
    h$ *= 1000003;
    h$ ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (udf_id == null) ? 0 : this.udf_id.hashCode();
    h$ *= 1000003;
    h$ ^= (value == null) ? 0 : this.value.hashCode();
    h$ *= 1000003;
    h$ ^= (custom_value == null) ? 0 : this.custom_value.hashCode();
    h$ *= 1000003;
    h$ ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h$;
  }

}
