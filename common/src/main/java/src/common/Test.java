/*
 * One test of a medical record: its name and its result, rendered as "name: result".
 */
package src.common;

import java.io.Serializable;

public class Test implements Serializable {

	private String name;
	private String result;
	
	public Test(String name, String result) {
		this.name = name;
		this.result = result;
	}
	
	public String toString() {
		return name + ": " + result;
	}
	
}
