/*
 * Gson-mapped model of a task list response. A group with type, typeName and count holds entries.
 * Each entry has a display type, a TaskInfoBean payload, styling strings, optional app info and an
 * optional taskInfoList of further entries of the same class. The adapters read showType and
 * taskInfoList to pick row layouts, and card holders receive the entries themselves. The outer
 * class and its nested classes each implement Serializable, so Java serialization of a populated
 * instance also needs the ItemH5AppResponse.AppInfo it holds to be serializable.
 */
package com.brilarix.app.addressbook.task_panel.data;

import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskListBean implements Serializable {

    /**
     * Stored as received rather than derived from taskBaseInfoDTOS, so it can differ from that
     * list's size.
     */
    private int count;
    private String type;
    private String typeName;
    /**
     * Gson leaves this null when the key is absent from the JSON, so it can be null as well as
     * empty.
     */
    private List<TaskBaseInfoDTOSBean> taskBaseInfoDTOS;

    public int getCount() {
        return count;
    }

    public List<TaskBaseInfoDTOSBean> getTaskBaseInfoDTOS() {
        return taskBaseInfoDTOS;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTaskBaseInfoDTOS(List<TaskBaseInfoDTOSBean> taskBaseInfoDTOS) {
        this.taskBaseInfoDTOS = taskBaseInfoDTOS;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public static class TaskBaseInfoDTOSBean implements Serializable {

        /**
         * Compared by exact, case-sensitive equality in ViewType.getViewType. When taskInfoList is
         * empty, a null or unmatched value renders as the NORMAL card.
         */
        private String showType;
        private TaskInfoBean taskInfo;
        private long creatDate;
        private String imgUrl;
        private String typeColor;
        private String typeFontColor;
        private String typeName;
        /**
         * Gson builds this class through its implicit no-argument constructor, so the initializer
         * runs and the value stays 1 when the JSON omits the field. An explicit value in the JSON,
         * such as 0, overwrites it.
         */
        private int expandState = 1;// 展开状态，默认为1

        public ItemH5AppResponse.AppInfo getAppInfoDTO() {
            return appInfoDTO;
        }

        private ItemH5AppResponse.AppInfo appInfoDTO;

        public long getCreatDate() {
            return creatDate;
        }

        public int getExpandState() {
            return expandState;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getShowType() {
            return showType;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        /**
         * When this is non-null and non-empty, TaskListAdapter shows the entry as an EXPANDABLE
         * row and does not consult showType. Its elements are this same class, so entries can nest
         * as deep as the JSON goes.
         */
        private List<TaskBaseInfoDTOSBean> taskInfoList;

        public List<TaskBaseInfoDTOSBean> getTaskInfoList() {
            return taskInfoList;
        }

        public String getTypeColor() {
            return typeColor;
        }

        public String getTypeFontColor() {
            return typeFontColor;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setAppInfoDTO(ItemH5AppResponse.AppInfo appInfoDTO) {
            this.appInfoDTO = appInfoDTO;
        }

        public void setCreatDate(long creatDate) {
            this.creatDate = creatDate;
        }

        /**
         * Accepts any int; nothing in this class limits the range.
         */
        public void setExpandState(int expandState) {
            this.expandState = expandState;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public void setTaskInfo(TaskInfoBean taskInfo) {
            this.taskInfo = taskInfo;
        }

        public void setTaskInfoList(List<TaskBaseInfoDTOSBean> taskInfoList) {
            this.taskInfoList = taskInfoList;
        }

        public void setTypeColor(String typeColor) {
            this.typeColor = typeColor;
        }

        public void setTypeFontColor(String typeFontColor) {
            this.typeFontColor = typeFontColor;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Task payload that keeps even the cost-, distance- and time-like fields as strings, so no
         * numeric parsing happens at this level. Gson's string handling also accepts JSON numbers
         * and booleans for these fields and stores their text.
         */
        public static class TaskInfoBean implements Serializable {

            private String buttonName;
            private String cost;
            private String distance;
            private String empCode;
            private String empName;
            private String keyWord;
            private String message;
            private String phone;
            private String phoneFlag;
            private String remark;
            /**
             * Filled from the JSON key startTime or retentionTime. If both appear, the one read
             * last wins, and serialization always writes startTime.
             */
            @SerializedName(value = "startTime",alternate = "retentionTime")
            private String startTime;
            private String startTimeColor;
            /**
             * Typed Object, so Gson's default handling gives a String, Double, Boolean, list or
             * map depending on the JSON value. Readers must check the runtime type before casting.
             */
            private Object startTimeIcon;
            private String startTimeNum;
            private String stationName;
            private String taskId;
            private String taskName;
            private String time;

            public String getButtonName() {
                return buttonName;
            }

            public String getCost() {
                return cost;
            }

            public String getDistance() {
                return distance;
            }

            public String getEmpCode() {
                return empCode;
            }

            public String getEmpName() {
                return empName;
            }

            public String getKeyWord() {
                return keyWord;
            }

            public String getMessage() {
                return message;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhoneFlag() {
                return phoneFlag;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Returns the same field whichever of the two JSON keys supplied it.
             */
            public String getStartTime() {
                return startTime;
            }

            public String getStartTimeColor() {
                return startTimeColor;
            }

            public Object getStartTimeIcon() {
                return startTimeIcon;
            }

            public String getStartTimeNum() {
                return startTimeNum;
            }

            public String getStationName() {
                return stationName;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTime() {
                return time;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setEmpCode(String empCode) {
                this.empCode = empCode;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public void setKeyWord(String keyWord) {
                this.keyWord = keyWord;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPhoneFlag(String phoneFlag) {
                this.phoneFlag = phoneFlag;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStartTimeColor(String startTimeColor) {
                this.startTimeColor = startTimeColor;
            }

            /**
             * Any object is accepted here, and Java serialization of the bean needs it to be
             * serializable too.
             */
            public void setStartTimeIcon(Object startTimeIcon) {
                this.startTimeIcon = startTimeIcon;
            }

            public void setStartTimeNum(String startTimeNum) {
                this.startTimeNum = startTimeNum;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTime(String time) {
                this.time = time;
            }

        }

    }
}
