/*
 * Holds one immutable record of six nullable fields, four Long ids and two String values, set once
 * by the package-private constructor and returned unchanged by the accessors. equals, hashCode and
 * toString walk the same six fields in declaration order, so records that compare equal also hash
 * alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetUDFs extends AssetUDFs {

  private final Long _id;

  private final Long subsidiary_id;

  private final Long asset_id;

  private final Long udf_id;

  private final String value;

  private final String custom_value;

  /**
   * Arguments follow field order, and asset_id and udf_id are both Long, so the compiler cannot
   * catch them being swapped.
   */
  AutoValue_AssetUDFs(
      Long _id,
      Long subsidiary_id,
      Long asset_id,
      Long udf_id,
      String value,
      String custom_value) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.asset_id = asset_id;
    this.udf_id = udf_id;
    this.value = value;
    this.custom_value = custom_value;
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
  public String toString() {
    return "AssetUDFs{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "asset_id=" + asset_id + ", "
         + "udf_id=" + udf_id + ", "
         + "value=" + value + ", "
         + "custom_value=" + custom_value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any AssetUDFs through its accessors; value and custom_value are checked
    // separately, so records that differ only in custom_value are unequal.
    if (o instanceof AssetUDFs) {
      AssetUDFs that = (AssetUDFs) o;
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.asset_id == null) ? (that.asset_id() == null) : this.asset_id.equals(that.asset_id()))
           && ((this.udf_id == null) ? (that.udf_id() == null) : this.udf_id.equals(that.udf_id()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
           && ((this.custom_value == null) ? (that.custom_value() == null) : this.custom_value.equals(that.custom_value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as the other models, with null counting as
    // 0. When all six fields are null the result is just 1000003 to the sixth power, wrapped to
    // int.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (asset_id == null) ? 0 : this.asset_id.hashCode();
    h *= 1000003;
    h ^= (udf_id == null) ? 0 : this.udf_id.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    h *= 1000003;
    h ^= (custom_value == null) ? 0 : this.custom_value.hashCode();
    return h;
  }

}
