/*
 * Wraps the shared ServerInterface for one Subject and exports itself as a separate RMI object.
 * Each of the five operations first runs a MethodcallValidate action, named after the method, as
 * that Subject, and then forwards its arguments unchanged to the wrapped server. If the check
 * throws, the call never reaches the server.
 */
package src.server;

import java.io.ObjectInputFilter;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;

import javax.security.auth.Subject;

import src.common.ServerInterface;
import src.permissionvalidation.MethodcallValidate;

public class ServerProxy implements ServerInterface {
  // call arguments are platform types or types of this program
  private static final ObjectInputFilter ARGUMENT_FILTER =
      ObjectInputFilter.Config.createFilter("java.base/*;src.**;!*");

  private ServerInterface theServer;
  private Subject theUser;

  /**
   * The object is exported on an anonymous port (0) inside the constructor, so it can be reached
   * remotely as soon as it is built. A failed export surfaces as RemoteException from the
   * constructor.
   */
  protected ServerProxy(Subject subject, ServerInterface theServer) throws RemoteException {
    this.theServer = theServer;
    theUser = subject;
    UnicastRemoteObject.exportObject(this, 0, ARGUMENT_FILTER);
  }

  public boolean insert(String CPR, String fName, String lName, String adress, Date DOB) throws RemoteException, SecurityException {
    checkPermission("insert");
    return theServer.insert(CPR, fName, lName, adress, DOB);
  }

  public String findP(String CPR) throws RemoteException, SecurityException {
    checkPermission("findP");
    return theServer.findP(CPR);
  }

  public boolean editP(String CPR, String fName, String lName, String adress) throws RemoteException, SecurityException {
    checkPermission("editP");
    return theServer.editP(CPR, fName, lName, adress);
  }

  public boolean addMedicalRecords(String CPR, Date date, ArrayList test, String comment, Double totalCost) throws RemoteException, SecurityException {
    checkPermission("addMedicalRecords");
    return theServer.addMedicalRecords(CPR, date, test, comment, totalCost);
  }

  public ArrayList listRecords(String CPR) throws RemoteException, SecurityException {
    checkPermission("listRecords");
    return theServer.listRecords(CPR);
  }

  /**
   * doAs runs the action with theUser attached. The action's return value is discarded, so only an
   * exception from it has any effect.
   */
  private void checkPermission(String name) throws SecurityException{
    Subject.doAs(theUser, new MethodcallValidate(name));
  }
}
