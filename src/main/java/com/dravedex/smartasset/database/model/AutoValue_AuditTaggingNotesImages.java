/*
 * Holds one immutable image record: a primitive id plus ten nullable String and Long fields, set
 * once by the package-private constructor. Its audit_tagging_note_unique_id has the same name and
 * String type as the field in AuditTaggingNotes. equals, hashCode and toString all follow the
 * declaration order of the eleven fields, so equal values give equal hashes. equals also accepts
 * any AuditTaggingNotesImages implementation whose accessors return the same values.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AuditTaggingNotesImages extends AuditTaggingNotesImages {

  /**
   * Primitive, so it is never null. It is compared with == and hashed by folding its high and low
   * 32-bit halves.
   */
  private final long _id;
  private final String audit_tagging_note_unique_id;
  private final String date;
  private final Long user_id;
  private final Long subsidiary_id;
  private final String image_name;
  /**
   * A Long, unlike the String unique id of the note it carries alongside. Two records match on
   * this field only when both are null or both hold the same number.
   */
  private final Long image_unique_id;
  /**
   * This field and the three after it are Long status values that may be null. equals matches null
   * only to null, so a null status and a status of 0 count as different.
   */
  private final Long is_not_found_on_server;
  private final Long is_image_downloaded;
  private final Long is_image_uploaded;
  private final Long is_uploaded;

  /**
   * Copies the arguments straight into final fields without checks. Null is accepted for every
   * parameter except the primitive _id.
   */
  AutoValue_AuditTaggingNotesImages(
      long _id,
      String audit_tagging_note_unique_id,
      String date,
      Long user_id,
      Long subsidiary_id,
      String image_name,
      Long image_unique_id,
      Long is_not_found_on_server,
      Long is_image_downloaded,
      Long is_image_uploaded,
      Long is_uploaded) {
    this._id = _id;
    this.audit_tagging_note_unique_id = audit_tagging_note_unique_id;
    this.date = date;
    this.user_id = user_id;
    this.subsidiary_id = subsidiary_id;
    this.image_name = image_name;
    this.image_unique_id = image_unique_id;
    this.is_not_found_on_server = is_not_found_on_server;
    this.is_image_downloaded = is_image_downloaded;
    this.is_image_uploaded = is_image_uploaded;
    this.is_uploaded = is_uploaded;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public String audit_tagging_note_unique_id() {
    return audit_tagging_note_unique_id;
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
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Override
  public String image_name() {
    return image_name;
  }

  @Override
  public Long image_unique_id() {
    return image_unique_id;
  }

  @Override
  public Long is_not_found_on_server() {
    return is_not_found_on_server;
  }

  @Override
  public Long is_image_downloaded() {
    return is_image_downloaded;
  }

  @Override
  public Long is_image_uploaded() {
    return is_image_uploaded;
  }

  @Override
  public Long is_uploaded() {
    return is_uploaded;
  }

  /**
   * A null field appears as the word null, so it cannot be told apart from a String field that
   * holds that text.
   */
  @Override
  public String toString() {
    return "AuditTaggingNotesImages{"
         + "_id=" + _id
         + ", audit_tagging_note_unique_id=" + audit_tagging_note_unique_id
         + ", date=" + date
         + ", user_id=" + user_id
         + ", subsidiary_id=" + subsidiary_id
         + ", image_name=" + image_name
         + ", image_unique_id=" + image_unique_id
         + ", is_not_found_on_server=" + is_not_found_on_server
         + ", is_image_downloaded=" + is_image_downloaded
         + ", is_image_uploaded=" + is_image_uploaded
         + ", is_uploaded=" + is_uploaded
        + "}";
  }

  /**
   * Compares field by field through the other object's accessors and stops at the first mismatch.
   * Nulls are equal only to nulls.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuditTaggingNotesImages) {
      AuditTaggingNotesImages that = (AuditTaggingNotesImages) o;
      return (this._id == that._id())
           && (this.audit_tagging_note_unique_id == null ? that.audit_tagging_note_unique_id() == null : this.audit_tagging_note_unique_id.equals(that.audit_tagging_note_unique_id()))
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.image_name == null ? that.image_name() == null : this.image_name.equals(that.image_name()))
           && (this.image_unique_id == null ? that.image_unique_id() == null : this.image_unique_id.equals(that.image_unique_id()))
           && (this.is_not_found_on_server == null ? that.is_not_found_on_server() == null : this.is_not_found_on_server.equals(that.is_not_found_on_server()))
           && (this.is_image_downloaded == null ? that.is_image_downloaded() == null : this.is_image_downloaded.equals(that.is_image_downloaded()))
           && (this.is_image_uploaded == null ? that.is_image_uploaded() == null : this.is_image_uploaded.equals(that.is_image_uploaded()))
           && (this.is_uploaded == null ? that.is_uploaded() == null : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  /**
   * Seeds with 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
   * null adding 0. With _id 0, h$ is 1000003 after the first field. The next multiply gives
   * 1000006000009, which wraps to -721379959 as an int.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // XORs the high 32 bits of _id into the low 32 bits before the int cast, so both halves of the
    // id affect the hash.
    h$ ^= (int) ((_id >>> 32) ^ _id);
    h$ *= 1000003;
    h$ ^= (audit_tagging_note_unique_id == null) ? 0 : audit_tagging_note_unique_id.hashCode();
    h$ *= 1000003;
    h$ ^= (date == null) ? 0 : date.hashCode();
    h$ *= 1000003;
    h$ ^= (user_id == null) ? 0 : user_id.hashCode();
    h$ *= 1000003;
    h$ ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h$ *= 1000003;
    h$ ^= (image_name == null) ? 0 : image_name.hashCode();
    h$ *= 1000003;
    h$ ^= (image_unique_id == null) ? 0 : image_unique_id.hashCode();
    h$ *= 1000003;
    h$ ^= (is_not_found_on_server == null) ? 0 : is_not_found_on_server.hashCode();
    h$ *= 1000003;
    h$ ^= (is_image_downloaded == null) ? 0 : is_image_downloaded.hashCode();
    h$ *= 1000003;
    h$ ^= (is_image_uploaded == null) ? 0 : is_image_uploaded.hashCode();
    h$ *= 1000003;
    h$ ^= (is_uploaded == null) ? 0 : is_uploaded.hashCode();
    return h$;
  }

}
