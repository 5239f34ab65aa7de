/*
 * Holds one immutable maintenance-image record of twenty-two values: a primitive long _id plus
 * twenty-one nullable Long or String fields. The package-private constructor stores every value,
 * and each accessor override returns its field unchanged. equals, hashCode and toString all walk
 * the same fields in declaration order, so two instances built from equal values compare equal,
 * hash alike and print alike. All fields are final and nothing reassigns them, so an instance
 * never changes after construction and can be shared freely between callers.
 */
package com.dravedex.smartasset.database.model;

import android.support.annotation.Nullable;

/**
 * Final and package-private, so only code in this package can create instances, and no subclass
 * can add state that would break the field-by-field equality below.
 */
final class AutoValue_AssetMaintenanceImages extends AssetMaintenanceImages {

  /**
   * _id is the only primitive field, so it can never be null; equals compares it with == while
   * every other field goes through a null-aware equals.
   */
  private final long _id;
  private final Long subsidiary_id;
  private final String asset_maintenance_image_id;
  private final String asset_maintenance_id;
  private final String image_name;
  private final Long image_unique_id;
  private final Long is_not_found_on_server;
  private final Long is_image_downloaded;
  private final Long is_image_uploaded;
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
  private final Long is_uploaded;

  /**
   * Each argument is copied straight into its field, with no null check, range check or
   * conversion. Binding is purely positional, and many neighbouring parameters share a type
   * (asset_id, asset_condition_id, zone_id, user_id and schedule_id are all Long). Swapping two of
   * them still compiles and silently stores the values under the wrong names, so callers must
   * follow this exact order.
   */
  AutoValue_AssetMaintenanceImages(
      long _id,
      @Nullable Long subsidiary_id,
      @Nullable String asset_maintenance_image_id,
      @Nullable String asset_maintenance_id,
      @Nullable String image_name,
      @Nullable Long image_unique_id,
      @Nullable Long is_not_found_on_server,
      @Nullable Long is_image_downloaded,
      @Nullable Long is_image_uploaded,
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
      @Nullable Long is_uploaded) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.asset_maintenance_image_id = asset_maintenance_image_id;
    this.asset_maintenance_id = asset_maintenance_id;
    this.image_name = image_name;
    this.image_unique_id = image_unique_id;
    this.is_not_found_on_server = is_not_found_on_server;
    this.is_image_downloaded = is_image_downloaded;
    this.is_image_uploaded = is_image_uploaded;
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
    this.is_uploaded = is_uploaded;
  }

  /**
   * Each accessor returns the stored reference itself; String and Long are immutable, so nothing a
   * caller does with the result can change this instance.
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
  public String asset_maintenance_image_id() {
    return asset_maintenance_image_id;
  }

  @Nullable
  @Override
  public String asset_maintenance_id() {
    return asset_maintenance_id;
  }

  @Nullable
  @Override
  public String image_name() {
    return image_name;
  }

  @Nullable
  @Override
  public Long image_unique_id() {
    return image_unique_id;
  }

  @Nullable
  @Override
  public Long is_not_found_on_server() {
    return is_not_found_on_server;
  }

  @Nullable
  @Override
  public Long is_image_downloaded() {
    return is_image_downloaded;
  }

  @Nullable
  @Override
  public Long is_image_uploaded() {
    return is_image_uploaded;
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
  public Long is_uploaded() {
    return is_uploaded;
  }

  /**
   * Prints every field as name=value joined by ", " in declaration order, under the parent type's
   * name. A null field prints as the text null through string concatenation. For example, _id 5
   * with everything else null starts "AssetMaintenanceImages{_id=5, subsidiary_id=null, ...".
   */
  @Override
  public String toString() {
    return "AssetMaintenanceImages{"
        + "_id=" + _id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "asset_maintenance_image_id=" + asset_maintenance_image_id + ", "
        + "asset_maintenance_id=" + asset_maintenance_id + ", "
        + "image_name=" + image_name + ", "
        + "image_unique_id=" + image_unique_id + ", "
        + "is_not_found_on_server=" + is_not_found_on_server + ", "
        + "is_image_downloaded=" + is_image_downloaded + ", "
        + "is_image_uploaded=" + is_image_uploaded + ", "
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
        + "is_uploaded=" + is_uploaded
        + "}";
  }

  /**
   * Any AssetMaintenanceImages can match, not only this class, because the other side is read
   * through its accessors. A null field equals only a null field. Long.equals compares values, so
   * two separate Long objects both holding 7 match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through and returns false instead of
    // throwing.
    if (o instanceof AssetMaintenanceImages) {
      AssetMaintenanceImages that = (AssetMaintenanceImages) o;
      // The && chain short-circuits, so comparison stops at the first field that differs; adding a
      // field means extending this chain, hashCode and toString together.
      return (this._id == that._id())
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.asset_maintenance_image_id == null ? that.asset_maintenance_image_id() == null : this.asset_maintenance_image_id.equals(that.asset_maintenance_image_id()))
           && (this.asset_maintenance_id == null ? that.asset_maintenance_id() == null : this.asset_maintenance_id.equals(that.asset_maintenance_id()))
           && (this.image_name == null ? that.image_name() == null : this.image_name.equals(that.image_name()))
           && (this.image_unique_id == null ? that.image_unique_id() == null : this.image_unique_id.equals(that.image_unique_id()))
           && (this.is_not_found_on_server == null ? that.is_not_found_on_server() == null : this.is_not_found_on_server.equals(that.is_not_found_on_server()))
           && (this.is_image_downloaded == null ? that.is_image_downloaded() == null : this.is_image_downloaded.equals(that.is_image_downloaded()))
           && (this.is_image_uploaded == null ? that.is_image_uploaded() == null : this.is_image_uploaded.equals(that.is_image_uploaded()))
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
           && (this.is_uploaded == null ? that.is_uploaded() == null : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  /**
   * Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
   * null contributing 0. It uses the same fields as equals, so equal instances always get equal
   * hashes. Int overflow simply wraps around, which is harmless here.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit _id into 32 bits by XORing its high and low halves. For example, _id 1
    // gives 0 ^ 1 = 1, and _id 1L<<32 gives (1 ^ 0x100000001) cast to int = 1, so those two ids
    // contribute the same value at this step.
    h$ ^= (int) ((_id >>> 32) ^ _id);
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_maintenance_image_id == null) ? 0 : this.asset_maintenance_image_id.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_maintenance_id == null) ? 0 : this.asset_maintenance_id.hashCode();
    h$ *= 1000003;
    h$ ^= (image_name == null) ? 0 : this.image_name.hashCode();
    h$ *= 1000003;
    h$ ^= (image_unique_id == null) ? 0 : this.image_unique_id.hashCode();
    h$ *= 1000003;
    h$ ^= (is_not_found_on_server == null) ? 0 : this.is_not_found_on_server.hashCode();
    h$ *= 1000003;
    h$ ^= (is_image_downloaded == null) ? 0 : this.is_image_downloaded.hashCode();
    h$ *= 1000003;
    h$ ^= (is_image_uploaded == null) ? 0 : this.is_image_uploaded.hashCode();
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
    // The order of the multiply-XOR steps decides the final number. Reordering fields changes the
    // hash values but keeps them consistent with equals.
    h$ ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h$;
  }

}
