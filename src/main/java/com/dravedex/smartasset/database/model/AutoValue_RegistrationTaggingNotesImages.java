/*
 * Immutable record for one image attached to a registration tagging note. It holds the note's
 * unique id as text, a numeric image_unique_id, and four Long status flags. All eleven fields are
 * set once by the constructor and returned by the accessors. toString, equals and hashCode each
 * walk the fields in the same order, which keeps equality and hashing consistent.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_RegistrationTaggingNotesImages extends RegistrationTaggingNotesImages {

  /**
   * _id is the only field that can never be null: it is compared with == and hashed by folding,
   * while every other field goes through a null check.
   */
  private final long _id;

  private final String registration_tagging_note_unique_id;

  private final String date;

  private final Long user_id;

  private final Long subsidiary_id;

  private final String image_name;

  private final Long image_unique_id;

  /**
   * Each of these four flags is a boxed Long, so each one has three distinguishable states in
   * equality and hashing: null, 0L and any other value.
   */
  private final Long is_not_found_on_server;

  private final Long is_image_downloaded;

  private final Long is_image_uploaded;

  private final Long is_uploaded;

  /**
   * Arguments are copied straight into the final fields with no checks, so the instance is fixed
   * after construction and any field other than _id may be null.
   */
  AutoValue_RegistrationTaggingNotesImages(
      long _id,
      String registration_tagging_note_unique_id,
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
    this.registration_tagging_note_unique_id = registration_tagging_note_unique_id;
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
  public String registration_tagging_note_unique_id() {
    return registration_tagging_note_unique_id;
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

  @Override
  public String toString() {
    // A null field is printed as "null" because string concatenation converts it that way, so this
    // text cannot tell a missing image_name from the literal string "null".
    return "RegistrationTaggingNotesImages{"
        + "_id=" + _id + ", "
        + "registration_tagging_note_unique_id=" + registration_tagging_note_unique_id + ", "
        + "date=" + date + ", "
        + "user_id=" + user_id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "image_name=" + image_name + ", "
        + "image_unique_id=" + image_unique_id + ", "
        + "is_not_found_on_server=" + is_not_found_on_server + ", "
        + "is_image_downloaded=" + is_image_downloaded + ", "
        + "is_image_uploaded=" + is_image_uploaded + ", "
        + "is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RegistrationTaggingNotesImages matches when all eleven values match, with the other
    // object's values read through its accessors. registration_tagging_note_unique_id is compared
    // as text, so case or padding differences make two records unequal.
    if (o instanceof RegistrationTaggingNotesImages) {
      RegistrationTaggingNotesImages that = (RegistrationTaggingNotesImages) o;
      return (this._id == that._id())
           && ((this.registration_tagging_note_unique_id == null) ? (that.registration_tagging_note_unique_id() == null) : this.registration_tagging_note_unique_id.equals(that.registration_tagging_note_unique_id()))
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && ((this.user_id == null) ? (that.user_id() == null) : this.user_id.equals(that.user_id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.image_name == null) ? (that.image_name() == null) : this.image_name.equals(that.image_name()))
           && ((this.image_unique_id == null) ? (that.image_unique_id() == null) : this.image_unique_id.equals(that.image_unique_id()))
           && ((this.is_not_found_on_server == null) ? (that.is_not_found_on_server() == null) : this.is_not_found_on_server.equals(that.is_not_found_on_server()))
           && ((this.is_image_downloaded == null) ? (that.is_image_downloaded() == null) : this.is_image_downloaded.equals(that.is_image_downloaded()))
           && ((this.is_image_uploaded == null) ? (that.is_image_uploaded() == null) : this.is_image_uploaded.equals(that.is_image_uploaded()))
           && ((this.is_uploaded == null) ? (that.is_uploaded() == null) : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and each field multiplies the running value by 1000003 and then XORs
    // in that field's hash, with 0 for null. The int wraps on overflow, which is expected and
    // harmless for hashing.
    int h = 1;
    h *= 1000003;
    // XORing the high 32 bits of _id into the low 32 bits before narrowing means both halves
    // affect the hash. For example, an _id of -1 gives 4294967295 ^ -1, whose low 32 bits are 0,
    // so -1 hashes the same as 0 at this step.
    h ^= (_id >>> 32) ^ _id;
    h *= 1000003;
    h ^= (registration_tagging_note_unique_id == null) ? 0 : this.registration_tagging_note_unique_id.hashCode();
    h *= 1000003;
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (image_name == null) ? 0 : this.image_name.hashCode();
    h *= 1000003;
    h ^= (image_unique_id == null) ? 0 : this.image_unique_id.hashCode();
    h *= 1000003;
    h ^= (is_not_found_on_server == null) ? 0 : this.is_not_found_on_server.hashCode();
    h *= 1000003;
    h ^= (is_image_downloaded == null) ? 0 : this.is_image_downloaded.hashCode();
    h *= 1000003;
    h ^= (is_image_uploaded == null) ? 0 : this.is_image_uploaded.hashCode();
    h *= 1000003;
    // is_uploaded is mixed in last, so the multiplications on the earlier fields leave its hash
    // unchanged in the final value.
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h;
  }

}
