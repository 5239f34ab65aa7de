/*
 * Immutable UDFTypes value with three nullable fields, stored unchecked by the constructor and
 * returned unchanged by the accessors.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_UDFTypes extends UDFTypes {

  private final Long _id;

  private final Long subsidiary_id;

  private final String type;

  AutoValue_UDFTypes(
      Long _id,
      Long subsidiary_id,
      String type) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.type = type;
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
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "UDFTypes{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any UDFTypes implementation whose three accessor values are equal, with null
    // matching only null.
    if (o instanceof UDFTypes) {
      UDFTypes that = (UDFTypes) o;
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the three field hashes in declaration order with the multiplier 1000003, using 0 for
    // null. For example, _id = 2 with the rest null gives h = 1000003 ^ 2 = 1000001, then 1000001
    // × 1000003 × 1000003 in wrapping int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : _id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    return h;
  }

}
