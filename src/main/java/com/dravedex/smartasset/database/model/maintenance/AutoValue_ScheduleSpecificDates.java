/*
 * Holds one immutable record that ties a date string to a schedule id, along with subsidiary,
 * deletion and audit columns, and gives it value semantics. The constructor copies nine values
 * into final fields, and each accessor returns its field unchanged. equals, hashCode and toString
 * all read the same nine values in the same order, so two instances built from equal arguments
 * behave as the same key in a map or set.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_ScheduleSpecificDates extends ScheduleSpecificDates {

  private final Long _id;

  private final Long subsidiary_id;

  private final Long schedule_id;

  private final String date;

  private final Long is_deleted;

  private final String create_date;

  private final Long create_by;

  private final String update_date;

  private final Long update_by;

  /**
   * The id parameter is stored in _id. No argument is checked, so any field may hold null, and its
   * accessor then returns null.
   */
  AutoValue_ScheduleSpecificDates(
      Long id,
      Long subsidiary_id,
      Long schedule_id,
      String date,
      Long is_deleted,
      String create_date,
      Long create_by,
      String update_date,
      Long update_by) {

    this._id = id;
    this.subsidiary_id = subsidiary_id;
    this.schedule_id = schedule_id;
    this.date = date;
    this.is_deleted = is_deleted;
    this.create_date = create_date;
    this.create_by = create_by;
    this.update_date = update_date;
    this.update_by = update_by;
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
  public Long schedule_id() {
    return schedule_id;
  }

  @Override
  public String date() {
    return date;
  }

  @Override
  public Long is_deleted() {
    return is_deleted;
  }

  @Override
  public String create_date() {
    return create_date;
  }

  @Override
  public Long create_by() {
    return create_by;
  }

  @Override
  public String update_date() {
    return update_date;
  }

  @Override
  public Long update_by() {
    return update_by;
  }

  @Override
  public String toString() {
    return "ScheduleSpecificDates{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "schedule_id=" + schedule_id + ", "
         + "date=" + date + ", "
         + "is_deleted=" + is_deleted + ", "
         + "create_date=" + create_date + ", "
         + "create_by=" + create_by + ", "
         + "update_date=" + update_date + ", "
         + "update_by=" + update_by
        + "}";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Any ScheduleSpecificDates counts here, not only this class, and the other side is read
    // through its accessors. Two nulls match, but null against a value does not. is_deleted and
    // the audit fields are compared too, so two records that differ only in update_date are
    // unequal.
    if (obj instanceof ScheduleSpecificDates) {
      ScheduleSpecificDates that = (ScheduleSpecificDates) obj;
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.schedule_id == null ? that.schedule_id() == null : this.schedule_id.equals(that.schedule_id()))
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.is_deleted == null ? that.is_deleted() == null : this.is_deleted.equals(that.is_deleted()))
           && (this.create_date == null ? that.create_date() == null : this.create_date.equals(that.create_date()))
           && (this.create_by == null ? that.create_by() == null : this.create_by.equals(that.create_by()))
           && (this.update_date == null ? that.update_date() == null : this.update_date.equals(that.update_date()))
           && (this.update_by == null ? that.update_by() == null : this.update_by.equals(that.update_by()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003 and then XORs in the next field's hash, with null giving 0.
    // For example, with _id 5 the first step gives 1 * 1000003 = 1000003 (0xF4243), and XOR 5
    // gives 1000006. Later multiplications wrap in int arithmetic. Keep the hashed fields the same
    // as those compared in equals, so that equal objects hash alike.
    h *= 1000003;
    h ^= (this._id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (this.subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (this.schedule_id == null) ? 0 : this.schedule_id.hashCode();
    h *= 1000003;
    h ^= (this.date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (this.is_deleted == null) ? 0 : this.is_deleted.hashCode();
    h *= 1000003;
    h ^= (this.create_date == null) ? 0 : this.create_date.hashCode();
    h *= 1000003;
    h ^= (this.create_by == null) ? 0 : this.create_by.hashCode();
    h *= 1000003;
    h ^= (this.update_date == null) ? 0 : this.update_date.hashCode();
    h *= 1000003;
    h ^= (this.update_by == null) ? 0 : this.update_by.hashCode();
    return h;
  }

}
