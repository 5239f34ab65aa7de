/*
 * Carries one immutable step record of ten nullable fields, including a title and a step_type_id
 * number, fixed at construction and exposed through accessors. equals, hashCode and toString each
 * walk all ten fields in declaration order, so equal objects get equal hashes.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_Steps extends Steps {

  private final Long _id;

  private final Long subsidiary_id;

  private final String title;

  private final String description;

  /**
   * Plain Long with no check against any other record; it may be null.
   */
  private final Long step_type_id;

  private final Long is_deleted;

  private final String create_date;

  private final Long create_by;

  private final String update_date;

  private final Long update_by;

  /**
   * Assigns every argument without checks. title and description are adjacent Strings, as are the
   * adjacent Long ids, so a caller that swaps them compiles and silently stores the wrong data.
   */
  AutoValue_Steps(
      Long _id,
      Long subsidiary_id,
      String title,
      String description,
      Long step_type_id,
      Long is_deleted,
      String create_date,
      Long create_by,
      String update_date,
      Long update_by) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.title = title;
    this.description = description;
    this.step_type_id = step_type_id;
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
  public String title() {
    return title;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public Long step_type_id() {
    return step_type_id;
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
   * Concatenates all ten fields in order; a null String or Long shows as null, so output stays
   * readable for partly filled rows.
   */
  @Override
  public String toString() {
    return "Steps{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "title=" + title + ", "
         + "description=" + description + ", "
         + "step_type_id=" + step_type_id + ", "
         + "is_deleted=" + is_deleted + ", "
         + "create_date=" + create_date + ", "
         + "create_by=" + create_by + ", "
         + "update_date=" + update_date + ", "
         + "update_by=" + update_by
        + "}";
  }

  /**
   * Checks identity first, then compares field by field against any Steps instance through its
   * accessors. Each null matches only a null, and the first mismatch stops the && chain.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Steps) {
      Steps that = (Steps) o;
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.title == null ? that.title() == null : this.title.equals(that.title()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()))
           && (this.step_type_id == null ? that.step_type_id() == null : this.step_type_id.equals(that.step_type_id()))
           && (this.is_deleted == null ? that.is_deleted() == null : this.is_deleted.equals(that.is_deleted()))
           && (this.create_date == null ? that.create_date() == null : this.create_date.equals(that.create_date()))
           && (this.create_by == null ? that.create_by() == null : this.create_by.equals(that.create_by()))
           && (this.update_date == null ? that.update_date() == null : this.update_date.equals(that.update_date()))
           && (this.update_by == null ? that.update_by() == null : this.update_by.equals(that.update_by()));
    }
    return false;
  }

  /**
   * Folds the ten fields into h$ by multiply-then-xor with 1000003, counting null as 0, which
   * matches equals. Because multiplying by an odd number and xoring a fixed value are both
   * reversible in int arithmetic, two Steps that differ only in step_type_id, 1 versus 2 (hashes 1
   * and 2), always hash apart.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (_id == null) ? 0 : this._id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : this.title.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : this.description.hashCode();
    h$ *= 1000003;
    h$ ^= (step_type_id == null) ? 0 : this.step_type_id.hashCode();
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
