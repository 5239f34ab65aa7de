/*
 * Holds one immutable asset record of twenty-six nullable fields: identity, serial and part
 * numbers, purchase, invoice and warranty data, links to other records by Long id, and Long values
 * named serialized, erp, registered and written_off. The package-private constructor fills each
 * field once without checks, and each accessor returns its field unchanged. equals, hashCode and
 * toString all visit the fields in the same declaration order, so equal records hash alike. Dates
 * are kept as Strings, and purchase_price is the only Double.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_Assets extends Assets {

  private final Long _id;

  private final Long subsidiary_id;

  private final String code;

  private final String description;

  /**
   * This is a Long, not a boolean, so it can hold null or any number, and equality compares the
   * whole value.
   */
  private final Long serialized;

  private final String serial_number;

  private final String part_number;

  private final Long erp;

  private final String erp_code;

  private final String purchase_order_number;

  /**
   * Kept as text, so equality and hashing compare the exact characters, and two spellings of the
   * same day make the records unequal.
   */
  private final String purchase_date;

  /**
   * As a boxed Double, null is distinct from 0.0. Double.equals compares bit patterns, so NaN
   * equals NaN but 0.0 does not equal -0.0.
   */
  private final Double purchase_price;

  private final String invoice_number;

  private final String invoice_date;

  private final String warranty_start_date;

  /**
   * Nothing ties this to warranty_start_date, so an end before the start is stored unchanged.
   */
  private final String warranty_end_date;

  private final String remarks;

  /**
   * Only the parent's id is held, not the parent object, so equality and hashing never recurse
   * into another asset.
   */
  private final Long parent_asset_id;

  /**
   * Like the other *_id links, only the number is kept, and nothing here checks that the
   * referenced record exists.
   */
  private final Long asset_supplier_id;

  private final Long business_area_id;

  private final Long cost_center_id;

  private final Long asset_model_id;

  private final Long asset_brand_id;

  private final Long asset_sub_class_id;

  private final Long registered;

  private final Long written_off;

  /**
   * Parameters follow field order, and several neighbours share a type, such as the nine
   * consecutive Long parameters from parent_asset_id to written_off. A transposed argument still
   * compiles and shows up only in the stored values.
   */
  AutoValue_Assets(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      Long serialized,
      String serial_number,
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
      String remarks,
      Long parent_asset_id,
      Long asset_supplier_id,
      Long business_area_id,
      Long cost_center_id,
      Long asset_model_id,
      Long asset_brand_id,
      Long asset_sub_class_id,
      Long registered,
      Long written_off) {
    // The assignments do no validation, so a null or empty code is stored as given.
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.serialized = serialized;
    this.serial_number = serial_number;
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
    this.remarks = remarks;
    this.parent_asset_id = parent_asset_id;
    this.asset_supplier_id = asset_supplier_id;
    this.business_area_id = business_area_id;
    this.cost_center_id = cost_center_id;
    this.asset_model_id = asset_model_id;
    this.asset_brand_id = asset_brand_id;
    this.asset_sub_class_id = asset_sub_class_id;
    this.registered = registered;
    this.written_off = written_off;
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
  public String remarks() {
    return remarks;
  }

  @Override
  public Long parent_asset_id() {
    return parent_asset_id;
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
  public Long asset_model_id() {
    return asset_model_id;
  }

  @Override
  public Long asset_brand_id() {
    return asset_brand_id;
  }

  @Override
  public Long asset_sub_class_id() {
    return asset_sub_class_id;
  }

  @Override
  public Long registered() {
    return registered;
  }

  @Override
  public Long written_off() {
    return written_off;
  }

  @Override
  public String toString() {
    // Lists all twenty-six fields in declaration order. Nulls print as null, and purchase_price
    // uses Double's text form, so a price of 1500 prints as 1500.0.
    return "Assets{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "code=" + code + ", "
         + "description=" + description + ", "
         + "serialized=" + serialized + ", "
         + "serial_number=" + serial_number + ", "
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
         + "remarks=" + remarks + ", "
         + "parent_asset_id=" + parent_asset_id + ", "
         + "asset_supplier_id=" + asset_supplier_id + ", "
         + "business_area_id=" + business_area_id + ", "
         + "cost_center_id=" + cost_center_id + ", "
         + "asset_model_id=" + asset_model_id + ", "
         + "asset_brand_id=" + asset_brand_id + ", "
         + "asset_sub_class_id=" + asset_sub_class_id + ", "
         + "registered=" + registered + ", "
         + "written_off=" + written_off
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Assets counts, including other subclasses, because the other side is read only through
    // its accessors.
    if (o instanceof Assets) {
      Assets that = (Assets) o;
      // A field matches when both sides are null or equals holds. The chain runs in declaration
      // order and returns false at the first differing field, so records that differ only in
      // written_off pass all twenty-five earlier checks first.
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.serialized == null) ? (that.serialized() == null) : this.serialized.equals(that.serialized()))
           && ((this.serial_number == null) ? (that.serial_number() == null) : this.serial_number.equals(that.serial_number()))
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
           && ((this.remarks == null) ? (that.remarks() == null) : this.remarks.equals(that.remarks()))
           && ((this.parent_asset_id == null) ? (that.parent_asset_id() == null) : this.parent_asset_id.equals(that.parent_asset_id()))
           && ((this.asset_supplier_id == null) ? (that.asset_supplier_id() == null) : this.asset_supplier_id.equals(that.asset_supplier_id()))
           && ((this.business_area_id == null) ? (that.business_area_id() == null) : this.business_area_id.equals(that.business_area_id()))
           && ((this.cost_center_id == null) ? (that.cost_center_id() == null) : this.cost_center_id.equals(that.cost_center_id()))
           && ((this.asset_model_id == null) ? (that.asset_model_id() == null) : this.asset_model_id.equals(that.asset_model_id()))
           && ((this.asset_brand_id == null) ? (that.asset_brand_id() == null) : this.asset_brand_id.equals(that.asset_brand_id()))
           && ((this.asset_sub_class_id == null) ? (that.asset_sub_class_id() == null) : this.asset_sub_class_id.equals(that.asset_sub_class_id()))
           && ((this.registered == null) ? (that.registered() == null) : this.registered.equals(that.registered()))
           && ((this.written_off == null) ? (that.written_off() == null) : this.written_off.equals(that.written_off()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs twenty-six rounds of multiplying by 1000003 and XORing in a field hash, with null
    // contributing 0 and int overflow wrapping. Starting with _id 5: 1 * 1000003 = 1000003, then
    // 1000003 ^ 5 = 1000006, and the next round multiplies that before subsidiary_id is mixed in.
    // Every field used here must also be compared in equals, or equal records could hash
    // differently.
    int h = 1;
    h *= 1000003;
    // Long.hashCode folds the high and low 32 bits together, so an id of 5 hashes to 5.
    h ^= (_id == null) ? 0 : this._id.hashCode();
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
    // Double.hashCode is taken from the same bit pattern that Double.equals compares, so 0.0 and
    // -0.0 hash differently, in line with equals.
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
    h ^= (remarks == null) ? 0 : this.remarks.hashCode();
    h *= 1000003;
    h ^= (parent_asset_id == null) ? 0 : this.parent_asset_id.hashCode();
    h *= 1000003;
    h ^= (asset_supplier_id == null) ? 0 : this.asset_supplier_id.hashCode();
    h *= 1000003;
    h ^= (business_area_id == null) ? 0 : this.business_area_id.hashCode();
    h *= 1000003;
    h ^= (cost_center_id == null) ? 0 : this.cost_center_id.hashCode();
    h *= 1000003;
    h ^= (asset_model_id == null) ? 0 : this.asset_model_id.hashCode();
    h *= 1000003;
    h ^= (asset_brand_id == null) ? 0 : this.asset_brand_id.hashCode();
    h *= 1000003;
    h ^= (asset_sub_class_id == null) ? 0 : this.asset_sub_class_id.hashCode();
    h *= 1000003;
    h ^= (registered == null) ? 0 : this.registered.hashCode();
    h *= 1000003;
    h ^= (written_off == null) ? 0 : this.written_off.hashCode();
    return h;
  }

}
