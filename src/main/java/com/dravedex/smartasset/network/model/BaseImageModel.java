/*
 * Extends BaseTransactionModel with two nullable String fields, each bound to a JSON key of the
 * same name.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseImageModel extends BaseTransactionModel {
    @JsonField
    public String FileName;

    @JsonField
    public String ImageUniqueId;
}
