/*
 * Mutable holder for an event name, a string parameter and any payload.
 */
package com.zalvorix.library.bean;

/**
 * 事件对象
 */
public class Event {

	public String name;
	public String param;
	public Object object;
}
