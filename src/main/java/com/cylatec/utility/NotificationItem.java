/*
 * Holds one user notification as plain strings: its ids, message, module, creation date and read
 * status. Only the read status has a getter and a setter.
 */
package com.cylatec.utility;

/**
 * Model class for notification
 */
public class NotificationItem {

    public String userNotificationId;
    public String userId;
    public String readStatus;
    public String dateCreated;
    public String referenceId;
    public String notificationMessage;
    public String moduleId;
    public String moduleName;

    /**
     * Stores each argument as given, in the listed order, with no checks or conversion, so null or
     * empty strings pass straight into the public fields.
     */
    public NotificationItem(String userNotificationId, String userId, String readStatus, String dateCreated, String referenceId, String notificationMessage, String moduleId, String moduleName) {
        this.userNotificationId = userNotificationId;
        this.userId = userId;
        this.readStatus = readStatus;
        this.dateCreated = dateCreated;
        this.referenceId = referenceId;
        this.notificationMessage = notificationMessage;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    public String getReadStatus() {
        return readStatus;
    }

    /**
     * Lets the read status change after construction; the public field can also be written
     * directly.
     */
    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
