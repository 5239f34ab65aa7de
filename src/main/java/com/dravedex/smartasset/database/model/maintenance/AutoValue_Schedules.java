/*
 * Holds one immutable schedule record and gives it value semantics: owner ids, a title, start and
 * end strings, a recurrence type id and count, fourteen Long columns named after weekdays and
 * positions, and deletion and audit columns. The constructor copies all twenty-five arguments into
 * final fields, and each accessor returns its field unchanged. equals, hashCode and toString walk
 * those same twenty-five values in declaration order. Two instances are equal only when every
 * column matches, including the audit columns.
 */
package com.dravedex.smartasset.database.model.maintenance;

final class AutoValue_Schedules extends Schedules {

  private final Long _id;

  private final Long subsidiary_id;

  private final Long user_id;

  private final String title;

  /**
   * start_date and end_date are kept as raw strings. Nothing here parses them or checks that the
   * start comes before the end.
   */
  private final String start_date;

  private final String end_date;

  /**
   * This is stored as a plain id. No check links it to any table or limits its range.
   */
  private final Long schedule_recurrence_type_id;

  private final Long recurrence;

  /**
   * The weekday fields and the first to last fields below are Long rather than boolean, so each
   * may be null or any long value. This class never reads or restricts them.
   */
  private final Long monday;

  private final Long tuesday;

  private final Long wednesday;

  private final Long thursday;

  private final Long friday;

  private final Long saturday;

  private final Long sunday;

  private final Long first;

  private final Long second;

  private final Long third;

  private final Long fourth;

  private final Long last;

  /**
   * is_deleted sits among the compared and hashed fields. A copy of a record that differs only in
   * this column is therefore a different value.
   */
  private final Long is_deleted;

  private final String create_date;

  private final Long create_by;

  private final String update_date;

  private final Long update_by;

