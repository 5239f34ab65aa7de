/*
 * Holds one immutable record of 38 values and gives it value semantics. A caller builds it in a
 * single constructor call that passes every value in a fixed positional order. After that, each
 * value can only be read back through its matching accessor. toString, equals and hashCode all
 * walk the same fields in declaration order, so two instances with equal field values compare
 * equal, hash alike and print alike. Every field except _id is a boxed or String reference that
 * may be null, and all three value methods accept null as a legal value.
 */
package com.dravedex.smartasset.database.model;

/**
 * A final, package-private subclass of AssetRegistrations, so it can only be created from inside
 * this package and no subclass can change how its fields are compared. Its equals accepts any
 * AssetRegistrations, so it can be compared with other implementations of that type through their
 * accessors.
 */
final class AutoValue_AssetRegistrations extends AssetRegistrations {

  /**
   * The only primitive field, so it can never be null. equals compares it with ==, and hashCode
   * folds its two 32-bit halves instead of calling a hashCode method.
   */
  private final long _id;
  /**
   * Dates here, such as this one and the purchase, invoice and warranty dates, are kept as plain
   * text. Nothing in this class parses or checks their format, so two dates written differently
   * are unequal even if they name the same day.
   */
  private final String date;
  private final String remarks;
  private final Long user_id;
  private final Long parent_asset_id;
  private final String parent_asset_code;
  private final String asset_registration_unique_id;
  private final Long subsidiary_id;
  private final String code;
  private final String description;
  private final Long serialized;
  private final String serial_number;
  /**
   * No range check is made on this or any other numeric field, so zero, negative or null values
   * are stored exactly as given.
   */
  private final Long quantity;
  private final String part_number;
  private final Long erp;
  private final String erp_code;
  private final String purchase_order_number;
  private final String purchase_date;
  /**
   * This is the one floating-point field. equals relies on Double.equals, which compares bit
   * patterns, so a NaN price equals another NaN price, while 0.0 and -0.0 are treated as
   * different.
   */
  private final Double purchase_price;
  private final String invoice_number;
  private final String invoice_date;
  private final String warranty_start_date;
  private final String warranty_end_date;
  private final Long new_;
  private final Long reconciled;
  private final Long asset_id;
  private final Long asset_condition_id;
  private final Long zone_id;
  private final Long asset_supplier_id;
  private final Long business_area_id;
  private final Long cost_center_id;
  private final Long asset_sub_class_id;
  private final Long asset_model_id;
  private final Long asset_brand_id;
  /**
   * Coordinates are held as text rather than numbers, so equality is exact string equality: "1.50"
   * and "1.5" differ even though they denote the same number.
   */
  private final String gps_latitude;
  private final String gps_longitude;
  private final Long is_scanned;
  private final Long is_uploaded;

