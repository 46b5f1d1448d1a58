/*
 * Mutable holder for a file's name, path and lastModified value, filled through setters with no
 * checks on the values.
 */
package com.tg.yj.enterprise.model;

/**
 * 文件类实体bean
 */
public class FileInfo {
	private long lastModified;
	private String name;
	private String path;

	public long getLastModified() {
		return lastModified;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
