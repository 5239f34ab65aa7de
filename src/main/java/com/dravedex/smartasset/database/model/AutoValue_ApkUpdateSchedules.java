/*
 * Holds one immutable ApkUpdateSchedules record: six values fixed at construction, returned
 * unchanged by the accessors and compared as a whole by equals and hashCode. Two instances with
 * the same values therefore act as one key in hash-based collections.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_ApkUpdateSchedules extends ApkUpdateSchedules {

  /**
   * Being a primitive, the id is never null and is compared with ==, while every other field may
   * be null.
   */
  private final long _id;
  private final String version_name;
  private final String schedule_date;
  private final String change_log;
  private final String update_date;
  private final Long updated;

  AutoValue_ApkUpdateSchedules(
      long _id,
      String version_name,
      String schedule_date,
      String change_log,
      String update_date,
      Long updated) {
    this._id = _id;
    this.version_name = version_name;
    this.schedule_date = schedule_date;
    this.change_log = change_log;
    this.update_date = update_date;
    this.updated = updated;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public String version_name() {
    return version_name;
  }

  @Override
  public String schedule_date() {
    return schedule_date;
  }

  @Override
  public String change_log() {
    return change_log;
  }

  @Override
  public String update_date() {
    return update_date;
  }

  @Override
  public Long updated() {
    return updated;
  }

  @Override
  public String toString() {
    return "ApkUpdateSchedules{"
         + "_id=" + _id + ", "
         + "version_name=" + version_name + ", "
         + "schedule_date=" + schedule_date + ", "
         + "change_log=" + change_log + ", "
         + "update_date=" + update_date + ", "
         + "updated=" + updated
        + "}";
  }

  /**
   * Accepts any ApkUpdateSchedules, not only this class, and reads the other side through its
   * accessors. Each nullable field counts as equal when both sides are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ApkUpdateSchedules) {
      ApkUpdateSchedules that = (ApkUpdateSchedules) o;
      return (this._id == that._id())
           && (this.version_name == null ? that.version_name() == null : this.version_name.equals(that.version_name()))
           && (this.schedule_date == null ? that.schedule_date() == null : this.schedule_date.equals(that.schedule_date()))
           && (this.change_log == null ? that.change_log() == null : this.change_log.equals(that.change_log()))
           && (this.update_date == null ? that.update_date() == null : this.update_date.equals(that.update_date()))
           && (this.updated == null ? that.updated() == null : this.updated.equals(that.updated()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, with a null field adding 0. Equal objects therefore always hash alike.
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its halves; for _id 4294967298 (high word 1, low
    // word 2) the result is 3.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (version_name == null) ? 0 : this.version_name.hashCode();
    h *= 1000003;
    h ^= (schedule_date == null) ? 0 : this.schedule_date.hashCode();
    h *= 1000003;
    h ^= (change_log == null) ? 0 : this.change_log.hashCode();
    h *= 1000003;
    h ^= (update_date == null) ? 0 : this.update_date.hashCode();
    h *= 1000003;
    h ^= (updated == null) ? 0 : this.updated.hashCode();
    return h;
  }

}
