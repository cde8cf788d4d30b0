/*
 * Holds one patient's names, address and date of birth. Names and address can be changed, while
 * the date stays fixed; toString renders e.g. "Ann Lee, Road 2, " followed by the date.
 */
package src.server;

import java.util.Date;

public class Patient {
  private String fName;
  private String lName;
  private String adress;
  private Date DOB;

  public Patient(String fName, String lName, String adress, Date DOB) {
    this.fName = fName;
    this.lName = lName;
    this.adress = adress;
    this.DOB = DOB;
  }

  public void setfName(String fName) {
    this.fName = fName;
  }

  public void setlName(String lName) {
    this.lName = lName;
  }

  public void setAdress(String adress) {
    this.adress = adress;
  }

  public String toString() {
    return fName + " " + lName + ", " + adress + ", " + DOB;
  }
}
