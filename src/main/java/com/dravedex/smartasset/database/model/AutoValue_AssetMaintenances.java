/*
 * Holds one immutable maintenance record of twenty values: a primitive long _id plus nineteen
 * nullable Long or String fields, including procedure_id, number, document_status_id and
 * is_scanned. The package-private constructor stores each value once, and the accessor overrides
 * hand them back unchanged. equals, hashCode and toString cover every field in declaration order,
 * which makes instances usable as map keys or set members by value.
 */
package com.dravedex.smartasset.database.model;

import android.support.annotation.Nullable;

/**
 * Final with a package-private constructor, so instances are only created from within this package
 * and the value-based equality cannot be extended by a subclass.
 */
final class AutoValue_AssetMaintenances extends AssetMaintenances {

  /**
   * The only primitive field; the remaining nineteen are boxed and may be null, which is why the
   * methods below check for null on every field except this one.
   */
  private final long _id;
  private final Long subsidiary_id;
  private final String asset_maintenance_id;
  private final Long procedure_id;
  private final String number;
  private final Long document_status_id;
  private final String date;
  private final String code;
  private final Long asset_id;
  private final Long asset_condition_id;
  private final Long zone_id;
  private final Long user_id;
  private final Long schedule_id;
  private final String begin_time;
  private final String complete_time;
  private final String gps_latitude;
  private final String gps_longitude;
  private final String remarks;
  private final Long is_scanned;
  private final Long is_uploaded;

