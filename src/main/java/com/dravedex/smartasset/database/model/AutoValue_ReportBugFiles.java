/*
 * Immutable record for one file attached to a bug report, with eight fields set once by the
 * constructor. equals and hashCode read every field in the same order, so equal records hash
 * alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_ReportBugFiles extends ReportBugFiles {

  /**
   * The primitive _id has no null state and is compared with ==, while the remaining seven fields
   * may be null.
   */
  private final long _id;

  private final String date;

  private final String report_bug_unique_id;

  private final Long subsidiary_id;

  private final String file_name;

  /**
   * Unlike image_unique_id in the image record, this id is a String, so equality is textual and
   * null differs from an empty string.
   */
  private final String file_unique_id;

  private final Long is_file_uploaded;

  private final Long is_uploaded;

  /**
   * Values are stored unchecked, so any field other than _id keeps whatever null was passed in.
   */
  AutoValue_ReportBugFiles(
      long _id,
      String date,
      String report_bug_unique_id,
      Long subsidiary_id,
      String file_name,
      String file_unique_id,
      Long is_file_uploaded,
      Long is_uploaded) {
    this._id = _id;
    this.date = date;
    this.report_bug_unique_id = report_bug_unique_id;
    this.subsidiary_id = subsidiary_id;
    this.file_name = file_name;
    this.file_unique_id = file_unique_id;
    this.is_file_uploaded = is_file_uploaded;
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
  public String report_bug_unique_id() {
    return report_bug_unique_id;
  }

  @Override
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Override
  public String file_name() {
    return file_name;
  }

  @Override
  public String file_unique_id() {
    return file_unique_id;
  }

  @Override
  public Long is_file_uploaded() {
    return is_file_uploaded;
  }

  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  @Override
  public String toString() {
    return "ReportBugFiles{"
        + "_id=" + _id + ", "
        + "date=" + date + ", "
        + "report_bug_unique_id=" + report_bug_unique_id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "file_name=" + file_name + ", "
        + "file_unique_id=" + file_unique_id + ", "
        + "is_file_uploaded=" + is_file_uploaded + ", "
        + "is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ReportBugFiles is compared through its accessors. A null field equals only null, and the
    // first mismatch ends the comparison.
    if (o instanceof ReportBugFiles) {
      ReportBugFiles that = (ReportBugFiles) o;
      return (this._id == that._id())
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && ((this.report_bug_unique_id == null) ? (that.report_bug_unique_id() == null) : this.report_bug_unique_id.equals(that.report_bug_unique_id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.file_name == null) ? (that.file_name() == null) : this.file_name.equals(that.file_name()))
           && ((this.file_unique_id == null) ? (that.file_unique_id() == null) : this.file_unique_id.equals(that.file_unique_id()))
           && ((this.is_file_uploaded == null) ? (that.is_file_uploaded() == null) : this.is_file_uploaded.equals(that.is_file_uploaded()))
           && ((this.is_uploaded == null) ? (that.is_uploaded() == null) : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR runs over all eight fields, with null counting as 0. For example, with _id
    // 3 the first step gives 1000003 ^ 3 = 1000000.
    int h = 1;
    h *= 1000003;
    // The compound ^= narrows the folded long to its low 32 bits, which mixes both halves of _id
    // in, as Long.hashCode does.
    h ^= (_id >>> 32) ^ _id;
    h *= 1000003;
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (report_bug_unique_id == null) ? 0 : this.report_bug_unique_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (file_name == null) ? 0 : this.file_name.hashCode();
    h *= 1000003;
    h ^= (file_unique_id == null) ? 0 : this.file_unique_id.hashCode();
    h *= 1000003;
    h ^= (is_file_uploaded == null) ? 0 : this.is_file_uploaded.hashCode();
    h *= 1000003;
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h;
  }

}
