/*
 * Holds one immutable supplier record of ten nullable fields that the package-private constructor
 * fills once and the accessors return unchanged. Nothing is validated, so any field may be null.
 * equals, hashCode and toString all read the same ten fields in declaration order, so records that
 * compare equal also hash alike.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_AssetSuppliers extends AssetSuppliers {

  private final Long _id;

  private final Long subsidiary_id;

  private final String code;

  private final String description;

  private final String company_name;

  private final String telephone;

  private final String email;

  private final String address;

  private final String postcode;

  private final String remarks;

  /**
   * Stores each argument in the matching final field without checks; nulls are accepted here and
   * handled later by equals, hashCode and toString.
   */
  AutoValue_AssetSuppliers(
      Long _id,
      Long subsidiary_id,
      String code,
      String description,
      String company_name,
      String telephone,
      String email,
      String address,
      String postcode,
      String remarks) {
    this._id = _id;
    this.subsidiary_id = subsidiary_id;
    this.code = code;
    this.description = description;
    this.company_name = company_name;
    this.telephone = telephone;
    this.email = email;
    this.address = address;
    this.postcode = postcode;
    this.remarks = remarks;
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
  public String company_name() {
    return company_name;
  }

  @Override
  public String telephone() {
    return telephone;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public String postcode() {
    return postcode;
  }

  @Override
  public String remarks() {
    return remarks;
  }

  @Override
  public String toString() {
    // String concatenation turns a null field into the text null, so a supplier with only _id 7
    // set prints as AssetSuppliers{_id=7, subsidiary_id=null, ...}, and string values appear
    // unquoted.
    return "AssetSuppliers{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "code=" + code + ", "
         + "description=" + description + ", "
         + "company_name=" + company_name + ", "
         + "telephone=" + telephone + ", "
         + "email=" + email + ", "
         + "address=" + address + ", "
         + "postcode=" + postcode + ", "
         + "remarks=" + remarks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AssetSuppliers, not just this class, and reads the other side through its
    // accessors, so another subclass compares equal when all ten values match.
    if (o instanceof AssetSuppliers) {
      AssetSuppliers that = (AssetSuppliers) o;
      // A field matches when both sides are null or equals holds, and the && chain stops at the
      // first mismatch.
      return ((this._id == null) ? (that._id() == null) : this._id.equals(that._id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.company_name == null) ? (that.company_name() == null) : this.company_name.equals(that.company_name()))
           && ((this.telephone == null) ? (that.telephone() == null) : this.telephone.equals(that.telephone()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
           && ((this.postcode == null) ? (that.postcode() == null) : this.postcode.equals(that.postcode()))
           && ((this.remarks == null) ? (that.remarks() == null) : this.remarks.equals(that.remarks()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each round multiplies by 1000003 and then XORs in the next field's hash, with null adding 0
    // and int overflow wrapping. With _id 5 the first round gives 1 * 1000003 = 1000003, then
    // 1000003 ^ 5 = 1000006. Because a multiply comes before each field, swapping values between
    // two fields usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= (_id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (company_name == null) ? 0 : this.company_name.hashCode();
    h *= 1000003;
    h ^= (telephone == null) ? 0 : this.telephone.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= (postcode == null) ? 0 : this.postcode.hashCode();
    h *= 1000003;
    h ^= (remarks == null) ? 0 : this.remarks.hashCode();
    return h;
  }

}
