/*
 * Gson model of the notice-list reply: errorCode, errorMessage and a list of DataBean. Each notice
 * can carry an old-style workflow (page name, flow type, process id) or a new-style one (page
 * address and request info). All types are Serializable, so they can be passed in intents. Fields
 * are filled by reflection, which is why most of them have no setters.
 */
package com.brilarix.app.addressbook.message.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 通知消息列表
 */
public class NoticemessageBean implements Serializable {
    /**
     * When the reply has no errorCode, it stays 0, and MessageModel treats that as success.
     */
    private int errorCode;
    private String errorMessage;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String noticeId;
        private String title;
        private String content;
        private String createTime;
        /**
         * The only mutable field, so a notice can be marked read on the device.
         */
        private boolean read;
        /**
         * Either workflow can be null when the reply leaves it out, so check before use.
         */
        private OldWorkflowBean oldWorkflow;
        private NewWorkflowBean newWorkflow;

        public String getNoticeId() {
            return noticeId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public OldWorkflowBean getOldWorkflow() {
            return oldWorkflow;
        }

        public NewWorkflowBean getNewWorkflow() {
            return newWorkflow;
        }

        /**
         * 旧工作流: jsp 页面名、流程类型, toString 给出页面其余的查询参数
         */
        public static class OldWorkflowBean implements Serializable {
            private String jspname;
            private String flowtype;
            private String processId;

            public String getJspname() {
                return jspname;
            }

            public String getFlowtype() {
                return flowtype;
            }

            /**
             * Produces a query-string piece that is meant to be appended: processId "P1" gives
             * "&processId=P1", and a null id gives "&processId=null".
             */
            @Override
            public String toString() {
                return "&processId=" + processId;
            }
        }

        /**
         * 新工作流: 页面地址 (目录/页面.html) 与审批请求信息
         */
        public static class NewWorkflowBean implements Serializable {
            /**
             * The field name must match the JSON key exactly, including its spelling.
             */
            private String pageAdress;
            private RequestInfoBean requestInfo;

            public String getPageAdress() {
                return pageAdress;
            }

            public RequestInfoBean getRequestInfo() {
                return requestInfo;
            }

            public static class RequestInfoBean implements Serializable {
                private String requestId;
                private String requestMark;
                private String currentNodeId;
                /**
                 * Maps the JSON key "type" to typeX.
                 */
                @SerializedName("type")
                private String typeX;

                public String getRequestId() {
                    return requestId;
                }

                public String getRequestMark() {
                    return requestMark;
                }

                public String getCurrentNodeId() {
                    return currentNodeId;
                }

                public String getTypeX() {
                    return typeX;
                }
            }
        }
    }
}
