/*
 * Declares an empty type with no fields or methods.
 */
package com.brilarix.app.addressbook.bean;

public class AddExternalbean {
}
