/*
 * Holds one immutable timetable entry that links schedule_id, subsidiary_id, user_id and asset_id
 * numbers with a date string and a creation stamp, all nullable. It has no _id field, so equality
 * and hashing rest on all seven values together.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_TimeTables extends TimeTables {

  private final Long schedule_id;

  private final Long subsidiary_id;

  private final Long user_id;

  private final Long asset_id;

  private final String date;

  private final Long create_by;

  private final String create_date;

  /**
   * create_by comes before create_date here, the reverse of StepTypes and Steps, so positional
   * callers must follow this order.
   */
  AutoValue_TimeTables(
      Long schedule_id,
      Long subsidiary_id,
      Long user_id,
      Long asset_id,
      String date,
      Long create_by,
      String create_date) {
    this.schedule_id = schedule_id;
    this.subsidiary_id = subsidiary_id;
    this.user_id = user_id;
    this.asset_id = asset_id;
    this.date = date;
    this.create_by = create_by;
    this.create_date = create_date;
  }

  @Override
  public Long schedule_id() {
    return schedule_id;
  }

  @Override
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Override
  public Long user_id() {
    return user_id;
  }

  @Override
  public Long asset_id() {
    return asset_id;
  }

  @Override
  public String date() {
    return date;
  }

  @Override
  public Long create_by() {
    return create_by;
  }

  @Override
  public String create_date() {
    return create_date;
  }

  /**
   * Prints all seven fields, showing null fields as null.
   */
  @Override
  public String toString() {
    return "TimeTables{"
         + "schedule_id=" + schedule_id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "user_id=" + user_id + ", "
         + "asset_id=" + asset_id + ", "
         + "date=" + date + ", "
         + "create_by=" + create_by + ", "
         + "create_date=" + create_date
        + "}";
  }

  /**
   * Compares against any TimeTables through its accessors. Two entries for the same schedule,
   * user, asset and date still differ if create_by or create_date differ.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimeTables) {
      TimeTables that = (TimeTables) o;
      return (this.schedule_id == null ? that.schedule_id() == null : this.schedule_id.equals(that.schedule_id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.asset_id == null ? that.asset_id() == null : this.asset_id.equals(that.asset_id()))
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.create_by == null ? that.create_by() == null : this.create_by.equals(that.create_by()))
           && (this.create_date == null ? that.create_date() == null : this.create_date.equals(that.create_date()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-and-xor scheme over the same fields as equals, with null
   * counting as 0, so equal entries always share a hash.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (schedule_id == null) ? 0 : this.schedule_id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_id == null) ? 0 : this.asset_id.hashCode();
    h$ *= 1000003;
    h$ ^= (date == null) ? 0 : this.date.hashCode();
    h$ *= 1000003;
    h$ ^= (create_by == null) ? 0 : this.create_by.hashCode();
    h$ *= 1000003;
    h$ ^= (create_date == null) ? 0 : this.create_date.hashCode();
    return h$;
  }

}
