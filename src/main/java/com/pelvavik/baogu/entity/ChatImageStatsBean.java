/*
 * Mutable holder for a single progress value.
 */
package com.pelvavik.baogu.entity;

public class ChatImageStatsBean {
    /**
     * Starts at -1, so an instance never set can be told apart from one set to 0.
     */
    private int process = -1;

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }
}
