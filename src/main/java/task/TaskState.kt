/*
 * TaskState in this package is app.ralvito.TaskManager under another name.
 */
package task

typealias TaskState = app.ralvito.TaskManager
