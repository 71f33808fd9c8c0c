/*
 * Serializable public fields: a boolean isDep, an email address, an invitee name and a join-button
 * string.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class ResponseList implements Serializable {

	public boolean isDep;

	public String emailAddress;

	public String inviteeName;

	public String buttonJoin;
}
