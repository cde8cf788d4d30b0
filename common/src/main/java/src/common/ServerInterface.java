/*
 * Remote RMI contract for patient and medical-record operations keyed by tax code, where every
 * call may fail with RemoteException or SecurityException.
 */
package src.common;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;

/* Interface that define the method used on server side
 * the @throws in each method definition helps user (or clients that implement this interface) 
 * to know what kind of Exception @throw if conditions are bad
 */

public interface ServerInterface extends Remote{
    public boolean insert(String taxCode, String name, String surname, String address, Date birth) throws RemoteException, SecurityException;
    public String findP(String taxCode) throws RemoteException, SecurityException;
    public boolean editP(String taxCode, String name, String surname, String address) throws RemoteException, SecurityException;
    /**
     * The record is a raw ArrayList, so its element types go unchecked across the remote call.
     */
    public boolean addMedicalRecords(String taxCode, Date analysis_date, ArrayList record, String comment, Double cost) throws RemoteException, SecurityException;
    public ArrayList listRecords(String taxCode) throws RemoteException, SecurityException;
    
}