  /**
   * Stores every argument as given, with no null checks, copying or validation. The argument order
   * must match the field order exactly. Many neighbouring parameters share a type, for example the
   * run of Long ids from asset_id to asset_brand_id, so swapping two of them compiles without
   * error and silently mislabels the values.
   */
  AutoValue_AssetRegistrations(
      long _id,
      String date,
      String remarks,
      Long user_id,
      Long parent_asset_id,
      String parent_asset_code,
      String asset_registration_unique_id,
      Long subsidiary_id,
      String code,
      String description,
      Long serialized,
      String serial_number,
      Long quantity,
      String part_number,
      Long erp,
      String erp_code,
      String purchase_order_number,
      String purchase_date,
      Double purchase_price,
      String invoice_number,
      String invoice_date,
      String warranty_start_date,
      String warranty_end_date,
      Long new_,
      Long reconciled,
      Long asset_id,
      Long asset_condition_id,
      Long zone_id,
      Long asset_supplier_id,
      Long business_area_id,
      Long cost_center_id,
      Long asset_sub_class_id,
      Long asset_model_id,
      Long asset_brand_id,
      String gps_latitude,
      String gps_longitude,
      Long is_scanned,
      Long is_uploaded) {
    // Each value is assigned once here. Every field is final and is either a primitive, an
    // immutable JDK wrapper or a String, so an instance cannot change after construction.
    this._id = _id;
    this.date = date;
    this.remarks = remarks;
    this.user_id = user_id;
    this.parent_asset_id = parent_asset_id;
    this.parent_asset_code = parent_asset_code;
    this.asset_registration_unique_id = asset_registration_unique_id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.serialized = serialized;
    this.serial_number = serial_number;
    this.quantity = quantity;
    this.part_number = part_number;
    this.erp = erp;
    this.erp_code = erp_code;
    this.purchase_order_number = purchase_order_number;
    this.purchase_date = purchase_date;
    this.purchase_price = purchase_price;
    this.invoice_number = invoice_number;
    this.invoice_date = invoice_date;
    this.warranty_start_date = warranty_start_date;
    this.warranty_end_date = warranty_end_date;
    this.new_ = new_;
    this.reconciled = reconciled;
    this.asset_id = asset_id;
    this.asset_condition_id = asset_condition_id;
    this.zone_id = zone_id;
    this.asset_supplier_id = asset_supplier_id;
    this.business_area_id = business_area_id;
    this.cost_center_id = cost_center_id;
    this.asset_sub_class_id = asset_sub_class_id;
    this.asset_model_id = asset_model_id;
    this.asset_brand_id = asset_brand_id;
    this.gps_latitude = gps_latitude;
    this.gps_longitude = gps_longitude;
    this.is_scanned = is_scanned;
    this.is_uploaded = is_uploaded;
  }

  /**
   * Each accessor returns its stored field directly. Because the stored values are immutable,
   * handing out the reference cannot let a caller alter this object.
   */
  @Override
  public long _id() {
    return _id;
  }

  @Override
  public String date() {
    return date;
  }

  @Override
  public String remarks() {
    return remarks;
  }

  @Override
  public Long user_id() {
    return user_id;
  }

  @Override
  public Long parent_asset_id() {
    return parent_asset_id;
  }

  @Override
  public String parent_asset_code() {
    return parent_asset_code;
  }

