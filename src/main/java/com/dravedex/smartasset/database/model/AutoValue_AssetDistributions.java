/*
 * Holds one asset distribution record as a concrete AssetDistributions: an id, subsidiary, asset,
 * zone and condition ids, a quantity and free-text remarks. The constructor stores each argument
 * unchanged in a final field, and the accessors hand them back. equals, hashCode and toString read
 * the same seven fields, so two records with the same values match each other in hash-based
 * collections.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetDistributions extends AssetDistributions {

  private final Long _id;
  private final Long subsidiary_id;
  private final Long asset_id;
  private final Long zone_id;
  private final Long quantity;
  private final Long asset_condition_id;
  private final String remarks;

  /**
   * No argument is checked, so any field may be null, and equals, hashCode and toString each treat
   * null as a valid value.
   */
  AutoValue_AssetDistributions(
      Long _id,
      Long subsidiary_id,
      Long asset_id,
      Long zone_id,
      Long quantity,
      Long asset_condition_id,
      String remarks) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.asset_id = asset_id;
    this.zone_id = zone_id;
    this.quantity = quantity;
    this.asset_condition_id = asset_condition_id;
    this.remarks = remarks;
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
  public Long zone_id() {
    return zone_id;
  }

  @Override
  public Long quantity() {
    return quantity;
  }

  @Override
  public Long asset_condition_id() {
    return asset_condition_id;
  }

  @Override
  public String remarks() {
    return remarks;
  }

  /**
   * String concatenation prints a null field as the text null, for example "zone_id=null,
   * quantity=3".
   */
  @Override
  public String toString() {
    return "AssetDistributions{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "asset_id=" + asset_id + ", "
         + "zone_id=" + zone_id + ", "
         + "quantity=" + quantity + ", "
         + "asset_condition_id=" + asset_condition_id + ", "
         + "remarks=" + remarks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AssetDistributions, not just this class, and reads the other side through its
    // accessors, so a different subclass with the same values also compares equal.
    if (o instanceof AssetDistributions) {
      AssetDistributions that = (AssetDistributions) o;
      // Two nulls count as a match, and Long values are compared with equals, so two separately
      // boxed 1000L values still match.
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.asset_id == null ? that.asset_id() == null : this.asset_id.equals(that.asset_id()))
           && (this.zone_id == null ? that.zone_id() == null : this.zone_id.equals(that.zone_id()))
           && (this.quantity == null ? that.quantity() == null : this.quantity.equals(that.quantity()))
           && (this.asset_condition_id == null ? that.asset_condition_id() == null : this.asset_condition_id.equals(that.asset_condition_id()))
           && (this.remarks == null ? that.remarks() == null : this.remarks.equals(that.remarks()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, with 0 for null; int overflow simply wraps and never throws.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (asset_id == null) ? 0 : this.asset_id.hashCode();
    h *= 1000003;
    h ^= (zone_id == null) ? 0 : this.zone_id.hashCode();
    h *= 1000003;
    h ^= (quantity == null) ? 0 : this.quantity.hashCode();
    h *= 1000003;
    h ^= (asset_condition_id == null) ? 0 : this.asset_condition_id.hashCode();
    h *= 1000003;
    h ^= (remarks == null) ? 0 : this.remarks.hashCode();
    return h;
  }

}
