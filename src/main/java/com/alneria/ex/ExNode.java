/*
 * Stages an error can be reported at; the name appears in ExCollector's log line.
 */
package com.alneria.ex;

/**
 * 异常发生的环节
 */
public enum ExNode {
    LOGIN,
    LOGOUT
}
