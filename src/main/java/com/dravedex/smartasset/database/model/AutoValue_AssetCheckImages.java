/*
 * Holds one immutable asset-check image row: a primitive long id plus ten nullable String and Long
 * columns, fixed by the constructor and returned unchanged by accessors overriding the abstract
 * AssetCheckImages methods. equals, hashCode and toString walk the same eleven fields in the same
 * order. A new field must therefore go into the constructor and all three methods, or two equal
 * objects could hash differently.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetCheckImages extends AssetCheckImages {
  /**
   * The only primitive field, so it cannot be null. equals compares it with == and hashCode folds
   * it by hand.
   */
  private final long _id;
  private final String date;
  private final Long user_id;
  private final String asset_check_unique_id;
  private final Long subsidiary_id;
  private final String image_name;
  private final Long image_unique_id;
  private final Long is_not_found_on_server;
  private final Long is_image_downloaded;
  private final Long is_image_uploaded;
  private final Long is_uploaded;

  /**
   * Package-private. No argument is checked, so null columns are stored as given and come back as
   * null from the accessors.
   */
  AutoValue_AssetCheckImages(
      long _id,
      String date,
      Long user_id,
      String asset_check_unique_id,
      Long subsidiary_id,
      String image_name,
      Long image_unique_id,
      Long is_not_found_on_server,
      Long is_image_downloaded,
      Long is_image_uploaded,
      Long is_uploaded) {
    this._id = _id;
    this.date = date;
    this.user_id = user_id;
    this.asset_check_unique_id = asset_check_unique_id;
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
  public String date() {
    return date;
  }

  @Override
  public Long user_id() {
    return user_id;
  }

  @Override
  public String asset_check_unique_id() {
    return asset_check_unique_id;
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
    // Uses the abstract type's name and prints null fields as null, e.g. AssetCheckImages{_id=7,
    // date=null, ...}.
    return "AssetCheckImages{"
        + "_id=" + _id
        + ", date=" + date
        + ", user_id=" + user_id
        + ", asset_check_unique_id=" + asset_check_unique_id
        + ", subsidiary_id=" + subsidiary_id
        + ", image_name=" + image_name
        + ", image_unique_id=" + image_unique_id
        + ", is_not_found_on_server=" + is_not_found_on_server
        + ", is_image_downloaded=" + is_image_downloaded
        + ", is_image_uploaded=" + is_image_uploaded
        + ", is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Testing against the abstract type lets any other AssetCheckImages implementation with the
    // same values compare equal. A null argument fails instanceof and returns false.
    if (o instanceof AssetCheckImages) {
      AssetCheckImages that = (AssetCheckImages) o;
      // The chain stops at the first mismatch. Each boxed field matches only when both sides are
      // null or when equals holds.
      return (this._id == that._id())
           && (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.asset_check_unique_id == null ? that.asset_check_unique_id() == null : this.asset_check_unique_id.equals(that.asset_check_unique_id()))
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

  @Override
  public int hashCode() {
    // For each field in order, multiply by 1000003 and then XOR in that field's hash, with null
    // counting as 0. Int overflow wraps, and reordering the fields changes the result.
    int h = 1;
    h *= 1000003;
    // The high 32 bits are XORed onto the low ones and the compound assignment keeps the low int,
    // the same fold as Long.hashCode. For example, _id 5 turns 1000003 into 1000003 ^ 5 = 1000006.
    h ^= (_id >>> 32) ^ _id;
    h *= 1000003;
    h ^= (date == null) ? 0 : date.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : user_id.hashCode();
    h *= 1000003;
    h ^= (asset_check_unique_id == null) ? 0 : asset_check_unique_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (image_name == null) ? 0 : image_name.hashCode();
    h *= 1000003;
    h ^= (image_unique_id == null) ? 0 : image_unique_id.hashCode();
    h *= 1000003;
    h ^= (is_not_found_on_server == null) ? 0 : is_not_found_on_server.hashCode();
    h *= 1000003;
    h ^= (is_image_downloaded == null) ? 0 : is_image_downloaded.hashCode();
    h *= 1000003;
    h ^= (is_image_uploaded == null) ? 0 : is_image_uploaded.hashCode();
    h *= 1000003;
    h ^= (is_uploaded == null) ? 0 : is_uploaded.hashCode();
    return h;
  }
}
