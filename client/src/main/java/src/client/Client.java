/*
 * Looks up a login object in the RMI registry at a fixed address, trades credentials for a server
 * object, inserts one record through it and then ends the JVM. The constructor drives the whole
 * sequence.
 */
package src.client;

import java.rmi.Naming;
import java.util.Date;

import src.common.LoginInterface;
import src.common.ServerInterface;

public class Client {

	private static final String server = "127.0.0.1:6000";
	private String user, pass;
	private static final String serverObject = "rmi://" + server + "/RemoteLoginServer";
	private LoginInterface loginServer = null;
	private ServerInterface theServer = null;
	
	public Client() {
		this.start();
	}
	
	private void start() {
		if(lookupRemoteObj()) {
			if(requestLogin()) {
				performTask();
			}
		} else {
			exit();
		}
	}
	
	private boolean lookupRemoteObj() {
		try {
			loginServer = (LoginInterface) Naming.lookup(serverObject);
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	private boolean requestLogin() {
		user = "admin1";
		pass = "PASSWORD_PLACEHOLDER";

		try {
			// The returned object is the only route to insert, so performTask depends on this call
			// succeeding first.
			this.theServer = loginServer.forwardCrds(user, pass);
			return true;
		} catch(Exception e) {
			return false;
		}
	} 
	
	private void performTask() {
		try {
			// The Date argument is milliseconds since the epoch, so 901205 ms is about fifteen
			// minutes past it.
			theServer.insert("cpr", "Jane", "Doe", "Example Street 1, Sampletown 1000", new Date(901205));
		} catch(Exception e) {
			this.exit();
		}
		this.exit();
	}
	
	private void exit() {
		System.exit(0);
	}
	
}
