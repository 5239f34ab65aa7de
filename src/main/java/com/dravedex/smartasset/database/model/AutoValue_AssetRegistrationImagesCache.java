/*
 * Holds one immutable image record for an asset registration, with the same eleven fields as
 * AssetRegistrationImages except that image_unique_id is a String rather than a Long, so a
 * non-numeric identifier can be held. Values come in only through the constructor and go out
 * through the accessors. equals, hashCode and toString each read all eleven fields in declaration
 * order, which keeps equal instances hashing alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetRegistrationImagesCache extends AssetRegistrationImagesCache {

  private final long _id;

  private final String asset_registration_unique_id;

  private final String date;

  private final Long user_id;

  private final Long subsidiary_id;

  private final String image_name;

  /**
   * Because this id is a String, equals compares it as text, so "0042" and "42" are different ids.
   * hashCode uses String.hashCode for it.
   */
  private final String image_unique_id;

  private final Long is_not_found_on_server;

  private final Long is_image_downloaded;

  private final Long is_image_uploaded;

  private final Long is_uploaded;

  /**
   * Arguments follow declaration order and are stored as given with no validation. Only _id, being
   * a primitive, cannot be null.
   */
  AutoValue_AssetRegistrationImagesCache(
      long _id,
      String asset_registration_unique_id,
      String date,
      Long user_id,
      Long subsidiary_id,
      String image_name,
      String image_unique_id,
      Long is_not_found_on_server,
      Long is_image_downloaded,
      Long is_image_uploaded,
      Long is_uploaded) {
    this._id = _id;
    this.asset_registration_unique_id = asset_registration_unique_id;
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
  public String asset_registration_unique_id() {
    return asset_registration_unique_id;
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
  public String image_unique_id() {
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
    // Each field is printed through string concatenation, so a null appears as null. For example,
    // _id=3 with image_name "a.jpg" and all else null prints "AssetRegistrationImagesCache{_id=3,
    // asset_registration_unique_id=null, date=null, user_id=null, subsidiary_id=null,
    // image_name=a.jpg, ...}".
    return "AssetRegistrationImagesCache{"
        + "_id=" + _id + ", "
        + "asset_registration_unique_id=" + asset_registration_unique_id + ", "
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
    if (o instanceof AssetRegistrationImagesCache) {
      AssetRegistrationImagesCache that = (AssetRegistrationImagesCache) o;
      // The primitive _id is compared with ==, and the other fields match when both are null or
      // when equals holds. The comparison accepts any AssetRegistrationImagesCache subtype, since
      // the other side is read through its accessors.
      return (this._id == that._id())
           && ((this.asset_registration_unique_id == null) ? (that.asset_registration_unique_id() == null) : this.asset_registration_unique_id.equals(that.asset_registration_unique_id()))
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
    int h = 1;
    h *= 1000003;
    // XORs the upper 32 bits of _id into the lower 32 before narrowing, so both halves affect the
    // hash. For example, 4294967297 (2^32 + 1) folds to 0, while 1 folds to 1.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    // Each step multiplies the running hash by 1000003 first and then XORs in the field hash, with
    // null adding 0. Int arithmetic wraps on overflow rather than failing.
    h ^= (asset_registration_unique_id == null) ? 0 : this.asset_registration_unique_id.hashCode();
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
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h;
  }

}
