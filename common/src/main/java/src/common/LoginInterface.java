/*
 * Remote RMI contract that trades a username and password for a ServerInterface stub to call.
 */
package src.common;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.security.auth.login.LoginException;

//Interface that define the login method.

public interface LoginInterface extends Remote{
    public ServerInterface forwardCrds(String username, String password) throws RemoteException, LoginException;
}
