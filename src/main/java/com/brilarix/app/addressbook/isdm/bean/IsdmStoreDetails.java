/*
 * Carries a response as a success flag, a msg string and a ReturnMap of metrics, all in public
 * fields with no accessors.
 */
package com.brilarix.app.addressbook.isdm.bean;

/**
 * 网点门店--网点详情
 * 
 */
public class IsdmStoreDetails {

	public ReturnMap returnMap;
	public String msg;
	public boolean success;

	public class ReturnMap {

		/**
		 * Every metric is a String, so callers must parse numbers themselves.
		 */
		public String wareFullRate;
		public String tTousuVotes;
		public String totalScore;
		public String expTtScore;
		public String stockRate;
		public String last3TousuAvg;
		public String stockScore;
		public String expTtRate;
		public String dangerLevel;
		public String stopScore;
		public String stopCleanRate;
		public String wareFullScore;
		public String tousuScore;
	}

}
