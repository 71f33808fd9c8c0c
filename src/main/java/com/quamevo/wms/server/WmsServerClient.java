/*
 * Sends device activation, activation checks, push and package requests, app update checks and
 * relayed requests to a server over HTTP POST, and keeps a few small settings in files under the
 * app's storage directory. Each request method opens a POST connection to baseUrl plus an endpoint
 * name and sets the Pin, OsType and App headers, plus an action header on all but the app update
 * check. It then builds a JSON body by string concatenation with escapeJson and writes it through
 * a StreamFactory BodyWriter. On HTTP 200 it reads the reply through a BodyReader via
 * readResponseBody. Activation, activation check and app update key the streams with the device
 * pin; the other requests use the static cipherKey, so that must be set first, as must baseUrl.
 * Errors are printed and become null or a fallback string rather than exceptions.
 */
package com.quamevo.wms.server;

import android.content.Context;
import android.util.Log;

import com.mob.mobapm.instrumentation.MobInstrumented;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;
import com.quamevo.wms.config.AppConfig;
import com.quamevo.wms.data.DependActiveData;
import com.quamevo.wms.data.JudgeUpdataData;
import com.quamevo.wms.data.PushData;
import com.quamevo.wms.data.UpdataAppData;
import com.quamevo.wms.net.util.BodyReader;
import com.quamevo.wms.net.util.BodyWriter;
import com.quamevo.wms.net.util.StreamFactory;
import com.quamevo.wms.ui.util.AppUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class has no instance fields; its instance methods read only the static fields, so every
 * instance behaves the same.
 */
@MobInstrumented
public class WmsServerClient {

	/**
	 * Shared key for the StreamFactory writer and reader in submitPush, updatePackage,
	 * checkPackage, registerPush, fetchPushes and passThrough; saveCipherKey assigns it.
	 */
	public static String cipherKey;
	/**
	 * Endpoint names such as "active.wms" are appended by plain concatenation, so this prefix must
	 * already end with the path separator the server expects.
	 */
	public static String baseUrl;

	/**
	 * Sets a 15-second connect timeout and turns caching off. If building or opening the URL
	 * throws, the stack trace is printed and null is returned, so callers must handle a null
	 * connection.
	 */
	public static HttpURLConnection openGetConnection(String str) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(new URL(str).openConnection());
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(15000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}

