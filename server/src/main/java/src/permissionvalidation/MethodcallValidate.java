/*
 * Checks whether the Subject bound to the current access-control context holds a principal that
 * rights.properties allows to call one method name. The rights table is loaded once, when the
 * class is initialised, and all instances share it.
 */
package src.permissionvalidation;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.Properties;

import javax.security.auth.Subject;

// Lets a call through when a principal of the calling Subject may call the method by rights.properties
// (user=method,method,...); otherwise throws SecurityException.
public class MethodcallValidate implements PrivilegedAction {
  private static final Properties RIGHTS = new Properties();
  static {
    try (InputStream in = MethodcallValidate.class.getResourceAsStream("/rights.properties")) {
      RIGHTS.load(in);
    } catch (IOException e) {
      // A read failure aborts class initialisation, so every later use of the class fails.
      throw new UncheckedIOException(e);
    }
  }

  private String methodName;

  public MethodcallValidate(String methodName) {
    this.methodName = methodName;
  }

  public Object run() {
    Subject subject = Subject.getSubject(AccessController.getContext());
    // Collects the names of every principal checked for the refusal message, e.g. "nurse1 may not
    // call insert".
    String users = "";
    for (Principal user : subject.getPrincipals()) {
      users += user.getName() + " ";
      String methods = RIGHTS.getProperty(user.getName());
      if (methods != null && Arrays.asList(methods.split(",")).contains(methodName)) {
        return null;
      }
    }
    throw new SecurityException(users + "may not call " + methodName);
  }
}
