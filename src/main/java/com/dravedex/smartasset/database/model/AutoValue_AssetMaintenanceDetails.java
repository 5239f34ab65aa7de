/*
 * Holds one maintenance detail record as a concrete AssetMaintenanceDetails. It carries a
 * primitive row id and many nullable links to subsidiary, step, choice, asset, condition, zone,
 * user and schedule, plus answer, date, code, times, GPS coordinates, remarks and an upload
 * marker. Every value comes in through the constructor, is stored in a final field and is returned
 * unchanged by its accessor. equals and hashCode cover all twenty fields, so any single change
 * makes two records unequal.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetMaintenanceDetails extends AssetMaintenanceDetails {

  /**
   * The only primitive field, so it can never be null and has no null branch in equals, hashCode
   * or toString.
   */
  private final long _id;
  private final Long subsidiary_id;
  /**
   * These two ids are Strings, unlike the Long ids, so they are compared as case-sensitive text.
   */
  private final String asset_maintenance_detail_id;
  private final String asset_maintenance_id;
  private final Long step_id;
  private final Long step_choice_id;
  private final String answer;
  private final String date;
  private final String code;
  private final Long asset_id;
  private final Long asset_condition_id;
  private final Long zone_id;
  private final Long user_id;
  private final Long schedule_id;
  /**
   * Both times are kept as text, so equality depends on their exact formatting, not on the instant
   * they describe.
   */
  private final String begin_time;
  private final String complete_time;
  /**
   * Coordinates are Strings, so "1.5" and "1.50" count as different values even though they are
   * numerically equal.
   */
  private final String gps_latitude;
  private final String gps_longitude;
  private final String remarks;
  /**
   * A nullable Long, so null and 0 are distinct for equality and hashing.
   */
  private final Long is_uploaded;

  /**
   * The arguments map positionally to the fields of the same name with no checks, so callers must
   * keep this order; many neighbours share the type String or Long, and the compiler cannot catch
   * a swap.
   */
  AutoValue_AssetMaintenanceDetails(
      long _id,
      Long subsidiary_id,
      String asset_maintenance_detail_id,
      String asset_maintenance_id,
      Long step_id,
      Long step_choice_id,
      String answer,
      String date,
      String code,
      Long asset_id,
      Long asset_condition_id,
      Long zone_id,
      Long user_id,
      Long schedule_id,
      String begin_time,
      String complete_time,
      String gps_latitude,
      String gps_longitude,
      String remarks,
      Long is_uploaded) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.asset_maintenance_detail_id = asset_maintenance_detail_id;
    this.asset_maintenance_id = asset_maintenance_id;
    this.step_id = step_id;
    this.step_choice_id = step_choice_id;
    this.answer = answer;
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

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Override
  public String asset_maintenance_detail_id() {
    return asset_maintenance_detail_id;
  }

  @Override
  public String asset_maintenance_id() {
    return asset_maintenance_id;
  }

  @Override
  public Long step_id() {
    return step_id;
  }

  @Override
  public Long step_choice_id() {
    return step_choice_id;
  }

  @Override
  public String answer() {
    return answer;
  }

  @Override
  public String date() {
    return date;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public Long asset_id() {
    return asset_id;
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
  public Long user_id() {
    return user_id;
  }

  @Override
  public Long schedule_id() {
    return schedule_id;
  }

  @Override
  public String begin_time() {
    return begin_time;
  }

  @Override
  public String complete_time() {
    return complete_time;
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
  public String remarks() {
    return remarks;
  }

  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  @Override
  public String toString() {
    // Concatenation turns a null field into the text null, and the primitive _id always prints as
    // a number, for example "_id=5, subsidiary_id=null".
    return "AssetMaintenanceDetails{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "asset_maintenance_detail_id=" + asset_maintenance_detail_id + ", "
         + "asset_maintenance_id=" + asset_maintenance_id + ", "
         + "step_id=" + step_id + ", "
         + "step_choice_id=" + step_choice_id + ", "
         + "answer=" + answer + ", "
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

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AssetMaintenanceDetails through its accessors, so equality holds across
    // subclasses that carry the same values.
    if (o instanceof AssetMaintenanceDetails) {
      AssetMaintenanceDetails that = (AssetMaintenanceDetails) o;
      // Compares the primitive id with ==, which compares values directly. Every other field uses
      // the null-safe pattern, where two nulls match and otherwise equals decides.
      return (this._id == that._id())
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.asset_maintenance_detail_id == null ? that.asset_maintenance_detail_id() == null : this.asset_maintenance_detail_id.equals(that.asset_maintenance_detail_id()))
           && (this.asset_maintenance_id == null ? that.asset_maintenance_id() == null : this.asset_maintenance_id.equals(that.asset_maintenance_id()))
           && (this.step_id == null ? that.step_id() == null : this.step_id.equals(that.step_id()))
           && (this.step_choice_id == null ? that.step_choice_id() == null : this.step_choice_id.equals(that.step_choice_id()))
           && (this.answer == null ? that.answer() == null : this.answer.equals(that.answer()))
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

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in order, multiplies by 1000003 and XORs in that field's
    // hash, with 0 for a null reference. The multiplications wrap silently on overflow.
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its high half into its low half, which is the
    // same result Long.hashCode gives. For example, 5 gives 5, and 4294967297 (2^32+1) gives 1 XOR
    // 4294967297 = 4294967296, which truncates to 0.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (asset_maintenance_detail_id == null) ? 0 : this.asset_maintenance_detail_id.hashCode();
    h *= 1000003;
    h ^= (asset_maintenance_id == null) ? 0 : this.asset_maintenance_id.hashCode();
    h *= 1000003;
    h ^= (step_id == null) ? 0 : this.step_id.hashCode();
    h *= 1000003;
    h ^= (step_choice_id == null) ? 0 : this.step_choice_id.hashCode();
    h *= 1000003;
    h ^= (answer == null) ? 0 : this.answer.hashCode();
    h *= 1000003;
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (asset_id == null) ? 0 : this.asset_id.hashCode();
    h *= 1000003;
    h ^= (asset_condition_id == null) ? 0 : this.asset_condition_id.hashCode();
    h *= 1000003;
    h ^= (zone_id == null) ? 0 : this.zone_id.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h *= 1000003;
    h ^= (schedule_id == null) ? 0 : this.schedule_id.hashCode();
    h *= 1000003;
    h ^= (begin_time == null) ? 0 : this.begin_time.hashCode();
    h *= 1000003;
    h ^= (complete_time == null) ? 0 : this.complete_time.hashCode();
    h *= 1000003;
    h ^= (gps_latitude == null) ? 0 : this.gps_latitude.hashCode();
    h *= 1000003;
    h ^= (gps_longitude == null) ? 0 : this.gps_longitude.hashCode();
    h *= 1000003;
    h ^= (remarks == null) ? 0 : this.remarks.hashCode();
    h *= 1000003;
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h;
  }

}
