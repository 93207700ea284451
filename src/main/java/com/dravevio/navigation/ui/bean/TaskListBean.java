/*
 * Adds nothing to TaskBean; it names the element type of taskList replies.
 */
package com.dravevio.navigation.ui.bean;

public class TaskListBean extends TaskBean {
}
