/*
 * Immutable Zones value with five nullable fields, stored unchecked by the constructor and
 * returned unchanged by the accessors. toString, equals and hashCode each cover all five fields in
 * declaration order.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_Zones extends Zones {

  private final Long _id;

  private final Long subsidiary_id;

  private final String code;

  private final String description;

  /**
   * A nullable Long like the other ids. It takes part in equals and hashCode, so zones that differ
   * only here are unequal.
   */
  private final Long location_id;

  AutoValue_Zones(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      Long location_id) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.location_id = location_id;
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
  public Long location_id() {
    return location_id;
  }

  @Override
  public String toString() {
    return "Zones{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "code=" + code + ", "
         + "description=" + description + ", "
         + "location_id=" + location_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Zones implementation can match through its accessors. Long fields compare by value, so
    // two separate Long objects holding 3 are equal here.
    if (o instanceof Zones) {
      Zones that = (Zones) o;
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.location_id == null) ? (that.location_id() == null) : this.location_id.equals(that.location_id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in a field hash, using 0 for null. For
    // example, with every field null the five multiplications leave 1000003 to the fifth power,
    // wrapped to int.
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
    h ^= (location_id == null) ? 0 : location_id.hashCode();
    return h;
  }

}
