/*
 * Holds one immutable record linking a choice string to a step id, along with subsidiary, deletion
 * and audit columns, and gives it value semantics. The constructor fills nine final fields, the
 * accessors return them unchanged, and equals, hashCode and toString are computed from the same
 * nine values in one fixed order.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_StepChoices extends StepChoices {

  private final Long _id;

  private final Long subsidiary_id;

  private final Long step_id;

  private final String choice;

  private final Long is_deleted;

  private final String create_date;

  private final Long create_by;

  private final String update_date;

  private final Long update_by;

  /**
   * The id parameter is stored in _id. Nothing is validated, so null is accepted for every field
   * and is returned as is.
   */
  AutoValue_StepChoices(
      Long id,
      Long subsidiary_id,
      Long step_id,
      String choice,
      Long is_deleted,
      String create_date,
      Long create_by,
      String update_date,
      Long update_by) {

    this._id = id;
    this.subsidiary_id = subsidiary_id;
    this.step_id = step_id;
    this.choice = choice;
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
  public Long step_id() {
    return step_id;
  }

  @Override
  public String choice() {
    return choice;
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
    // Each field appears as name=value in declaration order, and null prints as null.
    return "StepChoices{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "step_id=" + step_id + ", "
         + "choice=" + choice + ", "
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
    // Any StepChoices qualifies, read through its accessors. Nulls match only nulls, and the audit
    // and is_deleted columns must also match for the result to be true.
    if (obj instanceof StepChoices) {
      StepChoices that = (StepChoices) obj;
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.step_id == null ? that.step_id() == null : this.step_id.equals(that.step_id()))
           && (this.choice == null ? that.choice() == null : this.choice.equals(that.choice()))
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
    // The hash is built as h = (h * 1000003) ^ fieldHash for each field in order, with null giving
    // 0. For example, with _id 2 the first step yields 1000003 ^ 2 = 1000001, and later steps wrap
    // in int arithmetic. This uses the same fields as equals, so equal objects hash alike.
    h *= 1000003;
    h ^= (this._id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (this.subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (this.step_id == null) ? 0 : this.step_id.hashCode();
    h *= 1000003;
    h ^= (this.choice == null) ? 0 : this.choice.hashCode();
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
