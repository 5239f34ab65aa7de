/*
 * Holds one immutable audit tagging note record: a primitive id plus eleven nullable String and
 * Long fields. The package-private constructor sets each field once, and the accessors declared by
 * AuditTaggingNotes read them back. equals, hashCode and toString walk the same twelve fields in
 * the same order. As a result, two instances with equal field values compare equal and hash alike,
 * and this includes an instance of any other AuditTaggingNotes subclass whose accessors return the
 * same values.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AuditTaggingNotes extends AuditTaggingNotes {

  /**
   * The only primitive field, so unlike the rest it can never be null. equals compares it with ==
   * and hashCode folds its two 32-bit halves together.
   */
  private final long _id;
  private final String date;
  private final Long user_id;
  private final String audit_tagging_note_unique_id;
  private final Long subsidiary_id;
  private final String code;
  private final Long audit_id;
  private final String notes;
  /**
   * Both coordinates are kept as text, so equals matches them character for character: "1.50" and
   * "1.5" count as different values.
   */
  private final String gps_latitude;
  private final String gps_longitude;
  private final Long is_scanned;
  private final Long is_uploaded;

  /**
   * Stores each argument exactly as given, with no null checks or range checks. Every field is
   * final and String and Long are immutable, so the instance cannot change once this returns.
   */
  AutoValue_AuditTaggingNotes(
      long _id,
      String date,
      Long user_id,
      String audit_tagging_note_unique_id,
      Long subsidiary_id,
      String code,
      Long audit_id,
      String notes,
      String gps_latitude,
      String gps_longitude,
      Long is_scanned,
      Long is_uploaded) {
    this._id = _id;
    this.date = date;
    this.user_id = user_id;
    this.audit_tagging_note_unique_id = audit_tagging_note_unique_id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.audit_id = audit_id;
    this.notes = notes;
    this.gps_latitude = gps_latitude;
    this.gps_longitude = gps_longitude;
    this.is_scanned = is_scanned;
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
  public Long user_id() {
    return user_id;
  }

  @Override
  public String audit_tagging_note_unique_id() {
    return audit_tagging_note_unique_id;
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
  public Long audit_id() {
    return audit_id;
  }

  @Override
  public String notes() {
    return notes;
  }

  @Override
  public String gps_latitude() {
    return gps_latitude;
  }

  @Override
  public String gps_longitude() {
    return gps_longitude;
  }

  @Override
  public Long is_scanned() {
    return is_scanned;
  }

  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  /**
   * Lists every field in declaration order. A null field prints as the word null, so it reads the
   * same as a String field that holds the text "null".
   */
  @Override
  public String toString() {
    return "AuditTaggingNotes{"
         + "_id=" + _id
         + ", date=" + date
         + ", user_id=" + user_id
         + ", audit_tagging_note_unique_id=" + audit_tagging_note_unique_id
         + ", subsidiary_id=" + subsidiary_id
         + ", code=" + code
         + ", audit_id=" + audit_id
         + ", notes=" + notes
         + ", gps_latitude=" + gps_latitude
         + ", gps_longitude=" + gps_longitude
         + ", is_scanned=" + is_scanned
         + ", is_uploaded=" + is_uploaded
        + "}";
  }

  /**
   * Accepts any AuditTaggingNotes, not only this class, and reads the other object through its
   * accessors. A nullable field matches when both sides are null or when equals says so. The &&
   * chain stops at the first mismatch.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuditTaggingNotes) {
      AuditTaggingNotes that = (AuditTaggingNotes) o;
      // The boxed fields below use equals rather than ==, so two distinct Long objects that both
      // hold 7 still match.
      return (this._id == that._id())
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.audit_tagging_note_unique_id == null ? that.audit_tagging_note_unique_id() == null : this.audit_tagging_note_unique_id.equals(that.audit_tagging_note_unique_id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.code == null ? that.code() == null : this.code.equals(that.code()))
           && (this.audit_id == null ? that.audit_id() == null : this.audit_id.equals(that.audit_id()))
           && (this.notes == null ? that.notes() == null : this.notes.equals(that.notes()))
           && (this.gps_latitude == null ? that.gps_latitude() == null : this.gps_latitude.equals(that.gps_latitude()))
           && (this.gps_longitude == null ? that.gps_longitude() == null : this.gps_longitude.equals(that.gps_longitude()))
           && (this.is_scanned == null ? that.is_scanned() == null : this.is_scanned.equals(that.is_scanned()))
           && (this.is_uploaded == null ? that.is_uploaded() == null : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and then
   * XORs in that field's hash, with null adding 0. Objects that are equal therefore always get the
   * same hash. Int overflow wraps silently and is harmless here.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Squeezes the 64-bit id into 32 bits by XORing its high half into its low half. For example,
    // _id 5 gives 0 ^ 5 = 5, while _id 4294967297 (2^32 + 1) gives 1 ^ 4294967297 = 4294967296,
    // whose low 32 bits cast to 0.
    h$ ^= (int) ((_id >>> 32) ^ _id);
    h$ *= 1000003;
    h$ ^= (date == null) ? 0 : date.hashCode();
    h$ *= 1000003;
    h$ ^= (user_id == null) ? 0 : user_id.hashCode();
    h$ *= 1000003;
    h$ ^= (audit_tagging_note_unique_id == null) ? 0 : audit_tagging_note_unique_id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= (audit_id == null) ? 0 : audit_id.hashCode();
    h$ *= 1000003;
    h$ ^= (notes == null) ? 0 : notes.hashCode();
    h$ *= 1000003;
    h$ ^= (gps_latitude == null) ? 0 : gps_latitude.hashCode();
    h$ *= 1000003;
    h$ ^= (gps_longitude == null) ? 0 : gps_longitude.hashCode();
    h$ *= 1000003;
    h$ ^= (is_scanned == null) ? 0 : is_scanned.hashCode();
    h$ *= 1000003;
    h$ ^= (is_uploaded == null) ? 0 : is_uploaded.hashCode();
    return h$;
  }

}
