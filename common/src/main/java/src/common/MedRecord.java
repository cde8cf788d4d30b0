/*
 * Holds one serializable medical entry and renders it as text. Each tests element is cast to Test
 * and printed on its own line, followed by comment and total cost. A non-Test element throws
 * ClassCastException.
 */
package src.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class MedRecord implements Serializable {

	private Date date;
	private ArrayList tests;
	private String comment;
	private Double totalCost;
	public Iterator it;
	
	public MedRecord(Date d, ArrayList t, String c, Double tc) {
		this.date = d;
		this.tests = t;
		this.comment = c;
		this.totalCost = tc;
	}
	
	public String toString() {
		// Find all tests and tostring them
		String allTests = "";
		for(int i = 0 ; i < tests.size(); i++) {
			Test t = (Test) tests.get(i);
			allTests += t.toString() + "\n";
		}
		
		return date.toString() + " " + allTests + " " + comment + " " + totalCost.toString() + "\n";
	}
	
}
