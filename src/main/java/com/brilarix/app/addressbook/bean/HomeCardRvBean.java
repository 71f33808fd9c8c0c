/*
 * Declares an empty bean type with no fields or methods.
 */
package com.brilarix.app.addressbook.bean;

public class HomeCardRvBean{

}
