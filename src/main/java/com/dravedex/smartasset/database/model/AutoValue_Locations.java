/*
 * Immutable location record whose five fields may each be null. The constructor sets the fields
 * once and the accessors return them. equals and hashCode visit the fields in the same order, so
 * equal instances always produce equal hashes.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_Locations extends Locations {

  private final Long _id;

  private final Long subsidiary_id;

  private final String code;

  private final String description;

  private final Long site_id;

  /**
   * Each argument is stored as given, without null checks, so any field and its accessor can be
   * null.
   */
  AutoValue_Locations(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      Long site_id) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.site_id = site_id;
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
  public Long site_id() {
    return site_id;
  }

  @Override
  public String toString() {
    return "Locations{"
        + "_id=" + _id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "code=" + code + ", "
        + "description=" + description + ", "
        + "site_id=" + site_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Locations matches, and its values are read through its accessors. A null field matches
    // only a null field, and the chain stops at the first field that differs.
    if (o instanceof Locations) {
      Locations that = (Locations) o;
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.site_id == null) ? (that.site_id() == null) : this.site_id.equals(that.site_id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, h is multiplied by 1000003 and then XORed with that field's hash, where a
    // null field counts as 0. For example, an _id of 5 gives 1000003 ^ 5 = 1000006 after the first
    // step. Later products wrap around silently on int overflow.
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
    h ^= (site_id == null) ? 0 : this.site_id.hashCode();
    return h;
  }

}
