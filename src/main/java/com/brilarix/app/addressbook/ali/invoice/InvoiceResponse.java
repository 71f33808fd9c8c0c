/*
 * Holds the invoice detail reply. It carries a top-level status (code, msg, subCode, subMsg), the
 * body and request params, and a list of package items, each of which may hold an invoice with a
 * title block. The HTTP callback delivers it, and InvoiceManager turns it back into JSON with
 * fastjson for the web page, so the JSON seen there follows the getters here. Fields typed Object
 * take whatever value the reply parser produces. Amounts, dates and codes are kept as strings, so
 * nothing here parses, rounds or reformats them.
 */
package com.brilarix.app.addressbook.ali.invoice;

import java.io.Serializable;
import java.util.List;

public class InvoiceResponse implements Serializable {
    /**
     * Nested holder whose only field is biz_content, kept as one string and not split into parts.
     */
    private ParamsBean params;
    private String code;
    /**
     * The body stays one string; nothing in this class parses it.
     */
    private String body;
    /**
     * subCode and subMsg are typed Object, so a missing value stays null and any JSON type is
     * accepted without a conversion error.
     */
    private Object subCode;
    private Object subMsg;
    private String msg;
    /**
     * This field can be null or empty if the reply lists no items. Nothing here checks it, and the
     * page receives whatever list arrived.
     */
    private List<PackageItemInfoListBean> packageItemInfoList;

    /**
     * Returns the stored reference, not a copy, so changes made through it show up when the
     * response is serialized later.
     */
    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Object getSubCode() {
        return subCode;
    }

    public void setSubCode(Object subCode) {
        this.subCode = subCode;
    }