  /**
   * Arguments are assigned in order with no validation. Because several adjacent parameters share
   * a type (procedure_id and document_status_id are Long; number, date and code are String), a
   * call that swaps two of them compiles and misfiles the data.
   */
  AutoValue_AssetMaintenances(
      long _id,
      @Nullable Long subsidiary_id,
      @Nullable String asset_maintenance_id,
      @Nullable Long procedure_id,
      @Nullable String number,
      @Nullable Long document_status_id,
      @Nullable String date,
      @Nullable String code,
      @Nullable Long asset_id,
      @Nullable Long asset_condition_id,
      @Nullable Long zone_id,
      @Nullable Long user_id,
      @Nullable Long schedule_id,
      @Nullable String begin_time,
      @Nullable String complete_time,
      @Nullable String gps_latitude,
      @Nullable String gps_longitude,
      @Nullable String remarks,
      @Nullable Long is_scanned,
      @Nullable Long is_uploaded) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.asset_maintenance_id = asset_maintenance_id;
    this.procedure_id = procedure_id;
    this.number = number;
    this.document_status_id = document_status_id;
    this.date = date;
    this.code = code;
    this.asset_id = asset_id;
    this.asset_condition_id = asset_condition_id;
    this.zone_id = zone_id;
    this.user_id = user_id;
    this.schedule_id = schedule_id;
    this.begin_time = begin_time;
    this.complete_time = complete_time;
    this.gps_latitude = gps_latitude;
    this.gps_longitude = gps_longitude;
    this.remarks = remarks;
    this.is_scanned = is_scanned;
    this.is_uploaded = is_uploaded;
  }

  /**
   * Each getter returns its stored immutable String or Long, or null, with no defaulting.
   */
  @Override
  public long _id() {
    return _id;
  }

  @Nullable
  @Override
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Nullable
  @Override
  public String asset_maintenance_id() {
    return asset_maintenance_id;
  }

  @Nullable
  @Override
  public Long procedure_id() {
    return procedure_id;
  }

  @Nullable
  @Override
  public String number() {
    return number;
  }

  @Nullable
  @Override
  public Long document_status_id() {
    return document_status_id;
  }

  @Nullable
  @Override
  public String date() {
    return date;
  }

  @Nullable
  @Override
  public String code() {
    return code;
  }

  @Nullable
  @Override
  public Long asset_id() {
    return asset_id;
  }

  @Nullable
  @Override
  public Long asset_condition_id() {
    return asset_condition_id;
  }

  @Nullable
  @Override
  public Long zone_id() {
    return zone_id;
  }

  @Nullable
  @Override
  public Long user_id() {
    return user_id;
  }

  @Nullable
  @Override
  public Long schedule_id() {
    return schedule_id;
  }

  @Nullable
  @Override
  public String begin_time() {
    return begin_time;
  }

  @Nullable
  @Override
  public String complete_time() {
    return complete_time;
  }

  @Nullable
  @Override
  public String gps_latitude() {
    return gps_latitude;
  }

  @Nullable
  @Override
  public String gps_longitude() {
    return gps_longitude;
  }

  @Nullable
  @Override
  public String remarks() {
    return remarks;
  }

  @Nullable
  @Override
  public Long is_scanned() {
    return is_scanned;
  }

  @Nullable
  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  /**
   * Builds name=value pairs for all twenty fields under the label "AssetMaintenances", with null
   * fields shown as null. For example, _id 3 with every other field null yields
   * "AssetMaintenances{_id=3, subsidiary_id=null, ..., is_uploaded=null}".
   */
  @Override
  public String toString() {
    return "AssetMaintenances{"
        + "_id=" + _id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "asset_maintenance_id=" + asset_maintenance_id + ", "
        + "procedure_id=" + procedure_id + ", "
        + "number=" + number + ", "
        + "document_status_id=" + document_status_id + ", "
        + "date=" + date + ", "
        + "code=" + code + ", "
        + "asset_id=" + asset_id + ", "
        + "asset_condition_id=" + asset_condition_id + ", "
        + "zone_id=" + zone_id + ", "
        + "user_id=" + user_id + ", "
        + "schedule_id=" + schedule_id + ", "
        + "begin_time=" + begin_time + ", "
        + "complete_time=" + complete_time + ", "
        + "gps_latitude=" + gps_latitude + ", "
        + "gps_longitude=" + gps_longitude + ", "
        + "remarks=" + remarks + ", "
        + "is_scanned=" + is_scanned + ", "
        + "is_uploaded=" + is_uploaded
        + "}";
  }

  /**
   * Matches any AssetMaintenances, whatever its concrete class, because the other instance is read
   * only through its accessors. Two fields match when both are null or when equals holds, so a
   * null never equals a set value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null argument or an object of an unrelated type fails this test, and the method returns
    // false.
    if (o instanceof AssetMaintenances) {
      AssetMaintenances that = (AssetMaintenances) o;
      // Evaluation stops at the first mismatch. The field list here must stay identical to the one
      // in hashCode, or equal objects could hash differently.
      return (this._id == that._id())
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.asset_maintenance_id == null ? that.asset_maintenance_id() == null : this.asset_maintenance_id.equals(that.asset_maintenance_id()))
           && (this.procedure_id == null ? that.procedure_id() == null : this.procedure_id.equals(that.procedure_id()))
           && (this.number == null ? that.number() == null : this.number.equals(that.number()))
           && (this.document_status_id == null ? that.document_status_id() == null : this.document_status_id.equals(that.document_status_id()))
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.code == null ? that.code() == null : this.code.equals(that.code()))
           && (this.asset_id == null ? that.asset_id() == null : this.asset_id.equals(that.asset_id()))
           && (this.asset_condition_id == null ? that.asset_condition_id() == null : this.asset_condition_id.equals(that.asset_condition_id()))
           && (this.zone_id == null ? that.zone_id() == null : this.zone_id.equals(that.zone_id()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.schedule_id == null ? that.schedule_id() == null : this.schedule_id.equals(that.schedule_id()))
           && (this.begin_time == null ? that.begin_time() == null : this.begin_time.equals(that.begin_time()))
           && (this.complete_time == null ? that.complete_time() == null : this.complete_time.equals(that.complete_time()))
           && (this.gps_latitude == null ? that.gps_latitude() == null : this.gps_latitude.equals(that.gps_latitude()))
           && (this.gps_longitude == null ? that.gps_longitude() == null : this.gps_longitude.equals(that.gps_longitude()))
           && (this.remarks == null ? that.remarks() == null : this.remarks.equals(that.remarks()))
           && (this.is_scanned == null ? that.is_scanned() == null : this.is_scanned.equals(that.is_scanned()))
           && (this.is_uploaded == null ? that.is_uploaded() == null : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  /**
   * Mixes each field in turn: multiply the running value by 1000003, then XOR the field's hash, or
   * 0 when the field is null. Overflow wraps within int, which is fine. Using the same fields as
   * equals keeps equal instances on equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Combines the upper and lower 32 bits of _id by XOR before narrowing to int. For example, _id
    // 0xFFFFFFFF gives 0 ^ 0xFFFFFFFF, which casts to -1.
    h$ ^= (int) ((_id >>> 32) ^ _id);
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_maintenance_id == null) ? 0 : this.asset_maintenance_id.hashCode();
    h$ *= 1000003;
    h$ ^= (procedure_id == null) ? 0 : this.procedure_id.hashCode();
    h$ *= 1000003;
    h$ ^= (number == null) ? 0 : this.number.hashCode();
    h$ *= 1000003;
    h$ ^= (document_status_id == null) ? 0 : this.document_status_id.hashCode();
    h$ *= 1000003;
    h$ ^= (date == null) ? 0 : this.date.hashCode();
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : this.code.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_id == null) ? 0 : this.asset_id.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_condition_id == null) ? 0 : this.asset_condition_id.hashCode();
    h$ *= 1000003;
    h$ ^= (zone_id == null) ? 0 : this.zone_id.hashCode();
    h$ *= 1000003;
    h$ ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h$ *= 1000003;
    h$ ^= (schedule_id == null) ? 0 : this.schedule_id.hashCode();
    h$ *= 1000003;
    h$ ^= (begin_time == null) ? 0 : this.begin_time.hashCode();
    h$ *= 1000003;
    h$ ^= (complete_time == null) ? 0 : this.complete_time.hashCode();
    h$ *= 1000003;
    h$ ^= (gps_latitude == null) ? 0 : this.gps_latitude.hashCode();
    h$ *= 1000003;
    h$ ^= (gps_longitude == null) ? 0 : this.gps_longitude.hashCode();
    h$ *= 1000003;
    h$ ^= (remarks == null) ? 0 : this.remarks.hashCode();
    h$ *= 1000003;
    h$ ^= (is_scanned == null) ? 0 : this.is_scanned.hashCode();
    h$ *= 1000003;
    // This is the last field mixed in. A field added to the record must also get a step here and a
    // clause in equals.
    h$ ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h$;
  }

}
