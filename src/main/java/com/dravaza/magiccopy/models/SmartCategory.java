/*
 * Named category with an id, a display name and a code name. The empty constructor leaves all
 * three null.
 */
package com.dravaza.magiccopy.models;

public class SmartCategory {
    public String id;
    public String name;
    public String code_name;

    public SmartCategory() {

    }

    public SmartCategory(String _id, String _name, String _codeName) {
        id = _id;
        name = _name;
        code_name = _codeName;
    }
}
