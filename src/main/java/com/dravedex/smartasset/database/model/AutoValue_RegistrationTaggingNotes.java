/*
 * Immutable registration tagging note with twelve fields, including user, zone, code, free-text
 * notes, GPS text and two Long flags. The constructor fills every field once and the accessors
 * return it unchanged. toString, equals and hashCode cover all twelve fields in declaration order,
 * so values that are equal under equals always hash alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_RegistrationTaggingNotes extends RegistrationTaggingNotes {

  /**
   * _id is a primitive long, so it is never null and is compared with ==. Every other field is a
   * boxed Long or a String and may be null.
   */
  private final long _id;

  private final String date;

  private final Long user_id;

  private final String registration_tagging_note_unique_id;

  private final Long subsidiary_id;

  private final String code;

  private final Long zone_id;

  private final String notes;

  /**
   * The coordinates are stored as text, so equals compares them character by character: "12.50"
   * and "12.5" count as different values.
   */
  private final String gps_latitude;

  private final String gps_longitude;

  /**
   * These flags are boxed Long values, so null and 0L are distinct in equals and give different
   * hash contributions.
   */
  private final Long is_scanned;

  private final Long is_uploaded;

  /**
   * No argument is validated or defaulted, so a null passed here stays null through every
   * accessor.
   */
  AutoValue_RegistrationTaggingNotes(
      long _id,
      String date,
      Long user_id,
      String registration_tagging_note_unique_id,
      Long subsidiary_id,
      String code,
      Long zone_id,
      String notes,
      String gps_latitude,
      String gps_longitude,
      Long is_scanned,
      Long is_uploaded) {
    this._id = _id;
    this.date = date;
    this.user_id = user_id;
    this.registration_tagging_note_unique_id = registration_tagging_note_unique_id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.zone_id = zone_id;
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
  public String registration_tagging_note_unique_id() {
    return registration_tagging_note_unique_id;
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
  public Long zone_id() {
    return zone_id;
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

  @Override
  public String toString() {
    // String concatenation prints a null field as "null", so a missing notes value and a notes
    // value holding the text "null" look the same in this output.
    return "RegistrationTaggingNotes{"
        + "_id=" + _id + ", "
        + "date=" + date + ", "
        + "user_id=" + user_id + ", "
        + "registration_tagging_note_unique_id=" + registration_tagging_note_unique_id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "code=" + code + ", "
        + "zone_id=" + zone_id + ", "
        + "notes=" + notes + ", "
        + "gps_latitude=" + gps_latitude + ", "
        + "gps_longitude=" + gps_longitude + ", "
        + "is_scanned=" + is_scanned + ", "
        + "is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegistrationTaggingNotes) {
      RegistrationTaggingNotes that = (RegistrationTaggingNotes) o;
      // Any RegistrationTaggingNotes is compared through its accessors. _id is checked first with
      // == because it is a primitive. Each remaining field counts as equal only if both sides are
      // null or equals returns true, and evaluation stops at the first mismatch.
      return (this._id == that._id())
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && ((this.user_id == null) ? (that.user_id() == null) : this.user_id.equals(that.user_id()))
           && ((this.registration_tagging_note_unique_id == null) ? (that.registration_tagging_note_unique_id() == null) : this.registration_tagging_note_unique_id.equals(that.registration_tagging_note_unique_id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.zone_id == null) ? (that.zone_id() == null) : this.zone_id.equals(that.zone_id()))
           && ((this.notes == null) ? (that.notes() == null) : this.notes.equals(that.notes()))
           && ((this.gps_latitude == null) ? (that.gps_latitude() == null) : this.gps_latitude.equals(that.gps_latitude()))
           && ((this.gps_longitude == null) ? (that.gps_longitude() == null) : this.gps_longitude.equals(that.gps_longitude()))
           && ((this.is_scanned == null) ? (that.is_scanned() == null) : this.is_scanned.equals(that.is_scanned()))
           && ((this.is_uploaded == null) ? (that.is_uploaded() == null) : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This uses the same scheme as the other records: start at 1, then for each field multiply by
    // 1000003 and XOR in that field's hash. Because of this order, swapping the values of two
    // fields of the same type usually changes the result.
    int h = 1;
    h *= 1000003;
    // The 64-bit _id is folded into 32 bits by XORing its high half into its low half, and the
    // compound ^= keeps only the low 32 bits. For example, 4294967297 (2^32 + 1) folds to 1 ^
    // 4294967297 = 4294967296, whose low 32 bits are 0, so it hashes like an _id of 0.
    h ^= (_id >>> 32) ^ _id;
    h *= 1000003;
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h *= 1000003;
    h ^= (registration_tagging_note_unique_id == null) ? 0 : this.registration_tagging_note_unique_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (zone_id == null) ? 0 : this.zone_id.hashCode();
    h *= 1000003;
    h ^= (notes == null) ? 0 : this.notes.hashCode();
    h *= 1000003;
    h ^= (gps_latitude == null) ? 0 : this.gps_latitude.hashCode();
    h *= 1000003;
    h ^= (gps_longitude == null) ? 0 : this.gps_longitude.hashCode();
    h *= 1000003;
    h ^= (is_scanned == null) ? 0 : this.is_scanned.hashCode();
    h *= 1000003;
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h;
  }

}
