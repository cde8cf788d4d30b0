/*
 * Checks a user name and password against users.properties, which the constructor loads once. On
 * success it wraps the shared server object in a ServerProxy bound to a Subject carrying only that
 * user's principal, and callers receive the proxy.
 */
package src.server;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import com.sun.security.auth.UserPrincipal;

import src.common.LoginInterface;
import src.common.ServerInterface;

public class LoginImpl extends UnicastRemoteObject implements LoginInterface {
  // user=password, read from users.properties on the class path
  private Properties users = new Properties();
  private ServerInterface theServer;

  public LoginImpl(ServerInterface theServer) throws RemoteException {
    this.theServer = theServer;
    try (InputStream in = LoginImpl.class.getResourceAsStream("/users.properties")) {
      users.load(in);
    } catch (IOException e) {
      throw new RemoteException("cannot read users.properties", e);
    }
  }

  public ServerInterface forwardCrds(String username, String password) throws RemoteException, LoginException {
    // A null password fails. So does a user absent from the file: getProperty gives null, and
    // equals against null is false.
    if (password == null || !password.equals(users.getProperty(username))) {
      throw new FailedLoginException("wrong user name or password");
    }
    Subject subject = new Subject();
    subject.getPrincipals().add(new UserPrincipal(username));
    return new ServerProxy(subject, theServer);
  }
}