  /**
   * The arguments are positional, and many are adjacent Long parameters, so swapping two of them,
   * say tuesday and wednesday, still compiles and silently stores the wrong columns. The id
   * parameter is stored in _id. No argument is checked for null.
   */
  AutoValue_Schedules(
      Long id,
      Long subsidiary_id,
      Long user_id,
      String title,
      String start_date,
      String end_date,
      Long schedule_recurrence_type_id,
      Long recurrence,
      Long monday,
      Long tuesday,
      Long wednesday,
      Long thursday,
      Long friday,
      Long saturday,
      Long sunday,
      Long first,
      Long second,
      Long third,
      Long fourth,
      Long last,
      Long is_deleted,
      String create_date,
      Long create_by,
      String update_date,
      Long update_by) {

    this._id = id;
    this.subsidiary_id = subsidiary_id;
    this.user_id = user_id;
    this.title = title;
    this.start_date = start_date;
    this.end_date = end_date;
    this.schedule_recurrence_type_id = schedule_recurrence_type_id;
    this.recurrence = recurrence;
    this.monday = monday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.thursday = thursday;
    this.friday = friday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.last = last;
    this.is_deleted = is_deleted;
    this.create_date = create_date;
    this.create_by = create_by;
    this.update_date = update_date;
    this.update_by = update_by;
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
  public Long user_id() {
    return user_id;
  }

  @Override
  public String title() {
    // The title is returned as given. Its null or empty state is not checked here.
    return title;
  }

  @Override
  public String start_date() {
    return start_date;
  }

  @Override
  public String end_date() {
    return end_date;
  }

  @Override
  public Long schedule_recurrence_type_id() {
    return schedule_recurrence_type_id;
  }

  @Override
  public Long recurrence() {
    // The value is returned unchanged, and no lower or upper bound is applied to the count.
    return recurrence;
  }

  @Override
  public Long monday() {
    return monday;
  }

  @Override
  public Long tuesday() {
    return tuesday;
  }

  @Override
  public Long wednesday() {
    return wednesday;
  }

  @Override
  public Long thursday() {
    return thursday;
  }

  @Override
  public Long friday() {
    return friday;
  }

  @Override
  public Long saturday() {
    return saturday;
  }

  @Override
  public Long sunday() {
    return sunday;
  }

  @Override
  public Long first() {
    return first;
  }

  @Override
  public Long second() {
    return second;
  }

  @Override
  public Long third() {
    return third;
  }

  @Override
  public Long fourth() {
    return fourth;
  }

  @Override
  public Long last() {
    return last;
  }

  @Override
  public Long is_deleted() {
    return is_deleted;
  }

  @Override
  public String create_date() {
    return create_date;
  }

  @Override
  public Long create_by() {
    return create_by;
  }

  @Override
  public String update_date() {
    return update_date;
  }

  @Override
  public Long update_by() {
    return update_by;
  }

  @Override
  public String toString() {
    // Fields appear in declaration order, and a null field prints as the word null rather than
    // being skipped.
    return "Schedules{"
         + "_id=" + _id + ", "
         + "subsidiary_id=" + subsidiary_id + ", "
         + "user_id=" + user_id + ", "
         + "title=" + title + ", "
         + "start_date=" + start_date + ", "
         + "end_date=" + end_date + ", "
         + "schedule_recurrence_type_id=" + schedule_recurrence_type_id + ", "
         + "recurrence=" + recurrence + ", "
         + "monday=" + monday + ", "
         + "tuesday=" + tuesday + ", "
         + "wednesday=" + wednesday + ", "
         + "thursday=" + thursday + ", "
         + "friday=" + friday + ", "
         + "saturday=" + saturday + ", "
         + "sunday=" + sunday + ", "
         + "first=" + first + ", "
         + "second=" + second + ", "
         + "third=" + third + ", "
         + "fourth=" + fourth + ", "
         + "last=" + last + ", "
         + "is_deleted=" + is_deleted + ", "
         + "create_date=" + create_date + ", "
         + "create_by=" + create_by + ", "
         + "update_date=" + update_date + ", "
         + "update_by=" + update_by
        + "}";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Any Schedules instance qualifies, and the other side is read through its accessors. This
    // lets a different Schedules implementation compare equal as long as its accessors return
    // matching values.
    if (obj instanceof Schedules) {
      Schedules that = (Schedules) obj;
      // The comparisons run in order and the && chain stops at the first mismatch. Two nulls count
      // as equal, while null against a value is unequal. All twenty-five columns must match for a
      // true result.
      return (this._id == null ? that._id() == null : this._id.equals(that._id()))
           && (this.subsidiary_id == null ? that.subsidiary_id() == null : this.subsidiary_id.equals(that.subsidiary_id()))
           && (this.user_id == null ? that.user_id() == null : this.user_id.equals(that.user_id()))
           && (this.title == null ? that.title() == null : this.title.equals(that.title()))
           && (this.start_date == null ? that.start_date() == null : this.start_date.equals(that.start_date()))
           && (this.end_date == null ? that.end_date() == null : this.end_date.equals(that.end_date()))
           && (this.schedule_recurrence_type_id == null ? that.schedule_recurrence_type_id() == null : this.schedule_recurrence_type_id.equals(that.schedule_recurrence_type_id()))
           && (this.recurrence == null ? that.recurrence() == null : this.recurrence.equals(that.recurrence()))
           && (this.monday == null ? that.monday() == null : this.monday.equals(that.monday()))
           && (this.tuesday == null ? that.tuesday() == null : this.tuesday.equals(that.tuesday()))
           && (this.wednesday == null ? that.wednesday() == null : this.wednesday.equals(that.wednesday()))
           && (this.thursday == null ? that.thursday() == null : this.thursday.equals(that.thursday()))
           && (this.friday == null ? that.friday() == null : this.friday.equals(that.friday()))
           && (this.saturday == null ? that.saturday() == null : this.saturday.equals(that.saturday()))
           && (this.sunday == null ? that.sunday() == null : this.sunday.equals(that.sunday()))
           && (this.first == null ? that.first() == null : this.first.equals(that.first()))
           && (this.second == null ? that.second() == null : this.second.equals(that.second()))
           && (this.third == null ? that.third() == null : this.third.equals(that.third()))
           && (this.fourth == null ? that.fourth() == null : this.fourth.equals(that.fourth()))
           && (this.last == null ? that.last() == null : this.last.equals(that.last()))
           && (this.is_deleted == null ? that.is_deleted() == null : this.is_deleted.equals(that.is_deleted()))
           && (this.create_date == null ? that.create_date() == null : this.create_date.equals(that.create_date()))
           && (this.create_by == null ? that.create_by() == null : this.create_by.equals(that.create_by()))
           && (this.update_date == null ? that.update_date() == null : this.update_date.equals(that.update_date()))
           && (this.update_by == null ? that.update_by() == null : this.update_by.equals(that.update_by()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and for each field it multiplies by 1000003 and XORs in that field's
    // hash, or 0 for null. With _id 7, the first step gives 1000003 (0xF4243), and XOR 7 gives
    // 1000004. With _id null it stays at 1000003. The product then wraps in int arithmetic for the
    // remaining twenty-four fields.
    int h = 1;
    // Each field is multiplied in at a different position, so moving a value between two fields,
    // such as a value swapped from monday to tuesday, almost always changes the hash. Adding or
    // dropping a field here without doing the same in equals would break the rule that equal
    // objects share a hash.
    h *= 1000003;
    h ^= (this._id == null) ? 0 : this._id.hashCode();
    h *= 1000003;
    h ^= (this.subsidiary_id == null) ? 0 : this.subsidiary_id.hashCode();
    h *= 1000003;
    h ^= (this.user_id == null) ? 0 : this.user_id.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.start_date == null) ? 0 : this.start_date.hashCode();
    h *= 1000003;
    h ^= (this.end_date == null) ? 0 : this.end_date.hashCode();
    h *= 1000003;
    h ^= (this.schedule_recurrence_type_id == null) ? 0 : this.schedule_recurrence_type_id.hashCode();
    h *= 1000003;
    h ^= (this.recurrence == null) ? 0 : this.recurrence.hashCode();
    h *= 1000003;
    h ^= (this.monday == null) ? 0 : this.monday.hashCode();
    h *= 1000003;
    h ^= (this.tuesday == null) ? 0 : this.tuesday.hashCode();
    h *= 1000003;
    h ^= (this.wednesday == null) ? 0 : this.wednesday.hashCode();
    h *= 1000003;
    h ^= (this.thursday == null) ? 0 : this.thursday.hashCode();
    h *= 1000003;
    h ^= (this.friday == null) ? 0 : this.friday.hashCode();
    h *= 1000003;
    h ^= (this.saturday == null) ? 0 : this.saturday.hashCode();
    h *= 1000003;
    h ^= (this.sunday == null) ? 0 : this.sunday.hashCode();
    h *= 1000003;
    h ^= (this.first == null) ? 0 : this.first.hashCode();
    h *= 1000003;
    h ^= (this.second == null) ? 0 : this.second.hashCode();
    h *= 1000003;
    h ^= (this.third == null) ? 0 : this.third.hashCode();
    h *= 1000003;
    h ^= (this.fourth == null) ? 0 : this.fourth.hashCode();
    h *= 1000003;
    h ^= (this.last == null) ? 0 : this.last.hashCode();
    h *= 1000003;
    h ^= (this.is_deleted == null) ? 0 : this.is_deleted.hashCode();
    h *= 1000003;
    h ^= (this.create_date == null) ? 0 : this.create_date.hashCode();
    h *= 1000003;
    h ^= (this.create_by == null) ? 0 : this.create_by.hashCode();
    h *= 1000003;
    h ^= (this.update_date == null) ? 0 : this.update_date.hashCode();
    h *= 1000003;
    h ^= (this.update_by == null) ? 0 : this.update_by.hashCode();
    return h;
  }

}
