/*
 * Ties Users to a UsersModel Factory whose creator is the AutoValue_Users constructor, sharing one
 * select-all row mapper.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class Users implements UsersModel {
    public static final Factory<Users> FACTORY = new Factory<>(AutoValue_Users::new);

    public static final RowMapper<Users> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
