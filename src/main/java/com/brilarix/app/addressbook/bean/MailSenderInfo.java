/*
 * Holds the settings for sending one mail: sender account, SMTP host and port, recipients, copy
 * recipients, subject, body and attachments, all filled through setters. getProperties turns the
 * host, port and authentication flag into a Properties object for a mail session, falling back to
 * fixed defaults when host or port is null. The two array getters hand out copies, while the list
 * getters return the stored lists themselves.
 */
package com.brilarix.app.addressbook.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Properties;

/**
 * 邮件发送信息
 * */
public class MailSenderInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    // 发件人的邮箱和密码
    private String userName;
    private String password;
    // 发件人邮箱的 SMTP 服务器地址
    private String mailServletHost;
    /**
     * Kept as text and parsed in getProperties. The default "25" equals PORT, which is used only
     * if this is set to null. Text that is not a whole number makes getProperties throw
     * NumberFormatException.
     */
    private String mailServerPort = "25";
    // 发件人邮箱
    private String fromAddress;
    // 收件人邮箱
    private List<String> toAddress;
    // 抄送人邮箱的地址
    private List<String> toCcAddress;
    // 是否需要身份验证
    private boolean validate = false;
    // 邮件主题
    private String subject;
    // 邮件的文本内容
    private String content;
    /**
     * Attachment files, set separately from attachFileNames; nothing here keeps the two arrays the
     * same length.
     */
    private File[] files;
    // 邮件附件的文件名
    private String[] attachFileNames;
    //私有端口
    private static final int PORT = 25;
    /**
     * 获得邮件会话属性
     */
    public Properties getProperties() {
        // Properties is a Hashtable and rejects null values, so the null checks on host and port
        // below keep put from throwing.
        Properties p = new Properties();
        p.put("mail.smtp.host", mailServletHost != null ? mailServletHost : "mail.corp.example");
        // The port is put as a number: the draft JSON sent to the server carries these properties.
        p.put("mail.smtp.port", mailServerPort != null ? Integer.valueOf(mailServerPort) : PORT);
        // Stored as the String "true" or "false", not as a Boolean.
        p.put("mail.smtp.auth", validate ? "true" : "false");
        return p;
    }
    /**
     * Returns a new copy on each call, so edits to the result do not reach the stored array; unset
     * gives an empty array, not null.
     */
    public String[] getAttachFileNames() {
        if (null == attachFileNames) {
            return new String[0];
        }
        String[] result = new String[attachFileNames.length];
        System.arraycopy(attachFileNames, 0, result, 0, attachFileNames.length);
        return result;
    }
    public String getContent() {
        return content;
    }
    /**
     * Same copy and empty-array rule as getAttachFileNames.
     */
    public File[] getFiles() {
        if (null == files) {
            return new File[0];
        }
        File[] result = new File[files.length];
        System.arraycopy(files, 0, result, 0, files.length);
        return result;
    }
    public String getFromAddress() {
        return fromAddress;
    }
    public String getMailServerPort() {
        return mailServerPort;
    }
    public String getMailServletHost() {
        return mailServletHost;
    }
    public String getPassword() {
        return password;
    }
    public String getSubject() {
        return subject;
    }
    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public List<String> getToAddress() {
        return toAddress;
    }
    public List<String> getToCcAddress() {
        return toCcAddress;
    }
    public String getUserName() {
        return userName;
    }
    public boolean isValidate() {
        return validate;
    }
    /**
     * Stores the given array itself; copying happens only when it is read.
     */
    public void setAttachFileNames(String[] attachFileNames) {
        this.attachFileNames = attachFileNames;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setFiles(File[] files) {
        this.files = files;
    }
    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }
    public void setMailServerPort(String mailServerPort) {
        this.mailServerPort = mailServerPort;
    }
    public void setMailServletHost(String mailServletHost) {
        this.mailServletHost = mailServletHost;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public void setToAddress(List<String> toAddress) {
        this.toAddress = toAddress;
    }
    public void setToCcAddress(List<String> toCcAddress) {
        this.toCcAddress = toCcAddress;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setValidate(boolean validate) {
        this.validate = validate;
    }
}
