// Stands in for the Umeng Social SDK exception.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
