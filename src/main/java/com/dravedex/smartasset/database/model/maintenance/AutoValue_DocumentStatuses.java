/*
 * Immutable value holding one document status row: nine nullable fields set once by the
 * constructor and returned unchanged by the accessors. equals and hashCode cover all nine fields,
 * so two instances with the same values compare equal and hash alike.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_DocumentStatuses extends DocumentStatuses {

  private final Long _id;
  private final Long subsidiary_id;
  private final String code;
  private final String description;
  private final Long is_deleted;
  private final String create_date;
  private final Long create_by;
  private final String update_date;
  private final Long update_by;

  /**
   * No argument is checked, so every field, including _id, may be null; the fields are final, so
   * the values stay fixed for the object's life.
   */
  AutoValue_DocumentStatuses(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      Long is_deleted,
      String create_date,
      Long create_by,
      String update_date,
      Long update_by) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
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
  public String code() {
    return code;
  }

  @Override
  public String description() {
    return description;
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
   * Lists all nine fields in declaration order, a null field printing as "null", e.g.
   * "DocumentStatuses{_id=1, subsidiary_id=null, ...}".
   */
  @Override
  public String toString() {
    return "DocumentStatuses{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "code=" + code + ", "
         + "description=" + description + ", "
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
    // Accepts any DocumentStatuses, not only this class, and reads the other side through its
    // accessors; two nulls count as equal, a null against a value does not.
    if (o instanceof DocumentStatuses) {
      DocumentStatuses that = (DocumentStatuses) o;
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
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
    // Each step multiplies by 1000003 and then XORs in one field's hash, with null adding 0; int
    // overflow wraps. For _id 5 the first step gives 1 × 1000003 = 1000003, then 1000003 ^ 5 =
    // 1000006, since Long.hashCode(5) is 5.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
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