    public Object getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(Object subMsg) {
        this.subMsg = subMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the list itself, so adding or removing items changes what sendInvoiceCallback later
     * emits for this response.
     */
    public List<PackageItemInfoListBean> getPackageItemInfoList() {
        return packageItemInfoList;
    }

    public void setPackageItemInfoList(List<PackageItemInfoListBean> packageItemInfoList) {
        this.packageItemInfoList = packageItemInfoList;
    }

    /**
     * Holder for the request params section of the reply.
     */
    public static class ParamsBean {
        private String biz_content;

        /**
         * The getter and setter keep the underscore, so the serialized property name stays
         * biz_content.
         */
        public String getBiz_content() {
            return biz_content;
        }

        public void setBiz_content(String biz_content) {
            this.biz_content = biz_content;
        }
    }

    /**
     * One entry of packageItemInfoList. Only invoiceOutputInfo has a typed structure; the consume
     * and OCR scan infos are Object, so their content passes through with no fixed shape.
     */
    public static class PackageItemInfoListBean {
        /**
         * fileDownloadUrl and fileType are plain strings, with no URL or type check made here.
         */
        private String fileDownloadUrl;
        private String fileType;

        /**
         * Each of these Object fields may hold null, text, a number or a nested map, depending on
         * what the reply parser produced.
         */
        private Object consumeOutputInfo;

        private Object ocrNormalScanInfo;

        private Object ocrPlaneScanInfo;

        private Object ocrTaxiScanInfo;
        private Object ocrTrainScanInfo;

        /**
         * Nothing sets a default for this field, so it is null whenever the reply omits it.
         * Callers must check it before reading invoiceTitle or the amounts.
         */
        private InvoiceOutputInfoBean invoiceOutputInfo;
        /**
         * itemSubType, itemType and itemSource are free strings; no allowed values are listed or
         * checked here.
         */
        private String itemSubType;
        private String itemType;
        private String itemSource;

        public Object getConsumeOutputInfo() {
            return consumeOutputInfo;
        }

        public void setConsumeOutputInfo(Object consumeOutputInfo) {
            this.consumeOutputInfo = consumeOutputInfo;
        }

        public Object getOcrNormalScanInfo() {
            return ocrNormalScanInfo;
        }

        public void setOcrNormalScanInfo(Object ocrNormalScanInfo) {
            this.ocrNormalScanInfo = ocrNormalScanInfo;
        }

        public Object getOcrPlaneScanInfo() {
            return ocrPlaneScanInfo;
        }

        public void setOcrPlaneScanInfo(Object ocrPlaneScanInfo) {
            this.ocrPlaneScanInfo = ocrPlaneScanInfo;
        }

        public Object getOcrTaxiScanInfo() {
            return ocrTaxiScanInfo;
        }

        public void setOcrTaxiScanInfo(Object ocrTaxiScanInfo) {
            this.ocrTaxiScanInfo = ocrTaxiScanInfo;
        }

        public Object getOcrTrainScanInfo() {
            return ocrTrainScanInfo;
        }

        public void setOcrTrainScanInfo(Object ocrTrainScanInfo) {
            this.ocrTrainScanInfo = ocrTrainScanInfo;
        }

        public String getFileDownloadUrl() {
            return fileDownloadUrl;
        }

        public void setFileDownloadUrl(String fileDownloadUrl) {
            this.fileDownloadUrl = fileDownloadUrl;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public InvoiceOutputInfoBean getInvoiceOutputInfo() {
            return invoiceOutputInfo;
        }

        public void setInvoiceOutputInfo(InvoiceOutputInfoBean invoiceOutputInfo) {
            this.invoiceOutputInfo = invoiceOutputInfo;
        }

        public String getItemSubType() {
            return itemSubType;
        }

        public void setItemSubType(String itemSubType) {
            this.itemSubType = itemSubType;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemSource() {
            return itemSource;
        }

        public void setItemSource(String itemSource) {
            this.itemSource = itemSource;
        }

        /**
         * Invoice fields as received. sumAmount, taxAmount and exTaxAmount are strings, so any
         * arithmetic on them needs explicit parsing, and a malformed value only fails at that
         * point.
         */
        public static class InvoiceOutputInfoBean {
            private String checkCode;
            /**
             * checker, clerk, invoiceContent and invoiceMemo are Object, so each may be null, text
             * or any other JSON value, and readers must not assume a string.
             */
            private Object checker;
            private Object clerk;
            private String exTaxAmount;
            private String invoiceCode;
            private Object invoiceContent;
            /**
             * invoiceDate is stored as received, with no date parsing or format check.
             */
            private String invoiceDate;
            /**
             * invoiceImgUrl is kept as text; nothing here validates or loads it.
             */
            private String invoiceImgUrl;
            private String invoiceKind;
            private Object invoiceMemo;
            private String invoiceNo;
            private InvoiceTitleBean invoiceTitle;
            private String invoiceType;
            /**
             * oriBlueInvCode and oriBlueInvNo are typed Object, unlike invoiceCode and invoiceNo,
             * which are strings.
             */
            private Object oriBlueInvCode;
            private Object oriBlueInvNo;
            /**
             * payee, payeeAddressTel and payeeBankNameAccount are Object, while payeeName and
             * payeeRegisterNo below are plain strings.
             */
            private Object payee;
            private Object payeeAddressTel;
            private Object payeeBankNameAccount;
            private String payeeName;
            private String payeeRegisterNo;
            /**
             * Amounts stay text, so a value such as 10.00 keeps its trailing zeros exactly as the
             * reply sent it.
             */
            private String sumAmount;
            private String taxAmount;


            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public Object getChecker() {
                return checker;
            }

            public void setChecker(Object checker) {
                this.checker = checker;
            }

            public Object getClerk() {
                return clerk;
            }

            public void setClerk(Object clerk) {
                this.clerk = clerk;
            }

            public String getExTaxAmount() {
                return exTaxAmount;
            }

            public void setExTaxAmount(String exTaxAmount) {
                this.exTaxAmount = exTaxAmount;
            }

            public String getInvoiceCode() {
                return invoiceCode;
            }

            public void setInvoiceCode(String invoiceCode) {
                this.invoiceCode = invoiceCode;
            }

            public Object getInvoiceContent() {
                return invoiceContent;
            }

            public void setInvoiceContent(Object invoiceContent) {
                this.invoiceContent = invoiceContent;
            }

            public String getInvoiceDate() {
                return invoiceDate;
            }

            public void setInvoiceDate(String invoiceDate) {
                this.invoiceDate = invoiceDate;
            }

            public String getInvoiceImgUrl() {
                return invoiceImgUrl;
            }

            public void setInvoiceImgUrl(String invoiceImgUrl) {
                this.invoiceImgUrl = invoiceImgUrl;
            }

            public String getInvoiceKind() {
                return invoiceKind;
            }

            public void setInvoiceKind(String invoiceKind) {
                this.invoiceKind = invoiceKind;
            }

            public Object getInvoiceMemo() {
                return invoiceMemo;
            }

            public void setInvoiceMemo(Object invoiceMemo) {
                this.invoiceMemo = invoiceMemo;
            }

            public String getInvoiceNo() {
                return invoiceNo;
            }

            public void setInvoiceNo(String invoiceNo) {
                this.invoiceNo = invoiceNo;
            }

            public InvoiceTitleBean getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(InvoiceTitleBean invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public Object getOriBlueInvCode() {
                return oriBlueInvCode;
            }

            public void setOriBlueInvCode(Object oriBlueInvCode) {
                this.oriBlueInvCode = oriBlueInvCode;
            }

            public Object getOriBlueInvNo() {
                return oriBlueInvNo;
            }

            public void setOriBlueInvNo(Object oriBlueInvNo) {
                this.oriBlueInvNo = oriBlueInvNo;
            }

            public Object getPayee() {
                return payee;
            }

            public void setPayee(Object payee) {
                this.payee = payee;
            }

            public Object getPayeeAddressTel() {
                return payeeAddressTel;
            }

            public void setPayeeAddressTel(Object payeeAddressTel) {
                this.payeeAddressTel = payeeAddressTel;
            }

            public Object getPayeeBankNameAccount() {
                return payeeBankNameAccount;
            }

            public void setPayeeBankNameAccount(Object payeeBankNameAccount) {
                this.payeeBankNameAccount = payeeBankNameAccount;
            }

            public String getPayeeName() {
                return payeeName;
            }

            public void setPayeeName(String payeeName) {
                this.payeeName = payeeName;
            }

            public String getPayeeRegisterNo() {
                return payeeRegisterNo;
            }

            public void setPayeeRegisterNo(String payeeRegisterNo) {
                this.payeeRegisterNo = payeeRegisterNo;
            }

            public String getSumAmount() {
                return sumAmount;
            }

            public void setSumAmount(String sumAmount) {
                this.sumAmount = sumAmount;
            }

            public String getTaxAmount() {
                return taxAmount;
            }

            public void setTaxAmount(String taxAmount) {
                this.taxAmount = taxAmount;
            }

            /**
             * Title block of the invoice. Only titleName is a string; the three payer fields are
             * Object and may hold null or any JSON value.
             */
            public static class InvoiceTitleBean {
                private Object payerAddressTel;
                private Object payerBankNameAccount;
                private Object payerRegisterNo;
                private String titleName;

                public Object getPayerAddressTel() {
                    return payerAddressTel;
                }

                public void setPayerAddressTel(Object payerAddressTel) {
                    this.payerAddressTel = payerAddressTel;
                }

                public Object getPayerBankNameAccount() {
                    return payerBankNameAccount;
                }

                public void setPayerBankNameAccount(Object payerBankNameAccount) {
                    this.payerBankNameAccount = payerBankNameAccount;
                }

                public Object getPayerRegisterNo() {
                    return payerRegisterNo;
                }

                public void setPayerRegisterNo(Object payerRegisterNo) {
                    this.payerRegisterNo = payerRegisterNo;
                }

                public String getTitleName() {
                    return titleName;
                }

                public void setTitleName(String titleName) {
                    this.titleName = titleName;
                }
            }
        }
    }
}
