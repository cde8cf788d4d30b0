/*
 * Entry point: building the Client runs the whole lookup, login and insert sequence.
 */
package src.client;

public class Run {

	public static Client c;
	
	public static void main(String[] args) {
		c = new Client();
	}

}
