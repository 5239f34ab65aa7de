/*
 * Holds one immutable record of nine nullable values. All are Long except the two date fields,
 * which are kept as plain String text. The package-private constructor copies each argument into a
 * final field, and each overridden accessor of ScheduleAssetSubClasses returns that field
 * unchanged. toString, equals and hashCode all read the same nine fields in the same order, so any
 * field added to the constructor must also be added to all three to keep equality and hashing
 * consistent.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_ScheduleAssetSubClasses extends ScheduleAssetSubClasses {

  private final Long _id;
  private final Long subsidiary_id;
  private final Long schedule_id;
  private final Long asset_sub_class_id;
  private final Long is_deleted;
  private final String create_date;
  private final Long create_by;
  private final String update_date;
  private final Long update_by;

  AutoValue_ScheduleAssetSubClasses(
      Long _id,
      Long subsidiary_id,
      Long schedule_id,
      Long asset_sub_class_id,
      Long is_deleted,
      String create_date,
      Long create_by,
      String update_date,
      Long update_by) {
    // No argument is checked, so null is stored as given for any field. The equals and hashCode
    // below treat null as a value that matches only another null.
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.schedule_id = schedule_id;
    this.asset_sub_class_id = asset_sub_class_id;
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
  public Long asset_sub_class_id() {
    return asset_sub_class_id;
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
    // Values are joined by string conversion, so a null field prints as the text null rather than
    // throwing.
    return "ScheduleAssetSubClasses{"
        + "_id=" + _id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "schedule_id=" + schedule_id + ", "
        + "asset_sub_class_id=" + asset_sub_class_id + ", "
        + "is_deleted=" + is_deleted + ", "
        + "create_date=" + create_date + ", "
        + "create_by=" + create_by + ", "
        + "update_date=" + update_date + ", "
        + "update_by=" + update_by
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Comparing an object with itself returns at once, skipping the nine field comparisons.
    if (o == this) {
      return true;
    }
    // Accepts any ScheduleAssetSubClasses, not only this class, and reads the other side through
    // its accessors, so another subclass holding the same nine values compares equal.
    if (o instanceof ScheduleAssetSubClasses) {
      ScheduleAssetSubClasses that = (ScheduleAssetSubClasses) o;
      // The date fields compare as exact text, so the same moment written in two formats is
      // unequal.
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.schedule_id == null ? that.schedule_id() == null : this.schedule_id.equals(that.schedule_id()))
           && (this.asset_sub_class_id == null ? that.asset_sub_class_id() == null : this.asset_sub_class_id.equals(that.asset_sub_class_id()))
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
    // Starts at 1. For each field in declaration order, it multiplies by 1000003 and XORs in that
    // field's hash, using 0 for null, and int overflow wraps silently. Example: with _id = 5L, 1 *
    // 1000003 = 1000003, then 1000003 XOR 5 = 1000006 before subsidiary_id is mixed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (_id == null) ? 0 : this._id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (schedule_id == null) ? 0 : this.schedule_id.hashCode();
    h$ *= 1000003;
    h$ ^= (asset_sub_class_id == null) ? 0 : this.asset_sub_class_id.hashCode();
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
    return h$;
  }

}
