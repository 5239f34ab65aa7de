/*
 * Converts AssetSupplierModel objects to and from JSON for LoganSquare through Jackson's streaming
 * API. parse reads one object and passes every key to parseField, with the parser positioned on
 * that key's value; parseField stores any of ten lowercase string keys. serialize writes the
 * non-null fields back under the same keys.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetSupplierModel$$JsonObjectMapper extends JsonMapper<AssetSupplierModel> {
  @Override
  public AssetSupplierModel parse(JsonParser jsonParser) throws IOException {
    AssetSupplierModel instance = new AssetSupplierModel();
    // Only a parser with no current token is advanced, so parsing still works when a caller starts
    // it on a value inside a larger document.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for non-object input, such as an array or JSON null, after skipping that input
    // entirely.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // One iteration per key, until the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure that was left unread, such as one under an unrecognised key, so
      // the next iteration starts on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AssetSupplierModel instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Matching is exact and case-sensitive, so "Address" or "companyName" match nothing and are
    // dropped. Scalars become their text, so a numeric postcode such as 1234 is stored as "1234",
    // and a JSON null becomes null.
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("assetsupplierid".equals(fieldName)) {
      instance.assetsupplierid = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("company_name".equals(fieldName)) {
      instance.company_name = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("postcode".equals(fieldName)) {
      instance.postcode = jsonParser.getValueAsString(null);
    } else if ("remarks".equals(fieldName)) {
      instance.remarks = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("telephone".equals(fieldName)) {
      instance.telephone = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Fields are written in the fixed order below, and writeStartAndEnd decides whether this call
   * also writes the surrounding braces.
   */
  @Override
  public void serialize(AssetSupplierModel object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field produces no key at all, so a supplier with only a code set serializes to a
    // single key.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.assetsupplierid != null) {
      jsonGenerator.writeStringField("assetsupplierid", object.assetsupplierid);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.company_name != null) {
      jsonGenerator.writeStringField("company_name", object.company_name);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.postcode != null) {
      jsonGenerator.writeStringField("postcode", object.postcode);
    }
    if (object.remarks != null) {
      jsonGenerator.writeStringField("remarks", object.remarks);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.telephone != null) {
      jsonGenerator.writeStringField("telephone", object.telephone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
