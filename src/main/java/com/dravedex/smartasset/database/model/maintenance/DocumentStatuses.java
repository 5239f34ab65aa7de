/*
 * Binds the document_statuses table model to an immutable type, exposing a shared Factory and a
 * row mapper for SelectAll results.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
public abstract class DocumentStatuses implements DocumentStatusesModel {
  public static final Factory<DocumentStatuses> FACTORY = new Factory<>(AutoValue_DocumentStatuses::new);

  public static final RowMapper<DocumentStatuses> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
