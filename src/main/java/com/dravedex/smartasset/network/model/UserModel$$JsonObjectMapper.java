/*
 * Maps UserModel to and from JSON for LoganSquare, carrying every field as a string under a key
 * equal to its Java name. parse requires an object start, then for each key advances to its value
 * and lets parseField assign the match, skipping any object or array left unread; keys absent from
 * the JSON leave their fields null. serialize writes the sixteen fields in alphabetical key order,
 * leaving out nulls, and writes the object braces only when writeStartAndEnd is true.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserModel$$JsonObjectMapper extends JsonMapper<UserModel> {
  @Override
  public UserModel parse(JsonParser jp) throws IOException {
    com.dravedex.smartasset.network.model.UserModel object = new com.dravedex.smartasset.network.model.UserModel();
    // Starts the parser only if no token has been read yet.
    if (jp.getCurrentToken() == null)jp.nextToken();
    // A top-level null or scalar returns null instead of an empty UserModel.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      // The loop is entered on a FIELD_NAME token, so getCurrentName returns the key.
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Moves past the end of any object or array value that parseField did not read.
      jp.skipChildren();
    }
    return object;
  }

  /**
   * Key matching is exact and case-sensitive, so userid and username are separate keys and
   * UserName would match neither.
   */
  public void parseField(com.dravedex.smartasset.network.model.UserModel object, String fieldName, JsonParser jp) throws IOException {
    if ("active".equals(fieldName)) {
      // active is read as text, so a JSON true becomes "true" and 1 becomes "1". It is then
      // written back out as a string.
      object.active = jp.getValueAsString(null);
    } else if ("companycode".equals(fieldName)) {
      object.companycode = jp.getValueAsString(null);
    } else if ("companyid".equals(fieldName)) {
      object.companyid = jp.getValueAsString(null);
    } else if ("companylogo".equals(fieldName)) {
      object.companylogo = jp.getValueAsString(null);
    } else if ("companyname".equals(fieldName)) {
      object.companyname = jp.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      object.email = jp.getValueAsString(null);
    } else if ("firstname".equals(fieldName)) {
      object.firstname = jp.getValueAsString(null);
    } else if ("imagename".equals(fieldName)) {
      object.imagename = jp.getValueAsString(null);
    } else if ("imageuniqueid".equals(fieldName)) {
      object.imageuniqueid = jp.getValueAsString(null);
    } else if ("lastname".equals(fieldName)) {
      object.lastname = jp.getValueAsString(null);
    } else if ("password".equals(fieldName)) {
      object.password = jp.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      object.phone = jp.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jp.getValueAsString(null);
    } else if ("systemuserid".equals(fieldName)) {
      object.systemuserid = jp.getValueAsString(null);
    } else if ("userid".equals(fieldName)) {
      object.userid = jp.getValueAsString(null);
    } else if ("username".equals(fieldName)) {
      object.username = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.dravedex.smartasset.network.model.UserModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Left out when the caller writes these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null fields are left out, so a round trip keeps them null rather than turning them into
    // empty strings.
    if (object.active != null) {
      jgen.writeStringField("active", object.active);
    }
    if (object.companycode != null) {
      jgen.writeStringField("companycode", object.companycode);
    }
    if (object.companyid != null) {
      jgen.writeStringField("companyid", object.companyid);
    }
    if (object.companylogo != null) {
      jgen.writeStringField("companylogo", object.companylogo);
    }
    if (object.companyname != null) {
      jgen.writeStringField("companyname", object.companyname);
    }
    if (object.email != null) {
      jgen.writeStringField("email", object.email);
    }
    if (object.firstname != null) {
      jgen.writeStringField("firstname", object.firstname);
    }
    if (object.imagename != null) {
      jgen.writeStringField("imagename", object.imagename);
    }
    if (object.imageuniqueid != null) {
      jgen.writeStringField("imageuniqueid", object.imageuniqueid);
    }
    if (object.lastname != null) {
      jgen.writeStringField("lastname", object.lastname);
    }
    if (object.password != null) {
      jgen.writeStringField("password", object.password);
    }
    if (object.phone != null) {
      jgen.writeStringField("phone", object.phone);
    }
    if (object.subsidiaryid != null) {
      jgen.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.systemuserid != null) {
      jgen.writeStringField("systemuserid", object.systemuserid);
    }
    if (object.userid != null) {
      jgen.writeStringField("userid", object.userid);
    }
    if (object.username != null) {
      jgen.writeStringField("username", object.username);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
