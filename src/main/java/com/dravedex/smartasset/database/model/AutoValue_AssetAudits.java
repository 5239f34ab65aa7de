/*
 * Holds one asset audit record as an immutable value. The package-private constructor stores each
 * of its thirty-six arguments in a final field, and the matching accessors return them unchanged.
 * equals, hashCode and toString all read the same set of fields, so two instances built from equal
 * arguments can stand in for each other as map keys or set members. Nothing here checks or
 * converts values: dates, GPS coordinates and flag-like numbers stay exactly as the caller passed
 * them, and only code in this package can construct an instance.
 */
package com.dravedex.smartasset.database.model;

/**
 * Final, so no subclass can change how equals and hashCode read these fields.
 */
final class AutoValue_AssetAudits extends AssetAudits {

  /**
   * The only primitive field, so it can never be null; passing a null Long for it fails during
   * unboxing at the call site, before the constructor body runs.
   */
  private final long _id;
  /**
   * Every field from here on is a reference type and may be null; equals, hashCode and toString
   * each handle null explicitly.
   */
  private final String date;
  private final String remarks;
  private final Long user_id;
  private final Long audit_id;
  private final String asset_audit_unique_id;
  private final Long subsidiary_id;
  private final String code;
  private final String description;
  private final Long serialized;
  private final String serial_number;
  private final Long quantity;
  private final String part_number;
  private final Long erp;
  private final String erp_code;
  private final String purchase_order_number;
  /**
   * Dates are strings, compared and hashed as exact text, so the same day written in two formats
   * makes two records unequal.
   */
  private final String purchase_date;
  /**
   * Compared with Double.equals, so two NaN prices count as equal while 0.0 and -0.0 do not.
   */
  private final Double purchase_price;
  private final String invoice_number;
  private final String invoice_date;
  private final String warranty_start_date;
  private final String warranty_end_date;
  private final Long new_;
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
   * Coordinates are kept as text, so equality is by exact characters: "1.5" and "1.50" are
   * different values.
   */
  private final String gps_latitude;
  private final String gps_longitude;
  /**
   * These are Long rather than boolean, so equals tells null, 0, 1 and any other number apart.
   */
  private final Long is_scanned;
  private final Long is_uploaded;

  /**
   * Assigns the arguments in declaration order with no null, range or format checks. Many
   * neighbouring parameters share a type, such as the run of Long ids, so swapping two of them at
   * a call site still compiles and silently stores the wrong values.
   */
  AutoValue_AssetAudits(
      long _id,
      String date,
      String remarks,
      Long user_id,
      Long audit_id,
      String asset_audit_unique_id,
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
    this._id = _id;
    this.date = date;
    this.remarks = remarks;
    this.user_id = user_id;
    this.audit_id = audit_id;
    this.asset_audit_unique_id = asset_audit_unique_id;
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
   * Each accessor returns the stored value as is; every field type here is immutable, so handing
   * out the reference cannot change this object.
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
  public Long audit_id() {
    return audit_id;
  }

  @Override
  public String asset_audit_unique_id() {
    return asset_audit_unique_id;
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

  /**
   * Lists every field in declaration order as name=value. Null fields print as null and strings
   * are not quoted, so a null field and the literal text null look the same.
   */
  @Override
  public String toString() {
    return "AssetAudits{"
        + "_id=" + _id + ", "
        + "date=" + date + ", "
        + "remarks=" + remarks + ", "
        + "user_id=" + user_id + ", "
        + "audit_id=" + audit_id + ", "
        + "asset_audit_unique_id=" + asset_audit_unique_id + ", "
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
    // Identity shortcut that skips the field-by-field comparison.
    if (o == this) {
      return true;
    }
    // Accepts any AssetAudits, not only this class, and reads the other side through its
    // accessors, so an object of another AssetAudits subtype holding the same values compares
    // equal.
    if (o instanceof AssetAudits) {
      AssetAudits that = (AssetAudits) o;
      // _id is compared with == because it is primitive. Every other field uses a null-safe
      // equals: two nulls match, and a null never matches a non-null value. The && chain stops at
      // the first field that differs.
      return (this._id == that._id())
          && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
          && ((this.remarks == null) ? (that.remarks() == null) : this.remarks.equals(that.remarks()))
          && ((this.user_id == null) ? (that.user_id() == null) : this.user_id.equals(that.user_id()))
          && ((this.audit_id == null) ? (that.audit_id() == null) : this.audit_id.equals(that.audit_id()))
          && ((this.asset_audit_unique_id == null) ? (that.asset_audit_unique_id() == null) : this.asset_audit_unique_id.equals(that.asset_audit_unique_id()))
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
    // Null and objects that are not AssetAudits are never equal.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, with null contributing 0; int overflow simply wraps. Equal objects get equal
    // hashes because the same fields feed both methods, but reordering these steps changes every
    // hash value.
    int h = 1;
    h *= 1000003;
    // Folds the long into an int by XORing its high 32 bits onto its low 32 bits. For _id = 5 the
    // high half is 0 and the result is 5; for _id = 0x100000002 the high half is 1 and the result
    // is 2 XOR 1 = 3.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    // A null field and a value whose hashCode is 0 add the same bits. This only affects how well
    // hashes spread, not correctness, since equals makes the final decision.
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (remarks == null) ? 0 : this.remarks.hashCode();
    h *= 1000003;
    h ^= (user_id == null) ? 0 : this.user_id.hashCode();
    h *= 1000003;
    h ^= (audit_id == null) ? 0 : this.audit_id.hashCode();
    h *= 1000003;
    h ^= (asset_audit_unique_id == null) ? 0 : this.asset_audit_unique_id.hashCode();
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
    // Double.hashCode is derived from the value's bit pattern, which is consistent with the
    // Double.equals comparison this field uses in equals.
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
    h ^= (is_uploaded == null) ? 0 : this.is_uploaded.hashCode();
    // Any mix of field values yields some int; distinct records can collide, and hash-based
    // collections then fall back to equals.
    return h;
  }

}
