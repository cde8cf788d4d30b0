/*
 * Starts the server: creates one shared ServerImpl, hands it to a login object, and binds only
 * that login object under "RemoteLoginServer" in an RMI registry that it creates on port 6000.
 */
package src.server;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Date;

import src.common.LoginInterface;
import src.common.ServerInterface;

public class Server {
  public static void main(String[] args) {
    // Set before any object is exported, so the object IDs given to exported objects come from a
    // random source.
    System.setProperty("java.rmi.server.randomID", "true");

    try {
      ServerInterface theServer = new ServerImpl();
      LoginInterface loginObject = new LoginImpl(theServer);
      Registry loginRegistry = LocateRegistry.createRegistry(6000);
      loginRegistry.bind("RemoteLoginServer", loginObject);
      System.out.println(new Date() + ": Server up and running");

    } catch (Exception e) {
      // Any startup failure is printed, and main then returns.
      e.printStackTrace();
    }
  }
}