  @Override
  public String asset_registration_unique_id() {
    return asset_registration_unique_id;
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
  public String description() {
    return description;
  }

  @Override
  public Long serialized() {
    return serialized;
  }

  @Override
  public String serial_number() {
    return serial_number;
  }

  @Override
  public Long quantity() {
    return quantity;
  }

  @Override
  public String part_number() {
    return part_number;
  }

  @Override
  public Long erp() {
    return erp;
  }

  @Override
  public String erp_code() {
    return erp_code;
  }

  @Override
  public String purchase_order_number() {
    return purchase_order_number;
  }

  @Override
  public String purchase_date() {
    return purchase_date;
  }

  @Override
  public Double purchase_price() {
    return purchase_price;
  }

  @Override
  public String invoice_number() {
    return invoice_number;
  }

  @Override
  public String invoice_date() {
    return invoice_date;
  }

  @Override
  public String warranty_start_date() {
    return warranty_start_date;
  }

  @Override
  public String warranty_end_date() {
    return warranty_end_date;
  }

  @Override
  public Long new_() {
    return new_;
  }

  @Override
  public Long reconciled() {
    return reconciled;
  }

  @Override
  public Long asset_id() {
    return asset_id;
  }

  @Override
  public Long asset_condition_id() {
    return asset_condition_id;
  }

  @Override
  public Long zone_id() {
    return zone_id;
  }

  @Override
  public Long asset_supplier_id() {
    return asset_supplier_id;
  }

  @Override
  public Long business_area_id() {
    return business_area_id;
  }

  @Override
  public Long cost_center_id() {
    return cost_center_id;
  }

  @Override
  public Long asset_sub_class_id() {
    return asset_sub_class_id;
  }

  @Override
  public Long asset_model_id() {
    return asset_model_id;
  }

  @Override
  public Long asset_brand_id() {
    return asset_brand_id;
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
    // Lists all fields in declaration order as name=value pairs separated by ", ". String
    // concatenation renders a null field as the text null, so a missing value and one that is
    // literally the word null look the same in the output.
    return "AssetRegistrations{"
        + "_id=" + _id + ", "
        + "date=" + date + ", "
        + "remarks=" + remarks + ", "
        + "user_id=" + user_id + ", "
        + "parent_asset_id=" + parent_asset_id + ", "
        + "parent_asset_code=" + parent_asset_code + ", "
        + "asset_registration_unique_id=" + asset_registration_unique_id + ", "
        + "subsidiary_id=" + subsidiary_id + ", "
        + "code=" + code + ", "
        + "description=" + description + ", "
        + "serialized=" + serialized + ", "
        + "serial_number=" + serial_number + ", "
        + "quantity=" + quantity + ", "
        + "part_number=" + part_number + ", "
        + "erp=" + erp + ", "
        + "erp_code=" + erp_code + ", "
        + "purchase_order_number=" + purchase_order_number + ", "
        + "purchase_date=" + purchase_date + ", "
        + "purchase_price=" + purchase_price + ", "
        + "invoice_number=" + invoice_number + ", "
        + "invoice_date=" + invoice_date + ", "
        + "warranty_start_date=" + warranty_start_date + ", "
        + "warranty_end_date=" + warranty_end_date + ", "
        + "new_=" + new_ + ", "
        + "reconciled=" + reconciled + ", "
        + "asset_id=" + asset_id + ", "
        + "asset_condition_id=" + asset_condition_id + ", "
        + "zone_id=" + zone_id + ", "
        + "asset_supplier_id=" + asset_supplier_id + ", "
        + "business_area_id=" + business_area_id + ", "
        + "cost_center_id=" + cost_center_id + ", "
        + "asset_sub_class_id=" + asset_sub_class_id + ", "
        + "asset_model_id=" + asset_model_id + ", "
        + "asset_brand_id=" + asset_brand_id + ", "
        + "gps_latitude=" + gps_latitude + ", "
        + "gps_longitude=" + gps_longitude + ", "
        + "is_scanned=" + is_scanned + ", "
        + "is_uploaded=" + is_uploaded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Comparing an object with itself returns true at once, without running any of the 38 field
    // comparisons.
    if (o == this) {
      return true;
    }
    // The check is against the abstract type rather than this class, so another implementation of
    // AssetRegistrations with the same accessor values is reported equal. An argument of any other
    // type, or null (for which instanceof is false), falls through to false.
    if (o instanceof AssetRegistrations) {
      AssetRegistrations that = (AssetRegistrations) o;
      // Fields are compared one by one with &&, so the first mismatch stops the chain. _id uses ==
      // as a primitive. Each reference field counts as equal when both sides are null, or when
      // equals on this side's value returns true. The other side is read through its accessors,
      // not its fields, because it may be a different implementation. Example: a null user_id here
      // and 5L on the other side fails at the third term even if _id, date and remarks match.
      return (this._id == that._id())
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && ((this.remarks == null) ? (that.remarks() == null) : this.remarks.equals(that.remarks()))
           && ((this.user_id == null) ? (that.user_id() == null) : this.user_id.equals(that.user_id()))
           && ((this.parent_asset_id == null) ? (that.parent_asset_id() == null) : this.parent_asset_id.equals(that.parent_asset_id()))
           && ((this.parent_asset_code == null) ? (that.parent_asset_code() == null) : this.parent_asset_code.equals(that.parent_asset_code()))
           && ((this.asset_registration_unique_id == null) ? (that.asset_registration_unique_id() == null) : this.asset_registration_unique_id.equals(that.asset_registration_unique_id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.serialized == null) ? (that.serialized() == null) : this.serialized.equals(that.serialized()))
           && ((this.serial_number == null) ? (that.serial_number() == null) : this.serial_number.equals(that.serial_number()))
           && ((this.quantity == null) ? (that.quantity() == null) : this.quantity.equals(that.quantity()))
           && ((this.part_number == null) ? (that.part_number() == null) : this.part_number.equals(that.part_number()))
           && ((this.erp == null) ? (that.erp() == null) : this.erp.equals(that.erp()))
           && ((this.erp_code == null) ? (that.erp_code() == null) : this.erp_code.equals(that.erp_code()))
           && ((this.purchase_order_number == null) ? (that.purchase_order_number() == null) : this.purchase_order_number.equals(that.purchase_order_number()))
           && ((this.purchase_date == null) ? (that.purchase_date() == null) : this.purchase_date.equals(that.purchase_date()))
           && ((this.purchase_price == null) ? (that.purchase_price() == null) : this.purchase_price.equals(that.purchase_price()))
           && ((this.invoice_number == null) ? (that.invoice_number() == null) : this.invoice_number.equals(that.invoice_number()))
           && ((this.invoice_date == null) ? (that.invoice_date() == null) : this.invoice_date.equals(that.invoice_date()))
           && ((this.warranty_start_date == null) ? (that.warranty_start_date() == null) : this.warranty_start_date.equals(that.warranty_start_date()))
           && ((this.warranty_end_date == null) ? (that.warranty_end_date() == null) : this.warranty_end_date.equals(that.warranty_end_date()))
           && ((this.new_ == null) ? (that.new_() == null) : this.new_.equals(that.new_()))
           && ((this.reconciled == null) ? (that.reconciled() == null) : this.reconciled.equals(that.reconciled()))
           && ((this.asset_id == null) ? (that.asset_id() == null) : this.asset_id.equals(that.asset_id()))
           && ((this.asset_condition_id == null) ? (that.asset_condition_id() == null) : this.asset_condition_id.equals(that.asset_condition_id()))
           && ((this.zone_id == null) ? (that.zone_id() == null) : this.zone_id.equals(that.zone_id()))
           && ((this.asset_supplier_id == null) ? (that.asset_supplier_id() == null) : this.asset_supplier_id.equals(that.asset_supplier_id()))
           && ((this.business_area_id == null) ? (that.business_area_id() == null) : this.business_area_id.equals(that.business_area_id()))
           && ((this.cost_center_id == null) ? (that.cost_center_id() == null) : this.cost_center_id.equals(that.cost_center_id()))
           && ((this.asset_sub_class_id == null) ? (that.asset_sub_class_id() == null) : this.asset_sub_class_id.equals(that.asset_sub_class_id()))
           && ((this.asset_model_id == null) ? (that.asset_model_id() == null) : this.asset_model_id.equals(that.asset_model_id()))
           && ((this.asset_brand_id == null) ? (that.asset_brand_id() == null) : this.asset_brand_id.equals(that.asset_brand_id()))
           && ((this.gps_latitude == null) ? (that.gps_latitude() == null) : this.gps_latitude.equals(that.gps_latitude()))
           && ((this.gps_longitude == null) ? (that.gps_longitude() == null) : this.gps_longitude.equals(that.gps_longitude()))
           && ((this.is_scanned == null) ? (that.is_scanned() == null) : this.is_scanned.equals(that.is_scanned()))
           && ((this.is_uploaded == null) ? (that.is_uploaded() == null) : this.is_uploaded.equals(that.is_uploaded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1. For each field in declaration order it is multiplied by 1000003 and
    // then XORed with that field's hash, so field order affects the result. Equal objects always
    // yield equal hashes because equals checks exactly the same fields. Int overflow wraps
    // silently and is harmless here: 1 * 1000003 gives 1000003, and later products exceed the int
    // range and wrap.
    int h = 1;
    h *= 1000003;
    // XORs the upper and lower halves of _id, and the compound ^= narrows the long result to int
    // by keeping the low 32 bits. Example: _id = 4294967297 (2^32 + 1) gives 1 ^ 4294967297 =
    // 4294967296, whose low 32 bits are 0, so it contributes the same as _id = 0.
    h ^= (_id >>> 32) ^ _id;
    h *= 1000003;
    // A null field contributes 0, the same as a value whose own hash is 0, such as Long 0. Such
    // objects may share a hash, but equals still tells them apart.
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (remarks == null) ? 0 : this.remarks.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h *= 1000003;
    h ^= (parent_asset_id == null) ? 0 : this.parent_asset_id.hashCode();
    h *= 1000003;
    h ^= (parent_asset_code == null) ? 0 : this.parent_asset_code.hashCode();
    h *= 1000003;
    h ^= (asset_registration_unique_id == null) ? 0 : this.asset_registration_unique_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (serialized == null) ? 0 : this.serialized.hashCode();
    h *= 1000003;
    h ^= (serial_number == null) ? 0 : this.serial_number.hashCode();
    h *= 1000003;
    h ^= (quantity == null) ? 0 : this.quantity.hashCode();
    h *= 1000003;
    h ^= (part_number == null) ? 0 : this.part_number.hashCode();
    h *= 1000003;
    h ^= (erp == null) ? 0 : this.erp.hashCode();
    h *= 1000003;
    h ^= (erp_code == null) ? 0 : this.erp_code.hashCode();
    h *= 1000003;
    h ^= (purchase_order_number == null) ? 0 : this.purchase_order_number.hashCode();
    h *= 1000003;
    h ^= (purchase_date == null) ? 0 : this.purchase_date.hashCode();
    h *= 1000003;
    // Double.hashCode is derived from the same bit pattern that Double.equals compares, so NaN
    // prices hash alike and 0.0 and -0.0 usually hash differently, matching how equals treats
    // them.
    h ^= (purchase_price == null) ? 0 : this.purchase_price.hashCode();
    h *= 1000003;
    h ^= (invoice_number == null) ? 0 : this.invoice_number.hashCode();
    h *= 1000003;
    h ^= (invoice_date == null) ? 0 : this.invoice_date.hashCode();
    h *= 1000003;
    h ^= (warranty_start_date == null) ? 0 : this.warranty_start_date.hashCode();
    h *= 1000003;
    h ^= (warranty_end_date == null) ? 0 : this.warranty_end_date.hashCode();
    h *= 1000003;
    h ^= (new_ == null) ? 0 : this.new_.hashCode();
    h *= 1000003;
    h ^= (reconciled == null) ? 0 : this.reconciled.hashCode();
    h *= 1000003;
    h ^= (asset_id == null) ? 0 : this.asset_id.hashCode();
    h *= 1000003;
    h ^= (asset_condition_id == null) ? 0 : this.asset_condition_id.hashCode();
    h *= 1000003;
    h ^= (zone_id == null) ? 0 : this.zone_id.hashCode();
    h *= 1000003;
    h ^= (asset_supplier_id == null) ? 0 : this.asset_supplier_id.hashCode();
    h *= 1000003;
    h ^= (business_area_id == null) ? 0 : this.business_area_id.hashCode();
    h *= 1000003;
    h ^= (cost_center_id == null) ? 0 : this.cost_center_id.hashCode();
    h *= 1000003;
    h ^= (asset_sub_class_id == null) ? 0 : this.asset_sub_class_id.hashCode();
    h *= 1000003;
    h ^= (asset_model_id == null) ? 0 : this.asset_model_id.hashCode();
    h *= 1000003;
    h ^= (asset_brand_id == null) ? 0 : this.asset_brand_id.hashCode();
    h *= 1000003;
    h ^= (gps_latitude == null) ? 0 : this.gps_latitude.hashCode();
    h *= 1000003;
    h ^= (gps_longitude == null) ? 0 : this.gps_longitude.hashCode();
    h *= 1000003;
    h ^= (is_scanned == null) ? 0 : this.is_scanned.hashCode();
    h *= 1000003;
    // This folds in the last field. Adding or removing a field needs matching edits to the
    // constructor, accessors, toString, equals and this method. If a field entered hashCode but
    // not equals, objects that equals calls equal could hash differently.
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    return h;
  }

}
