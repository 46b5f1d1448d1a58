/*
 * Plain holder for a name, a parent value and a total count; its package-visible fields can also
 * be set directly by code in the same package.
 */
package com.tg.yj.enterprise.model;

public class DeviceNodeInfo {
	String name;
	int parent;
	int total;

	public String getName() {
		return name;
	}

	public int getParent() {
		return parent;
	}

	public int getTotal() {
		return total;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
