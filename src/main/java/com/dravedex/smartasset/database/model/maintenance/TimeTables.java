/*
 * Concrete time_tables row type: FACTORY builds rows through AutoValue_TimeTables::new, and
 * SELECT_ALL_MAPPER maps SelectAll cursor rows with it.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.squareup.sqldelight.RowMapper;

public abstract class TimeTables implements TimeTablesModel {
  public static final TimeTablesModel.Factory<TimeTables> FACTORY = new TimeTablesModel.Factory<>(AutoValue_TimeTables::new);

  public static final RowMapper<TimeTables> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
