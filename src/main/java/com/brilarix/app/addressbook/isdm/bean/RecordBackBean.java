/*
 * Holds code, msg and data, whose list gives segments with a long size and string begin and end
 * times.
 */
package com.brilarix.app.addressbook.isdm.bean;

import java.util.List;

/**
 * 远程回放录像bean
 */

public class RecordBackBean {

	public RecordBack data;
	public String code;
	public String msg;

	public class RecordBack {

		public String url;
		public String uuid;

		public List<RecordSegment> list;

		public class RecordSegment {
			public long size;
			public String beginTime;
			public String endTime;
		}
	}

}
