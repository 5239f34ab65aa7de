/*
 * Immutable ReportBugs value holding one bug report's columns. The constructor stores each
 * argument as given, and each accessor returns its field unchanged. toString, equals and hashCode
 * all read the same eight fields in the same order, so two instances with equal field values
 * compare equal and hash alike, as hash-based collections require. Only _id is a primitive; the
 * other seven fields may be null and are handled as such throughout.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_ReportBugs extends ReportBugs {

  /**
   * Primitive long, so it is never null, and equals compares it with == rather than equals.
   */
  private final long _id;

  private final String date;

  private final String username;

  private final Long user_id;

  private final String report_bug_unique_id;

  private final Long subsidiary_id;

  private final String description;

  private final Long is_uploaded;

  /**
   * No argument is checked, so null is accepted for every reference field.
   */
  AutoValue_ReportBugs(
      long _id,
      String date,
      String username,
      Long user_id,
      String report_bug_unique_id,
      Long subsidiary_id,
      String description,
      Long is_uploaded) {
    this._id = _id;
    this.date = date;
    this.username = username;
    this.user_id = user_id;
    this.report_bug_unique_id = report_bug_unique_id;
    this.subsidiary_id = subsidiary_id;
    this.description = description;
    this.is_uploaded = is_uploaded;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public String date() {
    return date;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public Long user_id() {
    return user_id;
  }

  @Override
  public String report_bug_unique_id() {
    return report_bug_unique_id;
  }

  @Override
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  @Override
  public String toString() {
    return "ReportBugs{"
         + "_id=" + _id + ", "
         + "date=" + date + ", "
         + "username=" + username + ", "
         + "user_id=" + user_id + ", "
         + "report_bug_unique_id=" + report_bug_unique_id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "description=" + description + ", "
         + "is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against the abstract ReportBugs type and reads the other side through its
    // accessors, so any ReportBugs implementation with matching values is equal to this one. Boxed
    // Long fields use equals, so two distinct Long objects holding 7 compare equal.
    if (o instanceof ReportBugs) {
      ReportBugs that = (ReportBugs) o;
      return (this._id == that._id())
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.username == null ? that.username() == null : this.username.equals(that.username()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.report_bug_unique_id == null ? that.report_bug_unique_id() == null : this.report_bug_unique_id.equals(that.report_bug_unique_id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()))
           && (this.is_uploaded == null ? that.is_uploaded() == null : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its halves. For _id = 4294967296 the high half is
    // 1 and the low half is 0, giving 1; for _id = 5 it gives 5.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (date == null) ? 0 : date.hashCode();
    h *= 1000003;
    h ^= (username == null) ? 0 : username.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : user_id.hashCode();
    h *= 1000003;
    h ^= (report_bug_unique_id == null) ? 0 : report_bug_unique_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (is_uploaded == null) ? 0 : is_uploaded.hashCode();
    return h;
  }

}
