/*
 * Holds one immutable asset-check row: a primitive long id and twenty nullable String and Long
 * columns. These cover the asset, its codes and text, condition, zone, quantity, write-off and
 * transfer marks, GPS position and status flags. The constructor fixes every field, the accessors
 * return them unchanged, and equals, hashCode and toString each visit all twenty-one fields in
 * declaration order. Any field added must be carried through the constructor and those three
 * methods together, or equal rows could produce different hashes.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetChecks extends AssetChecks {
  /**
   * Primitive, so never null, and equals uses == on it. Every other field is boxed and may be
   * null.
   */
  private final long _id;
  private final String date;
  private final Long user_id;
  private final String asset_check_unique_id;
  private final Long asset_id;
  private final Long subsidiary_id;
  private final String code;
  private final String description;
  private final String remarks;
  /**
   * serialized and serial_number are stored independently; nothing here ties a serial number to
   * the serialized value.
   */
  private final Long serialized;
  private final String serial_number;
  private final Long asset_condition_id;
  private final Long zone_id;
  /**
   * Boxed, so a quantity may be null as well as zero or negative; no range is enforced here.
   */
  private final Long quantity;
  /**
   * The two marks are separate nullable values, and this class does not stop both from being set
   * at once.
   */
  private final Long mark_for_write_off;
  private final Long mark_for_transfer;
  /**
   * Coordinates are kept as text, so equals compares strings: 1.50 and 1.5 are different values
   * here even though they name the same number.
   */
  private final String gps_latitude;
  private final String gps_longitude;
  private final Long is_verified;
  private final Long is_scanned;
  private final Long is_uploaded;

  /**
   * Package-private and positional. Many neighbouring parameters share a type, so swapping, say,
   * gps_latitude and gps_longitude still compiles and stores them crossed. No argument is checked.
   */
  AutoValue_AssetChecks(
      long _id,
      String date,
      Long user_id,
      String asset_check_unique_id,
      Long asset_id,
      Long subsidiary_id,
      String code,
      String description,
      String remarks,
      Long serialized,
      String serial_number,
      Long asset_condition_id,
      Long zone_id,
      Long quantity,
      Long mark_for_write_off,
      Long mark_for_transfer,
      String gps_latitude,
      String gps_longitude,
      Long is_verified,
      Long is_scanned,
      Long is_uploaded) {
    this._id = _id;
    this.date = date;
    this.user_id = user_id;
    this.asset_check_unique_id = asset_check_unique_id;
    this.asset_id = asset_id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.remarks = remarks;
    this.serialized = serialized;
    this.serial_number = serial_number;
    this.asset_condition_id = asset_condition_id;
    this.zone_id = zone_id;
    this.quantity = quantity;
    this.mark_for_write_off = mark_for_write_off;
    this.mark_for_transfer = mark_for_transfer;
    this.gps_latitude = gps_latitude;
    this.gps_longitude = gps_longitude;
    this.is_verified = is_verified;
    this.is_scanned = is_scanned;
    this.is_uploaded = is_uploaded;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public String date() {
    return date;
  }

  @Override
  public Long user_id() {
    return user_id;
  }

  @Override
  public String asset_check_unique_id() {
    return asset_check_unique_id;
  }

  @Override
  public Long asset_id() {
    return asset_id;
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
  public String remarks() {
    return remarks;
  }

  @Override
  public Long serialized() {
    return serialized;
  }

  @Override
  public String serial_number() {
    return serial_number;
  }

  @Override
  public Long asset_condition_id() {
    return asset_condition_id;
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
  public Long mark_for_write_off() {
    return mark_for_write_off;
  }

  @Override
  public Long mark_for_transfer() {
    return mark_for_transfer;
  }

  @Override
  public String gps_latitude() {
    return gps_latitude;
  }

  @Override
  public String gps_longitude() {
    return gps_longitude;
  }

  @Override
  public Long is_verified() {
    return is_verified;
  }

  @Override
  public Long is_scanned() {
    return is_scanned;
  }

  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  @Override
  public String toString() {
    // Names the abstract AssetChecks type and prints nulls as null. remarks and description appear
    // verbatim, commas and braces included, so the output cannot be split reliably on commas.
    return "AssetChecks{"
        + "_id=" + _id
        + ", date=" + date
        + ", user_id=" + user_id
        + ", asset_check_unique_id=" + asset_check_unique_id
        + ", asset_id=" + asset_id
        + ", subsidiary_id=" + subsidiary_id
        + ", code=" + code
        + ", description=" + description
        + ", remarks=" + remarks
        + ", serialized=" + serialized
        + ", serial_number=" + serial_number
        + ", asset_condition_id=" + asset_condition_id
        + ", zone_id=" + zone_id
        + ", quantity=" + quantity
        + ", mark_for_write_off=" + mark_for_write_off
        + ", mark_for_transfer=" + mark_for_transfer
        + ", gps_latitude=" + gps_latitude
        + ", gps_longitude=" + gps_longitude
        + ", is_verified=" + is_verified
        + ", is_scanned=" + is_scanned
        + ", is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AssetChecks implementation, not only this class, can compare equal. A null or a
    // different type returns false.
    if (o instanceof AssetChecks) {
      AssetChecks that = (AssetChecks) o;
      // _id is checked first with ==. Each of the twenty boxed fields must then be null on both
      // sides or equal by equals, and the chain stops at the first mismatch.
      return (this._id == that._id())
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.asset_check_unique_id == null ? that.asset_check_unique_id() == null : this.asset_check_unique_id.equals(that.asset_check_unique_id()))
           && (this.asset_id == null ? that.asset_id() == null : this.asset_id.equals(that.asset_id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.code == null ? that.code() == null : this.code.equals(that.code()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()))
           && (this.remarks == null ? that.remarks() == null : this.remarks.equals(that.remarks()))
           && (this.serialized == null ? that.serialized() == null : this.serialized.equals(that.serialized()))
           && (this.serial_number == null ? that.serial_number() == null : this.serial_number.equals(that.serial_number()))
           && (this.asset_condition_id == null ? that.asset_condition_id() == null : this.asset_condition_id.equals(that.asset_condition_id()))
           && (this.zone_id == null ? that.zone_id() == null : this.zone_id.equals(that.zone_id()))
           && (this.quantity == null ? that.quantity() == null : this.quantity.equals(that.quantity()))
           && (this.mark_for_write_off == null ? that.mark_for_write_off() == null : this.mark_for_write_off.equals(that.mark_for_write_off()))
           && (this.mark_for_transfer == null ? that.mark_for_transfer() == null : this.mark_for_transfer.equals(that.mark_for_transfer()))
           && (this.gps_latitude == null ? that.gps_latitude() == null : this.gps_latitude.equals(that.gps_latitude()))
           && (this.gps_longitude == null ? that.gps_longitude() == null : this.gps_longitude.equals(that.gps_longitude()))
           && (this.is_verified == null ? that.is_verified() == null : this.is_verified.equals(that.is_verified()))
           && (this.is_scanned == null ? that.is_scanned() == null : this.is_scanned.equals(that.is_scanned()))
           && (this.is_uploaded == null ? that.is_uploaded() == null : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same field order as equals. h is multiplied by 1000003 twenty-one times, each
    // product wrapping on int overflow, and a null field contributes 0 rather than throwing.
    int h = 1;
    h *= 1000003;
    // Folds the long id into 32 bits. For example, _id 4294967297 (2^32 + 1) gives 1 ^ 4294967297
    // = 4294967296, whose low int is 0, the same contribution as _id 0.
    h ^= (_id >>> 32) ^ _id;
    h *= 1000003;
    h ^= (date == null) ? 0 : date.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : user_id.hashCode();
    h *= 1000003;
    h ^= (asset_check_unique_id == null) ? 0 : asset_check_unique_id.hashCode();
    h *= 1000003;
    h ^= (asset_id == null) ? 0 : asset_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : code.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (remarks == null) ? 0 : remarks.hashCode();
    h *= 1000003;
    h ^= (serialized == null) ? 0 : serialized.hashCode();
    h *= 1000003;
    h ^= (serial_number == null) ? 0 : serial_number.hashCode();
    h *= 1000003;
    h ^= (asset_condition_id == null) ? 0 : asset_condition_id.hashCode();
    h *= 1000003;
    h ^= (zone_id == null) ? 0 : zone_id.hashCode();
    h *= 1000003;
    h ^= (quantity == null) ? 0 : quantity.hashCode();
    h *= 1000003;
    h ^= (mark_for_write_off == null) ? 0 : mark_for_write_off.hashCode();
    h *= 1000003;
    h ^= (mark_for_transfer == null) ? 0 : mark_for_transfer.hashCode();
    h *= 1000003;
    h ^= (gps_latitude == null) ? 0 : gps_latitude.hashCode();
    h *= 1000003;
    h ^= (gps_longitude == null) ? 0 : gps_longitude.hashCode();
    h *= 1000003;
    h ^= (is_verified == null) ? 0 : is_verified.hashCode();
    h *= 1000003;
    h ^= (is_scanned == null) ? 0 : is_scanned.hashCode();
    h *= 1000003;
    // Two equal rows always reach this line with the same h, since hashCode reads exactly the
    // fields that equals compares.
    h ^= (is_uploaded == null) ? 0 : is_uploaded.hashCode();
    return h;
  }
}
