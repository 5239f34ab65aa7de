/*
 * Holds five immutable values for one sub-class record and implements the abstract accessors of
 * AssetSubClasses. equals compares all five values, and hashCode mixes the same five in the same
 * order, so equal instances always hash alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetSubClasses extends AssetSubClasses {

  /**
   * Unlike the registration record, the id here is a boxed Long and may be null; equals treats two
   * null ids as equal.
   */
  private final Long _id;

  private final Long subsidiary_id;

  private final String code;

  private final String description;

  private final Long asset_class_id;

  /**
   * Stores the arguments as given, with no null or format checks.
   */
  AutoValue_AssetSubClasses(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      Long asset_class_id) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.asset_class_id = asset_class_id;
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
  public Long asset_class_id() {
    return asset_class_id;
  }

  @Override
  public String toString() {
    return "AssetSubClasses{"
        + "_id=" + _id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "code=" + code + ", "
        + "description=" + description + ", "
        + "asset_class_id=" + asset_class_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any AssetSubClasses instance by reading its values through accessors, so another
    // subclass with the same values also compares equal.
    if (o instanceof AssetSubClasses) {
      AssetSubClasses that = (AssetSubClasses) o;
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.asset_class_id == null) ? (that.asset_class_id() == null) : this.asset_class_id.equals(that.asset_class_id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as the registration record: multiply by 1000003, XOR in each field's
    // hash, and let a null add 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (_id == null) ? 0 : _id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_class_id == null) ? 0 : asset_class_id.hashCode();
    return h$;
  }

}
