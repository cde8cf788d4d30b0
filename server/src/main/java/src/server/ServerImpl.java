/*
 * Keeps patients and their medical records in memory, both keyed by the CPR string, and carries
 * out the five ServerInterface operations on them. Each of the five operations is synchronized on
 * the instance, so calls arriving on concurrent RMI threads run one at a time and do not
 * interleave their use of the shared scratch fields P, M and medicalRecords. A CPR must be in
 * patientList before records can be added or listed for it.
 */
package src.server;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import src.common.MedRecord;
import src.common.ServerInterface;

public class ServerImpl implements ServerInterface {
  // placing a datastructure here makes it serverwide and not local
  // as as long as it isnt saved in a file it will lose data on shutdown
  private Patient P;
  /**
   * Maps CPR to Patient. As a Hashtable, it throws NullPointerException from containsKey when
   * given a null CPR.
   */
  private Hashtable patientList = new Hashtable();

  private MedRecord M;
  private ArrayList medicalRecords;
  /**
   * Maps CPR to an ArrayList of MedRecord in the order they were added; a CPR has no entry here
   * until its first record is added.
   */
  private HashMap patientRecords = new HashMap<>();

  public ServerImpl() {
    // should be empty
  }

  /**
   * Returns false and changes nothing when the CPR is already present, so a second insert never
   * overwrites an existing patient.
   */
  public synchronized boolean insert(String CPR, String fName, String lName, String adress, Date DOB) throws RemoteException, SecurityException {
    if (patientList.containsKey(CPR)){
      return false;
    }else{
      patientList.put(CPR, new Patient(fName, lName, adress, DOB));
      return true;
    }
  }

  /**
   * Returns the patient's toString text, or null for an unknown CPR.
   */
  public synchronized String findP(String CPR) throws RemoteException, SecurityException {
    if (patientList.containsKey(CPR)){
      P = (Patient) patientList.get(CPR);
      return P.toString();
    }else {
      return null;
    }
  }

  /**
   * An empty string means leave that field unchanged; for example editP(cpr, "", "B", "") replaces
   * only the last name. A null is not equal to "", so it is passed on to the setter. Returns false
   * for an unknown CPR.
   */
  public synchronized boolean editP(String CPR, String fName, String lName, String adress) throws RemoteException, SecurityException {
    if (patientList.containsKey(CPR)){
      P = (Patient) patientList.get(CPR);
      if(!"".equals(fName)){
        P.setfName(fName);
      }
      if(!"".equals(lName)){
        P.setlName(lName);
      }
      if(!"".equals(adress)){
        P.setAdress(adress);
      }
      patientList.put(CPR,P);
      return true;
    }else{
      return false;
    }
  }

  public synchronized boolean addMedicalRecords(String CPR, Date date, ArrayList test, String comment, Double totalCost) throws RemoteException, SecurityException {
    if (!patientList.containsKey(CPR)){
      return false;
    }else {
      // The list stored in patientRecords is appended to in place, so this branch needs no put.
      if(patientRecords.containsKey(CPR)){
        medicalRecords = (ArrayList) patientRecords.get(CPR);
        M = new MedRecord(date, test, comment, totalCost);
        medicalRecords.add(M);
        return true;
      }else {
        // This is the patient's first record, so the list is created here and registered under the
        // CPR.
        medicalRecords = new ArrayList();
        M = new MedRecord(date, test, comment, totalCost);
        medicalRecords.add(M);
        patientRecords.put(CPR, medicalRecords);
        return true;
      }

    }
  }

  /**
   * Returns null both for an unknown CPR and for a known patient who has no records yet.
   */
  public synchronized ArrayList listRecords(String CPR) throws RemoteException, SecurityException {
    if (patientList.containsKey(CPR)){
      medicalRecords = (ArrayList) patientRecords.get(CPR);
      // a copy, as RMI writes the result out after the lock is let go
      return medicalRecords == null ? null : new ArrayList(medicalRecords);
    }else {
      return null;
    }
  }
}
