/*
 * User record with a name and an id, both starting null.
 */
package com.dravaza.magiccopy.models;

public class User {
    public User() {

    }

    public String name;
    public String id;
}
