/*
 * Immutable Users value holding one user record in twenty fields covering identity, contact,
 * company and token columns. The constructor stores every argument without checks, and each
 * accessor returns its field as stored. toString, equals and hashCode each walk all twenty fields
 * in the same declaration order, so a field added to the constructor must also be added to all
 * three, or equal-looking users would compare unequal or hash differently. Only _id is primitive;
 * every other field may be null.
 */
package com.dravedex.smartasset.database.model;

final class AutoValue_Users extends Users {

  /**
   * The only field that cannot be null. equals compares it with ==, and hashCode folds its two
   * 32-bit halves together.
   */
  private final long _id;

  private final Long user_id;

  private final String username;

  private final String password;

  private final Long system_user_id;

  private final Long subsidiary_id;

  private final String email;

  private final String phone;

  private final String first_name;

  private final String last_name;

  /**
   * Stored as a nullable Long rather than a boolean, so equality and hashing treat it like the
   * Long ids: by value, with null matching only null.
   */
  private final Long active;

  private final Long company_id;

  private final String company_code;

  private final String company_name;

  private final String company_logo;

  private final String image_name;

  private final String image_unique_id;

  private final String access_token;

  private final String refresh_token;

  private final String last_login_date;

  /**
   * Parameter order must match the field order used elsewhere. Arguments of the same type, such as
   * the many String columns, can be swapped without any error, because no value is validated.
   */
  AutoValue_Users(
      long _id,
      Long user_id,
      String username,
      String password,
      Long system_user_id,
      Long subsidiary_id,
      String email,
      String phone,
      String first_name,
      String last_name,
      Long active,
      Long company_id,
      String company_code,
      String company_name,
      String company_logo,
      String image_name,
      String image_unique_id,
      String access_token,
      String refresh_token,
      String last_login_date) {
    // Plain assignment keeps each reference as passed. Since String and Long are immutable and
    // every field is final, the instance cannot change after construction.
    this._id = _id;
    this.user_id = user_id;
    this.username = username;
    this.password = password;
    this.system_user_id = system_user_id;
    this.subsidiary_id = subsidiary_id;
    this.email = email;
    this.phone = phone;
    this.first_name = first_name;
    this.last_name = last_name;
    this.active = active;
    this.company_id = company_id;
    this.company_code = company_code;
    this.company_name = company_name;
    this.company_logo = company_logo;
    this.image_name = image_name;
    this.image_unique_id = image_unique_id;
    this.access_token = access_token;
    this.refresh_token = refresh_token;
    this.last_login_date = last_login_date;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public Long user_id() {
    return user_id;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public Long system_user_id() {
    return system_user_id;
  }

  @Override
  public Long subsidiary_id() {
    return subsidiary_id;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Override
  public String first_name() {
    return first_name;
  }

  @Override
  public String last_name() {
    return last_name;
  }

  @Override
  public Long active() {
    return active;
  }

  @Override
  public Long company_id() {
    return company_id;
  }

  @Override
  public String company_code() {
    return company_code;
  }

  @Override
  public String company_name() {
    return company_name;
  }

  @Override
  public String company_logo() {
    return company_logo;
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
  public String access_token() {
    return access_token;
  }

  @Override
  public String refresh_token() {
    return refresh_token;
  }

  @Override
  public String last_login_date() {
    return last_login_date;
  }

  @Override
  public String toString() {
    // Prints every field by name in declaration order; string concatenation shows a null field as
    // the text null.
    return "Users{"
         + "_id=" + _id + ", "
         + "user_id=" + user_id + ", "
         + "username=" + username + ", "
         + "password=" + password + ", "
         + "system_user_id=" + system_user_id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "email=" + email + ", "
         + "phone=" + phone + ", "
         + "first_name=" + first_name + ", "
         + "last_name=" + last_name + ", "
         + "active=" + active + ", "
         + "company_id=" + company_id + ", "
         + "company_code=" + company_code + ", "
         + "company_name=" + company_name + ", "
         + "company_logo=" + company_logo + ", "
         + "image_name=" + image_name + ", "
         + "image_unique_id=" + image_unique_id + ", "
         + "access_token=" + access_token + ", "
         + "refresh_token=" + refresh_token + ", "
         + "last_login_date=" + last_login_date
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Users implementation through its accessors, so equality does not depend
    // on the concrete class.
    if (o instanceof Users) {
      Users that = (Users) o;
      // Stops at the first differing field, checking the primitive _id first with ==. Each boxed
      // or String field is equal when both sides are null or when equals holds, so a null phone
      // never equals a non-null phone.
      return (this._id == that._id())
           && ((this.user_id == null) ? (that.user_id() == null) : this.user_id.equals(that.user_id()))
           && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
           && ((this.password == null) ? (that.password() == null) : this.password.equals(that.password()))
           && ((this.system_user_id == null) ? (that.system_user_id() == null) : this.system_user_id.equals(that.system_user_id()))
           && ((this.subsidiary_id == null) ? (that.subsidiary_id() == null) : this.subsidiary_id.equals(that.subsidiary_id()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.phone == null) ? (that.phone() == null) : this.phone.equals(that.phone()))
           && ((this.first_name == null) ? (that.first_name() == null) : this.first_name.equals(that.first_name()))
           && ((this.last_name == null) ? (that.last_name() == null) : this.last_name.equals(that.last_name()))
           && ((this.active == null) ? (that.active() == null) : this.active.equals(that.active()))
           && ((this.company_id == null) ? (that.company_id() == null) : this.company_id.equals(that.company_id()))
           && ((this.company_code == null) ? (that.company_code() == null) : this.company_code.equals(that.company_code()))
           && ((this.company_name == null) ? (that.company_name() == null) : this.company_name.equals(that.company_name()))
           && ((this.company_logo == null) ? (that.company_logo() == null) : this.company_logo.equals(that.company_logo()))
           && ((this.image_name == null) ? (that.image_name() == null) : this.image_name.equals(that.image_name()))
           && ((this.image_unique_id == null) ? (that.image_unique_id() == null) : this.image_unique_id.equals(that.image_unique_id()))
           && ((this.access_token == null) ? (that.access_token() == null) : this.access_token.equals(that.access_token()))
           && ((this.refresh_token == null) ? (that.refresh_token() == null) : this.refresh_token.equals(that.refresh_token()))
           && ((this.last_login_date == null) ? (that.last_login_date() == null) : this.last_login_date.equals(that.last_login_date()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field: h starts at 1, and for each field it is multiplied by 1000003
    // and then XORed with that field's hash, or 0 for null. As a result, equal users always yield
    // equal hashes.
    int h = 1;
    h *= 1000003;
    // Folds _id to an int. For _id = 4294967297 the high and low halves are both 1, so the XOR
    // gives 0, the same as for _id = 0; the later fields can still separate the two.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (user_id == null) ? 0 : user_id.hashCode();
    h *= 1000003;
    h ^= (username == null) ? 0 : username.hashCode();
    h *= 1000003;
    h ^= (password == null) ? 0 : password.hashCode();
    h *= 1000003;
    h ^= (system_user_id == null) ? 0 : system_user_id.hashCode();
    h *= 1000003;
    h ^= (subsidiary_id == null) ? 0 : subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (phone == null) ? 0 : phone.hashCode();
    h *= 1000003;
    h ^= (first_name == null) ? 0 : first_name.hashCode();
    h *= 1000003;
    h ^= (last_name == null) ? 0 : last_name.hashCode();
    h *= 1000003;
    h ^= (active == null) ? 0 : active.hashCode();
    h *= 1000003;
    h ^= (company_id == null) ? 0 : company_id.hashCode();
    h *= 1000003;
    h ^= (company_code == null) ? 0 : company_code.hashCode();
    h *= 1000003;
    h ^= (company_name == null) ? 0 : company_name.hashCode();
    h *= 1000003;
    h ^= (company_logo == null) ? 0 : company_logo.hashCode();
    h *= 1000003;
    h ^= (image_name == null) ? 0 : image_name.hashCode();
    h *= 1000003;
    h ^= (image_unique_id == null) ? 0 : image_unique_id.hashCode();
    h *= 1000003;
    h ^= (access_token == null) ? 0 : access_token.hashCode();
    h *= 1000003;
    h ^= (refresh_token == null) ? 0 : refresh_token.hashCode();
    h *= 1000003;
    h ^= (last_login_date == null) ? 0 : last_login_date.hashCode();
    // Overflow in the multiplications wraps around without error, so the result may be any int,
    // including a negative one.
    return h;
  }

}
