package com.briteren.tools.deepclean.bean;

/**
 * The device's files of one type: how many and their size in bytes.
 */
public class FileTypeBean {
    public final String type;
    public int count;
    public long size;

    public FileTypeBean(String type) {
        this.type = type;
    }
}
