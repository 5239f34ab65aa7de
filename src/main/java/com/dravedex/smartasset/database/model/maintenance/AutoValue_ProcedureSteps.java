/*
 * Immutable value holding one procedure step row: eleven nullable fields that link a step to a
 * procedure, with its order, required flag, deletion flag and audit columns. The constructor sets
 * each field once and the accessors return it unchanged. equals and hashCode use all eleven
 * fields, so any two instances whose values all match count as equal.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_ProcedureSteps extends ProcedureSteps {

  private final Long _id;
  private final Long subsidiary_id;
  private final Long procedure_id;
  private final Long step_id;
  private final Long step_order;
  private final Long is_required;
  private final Long is_deleted;
  private final String create_date;
  private final Long create_by;
  private final String update_date;
  private final Long update_by;

  /**
   * Arguments are stored as given, without null checks; the flag columns is_required and
   * is_deleted are held as Long values, not booleans, so callers compare them numerically.
   */
  AutoValue_ProcedureSteps(
      Long _id,
      Long subsidiary_id,
      Long procedure_id,
      Long step_id,
      Long step_order,
      Long is_required,
      Long is_deleted,
      String create_date,
      Long create_by,
      String update_date,
      Long update_by) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.procedure_id = procedure_id;
    this.step_id = step_id;
    this.step_order = step_order;
    this.is_required = is_required;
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
  public Long procedure_id() {
    return procedure_id;
  }

  @Override
  public Long step_id() {
    return step_id;
  }

  @Override
  public Long step_order() {
    return step_order;
  }

  @Override
  public Long is_required() {
    return is_required;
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

  /**
   * Prints all eleven fields in declaration order, null printing as "null", e.g.
   * "ProcedureSteps{_id=3, subsidiary_id=1, procedure_id=8, ...}".
   */
  @Override
  public String toString() {
    return "ProcedureSteps{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "procedure_id=" + procedure_id + ", "
         + "step_id=" + step_id + ", "
         + "step_order=" + step_order + ", "
         + "is_required=" + is_required + ", "
         + "is_deleted=" + is_deleted + ", "
         + "create_date=" + create_date + ", "
         + "create_by=" + create_by + ", "
         + "update_date=" + update_date + ", "
         + "update_by=" + update_by
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object only needs to be a ProcedureSteps; its values are read through its
    // accessors, and a null field matches only a null field on the other side.
    if (o instanceof ProcedureSteps) {
      ProcedureSteps that = (ProcedureSteps) o;
      // Every field must match, so two rows that differ only in step_order or update_date are not
      // equal.
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.procedure_id == null) ? (that.procedure_id() == null) : this.procedure_id.equals(that.procedure_id()))
           && ((this.step_id == null) ? (that.step_id() == null) : this.step_id.equals(that.step_id()))
           && ((this.step_order == null) ? (that.step_order() == null) : this.step_order.equals(that.step_order()))
           && ((this.is_required == null) ? (that.is_required() == null) : this.is_required.equals(that.is_required()))
           && ((this.is_deleted == null) ? (that.is_deleted() == null) : this.is_deleted.equals(that.is_deleted()))
           && ((this.create_date == null) ? (that.create_date() == null) : this.create_date.equals(that.create_date()))
           && ((this.create_by == null) ? (that.create_by() == null) : this.create_by.equals(that.create_by()))
           && ((this.update_date == null) ? (that.update_date() == null) : this.update_date.equals(that.update_date()))
           && ((this.update_by == null) ? (that.update_by() == null) : this.update_by.equals(that.update_by()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply by 1000003, then XOR that field's hash, null
    // giving 0, with int overflow wrapping. Starting from 1 with _id 2, the first step gives
    // 1000003 ^ 2 = 1000001, since Long.hashCode(2) is 2. Because the fold is ordered, swapping
    // two equal-typed values such as step_id and step_order usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (procedure_id == null) ? 0 : this.procedure_id.hashCode();
    h *= 1000003;
    h ^= (step_id == null) ? 0 : this.step_id.hashCode();
    h *= 1000003;
    h ^= (step_order == null) ? 0 : this.step_order.hashCode();
    h *= 1000003;
    h ^= (is_required == null) ? 0 : this.is_required.hashCode();
    h *= 1000003;
    h ^= (is_deleted == null) ? 0 : this.is_deleted.hashCode();
    h *= 1000003;
    h ^= (create_date == null) ? 0 : this.create_date.hashCode();
    h *= 1000003;
    h ^= (create_by == null) ? 0 : this.create_by.hashCode();
    h *= 1000003;
    h ^= (update_date == null) ? 0 : this.update_date.hashCode();
    h *= 1000003;
    h ^= (update_by == null) ? 0 : this.update_by.hashCode();
    return h;
  }

}