	/**
	 * Every request method in this class opens its connection here. The null returned on failure
	 * makes the caller's first setRequestProperty throw NullPointerException, which that caller's
	 * own catch turns into its failure result.
	 */
	public static HttpURLConnection openPostConnection(String str) {
		HttpURLConnection conn = null;
		try {

			conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(new URL(str).openConnection());
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(15000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}

	/***
	 * 追加日志
	 * 
	 * @param context
	 * @param msg     写入的信息
	 * **/
	public static void appendLog(Context context, String msg) {
		File write;
		try {
			// The directory string and "js.log" are joined directly, so the log lands in the
			// storage directory only if getStorageDir ends with a separator.
			String filename = AppUtils.getStorageDir(context) + "js.log";
			write = new File(filename);
			if (!write.exists()) {
				write.createNewFile();
			}
			// Passing true to FileWriter appends, so earlier log lines are kept.
			FileWriter out = new FileWriter(write, true);
			Date date = new Date();
			// The deprecated Date getters return a zero-based month, hence the +1. No field is
			// zero-padded, so March 5 at 09:07:03 becomes "3-5 9:7:3-------msg".
			out.write(
					(date.getMonth() + 1) + "-" + date.getDate() + " " + date.getHours() + ":" + date.getMinutes() + ":"
							+ date.getSeconds() + "-------" + msg + "\n");
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends an activation code with the app id and device info. It returns the parsed Code, Key
	 * and Message on HTTP 200. A non-200 status, an I/O error or a reply without Code or Message
	 * yields null.
	 */
	public DependActiveData activate(String active,Context context) {
		DependActiveData data=null;
		try {
			HttpURLConnection conn=openPostConnection(baseUrl+"active.wms");

			conn.setRequestProperty("Pin", AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("action", "active");
			conn.setRequestProperty("App", AppUtils.getAppId(context));

			// escapeJson keeps quotes or backslashes in the inputs from breaking this hand-built
			// JSON. The device type is always sent as "pad".
			String jsonStr="{\"Req\":{\"ActionCode\":\""+escapeJson(active)+"\",\"App\":\""+escapeJson(AppUtils.getAppId(context))+"\",\"DeviceType\":\"pad\",\"DeviceInfo\":\""+escapeJson(AppUtils.getDeviceInfo())+"\"}}";
			StreamFactory sf = new StreamFactory();
			// This body is keyed with the device pin rather than cipherKey, so this call does not
			// depend on cipherKey having been set.
			BodyWriter writer =  sf.createWriter(AppUtils.getPin(context),conn.getOutputStream());
			writer.writeBody(jsonStr);
			// The body must be flushed and closed before getResponseCode below, which completes
			// the request and waits for the status.
			writer.flush();
			writer.close();

			int resultCode=conn.getResponseCode();
			if (resultCode==HttpURLConnection.HTTP_OK) {
				BodyReader wr =  sf.createReader(
						AppUtils.getPin(context), 
						conn.getInputStream());
				String jsonResult=readResponseBody(wr);
				// only handed out once every field has been parsed
				DependActiveData result=new DependActiveData();
				JSONObject jsonobj = new JSONObject(jsonResult).optJSONObject("");
				// getString throws JSONException when Code is missing, which sends control to the
				// catch. optString, used for Key, does not throw.
				result.code = jsonobj.getString("Code");
				result.key= jsonobj.optString("Key");
				result.message = jsonobj.getString("Message");
				data=result;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Asks the server for this app's activation state and returns Code, Key, Message, Publicized
	 * and two connection fields. Returns null on a non-200 status or an I/O error.
	 */
	public DependActiveData checkActivation(Context context) {
		DependActiveData data = null;
		try {

			HttpURLConnection conn=openPostConnection(baseUrl+"checkactive.wms");

			conn.setRequestProperty("Pin",AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("action","checkactive");
			conn.setRequestProperty("App", AppUtils.getAppId(context));

			String jsonStr="{\"Req\":{\"App\":\""+escapeJson(AppUtils.getAppId(context))+"\",\"DeviceType\":\"pad\"}}";
			StreamFactory sf = new StreamFactory();
			BodyWriter writer =  sf.createWriter(
					AppUtils.getPin(context), 
					conn.getOutputStream());
			writer.writeBody(jsonStr);
			writer.flush();
			writer.close();

			int resultCode=conn.getResponseCode();
			if (resultCode==HttpURLConnection.HTTP_OK) {
				BodyReader wr =  sf.createReader(
						AppUtils.getPin(context), 
						conn.getInputStream());
				String jsonResult=readResponseBody(wr);
				// Unlike activate, data is assigned before parsing. A reply that fails to parse
				// still returns a non-null object whose fields stay unset from the failing one
				// onward.
				data=new DependActiveData();
				JSONObject jsonobj = new JSONObject(jsonResult).optJSONObject("");
				data.code = jsonobj.getString("Code");
				data.key= jsonobj.optString("Key");
				data.message = jsonobj.optString("Message");
				data.publicized = jsonobj.optString("Publicized");
				data.xmppIp = jsonobj.optString("");
				data.xmppPort = jsonobj.optString("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Sends a push id to the server and returns its Code and Message. The request and reply
	 * streams are keyed with cipherKey.
	 */
	public DependActiveData submitPush(String pushId,Context context) {
		DependActiveData data = null;
		try {

			HttpURLConnection conn=openPostConnection(baseUrl+"submit.wms");

			conn.setRequestProperty("Pin",AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("action","submit");
			conn.setRequestProperty("App", AppUtils.getAppId(context));

			String jsonStr="{\"Req\":{\"PushId\":\""+escapeJson(pushId)+"\",\"DeviceType\":\"pad\"}}";
			StreamFactory sf = new StreamFactory();
			BodyWriter writer =  sf.createWriter(
					cipherKey,
					conn.getOutputStream());
			writer.writeBody(jsonStr);
			writer.flush();
			writer.close();

			int resultCode=conn.getResponseCode();
			if (resultCode==HttpURLConnection.HTTP_OK) {
				BodyReader wr =  sf.createReader(
						cipherKey, 
						conn.getInputStream());
				String jsonResult=readResponseBody(wr);
				// Because data exists before parsing, a reply without Code or Message still
				// returns a non-null, partly filled object.
				data=new DependActiveData();
				JSONObject jsonobj = new JSONObject(jsonResult).optJSONObject("");
				data.code = jsonobj.getString("Code");
				data.message = jsonobj.getString("Message");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Sends a package id and the app id and returns the server's Code and Message. Like
	 * submitPush, the object is created before parsing, so a bad reply still returns it partly
	 * filled.
	 */
	public DependActiveData updatePackage(String packageId, Context context) {
		DependActiveData data = null;
		try {

			HttpURLConnection conn = openPostConnection(baseUrl + "updatepackage.wms");

			conn.setRequestProperty("Pin", AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("action", "updatepackage");
			conn.setRequestProperty("App", AppUtils.getAppId(context));

			String jsonStr = "{\"Req\":{\"PackageId\":\"" + escapeJson(packageId) + "\",\"App\":\"" + escapeJson(AppUtils.getAppId(context)) + "\",\"DeviceType\":\"pad\"}}";
			StreamFactory sf = new StreamFactory();
			BodyWriter writer = sf.createWriter(
					cipherKey,
					conn.getOutputStream());
			writer.writeBody(jsonStr);
			writer.flush();
			writer.close();

			int resultCode = conn.getResponseCode();

			if (resultCode == HttpURLConnection.HTTP_OK) {
				BodyReader wr = sf.createReader(
						cipherKey,
						conn.getInputStream());
				String jsonResult = readResponseBody(wr);
				data = new DependActiveData();
				JSONObject jsonobj = new JSONObject(jsonResult).optJSONObject("");
				data.code = jsonobj.getString("Code");
				data.message = jsonobj.getString("Message");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Sends the reUpdata flag, app id and package id. On HTTP 200 it returns Code, Key, Message,
	 * PackageId, Url and cmdList. Since the return sits inside the success branch, a missing Code
	 * yields null rather than a partial object.
	 */
	public JudgeUpdataData checkPackage(String reUpdata,String packageId, Context context){
		JudgeUpdataData data = null;
		try {

			HttpURLConnection conn = openPostConnection(baseUrl + "checkpackage.wms");

			conn.setRequestProperty("Pin", AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("action", "checkpackage");
			conn.setRequestProperty("App", AppUtils.getAppId(context));

			String jsonStr = "{\"Req\":{\"ReUpdata\":\"" + escapeJson(reUpdata) + "\",\"App\":\"" + escapeJson(AppUtils.getAppId(context)) + "\",\"PackageId\":\""+escapeJson(packageId)+"\",\"DeviceType\":\"pad\"}}";
			StreamFactory sf = new StreamFactory();
			BodyWriter writer = sf.createWriter(
					cipherKey,
					conn.getOutputStream());
			writer.writeBody(jsonStr);
			writer.flush();
			writer.close();

			int resultCode = conn.getResponseCode();

			if (resultCode == HttpURLConnection.HTTP_OK) {
				BodyReader wr = sf.createReader(
						cipherKey,
						conn.getInputStream());
				String jsonResult = readResponseBody(wr);
				data = new JudgeUpdataData();
				JSONObject jsonobj = new JSONObject(jsonResult).optJSONObject("");
				// Writes the whole decrypted reply to the Android log at info level under tag "1".
				Log.i("1","jsonobj:"+jsonResult);
				data.code = jsonobj.getString("Code");
				data.key= jsonobj.optString("Key");
				data.message = jsonobj.optString("Message");
				data.packageId=jsonobj.optString("PackageId");
				data.url=jsonobj.optString("Url");
				// optJSONArray returns null when cmdList is absent, so callers must check
				// data.cmdList for null.
				data.cmdList = jsonobj.optJSONArray("cmdList");
				return data;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Registers the given tag as UserName. It returns the raw decrypted reply on HTTP 200, or the
	 * status code as text for any other status. The final return is reached only when an exception
	 * is thrown.
	 */
	public String registerPush(String tag,Context context) {
		try {

			HttpURLConnection conn=openPostConnection(baseUrl+"pushRegister.wms");

			conn.setRequestProperty("Pin",AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("action","pushRegister");
			conn.setRequestProperty("App", AppUtils.getAppId(context));

			String jsonStr="{\"Req\":{\"UserName\":\""+escapeJson(tag)+"\",\"Msg\":\"\"}}";
			StreamFactory sf = new StreamFactory();
			BodyWriter writer = sf.createWriter(
					cipherKey,
					conn.getOutputStream());
			writer.writeBody(jsonStr);
			writer.flush();
			writer.close();

			int resultCode=conn.getResponseCode();

			if (resultCode==HttpURLConnection.HTTP_OK) {
				BodyReader wr =  sf.createReader(
						cipherKey, 
						conn.getInputStream());
				String jsonResult=readResponseBody(wr);

				return jsonResult;
			}else{
				// The status is turned into its decimal text, so a 404 comes back as "404".
				return resultCode+"";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Fetches the server's list of pushes for this app. Returns null when the status is not 200 or
	 * the request fails before the list is created.
	 */
	public List<PushData> fetchPushes(Context context) {
		List<PushData> pushDatas=null;
		try {

			HttpURLConnection conn=openPostConnection(baseUrl+"update.wms");

			conn.setRequestProperty("Pin", AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("action","update");
			conn.setRequestProperty("App", AppUtils.getAppId(context));

			// The device pin goes into the body as Token, in addition to the Pin header.
			String jsonStr="{\"Req\":{\"App\":\""+escapeJson(AppUtils.getAppId(context))+"\",\"Token\":\""+escapeJson(AppUtils.getPin(context))+"\",\"DeviceType\":\"pad\"}}";
			StreamFactory sf = new StreamFactory();
			BodyWriter writer =  sf.createWriter(cipherKey, conn.getOutputStream());
			writer.writeBody(jsonStr);
			writer.flush();
			writer.close();

			int resultCode=conn.getResponseCode();
			if (resultCode==HttpURLConnection.HTTP_OK) {
				BodyReader wr =  sf.createReader(
						cipherKey, 
						conn.getInputStream());
				String jsonResult=readResponseBody(wr);
				// The list is created before the loop, so a parse error partway through returns
				// the entries read so far. With three entries where the second lacks PushId, the
				// list holds one item.
				pushDatas=new ArrayList<>();
				JSONObject jsonobj = new JSONObject(jsonResult).optJSONObject("");
				JSONArray jsonarr = jsonobj.optJSONArray("Push");
				// If the reply has no "Push" array, jsonarr is null and length() throws
				// NullPointerException, so the empty list is returned.
				for (int i = 0; i < jsonarr.length(); i++) {
					JSONObject obj=jsonarr.getJSONObject(i);
					PushData pushData=new PushData();
					pushData.code = obj.getString("Code");
					pushData.message = obj.getString("Message");
					pushData.pushId = obj.getString("PushId");
					pushDatas.add(pushData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pushDatas;
	}

	
	/**
	 * Asks the server to perform a request to url with method httpType and body json on the
	 * client's behalf. The json is escaped into a string field, so it travels as text rather than
	 * as a nested object. Results follow registerPush: the reply body, the status as text, or the
	 * final fallback on exception.
	 */
	public String passThrough(String url,String json,String httpType,Context context){
		try {

			HttpURLConnection conn=openPostConnection(baseUrl+"passthrough.wms");

			conn.setRequestProperty("Pin", AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("action","passthrough");
			conn.setRequestProperty("App", AppUtils.getAppId(context));
			conn.setRequestProperty("Charset", "utf-8");

			String jsonStr="{\"Req\":{\"url\":\""+escapeJson(url)+"\",\"data\":\""+escapeJson(json)+"\",\"httpType\":\""+escapeJson(httpType)+"\"}}";
			// Prints the full request body to standard output before it is sent.
			System.out.println("json:"+jsonStr);
			StreamFactory sf = new StreamFactory();
			BodyWriter writer =  sf.createWriter(
					
					cipherKey ,
					conn.getOutputStream());
			// js.log records the body length before writing, then the status code and the reply,
			// so the log shows how far a failing relay got.
			appendLog(context , jsonStr.length()+"");
			writer.writeBody(jsonStr);
			writer.flush();
			writer.close();
			appendLog(context , "");

			int resultCode=conn.getResponseCode();
			appendLog(context , resultCode+"");
			if (resultCode==HttpURLConnection.HTTP_OK) {
				BodyReader wr =  sf.createReader(

						cipherKey ,
						conn.getInputStream());
				String jsonResult=readResponseBody(wr);


				System.out.println("json:"+jsonResult);

				appendLog(context , jsonResult+"");

				return jsonResult;
			}else{
				return resultCode+"";
			}

		} catch (Exception e) {
			e.printStackTrace();
			appendLog(context , "");
		}
		return "";
	}
	
	/**
	 * Sends the app id with AppConfig.appVersion appended and reads back the lowercase "url" and
	 * "code" keys, unlike the capitalized keys of the other endpoints. Returns null on a non-200
	 * status, an error or a missing code.
	 */
	public UpdataAppData checkAppUpdate(Context context) {
		try {

			HttpURLConnection conn=openPostConnection(baseUrl+"updateApp.wms");

			conn.setRequestProperty("Pin", AppUtils.getPin(context));
			conn.setRequestProperty("OsType", "android");
			conn.setRequestProperty("App", AppUtils.getAppId(context));

			// The id and version are joined without a separator: app id "abc" with version 12
			// becomes "abc12".
			String jsonStr="{\"Req\":{\"App\":\""+escapeJson(AppUtils.getAppId(context)+""+ AppConfig.appVersion)+"\"}}";
			StreamFactory sf = new StreamFactory();
			BodyWriter writer = sf.createWriter(AppUtils.getPin(context), conn.getOutputStream());
			writer.writeBody(jsonStr);
			writer.flush();
			writer.close();

			int resultCode=conn.getResponseCode();

			if (resultCode==HttpURLConnection.HTTP_OK) {
				BodyReader wr =  sf.createReader(
						AppUtils.getPin(context), 
						conn.getInputStream());
				String jsonResult=readResponseBody(wr);
				JSONObject jsonobj = new JSONObject(jsonResult).optJSONObject("");
				UpdataAppData updataAppData = new UpdataAppData();
				updataAppData.url = jsonobj.optString("url");
				updataAppData.code = jsonobj.getString("code");
				return updataAppData;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * JSONObject.quote escapes the text and wraps it in double quotes; the substring drops those
	 * two outer quotes. For example, He said "hi" becomes He said \"hi\". String.valueOf turns a
	 * null argument into the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	/**
	 * Reads the whole body with a single readBody call, then closes the reader. If readBody
	 * throws, the buffer is empty and the caller's JSON parse fails. If only close throws, the
	 * body already read is still returned.
	 */
	public String readResponseBody(BodyReader reader){
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append(reader.readBody());
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	public void saveCipherKey(String str, Context context) {
		// The static field is updated before the file write, so the in-memory key changes even if
		// saving to disk fails.
		cipherKey=str;
		BufferedWriter writer;
		try {
			File file = new File(AppUtils.getStorageDir(context) +"");
			File file2=new File(AppUtils.getStorageDir(context));
			// Missing directories are created before the file, since createNewFile cannot create
			// parent directories.
			if(!file2.exists()){
				file2.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// FileWriter without the append flag replaces any earlier contents of the file.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(str);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/***
	 * 获取配置文件信息
	 * 
	 * @return 返回string基本格式 “address:port”
	 */
	public String readIpPort(Context context) {
		try {
			// Only the first line of IpPort.txt is returned. The method returns null when the file
			// does not exist or reading fails.
			File file = new File(AppUtils.getStorageDir(context) + "IpPort.txt");
			if (!file.exists()) {
				return null;
			}
			BufferedReader reader=new BufferedReader(new FileReader(file));
			return reader.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public void saveIpPort(String address, String port, Context context) {
		// Joins the two parts with a colon, so "host" and "8080" are stored as "host:8080", the
		// form readIpPort returns.
		String ipPort = address + ":" + port;
		BufferedWriter writer;
		try {
			File file = new File(AppUtils.getStorageDir(context)+"IpPort.txt");
			File file2=new File(AppUtils.getStorageDir(context));
			if(!file2.exists()){
				file2.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// Overwrites the previous value. A line break inside address would cut the value that
			// readIpPort's readLine returns.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(ipPort);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the first line written by saveServerAddress, or null when the file is absent or
	 * reading fails.
	 */
	public String readServerAddress(Context context) {
		try {
			File file = new File(AppUtils.getStorageDir(context) + "");
			if (!file.exists()) {
				return null;
			}
			BufferedReader reader=new BufferedReader(new FileReader(file));
			return reader.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public void saveServerAddress(String str, Context context) {
		BufferedWriter writer;
		try {
			File file = new File(AppUtils.getStorageDir(context)+"");
			File file2=new File(AppUtils.getStorageDir(context));
			if(!file2.exists()){
				file2.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// Replaces the stored value entirely; readServerAddress returns only its first line.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(str);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
