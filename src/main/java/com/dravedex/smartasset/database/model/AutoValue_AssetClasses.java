/*
 * Holds one immutable asset-class row of five nullable values: an id, subsidiary id, code,
 * description and a separate asset_classes_id. Accessors return them unchanged, and equals,
 * hashCode and toString all cover the same five fields in order.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetClasses extends AssetClasses {
  /**
   * Unlike the check classes, the id here is a boxed Long, so it may be null and equals compares
   * it with equals rather than ==.
   */
  private final Long _id;
  private final Long subsidiary_id;
  private final String code;
  private final String description;
  /**
   * Held apart from _id; nothing here requires the two to match.
   */
  private final Long asset_classes_id;

  AutoValue_AssetClasses(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      Long asset_classes_id) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.asset_classes_id = asset_classes_id;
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
  public Long asset_classes_id() {
    return asset_classes_id;
  }

  @Override
  public String toString() {
    return "AssetClasses{"
        + "_id=" + _id
        + ", subsidiary_id=" + subsidiary_id
        + ", code=" + code
        + ", description=" + description
        + ", asset_classes_id=" + asset_classes_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssetClasses) {
      AssetClasses that = (AssetClasses) o;
      // A null field matches only a null field, so two rows with every value null are equal.
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.code == null ? that.code() == null : this.code.equals(that.code()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()))
           && (this.asset_classes_id == null ? that.asset_classes_id() == null : this.asset_classes_id.equals(that.asset_classes_id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in a field hash, with null as 0. For example, _id 5
    // makes the first step 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : _id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : code.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (asset_classes_id == null) ? 0 : asset_classes_id.hashCode();
    return h;
  }
}
