/*
 * Serializable request carrying a single employee number, fixed at construction.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class RequestCn implements Serializable {

	private static final long serialVersionUID = 286515480608531688L;
	
	/**
	 * Nothing in the class reads the field, hence the suppression.
	 */
	@SuppressWarnings("unused")
    private String employee_no;

    public RequestCn(String employee_no){
        this.employee_no = employee_no;
    }
}
