package com.moxie.client.manager;

/**
 * Stand-in for the Moxie SDK's task result: code 1 imported, 0 failed, -1 quit, -2 platform
 * error, -3 Moxie service error, -4 other error (see message), 2 back pressed.
 */
public class MoxieCallBackData {
    private final int code;
    private final String taskType;
    private final String taskId;
    private final String message;

    MoxieCallBackData(int code, String taskType, String taskId, String message) {
        this.code = code;
        this.taskType = taskType;
        this.taskId = taskId;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessage() {
        return message;
    }
}
