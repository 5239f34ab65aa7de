/*
 * Holds one immutable asset model row: an id, a subsidiary id, a code, a description and a brand
 * id, any of which may be null. The constructor stores the five values, and the accessors return
 * them unchanged. equals, hashCode and toString read the same five fields in the same order, so
 * two instances that compare equal also hash alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetModels extends AssetModels {

  private final Long _id;

  private final Long subsidiary_id;

  private final String code;

  private final String description;

  private final Long asset_brand_id;

  /**
   * This constructor is package-private and checks nothing, so every argument may be null and is
   * kept exactly as given in a final field.
   */
  AutoValue_AssetModels(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      Long asset_brand_id) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.asset_brand_id = asset_brand_id;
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
  public Long asset_brand_id() {
    return asset_brand_id;
  }

  @Override
  public String toString() {
    return "AssetModels{"
        + "_id=" + _id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "code=" + code + ", "
        + "description=" + description + ", "
        + "asset_brand_id=" + asset_brand_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssetModels) {
      AssetModels that = (AssetModels) o;
      // Each field is compared null-aware: two nulls match, but a null never matches a value. The
      // other side is read through its accessors, so any AssetModels subtype holding the same five
      // values counts as equal.
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.asset_brand_id == null) ? (that.asset_brand_id() == null) : this.asset_brand_id.equals(that.asset_brand_id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1. For each field in turn it multiplies by 1000003 and XORs in that
    // field's hash, with a null field adding 0. Int overflow simply wraps.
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
    h ^= (asset_brand_id == null) ? 0 : this.asset_brand_id.hashCode();
    return h;
  }

}
