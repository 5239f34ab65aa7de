/*
 * Converts LocationModel to and from JSON, including a nested array of zones. Four string keys are
 * handled as in the other mappers, and the zones array is delegated element by element to the
 * ZoneModel mapper obtained from LoganSquare. parse walks the object's pairs through parseField.
 * serialize writes the non-null strings and then the zone list.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocationModel$$JsonObjectMapper extends JsonMapper<LocationModel> {
  /**
   * Looked up once when the class is initialized and shared by all calls. It handles each zone
   * element in both directions.
   */
  private static final JsonMapper<ZoneModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ZONEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ZoneModel.class);

  public LocationModel parse(JsonParser jp) throws IOException {
    LocationModel instance = new LocationModel();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(LocationModel instance, String fieldName, JsonParser jp) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jp.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jp.getValueAsString(null);
    } else if ("locationid".equals(fieldName)) {
      instance.locationid = jp.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jp.getValueAsString(null);
    } else if ("zones".equals(fieldName)) {
      // Only an array builds a list. Any other value, such as null or an object, sets zones to
      // null, and parse's skipChildren then steps past an object.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ZoneModel> collection1 = new java.util.ArrayList<ZoneModel>();
        // An empty array [] ends the loop at once and yields an empty list, not null.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ZoneModel value1;
          // The parser is already on the element's first token when it is handed over. Whatever
          // comes back, including null, is added, so the list holds one entry per array element.
          value1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ZONEMODEL__JSONOBJECTMAPPER.parse(jp);
          collection1.add(value1);
        }
        instance.zones = collection1;
      } else {
        instance.zones = null;
      }
    }
  }

  public void serialize(LocationModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.code != null) {
      jgen.writeStringField("code", object.code);
    }
    if (object.description != null) {
      jgen.writeStringField("description", object.description);
    }
    if (object.locationid != null) {
      jgen.writeStringField("locationid", object.locationid);
    }
    if (object.subsidiaryid != null) {
      jgen.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    // A null list leaves out the key, while an empty list writes "zones":[]. Null elements are
    // skipped, so a list holding a, null and b writes two objects.
    java.util.List<ZoneModel> lslocalzones = object.zones;
    if (lslocalzones != null) {
      jgen.writeFieldName("zones");
      jgen.writeStartArray();
      for (ZoneModel lslocalzonesElement : lslocalzones) {
        if (lslocalzonesElement != null) {
          // true makes the zone mapper write its own braces, since each array element must be a
          // complete object.
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ZONEMODEL__JSONOBJECTMAPPER.serialize(lslocalzonesElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
