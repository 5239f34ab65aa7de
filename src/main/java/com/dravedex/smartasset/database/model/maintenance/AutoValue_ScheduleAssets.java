/*
 * Keeps one immutable set of nine nullable values, with the two dates as String and the rest as
 * Long, behind the accessors of ScheduleAssets. The constructor fills every final field once and
 * nothing changes them afterwards, so an instance can be shared freely. toString, equals and
 * hashCode each walk the same fields in declaration order; a new field has to be added to all of
 * them, or equal objects could hash differently.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_ScheduleAssets extends ScheduleAssets {

  private final Long _id;
  private final Long subsidiary_id;
  private final Long schedule_id;
  private final Long asset_id;
  private final Long is_deleted;
  private final String create_date;
  private final Long create_by;
  private final String update_date;
  private final Long update_by;

  AutoValue_ScheduleAssets(
      Long _id,
      Long subsidiary_id,
      Long schedule_id,
      Long asset_id,
      Long is_deleted,
      String create_date,
      Long create_by,
      String update_date,
      Long update_by) {
    // Arguments are stored without checks; null is accepted for every field, including _id.
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.schedule_id = schedule_id;
    this.asset_id = asset_id;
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
  public Long asset_id() {
    return asset_id;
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
    // String concatenation turns a null field into the text null, so this never throws on missing
    // values.
    return "ScheduleAssets{"
        + "_id=" + _id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "schedule_id=" + schedule_id + ", "
        + "asset_id=" + asset_id + ", "
        + "is_deleted=" + is_deleted + ", "
        + "create_date=" + create_date + ", "
        + "create_by=" + create_by + ", "
        + "update_date=" + update_date + ", "
        + "update_by=" + update_by
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Same-reference shortcut before any field is read.
    if (o == this) {
      return true;
    }
    // Matches any ScheduleAssets implementation, reading the other object only through its
    // accessors, so an instance of another subclass can compare equal to this one.
    if (o instanceof ScheduleAssets) {
      ScheduleAssets that = (ScheduleAssets) o;
      // Each field must be null on both sides or equal by its own equals. Long compares by numeric
      // value, and the date Strings compare by exact characters.
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.schedule_id == null ? that.schedule_id() == null : this.schedule_id.equals(that.schedule_id()))
           && (this.asset_id == null ? that.asset_id() == null : this.asset_id.equals(that.asset_id()))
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
    // Mixes fields in a fixed order by multiplying by 1000003 and then XORing in each field's
    // hash, with 0 for null. Example with every field null: the first step gives 1 * 1000003 XOR 0
    // = 1000003, and later steps wrap on int overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (_id == null) ? 0 : this._id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (schedule_id == null) ? 0 : this.schedule_id.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_id == null) ? 0 : this.asset_id.hashCode();
    h$ *= 1000003;
    h$ ^= (is_deleted == null) ? 0 : this.is_deleted.hashCode();
    h$ *= 1000003;
    h$ ^= (create_date == null) ? 0 : this.create_date.hashCode();
    h$ *= 1000003;
    h$ ^= (create_by == null) ? 0 : this.create_by.hashCode();
    h$ *= 1000003;
    h$ ^= (update_date == null) ? 0 : this.update_date.hashCode();
    h$ *= 1000003;
    h$ ^= (update_by == null) ? 0 : this.update_by.hashCode();
    // Equal objects always produce the same value because both methods use the same fields, but
    // the result may be negative.
    return h$;
  }

}
