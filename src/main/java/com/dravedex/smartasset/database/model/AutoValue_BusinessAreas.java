/*
 * Holds one immutable business area record of four nullable fields: id, subsidiary id, code and
 * description. equals matches any BusinessAreas whose accessors return equal values, and hashCode
 * mixes the same fields in the same order, so equal records always hash alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_BusinessAreas extends BusinessAreas {

  private final Long _id;
  private final Long subsidiary_id;
  private final String code;
  private final String description;

  /**
   * Stores the four arguments unchecked, and null is allowed for each.
   */
  AutoValue_BusinessAreas(
      Long _id,
      Long subsidiary_id,
      String code,
      String description) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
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
  public String toString() {
    return "BusinessAreas{"
         + "_id=" + _id
         + ", subsidiary_id=" + subsidiary_id
         + ", code=" + code
         + ", description=" + description
        + "}";
  }

  /**
   * Null matches only null. The && chain stops at the first field that differs.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BusinessAreas) {
      BusinessAreas that = (BusinessAreas) o;
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.code == null ? that.code() == null : this.code.equals(that.code()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()));
    }
    return false;
  }

  /**
   * Multiplies by 1000003 before XORing in each field's hash, with null adding 0. With every field
   * null, the result is 1 times 1000003 raised to the fourth power, wrapped to an int.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (_id == null) ? 0 : _id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    return h$;
  }

}
