/*
 * Holds one immutable audit record of eight nullable fields, including its own _id, set once
 * through the package-private constructor. equals accepts any Audits implementation and compares
 * the fields by value in declaration order. hashCode mixes the same fields in the same order, so
 * equal audits always hash alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_Audits extends Audits {

  /**
   * Boxed, unlike the primitive id in the note classes, so an audit may have no id at all.
   */
  private final Long _id;
  private final Long subsidiary_id;
  private final Long zone_id;
  private final String start_date;
  private final String end_date;
  private final String remarks;
  private final Long closed;
  private final Long reconciled;

  /**
   * Stores every argument as given; any of them may be null.
   */
  AutoValue_Audits(
      Long _id,
      Long subsidiary_id,
      Long zone_id,
      String start_date,
      String end_date,
      String remarks,
      Long closed,
      Long reconciled) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.zone_id = zone_id;
    this.start_date = start_date;
    this.end_date = end_date;
    this.remarks = remarks;
    this.closed = closed;
    this.reconciled = reconciled;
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
  public Long zone_id() {
    return zone_id;
  }

  @Override
  public String start_date() {
    return start_date;
  }

  @Override
  public String end_date() {
    return end_date;
  }

  @Override
  public String remarks() {
    return remarks;
  }

  @Override
  public Long closed() {
    return closed;
  }

  @Override
  public Long reconciled() {
    return reconciled;
  }

  /**
   * Null fields print as the word null.
   */
  @Override
  public String toString() {
    return "Audits{"
         + "_id=" + _id
         + ", subsidiary_id=" + subsidiary_id
         + ", zone_id=" + zone_id
         + ", start_date=" + start_date
         + ", end_date=" + end_date
         + ", remarks=" + remarks
         + ", closed=" + closed
         + ", reconciled=" + reconciled
        + "}";
  }

  /**
   * Each field, _id included, matches when both sides are null or when equals holds. Two audits
   * that both lack an id therefore still count as equal on that field.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Audits) {
      Audits that = (Audits) o;
      // _id is a Long here, so it is compared by value: two separate Long objects holding 12
      // match.
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.zone_id == null ? that.zone_id() == null : this.zone_id.equals(that.zone_id()))
           && (this.start_date == null ? that.start_date() == null : this.start_date.equals(that.start_date()))
           && (this.end_date == null ? that.end_date() == null : this.end_date.equals(that.end_date()))
           && (this.remarks == null ? that.remarks() == null : this.remarks.equals(that.remarks()))
           && (this.closed == null ? that.closed() == null : this.closed.equals(that.closed()))
           && (this.reconciled == null ? that.reconciled() == null : this.reconciled.equals(that.reconciled()));
    }
    return false;
  }

  /**
   * For each field in order, multiplies by 1000003 and then XORs in the field's hash, with null
   * adding 0. Int overflow wraps.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null _id adds 0, the same amount as an _id of 0L, because the hash of Long 0 is 0. The two
    // hash alike, but equals still tells them apart.
    h$ ^= (_id == null) ? 0 : _id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (zone_id == null) ? 0 : zone_id.hashCode();
    h$ *= 1000003;
    h$ ^= (start_date == null) ? 0 : start_date.hashCode();
    h$ *= 1000003;
    h$ ^= (end_date == null) ? 0 : end_date.hashCode();
    h$ *= 1000003;
    h$ ^= (remarks == null) ? 0 : remarks.hashCode();
    h$ *= 1000003;
    h$ ^= (closed == null) ? 0 : closed.hashCode();
    h$ *= 1000003;
    h$ ^= (reconciled == null) ? 0 : reconciled.hashCode();
    return h$;
  }

}
