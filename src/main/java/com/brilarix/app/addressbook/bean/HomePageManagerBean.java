/*
 * Card entry with a name, a drag permission and a card type, all set by the constructor and still
 * publicly writable.
 */
package com.brilarix.app.addressbook.bean;

public class HomePageManagerBean {
    public String name;
    public boolean canDrag;
    public int cardType;


    public HomePageManagerBean(String name, boolean canDrag, int cardType) {
        this.name = name;
        this.canDrag = canDrag;
        this.cardType = cardType;
    }
}
