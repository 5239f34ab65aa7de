/*
 * Immutable UDFs value with five fields: asset_sub_class_id and udf_type_id are primitives, title
 * is required to be non-null, and _id and subsidiary_id may be null. The constructor enforces the
 * title rule, which lets equals and hashCode call title directly.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_UDFs extends UDFs {

  private final Long _id;

  private final Long subsidiary_id;

  private final long asset_sub_class_id;

  private final String title;

  private final long udf_type_id;

  AutoValue_UDFs(
      Long _id,
      Long subsidiary_id,
      long asset_sub_class_id,
      String title,
      long udf_type_id) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.asset_sub_class_id = asset_sub_class_id;
    // Rejects a null title with NullPointerException, so no instance is ever returned with a null
    // title.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.udf_type_id = udf_type_id;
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
  public long asset_sub_class_id() {
    return asset_sub_class_id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public long udf_type_id() {
    return udf_type_id;
  }

  @Override
  public String toString() {
    return "UDFs{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "asset_sub_class_id=" + asset_sub_class_id + ", "
         + "title=" + title + ", "
         + "udf_type_id=" + udf_type_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UDFs) {
      UDFs that = (UDFs) o;
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.asset_sub_class_id == that.asset_sub_class_id())
           && (this.title.equals(that.title()))
           && (this.udf_type_id == that.udf_type_id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : _id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h *= 1000003;
    // Folds the long to 32 bits by XORing its halves. For example, asset_sub_class_id = 4294967298
    // has high half 1 and low half 2, giving 3.
    h ^= (int) ((asset_sub_class_id >>> 32) ^ asset_sub_class_id);
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (int) ((udf_type_id >>> 32) ^ udf_type_id);
    return h;
  }

}
