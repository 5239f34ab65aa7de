/*
 * Holds one asset brand row as an immutable value of five nullable fields. The package-private
 * constructor stores them unchanged, and equals, hashCode and toString are all built from the same
 * five fields in declaration order.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetBrands extends AssetBrands {

  /**
   * _id is a Long here, so it may be null and equals compares it with equals rather than ==.
   */
  private final Long _id;
  private final Long subsidiary_id;
  private final String code;
  private final String description;
  private final Long asset_sub_class_id;

  AutoValue_AssetBrands(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      Long asset_sub_class_id) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.asset_sub_class_id = asset_sub_class_id;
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
  public String code() {
    return code;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public Long asset_sub_class_id() {
    return asset_sub_class_id;
  }

  @Override
  public String toString() {
    return "AssetBrands{"
        + "_id=" + _id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "code=" + code + ", "
        + "description=" + description + ", "
        + "asset_sub_class_id=" + asset_sub_class_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AssetBrands subtype with the same five values compares equal, because the other side is
    // read through its accessors.
    if (o instanceof AssetBrands) {
      AssetBrands that = (AssetBrands) o;
      // All five fields are compared null-safely, so two instances whose fields are all null are
      // equal.
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
          && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
          && (this.code == null ? that.code() == null : this.code.equals(that.code()))
          && (this.description == null ? that.description() == null : this.description.equals(that.description()))
          && (this.asset_sub_class_id == null ? that.asset_sub_class_id() == null : this.asset_sub_class_id.equals(that.asset_sub_class_id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme: multiply by 1000003, then XOR in each field's hash, with null
    // contributing 0 and int overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (asset_sub_class_id == null) ? 0 : this.asset_sub_class_id.hashCode();
    return h;
  }

}
