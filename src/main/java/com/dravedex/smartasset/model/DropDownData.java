/*
 * Plain holder for one selectable entry: a numeric id, a code and a description.
 */
package com.dravedex.smartasset.model;

public class DropDownData {
    public int id;
    public String code;
    public String description;
}
